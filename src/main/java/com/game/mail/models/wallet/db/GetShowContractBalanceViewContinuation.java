/*
 * Resumes a suspended single-contract query. invokeSuspend stores the resumed value in result,
 * marks label and calls WalletDaoKt.getActiveWalletContract again with this object. That function
 * reads result and label from here to continue after its suspension point.
 */
package com.game.mail.models.wallet.db;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.game.mail.models.wallet.db.WalletDao$DefaultImpls", f = "WalletDao.kt", l = { 173 }, m = "getShowContractBalanceView")
public final class GetShowContractBalanceViewContinuation extends ContinuationImpl {
  // Holds the value the suspended step resumed with, set just before the function is re-entered.
  Object result;
  
  int label;
  
  public GetShowContractBalanceViewContinuation(Continuation<? super GetShowContractBalanceViewContinuation> paramContinuation) {
    super((Continuation) paramContinuation);
  }
  
  @Override
  public final Object invokeSuspend(Object $result) {
    this.result = $result;
    // Flags the continuation as resumed before re-entering the suspend function.
    this.label |= Integer.MIN_VALUE;
    return WalletDaoKt.getActiveWalletContract(null, 0L, this);
  }
}
