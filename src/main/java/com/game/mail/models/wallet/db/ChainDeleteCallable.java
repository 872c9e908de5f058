/*
 * Runs one adapter call inside an explicit transaction that commits only when handle returns
 * normally.
 */
package com.game.mail.models.wallet.db;

import com.game.mail.models.wallet.db.entity.ChainEntity;

import java.util.concurrent.Callable;

/**
 * Passes one ChainEntity to __updateAdapterOfChainEntity.handle in its own transaction and returns the int
 * it reports.
 */
public final class ChainDeleteCallable implements Callable<Integer> {
  public final ChainEntity entity;

  public final WalletDaoImpl database;

  public ChainDeleteCallable(WalletDaoImpl database, ChainEntity entity) {
    this.database = database;
    this.entity = entity;
  }

  @Override
  public Integer call() {
    database.database.beginTransaction();
    try {
      final int _result=database.__updateAdapterOfChainEntity.handle(entity);
      // Skipped if handle throws, so endTransaction in the finally block rolls the change back and
      // the exception reaches the caller of call().
      database.database.setTransactionSuccessful();
      return _result;
    } finally {
      database.database.endTransaction();
    }
  }
}
