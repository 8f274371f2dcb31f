/*
 * Persists User records in tblUser through Room, mapping fifteen columns to the public fields of a
 * User bean, including its login and token fields. insert and update each write one bean inside a
 * transaction, deleteAll clears the table, and getAll reads every row back into new User objects.
 * The insert binding, the update binding and the cursor loop all rely on the same column names and
 * order, so they must change together. Every public method except getRequiredConverters asserts it
 * is off the main thread first.
 */
package app.dao;

import android.database.Cursor;

import com.torronex.bean.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class UserDaoImpl implements UserDao {
  /**
   * Database that all the adapters and statements below are compiled against and that each method
   * opens its transaction on.
   */
  private final RoomDatabase __db;

  /**
   * Backs insert; INSERT OR REPLACE overwrites a stored user that collides on a key instead of
   * failing.
   */
  private final EntityInsertionAdapter<User> __insertionAdapterOfUser;

  private final EntityDeletionOrUpdateAdapter<User> __deletionAdapterOfUser;

  /**
   * Backs update; it rewrites every column of the row whose id equals the bean's id.
   */
  private final EntityDeletionOrUpdateAdapter<User> __updateAdapterOfUser;

  /**
   * Reusable table-wide DELETE; each acquire must be followed by a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public UserDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // Fifteen placeholders bound 1 to 15 in this order. app_key and login_type are bound as
        // integers and every other column as text.
        return "INSERT OR REPLACE INTO `tblUser` (`id`,`email`,`first_name`,`last_name`,`password`,`confirmPassword`,`phone_number`,`app_key`,`access_token`,`expires_in`,`token_type`,`refresh_token`,`avatar_url`,`name`,`login_type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.email == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.email);
        }
        if (value.firstName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.firstName);
        }
        if (value.lastName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.lastName);
        }
        if (value.password == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.password);
        }
        if (value.confirmPassword == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.confirmPassword);
        }
        if (value.phone == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.phone);
        }
        // appKey is a nullable number, so it gets a null check like the strings and is bound as a
        // long.
        if (value.appKey == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.appKey);
        }
        if (value.accessToken == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.accessToken);
        }
        if (value.expiresIn == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.expiresIn);
        }
        if (value.tokenType == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.tokenType);
        }
        if (value.refreshToken == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.refreshToken);
        }
        if (value.avatarUrl == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.avatarUrl);
        }
        if (value.name == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.name);
        }
        // Bound with no null check, unlike every column above, so login_type is always written as
        // an integer.
        stmt.bindLong(15, value.loginType);
      }
    };
    this.__deletionAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `tblUser` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
      }
    };
    this.__updateAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // Every column is rewritten from the bean. OR ABORT makes a constraint violation throw, so
        // update skips setTransactionSuccessful and its transaction rolls back.
        return "UPDATE OR ABORT `tblUser` SET `id` = ?,`email` = ?,`first_name` = ?,`last_name` = ?,`password` = ?,`confirmPassword` = ?,`phone_number` = ?,`app_key` = ?,`access_token` = ?,`expires_in` = ?,`token_type` = ?,`refresh_token` = ?,`avatar_url` = ?,`name` = ?,`login_type` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.email == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.email);
        }
        if (value.firstName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.firstName);
        }
        if (value.lastName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.lastName);
        }
        if (value.password == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.password);
        }
        if (value.confirmPassword == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.confirmPassword);
        }
        if (value.phone == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.phone);
        }
        if (value.appKey == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.appKey);
        }
        if (value.accessToken == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.accessToken);
        }
        if (value.expiresIn == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.expiresIn);
        }
        if (value.tokenType == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.tokenType);
        }
        if (value.refreshToken == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.refreshToken);
        }
        if (value.avatarUrl == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.avatarUrl);
        }
        if (value.name == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.name);
        }
        stmt.bindLong(15, value.loginType);
        // WHERE `id` = ?
        if (value.id == null) {
          // The id is bound a second time, at index 16, for the WHERE clause. The row is therefore
          // found by the bean's own id and SET id writes that same value back. A null id matches
          // no row.
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.id);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tblUser";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insert(final User obj) {
    // Room throws here when called on the main thread, unless the database was built to allow
    // main-thread queries.
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // insertAndReturnId runs the insert and returns the row id SQLite reports. The value is kept
      // until setTransactionSuccessful has run, and endTransaction still runs in finally.
      long _result = __insertionAdapterOfUser.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final User obj) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // handle binds the bean and runs the UPDATE. The affected-row count it returns is dropped,
      // so updating a user whose id is not stored changes nothing and gives no sign of it.
      __updateAdapterOfUser.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotMainThread();
    // Acquired before the transaction and released in finally after endTransaction, even when the
    // delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // No WHERE clause, so every stored user is removed in one statement.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<User> getAll() {
    final String _sql = "SELECT * FROM `tblUser`";
    // No arguments, so the pooled query object is acquired with a count of 0; it goes back to the
    // pool in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotMainThread();
    // false skips copying the cursor into memory, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column position is resolved by name once, before the loop; a column missing from the
      // result throws at once.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfConfirmPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmPassword");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
      final int _cursorIndexOfAppKey = CursorUtil.getColumnIndexOrThrow(_cursor, "app_key");
      final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "access_token");
      final int _cursorIndexOfExpiresIn = CursorUtil.getColumnIndexOrThrow(_cursor, "expires_in");
      final int _cursorIndexOfTokenType = CursorUtil.getColumnIndexOrThrow(_cursor, "token_type");
      final int _cursorIndexOfRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "refresh_token");
      final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLoginType = CursorUtil.getColumnIndexOrThrow(_cursor, "login_type");
      // Sized from the row count; an empty table yields an empty list, never null.
      final List<User> _result = new ArrayList<User>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final User _item;
        _item = new User();
        // Each nullable column is set to null when it holds SQL NULL and read as its value
        // otherwise.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _item.email = null;
        } else {
          _item.email = _cursor.getString(_cursorIndexOfEmail);
        }
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _item.firstName = null;
        } else {
          _item.firstName = _cursor.getString(_cursorIndexOfFirstName);
        }
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _item.lastName = null;
        } else {
          _item.lastName = _cursor.getString(_cursorIndexOfLastName);
        }
        if (_cursor.isNull(_cursorIndexOfPassword)) {
          _item.password = null;
        } else {
          _item.password = _cursor.getString(_cursorIndexOfPassword);
        }
        if (_cursor.isNull(_cursorIndexOfConfirmPassword)) {
          _item.confirmPassword = null;
        } else {
          _item.confirmPassword = _cursor.getString(_cursorIndexOfConfirmPassword);
        }
        if (_cursor.isNull(_cursorIndexOfPhone)) {
          _item.phone = null;
        } else {
          _item.phone = _cursor.getString(_cursorIndexOfPhone);
        }
        if (_cursor.isNull(_cursorIndexOfAppKey)) {
          _item.appKey = null;
        } else {
          // app_key is read with getLong into the nullable field, so a NULL column stays null
          // rather than becoming 0.
          _item.appKey = _cursor.getLong(_cursorIndexOfAppKey);
        }
        if (_cursor.isNull(_cursorIndexOfAccessToken)) {
          _item.accessToken = null;
        } else {
          _item.accessToken = _cursor.getString(_cursorIndexOfAccessToken);
        }
        if (_cursor.isNull(_cursorIndexOfExpiresIn)) {
          _item.expiresIn = null;
        } else {
          _item.expiresIn = _cursor.getString(_cursorIndexOfExpiresIn);
        }
        if (_cursor.isNull(_cursorIndexOfTokenType)) {
          _item.tokenType = null;
        } else {
          _item.tokenType = _cursor.getString(_cursorIndexOfTokenType);
        }
        if (_cursor.isNull(_cursorIndexOfRefreshToken)) {
          _item.refreshToken = null;
        } else {
          _item.refreshToken = _cursor.getString(_cursorIndexOfRefreshToken);
        }
        if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
          _item.avatarUrl = null;
        } else {
          _item.avatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        // login_type is read with getInt and no null check, matching the unconditional bindLong on
        // the write side.
        _item.loginType = _cursor.getInt(_cursorIndexOfLoginType);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed first, then the query object is released to the pool, on every exit
      // path.
      _cursor.close();
      _statement.release();
    }
  }
}
