/*
 * Stores UserSetting objects in the tblUserSetting table and reads them back through the Room
 * library. The constructor prepares an insert-or-replace adapter, a delete-by-entity adapter, an
 * update adapter and a shared delete-all statement. The write methods each run one statement
 * inside their own transaction, and getAll turns every row of the table into a new UserSetting.
 * The six notification flags are nullable Booleans, stored as 1, 0 or NULL so that an unset value
 * is kept apart from false. The string fields id, userID, icon, lang and meshConfiguration pass
 * through unchanged, with null stored as NULL.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.torronex.bean.UserSetting;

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


public final class UserSettingDaoImpl implements UserSettingDao {
  private final RoomDatabase database;

  /**
   * Writes all eleven columns with INSERT OR REPLACE; a row that breaks a uniqueness constraint is
   * replaced instead of raising an error.
   */
  private final EntityInsertionAdapter<UserSetting> insertAdapter;

  /**
   * Deletes the row whose id equals the entity's id; only the id is bound, and a null id matches
   * no row.
   */
  private final EntityDeletionOrUpdateAdapter<UserSetting> deleteAdapter;

  /**
   * Overwrites all eleven columns of the row matched by the entity's id, using a twelfth
   * placeholder for the WHERE key.
   */
  private final EntityDeletionOrUpdateAdapter<UserSetting> updateAdapter;

  /**
   * Compiled once and lent out by acquire; each acquire must be paired with release.
   */
  private final SharedSQLiteStatement deleteAllStatement;

  public UserSettingDaoImpl(RoomDatabase database) {
    this.database = database;
    insertAdapter = new EntityInsertionAdapter<UserSetting>(database) {
      @Override
      public String createQuery() {
        // The column list fixes the placeholder order, so bind must fill positions 1 to 11 in
        // exactly this order.
        return "INSERT OR REPLACE INTO `tblUserSetting` (`id`,`user_id`,`notification_enable`,`notification_enable_feature`,`notification_enable_schedule`,`notification_enable_promotion`,`notification_enable_effect`,`notification_enable_firmware`,`icon`,`lang`,`mesh_configuration`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, UserSetting entity) {
        if (entity.id == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.id);
        }
        if (entity.userID == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.userID);
        }
        // Each flag goes through three states: null becomes NULL, true becomes 1, false becomes 0.
        // For example, notificationEnable = FALSE binds 0 at position 3, while an unset flag binds
        // NULL.
        final Integer _tmp;
        if (entity.notificationEnable == null) {
          _tmp = null;
        } else {
          _tmp = entity.notificationEnable ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp);
        }
        final Integer _tmp_1;
        if (entity.notificationEnableFeature == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.notificationEnableFeature ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp_1);
        }
        final Integer _tmp_2;
        if (entity.notificationEnableSchedule == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = entity.notificationEnableSchedule ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp_2);
        }
        final Integer _tmp_3;
        if (entity.notificationEnablePromotion == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = entity.notificationEnablePromotion ? 1 : 0;
        }
        if (_tmp_3 == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp_3);
        }
        final Integer _tmp_4;
        if (entity.notificationEnableEffect == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = entity.notificationEnableEffect ? 1 : 0;
        }
        if (_tmp_4 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp_4);
        }
        final Integer _tmp_5;
        if (entity.notificationEnableFirmware == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = entity.notificationEnableFirmware ? 1 : 0;
        }
        if (_tmp_5 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_5);
        }
        // The three string fields at positions 9 to 11 bind NULL for null, because bindString
        // cannot take a null value.
        if (entity.icon == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.icon);
        }
        if (entity.lang == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.lang);
        }
        if (entity.meshConfiguration == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.meshConfiguration);
        }
      }
    };
    // Binds the entity's id alone; none of the other fields affect which row is deleted.
    deleteAdapter = new EntityDeletionOrUpdateAdapter<UserSetting>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `tblUserSetting` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, UserSetting entity) {
        if (entity.id == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.id);
        }
      }
    };
    updateAdapter = new EntityDeletionOrUpdateAdapter<UserSetting>(database) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw and undo this statement. If no row has this
        // id, nothing changes and no error is raised.
        return "UPDATE OR ABORT `tblUserSetting` SET `id` = ?,`user_id` = ?,`notification_enable` = ?,`notification_enable_feature` = ?,`notification_enable_schedule` = ?,`notification_enable_promotion` = ?,`notification_enable_effect` = ?,`notification_enable_firmware` = ?,`icon` = ?,`lang` = ?,`mesh_configuration` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, UserSetting entity) {
        if (entity.id == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.id);
        }
        if (entity.userID == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.userID);
        }
        // The flag encoding here must match the insert adapter's, or the same object would be
        // stored differently on insert and on update.
        final Integer _tmp;
        if (entity.notificationEnable == null) {
          _tmp = null;
        } else {
          _tmp = entity.notificationEnable ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp);
        }
        final Integer _tmp_1;
        if (entity.notificationEnableFeature == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.notificationEnableFeature ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp_1);
        }
        final Integer _tmp_2;
        if (entity.notificationEnableSchedule == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = entity.notificationEnableSchedule ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp_2);
        }
        final Integer _tmp_3;
        if (entity.notificationEnablePromotion == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = entity.notificationEnablePromotion ? 1 : 0;
        }
        if (_tmp_3 == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp_3);
        }
        final Integer _tmp_4;
        if (entity.notificationEnableEffect == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = entity.notificationEnableEffect ? 1 : 0;
        }
        if (_tmp_4 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp_4);
        }
        final Integer _tmp_5;
        if (entity.notificationEnableFirmware == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = entity.notificationEnableFirmware ? 1 : 0;
        }
        if (_tmp_5 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_5);
        }
        if (entity.icon == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.icon);
        }
        if (entity.lang == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.lang);
        }
        if (entity.meshConfiguration == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.meshConfiguration);
        }
        // Position 12 is the WHERE key. Position 1 sets id to the same value, so the row keeps its
        // id; a null id compares with NULL and updates nothing.
        if (entity.id == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.id);
        }
      }
    };
    deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM tblUserSetting";
      }
    };
  }

  @Override
  public void deleteAll() {
    // Checks that no suspending transaction is in progress before this blocking call runs.
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction rolls
    // the delete back.
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // The statement is returned only after the transaction closes, so it is not reused by
      // another caller while still running.
      deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public void update(UserSetting userSetting) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Runs the update for this single entity; the number of rows changed is not passed back to
      // the caller.
      updateAdapter.handle(userSetting);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public long insert(UserSetting userSetting) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns the rowid SQLite assigned to the inserted or replacing row. It is a rowid, not the
      // string id field.
      long _result = insertAdapter.insertAndReturnId(userSetting);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<UserSetting> getAll() {
    // There is no ORDER BY, so callers must not depend on the order of the returned list.
    final String _sql = "SELECT * FROM `tblUserSetting`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // getColumnIndexOrThrow throws if a column is absent, so a table missing any of the eleven
      // columns fails here before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfNotificationEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_enable");
      final int _cursorIndexOfNotificationEnableFeature = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_enable_feature");
      final int _cursorIndexOfNotificationEnableSchedule = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_enable_schedule");
      final int _cursorIndexOfNotificationEnablePromotion = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_enable_promotion");
      final int _cursorIndexOfNotificationEnableEffect = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_enable_effect");
      final int _cursorIndexOfNotificationEnableFirmware = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_enable_firmware");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
      final int _cursorIndexOfMeshConfiguration = CursorUtil.getColumnIndexOrThrow(_cursor, "mesh_configuration");
      // The list capacity comes from the cursor's row count; an empty table gives an empty list,
      // not null.
      final List<UserSetting> _result = new ArrayList<UserSetting>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UserSetting _item;
        _item = new UserSetting();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfUserID)) {
          _item.userID = null;
        } else {
          _item.userID = _cursor.getString(_cursorIndexOfUserID);
        }
        // Each flag is decoded in two steps: a NULL column gives a null Integer and then a null
        // Boolean, and any other value gives true unless it is 0. For example, a stored 0 reads as
        // FALSE and a stored 5 reads as TRUE.
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfNotificationEnable)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfNotificationEnable);
        }
        final Boolean _tmp_1;
        if (_tmp == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _tmp != 0;
        }
        // Assigning null here keeps an unset flag unset, so a row written from a null Boolean
        // reads back as null rather than false.
        _item.notificationEnable = _tmp_1;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfNotificationEnableFeature)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfNotificationEnableFeature);
        }
        final Boolean _tmp_3;
        if (_tmp_2 == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _tmp_2 != 0;
        }
        _item.notificationEnableFeature = _tmp_3;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfNotificationEnableSchedule)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfNotificationEnableSchedule);
        }
        final Boolean _tmp_5;
        if (_tmp_4 == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _tmp_4 != 0;
        }
        _item.notificationEnableSchedule = _tmp_5;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfNotificationEnablePromotion)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfNotificationEnablePromotion);
        }
        final Boolean _tmp_7;
        if (_tmp_6 == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _tmp_6 != 0;
        }
        _item.notificationEnablePromotion = _tmp_7;
        final Integer _tmp_8;
        if (_cursor.isNull(_cursorIndexOfNotificationEnableEffect)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getInt(_cursorIndexOfNotificationEnableEffect);
        }
        final Boolean _tmp_9;
        if (_tmp_8 == null) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _tmp_8 != 0;
        }
        _item.notificationEnableEffect = _tmp_9;
        final Integer _tmp_10;
        if (_cursor.isNull(_cursorIndexOfNotificationEnableFirmware)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getInt(_cursorIndexOfNotificationEnableFirmware);
        }
        final Boolean _tmp_11;
        if (_tmp_10 == null) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _tmp_10 != 0;
        }
        _item.notificationEnableFirmware = _tmp_11;
        // The three string columns are copied as-is, with NULL read back as a Java null.
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _item.icon = null;
        } else {
          _item.icon = _cursor.getString(_cursorIndexOfIcon);
        }
        if (_cursor.isNull(_cursorIndexOfLang)) {
          _item.lang = null;
        } else {
          _item.lang = _cursor.getString(_cursorIndexOfLang);
        }
        if (_cursor.isNull(_cursorIndexOfMeshConfiguration)) {
          _item.meshConfiguration = null;
        } else {
          _item.meshConfiguration = _cursor.getString(_cursorIndexOfMeshConfiguration);
        }
        // Each row produces a new UserSetting object, so changing one list item never affects
        // another.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query happen in finally, so neither leaks if
      // decoding a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // Returns an empty list because every column maps straight to a String or to a nullable
    // Integer/Boolean pair without a converter.
    return Collections.emptyList();
  }
}
