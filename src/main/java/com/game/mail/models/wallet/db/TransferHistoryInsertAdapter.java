/*
 * Binds one TransferHistoryEntity to a reusable insert of 25 columns. Bind indexes follow the
 * column list, so index 4 is blockNumber and index 25 is tokenDecimal; moving a column means
 * moving both the SQL and the index. Most chain fields are bound as text, exactly as the entity
 * holds them.
 */
package com.game.mail.models.wallet.db;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.game.mail.models.wallet.db.entity.TransferHistoryEntity;

/**
 * Inserts a sent transfer; a conflicting row is skipped.
 */
public final class TransferHistoryInsertAdapter extends EntityInsertionAdapter<TransferHistoryEntity> {
  public TransferHistoryInsertAdapter(WalletDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    // nullif turns a transferHistoryId of 0 into NULL so SQLite assigns the id; an explicit id
    // that is already stored leaves the earlier row as it was.
    return "INSERT OR IGNORE INTO `TransferHistoryEntity` (`transferHistoryId`,`contract_id`,`wallet_id`,`blockNumber`,`timeStamp`,`hash`,`nonce`,`blockHash`,`transactionIndex`,`from`,`to`,`value`,`gas`,`gasPrice`,`error`,`errorMsg`,`txreceipt_status`,`input`,`contractAddress`,`cumulativeGasUsed`,`gasUsed`,`confirmations`,`tokenName`,`tokenSymbol`,`tokenDecimal`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, TransferHistoryEntity value) {
    stmt.bindLong(1, value.getTransferHistoryId());
    // The ids of the token and the wallet this transfer belongs to, bound as longs.
    stmt.bindLong(2, value.getContractId());
    stmt.bindLong(3, value.getWalletId());
    if (value.getBlockNumber() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getBlockNumber());
    }
    // timeStamp is bound as a long, while blockNumber, nonce and the gas fields are text, so only
    // timeStamp sorts numerically in SQL; as text, "9" sorts after "10".
    stmt.bindLong(5, value.getTimeStamp());
    if (value.getHash() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.getHash());
    }
    if (value.getNonce() == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, value.getNonce());
    }
    if (value.getBlockHash() == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, value.getBlockHash());
    }
    if (value.getTransactionIndex() == null) {
      stmt.bindNull(9);
    } else {
      stmt.bindString(9, value.getTransactionIndex());
    }
    // from and to are quoted in the column list because both are SQL keywords.
    if (value.getFrom() == null) {
      stmt.bindNull(10);
    } else {
      stmt.bindString(10, value.getFrom());
    }
    if (value.getTo() == null) {
      stmt.bindNull(11);
    } else {
      stmt.bindString(11, value.getTo());
    }
    // value is kept as text, so an amount above a long's maximum of 9223372036854775807, such as
    // 10000000000000000000, is stored without loss.
    if (value.getValue() == null) {
      stmt.bindNull(12);
    } else {
      stmt.bindString(12, value.getValue());
    }
    if (value.getGas() == null) {
      stmt.bindNull(13);
    } else {
      stmt.bindString(13, value.getGas());
    }
    if (value.getGasPrice() == null) {
      stmt.bindNull(14);
    } else {
      stmt.bindString(14, value.getGasPrice());
    }
    // error becomes 1 or 0; errorMsg and txreceipt_status are separate text columns.
    stmt.bindLong(15, value.getError() ? 1 : 0);
    if (value.getErrorMsg() == null) {
      stmt.bindNull(16);
    } else {
      stmt.bindString(16, value.getErrorMsg());
    }
    if (value.getTxreceipt_status() == null) {
      stmt.bindNull(17);
    } else {
      stmt.bindString(17, value.getTxreceipt_status());
    }
    if (value.getInput() == null) {
      stmt.bindNull(18);
    } else {
      stmt.bindString(18, value.getInput());
    }
    if (value.getContractAddress() == null) {
      stmt.bindNull(19);
    } else {
      stmt.bindString(19, value.getContractAddress());
    }
    if (value.getCumulativeGasUsed() == null) {
      stmt.bindNull(20);
    } else {
      stmt.bindString(20, value.getCumulativeGasUsed());
    }
    if (value.getGasUsed() == null) {
      stmt.bindNull(21);
    } else {
      stmt.bindString(21, value.getGasUsed());
    }
    if (value.getConfirmations() == null) {
      stmt.bindNull(22);
    } else {
      stmt.bindString(22, value.getConfirmations());
    }
    if (value.getTokenName() == null) {
      stmt.bindNull(23);
    } else {
      stmt.bindString(23, value.getTokenName());
    }
    if (value.getTokenSymbol() == null) {
      stmt.bindNull(24);
    } else {
      stmt.bindString(24, value.getTokenSymbol());
    }
    // tokenDecimal is text here, whereas WalletContractInsertAdapter binds decimals as a long.
    if (value.getTokenDecimal() == null) {
      stmt.bindNull(25);
    } else {
      stmt.bindString(25, value.getTokenDecimal());
    }
  }
}
