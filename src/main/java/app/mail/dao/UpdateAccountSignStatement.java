/*
 * A reusable Room statement updating sign and changeSign for one accountId; bind sign at 1,
 * changeSign at 2 and accountId at 3.
 */
package app.mail.dao;

import androidx.room.SharedSQLiteStatement;

import com.game.mail.room.MailDatabase;

public final class UpdateAccountSignStatement extends SharedSQLiteStatement {
    public UpdateAccountSignStatement(MailDatabase mailDatabase) {
        super(mailDatabase);
    }

    @Override
    public String createQuery() {
        return "update AccountEntity set sign=?,changeSign=? where accountId = ?";
    }
}
