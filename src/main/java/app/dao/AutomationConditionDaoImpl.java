package app.dao;

import android.database.Cursor;

import com.torronex.bean.AutomationCondition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.RoomDatabase;
import x0.f_2;
import x0.g_2;
import x0.l_2;
import x0.m_2;
import z0.b_2;
import z0.c_2;

/**
 * Stores AutomationCondition rows in tblAutomationCondition. A condition belongs to a rule through
 * rule_id, and that is the column the "AutomationId" methods compare.
 */
public final class AutomationConditionDaoImpl implements AutomationConditionDao {
  private final RoomDatabase __db;

  private final g_2<AutomationCondition> __insertionAdapterOfAutomationCondition;

  private final f_2<AutomationCondition> __updateAdapterOfAutomationCondition;

  private final m_2 __preparedStmtOfDeleteByAutomationId;

  private final m_2 __preparedStmtOfDeleteAll;

  public AutomationConditionDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAutomationCondition = new g_2<AutomationCondition>(__db) {
      @Override
      public String d() {
        // OR REPLACE: a row colliding on a uniqueness constraint is deleted and replaced, so
        // re-inserting a rule's conditions overwrites them instead of failing.
        return "INSERT OR REPLACE INTO `tblAutomationCondition` (`id`,`rule_id`,`operator`,`description`,`left_side`,`right_side`,`value`,`extra_properties`,`device_id`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void g(b1.m_2 stmt, AutomationCondition value) {
        if (value.getId() == null) {
          stmt.h0(1);
        } else {
          stmt.s(1, value.getId());
        }
        if (value.getRuleID() == null) {
          stmt.h0(2);
        } else {
          stmt.s(2, value.getRuleID());
        }
        if (value.getOperators() == null) {
          stmt.h0(3);
        } else {
          stmt.s(3, value.getOperators());
        }
        if (value.getDescription() == null) {
          stmt.h0(4);
        } else {
          stmt.s(4, value.getDescription());
        }
        if (value.getLeftSide() == null) {
          stmt.h0(5);
        } else {
          stmt.s(5, value.getLeftSide());
        }
        if (value.getRightSide() == null) {
          stmt.h0(6);
        } else {
          stmt.s(6, value.getRightSide());
        }
        if (value.getValue() == null) {
          stmt.h0(7);
        } else {
          stmt.s(7, value.getValue());
        }
        if (value.getExtraProperties() == null) {
          stmt.h0(8);
        } else {
          stmt.s(8, value.getExtraProperties());
        }
        if (value.getDeviceID() == null) {
          stmt.h0(9);
        } else {
          stmt.s(9, value.getDeviceID());
        }
      }
    };
    this.__updateAdapterOfAutomationCondition = new f_2<AutomationCondition>(__db) {
      @Override
      public String d() {
        // OR ABORT: a constraint violation stops the statement and undoes its changes.
        return "UPDATE OR ABORT `tblAutomationCondition` SET `id` = ?,`rule_id` = ?,`operator` = ?,`description` = ?,`left_side` = ?,`right_side` = ?,`value` = ?,`extra_properties` = ?,`device_id` = ? WHERE `id` = ?";
      }

      @Override
      public void g(b1.m_2 stmt, AutomationCondition value) {
        if (value.getId() == null) {
          stmt.h0(1);
        } else {
          stmt.s(1, value.getId());
        }
        if (value.getRuleID() == null) {
          stmt.h0(2);
        } else {
          stmt.s(2, value.getRuleID());
        }
        if (value.getOperators() == null) {
          stmt.h0(3);
        } else {
          stmt.s(3, value.getOperators());
        }
        if (value.getDescription() == null) {
          stmt.h0(4);
        } else {
          stmt.s(4, value.getDescription());
        }
        if (value.getLeftSide() == null) {
          stmt.h0(5);
        } else {
          stmt.s(5, value.getLeftSide());
        }
        if (value.getRightSide() == null) {
          stmt.h0(6);
        } else {
          stmt.s(6, value.getRightSide());
        }
        if (value.getValue() == null) {
          stmt.h0(7);
        } else {
          stmt.s(7, value.getValue());
        }
        if (value.getExtraProperties() == null) {
          stmt.h0(8);
        } else {
          stmt.s(8, value.getExtraProperties());
        }
        if (value.getDeviceID() == null) {
          stmt.h0(9);
        } else {
          stmt.s(9, value.getDeviceID());
        }
        // WHERE `id` = ?
        if (value.getId() == null) {
          stmt.h0(10);
        } else {
          stmt.s(10, value.getId());
        }
      }
    };
    // Removes every condition of one rule. The match is on rule_id, not id.
    this.__preparedStmtOfDeleteByAutomationId = new m_2(__db) {
      @Override
      public String d() {
        final String _query = "DELETE FROM tblAutomationCondition WHERE rule_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new m_2(__db) {
      @Override
      public String d() {
        final String _query = "DELETE FROM tblAutomationCondition";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertAll(final List<AutomationCondition> becs) {
    // Room rejects this call on the main thread unless the database allows it.
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // The whole list is written inside one transaction. A throw before setTransactionSuccessful
      // leaves none of it committed, and an empty list commits no rows.
      __insertionAdapterOfAutomationCondition.h(becs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotMainThread();
    // The statement is taken before the transaction and handed back through f in finally, after
    // endTransaction, whether or not the delete succeeded.
    final b1.m_2 _stmt = __preparedStmtOfDeleteAll.a();
    __db.beginTransaction();
    try {
      // No WHERE clause, so this clears the conditions of every rule.
      _stmt.u();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.f(_stmt);
    }
  }

  @Override
  public List<AutomationCondition> getByAutomationId(String id) {
    // The argument is compared with rule_id, so callers pass a rule id even though the parameter
    // is named id.
    final String _sql = "SELECT * FROM tblAutomationCondition WHERE rule_id = ?";
    final l_2 _statement = l_2.f(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.h0(_argIndex);
    } else {
      _statement.s(_argIndex, id);
    }
    __db.assertNotMainThread();
    final Cursor _cursor = c_2.b(__db, _statement, false, null);
    try {
      // Positions are resolved by name once, so the table's column order does not matter.
      final int _cursorIndexOfId = b_2.d(_cursor, "id");
      final int _cursorIndexOfRuleID = b_2.d(_cursor, "rule_id");
      final int _cursorIndexOfOperators = b_2.d(_cursor, "operator");
      final int _cursorIndexOfDescription = b_2.d(_cursor, "description");
      final int _cursorIndexOfLeftSide = b_2.d(_cursor, "left_side");
      final int _cursorIndexOfRightSide = b_2.d(_cursor, "right_side");
      final int _cursorIndexOfValue = b_2.d(_cursor, "value");
      final int _cursorIndexOfExtraProperties = b_2.d(_cursor, "extra_properties");
      final int _cursorIndexOfDeviceID = b_2.d(_cursor, "device_id");
      final List<AutomationCondition> _result = new ArrayList<AutomationCondition>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AutomationCondition _item;
        _item = new AutomationCondition();
        // Each column goes through a temporary and a setter, with isNull checked first so a stored
        // NULL reaches the setter as null.
        final String _tmpId;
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
      // No matching rows give an empty list, never null.
      return _result;
    } finally {
      _cursor.close();
      _statement.i();
    }
  }

  @Override
  public void deleteByAutomationId(String id) {
    __db.assertNotMainThread();
    final b1.m_2 _stmt = __preparedStmtOfDeleteByAutomationId.a();
    int _argIndex = 1;
    if (id == null) {
      _stmt.h0(_argIndex);
    } else {
      _stmt.s(_argIndex, id);
    }
    // Binding happens before the transaction begins. Only the execution runs inside it.
    __db.beginTransaction();
    try {
      _stmt.u();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByAutomationId.f(_stmt);
    }
  }
}
