/*
 * Runs each RaltaLorDataDao query on the given RoomDatabase. Each row pairs a source switch and
 * button number with a destination switch and button number. Rows are written with INSERT OR
 * REPLACE, removed all at once or per source-destination pair through two shared statements, and
 * read in full or by a switch id found at either end. Each write runs in a transaction that
 * commits only when setTransactionSuccessful is reached, and each read releases its cursor and
 * pooled query in finally.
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
import com.torronex.bean.RaltaLorData;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room implementation of RaltaLorDataDao: rows of tblRaltaLorData.
 */
public final class RaltaLorDataDaoImpl implements RaltaLorDataDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RaltaLorData> __insertionAdapterOfRaltaLorData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Shared DELETE behind updateValue, which removes rows rather than changing them; it gets both
   * ids bound afresh on every use.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateValue;

  public RaltaLorDataDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRaltaLorData = new EntityInsertionAdapter<RaltaLorData>(__db) {
      @Override
      public String createQuery() {
        // The bind indices follow this column list: id 1, src_switch_id 2, dest_switch_id 3, and
        // the two button numbers 4 and 5.
        return "INSERT OR REPLACE INTO `tblRaltaLorData` (`id`,`src_switch_id`,`dest_switch_id`,`src_button_number`,`dest_button_number`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RaltaLorData value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getSrcSwitchID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSrcSwitchID());
        }
        if (value.getDestSwitchID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDestSwitchID());
        }
        // Button numbers are ints and always bind a number, never NULL.
        stmt.bindLong(4, value.getSrcButtonNumber());
        stmt.bindLong(5, value.getDestButtonNumber());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tblRaltaLorData";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateValue = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tblRaltaLorData WHERE src_switch_id = ? AND dest_switch_id = ?";
        return _query;
      }
    };
  }

  /**
   * Reports that no type converters are needed, since every column maps to a string or an int.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertAll(final List<? extends RaltaLorData> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is stored in this one transaction, so a failure on any element rolls back
      // all of them; an empty list writes nothing.
      __insertionAdapterOfRaltaLorData.insert(list);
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
  public void updateValue(final String srcSwitchId, final String destSwitchId) {
    __db.assertNotSuspendingTransaction();
    // Because the statement is shared, the values bound below replace any left from an earlier
    // call before it runs.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateValue.acquire();
    // A null id binds NULL, and a column compared with NULL is never true, so the call then
    // deletes nothing.
    if (srcSwitchId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, srcSwitchId);
    }
    if (destSwitchId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, destSwitchId);
    }
    // The match is ordered: with source A and destination B only rows stored as A to B go, while a
    // row stored as B to A stays.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returned in finally after endTransaction, so the next updateValue can acquire it even if
      // this one threw.
      __preparedStmtOfUpdateValue.release(_stmt);
    }
  }

  @Override
  public List<RaltaLorData> getAll() {
    final String _sql = "SELECT * FROM tblRaltaLorData";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices come from column names, so the table's column order does not matter; a missing
      // column throws rather than being misread.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSrcSwitchId = CursorUtil.getColumnIndexOrThrow(_cursor, "src_switch_id");
      final int _cursorIndexOfDestSwitchId = CursorUtil.getColumnIndexOrThrow(_cursor, "dest_switch_id");
      final int _cursorIndexOfSrcButtonNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "src_button_number");
      final int _cursorIndexOfDestButtonNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "dest_button_number");
      // Sized by the row count; an empty table gives an empty list, not null.
      final List<RaltaLorData> _result = new ArrayList<RaltaLorData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RaltaLorData _item = new RaltaLorData();
        // Text columns are checked with isNull so a stored NULL stays null; the button numbers are
        // read directly with getInt.
        _item.setId((_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId)));
        _item.setSrcSwitchID((_cursor.isNull(_cursorIndexOfSrcSwitchId) ? null : _cursor.getString(_cursorIndexOfSrcSwitchId)));
        _item.setDestSwitchID((_cursor.isNull(_cursorIndexOfDestSwitchId) ? null : _cursor.getString(_cursorIndexOfDestSwitchId)));
        _item.setSrcButtonNumber(_cursor.getInt(_cursorIndexOfSrcButtonNumber));
        _item.setDestButtonNumber(_cursor.getInt(_cursorIndexOfDestButtonNumber));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RaltaLorData> getRaltaLorDataBySwitchId(final String switchId) {
    final String _sql = "SELECT * FROM tblRaltaLorData WHERE src_switch_id = ? OR dest_switch_id = ?";
    // Two arguments because the same id fills both placeholders, so a row matches when the switch
    // sits at either end: for id A, rows A to B and C to A both come back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // A null switchId binds NULL to both placeholders, neither comparison can be true, and the
    // result is an empty list.
    if (switchId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, switchId);
    }
    if (switchId == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, switchId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSrcSwitchId = CursorUtil.getColumnIndexOrThrow(_cursor, "src_switch_id");
      final int _cursorIndexOfDestSwitchId = CursorUtil.getColumnIndexOrThrow(_cursor, "dest_switch_id");
      final int _cursorIndexOfSrcButtonNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "src_button_number");
      final int _cursorIndexOfDestButtonNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "dest_button_number");
      // Sized to the matching row count; a switch in no link gives an empty list.
      final List<RaltaLorData> _result = new ArrayList<RaltaLorData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RaltaLorData _item = new RaltaLorData();
        // Each row is mapped onto a fresh object exactly as in getAll.
        _item.setId((_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId)));
        _item.setSrcSwitchID((_cursor.isNull(_cursorIndexOfSrcSwitchId) ? null : _cursor.getString(_cursorIndexOfSrcSwitchId)));
        _item.setDestSwitchID((_cursor.isNull(_cursorIndexOfDestSwitchId) ? null : _cursor.getString(_cursorIndexOfDestSwitchId)));
        _item.setSrcButtonNumber(_cursor.getInt(_cursorIndexOfSrcButtonNumber));
        _item.setDestButtonNumber(_cursor.getInt(_cursorIndexOfDestButtonNumber));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
