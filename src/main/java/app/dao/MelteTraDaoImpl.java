package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.torronex.bean.MelteTra;
import java.util.Collections;
import java.util.List;

/**
 * Room implementation of MelteTraDao: rows of tblMelteTra.
 */
public final class MelteTraDaoImpl implements MelteTraDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MelteTra> __insertionAdapterOfMelteTra;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public MelteTraDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMelteTra = new EntityInsertionAdapter<MelteTra>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `tblMelteTra` (`id`,`name`,`h`,`s`,`brightness`,`k_temp`,`mode`,`speed`,`light_mode`,`device_id`,`is_default`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MelteTra value) {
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
        stmt.bindLong(3, value.getH());
        stmt.bindLong(4, value.getS());
        stmt.bindLong(5, value.getBrightness());
        stmt.bindLong(6, value.getKtemp());
        if (value.getMode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMode());
        }
        stmt.bindLong(8, value.getSpeed());
        stmt.bindLong(9, value.getLightMode());
        if (value.getDeviceID() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDeviceID());
        }
        final int _tmp_11 = value.isDefault() ? 1 : 0;
        stmt.bindLong(11, _tmp_11);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tblMelteTra";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertAll(final List<? extends MelteTra> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMelteTra.insert(list);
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
}
