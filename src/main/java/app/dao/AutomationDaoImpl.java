/*
 * Maps Automation objects to rows of the tblAutomation table and back through the Room library.
 * The constructor builds four reusable statements: an insert-or-replace adapter, an update
 * adapter, and two shared delete statements. Each write method wraps one statement in its own
 * transaction, and getAll reads the table ordered by the created column. Rows and objects carry
 * the same six values: the id, name and created strings, the rule and repeat-day integers, and the
 * enable flag stored as 1 or 0.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.torronex.bean.Automation;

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


public final class AutomationDaoImpl implements AutomationDao {
  private final RoomDatabase database;

  /**
   * Writes an Automation with INSERT OR REPLACE, so a row that breaks a uniqueness constraint on
   * insert is replaced rather than causing an error.
   */
  private final EntityInsertionAdapter<Automation> insertAdapter;

  /**
   * Rewrites every column of the row matched by the entity's id; bind must fill seven placeholders
   * in the order they appear in its query.
   */
  private final EntityDeletionOrUpdateAdapter<Automation> updateAdapter;

  /**
   * Shared statements are compiled once and reused through acquire and release, so each caller
   * must hand its statement back when done.
   */
  private final SharedSQLiteStatement deleteAllStatement;

  private final SharedSQLiteStatement deleteByIdStatement;

  public AutomationDaoImpl(RoomDatabase database) {
    this.database = database;
    insertAdapter = new EntityInsertionAdapter<Automation>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `tblAutomation` (`id`,`name`,`rule_number`,`enable`,`repeat_days`,`created`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Automation entity) {
        // A null id or name is written as SQL NULL because bindString cannot take null; created at
        // position 6 follows the same rule.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        statement.bindLong(3, entity.getRuleNumber());
        // The boolean enable flag has no SQL type of its own, so it is stored as the integer 1 for
        // true and 0 for false.
        final int _tmp = entity.getEnable() ? 1 : 0;
        statement.bindLong(4, _tmp);
        statement.bindLong(5, entity.getRepeatDays());
        if (entity.getCreated() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getCreated());
        }
      }
    };
    updateAdapter = new EntityDeletionOrUpdateAdapter<Automation>(database) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw and undo this statement. With a null id the
        // WHERE clause compares with NULL, which is never true, so no row changes.
        return "UPDATE OR ABORT `tblAutomation` SET `id` = ?,`name` = ?,`rule_number` = ?,`enable` = ?,`repeat_days` = ?,`created` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Automation entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        statement.bindLong(3, entity.getRuleNumber());
        final int _tmp = entity.getEnable() ? 1 : 0;
        statement.bindLong(4, _tmp);
        statement.bindLong(5, entity.getRepeatDays());
        if (entity.getCreated() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getCreated());
        }
        // Position 7 is the WHERE key. Position 1 sets id to the same value, so an update never
        // moves a row to another id.
        if (entity.getId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getId());
        }
      }
    };
    deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM tblAutomation";
      }
    };
    deleteByIdStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM tblAutomation WHERE id = ?";
      }
    };
  }

  @Override
  public void deleteAll() {
    // Checks that no suspending transaction is in progress before this blocking call touches the
    // database.
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    // Without setTransactionSuccessful, endTransaction rolls the work back, so an exception from
    // executeUpdateDelete leaves the table unchanged.
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // The statement goes back to the shared slot only after the transaction ends, whether or not
      // the delete succeeded.
      deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public void insertAll(List<Automation> automations) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The whole list is written in one transaction: if any row throws, none of the rows are
      // kept. An empty list commits with no change.
      insertAdapter.insert(automations);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteById(String id) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteByIdStatement.acquire();
    // A null id binds NULL, and `id = NULL` matches no row, so deleteById(null) deletes nothing.
    if (id == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, id);
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteByIdStatement.release(_stmt);
    }
  }

  @Override
  public void update(Automation automation) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // handle binds and runs the update for this one entity; the count of rows it changed is
      // discarded here.
      updateAdapter.handle(automation);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public long insert(Automation automation) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns the SQLite rowid of the row just written; for a replaced row this is the rowid of
      // the new row.
      long _result = insertAdapter.insertAndReturnId(automation);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<Automation> getAll() {
    // created is read as a string, so rows sort as text, and in SQLite NULL values come before all
    // others in ascending order.
    final String _sql = "SELECT * FROM tblAutomation ORDER BY created ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfRuleNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "rule_number");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfRepeatDays = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat_days");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      // The list is sized to the cursor's row count up front, so it does not grow while rows are
      // added.
      final List<Automation> _result = new ArrayList<Automation>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Automation _item;
        _item = new Automation();
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final int _tmpRuleNumber;
        _tmpRuleNumber = _cursor.getInt(_cursorIndexOfRuleNumber);
        _item.setRuleNumber(_tmpRuleNumber);
        final boolean _tmpEnable;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfEnable);
        // Any nonzero value reads as true, so a stored 2 comes back as enabled, and when written
        // again it is stored as 1.
        _tmpEnable = _tmp != 0;
        _item.setEnable(_tmpEnable);
        final int _tmpRepeatDays;
        _tmpRepeatDays = _cursor.getInt(_cursorIndexOfRepeatDays);
        _item.setRepeatDays(_tmpRepeatDays);
        final String _tmpCreated;
        if (_cursor.isNull(_cursorIndexOfCreated)) {
          _tmpCreated = null;
        } else {
          _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
        }
        _item.setCreated(_tmpCreated);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed because every column maps directly to a string, an int or a
    // boolean.
    return Collections.emptyList();
  }
}
