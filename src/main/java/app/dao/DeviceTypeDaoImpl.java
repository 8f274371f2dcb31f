/*
 * Carries DeviceType objects to and from tblDeviceType over one RoomDatabase, and wraps each write
 * in its own transaction. The constructor builds one insertion adapter and one shared DELETE
 * statement, and the write methods reuse both for the life of the object. insertAll binds the 18
 * fields of each object in column order and runs INSERT OR REPLACE. getByTypeNumber runs a bound
 * SELECT and maps each cursor row back into a new DeviceType. Nullable Booleans are stored as 1, 0
 * or NULL, and absent strings and numbers are stored as NULL.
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
import com.torronex.bean.DeviceType;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room implementation of DeviceTypeDao: rows of tblDeviceType.
 */
public final class DeviceTypeDaoImpl implements DeviceTypeDao {
  /**
   * Database that every statement and transaction of this object runs against; it is set once in
   * the constructor and never replaced.
   */
  private final RoomDatabase __db;

  /**
   * Compiles the INSERT OR REPLACE once and binds one DeviceType per execution; insertAll hands it
   * the whole list.
   */
  private final EntityInsertionAdapter<DeviceType> __insertionAdapterOfDeviceType;

  /**
   * Reusable compiled form of the table-wide DELETE, handed out by acquire and given back by
   * release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public DeviceTypeDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeviceType = new EntityInsertionAdapter<DeviceType>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 18 follow this column list, so bind must set them in exactly this
        // order, and adding a column means changing both. OR REPLACE removes any row that collides
        // on a unique or primary key before the new one is written.
        return "INSERT OR REPLACE INTO `tblDeviceType` (`id`,`name`,`device_group_type_id`,`type_number`,`model_name`,`manufacturer_name`,`has_r_led`,`has_g_led`,`has_b_led`,`has_w_led`,`has_y_led`,`has_cy_led`,`r_power_consumption`,`g_power_consumption`,`b_power_consumption`,`w_power_consumption`,`y_power_consumption`,`cy_power_consumption`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceType value) {
        // Each absent value is bound as NULL instead of being skipped, because the adapter reuses
        // one statement across the list and an unbound placeholder would keep the previous
        // object's value.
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
        if (value.deviceGroupTypeID == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.deviceGroupTypeID);
        }
        // typeNumber is bound with no null check, so a number is written for it on every row.
        stmt.bindLong(4, value.typeNumber);
        if (value.modelName == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.modelName);
        }
        if (value.manufacturerName == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.manufacturerName);
        }
        // Booleans are stored as integers: TRUE becomes 1, FALSE becomes 0 and a null Boolean
        // becomes NULL, so all three states survive the round trip; the same rule holds for the
        // five LED flags below.
        final Integer _tmp_7 = value.hasRLed == null ? null : (value.hasRLed ? 1 : 0);
        if (_tmp_7 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_7);
        }
        final Integer _tmp_8 = value.hasGLed == null ? null : (value.hasGLed ? 1 : 0);
        if (_tmp_8 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_8);
        }
        final Integer _tmp_9 = value.hasBLed == null ? null : (value.hasBLed ? 1 : 0);
        if (_tmp_9 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_9);
        }
        final Integer _tmp_10 = value.hasWLed == null ? null : (value.hasWLed ? 1 : 0);
        if (_tmp_10 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_10);
        }
        final Integer _tmp_11 = value.hasYLed == null ? null : (value.hasYLed ? 1 : 0);
        if (_tmp_11 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_11);
        }
        final Integer _tmp_12 = value.hasCYLed == null ? null : (value.hasCYLed ? 1 : 0);
        if (_tmp_12 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_12);
        }
        // Power values are written with bindDouble, but getByTypeNumber reads them back through
        // getFloat, so they come back at float precision.
        if (value.rPowerConsumption == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindDouble(13, value.rPowerConsumption);
        }
        if (value.gPowerConsumption == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindDouble(14, value.gPowerConsumption);
        }
        if (value.bPowerConsumption == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindDouble(15, value.bPowerConsumption);
        }
        if (value.wPowerConsumption == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindDouble(16, value.wPowerConsumption);
        }
        if (value.yPowerConsumption == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindDouble(17, value.yPowerConsumption);
        }
        if (value.cyPowerConsumption == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindDouble(18, value.cyPowerConsumption);
        }
      }
    };
    // The table-wide DELETE has no parameters, so one compiled statement serves every deleteAll
    // call.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tblDeviceType";
        return _query;
      }
    };
  }

  /**
   * No type converters are needed, because every field maps directly to a SQLite text, integer or
   * real value.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertAll(final List<? extends DeviceType> list) {
    // Fails fast if this blocking call is made from inside a suspending transaction, before any
    // work is done.
    __db.assertNotSuspendingTransaction();
    // All rows go in one transaction: if any insert throws, setTransactionSuccessful is skipped
    // and endTransaction rolls back the whole list, so no partial list is left behind; an empty
    // list commits an empty transaction.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDeviceType.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it goes back for reuse even when the delete throws.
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
  public List<DeviceType> getByTypeNumber(final long typeNumber) {
    final String _sql = "SELECT * FROM tblDeviceType WHERE type_number = ?";
    // The 1 is the number of bind arguments; the query object comes from a pool and is handed back
    // by release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, typeNumber);
    __db.assertNotSuspendingTransaction();
    // false leaves the cursor uncopied and null passes no cancellation signal; the cursor stays
    // open until the finally block closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, so the mapping holds
      // whatever column order SELECT * returns; a missing column throws here instead of failing on
      // each row.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDeviceGroupTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_group_type_id");
      final int _cursorIndexOfTypeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "type_number");
      final int _cursorIndexOfModelName = CursorUtil.getColumnIndexOrThrow(_cursor, "model_name");
      final int _cursorIndexOfManufacturerName = CursorUtil.getColumnIndexOrThrow(_cursor, "manufacturer_name");
      final int _cursorIndexOfHasRLed = CursorUtil.getColumnIndexOrThrow(_cursor, "has_r_led");
      final int _cursorIndexOfHasGLed = CursorUtil.getColumnIndexOrThrow(_cursor, "has_g_led");
      final int _cursorIndexOfHasBLed = CursorUtil.getColumnIndexOrThrow(_cursor, "has_b_led");
      final int _cursorIndexOfHasWLed = CursorUtil.getColumnIndexOrThrow(_cursor, "has_w_led");
      final int _cursorIndexOfHasYLed = CursorUtil.getColumnIndexOrThrow(_cursor, "has_y_led");
      final int _cursorIndexOfHasCyLed = CursorUtil.getColumnIndexOrThrow(_cursor, "has_cy_led");
      final int _cursorIndexOfRPowerConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "r_power_consumption");
      final int _cursorIndexOfGPowerConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "g_power_consumption");
      final int _cursorIndexOfBPowerConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "b_power_consumption");
      final int _cursorIndexOfWPowerConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "w_power_consumption");
      final int _cursorIndexOfYPowerConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "y_power_consumption");
      final int _cursorIndexOfCyPowerConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "cy_power_consumption");
      // Sized from the row count; a typeNumber that matches no row gives an empty list, never
      // null.
      final List<DeviceType> _result = new ArrayList<DeviceType>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DeviceType _item = new DeviceType();
        _item.id = (_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId));
        _item.name = (_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
        _item.deviceGroupTypeID = (_cursor.isNull(_cursorIndexOfDeviceGroupTypeId) ? null : _cursor.getString(_cursorIndexOfDeviceGroupTypeId));
        // typeNumber is the only column read without an isNull check, which mirrors the write
        // side.
        _item.typeNumber = _cursor.getLong(_cursorIndexOfTypeNumber);
        _item.modelName = (_cursor.isNull(_cursorIndexOfModelName) ? null : _cursor.getString(_cursorIndexOfModelName));
        _item.manufacturerName = (_cursor.isNull(_cursorIndexOfManufacturerName) ? null : _cursor.getString(_cursorIndexOfManufacturerName));
        // Any nonzero integer reads as true, so a stored 2 loads as TRUE, while NULL stays null.
        _item.hasRLed = (_cursor.isNull(_cursorIndexOfHasRLed) ? null : _cursor.getInt(_cursorIndexOfHasRLed) != 0);
        _item.hasGLed = (_cursor.isNull(_cursorIndexOfHasGLed) ? null : _cursor.getInt(_cursorIndexOfHasGLed) != 0);
        _item.hasBLed = (_cursor.isNull(_cursorIndexOfHasBLed) ? null : _cursor.getInt(_cursorIndexOfHasBLed) != 0);
        _item.hasWLed = (_cursor.isNull(_cursorIndexOfHasWLed) ? null : _cursor.getInt(_cursorIndexOfHasWLed) != 0);
        _item.hasYLed = (_cursor.isNull(_cursorIndexOfHasYLed) ? null : _cursor.getInt(_cursorIndexOfHasYLed) != 0);
        _item.hasCYLed = (_cursor.isNull(_cursorIndexOfHasCyLed) ? null : _cursor.getInt(_cursorIndexOfHasCyLed) != 0);
        _item.rPowerConsumption = (_cursor.isNull(_cursorIndexOfRPowerConsumption) ? null : _cursor.getFloat(_cursorIndexOfRPowerConsumption));
        _item.gPowerConsumption = (_cursor.isNull(_cursorIndexOfGPowerConsumption) ? null : _cursor.getFloat(_cursorIndexOfGPowerConsumption));
        _item.bPowerConsumption = (_cursor.isNull(_cursorIndexOfBPowerConsumption) ? null : _cursor.getFloat(_cursorIndexOfBPowerConsumption));
        _item.wPowerConsumption = (_cursor.isNull(_cursorIndexOfWPowerConsumption) ? null : _cursor.getFloat(_cursorIndexOfWPowerConsumption));
        _item.yPowerConsumption = (_cursor.isNull(_cursorIndexOfYPowerConsumption) ? null : _cursor.getFloat(_cursorIndexOfYPowerConsumption));
        _item.cyPowerConsumption = (_cursor.isNull(_cursorIndexOfCyPowerConsumption) ? null : _cursor.getFloat(_cursorIndexOfCyPowerConsumption));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if mapping a row throws; the
      // returned list keeps a reference to neither.
      _cursor.close();
      _statement.release();
    }
  }
}
