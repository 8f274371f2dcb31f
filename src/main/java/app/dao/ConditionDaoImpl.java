package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.torronex.bean.Condition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import x0.m_2;

/**
 * Reads and writes tblCondition. The delete and update statements identify a condition by
 * schedule_id together with operator.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ConditionDaoImpl implements ConditionDao {
  private final RoomDatabase database;

  private final x0.g_2<Condition> insertionAdapter;

  private final x0.f_2<Condition> deletionAdapter;

  private final x0.f_2<Condition> updateAdapter;

  private final m_2 deleteByScheduleIdStatement;

  private final m_2 deleteAllStatement;

  public ConditionDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new x0.g_2<Condition>(database) {
      @Override
      public String d() {
        // There are seven placeholders in this column order, and leftSide and rightSide bind to
        // left_side and right_side. OR REPLACE overwrites a row that clashes on a key instead of
        // failing.
        return "INSERT OR REPLACE INTO `tblCondition` (`schedule_id`,`operator`,`description`,`left_side`,`right_side`,`value`,`extra_properties`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void g(b1.m_2 statement, Condition entity) {
        if (entity.schedule_id == null) {
          statement.h0(1);
        } else {
          statement.s(1, entity.schedule_id);
        }
        if (entity.operator == null) {
          statement.h0(2);
        } else {
          statement.s(2, entity.operator);
        }
        if (entity.description == null) {
          statement.h0(3);
        } else {
          statement.s(3, entity.description);
        }
        if (entity.leftSide == null) {
          statement.h0(4);
        } else {
          statement.s(4, entity.leftSide);
        }
        if (entity.rightSide == null) {
          statement.h0(5);
        } else {
          statement.s(5, entity.rightSide);
        }
        if (entity.value == null) {
          statement.h0(6);
        } else {
          statement.s(6, entity.value);
        }
        if (entity.extra_properties == null) {
          statement.h0(7);
        } else {
          statement.s(7, entity.extra_properties);
        }
      }
    };
    this.deletionAdapter = new x0.f_2<Condition>(database) {
      @Override
      public String d() {
        // Both key parts must match. A null in either one matches no row, since = NULL is never
        // true.
        return "DELETE FROM `tblCondition` WHERE `schedule_id` = ? AND `operator` = ?";
      }

      @Override
      public void g(b1.m_2 statement, Condition entity) {
        if (entity.schedule_id == null) {
          statement.h0(1);
        } else {
          statement.s(1, entity.schedule_id);
        }
        if (entity.operator == null) {
          statement.h0(2);
        } else {
          statement.s(2, entity.operator);
        }
      }
    };
    this.updateAdapter = new x0.f_2<Condition>(database) {
      @Override
      public String d() {
        // Parameters 8 and 9 form the WHERE key and come from the same schedule_id and operator as
        // 1 and 2. An update therefore cannot move a condition to another key.
        return "UPDATE OR ABORT `tblCondition` SET `schedule_id` = ?,`operator` = ?,`description` = ?,`left_side` = ?,`right_side` = ?,`value` = ?,`extra_properties` = ? WHERE `schedule_id` = ? AND `operator` = ?";
      }

      @Override
      public void g(b1.m_2 statement, Condition entity) {
        if (entity.schedule_id == null) {
          statement.h0(1);
        } else {
          statement.s(1, entity.schedule_id);
        }
        if (entity.operator == null) {
          statement.h0(2);
        } else {
          statement.s(2, entity.operator);
        }
        if (entity.description == null) {
          statement.h0(3);
        } else {
          statement.s(3, entity.description);
        }
        if (entity.leftSide == null) {
          statement.h0(4);
        } else {
          statement.s(4, entity.leftSide);
        }
        if (entity.rightSide == null) {
          statement.h0(5);
        } else {
          statement.s(5, entity.rightSide);
        }
        if (entity.value == null) {
          statement.h0(6);
        } else {
          statement.s(6, entity.value);
        }
        if (entity.extra_properties == null) {
          statement.h0(7);
        } else {
          statement.s(7, entity.extra_properties);
        }
        // Keep these after the seven SET values, because positions 8 and 9 are the two trailing
        // WHERE placeholders.
        if (entity.schedule_id == null) {
          statement.h0(8);
        } else {
          statement.s(8, entity.schedule_id);
        }
        if (entity.operator == null) {
          statement.h0(9);
        } else {
          statement.s(9, entity.operator);
        }
      }
    };
    this.deleteByScheduleIdStatement = new m_2(database) {
      @Override
      public String d() {
        // Removes every condition of one schedule, whatever its operator.
        return "DELETE FROM tblCondition WHERE schedule_id =?";
      }
    };
    this.deleteAllStatement = new m_2(database) {
      @Override
      public String d() {
        return "DELETE FROM tblCondition";
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteAll() {
    this.database.d();
    final b1.m_2 _stmt = this.deleteAllStatement.a();
    database.e();
    try {
      _stmt.u();
      database.C();
    } finally {
      database.k();
      this.deleteAllStatement.f(_stmt);
    }
  }

  @Override
  public void insertAll(List<? extends Condition> conditions) {
    database.d();
    database.e();
    try {
      // One e/k pair wraps the whole list, so a throw partway leaves C unreached for all of it.
      this.insertionAdapter.h(conditions);
      database.C();
    } finally {
      database.k();
    }
  }

  @Override
  public List<Condition> getByAutomationId(String automationId) {
    // Filters on schedule_id. An empty list, never null, means no conditions exist for that id.
    final String _sql = "SELECT * FROM tblCondition WHERE schedule_id =?";
    final x0.l_2 _statement = x0.l_2.f(_sql, 1);
    if (automationId == null) {
      _statement.h0(1);
    } else {
      _statement.s(1, automationId);
    }
    database.d();
    final Cursor _cursor = z0.c_2.b(database, _statement, false, null);
    try {
      // Columns are matched by name, so left_side and right_side are found regardless of their
      // table position.
      final int _cursorIndexOfScheduleId = z0.b_2.d(_cursor, "schedule_id");
      final int _cursorIndexOfOperator = z0.b_2.d(_cursor, "operator");
      final int _cursorIndexOfDescription = z0.b_2.d(_cursor, "description");
      final int _cursorIndexOfLeftSide = z0.b_2.d(_cursor, "left_side");
      final int _cursorIndexOfRightSide = z0.b_2.d(_cursor, "right_side");
      final int _cursorIndexOfValue = z0.b_2.d(_cursor, "value");
      final int _cursorIndexOfExtraProperties = z0.b_2.d(_cursor, "extra_properties");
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
      // Runs on every path, including when a row conversion throws.
      _cursor.close();
      _statement.i();
    }
  }

  @Override
  public void deleteByAutomationId(String automationId) {
    database.d();
    // The statement is bound before e, and f in finally hands it back even if the delete throws.
    final b1.m_2 _stmt = this.deleteByScheduleIdStatement.a();
    if (automationId == null) {
      _stmt.h0(1);
    } else {
      _stmt.s(1, automationId);
    }
    database.e();
    try {
      _stmt.u();
      database.C();
    } finally {
      database.k();
      this.deleteByScheduleIdStatement.f(_stmt);
    }
  }

  @Override
  public void update(Condition condition) {
    database.d();
    database.e();
    try {
      this.updateAdapter.h(condition);
      database.C();
    } finally {
      database.k();
    }
  }
}
