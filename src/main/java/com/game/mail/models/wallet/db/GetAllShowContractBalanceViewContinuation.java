/*
 * Resumes a suspended wallet query. When the awaited step finishes, invokeSuspend stores its value
 * in result, marks label and calls WalletDaoKt.getActiveWalletContractViews again with this
 * object. That function then reads result and label from here to continue where it stopped.
 */
package com.game.mail.models.wallet.db;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.game.mail.models.wallet.db.WalletDao$DefaultImpls", f = "WalletDao.kt", l = { 162 }, m = "getAllShowContractBalanceView")
public final class GetAllShowContractBalanceViewContinuation extends ContinuationImpl {
  // Holds the value the suspended step resumed with, set just before the function is re-entered.
  Object result;
  
  int label;
  
  public GetAllShowContractBalanceViewContinuation(Continuation<? super GetAllShowContractBalanceViewContinuation> paramContinuation) {
    super((Continuation) paramContinuation);
  }
  
  @Override
  public final Object invokeSuspend(Object $result) {
    this.result = $result;
    // Flags the continuation as resumed before re-entering the suspend function.
    this.label |= Integer.MIN_VALUE;
    return WalletDaoKt.getActiveWalletContractViews(null, 0L, this);
  }
}
