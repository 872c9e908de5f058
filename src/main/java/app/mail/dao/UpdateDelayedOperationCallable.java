/*
 * Sets delayedOperation on a batch of mails with a single statement. The SQL is built with one
 * placeholder per id, then compiled and bound, and executed inside a transaction. call returns the
 * number of rows changed as an Integer.
 */
package app.mail.dao;

import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;
import java.util.concurrent.Callable;

public final class UpdateDelayedOperationCallable implements Callable {
    public final MailDaoImpl dao;
    public final List mailIds;
    public final int delayedOperation;

    public UpdateDelayedOperationCallable(MailDaoImpl mailDaoImpl, List arrayList, int i) {
        this.dao = mailDaoImpl;
        this.mailIds = arrayList;
        this.delayedOperation = i;
    }

    @Override
    public Object call() {
        StringBuilder sbNewStringBuilder = StringUtil.newStringBuilder();
        sbNewStringBuilder.append("update MailEntity set delayedOperation=");
        sbNewStringBuilder.append("?");
        sbNewStringBuilder.append(" where mailId in(");
        // For three ids the text becomes update MailEntity set delayedOperation=? where mailId
        // in(?,?,?), so the ids fill indices 2 to 4.
        StringUtil.appendPlaceholders(sbNewStringBuilder, this.mailIds.size());
        sbNewStringBuilder.append(")");
        SupportSQLiteStatement supportSQLiteStatementCompileStatement = this.dao.database.compileStatement(sbNewStringBuilder.toString());
        supportSQLiteStatementCompileStatement.bindLong(1, this.delayedOperation);
        // Index 1 holds delayedOperation, so ids start at 2. A null id is bound as NULL and
        // matches no row.
        int i = 2;
        for (Long l : (List<Long>) this.mailIds) {
            if (l == null) {
                supportSQLiteStatementCompileStatement.bindNull(i);
            } else {
                supportSQLiteStatementCompileStatement.bindLong(i, l.longValue());
            }
            i++;
        }
        // The statement is compiled and bound before the transaction starts; only the execution
        // runs inside it.
        this.dao.database.beginTransaction();
        try {
            Integer numValueOf = Integer.valueOf(supportSQLiteStatementCompileStatement.executeUpdateDelete());
            this.dao.database.setTransactionSuccessful();
            return numValueOf;
        } finally {
            this.dao.database.endTransaction();
        }
    }
}
