/*
 * Writes group setting rows, each an id, a group_id and an icon, into tblGroupSetting through
 * Room, and can clear that table. The constructor prepares the statement objects once. insertAll
 * and deleteAll each wrap their statement in a transaction that commits only when the statement
 * returns normally and rolls back otherwise.
 */
package app.dao;

import com.torronex.bean.GroupSetting;

import java.util.Collections;
import java.util.List;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class GroupSettingDaoImpl implements GroupSettingDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<GroupSetting> __insertionAdapterOfGroupSetting;

  private final EntityDeletionOrUpdateAdapter<GroupSetting> __deletionAdapterOfGroupSetting;

  private final EntityDeletionOrUpdateAdapter<GroupSetting> __updateAdapterOfGroupSetting;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public GroupSettingDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGroupSetting = new EntityInsertionAdapter<GroupSetting>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE lets an incoming setting that collides with a stored row on a key replace
        // that row. Bind indices follow this column list: id 1, group_id 2, icon 3.
        return "INSERT OR REPLACE INTO `tblGroupSetting` (`id`,`group_id`,`icon`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupSetting value) {
        // Fields are read directly rather than through getters, and each null field is bound as
        // SQL NULL.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.groupID == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.groupID);
        }
        if (value.icon == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.icon);
        }
      }
    };
    this.__deletionAdapterOfGroupSetting = new EntityDeletionOrUpdateAdapter<GroupSetting>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `tblGroupSetting` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupSetting value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
      }
    };
    this.__updateAdapterOfGroupSetting = new EntityDeletionOrUpdateAdapter<GroupSetting>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `tblGroupSetting` SET `id` = ?,`group_id` = ?,`icon` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupSetting value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.groupID == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.groupID);
        }
        if (value.icon == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.icon);
        }
        // WHERE `id` = ?
        if (value.id == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.id);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tblGroupSetting";
        return _query;
      }
    };
  }

  /**
   * No type converters are needed because all three columns map to strings.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteAll() {
    // This method checks assertNotSuspendingTransaction, where insertAll checks
    // assertNotMainThread.
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after it ends, so the cached
    // statement always becomes free again.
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
  public void insertAll(final List<? extends GroupSetting> obj) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // Rows are inserted in list order, so when two elements collide on a key only the later one
      // is kept.
      __insertionAdapterOfGroupSetting.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
