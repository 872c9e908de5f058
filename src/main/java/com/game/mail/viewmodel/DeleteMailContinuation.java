/*
 * Holds the suspended state of ConfigViewModel.deleteMail between resumptions: the resume label,
 * the value delivered on resumption, and the view model to call back into.
 */
package com.game.mail.viewmodel;

import kotlin.coroutines.Continuation;

/* compiled from: ConfigViewModel.kt */
@coroutines.DebugMetadata(c = "com.game.mail.viewmodel.ConfigViewModel", f = "ConfigViewModel.kt", l = {436}, m = "deleteMail")
public final class DeleteMailContinuation extends coroutines.ContinuationImpl {
    int label;
    Object result;
    final ConfigViewModel viewModel;

    public DeleteMailContinuation(ConfigViewModel configViewModel, Continuation<? super DeleteMailContinuation> continuation) {
        super((Continuation<Object>) continuation);
        this.viewModel = configViewModel;
    }

    // Each resumption stores the delivered value and re-enters the static deleteMail with this
    // object as its continuation, passing null for its other argument.
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks the call as a resumption of this continuation
        this.label |= Integer.MIN_VALUE;
        return ConfigViewModel.deleteMail(this.viewModel, null, this);
    }
}
