/*
 * Stores and reads Location rows in tblLocation using Room. The constructor prepares insert,
 * delete and update adapters plus a shared delete-all statement; the delete and update adapters
 * pick rows by the id column. Each write method borrows one of them and runs it in a transaction
 * that commits only if setTransactionSuccessful is reached, then releases what it borrowed.
 * Strings bind as text or SQL NULL, while the nullable Boolean isDefault is written as 1, 0 or
 * NULL. The two queries build a fresh Location for each cursor row: one filters on id, the other
 * returns the whole table ordered by created.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.torronex.bean.Location;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;


@SuppressWarnings({"unchecked", "deprecation"})
public final class LocationDaoImpl implements LocationDao {
  private final RoomDatabase database;

  // With INSERT OR REPLACE, writing a Location whose key already exists replaces that whole row,
  // so insert and insertAll also overwrite existing entries.
  private final EntityInsertionAdapter<Location> insertionAdapter;

  // Only the id is bound, so the other fields of the passed Location have no effect on which row
  // is removed.
  private final EntityDeletionOrUpdateAdapter<Location> deletionAdapter;

  // Sets every column of the row whose id equals the entity's id.
  private final EntityDeletionOrUpdateAdapter<Location> updateAdapter;

  private final SharedSQLiteStatement deleteAllStatement;

  public LocationDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<Location>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `tblLocation` (`id`,`name`,`isDefault`,`created`,`updated`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Location entity) {
        if (entity.id == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.id);
        }
        if (entity.name == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.name);
        }
        // isDefault is stored as 0/1
        final Integer _tmp;
        // Three-way mapping keeps an unset flag apart from false: null stays NULL, true becomes 1
        // and false becomes 0.
        if (entity.isDefault == null) {
          _tmp = null;
        } else {
          _tmp = entity.isDefault ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp);
        }
        if (entity.created == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.created);
        }
        if (entity.updated == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.updated);
        }
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<Location>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `tblLocation` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Location entity) {
        if (entity.id == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.id);
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<Location>(database) {
      @Override
      public String createQuery() {
        // The id goes both into SET and into the WHERE at position 6 from the same entity, so the
        // row keeps its id. A null id matches nothing, since NULL = NULL is not true in SQL.
        return "UPDATE OR ABORT `tblLocation` SET `id` = ?,`name` = ?,`isDefault` = ?,`created` = ?,`updated` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Location entity) {
        if (entity.id == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.id);
        }
        if (entity.name == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.name);
        }
        final Integer _tmp;
        if (entity.isDefault == null) {
          _tmp = null;
        } else {
          _tmp = entity.isDefault ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp);
        }
        if (entity.created == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.created);
        }
        if (entity.updated == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.updated);
        }
        if (entity.id == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.id);
        }
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM tblLocation";
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteAll() {
    // Throws if called inside a suspending Room transaction.
    this.database.assertNotSuspendingTransaction();
    // The shared statement is released in finally so later calls reuse the same compiled
    // statement.
    final SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // If the delete throws, this is skipped and endTransaction rolls back.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      this.deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public void insertAll(List<? extends Location> locations) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Runs one insert per element inside a single transaction, so either the whole list is
      // written or none of it is. An empty list commits with no change.
      this.insertionAdapter.insert(locations);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void delete(Location location) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Removes the row whose id equals location.id. A null id or an absent row removes nothing,
      // and the ignored count means no error is raised.
      this.deletionAdapter.handle(location);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<Location> getByZoneId(String zoneId) {
    // Filters on the id column using the zoneId argument; a null argument binds NULL and returns
    // an empty list.
    final String _sql = "SELECT * FROM `tblLocation` WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (zoneId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, zoneId);
    }
    database.assertNotSuspendingTransaction();
    // false asks for the live cursor rather than a copy, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Indexes are resolved once by name and reused for every row; a missing column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      // Presized to the row count; with no rows, an empty list is returned, not null.
      final List<Location> _result = new ArrayList<Location>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Location _item;
        _item = new Location();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsDefault)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
        }
        // A stored 0 reads as false and any other number as true, so 2 reads as true; NULL stays
        // null.
        _item.isDefault = _tmp == null ? null : _tmp != 0;
        if (_cursor.isNull(_cursorIndexOfCreated)) {
          _item.created = null;
        } else {
          _item.created = _cursor.getString(_cursorIndexOfCreated);
        }
        if (_cursor.isNull(_cursorIndexOfUpdated)) {
          _item.updated = null;
        } else {
          _item.updated = _cursor.getString(_cursorIndexOfUpdated);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when mapping throws, so the cursor is closed and the pooled query returned in
      // every case.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void update(Location location) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Changes the row whose id matches; if no row matches, nothing happens and no error is
      // raised.
      this.updateAdapter.handle(location);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public long insert(Location location) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The id is captured before commit and returned only after endTransaction runs in finally;
      // an exception skips setTransactionSuccessful and rolls back.
      long _result = this.insertionAdapter.insertAndReturnId(location);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<Location> getAll() {
    // SQLite sorts NULL before any other value, so rows with no created value come first; rows
    // with equal created values have no fixed order.
    final String _sql = "SELECT * FROM `tblLocation` ORDER BY created ASC";
    // Zero bind arguments, since this query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      // Presized to the row count; an empty table gives an empty list.
      final List<Location> _result = new ArrayList<Location>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Location _item;
        _item = new Location();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsDefault)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
        }
        _item.isDefault = _tmp == null ? null : _tmp != 0;
        if (_cursor.isNull(_cursorIndexOfCreated)) {
          _item.created = null;
        } else {
          _item.created = _cursor.getString(_cursorIndexOfCreated);
        }
        if (_cursor.isNull(_cursorIndexOfUpdated)) {
          _item.updated = null;
        } else {
          _item.updated = _cursor.getString(_cursorIndexOfUpdated);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and returns the query object to the pool whatever the loop did.
      _cursor.close();
      _statement.release();
    }
  }
}
