/*
 * Runs SceneDao's SQL against a RoomDatabase. Writes go through an insertion adapter or a shared
 * DELETE statement inside a transaction that commits only if the statement returns. Reads borrow a
 * pooled RoomSQLiteQuery, walk the cursor and map each row into a new Scene by column name. Both
 * readers use the same row mapping, so a column added to tblScene must be added to each of them
 * and to the INSERT binding. Cursors and pooled queries are released in finally blocks, including
 * when mapping throws.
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
import com.torronex.bean.Scene;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room implementation of SceneDao: rows of tblScene.
 */
public final class SceneDaoImpl implements SceneDao {
  private final RoomDatabase __db;

  /**
   * INSERT OR REPLACE deletes any existing row whose primary key or unique column collides with
   * this Scene, then inserts it, so old values are dropped rather than merged.
   */
  private final EntityInsertionAdapter<Scene> __insertionAdapterOfScene;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public SceneDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfScene = new EntityInsertionAdapter<Scene>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `tblScene` (`id`,`name`,`scene_number`,`created`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Scene value) {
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
        // sceneNumber is bound without a null check, so this column is always written as a number;
        // the int widens to a long.
        stmt.bindLong(3, value.sceneNumber);
        if (value.created == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.created);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tblScene";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tblScene WHERE id = ?";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    // Empty: every field maps to a plain string or integer column, so no type converters are
    // involved.
    return Collections.emptyList();
  }

  @Override
  public long insert(final Scene obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A replace deletes the old row before inserting, so the returned rowid can differ from the
      // one the scene had before.
      final long _result = __insertionAdapterOfScene.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<? extends Scene> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction: if any row fails, none of the list is kept;
      // an empty list commits nothing.
      __insertionAdapterOfScene.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before beginTransaction and released in finally after endTransaction; without the
    // release the cached statement would stay marked in use and each later call would compile a
    // fresh one.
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
    // A null id binds NULL; id = NULL matches no row, so nothing is deleted.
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
  public List<Scene> getAll() {
    // ORDER BY created ASC compares the stored created values; in SQLite, rows whose created is
    // NULL sort first.
    final String _sql = "SELECT * FROM tblScene ORDER BY created ASC";
    // Borrows a pooled query with zero bind arguments; it goes back to the pool in finally and
    // must not be used after that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is read directly rather than copied first; null means no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop; a missing column throws
      // instead of reading a wrong slot.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSceneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "scene_number");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      // Sized to the row count so the list does not grow while filling; no rows gives an empty
      // list, not null.
      final List<Scene> _result = new ArrayList<Scene>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Scene _item = new Scene();
        // NULL columns stay null on the Scene instead of becoming empty strings.
        _item.id = (_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId));
        _item.name = (_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
        _item.sceneNumber = _cursor.getInt(_cursorIndexOfSceneNumber);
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
  public List<Scene> getByAutomationId(final String automationId) {
    // Only tblScene columns are selected through sc.*, so the same by-name lookups as getAll find
    // them; with no ORDER BY, row order is whatever SQLite produces.
    final String _sql = "SELECT sc.* FROM tblScene AS sc INNER JOIN tblSceneAutomationMapping AS sam ON sc.id = sam.sceneID WHERE sam.automationID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null automationId matches no link row and yields an empty list.
    if (automationId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, automationId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSceneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "scene_number");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final List<Scene> _result = new ArrayList<Scene>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Scene _item = new Scene();
        _item.id = (_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId));
        _item.name = (_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
        _item.sceneNumber = _cursor.getInt(_cursorIndexOfSceneNumber);
        _item.created = (_cursor.isNull(_cursorIndexOfCreated) ? null : _cursor.getString(_cursorIndexOfCreated));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
