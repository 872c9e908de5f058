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
import com.game.mail.room.entity.AttachmentEntity;
import com.game.mail.room.entity.MailAccountEntity;
import com.game.mail.room.entity.StepEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Room DAO implementation. Blocking methods run on the caller's thread and refuse to run inside a
 * coroutine transaction. Suspending methods hand their query to CoroutinesRoom.execute and resume
 * the given continuation with the result.
 */
public final class MailDaoImpl implements MailDao {
  public final RoomDatabase database;

  public final DeleteAttachmentStatement deleteAttachmentStatement;

  public final UpdateContractNickNameAndDateStatement mailDraftAdapter;

  public final UpdateContractNicknameStatement deleteStepStatement;

  public final AttachmentPathUpdateStatement contractAdapter;

  public final DeleteContractByAccountStatement clearSecretStatement;


  @Override
  public Object getMailAccountByUid(long uid, Continuation<? super MailAccountEntity> $completion) {
    final String _sql = "select * from MailAccountEntity where uid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the query is not wrapped in a transaction. The cancellation signal lets a
    // cancelled coroutine abort the running SQLite query instead of waiting for it.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<MailAccountEntity>() {
      @Override
      public MailAccountEntity call() throws Exception {
        // The cursor is opened inside the callable so the query runs on Room's executor, not on
        // the thread that called this suspend function.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // With select *, the columns are looked up by name. A column missing from the table
          // throws here instead of silently reading the wrong field.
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
          final MailAccountEntity _result;
          // Only the first row is used. When no account has this uid, the continuation receives
          // null.
          if(_cursor.moveToFirst()) {
            _result = new MailAccountEntity();
            _result.setUid(_cursor.getLong(_cursorIndexOfUid));
            if (_cursor.isNull(_cursorIndexOfCountryCode)) {
              _result.setCountryCode(null);
            } else {
              _result.setCountryCode(_cursor.getString(_cursorIndexOfCountryCode));
            }
            if (_cursor.isNull(_cursorIndexOfMobile)) {
              _result.setMobile(null);
            } else {
              _result.setMobile(_cursor.getString(_cursorIndexOfMobile));
            }
            if (_cursor.isNull(_cursorIndexOfAccountNickName)) {
              _result.setAccountNickName(null);
            } else {
              _result.setAccountNickName(_cursor.getString(_cursorIndexOfAccountNickName));
            }
            if (_cursor.isNull(_cursorIndexOfRealName)) {
              _result.setRealName(null);
            } else {
              _result.setRealName(_cursor.getString(_cursorIndexOfRealName));
            }
            _result.setRnConfirmed(_cursor.getInt(_cursorIndexOfRnConfirmed));
            _result.setSex(_cursor.getInt(_cursorIndexOfSex));
            if (_cursor.isNull(_cursorIndexOfIconColor)) {
              _result.setIconColor(null);
            } else {
              _result.setIconColor(_cursor.getString(_cursorIndexOfIconColor));
            }
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _result.setIcon(null);
            } else {
              _result.setIcon(_cursor.getString(_cursorIndexOfIcon));
            }
            if (_cursor.isNull(_cursorIndexOfWeChat)) {
              _result.setWeChat(null);
            } else {
              _result.setWeChat(_cursor.getString(_cursorIndexOfWeChat));
            }
            if (_cursor.isNull(_cursorIndexOfQq)) {
              _result.setQq(null);
            } else {
              _result.setQq(_cursor.getString(_cursorIndexOfQq));
            }
            _result.setVipId(_cursor.getInt(_cursorIndexOfVipId));
            _result.setUpdatePwdAt(_cursor.getLong(_cursorIndexOfUpdatePwdAt));
            _result.setVipExpireAt(_cursor.getLong(_cursorIndexOfVipExpireAt));
            _result.setAccountCreatedAt(_cursor.getLong(_cursorIndexOfAccountCreatedAt));
            if (_cursor.isNull(_cursorIndexOfMailAddress)) {
              _result.setMailAddress(null);
            } else {
              _result.setMailAddress(_cursor.getString(_cursorIndexOfMailAddress));
            }
            if (_cursor.isNull(_cursorIndexOfMainMailAddress)) {
              _result.setMainMailAddress(null);
            } else {
              _result.setMainMailAddress(_cursor.getString(_cursorIndexOfMainMailAddress));
            }
            // mailType, vipId, sex and the other primitive fields have no null branch. A stored
            // NULL arrives as 0 and cannot be told apart from a real 0.
            _result.setMailType(_cursor.getInt(_cursorIndexOfMailType));
            if (_cursor.isNull(_cursorIndexOfRandomAddress)) {
              _result.setRandomAddress(null);
            } else {
              _result.setRandomAddress(_cursor.getString(_cursorIndexOfRandomAddress));
            }
            _result.setMailCreatedAt(_cursor.getLong(_cursorIndexOfMailCreatedAt));
            if (_cursor.isNull(_cursorIndexOfToken)) {
              _result.setToken(null);
            } else {
              _result.setToken(_cursor.getString(_cursorIndexOfToken));
            }
            if (_cursor.isNull(_cursorIndexOfSecret)) {
              _result.setSecret(null);
            } else {
              _result.setSecret(_cursor.getString(_cursorIndexOfSecret));
            }
            final boolean _tmpIsReadWelcomeMail;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsReadWelcomeMail);
            // Stored integers map to a boolean as non-zero is true, so 0 gives false and 1 gives
            // true.
            _tmpIsReadWelcomeMail = _tmp != 0;
            _result.setReadWelcomeMail(_tmpIsReadWelcomeMail);
            _result.setSafeSwitch(_cursor.getInt(_cursorIndexOfSafeSwitch));
            _result.setLongSwitch(_cursor.getInt(_cursorIndexOfLongSwitch));
            _result.setLongRecord(_cursor.getInt(_cursorIndexOfLongRecord));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the statement is released. The release in finally also
          // runs when mapping throws, so the pooled query object is not leaked.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public int updateAttachmentFilePath(long id, String p) {
    // This blocking write must not be called from inside a suspending transaction; the assertion
    // throws instead of risking a deadlock.
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = contractAdapter.acquire();
    int _argIndex = 1;
    // Binding positions must match the placeholder order in the adapter's SQL: first the new path
    // p, then the row id.
    _stmt.bindString(_argIndex, p);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    // The update runs in its own transaction. If executeUpdateDelete throws,
    // setTransactionSuccessful is skipped and endTransaction rolls the change back.
    database.beginTransaction();
    try {
      // The return value is the number of rows changed. 0 means no attachment row matched the id.
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
      // The statement is handed back to its shared adapter only after the transaction has ended,
      // so the next caller can reuse it.
      contractAdapter.release(_stmt);
    }
  }


  @Override
  public AccountView getLatestAccountView() {
    // This explicit column list fixes the cursor positions hard-coded below. Adding, removing or
    // reordering a column here means renumbering every index after it.
    final String _sql = "select `accountId`, `account`, `password`, `nickname`, `loginDate`, `showImageInMail`, `avatarImage`, `avatarColor`, `isOpenNotification`, `isReceiveMail`, `sign`, `signOpen`, `protocolType`, `host`, `port`, `isSSL`, `smtpHost`, `smtpPort`, `smtpIsSSL`, `parentAccount`, `gameUID`, `changeSign`, `uid`, `countryCode`, `mobile`, `accountNickName`, `realName`, `rnConfirmed`, `sex`, `iconColor`, `icon`, `weChat`, `qq`, `vipId`, `updatePwdAt`, `vipExpireAt`, `accountCreatedAt`, `mailAddress`, `mainMailAddress`, `mailType`, `randomAddress`, `mailCreatedAt`, `token`, `secret`, `isReadWelcomeMail`, `safeSwitch`, `longSwitch`, `longRecord`, `unReadCount` from AccountView order by loginDate desc limit 1";
    // Zero bind arguments: the query takes no parameters. Ordering by loginDate desc with limit 1
    // picks the most recent login. Which row wins a tie in loginDate is left to SQLite.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Blocking read, so it carries the same suspending-transaction check as the writes.
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column positions follow the order of the select list
      final int _cursorIndexOfAccountId = 0;
      final int _cursorIndexOfAccount = 1;
      final int _cursorIndexOfPassword = 2;
      final int _cursorIndexOfNickname = 3;
      final int _cursorIndexOfLoginDate = 4;
      final int _cursorIndexOfShowImageInMail = 5;
      final int _cursorIndexOfAvatarImage = 6;
      final int _cursorIndexOfAvatarColor = 7;
      final int _cursorIndexOfOpenNotification = 8;
      final int _cursorIndexOfReceiveMail = 9;
      final int _cursorIndexOfSign = 10;
      final int _cursorIndexOfSignOpen = 11;
      final int _cursorIndexOfProtocolType = 12;
      final int _cursorIndexOfHost = 13;
      final int _cursorIndexOfPort = 14;
      final int _cursorIndexOfSSL = 15;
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
      final AccountView _result;
      // An empty view returns null instead of an AccountView. Callers must handle the no-account
      // case.
      if(_cursor.moveToFirst()) {
        final AccountEntity _tmpAccountEntity;
        _tmpAccountEntity = new AccountEntity();
        _tmpAccountEntity.setAccountId(_cursor.getLong(_cursorIndexOfAccountId));
        if (_cursor.isNull(_cursorIndexOfAccount)) {
          _tmpAccountEntity.setAccount(null);
        } else {
          _tmpAccountEntity.setAccount(_cursor.getString(_cursorIndexOfAccount));
        }
        if (_cursor.isNull(_cursorIndexOfPassword)) {
          _tmpAccountEntity.setPassword(null);
        } else {
          _tmpAccountEntity.setPassword(_cursor.getString(_cursorIndexOfPassword));
        }
        if (_cursor.isNull(_cursorIndexOfNickname)) {
          _tmpAccountEntity.setNickname(null);
        } else {
          _tmpAccountEntity.setNickname(_cursor.getString(_cursorIndexOfNickname));
        }
        // loginDate is read as a primitive long, so a null value becomes 0 and sorts last in the
        // query above.
        _tmpAccountEntity.setLoginDate(_cursor.getLong(_cursorIndexOfLoginDate));
        final boolean _tmpShowImageInMail;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfShowImageInMail);
        // SQLite has no boolean type. Any non-zero stored value counts as true, so 1 and 2 both
        // give true and only 0 gives false. The same rule applies to every flag in this method.
        _tmpShowImageInMail = _tmp != 0;
        _tmpAccountEntity.setShowImageInMail(_tmpShowImageInMail);
        if (_cursor.isNull(_cursorIndexOfAvatarImage)) {
          _tmpAccountEntity.setAvatarImage(null);
        } else {
          _tmpAccountEntity.setAvatarImage(_cursor.getString(_cursorIndexOfAvatarImage));
        }
        _tmpAccountEntity.setAvatarColor(_cursor.getInt(_cursorIndexOfAvatarColor));
        final boolean _tmpOpenNotification;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfOpenNotification);
        _tmpOpenNotification = _tmp_1 != 0;
        _tmpAccountEntity.setOpenNotification(_tmpOpenNotification);
        final boolean _tmpReceiveMail;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfReceiveMail);
        _tmpReceiveMail = _tmp_2 != 0;
        _tmpAccountEntity.setReceiveMail(_tmpReceiveMail);
        if (_cursor.isNull(_cursorIndexOfSign)) {
          _tmpAccountEntity.setSign(null);
        } else {
          _tmpAccountEntity.setSign(_cursor.getString(_cursorIndexOfSign));
        }
        final boolean _tmpSignOpen;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfSignOpen);
        _tmpSignOpen = _tmp_3 != 0;
        _tmpAccountEntity.setSignOpen(_tmpSignOpen);
        if (_cursor.isNull(_cursorIndexOfProtocolType)) {
          _tmpAccountEntity.setProtocolType(null);
        } else {
          _tmpAccountEntity.setProtocolType(_cursor.getString(_cursorIndexOfProtocolType));
        }
        if (_cursor.isNull(_cursorIndexOfHost)) {
          _tmpAccountEntity.setHost(null);
        } else {
          _tmpAccountEntity.setHost(_cursor.getString(_cursorIndexOfHost));
        }
        _tmpAccountEntity.setPort(_cursor.getInt(_cursorIndexOfPort));
        final boolean _tmpSSL;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfSSL);
        _tmpSSL = _tmp_4 != 0;
        _tmpAccountEntity.setSSL(_tmpSSL);
        if (_cursor.isNull(_cursorIndexOfSmtpHost)) {
          _tmpAccountEntity.setSmtpHost(null);
        } else {
          _tmpAccountEntity.setSmtpHost(_cursor.getString(_cursorIndexOfSmtpHost));
        }
        _tmpAccountEntity.setSmtpPort(_cursor.getInt(_cursorIndexOfSmtpPort));
        final boolean _tmpSmtpIsSSL;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfSmtpIsSSL);
        _tmpSmtpIsSSL = _tmp_5 != 0;
        _tmpAccountEntity.setSmtpIsSSL(_tmpSmtpIsSSL);
        if (_cursor.isNull(_cursorIndexOfParentAccount)) {
          _tmpAccountEntity.setParentAccount(null);
        } else {
          _tmpAccountEntity.setParentAccount(_cursor.getString(_cursorIndexOfParentAccount));
        }
        _tmpAccountEntity.setGameUID(_cursor.getLong(_cursorIndexOfGameUID));
        final boolean _tmpChangeSign;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfChangeSign);
        _tmpChangeSign = _tmp_6 != 0;
        _tmpAccountEntity.setChangeSign(_tmpChangeSign);
        MailAccountEntity _tmpMailAccountEntity = null;
        // The mail-account half is built only if at least one of its columns is non-null. A view
        // row with all of them null yields a null MailAccountEntity rather than an object of zeros
        // and nulls. unReadCount is not part of this test.
        if (!(_cursor.isNull(_cursorIndexOfUid) && _cursor.isNull(_cursorIndexOfCountryCode) && _cursor.isNull(_cursorIndexOfMobile) && _cursor.isNull(_cursorIndexOfAccountNickName) && _cursor.isNull(_cursorIndexOfRealName) && _cursor.isNull(_cursorIndexOfRnConfirmed) && _cursor.isNull(_cursorIndexOfSex) && _cursor.isNull(_cursorIndexOfIconColor) && _cursor.isNull(_cursorIndexOfIcon) && _cursor.isNull(_cursorIndexOfWeChat) && _cursor.isNull(_cursorIndexOfQq) && _cursor.isNull(_cursorIndexOfVipId) && _cursor.isNull(_cursorIndexOfUpdatePwdAt) && _cursor.isNull(_cursorIndexOfVipExpireAt) && _cursor.isNull(_cursorIndexOfAccountCreatedAt) && _cursor.isNull(_cursorIndexOfMailAddress) && _cursor.isNull(_cursorIndexOfMainMailAddress) && _cursor.isNull(_cursorIndexOfMailType) && _cursor.isNull(_cursorIndexOfRandomAddress) && _cursor.isNull(_cursorIndexOfMailCreatedAt) && _cursor.isNull(_cursorIndexOfToken) && _cursor.isNull(_cursorIndexOfSecret) && _cursor.isNull(_cursorIndexOfIsReadWelcomeMail) && _cursor.isNull(_cursorIndexOfSafeSwitch) && _cursor.isNull(_cursorIndexOfLongSwitch) && _cursor.isNull(_cursorIndexOfLongRecord))) {
          _tmpMailAccountEntity = new MailAccountEntity();
          // Reached when at least one mail-account column is set, so uid itself may still be null
          // here. A null numeric column reads back as 0, for example uid 0 and vipId 0.
          _tmpMailAccountEntity.setUid(_cursor.getLong(_cursorIndexOfUid));
          if (_cursor.isNull(_cursorIndexOfCountryCode)) {
            _tmpMailAccountEntity.setCountryCode(null);
          } else {
            _tmpMailAccountEntity.setCountryCode(_cursor.getString(_cursorIndexOfCountryCode));
          }
          if (_cursor.isNull(_cursorIndexOfMobile)) {
            _tmpMailAccountEntity.setMobile(null);
          } else {
            _tmpMailAccountEntity.setMobile(_cursor.getString(_cursorIndexOfMobile));
          }
          if (_cursor.isNull(_cursorIndexOfAccountNickName)) {
            _tmpMailAccountEntity.setAccountNickName(null);
          } else {
            _tmpMailAccountEntity.setAccountNickName(_cursor.getString(_cursorIndexOfAccountNickName));
          }
          if (_cursor.isNull(_cursorIndexOfRealName)) {
            _tmpMailAccountEntity.setRealName(null);
          } else {
            _tmpMailAccountEntity.setRealName(_cursor.getString(_cursorIndexOfRealName));
          }
          _tmpMailAccountEntity.setRnConfirmed(_cursor.getInt(_cursorIndexOfRnConfirmed));
          _tmpMailAccountEntity.setSex(_cursor.getInt(_cursorIndexOfSex));
          if (_cursor.isNull(_cursorIndexOfIconColor)) {
            _tmpMailAccountEntity.setIconColor(null);
          } else {
            _tmpMailAccountEntity.setIconColor(_cursor.getString(_cursorIndexOfIconColor));
          }
          if (_cursor.isNull(_cursorIndexOfIcon)) {
            _tmpMailAccountEntity.setIcon(null);
          } else {
            _tmpMailAccountEntity.setIcon(_cursor.getString(_cursorIndexOfIcon));
          }
          if (_cursor.isNull(_cursorIndexOfWeChat)) {
            _tmpMailAccountEntity.setWeChat(null);
          } else {
            _tmpMailAccountEntity.setWeChat(_cursor.getString(_cursorIndexOfWeChat));
          }
          if (_cursor.isNull(_cursorIndexOfQq)) {
            _tmpMailAccountEntity.setQq(null);
          } else {
            _tmpMailAccountEntity.setQq(_cursor.getString(_cursorIndexOfQq));
          }
          _tmpMailAccountEntity.setVipId(_cursor.getInt(_cursorIndexOfVipId));
          _tmpMailAccountEntity.setUpdatePwdAt(_cursor.getLong(_cursorIndexOfUpdatePwdAt));
          _tmpMailAccountEntity.setVipExpireAt(_cursor.getLong(_cursorIndexOfVipExpireAt));
          _tmpMailAccountEntity.setAccountCreatedAt(_cursor.getLong(_cursorIndexOfAccountCreatedAt));
          if (_cursor.isNull(_cursorIndexOfMailAddress)) {
            _tmpMailAccountEntity.setMailAddress(null);
          } else {
            _tmpMailAccountEntity.setMailAddress(_cursor.getString(_cursorIndexOfMailAddress));
          }
          if (_cursor.isNull(_cursorIndexOfMainMailAddress)) {
            _tmpMailAccountEntity.setMainMailAddress(null);
          } else {
            _tmpMailAccountEntity.setMainMailAddress(_cursor.getString(_cursorIndexOfMainMailAddress));
          }
          _tmpMailAccountEntity.setMailType(_cursor.getInt(_cursorIndexOfMailType));
          if (_cursor.isNull(_cursorIndexOfRandomAddress)) {
            _tmpMailAccountEntity.setRandomAddress(null);
          } else {
            _tmpMailAccountEntity.setRandomAddress(_cursor.getString(_cursorIndexOfRandomAddress));
          }
          _tmpMailAccountEntity.setMailCreatedAt(_cursor.getLong(_cursorIndexOfMailCreatedAt));
          if (_cursor.isNull(_cursorIndexOfToken)) {
            _tmpMailAccountEntity.setToken(null);
          } else {
            _tmpMailAccountEntity.setToken(_cursor.getString(_cursorIndexOfToken));
          }
          if (_cursor.isNull(_cursorIndexOfSecret)) {
            _tmpMailAccountEntity.setSecret(null);
          } else {
            _tmpMailAccountEntity.setSecret(_cursor.getString(_cursorIndexOfSecret));
          }
          final boolean _tmpIsReadWelcomeMail;
          final int _tmp_7;
          _tmp_7 = _cursor.getInt(_cursorIndexOfIsReadWelcomeMail);
          _tmpIsReadWelcomeMail = _tmp_7 != 0;
          _tmpMailAccountEntity.setReadWelcomeMail(_tmpIsReadWelcomeMail);
          _tmpMailAccountEntity.setSafeSwitch(_cursor.getInt(_cursorIndexOfSafeSwitch));
          _tmpMailAccountEntity.setLongSwitch(_cursor.getInt(_cursorIndexOfLongSwitch));
          _tmpMailAccountEntity.setLongRecord(_cursor.getInt(_cursorIndexOfLongRecord));
        }
        _result = new AccountView();
        // unReadCount is always set from the row, even when the mail-account half stays null.
        _result.setUnReadCount(_cursor.getInt(_cursorIndexOfUnReadCount));
        _result.setAccountEntity(_tmpAccountEntity);
        _result.setMailAccountEntity(_tmpMailAccountEntity);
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
  public int deleteContractsByAccount(String account) {
    // Same blocking-write contract as updateAttachmentFilePath. It returns the number of rows
    // deleted, and the statement comes from clearSecretStatement.
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = clearSecretStatement.acquire();
    int _argIndex = 1;
    // A null account is bound as SQL NULL rather than passed to bindString.
    if (account == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, account);
    }
    // endTransaction in finally commits only if setTransactionSuccessful was reached; otherwise
    // the delete is rolled back.
    database.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
      clearSecretStatement.release(_stmt);
    }
  }

  @Override
  public StepEntity getStepByCountInRange(int c, long s, long e) {
    // The time window is half-open, so insertTimestamp >= s and < e. With s = 1000 and e = 2000, a
    // row at 1000 matches and a row at 2000 does not. limit 1 has no order by, so with several
    // matching rows the one returned is not fixed.
    final String _sql = "select * from StepEntity where stepCount =? and insertTimestamp >= ? and insertTimestamp < ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, c);
    _argIndex = 2;
    _statement.bindLong(_argIndex, s);
    _argIndex = 3;
    _statement.bindLong(_argIndex, e);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfStepId = CursorUtil.getColumnIndexOrThrow(_cursor, "stepId");
      final int _cursorIndexOfStepTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "stepTimestamp");
      final int _cursorIndexOfInsertTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "insertTimestamp");
      final int _cursorIndexOfStepCount = CursorUtil.getColumnIndexOrThrow(_cursor, "stepCount");
      final StepEntity _result;
      // Returns null when no row in the window has exactly this stepCount.
      if(_cursor.moveToFirst()) {
        _result = new StepEntity();
        _result.setStepId(_cursor.getLong(_cursorIndexOfStepId));
        _result.setStepTimestamp(_cursor.getLong(_cursorIndexOfStepTimestamp));
        _result.setInsertTimestamp(_cursor.getLong(_cursorIndexOfInsertTimestamp));
        _result.setStepCount(_cursor.getInt(_cursorIndexOfStepCount));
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
  public ArrayList getTodaySteps(long s, long e) {
    // Same half-open window as getStepByCountInRange. Consecutive windows such as [0, 86400000)
    // and [86400000, 172800000) never count a boundary row twice. Rows come back in ascending
    // insertTimestamp order.
    final String _sql = "select * from StepEntity where insertTimestamp >= ? and insertTimestamp < ? order by insertTimestamp";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, s);
    _argIndex = 2;
    _statement.bindLong(_argIndex, e);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfStepId = CursorUtil.getColumnIndexOrThrow(_cursor, "stepId");
      final int _cursorIndexOfStepTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "stepTimestamp");
      final int _cursorIndexOfInsertTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "insertTimestamp");
      final int _cursorIndexOfStepCount = CursorUtil.getColumnIndexOrThrow(_cursor, "stepCount");
      // The list is pre-sized to the row count and is empty, never null, when nothing falls in the
      // window.
      final ArrayList<StepEntity> _result = new ArrayList<StepEntity>(_cursor.getCount());
      // moveToNext starts before the first row, so every row is visited, including the first.
      while(_cursor.moveToNext()) {
        final StepEntity _item;
        _item = new StepEntity();
        _item.setStepId(_cursor.getLong(_cursorIndexOfStepId));
        _item.setStepTimestamp(_cursor.getLong(_cursorIndexOfStepTimestamp));
        _item.setInsertTimestamp(_cursor.getLong(_cursorIndexOfInsertTimestamp));
        _item.setStepCount(_cursor.getInt(_cursorIndexOfStepCount));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Object getAttachmentById(long attachmentId, Continuation<? super AttachmentEntity> $completion) {
    // The lookup is by primary id, so at most one row is expected. With none, the continuation
    // receives null.
    final String _sql = "select * from AttachmentEntity where attachmentId=? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, attachmentId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Runs outside a transaction on Room's executor. Cancelling the calling coroutine cancels the
    // query through the signal.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<AttachmentEntity>() {
      @Override
      public AttachmentEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentId");
          final int _cursorIndexOfMailId = CursorUtil.getColumnIndexOrThrow(_cursor, "mailId");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
          final int _cursorIndexOfOriginalName = CursorUtil.getColumnIndexOrThrow(_cursor, "originalName");
          final int _cursorIndexOfMailSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "mailSubject");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
          final int _cursorIndexOfFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "folderName");
          final int _cursorIndexOfFromAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "fromAddress");
          final int _cursorIndexOfSentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sentDate");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfReceivedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedDate");
          final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
          final int _cursorIndexOfMessageID = CursorUtil.getColumnIndexOrThrow(_cursor, "messageID");
          final int _cursorIndexOfPartType = CursorUtil.getColumnIndexOrThrow(_cursor, "partType");
          final int _cursorIndexOfExtensionName = CursorUtil.getColumnIndexOrThrow(_cursor, "extensionName");
          final AttachmentEntity _result;
          if(_cursor.moveToFirst()) {
            _result = new AttachmentEntity();
            _result.setAttachmentId(_cursor.getLong(_cursorIndexOfAttachmentId));
            _result.setMailId(_cursor.getLong(_cursorIndexOfMailId));
            if (_cursor.isNull(_cursorIndexOfFileName)) {
              _result.setFileName(null);
            } else {
              _result.setFileName(_cursor.getString(_cursorIndexOfFileName));
            }
            if (_cursor.isNull(_cursorIndexOfOriginalName)) {
              _result.setOriginalName(null);
            } else {
              _result.setOriginalName(_cursor.getString(_cursorIndexOfOriginalName));
            }
            if (_cursor.isNull(_cursorIndexOfMailSubject)) {
              _result.setMailSubject(null);
            } else {
              _result.setMailSubject(_cursor.getString(_cursorIndexOfMailSubject));
            }
            if (_cursor.isNull(_cursorIndexOfFilePath)) {
              _result.setFilePath(null);
            } else {
              _result.setFilePath(_cursor.getString(_cursorIndexOfFilePath));
            }
            if (_cursor.isNull(_cursorIndexOfFolderName)) {
              _result.setFolderName(null);
            } else {
              _result.setFolderName(_cursor.getString(_cursorIndexOfFolderName));
            }
            if (_cursor.isNull(_cursorIndexOfFromAddress)) {
              _result.setFromAddress(null);
            } else {
              _result.setFromAddress(_cursor.getString(_cursorIndexOfFromAddress));
            }
            // sentDate, size and receivedDate are primitives, so a stored NULL becomes 0.
            _result.setSentDate(_cursor.getLong(_cursorIndexOfSentDate));
            _result.setSize(_cursor.getLong(_cursorIndexOfSize));
            _result.setReceivedDate(_cursor.getLong(_cursorIndexOfReceivedDate));
            if (_cursor.isNull(_cursorIndexOfAccount)) {
              _result.setAccount(null);
            } else {
              _result.setAccount(_cursor.getString(_cursorIndexOfAccount));
            }
            if (_cursor.isNull(_cursorIndexOfMessageID)) {
              _result.setMessageID(null);
            } else {
              _result.setMessageID(_cursor.getString(_cursorIndexOfMessageID));
            }
            if (_cursor.isNull(_cursorIndexOfPartType)) {
              _result.setPartType(null);
            } else {
              _result.setPartType(_cursor.getString(_cursorIndexOfPartType));
            }
            if (_cursor.isNull(_cursorIndexOfExtensionName)) {
              _result.setExtensionName(null);
            } else {
              _result.setExtensionName(_cursor.getString(_cursorIndexOfExtensionName));
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Cleanup mirrors the other queries: the cursor is closed first, then the pooled
          // statement is released, even on failure.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
