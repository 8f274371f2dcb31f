package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.torronex.bean.UserSetting;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import x0.m_2;

/**
 * Data access for tblUserSetting. The six notification flags are nullable Booleans stored as 1, 0
 * or NULL, so a round trip through insert and getAll keeps all three states: true stays true,
 * false stays false, and an unset flag stays null rather than turning into false.
 */
public final class UserSettingDaoImpl implements UserSettingDao {
  private final RoomDatabase database;

  private final x0.g_2<UserSetting> insertAdapter;

  private final x0.f_2<UserSetting> deleteAdapter;

  private final x0.f_2<UserSetting> updateAdapter;

  private final m_2 deleteAllStatement;

  public UserSettingDaoImpl(RoomDatabase database) {
    this.database = database;
    // INSERT OR REPLACE means a row that collides with an existing one on a unique or primary key
    // removes the old row and takes its place. Inserting the same setting twice leaves one row,
    // not an error.
    insertAdapter = new x0.g_2<UserSetting>(database) {
      @Override
      public String d() {
        return "INSERT OR REPLACE INTO `tblUserSetting` (`id`,`user_id`,`notification_enable`,`notification_enable_feature`,`notification_enable_schedule`,`notification_enable_promotion`,`notification_enable_effect`,`notification_enable_firmware`,`icon`,`lang`,`mesh_configuration`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void g(b1.m_2 statement, UserSetting entity) {
        if (entity.id == null) {
          statement.h0(1);
        } else {
          statement.s(1, entity.id);
        }
        if (entity.userID == null) {
          statement.h0(2);
        } else {
          statement.s(2, entity.userID);
        }
        // Flags are written as integers: true becomes 1 and false becomes 0. A null flag keeps
        // _tmp null and takes the h0 branch instead.
        final Integer _tmp;
        if (entity.notificationEnable == null) {
          _tmp = null;
        } else {
          _tmp = entity.notificationEnable ? 1 : 0;
        }
        if (_tmp == null) {
          statement.h0(3);
        } else {
          statement.L(3, _tmp);
        }
        final Integer _tmp_1;
        if (entity.notificationEnableFeature == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.notificationEnableFeature ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.h0(4);
        } else {
          statement.L(4, _tmp_1);
        }
        final Integer _tmp_2;
        if (entity.notificationEnableSchedule == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = entity.notificationEnableSchedule ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.h0(5);
        } else {
          statement.L(5, _tmp_2);
        }
        final Integer _tmp_3;
        if (entity.notificationEnablePromotion == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = entity.notificationEnablePromotion ? 1 : 0;
        }
        if (_tmp_3 == null) {
          statement.h0(6);
        } else {
          statement.L(6, _tmp_3);
        }
        final Integer _tmp_4;
        if (entity.notificationEnableEffect == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = entity.notificationEnableEffect ? 1 : 0;
        }
        if (_tmp_4 == null) {
          statement.h0(7);
        } else {
          statement.L(7, _tmp_4);
        }
        final Integer _tmp_5;
        if (entity.notificationEnableFirmware == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = entity.notificationEnableFirmware ? 1 : 0;
        }
        if (_tmp_5 == null) {
          statement.h0(8);
        } else {
          statement.L(8, _tmp_5);
        }
        if (entity.icon == null) {
          statement.h0(9);
        } else {
          statement.s(9, entity.icon);
        }
        if (entity.lang == null) {
          statement.h0(10);
        } else {
          statement.s(10, entity.lang);
        }
        if (entity.meshConfiguration == null) {
          statement.h0(11);
        } else {
          statement.s(11, entity.meshConfiguration);
        }
      }
    };
    deleteAdapter = new x0.f_2<UserSetting>(database) {
      @Override
      public String d() {
        // When entity.id is null, the WHERE clause compares against NULL, which is never true in
        // SQL, so no row is deleted.
        return "DELETE FROM `tblUserSetting` WHERE `id` = ?";
      }

      @Override
      public void g(b1.m_2 statement, UserSetting entity) {
        if (entity.id == null) {
          statement.h0(1);
        } else {
          statement.s(1, entity.id);
        }
      }
    };
    // With OR ABORT, a constraint failure undoes this statement's changes instead of replacing or
    // skipping rows.
    updateAdapter = new x0.f_2<UserSetting>(database) {
      @Override
      public String d() {
        return "UPDATE OR ABORT `tblUserSetting` SET `id` = ?,`user_id` = ?,`notification_enable` = ?,`notification_enable_feature` = ?,`notification_enable_schedule` = ?,`notification_enable_promotion` = ?,`notification_enable_effect` = ?,`notification_enable_firmware` = ?,`icon` = ?,`lang` = ?,`mesh_configuration` = ? WHERE `id` = ?";
      }

      @Override
      public void g(b1.m_2 statement, UserSetting entity) {
        if (entity.id == null) {
          statement.h0(1);
        } else {
          statement.s(1, entity.id);
        }
        if (entity.userID == null) {
          statement.h0(2);
        } else {
          statement.s(2, entity.userID);
        }
        final Integer _tmp;
        if (entity.notificationEnable == null) {
          _tmp = null;
        } else {
          _tmp = entity.notificationEnable ? 1 : 0;
        }
        if (_tmp == null) {
          statement.h0(3);
        } else {
          statement.L(3, _tmp);
        }
        final Integer _tmp_1;
        if (entity.notificationEnableFeature == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.notificationEnableFeature ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.h0(4);
        } else {
          statement.L(4, _tmp_1);
        }
        final Integer _tmp_2;
        if (entity.notificationEnableSchedule == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = entity.notificationEnableSchedule ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.h0(5);
        } else {
          statement.L(5, _tmp_2);
        }
        final Integer _tmp_3;
        if (entity.notificationEnablePromotion == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = entity.notificationEnablePromotion ? 1 : 0;
        }
        if (_tmp_3 == null) {
          statement.h0(6);
        } else {
          statement.L(6, _tmp_3);
        }
        final Integer _tmp_4;
        if (entity.notificationEnableEffect == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = entity.notificationEnableEffect ? 1 : 0;
        }
        if (_tmp_4 == null) {
          statement.h0(7);
        } else {
          statement.L(7, _tmp_4);
        }
        final Integer _tmp_5;
        if (entity.notificationEnableFirmware == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = entity.notificationEnableFirmware ? 1 : 0;
        }
        if (_tmp_5 == null) {
          statement.h0(8);
        } else {
          statement.L(8, _tmp_5);
        }
        if (entity.icon == null) {
          statement.h0(9);
        } else {
          statement.s(9, entity.icon);
        }
        if (entity.lang == null) {
          statement.h0(10);
        } else {
          statement.s(10, entity.lang);
        }
        if (entity.meshConfiguration == null) {
          statement.h0(11);
        } else {
          statement.s(11, entity.meshConfiguration);
        }
        if (entity.id == null) {
          statement.h0(12);
        } else {
          statement.s(12, entity.id);
        }
      }
    };
    deleteAllStatement = new m_2(database) {
      @Override
      public String d() {
        return "DELETE FROM tblUserSetting";
      }
    };
  }

  @Override
  public void deleteAll() {
    database.d();
    final b1.m_2 _stmt = deleteAllStatement.a();
    database.e();
    try {
      _stmt.u();
      database.C();
    } finally {
      database.k();
      deleteAllStatement.f(_stmt);
    }
  }

  @Override
  public void update(UserSetting userSetting) {
    database.d();
    database.e();
    try {
      updateAdapter.h(userSetting);
      database.C();
    } finally {
      database.k();
    }
  }

  @Override
  public long insert(UserSetting userSetting) {
    database.d();
    database.e();
    try {
      long _result = insertAdapter.i(userSetting);
      database.C();
      return _result;
    } finally {
      database.k();
    }
  }

  @Override
  public List<UserSetting> getAll() {
    final String _sql = "SELECT * FROM `tblUserSetting`";
    final x0.l_2 _statement = x0.l_2.f(_sql, 0);
    database.d();
    final Cursor _cursor = z0.c_2.b(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = z0.b_2.d(_cursor, "id");
      final int _cursorIndexOfUserID = z0.b_2.d(_cursor, "user_id");
      final int _cursorIndexOfNotificationEnable = z0.b_2.d(_cursor, "notification_enable");
      final int _cursorIndexOfNotificationEnableFeature = z0.b_2.d(_cursor, "notification_enable_feature");
      final int _cursorIndexOfNotificationEnableSchedule = z0.b_2.d(_cursor, "notification_enable_schedule");
      final int _cursorIndexOfNotificationEnablePromotion = z0.b_2.d(_cursor, "notification_enable_promotion");
      final int _cursorIndexOfNotificationEnableEffect = z0.b_2.d(_cursor, "notification_enable_effect");
      final int _cursorIndexOfNotificationEnableFirmware = z0.b_2.d(_cursor, "notification_enable_firmware");
      final int _cursorIndexOfIcon = z0.b_2.d(_cursor, "icon");
      final int _cursorIndexOfLang = z0.b_2.d(_cursor, "lang");
      final int _cursorIndexOfMeshConfiguration = z0.b_2.d(_cursor, "mesh_configuration");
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
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfNotificationEnable)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfNotificationEnable);
        }
        // Any nonzero stored value reads back as true: 1 or 2 both give true, 0 gives false, and
        // NULL gives null. The same rule applies to every flag below.
        final Boolean _tmp_1;
        if (_tmp == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _tmp != 0;
        }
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
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.i();
    }
  }

  /**
   * Empty because the Boolean-to-integer conversions are written inline in the binders and in
   * getAll.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
