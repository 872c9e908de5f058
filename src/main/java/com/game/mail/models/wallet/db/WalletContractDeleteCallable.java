/*
 * Executes one update-adapter call on a WalletContractEntity inside a transaction that commits
 * only if handle completes without throwing.
 */
package com.game.mail.models.wallet.db;

import com.game.mail.models.wallet.db.entity.WalletContractEntity;

import java.util.concurrent.Callable;

/**
 * Passes one WalletContractEntity to __updateAdapterOfWalletContractEntity.handle in a transaction and
 * returns its int result.
 */
public final class WalletContractDeleteCallable implements Callable<Integer> {
  public final WalletContractEntity entity;

  public final WalletDaoImpl database;

  public WalletContractDeleteCallable(WalletDaoImpl database, WalletContractEntity entity) {
    this.database = database;
    this.entity = entity;
  }

  @Override
  public Integer call() {
    database.database.beginTransaction();
    try {
      final int _result = database.__updateAdapterOfWalletContractEntity.handle(entity);
      // Skipped when handle throws, so the finally block ends the transaction without committing
      // and the change is rolled back.
      database.database.setTransactionSuccessful();
      return _result;
    } finally {
      database.database.endTransaction();
    }
  }
}
