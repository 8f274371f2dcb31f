/*
 * Stores and reads automation condition rows in the tblAutomationCondition SQLite table through
 * Room, mapping nine text columns to and from an AutomationCondition bean. The constructor builds
 * the statement objects once. Each write method then runs its statement inside a Room transaction
 * that commits only if the statement returns normally. The read method walks a cursor into a new
 * list. Rows are grouped by rule_id: getByAutomationId reads one such group and
 * deleteByAutomationId removes it, while insertAll and deleteAll work on any number of rows. Every
 * public method except getRequiredConverters asserts it is off the main thread before touching the
 * database.
 */
package app.dao;

import android.database.Cursor;

import com.torronex.bean.AutomationCondition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class AutomationConditionDaoImpl implements AutomationConditionDao {
  /**
   * Database that every statement below is compiled against and every transaction is opened on;
   * shared by all the adapters and statements built in the constructor.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole beans with INSERT OR REPLACE, so a condition that collides with a stored row on a
   * key overwrites that row instead of failing the insert.
   */
  private final EntityInsertionAdapter<AutomationCondition> __insertionAdapterOfAutomationCondition;

  private final EntityDeletionOrUpdateAdapter<AutomationCondition> __updateAdapterOfAutomationCondition;

  /**
   * Reusable DELETE keyed by rule_id; each acquire must be paired with a release so the cached
   * statement can be handed out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByAutomationId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public AutomationConditionDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAutomationCondition = new EntityInsertionAdapter<AutomationCondition>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indices used in bind below: id is 1, rule_id 2, and
        // so on through device_id at 9. A new column must be added to both places in the same
        // position.
        return "INSERT OR REPLACE INTO `tblAutomationCondition` (`id`,`rule_id`,`operator`,`description`,`left_side`,`right_side`,`value`,`extra_properties`,`device_id`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AutomationCondition value) {
        // Every getter is checked first, so a null field is written as SQL NULL rather than being
        // passed to bindString.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getRuleID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRuleID());
        }
        if (value.getOperators() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOperators());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        if (value.getLeftSide() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLeftSide());
        }
        if (value.getRightSide() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRightSide());
        }
        if (value.getValue() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getValue());
        }
        if (value.getExtraProperties() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getExtraProperties());
        }
        if (value.getDeviceID() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDeviceID());
        }
      }
    };
    this.__updateAdapterOfAutomationCondition = new EntityDeletionOrUpdateAdapter<AutomationCondition>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `tblAutomationCondition` SET `id` = ?,`rule_id` = ?,`operator` = ?,`description` = ?,`left_side` = ?,`right_side` = ?,`value` = ?,`extra_properties` = ?,`device_id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AutomationCondition value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getRuleID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRuleID());
        }
        if (value.getOperators() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOperators());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        if (value.getLeftSide() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLeftSide());
        }
        if (value.getRightSide() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRightSide());
        }
        if (value.getValue() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getValue());
        }
        if (value.getExtraProperties() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getExtraProperties());
        }
        if (value.getDeviceID() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDeviceID());
        }
        // WHERE `id` = ?
        if (value.getId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteByAutomationId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tblAutomationCondition WHERE rule_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tblAutomationCondition";
        return _query;
      }
    };
  }

  /**
   * No type converters are needed because every column of this table maps to a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertAll(final List<AutomationCondition> becs) {
    // Room throws here when called on the main thread, unless the database was built to allow
    // main-thread queries.
    __db.assertNotMainThread();
    // One transaction covers the whole list. If the third of five rows throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back the first two as well.
    __db.beginTransaction();
    try {
      // Binds and executes the insert once per element, in list order, so two elements that
      // collide on a key leave only the later one. An empty list runs no statement and commits an
      // empty transaction.
      __insertionAdapterOfAutomationCondition.insert(becs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotMainThread();
    // The shared statement is acquired before the transaction begins and released in the finally
    // block after it ends, so it returns to the cache even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // No WHERE clause, so every condition of every rule is removed; the affected-row count that
      // executeUpdateDelete returns is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<AutomationCondition> getByAutomationId(String id) {
    // The match uses =, so a null id binds NULL and yields an empty list, because rule_id = NULL
    // is never true in SQL.
    final String _sql = "SELECT * FROM tblAutomationCondition WHERE rule_id = ?";
    // Takes a pooled query object sized for one argument; it goes back to the pool through release
    // in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotMainThread();
    // false asks for the cursor without first copying it into memory, and null passes no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow fails
      // at once if the result lacks any of the nine columns.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRuleID = CursorUtil.getColumnIndexOrThrow(_cursor, "rule_id");
      final int _cursorIndexOfOperators = CursorUtil.getColumnIndexOrThrow(_cursor, "operator");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfLeftSide = CursorUtil.getColumnIndexOrThrow(_cursor, "left_side");
      final int _cursorIndexOfRightSide = CursorUtil.getColumnIndexOrThrow(_cursor, "right_side");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfExtraProperties = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_properties");
      final int _cursorIndexOfDeviceID = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      // Sized from the row count so the list never has to grow; a rule with no conditions yields
      // an empty list, never null.
      final List<AutomationCondition> _result = new ArrayList<AutomationCondition>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AutomationCondition _item;
        _item = new AutomationCondition();
        final String _tmpId;
        // Each column becomes null when it holds SQL NULL and a string otherwise, and the result
        // goes to the matching setter; the same pattern repeats for all nine columns.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpRuleID;
        if (_cursor.isNull(_cursorIndexOfRuleID)) {
          _tmpRuleID = null;
        } else {
          _tmpRuleID = _cursor.getString(_cursorIndexOfRuleID);
        }
        _item.setRuleID(_tmpRuleID);
        final String _tmpOperators;
        if (_cursor.isNull(_cursorIndexOfOperators)) {
          _tmpOperators = null;
        } else {
          _tmpOperators = _cursor.getString(_cursorIndexOfOperators);
        }
        _item.setOperators(_tmpOperators);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        final String _tmpLeftSide;
        if (_cursor.isNull(_cursorIndexOfLeftSide)) {
          _tmpLeftSide = null;
        } else {
          _tmpLeftSide = _cursor.getString(_cursorIndexOfLeftSide);
        }
        _item.setLeftSide(_tmpLeftSide);
        final String _tmpRightSide;
        if (_cursor.isNull(_cursorIndexOfRightSide)) {
          _tmpRightSide = null;
        } else {
          _tmpRightSide = _cursor.getString(_cursorIndexOfRightSide);
        }
        _item.setRightSide(_tmpRightSide);
        final String _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        _item.setValue(_tmpValue);
        final String _tmpExtraProperties;
        if (_cursor.isNull(_cursorIndexOfExtraProperties)) {
          _tmpExtraProperties = null;
        } else {
          _tmpExtraProperties = _cursor.getString(_cursorIndexOfExtraProperties);
        }
        _item.setExtraProperties(_tmpExtraProperties);
        final String _tmpDeviceID;
        if (_cursor.isNull(_cursorIndexOfDeviceID)) {
          _tmpDeviceID = null;
        } else {
          _tmpDeviceID = _cursor.getString(_cursorIndexOfDeviceID);
        }
        _item.setDeviceID(_tmpDeviceID);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object returns to the pool, on both the normal and
      // the exception path.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteByAutomationId(String id) {
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByAutomationId.acquire();
    int _argIndex = 1;
    // The id is bound before the transaction starts. A null id deletes nothing, since rule_id =
    // NULL matches no row.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      // All conditions of the rule are removed by this single statement, so an exception leaves
      // every one of them in place after endTransaction rolls back.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByAutomationId.release(_stmt);
    }
  }
}
