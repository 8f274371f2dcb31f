/*
 * Defines the Room database of 24 entity tables at schema version 4, with each table reached
 * through an abstract DAO getter. A lazily built singleton is guarded by a synchronized block.
 * Migrations from 2 to 3 and from 3 to 4 are registered, and an upgrade from any version without a
 * path is handled by dropping and recreating the tables. closeDatabase wipes and closes the
 * instance and clears the reference, so the next read of database builds a fresh one, while
 * clearAllTables empties tables one DAO call at a time.
 */
package com.torronex.bean.dao

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.attrs.ApplicationHolder
import app.common.runSafely
import app.dao.ActionDao
import app.dao.AutomationConditionDao
import app.dao.AutomationDao
import app.dao.CacheClearDao
import app.dao.ConditionDao
import app.dao.DeviceDao
import app.dao.DeviceGroupTypeDao
import app.dao.DeviceSettingDao
import app.dao.DeviceTypeDao
import app.dao.MelteTraDao
import app.dao.EffectDao
import app.dao.EffectStepDao
import app.dao.FirmwareVersionDao
import app.dao.GroupDao
import app.dao.GroupSettingDao
import app.dao.LocationDao
import app.dao.PhoneDeviceMeshInfoDao
import app.dao.RaltaLorDataDao
import app.dao.SceneAutomationMappingDao
import app.dao.SceneDao
import app.dao.ScheduleDao
import app.dao.SubMeshMappingDao
import app.dao.UserDao
import app.dao.UserSettingDao
import app.dao.ZoneDao
import com.torronex.bean.Action
import com.torronex.bean.Automation
import com.torronex.bean.AutomationCondition
import com.torronex.bean.Condition
import com.torronex.bean.Device
import com.torronex.bean.DeviceGroupType
import com.torronex.bean.DeviceSetting
import com.torronex.bean.DeviceType
import com.torronex.bean.Effect
import com.torronex.bean.EffectStep
import com.torronex.bean.FirmwareVersion
import com.torronex.bean.Group
import com.torronex.bean.GroupSetting
import com.torronex.bean.Location
import com.torronex.bean.MelteTra
import com.torronex.bean.PhoneDeviceMeshInfo
import com.torronex.bean.RaltaLorData
import com.torronex.bean.Scene
import com.torronex.bean.SceneAutomationMapping
import com.torronex.bean.Schedule
import com.torronex.bean.SubMeshMapping
import com.torronex.bean.User
import com.torronex.bean.UserSetting
import com.torronex.bean.Zone

/**
 * With exportSchema false, Room writes no schema file at build time. Raising version needs a
 * matching Migration, or the destructive fallback below wipes the stored data.
 */
@Database(
    entities = [User::class, UserSetting::class, Location::class, Group::class, GroupSetting::class, Device::class,
        DeviceType::class, DeviceGroupType::class, DeviceSetting::class, Zone::class, SubMeshMapping::class,
        PhoneDeviceMeshInfo::class, FirmwareVersion::class, Effect::class, EffectStep::class, MelteTra::class,
        Schedule::class, Action::class, Condition::class, Scene::class, Automation::class, AutomationCondition::class,
        SceneAutomationMapping::class, RaltaLorData::class],
    version = 4,
    exportSchema = false
)
/**
 * Room generates the concrete subclass, and callers get it through the database property below.
 */
abstract class AppDatabase : RoomDatabase() {

    /**
     * The return type, not the getter name, decides which DAO comes back, so getNetworkDao yields
     * ScheduleDao and getResourceDao yields DeviceDao.
     */
    abstract fun getNetworkDao(): ScheduleDao

    abstract fun getResourceDao(): DeviceDao

    abstract fun getModelDao(): UserDao

    abstract fun getTouchlinkDao(): DeviceTypeDao

    abstract fun getScheduleDao(): GroupDao

    abstract fun getEffectDao(): EffectDao

    abstract fun getRegistryDao(): RaltaLorDataDao

    abstract fun getUserDao(): FirmwareVersionDao

    abstract fun getDeviceDao(): MelteTraDao

    abstract fun getGroupDao(): AutomationConditionDao

    abstract fun getHistoryDao(): LocationDao

    abstract fun getCacheDao(): GroupSettingDao

    abstract fun getRoomDao(): DeviceSettingDao

    abstract fun getLightDao(): DeviceGroupTypeDao

    abstract fun getMappingDao(): ZoneDao

    abstract fun getBluetoothDao(): SubMeshMappingDao

    abstract fun getSettingsDao(): EffectStepDao

    abstract fun getSensorDao(): AutomationDao

    abstract fun getConfigDao(): SceneDao

    abstract fun getSceneDao(): ActionDao

    abstract fun getSensorDataDao(): SceneAutomationMappingDao

    abstract fun getRuleDao(): ConditionDao

    abstract fun getProvisionerDao(): CacheClearDao

    abstract fun getMeshDao(): PhoneDeviceMeshInfoDao

    abstract fun getElementDao(): UserSettingDao

    companion object {

        /**
         * Written only through setInstance, which is called only inside the synchronized blocks in
         * database and closeDatabase.
         */
        private var mInstance: AppDatabase? = null

        /**
         * Returns the cached instance, or builds and caches one under the lock, so concurrent
         * first reads cannot create two databases. After closeDatabase nulls the cache, the next
         * read builds a new one.
         */
        val database: AppDatabase
            get() = synchronized(this) {
                if (getInstance() != null) {
                    return getInstance()!!
                }

                // Uses the application context and the file name app-data. Room opens the file and
                // runs any migration on first real use, not at build().
                setInstance(
                    Room.databaseBuilder(
                        ApplicationHolder.application.applicationContext,
                        AppDatabase::class.java,
                        "app-data"
                    )
                        .addMigrations(MIGRATION_2_3, MIGRATION_3_4)
                        .fallbackToDestructiveMigration()
                        .build()
                )
                return getInstance()!!
            }

        /**
         * An empty step still has to be registered so that Room can go from version 2 to 3 without
         * taking the destructive fallback.
         */
        private val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // No schema changes between versions 2 and 3.
            }
        }

        private val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // SQLite needs a default to add a NOT NULL column, so existing device rows get
                // mesh_address 0.
                database.execSQL("ALTER TABLE 'tblDevice' ADD COLUMN 'mesh_address' INTEGER NOT NULL DEFAULT 0")
                // Nullable column, so existing rows get NULL device_key.
                database.execSQL("ALTER TABLE 'tblDevice' ADD COLUMN 'device_key' BLOB")
                // After migrate, Room checks the resulting schema against the SubMeshMapping
                // entity and fails if the columns, types or primary key differ, so this statement
                // must track that entity.
                database.execSQL("CREATE TABLE `tblSubMeshMapping` (`id` STRING, `device_id` STRING,`parent_id` STRING, PRIMARY KEY(`id`))")
            }
        }

        private fun getInstance(): AppDatabase? {
            return mInstance
        }

        private fun setInstance(
            instance: AppDatabase?
        ) {
            mInstance = instance
        }

        /**
         * Wipes the live instance, closes it and forgets it, so a later read of database reopens
         * the file. Nothing happens to the tables when no instance has been built yet.
         */
        fun closeDatabase() {
            runSafely {
                synchronized(this) {
                    // This is RoomDatabase.clearAllTables on the instance, not the companion
                    // function of the same name below. Room refuses to run it on the main thread,
                    // so call this from a background thread.
                    getInstance()?.clearAllTables()
                    getInstance()?.close()
                    setInstance(null)
                }
            }
        }

        /**
         * Runs deleteAll on each listed DAO in turn, with no shared transaction here, so a failure
         * part-way leaves the earlier tables already emptied. Each call reads database again and
         * takes the lock, so calling this after closeDatabase first builds a fresh instance.
         */
        fun clearAllTables() {
            runSafely {
                database.getEffectDao().deleteAll()
                database.getNetworkDao().deleteAll()
                database.getResourceDao().deleteAll()
                database.getTouchlinkDao().deleteAll()
                database.getScheduleDao().deleteAll()
                database.getSettingsDao().deleteAll()
                database.getRoomDao().deleteAll()
                database.getSceneDao().deleteAll()
                database.getElementDao().deleteAll()

                database.getHistoryDao().deleteAll()
                database.getLightDao().deleteAll()
                database.getProvisionerDao().deleteAll()
                database.getRuleDao().deleteAll()
                database.getMeshDao().deleteAll()
                database.getCacheDao().deleteAll()
                database.getBluetoothDao().deleteAll()
                database.getConfigDao().deleteAll()
                database.getSensorDao().deleteAll()
                database.getGroupDao().deleteAll()
                database.getSensorDataDao().deleteAll()
                database.getUserDao().deleteAll()
                database.getDeviceDao().deleteAll()
                database.getRegistryDao().deleteAll()
                database.getMappingDao().deleteAll()
            }
        }
    }
}
