/*
 * Runs a mail query and maps each row to a plain MailEntity, without loading attachments or
 * contracts. Unlike the detail query, it opens no transaction, passes false to DBUtil.query and
 * reads the cursor in a single pass. Column positions are looked up by name first. Each row is
 * then copied field by field into a new entity that is added to the result list, and the cursor
 * and query are released in a finally block whatever happens.
 */
package app.mail.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.game.mail.room.entity.MailEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * The untyped Callable returns an ArrayList of MailEntity as Object, so callers must cast the
 * result.
 */
public final class QueryMailsCallable implements Callable {
    public final MailDaoImpl dao;
    public final RoomSQLiteQuery query;

    public QueryMailsCallable(MailDaoImpl mailDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = mailDaoImpl;
        this.query = roomSQLiteQuery;
    }

    @Override
    public Object call() {
        boolean z;
        boolean z2;
        // Executes the query directly on the dao's database; the cursor opened here must be closed
        // in the finally below.
        Cursor cursorQuery = DBUtil.query(this.dao.database, this.query, false, null);
        try {
            // Each lookup throws if the query does not return that column, so the selected columns
            // must include all 21 names.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "mailId");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "uid");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "subject");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "sentDate");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "receivedDate");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "needReply");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "isReaded");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "isFavorite");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "containsAttachments");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "messageID");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "messageNum");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "account");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "folderName");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "full");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "content");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "abstractStr");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "json");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "delayedOperation");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "mailKey");
            int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "isReply");
            int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "isReplyAll");
            // Capacity comes from the row count; zero rows return an empty list.
            ArrayList arrayList = new ArrayList(cursorQuery.getCount());
            while (cursorQuery.moveToNext()) {
                MailEntity mailEntity = new MailEntity();
                mailEntity.setMailId(cursorQuery.getLong(columnIndexOrThrow));
                mailEntity.setUid(cursorQuery.getLong(columnIndexOrThrow2));
                // Text columns that are SQL NULL are stored as null rather than calling getString.
                mailEntity.setSubject(cursorQuery.isNull(columnIndexOrThrow3) ? null : cursorQuery.getString(columnIndexOrThrow3));
                mailEntity.setSentDate(cursorQuery.getLong(columnIndexOrThrow4));
                mailEntity.setReceivedDate(cursorQuery.getLong(columnIndexOrThrow5));
                // Flag columns are stored as integers; any non-zero value, such as 1, reads as
                // true.
                mailEntity.setNeedReply(cursorQuery.getInt(columnIndexOrThrow6) != 0);
                mailEntity.setReaded(cursorQuery.getInt(columnIndexOrThrow7) != 0);
                mailEntity.setFavorite(cursorQuery.getInt(columnIndexOrThrow8) != 0);
                // Same non-zero test as the other flags, written out with the temporary z; z2
                // below does the same for full.
                if (cursorQuery.getInt(columnIndexOrThrow9) != 0) {
                    z = true;
                } else {
                    z = false;
                }
                mailEntity.setContainsAttachments(z);
                mailEntity.setMessageID(cursorQuery.isNull(columnIndexOrThrow10) ? null : cursorQuery.getString(columnIndexOrThrow10));
                mailEntity.setMessageNum(cursorQuery.getInt(columnIndexOrThrow11));
                mailEntity.setAccount(cursorQuery.isNull(columnIndexOrThrow12) ? null : cursorQuery.getString(columnIndexOrThrow12));
                mailEntity.setFolderName(cursorQuery.isNull(columnIndexOrThrow13) ? null : cursorQuery.getString(columnIndexOrThrow13));
                if (cursorQuery.getInt(columnIndexOrThrow14) != 0) {
                    z2 = true;
                } else {
                    z2 = false;
                }
                mailEntity.setFull(z2);
                mailEntity.setContent(cursorQuery.isNull(columnIndexOrThrow15) ? null : cursorQuery.getString(columnIndexOrThrow15));
                mailEntity.setAbstractStr(cursorQuery.isNull(columnIndexOrThrow16) ? null : cursorQuery.getString(columnIndexOrThrow16));
                mailEntity.setJson(cursorQuery.isNull(columnIndexOrThrow17) ? null : cursorQuery.getString(columnIndexOrThrow17));
                // delayedOperation is copied as a raw int, with no decoding here.
                mailEntity.setDelayedOperation(cursorQuery.getInt(columnIndexOrThrow18));
                mailEntity.setMailKey(cursorQuery.isNull(columnIndexOrThrow19) ? null : cursorQuery.getString(columnIndexOrThrow19));
                mailEntity.setReply(cursorQuery.getInt(columnIndexOrThrow20) != 0);
                mailEntity.setReplyAll(cursorQuery.getInt(columnIndexOrThrow21) != 0);
                arrayList.add(mailEntity);
            }
            // The list is returned from inside the try, so the finally still closes the cursor and
            // releases the query before the caller gets it.
            return arrayList;
        } finally {
            cursorQuery.close();
            // After release the RoomSQLiteQuery goes back to Room, so calling call a second time
            // would run a query that has already been released.
            this.query.release();
        }
    }
}
