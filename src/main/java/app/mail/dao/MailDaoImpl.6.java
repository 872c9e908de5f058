package app.mail.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.game.mail.room.entity.AttachmentEntity;
import com.game.mail.room.entity.ContractView;
import com.game.mail.room.entity.MailAccountEntity;
import com.game.mail.room.entity.MailContractCrossEntity;
import com.game.mail.room.entity.MailDetailInfo;
import com.game.mail.room.entity.MailEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * This class reads and writes mails, accounts, attachments and contract links through the shared
 * Room database. Every write runs inside its own transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MailDaoImpl implements MailDao {
  public final RoomDatabase __db;

  public final AttachmentInsertionAdapter __insertAdapterOfAttachmentEntity;

  public final MailFlagsStatement __preparedStmtOfUpdateMailFlags;

  public final MailSharedStatement __mailSharedStatement;

  // This loads the local drafts of one account, newest sentDate first, each with its attachments
  // and contracts. A null account binds NULL, matches no row and returns an empty list.
  @Override
  public final Object getDraftMailDetails(final String account,
      final Continuation<? super List<MailDetailInfo>> continuation) {
    // The left joins repeat a mail once per matching attachment or contract row, and DISTINCT M.*
    // folds these back to one row per mail. Only mail columns are read from the result, because
    // the related rows are loaded separately. SQLite matches identifiers without regard to case,
    // so the aliases m and M name the same table.
    final String _sql = "select DISTINCT M.* from MailEntity as M left join AttachmentEntity as A on m.mailId=A.mailId left join ContractView as C on m.mailId=c.mailId where m.account=? and m.folderName= 'FOLDER_LOCAL_DRAFT' order by M.sentDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The true argument runs the work inside a transaction. The cancellation signal lets a
    // cancelled coroutine stop the running query.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<MailDetailInfo>>() {
      @Override
      public List<MailDetailInfo> call() throws Exception {
        // Reading the mails and both related tables inside one transaction means all three see the
        // same data, even if another connection writes in between.
        __db.beginTransaction();
        try {
          // The true flag lets the library copy a large result into memory, so the cursor can be
          // walked twice and rewound before the second pass.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfMailId = CursorUtil.getColumnIndexOrThrow(_cursor, "mailId");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
            final int _cursorIndexOfSentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sentDate");
            final int _cursorIndexOfReceivedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedDate");
            final int _cursorIndexOfNeedReply = CursorUtil.getColumnIndexOrThrow(_cursor, "needReply");
            final int _cursorIndexOfIsReaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isReaded");
            final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
            final int _cursorIndexOfContainsAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "containsAttachments");
            final int _cursorIndexOfMessageID = CursorUtil.getColumnIndexOrThrow(_cursor, "messageID");
            final int _cursorIndexOfMessageNum = CursorUtil.getColumnIndexOrThrow(_cursor, "messageNum");
            final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
            final int _cursorIndexOfFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "folderName");
            final int _cursorIndexOfFull = CursorUtil.getColumnIndexOrThrow(_cursor, "full");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfAbstractStr = CursorUtil.getColumnIndexOrThrow(_cursor, "abstractStr");
            final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
            final int _cursorIndexOfDelayedOperation = CursorUtil.getColumnIndexOrThrow(_cursor, "delayedOperation");
            final int _cursorIndexOfMailKey = CursorUtil.getColumnIndexOrThrow(_cursor, "mailKey");
            final int _cursorIndexOfIsReply = CursorUtil.getColumnIndexOrThrow(_cursor, "isReply");
            final int _cursorIndexOfIsReplyAll = CursorUtil.getColumnIndexOrThrow(_cursor, "isReplyAll");
            final LongSparseArray<ArrayList<AttachmentEntity>> _collectionAttachmentList = new LongSparseArray<ArrayList<AttachmentEntity>>();
            final LongSparseArray<ArrayList<ContractView>> _collectionContracts = new LongSparseArray<ArrayList<ContractView>>();
            // Collect the mail ids first so related attachments and contracts load in one batch each
            while (_cursor.moveToNext()) {
              // Every mail id gets an empty list here, even if it has no related rows. Because the
              // maps are keyed by mail id, a repeated id shares one list.
              final long _tmpKey = _cursor.getLong(_cursorIndexOfMailId);
              ArrayList<AttachmentEntity> _tmpAttachmentsCollection = _collectionAttachmentList.get(_tmpKey);
              if (_tmpAttachmentsCollection == null) {
                _tmpAttachmentsCollection = new ArrayList<AttachmentEntity>();
                _collectionAttachmentList.put(_tmpKey, _tmpAttachmentsCollection);
              }
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfMailId);
              ArrayList<ContractView> _tmpContractsCollection = _collectionContracts.get(_tmpKey_1);
              if (_tmpContractsCollection == null) {
                _tmpContractsCollection = new ArrayList<ContractView>();
                _collectionContracts.put(_tmpKey_1, _tmpContractsCollection);
              }
            }
            // This rewinds to before the first row so the mapping loop below starts at row zero.
            // Without it, the second loop would see no rows.
            _cursor.moveToPosition(-1);
            // These calls fill the empty lists already in the maps, so they must run before the
            // second pass reads the maps.
            loadAttachments(_collectionAttachmentList);
            loadContracts(_collectionContracts);
            // The list is sized to the row count, which DISTINCT has already reduced to one row
            // per mail.
            final List<MailDetailInfo> _result = new ArrayList<MailDetailInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final MailDetailInfo _item;
              final MailEntity _tmpMailEntity;
              _tmpMailEntity = new MailEntity();
              final long _tmpMailId;
              _tmpMailId = _cursor.getLong(_cursorIndexOfMailId);
              _tmpMailEntity.setMailId(_tmpMailId);
              final long _tmpUid;
              _tmpUid = _cursor.getLong(_cursorIndexOfUid);
              _tmpMailEntity.setUid(_tmpUid);
              final String _tmpSubject;
              if (_cursor.isNull(_cursorIndexOfSubject)) {
                _tmpSubject = null;
              } else {
                _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
              }
              _tmpMailEntity.setSubject(_tmpSubject);
              final long _tmpSentDate;
              _tmpSentDate = _cursor.getLong(_cursorIndexOfSentDate);
              _tmpMailEntity.setSentDate(_tmpSentDate);
              final long _tmpReceivedDate;
              _tmpReceivedDate = _cursor.getLong(_cursorIndexOfReceivedDate);
              _tmpMailEntity.setReceivedDate(_tmpReceivedDate);
              final boolean _tmpNeedReply;
              final int _tmp;
              // Flags are stored as integers, and any non-zero value counts as true. For example,
              // 2 reads as true.
              _tmp = _cursor.getInt(_cursorIndexOfNeedReply);
              _tmpNeedReply = _tmp != 0;
              _tmpMailEntity.setNeedReply(_tmpNeedReply);
              final boolean _tmpIsReaded;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsReaded);
              _tmpIsReaded = _tmp_1 != 0;
              _tmpMailEntity.setReaded(_tmpIsReaded);
              final boolean _tmpIsFavorite;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsFavorite);
              _tmpIsFavorite = _tmp_2 != 0;
              _tmpMailEntity.setFavorite(_tmpIsFavorite);
              final boolean _tmpContainsAttachments;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfContainsAttachments);
              _tmpContainsAttachments = _tmp_3 != 0;
              _tmpMailEntity.setContainsAttachments(_tmpContainsAttachments);
              final String _tmpMessageID;
              if (_cursor.isNull(_cursorIndexOfMessageID)) {
                _tmpMessageID = null;
              } else {
                _tmpMessageID = _cursor.getString(_cursorIndexOfMessageID);
              }
              _tmpMailEntity.setMessageID(_tmpMessageID);
              final int _tmpMessageNum;
              _tmpMessageNum = _cursor.getInt(_cursorIndexOfMessageNum);
              _tmpMailEntity.setMessageNum(_tmpMessageNum);
              final String _tmpAccount;
              if (_cursor.isNull(_cursorIndexOfAccount)) {
                _tmpAccount = null;
              } else {
                _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
              }
              _tmpMailEntity.setAccount(_tmpAccount);
              final String _tmpFolderName;
              if (_cursor.isNull(_cursorIndexOfFolderName)) {
                _tmpFolderName = null;
              } else {
                _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName);
              }
              _tmpMailEntity.setFolderName(_tmpFolderName);
              final boolean _tmpFull;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfFull);
              _tmpFull = _tmp_4 != 0;
              _tmpMailEntity.setFull(_tmpFull);
              final String _tmpContent;
              if (_cursor.isNull(_cursorIndexOfContent)) {
                _tmpContent = null;
              } else {
                _tmpContent = _cursor.getString(_cursorIndexOfContent);
              }
              _tmpMailEntity.setContent(_tmpContent);
              final String _tmpAbstractStr;
              if (_cursor.isNull(_cursorIndexOfAbstractStr)) {
                _tmpAbstractStr = null;
              } else {
                _tmpAbstractStr = _cursor.getString(_cursorIndexOfAbstractStr);
              }
              _tmpMailEntity.setAbstractStr(_tmpAbstractStr);
              final String _tmpJson;
              if (_cursor.isNull(_cursorIndexOfJson)) {
                _tmpJson = null;
              } else {
                _tmpJson = _cursor.getString(_cursorIndexOfJson);
              }
              _tmpMailEntity.setJson(_tmpJson);
              final int _tmpDelayedOperation;
              _tmpDelayedOperation = _cursor.getInt(_cursorIndexOfDelayedOperation);
              _tmpMailEntity.setDelayedOperation(_tmpDelayedOperation);
              final String _tmpMailKey;
              if (_cursor.isNull(_cursorIndexOfMailKey)) {
                _tmpMailKey = null;
              } else {
                _tmpMailKey = _cursor.getString(_cursorIndexOfMailKey);
              }
              _tmpMailEntity.setMailKey(_tmpMailKey);
              final boolean _tmpIsReply;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsReply);
              _tmpIsReply = _tmp_5 != 0;
              _tmpMailEntity.setReply(_tmpIsReply);
              final boolean _tmpIsReplyAll;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfIsReplyAll);
              _tmpIsReplyAll = _tmp_6 != 0;
              _tmpMailEntity.setReplyAll(_tmpIsReplyAll);
              ArrayList<AttachmentEntity> _tmpKey_2;
              final long _tmpKey_3;
              _tmpKey_3 = _cursor.getLong(_cursorIndexOfMailId);
              _tmpKey_2 = _collectionAttachmentList.get(_tmpKey_3);
              // Every id was given a list in the first pass, so this fallback only guards the
              // lookup. Callers always get a list, never null.
              if (_tmpKey_2 == null) {
                _tmpKey_2 = new ArrayList<AttachmentEntity>();
              }
              ArrayList<ContractView> _tmpContractsCollection_1;
              final long _tmpKey_4;
              _tmpKey_4 = _cursor.getLong(_cursorIndexOfMailId);
              _tmpContractsCollection_1 = _collectionContracts.get(_tmpKey_4);
              if (_tmpContractsCollection_1 == null) {
                _tmpContractsCollection_1 = new ArrayList<ContractView>();
              }
              _item = new MailDetailInfo();
              _item.setMailEntity(_tmpMailEntity);
              _item.setAttachments(_tmpKey_2);
              _item.setContracts(_tmpContractsCollection_1);
              _result.add(_item);
            }
            // The transaction is marked successful only after every row has been mapped. An
            // exception skips this line and ends the transaction without success.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor is closed before the statement is released back to the shared pool, and
            // both happen before the transaction ends.
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public final ArrayList getAllAccounts() {
    // The explicit aliases fix the column order, so the reads below use positions 0 to 25. Any
    // change to this select list must be matched by those indices.
    final String _sql = "select `MailAccountEntity`.`uid` AS `uid`, `MailAccountEntity`.`countryCode` AS `countryCode`, `MailAccountEntity`.`mobile` AS `mobile`, `MailAccountEntity`.`accountNickName` AS `accountNickName`, `MailAccountEntity`.`realName` AS `realName`, `MailAccountEntity`.`rnConfirmed` AS `rnConfirmed`, `MailAccountEntity`.`sex` AS `sex`, `MailAccountEntity`.`iconColor` AS `iconColor`, `MailAccountEntity`.`icon` AS `icon`, `MailAccountEntity`.`weChat` AS `weChat`, `MailAccountEntity`.`qq` AS `qq`, `MailAccountEntity`.`vipId` AS `vipId`, `MailAccountEntity`.`updatePwdAt` AS `updatePwdAt`, `MailAccountEntity`.`vipExpireAt` AS `vipExpireAt`, `MailAccountEntity`.`accountCreatedAt` AS `accountCreatedAt`, `MailAccountEntity`.`mailAddress` AS `mailAddress`, `MailAccountEntity`.`mainMailAddress` AS `mainMailAddress`, `MailAccountEntity`.`mailType` AS `mailType`, `MailAccountEntity`.`randomAddress` AS `randomAddress`, `MailAccountEntity`.`mailCreatedAt` AS `mailCreatedAt`, `MailAccountEntity`.`token` AS `token`, `MailAccountEntity`.`secret` AS `secret`, `MailAccountEntity`.`isReadWelcomeMail` AS `isReadWelcomeMail`, `MailAccountEntity`.`safeSwitch` AS `safeSwitch`, `MailAccountEntity`.`longSwitch` AS `longSwitch`, `MailAccountEntity`.`longRecord` AS `longRecord` from MailAccountEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This throws if a suspending transaction is open, because this blocking read could not take
    // part in it.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final ArrayList<MailAccountEntity> _result = new ArrayList<MailAccountEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MailAccountEntity _item;
        _item = new MailAccountEntity();
        _item.setUid(_cursor.getLong(0));
        _item.setCountryCode(_cursor.isNull(1) ? null : _cursor.getString(1));
        _item.setMobile(_cursor.isNull(2) ? null : _cursor.getString(2));
        _item.setAccountNickName(_cursor.isNull(3) ? null : _cursor.getString(3));
        _item.setRealName(_cursor.isNull(4) ? null : _cursor.getString(4));
        // rnConfirmed is kept as an int, unlike isReadWelcomeMail, which is turned into a boolean.
        _item.setRnConfirmed(_cursor.getInt(5));
        _item.setSex(_cursor.getInt(6));
        _item.setIconColor(_cursor.isNull(7) ? null : _cursor.getString(7));
        _item.setIcon(_cursor.isNull(8) ? null : _cursor.getString(8));
        _item.setWeChat(_cursor.isNull(9) ? null : _cursor.getString(9));
        _item.setQq(_cursor.isNull(10) ? null : _cursor.getString(10));
        _item.setVipId(_cursor.getInt(11));
        _item.setUpdatePwdAt(_cursor.getLong(12));
        _item.setVipExpireAt(_cursor.getLong(13));
        _item.setAccountCreatedAt(_cursor.getLong(14));
        _item.setMailAddress(_cursor.isNull(15) ? null : _cursor.getString(15));
        _item.setMainMailAddress(_cursor.isNull(16) ? null : _cursor.getString(16));
        _item.setMailType(_cursor.getInt(17));
        _item.setRandomAddress(_cursor.isNull(18) ? null : _cursor.getString(18));
        _item.setMailCreatedAt(_cursor.getLong(19));
        _item.setToken(_cursor.isNull(20) ? null : _cursor.getString(20));
        _item.setSecret(_cursor.isNull(21) ? null : _cursor.getString(21));
        final boolean _tmpIsReadWelcomeMail;
        final int _tmp;
        _tmp = _cursor.getInt(22);
        _tmpIsReadWelcomeMail = _tmp != 0;
        _item.setReadWelcomeMail(_tmpIsReadWelcomeMail);
        _item.setSafeSwitch(_cursor.getInt(23));
        _item.setLongSwitch(_cursor.getInt(24));
        _item.setLongRecord(_cursor.getInt(25));
        _result.add(_item);
      }
      // An empty table yields an empty list, never null.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public final Object updateMailFlags(final long id, final boolean firstFlag,
      final boolean secondFlag, final boolean thirdFlag, final boolean fourthFlag,
      final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The shared statement is reused across calls. Its placeholders are the four flags at
        // positions 1 to 4, then the mail id at 5, and the flags are stored as 1 or 0.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMailFlags.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, firstFlag ? 1 : 0);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, secondFlag ? 1 : 0);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, thirdFlag ? 1 : 0);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, fourthFlag ? 1 : 0);
        _argIndex = 5;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          // This is the number of rows changed, which is 0 when no mail has this id.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          // The statement goes back to its owner only after the transaction ends, so another call
          // can reuse it.
          __preparedStmtOfUpdateMailFlags.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public final List<Long> insertAttachments(final List<AttachmentEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If any insert throws, success is never marked and the whole batch is rolled back. The
      // returned ids follow the order of the input list.
      final List<Long> _result = __insertAdapterOfAttachmentEntity.insertAndReturnIdsList(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public final ArrayList getMailContractCrosses(final List mailIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from MailContractCrossEntity where mailId in (");
    final int _inputSize = mailIds.size();
    // Each id takes one bound variable. An empty list gives "in ()", which SQLite accepts and
    // which matches nothing. A list longer than SQLite's bound-variable limit makes the query
    // fail.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null element is bound as NULL, which an IN test never matches.
    for (Long _item : (List<Long>) mailIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCrossId = CursorUtil.getColumnIndexOrThrow(_cursor, "crossId");
      final int _cursorIndexOfMailId = CursorUtil.getColumnIndexOrThrow(_cursor, "mailId");
      final int _cursorIndexOfContractId = CursorUtil.getColumnIndexOrThrow(_cursor, "contractId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final ArrayList<MailContractCrossEntity> _result = new ArrayList<MailContractCrossEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MailContractCrossEntity _item_1;
        _item_1 = new MailContractCrossEntity();
        _item_1.setCrossId(_cursor.getLong(_cursorIndexOfCrossId));
        _item_1.setMailId(_cursor.getLong(_cursorIndexOfMailId));
        _item_1.setContractId(_cursor.getLong(_cursorIndexOfContractId));
        _item_1.setType(_cursor.getInt(_cursorIndexOfType));
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public final int moveMailsToFolder(final String folderName, final String account,
      final List mailIds) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("update MailEntity set folderName=");
    _stringBuilder.append("?");
    _stringBuilder.append(" where mailId in (");
    final int _inputSize = mailIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") and account=");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // This statement is compiled on every call because the number of placeholders depends on the
    // list size, so it cannot be a shared prepared statement.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (folderName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, folderName);
    }
    _argIndex = 2;
    // The ids fill positions 2 through 1+n, directly after the folder name at position 1.
    for (Long _item : (List<Long>) mailIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // The account follows the ids. With three ids, they take positions 2, 3 and 4, and the account
    // takes 5.
    _argIndex = 2 + _inputSize;
    // A null account binds NULL, and account=NULL is never true in SQL, so no row is updated and
    // the result is 0.
    if (account == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, account);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public final int countMails(final String folderName, final String account,
      final boolean isReaded) {
    // Only mails whose delayedOperation is 0 are counted. A null folderName or account binds NULL,
    // which equals nothing, so the count is 0.
    final String _sql = "select count(mailId) from MailEntity where isReaded=? and folderName=? and account=? and delayedOperation=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Read state is stored as an integer, so true is matched as 1 and false as 0.
    _statement.bindLong(_argIndex, isReaded ? 1 : 0);
    _argIndex = 2;
    if (folderName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, folderName);
    }
    _argIndex = 3;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // A count query always returns one row, so the 0 is only a guard.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public final ArrayList searchMailIdsByContract(final String keyword, final String account) {
    // The keyword is bound twice because both LIKE tests need it. '%'||?||'%' matches the keyword
    // anywhere in the text, and any % or _ inside the keyword also acts as a wildcard. An empty
    // keyword matches every non-null value. A null keyword makes the pattern NULL, so nothing
    // matches. Only contracts of type 2 or 3 count.
    final String _sql = "select DISTINCT mailId from ContractView  where (nickName like '%'||?||'%' or mailAddress like '%'||?||'%')and account =? and (type  = 3 or type= 2 ) ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 2;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 3;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final ArrayList<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Long _item;
        // A null mailId in the view is kept as a null element rather than skipped.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getLong(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
