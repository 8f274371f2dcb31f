/*
 * Writes FirmwareVersion objects into tblFirmwareVersion and clears that table, over one
 * RoomDatabase, with no read path. The adapter reads each object through its getters and binds
 * nine values in the column order of its INSERT OR REPLACE. insertAll writes the list inside one
 * transaction, and deleteAll runs a shared DELETE statement inside another.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.torronex.bean.FirmwareVersion;
import java.util.Collections;
import java.util.List;

/**
 * Room implementation of FirmwareVersionDao: rows of tblFirmwareVersion.
 */
public final class FirmwareVersionDaoImpl implements FirmwareVersionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FirmwareVersion> __insertionAdapterOfFirmwareVersion;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public FirmwareVersionDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFirmwareVersion = new EntityInsertionAdapter<FirmwareVersion>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE lets a list be written over rows that already share a key; the nine
        // placeholders must match the order used in bind.
        return "INSERT OR REPLACE INTO `tblFirmwareVersion` (`id`,`created`,`description`,`device_type_id`,`firmware_uri`,`major_version`,`minor_version`,`patch_version`,`updated`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FirmwareVersion value) {
        // Absent strings are bound as NULL, so no value from the previous list item is left on the
        // reused statement.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getCreated() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCreated());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        if (value.getDeviceTypeID() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDeviceTypeID());
        }
        if (value.getFirmwareUri() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFirmwareUri());
        }
        // The three version numbers are bound with no null check and stored in separate integer
        // columns; for example major 2, minor 5 and patch 1 are written as 2, 5 and 1.
        stmt.bindLong(6, value.getMajorVersion());
        stmt.bindLong(7, value.getMinorVersion());
        stmt.bindLong(8, value.getPatchVersion());
        if (value.getUpdated() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUpdated());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tblFirmwareVersion";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertAll(final List<? extends FirmwareVersion> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A failure on any item rolls back the whole list, and an empty list changes nothing.
      __insertionAdapterOfFirmwareVersion.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired outside the transaction and released after it, so the shared
    // statement is returned even when the delete throws.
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
