/*
 * A Room shared statement that sets an account row's avatarColor and avatarImage. The row is
 * matched by its account column, and the three placeholders are bound in that order.
 */
package app.mail.dao;

import androidx.room.SharedSQLiteStatement;

import com.game.mail.room.MailDatabase;

public final class AccountAvatarStatement extends SharedSQLiteStatement {
    public AccountAvatarStatement(MailDatabase mailDatabase) {
        super(mailDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "update AccountEntity set avatarColor=?,avatarImage=?  where account = ?";
    }
}
