/*
 * Stores Schedule objects in tblSchedule through Room. Writes take each field from the Schedule
 * getters, and reads set it with the setters. The constructor builds three write adapters and two
 * shared delete statements once, and the methods reuse them. The two list queries bind one string
 * argument and map rows the same way; they differ only in whether they compare that argument with
 * group_id or with id. deleteByAutomationId uses the group_id delete statement, so its argument is
 * compared with group_id.
 */
package app.dao;

import android.database.Cursor;

import com.torronex.bean.Schedule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;


/**
 * Maps Schedule objects to rows of tblSchedule. Every write method runs its statement between
 * __db.beginTransaction() and __db.endTransaction(). __db.setTransactionSuccessful() is reached only if the statement returns without throwing.
 */
public final class ScheduleDaoImpl implements ScheduleDao {
    /**
     * The database that the adapters are built against and whose transactions wrap each write.
     */
    private final RoomDatabase __db;

    /**
     * Writes whole rows with INSERT OR REPLACE. Both insert and insertAll use it.
     */
    private final EntityInsertionAdapter<Schedule> __insertionAdapterOfSchedule;

    /**
     * Removes one row chosen by the Schedule's id.
     */
    private final EntityDeletionOrUpdateAdapter<Schedule> __deletionAdapterOfSchedule;

    /**
     * Rewrites all five columns of the row with the same id. Used by update.
     */
    private final EntityDeletionOrUpdateAdapter<Schedule> __updateAdapterOfSchedule;

    /**
     * Reusable DELETE filtered by group_id. deleteByAutomationId is its only user.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByGroup;

    /**
     * Reusable DELETE with no filter. Used by deleteAll.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public ScheduleDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSchedule = new EntityInsertionAdapter<Schedule>(__db) {
            @Override
            public String createQuery() {
                // The five placeholders follow the column order. A row that clashes with a unique
                // constraint of the table is replaced rather than rejected.
                return "INSERT OR REPLACE INTO `tblSchedule` (`id`,`group_id`,`name`,`repeat_days`,`enable`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                    final Schedule value) {
                // Each string getter result has its own null branch, so a null value is stored as
                // SQL NULL.
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getId());
                }
                if (value.getGroupID() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getGroupID());
                }
                if (value.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getName());
                }
                // repeat_days is bound with bindLong from getRepeat() and read back with getInt.
                statement.bindLong(4, value.getRepeat());
                // enable is stored as 1 or 0, and the readers treat any non-zero value as true.
                final int _tmp = value.getEnable() ? 1 : 0;
                statement.bindLong(5, _tmp);
            }
        };
        this.__deletionAdapterOfSchedule = new EntityDeletionOrUpdateAdapter<Schedule>(__db) {
            @Override
            public String createQuery() {
                // A null id gives id = NULL, which matches no row, so nothing is deleted.
                return "DELETE FROM `tblSchedule` WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                    final Schedule value) {
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getId());
                }
            }
        };
        this.__updateAdapterOfSchedule = new EntityDeletionOrUpdateAdapter<Schedule>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT fails the statement on a constraint violation. The first and sixth
                // placeholders both take getId(), so the row is found and rewritten under the same
                // id. With no matching row, nothing changes.
                return "UPDATE OR ABORT `tblSchedule` SET `id` = ?,`group_id` = ?,`name` = ?,`repeat_days` = ?,`enable` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                    final Schedule value) {
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getId());
                }
                if (value.getGroupID() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getGroupID());
                }
                if (value.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getName());
                }
                statement.bindLong(4, value.getRepeat());
                final int _tmp = value.getEnable() ? 1 : 0;
                statement.bindLong(5, _tmp);
                // The sixth placeholder holds the WHERE id value.
                if (value.getId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getId());
                }
            }
        };
        this.__preparedStmtOfDeleteByGroup = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes every schedule that shares one group_id, however many there are.
                final String _query = "DELETE FROM tblSchedule WHERE group_id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Empties the whole table.
                final String _query = "DELETE FROM tblSchedule";
                return _query;
            }
        };
    }

    /**
     * Returns an empty list because the columns here are strings, an integer and a 0/1 boolean, so
     * no converter classes are needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void deleteAll() {
        // Room's guard against running this blocking call inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released in finally after it ends,
        // so it goes back for reuse even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public void insertAll(List<Schedule> schedules) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The whole list goes in one transaction, so an exception on any row rolls back the
            // rows written before it. If two schedules clash on a unique column, the later one
            // replaces the earlier.
            __insertionAdapterOfSchedule.insert(schedules);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<Schedule> getBySceneId(final String groupId) {
        // Returns every schedule whose group_id equals the argument; there may be several.
        final String _sql = "SELECT * FROM tblSchedule WHERE group_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null argument binds NULL, and group_id = NULL is never true. The result is then an
        // empty list, not the rows that have no group.
        if (groupId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, groupId);
        }
        __db.assertNotSuspendingTransaction();
        // false asks for no in-memory copy of the cursor, and null supplies no cancellation
        // signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Columns are found by name once. A missing column throws before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat_days");
            final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
            // The list is presized to the row count. No match gives an empty list.
            final List<Schedule> _result = new ArrayList<Schedule>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Schedule _item;
                _item = new Schedule();
                final String _tmpId;
                // The null checks turn SQL NULL into null before each setter is called.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                _item.setId(_tmpId);
                final String _tmpGroupID;
                if (_cursor.isNull(_cursorIndexOfGroupID)) {
                    _tmpGroupID = null;
                } else {
                    _tmpGroupID = _cursor.getString(_cursorIndexOfGroupID);
                }
                _item.setGroupID(_tmpGroupID);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _item.setName(_tmpName);
                _item.setRepeat(_cursor.getInt(_cursorIndexOfRepeat));
                final boolean _tmpEnable;
                // Any non-zero enable value reads as true.
                _tmpEnable = _cursor.getInt(_cursorIndexOfEnable) != 0;
                _item.setEnable(_tmpEnable);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before _statement.release(), on every exit path, including a failed
            // column lookup.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void update(Schedule schedule) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Binds all columns and runs the UPDATE. The changed-row count is ignored, so updating
            // a schedule that is not stored passes without error.
            __updateAdapterOfSchedule.handle(schedule);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public long insert(Schedule schedule) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The value is SQLite's rowid for the inserted row, not the string id, and -1 means no
            // row was inserted. Returning inside try still lets finally end, and so commit, the
            // transaction first.
            long _result = __insertionAdapterOfSchedule.insertAndReturnId(schedule);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(Schedule schedule) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Removes the row with this schedule's id; its other fields play no part.
            __deletionAdapterOfSchedule.handle(schedule);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<Schedule> getByAutomationId(final String automationId) {
        // Filters on the id column rather than group_id, yet the result still comes back as a
        // list. A null argument matches nothing.
        final String _sql = "SELECT * FROM tblSchedule WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (automationId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, automationId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat_days");
            final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
            final List<Schedule> _result = new ArrayList<Schedule>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Schedule _item;
                _item = new Schedule();
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                _item.setId(_tmpId);
                final String _tmpGroupID;
                if (_cursor.isNull(_cursorIndexOfGroupID)) {
                    _tmpGroupID = null;
                } else {
                    _tmpGroupID = _cursor.getString(_cursorIndexOfGroupID);
                }
                _item.setGroupID(_tmpGroupID);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _item.setName(_tmpName);
                _item.setRepeat(_cursor.getInt(_cursorIndexOfRepeat));
                final boolean _tmpEnable;
                _tmpEnable = _cursor.getInt(_cursorIndexOfEnable) != 0;
                _item.setEnable(_tmpEnable);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs on every exit, as in getBySceneId.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void deleteByAutomationId(String automationId) {
        __db.assertNotSuspendingTransaction();
        // This statement deletes WHERE group_id = ?, so the argument is compared with group_id,
        // not with the id column that getByAutomationId reads.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByGroup.acquire();
        int _argIndex = 1;
        // The argument is bound to the shared statement before the transaction opens. A null value
        // matches no row and deletes nothing.
        if (automationId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, automationId);
        }
        __db.beginTransaction();
        try {
            // The transaction is marked successful only after the delete returns. An exception
            // leaves it unmarked, and endTransaction rolls it back.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteByGroup.release(_stmt);
        }
    }
}
