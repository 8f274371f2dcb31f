package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.torronex.bean.Automation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import x0.m_2;

/**
 * Data access for tblAutomation. Unlike the user settings, rule_number, enable and repeat_days map
 * to primitives. They are always bound as numbers and never written as NULL, and enable is stored
 * as 1 or 0.
 */
public final class AutomationDaoImpl implements AutomationDao {
  private final RoomDatabase database;

  private final x0.g_2<Automation> insertAdapter;

  private final x0.f_2<Automation> updateAdapter;

  private final m_2 deleteAllStatement;

  private final m_2 deleteByIdStatement;

  public AutomationDaoImpl(RoomDatabase database) {
    this.database = database;
    insertAdapter = new x0.g_2<Automation>(database) {
      @Override
      public String d() {
        return "INSERT OR REPLACE INTO `tblAutomation` (`id`,`name`,`rule_number`,`enable`,`repeat_days`,`created`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void g(b1.m_2 statement, Automation entity) {
        if (entity.getId() == null) {
          statement.h0(1);
        } else {
          statement.s(1, entity.getId());
        }
        if (entity.getName() == null) {
          statement.h0(2);
        } else {
          statement.s(2, entity.getName());
        }
        statement.L(3, entity.getRuleNumber());
        final int _tmp = entity.getEnable() ? 1 : 0;
        statement.L(4, _tmp);
        statement.L(5, entity.getRepeatDays());
        if (entity.getCreated() == null) {
          statement.h0(6);
        } else {
          statement.s(6, entity.getCreated());
        }
      }
    };
    updateAdapter = new x0.f_2<Automation>(database) {
      @Override
      public String d() {
        return "UPDATE OR ABORT `tblAutomation` SET `id` = ?,`name` = ?,`rule_number` = ?,`enable` = ?,`repeat_days` = ?,`created` = ? WHERE `id` = ?";
      }

      @Override
      public void g(b1.m_2 statement, Automation entity) {
        if (entity.getId() == null) {
          statement.h0(1);
        } else {
          statement.s(1, entity.getId());
        }
        if (entity.getName() == null) {
          statement.h0(2);
        } else {
          statement.s(2, entity.getName());
        }
        statement.L(3, entity.getRuleNumber());
        final int _tmp = entity.getEnable() ? 1 : 0;
        statement.L(4, _tmp);
        statement.L(5, entity.getRepeatDays());
        if (entity.getCreated() == null) {
          statement.h0(6);
        } else {
          statement.s(6, entity.getCreated());
        }
        if (entity.getId() == null) {
          statement.h0(7);
        } else {
          statement.s(7, entity.getId());
        }
      }
    };
    deleteAllStatement = new m_2(database) {
      @Override
      public String d() {
        return "DELETE FROM tblAutomation";
      }
    };
    deleteByIdStatement = new m_2(database) {
      @Override
      public String d() {
        return "DELETE FROM tblAutomation WHERE id = ?";
      }
    };
  }

  @Override
  public void deleteAll() {
    database.d();
    final b1.m_2 _stmt = deleteAllStatement.a();
    database.e();
    try {
      _stmt.u();
      database.C();
    } finally {
      database.k();
      deleteAllStatement.f(_stmt);
    }
  }

  @Override
  public void insertAll(List<Automation> automations) {
    database.d();
    database.e();
    try {
      insertAdapter.h(automations);
      database.C();
    } finally {
      database.k();
    }
  }

  @Override
  public void deleteById(String id) {
    database.d();
    final b1.m_2 _stmt = deleteByIdStatement.a();
    if (id == null) {
      _stmt.h0(1);
    } else {
      _stmt.s(1, id);
    }
    database.e();
    try {
      _stmt.u();
      database.C();
    } finally {
      database.k();
      deleteByIdStatement.f(_stmt);
    }
  }

  @Override
  public void update(Automation automation) {
    database.d();
    database.e();
    try {
      updateAdapter.h(automation);
      database.C();
    } finally {
      database.k();
    }
  }

  @Override
  public long insert(Automation automation) {
    database.d();
    database.e();
    try {
      long _result = insertAdapter.i(automation);
      database.C();
      return _result;
    } finally {
      database.k();
    }
  }

  @Override
  public List<Automation> getAll() {
    // created is compared as text, so the order is chronological only if the stored strings sort
    // that way; as text "10" sorts before "9". Rows with NULL created come first in ascending
    // order.
    final String _sql = "SELECT * FROM tblAutomation ORDER BY created ASC";
    final x0.l_2 _statement = x0.l_2.f(_sql, 0);
    database.d();
    final Cursor _cursor = z0.c_2.b(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = z0.b_2.d(_cursor, "id");
      final int _cursorIndexOfName = z0.b_2.d(_cursor, "name");
      final int _cursorIndexOfRuleNumber = z0.b_2.d(_cursor, "rule_number");
      final int _cursorIndexOfEnable = z0.b_2.d(_cursor, "enable");
      final int _cursorIndexOfRepeatDays = z0.b_2.d(_cursor, "repeat_days");
      final int _cursorIndexOfCreated = z0.b_2.d(_cursor, "created");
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
        // rule_number, enable and repeat_days are read without a null check because their fields
        // are primitives.
        final int _tmpRuleNumber;
        _tmpRuleNumber = _cursor.getInt(_cursorIndexOfRuleNumber);
        _item.setRuleNumber(_tmpRuleNumber);
        final boolean _tmpEnable;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfEnable);
        // Any nonzero value reads as true: 1 gives true, 0 gives false.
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
      _cursor.close();
      _statement.i();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
