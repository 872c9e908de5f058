/*
 * Deletes a stored MailEntity by its key: Room compiles the DELETE once, and for each entity bind
 * puts its mailId into the single placeholder, so no other field affects which row goes.
 */
package app.mail.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.game.mail.room.MailDatabase;
import com.game.mail.room.entity.MailEntity;

public final class MailEntityDeletionAdapter extends EntityDeletionOrUpdateAdapter<MailEntity> {
    public MailEntityDeletionAdapter(MailDatabase mailDatabase) {
        super(mailDatabase);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `MailEntity` WHERE `mailId` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement supportSQLiteStatement, MailEntity mailEntity) {
        supportSQLiteStatement.bindLong(1, mailEntity.getMailId());
    }
}
