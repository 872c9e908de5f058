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
import com.game.mail.room.entity.MailAccountEntity;

import java.util.ArrayList;
import kotlin.coroutines.Continuation;

/**
 * MailDao over __db. Reads map cursor rows column by column into entities, and writes run inside a
 * transaction and return the number of changed rows.
 */
@SuppressWarnings("unchecked")
public final class MailDaoImpl implements MailDao {
  public final RoomDatabase __db;

  /**
   * This holds the reusable update statement for updateMailContent, which acquires it and releases
   * it on every call.
   */
  public final MailContentUpdateStatement __updateAdapterOfMailContentUpdateStatement;

  @Override
  public AccountView getAccountViewByAccount(String account) {
    final String _sql = "select * from AccountView where account=?";
    // The statement comes from a shared pool sized for one argument. It has to be released once
    // the cursor is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null account binds NULL, and "account = NULL" is never true in SQL, so this returns null.
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    // This is a blocking query, so Room throws if it is called on a thread inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    // Passing false skips copying the cursor, and passing null means there is no cancellation
    // signal. The cursor stays open until the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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
      final int _cursorIndexOfReadWelcomeMail = CursorUtil.getColumnIndexOrThrow(_cursor, "isReadWelcomeMail");
      final int _cursorIndexOfSafeSwitch = CursorUtil.getColumnIndexOrThrow(_cursor, "safeSwitch");
      final int _cursorIndexOfLongSwitch = CursorUtil.getColumnIndexOrThrow(_cursor, "longSwitch");
      final int _cursorIndexOfLongRecord = CursorUtil.getColumnIndexOrThrow(_cursor, "longRecord");
      final int _cursorIndexOfUnReadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unReadCount");
      final AccountView _result;
      // Only the first row is mapped and any further rows are ignored. With no row at all, the
      // method returns null.
      if (_cursor.moveToFirst()) {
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
        _tmpAccountEntity.setLoginDate(_cursor.getLong(_cursorIndexOfLoginDate));
        final boolean _tmpShowImageInMail;
        // A NULL value reads as 0 and so maps to false. Any non-zero value is true.
        _tmpShowImageInMail = _cursor.getInt(_cursorIndexOfShowImageInMail) != 0;
        _tmpAccountEntity.setShowImageInMail(_tmpShowImageInMail);
        if (_cursor.isNull(_cursorIndexOfAvatarImage)) {
          _tmpAccountEntity.setAvatarImage(null);
        } else {
          _tmpAccountEntity.setAvatarImage(_cursor.getString(_cursorIndexOfAvatarImage));
        }
        _tmpAccountEntity.setAvatarColor(_cursor.getInt(_cursorIndexOfAvatarColor));
        final boolean _tmpIsOpenNotification;
        _tmpIsOpenNotification = _cursor.getInt(_cursorIndexOfOpenNotification) != 0;
        _tmpAccountEntity.setOpenNotification(_tmpIsOpenNotification);
        final boolean _tmpIsReceiveMail;
        _tmpIsReceiveMail = _cursor.getInt(_cursorIndexOfReceiveMail) != 0;
        _tmpAccountEntity.setReceiveMail(_tmpIsReceiveMail);
        if (_cursor.isNull(_cursorIndexOfSign)) {
          _tmpAccountEntity.setSign(null);
        } else {
          _tmpAccountEntity.setSign(_cursor.getString(_cursorIndexOfSign));
        }
        final boolean _tmpSignOpen;
        _tmpSignOpen = _cursor.getInt(_cursorIndexOfSignOpen) != 0;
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
        final boolean _tmpIsSSL;
        _tmpIsSSL = _cursor.getInt(_cursorIndexOfSSL) != 0;
        _tmpAccountEntity.setSSL(_tmpIsSSL);
        if (_cursor.isNull(_cursorIndexOfSmtpHost)) {
          _tmpAccountEntity.setSmtpHost(null);
        } else {
          _tmpAccountEntity.setSmtpHost(_cursor.getString(_cursorIndexOfSmtpHost));
        }
        _tmpAccountEntity.setSmtpPort(_cursor.getInt(_cursorIndexOfSmtpPort));
        final boolean _tmpSmtpIsSSL;
        _tmpSmtpIsSSL = _cursor.getInt(_cursorIndexOfSmtpIsSSL) != 0;
        _tmpAccountEntity.setSmtpIsSSL(_tmpSmtpIsSSL);
        if (_cursor.isNull(_cursorIndexOfParentAccount)) {
          _tmpAccountEntity.setParentAccount(null);
        } else {
          _tmpAccountEntity.setParentAccount(_cursor.getString(_cursorIndexOfParentAccount));
        }
        _tmpAccountEntity.setGameUID(_cursor.getLong(_cursorIndexOfGameUID));
        final boolean _tmpChangeSign;
        _tmpChangeSign = _cursor.getInt(_cursorIndexOfChangeSign) != 0;
        _tmpAccountEntity.setChangeSign(_tmpChangeSign);
        final MailAccountEntity _tmpMailAccountEntity;
        // The mail-account part is built only when at least one of its columns is non-NULL. A row
        // where every one of these columns is NULL yields a null MailAccountEntity rather than an
        // object full of zeros. unReadCount is not part of this check.
        if (!(_cursor.isNull(_cursorIndexOfUid) && _cursor.isNull(_cursorIndexOfCountryCode) && _cursor.isNull(_cursorIndexOfMobile) && _cursor.isNull(_cursorIndexOfAccountNickName) && _cursor.isNull(_cursorIndexOfRealName) && _cursor.isNull(_cursorIndexOfRnConfirmed) && _cursor.isNull(_cursorIndexOfSex) && _cursor.isNull(_cursorIndexOfIconColor) && _cursor.isNull(_cursorIndexOfIcon) && _cursor.isNull(_cursorIndexOfWeChat) && _cursor.isNull(_cursorIndexOfQq) && _cursor.isNull(_cursorIndexOfVipId) && _cursor.isNull(_cursorIndexOfUpdatePwdAt) && _cursor.isNull(_cursorIndexOfVipExpireAt) && _cursor.isNull(_cursorIndexOfAccountCreatedAt) && _cursor.isNull(_cursorIndexOfMailAddress) && _cursor.isNull(_cursorIndexOfMainMailAddress) && _cursor.isNull(_cursorIndexOfMailType) && _cursor.isNull(_cursorIndexOfRandomAddress) && _cursor.isNull(_cursorIndexOfMailCreatedAt) && _cursor.isNull(_cursorIndexOfToken) && _cursor.isNull(_cursorIndexOfSecret) && _cursor.isNull(_cursorIndexOfReadWelcomeMail) && _cursor.isNull(_cursorIndexOfSafeSwitch) && _cursor.isNull(_cursorIndexOfLongSwitch) && _cursor.isNull(_cursorIndexOfLongRecord))) {
          _tmpMailAccountEntity = new MailAccountEntity();
          // Android cursors read NULL as 0 through getLong and getInt. A uid or other numeric
          // column that is NULL while some other column is set therefore becomes 0.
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
          _tmpIsReadWelcomeMail = _cursor.getInt(_cursorIndexOfReadWelcomeMail) != 0;
          _tmpMailAccountEntity.setReadWelcomeMail(_tmpIsReadWelcomeMail);
          _tmpMailAccountEntity.setSafeSwitch(_cursor.getInt(_cursorIndexOfSafeSwitch));
          _tmpMailAccountEntity.setLongSwitch(_cursor.getInt(_cursorIndexOfLongSwitch));
          _tmpMailAccountEntity.setLongRecord(_cursor.getInt(_cursorIndexOfLongRecord));
        } else {
          _tmpMailAccountEntity = null;
        }
        _result = new AccountView();
        // The unread count is set whether or not the mail-account part is null.
        _result.setUnReadCount(_cursor.getInt(_cursorIndexOfUnReadCount));
        _result.setAccountEntity(_tmpAccountEntity);
        _result.setMailAccountEntity(_tmpMailAccountEntity);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing and releasing here runs even when mapping throws. The pooled statement must not be
      // touched after release.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int updateMailContent(String account, String msgId, boolean isRead, String subject,
      long internalDate, String mailInfo) {
    __db.assertNotSuspendingTransaction();
    // This statement is shared through the adapter. It has to be released in the finally block so
    // that later calls can reuse it.
    final SupportSQLiteStatement _stmt = __updateAdapterOfMailContentUpdateStatement.acquire();
    // Indices 1 to 6 follow the order of the ? placeholders in the adapter's SQL. Reordering the
    // bindings changes which column gets which value.
    int _argIndex = 1;
    if (account == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, account);
    }
    _argIndex = 2;
    if (msgId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, msgId);
    }
    _argIndex = 3;
    // Booleans are stored as 1 or 0.
    final int _tmp = isRead ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 4;
    if (subject == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, subject);
    }
    _argIndex = 5;
    _stmt.bindLong(_argIndex, internalDate);
    _argIndex = 6;
    if (mailInfo == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, mailInfo);
    }
    // The update runs in a transaction. If executeUpdateDelete throws, the transaction is never
    // marked successful, so endTransaction rolls it back.
    __db.beginTransaction();
    try {
      // This returns the number of rows the statement changed, which is 0 when nothing matched.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // The transaction ends before the statement is released, so the statement is not handed back
      // while still in use.
      __db.endTransaction();
      __updateAdapterOfMailContentUpdateStatement.release(_stmt);
    }
  }

  @Override
  public int moveAttachmentsToFolder(
      String folderName, String account, ArrayList mailIds) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("update AttachmentEntity set folderName=");
    _stringBuilder.append("?");
    _stringBuilder.append(" where mailId in (");
    final int _inputSize = mailIds.size();
    // The placeholder count must equal the list size, or binding runs past or short of the SQL. An
    // empty list gives an empty IN list, which SQLite treats as matching nothing, so 0 rows
    // change.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") and account=");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // The SQL text depends on the list size, so the statement is compiled on each call instead of
    // coming from a shared adapter.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (folderName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, folderName);
    }
    _argIndex = 2;
    // The cast is unchecked, and an element that is not a Long throws ClassCastException here. A
    // null element binds NULL, and NULL never equals any mailId.
    for (Long _item : (ArrayList<Long>) mailIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // The account placeholder comes after folderName at 1 and the ids at 2 through 1+n, so its
    // index is 2+n. For example, with 3 ids the ids bind to 2, 3 and 4, and account binds to 5.
    _argIndex = 2 + _inputSize;
    if (account == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, account);
    }
    // The transaction is marked successful only after the update returns. An exception leaves it
    // unmarked, so endTransaction rolls it back.
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The Object return and the Continuation parameter make this the suspending form of the query.
   * The result is delivered through the continuation, not this return value.
   */
  @Override
  public Object getContractsShownInIm(String account, Continuation continuation,
      boolean showInIm) {
    final String _sql = "select * from ContractEntity where account=? and showInIm=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    _argIndex = 2;
    // showInIm is compared as 1 or 0, matching how booleans are stored.
    final int _tmp = showInIm ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    // The signal is handed to CoroutinesRoom.execute so that cancelling the coroutine can also
    // cancel the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    final ContractsQueryCallable _callable = new ContractsQueryCallable(this, _statement);
    // Passing false runs the query outside a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, _callable, continuation);
  }
}
