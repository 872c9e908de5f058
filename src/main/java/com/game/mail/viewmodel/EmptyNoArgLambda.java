/*
 * Defines another zero-argument Kotlin lambda type returning Unit, with a single shared INSTANCE.
 */
package com.game.mail.viewmodel;

public final class EmptyNoArgLambda extends kotlin.jvm.internal.Lambda<kotlin.Unit> {
    public static final EmptyNoArgLambda INSTANCE = new EmptyNoArgLambda();

    public EmptyNoArgLambda() {
        super(0);
    }

}
