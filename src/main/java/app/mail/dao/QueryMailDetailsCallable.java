/*
 * Runs a mail query and turns each row into a MailDetailInfo that bundles the MailEntity with its
 * attachment and contract lists. All the work happens inside one database transaction, so the main
 * rows and the related rows are read from the same database state. The cursor is walked twice. The
 * first pass only gathers mailId keys into two LongSparseArray maps, then the dao's loaders are
 * handed those maps, and the second pass builds the entities and pairs each with its lists. The
 * cursor and the query are released on every exit path.
 */
package app.mail.dao;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.game.mail.room.entity.AttachmentEntity;
import com.game.mail.room.entity.ContractView;
import com.game.mail.room.entity.MailDetailInfo;
import com.game.mail.room.entity.MailEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * The untyped Callable returns an ArrayList of MailDetailInfo as Object, so callers must cast the
 * result.
 */
public final class QueryMailDetailsCallable implements Callable {
    public final MailDaoImpl dao;
    public final RoomSQLiteQuery query;

    public QueryMailDetailsCallable(MailDaoImpl mailDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = mailDaoImpl;
        this.query = roomSQLiteQuery;
    }

    @Override
    public Object call() {
        // The transaction begins before the query runs, so the cursor and both relation loads
        // share it. The endTransaction in the outer finally pairs with this call even when the
        // query throws.
        RoomDatabase db = this.dao.database;
        db.beginTransaction();
        try {
            Cursor cursorQuery = DBUtil.query(db, this.query, true, null);
            try {
                // Column positions are resolved by name once, outside the loops; a missing column
                // throws here rather than yielding wrong values later.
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
                // Both maps are keyed by mailId. Each id is added only once, so rows that repeat
                // an id share one list.
                LongSparseArray<ArrayList<AttachmentEntity>> attachmentsByMailId = new LongSparseArray<>();
                LongSparseArray<ArrayList<ContractView>> contractsByMailId = new LongSparseArray<>();
                // First pass: collect the mail ids whose relations must be loaded
                while (cursorQuery.moveToNext()) {
                    long attachmentKey = cursorQuery.getLong(columnIndexOrThrow);
                    if (attachmentsByMailId.get(attachmentKey) == null) {
                        attachmentsByMailId.put(attachmentKey, new ArrayList<>());
                    }
                    // The contract key is read from the same mailId column as the attachment key,
                    // so both maps end up with the same set of ids.
                    long contractKey = cursorQuery.getLong(columnIndexOrThrow);
                    if (contractsByMailId.get(contractKey) == null) {
                        contractsByMailId.put(contractKey, new ArrayList<>());
                    }
                }
                // Rewinds to before the first row so the second moveToNext loop starts again at
                // row 0; without it the loop would see no rows.
                cursorQuery.moveToPosition(-1);
                // The loaders run only after the first pass, so every id is already present. The
                // lists read back below are whatever these calls leave in the maps.
                this.dao.loadAttachments(attachmentsByMailId);
                this.dao.loadContracts(contractsByMailId);
                // Presized to the row count; an empty result returns an empty list, and the
                // transaction is still marked successful.
                ArrayList arrayList = new ArrayList(cursorQuery.getCount());
                while (cursorQuery.moveToNext()) {
                    MailEntity mailEntity = new MailEntity();
                    mailEntity.setMailId(cursorQuery.getLong(columnIndexOrThrow));
                    mailEntity.setUid(cursorQuery.getLong(columnIndexOrThrow2));
                    mailEntity.setSubject(cursorQuery.isNull(columnIndexOrThrow3) ? null : cursorQuery.getString(columnIndexOrThrow3));
                    mailEntity.setSentDate(cursorQuery.getLong(columnIndexOrThrow4));
                    mailEntity.setReceivedDate(cursorQuery.getLong(columnIndexOrThrow5));
                    // Integer flag columns become booleans by testing for non-zero, so 1 gives
                    // true and 0 gives false. Nullable text columns check isNull first and keep
                    // null.
                    mailEntity.setNeedReply(cursorQuery.getInt(columnIndexOrThrow6) != 0);
                    mailEntity.setReaded(cursorQuery.getInt(columnIndexOrThrow7) != 0);
                    mailEntity.setFavorite(cursorQuery.getInt(columnIndexOrThrow8) != 0);
                    mailEntity.setContainsAttachments(cursorQuery.getInt(columnIndexOrThrow9) != 0);
                    mailEntity.setMessageID(cursorQuery.isNull(columnIndexOrThrow10) ? null : cursorQuery.getString(columnIndexOrThrow10));
                    mailEntity.setMessageNum(cursorQuery.getInt(columnIndexOrThrow11));
                    mailEntity.setAccount(cursorQuery.isNull(columnIndexOrThrow12) ? null : cursorQuery.getString(columnIndexOrThrow12));
                    mailEntity.setFolderName(cursorQuery.isNull(columnIndexOrThrow13) ? null : cursorQuery.getString(columnIndexOrThrow13));
                    mailEntity.setFull(cursorQuery.getInt(columnIndexOrThrow14) != 0);
                    mailEntity.setContent(cursorQuery.isNull(columnIndexOrThrow15) ? null : cursorQuery.getString(columnIndexOrThrow15));
                    mailEntity.setAbstractStr(cursorQuery.isNull(columnIndexOrThrow16) ? null : cursorQuery.getString(columnIndexOrThrow16));
                    mailEntity.setJson(cursorQuery.isNull(columnIndexOrThrow17) ? null : cursorQuery.getString(columnIndexOrThrow17));
                    mailEntity.setDelayedOperation(cursorQuery.getInt(columnIndexOrThrow18));
                    mailEntity.setMailKey(cursorQuery.isNull(columnIndexOrThrow19) ? null : cursorQuery.getString(columnIndexOrThrow19));
                    mailEntity.setReply(cursorQuery.getInt(columnIndexOrThrow20) != 0);
                    mailEntity.setReplyAll(cursorQuery.getInt(columnIndexOrThrow21) != 0);
                    // A missing entry falls back to a fresh empty list, so setAttachments and
                    // setContracts never receive null.
                    ArrayList<AttachmentEntity> attachments = attachmentsByMailId.get(cursorQuery.getLong(columnIndexOrThrow));
                    if (attachments == null) {
                        attachments = new ArrayList<>();
                    }
                    ArrayList<ContractView> contracts = contractsByMailId.get(cursorQuery.getLong(columnIndexOrThrow));
                    if (contracts == null) {
                        contracts = new ArrayList<>();
                    }
                    MailDetailInfo mailDetailInfo = new MailDetailInfo();
                    mailDetailInfo.setMailEntity(mailEntity);
                    mailDetailInfo.setAttachments(attachments);
                    mailDetailInfo.setContracts(contracts);
                    arrayList.add(mailDetailInfo);
                }
                // Marked successful only after every row is built; if anything above throws,
                // endTransaction ends the transaction without this mark.
                db.setTransactionSuccessful();
                return arrayList;
            } finally {
                // Closing the cursor and releasing the query happen before endTransaction, because
                // this finally is nested inside the outer one.
                cursorQuery.close();
                this.query.release();
            }
        } finally {
            db.endTransaction();
        }
    }
}
