package app.mail.dao;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.game.mail.room.entity.AccountEntity;
import com.game.mail.room.entity.AccountView;
import com.game.mail.room.entity.ContractEntity;
import com.game.mail.room.entity.MailAccountEntity;
import com.game.mail.room.entity.MailEntity;
import com.game.mail.room.entity.SearchHistoryEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

// Room-backed data access for accounts, mails, contracts and search history.
public final class MailDaoImpl implements MailDao {
  /**
   * Every query, statement and transaction in this class goes through this database instance.
   */
  public final RoomDatabase __db;
  public final MailInsertionAdapter __mailInsertionAdapter;
  public final SearchHistoryInsertionAdapter __searchHistoryInsertionAdapter;
  /**
   * A single reusable update statement. acquire and release must be paired per call so the pooled
   * statement is freed for the next caller.
   */
  public final MailStatusUpdateStatement __mailReadStatusUpdateStatement;

  @Override
  public Object getAllAccountViews(Continuation<? super List<AccountView>> arg0) {
    final String _sql = "select `accountId`, `account`, `password`, `nickname`, `loginDate`, `showImageInMail`, `avatarImage`, `avatarColor`, `isOpenNotification`, `isReceiveMail`, `sign`, `signOpen`, `protocolType`, `host`, `port`, `isSSL`, `smtpHost`, `smtpPort`, `smtpIsSSL`, `parentAccount`, `gameUID`, `changeSign`, `uid`, `countryCode`, `mobile`, `accountNickName`, `realName`, `rnConfirmed`, `sex`, `iconColor`, `icon`, `weChat`, `qq`, `vipId`, `updatePwdAt`, `vipExpireAt`, `accountCreatedAt`, `mailAddress`, `mainMailAddress`, `mailType`, `randomAddress`, `mailCreatedAt`, `token`, `secret`, `isReadWelcomeMail`, `safeSwitch`, `longSwitch`, `longRecord`, `unReadCount` from AccountView";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Runs the query through Room's coroutine executor without opening a transaction. The
    // cancellation signal lets a cancelled coroutine abort the running query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<AccountView>>() {
      @Override
      public List<AccountView> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // These indices are fixed positions in the explicit SELECT list above, so column 0 is
          // accountId and column 48 is unReadCount. Reordering, adding or removing a column in the
          // SQL shifts every index after it.
          final int _cursorIndexOfAccountId = 0;
          final int _cursorIndexOfAccount = 1;
          final int _cursorIndexOfPassword = 2;
          final int _cursorIndexOfNickname = 3;
          final int _cursorIndexOfLoginDate = 4;
          final int _cursorIndexOfShowImageInMail = 5;
          final int _cursorIndexOfAvatarImage = 6;
          final int _cursorIndexOfAvatarColor = 7;
          final int _cursorIndexOfIsOpenNotification = 8;
          final int _cursorIndexOfIsReceiveMail = 9;
          final int _cursorIndexOfSign = 10;
          final int _cursorIndexOfSignOpen = 11;
          final int _cursorIndexOfProtocolType = 12;
          final int _cursorIndexOfHost = 13;
          final int _cursorIndexOfPort = 14;
          final int _cursorIndexOfIsSSL = 15;
          final int _cursorIndexOfSmtpHost = 16;
          final int _cursorIndexOfSmtpPort = 17;
          final int _cursorIndexOfSmtpIsSSL = 18;
          final int _cursorIndexOfParentAccount = 19;
          final int _cursorIndexOfGameUID = 20;
          final int _cursorIndexOfChangeSign = 21;
          final int _cursorIndexOfUid = 22;
          final int _cursorIndexOfCountryCode = 23;
          final int _cursorIndexOfMobile = 24;
          final int _cursorIndexOfAccountNickName = 25;
          final int _cursorIndexOfRealName = 26;
          final int _cursorIndexOfRnConfirmed = 27;
          final int _cursorIndexOfSex = 28;
          final int _cursorIndexOfIconColor = 29;
          final int _cursorIndexOfIcon = 30;
          final int _cursorIndexOfWeChat = 31;
          final int _cursorIndexOfQq = 32;
          final int _cursorIndexOfVipId = 33;
          final int _cursorIndexOfUpdatePwdAt = 34;
          final int _cursorIndexOfVipExpireAt = 35;
          final int _cursorIndexOfAccountCreatedAt = 36;
          final int _cursorIndexOfMailAddress = 37;
          final int _cursorIndexOfMainMailAddress = 38;
          final int _cursorIndexOfMailType = 39;
          final int _cursorIndexOfRandomAddress = 40;
          final int _cursorIndexOfMailCreatedAt = 41;
          final int _cursorIndexOfToken = 42;
          final int _cursorIndexOfSecret = 43;
          final int _cursorIndexOfIsReadWelcomeMail = 44;
          final int _cursorIndexOfSafeSwitch = 45;
          final int _cursorIndexOfLongSwitch = 46;
          final int _cursorIndexOfLongRecord = 47;
          final int _cursorIndexOfUnReadCount = 48;
          // Initial capacity matches the row count, so the list does not resize while filling.
          final List<AccountView> _result = new ArrayList<AccountView>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AccountView _item;
            final AccountEntity _tmpAccountEntity;
            final MailAccountEntity _tmpMailAccountEntity;
            _tmpAccountEntity = new AccountEntity();
            _tmpAccountEntity.setAccountId(_cursor.getLong(_cursorIndexOfAccountId));
            final String _tmpAccount;
            // Nullable text columns are checked first so that SQL NULL becomes a Java null instead
            // of whatever getString would return.
            if (_cursor.isNull(_cursorIndexOfAccount)) {
              _tmpAccount = null;
            } else {
              _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
            }
            _tmpAccountEntity.setAccount(_tmpAccount);
            final String _tmpPassword;
            if (_cursor.isNull(_cursorIndexOfPassword)) {
              _tmpPassword = null;
            } else {
              _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            }
            _tmpAccountEntity.setPassword(_tmpPassword);
            final String _tmpNickname;
            if (_cursor.isNull(_cursorIndexOfNickname)) {
              _tmpNickname = null;
            } else {
              _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
            }
            _tmpAccountEntity.setNickname(_tmpNickname);
            _tmpAccountEntity.setLoginDate(_cursor.getLong(_cursorIndexOfLoginDate));
            final boolean _tmpShowImageInMail;
            // Booleans are stored as integers, and any non-zero value reads as true.
            _tmpShowImageInMail = _cursor.getInt(_cursorIndexOfShowImageInMail) != 0;
            _tmpAccountEntity.setShowImageInMail(_tmpShowImageInMail);
            final String _tmpAvatarImage;
            if (_cursor.isNull(_cursorIndexOfAvatarImage)) {
              _tmpAvatarImage = null;
            } else {
              _tmpAvatarImage = _cursor.getString(_cursorIndexOfAvatarImage);
            }
            _tmpAccountEntity.setAvatarImage(_tmpAvatarImage);
            _tmpAccountEntity.setAvatarColor(_cursor.getInt(_cursorIndexOfAvatarColor));
            final boolean _tmpIsOpenNotification;
            _tmpIsOpenNotification = _cursor.getInt(_cursorIndexOfIsOpenNotification) != 0;
            _tmpAccountEntity.setOpenNotification(_tmpIsOpenNotification);
            final boolean _tmpIsReceiveMail;
            _tmpIsReceiveMail = _cursor.getInt(_cursorIndexOfIsReceiveMail) != 0;
            _tmpAccountEntity.setReceiveMail(_tmpIsReceiveMail);
            final String _tmpSign;
            if (_cursor.isNull(_cursorIndexOfSign)) {
              _tmpSign = null;
            } else {
              _tmpSign = _cursor.getString(_cursorIndexOfSign);
            }
            _tmpAccountEntity.setSign(_tmpSign);
            final boolean _tmpSignOpen;
            _tmpSignOpen = _cursor.getInt(_cursorIndexOfSignOpen) != 0;
            _tmpAccountEntity.setSignOpen(_tmpSignOpen);
            final String _tmpProtocolType;
            if (_cursor.isNull(_cursorIndexOfProtocolType)) {
              _tmpProtocolType = null;
            } else {
              _tmpProtocolType = _cursor.getString(_cursorIndexOfProtocolType);
            }
            _tmpAccountEntity.setProtocolType(_tmpProtocolType);
            final String _tmpHost;
            if (_cursor.isNull(_cursorIndexOfHost)) {
              _tmpHost = null;
            } else {
              _tmpHost = _cursor.getString(_cursorIndexOfHost);
            }
            _tmpAccountEntity.setHost(_tmpHost);
            _tmpAccountEntity.setPort(_cursor.getInt(_cursorIndexOfPort));
            final boolean _tmpIsSSL;
            _tmpIsSSL = _cursor.getInt(_cursorIndexOfIsSSL) != 0;
            _tmpAccountEntity.setSSL(_tmpIsSSL);
            final String _tmpSmtpHost;
            if (_cursor.isNull(_cursorIndexOfSmtpHost)) {
              _tmpSmtpHost = null;
            } else {
              _tmpSmtpHost = _cursor.getString(_cursorIndexOfSmtpHost);
            }
            _tmpAccountEntity.setSmtpHost(_tmpSmtpHost);
            _tmpAccountEntity.setSmtpPort(_cursor.getInt(_cursorIndexOfSmtpPort));
            final boolean _tmpSmtpIsSSL;
            _tmpSmtpIsSSL = _cursor.getInt(_cursorIndexOfSmtpIsSSL) != 0;
            _tmpAccountEntity.setSmtpIsSSL(_tmpSmtpIsSSL);
            final String _tmpParentAccount;
            if (_cursor.isNull(_cursorIndexOfParentAccount)) {
              _tmpParentAccount = null;
            } else {
              _tmpParentAccount = _cursor.getString(_cursorIndexOfParentAccount);
            }
            _tmpAccountEntity.setParentAccount(_tmpParentAccount);
            _tmpAccountEntity.setGameUID(_cursor.getLong(_cursorIndexOfGameUID));
            final boolean _tmpChangeSign;
            _tmpChangeSign = _cursor.getInt(_cursorIndexOfChangeSign) != 0;
            _tmpAccountEntity.setChangeSign(_tmpChangeSign);
            // MailAccountEntity is built only when at least one of its columns from uid through
            // longRecord is non-null; if all of them are NULL the view row is treated as having no
            // mail account and the field stays null. unReadCount is not part of this check.
            if (! (_cursor.isNull(_cursorIndexOfUid) && _cursor.isNull(_cursorIndexOfCountryCode) && _cursor.isNull(_cursorIndexOfMobile) && _cursor.isNull(_cursorIndexOfAccountNickName) && _cursor.isNull(_cursorIndexOfRealName) && _cursor.isNull(_cursorIndexOfRnConfirmed) && _cursor.isNull(_cursorIndexOfSex) && _cursor.isNull(_cursorIndexOfIconColor) && _cursor.isNull(_cursorIndexOfIcon) && _cursor.isNull(_cursorIndexOfWeChat) && _cursor.isNull(_cursorIndexOfQq) && _cursor.isNull(_cursorIndexOfVipId) && _cursor.isNull(_cursorIndexOfUpdatePwdAt) && _cursor.isNull(_cursorIndexOfVipExpireAt) && _cursor.isNull(_cursorIndexOfAccountCreatedAt) && _cursor.isNull(_cursorIndexOfMailAddress) && _cursor.isNull(_cursorIndexOfMainMailAddress) && _cursor.isNull(_cursorIndexOfMailType) && _cursor.isNull(_cursorIndexOfRandomAddress) && _cursor.isNull(_cursorIndexOfMailCreatedAt) && _cursor.isNull(_cursorIndexOfToken) && _cursor.isNull(_cursorIndexOfSecret) && _cursor.isNull(_cursorIndexOfIsReadWelcomeMail) && _cursor.isNull(_cursorIndexOfSafeSwitch) && _cursor.isNull(_cursorIndexOfLongSwitch) && _cursor.isNull(_cursorIndexOfLongRecord))) {
              _tmpMailAccountEntity = new MailAccountEntity();
              _tmpMailAccountEntity.setUid(_cursor.getLong(_cursorIndexOfUid));
              final String _tmpCountryCode;
              if (_cursor.isNull(_cursorIndexOfCountryCode)) {
                _tmpCountryCode = null;
              } else {
                _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
              }
              _tmpMailAccountEntity.setCountryCode(_tmpCountryCode);
              final String _tmpMobile;
              if (_cursor.isNull(_cursorIndexOfMobile)) {
                _tmpMobile = null;
              } else {
                _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
              }
              _tmpMailAccountEntity.setMobile(_tmpMobile);
              final String _tmpAccountNickName;
              if (_cursor.isNull(_cursorIndexOfAccountNickName)) {
                _tmpAccountNickName = null;
              } else {
                _tmpAccountNickName = _cursor.getString(_cursorIndexOfAccountNickName);
              }
              _tmpMailAccountEntity.setAccountNickName(_tmpAccountNickName);
              final String _tmpRealName;
              if (_cursor.isNull(_cursorIndexOfRealName)) {
                _tmpRealName = null;
              } else {
                _tmpRealName = _cursor.getString(_cursorIndexOfRealName);
              }
              _tmpMailAccountEntity.setRealName(_tmpRealName);
              _tmpMailAccountEntity.setRnConfirmed(_cursor.getInt(_cursorIndexOfRnConfirmed));
              _tmpMailAccountEntity.setSex(_cursor.getInt(_cursorIndexOfSex));
              final String _tmpIconColor;
              if (_cursor.isNull(_cursorIndexOfIconColor)) {
                _tmpIconColor = null;
              } else {
                _tmpIconColor = _cursor.getString(_cursorIndexOfIconColor);
              }
              _tmpMailAccountEntity.setIconColor(_tmpIconColor);
              final String _tmpIcon;
              if (_cursor.isNull(_cursorIndexOfIcon)) {
                _tmpIcon = null;
              } else {
                _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
              }
              _tmpMailAccountEntity.setIcon(_tmpIcon);
              final String _tmpWeChat;
              if (_cursor.isNull(_cursorIndexOfWeChat)) {
                _tmpWeChat = null;
              } else {
                _tmpWeChat = _cursor.getString(_cursorIndexOfWeChat);
              }
              _tmpMailAccountEntity.setWeChat(_tmpWeChat);
              final String _tmpQq;
              if (_cursor.isNull(_cursorIndexOfQq)) {
                _tmpQq = null;
              } else {
                _tmpQq = _cursor.getString(_cursorIndexOfQq);
              }
              _tmpMailAccountEntity.setQq(_tmpQq);
              _tmpMailAccountEntity.setVipId(_cursor.getInt(_cursorIndexOfVipId));
              _tmpMailAccountEntity.setUpdatePwdAt(_cursor.getLong(_cursorIndexOfUpdatePwdAt));
              _tmpMailAccountEntity.setVipExpireAt(_cursor.getLong(_cursorIndexOfVipExpireAt));
              _tmpMailAccountEntity.setAccountCreatedAt(_cursor.getLong(_cursorIndexOfAccountCreatedAt));
              final String _tmpMailAddress;
              if (_cursor.isNull(_cursorIndexOfMailAddress)) {
                _tmpMailAddress = null;
              } else {
                _tmpMailAddress = _cursor.getString(_cursorIndexOfMailAddress);
              }
              _tmpMailAccountEntity.setMailAddress(_tmpMailAddress);
              final String _tmpMainMailAddress;
              if (_cursor.isNull(_cursorIndexOfMainMailAddress)) {
                _tmpMainMailAddress = null;
              } else {
                _tmpMainMailAddress = _cursor.getString(_cursorIndexOfMainMailAddress);
              }
              _tmpMailAccountEntity.setMainMailAddress(_tmpMainMailAddress);
              _tmpMailAccountEntity.setMailType(_cursor.getInt(_cursorIndexOfMailType));
              final String _tmpRandomAddress;
              if (_cursor.isNull(_cursorIndexOfRandomAddress)) {
                _tmpRandomAddress = null;
              } else {
                _tmpRandomAddress = _cursor.getString(_cursorIndexOfRandomAddress);
              }
              _tmpMailAccountEntity.setRandomAddress(_tmpRandomAddress);
              _tmpMailAccountEntity.setMailCreatedAt(_cursor.getLong(_cursorIndexOfMailCreatedAt));
              final String _tmpToken;
              if (_cursor.isNull(_cursorIndexOfToken)) {
                _tmpToken = null;
              } else {
                _tmpToken = _cursor.getString(_cursorIndexOfToken);
              }
              _tmpMailAccountEntity.setToken(_tmpToken);
              final String _tmpSecret;
              if (_cursor.isNull(_cursorIndexOfSecret)) {
                _tmpSecret = null;
              } else {
                _tmpSecret = _cursor.getString(_cursorIndexOfSecret);
              }
              _tmpMailAccountEntity.setSecret(_tmpSecret);
              final boolean _tmpIsReadWelcomeMail;
              _tmpIsReadWelcomeMail = _cursor.getInt(_cursorIndexOfIsReadWelcomeMail) != 0;
              _tmpMailAccountEntity.setReadWelcomeMail(_tmpIsReadWelcomeMail);
              _tmpMailAccountEntity.setSafeSwitch(_cursor.getInt(_cursorIndexOfSafeSwitch));
              _tmpMailAccountEntity.setLongSwitch(_cursor.getInt(_cursorIndexOfLongSwitch));
              _tmpMailAccountEntity.setLongRecord(_cursor.getInt(_cursorIndexOfLongRecord));
            } else {
              _tmpMailAccountEntity = null;
            }
            _item = new AccountView();
            _item.setUnReadCount(_cursor.getInt(_cursorIndexOfUnReadCount));
            _item.setAccountEntity(_tmpAccountEntity);
            _item.setMailAccountEntity(_tmpMailAccountEntity);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query released on every path, including exceptions
          // while mapping. The statement must not be used after release.
          _cursor.close();
          _statement.release();
        }
      }
    }, arg0);
  }

  @Override
  public ArrayList<Long> findPersonalContactMailIds(String searchValue, String account) {
    // searchValue fills both LIKE placeholders, so it is bound twice. A NULL searchValue makes
    // '%'||NULL||'%' NULL and a NULL account never equals anything, so either returns an empty
    // list. Any % or _ inside searchValue still acts as a LIKE wildcard.
    final String _sql = "select DISTINCT mailId from ContractView  where( nickName like '%'||?||'%' or mailAddress like '%'||?||'%' )and account =? and type = 1 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (searchValue == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchValue);
    }
    _argIndex = 2;
    if (searchValue == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchValue);
    }
    _argIndex = 3;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    // This is a blocking call. Room checks here that the current thread is not inside a
    // coroutine-based transaction, since blocking inside one could deadlock.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final ArrayList<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Long _item;
        // A NULL mailId is kept as a null element rather than skipped, so callers must handle null
        // entries.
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

  @Override
  public Object deleteMailContractCrossesByMailOrContract(final List<Long> mailIds, final List<Long> contractIds,
      Continuation<? super Integer> arg2) {
    // The callable runs inside Room's transaction context, and the explicit begin and end below
    // nest within it.
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The SQL is built per call because the IN lists vary in length. An empty list yields "in
        // ()", which SQLite accepts and which matches no row. mailIds and contractIds together
        // must stay within SQLite's host-parameter limit, or compiling the statement fails.
        _stringBuilder.append("delete from MailContractCrossEntity where mailId in (");
        final int _inputSize = mailIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") or contractId in (");
        final int _inputSize_1 = contractIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled fresh each call, since the placeholder count changes with the list sizes.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (Long _item : mailIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        // Contract placeholders follow all mail placeholders. For example, 3 mailIds fill
        // positions 1 to 3, so contractIds start at position 4.
        _argIndex = 1 + _inputSize;
        for (Long _item_1 : contractIds) {
          if (_item_1 == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item_1);
          }
          _argIndex++;
        }
        // endTransaction rolls the delete back unless setTransactionSuccessful was reached. An
        // exception from executeUpdateDelete therefore leaves no partial change.
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg2);
  }

  @Override
  public Object insertSearchHistory(final SearchHistoryEntity searchHistoryEntity,
      Continuation<? super Long> arg1) {
    // Runs on Room's coroutine executor in a transaction. The returned value is the id produced by
    // the insertion adapter for this entity.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __searchHistoryInsertionAdapter.insertAndReturnId(searchHistoryEntity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public ArrayList<Long> getMailIdsForContract(final long contractId) {
    // Blocking query. distinct removes repeated mailIds when several cross rows link the same mail
    // to this contract.
    final String _sql = "select distinct mailId from MailContractCrossEntity where contractId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // contractId is a primitive long, so there is no null branch to handle.
    _statement.bindLong(_argIndex, contractId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final ArrayList<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Long _item;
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

  @Override
  public List<Long> insertMails(final MailEntity... mails) {
    // Blocking insert. All mails go in one transaction, so if any insert throws, none are kept.
    // Returned ids follow the order of the varargs.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __mailInsertionAdapter.insertAndReturnIdsList(mails);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ContractEntity getContractByAddress(String mailAddress, String account) {
    // Uses select *, so column positions are looked up by name. getColumnIndexOrThrow fails fast
    // if a column is missing from ContractEntity.
    final String _sql = "select * from ContractEntity where mailAddress=? and account =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (mailAddress == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mailAddress);
    }
    _argIndex = 2;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfContractId = CursorUtil.getColumnIndexOrThrow(_cursor, "contractId");
      final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
      final int _cursorIndexOfMailAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mailAddress");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfLastMailDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMailDate");
      final int _cursorIndexOfAvatarImage = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarImage");
      final int _cursorIndexOfAvatarColor = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarColor");
      final int _cursorIndexOfIsTop = CursorUtil.getColumnIndexOrThrow(_cursor, "isTop");
      final int _cursorIndexOfIsStar = CursorUtil.getColumnIndexOrThrow(_cursor, "isStar");
      final int _cursorIndexOfImIsNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "imIsNotification");
      final int _cursorIndexOfShowInIm = CursorUtil.getColumnIndexOrThrow(_cursor, "showInIm");
      final int _cursorIndexOfNewestUid = CursorUtil.getColumnIndexOrThrow(_cursor, "newestUid");
      final int _cursorIndexOfContractKey = CursorUtil.getColumnIndexOrThrow(_cursor, "contractKey");
      final ContractEntity _result;
      // Only the first row is read. With no ORDER BY, which row comes first is unspecified when
      // several contracts share the address and account. No match returns null.
      if(_cursor.moveToFirst()) {
        _result = new ContractEntity();
        _result.setContractId(_cursor.getLong(_cursorIndexOfContractId));
        final String _tmpNickName;
        if (_cursor.isNull(_cursorIndexOfNickName)) {
          _tmpNickName = null;
        } else {
          _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        }
        _result.setNickName(_tmpNickName);
        final String _tmpMailAddress;
        if (_cursor.isNull(_cursorIndexOfMailAddress)) {
          _tmpMailAddress = null;
        } else {
          _tmpMailAddress = _cursor.getString(_cursorIndexOfMailAddress);
        }
        _result.setMailAddress(_tmpMailAddress);
        final String _tmpAccount;
        if (_cursor.isNull(_cursorIndexOfAccount)) {
          _tmpAccount = null;
        } else {
          _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
        }
        _result.setAccount(_tmpAccount);
        _result.setLastMailDate(_cursor.getLong(_cursorIndexOfLastMailDate));
        final String _tmpAvatarImage;
        if (_cursor.isNull(_cursorIndexOfAvatarImage)) {
          _tmpAvatarImage = null;
        } else {
          _tmpAvatarImage = _cursor.getString(_cursorIndexOfAvatarImage);
        }
        _result.setAvatarImage(_tmpAvatarImage);
        _result.setAvatarColor(_cursor.getInt(_cursorIndexOfAvatarColor));
        final boolean _tmpIsTop;
        _tmpIsTop = _cursor.getInt(_cursorIndexOfIsTop) != 0;
        _result.setTop(_tmpIsTop);
        final boolean _tmpIsStar;
        _tmpIsStar = _cursor.getInt(_cursorIndexOfIsStar) != 0;
        _result.setStar(_tmpIsStar);
        final boolean _tmpImIsNotification;
        _tmpImIsNotification = _cursor.getInt(_cursorIndexOfImIsNotification) != 0;
        _result.setImIsNotification(_tmpImIsNotification);
        final boolean _tmpShowInIm;
        _tmpShowInIm = _cursor.getInt(_cursorIndexOfShowInIm) != 0;
        _result.setShowInIm(_tmpShowInIm);
        _result.setNewestUid(_cursor.getLong(_cursorIndexOfNewestUid));
        final String _tmpContractKey;
        if (_cursor.isNull(_cursorIndexOfContractKey)) {
          _tmpContractKey = null;
        } else {
          _tmpContractKey = _cursor.getString(_cursorIndexOfContractKey);
        }
        _result.setContractKey(_tmpContractKey);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int updateMailStatusByUid(final boolean isTrash, final boolean isRead, final int isFavorite,
      final long uid, final String account, final String mailAddress) {
    __db.assertNotSuspendingTransaction();
    // The statement comes from a shared pool. Positions 1 to 6 must match the placeholder order in
    // that statement's SQL, and it must be returned through release, which the finally block below
    // does after the transaction ends.
    final SupportSQLiteStatement _stmt = __mailReadStatusUpdateStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, isTrash ? 1L : 0L);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, isRead ? 1L : 0L);
    _argIndex = 3;
    // isFavorite is an int and is bound unchanged, unlike the two booleans above, which are mapped
    // to 1 or 0.
    _stmt.bindLong(_argIndex, isFavorite);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, uid);
    _argIndex = 5;
    // A null account or mailAddress binds NULL, and an equality test against NULL never matches,
    // so such a call updates 0 rows.
    if (account == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, account);
    }
    _argIndex = 6;
    if (mailAddress == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, mailAddress);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __mailReadStatusUpdateStatement.release(_stmt);
    }
  }

  @Override
  public Object updateWelcomeMailRead(final long contractId, final Continuation continuation,
      final boolean showInIm) {
    // Runs SetContractShowInImCallable inside a write transaction. Note the callable receives
    // showInIm before contractId.
    return CoroutinesRoom.execute(__db, true, new SetContractShowInImCallable(this, showInIm, contractId), continuation);
  }

  @Override
  public int updateMailFavorite(String account, boolean isFavorite, List mailId) {
    // The flag is stored as 1 or 0, the same encoding the read side decodes with != 0.
    int favoriteValue = (isFavorite)?(1):(0);
    this.__db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("update MailEntity set isFavorite=");
    _stringBuilder.append("?");
    _stringBuilder.append(" where mailId in(");
    int _inputSize = mailId.size();
    // An empty mailId list produces "in()", which matches nothing, so the method returns 0.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") and account=");
    _stringBuilder.append("?");
    String _sql = _stringBuilder.toString();
    SupportSQLiteStatement _stmt = this.__db.compileStatement(_sql);
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, favoriteValue);
    _argIndex = 2;
    Iterator iterator = mailId.iterator();

    while(iterator.hasNext()) {
      // The list is raw, so any element that is not a Long throws ClassCastException here before
      // the update runs.
      Long _item = (Long)iterator.next();
      if(_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, (long)_item.longValue());
      }

      ++_argIndex;
    }

    // Layout is isFavorite at 1, ids at 2..1+n, then account at 2+n. For example, 3 ids bind at 2,
    // 3 and 4, and account binds at 5.
    _argIndex = 2 + _inputSize;
    if(account == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, account);
    }

    this.__db.beginTransaction();

    int updatedCount;
    try {
      int _result = _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
      updatedCount = _result;
    } finally {
      // Runs whether or not the update succeeded. If setTransactionSuccessful was not reached, the
      // update is rolled back and the exception propagates instead of returning a count.
      this.__db.endTransaction();
    }

    return updatedCount;
  }
}
