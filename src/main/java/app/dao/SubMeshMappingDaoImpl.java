/*
 * Writes and clears hub-to-sub-device link rows through a RoomDatabase: a list insert binds each
 * SubMeshMapping into one reusable INSERT OR REPLACE statement, and a clear runs a shared DELETE.
 * Both run inside a transaction that commits only when the statement returns.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.torronex.bean.SubMeshMapping;
import java.util.Collections;
import java.util.List;

/**
 * Room implementation of SubMeshMappingDao: rows of tblSubMeshMapping.
 */
public final class SubMeshMappingDaoImpl implements SubMeshMappingDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SubMeshMapping> __insertionAdapterOfSubMeshMapping;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SubMeshMappingDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSubMeshMapping = new EntityInsertionAdapter<SubMeshMapping>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `tblSubMeshMapping` (`id`,`device_id`,`parent_id`) VALUES (?,?,?)";
      }

      // Positions 1 to 3 follow the column list id, device_id, parent_id; a null field binds NULL.
      @Override
      public void bind(SupportSQLiteStatement stmt, SubMeshMapping value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.deviceID == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.deviceID);
        }
        if (value.parentID == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.parentID);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tblSubMeshMapping";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    // Empty: all three columns bind as plain strings.
    return Collections.emptyList();
  }

  @Override
  public void insertAll(final List<? extends SubMeshMapping> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every row of the list lands in one transaction, so one failing row drops the whole batch;
      // an empty list commits nothing.
      __insertionAdapterOfSubMeshMapping.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Released in finally after endTransaction, so the compiled DELETE can be reused by the next
    // call.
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
