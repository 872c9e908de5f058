/*
 * Defines a zero-argument Kotlin lambda type returning Unit, with one shared INSTANCE that callers
 * can reuse.
 */
package com.game.mail.viewmodel;

public final class DefaultNoArgLambda extends kotlin.jvm.internal.Lambda<kotlin.Unit> {
    public static final DefaultNoArgLambda INSTANCE = new DefaultNoArgLambda();

    public DefaultNoArgLambda() {
        super(0);
    }

}
