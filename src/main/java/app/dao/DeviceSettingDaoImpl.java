/*
 * Implements DeviceSettingDao on a RoomDatabase. An insertion adapter writes id, device id, two
 * nullable flags and icon with INSERT OR REPLACE. A shared DELETE empties the table. Both writes
 * run in a transaction that commits only if the statement finishes.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.torronex.bean.DeviceSetting;
import java.util.Collections;
import java.util.List;

/**
 * Room implementation of DeviceSettingDao: rows of tblDeviceSetting.
 */
public final class DeviceSettingDaoImpl implements DeviceSettingDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DeviceSetting> __insertionAdapterOfDeviceSetting;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public DeviceSettingDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeviceSetting = new EntityInsertionAdapter<DeviceSetting>(__db) {
      @Override
      public String createQuery() {
        // REPLACE overwrites a stored row that has a conflicting key.
        return "INSERT OR REPLACE INTO `tblDeviceSetting` (`id`,`device_id`,`enable_cloud`,`enable_occ`,`icon`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceSetting value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.device_id == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.device_id);
        }
        // Maps the nullable Boolean to the column: null binds NULL, true binds 1 and false binds
        // 0; for example, enableCloud false is stored as 0.
        final Integer _tmp_3 = value.enableCloud == null ? null : (value.enableCloud ? 1 : 0);
        if (_tmp_3 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp_3);
        }
        // Applies the same three-way mapping to enableOCC.
        final Integer _tmp_4 = value.enableOCC == null ? null : (value.enableOCC ? 1 : 0);
        if (_tmp_4 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_4);
        }
        if (value.icon == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.icon);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tblDeviceSetting";
        return _query;
      }
    };
  }

  /**
   * These columns need no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertAll(final List<? extends DeviceSetting> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserts the whole list in one transaction; an exception in any row skips the commit, and
      // endTransaction rolls back every row.
      __insertionAdapterOfDeviceSetting.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken from the pool before the transaction begins and returned in finally.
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
}
