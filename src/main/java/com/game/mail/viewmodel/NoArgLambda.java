package com.game.mail.viewmodel;

public final class NoArgLambda extends functions.ConfigCache {

    public NoArgLambda() {
        // The only state set here is the 0 handed to the ConfigCache constructor.
        super(0);
    }

}
