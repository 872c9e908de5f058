/*
 * Inserts one StepEntity row holding a step timestamp, an insert timestamp and a step count, all
 * bound as longs.
 */
package app.mail.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.game.mail.room.MailDatabase;
import com.game.mail.room.entity.StepEntity;

public final class StepInsertAdapter extends EntityInsertionAdapter<StepEntity> {
  public StepInsertAdapter(MailDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    // Unlike the OR IGNORE inserts, OR ABORT raises an error on a constraint violation. nullif(?,
    // 0) turns a stepId of 0 into NULL.
    return "INSERT OR ABORT INTO `StepEntity` (`stepId`,`stepTimestamp`,`insertTimestamp`,`stepCount`) VALUES (nullif(?, 0),?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, StepEntity value) {
    stmt.bindLong(1, value.getStepId());
    stmt.bindLong(2, value.getStepTimestamp());
    stmt.bindLong(3, value.getInsertTimestamp());
    stmt.bindLong(4, value.getStepCount());
  }
}
