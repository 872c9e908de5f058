package com.game.mail.viewmodel;

public final class EmptyNoArgLambda extends functions.ConfigCache {
    /**
     * Shared instance, but the constructor stays public, so more instances can be made.
     */
    public static final EmptyNoArgLambda INSTANCE = new EmptyNoArgLambda();

    public EmptyNoArgLambda() {
        super(0);
    }

}
