/*
 * A reusable Room statement that sets nickname on the AccountEntity row matching accountId; bind
 * nickname at 1 and accountId at 2.
 */
package app.mail.dao;

import androidx.room.SharedSQLiteStatement;

import com.game.mail.room.MailDatabase;

public final class UpdateAccountNicknameStatement extends SharedSQLiteStatement {
    public UpdateAccountNicknameStatement(MailDatabase mailDatabase) {
        super(mailDatabase);
    }

    @Override
    public String createQuery() {
        return "update AccountEntity set nickname=? where accountId = ?";
    }
}
