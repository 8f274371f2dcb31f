/*
 * Runs ZoneDao's SQL against a RoomDatabase. Writes use an insertion adapter, an update adapter
 * and two shared DELETE statements, each run in its own transaction that is marked successful only
 * after the statement returns, so a thrown SQLite error rolls it back. The four readers each
 * borrow a pooled RoomSQLiteQuery, bind their arguments, and copy every cursor row into a new Zone
 * through its setters by column name. They share one mapping, so a new tblZone column has to be
 * added to all four readers and to both binders.
 */
package app.dao;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.torronex.bean.Zone;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room implementation of ZoneDao: rows of tblZone.
 */
public final class ZoneDaoImpl implements ZoneDao {
  private final RoomDatabase __db;

  /**
   * Binds a Zone into the nine-column INSERT OR REPLACE; reused for every element of a list.
   */
  private final EntityInsertionAdapter<Zone> __insertionAdapterOfZone;

  /**
   * Runs the UPDATE OR ABORT keyed on id for one Zone.
   */
  private final EntityDeletionOrUpdateAdapter<Zone> __updateAdapterOfZone;

  /**
   * Each SharedSQLiteStatement hands out one cached compiled statement at a time; a second caller
   * while it is in use gets a freshly compiled one.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public ZoneDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfZone = new EntityInsertionAdapter<Zone>(__db) {
      @Override
      public String createQuery() {
        // A zone whose id or other unique column matches an existing row replaces that row
        // outright, so the old row's values are dropped, not merged.
        return "INSERT OR REPLACE INTO `tblZone` (`id`,`name`,`zone_address`,`parent_id`,`on_status`,`h`,`s`,`brightness`,`k_temp`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Zone value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        // Integer fields bind as longs without a null check, so they are always written as
        // numbers.
        stmt.bindLong(3, value.getZoneAddress());
        if (value.getParentID() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getParentID());
        }
        // SQLite has no boolean type, so onStatus is stored as 1 for on and 0 for off.
        final int _tmp_5 = value.isOnStatus() ? 1 : 0;
        stmt.bindLong(5, _tmp_5);
        stmt.bindLong(6, value.getH());
        stmt.bindLong(7, value.getS());
        stmt.bindLong(8, value.getBrightness());
        stmt.bindLong(9, value.getKTemp());
      }
    };
    this.__updateAdapterOfZone = new EntityDeletionOrUpdateAdapter<Zone>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT: a constraint violation fails this statement and throws, and the enclosing
        // transaction in update is then rolled back.
        return "UPDATE OR ABORT `tblZone` SET `id` = ?,`name` = ?,`zone_address` = ?,`parent_id` = ?,`on_status` = ?,`h` = ?,`s` = ?,`brightness` = ?,`k_temp` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Zone value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        stmt.bindLong(3, value.getZoneAddress());
        if (value.getParentID() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getParentID());
        }
        final int _tmp_5 = value.isOnStatus() ? 1 : 0;
        stmt.bindLong(5, _tmp_5);
        stmt.bindLong(6, value.getH());
        stmt.bindLong(7, value.getS());
        stmt.bindLong(8, value.getBrightness());
        stmt.bindLong(9, value.getKTemp());
        // The id is bound twice, as the new value of id and as the WHERE key, both from getId, so
        // an update never moves a row to another id; a Zone whose id matches no row changes
        // nothing, and a null id matches none.
        if (value.getId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tblZone";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tblZone WHERE id = ?";
        return _query;
      }
    };
  }

  /**
   * Empty: each column binds as a string or integer, with the boolean converted inline.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertAll(final List<? extends Zone> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The list goes in as one transaction: a failing element rolls back every earlier element of
      // the same call; an empty list commits nothing.
      __insertionAdapterOfZone.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Zone obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of changed rows that handle returns is not passed on; it would be 0 when no row
      // had this id.
      __updateAdapterOfZone.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after endTransaction, even if the
    // delete throws, so the cached statement is free for the next call.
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
  public void deleteById(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    // A null id binds NULL; id = NULL is never true in SQL, so nothing is deleted.
    if (id == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public List<Zone> getById(final String id) {
    final String _sql = "SELECT * FROM tblZone WHERE id = ?";
    // Pooled query with one argument slot; released to the pool in finally, so it must not be used
    // after return.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    __db.assertNotSuspendingTransaction();
    // false means the cursor is read directly, not copied; null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved by column name once per query, before the loop; if a column is
      // missing the lookup throws instead of reading the wrong slot.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfZoneAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_address");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
      final int _cursorIndexOfOnStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "on_status");
      final int _cursorIndexOfH = CursorUtil.getColumnIndexOrThrow(_cursor, "h");
      final int _cursorIndexOfS = CursorUtil.getColumnIndexOrThrow(_cursor, "s");
      final int _cursorIndexOfBrightness = CursorUtil.getColumnIndexOrThrow(_cursor, "brightness");
      final int _cursorIndexOfKTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "k_temp");
      // Sized to the row count so the list never regrows; an empty result gives an empty list,
      // never null.
      final List<Zone> _result = new ArrayList<Zone>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Zone _item = new Zone();
        // NULL text columns stay null on the Zone rather than becoming empty strings.
        _item.setId((_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId)));
        _item.setName((_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName)));
        _item.setZoneAddress(_cursor.getInt(_cursorIndexOfZoneAddress));
        _item.setParentID((_cursor.isNull(_cursorIndexOfParentId) ? null : _cursor.getString(_cursorIndexOfParentId)));
        // Reverses the 1/0 written by the binders: any nonzero on_status reads as true, so a
        // stored 1 gives true and 0 gives false.
        _item.setOnStatus(_cursor.getInt(_cursorIndexOfOnStatus) != 0);
        _item.setH(_cursor.getInt(_cursorIndexOfH));
        _item.setS(_cursor.getInt(_cursorIndexOfS));
        _item.setBrightness(_cursor.getInt(_cursorIndexOfBrightness));
        _item.setKTemp(_cursor.getInt(_cursorIndexOfKTemp));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Zone> getByName(final String name) {
    // Every zone with exactly this name is returned, in no fixed order since the query has no
    // ORDER BY; a null name matches none.
    final String _sql = "SELECT * FROM tblZone WHERE name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (name == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, name);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfZoneAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_address");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
      final int _cursorIndexOfOnStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "on_status");
      final int _cursorIndexOfH = CursorUtil.getColumnIndexOrThrow(_cursor, "h");
      final int _cursorIndexOfS = CursorUtil.getColumnIndexOrThrow(_cursor, "s");
      final int _cursorIndexOfBrightness = CursorUtil.getColumnIndexOrThrow(_cursor, "brightness");
      final int _cursorIndexOfKTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "k_temp");
      final List<Zone> _result = new ArrayList<Zone>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Zone _item = new Zone();
        _item.setId((_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId)));
        _item.setName((_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName)));
        _item.setZoneAddress(_cursor.getInt(_cursorIndexOfZoneAddress));
        _item.setParentID((_cursor.isNull(_cursorIndexOfParentId) ? null : _cursor.getString(_cursorIndexOfParentId)));
        _item.setOnStatus(_cursor.getInt(_cursorIndexOfOnStatus) != 0);
        _item.setH(_cursor.getInt(_cursorIndexOfH));
        _item.setS(_cursor.getInt(_cursorIndexOfS));
        _item.setBrightness(_cursor.getInt(_cursorIndexOfBrightness));
        _item.setKTemp(_cursor.getInt(_cursorIndexOfKTemp));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Zone> getByParentId(final String parentId) {
    // Sorted by zone_address, smallest first, so addresses 7, 2, 5 come back as 2, 5, 7; a null
    // parentId matches no row.
    final String _sql = "SELECT * FROM tblZone WHERE parent_id = ? ORDER BY zone_address ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (parentId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, parentId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfZoneAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_address");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
      final int _cursorIndexOfOnStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "on_status");
      final int _cursorIndexOfH = CursorUtil.getColumnIndexOrThrow(_cursor, "h");
      final int _cursorIndexOfS = CursorUtil.getColumnIndexOrThrow(_cursor, "s");
      final int _cursorIndexOfBrightness = CursorUtil.getColumnIndexOrThrow(_cursor, "brightness");
      final int _cursorIndexOfKTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "k_temp");
      final List<Zone> _result = new ArrayList<Zone>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Zone _item = new Zone();
        _item.setId((_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId)));
        _item.setName((_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName)));
        _item.setZoneAddress(_cursor.getInt(_cursorIndexOfZoneAddress));
        _item.setParentID((_cursor.isNull(_cursorIndexOfParentId) ? null : _cursor.getString(_cursorIndexOfParentId)));
        _item.setOnStatus(_cursor.getInt(_cursorIndexOfOnStatus) != 0);
        _item.setH(_cursor.getInt(_cursorIndexOfH));
        _item.setS(_cursor.getInt(_cursorIndexOfS));
        _item.setBrightness(_cursor.getInt(_cursorIndexOfBrightness));
        _item.setKTemp(_cursor.getInt(_cursorIndexOfKTemp));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Zone> findZones(final String parentId, final int zoneAddress) {
    // Both conditions must hold: for one hub id and address 3, only that hub's rows at address 3
    // come back, more than one if several rows share that pair.
    final String _sql = "SELECT * FROM tblZone WHERE parent_id = ? AND zone_address = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (parentId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, parentId);
    }
    // Arguments bind in the order of the ? marks, parent first; the int address widens for
    // bindLong.
    _statement.bindLong(2, zoneAddress);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfZoneAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_address");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
      final int _cursorIndexOfOnStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "on_status");
      final int _cursorIndexOfH = CursorUtil.getColumnIndexOrThrow(_cursor, "h");
      final int _cursorIndexOfS = CursorUtil.getColumnIndexOrThrow(_cursor, "s");
      final int _cursorIndexOfBrightness = CursorUtil.getColumnIndexOrThrow(_cursor, "brightness");
      final int _cursorIndexOfKTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "k_temp");
      final List<Zone> _result = new ArrayList<Zone>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Zone _item = new Zone();
        _item.setId((_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId)));
        _item.setName((_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName)));
        _item.setZoneAddress(_cursor.getInt(_cursorIndexOfZoneAddress));
        _item.setParentID((_cursor.isNull(_cursorIndexOfParentId) ? null : _cursor.getString(_cursorIndexOfParentId)));
        _item.setOnStatus(_cursor.getInt(_cursorIndexOfOnStatus) != 0);
        _item.setH(_cursor.getInt(_cursorIndexOfH));
        _item.setS(_cursor.getInt(_cursorIndexOfS));
        _item.setBrightness(_cursor.getInt(_cursorIndexOfBrightness));
        _item.setKTemp(_cursor.getInt(_cursorIndexOfKTemp));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor closes before the query goes back to the pool, so the pooled object is not
      // handed out again while a cursor over it is open.
      _statement.release();
    }
  }
}
