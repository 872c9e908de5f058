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
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.coroutines.Continuation;

/**
 * Room data-access object for mail accounts, account views, mails and contacts. Methods that take
 * a Continuation are Kotlin suspend functions seen from Java: they return either the result or the
 * coroutine suspension marker, and the real value reaches the caller through $completion. Methods
 * without one block the calling thread.
 */
public final class MailDaoImpl implements MailDao {
    /**
     * Every query, statement and transaction in this class goes through this one database, so they
     * all share its connection pool and transaction state.
     */
    public final RoomDatabase database;

    public final AccountEntityInserter accountInsertionAdapter;

    public final SearchHistoryInserter mailInsertAdapter;

    /**
     * Looks up the mail account whose mailAddress or mainMailAddress equals the given address. It
     * resolves to null when no row matches, and when several rows match, only the first one the
     * cursor returns is used.
     */
    @Override
    public final Object getMailAccountByAddress(final String mailAddress,
            final Continuation<? super MailAccountEntity> $completion) {
        // Both placeholders take the same value, so one address can match either column. Keep the
        // placeholder count here equal to the 2 passed to acquire below.
        final String _sql = "select * from MailAccountEntity where mailAddress=? or mainMailAddress=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // A null address binds SQL NULL. In SQL, "= NULL" is never true, so a null argument always
        // resolves to a null result rather than matching rows whose address is NULL.
        if (mailAddress == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, mailAddress);
        }
        // The second placeholder repeats the first binding. Indexes are 1-based, so 1 and 2 follow
        // the order of the '?' marks in the query text.
        if (mailAddress == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, mailAddress);
        }
        // The signal ties the query to the calling coroutine, so cancelling that coroutine can
        // stop the query.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // Passing false runs the read outside a transaction. The callable runs on Room's query
        // executor rather than on the caller's thread.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<MailAccountEntity>() {
            @Override
            public MailAccountEntity call() throws Exception {
                // The cursor is closed in the finally block below. Nothing read from it may be
                // kept after call() returns.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Each index is looked up by column name and throws if the column is absent.
                    // Renaming or dropping a column in the table therefore fails here, when the
                    // query runs, and not when the app is built.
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
                    // Only the first row is read. An empty result yields null instead of an
                    // entity.
                    if (_cursor.moveToFirst()) {
                        _result = new MailAccountEntity();
                        final long _tmpUid;
                        // Primitive columns are read without a null check, unlike the String
                        // columns below, which keep SQL NULL as Java null.
                        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
                        _result.setUid(_tmpUid);
                        final String _tmpCountryCode;
                        if (_cursor.isNull(_cursorIndexOfCountryCode)) {
                            _tmpCountryCode = null;
                        } else {
                            _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
                        }
                        _result.setCountryCode(_tmpCountryCode);
                        final String _tmpMobile;
                        if (_cursor.isNull(_cursorIndexOfMobile)) {
                            _tmpMobile = null;
                        } else {
                            _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
                        }
                        _result.setMobile(_tmpMobile);
                        final String _tmpAccountNickName;
                        if (_cursor.isNull(_cursorIndexOfAccountNickName)) {
                            _tmpAccountNickName = null;
                        } else {
                            _tmpAccountNickName = _cursor.getString(_cursorIndexOfAccountNickName);
                        }
                        _result.setAccountNickName(_tmpAccountNickName);
                        final String _tmpRealName;
                        if (_cursor.isNull(_cursorIndexOfRealName)) {
                            _tmpRealName = null;
                        } else {
                            _tmpRealName = _cursor.getString(_cursorIndexOfRealName);
                        }
                        _result.setRealName(_tmpRealName);
                        final int _tmpRnConfirmed;
                        _tmpRnConfirmed = _cursor.getInt(_cursorIndexOfRnConfirmed);
                        _result.setRnConfirmed(_tmpRnConfirmed);
                        final int _tmpSex;
                        _tmpSex = _cursor.getInt(_cursorIndexOfSex);
                        _result.setSex(_tmpSex);
                        final String _tmpIconColor;
                        if (_cursor.isNull(_cursorIndexOfIconColor)) {
                            _tmpIconColor = null;
                        } else {
                            _tmpIconColor = _cursor.getString(_cursorIndexOfIconColor);
                        }
                        _result.setIconColor(_tmpIconColor);
                        final String _tmpIcon;
                        if (_cursor.isNull(_cursorIndexOfIcon)) {
                            _tmpIcon = null;
                        } else {
                            _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
                        }
                        _result.setIcon(_tmpIcon);
                        final String _tmpWeChat;
                        if (_cursor.isNull(_cursorIndexOfWeChat)) {
                            _tmpWeChat = null;
                        } else {
                            _tmpWeChat = _cursor.getString(_cursorIndexOfWeChat);
                        }
                        _result.setWeChat(_tmpWeChat);
                        final String _tmpQq;
                        if (_cursor.isNull(_cursorIndexOfQq)) {
                            _tmpQq = null;
                        } else {
                            _tmpQq = _cursor.getString(_cursorIndexOfQq);
                        }
                        _result.setQq(_tmpQq);
                        final int _tmpVipId;
                        _tmpVipId = _cursor.getInt(_cursorIndexOfVipId);
                        _result.setVipId(_tmpVipId);
                        final long _tmpUpdatePwdAt;
                        _tmpUpdatePwdAt = _cursor.getLong(_cursorIndexOfUpdatePwdAt);
                        _result.setUpdatePwdAt(_tmpUpdatePwdAt);
                        final long _tmpVipExpireAt;
                        _tmpVipExpireAt = _cursor.getLong(_cursorIndexOfVipExpireAt);
                        _result.setVipExpireAt(_tmpVipExpireAt);
                        final long _tmpAccountCreatedAt;
                        _tmpAccountCreatedAt = _cursor.getLong(_cursorIndexOfAccountCreatedAt);
                        _result.setAccountCreatedAt(_tmpAccountCreatedAt);
                        final String _tmpMailAddress;
                        if (_cursor.isNull(_cursorIndexOfMailAddress)) {
                            _tmpMailAddress = null;
                        } else {
                            _tmpMailAddress = _cursor.getString(_cursorIndexOfMailAddress);
                        }
                        _result.setMailAddress(_tmpMailAddress);
                        final String _tmpMainMailAddress;
                        if (_cursor.isNull(_cursorIndexOfMainMailAddress)) {
                            _tmpMainMailAddress = null;
                        } else {
                            _tmpMainMailAddress = _cursor.getString(_cursorIndexOfMainMailAddress);
                        }
                        _result.setMainMailAddress(_tmpMainMailAddress);
                        final int _tmpMailType;
                        _tmpMailType = _cursor.getInt(_cursorIndexOfMailType);
                        _result.setMailType(_tmpMailType);
                        final String _tmpRandomAddress;
                        if (_cursor.isNull(_cursorIndexOfRandomAddress)) {
                            _tmpRandomAddress = null;
                        } else {
                            _tmpRandomAddress = _cursor.getString(_cursorIndexOfRandomAddress);
                        }
                        _result.setRandomAddress(_tmpRandomAddress);
                        final long _tmpMailCreatedAt;
                        _tmpMailCreatedAt = _cursor.getLong(_cursorIndexOfMailCreatedAt);
                        _result.setMailCreatedAt(_tmpMailCreatedAt);
                        final String _tmpToken;
                        if (_cursor.isNull(_cursorIndexOfToken)) {
                            _tmpToken = null;
                        } else {
                            _tmpToken = _cursor.getString(_cursorIndexOfToken);
                        }
                        _result.setToken(_tmpToken);
                        final String _tmpSecret;
                        if (_cursor.isNull(_cursorIndexOfSecret)) {
                            _tmpSecret = null;
                        } else {
                            _tmpSecret = _cursor.getString(_cursorIndexOfSecret);
                        }
                        _result.setSecret(_tmpSecret);
                        // Booleans are stored as integers: any non-zero value reads as true and 0
                        // reads as false.
                        final boolean _tmpIsReadWelcomeMail;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsReadWelcomeMail);
                        _tmpIsReadWelcomeMail = _tmp != 0;
                        _result.setReadWelcomeMail(_tmpIsReadWelcomeMail);
                        final int _tmpSafeSwitch;
                        _tmpSafeSwitch = _cursor.getInt(_cursorIndexOfSafeSwitch);
                        _result.setSafeSwitch(_tmpSafeSwitch);
                        final int _tmpLongSwitch;
                        _tmpLongSwitch = _cursor.getInt(_cursorIndexOfLongSwitch);
                        _result.setLongSwitch(_tmpLongSwitch);
                        final int _tmpLongRecord;
                        _tmpLongRecord = _cursor.getInt(_cursorIndexOfLongRecord);
                        _result.setLongRecord(_tmpLongRecord);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed before the statement is released. Releasing hands the
                    // RoomSQLiteQuery back to a shared pool, so _statement must not be used after
                    // this point, and it must be released only once.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Deletes every mail whose mailId is in ids, in one statement and one transaction, and returns
     * how many rows were removed. The call blocks the calling thread.
     */
    @Override
    public final int deleteMailsByIds(final List<Long> ids) {
        // This blocking call throws if it is made from inside a suspending Room transaction, where
        // it could wait on a connection that the transaction already holds.
        this.database.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("delete from MailEntity where mailId in (");
        // One '?' is written for each element. For example, 3 ids give "delete from MailEntity
        // where mailId in (?,?,?)". SQLite caps the number of bound parameters in one statement,
        // so a very long list can fail when the statement is compiled.
        StringUtil.appendPlaceholders(_stringBuilder, ids.size());
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The statement is compiled from the exact placeholder count, so it is built afresh for
        // each call and not cached.
        final SupportSQLiteStatement _stmt = this.database.compileStatement(_sql);
        // Binding indexes start at 1 and follow the list's iteration order, one per placeholder.
        int _argIndex = 1;
        for (Long _item : ids) {
            // A null element binds NULL. Since "mailId = NULL" is never true, that element removes
            // nothing, but it still takes a placeholder slot.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        // Binding happens before the transaction opens, so only the delete itself runs inside it.
        this.database.beginTransaction();
        try {
            // executeUpdateDelete returns the number of rows affected. Ids with no matching mail
            // do not count, so the result can be smaller than ids.size().
            final int _result = _stmt.executeUpdateDelete();
            // Without this mark, endTransaction rolls the delete back. If executeUpdateDelete
            // throws, the mark is skipped and the finally block ends the transaction as a
            // rollback.
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Loads the AccountView row for one accountId. It resolves to null if no row has that id.
     */
    @Override
    public final Object getAccountViewById(final long accountId,
            final Continuation<? super AccountView> $completion) {
        final String _sql = "select * from AccountView where accountId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // accountId is a primitive long, so there is no null case here, unlike the address lookup
        // above.
        _statement.bindLong(_argIndex, accountId);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<AccountView>() {
            @Override
            public AccountView call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // The view's columns cover the account fields, the mail-account fields and an
                    // unread count. All of them must exist under these exact names, or the lookup
                    // throws.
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
                    // Only the first row is used. A missing account gives a null view, not a view
                    // holding empty entities.
                    if (_cursor.moveToFirst()) {
                        // The account half is always built when a row exists. Its primitive fields
                        // are read as they are, and its String fields keep NULL as null.
                        final AccountEntity _tmpAccountEntity;
                        _tmpAccountEntity = new AccountEntity();
                        final long _tmpAccountId;
                        _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
                        _tmpAccountEntity.setAccountId(_tmpAccountId);
                        final String _tmpAccount;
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
                        final long _tmpLoginDate;
                        _tmpLoginDate = _cursor.getLong(_cursorIndexOfLoginDate);
                        _tmpAccountEntity.setLoginDate(_tmpLoginDate);
                        final boolean _tmpShowImageInMail;
                        // Each boolean column gets its own temporary because the names live in one
                        // scope. Every one of them uses the same non-zero-is-true rule.
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfShowImageInMail);
                        _tmpShowImageInMail = _tmp != 0;
                        _tmpAccountEntity.setShowImageInMail(_tmpShowImageInMail);
                        final String _tmpAvatarImage;
                        if (_cursor.isNull(_cursorIndexOfAvatarImage)) {
                            _tmpAvatarImage = null;
                        } else {
                            _tmpAvatarImage = _cursor.getString(_cursorIndexOfAvatarImage);
                        }
                        _tmpAccountEntity.setAvatarImage(_tmpAvatarImage);
                        final int _tmpAvatarColor;
                        _tmpAvatarColor = _cursor.getInt(_cursorIndexOfAvatarColor);
                        _tmpAccountEntity.setAvatarColor(_tmpAvatarColor);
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
                        final String _tmpSign;
                        if (_cursor.isNull(_cursorIndexOfSign)) {
                            _tmpSign = null;
                        } else {
                            _tmpSign = _cursor.getString(_cursorIndexOfSign);
                        }
                        _tmpAccountEntity.setSign(_tmpSign);
                        final boolean _tmpSignOpen;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfSignOpen);
                        _tmpSignOpen = _tmp_3 != 0;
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
                        final int _tmpPort;
                        _tmpPort = _cursor.getInt(_cursorIndexOfPort);
                        _tmpAccountEntity.setPort(_tmpPort);
                        final boolean _tmpIsSSL;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsSSL);
                        _tmpIsSSL = _tmp_4 != 0;
                        _tmpAccountEntity.setSSL(_tmpIsSSL);
                        final String _tmpSmtpHost;
                        if (_cursor.isNull(_cursorIndexOfSmtpHost)) {
                            _tmpSmtpHost = null;
                        } else {
                            _tmpSmtpHost = _cursor.getString(_cursorIndexOfSmtpHost);
                        }
                        _tmpAccountEntity.setSmtpHost(_tmpSmtpHost);
                        final int _tmpSmtpPort;
                        _tmpSmtpPort = _cursor.getInt(_cursorIndexOfSmtpPort);
                        _tmpAccountEntity.setSmtpPort(_tmpSmtpPort);
                        final boolean _tmpSmtpIsSSL;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfSmtpIsSSL);
                        _tmpSmtpIsSSL = _tmp_5 != 0;
                        _tmpAccountEntity.setSmtpIsSSL(_tmpSmtpIsSSL);
                        final String _tmpParentAccount;
                        if (_cursor.isNull(_cursorIndexOfParentAccount)) {
                            _tmpParentAccount = null;
                        } else {
                            _tmpParentAccount = _cursor.getString(_cursorIndexOfParentAccount);
                        }
                        _tmpAccountEntity.setParentAccount(_tmpParentAccount);
                        final long _tmpGameUID;
                        _tmpGameUID = _cursor.getLong(_cursorIndexOfGameUID);
                        _tmpAccountEntity.setGameUID(_tmpGameUID);
                        final boolean _tmpChangeSign;
                        final int _tmp_6;
                        _tmp_6 = _cursor.getInt(_cursorIndexOfChangeSign);
                        _tmpChangeSign = _tmp_6 != 0;
                        _tmpAccountEntity.setChangeSign(_tmpChangeSign);
                        // The mail-account half is optional within the view and can be null even
                        // when the account exists.
                        final MailAccountEntity _tmpMailAccountEntity;
                        // It becomes null only when every one of its 26 columns is NULL. If a
                        // single column is non-null, for example just a mailAddress, a full
                        // MailAccountEntity is built and the other columns are read as usual.
                        // Adding a field to MailAccountEntity means adding its column to this
                        // check as well, or a row where only that field is set would be treated as
                        // absent.
                        if (_cursor.isNull(_cursorIndexOfUid) && _cursor.isNull(_cursorIndexOfCountryCode) && _cursor.isNull(_cursorIndexOfMobile) && _cursor.isNull(_cursorIndexOfAccountNickName) && _cursor.isNull(_cursorIndexOfRealName) && _cursor.isNull(_cursorIndexOfRnConfirmed) && _cursor.isNull(_cursorIndexOfSex) && _cursor.isNull(_cursorIndexOfIconColor) && _cursor.isNull(_cursorIndexOfIcon) && _cursor.isNull(_cursorIndexOfWeChat) && _cursor.isNull(_cursorIndexOfQq) && _cursor.isNull(_cursorIndexOfVipId) && _cursor.isNull(_cursorIndexOfUpdatePwdAt) && _cursor.isNull(_cursorIndexOfVipExpireAt) && _cursor.isNull(_cursorIndexOfAccountCreatedAt) && _cursor.isNull(_cursorIndexOfMailAddress) && _cursor.isNull(_cursorIndexOfMainMailAddress) && _cursor.isNull(_cursorIndexOfMailType) && _cursor.isNull(_cursorIndexOfRandomAddress) && _cursor.isNull(_cursorIndexOfMailCreatedAt) && _cursor.isNull(_cursorIndexOfToken) && _cursor.isNull(_cursorIndexOfSecret) && _cursor.isNull(_cursorIndexOfIsReadWelcomeMail) && _cursor.isNull(_cursorIndexOfSafeSwitch) && _cursor.isNull(_cursorIndexOfLongSwitch) && _cursor.isNull(_cursorIndexOfLongRecord)) {
                            _tmpMailAccountEntity = null;
                        } else {
                            // From here on, each field is read the same way as in
                            // getMailAccountByAddress. The two blocks must stay in step whenever a
                            // column changes.
                            _tmpMailAccountEntity = new MailAccountEntity();
                            // uid is read with getLong even though it may be NULL when other
                            // columns are not. The check above only ensures that at least one
                            // column has a value.
                            final long _tmpUid;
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
                            final int _tmp_7;
                            _tmp_7 = _cursor.getInt(_cursorIndexOfIsReadWelcomeMail);
                            _tmpIsReadWelcomeMail = _tmp_7 != 0;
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
                        // The unread count is read for every row, whether or not the mail-account
                        // half exists, so the view is never missing its count.
                        _result = new AccountView();
                        final int _tmpUnReadCount;
                        _tmpUnReadCount = _cursor.getInt(_cursorIndexOfUnReadCount);
                        _result.setUnReadCount(_tmpUnReadCount);
                        // Both halves are attached after the count. The mail-account half may be
                        // null, and callers have to handle that.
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
        }, $completion);
    }

    /**
     * Sets the starred flag of the contact with contractId and returns through $completion. The
     * parameters come in the order contractId, $completion, starred, which is not the order the
     * callable takes them in.
     */
    @Override
    public final Object updateContractStarred(final long contractId, final Continuation $completion,
            final boolean starred) {
        // The callable takes (dao, starred, contractId). Swapping the two values here would pass
        // the flag where the id is expected, or the reverse, and the compiler would not notice
        // because their types differ only in position.
        final UpdateContractStarredCallable _callable = new UpdateContractStarredCallable(this, starred, contractId);
        // Passing true runs the callable inside a transaction. No cancellation signal is passed,
        // so cancelling the coroutine does not interrupt the write once it has started.
        return CoroutinesRoom.execute(database, true, _callable, $completion);
    }
}
