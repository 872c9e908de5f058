package app.mail.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.game.mail.room.entity.AccountEntity;
import com.game.mail.room.entity.AccountView;
import com.game.mail.room.entity.MailAccountEntity;

// Room-backed implementation of MailDao.
public final class MailDaoImpl implements MailDao {

    /**
     * The database that all queries in this DAO run against. It must be set before any method is
     * called.
     */
    public final RoomDatabase __db;

    // Reads one AccountView row by game UID, filling its account and mail account entities
    // from the query cursor; the mail account is null when all of its columns are null.
    @Override
    public final AccountView getAccountViewByGameUid(long gameUID) {
        // The column set comes from AccountView via select *. Added view columns are ignored, but
        // every name looked up below must still exist.
        final String _sql = "select * from AccountView where gameUID=?";
        // The statement comes from Room's pool and is sized for one bound argument. It must be
        // released exactly once, in the finally block, and must not be used after release.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // SQLite bind indexes start at 1, not 0.
        int _argIndex = 1;
        _statement.bindLong(_argIndex, gameUID);
        // Room rejects this blocking read when it is called from inside a coroutine-based
        // transaction, because that transaction's connection is not on this thread.
        __db.assertNotSuspendingTransaction();
        // The query is passed without copying the cursor and with no cancellation signal, so the
        // read cannot be cancelled and the cursor must be closed here.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Every column index is resolved before the cursor moves. So if the view lacks any
            // named column, this throws IllegalArgumentException even when no row matches.
            // Renaming or dropping a view column breaks this method at once.
            final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
            final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
            final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
            final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
            final int _cursorIndexOfLoginDate = CursorUtil.getColumnIndexOrThrow(_cursor, "loginDate");
            final int _cursorIndexOfShowImageInMail = CursorUtil.getColumnIndexOrThrow(_cursor, "showImageInMail");
            final int _cursorIndexOfAvatarImage = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarImage");
            final int _cursorIndexOfAvatarColor = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarColor");
            final int _cursorIndexOfIsOpenNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "isOpenNotification");
            final int _cursorIndexOfIsReceiveMail = CursorUtil.getColumnIndexOrThrow(_cursor, "isReceiveMail");
            final int _cursorIndexOfSign = CursorUtil.getColumnIndexOrThrow(_cursor, "sign");
            final int _cursorIndexOfSignOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "signOpen");
            final int _cursorIndexOfProtocolType = CursorUtil.getColumnIndexOrThrow(_cursor, "protocolType");
            final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
            final int _cursorIndexOfPort = CursorUtil.getColumnIndexOrThrow(_cursor, "port");
            final int _cursorIndexOfIsSSL = CursorUtil.getColumnIndexOrThrow(_cursor, "isSSL");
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
            final AccountView _result;
            // Only the first row is read. If several rows share this gameUID, the rest are
            // silently ignored, and which one comes first is up to SQLite because the query has no
            // ORDER BY.
            if (_cursor.moveToFirst()) {
                // Unlike the mail account, the account entity is always built when a row exists,
                // even if every one of its columns is NULL.
                final AccountEntity _tmpAccount;
                final long _tmpAccountId;
                // accountId, loginDate, gameUID and the other primitive columns are read without a
                // null check. On Android a NULL column read through getLong or getInt yields 0, so
                // NULL and 0 cannot be told apart here.
                _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
                final String _tmpAccount_1;
                if (_cursor.isNull(_cursorIndexOfAccount)) {
                    _tmpAccount_1 = null;
                } else {
                    _tmpAccount_1 = _cursor.getString(_cursorIndexOfAccount);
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
                final int _tmp;
                // Booleans are stored as integers. Any non-zero value reads as true, so 1 and 5
                // are both true and only 0 is false.
                _tmp = _cursor.getInt(_cursorIndexOfShowImageInMail);
                _tmpShowImageInMail = _tmp != 0;
                final String _tmpAvatarImage;
                if (_cursor.isNull(_cursorIndexOfAvatarImage)) {
                    _tmpAvatarImage = null;
                } else {
                    _tmpAvatarImage = _cursor.getString(_cursorIndexOfAvatarImage);
                }
                final int _tmpAvatarColor;
                _tmpAvatarColor = _cursor.getInt(_cursorIndexOfAvatarColor);
                final boolean _tmpIsOpenNotification;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsOpenNotification);
                _tmpIsOpenNotification = _tmp_1 != 0;
                final boolean _tmpIsReceiveMail;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsReceiveMail);
                _tmpIsReceiveMail = _tmp_2 != 0;
                final String _tmpSign;
                if (_cursor.isNull(_cursorIndexOfSign)) {
                    _tmpSign = null;
                } else {
                    _tmpSign = _cursor.getString(_cursorIndexOfSign);
                }
                final boolean _tmpSignOpen;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfSignOpen);
                _tmpSignOpen = _tmp_3 != 0;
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
                // A NULL port reads as 0, the same as an explicit 0 value.
                _tmpPort = _cursor.getInt(_cursorIndexOfPort);
                final boolean _tmpIsSSL;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsSSL);
                _tmpIsSSL = _tmp_4 != 0;
                final String _tmpSmtpHost;
                if (_cursor.isNull(_cursorIndexOfSmtpHost)) {
                    _tmpSmtpHost = null;
                } else {
                    _tmpSmtpHost = _cursor.getString(_cursorIndexOfSmtpHost);
                }
                final int _tmpSmtpPort;
                _tmpSmtpPort = _cursor.getInt(_cursorIndexOfSmtpPort);
                final boolean _tmpSmtpIsSSL;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfSmtpIsSSL);
                _tmpSmtpIsSSL = _tmp_5 != 0;
                final String _tmpParentAccount;
                if (_cursor.isNull(_cursorIndexOfParentAccount)) {
                    _tmpParentAccount = null;
                } else {
                    _tmpParentAccount = _cursor.getString(_cursorIndexOfParentAccount);
                }
                final long _tmpGameUID;
                // This reads the gameUID stored in the row, not the method argument. The two match
                // here because the query filters on equality.
                _tmpGameUID = _cursor.getLong(_cursorIndexOfGameUID);
                final boolean _tmpChangeSign;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfChangeSign);
                _tmpChangeSign = _tmp_6 != 0;
                // The entity is filled only after all of its columns have been read. Setters are
                // called in the same order as the reads, with no dependency between them.
                _tmpAccount = new AccountEntity();
                _tmpAccount.setAccountId(_tmpAccountId);
                _tmpAccount.setAccount(_tmpAccount_1);
                _tmpAccount.setPassword(_tmpPassword);
                _tmpAccount.setNickname(_tmpNickname);
                _tmpAccount.setLoginDate(_tmpLoginDate);
                _tmpAccount.setShowImageInMail(_tmpShowImageInMail);
                _tmpAccount.setAvatarImage(_tmpAvatarImage);
                _tmpAccount.setAvatarColor(_tmpAvatarColor);
                _tmpAccount.setOpenNotification(_tmpIsOpenNotification);
                _tmpAccount.setReceiveMail(_tmpIsReceiveMail);
                _tmpAccount.setSign(_tmpSign);
                _tmpAccount.setSignOpen(_tmpSignOpen);
                _tmpAccount.setProtocolType(_tmpProtocolType);
                _tmpAccount.setHost(_tmpHost);
                _tmpAccount.setPort(_tmpPort);
                _tmpAccount.setSSL(_tmpIsSSL);
                _tmpAccount.setSmtpHost(_tmpSmtpHost);
                _tmpAccount.setSmtpPort(_tmpSmtpPort);
                _tmpAccount.setSmtpIsSSL(_tmpSmtpIsSSL);
                _tmpAccount.setParentAccount(_tmpParentAccount);
                _tmpAccount.setGameUID(_tmpGameUID);
                _tmpAccount.setChangeSign(_tmpChangeSign);
                final MailAccountEntity _tmpMailAccount;
                // A MailAccountEntity is created as soon as any one of its 26 columns is non-null.
                // Within it, a NULL primitive column then reads as 0 or false, not null. Only the
                // all-NULL case yields a null mail account.
                if (_cursor.isNull(_cursorIndexOfUid) && _cursor.isNull(_cursorIndexOfCountryCode) && _cursor.isNull(_cursorIndexOfMobile) && _cursor.isNull(_cursorIndexOfAccountNickName) && _cursor.isNull(_cursorIndexOfRealName) && _cursor.isNull(_cursorIndexOfRnConfirmed) && _cursor.isNull(_cursorIndexOfSex) && _cursor.isNull(_cursorIndexOfIconColor) && _cursor.isNull(_cursorIndexOfIcon) && _cursor.isNull(_cursorIndexOfWeChat) && _cursor.isNull(_cursorIndexOfQq) && _cursor.isNull(_cursorIndexOfVipId) && _cursor.isNull(_cursorIndexOfUpdatePwdAt) && _cursor.isNull(_cursorIndexOfVipExpireAt) && _cursor.isNull(_cursorIndexOfAccountCreatedAt) && _cursor.isNull(_cursorIndexOfMailAddress) && _cursor.isNull(_cursorIndexOfMainMailAddress) && _cursor.isNull(_cursorIndexOfMailType) && _cursor.isNull(_cursorIndexOfRandomAddress) && _cursor.isNull(_cursorIndexOfMailCreatedAt) && _cursor.isNull(_cursorIndexOfToken) && _cursor.isNull(_cursorIndexOfSecret) && _cursor.isNull(_cursorIndexOfIsReadWelcomeMail) && _cursor.isNull(_cursorIndexOfSafeSwitch) && _cursor.isNull(_cursorIndexOfLongSwitch) && _cursor.isNull(_cursorIndexOfLongRecord)) {
                    _tmpMailAccount = null;
                } else {
                    _tmpMailAccount = new MailAccountEntity();
                    // From here on each mail column is set as soon as it is read, unlike the
                    // account entity, which is filled after all reads.
                    final long _tmpUid;
                    // uid is read with no null check of its own. A row where uid is NULL but
                    // another mail column is set gets uid 0.
                    _tmpUid = _cursor.getLong(_cursorIndexOfUid);
                    _tmpMailAccount.setUid(_tmpUid);
                    final String _tmpCountryCode;
                    if (_cursor.isNull(_cursorIndexOfCountryCode)) {
                        _tmpCountryCode = null;
                    } else {
                        _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
                    }
                    _tmpMailAccount.setCountryCode(_tmpCountryCode);
                    final String _tmpMobile;
                    if (_cursor.isNull(_cursorIndexOfMobile)) {
                        _tmpMobile = null;
                    } else {
                        _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
                    }
                    _tmpMailAccount.setMobile(_tmpMobile);
                    final String _tmpAccountNickName;
                    if (_cursor.isNull(_cursorIndexOfAccountNickName)) {
                        _tmpAccountNickName = null;
                    } else {
                        _tmpAccountNickName = _cursor.getString(_cursorIndexOfAccountNickName);
                    }
                    _tmpMailAccount.setAccountNickName(_tmpAccountNickName);
                    final String _tmpRealName;
                    if (_cursor.isNull(_cursorIndexOfRealName)) {
                        _tmpRealName = null;
                    } else {
                        _tmpRealName = _cursor.getString(_cursorIndexOfRealName);
                    }
                    _tmpMailAccount.setRealName(_tmpRealName);
                    // rnConfirmed, sex, vipId, mailType and the switches are plain ints. A NULL in
                    // any of them becomes 0 once this branch is taken.
                    final int _tmpRnConfirmed;
                    _tmpRnConfirmed = _cursor.getInt(_cursorIndexOfRnConfirmed);
                    _tmpMailAccount.setRnConfirmed(_tmpRnConfirmed);
                    final int _tmpSex;
                    _tmpSex = _cursor.getInt(_cursorIndexOfSex);
                    _tmpMailAccount.setSex(_tmpSex);
                    final String _tmpIconColor;
                    if (_cursor.isNull(_cursorIndexOfIconColor)) {
                        _tmpIconColor = null;
                    } else {
                        _tmpIconColor = _cursor.getString(_cursorIndexOfIconColor);
                    }
                    _tmpMailAccount.setIconColor(_tmpIconColor);
                    final String _tmpIcon;
                    if (_cursor.isNull(_cursorIndexOfIcon)) {
                        _tmpIcon = null;
                    } else {
                        _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
                    }
                    _tmpMailAccount.setIcon(_tmpIcon);
                    final String _tmpWeChat;
                    if (_cursor.isNull(_cursorIndexOfWeChat)) {
                        _tmpWeChat = null;
                    } else {
                        _tmpWeChat = _cursor.getString(_cursorIndexOfWeChat);
                    }
                    _tmpMailAccount.setWeChat(_tmpWeChat);
                    final String _tmpQq;
                    if (_cursor.isNull(_cursorIndexOfQq)) {
                        _tmpQq = null;
                    } else {
                        _tmpQq = _cursor.getString(_cursorIndexOfQq);
                    }
                    _tmpMailAccount.setQq(_tmpQq);
                    final int _tmpVipId;
                    _tmpVipId = _cursor.getInt(_cursorIndexOfVipId);
                    _tmpMailAccount.setVipId(_tmpVipId);
                    // Timestamps are stored as longs and copied unchanged. A NULL timestamp reads
                    // as 0.
                    final long _tmpUpdatePwdAt;
                    _tmpUpdatePwdAt = _cursor.getLong(_cursorIndexOfUpdatePwdAt);
                    _tmpMailAccount.setUpdatePwdAt(_tmpUpdatePwdAt);
                    final long _tmpVipExpireAt;
                    _tmpVipExpireAt = _cursor.getLong(_cursorIndexOfVipExpireAt);
                    _tmpMailAccount.setVipExpireAt(_tmpVipExpireAt);
                    final long _tmpAccountCreatedAt;
                    _tmpAccountCreatedAt = _cursor.getLong(_cursorIndexOfAccountCreatedAt);
                    _tmpMailAccount.setAccountCreatedAt(_tmpAccountCreatedAt);
                    final String _tmpMailAddress;
                    if (_cursor.isNull(_cursorIndexOfMailAddress)) {
                        _tmpMailAddress = null;
                    } else {
                        _tmpMailAddress = _cursor.getString(_cursorIndexOfMailAddress);
                    }
                    _tmpMailAccount.setMailAddress(_tmpMailAddress);
                    final String _tmpMainMailAddress;
                    if (_cursor.isNull(_cursorIndexOfMainMailAddress)) {
                        _tmpMainMailAddress = null;
                    } else {
                        _tmpMainMailAddress = _cursor.getString(_cursorIndexOfMainMailAddress);
                    }
                    _tmpMailAccount.setMainMailAddress(_tmpMainMailAddress);
                    final int _tmpMailType;
                    _tmpMailType = _cursor.getInt(_cursorIndexOfMailType);
                    _tmpMailAccount.setMailType(_tmpMailType);
                    final String _tmpRandomAddress;
                    if (_cursor.isNull(_cursorIndexOfRandomAddress)) {
                        _tmpRandomAddress = null;
                    } else {
                        _tmpRandomAddress = _cursor.getString(_cursorIndexOfRandomAddress);
                    }
                    _tmpMailAccount.setRandomAddress(_tmpRandomAddress);
                    final long _tmpMailCreatedAt;
                    _tmpMailCreatedAt = _cursor.getLong(_cursorIndexOfMailCreatedAt);
                    _tmpMailAccount.setMailCreatedAt(_tmpMailCreatedAt);
                    final String _tmpToken;
                    if (_cursor.isNull(_cursorIndexOfToken)) {
                        _tmpToken = null;
                    } else {
                        _tmpToken = _cursor.getString(_cursorIndexOfToken);
                    }
                    _tmpMailAccount.setToken(_tmpToken);
                    final String _tmpSecret;
                    if (_cursor.isNull(_cursorIndexOfSecret)) {
                        _tmpSecret = null;
                    } else {
                        _tmpSecret = _cursor.getString(_cursorIndexOfSecret);
                    }
                    _tmpMailAccount.setSecret(_tmpSecret);
                    // isReadWelcomeMail follows the same integer-to-boolean rule as the account
                    // flags: non-zero is true.
                    final boolean _tmpIsReadWelcomeMail;
                    final int _tmp_7;
                    _tmp_7 = _cursor.getInt(_cursorIndexOfIsReadWelcomeMail);
                    _tmpIsReadWelcomeMail = _tmp_7 != 0;
                    _tmpMailAccount.setReadWelcomeMail(_tmpIsReadWelcomeMail);
                    final int _tmpSafeSwitch;
                    _tmpSafeSwitch = _cursor.getInt(_cursorIndexOfSafeSwitch);
                    _tmpMailAccount.setSafeSwitch(_tmpSafeSwitch);
                    final int _tmpLongSwitch;
                    _tmpLongSwitch = _cursor.getInt(_cursorIndexOfLongSwitch);
                    _tmpMailAccount.setLongSwitch(_tmpLongSwitch);
                    final int _tmpLongRecord;
                    _tmpLongRecord = _cursor.getInt(_cursorIndexOfLongRecord);
                    _tmpMailAccount.setLongRecord(_tmpLongRecord);
                }
                // unReadCount is read outside both entity blocks. It is always set on the result,
                // even when the mail account is null.
                final int _tmpUnReadCount;
                _tmpUnReadCount = _cursor.getInt(_cursorIndexOfUnReadCount);
                // The result combines the view's count with the two entities. The mail account
                // reference may be null, as decided above.
                _result = new AccountView();
                _result.setUnReadCount(_tmpUnReadCount);
                _result.setAccountEntity(_tmpAccount);
                _result.setMailAccountEntity(_tmpMailAccount);
            } else {
                // No matching row gives null, so callers must handle a missing account.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // The statement is returned to the pool only after the cursor over it is closed.
            _statement.release();
        }
    }
}
