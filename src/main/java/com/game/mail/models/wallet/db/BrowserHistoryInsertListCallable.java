/*
 * Inserts an array of BrowserHistoryEntity rows in one transaction and returns the list of ids
 * that the insert adapter of the WalletDaoImpl reports for them.
 */
package com.game.mail.models.wallet.db;

import com.game.mail.models.wallet.db.entity.BrowserHistoryEntity;

import java.util.List;
import java.util.concurrent.Callable;

public final class BrowserHistoryInsertListCallable implements Callable<List<Long>> {
  public final BrowserHistoryEntity[] entities;

  public final WalletDaoImpl database;

  public BrowserHistoryInsertListCallable(WalletDaoImpl database, BrowserHistoryEntity[] entities) {
    this.database = database;
    this.entities = entities;
  }

  @Override
  public List<Long> call() {
    database.database.beginTransaction();
    try {
      final List<Long> _result = database.__insertAdapterOfBrowserHistoryEntity.insertAndReturnIdsList(entities);
      // Reached only if the insert returns normally; when it throws, this line is skipped and
      // endTransaction in the finally block rolls back every row of the batch.
      database.database.setTransactionSuccessful();
      return _result;
    } finally {
      database.database.endTransaction();
    }
  }
}
