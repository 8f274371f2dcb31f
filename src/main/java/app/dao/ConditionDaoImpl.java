/*
 * Stores and reads Condition rows in the tblCondition table through Room. The constructor builds
 * the SQL adapters and shared statements once, all tied to the same database. Each public method
 * then borrows one of them and runs it inside a transaction that commits only if
 * setTransactionSuccessful is reached, then gives it back. Writes bind every String field by
 * position, turning Java null into SQL NULL, and reads map each cursor row into a new Condition
 * with the same null handling. Bulk reads and deletes select rows by schedule_id alone, while
 * single-row updates select by the pair schedule_id and operator.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.torronex.bean.Condition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;


@SuppressWarnings({"unchecked", "deprecation"})
public final class ConditionDaoImpl implements ConditionDao {
  // Database that every adapter and statement below is tied to; it also supplies the begin,
  // mark-successful and end transaction calls each method wraps its work in.
  private final RoomDatabase database;

  // On a conflict with an existing key, SQLite's OR REPLACE removes the old row and writes the new
  // one instead of failing.
  private final EntityInsertionAdapter<Condition> insertionAdapter;

  // Matches one row by the schedule_id and operator pair taken from the passed entity.
  private final EntityDeletionOrUpdateAdapter<Condition> deletionAdapter;

  // Rewrites all seven columns of the row whose schedule_id and operator equal the entity's own
  // values.
  private final EntityDeletionOrUpdateAdapter<Condition> updateAdapter;

  private final SharedSQLiteStatement deleteByScheduleIdStatement;

  private final SharedSQLiteStatement deleteAllStatement;

  public ConditionDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<Condition>(database) {
      @Override
      public String createQuery() {
        // Seven placeholders, filled by bind in the same column order 1 to 7; the column list here
        // and the indexes in bind must stay in step.
        return "INSERT OR REPLACE INTO `tblCondition` (`schedule_id`,`operator`,`description`,`left_side`,`right_side`,`value`,`extra_properties`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Condition entity) {
        // Null fields are bound as SQL NULL instead of going to bindString, which rejects null on
        // Android.
        if (entity.schedule_id == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.schedule_id);
        }
        if (entity.operator == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.operator);
        }
        if (entity.description == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.description);
        }
        if (entity.leftSide == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.leftSide);
        }
        if (entity.rightSide == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.rightSide);
        }
        if (entity.value == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.value);
        }
        if (entity.extra_properties == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.extra_properties);
        }
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<Condition>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `tblCondition` WHERE `schedule_id` = ? AND `operator` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Condition entity) {
        if (entity.schedule_id == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.schedule_id);
        }
        if (entity.operator == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.operator);
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<Condition>(database) {
      @Override
      public String createQuery() {
        // Placeholders 8 and 9 take the key from the same entity as placeholders 1 and 2, so an
        // update never moves a row to a new key. For schedule_id s1 and operator gt, it sets
        // schedule_id to s1 where schedule_id is s1 and operator is gt. With OR ABORT, a
        // constraint conflict throws, and the caller's transaction then rolls back.
        return "UPDATE OR ABORT `tblCondition` SET `schedule_id` = ?,`operator` = ?,`description` = ?,`left_side` = ?,`right_side` = ?,`value` = ?,`extra_properties` = ? WHERE `schedule_id` = ? AND `operator` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Condition entity) {
        if (entity.schedule_id == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.schedule_id);
        }
        if (entity.operator == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.operator);
        }
        if (entity.description == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.description);
        }
        if (entity.leftSide == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.leftSide);
        }
        if (entity.rightSide == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.rightSide);
        }
        if (entity.value == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.value);
        }
        if (entity.extra_properties == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.extra_properties);
        }
        // A null key binds NULL, and since NULL = NULL is not true in SQL, the update then matches
        // no row.
        if (entity.schedule_id == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.schedule_id);
        }
        if (entity.operator == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.operator);
        }
      }
    };
    this.deleteByScheduleIdStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM tblCondition WHERE schedule_id =?";
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM tblCondition";
      }
    };
  }

  // Lists the type converters this DAO needs; it needs none, since every column maps directly to a
  // String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteAll() {
    // Throws if called from inside a suspending Room transaction, where this blocking call must
    // not run.
    this.database.assertNotSuspendingTransaction();
    // Borrows the single shared compiled statement; the finally block hands it back so the next
    // caller can reuse it.
    final SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // Reached only when the delete succeeded; if it throws, endTransaction rolls everything back
      // because the transaction was never marked successful.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      this.deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public void insertAll(List<? extends Condition> conditions) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Inserts one row per list element. Because all of them run in one transaction, a failure
      // partway through leaves none of the list written. An empty list writes nothing and still
      // commits.
      this.insertionAdapter.insert(conditions);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<Condition> getByAutomationId(String automationId) {
    final String _sql = "SELECT * FROM tblCondition WHERE schedule_id =?";
    // Borrows a pooled query object with one bind slot; the release in finally returns it to the
    // pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null id binds NULL, and schedule_id = NULL matches no row, so the result is then an empty
    // list.
    if (automationId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, automationId);
    }
    database.assertNotSuspendingTransaction();
    // false asks for the live cursor rather than an in-memory copy, and null passes no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop; a missing column throws
      // rather than reading the wrong field.
      final int _cursorIndexOfScheduleId = CursorUtil.getColumnIndexOrThrow(_cursor, "schedule_id");
      final int _cursorIndexOfOperator = CursorUtil.getColumnIndexOrThrow(_cursor, "operator");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfLeftSide = CursorUtil.getColumnIndexOrThrow(_cursor, "left_side");
      final int _cursorIndexOfRightSide = CursorUtil.getColumnIndexOrThrow(_cursor, "right_side");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfExtraProperties = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_properties");
      // Presized to the row count. With no matching rows the loop never runs and an empty list,
      // not null, is returned.
      final List<Condition> _result = new ArrayList<Condition>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Condition _item;
        _item = new Condition();
        if (_cursor.isNull(_cursorIndexOfScheduleId)) {
          _item.schedule_id = null;
        } else {
          _item.schedule_id = _cursor.getString(_cursorIndexOfScheduleId);
        }
        if (_cursor.isNull(_cursorIndexOfOperator)) {
          _item.operator = null;
        } else {
          _item.operator = _cursor.getString(_cursorIndexOfOperator);
        }
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _item.description = null;
        } else {
          _item.description = _cursor.getString(_cursorIndexOfDescription);
        }
        if (_cursor.isNull(_cursorIndexOfLeftSide)) {
          _item.leftSide = null;
        } else {
          _item.leftSide = _cursor.getString(_cursorIndexOfLeftSide);
        }
        if (_cursor.isNull(_cursorIndexOfRightSide)) {
          _item.rightSide = null;
        } else {
          _item.rightSide = _cursor.getString(_cursorIndexOfRightSide);
        }
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _item.value = null;
        } else {
          _item.value = _cursor.getString(_cursorIndexOfValue);
        }
        if (_cursor.isNull(_cursorIndexOfExtraProperties)) {
          _item.extra_properties = null;
        } else {
          _item.extra_properties = _cursor.getString(_cursorIndexOfExtraProperties);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and returns the query object whether the mapping finished or threw.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteByAutomationId(String automationId) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.deleteByScheduleIdStatement.acquire();
    // As in getByAutomationId, a null id binds NULL, so nothing is deleted and no error is raised.
    if (automationId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, automationId);
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      this.deleteByScheduleIdStatement.release(_stmt);
    }
  }

  @Override
  public void update(Condition condition) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The changed-row count that handle returns is ignored, so an update that matches no row
      // completes without error.
      this.updateAdapter.handle(condition);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
