/*
 * Holds the suspended state of ConfigViewModel.moveToFolder across its suspension points: two
 * untyped value slots, the resume label, the value delivered on resumption, and the view model.
 */
package com.game.mail.viewmodel;

import kotlin.coroutines.Continuation;

/* compiled from: ConfigViewModel.kt */
@coroutines.DebugMetadata(c = "com.game.mail.viewmodel.ConfigViewModel", f = "ConfigViewModel.kt", l = {565, 570}, m = "moveToFolder")
public final class MoveToFolderContinuation extends coroutines.ContinuationImpl {
    Object param0;
    Object param1;
    int label;
    Object result;
    final ConfigViewModel viewModel;

    public MoveToFolderContinuation(ConfigViewModel configViewModel, Continuation<? super MoveToFolderContinuation> continuation) {
        super((Continuation<Object>) continuation);
        this.viewModel = configViewModel;
    }

    // Stores the resumed value and re-enters the static moveToFolder with this continuation,
    // passing null for both of its other arguments.
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks the call as a resumption of this continuation
        this.label |= Integer.MIN_VALUE;
        return ConfigViewModel.moveToFolder(this.viewModel, null, null, this);
    }
}
