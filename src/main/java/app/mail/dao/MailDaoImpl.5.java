package app.mail.dao;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.game.mail.room.entity.AccountEntity;
import com.game.mail.room.entity.AccountView;
import com.game.mail.room.entity.GoogleOrderEntity;
import com.game.mail.room.entity.MailAccountEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.coroutines.Continuation;

/**
 * Room data access for mail accounts, mail, search history and stored orders, all going through
 * __db. Statement adapters are kept as fields so that each compiled statement is acquired and
 * released again instead of being rebuilt on every call.
 */
public final class MailDaoImpl implements MailDao {
  public final RoomDatabase __db;

  public final MailAccountMobileUpdateStatement __insertAdapterOfAccountWelcomeMail;

  public final MailAccountWelcomeUpdateStatement __deletionAdapterOfAccountWelcomeMail;

  public final SearchHistoryKeywordDeleteStatement __db_updateAdapterOfSearchHistoryKeyword;

  public final UpdateSafeSwitchStatement __db_updateAdapterOfMailEntity;

  @Override
  public final Object getAccountViewsReceivingMail(final boolean state,
      final Continuation<? super List<AccountView>> $completion) {
    // SQLite has no boolean type, so the flag is compared as an integer: true matches rows storing
    // 1 and false matches rows storing 0.
    final String _sql = "select * from AccountView where isReceiveMail = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp = state ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    // The signal lets cancelling the calling coroutine abort the running query. The false argument
    // passed to execute means no transaction is opened for this read.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<AccountView>>() {
      @Override
      public List<AccountView> call() throws Exception {
        // From here on the cursor and the pooled statement are owned by this callable. Both are
        // freed in the finally block even if mapping throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once before the loop, not once per row. If the
          // view lacks any of these columns, this throws before any row is read.
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
          final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
          final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
          final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
          final int _cursorIndexOfLoginDate = CursorUtil.getColumnIndexOrThrow(_cursor, "loginDate");
          final int _cursorIndexOfShowImageInMail = CursorUtil.getColumnIndexOrThrow(_cursor, "showImageInMail");
          final int _cursorIndexOfAvatarImage = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarImage");
          final int _cursorIndexOfAvatarColor = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarColor");
          final int _cursorIndexOfOpenNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "isOpenNotification");
          final int _cursorIndexOfReceiveMail = CursorUtil.getColumnIndexOrThrow(_cursor, "isReceiveMail");
          final int _cursorIndexOfSign = CursorUtil.getColumnIndexOrThrow(_cursor, "sign");
          final int _cursorIndexOfSignOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "signOpen");
          final int _cursorIndexOfProtocolType = CursorUtil.getColumnIndexOrThrow(_cursor, "protocolType");
          final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
          final int _cursorIndexOfPort = CursorUtil.getColumnIndexOrThrow(_cursor, "port");
          final int _cursorIndexOfSSL = CursorUtil.getColumnIndexOrThrow(_cursor, "isSSL");
          final int _cursorIndexOfSmtpHost = CursorUtil.getColumnIndexOrThrow(_cursor, "smtpHost");
          final int _cursorIndexOfSmtpPort = CursorUtil.getColumnIndexOrThrow(_cursor, "smtpPort");
          final int _cursorIndexOfSmtpIsSSL = CursorUtil.getColumnIndexOrThrow(_cursor, "smtpIsSSL");
          final int _cursorIndexOfParentAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "parentAccount");
          final int _cursorIndexOfGameUID = CursorUtil.getColumnIndexOrThrow(_cursor, "gameUID");
          final int _cursorIndexOfChangeSign = CursorUtil.getColumnIndexOrThrow(_cursor, "changeSign");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
          final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
          final int _cursorIndexOfAccountNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountNickName");
          final int _cursorIndexOfRealName = CursorUtil.getColumnIndexOrThrow(_cursor, "realName");
          final int _cursorIndexOfRnConfirmed = CursorUtil.getColumnIndexOrThrow(_cursor, "rnConfirmed");
          final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
          final int _cursorIndexOfIconColor = CursorUtil.getColumnIndexOrThrow(_cursor, "iconColor");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfWeChat = CursorUtil.getColumnIndexOrThrow(_cursor, "weChat");
          final int _cursorIndexOfQq = CursorUtil.getColumnIndexOrThrow(_cursor, "qq");
          final int _cursorIndexOfVipId = CursorUtil.getColumnIndexOrThrow(_cursor, "vipId");
          final int _cursorIndexOfUpdatePwdAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatePwdAt");
          final int _cursorIndexOfVipExpireAt = CursorUtil.getColumnIndexOrThrow(_cursor, "vipExpireAt");
          final int _cursorIndexOfAccountCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "accountCreatedAt");
          final int _cursorIndexOfMailAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mailAddress");
          final int _cursorIndexOfMainMailAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mainMailAddress");
          final int _cursorIndexOfMailType = CursorUtil.getColumnIndexOrThrow(_cursor, "mailType");
          final int _cursorIndexOfRandomAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "randomAddress");
          final int _cursorIndexOfMailCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "mailCreatedAt");
          final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
          final int _cursorIndexOfSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "secret");
          final int _cursorIndexOfIsReadWelcomeMail = CursorUtil.getColumnIndexOrThrow(_cursor, "isReadWelcomeMail");
          final int _cursorIndexOfSafeSwitch = CursorUtil.getColumnIndexOrThrow(_cursor, "safeSwitch");
          final int _cursorIndexOfLongSwitch = CursorUtil.getColumnIndexOrThrow(_cursor, "longSwitch");
          final int _cursorIndexOfLongRecord = CursorUtil.getColumnIndexOrThrow(_cursor, "longRecord");
          final int _cursorIndexOfUnReadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unReadCount");
          // The list is presized to the row count. An empty result gives an empty list, never
          // null.
          final List<AccountView> _result = new ArrayList<AccountView>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AccountView _item;
            final AccountEntity _tmpAccountEntity;
            final long _tmpAccountId;
            _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
            final String _tmpAccount;
            if (_cursor.isNull(_cursorIndexOfAccount)) {
              _tmpAccount = null;
            } else {
              _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
            }
            final String _tmpPassword;
            if (_cursor.isNull(_cursorIndexOfPassword)) {
              _tmpPassword = null;
            } else {
              _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            }
            final String _tmpNickname;
            if (_cursor.isNull(_cursorIndexOfNickname)) {
              _tmpNickname = null;
            } else {
              _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
            }
            final long _tmpLoginDate;
            _tmpLoginDate = _cursor.getLong(_cursorIndexOfLoginDate);
            final boolean _tmpShowImageInMail;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfShowImageInMail);
            // Integer flags map to true for any non-zero value, not only for 1.
            _tmpShowImageInMail = _tmp_1 != 0;
            final String _tmpAvatarImage;
            if (_cursor.isNull(_cursorIndexOfAvatarImage)) {
              _tmpAvatarImage = null;
            } else {
              _tmpAvatarImage = _cursor.getString(_cursorIndexOfAvatarImage);
            }
            final int _tmpAvatarColor;
            _tmpAvatarColor = _cursor.getInt(_cursorIndexOfAvatarColor);
            final boolean _tmpIsOpenNotification;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfOpenNotification);
            _tmpIsOpenNotification = _tmp_2 != 0;
            final boolean _tmpIsReceiveMail;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfReceiveMail);
            _tmpIsReceiveMail = _tmp_3 != 0;
            final String _tmpSign;
            if (_cursor.isNull(_cursorIndexOfSign)) {
              _tmpSign = null;
            } else {
              _tmpSign = _cursor.getString(_cursorIndexOfSign);
            }
            final boolean _tmpSignOpen;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfSignOpen);
            _tmpSignOpen = _tmp_4 != 0;
            final String _tmpProtocolType;
            if (_cursor.isNull(_cursorIndexOfProtocolType)) {
              _tmpProtocolType = null;
            } else {
              _tmpProtocolType = _cursor.getString(_cursorIndexOfProtocolType);
            }
            final String _tmpHost;
            if (_cursor.isNull(_cursorIndexOfHost)) {
              _tmpHost = null;
            } else {
              _tmpHost = _cursor.getString(_cursorIndexOfHost);
            }
            final int _tmpPort;
            _tmpPort = _cursor.getInt(_cursorIndexOfPort);
            final boolean _tmpIsSSL;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfSSL);
            _tmpIsSSL = _tmp_5 != 0;
            final String _tmpSmtpHost;
            if (_cursor.isNull(_cursorIndexOfSmtpHost)) {
              _tmpSmtpHost = null;
            } else {
              _tmpSmtpHost = _cursor.getString(_cursorIndexOfSmtpHost);
            }
            final int _tmpSmtpPort;
            _tmpSmtpPort = _cursor.getInt(_cursorIndexOfSmtpPort);
            final boolean _tmpSmtpIsSSL;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfSmtpIsSSL);
            _tmpSmtpIsSSL = _tmp_6 != 0;
            final String _tmpParentAccount;
            if (_cursor.isNull(_cursorIndexOfParentAccount)) {
              _tmpParentAccount = null;
            } else {
              _tmpParentAccount = _cursor.getString(_cursorIndexOfParentAccount);
            }
            final long _tmpGameUID;
            _tmpGameUID = _cursor.getLong(_cursorIndexOfGameUID);
            final boolean _tmpChangeSign;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfChangeSign);
            _tmpChangeSign = _tmp_7 != 0;
            // AccountEntity is always built, even when every one of its columns is NULL. In that
            // case the primitive fields are read by getLong or getInt on NULL columns.
            _tmpAccountEntity = new AccountEntity();
            _tmpAccountEntity.setAccountId(_tmpAccountId);
            _tmpAccountEntity.setAccount(_tmpAccount);
            _tmpAccountEntity.setPassword(_tmpPassword);
            _tmpAccountEntity.setNickname(_tmpNickname);
            _tmpAccountEntity.setLoginDate(_tmpLoginDate);
            _tmpAccountEntity.setShowImageInMail(_tmpShowImageInMail);
            _tmpAccountEntity.setAvatarImage(_tmpAvatarImage);
            _tmpAccountEntity.setAvatarColor(_tmpAvatarColor);
            _tmpAccountEntity.setOpenNotification(_tmpIsOpenNotification);
            _tmpAccountEntity.setReceiveMail(_tmpIsReceiveMail);
            _tmpAccountEntity.setSign(_tmpSign);
            _tmpAccountEntity.setSignOpen(_tmpSignOpen);
            _tmpAccountEntity.setProtocolType(_tmpProtocolType);
            _tmpAccountEntity.setHost(_tmpHost);
            _tmpAccountEntity.setPort(_tmpPort);
            _tmpAccountEntity.setSSL(_tmpIsSSL);
            _tmpAccountEntity.setSmtpHost(_tmpSmtpHost);
            _tmpAccountEntity.setSmtpPort(_tmpSmtpPort);
            _tmpAccountEntity.setSmtpIsSSL(_tmpSmtpIsSSL);
            _tmpAccountEntity.setParentAccount(_tmpParentAccount);
            _tmpAccountEntity.setGameUID(_tmpGameUID);
            _tmpAccountEntity.setChangeSign(_tmpChangeSign);
            final MailAccountEntity _tmpMailAccountEntity;
            // The mail account part is set to null only when all of its columns are NULL, as
            // happens when the view has no matching mail account row. If even one of these columns
            // holds a value, a full MailAccountEntity is built, and its remaining primitive fields
            // come from NULL columns.
            if (_cursor.isNull(_cursorIndexOfUid) && _cursor.isNull(_cursorIndexOfCountryCode) && _cursor.isNull(_cursorIndexOfMobile) && _cursor.isNull(_cursorIndexOfAccountNickName) && _cursor.isNull(_cursorIndexOfRealName) && _cursor.isNull(_cursorIndexOfRnConfirmed) && _cursor.isNull(_cursorIndexOfSex) && _cursor.isNull(_cursorIndexOfIconColor) && _cursor.isNull(_cursorIndexOfIcon) && _cursor.isNull(_cursorIndexOfWeChat) && _cursor.isNull(_cursorIndexOfQq) && _cursor.isNull(_cursorIndexOfVipId) && _cursor.isNull(_cursorIndexOfUpdatePwdAt) && _cursor.isNull(_cursorIndexOfVipExpireAt) && _cursor.isNull(_cursorIndexOfAccountCreatedAt) && _cursor.isNull(_cursorIndexOfMailAddress) && _cursor.isNull(_cursorIndexOfMainMailAddress) && _cursor.isNull(_cursorIndexOfMailType) && _cursor.isNull(_cursorIndexOfRandomAddress) && _cursor.isNull(_cursorIndexOfMailCreatedAt) && _cursor.isNull(_cursorIndexOfToken) && _cursor.isNull(_cursorIndexOfSecret) && _cursor.isNull(_cursorIndexOfIsReadWelcomeMail) && _cursor.isNull(_cursorIndexOfSafeSwitch) && _cursor.isNull(_cursorIndexOfLongSwitch) && _cursor.isNull(_cursorIndexOfLongRecord)) {
              _tmpMailAccountEntity = null;
            } else {
              _tmpMailAccountEntity = new MailAccountEntity();
              final long _tmpUid;
              // uid is read without a null check. It is only guarded by the all-NULL test above.
              _tmpUid = _cursor.getLong(_cursorIndexOfUid);
              _tmpMailAccountEntity.setUid(_tmpUid);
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
              final int _tmpRnConfirmed;
              _tmpRnConfirmed = _cursor.getInt(_cursorIndexOfRnConfirmed);
              _tmpMailAccountEntity.setRnConfirmed(_tmpRnConfirmed);
              final int _tmpSex;
              _tmpSex = _cursor.getInt(_cursorIndexOfSex);
              _tmpMailAccountEntity.setSex(_tmpSex);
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
              final int _tmpVipId;
              _tmpVipId = _cursor.getInt(_cursorIndexOfVipId);
              _tmpMailAccountEntity.setVipId(_tmpVipId);
              final long _tmpUpdatePwdAt;
              _tmpUpdatePwdAt = _cursor.getLong(_cursorIndexOfUpdatePwdAt);
              _tmpMailAccountEntity.setUpdatePwdAt(_tmpUpdatePwdAt);
              final long _tmpVipExpireAt;
              _tmpVipExpireAt = _cursor.getLong(_cursorIndexOfVipExpireAt);
              _tmpMailAccountEntity.setVipExpireAt(_tmpVipExpireAt);
              final long _tmpAccountCreatedAt;
              _tmpAccountCreatedAt = _cursor.getLong(_cursorIndexOfAccountCreatedAt);
              _tmpMailAccountEntity.setAccountCreatedAt(_tmpAccountCreatedAt);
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
              final int _tmpMailType;
              _tmpMailType = _cursor.getInt(_cursorIndexOfMailType);
              _tmpMailAccountEntity.setMailType(_tmpMailType);
              final String _tmpRandomAddress;
              if (_cursor.isNull(_cursorIndexOfRandomAddress)) {
                _tmpRandomAddress = null;
              } else {
                _tmpRandomAddress = _cursor.getString(_cursorIndexOfRandomAddress);
              }
              _tmpMailAccountEntity.setRandomAddress(_tmpRandomAddress);
              final long _tmpMailCreatedAt;
              _tmpMailCreatedAt = _cursor.getLong(_cursorIndexOfMailCreatedAt);
              _tmpMailAccountEntity.setMailCreatedAt(_tmpMailCreatedAt);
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
              final int _tmp_8;
              _tmp_8 = _cursor.getInt(_cursorIndexOfIsReadWelcomeMail);
              _tmpIsReadWelcomeMail = _tmp_8 != 0;
              _tmpMailAccountEntity.setReadWelcomeMail(_tmpIsReadWelcomeMail);
              final int _tmpSafeSwitch;
              _tmpSafeSwitch = _cursor.getInt(_cursorIndexOfSafeSwitch);
              _tmpMailAccountEntity.setSafeSwitch(_tmpSafeSwitch);
              final int _tmpLongSwitch;
              _tmpLongSwitch = _cursor.getInt(_cursorIndexOfLongSwitch);
              _tmpMailAccountEntity.setLongSwitch(_tmpLongSwitch);
              final int _tmpLongRecord;
              _tmpLongRecord = _cursor.getInt(_cursorIndexOfLongRecord);
              _tmpMailAccountEntity.setLongRecord(_tmpLongRecord);
            }
            // unReadCount belongs to the view itself, not to either nested entity, so it is set
            // directly on the item.
            _item = new AccountView();
            final int _tmpUnReadCount;
            _tmpUnReadCount = _cursor.getInt(_cursorIndexOfUnReadCount);
            _item.setUnReadCount(_tmpUnReadCount);
            _item.setAccountEntity(_tmpAccountEntity);
            _item.setMailAccountEntity(_tmpMailAccountEntity);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // release() returns the query object to Room's pool, so _statement must not be touched
          // after this line.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public final long getMinMailUid(final String folderName, final String account) {
    // Comparing with "=" means a null folderName or account is bound as NULL, and "x = NULL"
    // matches no rows in SQL.
    final String _sql = "select min(uid) from MailEntity where folderName=? and account=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Bind positions must follow the order of the placeholders in _sql: folderName is 1 and
    // account is 2.
    if (folderName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, folderName);
    }
    _argIndex = 2;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    // This call blocks the thread. Room rejects it while a suspending transaction is active,
    // because that transaction owns a different connection.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // An aggregate without GROUP BY always returns exactly one row, so the else branch is not
      // reached on an empty match. With no matching mails, min() yields NULL, and the result is
      // whatever getLong gives for a NULL column.
      if (_cursor.moveToFirst()) {
        final long _tmp;
        _tmp = _cursor.getLong(0);
        _result = _tmp;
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
  public final Object deleteSearchHistory(final String account, final String keyword,
      final Continuation<? super Integer> $completion) {
    // The true argument makes Room run this on its transaction executor, which matches the
    // explicit transaction opened below.
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The adapter hands out a reusable compiled statement. It must be handed back with
        // release(), which the finally block does.
        final SupportSQLiteStatement _stmt = __insertAdapterOfAccountWelcomeMail.acquire();
        int _argIndex = 1;
        // account and keyword go to positions 1 and 2. These must line up with the placeholder
        // order in the adapter's SQL.
        if (account == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, account);
        }
        _argIndex = 2;
        if (keyword == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, keyword);
        }
        // If executeUpdateDelete throws, setTransactionSuccessful is never reached, so
        // endTransaction rolls the change back.
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __insertAdapterOfAccountWelcomeMail.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public final Object getAllGoogleOrders(final Continuation<? super List<GoogleOrderEntity>> $completion) {
    // Columns are aliased and then read by position: purchaseToken is 0 and productId is 1.
    // Reordering this select list without updating the reads would swap the two fields.
    final String _sql = "select `GoogleOrderEntity`.`purchaseToken` AS `purchaseToken`, `GoogleOrderEntity`.`productId` AS `productId` from GoogleOrderEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<GoogleOrderEntity>>() {
      @Override
      public List<GoogleOrderEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<GoogleOrderEntity> _result = new ArrayList<GoogleOrderEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final GoogleOrderEntity _item;
            _item = new GoogleOrderEntity();
            final String _tmpPurchaseToken;
            // Both columns may be NULL, and each is passed through to its setter as null.
            if (_cursor.isNull(0)) {
              _tmpPurchaseToken = null;
            } else {
              _tmpPurchaseToken = _cursor.getString(0);
            }
            _item.setPurchaseToken(_tmpPurchaseToken);
            final String _tmpProductId;
            if (_cursor.isNull(1)) {
              _tmpProductId = null;
            } else {
              _tmpProductId = _cursor.getString(1);
            }
            _item.setProductId(_tmpProductId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public final long getContractIdForMail(final long mailId) {
    // The query has no ORDER BY, so if a mail has several type 1 links, the row taken is whichever
    // SQLite returns first.
    final String _sql = "select contractId from MailContractCrossEntity where mailId=? and type=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, mailId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // An empty result falls back to 0. Callers therefore cannot tell "no link" apart from a
      // stored contractId of 0.
      if (_cursor.moveToFirst()) {
        final long _tmp;
        _tmp = _cursor.getLong(0);
        _result = _tmp;
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

}
