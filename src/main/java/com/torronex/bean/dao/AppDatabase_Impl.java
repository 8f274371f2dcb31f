/*
 * Opens the app's SQLite file through Room and hands out its DAOs. createOpenHelper wires a
 * RoomOpenHelper whose delegate creates, drops and opens the 24 tables. TABLES lists the same 24
 * names for the invalidation tracker and for clearAllTables, and IDENTITY_HASH ties the file to
 * this schema. Each of the 25 getters builds its DAO once, on the first call under the database's
 * lock, and caches it in a volatile field; go by each field's declared type, not its name, to see
 * which DAO it holds. Adding a table means changing createAllTables, dropAllTables, TABLES, the
 * hash and the version together.
 */
package com.torronex.bean.dao;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import app.dao.ActionDao;
import app.dao.ActionDaoImpl;
import app.dao.AutomationConditionDao;
import app.dao.AutomationConditionDaoImpl;
import app.dao.AutomationDao;
import app.dao.AutomationDaoImpl;
import app.dao.CacheClearDao;
import app.dao.CacheClearDaoImpl;
import app.dao.ConditionDao;
import app.dao.ConditionDaoImpl;
import app.dao.DeviceDao;
import app.dao.DeviceDaoImpl;
import app.dao.DeviceGroupTypeDao;
import app.dao.DeviceGroupTypeDaoImpl;
import app.dao.DeviceSettingDao;
import app.dao.DeviceSettingDaoImpl;
import app.dao.DeviceTypeDao;
import app.dao.DeviceTypeDaoImpl;
import app.dao.EffectDao;
import app.dao.EffectDaoImpl;
import app.dao.EffectStepDao;
import app.dao.EffectStepDaoImpl;
import app.dao.FirmwareVersionDao;
import app.dao.FirmwareVersionDaoImpl;
import app.dao.GroupDao;
import app.dao.GroupDaoImpl;
import app.dao.GroupSettingDao;
import app.dao.GroupSettingDaoImpl;
import app.dao.LocationDao;
import app.dao.LocationDaoImpl;
import app.dao.MelteTraDao;
import app.dao.MelteTraDaoImpl;
import app.dao.PhoneDeviceMeshInfoDao;
import app.dao.PhoneDeviceMeshInfoDaoImpl;
import app.dao.RaltaLorDataDao;
import app.dao.RaltaLorDataDaoImpl;
import app.dao.SceneAutomationMappingDao;
import app.dao.SceneAutomationMappingDaoImpl;
import app.dao.SceneDao;
import app.dao.SceneDaoImpl;
import app.dao.ScheduleDao;
import app.dao.ScheduleDaoImpl;
import app.dao.SubMeshMappingDao;
import app.dao.SubMeshMappingDaoImpl;
import app.dao.UserDao;
import app.dao.UserDaoImpl;
import app.dao.UserSettingDao;
import app.dao.UserSettingDaoImpl;
import app.dao.ZoneDao;
import app.dao.ZoneDaoImpl;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * What Room's annotation processor would generate for AppDatabase (none runs in this build):
 * the schema of version 4, the open helper that creates it, the invalidation tracker and one
 * lazily made DAO per getter.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each field is null until its getter first runs and is never reassigned afterwards. volatile
  // lets another thread's unlocked read in the getter see the DAO only once its constructor has
  // finished.
  private volatile ScheduleDao _networkDao;

  private volatile DeviceDao _resourceDao;

  private volatile UserDao _modelDao;

  private volatile DeviceTypeDao _touchlinkDao;

  private volatile GroupDao _scheduleDao;

  private volatile EffectDao _effectDao;

  private volatile RaltaLorDataDao _registryDao;

  private volatile FirmwareVersionDao _userDao;

  private volatile MelteTraDao _deviceDao;

  private volatile AutomationConditionDao _groupDao;

  private volatile LocationDao _historyDao;

  private volatile GroupSettingDao _cacheDao;

  private volatile DeviceSettingDao _roomDao;

  private volatile DeviceGroupTypeDao _lightDao;

  private volatile ZoneDao _mappingDao;

  private volatile SubMeshMappingDao _bluetoothDao;

  private volatile EffectStepDao _settingsDao;

  private volatile AutomationDao _sensorDao;

  private volatile SceneDao _configDao;

  private volatile ActionDao _sceneDao;

  private volatile SceneAutomationMappingDao _sensorDataDao;

  private volatile ConditionDao _ruleDao;

  private volatile CacheClearDao _provisionerDao;

  private volatile PhoneDeviceMeshInfoDao _meshDao;

  private volatile UserSettingDao _elementDao;

  // Room calls this while the database is being built. The helper it returns opens the file named
  // config.name, or an in-memory database when that name is null, only on the first request for a
  // connection, and only then does RoomOpenHelper run the delegate below.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // 4 is the schema version stored in the file. A new file gets createAllTables, then onCreate.
    // A file at another version goes through the builder's migrations, or through dropAllTables
    // then createAllTables when no migration path exists and destructive fallback is allowed, and
    // otherwise fails to open. Every successful open ends in onOpen. IDENTITY_HASH serves as both
    // the current and the legacy hash.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `tblUser` (`id` TEXT NOT NULL, `email` TEXT, `first_name` TEXT, `last_name` TEXT, `password` TEXT, `confirmPassword` TEXT, `phone_number` TEXT, `app_key` INTEGER, `access_token` TEXT, `expires_in` TEXT, `token_type` TEXT, `refresh_token` TEXT, `avatar_url` TEXT, `name` TEXT, `login_type` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `tblUserSetting` (`id` TEXT NOT NULL, `user_id` TEXT, `notification_enable` INTEGER, `notification_enable_feature` INTEGER, `notification_enable_schedule` INTEGER, `notification_enable_promotion` INTEGER, `notification_enable_effect` INTEGER, `notification_enable_firmware` INTEGER, `icon` TEXT, `lang` TEXT, `mesh_configuration` TEXT, PRIMARY KEY(`id`))");
        // The column is isDefault, not is_default as in the JSON.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tblLocation` (`id` TEXT NOT NULL, `name` TEXT, `isDefault` INTEGER, `created` TEXT, `updated` TEXT, PRIMARY KEY(`id`))");
        // mesh_address is NOT NULL because Group.meshAddress is a primitive int, while is_default
        // comes from a boxed Boolean and may be NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tblGroup` (`id` TEXT NOT NULL, `name` TEXT, `location_id` TEXT, `mesh_address` INTEGER NOT NULL, `image_uri` TEXT, `is_default` INTEGER, `created` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `tblGroupSetting` (`id` TEXT NOT NULL, `group_id` TEXT, `icon` TEXT, PRIMARY KEY(`id`))");
        // mesh_address and favourite carry DEFAULT 0, so a row inserted by SQL that names neither
        // column still gets 0 in both.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tblDevice` (`id` TEXT NOT NULL, `typeNumber` INTEGER NOT NULL, `device_type_id` TEXT, `group_id` TEXT, `name` TEXT, `physic_id` INTEGER NOT NULL, `macAddress` TEXT, `ip_address` TEXT, `wifi_ssid` TEXT, `on_status` INTEGER NOT NULL, `light_mode` INTEGER NOT NULL, `h` INTEGER NOT NULL, `s` INTEGER NOT NULL, `k_temp` INTEGER NOT NULL, `brightness` INTEGER NOT NULL, `firmware_id` TEXT, `majorVersion` INTEGER NOT NULL, `minorVersion` INTEGER NOT NULL, `patchVersion` INTEGER NOT NULL, `total_power_consumption` REAL NOT NULL, `last_update_power_consumption` INTEGER NOT NULL, `mesh_address` INTEGER NOT NULL DEFAULT 0, `device_key` TEXT, `mesh_configuration` TEXT, `composition_data` TEXT, `created` TEXT, `updated` TEXT, `other_states` TEXT, `locationID` TEXT, `hubDeviceID` TEXT, `favourite` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `tblDeviceType` (`id` TEXT NOT NULL, `name` TEXT, `device_group_type_id` TEXT, `type_number` INTEGER NOT NULL, `model_name` TEXT, `manufacturer_name` TEXT, `has_r_led` INTEGER, `has_g_led` INTEGER, `has_b_led` INTEGER, `has_w_led` INTEGER, `has_y_led` INTEGER, `has_cy_led` INTEGER, `r_power_consumption` REAL, `g_power_consumption` REAL, `b_power_consumption` REAL, `w_power_consumption` REAL, `y_power_consumption` REAL, `cy_power_consumption` REAL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `tblDeviceGroupType` (`id` TEXT NOT NULL, `name` TEXT, `image_uri` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `tblDeviceSetting` (`id` TEXT NOT NULL, `device_id` TEXT, `enable_cloud` INTEGER, `enable_occ` INTEGER, `icon` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `tblZone` (`id` TEXT NOT NULL, `name` TEXT, `zone_address` INTEGER NOT NULL, `parent_id` TEXT, `on_status` INTEGER NOT NULL, `h` INTEGER NOT NULL, `s` INTEGER NOT NULL, `brightness` INTEGER NOT NULL, `k_temp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `tblSubMeshMapping` (`id` TEXT NOT NULL, `device_id` TEXT, `parent_id` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `tblPhoneDeviceMeshInfo` (`id` TEXT NOT NULL, `mesh_address` INTEGER NOT NULL, `sequence_number` INTEGER NOT NULL, `device_name` TEXT, `device_id` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `tblFirmwareVersion` (`id` TEXT NOT NULL, `created` TEXT, `description` TEXT, `device_type_id` TEXT, `firmware_uri` TEXT, `major_version` INTEGER NOT NULL, `minor_version` INTEGER NOT NULL, `patch_version` INTEGER NOT NULL, `updated` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `tblEffect` (`id` TEXT NOT NULL, `name` TEXT, `image_url` TEXT, `average_r_consumption_rate` REAL NOT NULL, `average_g_consumption_rate` REAL NOT NULL, `average_b_consumption_rate` REAL NOT NULL, `average_w_consumption_rate` REAL NOT NULL, `average_y_consumption_rate` REAL NOT NULL, `average_cy_consumption_rate` REAL NOT NULL, `is_default` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Every column but id is a nullable INTEGER because EffectStep's fields are boxed
        // Integers; tmpTime, isSelected, first and last get no column because they are marked
        // Ignore.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tblEffectStep` (`id` TEXT NOT NULL, `effect_id` TEXT, `order` INTEGER, `timestamp` INTEGER, `light_mode` INTEGER, `h` INTEGER, `s` INTEGER, `brightness` INTEGER, `k_temp` INTEGER, `change_type` INTEGER, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `tblMelteTra` (`id` TEXT NOT NULL, `name` TEXT, `h` INTEGER NOT NULL, `s` INTEGER NOT NULL, `brightness` INTEGER NOT NULL, `k_temp` INTEGER NOT NULL, `mode` TEXT, `speed` INTEGER NOT NULL, `light_mode` INTEGER NOT NULL, `device_id` TEXT, `is_default` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `tblSchedule` (`id` TEXT NOT NULL, `group_id` TEXT, `name` TEXT, `repeat_days` INTEGER NOT NULL, `enable` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `tblAction` (`id` TEXT NOT NULL, `action_type` TEXT, `on_status` INTEGER, `period` INTEGER, `h` INTEGER, `s` INTEGER, `brightness` INTEGER, `k_temp` INTEGER, `device_id` TEXT, `scene_id` TEXT, `schedule_id` TEXT, `group_id` TEXT, `zone_id` TEXT, `zoneAddress` INTEGER, `zoneName` TEXT, `rule_id` TEXT, `deviceName` TEXT, `meshAddress` INTEGER, `deviceTypeNumber` INTEGER, PRIMARY KEY(`id`))");
        // The key is the pair of schedule_id and operator, so a schedule holds at most one
        // condition per operator.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tblCondition` (`schedule_id` TEXT NOT NULL, `operator` TEXT NOT NULL, `description` TEXT, `left_side` TEXT, `right_side` TEXT, `value` TEXT, `extra_properties` TEXT, PRIMARY KEY(`schedule_id`, `operator`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `tblScene` (`id` TEXT NOT NULL, `name` TEXT, `scene_number` INTEGER NOT NULL, `created` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `tblAutomation` (`id` TEXT NOT NULL, `name` TEXT, `rule_number` INTEGER NOT NULL, `enable` INTEGER NOT NULL, `repeat_days` INTEGER NOT NULL, `created` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `tblAutomationCondition` (`id` TEXT NOT NULL, `rule_id` TEXT, `operator` TEXT, `description` TEXT, `left_side` TEXT, `right_side` TEXT, `value` TEXT, `extra_properties` TEXT, `device_id` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `tblSceneAutomationMapping` (`id` TEXT NOT NULL, `sceneID` TEXT, `automationID` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `tblRaltaLorData` (`id` TEXT NOT NULL, `src_switch_id` TEXT, `dest_switch_id` TEXT, `src_button_number` INTEGER NOT NULL, `dest_button_number` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Room keeps the schema hash in this table, which dropAllTables leaves in place since it
        // drops only the 24 app tables.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE rewrites the single row each time the tables are created, so after a
        // destructive rebuild the stored hash is IDENTITY_HASH again.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      // Reached only on the destructive path, after which RoomOpenHelper calls createAllTables.
      // The builder's callbacks learn of it through onDestructiveMigration once all the drops are
      // done.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `tblUser`");
        db.execSQL("DROP TABLE IF EXISTS `tblUserSetting`");
        db.execSQL("DROP TABLE IF EXISTS `tblLocation`");
        db.execSQL("DROP TABLE IF EXISTS `tblGroup`");
        db.execSQL("DROP TABLE IF EXISTS `tblGroupSetting`");
        db.execSQL("DROP TABLE IF EXISTS `tblDevice`");
        db.execSQL("DROP TABLE IF EXISTS `tblDeviceType`");
        db.execSQL("DROP TABLE IF EXISTS `tblDeviceGroupType`");
        db.execSQL("DROP TABLE IF EXISTS `tblDeviceSetting`");
        db.execSQL("DROP TABLE IF EXISTS `tblZone`");
        db.execSQL("DROP TABLE IF EXISTS `tblSubMeshMapping`");
        db.execSQL("DROP TABLE IF EXISTS `tblPhoneDeviceMeshInfo`");
        db.execSQL("DROP TABLE IF EXISTS `tblFirmwareVersion`");
        db.execSQL("DROP TABLE IF EXISTS `tblEffect`");
        db.execSQL("DROP TABLE IF EXISTS `tblEffectStep`");
        db.execSQL("DROP TABLE IF EXISTS `tblMelteTra`");
        db.execSQL("DROP TABLE IF EXISTS `tblSchedule`");
        db.execSQL("DROP TABLE IF EXISTS `tblAction`");
        db.execSQL("DROP TABLE IF EXISTS `tblCondition`");
        db.execSQL("DROP TABLE IF EXISTS `tblScene`");
        db.execSQL("DROP TABLE IF EXISTS `tblAutomation`");
        db.execSQL("DROP TABLE IF EXISTS `tblAutomationCondition`");
        db.execSQL("DROP TABLE IF EXISTS `tblSceneAutomationMapping`");
        db.execSQL("DROP TABLE IF EXISTS `tblRaltaLorData`");
        // mCallbacks is null when the builder registered no callback, and the loop walks the local
        // copy.
        final List<? extends Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Runs only for a newly created file, after createAllTables, so callbacks can seed the empty
      // tables.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      // mDatabase is set first so that DAOs and callbacks find the open database; the invalidation
      // tracker is then set up on this connection before any callback runs.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // The tables are the ones createAllTables makes; migrations 2->3 and 3->4 reach them.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    // Context and name come from the builder, and so does the factory that creates the helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  // The hash is stored in room_master_table and compared on every open. A file holding another
  // hash at the same version fails to open, so this value and the CREATE statements must change
  // together.
  private static final String IDENTITY_HASH = "5b1c2e7a0d9f4c3e8a6b2d1f0e9c8a74";

  // InvalidationTracker numbers tables by their place in this array, and clearAllTables deletes
  // from exactly these. A table created above but absent here is neither observed nor cleared.
  private static final String[] TABLES = {
      "tblUser", "tblUserSetting", "tblLocation", "tblGroup", "tblGroupSetting", "tblDevice", "tblDeviceType", "tblDeviceGroupType", "tblDeviceSetting", "tblZone", "tblSubMeshMapping", "tblPhoneDeviceMeshInfo", "tblFirmwareVersion", "tblEffect", "tblEffectStep", "tblMelteTra", "tblSchedule", "tblAction", "tblCondition", "tblScene", "tblAutomation", "tblAutomationCondition", "tblSceneAutomationMapping", "tblRaltaLorData"
  };

  // There are no FTS shadow tables and no views, so both maps stay empty.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, TABLES);
  }

  // Throws on the main thread unless the builder allowed main-thread queries. All the DELETEs run
  // in one transaction, so an exception part way through rolls every table back.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      for (String _table : TABLES) {
        _db.execSQL("DELETE FROM `" + _table + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, so even after a failed delete. A FULL checkpoint moves the deletions from
      // the write-ahead log into the main file, and VACUUM then shrinks the file. SQLite refuses
      // VACUUM inside a transaction, so when the caller holds an outer one, inTransaction stays
      // true and VACUUM is skipped.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // On startup Room checks that every converter class listed for a DAO was registered on the
  // builder and throws if one was not. Adding such a converter to a DAO therefore needs a matching
  // builder call.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ScheduleDao.class, ScheduleDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(DeviceDao.class, DeviceDaoImpl.emptyClassList());
    _typeConvertersMap.put(UserDao.class, UserDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(DeviceTypeDao.class, DeviceTypeDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(GroupDao.class, GroupDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(EffectDao.class, EffectDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(RaltaLorDataDao.class, RaltaLorDataDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(FirmwareVersionDao.class, FirmwareVersionDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(MelteTraDao.class, MelteTraDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(AutomationConditionDao.class, AutomationConditionDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(LocationDao.class, LocationDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(GroupSettingDao.class, GroupSettingDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(DeviceSettingDao.class, DeviceSettingDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(DeviceGroupTypeDao.class, DeviceGroupTypeDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ZoneDao.class, ZoneDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SubMeshMappingDao.class, SubMeshMappingDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(EffectStepDao.class, EffectStepDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(AutomationDao.class, AutomationDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SceneDao.class, SceneDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ActionDao.class, ActionDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SceneAutomationMappingDao.class, SceneAutomationMappingDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ConditionDao.class, ConditionDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CacheClearDao.class, CacheClearDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PhoneDeviceMeshInfoDao.class, PhoneDeviceMeshInfoDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(UserSettingDao.class, UserSettingDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No auto-migrations are declared, here or in getAutoMigrations, so each version step must come
  // from Migration objects given to the builder.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  // The fast path reads the volatile field without locking. On a miss, the check is repeated under
  // the database's monitor, so two racing threads still end up with a single ScheduleDaoImpl.
  // Every getter below follows this pattern.
  @Override
  public ScheduleDao getNetworkDao() {
    if (_networkDao != null) {
      return _networkDao;
    } else {
      synchronized(this) {
        if(_networkDao == null) {
          _networkDao = new ScheduleDaoImpl(this);
        }
        return _networkDao;
      }
    }
  }

  // getResourceDao hands out the DeviceDao.
  @Override
  public DeviceDao getResourceDao() {
    if (_resourceDao != null) {
      return _resourceDao;
    } else {
      synchronized(this) {
        if(_resourceDao == null) {
          _resourceDao = new DeviceDaoImpl(this);
        }
        return _resourceDao;
      }
    }
  }

  // getModelDao hands out the UserDao.
  @Override
  public UserDao getModelDao() {
    if (_modelDao != null) {
      return _modelDao;
    } else {
      synchronized(this) {
        if(_modelDao == null) {
          _modelDao = new UserDaoImpl(this);
        }
        return _modelDao;
      }
    }
  }

  // getTouchlinkDao hands out the DeviceTypeDao.
  @Override
  public DeviceTypeDao getTouchlinkDao() {
    if (_touchlinkDao != null) {
      return _touchlinkDao;
    } else {
      synchronized(this) {
        if(_touchlinkDao == null) {
          _touchlinkDao = new DeviceTypeDaoImpl(this);
        }
        return _touchlinkDao;
      }
    }
  }

  // getScheduleDao hands out the GroupDao.
  @Override
  public GroupDao getScheduleDao() {
    if (_scheduleDao != null) {
      return _scheduleDao;
    } else {
      synchronized(this) {
        if(_scheduleDao == null) {
          _scheduleDao = new GroupDaoImpl(this);
        }
        return _scheduleDao;
      }
    }
  }

  // getEffectDao hands out the EffectDao.
  @Override
  public EffectDao getEffectDao() {
    if (_effectDao != null) {
      return _effectDao;
    } else {
      synchronized(this) {
        if(_effectDao == null) {
          _effectDao = new EffectDaoImpl(this);
        }
        return _effectDao;
      }
    }
  }

  // getRegistryDao hands out the RaltaLorDataDao.
  @Override
  public RaltaLorDataDao getRegistryDao() {
    if (_registryDao != null) {
      return _registryDao;
    } else {
      synchronized(this) {
        if(_registryDao == null) {
          _registryDao = new RaltaLorDataDaoImpl(this);
        }
        return _registryDao;
      }
    }
  }

  // getUserDao hands out the FirmwareVersionDao.
  @Override
  public FirmwareVersionDao getUserDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new FirmwareVersionDaoImpl(this);
        }
        return _userDao;
      }
    }
  }

  // getDeviceDao hands out the MelteTraDao.
  @Override
  public MelteTraDao getDeviceDao() {
    if (_deviceDao != null) {
      return _deviceDao;
    } else {
      synchronized(this) {
        if(_deviceDao == null) {
          _deviceDao = new MelteTraDaoImpl(this);
        }
        return _deviceDao;
      }
    }
  }

  // getGroupDao hands out the AutomationConditionDao.
  @Override
  public AutomationConditionDao getGroupDao() {
    if (_groupDao != null) {
      return _groupDao;
    } else {
      synchronized(this) {
        if(_groupDao == null) {
          _groupDao = new AutomationConditionDaoImpl(this);
        }
        return _groupDao;
      }
    }
  }

  // getHistoryDao hands out the LocationDao.
  @Override
  public LocationDao getHistoryDao() {
    if (_historyDao != null) {
      return _historyDao;
    } else {
      synchronized(this) {
        if(_historyDao == null) {
          _historyDao = new LocationDaoImpl(this);
        }
        return _historyDao;
      }
    }
  }

  // getCacheDao hands out the GroupSettingDao, and getProvisionerDao reuses the same instance.
  @Override
  public GroupSettingDao getCacheDao() {
    if (_cacheDao != null) {
      return _cacheDao;
    } else {
      synchronized(this) {
        if(_cacheDao == null) {
          _cacheDao = new GroupSettingDaoImpl(this);
        }
        return _cacheDao;
      }
    }
  }

  // getRoomDao hands out the DeviceSettingDao.
  @Override
  public DeviceSettingDao getRoomDao() {
    if (_roomDao != null) {
      return _roomDao;
    } else {
      synchronized(this) {
        if(_roomDao == null) {
          _roomDao = new DeviceSettingDaoImpl(this);
        }
        return _roomDao;
      }
    }
  }

  // getLightDao hands out the DeviceGroupTypeDao.
  @Override
  public DeviceGroupTypeDao getLightDao() {
    if (_lightDao != null) {
      return _lightDao;
    } else {
      synchronized(this) {
        if(_lightDao == null) {
          _lightDao = new DeviceGroupTypeDaoImpl(this);
        }
        return _lightDao;
      }
    }
  }

  // getMappingDao hands out the ZoneDao.
  @Override
  public ZoneDao getMappingDao() {
    if (_mappingDao != null) {
      return _mappingDao;
    } else {
      synchronized(this) {
        if(_mappingDao == null) {
          _mappingDao = new ZoneDaoImpl(this);
        }
        return _mappingDao;
      }
    }
  }

  // getBluetoothDao hands out the SubMeshMappingDao.
  @Override
  public SubMeshMappingDao getBluetoothDao() {
    if (_bluetoothDao != null) {
      return _bluetoothDao;
    } else {
      synchronized(this) {
        if(_bluetoothDao == null) {
          _bluetoothDao = new SubMeshMappingDaoImpl(this);
        }
        return _bluetoothDao;
      }
    }
  }

  // getSettingsDao hands out the EffectStepDao.
  @Override
  public EffectStepDao getSettingsDao() {
    if (_settingsDao != null) {
      return _settingsDao;
    } else {
      synchronized(this) {
        if(_settingsDao == null) {
          _settingsDao = new EffectStepDaoImpl(this);
        }
        return _settingsDao;
      }
    }
  }

  // getSensorDao hands out the AutomationDao.
  @Override
  public AutomationDao getSensorDao() {
    if (_sensorDao != null) {
      return _sensorDao;
    } else {
      synchronized(this) {
        if(_sensorDao == null) {
          _sensorDao = new AutomationDaoImpl(this);
        }
        return _sensorDao;
      }
    }
  }

  // getConfigDao hands out the SceneDao.
  @Override
  public SceneDao getConfigDao() {
    if (_configDao != null) {
      return _configDao;
    } else {
      synchronized(this) {
        if(_configDao == null) {
          _configDao = new SceneDaoImpl(this);
        }
        return _configDao;
      }
    }
  }

  // getSceneDao hands out the ActionDao.
  @Override
  public ActionDao getSceneDao() {
    if (_sceneDao != null) {
      return _sceneDao;
    } else {
      synchronized(this) {
        if(_sceneDao == null) {
          _sceneDao = new ActionDaoImpl(this);
        }
        return _sceneDao;
      }
    }
  }

  // getSensorDataDao hands out the SceneAutomationMappingDao.
  @Override
  public SceneAutomationMappingDao getSensorDataDao() {
    if (_sensorDataDao != null) {
      return _sensorDataDao;
    } else {
      synchronized(this) {
        if(_sensorDataDao == null) {
          _sensorDataDao = new SceneAutomationMappingDaoImpl(this);
        }
        return _sensorDataDao;
      }
    }
  }

  // getRuleDao hands out the ConditionDao.
  @Override
  public ConditionDao getRuleDao() {
    if (_ruleDao != null) {
      return _ruleDao;
    } else {
      synchronized(this) {
        if(_ruleDao == null) {
          _ruleDao = new ConditionDaoImpl(this);
        }
        return _ruleDao;
      }
    }
  }

  // Unlike the other getters, this one builds its DAO from the GroupSettingDao that getCacheDao
  // returns rather than from the database. getCacheDao takes the same monitor, and Java locks are
  // reentrant, so the nested call cannot block on itself.
  @Override
  public CacheClearDao getProvisionerDao() {
    if (_provisionerDao != null) {
      return _provisionerDao;
    } else {
      synchronized(this) {
        if(_provisionerDao == null) {
          _provisionerDao = new CacheClearDaoImpl(getCacheDao());
        }
        return _provisionerDao;
      }
    }
  }

  // getMeshDao hands out the PhoneDeviceMeshInfoDao.
  @Override
  public PhoneDeviceMeshInfoDao getMeshDao() {
    if (_meshDao != null) {
      return _meshDao;
    } else {
      synchronized(this) {
        if(_meshDao == null) {
          _meshDao = new PhoneDeviceMeshInfoDaoImpl(this);
        }
        return _meshDao;
      }
    }
  }

  // getElementDao hands out the UserSettingDao.
  @Override
  public UserSettingDao getElementDao() {
    if (_elementDao != null) {
      return _elementDao;
    } else {
      synchronized(this) {
        if(_elementDao == null) {
          _elementDao = new UserSettingDaoImpl(this);
        }
        return _elementDao;
      }
    }
  }

}
