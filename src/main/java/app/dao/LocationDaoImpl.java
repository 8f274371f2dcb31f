package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.torronex.bean.Location;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import x0.m_2;

/**
 * Reads and writes tblLocation rows for Location. Each write calls d and e first, reaches C only
 * when the statement returns normally, and calls k in finally.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LocationDaoImpl implements LocationDao {
  private final RoomDatabase database;

  private final x0.g_2<Location> insertionAdapter;

  private final x0.f_2<Location> deletionAdapter;

  private final x0.f_2<Location> updateAdapter;

  private final m_2 deleteAllStatement;

  public LocationDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new x0.g_2<Location>(database) {
      @Override
      public String d() {
        // Placeholders 1 to 5 follow this column list, so g must bind in the same order. OR
        // REPLACE makes a row that clashes on a key replace the old row instead of failing.
        return "INSERT OR REPLACE INTO `tblLocation` (`id`,`name`,`isDefault`,`created`,`updated`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void g(b1.m_2 statement, Location entity) {
        if (entity.id == null) {
          statement.h0(1);
        } else {
          statement.s(1, entity.id);
        }
        if (entity.name == null) {
          statement.h0(2);
        } else {
          statement.s(2, entity.name);
        }
        // isDefault is stored as 0/1
        final Integer _tmp;
        // A null isDefault stays null rather than becoming 0, so unset and false remain distinct
        // in the table.
        if (entity.isDefault == null) {
          _tmp = null;
        } else {
          _tmp = entity.isDefault ? 1 : 0;
        }
        if (_tmp == null) {
          statement.h0(3);
        } else {
          statement.L(3, _tmp);
        }
        if (entity.created == null) {
          statement.h0(4);
        } else {
          statement.s(4, entity.created);
        }
        if (entity.updated == null) {
          statement.h0(5);
        } else {
          statement.s(5, entity.updated);
        }
      }
    };
    this.deletionAdapter = new x0.f_2<Location>(database) {
      @Override
      public String d() {
        // A null id matches no row here, because = NULL is never true in SQL.
        return "DELETE FROM `tblLocation` WHERE `id` = ?";
      }

      @Override
      public void g(b1.m_2 statement, Location entity) {
        if (entity.id == null) {
          statement.h0(1);
        } else {
          statement.s(1, entity.id);
        }
      }
    };
    this.updateAdapter = new x0.f_2<Location>(database) {
      @Override
      public String d() {
        // Parameter 6 is the WHERE key and comes from the same entity.id as parameter 1. The row
        // is found by its current id, so this cannot change an id, and a null id updates nothing.
        // OR ABORT stops the statement on a constraint conflict.
        return "UPDATE OR ABORT `tblLocation` SET `id` = ?,`name` = ?,`isDefault` = ?,`created` = ?,`updated` = ? WHERE `id` = ?";
      }

      @Override
      public void g(b1.m_2 statement, Location entity) {
        if (entity.id == null) {
          statement.h0(1);
        } else {
          statement.s(1, entity.id);
        }
        if (entity.name == null) {
          statement.h0(2);
        } else {
          statement.s(2, entity.name);
        }
        final Integer _tmp;
        if (entity.isDefault == null) {
          _tmp = null;
        } else {
          _tmp = entity.isDefault ? 1 : 0;
        }
        if (_tmp == null) {
          statement.h0(3);
        } else {
          statement.L(3, _tmp);
        }
        if (entity.created == null) {
          statement.h0(4);
        } else {
          statement.s(4, entity.created);
        }
        if (entity.updated == null) {
          statement.h0(5);
        } else {
          statement.s(5, entity.updated);
        }
        // This must stay after the five SET values, because position 6 is the trailing WHERE
        // placeholder.
        if (entity.id == null) {
          statement.h0(6);
        } else {
          statement.s(6, entity.id);
        }
      }
    };
    this.deleteAllStatement = new m_2(database) {
      @Override
      public String d() {
        return "DELETE FROM tblLocation";
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteAll() {
    // The statement is taken before e and passed to f in finally, so f gets it back even when the
    // delete throws.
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
  public void insertAll(List<? extends Location> locations) {
    database.d();
    database.e();
    try {
      // The whole list shares one e/k pair, so a throw on any item means C is never reached for
      // the batch.
      this.insertionAdapter.h(locations);
      database.C();
    } finally {
      database.k();
    }
  }

  @Override
  public void delete(Location location) {
    database.d();
    database.e();
    try {
      this.deletionAdapter.h(location);
      database.C();
    } finally {
      database.k();
    }
  }

  @Override
  public List<Location> getByZoneId(String zoneId) {
    // Returns an empty list, never null, when no row has this id. A null argument matches nothing.
    final String _sql = "SELECT * FROM `tblLocation` WHERE id = ?";
    final x0.l_2 _statement = x0.l_2.f(_sql, 1);
    if (zoneId == null) {
      _statement.h0(1);
    } else {
      _statement.s(1, zoneId);
    }
    database.d();
    final Cursor _cursor = z0.c_2.b(database, _statement, false, null);
    try {
      // Indices are looked up by name once before the loop, so the column order of SELECT * does
      // not matter.
      final int _cursorIndexOfId = z0.b_2.d(_cursor, "id");
      final int _cursorIndexOfName = z0.b_2.d(_cursor, "name");
      final int _cursorIndexOfIsDefault = z0.b_2.d(_cursor, "isDefault");
      final int _cursorIndexOfCreated = z0.b_2.d(_cursor, "created");
      final int _cursorIndexOfUpdated = z0.b_2.d(_cursor, "updated");
      final List<Location> _result = new ArrayList<Location>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Location _item;
        _item = new Location();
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
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsDefault)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
        }
        // Any non-zero value reads as true, 0 as false, and NULL stays null. For example, a stored
        // 2 comes back true and is written back as 1.
        _item.isDefault = _tmp == null ? null : _tmp != 0;
        if (_cursor.isNull(_cursorIndexOfCreated)) {
          _item.created = null;
        } else {
          _item.created = _cursor.getString(_cursorIndexOfCreated);
        }
        if (_cursor.isNull(_cursorIndexOfUpdated)) {
          _item.updated = null;
        } else {
          _item.updated = _cursor.getString(_cursorIndexOfUpdated);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // This runs even if reading a row throws, so the cursor is closed and i is called on every
      // path.
      _cursor.close();
      _statement.i();
    }
  }

  @Override
  public void update(Location location) {
    database.d();
    database.e();
    try {
      this.updateAdapter.h(location);
      database.C();
    } finally {
      database.k();
    }
  }

  @Override
  public long insert(Location location) {
    database.d();
    database.e();
    try {
      // The value is returned only after C, so a throw inside the block never yields a result.
      long _result = this.insertionAdapter.i(location);
      database.C();
      return _result;
    } finally {
      database.k();
    }
  }

  @Override
  public List<Location> getAll() {
    // In ascending order SQLite puts NULL created values first. Rows with equal created values
    // have no guaranteed order.
    final String _sql = "SELECT * FROM `tblLocation` ORDER BY created ASC";
    final x0.l_2 _statement = x0.l_2.f(_sql, 0);
    database.d();
    final Cursor _cursor = z0.c_2.b(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = z0.b_2.d(_cursor, "id");
      final int _cursorIndexOfName = z0.b_2.d(_cursor, "name");
      final int _cursorIndexOfIsDefault = z0.b_2.d(_cursor, "isDefault");
      final int _cursorIndexOfCreated = z0.b_2.d(_cursor, "created");
      final int _cursorIndexOfUpdated = z0.b_2.d(_cursor, "updated");
      final List<Location> _result = new ArrayList<Location>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Location _item;
        _item = new Location();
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
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsDefault)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
        }
        _item.isDefault = _tmp == null ? null : _tmp != 0;
        if (_cursor.isNull(_cursorIndexOfCreated)) {
          _item.created = null;
        } else {
          _item.created = _cursor.getString(_cursorIndexOfCreated);
        }
        if (_cursor.isNull(_cursorIndexOfUpdated)) {
          _item.updated = null;
        } else {
          _item.updated = _cursor.getString(_cursorIndexOfUpdated);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.i();
    }
  }
}
