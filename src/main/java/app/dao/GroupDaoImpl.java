/*
 * Carries Group objects to and from tblGroup over one RoomDatabase. The constructor builds three
 * entity adapters, for INSERT OR REPLACE, DELETE by id and UPDATE by id, plus three shared DELETE
 * statements, and all of them are reused for the life of the object. Each write runs in its own
 * transaction, which rolls back if the statement throws. Each read binds its argument, opens a
 * cursor and maps every row into a new Group with the same seven-column mapping. getGroups skips
 * the binding step and runs a query built by the caller.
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
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.torronex.bean.Group;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room implementation of GroupDao: rows of tblGroup.
 */
public final class GroupDaoImpl implements GroupDao {
  /**
   * Database that every statement and transaction of this object runs against; it is fixed at
   * construction.
   */
  private final RoomDatabase __db;

  /**
   * Used by both insert and insertAll; binds the seven columns of one Group per execution.
   */
  private final EntityInsertionAdapter<Group> __insertionAdapterOfGroup;

  /**
   * Binds only the id, because the delete matches on id alone.
   */
  private final EntityDeletionOrUpdateAdapter<Group> __deletionAdapterOfGroup;

  /**
   * Binds all seven columns plus the id again for the WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter<Group> __updateAdapterOfGroup;

  /**
   * Shared compiled statements for the three SQL-defined deletes; each is acquired per call and
   * released in finally.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByLocationId;

  public GroupDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGroup = new EntityInsertionAdapter<Group>(__db) {
      @Override
      public String createQuery() {
        // The seven placeholders follow this column order, and bind must fill them in the same
        // order; OR REPLACE removes a colliding row before the new one is written.
        return "INSERT OR REPLACE INTO `tblGroup` (`id`,`name`,`location_id`,`mesh_address`,`image_uri`,`is_default`,`created`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Group value) {
        // Absent values are bound as NULL explicitly, because insertAll reuses one statement
        // across the list and an unbound placeholder would keep the previous group's value.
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
        if (value.locationID == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.locationID);
        }
        // meshAddress is bound with no null check and widened to a long for binding.
        stmt.bindLong(4, value.meshAddress);
        if (value.imageUri == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.imageUri);
        }
        // isDefault is stored as 1 for TRUE, 0 for FALSE and NULL for a null Boolean.
        final Integer _tmp_6 = value.isDefault == null ? null : (value.isDefault ? 1 : 0);
        if (_tmp_6 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_6);
        }
        if (value.created == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.created);
        }
      }
    };
    this.__deletionAdapterOfGroup = new EntityDeletionOrUpdateAdapter<Group>(__db) {
      @Override
      public String createQuery() {
        // A Group whose id is not in the table deletes nothing and raises no error.
        return "DELETE FROM `tblGroup` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Group value) {
        // A null id binds NULL, which matches no row, so the delete is a no-op.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
      }
    };
    this.__updateAdapterOfGroup = new EntityDeletionOrUpdateAdapter<Group>(__db) {
      @Override
      public String createQuery() {
        // id is written in SET and also used as placeholder 8 in WHERE, so the row is found by the
        // object's own id and its id is rewritten with the same value; OR ABORT makes a constraint
        // failure throw and undo this statement.
        return "UPDATE OR ABORT `tblGroup` SET `id` = ?,`name` = ?,`location_id` = ?,`mesh_address` = ?,`image_uri` = ?,`is_default` = ?,`created` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Group value) {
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
        if (value.locationID == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.locationID);
        }
        stmt.bindLong(4, value.meshAddress);
        if (value.imageUri == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.imageUri);
        }
        final Integer _tmp_6 = value.isDefault == null ? null : (value.isDefault ? 1 : 0);
        if (_tmp_6 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_6);
        }
        if (value.created == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.created);
        }
        // Placeholder 8 is the WHERE key; a null id binds NULL, which matches no row, so the
        // update changes nothing.
        if (value.id == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.id);
        }
      }
    };
    // Has no parameters, so one compiled statement serves every deleteAll call.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tblGroup";
        return _query;
      }
    };
    // Single placeholder bound with the id on each deleteById call.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tblGroup WHERE id = ?";
        return _query;
      }
    };
    // Single placeholder bound with the location id on each deleteByLocationId call.
    this.__preparedStmtOfDeleteByLocationId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tblGroup WHERE location_id = ?";
        return _query;
      }
    };
  }

  /**
   * No type converters are needed, because every field maps directly to a SQLite text or integer
   * value.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insert(final Group obj) {
    // Fails fast if this blocking call is made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId returns the rowid of the written row; finally runs endTransaction before
      // the value reaches the caller.
      final long _result = __insertionAdapterOfGroup.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<? extends Group> list) {
    // One transaction covers the whole list, so any failing row rolls back every row in it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGroup.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Group obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the UPDATE for one object and returns the changed-row count, which is dropped
      // here; an id that matches no row changes nothing and raises no error.
      __updateAdapterOfGroup.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Group obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the DELETE by id; an object that is not stored leaves the table unchanged.
      __deletionAdapterOfGroup.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it is returned even when the delete throws.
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
  public void deleteById(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    // A null id binds NULL, and id = NULL is never true in SQL, so nothing is deleted.
    if (id == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public void deleteByLocationId(final String locationId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByLocationId.acquire();
    // As with deleteById, a null locationId matches no row and deletes nothing.
    if (locationId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, locationId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByLocationId.release(_stmt);
    }
  }

  @Override
  public List<Group> getAll() {
    // created is stored as text, so ORDER BY compares strings: '10' sorts before '9', and rows
    // with a NULL created come first.
    final String _sql = "SELECT * FROM tblGroup ORDER BY created ASC";
    // The 0 is the number of bind arguments; the pooled query is given back by release in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are resolved by name once before the loop, so a column missing from the result
      // throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
      final int _cursorIndexOfMeshAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mesh_address");
      final int _cursorIndexOfImageUri = CursorUtil.getColumnIndexOrThrow(_cursor, "image_uri");
      final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      // Sized from the row count; an empty table gives an empty list, never null.
      final List<Group> _result = new ArrayList<Group>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Group _item = new Group();
        _item.id = (_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId));
        _item.name = (_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
        _item.locationID = (_cursor.isNull(_cursorIndexOfLocationId) ? null : _cursor.getString(_cursorIndexOfLocationId));
        // meshAddress is the only column read without an isNull check, which mirrors the write
        // side.
        _item.meshAddress = _cursor.getInt(_cursorIndexOfMeshAddress);
        _item.imageUri = (_cursor.isNull(_cursorIndexOfImageUri) ? null : _cursor.getString(_cursorIndexOfImageUri));
        // Any nonzero integer reads as TRUE, and NULL stays null.
        _item.isDefault = (_cursor.isNull(_cursorIndexOfIsDefault) ? null : _cursor.getInt(_cursorIndexOfIsDefault) != 0);
        _item.created = (_cursor.isNull(_cursorIndexOfCreated) ? null : _cursor.getString(_cursorIndexOfCreated));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Group> getGroupsById(final String id) {
    // Returns a list even though the match is on id; a key that matches no row gives an empty
    // list.
    final String _sql = "SELECT * FROM tblGroup WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null id binds NULL, which matches no row, so the result is empty.
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
      final int _cursorIndexOfMeshAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mesh_address");
      final int _cursorIndexOfImageUri = CursorUtil.getColumnIndexOrThrow(_cursor, "image_uri");
      final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      // Uses the same row mapping as getAll, so a change to the Group columns has to be made in
      // all four read methods.
      final List<Group> _result = new ArrayList<Group>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Group _item = new Group();
        _item.id = (_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId));
        _item.name = (_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
        _item.locationID = (_cursor.isNull(_cursorIndexOfLocationId) ? null : _cursor.getString(_cursorIndexOfLocationId));
        _item.meshAddress = _cursor.getInt(_cursorIndexOfMeshAddress);
        _item.imageUri = (_cursor.isNull(_cursorIndexOfImageUri) ? null : _cursor.getString(_cursorIndexOfImageUri));
        _item.isDefault = (_cursor.isNull(_cursorIndexOfIsDefault) ? null : _cursor.getInt(_cursorIndexOfIsDefault) != 0);
        _item.created = (_cursor.isNull(_cursorIndexOfCreated) ? null : _cursor.getString(_cursorIndexOfCreated));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Group> getByLocationId(final String locationId) {
    // The groups of one location come back in the same text order of created that getAll uses.
    final String _sql = "SELECT * FROM tblGroup WHERE location_id = ? ORDER BY created ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null locationId matches no row and gives an empty list.
    if (locationId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, locationId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
      final int _cursorIndexOfMeshAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mesh_address");
      final int _cursorIndexOfImageUri = CursorUtil.getColumnIndexOrThrow(_cursor, "image_uri");
      final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final List<Group> _result = new ArrayList<Group>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Group _item = new Group();
        _item.id = (_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId));
        _item.name = (_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
        _item.locationID = (_cursor.isNull(_cursorIndexOfLocationId) ? null : _cursor.getString(_cursorIndexOfLocationId));
        _item.meshAddress = _cursor.getInt(_cursorIndexOfMeshAddress);
        _item.imageUri = (_cursor.isNull(_cursorIndexOfImageUri) ? null : _cursor.getString(_cursorIndexOfImageUri));
        _item.isDefault = (_cursor.isNull(_cursorIndexOfIsDefault) ? null : _cursor.getInt(_cursorIndexOfIsDefault) != 0);
        _item.created = (_cursor.isNull(_cursorIndexOfCreated) ? null : _cursor.getString(_cursorIndexOfCreated));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Group> getGroups(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    // Runs the caller's query as given, with no binding step here; false leaves the cursor
    // uncopied and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // Every tblGroup column must be in the caller's result, or this lookup throws before any row
      // is mapped.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
      final int _cursorIndexOfMeshAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mesh_address");
      final int _cursorIndexOfImageUri = CursorUtil.getColumnIndexOrThrow(_cursor, "image_uri");
      final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final List<Group> _result = new ArrayList<Group>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Group _item = new Group();
        _item.id = (_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId));
        _item.name = (_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
        _item.locationID = (_cursor.isNull(_cursorIndexOfLocationId) ? null : _cursor.getString(_cursorIndexOfLocationId));
        _item.meshAddress = _cursor.getInt(_cursorIndexOfMeshAddress);
        _item.imageUri = (_cursor.isNull(_cursorIndexOfImageUri) ? null : _cursor.getString(_cursorIndexOfImageUri));
        _item.isDefault = (_cursor.isNull(_cursorIndexOfIsDefault) ? null : _cursor.getInt(_cursorIndexOfIsDefault) != 0);
        _item.created = (_cursor.isNull(_cursorIndexOfCreated) ? null : _cursor.getString(_cursorIndexOfCreated));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Only the cursor is closed; the query object belongs to the caller and is not released
      // here.
      _cursor.close();
    }
  }
}
