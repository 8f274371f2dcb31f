/*
 * Carries EffectStep objects to and from tblEffectStep over one RoomDatabase. The constructor
 * prepares one insertion adapter and two shared DELETE statements, one table-wide and one keyed by
 * effect_id, and the write methods acquire and release these around a transaction.
 * deleteByEffectId and getByEffectId select the steps of one effect by binding its id, and
 * getByEffectId maps each row back in ascending order. Every column of a step is nullable on both
 * the write and the read side, so absent fields are stored as NULL.
 */
package app.dao;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.torronex.bean.EffectStep;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room implementation of EffectStepDao: rows of tblEffectStep.
 */
public final class EffectStepDaoImpl implements EffectStepDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<EffectStep> __insertionAdapterOfEffectStep;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Parameterised DELETE; deleteByEffectId binds the effect id into its single placeholder on each
   * call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByEffectId;

  public EffectStepDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEffectStep = new EntityInsertionAdapter<EffectStep>(__db) {
      @Override
      public String createQuery() {
        // The ten placeholders follow this column order, and bind must fill them in the same
        // order.
        return "INSERT OR REPLACE INTO `tblEffectStep` (`id`,`effect_id`,`order`,`timestamp`,`light_mode`,`h`,`s`,`brightness`,`k_temp`,`change_type`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EffectStep value) {
        // Each absent field is bound as NULL explicitly, because the adapter reuses one statement
        // across the list and an unbound placeholder would carry over the previous step's value.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.effectID == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.effectID);
        }
        if (value.order == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.order);
        }
        if (value.timestamp == null) {
          stmt.bindNull(4);
        } else {
          // timestamp is written with bindLong but read back with getInt, so it is held as an int
          // once loaded.
          stmt.bindLong(4, value.timestamp);
        }
        if (value.lightMode == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.lightMode);
        }
        if (value.h == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.h);
        }
        if (value.s == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.s);
        }
        if (value.brightness == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.brightness);
        }
        if (value.kTemp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.kTemp);
        }
        if (value.changeType == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.changeType);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tblEffectStep";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByEffectId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tblEffectStep WHERE effect_id = ?";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertAll(final List<? extends EffectStep> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction covers the whole list, so a failure on any step rolls back all of them.
      __insertionAdapterOfEffectStep.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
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
  public void deleteByEffectId(final String effectId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByEffectId.acquire();
    // A null effectId binds NULL, and effect_id = NULL is never true in SQL, so nothing is
    // deleted.
    if (effectId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, effectId);
    }
    // The delete runs in its own transaction, and the statement is released in finally after
    // endTransaction whether or not it succeeded.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByEffectId.release(_stmt);
    }
  }

  @Override
  public List<EffectStep> getByEffectId(final String effectId) {
    // Rows with equal order values come back in no defined relative order, and SQLite sorts NULL
    // order values before all others.
    final String _sql = "SELECT * FROM tblEffectStep WHERE effect_id = ? ORDER BY `order` ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // As in deleteByEffectId, a null effectId matches no row, which gives an empty list.
    if (effectId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, effectId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are resolved by name once, so a column missing from the result throws before any
      // row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfEffectId = CursorUtil.getColumnIndexOrThrow(_cursor, "effect_id");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfLightMode = CursorUtil.getColumnIndexOrThrow(_cursor, "light_mode");
      final int _cursorIndexOfH = CursorUtil.getColumnIndexOrThrow(_cursor, "h");
      final int _cursorIndexOfS = CursorUtil.getColumnIndexOrThrow(_cursor, "s");
      final int _cursorIndexOfBrightness = CursorUtil.getColumnIndexOrThrow(_cursor, "brightness");
      final int _cursorIndexOfKTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "k_temp");
      final int _cursorIndexOfChangeType = CursorUtil.getColumnIndexOrThrow(_cursor, "change_type");
      final List<EffectStep> _result = new ArrayList<EffectStep>(_cursor.getCount());
      // Rows arrive already sorted, so steps stored with order 2, 0 and 1 are added here as 0, 1,
      // 2.
      while (_cursor.moveToNext()) {
        final EffectStep _item = new EffectStep();
        _item.id = (_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId));
        _item.effectID = (_cursor.isNull(_cursorIndexOfEffectId) ? null : _cursor.getString(_cursorIndexOfEffectId));
        _item.order = (_cursor.isNull(_cursorIndexOfOrder) ? null : _cursor.getInt(_cursorIndexOfOrder));
        _item.timestamp = (_cursor.isNull(_cursorIndexOfTimestamp) ? null : _cursor.getInt(_cursorIndexOfTimestamp));
        _item.lightMode = (_cursor.isNull(_cursorIndexOfLightMode) ? null : _cursor.getInt(_cursorIndexOfLightMode));
        _item.h = (_cursor.isNull(_cursorIndexOfH) ? null : _cursor.getInt(_cursorIndexOfH));
        _item.s = (_cursor.isNull(_cursorIndexOfS) ? null : _cursor.getInt(_cursorIndexOfS));
        _item.brightness = (_cursor.isNull(_cursorIndexOfBrightness) ? null : _cursor.getInt(_cursorIndexOfBrightness));
        _item.kTemp = (_cursor.isNull(_cursorIndexOfKTemp) ? null : _cursor.getInt(_cursorIndexOfKTemp));
        _item.changeType = (_cursor.isNull(_cursorIndexOfChangeType) ? null : _cursor.getInt(_cursorIndexOfChangeType));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the pooled query are both freed even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
