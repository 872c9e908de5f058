/*
 * Pairs a dao with an id as a one-argument function. Given the coroutine continuation, it calls
 * getShownContractBalanceById with that id, so the call can run where the continuation becomes
 * available.
 */
package com.game.mail.models.wallet.db;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class GetShowContractBalanceViewLambda implements Function1 {
  public final WalletDaoImpl dao;
  
  public final long id;
  
  public GetShowContractBalanceViewLambda(WalletDaoImpl paramWalletDaoImpl, long paramLong) {
    this.dao = paramWalletDaoImpl;
    this.id = paramLong;
  }
  
  @Override
  public final Object invoke(Object completion) {
    // The argument must be a Continuation, or this cast throws ClassCastException.
    Continuation continuation = (Continuation)completion;
    WalletDaoImpl walletDaoImpl = this.dao;
    return walletDaoImpl.getShownContractBalanceById(this.id, continuation);
  }
}
