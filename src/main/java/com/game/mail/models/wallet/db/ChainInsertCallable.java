/*
 * Runs a single insert inside an explicit transaction that is committed only when the adapter
 * returns without throwing.
 */
package com.game.mail.models.wallet.db;

import com.game.mail.models.wallet.db.entity.ChainEntity;

import java.util.concurrent.Callable;

/**
 * Inserts one ChainEntity in its own transaction and returns the row id from __insertAdapterOfChainEntity.
 */
public final class ChainInsertCallable implements Callable<Long> {
  public final ChainEntity entity;

  public final WalletDaoImpl database;

  public ChainInsertCallable(WalletDaoImpl database, ChainEntity entity) {
    this.database = database;
    this.entity = entity;
  }

  @Override
  public Long call() {
    database.database.beginTransaction();
    try {
      final Long _result = database.__insertAdapterOfChainEntity.insertAndReturnId(entity);
      // Not reached when insertAndReturnId throws, so the finally block ends the transaction
      // uncommitted and the insert is undone.
      database.database.setTransactionSuccessful();
      return _result;
    } finally {
      database.database.endTransaction();
    }
  }
}
