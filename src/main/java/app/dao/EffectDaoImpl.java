/*
 * Reads and writes Effect objects in tblEffect through Room. For writes, each field is bound to a
 * column by position; queries read each field back by column name. The constructor builds three
 * write adapters and one shared delete statement once, and each write method runs its statement in
 * its own transaction, marked successful only after the statement returns. The two list queries
 * use the same row-mapping steps and differ only in whether they keep rows whose is_default is 0
 * or 1. Each DAO method except the static converter list first checks that it is not running
 * inside a suspending transaction.
 */
package app.dao;

import android.database.Cursor;

import com.torronex.bean.Effect;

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


public final class EffectDaoImpl implements EffectDao {
    /**
     * The database that every adapter and query here is built against; its transaction calls wrap
     * each write.
     */
    private final RoomDatabase __db;

    /**
     * Writes whole Effect rows with INSERT OR REPLACE. Both insert and insertAll use it.
     */
    private final EntityInsertionAdapter<Effect> __insertionAdapterOfEffect;

    /**
     * Removes a row chosen by id alone; the other fields of the Effect passed in play no part.
     */
    private final EntityDeletionOrUpdateAdapter<Effect> __deletionAdapterOfEffect;

    /**
     * Rewrites every column of the row whose id matches. Used by update.
     */
    private final EntityDeletionOrUpdateAdapter<Effect> __updateAdapterOfEffect;

    /**
     * One reusable compiled statement that empties tblEffect, used by deleteAll.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public EffectDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfEffect = new EntityInsertionAdapter<Effect>(__db) {
            @Override
            public String createQuery() {
                // If a row breaks a uniqueness constraint of the table, OR REPLACE removes the
                // existing row and writes the new one instead of failing. The ten placeholders
                // follow the column list, so the bind indices below must keep this order.
                return "INSERT OR REPLACE INTO `tblEffect` (`id`,`name`,`image_url`,`average_r_consumption_rate`,`average_g_consumption_rate`,`average_b_consumption_rate`,`average_w_consumption_rate`,`average_y_consumption_rate`,`average_cy_consumption_rate`,`is_default`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                    final Effect value) {
                // Placeholders are 1-based. Each nullable string field has its own bindNull
                // branch, so a null reference is stored as SQL NULL.
                if (value.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.id);
                }
                if (value.name == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.name);
                }
                // The icon field is stored in the image_url column, and the queries map that
                // column back to icon.
                if (value.icon == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.icon);
                }
                // The six rate fields are bound with bindDouble, and the queries read them back
                // with getFloat.
                statement.bindDouble(4, value.averageRConsumptionRate);
                statement.bindDouble(5, value.averageGConsumptionRate);
                statement.bindDouble(6, value.averageBConsumptionRate);
                statement.bindDouble(7, value.averageWConsumptionRate);
                statement.bindDouble(8, value.averageYConsumptionRate);
                statement.bindDouble(9, value.averageCYConsumptionRate);
                // The boolean is stored as 1 for true and 0 for false, the two values the list
                // queries filter on.
                final int _tmp = value.isDefault ? 1 : 0;
                statement.bindLong(10, _tmp);
            }
        };
        this.__deletionAdapterOfEffect = new EntityDeletionOrUpdateAdapter<Effect>(__db) {
            @Override
            public String createQuery() {
                // With a null id, the test id = NULL is never true in SQL, so nothing is deleted.
                return "DELETE FROM `tblEffect` WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                    final Effect value) {
                if (value.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.id);
                }
            }
        };
        this.__updateAdapterOfEffect = new EntityDeletionOrUpdateAdapter<Effect>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation fail the statement with an error instead
                // of changing the row. Index 1 sets id to the object's own id and index 11 finds
                // the row by that same id, so the key stays the same. An Effect with no matching
                // row updates nothing.
                return "UPDATE OR ABORT `tblEffect` SET `id` = ?,`name` = ?,`image_url` = ?,`average_r_consumption_rate` = ?,`average_g_consumption_rate` = ?,`average_b_consumption_rate` = ?,`average_w_consumption_rate` = ?,`average_y_consumption_rate` = ?,`average_cy_consumption_rate` = ?,`is_default` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                    final Effect value) {
                if (value.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.id);
                }
                if (value.name == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.name);
                }
                if (value.icon == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.icon);
                }
                statement.bindDouble(4, value.averageRConsumptionRate);
                statement.bindDouble(5, value.averageGConsumptionRate);
                statement.bindDouble(6, value.averageBConsumptionRate);
                statement.bindDouble(7, value.averageWConsumptionRate);
                statement.bindDouble(8, value.averageYConsumptionRate);
                statement.bindDouble(9, value.averageCYConsumptionRate);
                final int _tmp = value.isDefault ? 1 : 0;
                statement.bindLong(10, _tmp);
                // The eleventh placeholder is the WHERE value and reuses value.id. A null id
                // matches no row.
                if (value.id == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.id);
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // With no WHERE clause, every row of tblEffect is removed.
                final String _query = "DELETE FROM tblEffect";
                return _query;
            }
        };
    }

    /**
     * Returns an empty list because these bindings use only strings, doubles and a 0/1 integer, so
     * no converter classes are required.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void deleteAll() {
        // Room's check that this blocking call is not made from inside a suspending transaction.
        // It runs before any statement work.
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released in finally after
        // endTransaction, so it goes back for reuse even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // If this throws, setTransactionSuccessful is skipped and endTransaction rolls the
            // delete back.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public void insertAll(List<? extends Effect> data) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The whole list goes in one transaction, so an exception on any row discards the rows
            // written before it. If two entries clash on a unique column, only the later one is
            // kept. An empty list writes nothing.
            __insertionAdapterOfEffect.insert(data);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(Effect effect) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle binds the object and runs the UPDATE. The changed-row count it returns is
            // discarded, so updating an Effect that is not stored raises no error.
            __updateAdapterOfEffect.handle(effect);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<Effect> getAllGlobal() {
        // Keeps only rows whose is_default is 0. No arguments are bound, hence the 0 passed to
        // acquire.
        final String _sql = "SELECT * FROM tblEffect WHERE is_default == 0";
        // Takes a pooled query object sized for zero bind arguments. release in finally returns it
        // to the pool, and it must not be used after that.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // false asks for the cursor as it is rather than an in-memory copy, and null passes no
        // cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow
            // throws if the result lacks a column, and that exception still passes through the
            // finally block.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
            final int _cursorIndexOfAverageRConsumptionRate = CursorUtil.getColumnIndexOrThrow(_cursor, "average_r_consumption_rate");
            final int _cursorIndexOfAverageGConsumptionRate = CursorUtil.getColumnIndexOrThrow(_cursor, "average_g_consumption_rate");
            final int _cursorIndexOfAverageBConsumptionRate = CursorUtil.getColumnIndexOrThrow(_cursor, "average_b_consumption_rate");
            final int _cursorIndexOfAverageWConsumptionRate = CursorUtil.getColumnIndexOrThrow(_cursor, "average_w_consumption_rate");
            final int _cursorIndexOfAverageYConsumptionRate = CursorUtil.getColumnIndexOrThrow(_cursor, "average_y_consumption_rate");
            final int _cursorIndexOfAverageCYConsumptionRate = CursorUtil.getColumnIndexOrThrow(_cursor, "average_cy_consumption_rate");
            final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
            // The list is presized to the row count. An empty result gives an empty list, not
            // null.
            final List<Effect> _result = new ArrayList<Effect>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Effect _item;
                _item = new Effect();
                // Each string column is tested with isNull first, so SQL NULL becomes a Java null
                // instead of going through getString.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _item.id = null;
                } else {
                    _item.id = _cursor.getString(_cursorIndexOfId);
                }
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _item.name = null;
                } else {
                    _item.name = _cursor.getString(_cursorIndexOfName);
                }
                if (_cursor.isNull(_cursorIndexOfIcon)) {
                    _item.icon = null;
                } else {
                    _item.icon = _cursor.getString(_cursorIndexOfIcon);
                }
                // getFloat narrows the stored value, so each rate comes back at float precision.
                _item.averageRConsumptionRate = _cursor.getFloat(_cursorIndexOfAverageRConsumptionRate);
                _item.averageGConsumptionRate = _cursor.getFloat(_cursorIndexOfAverageGConsumptionRate);
                _item.averageBConsumptionRate = _cursor.getFloat(_cursorIndexOfAverageBConsumptionRate);
                _item.averageWConsumptionRate = _cursor.getFloat(_cursorIndexOfAverageWConsumptionRate);
                _item.averageYConsumptionRate = _cursor.getFloat(_cursorIndexOfAverageYConsumptionRate);
                _item.averageCYConsumptionRate = _cursor.getFloat(_cursorIndexOfAverageCYConsumptionRate);
                final boolean _tmpIsDefault;
                // Any non-zero stored value reads as true. Under this query's filter the rows read
                // here hold 0, so the field is set to false.
                _tmpIsDefault = _cursor.getInt(_cursorIndexOfIsDefault) != 0;
                _item.isDefault = _tmpIsDefault;
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before _statement.release() on every exit, including exceptions
            // inside the loop.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Effect> getAllLocal() {
        // Uses the same mapping as getAllGlobal but keeps rows whose is_default is 1. A row
        // holding any other value, such as 2, is returned by neither query.
        final String _sql = "SELECT * FROM tblEffect WHERE is_default == 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
            final int _cursorIndexOfAverageRConsumptionRate = CursorUtil.getColumnIndexOrThrow(_cursor, "average_r_consumption_rate");
            final int _cursorIndexOfAverageGConsumptionRate = CursorUtil.getColumnIndexOrThrow(_cursor, "average_g_consumption_rate");
            final int _cursorIndexOfAverageBConsumptionRate = CursorUtil.getColumnIndexOrThrow(_cursor, "average_b_consumption_rate");
            final int _cursorIndexOfAverageWConsumptionRate = CursorUtil.getColumnIndexOrThrow(_cursor, "average_w_consumption_rate");
            final int _cursorIndexOfAverageYConsumptionRate = CursorUtil.getColumnIndexOrThrow(_cursor, "average_y_consumption_rate");
            final int _cursorIndexOfAverageCYConsumptionRate = CursorUtil.getColumnIndexOrThrow(_cursor, "average_cy_consumption_rate");
            final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
            final List<Effect> _result = new ArrayList<Effect>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Effect _item;
                _item = new Effect();
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _item.id = null;
                } else {
                    _item.id = _cursor.getString(_cursorIndexOfId);
                }
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _item.name = null;
                } else {
                    _item.name = _cursor.getString(_cursorIndexOfName);
                }
                if (_cursor.isNull(_cursorIndexOfIcon)) {
                    _item.icon = null;
                } else {
                    _item.icon = _cursor.getString(_cursorIndexOfIcon);
                }
                _item.averageRConsumptionRate = _cursor.getFloat(_cursorIndexOfAverageRConsumptionRate);
                _item.averageGConsumptionRate = _cursor.getFloat(_cursorIndexOfAverageGConsumptionRate);
                _item.averageBConsumptionRate = _cursor.getFloat(_cursorIndexOfAverageBConsumptionRate);
                _item.averageWConsumptionRate = _cursor.getFloat(_cursorIndexOfAverageWConsumptionRate);
                _item.averageYConsumptionRate = _cursor.getFloat(_cursorIndexOfAverageYConsumptionRate);
                _item.averageCYConsumptionRate = _cursor.getFloat(_cursorIndexOfAverageCYConsumptionRate);
                final boolean _tmpIsDefault;
                // The rows selected here hold 1, so isDefault comes out true.
                _tmpIsDefault = _cursor.getInt(_cursorIndexOfIsDefault) != 0;
                _item.isDefault = _tmpIsDefault;
                _result.add(_item);
            }
            return _result;
        } finally {
            // As in getAllGlobal, the cursor is closed and the pooled query released even if the
            // mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void delete(Effect effect) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Deletes by id only. The removed-row count is discarded, so deleting an Effect that
            // is not in the table raises no error.
            __deletionAdapterOfEffect.handle(effect);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public long insert(Effect effect) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The value is SQLite's rowid for the written row, not the string id. Android's
            // executeInsert reports -1 when no row was inserted.
            long _result = __insertionAdapterOfEffect.insertAndReturnId(effect);
            __db.setTransactionSuccessful();
            // Returning from inside try still runs endTransaction in finally, so the insert is
            // committed before the caller gets the value.
            return _result;
        } finally {
            __db.endTransaction();
        }
    }
}
