package com.game.mail.viewmodel;

public final class NoArgLambda extends kotlin.jvm.internal.Lambda<kotlin.Unit> {

    public NoArgLambda() {
        // The only state set here is the 0 handed to the Lambda constructor (its arity).
        super(0);
    }

}
