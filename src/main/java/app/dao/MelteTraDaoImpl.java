/*
 * Runs each MelteTraDao query against the RoomDatabase passed in. Writes go through a reused
 * insert adapter, a shared delete statement or a freshly compiled one, each inside a transaction
 * that commits only once setTransactionSuccessful is reached, so a throw rolls the whole call
 * back. getAll maps every cursor row onto a new MelteTra by column name. Each method returns its
 * cursor, pooled query or statement in a finally block.
 */
package app.dao;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.torronex.bean.MelteTra;
import java.io.IOException;
import java.util.ArrayList;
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
        // This placeholder order fixes the bind indices below: id is 1, device_id is 10 and
        // is_default is 11.
        return "INSERT OR REPLACE INTO `tblMelteTra` (`id`,`name`,`h`,`s`,`brightness`,`k_temp`,`mode`,`speed`,`light_mode`,`device_id`,`is_default`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MelteTra value) {
        // The text fields bind SQL NULL when null; the int fields at 3 to 6, 8 and 9 always bind a
        // number.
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
        // The boolean is stored as an integer, true as 1 and false as 0; getAll reads any nonzero
        // value back as true.
        final int _tmp_11 = value.isDefault() ? 1 : 0;
        stmt.bindLong(11, _tmp_11);
      }
    };
    // Compiled once and lent out by acquire, so repeated deleteAll calls can share one statement.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tblMelteTra";
        return _query;
      }
    };
  }

  /**
   * Reports that no type converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertAll(final List<? extends MelteTra> list) {
    // Fails fast if the calling thread is inside a suspending transaction, which this blocking
    // path does not join.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in this one transaction, so a failure on any element leaves none
      // of them stored; an empty list writes nothing.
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
      // Released after endTransaction and inside finally, so the shared statement goes back even
      // when the delete throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<MelteTra> getAll() {
    // Zero arguments because the query has no placeholders; release in the finally below returns
    // the pooled query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tblMelteTra", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are looked up by name, so the column order of SELECT * does not matter; a missing
      // column throws instead of being misread.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfH = CursorUtil.getColumnIndexOrThrow(_cursor, "h");
      final int _cursorIndexOfS = CursorUtil.getColumnIndexOrThrow(_cursor, "s");
      final int _cursorIndexOfBrightness = CursorUtil.getColumnIndexOrThrow(_cursor, "brightness");
      final int _cursorIndexOfKtemp = CursorUtil.getColumnIndexOrThrow(_cursor, "k_temp");
      final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
      final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
      final int _cursorIndexOfLightMode = CursorUtil.getColumnIndexOrThrow(_cursor, "light_mode");
      final int _cursorIndexOfDeviceID = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
      // Sized to the row count so the list does not regrow while it fills; an empty table yields
      // an empty list, not null.
      final List<MelteTra> _result = new ArrayList<MelteTra>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MelteTra _item = new MelteTra();
        _item.setId(_cursor.getString(_cursorIndexOfId));
        _item.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
        _item.setH(_cursor.getInt(_cursorIndexOfH));
        _item.setS(_cursor.getInt(_cursorIndexOfS));
        _item.setBrightness(_cursor.getInt(_cursorIndexOfBrightness));
        _item.setKtemp(_cursor.getInt(_cursorIndexOfKtemp));
        _item.setMode(_cursor.isNull(_cursorIndexOfMode) ? null : _cursor.getString(_cursorIndexOfMode));
        _item.setSpeed(_cursor.getInt(_cursorIndexOfSpeed));
        _item.setLightMode(_cursor.getInt(_cursorIndexOfLightMode));
        _item.setDeviceID(_cursor.isNull(_cursorIndexOfDeviceID) ? null : _cursor.getString(_cursorIndexOfDeviceID));
        _item.setDefault(_cursor.getInt(_cursorIndexOfIsDefault) != 0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteById(final String id) {
    __db.assertNotSuspendingTransaction();
    // Compiled fresh on each call and closed in finally, unlike the shared statement deleteAll
    // reuses.
    final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM tblMelteTra WHERE id = ?");
    _stmt.bindString(1, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      try {
        _stmt.close();
      } catch (IOException e) {
        // close can throw the checked IOException of Closeable, so it is rethrown unchecked to fit
        // the interface signature.
        throw new RuntimeException(e);
      }
    }
  }
}
