/*
 * Maps a MailAccountEntity onto one parameterized insert statement for Room's
 * EntityInsertionAdapter. Room takes the SQL from createQuery, compiles it, and calls bind once
 * per entity before executing, so the two methods must agree column for column. The statement uses
 * INSERT OR REPLACE, so inserting an entity whose key already exists replaces the stored row
 * rather than failing.
 */
package app.mail.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.game.mail.room.MailDatabase;
import com.game.mail.room.entity.MailAccountEntity;

/**
 * Holds no state beyond the database passed to the superclass, so one instance can bind any number
 * of entities. Each bind sets every index from 1 to 26, so no value from an earlier entity is left
 * in the statement.
 */
public final class MailAccountEntityInsertAdapter extends EntityInsertionAdapter<MailAccountEntity> {
    public MailAccountEntityInsertAdapter(MailDatabase mailDatabase) {
        super(mailDatabase);
    }

    @Override
    public String createQuery() {
        // The 26 placeholders are positional: the nth column name receives the value bound at
        // index n. For example, uid is at 1, mailAddress at 16 and longRecord at 26. Adding or
        // reordering a column means editing this list and the bind indices together.
        return "INSERT OR REPLACE INTO `MailAccountEntity` (`uid`,`countryCode`,`mobile`,`accountNickName`,`realName`,`rnConfirmed`,`sex`,`iconColor`,`icon`,`weChat`,`qq`,`vipId`,`updatePwdAt`,`vipExpireAt`,`accountCreatedAt`,`mailAddress`,`mainMailAddress`,`mailType`,`randomAddress`,`mailCreatedAt`,`token`,`secret`,`isReadWelcomeMail`,`safeSwitch`,`longSwitch`,`longRecord`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement supportSQLiteStatement, MailAccountEntity mailAccountEntity) {
        // Numeric fields are bound with bindLong and no null check; uid fills the first column.
        supportSQLiteStatement.bindLong(1, mailAccountEntity.getUid());
        // Each nullable text field is tested first and written as SQL NULL when absent, so
        // bindString is never handed a null. The same pattern repeats for every string column
        // below.
        if (mailAccountEntity.getCountryCode() == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, mailAccountEntity.getCountryCode());
        }
        if (mailAccountEntity.getMobile() == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, mailAccountEntity.getMobile());
        }
        if (mailAccountEntity.getAccountNickName() == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindString(4, mailAccountEntity.getAccountNickName());
        }
        if (mailAccountEntity.getRealName() == null) {
            supportSQLiteStatement.bindNull(5);
        } else {
            supportSQLiteStatement.bindString(5, mailAccountEntity.getRealName());
        }
        supportSQLiteStatement.bindLong(6, mailAccountEntity.getRnConfirmed());
        supportSQLiteStatement.bindLong(7, mailAccountEntity.getSex());
        if (mailAccountEntity.getIconColor() == null) {
            supportSQLiteStatement.bindNull(8);
        } else {
            supportSQLiteStatement.bindString(8, mailAccountEntity.getIconColor());
        }
        if (mailAccountEntity.getIcon() == null) {
            supportSQLiteStatement.bindNull(9);
        } else {
            supportSQLiteStatement.bindString(9, mailAccountEntity.getIcon());
        }
        if (mailAccountEntity.getWeChat() == null) {
            supportSQLiteStatement.bindNull(10);
        } else {
            supportSQLiteStatement.bindString(10, mailAccountEntity.getWeChat());
        }
        if (mailAccountEntity.getQq() == null) {
            supportSQLiteStatement.bindNull(11);
        } else {
            supportSQLiteStatement.bindString(11, mailAccountEntity.getQq());
        }
        supportSQLiteStatement.bindLong(12, mailAccountEntity.getVipId());
        supportSQLiteStatement.bindLong(13, mailAccountEntity.getUpdatePwdAt());
        supportSQLiteStatement.bindLong(14, mailAccountEntity.getVipExpireAt());
        supportSQLiteStatement.bindLong(15, mailAccountEntity.getAccountCreatedAt());
        if (mailAccountEntity.getMailAddress() == null) {
            supportSQLiteStatement.bindNull(16);
        } else {
            supportSQLiteStatement.bindString(16, mailAccountEntity.getMailAddress());
        }
        if (mailAccountEntity.getMainMailAddress() == null) {
            supportSQLiteStatement.bindNull(17);
        } else {
            supportSQLiteStatement.bindString(17, mailAccountEntity.getMainMailAddress());
        }
        supportSQLiteStatement.bindLong(18, mailAccountEntity.getMailType());
        if (mailAccountEntity.getRandomAddress() == null) {
            supportSQLiteStatement.bindNull(19);
        } else {
            supportSQLiteStatement.bindString(19, mailAccountEntity.getRandomAddress());
        }
        supportSQLiteStatement.bindLong(20, mailAccountEntity.getMailCreatedAt());
        if (mailAccountEntity.getToken() == null) {
            supportSQLiteStatement.bindNull(21);
        } else {
            supportSQLiteStatement.bindString(21, mailAccountEntity.getToken());
        }
        if (mailAccountEntity.getSecret() == null) {
            supportSQLiteStatement.bindNull(22);
        } else {
            supportSQLiteStatement.bindString(22, mailAccountEntity.getSecret());
        }
        // SQLite has no boolean column type, so the flag is stored as 1 for true and 0 for false.
        supportSQLiteStatement.bindLong(23, mailAccountEntity.isReadWelcomeMail() ? 1L : 0L);
        supportSQLiteStatement.bindLong(24, mailAccountEntity.getSafeSwitch());
        supportSQLiteStatement.bindLong(25, mailAccountEntity.getLongSwitch());
        // The last three numeric columns close the list; any further column would need a matching
        // name and placeholder in createQuery.
        supportSQLiteStatement.bindLong(26, mailAccountEntity.getLongRecord());
    }
}
