/*
 * Runs each PhoneDeviceMeshInfoDao query against the given RoomDatabase. An insertion adapter
 * writes entities with INSERT OR REPLACE, a deletion adapter removes one row by id, and a shared
 * statement clears the table; each write runs in a transaction that commits only when
 * setTransactionSuccessful is reached. The two reads bind their argument to a pooled query, map
 * every cursor row onto a new PhoneDeviceMeshInfo by column name, and release the cursor and the
 * query in finally.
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
import com.torronex.bean.PhoneDeviceMeshInfo;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room implementation of PhoneDeviceMeshInfoDao: rows of tblPhoneDeviceMeshInfo.
 */
public final class PhoneDeviceMeshInfoDaoImpl implements PhoneDeviceMeshInfoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PhoneDeviceMeshInfo> __insertionAdapterOfPhoneDeviceMeshInfo;

  private final EntityDeletionOrUpdateAdapter<PhoneDeviceMeshInfo> __deletionAdapterOfPhoneDeviceMeshInfo;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PhoneDeviceMeshInfoDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPhoneDeviceMeshInfo = new EntityInsertionAdapter<PhoneDeviceMeshInfo>(__db) {
      @Override
      public String createQuery() {
        // The bind indices follow this column list: id 1, mesh_address 2, sequence_number 3,
        // device_name 4, device_id 5.
        return "INSERT OR REPLACE INTO `tblPhoneDeviceMeshInfo` (`id`,`mesh_address`,`sequence_number`,`device_name`,`device_id`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PhoneDeviceMeshInfo value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        // Mesh address and sequence number always bind a number; only the three text fields can
        // bind NULL.
        stmt.bindLong(2, value.getMeshAddress());
        stmt.bindLong(3, value.getSequenceNumber());
        if (value.getDeviceName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDeviceName());
        }
        if (value.getDeviceID() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDeviceID());
        }
      }
    };
    this.__deletionAdapterOfPhoneDeviceMeshInfo = new EntityDeletionOrUpdateAdapter<PhoneDeviceMeshInfo>(__db) {
      @Override
      public String createQuery() {
        // Matches on id alone, so the other fields of the passed object play no part; a null id
        // binds NULL and removes nothing.
        return "DELETE FROM `tblPhoneDeviceMeshInfo` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PhoneDeviceMeshInfo value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tblPhoneDeviceMeshInfo";
        return _query;
      }
    };
  }

  /**
   * Reports that no type converters are needed, since every column is read as a string or an int.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insert(final PhoneDeviceMeshInfo obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The row id is read inside the transaction, but the finally block runs endTransaction
      // before the value reaches the caller.
      final long _result = __insertionAdapterOfPhoneDeviceMeshInfo.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<? extends PhoneDeviceMeshInfo> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction for the whole list: if any row fails, endTransaction rolls back every row
      // of this call.
      __insertionAdapterOfPhoneDeviceMeshInfo.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final PhoneDeviceMeshInfo obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity's id into the DELETE and runs it; an id with no stored row deletes
      // nothing and raises no error.
      __deletionAdapterOfPhoneDeviceMeshInfo.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after endTransaction, so the shared
    // statement is freed even if the delete throws.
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
  public List<PhoneDeviceMeshInfo> getAll() {
    final String _sql = "SELECT * FROM tblPhoneDeviceMeshInfo";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Positions are found by name, so the column order of the table does not affect the mapping;
      // a missing column throws IllegalArgumentException.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMeshAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mesh_address");
      final int _cursorIndexOfSequenceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence_number");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "device_name");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final List<PhoneDeviceMeshInfo> _result = new ArrayList<PhoneDeviceMeshInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PhoneDeviceMeshInfo _item = new PhoneDeviceMeshInfo();
        // Text columns are checked with isNull so that a stored NULL stays null; the int columns
        // are read directly with getInt.
        _item.setId((_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId)));
        _item.setMeshAddress(_cursor.getInt(_cursorIndexOfMeshAddress));
        _item.setSequenceNumber(_cursor.getInt(_cursorIndexOfSequenceNumber));
        _item.setDeviceName((_cursor.isNull(_cursorIndexOfDeviceName) ? null : _cursor.getString(_cursorIndexOfDeviceName)));
        _item.setDeviceID((_cursor.isNull(_cursorIndexOfDeviceId) ? null : _cursor.getString(_cursorIndexOfDeviceId)));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PhoneDeviceMeshInfo> getByDeviceId(final String deviceId) {
    final String _sql = "SELECT * FROM tblPhoneDeviceMeshInfo WHERE device_id = ?";
    // One argument for the single placeholder; a null deviceId binds SQL NULL, device_id = NULL
    // matches no row, and an empty list comes back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (deviceId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, deviceId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMeshAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mesh_address");
      final int _cursorIndexOfSequenceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence_number");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "device_name");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      // Sized by the row count; no matching row gives an empty list, not null.
      final List<PhoneDeviceMeshInfo> _result = new ArrayList<PhoneDeviceMeshInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Each row is mapped onto a fresh object exactly as in getAll.
        final PhoneDeviceMeshInfo _item = new PhoneDeviceMeshInfo();
        _item.setId((_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId)));
        _item.setMeshAddress(_cursor.getInt(_cursorIndexOfMeshAddress));
        _item.setSequenceNumber(_cursor.getInt(_cursorIndexOfSequenceNumber));
        _item.setDeviceName((_cursor.isNull(_cursorIndexOfDeviceName) ? null : _cursor.getString(_cursorIndexOfDeviceName)));
        _item.setDeviceID((_cursor.isNull(_cursorIndexOfDeviceId) ? null : _cursor.getString(_cursorIndexOfDeviceId)));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
