/*
 * Inserts one GoogleOrderEntity row holding a purchaseToken and a productId. Either value binds as
 * SQL NULL when the getter returns null.
 */
package app.mail.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.game.mail.room.MailDatabase;
import com.game.mail.room.entity.GoogleOrderEntity;

public final class GoogleOrderInsertAdapter extends EntityInsertionAdapter<GoogleOrderEntity> {
  public GoogleOrderInsertAdapter(MailDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    // OR IGNORE drops a row that would break a constraint, such as an existing key, without
    // raising an error.
    return "INSERT OR IGNORE INTO `GoogleOrderEntity` (`purchaseToken`,`productId`) VALUES (?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, GoogleOrderEntity value) {
    if (value.getPurchaseToken() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.getPurchaseToken());
    }
    if (value.getProductId() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getProductId());
    }
  }
}
