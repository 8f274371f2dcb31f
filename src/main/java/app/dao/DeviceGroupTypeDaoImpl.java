/*
 * Implements DeviceGroupTypeDao on a RoomDatabase. An insertion adapter binds id, name and icon to
 * an INSERT OR REPLACE, and a shared statement clears the table. The lookup maps cursor columns
 * onto new objects. Each write commits only if its statement completes.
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
import com.torronex.bean.DeviceGroupType;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room implementation of DeviceGroupTypeDao: rows of tblDeviceGroupType.
 */
public final class DeviceGroupTypeDaoImpl implements DeviceGroupTypeDao {
  private final RoomDatabase __db;

  /**
   * Binds each entity to an INSERT OR REPLACE, so a row with an existing id is overwritten.
   */
  private final EntityInsertionAdapter<DeviceGroupType> __insertionAdapterOfDeviceGroupType;

  /**
   * Holds one compiled DELETE that is reused through acquire and release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public DeviceGroupTypeDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeviceGroupType = new EntityInsertionAdapter<DeviceGroupType>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `tblDeviceGroupType` (`id`,`name`,`image_uri`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceGroupType value) {
        // Null fields bind SQL NULL; indexes follow the INSERT column list.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        // The icon field is stored in column image_uri.
        if (value.icon == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.icon);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tblDeviceGroupType";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertAll(final List<? extends DeviceGroupType> list) {
    // Room's check that this blocking call is not made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserts the whole list in one transaction. If any row throws, setTransactionSuccessful is
      // skipped and endTransaction rolls back every row.
      __insertionAdapterOfDeviceGroupType.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The pooled statement is released in finally even when the delete throws.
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
  public List<DeviceGroupType> getDeviceGroupTypes(final String id) {
    final String _sql = "SELECT * FROM tblDeviceGroupType WHERE id = ?";
    // A null id binds NULL, which matches no row because = NULL is never true.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The column lookup throws if the result lacks the column.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfImageUri = CursorUtil.getColumnIndexOrThrow(_cursor, "image_uri");
      // Sized to the row count, and empty when no row matches.
      final List<DeviceGroupType> _result = new ArrayList<DeviceGroupType>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DeviceGroupType _item = new DeviceGroupType();
        _item.id = (_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId));
        _item.name = (_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
        // image_uri is read back into icon, mirroring the insert.
        _item.icon = (_cursor.isNull(_cursorIndexOfImageUri) ? null : _cursor.getString(_cursorIndexOfImageUri));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and returns the query to the pool even if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
