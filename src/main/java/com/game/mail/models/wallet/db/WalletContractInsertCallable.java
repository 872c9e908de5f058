/*
 * Performs one insert of a WalletContractEntity inside a transaction that is committed only when
 * the insert adapter returns normally.
 */
package com.game.mail.models.wallet.db;

import com.game.mail.models.wallet.db.entity.WalletContractEntity;

import java.util.concurrent.Callable;

/**
 * Inserts a single WalletContractEntity in its own transaction and returns the id from
 * __insertAdapterOfWalletContractEntity.
 */
public final class WalletContractInsertCallable implements Callable<Long> {
  public final WalletContractEntity entity;

  public final WalletDaoImpl database;

  public WalletContractInsertCallable(WalletDaoImpl database, WalletContractEntity entity) {
    this.database = database;
    this.entity = entity;
  }

  @Override
  public Long call() {
    database.database.beginTransaction();
    try {
      final Long _result = database.__insertAdapterOfWalletContractEntity.insertAndReturnId(entity);
      // Not reached if insertAndReturnId throws; the finally block then ends the transaction
      // uncommitted, undoing the insert.
      database.database.setTransactionSuccessful();
      return _result;
    } finally {
      database.database.endTransaction();
    }
  }
}
