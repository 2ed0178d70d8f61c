/*
 * Implementation of WorkTagDao on a RoomDatabase. Inserts go through a prebuilt
 * EntityInsertionAdapter inside an explicit transaction. Each read acquires a pooled
 * RoomSQLiteQuery, binds its single argument, copies column 0 of every cursor row into a list, and
 * then closes the cursor and releases the statement. Both reads and the insert first assert that
 * no suspending transaction is open on the database.
 */
package app.work.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class WorkTagDao_Impl implements WorkTagDao {
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<WorkTag> __insertionAdapterOfWorkTag;

    public WorkTagDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // The adapter's statement uses INSERT OR IGNORE, so inserting an existing (tag,
        // work_spec_id) pair leaves the stored row unchanged and raises no error.
        this.__insertionAdapterOfWorkTag = new EntityInsertionAdapter<WorkTag>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `WorkTag` (`tag`,`work_spec_id`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, WorkTag value) {
                // Fields arrive bound by position: 1 is tag and 2 is work_spec_id. A null value is
                // bound as SQL NULL instead of throwing here.
                if (value.tag == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.tag);
                }
                if (value.workSpecId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.workSpecId);
                }
            }
        };
    }

    @Override
    public void insertWorkTag(final WorkTag workTag) {
        __db.assertNotSuspendingTransaction();
        // The insert commits only after setTransactionSuccessful. If insert throws, endTransaction
        // in finally ends the transaction without marking it successful, so the row is not
        // committed.
        __db.beginTransaction();
        try {
            __insertionAdapterOfWorkTag.insert(workTag);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<String> getWorkSpecIdsForTag(final String tag) {
        final String _sql = "SELECT work_spec_id FROM worktag WHERE tag=?";
        // The second argument is the number of bind slots, which must match the single ? in the
        // SQL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (tag == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, tag);
        }
        __db.assertNotSuspendingTransaction();
        // false means the cursor is not copied into memory, and null means no cancellation signal
        // is passed.
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            // The cursor count is used only as the list's starting capacity. An empty match
            // returns an empty list, never null.
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(_cursor.getString(0));
            }
            return _result;
        } finally {
            // The cursor is closed before the statement goes back to the pool, on both normal
            // return and exception.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<String> getTagsForWorkSpecId(final String id) {
        // DISTINCT collapses repeated tags.
        final String _sql = "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(_cursor.getString(0));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
