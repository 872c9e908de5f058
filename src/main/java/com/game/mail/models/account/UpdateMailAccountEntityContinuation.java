/*
 * Stores the suspended state of AccountViewModel.updateMailAccountEntity: the saved int, long and
 * object fields keep its locals across suspension points, and label records where to resume.
 */
package com.game.mail.models.account;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "com.game.mail.models.account.AccountViewModel",
        f = "AccountViewModel.kt",
        l = {698, 701, 714, 717},
        m = "updateMailAccountEntity"
)
public final class UpdateMailAccountEntityContinuation extends ContinuationImpl {

    int savedInt;
    long savedLong;
    Object savedObject0;
    Object savedObject1;
    int label;
    Object result;
    final AccountViewModel accountViewModel;

    public UpdateMailAccountEntityContinuation(AccountViewModel accountViewModel, Continuation continuation) {
        super(continuation);
        this.accountViewModel = accountViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks this object as a resumed continuation, so
        // updateMailAccountEntity reuses it instead of creating another; the null argument is
        // replaced by the saved state.
        this.label |= Integer.MIN_VALUE;
        return AccountViewModel.updateMailAccountEntity(this.accountViewModel, null, this);
    }

}
