/*
 * Stores and reads device rows in tblDevice through Room's low-level API. The constructor builds
 * the adapters and shared statements once, and every write later reuses one of them. Each write
 * runs inside a transaction that is marked successful only after its statement has run, and its
 * finally block ends the transaction and returns any acquired statement. Each read binds a pooled
 * query and runs it, then maps every cursor row into a new Device. Most reads join tblDeviceType,
 * and some also join tblSubMeshMapping, tblFirmwareVersion, tblGroup or tblAction, then filter on
 * a group id, an id or a fixed set of type numbers. Every reader closes its cursor before
 * releasing its query.
 */
package app.dao;

import static androidx.room.util.CursorUtil.getColumnIndexOrThrow;
import static androidx.room.util.DBUtil.query;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.torronex.bean.Device;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// Room data access implementation for devices stored in tblDevice.
public final class DeviceDaoImpl implements DeviceDao {
  /**
   * Database that every adapter, shared statement and query in this class runs against. It also
   * supplies the beginTransaction, setTransactionSuccessful and endTransaction calls that bracket
   * each write and four of the reads.
   */
  private final RoomDatabase __db;

  /**
   * Created once in the constructor and shared by insert (one device) and insertAll (a list). Its
   * INSERT OR REPLACE replaces an existing row that clashes on a unique key instead of failing.
   */
  private final EntityInsertionAdapter<Device> __insertionAdapterOfDevice;

  /**
   * Matches rows on the id column only, so every other field of the Device passed to delete has no
   * effect on which row goes.
   */
  private final EntityDeletionOrUpdateAdapter<Device> __deletionAdapterOfDevice;

  /**
   * Rewrites every column of the row whose id equals the device's id. It is shared by update for
   * one device and by updateAll for a list.
   */
  private final EntityDeletionOrUpdateAdapter<Device> __updateAdapterOfDevice;

  /**
   * Holds the single-column on_status update for one id. Only updateOnStatus acquires it.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateOnStatus;

  /**
   * Holds the unconditional delete that empties the table. Only deleteAll acquires it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Holds the seven-column state update for one id. Only updateState acquires it.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateState;

  /**
   * Holds a delete filtered on group_id, so one execution can remove several devices. deleteById
   * acquires it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByGroup;

  /**
   * Holds the favourite flag update for one id. updateFavorite acquires it.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  /**
   * Only wires SQL text to the given database; no SQL runs here. Room compiles each statement the
   * first time it is acquired or used, so building this object stays cheap.
   */
  public DeviceDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    // createQuery and bind must stay in step. The column list names 30 columns, and bind fills
    // placeholders 1 to 30 in exactly that order, so adding a Device field means editing both.
    this.__insertionAdapterOfDevice = new EntityInsertionAdapter<Device>(__db) {
      @Override
      public String createQuery() {
        // Because of the OR REPLACE conflict clause, a second insert of the same key overwrites
        // the row rather than throwing. insertAndReturnId then reports the row id SQLite gives the
        // written row.
        return "INSERT OR REPLACE INTO `tblDevice` (`id`,`typeNumber`,`device_type_id`,`group_id`,`name`,`physic_id`,`macAddress`,`ip_address`,`wifi_ssid`,`on_status`,`light_mode`,`h`,`s`,`k_temp`,`brightness`,`firmware_id`,`majorVersion`,`minorVersion`,`patchVersion`,`total_power_consumption`,`last_update_power_consumption`,`mesh_address`,`device_key`,`mesh_configuration`,`composition_data`,`created`,`updated`,`other_states`,`locationID`,`hubDeviceID`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Device value) {
        // Each nullable String field is bound in this shape: a null value becomes SQL NULL through
        // bindNull, because bindString does not accept null.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        // The type number goes into tblDevice's own typeNumber column. Most readers also select
        // dvt.type_number under that same name, so what is stored here is not necessarily what
        // they read back.
        stmt.bindLong(2, value.getTypeNumber());
        if (value.getDeviceTypeID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDeviceTypeID());
        }
        if (value.getGroupID() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGroupID());
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        // The physical id is a primitive, so it is bound directly with no null branch. The column
        // never receives NULL from this adapter.
        stmt.bindLong(6, value.getPhysicID());
        if (value.getMacAddress() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMacAddress());
        }
        if (value.getIpAddress() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getIpAddress());
        }
        if (value.getWifiSSID() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getWifiSSID());
        }
        final int _tmp;
        // The boolean is stored as 1 or 0, and readers turn it back with != 0. So true round-trips
        // as 1, and false as 0.
        _tmp = value.isOnStatus() ? 1 : 0;
        stmt.bindLong(10, _tmp);
        stmt.bindLong(11, value.getLightMode());
        stmt.bindLong(12, value.getH());
        stmt.bindLong(13, value.getS());
        stmt.bindLong(14, value.getKTemp());
        stmt.bindLong(15, value.getBrightness());
        if (value.getFirmwareID() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getFirmwareID());
        }
        // The three version numbers are written into tblDevice's own columns. getById instead
        // selects them from tblFirmwareVersion under the same aliases.
        stmt.bindLong(17, value.getMajorVersion());
        stmt.bindLong(18, value.getMinorVersion());
        stmt.bindLong(19, value.getPatchVersion());
        // The power total is written as a double, but every reader fetches it with getFloat. A
        // stored value therefore comes back narrowed to float precision.
        stmt.bindDouble(20, value.getTotalPowerConsumption());
        stmt.bindLong(21, value.getLastUpdatePowerConsumption());
        // The mesh address decides which lists include the device: getAllDefault and getAllHidden
        // keep only values above 0, and getByStatus matches the value exactly.
        stmt.bindLong(22, value.getMeshAddress());
        if (value.getDeviceKey() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getDeviceKey());
        }
        if (value.getMeshConfiguration() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getMeshConfiguration());
        }
        if (value.getCompositionData() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getCompositionData());
        }
        if (value.getCreated() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getCreated());
        }
        if (value.getUpdated() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getUpdated());
        }
        if (value.getOtherStates() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getOtherStates());
        }
        if (value.getLocationID() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getLocationID());
        }
        // Placeholder 30 is the last one in the insert. Its count must equal the 30 question marks
        // in the VALUES list, or the statement would bind past its end.
        if (value.getHubDeviceID() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getHubDeviceID());
        }
      }
    };
    // Deletion needs only placeholder 1, the id. A device with a null id binds NULL, and id = NULL
    // is never true in SQL, so no row is deleted.
    this.__deletionAdapterOfDevice = new EntityDeletionOrUpdateAdapter<Device>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `tblDevice` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Device value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    // UPDATE OR ABORT stops the statement on a constraint clash. The exception then reaches update
    // or updateAll, whose transaction ends without being marked successful.
    this.__updateAdapterOfDevice = new EntityDeletionOrUpdateAdapter<Device>(__db) {
      @Override
      public String createQuery() {
        // There are 30 SET placeholders plus the one in the WHERE clause, 31 in all. bind fills 1
        // to 30 in the same order as the insert, and 31 with the id again.
        return "UPDATE OR ABORT `tblDevice` SET `id` = ?,`typeNumber` = ?,`device_type_id` = ?,`group_id` = ?,`name` = ?,`physic_id` = ?,`macAddress` = ?,`ip_address` = ?,`wifi_ssid` = ?,`on_status` = ?,`light_mode` = ?,`h` = ?,`s` = ?,`k_temp` = ?,`brightness` = ?,`firmware_id` = ?,`majorVersion` = ?,`minorVersion` = ?,`patchVersion` = ?,`total_power_consumption` = ?,`last_update_power_consumption` = ?,`mesh_address` = ?,`device_key` = ?,`mesh_configuration` = ?,`composition_data` = ?,`created` = ?,`updated` = ?,`other_states` = ?,`locationID` = ?,`hubDeviceID` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Device value) {
        // Placeholder 1 writes the device's id into the id column of the row matched by that same
        // id, so the key value itself never changes through this adapter.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        stmt.bindLong(2, value.getTypeNumber());
        if (value.getDeviceTypeID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDeviceTypeID());
        }
        if (value.getGroupID() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGroupID());
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        stmt.bindLong(6, value.getPhysicID());
        if (value.getMacAddress() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMacAddress());
        }
        if (value.getIpAddress() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getIpAddress());
        }
        if (value.getWifiSSID() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getWifiSSID());
        }
        final int _tmp;
        _tmp = value.isOnStatus() ? 1 : 0;
        stmt.bindLong(10, _tmp);
        stmt.bindLong(11, value.getLightMode());
        stmt.bindLong(12, value.getH());
        stmt.bindLong(13, value.getS());
        stmt.bindLong(14, value.getKTemp());
        stmt.bindLong(15, value.getBrightness());
        if (value.getFirmwareID() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getFirmwareID());
        }
        stmt.bindLong(17, value.getMajorVersion());
        stmt.bindLong(18, value.getMinorVersion());
        stmt.bindLong(19, value.getPatchVersion());
        stmt.bindDouble(20, value.getTotalPowerConsumption());
        stmt.bindLong(21, value.getLastUpdatePowerConsumption());
        stmt.bindLong(22, value.getMeshAddress());
        if (value.getDeviceKey() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getDeviceKey());
        }
        if (value.getMeshConfiguration() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getMeshConfiguration());
        }
        if (value.getCompositionData() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getCompositionData());
        }
        if (value.getCreated() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getCreated());
        }
        if (value.getUpdated() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getUpdated());
        }
        if (value.getOtherStates() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getOtherStates());
        }
        if (value.getLocationID() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getLocationID());
        }
        if (value.getHubDeviceID() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getHubDeviceID());
        }
        // Placeholder 31 feeds WHERE id = ?. For example, a device with id "d7" rewrites only the
        // row keyed "d7"; if no such row exists, zero rows change and nothing is added.
        if (value.getId() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getId());
        }
      }
    };
    // Placeholder 1 is the on flag and 2 is the id. updateOnStatus binds them in that order.
    this.__preparedStmtOfUpdateOnStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE tblDevice SET on_status = ? WHERE id = ?";
        return _query;
      }
    };
    // With no WHERE clause and no placeholders, executing this statement removes every row of
    // tblDevice.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tblDevice";
        return _query;
      }
    };
    // Seven columns come first, then the id as placeholder 8. The order h, s, brightness, k_temp
    // differs from updateState's parameter list, so that method's bindings follow this text, not
    // its signature.
    this.__preparedStmtOfUpdateState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE tblDevice SET on_status = ?, light_mode = ?, h = ?, s = ? ,brightness = ?, k_temp = ?, other_states = ? WHERE id = ?";
        return _query;
      }
    };
    // The filter column is group_id, so one execution removes every device that shares the group
    // value bound as placeholder 1.
    this.__preparedStmtOfDeleteByGroup = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tblDevice WHERE group_id =?";
        return _query;
      }
    };
    // Placeholder 1 is the favourite flag and 2 is the row id. updateFavorite binds them in that
    // order.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE tblDevice SET favourite = ? WHERE id = ?";
        return _query;
      }
    };
  }

  /**
   * Sets only on_status for one device. The shared statement is acquired, bound, run inside a
   * transaction and then released in finally, so the cached compiled statement can be handed out
   * again on the next call.
   */
  @Override
  public void updateOnStatus(final boolean onStatus, final String id) {
    // Room's guard that throws if this blocking call runs while a suspending transaction is
    // active. It runs before the statement is acquired, so a throw here leaves nothing to release.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOnStatus.acquire();
    // true binds 1 and false binds 0, the same encoding the readers decode with != 0.
    _stmt.bindLong(1, onStatus ? 1 : 0);
    // A null id binds NULL, and WHERE id = NULL matches nothing, so the call completes and changes
    // no row.
    if (id == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, id);
    }
    // The transaction starts only after binding, and the try follows at once, so endTransaction is
    // always paired with this begin.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // Success is marked only after the update has run. If executeUpdateDelete throws, this line
      // is skipped and endTransaction rolls the change back.
      __db.setTransactionSuccessful();
    } finally {
      // The transaction is closed first, committing only when success was marked. The shared
      // statement is returned afterwards, on both the normal and the failing path.
      __db.endTransaction();
      __preparedStmtOfUpdateOnStatus.release(_stmt);
    }
  }

  /**
   * Returns the shared immutable empty list from Collections and touches no database state. A
   * caller that tries to add to it gets UnsupportedOperationException.
   */
  public static List<Class<?>> emptyClassList() {
    return Collections.<Class<?>>emptyList();
  }

  @Override
  public List<Device> getById(final String id) {
    // Besides the device columns, this query selects the type number and the three firmware
    // version numbers, each aliased to the entity's column name. Both joins are LEFT, so a device
    // with no matching type or firmware row is still returned.
    final String _sql = "SELECT dv.*, dvt.type_number AS typeNumber, fv.major_version AS majorVersion, fv.minor_version AS minorVersion, fv.patch_version AS patchVersion FROM tblDevice AS dv LEFT JOIN tblDeviceType AS dvt ON dv.device_type_id = dvt.id LEFT JOIN tblFirmwareVersion AS fv ON dv.firmware_id = fv.id WHERE dv.id = ?";
    // Takes a pooled query with one argument slot. It must be released when done, which the
    // finally block does after closing the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and dv.id = NULL is never true, so the result is an empty list rather
    // than an error.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The Room suspending-transaction guard runs before the query is executed, so a throw here
    // leaves no cursor open.
    __db.assertNotSuspendingTransaction();
    // false means Room does not copy the result into memory, and null means no cancellation
    // signal. The cursor reads lazily, so it must stay open until every row has been mapped.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // All indices are resolved once, before the loop. getColumnIndexOrThrow throws
      // IllegalArgumentException when the result lacks a column, which happens if the SELECT list
      // and these names drift apart.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // typeNumber appears twice in this result: once as tblDevice's own column through dv.*, and
      // once as the dvt alias. A lookup by name resolves to one position, and the same name always
      // gives the same index.
      final int _cursorIndexOfTypeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "typeNumber");
      final int _cursorIndexOfDeviceTypeID = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type_id");
      final int _cursorIndexOfGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPhysicID = CursorUtil.getColumnIndexOrThrow(_cursor, "physic_id");
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
      final int _cursorIndexOfIpAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ip_address");
      final int _cursorIndexOfWifiSSID = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_ssid");
      final int _cursorIndexOfOnStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "on_status");
      final int _cursorIndexOfLightMode = CursorUtil.getColumnIndexOrThrow(_cursor, "light_mode");
      final int _cursorIndexOfH = CursorUtil.getColumnIndexOrThrow(_cursor, "h");
      final int _cursorIndexOfS = CursorUtil.getColumnIndexOrThrow(_cursor, "s");
      final int _cursorIndexOfKTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "k_temp");
      final int _cursorIndexOfBrightness = CursorUtil.getColumnIndexOrThrow(_cursor, "brightness");
      final int _cursorIndexOfFirmwareID = CursorUtil.getColumnIndexOrThrow(_cursor, "firmware_id");
      // The version names also occur twice, once from dv.* and once as the firmware aliases, so
      // these lookups resolve to the same positions as their repeats below.
      final int _cursorIndexOfMajorVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "majorVersion");
      final int _cursorIndexOfMinorVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "minorVersion");
      final int _cursorIndexOfPatchVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "patchVersion");
      final int _cursorIndexOfTotalPowerConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "total_power_consumption");
      final int _cursorIndexOfLastUpdatePowerConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update_power_consumption");
      final int _cursorIndexOfMeshAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mesh_address");
      final int _cursorIndexOfDeviceKey = CursorUtil.getColumnIndexOrThrow(_cursor, "device_key");
      final int _cursorIndexOfMeshConfiguration = CursorUtil.getColumnIndexOrThrow(_cursor, "mesh_configuration");
      final int _cursorIndexOfCompositionData = CursorUtil.getColumnIndexOrThrow(_cursor, "composition_data");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      final int _cursorIndexOfOtherStates = CursorUtil.getColumnIndexOrThrow(_cursor, "other_states");
      final int _cursorIndexOfLocationID = CursorUtil.getColumnIndexOrThrow(_cursor, "locationID");
      final int _cursorIndexOfHubDeviceID = CursorUtil.getColumnIndexOrThrow(_cursor, "hubDeviceID");
      // These four lookups repeat names already resolved above, so each returns the same index as
      // its earlier twin. The setters after the loop body therefore write the same values a second
      // time.
      final int _cursorIndexOfTypeNumber1 = CursorUtil.getColumnIndexOrThrow(_cursor, "typeNumber");
      final int _cursorIndexOfMajorVersion1 = CursorUtil.getColumnIndexOrThrow(_cursor, "majorVersion");
      final int _cursorIndexOfMinorVersion1 = CursorUtil.getColumnIndexOrThrow(_cursor, "minorVersion");
      final int _cursorIndexOfPatchVersion1 = CursorUtil.getColumnIndexOrThrow(_cursor, "patchVersion");
      // The list is sized from getCount so it never grows during the loop. An id with no match
      // produces zero rows and an empty, non-null list.
      final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once and returns
      // false after the last.
      while (_cursor.moveToNext()) {
        final Device _item;
        // A new Device is built for every row, so no two list entries share an instance.
        _item = new Device();
        final String _tmpId;
        // The SQL NULL check comes before getString, so a missing value becomes Java null and the
        // same shape repeats for every nullable text column below.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        // getLong reads SQL NULL as 0 on the SQLite cursor, so a NULL type number is mapped to 0,
        // never to null.
        _item.setTypeNumber(_cursor.getLong(_cursorIndexOfTypeNumber));
        final String _tmpDeviceTypeID;
        if (_cursor.isNull(_cursorIndexOfDeviceTypeID)) {
          _tmpDeviceTypeID = null;
        } else {
          _tmpDeviceTypeID = _cursor.getString(_cursorIndexOfDeviceTypeID);
        }
        _item.setDeviceTypeID(_tmpDeviceTypeID);
        final String _tmpGroupID;
        if (_cursor.isNull(_cursorIndexOfGroupID)) {
          _tmpGroupID = null;
        } else {
          _tmpGroupID = _cursor.getString(_cursorIndexOfGroupID);
        }
        _item.setGroupID(_tmpGroupID);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        _item.setPhysicID(_cursor.getLong(_cursorIndexOfPhysicID));
        final String _tmpMacAddress;
        if (_cursor.isNull(_cursorIndexOfMacAddress)) {
          _tmpMacAddress = null;
        } else {
          _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
        }
        _item.setMacAddress(_tmpMacAddress);
        final String _tmpIpAddress;
        if (_cursor.isNull(_cursorIndexOfIpAddress)) {
          _tmpIpAddress = null;
        } else {
          _tmpIpAddress = _cursor.getString(_cursorIndexOfIpAddress);
        }
        _item.setIpAddress(_tmpIpAddress);
        final String _tmpWifiSSID;
        if (_cursor.isNull(_cursorIndexOfWifiSSID)) {
          _tmpWifiSSID = null;
        } else {
          _tmpWifiSSID = _cursor.getString(_cursorIndexOfWifiSSID);
        }
        _item.setWifiSSID(_tmpWifiSSID);
        final boolean _tmpOnStatus;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfOnStatus);
        // Any non-zero stored value counts as on. For example, 1 maps to true, while 0, or a NULL
        // that getInt reads as 0, maps to false.
        _tmpOnStatus = _tmp != 0;
        _item.setOnStatus(_tmpOnStatus);
        _item.setLightMode(_cursor.getInt(_cursorIndexOfLightMode));
        _item.setH(_cursor.getInt(_cursorIndexOfH));
        _item.setS(_cursor.getInt(_cursorIndexOfS));
        _item.setKTemp(_cursor.getInt(_cursorIndexOfKTemp));
        _item.setBrightness(_cursor.getInt(_cursorIndexOfBrightness));
        final String _tmpFirmwareID;
        if (_cursor.isNull(_cursorIndexOfFirmwareID)) {
          _tmpFirmwareID = null;
        } else {
          _tmpFirmwareID = _cursor.getString(_cursorIndexOfFirmwareID);
        }
        _item.setFirmwareID(_tmpFirmwareID);
        // When the LEFT JOIN finds no firmware row, the aliased version columns are NULL, and
        // getInt turns each into 0.
        _item.setMajorVersion(_cursor.getInt(_cursorIndexOfMajorVersion));
        _item.setMinorVersion(_cursor.getInt(_cursorIndexOfMinorVersion));
        _item.setPatchVersion(_cursor.getInt(_cursorIndexOfPatchVersion));
        // getFloat narrows the stored double, so a large or finely fractional total loses
        // precision here.
        _item.setTotalPowerConsumption(_cursor.getFloat(_cursorIndexOfTotalPowerConsumption));
        _item.setLastUpdatePowerConsumption(_cursor.getLong(_cursorIndexOfLastUpdatePowerConsumption));
        _item.setMeshAddress(_cursor.getInt(_cursorIndexOfMeshAddress));
        final String _tmpDeviceKey;
        if (_cursor.isNull(_cursorIndexOfDeviceKey)) {
          _tmpDeviceKey = null;
        } else {
          _tmpDeviceKey = _cursor.getString(_cursorIndexOfDeviceKey);
        }
        _item.setDeviceKey(_tmpDeviceKey);
        final String _tmpMeshConfiguration;
        if (_cursor.isNull(_cursorIndexOfMeshConfiguration)) {
          _tmpMeshConfiguration = null;
        } else {
          _tmpMeshConfiguration = _cursor.getString(_cursorIndexOfMeshConfiguration);
        }
        _item.setMeshConfiguration(_tmpMeshConfiguration);
        final String _tmpCompositionData;
        if (_cursor.isNull(_cursorIndexOfCompositionData)) {
          _tmpCompositionData = null;
        } else {
          _tmpCompositionData = _cursor.getString(_cursorIndexOfCompositionData);
        }
        _item.setCompositionData(_tmpCompositionData);
        final String _tmpCreated;
        if (_cursor.isNull(_cursorIndexOfCreated)) {
          _tmpCreated = null;
        } else {
          _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
        }
        _item.setCreated(_tmpCreated);
        final String _tmpUpdated;
        if (_cursor.isNull(_cursorIndexOfUpdated)) {
          _tmpUpdated = null;
        } else {
          _tmpUpdated = _cursor.getString(_cursorIndexOfUpdated);
        }
        _item.setUpdated(_tmpUpdated);
        final String _tmpOtherStates;
        if (_cursor.isNull(_cursorIndexOfOtherStates)) {
          _tmpOtherStates = null;
        } else {
          _tmpOtherStates = _cursor.getString(_cursorIndexOfOtherStates);
        }
        _item.setOtherStates(_tmpOtherStates);
        final String _tmpLocationID;
        if (_cursor.isNull(_cursorIndexOfLocationID)) {
          _tmpLocationID = null;
        } else {
          _tmpLocationID = _cursor.getString(_cursorIndexOfLocationID);
        }
        _item.setLocationID(_tmpLocationID);
        final String _tmpHubDeviceID;
        if (_cursor.isNull(_cursorIndexOfHubDeviceID)) {
          _tmpHubDeviceID = null;
        } else {
          _tmpHubDeviceID = _cursor.getString(_cursorIndexOfHubDeviceID);
        }
        _item.setHubDeviceID(_tmpHubDeviceID);
        // Because _cursorIndexOfTypeNumber1 equals _cursorIndexOfTypeNumber, this line stores the
        // value already set on the item. The version setters that follow do the same for their own
        // twins.
        _item.setTypeNumber(_cursor.getLong(_cursorIndexOfTypeNumber1));
        _item.setMajorVersion(_cursor.getInt(_cursorIndexOfMajorVersion1));
        _item.setMinorVersion(_cursor.getInt(_cursorIndexOfMinorVersion1));
        _item.setPatchVersion(_cursor.getInt(_cursorIndexOfPatchVersion1));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, and both steps run whether mapping
      // finishes or throws. _statement must not be used after release, since it returns to Room's
      // pool.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the devices that a mapping row places under the given parent. The parent test sits in
   * the INNER JOIN's ON clause, so a device without such a mapping row is dropped, and a device
   * with two such rows appears twice.
   */
  @Override
  public List<Device> getBySubMeshParentId(final String parentId) {
    // No firmware join is made here, so majorVersion, minorVersion and patchVersion come from
    // tblDevice's own columns rather than from aliases.
    final String _sql = "SELECT dv.*, dvt.type_number AS typeNumber FROM tblDevice AS dv LEFT JOIN tblDeviceType AS dvt ON dv.device_type_id = dvt.id INNER JOIN tblSubMeshMapping AS sm ON dv.id = sm.device_id AND sm.parent_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null parentId binds NULL, and sm.parent_id = NULL never matches, so the join keeps no rows
    // and the list is empty.
    if (parentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentId);
    }
    __db.assertNotSuspendingTransaction();
    // The query runs outside any transaction; the cursor it returns is read row by row inside the
    // try below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // The alias and dv.* both yield a column named typeNumber. This lookup and the one at
      // _cursorIndexOfTypeNumber1 ask for the same name, so they get the same position.
      final int _cursorIndexOfTypeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "typeNumber");
      final int _cursorIndexOfDeviceTypeID = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type_id");
      final int _cursorIndexOfGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPhysicID = CursorUtil.getColumnIndexOrThrow(_cursor, "physic_id");
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
      final int _cursorIndexOfIpAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ip_address");
      final int _cursorIndexOfWifiSSID = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_ssid");
      final int _cursorIndexOfOnStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "on_status");
      final int _cursorIndexOfLightMode = CursorUtil.getColumnIndexOrThrow(_cursor, "light_mode");
      final int _cursorIndexOfH = CursorUtil.getColumnIndexOrThrow(_cursor, "h");
      final int _cursorIndexOfS = CursorUtil.getColumnIndexOrThrow(_cursor, "s");
      final int _cursorIndexOfKTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "k_temp");
      final int _cursorIndexOfBrightness = CursorUtil.getColumnIndexOrThrow(_cursor, "brightness");
      final int _cursorIndexOfFirmwareID = CursorUtil.getColumnIndexOrThrow(_cursor, "firmware_id");
      final int _cursorIndexOfMajorVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "majorVersion");
      final int _cursorIndexOfMinorVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "minorVersion");
      final int _cursorIndexOfPatchVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "patchVersion");
      final int _cursorIndexOfTotalPowerConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "total_power_consumption");
      final int _cursorIndexOfLastUpdatePowerConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update_power_consumption");
      final int _cursorIndexOfMeshAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mesh_address");
      final int _cursorIndexOfDeviceKey = CursorUtil.getColumnIndexOrThrow(_cursor, "device_key");
      final int _cursorIndexOfMeshConfiguration = CursorUtil.getColumnIndexOrThrow(_cursor, "mesh_configuration");
      final int _cursorIndexOfCompositionData = CursorUtil.getColumnIndexOrThrow(_cursor, "composition_data");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      final int _cursorIndexOfOtherStates = CursorUtil.getColumnIndexOrThrow(_cursor, "other_states");
      final int _cursorIndexOfLocationID = CursorUtil.getColumnIndexOrThrow(_cursor, "locationID");
      final int _cursorIndexOfHubDeviceID = CursorUtil.getColumnIndexOrThrow(_cursor, "hubDeviceID");
      final int _cursorIndexOfTypeNumber1 = CursorUtil.getColumnIndexOrThrow(_cursor, "typeNumber");
      // The initial capacity equals the row count, so a parent with no mapped devices yields an
      // empty list of capacity 0.
      final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Device _item;
        _item = new Device();
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        // On the SQLite cursor a NULL type number reads as 0, so a device with no type row can
        // still carry a zero here.
        _item.setTypeNumber(_cursor.getLong(_cursorIndexOfTypeNumber));
        final String _tmpDeviceTypeID;
        if (_cursor.isNull(_cursorIndexOfDeviceTypeID)) {
          _tmpDeviceTypeID = null;
        } else {
          _tmpDeviceTypeID = _cursor.getString(_cursorIndexOfDeviceTypeID);
        }
        _item.setDeviceTypeID(_tmpDeviceTypeID);
        final String _tmpGroupID;
        if (_cursor.isNull(_cursorIndexOfGroupID)) {
          _tmpGroupID = null;
        } else {
          _tmpGroupID = _cursor.getString(_cursorIndexOfGroupID);
        }
        _item.setGroupID(_tmpGroupID);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        _item.setPhysicID(_cursor.getLong(_cursorIndexOfPhysicID));
        final String _tmpMacAddress;
        if (_cursor.isNull(_cursorIndexOfMacAddress)) {
          _tmpMacAddress = null;
        } else {
          _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
        }
        _item.setMacAddress(_tmpMacAddress);
        final String _tmpIpAddress;
        if (_cursor.isNull(_cursorIndexOfIpAddress)) {
          _tmpIpAddress = null;
        } else {
          _tmpIpAddress = _cursor.getString(_cursorIndexOfIpAddress);
        }
        _item.setIpAddress(_tmpIpAddress);
        final String _tmpWifiSSID;
        if (_cursor.isNull(_cursorIndexOfWifiSSID)) {
          _tmpWifiSSID = null;
        } else {
          _tmpWifiSSID = _cursor.getString(_cursorIndexOfWifiSSID);
        }
        _item.setWifiSSID(_tmpWifiSSID);
        final boolean _tmpOnStatus;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfOnStatus);
        // Decoding on_status with != 0 mirrors the 1/0 encoding the writers use.
        _tmpOnStatus = _tmp != 0;
        _item.setOnStatus(_tmpOnStatus);
        _item.setLightMode(_cursor.getInt(_cursorIndexOfLightMode));
        _item.setH(_cursor.getInt(_cursorIndexOfH));
        _item.setS(_cursor.getInt(_cursorIndexOfS));
        _item.setKTemp(_cursor.getInt(_cursorIndexOfKTemp));
        _item.setBrightness(_cursor.getInt(_cursorIndexOfBrightness));
        final String _tmpFirmwareID;
        if (_cursor.isNull(_cursorIndexOfFirmwareID)) {
          _tmpFirmwareID = null;
        } else {
          _tmpFirmwareID = _cursor.getString(_cursorIndexOfFirmwareID);
        }
        _item.setFirmwareID(_tmpFirmwareID);
        // These versions come from tblDevice itself, since this query does not join
        // tblFirmwareVersion.
        _item.setMajorVersion(_cursor.getInt(_cursorIndexOfMajorVersion));
        _item.setMinorVersion(_cursor.getInt(_cursorIndexOfMinorVersion));
        _item.setPatchVersion(_cursor.getInt(_cursorIndexOfPatchVersion));
        _item.setTotalPowerConsumption(_cursor.getFloat(_cursorIndexOfTotalPowerConsumption));
        _item.setLastUpdatePowerConsumption(_cursor.getLong(_cursorIndexOfLastUpdatePowerConsumption));
        _item.setMeshAddress(_cursor.getInt(_cursorIndexOfMeshAddress));
        final String _tmpDeviceKey;
        if (_cursor.isNull(_cursorIndexOfDeviceKey)) {
          _tmpDeviceKey = null;
        } else {
          _tmpDeviceKey = _cursor.getString(_cursorIndexOfDeviceKey);
        }
        _item.setDeviceKey(_tmpDeviceKey);
        final String _tmpMeshConfiguration;
        if (_cursor.isNull(_cursorIndexOfMeshConfiguration)) {
          _tmpMeshConfiguration = null;
        } else {
          _tmpMeshConfiguration = _cursor.getString(_cursorIndexOfMeshConfiguration);
        }
        _item.setMeshConfiguration(_tmpMeshConfiguration);
        final String _tmpCompositionData;
        if (_cursor.isNull(_cursorIndexOfCompositionData)) {
          _tmpCompositionData = null;
        } else {
          _tmpCompositionData = _cursor.getString(_cursorIndexOfCompositionData);
        }
        _item.setCompositionData(_tmpCompositionData);
        final String _tmpCreated;
        if (_cursor.isNull(_cursorIndexOfCreated)) {
          _tmpCreated = null;
        } else {
          _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
        }
        _item.setCreated(_tmpCreated);
        final String _tmpUpdated;
        if (_cursor.isNull(_cursorIndexOfUpdated)) {
          _tmpUpdated = null;
        } else {
          _tmpUpdated = _cursor.getString(_cursorIndexOfUpdated);
        }
        _item.setUpdated(_tmpUpdated);
        final String _tmpOtherStates;
        if (_cursor.isNull(_cursorIndexOfOtherStates)) {
          _tmpOtherStates = null;
        } else {
          _tmpOtherStates = _cursor.getString(_cursorIndexOfOtherStates);
        }
        _item.setOtherStates(_tmpOtherStates);
        final String _tmpLocationID;
        if (_cursor.isNull(_cursorIndexOfLocationID)) {
          _tmpLocationID = null;
        } else {
          _tmpLocationID = _cursor.getString(_cursorIndexOfLocationID);
        }
        _item.setLocationID(_tmpLocationID);
        final String _tmpHubDeviceID;
        if (_cursor.isNull(_cursorIndexOfHubDeviceID)) {
          _tmpHubDeviceID = null;
        } else {
          _tmpHubDeviceID = _cursor.getString(_cursorIndexOfHubDeviceID);
        }
        _item.setHubDeviceID(_tmpHubDeviceID);
        // This index equals the one used for the first typeNumber read, so the value written here
        // is the same one.
        _item.setTypeNumber(_cursor.getLong(_cursorIndexOfTypeNumber1));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The finally block runs even if a getColumnIndexOrThrow call above throws, so a schema
      // mismatch still closes the cursor and returns the query to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Writes one device inside its own transaction and returns the row id SQLite reports. Under OR
   * REPLACE, a clash on a unique key deletes the old row and inserts this one, so the id returned
   * is that of the new row.
   */
  @Override
  public long insert(final Device device) {
    // The Room guard runs before the transaction begins, so a throw here leaves no transaction
    // open.
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // The adapter binds the device and executes the insert. Any SQL error propagates out of this
      // try before success is marked.
      long _result = this.__insertionAdapterOfDevice.insertAndReturnId(device);
      // Success is marked only after a row id exists. A failed insert reaches endTransaction
      // unmarked, and the transaction is rolled back.
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction runs on every path, commits only a marked transaction, and keeps the begin
      // and end calls balanced.
      this.__db.endTransaction();
    }
  }

  /**
   * Removes the row whose id equals the device's id, inside its own transaction. A device with a
   * null or unknown id removes nothing and raises no error.
   */
  @Override
  public void delete(final Device device) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // handle returns the number of rows removed, but the count is discarded here, so callers
      // cannot tell whether a row existed.
      this.__deletionAdapterOfDevice.handle(device);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  /**
   * Overwrites every stored column of the row keyed by the device's id. If no row has that id,
   * zero rows change and no row is inserted.
   */
  @Override
  public void update(final Device device) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // The count of changed rows returned by handle is dropped. UPDATE OR ABORT failures surface
      // as exceptions before success is marked.
      this.__updateAdapterOfDevice.handle(device);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  /**
   * Empties tblDevice inside a transaction, using the shared unconditional delete.
   */
  @Override
  public void deleteAll() {
    this.__db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released in finally after it
    // ends, so each acquire is matched by a release.
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
    this.__db.beginTransaction();
    try {
      // The number of deleted rows is not returned. A failure here skips the success mark and
      // rolls the delete back.
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      // The statement is released after endTransaction, so the shared statement is never handed
      // out while this transaction is still open.
      this.__preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Inserts the whole list in one transaction. If any row throws, the exception propagates before
   * success is marked and none of the list is kept. An empty list executes no insert and commits
   * an empty transaction.
   */
  @Override
  public void insertAll(final List<? extends Device> DevicesList) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // The adapter binds and executes each element in turn with OR REPLACE, so two elements
      // sharing a key leave only the later one stored.
      this.__insertionAdapterOfDevice.insert(DevicesList);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  /**
   * Takes no argument and keeps devices whose joined type number is one of four fixed values.
   * Because the WHERE clause tests dvt, a device with no type row has a NULL type number and never
   * passes, even though the join is LEFT.
   */
  @Override
  public List<Device> getAllOnline() {
    final String _sql = "SELECT dv.*, dvt.type_number AS typeNumber FROM tblDevice AS dv LEFT JOIN tblDeviceType AS dvt ON dv.device_type_id = dvt.id WHERE dvt.type_number = 33001 OR dvt.type_number = 38001 OR dvt.type_number = 32001 OR dvt.type_number = 36001";
    // Zero argument slots are reserved, so nothing is bound before the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.__db.assertNotSuspendingTransaction();
    // The query runs without a transaction; the finally block below closes the cursor on every
    // path.
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // typeNumber is looked up here and again at _cursorIndexOfTypeNumber_1. With the same name,
      // both resolve to one position in this two-source result.
      final int _cursorIndexOfTypeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "typeNumber");
      final int _cursorIndexOfDeviceTypeID = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type_id");
      final int _cursorIndexOfGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPhysicID = CursorUtil.getColumnIndexOrThrow(_cursor, "physic_id");
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
      final int _cursorIndexOfIpAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ip_address");
      final int _cursorIndexOfWifiSSID = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_ssid");
      final int _cursorIndexOfOnStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "on_status");
      final int _cursorIndexOfLightMode = CursorUtil.getColumnIndexOrThrow(_cursor, "light_mode");
      final int _cursorIndexOfH = CursorUtil.getColumnIndexOrThrow(_cursor, "h");
      final int _cursorIndexOfS = CursorUtil.getColumnIndexOrThrow(_cursor, "s");
      final int _cursorIndexOfKTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "k_temp");
      final int _cursorIndexOfBrightness = CursorUtil.getColumnIndexOrThrow(_cursor, "brightness");
      final int _cursorIndexOfFirmwareID = CursorUtil.getColumnIndexOrThrow(_cursor, "firmware_id");
      final int _cursorIndexOfMajorVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "majorVersion");
      final int _cursorIndexOfMinorVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "minorVersion");
      final int _cursorIndexOfPatchVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "patchVersion");
      final int _cursorIndexOfTotalPowerConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "total_power_consumption");
      final int _cursorIndexOfLastUpdatePowerConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update_power_consumption");
      final int _cursorIndexOfMeshAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mesh_address");
      final int _cursorIndexOfDeviceKey = CursorUtil.getColumnIndexOrThrow(_cursor, "device_key");
      final int _cursorIndexOfMeshConfiguration = CursorUtil.getColumnIndexOrThrow(_cursor, "mesh_configuration");
      final int _cursorIndexOfCompositionData = CursorUtil.getColumnIndexOrThrow(_cursor, "composition_data");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      final int _cursorIndexOfOtherStates = CursorUtil.getColumnIndexOrThrow(_cursor, "other_states");
      final int _cursorIndexOfLocationID = CursorUtil.getColumnIndexOrThrow(_cursor, "locationID");
      final int _cursorIndexOfHubDeviceID = CursorUtil.getColumnIndexOrThrow(_cursor, "hubDeviceID");
      final int _cursorIndexOfTypeNumber_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "typeNumber");
      // The capacity is the row count; with no devices of those types the list is empty but still
      // returned.
      final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Device _item;
        _item = new Device();
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        // A NULL type number would read as 0, but the WHERE clause has already excluded such rows
        // from this result.
        _item.setTypeNumber(_cursor.getLong(_cursorIndexOfTypeNumber));
        final String _tmpDeviceTypeID;
        if (_cursor.isNull(_cursorIndexOfDeviceTypeID)) {
          _tmpDeviceTypeID = null;
        } else {
          _tmpDeviceTypeID = _cursor.getString(_cursorIndexOfDeviceTypeID);
        }
        _item.setDeviceTypeID(_tmpDeviceTypeID);
        final String _tmpGroupID;
        if (_cursor.isNull(_cursorIndexOfGroupID)) {
          _tmpGroupID = null;
        } else {
          _tmpGroupID = _cursor.getString(_cursorIndexOfGroupID);
        }
        _item.setGroupID(_tmpGroupID);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        _item.setPhysicID(_cursor.getLong(_cursorIndexOfPhysicID));
        final String _tmpMacAddress;
        if (_cursor.isNull(_cursorIndexOfMacAddress)) {
          _tmpMacAddress = null;
        } else {
          _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
        }
        _item.setMacAddress(_tmpMacAddress);
        final String _tmpIpAddress;
        if (_cursor.isNull(_cursorIndexOfIpAddress)) {
          _tmpIpAddress = null;
        } else {
          _tmpIpAddress = _cursor.getString(_cursorIndexOfIpAddress);
        }
        _item.setIpAddress(_tmpIpAddress);
        final String _tmpWifiSSID;
        if (_cursor.isNull(_cursorIndexOfWifiSSID)) {
          _tmpWifiSSID = null;
        } else {
          _tmpWifiSSID = _cursor.getString(_cursorIndexOfWifiSSID);
        }
        _item.setWifiSSID(_tmpWifiSSID);
        // This inline form does the same decode as the two-step version elsewhere: non-zero means
        // on.
        _item.setOnStatus(_cursor.getInt(_cursorIndexOfOnStatus)!=0);
        _item.setLightMode(_cursor.getInt(_cursorIndexOfLightMode));
        _item.setH(_cursor.getInt(_cursorIndexOfH));
        _item.setS(_cursor.getInt(_cursorIndexOfS));
        _item.setKTemp(_cursor.getInt(_cursorIndexOfKTemp));
        _item.setBrightness(_cursor.getInt(_cursorIndexOfBrightness));
        final String _tmpFirmwareID;
        if (_cursor.isNull(_cursorIndexOfFirmwareID)) {
          _tmpFirmwareID = null;
        } else {
          _tmpFirmwareID = _cursor.getString(_cursorIndexOfFirmwareID);
        }
        _item.setFirmwareID(_tmpFirmwareID);
        // No firmware join here, so the version numbers are tblDevice's stored values.
        _item.setMajorVersion(_cursor.getInt(_cursorIndexOfMajorVersion));
        _item.setMinorVersion(_cursor.getInt(_cursorIndexOfMinorVersion));
        _item.setPatchVersion(_cursor.getInt(_cursorIndexOfPatchVersion));
        // The power total is narrowed to float when read, as in every reader of this class.
        _item.setTotalPowerConsumption(_cursor.getFloat(_cursorIndexOfTotalPowerConsumption));
        _item.setLastUpdatePowerConsumption(_cursor.getLong(_cursorIndexOfLastUpdatePowerConsumption));
        _item.setMeshAddress(_cursor.getInt(_cursorIndexOfMeshAddress));
        final String _tmpDeviceKey;
        if (_cursor.isNull(_cursorIndexOfDeviceKey)) {
          _tmpDeviceKey = null;
        } else {
          _tmpDeviceKey = _cursor.getString(_cursorIndexOfDeviceKey);
        }
        _item.setDeviceKey(_tmpDeviceKey);
        final String _tmpMeshConfiguration;
        if (_cursor.isNull(_cursorIndexOfMeshConfiguration)) {
          _tmpMeshConfiguration = null;
        } else {
          _tmpMeshConfiguration = _cursor.getString(_cursorIndexOfMeshConfiguration);
        }
        _item.setMeshConfiguration(_tmpMeshConfiguration);
        final String _tmpCompositionData;
        if (_cursor.isNull(_cursorIndexOfCompositionData)) {
          _tmpCompositionData = null;
        } else {
          _tmpCompositionData = _cursor.getString(_cursorIndexOfCompositionData);
        }
        _item.setCompositionData(_tmpCompositionData);
        final String _tmpCreated;
        if (_cursor.isNull(_cursorIndexOfCreated)) {
          _tmpCreated = null;
        } else {
          _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
        }
        _item.setCreated(_tmpCreated);
        final String _tmpUpdated;
        if (_cursor.isNull(_cursorIndexOfUpdated)) {
          _tmpUpdated = null;
        } else {
          _tmpUpdated = _cursor.getString(_cursorIndexOfUpdated);
        }
        _item.setUpdated(_tmpUpdated);
        final String _tmpOtherStates;
        if (_cursor.isNull(_cursorIndexOfOtherStates)) {
          _tmpOtherStates = null;
        } else {
          _tmpOtherStates = _cursor.getString(_cursorIndexOfOtherStates);
        }
        _item.setOtherStates(_tmpOtherStates);
        final String _tmpLocationID;
        if (_cursor.isNull(_cursorIndexOfLocationID)) {
          _tmpLocationID = null;
        } else {
          _tmpLocationID = _cursor.getString(_cursorIndexOfLocationID);
        }
        _item.setLocationID(_tmpLocationID);
        final String _tmpHubDeviceID;
        if (_cursor.isNull(_cursorIndexOfHubDeviceID)) {
          _tmpHubDeviceID = null;
        } else {
          _tmpHubDeviceID = _cursor.getString(_cursorIndexOfHubDeviceID);
        }
        _item.setHubDeviceID(_tmpHubDeviceID);
        // The same index as the first type read, so this assignment repeats the value already set.
        _item.setTypeNumber(_cursor.getLong(_cursorIndexOfTypeNumber_1));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before _statement.release(). Both run whether the mapping loop finishes or
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every device whose group_id equals the argument, with no type filter. It is one of
   * four reads that wrap their query in a transaction.
   */
  @Override
  public List<Device> getByZoneId(final String groupID) {
    // group_id in the WHERE clause has no table prefix, unlike the dv.group_id used by the other
    // group readers.
    final String _sql = "SELECT dv.*, dvt.type_number AS typeNumber FROM tblDevice AS dv LEFT JOIN tblDeviceType AS dvt ON dv.device_type_id = dvt.id WHERE group_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null groupID binds NULL, so group_id = NULL keeps no rows and the method returns an empty
    // list.
    if (groupID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupID);
    }
    this.__db.assertNotSuspendingTransaction();
    // Of the three reads, this is the only one bracketed by e(), C() and k(). C() is reached only
    // after every row has been mapped. The inner finally closes the cursor and runs _statement.release()
    // before the outer finally runs k().
    this.__db.beginTransaction();
    try {
      // The cursor is opened inside the transaction's try, so even a failing query reaches
      // endTransaction in the outer finally.
      final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        // The typeNumber alias and dv.* share this name, so this lookup and the later _1 lookup
        // return the same index.
        final int _cursorIndexOfTypeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "typeNumber");
        final int _cursorIndexOfDeviceTypeID = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type_id");
        final int _cursorIndexOfGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfPhysicID = CursorUtil.getColumnIndexOrThrow(_cursor, "physic_id");
        final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
        final int _cursorIndexOfIpAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ip_address");
        final int _cursorIndexOfWifiSSID = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_ssid");
        final int _cursorIndexOfOnStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "on_status");
        final int _cursorIndexOfLightMode = CursorUtil.getColumnIndexOrThrow(_cursor, "light_mode");
        final int _cursorIndexOfH = CursorUtil.getColumnIndexOrThrow(_cursor, "h");
        final int _cursorIndexOfS = CursorUtil.getColumnIndexOrThrow(_cursor, "s");
        final int _cursorIndexOfKTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "k_temp");
        final int _cursorIndexOfBrightness = CursorUtil.getColumnIndexOrThrow(_cursor, "brightness");
        final int _cursorIndexOfFirmwareID = CursorUtil.getColumnIndexOrThrow(_cursor, "firmware_id");
        final int _cursorIndexOfMajorVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "majorVersion");
        final int _cursorIndexOfMinorVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "minorVersion");
        final int _cursorIndexOfPatchVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "patchVersion");
        final int _cursorIndexOfTotalPowerConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "total_power_consumption");
        final int _cursorIndexOfLastUpdatePowerConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update_power_consumption");
        final int _cursorIndexOfMeshAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mesh_address");
        final int _cursorIndexOfDeviceKey = CursorUtil.getColumnIndexOrThrow(_cursor, "device_key");
        final int _cursorIndexOfMeshConfiguration = CursorUtil.getColumnIndexOrThrow(_cursor, "mesh_configuration");
        final int _cursorIndexOfCompositionData = CursorUtil.getColumnIndexOrThrow(_cursor, "composition_data");
        final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
        final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
        final int _cursorIndexOfOtherStates = CursorUtil.getColumnIndexOrThrow(_cursor, "other_states");
        final int _cursorIndexOfLocationID = CursorUtil.getColumnIndexOrThrow(_cursor, "locationID");
        final int _cursorIndexOfHubDeviceID = CursorUtil.getColumnIndexOrThrow(_cursor, "hubDeviceID");
        final int _cursorIndexOfTypeNumber_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "typeNumber");
        // The list is sized from the row count before mapping starts, and an empty group gives an
        // empty list.
        final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final Device _item;
          _item = new Device();
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          _item.setId(_tmpId);
          // getLong reads a NULL type number as 0, and with no type filter here such devices are
          // included.
          _item.setTypeNumber(_cursor.getLong(_cursorIndexOfTypeNumber));
          final String _tmpDeviceTypeID;
          if (_cursor.isNull(_cursorIndexOfDeviceTypeID)) {
            _tmpDeviceTypeID = null;
          } else {
            _tmpDeviceTypeID = _cursor.getString(_cursorIndexOfDeviceTypeID);
          }
          _item.setDeviceTypeID(_tmpDeviceTypeID);
          final String _tmpGroupID;
          if (_cursor.isNull(_cursorIndexOfGroupID)) {
            _tmpGroupID = null;
          } else {
            _tmpGroupID = _cursor.getString(_cursorIndexOfGroupID);
          }
          _item.setGroupID(_tmpGroupID);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          _item.setName(_tmpName);
          _item.setPhysicID(_cursor.getLong(_cursorIndexOfPhysicID));
          final String _tmpMacAddress;
          if (_cursor.isNull(_cursorIndexOfMacAddress)) {
            _tmpMacAddress = null;
          } else {
            _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
          }
          _item.setMacAddress(_tmpMacAddress);
          final String _tmpIpAddress;
          if (_cursor.isNull(_cursorIndexOfIpAddress)) {
            _tmpIpAddress = null;
          } else {
            _tmpIpAddress = _cursor.getString(_cursorIndexOfIpAddress);
          }
          _item.setIpAddress(_tmpIpAddress);
          final String _tmpWifiSSID;
          if (_cursor.isNull(_cursorIndexOfWifiSSID)) {
            _tmpWifiSSID = null;
          } else {
            _tmpWifiSSID = _cursor.getString(_cursorIndexOfWifiSSID);
          }
          _item.setWifiSSID(_tmpWifiSSID);
          // A non-zero on_status maps to true, and 0 or NULL maps to false.
          _item.setOnStatus(_cursor.getInt(_cursorIndexOfOnStatus)!=0);
          _item.setLightMode(_cursor.getInt(_cursorIndexOfLightMode));
          _item.setH(_cursor.getInt(_cursorIndexOfH));
          _item.setS(_cursor.getInt(_cursorIndexOfS));
          _item.setKTemp(_cursor.getInt(_cursorIndexOfKTemp));
          _item.setBrightness(_cursor.getInt(_cursorIndexOfBrightness));
          final String _tmpFirmwareID;
          if (_cursor.isNull(_cursorIndexOfFirmwareID)) {
            _tmpFirmwareID = null;
          } else {
            _tmpFirmwareID = _cursor.getString(_cursorIndexOfFirmwareID);
          }
          _item.setFirmwareID(_tmpFirmwareID);
          _item.setMajorVersion(_cursor.getInt(_cursorIndexOfMajorVersion));
          _item.setMinorVersion(_cursor.getInt(_cursorIndexOfMinorVersion));
          _item.setPatchVersion(_cursor.getInt(_cursorIndexOfPatchVersion));
          // The power total is narrowed to float on read.
          _item.setTotalPowerConsumption(_cursor.getFloat(_cursorIndexOfTotalPowerConsumption));
          _item.setLastUpdatePowerConsumption(_cursor.getLong(_cursorIndexOfLastUpdatePowerConsumption));
          _item.setMeshAddress(_cursor.getInt(_cursorIndexOfMeshAddress));
          final String _tmpDeviceKey;
          if (_cursor.isNull(_cursorIndexOfDeviceKey)) {
            _tmpDeviceKey = null;
          } else {
            _tmpDeviceKey = _cursor.getString(_cursorIndexOfDeviceKey);
          }
          _item.setDeviceKey(_tmpDeviceKey);
          final String _tmpMeshConfiguration;
          if (_cursor.isNull(_cursorIndexOfMeshConfiguration)) {
            _tmpMeshConfiguration = null;
          } else {
            _tmpMeshConfiguration = _cursor.getString(_cursorIndexOfMeshConfiguration);
          }
          _item.setMeshConfiguration(_tmpMeshConfiguration);
          final String _tmpCompositionData;
          if (_cursor.isNull(_cursorIndexOfCompositionData)) {
            _tmpCompositionData = null;
          } else {
            _tmpCompositionData = _cursor.getString(_cursorIndexOfCompositionData);
          }
          _item.setCompositionData(_tmpCompositionData);
          final String _tmpCreated;
          if (_cursor.isNull(_cursorIndexOfCreated)) {
            _tmpCreated = null;
          } else {
            _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
          }
          _item.setCreated(_tmpCreated);
          final String _tmpUpdated;
          if (_cursor.isNull(_cursorIndexOfUpdated)) {
            _tmpUpdated = null;
          } else {
            _tmpUpdated = _cursor.getString(_cursorIndexOfUpdated);
          }
          _item.setUpdated(_tmpUpdated);
          final String _tmpOtherStates;
          if (_cursor.isNull(_cursorIndexOfOtherStates)) {
            _tmpOtherStates = null;
          } else {
            _tmpOtherStates = _cursor.getString(_cursorIndexOfOtherStates);
          }
          _item.setOtherStates(_tmpOtherStates);
          final String _tmpLocationID;
          if (_cursor.isNull(_cursorIndexOfLocationID)) {
            _tmpLocationID = null;
          } else {
            _tmpLocationID = _cursor.getString(_cursorIndexOfLocationID);
          }
          _item.setLocationID(_tmpLocationID);
          final String _tmpHubDeviceID;
          if (_cursor.isNull(_cursorIndexOfHubDeviceID)) {
            _tmpHubDeviceID = null;
          } else {
            _tmpHubDeviceID = _cursor.getString(_cursorIndexOfHubDeviceID);
          }
          _item.setHubDeviceID(_tmpHubDeviceID);
          // This repeats the first type read through an identical index.
          _item.setTypeNumber(_cursor.getLong(_cursorIndexOfTypeNumber_1));
          _result.add(_item);
        }
        // Success is marked only after every row is mapped. The transaction holds only a read, so
        // committing or rolling back changes no data.
        this.__db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the query released before the outer finally ends the
        // transaction.
        _cursor.close();
        _statement.release();
      }
    } finally {
      // The end call stays balanced with beginTransaction even if opening the cursor or mapping a
      // row throws.
      this.__db.endTransaction();
    }
  }

  /**
   * The argument is compared with dv.group_id, not with the name column. Only devices whose joined
   * type number is one of two fixed values are kept.
   */
  @Override
  public List<Device> getByName(final String groupName) {
    // Testing dvt.type_number in the WHERE clause drops devices that have no type row, so this
    // LEFT JOIN behaves like an inner join for the result.
    final String _sql = "SELECT dv.*, dvt.type_number AS typeNumber FROM tblDevice AS dv LEFT JOIN tblDeviceType AS dvt ON dv.device_type_id = dvt.id WHERE dv.group_id = ? AND (dvt.type_number = 22015 OR dvt.type_number = 41)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null groupName binds NULL, which equals nothing in SQL, so no rows come back.
    if (groupName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupName);
    }
    this.__db.assertNotSuspendingTransaction();
    // The query runs without a transaction, like most readers in this class.
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // The same name is looked up again at _cursorIndexOfTypeNumber_1, and both lookups return
      // one position.
      final int _cursorIndexOfTypeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "typeNumber");
      final int _cursorIndexOfDeviceTypeID = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type_id");
      final int _cursorIndexOfGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPhysicID = CursorUtil.getColumnIndexOrThrow(_cursor, "physic_id");
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
      final int _cursorIndexOfIpAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ip_address");
      final int _cursorIndexOfWifiSSID = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_ssid");
      final int _cursorIndexOfOnStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "on_status");
      final int _cursorIndexOfLightMode = CursorUtil.getColumnIndexOrThrow(_cursor, "light_mode");
      final int _cursorIndexOfH = CursorUtil.getColumnIndexOrThrow(_cursor, "h");
      final int _cursorIndexOfS = CursorUtil.getColumnIndexOrThrow(_cursor, "s");
      final int _cursorIndexOfKTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "k_temp");
      final int _cursorIndexOfBrightness = CursorUtil.getColumnIndexOrThrow(_cursor, "brightness");
      final int _cursorIndexOfFirmwareID = CursorUtil.getColumnIndexOrThrow(_cursor, "firmware_id");
      final int _cursorIndexOfMajorVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "majorVersion");
      final int _cursorIndexOfMinorVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "minorVersion");
      final int _cursorIndexOfPatchVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "patchVersion");
      final int _cursorIndexOfTotalPowerConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "total_power_consumption");
      final int _cursorIndexOfLastUpdatePowerConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update_power_consumption");
      final int _cursorIndexOfMeshAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mesh_address");
      final int _cursorIndexOfDeviceKey = CursorUtil.getColumnIndexOrThrow(_cursor, "device_key");
      final int _cursorIndexOfMeshConfiguration = CursorUtil.getColumnIndexOrThrow(_cursor, "mesh_configuration");
      final int _cursorIndexOfCompositionData = CursorUtil.getColumnIndexOrThrow(_cursor, "composition_data");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      final int _cursorIndexOfOtherStates = CursorUtil.getColumnIndexOrThrow(_cursor, "other_states");
      final int _cursorIndexOfLocationID = CursorUtil.getColumnIndexOrThrow(_cursor, "locationID");
      final int _cursorIndexOfHubDeviceID = CursorUtil.getColumnIndexOrThrow(_cursor, "hubDeviceID");
      final int _cursorIndexOfTypeNumber_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "typeNumber");
      // The capacity equals the row count, so no resizing happens while rows are added.
      final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Device _item;
        _item = new Device();
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        // The WHERE clause has already restricted the type number to two values, so this read
        // yields one of them whichever typeNumber column the index picks.
        _item.setTypeNumber(_cursor.getLong(_cursorIndexOfTypeNumber));
        final String _tmpDeviceTypeID;
        if (_cursor.isNull(_cursorIndexOfDeviceTypeID)) {
          _tmpDeviceTypeID = null;
        } else {
          _tmpDeviceTypeID = _cursor.getString(_cursorIndexOfDeviceTypeID);
        }
        _item.setDeviceTypeID(_tmpDeviceTypeID);
        final String _tmpGroupID;
        if (_cursor.isNull(_cursorIndexOfGroupID)) {
          _tmpGroupID = null;
        } else {
          _tmpGroupID = _cursor.getString(_cursorIndexOfGroupID);
        }
        _item.setGroupID(_tmpGroupID);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        _item.setPhysicID(_cursor.getLong(_cursorIndexOfPhysicID));
        final String _tmpMacAddress;
        if (_cursor.isNull(_cursorIndexOfMacAddress)) {
          _tmpMacAddress = null;
        } else {
          _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
        }
        _item.setMacAddress(_tmpMacAddress);
        final String _tmpIpAddress;
        if (_cursor.isNull(_cursorIndexOfIpAddress)) {
          _tmpIpAddress = null;
        } else {
          _tmpIpAddress = _cursor.getString(_cursorIndexOfIpAddress);
        }
        _item.setIpAddress(_tmpIpAddress);
        final String _tmpWifiSSID;
        if (_cursor.isNull(_cursorIndexOfWifiSSID)) {
          _tmpWifiSSID = null;
        } else {
          _tmpWifiSSID = _cursor.getString(_cursorIndexOfWifiSSID);
        }
        _item.setWifiSSID(_tmpWifiSSID);
        // Decoding is non-zero for on, zero for off.
        _item.setOnStatus(_cursor.getInt(_cursorIndexOfOnStatus)!=0);
        _item.setLightMode(_cursor.getInt(_cursorIndexOfLightMode));
        _item.setH(_cursor.getInt(_cursorIndexOfH));
        _item.setS(_cursor.getInt(_cursorIndexOfS));
        _item.setKTemp(_cursor.getInt(_cursorIndexOfKTemp));
        _item.setBrightness(_cursor.getInt(_cursorIndexOfBrightness));
        final String _tmpFirmwareID;
        if (_cursor.isNull(_cursorIndexOfFirmwareID)) {
          _tmpFirmwareID = null;
        } else {
          _tmpFirmwareID = _cursor.getString(_cursorIndexOfFirmwareID);
        }
        _item.setFirmwareID(_tmpFirmwareID);
        _item.setMajorVersion(_cursor.getInt(_cursorIndexOfMajorVersion));
        _item.setMinorVersion(_cursor.getInt(_cursorIndexOfMinorVersion));
        _item.setPatchVersion(_cursor.getInt(_cursorIndexOfPatchVersion));
        // The stored double is read back as a float.
        _item.setTotalPowerConsumption(_cursor.getFloat(_cursorIndexOfTotalPowerConsumption));
        _item.setLastUpdatePowerConsumption(_cursor.getLong(_cursorIndexOfLastUpdatePowerConsumption));
        _item.setMeshAddress(_cursor.getInt(_cursorIndexOfMeshAddress));
        final String _tmpDeviceKey;
        if (_cursor.isNull(_cursorIndexOfDeviceKey)) {
          _tmpDeviceKey = null;
        } else {
          _tmpDeviceKey = _cursor.getString(_cursorIndexOfDeviceKey);
        }
        _item.setDeviceKey(_tmpDeviceKey);
        final String _tmpMeshConfiguration;
        if (_cursor.isNull(_cursorIndexOfMeshConfiguration)) {
          _tmpMeshConfiguration = null;
        } else {
          _tmpMeshConfiguration = _cursor.getString(_cursorIndexOfMeshConfiguration);
        }
        _item.setMeshConfiguration(_tmpMeshConfiguration);
        final String _tmpCompositionData;
        if (_cursor.isNull(_cursorIndexOfCompositionData)) {
          _tmpCompositionData = null;
        } else {
          _tmpCompositionData = _cursor.getString(_cursorIndexOfCompositionData);
        }
        _item.setCompositionData(_tmpCompositionData);
        final String _tmpCreated;
        if (_cursor.isNull(_cursorIndexOfCreated)) {
          _tmpCreated = null;
        } else {
          _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
        }
        _item.setCreated(_tmpCreated);
        final String _tmpUpdated;
        if (_cursor.isNull(_cursorIndexOfUpdated)) {
          _tmpUpdated = null;
        } else {
          _tmpUpdated = _cursor.getString(_cursorIndexOfUpdated);
        }
        _item.setUpdated(_tmpUpdated);
        final String _tmpOtherStates;
        if (_cursor.isNull(_cursorIndexOfOtherStates)) {
          _tmpOtherStates = null;
        } else {
          _tmpOtherStates = _cursor.getString(_cursorIndexOfOtherStates);
        }
        _item.setOtherStates(_tmpOtherStates);
        final String _tmpLocationID;
        if (_cursor.isNull(_cursorIndexOfLocationID)) {
          _tmpLocationID = null;
        } else {
          _tmpLocationID = _cursor.getString(_cursorIndexOfLocationID);
        }
        _item.setLocationID(_tmpLocationID);
        final String _tmpHubDeviceID;
        if (_cursor.isNull(_cursorIndexOfHubDeviceID)) {
          _tmpHubDeviceID = null;
        } else {
          _tmpHubDeviceID = _cursor.getString(_cursorIndexOfHubDeviceID);
        }
        _item.setHubDeviceID(_tmpHubDeviceID);
        // This repeats the earlier assignment through the same index.
        _item.setTypeNumber(_cursor.getLong(_cursorIndexOfTypeNumber_1));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to the pool on both the success and the
      // exception path.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one group's devices restricted to four fixed type numbers. The parameter is bound into
   * dv.group_id = ?.
   */
  @Override
  public List<Device> getByType(final String groupID) {
    // The type test appears before the group test in the SQL, but AND makes the order irrelevant.
    // The parenthesised OR list keeps the group condition applying to all four types.
    final String _sql = "SELECT dv.*, dvt.type_number AS typeNumber FROM tblDevice AS dv LEFT JOIN tblDeviceType AS dvt ON dv.device_type_id = dvt.id WHERE (dvt.type_number = 48 OR dvt.type_number = 46 OR dvt.type_number = 45 OR dvt.type_number = 43) AND dv.group_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null groupID binds NULL and produces an empty list.
    if (groupID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupID);
    }
    // This reader calls __db without the this prefix; the calls are the same as elsewhere.
    __db.assertNotSuspendingTransaction();
    // The query runs outside any transaction.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // typeNumber is resolved twice, here and at _cursorIndexOfTypeNumber_1, to the same index.
      final int _cursorIndexOfTypeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "typeNumber");
      final int _cursorIndexOfDeviceTypeID = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type_id");
      final int _cursorIndexOfGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPhysicID = CursorUtil.getColumnIndexOrThrow(_cursor, "physic_id");
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
      final int _cursorIndexOfIpAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ip_address");
      final int _cursorIndexOfWifiSSID = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_ssid");
      final int _cursorIndexOfOnStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "on_status");
      final int _cursorIndexOfLightMode = CursorUtil.getColumnIndexOrThrow(_cursor, "light_mode");
      final int _cursorIndexOfH = CursorUtil.getColumnIndexOrThrow(_cursor, "h");
      final int _cursorIndexOfS = CursorUtil.getColumnIndexOrThrow(_cursor, "s");
      final int _cursorIndexOfKTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "k_temp");
      final int _cursorIndexOfBrightness = CursorUtil.getColumnIndexOrThrow(_cursor, "brightness");
      final int _cursorIndexOfFirmwareID = CursorUtil.getColumnIndexOrThrow(_cursor, "firmware_id");
      final int _cursorIndexOfMajorVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "majorVersion");
      final int _cursorIndexOfMinorVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "minorVersion");
      final int _cursorIndexOfPatchVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "patchVersion");
      final int _cursorIndexOfTotalPowerConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "total_power_consumption");
      final int _cursorIndexOfLastUpdatePowerConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update_power_consumption");
      final int _cursorIndexOfMeshAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mesh_address");
      final int _cursorIndexOfDeviceKey = CursorUtil.getColumnIndexOrThrow(_cursor, "device_key");
      final int _cursorIndexOfMeshConfiguration = CursorUtil.getColumnIndexOrThrow(_cursor, "mesh_configuration");
      final int _cursorIndexOfCompositionData = CursorUtil.getColumnIndexOrThrow(_cursor, "composition_data");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      final int _cursorIndexOfOtherStates = CursorUtil.getColumnIndexOrThrow(_cursor, "other_states");
      final int _cursorIndexOfLocationID = CursorUtil.getColumnIndexOrThrow(_cursor, "locationID");
      final int _cursorIndexOfHubDeviceID = CursorUtil.getColumnIndexOrThrow(_cursor, "hubDeviceID");
      final int _cursorIndexOfTypeNumber_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "typeNumber");
      // An empty group or no matching types leaves this list empty.
      final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Device _item;
        _item = new Device();
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final long _tmpTypeNumber;
        // The value goes through a local first; the effect matches the one-line setter calls used
        // in other readers.
        _tmpTypeNumber = _cursor.getLong(_cursorIndexOfTypeNumber);
        _item.setTypeNumber(_tmpTypeNumber);
        final String _tmpDeviceTypeID;
        if (_cursor.isNull(_cursorIndexOfDeviceTypeID)) {
          _tmpDeviceTypeID = null;
        } else {
          _tmpDeviceTypeID = _cursor.getString(_cursorIndexOfDeviceTypeID);
        }
        _item.setDeviceTypeID(_tmpDeviceTypeID);
        final String _tmpGroupID;
        if (_cursor.isNull(_cursorIndexOfGroupID)) {
          _tmpGroupID = null;
        } else {
          _tmpGroupID = _cursor.getString(_cursorIndexOfGroupID);
        }
        _item.setGroupID(_tmpGroupID);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final long _tmpPhysicID;
        _tmpPhysicID = _cursor.getLong(_cursorIndexOfPhysicID);
        _item.setPhysicID(_tmpPhysicID);
        final String _tmpMacAddress;
        if (_cursor.isNull(_cursorIndexOfMacAddress)) {
          _tmpMacAddress = null;
        } else {
          _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
        }
        _item.setMacAddress(_tmpMacAddress);
        final String _tmpIpAddress;
        if (_cursor.isNull(_cursorIndexOfIpAddress)) {
          _tmpIpAddress = null;
        } else {
          _tmpIpAddress = _cursor.getString(_cursorIndexOfIpAddress);
        }
        _item.setIpAddress(_tmpIpAddress);
        final String _tmpWifiSSID;
        if (_cursor.isNull(_cursorIndexOfWifiSSID)) {
          _tmpWifiSSID = null;
        } else {
          _tmpWifiSSID = _cursor.getString(_cursorIndexOfWifiSSID);
        }
        _item.setWifiSSID(_tmpWifiSSID);
        final boolean _tmpOnStatus;
        final int _tmp;
        // getInt reads NULL as 0, so a missing on_status comes back as off.
        _tmp = _cursor.getInt(_cursorIndexOfOnStatus);
        _tmpOnStatus = _tmp != 0;
        _item.setOnStatus(_tmpOnStatus);
        final int _tmpLightMode;
        _tmpLightMode = _cursor.getInt(_cursorIndexOfLightMode);
        _item.setLightMode(_tmpLightMode);
        final int _tmpH;
        _tmpH = _cursor.getInt(_cursorIndexOfH);
        _item.setH(_tmpH);
        final int _tmpS;
        _tmpS = _cursor.getInt(_cursorIndexOfS);
        _item.setS(_tmpS);
        final int _tmpKTemp;
        _tmpKTemp = _cursor.getInt(_cursorIndexOfKTemp);
        _item.setKTemp(_tmpKTemp);
        final int _tmpBrightness;
        _tmpBrightness = _cursor.getInt(_cursorIndexOfBrightness);
        _item.setBrightness(_tmpBrightness);
        final String _tmpFirmwareID;
        if (_cursor.isNull(_cursorIndexOfFirmwareID)) {
          _tmpFirmwareID = null;
        } else {
          _tmpFirmwareID = _cursor.getString(_cursorIndexOfFirmwareID);
        }
        _item.setFirmwareID(_tmpFirmwareID);
        final int _tmpMajorVersion;
        _tmpMajorVersion = _cursor.getInt(_cursorIndexOfMajorVersion);
        _item.setMajorVersion(_tmpMajorVersion);
        final int _tmpMinorVersion;
        _tmpMinorVersion = _cursor.getInt(_cursorIndexOfMinorVersion);
        _item.setMinorVersion(_tmpMinorVersion);
        final int _tmpPatchVersion;
        _tmpPatchVersion = _cursor.getInt(_cursorIndexOfPatchVersion);
        _item.setPatchVersion(_tmpPatchVersion);
        final float _tmpTotalPowerConsumption;
        // The narrowing to float happens at this read.
        _tmpTotalPowerConsumption = _cursor.getFloat(_cursorIndexOfTotalPowerConsumption);
        _item.setTotalPowerConsumption(_tmpTotalPowerConsumption);
        final long _tmpLastUpdatePowerConsumption;
        _tmpLastUpdatePowerConsumption = _cursor.getLong(_cursorIndexOfLastUpdatePowerConsumption);
        _item.setLastUpdatePowerConsumption(_tmpLastUpdatePowerConsumption);
        final int _tmpMeshAddress;
        _tmpMeshAddress = _cursor.getInt(_cursorIndexOfMeshAddress);
        _item.setMeshAddress(_tmpMeshAddress);
        final String _tmpDeviceKey;
        if (_cursor.isNull(_cursorIndexOfDeviceKey)) {
          _tmpDeviceKey = null;
        } else {
          _tmpDeviceKey = _cursor.getString(_cursorIndexOfDeviceKey);
        }
        _item.setDeviceKey(_tmpDeviceKey);
        final String _tmpMeshConfiguration;
        if (_cursor.isNull(_cursorIndexOfMeshConfiguration)) {
          _tmpMeshConfiguration = null;
        } else {
          _tmpMeshConfiguration = _cursor.getString(_cursorIndexOfMeshConfiguration);
        }
        _item.setMeshConfiguration(_tmpMeshConfiguration);
        final String _tmpCompositionData;
        if (_cursor.isNull(_cursorIndexOfCompositionData)) {
          _tmpCompositionData = null;
        } else {
          _tmpCompositionData = _cursor.getString(_cursorIndexOfCompositionData);
        }
        _item.setCompositionData(_tmpCompositionData);
        final String _tmpCreated;
        if (_cursor.isNull(_cursorIndexOfCreated)) {
          _tmpCreated = null;
        } else {
          _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
        }
        _item.setCreated(_tmpCreated);
        final String _tmpUpdated;
        if (_cursor.isNull(_cursorIndexOfUpdated)) {
          _tmpUpdated = null;
        } else {
          _tmpUpdated = _cursor.getString(_cursorIndexOfUpdated);
        }
        _item.setUpdated(_tmpUpdated);
        final String _tmpOtherStates;
        if (_cursor.isNull(_cursorIndexOfOtherStates)) {
          _tmpOtherStates = null;
        } else {
          _tmpOtherStates = _cursor.getString(_cursorIndexOfOtherStates);
        }
        _item.setOtherStates(_tmpOtherStates);
        final String _tmpLocationID;
        if (_cursor.isNull(_cursorIndexOfLocationID)) {
          _tmpLocationID = null;
        } else {
          _tmpLocationID = _cursor.getString(_cursorIndexOfLocationID);
        }
        _item.setLocationID(_tmpLocationID);
        final String _tmpHubDeviceID;
        if (_cursor.isNull(_cursorIndexOfHubDeviceID)) {
          _tmpHubDeviceID = null;
        } else {
          _tmpHubDeviceID = _cursor.getString(_cursorIndexOfHubDeviceID);
        }
        _item.setHubDeviceID(_tmpHubDeviceID);
        final long _tmpTypeNumber_1;
        // The same index as the first type read, so the value is set twice with no change.
        _tmpTypeNumber_1 = _cursor.getLong(_cursorIndexOfTypeNumber_1);
        _item.setTypeNumber(_tmpTypeNumber_1);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, and both steps always run.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * handleMultiple runs the update once per device inside this single transaction, so either all
   * updates commit or, on an exception, none do. Devices whose id matches no row change nothing
   * and raise no error.
   */
  @Override
  public void updateAll(final List<? extends Device> devices) {
    // The guard comes before beginTransaction, so a throw here needs no rollback.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The total count of changed rows that handleMultiple returns is discarded.
      __updateAdapterOfDevice.handleMultiple(devices);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if every update ran and success was marked.
      __db.endTransaction();
    }
  }

  /**
   * Returns one group's devices of a single fixed type that also have a non-empty parent mapping.
   * The sub-mesh join is LEFT, but the NULLIF test rejects rows with no mapping.
   */
  @Override
  public List<Device> getByMeshId(final String groupID) {
    // NULLIF(sm.parent_id, '') turns an empty parent into NULL. For example, parent_id NULL or ''
    // is excluded, while 'p1' is kept. A device with two mapping rows appears twice.
    final String _sql = "SELECT dv.*, dvt.type_number AS typeNumber FROM tblDevice AS dv LEFT JOIN tblDeviceType AS dvt ON dv.device_type_id = dvt.id LEFT JOIN tblSubMeshMapping AS sm ON dv.id = sm.device_id WHERE dv.group_id = ? AND dvt.type_number = 10028 AND NULLIF(sm.parent_id, '') IS NOT NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null groupID binds NULL, so no group matches.
    if (groupID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupID);
    }
    __db.assertNotSuspendingTransaction();
    // The query runs without a transaction; the cursor is read and closed within this call.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // The same name is resolved again at _cursorIndexOfTypeNumber_1, giving the same index.
      final int _cursorIndexOfTypeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "typeNumber");
      final int _cursorIndexOfDeviceTypeID = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type_id");
      final int _cursorIndexOfGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPhysicID = CursorUtil.getColumnIndexOrThrow(_cursor, "physic_id");
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
      final int _cursorIndexOfIpAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ip_address");
      final int _cursorIndexOfWifiSSID = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_ssid");
      final int _cursorIndexOfOnStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "on_status");
      final int _cursorIndexOfLightMode = CursorUtil.getColumnIndexOrThrow(_cursor, "light_mode");
      final int _cursorIndexOfH = CursorUtil.getColumnIndexOrThrow(_cursor, "h");
      final int _cursorIndexOfS = CursorUtil.getColumnIndexOrThrow(_cursor, "s");
      final int _cursorIndexOfKTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "k_temp");
      final int _cursorIndexOfBrightness = CursorUtil.getColumnIndexOrThrow(_cursor, "brightness");
      final int _cursorIndexOfFirmwareID = CursorUtil.getColumnIndexOrThrow(_cursor, "firmware_id");
      final int _cursorIndexOfMajorVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "majorVersion");
      final int _cursorIndexOfMinorVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "minorVersion");
      final int _cursorIndexOfPatchVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "patchVersion");
      final int _cursorIndexOfTotalPowerConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "total_power_consumption");
      final int _cursorIndexOfLastUpdatePowerConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update_power_consumption");
      final int _cursorIndexOfMeshAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mesh_address");
      final int _cursorIndexOfDeviceKey = CursorUtil.getColumnIndexOrThrow(_cursor, "device_key");
      final int _cursorIndexOfMeshConfiguration = CursorUtil.getColumnIndexOrThrow(_cursor, "mesh_configuration");
      final int _cursorIndexOfCompositionData = CursorUtil.getColumnIndexOrThrow(_cursor, "composition_data");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      final int _cursorIndexOfOtherStates = CursorUtil.getColumnIndexOrThrow(_cursor, "other_states");
      final int _cursorIndexOfLocationID = CursorUtil.getColumnIndexOrThrow(_cursor, "locationID");
      final int _cursorIndexOfHubDeviceID = CursorUtil.getColumnIndexOrThrow(_cursor, "hubDeviceID");
      final int _cursorIndexOfTypeNumber_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "typeNumber");
      // The list is sized from the row count, duplicates from the mapping join included.
      final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Device _item;
        _item = new Device();
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final long _tmpTypeNumber;
        // The WHERE clause pins the joined type to one value, so NULL type numbers never reach
        // this read.
        _tmpTypeNumber = _cursor.getLong(_cursorIndexOfTypeNumber);
        _item.setTypeNumber(_tmpTypeNumber);
        final String _tmpDeviceTypeID;
        if (_cursor.isNull(_cursorIndexOfDeviceTypeID)) {
          _tmpDeviceTypeID = null;
        } else {
          _tmpDeviceTypeID = _cursor.getString(_cursorIndexOfDeviceTypeID);
        }
        _item.setDeviceTypeID(_tmpDeviceTypeID);
        final String _tmpGroupID;
        if (_cursor.isNull(_cursorIndexOfGroupID)) {
          _tmpGroupID = null;
        } else {
          _tmpGroupID = _cursor.getString(_cursorIndexOfGroupID);
        }
        _item.setGroupID(_tmpGroupID);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final long _tmpPhysicID;
        _tmpPhysicID = _cursor.getLong(_cursorIndexOfPhysicID);
        _item.setPhysicID(_tmpPhysicID);
        final String _tmpMacAddress;
        if (_cursor.isNull(_cursorIndexOfMacAddress)) {
          _tmpMacAddress = null;
        } else {
          _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
        }
        _item.setMacAddress(_tmpMacAddress);
        final String _tmpIpAddress;
        if (_cursor.isNull(_cursorIndexOfIpAddress)) {
          _tmpIpAddress = null;
        } else {
          _tmpIpAddress = _cursor.getString(_cursorIndexOfIpAddress);
        }
        _item.setIpAddress(_tmpIpAddress);
        final String _tmpWifiSSID;
        if (_cursor.isNull(_cursorIndexOfWifiSSID)) {
          _tmpWifiSSID = null;
        } else {
          _tmpWifiSSID = _cursor.getString(_cursorIndexOfWifiSSID);
        }
        _item.setWifiSSID(_tmpWifiSSID);
        final boolean _tmpOnStatus;
        final int _tmp;
        // The stored 1/0 flag is decoded with != 0.
        _tmp = _cursor.getInt(_cursorIndexOfOnStatus);
        _tmpOnStatus = _tmp != 0;
        _item.setOnStatus(_tmpOnStatus);
        final int _tmpLightMode;
        _tmpLightMode = _cursor.getInt(_cursorIndexOfLightMode);
        _item.setLightMode(_tmpLightMode);
        final int _tmpH;
        _tmpH = _cursor.getInt(_cursorIndexOfH);
        _item.setH(_tmpH);
        final int _tmpS;
        _tmpS = _cursor.getInt(_cursorIndexOfS);
        _item.setS(_tmpS);
        final int _tmpKTemp;
        _tmpKTemp = _cursor.getInt(_cursorIndexOfKTemp);
        _item.setKTemp(_tmpKTemp);
        final int _tmpBrightness;
        _tmpBrightness = _cursor.getInt(_cursorIndexOfBrightness);
        _item.setBrightness(_tmpBrightness);
        final String _tmpFirmwareID;
        if (_cursor.isNull(_cursorIndexOfFirmwareID)) {
          _tmpFirmwareID = null;
        } else {
          _tmpFirmwareID = _cursor.getString(_cursorIndexOfFirmwareID);
        }
        _item.setFirmwareID(_tmpFirmwareID);
        final int _tmpMajorVersion;
        _tmpMajorVersion = _cursor.getInt(_cursorIndexOfMajorVersion);
        _item.setMajorVersion(_tmpMajorVersion);
        final int _tmpMinorVersion;
        _tmpMinorVersion = _cursor.getInt(_cursorIndexOfMinorVersion);
        _item.setMinorVersion(_tmpMinorVersion);
        final int _tmpPatchVersion;
        _tmpPatchVersion = _cursor.getInt(_cursorIndexOfPatchVersion);
        _item.setPatchVersion(_tmpPatchVersion);
        final float _tmpTotalPowerConsumption;
        // The power value is narrowed from double to float.
        _tmpTotalPowerConsumption = _cursor.getFloat(_cursorIndexOfTotalPowerConsumption);
        _item.setTotalPowerConsumption(_tmpTotalPowerConsumption);
        final long _tmpLastUpdatePowerConsumption;
        _tmpLastUpdatePowerConsumption = _cursor.getLong(_cursorIndexOfLastUpdatePowerConsumption);
        _item.setLastUpdatePowerConsumption(_tmpLastUpdatePowerConsumption);
        final int _tmpMeshAddress;
        _tmpMeshAddress = _cursor.getInt(_cursorIndexOfMeshAddress);
        _item.setMeshAddress(_tmpMeshAddress);
        final String _tmpDeviceKey;
        if (_cursor.isNull(_cursorIndexOfDeviceKey)) {
          _tmpDeviceKey = null;
        } else {
          _tmpDeviceKey = _cursor.getString(_cursorIndexOfDeviceKey);
        }
        _item.setDeviceKey(_tmpDeviceKey);
        final String _tmpMeshConfiguration;
        if (_cursor.isNull(_cursorIndexOfMeshConfiguration)) {
          _tmpMeshConfiguration = null;
        } else {
          _tmpMeshConfiguration = _cursor.getString(_cursorIndexOfMeshConfiguration);
        }
        _item.setMeshConfiguration(_tmpMeshConfiguration);
        final String _tmpCompositionData;
        if (_cursor.isNull(_cursorIndexOfCompositionData)) {
          _tmpCompositionData = null;
        } else {
          _tmpCompositionData = _cursor.getString(_cursorIndexOfCompositionData);
        }
        _item.setCompositionData(_tmpCompositionData);
        final String _tmpCreated;
        if (_cursor.isNull(_cursorIndexOfCreated)) {
          _tmpCreated = null;
        } else {
          _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
        }
        _item.setCreated(_tmpCreated);
        final String _tmpUpdated;
        if (_cursor.isNull(_cursorIndexOfUpdated)) {
          _tmpUpdated = null;
        } else {
          _tmpUpdated = _cursor.getString(_cursorIndexOfUpdated);
        }
        _item.setUpdated(_tmpUpdated);
        final String _tmpOtherStates;
        if (_cursor.isNull(_cursorIndexOfOtherStates)) {
          _tmpOtherStates = null;
        } else {
          _tmpOtherStates = _cursor.getString(_cursorIndexOfOtherStates);
        }
        _item.setOtherStates(_tmpOtherStates);
        final String _tmpLocationID;
        if (_cursor.isNull(_cursorIndexOfLocationID)) {
          _tmpLocationID = null;
        } else {
          _tmpLocationID = _cursor.getString(_cursorIndexOfLocationID);
        }
        _item.setLocationID(_tmpLocationID);
        final String _tmpHubDeviceID;
        if (_cursor.isNull(_cursorIndexOfHubDeviceID)) {
          _tmpHubDeviceID = null;
        } else {
          _tmpHubDeviceID = _cursor.getString(_cursorIndexOfHubDeviceID);
        }
        _item.setHubDeviceID(_tmpHubDeviceID);
        final long _tmpTypeNumber_1;
        // This second type assignment uses the same index as the first.
        _tmpTypeNumber_1 = _cursor.getLong(_cursorIndexOfTypeNumber_1);
        _item.setTypeNumber(_tmpTypeNumber_1);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cleanup runs even if a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The SQL has no ORDER BY, so rows come back in whatever order SQLite produces. Three type
   * numbers are kept only with a mapping row whose parent is not NULL, and six more are kept
   * unconditionally.
   */
  @Override
  public List<Device> getAllSorted() {
    // The parent test here is plain IS NOT NULL, without NULLIF, so a parent_id of '' passes. ==
    // is SQLite's equality, the same as =.
    final String _sql = "SELECT dv.*, dvt.type_number AS typeNumber FROM tblDevice AS dv LEFT JOIN tblDeviceType AS dvt ON dv.device_type_id = dvt.id LEFT JOIN tblSubMeshMapping AS sm ON dv.id = sm.device_id WHERE ((dvt.type_number = 10001 OR dvt.type_number = 10004 OR dvt.type_number = 10005) AND sm.parent_id IS NOT NULL) OR dvt.type_number == 48 OR dvt.type_number == 45 OR dvt.type_number == 46 OR dvt.type_number == 10025 OR dvt.type_number == 10026 OR dvt.type_number == 10027";
    // Zero argument slots are reserved; the query is fully fixed text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The query runs outside a transaction.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // The type number is resolved twice by the same name, so both lookups give the same index.
      final int _cursorIndexOfTypeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "typeNumber");
      final int _cursorIndexOfDeviceTypeID = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type_id");
      final int _cursorIndexOfGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPhysicID = CursorUtil.getColumnIndexOrThrow(_cursor, "physic_id");
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
      final int _cursorIndexOfIpAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ip_address");
      final int _cursorIndexOfWifiSSID = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_ssid");
      final int _cursorIndexOfOnStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "on_status");
      final int _cursorIndexOfLightMode = CursorUtil.getColumnIndexOrThrow(_cursor, "light_mode");
      final int _cursorIndexOfH = CursorUtil.getColumnIndexOrThrow(_cursor, "h");
      final int _cursorIndexOfS = CursorUtil.getColumnIndexOrThrow(_cursor, "s");
      final int _cursorIndexOfKTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "k_temp");
      final int _cursorIndexOfBrightness = CursorUtil.getColumnIndexOrThrow(_cursor, "brightness");
      final int _cursorIndexOfFirmwareID = CursorUtil.getColumnIndexOrThrow(_cursor, "firmware_id");
      final int _cursorIndexOfMajorVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "majorVersion");
      final int _cursorIndexOfMinorVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "minorVersion");
      final int _cursorIndexOfPatchVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "patchVersion");
      final int _cursorIndexOfTotalPowerConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "total_power_consumption");
      final int _cursorIndexOfLastUpdatePowerConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update_power_consumption");
      final int _cursorIndexOfMeshAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mesh_address");
      final int _cursorIndexOfDeviceKey = CursorUtil.getColumnIndexOrThrow(_cursor, "device_key");
      final int _cursorIndexOfMeshConfiguration = CursorUtil.getColumnIndexOrThrow(_cursor, "mesh_configuration");
      final int _cursorIndexOfCompositionData = CursorUtil.getColumnIndexOrThrow(_cursor, "composition_data");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      final int _cursorIndexOfOtherStates = CursorUtil.getColumnIndexOrThrow(_cursor, "other_states");
      final int _cursorIndexOfLocationID = CursorUtil.getColumnIndexOrThrow(_cursor, "locationID");
      final int _cursorIndexOfHubDeviceID = CursorUtil.getColumnIndexOrThrow(_cursor, "hubDeviceID");
      final int _cursorIndexOfTypeNumber_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "typeNumber");
      // A device matched through several mapping rows appears once per row in this list.
      final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Device _item;
        _item = new Device();
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final long _tmpTypeNumber;
        // A NULL type number cannot satisfy any branch of the WHERE clause, so every row read here
        // carries a listed value.
        _tmpTypeNumber = _cursor.getLong(_cursorIndexOfTypeNumber);
        _item.setTypeNumber(_tmpTypeNumber);
        final String _tmpDeviceTypeID;
        if (_cursor.isNull(_cursorIndexOfDeviceTypeID)) {
          _tmpDeviceTypeID = null;
        } else {
          _tmpDeviceTypeID = _cursor.getString(_cursorIndexOfDeviceTypeID);
        }
        _item.setDeviceTypeID(_tmpDeviceTypeID);
        final String _tmpGroupID;
        if (_cursor.isNull(_cursorIndexOfGroupID)) {
          _tmpGroupID = null;
        } else {
          _tmpGroupID = _cursor.getString(_cursorIndexOfGroupID);
        }
        _item.setGroupID(_tmpGroupID);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final long _tmpPhysicID;
        _tmpPhysicID = _cursor.getLong(_cursorIndexOfPhysicID);
        _item.setPhysicID(_tmpPhysicID);
        final String _tmpMacAddress;
        if (_cursor.isNull(_cursorIndexOfMacAddress)) {
          _tmpMacAddress = null;
        } else {
          _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
        }
        _item.setMacAddress(_tmpMacAddress);
        final String _tmpIpAddress;
        if (_cursor.isNull(_cursorIndexOfIpAddress)) {
          _tmpIpAddress = null;
        } else {
          _tmpIpAddress = _cursor.getString(_cursorIndexOfIpAddress);
        }
        _item.setIpAddress(_tmpIpAddress);
        final String _tmpWifiSSID;
        if (_cursor.isNull(_cursorIndexOfWifiSSID)) {
          _tmpWifiSSID = null;
        } else {
          _tmpWifiSSID = _cursor.getString(_cursorIndexOfWifiSSID);
        }
        _item.setWifiSSID(_tmpWifiSSID);
        final boolean _tmpOnStatus;
        final int _tmp;
        // A non-zero on_status maps to true.
        _tmp = _cursor.getInt(_cursorIndexOfOnStatus);
        _tmpOnStatus = _tmp != 0;
        _item.setOnStatus(_tmpOnStatus);
        final int _tmpLightMode;
        _tmpLightMode = _cursor.getInt(_cursorIndexOfLightMode);
        _item.setLightMode(_tmpLightMode);
        final int _tmpH;
        _tmpH = _cursor.getInt(_cursorIndexOfH);
        _item.setH(_tmpH);
        final int _tmpS;
        _tmpS = _cursor.getInt(_cursorIndexOfS);
        _item.setS(_tmpS);
        final int _tmpKTemp;
        _tmpKTemp = _cursor.getInt(_cursorIndexOfKTemp);
        _item.setKTemp(_tmpKTemp);
        final int _tmpBrightness;
        _tmpBrightness = _cursor.getInt(_cursorIndexOfBrightness);
        _item.setBrightness(_tmpBrightness);
        final String _tmpFirmwareID;
        if (_cursor.isNull(_cursorIndexOfFirmwareID)) {
          _tmpFirmwareID = null;
        } else {
          _tmpFirmwareID = _cursor.getString(_cursorIndexOfFirmwareID);
        }
        _item.setFirmwareID(_tmpFirmwareID);
        final int _tmpMajorVersion;
        _tmpMajorVersion = _cursor.getInt(_cursorIndexOfMajorVersion);
        _item.setMajorVersion(_tmpMajorVersion);
        final int _tmpMinorVersion;
        _tmpMinorVersion = _cursor.getInt(_cursorIndexOfMinorVersion);
        _item.setMinorVersion(_tmpMinorVersion);
        final int _tmpPatchVersion;
        _tmpPatchVersion = _cursor.getInt(_cursorIndexOfPatchVersion);
        _item.setPatchVersion(_tmpPatchVersion);
        final float _tmpTotalPowerConsumption;
        // The total is read as a float.
        _tmpTotalPowerConsumption = _cursor.getFloat(_cursorIndexOfTotalPowerConsumption);
        _item.setTotalPowerConsumption(_tmpTotalPowerConsumption);
        final long _tmpLastUpdatePowerConsumption;
        _tmpLastUpdatePowerConsumption = _cursor.getLong(_cursorIndexOfLastUpdatePowerConsumption);
        _item.setLastUpdatePowerConsumption(_tmpLastUpdatePowerConsumption);
        final int _tmpMeshAddress;
        _tmpMeshAddress = _cursor.getInt(_cursorIndexOfMeshAddress);
        _item.setMeshAddress(_tmpMeshAddress);
        final String _tmpDeviceKey;
        if (_cursor.isNull(_cursorIndexOfDeviceKey)) {
          _tmpDeviceKey = null;
        } else {
          _tmpDeviceKey = _cursor.getString(_cursorIndexOfDeviceKey);
        }
        _item.setDeviceKey(_tmpDeviceKey);
        final String _tmpMeshConfiguration;
        if (_cursor.isNull(_cursorIndexOfMeshConfiguration)) {
          _tmpMeshConfiguration = null;
        } else {
          _tmpMeshConfiguration = _cursor.getString(_cursorIndexOfMeshConfiguration);
        }
        _item.setMeshConfiguration(_tmpMeshConfiguration);
        final String _tmpCompositionData;
        if (_cursor.isNull(_cursorIndexOfCompositionData)) {
          _tmpCompositionData = null;
        } else {
          _tmpCompositionData = _cursor.getString(_cursorIndexOfCompositionData);
        }
        _item.setCompositionData(_tmpCompositionData);
        final String _tmpCreated;
        if (_cursor.isNull(_cursorIndexOfCreated)) {
          _tmpCreated = null;
        } else {
          _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
        }
        _item.setCreated(_tmpCreated);
        final String _tmpUpdated;
        if (_cursor.isNull(_cursorIndexOfUpdated)) {
          _tmpUpdated = null;
        } else {
          _tmpUpdated = _cursor.getString(_cursorIndexOfUpdated);
        }
        _item.setUpdated(_tmpUpdated);
        final String _tmpOtherStates;
        if (_cursor.isNull(_cursorIndexOfOtherStates)) {
          _tmpOtherStates = null;
        } else {
          _tmpOtherStates = _cursor.getString(_cursorIndexOfOtherStates);
        }
        _item.setOtherStates(_tmpOtherStates);
        final String _tmpLocationID;
        if (_cursor.isNull(_cursorIndexOfLocationID)) {
          _tmpLocationID = null;
        } else {
          _tmpLocationID = _cursor.getString(_cursorIndexOfLocationID);
        }
        _item.setLocationID(_tmpLocationID);
        final String _tmpHubDeviceID;
        if (_cursor.isNull(_cursorIndexOfHubDeviceID)) {
          _tmpHubDeviceID = null;
        } else {
          _tmpHubDeviceID = _cursor.getString(_cursorIndexOfHubDeviceID);
        }
        _item.setHubDeviceID(_tmpHubDeviceID);
        final long _tmpTypeNumber_1;
        // The same index as the first type read; the assignment repeats it.
        _tmpTypeNumber_1 = _cursor.getLong(_cursorIndexOfTypeNumber_1);
        _item.setTypeNumber(_tmpTypeNumber_1);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed, then the query is released.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up a device by dv.id, like getById but without the firmware join, so the version numbers
   * come from tblDevice's own columns. The result is a list, empty when nothing matches.
   */
  @Override
    public List<Device> getByModel(String id) {
        // The SQL is passed straight to acquire with one argument slot; the query is released in
        // the finally block.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT dv.*, dvt.type_number AS typeNumber FROM tblDevice AS dv LEFT JOIN tblDeviceType AS dvt ON dv.device_type_id = dvt.id WHERE dv.id = ?", 1);
        // A null id binds NULL, and the list comes back empty.
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, id);
        }
        // This reader checks the thread instead of suspending transactions. Room throws if it runs
        // on the main thread while main-thread queries are not allowed.
        this.__db.assertNotMainThread();
        // The cursor is not copied into memory, so it must remain open through the loop.
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            // These lookups use getColumnIndex, which reports a missing column as -1 instead of
            // throwing at lookup time.
            int idIndex = CursorUtil.getColumnIndex(cursor, "id");
            // typeNumber is resolved here and again as typeNumberAliasIndex. Both ask for the same
            // name, so both hold the same position.
            int typeNumberIndex = CursorUtil.getColumnIndex(cursor, "typeNumber");
            int deviceTypeIdIndex = CursorUtil.getColumnIndex(cursor, "device_type_id");
            int groupIdIndex = CursorUtil.getColumnIndex(cursor, "group_id");
            int nameIndex = CursorUtil.getColumnIndex(cursor, "name");
            int physicIdIndex = CursorUtil.getColumnIndex(cursor, "physic_id");
            int macAddressIndex = CursorUtil.getColumnIndex(cursor, "macAddress");
            int ipAddressIndex = CursorUtil.getColumnIndex(cursor, "ip_address");
            int wifiSsidIndex = CursorUtil.getColumnIndex(cursor, "wifi_ssid");
            int onStatusIndex = CursorUtil.getColumnIndex(cursor, "on_status");
            int lightModeIndex = CursorUtil.getColumnIndex(cursor, "light_mode");
            int hIndex = CursorUtil.getColumnIndex(cursor, "h");
            int sIndex = CursorUtil.getColumnIndex(cursor, "s");
            int kTempIndex = CursorUtil.getColumnIndex(cursor, "k_temp");
            int brightnessIndex = CursorUtil.getColumnIndex(cursor, "brightness");
            int firmwareIdIndex = CursorUtil.getColumnIndex(cursor, "firmware_id");
            int majorVersionIndex = CursorUtil.getColumnIndex(cursor, "majorVersion");
            int minorVersionIndex = CursorUtil.getColumnIndex(cursor, "minorVersion");
            int patchVersionIndex = CursorUtil.getColumnIndex(cursor, "patchVersion");
            int totalPowerConsumptionIndex = CursorUtil.getColumnIndex(cursor, "total_power_consumption");
            int lastUpdatePowerConsumptionIndex = CursorUtil.getColumnIndex(cursor, "last_update_power_consumption");
            int meshAddressIndex = CursorUtil.getColumnIndex(cursor, "mesh_address");
            int deviceKeyIndex = CursorUtil.getColumnIndex(cursor, "device_key");
            int meshConfigurationIndex = CursorUtil.getColumnIndex(cursor, "mesh_configuration");
            int compositionDataIndex = CursorUtil.getColumnIndex(cursor, "composition_data");
            int createdIndex = CursorUtil.getColumnIndex(cursor, "created");
            int updatedIndex = CursorUtil.getColumnIndex(cursor, "updated");
            int otherStatesIndex = CursorUtil.getColumnIndex(cursor, "other_states");
            int locationIdIndex = CursorUtil.getColumnIndex(cursor, "locationID");
            int hubDeviceIdIndex = CursorUtil.getColumnIndex(cursor, "hubDeviceID");
            int typeNumberAliasIndex = CursorUtil.getColumnIndex(cursor, "typeNumber");
            // The list is a raw ArrayList sized from the row count, and it is returned as
            // List<Device> through an unchecked conversion.
            ArrayList devices = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                Device device = new Device();
                // currentDevices and devices name the same list, so the add through one and the
                // reassignment leave that single list in place.
                ArrayList currentDevices = devices;
                // The conditional expression replaces the if/else pattern used elsewhere: a NULL
                // column yields Java null, and anything else yields its string.
                device.setId(cursor.isNull(idIndex) ? null : cursor.getString(idIndex));
                device.setTypeNumber(cursor.getLong(typeNumberIndex));
                device.setDeviceTypeID(cursor.isNull(deviceTypeIdIndex) ? null : cursor.getString(deviceTypeIdIndex));
                device.setGroupID(cursor.isNull(groupIdIndex) ? null : cursor.getString(groupIdIndex));
                device.setName(cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex));
                device.setPhysicID(cursor.getLong(physicIdIndex));
                device.setMacAddress(cursor.isNull(macAddressIndex) ? null : cursor.getString(macAddressIndex));
                device.setIpAddress(cursor.isNull(ipAddressIndex) ? null : cursor.getString(ipAddressIndex));
                device.setWifiSSID(cursor.isNull(wifiSsidIndex) ? null : cursor.getString(wifiSsidIndex));
                // on_status decodes as true for any non-zero value.
                device.setOnStatus(cursor.getInt(onStatusIndex) != 0);
                device.setLightMode(cursor.getInt(lightModeIndex));
                device.setH(cursor.getInt(hIndex));
                device.setS(cursor.getInt(sIndex));
                device.setKTemp(cursor.getInt(kTempIndex));
                device.setBrightness(cursor.getInt(brightnessIndex));
                device.setFirmwareID(cursor.isNull(firmwareIdIndex) ? null : cursor.getString(firmwareIdIndex));
                device.setMajorVersion(cursor.getInt(majorVersionIndex));
                device.setMinorVersion(cursor.getInt(minorVersionIndex));
                device.setPatchVersion(cursor.getInt(patchVersionIndex));
                // The power total narrows to float here as in the other readers.
                device.setTotalPowerConsumption(cursor.getFloat(totalPowerConsumptionIndex));
                device.setLastUpdatePowerConsumption(cursor.getLong(lastUpdatePowerConsumptionIndex));
                device.setMeshAddress(cursor.getInt(meshAddressIndex));
                device.setDeviceKey(cursor.isNull(deviceKeyIndex) ? null : cursor.getString(deviceKeyIndex));
                device.setMeshConfiguration(cursor.isNull(meshConfigurationIndex) ? null : cursor.getString(meshConfigurationIndex));
                device.setCompositionData(cursor.isNull(compositionDataIndex) ? null : cursor.getString(compositionDataIndex));
                device.setCreated(cursor.isNull(createdIndex) ? null : cursor.getString(createdIndex));
                device.setUpdated(cursor.isNull(updatedIndex) ? null : cursor.getString(updatedIndex));
                device.setOtherStates(cursor.isNull(otherStatesIndex) ? null : cursor.getString(otherStatesIndex));
                device.setLocationID(cursor.isNull(locationIdIndex) ? null : cursor.getString(locationIdIndex));
                device.setHubDeviceID(cursor.isNull(hubDeviceIdIndex) ? null : cursor.getString(hubDeviceIdIndex));
                // typeNumberAliasIndex equals typeNumberIndex, so the value set here is the one
                // already set.
                device.setTypeNumber(cursor.getLong(typeNumberAliasIndex));
                currentDevices.add(device);
                devices = currentDevices;
            }
            return devices;
        } finally {
            // The cursor is closed before the query is released, on every path.
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns every device with the type join and no WHERE clause, so devices without a type row
     * are included, their joined type number being NULL.
     */
    @Override
    public List<Device> getAll() {
        // The query has no placeholders, so nothing is bound.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT dv.*, dvt.type_number AS typeNumber FROM tblDevice AS dv LEFT JOIN tblDeviceType AS dvt ON dv.device_type_id = dvt.id", 0);
        // Room throws here if this runs on the main thread while main-thread queries are
        // disallowed.
        this.__db.assertNotMainThread();
        // The cursor reads lazily and stays open until the loop ends.
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            // getColumnIndex returns -1 for a missing name rather than throwing at this point.
            int idIndex = CursorUtil.getColumnIndex(cursor, "id");
            // This and typeNumberAliasIndex look up one name, so they hold the same position.
            int typeNumberIndex = CursorUtil.getColumnIndex(cursor, "typeNumber");
            int deviceTypeIdIndex = CursorUtil.getColumnIndex(cursor, "device_type_id");
            int groupIdIndex = CursorUtil.getColumnIndex(cursor, "group_id");
            int nameIndex = CursorUtil.getColumnIndex(cursor, "name");
            int physicIdIndex = CursorUtil.getColumnIndex(cursor, "physic_id");
            int macAddressIndex = CursorUtil.getColumnIndex(cursor, "macAddress");
            int ipAddressIndex = CursorUtil.getColumnIndex(cursor, "ip_address");
            int wifiSsidIndex = CursorUtil.getColumnIndex(cursor, "wifi_ssid");
            int onStatusIndex = CursorUtil.getColumnIndex(cursor, "on_status");
            int lightModeIndex = CursorUtil.getColumnIndex(cursor, "light_mode");
            int hIndex = CursorUtil.getColumnIndex(cursor, "h");
            int sIndex = CursorUtil.getColumnIndex(cursor, "s");
            int kTempIndex = CursorUtil.getColumnIndex(cursor, "k_temp");
            int brightnessIndex = CursorUtil.getColumnIndex(cursor, "brightness");
            int firmwareIdIndex = CursorUtil.getColumnIndex(cursor, "firmware_id");
            int majorVersionIndex = CursorUtil.getColumnIndex(cursor, "majorVersion");
            int minorVersionIndex = CursorUtil.getColumnIndex(cursor, "minorVersion");
            int patchVersionIndex = CursorUtil.getColumnIndex(cursor, "patchVersion");
            int totalPowerConsumptionIndex = CursorUtil.getColumnIndex(cursor, "total_power_consumption");
            int lastUpdatePowerConsumptionIndex = CursorUtil.getColumnIndex(cursor, "last_update_power_consumption");
            int meshAddressIndex = CursorUtil.getColumnIndex(cursor, "mesh_address");
            int deviceKeyIndex = CursorUtil.getColumnIndex(cursor, "device_key");
            int meshConfigurationIndex = CursorUtil.getColumnIndex(cursor, "mesh_configuration");
            int compositionDataIndex = CursorUtil.getColumnIndex(cursor, "composition_data");
            int createdIndex = CursorUtil.getColumnIndex(cursor, "created");
            int updatedIndex = CursorUtil.getColumnIndex(cursor, "updated");
            int otherStatesIndex = CursorUtil.getColumnIndex(cursor, "other_states");
            int locationIdIndex = CursorUtil.getColumnIndex(cursor, "locationID");
            int hubDeviceIdIndex = CursorUtil.getColumnIndex(cursor, "hubDeviceID");
            int typeNumberAliasIndex = CursorUtil.getColumnIndex(cursor, "typeNumber");
            // The capacity is the full row count of tblDevice, since there is no filter.
            ArrayList devices = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                Device device = new Device();
                // The alias does not change which list receives the device.
                ArrayList currentDevices = devices;
                device.setId(cursor.isNull(idIndex) ? null : cursor.getString(idIndex));
                // A NULL type number from a missing type row reads as 0 through getLong.
                device.setTypeNumber(cursor.getLong(typeNumberIndex));
                device.setDeviceTypeID(cursor.isNull(deviceTypeIdIndex) ? null : cursor.getString(deviceTypeIdIndex));
                device.setGroupID(cursor.isNull(groupIdIndex) ? null : cursor.getString(groupIdIndex));
                device.setName(cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex));
                device.setPhysicID(cursor.getLong(physicIdIndex));
                device.setMacAddress(cursor.isNull(macAddressIndex) ? null : cursor.getString(macAddressIndex));
                device.setIpAddress(cursor.isNull(ipAddressIndex) ? null : cursor.getString(ipAddressIndex));
                device.setWifiSSID(cursor.isNull(wifiSsidIndex) ? null : cursor.getString(wifiSsidIndex));
                // The stored flag is decoded with != 0.
                device.setOnStatus(cursor.getInt(onStatusIndex) != 0);
                device.setLightMode(cursor.getInt(lightModeIndex));
                device.setH(cursor.getInt(hIndex));
                device.setS(cursor.getInt(sIndex));
                device.setKTemp(cursor.getInt(kTempIndex));
                device.setBrightness(cursor.getInt(brightnessIndex));
                device.setFirmwareID(cursor.isNull(firmwareIdIndex) ? null : cursor.getString(firmwareIdIndex));
                device.setMajorVersion(cursor.getInt(majorVersionIndex));
                device.setMinorVersion(cursor.getInt(minorVersionIndex));
                device.setPatchVersion(cursor.getInt(patchVersionIndex));
                // The double total is narrowed to float.
                device.setTotalPowerConsumption(cursor.getFloat(totalPowerConsumptionIndex));
                device.setLastUpdatePowerConsumption(cursor.getLong(lastUpdatePowerConsumptionIndex));
                device.setMeshAddress(cursor.getInt(meshAddressIndex));
                device.setDeviceKey(cursor.isNull(deviceKeyIndex) ? null : cursor.getString(deviceKeyIndex));
                device.setMeshConfiguration(cursor.isNull(meshConfigurationIndex) ? null : cursor.getString(meshConfigurationIndex));
                device.setCompositionData(cursor.isNull(compositionDataIndex) ? null : cursor.getString(compositionDataIndex));
                device.setCreated(cursor.isNull(createdIndex) ? null : cursor.getString(createdIndex));
                device.setUpdated(cursor.isNull(updatedIndex) ? null : cursor.getString(updatedIndex));
                device.setOtherStates(cursor.isNull(otherStatesIndex) ? null : cursor.getString(otherStatesIndex));
                device.setLocationID(cursor.isNull(locationIdIndex) ? null : cursor.getString(locationIdIndex));
                device.setHubDeviceID(cursor.isNull(hubDeviceIdIndex) ? null : cursor.getString(hubDeviceIdIndex));
                // This repeats the earlier type assignment through an identical index.
                device.setTypeNumber(cursor.getLong(typeNumberAliasIndex));
                currentDevices.add(device);
                devices = currentDevices;
            }
            return devices;
        } finally {
            // Cleanup runs on both the normal and the exceptional exit.
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns one group's devices that either have one type number, kept unconditionally, or a
     * second type number kept only when a non-empty parent mapping exists.
     */
    @Override
    public List<Device> getByUniqueId(String groupId) {
        // NULLIF(sm.parent_id, '') IS NOT NULL rejects both a missing mapping and an empty parent.
        // The OR is parenthesised so the group condition applies to both branches.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT dv.*, dvt.type_number AS typeNumber FROM tblDevice AS dv LEFT JOIN tblDeviceType AS dvt ON dv.device_type_id = dvt.id LEFT JOIN tblSubMeshMapping AS sm ON dv.id = sm.device_id WHERE dv.group_id = ? AND (dvt.type_number = 46 OR (dvt.type_number = 10004 AND NULLIF(sm.parent_id, '') IS NOT NULL))", 1);
        // A null groupId binds NULL and yields no rows.
        if (groupId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, groupId);
        }
        // This is the main-thread check, not the suspending-transaction guard used by most
        // readers.
        this.__db.assertNotMainThread();
        // The query runs outside a transaction.
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            // A missing column gives -1 here instead of an immediate exception.
            int idIndex = CursorUtil.getColumnIndex(cursor, "id");
            int typeNumberIndex = CursorUtil.getColumnIndex(cursor, "typeNumber");
            int deviceTypeIdIndex = CursorUtil.getColumnIndex(cursor, "device_type_id");
            int groupIdIndex = CursorUtil.getColumnIndex(cursor, "group_id");
            int nameIndex = CursorUtil.getColumnIndex(cursor, "name");
            int physicIdIndex = CursorUtil.getColumnIndex(cursor, "physic_id");
            int macAddressIndex = CursorUtil.getColumnIndex(cursor, "macAddress");
            int ipAddressIndex = CursorUtil.getColumnIndex(cursor, "ip_address");
            int wifiSsidIndex = CursorUtil.getColumnIndex(cursor, "wifi_ssid");
            int onStatusIndex = CursorUtil.getColumnIndex(cursor, "on_status");
            int lightModeIndex = CursorUtil.getColumnIndex(cursor, "light_mode");
            int hIndex = CursorUtil.getColumnIndex(cursor, "h");
            int sIndex = CursorUtil.getColumnIndex(cursor, "s");
            int kTempIndex = CursorUtil.getColumnIndex(cursor, "k_temp");
            int brightnessIndex = CursorUtil.getColumnIndex(cursor, "brightness");
            int firmwareIdIndex = CursorUtil.getColumnIndex(cursor, "firmware_id");
            int majorVersionIndex = CursorUtil.getColumnIndex(cursor, "majorVersion");
            int minorVersionIndex = CursorUtil.getColumnIndex(cursor, "minorVersion");
            int patchVersionIndex = CursorUtil.getColumnIndex(cursor, "patchVersion");
            int totalPowerConsumptionIndex = CursorUtil.getColumnIndex(cursor, "total_power_consumption");
            int lastUpdatePowerConsumptionIndex = CursorUtil.getColumnIndex(cursor, "last_update_power_consumption");
            int meshAddressIndex = CursorUtil.getColumnIndex(cursor, "mesh_address");
            int deviceKeyIndex = CursorUtil.getColumnIndex(cursor, "device_key");
            int meshConfigurationIndex = CursorUtil.getColumnIndex(cursor, "mesh_configuration");
            int compositionDataIndex = CursorUtil.getColumnIndex(cursor, "composition_data");
            int createdIndex = CursorUtil.getColumnIndex(cursor, "created");
            int updatedIndex = CursorUtil.getColumnIndex(cursor, "updated");
            int otherStatesIndex = CursorUtil.getColumnIndex(cursor, "other_states");
            int locationIdIndex = CursorUtil.getColumnIndex(cursor, "locationID");
            int hubDeviceIdIndex = CursorUtil.getColumnIndex(cursor, "hubDeviceID");
            // The alias lookup repeats typeNumberIndex's name, so the positions are equal.
            int typeNumberAliasIndex = CursorUtil.getColumnIndex(cursor, "typeNumber");
            // A device with two qualifying mapping rows is added twice to this list.
            ArrayList devices = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                Device device = new Device();
                // currentDevices is the same list as devices throughout the loop.
                ArrayList currentDevices = devices;
                device.setId(cursor.isNull(idIndex) ? null : cursor.getString(idIndex));
                device.setTypeNumber(cursor.getLong(typeNumberIndex));
                device.setDeviceTypeID(cursor.isNull(deviceTypeIdIndex) ? null : cursor.getString(deviceTypeIdIndex));
                device.setGroupID(cursor.isNull(groupIdIndex) ? null : cursor.getString(groupIdIndex));
                device.setName(cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex));
                device.setPhysicID(cursor.getLong(physicIdIndex));
                device.setMacAddress(cursor.isNull(macAddressIndex) ? null : cursor.getString(macAddressIndex));
                device.setIpAddress(cursor.isNull(ipAddressIndex) ? null : cursor.getString(ipAddressIndex));
                device.setWifiSSID(cursor.isNull(wifiSsidIndex) ? null : cursor.getString(wifiSsidIndex));
                // The on flag is non-zero for true.
                device.setOnStatus(cursor.getInt(onStatusIndex) != 0);
                device.setLightMode(cursor.getInt(lightModeIndex));
                device.setH(cursor.getInt(hIndex));
                device.setS(cursor.getInt(sIndex));
                device.setKTemp(cursor.getInt(kTempIndex));
                device.setBrightness(cursor.getInt(brightnessIndex));
                device.setFirmwareID(cursor.isNull(firmwareIdIndex) ? null : cursor.getString(firmwareIdIndex));
                device.setMajorVersion(cursor.getInt(majorVersionIndex));
                device.setMinorVersion(cursor.getInt(minorVersionIndex));
                device.setPatchVersion(cursor.getInt(patchVersionIndex));
                // The total is narrowed to float when read.
                device.setTotalPowerConsumption(cursor.getFloat(totalPowerConsumptionIndex));
                device.setLastUpdatePowerConsumption(cursor.getLong(lastUpdatePowerConsumptionIndex));
                device.setMeshAddress(cursor.getInt(meshAddressIndex));
                device.setDeviceKey(cursor.isNull(deviceKeyIndex) ? null : cursor.getString(deviceKeyIndex));
                device.setMeshConfiguration(cursor.isNull(meshConfigurationIndex) ? null : cursor.getString(meshConfigurationIndex));
                device.setCompositionData(cursor.isNull(compositionDataIndex) ? null : cursor.getString(compositionDataIndex));
                device.setCreated(cursor.isNull(createdIndex) ? null : cursor.getString(createdIndex));
                device.setUpdated(cursor.isNull(updatedIndex) ? null : cursor.getString(updatedIndex));
                device.setOtherStates(cursor.isNull(otherStatesIndex) ? null : cursor.getString(otherStatesIndex));
                device.setLocationID(cursor.isNull(locationIdIndex) ? null : cursor.getString(locationIdIndex));
                device.setHubDeviceID(cursor.isNull(hubDeviceIdIndex) ? null : cursor.getString(hubDeviceIdIndex));
                // This assignment writes the same type value again.
                device.setTypeNumber(cursor.getLong(typeNumberAliasIndex));
                currentDevices.add(device);
                devices = currentDevices;
            }
            return devices;
        } finally {
            // The cursor is closed, then the pooled query is released.
            cursor.close();
            query.release();
        }
    }

    /**
     * Rewrites the state columns of one device inside a transaction. Other columns, such as name
     * or mesh_address, are left as they are.
     */
    @Override
    public void updateState(String id, boolean onStatus, int h, int s, int kTemp, int brightness, int lightMode, String otherStates) {
        // Unlike the other writes, this one checks the thread rather than suspending transactions,
        // and it throws on the main thread when main-thread queries are not allowed.
        this.__db.assertNotMainThread();
        // The statement is acquired before any binding, and it is released in the finally block
        // after the transaction ends.
        SupportSQLiteStatement statement = __preparedStmtOfUpdateState.acquire();
        // Placeholder numbers must follow the order in the SQL held by __preparedStmtOfUpdateState,
        // with id bound last at 8. onStatus is stored as 1 or 0 to match how the readers decode it
        // with != 0.
        statement.bindLong(1, onStatus ? 1L : 0L);
        statement.bindLong(2, lightMode);
        statement.bindLong(3, h);
        statement.bindLong(4, s);
        // brightness goes to 5 and kTemp to 6, although the parameters arrive as kTemp then
        // brightness. Swapping these two lines would store each value in the other's column.
        statement.bindLong(5, brightness);
        statement.bindLong(6, kTemp);
        // A null otherStates binds NULL, which clears the column rather than keeping its old
        // value.
        if (otherStates == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, otherStates);
        }
        // A null id binds NULL, so the update matches no row and changes nothing.
        if (id == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, id);
        }
        // The transaction begins after all eight placeholders are bound.
        this.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            // The transaction ends first and the statement is released after it, on every path.
            this.__db.endTransaction();
            __preparedStmtOfUpdateState.release(statement);
        }
    }

  /**
   * Returns one group's devices with one type number kept unconditionally, plus two further type
   * numbers kept only with a non-empty parent mapping.
   */
  @Override
  public List<Device> getBySceneId(final String group_id) {
    // The pieces are constant strings joined with +, so the SQL text is fixed. The trailing space
    // on each piece keeps the clauses separate.
    final String _sql = "SELECT dv.*, dvt.type_number AS typeNumber FROM tblDevice AS dv "
            + "LEFT JOIN tblDeviceType AS dvt ON dv.device_type_id = dvt.id "
            + "LEFT JOIN tblSubMeshMapping AS sm ON dv.id = sm.device_id "
            + "WHERE dv.group_id = ? AND (dvt.type_number = 45 OR ((dvt.type_number = 10003 OR dvt.type_number == 10024) AND NULLIF(sm.parent_id, '') IS NOT NULL))";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null group_id binds NULL and produces an empty list.
    if (group_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, group_id);
    }
    // The suspending-transaction guard runs before the query.
    __db.assertNotSuspendingTransaction();
    // The query runs without a transaction.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // This name is resolved again at _cursorIndexOfTypeNumber_1, to the same position.
      final int _cursorIndexOfTypeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "typeNumber");
      final int _cursorIndexOfDeviceTypeID = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type_id");
      final int _cursorIndexOfGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPhysicID = CursorUtil.getColumnIndexOrThrow(_cursor, "physic_id");
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
      final int _cursorIndexOfIpAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ip_address");
      final int _cursorIndexOfWifiSSID = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_ssid");
      final int _cursorIndexOfOnStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "on_status");
      final int _cursorIndexOfLightMode = CursorUtil.getColumnIndexOrThrow(_cursor, "light_mode");
      final int _cursorIndexOfH = CursorUtil.getColumnIndexOrThrow(_cursor, "h");
      final int _cursorIndexOfS = CursorUtil.getColumnIndexOrThrow(_cursor, "s");
      final int _cursorIndexOfKTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "k_temp");
      final int _cursorIndexOfBrightness = CursorUtil.getColumnIndexOrThrow(_cursor, "brightness");
      final int _cursorIndexOfFirmwareID = CursorUtil.getColumnIndexOrThrow(_cursor, "firmware_id");
      final int _cursorIndexOfMajorVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "majorVersion");
      final int _cursorIndexOfMinorVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "minorVersion");
      final int _cursorIndexOfPatchVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "patchVersion");
      final int _cursorIndexOfTotalPowerConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "total_power_consumption");
      final int _cursorIndexOfLastUpdatePowerConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update_power_consumption");
      final int _cursorIndexOfMeshAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mesh_address");
      final int _cursorIndexOfDeviceKey = CursorUtil.getColumnIndexOrThrow(_cursor, "device_key");
      final int _cursorIndexOfMeshConfiguration = CursorUtil.getColumnIndexOrThrow(_cursor, "mesh_configuration");
      final int _cursorIndexOfCompositionData = CursorUtil.getColumnIndexOrThrow(_cursor, "composition_data");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      final int _cursorIndexOfOtherStates = CursorUtil.getColumnIndexOrThrow(_cursor, "other_states");
      final int _cursorIndexOfLocationID = CursorUtil.getColumnIndexOrThrow(_cursor, "locationID");
      final int _cursorIndexOfHubDeviceID = CursorUtil.getColumnIndexOrThrow(_cursor, "hubDeviceID");
      final int _cursorIndexOfTypeNumber_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "typeNumber");
      // Duplicate rows caused by several mapping rows are kept, one Device each.
      final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Device _item;
        _item = new Device();
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final long _tmp;
        // getLong would read NULL as 0, but the WHERE clause already requires a listed type
        // number.
        _tmp = _cursor.getLong(_cursorIndexOfTypeNumber);
        _item.setTypeNumber(_tmp);
        final String _tmpDeviceTypeID;
        if (_cursor.isNull(_cursorIndexOfDeviceTypeID)) {
          _tmpDeviceTypeID = null;
        } else {
          _tmpDeviceTypeID = _cursor.getString(_cursorIndexOfDeviceTypeID);
        }
        _item.setDeviceTypeID(_tmpDeviceTypeID);
        final String _tmpGroupID;
        if (_cursor.isNull(_cursorIndexOfGroupID)) {
          _tmpGroupID = null;
        } else {
          _tmpGroupID = _cursor.getString(_cursorIndexOfGroupID);
        }
        _item.setGroupID(_tmpGroupID);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final long _tmpPhysicID;
        _tmpPhysicID = _cursor.getLong(_cursorIndexOfPhysicID);
        _item.setPhysicID(_tmpPhysicID);
        final String _tmpMacAddress;
        if (_cursor.isNull(_cursorIndexOfMacAddress)) {
          _tmpMacAddress = null;
        } else {
          _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
        }
        _item.setMacAddress(_tmpMacAddress);
        final String _tmpIpAddress;
        if (_cursor.isNull(_cursorIndexOfIpAddress)) {
          _tmpIpAddress = null;
        } else {
          _tmpIpAddress = _cursor.getString(_cursorIndexOfIpAddress);
        }
        _item.setIpAddress(_tmpIpAddress);
        final String _tmpWifiSSID;
        if (_cursor.isNull(_cursorIndexOfWifiSSID)) {
          _tmpWifiSSID = null;
        } else {
          _tmpWifiSSID = _cursor.getString(_cursorIndexOfWifiSSID);
        }
        _item.setWifiSSID(_tmpWifiSSID);
        final boolean _tmpOnStatus;
        final int _tmp_1;
        // The on flag decodes as non-zero means true.
        _tmp_1 = _cursor.getInt(_cursorIndexOfOnStatus);
        _tmpOnStatus = _tmp_1 != 0;
        _item.setOnStatus(_tmpOnStatus);
        final int _tmpLightMode;
        _tmpLightMode = _cursor.getInt(_cursorIndexOfLightMode);
        _item.setLightMode(_tmpLightMode);
        final int _tmpH;
        _tmpH = _cursor.getInt(_cursorIndexOfH);
        _item.setH(_tmpH);
        final int _tmpS;
        _tmpS = _cursor.getInt(_cursorIndexOfS);
        _item.setS(_tmpS);
        final int _tmpKTemp;
        _tmpKTemp = _cursor.getInt(_cursorIndexOfKTemp);
        _item.setKTemp(_tmpKTemp);
        final int _tmpBrightness;
        _tmpBrightness = _cursor.getInt(_cursorIndexOfBrightness);
        _item.setBrightness(_tmpBrightness);
        final String _tmpFirmwareID;
        if (_cursor.isNull(_cursorIndexOfFirmwareID)) {
          _tmpFirmwareID = null;
        } else {
          _tmpFirmwareID = _cursor.getString(_cursorIndexOfFirmwareID);
        }
        _item.setFirmwareID(_tmpFirmwareID);
        final int _tmpMajorVersion;
        _tmpMajorVersion = _cursor.getInt(_cursorIndexOfMajorVersion);
        _item.setMajorVersion(_tmpMajorVersion);
        final int _tmpMinorVersion;
        _tmpMinorVersion = _cursor.getInt(_cursorIndexOfMinorVersion);
        _item.setMinorVersion(_tmpMinorVersion);
        final int _tmpPatchVersion;
        _tmpPatchVersion = _cursor.getInt(_cursorIndexOfPatchVersion);
        _item.setPatchVersion(_tmpPatchVersion);
        final float _tmpTotalPowerConsumption;
        // The total is narrowed to float here.
        _tmpTotalPowerConsumption = _cursor.getFloat(_cursorIndexOfTotalPowerConsumption);
        _item.setTotalPowerConsumption(_tmpTotalPowerConsumption);
        final long _tmpLastUpdatePowerConsumption;
        _tmpLastUpdatePowerConsumption = _cursor.getLong(_cursorIndexOfLastUpdatePowerConsumption);
        _item.setLastUpdatePowerConsumption(_tmpLastUpdatePowerConsumption);
        final int _tmpMeshAddress;
        _tmpMeshAddress = _cursor.getInt(_cursorIndexOfMeshAddress);
        _item.setMeshAddress(_tmpMeshAddress);
        final String _tmpDeviceKey;
        if (_cursor.isNull(_cursorIndexOfDeviceKey)) {
          _tmpDeviceKey = null;
        } else {
          _tmpDeviceKey = _cursor.getString(_cursorIndexOfDeviceKey);
        }
        _item.setDeviceKey(_tmpDeviceKey);
        final String _tmpMeshConfiguration;
        if (_cursor.isNull(_cursorIndexOfMeshConfiguration)) {
          _tmpMeshConfiguration = null;
        } else {
          _tmpMeshConfiguration = _cursor.getString(_cursorIndexOfMeshConfiguration);
        }
        _item.setMeshConfiguration(_tmpMeshConfiguration);
        final String _tmpCompositionData;
        if (_cursor.isNull(_cursorIndexOfCompositionData)) {
          _tmpCompositionData = null;
        } else {
          _tmpCompositionData = _cursor.getString(_cursorIndexOfCompositionData);
        }
        _item.setCompositionData(_tmpCompositionData);
        final String _tmpCreated;
        if (_cursor.isNull(_cursorIndexOfCreated)) {
          _tmpCreated = null;
        } else {
          _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
        }
        _item.setCreated(_tmpCreated);
        final String _tmpUpdated;
        if (_cursor.isNull(_cursorIndexOfUpdated)) {
          _tmpUpdated = null;
        } else {
          _tmpUpdated = _cursor.getString(_cursorIndexOfUpdated);
        }
        _item.setUpdated(_tmpUpdated);
        final String _tmpOtherStates;
        if (_cursor.isNull(_cursorIndexOfOtherStates)) {
          _tmpOtherStates = null;
        } else {
          _tmpOtherStates = _cursor.getString(_cursorIndexOfOtherStates);
        }
        _item.setOtherStates(_tmpOtherStates);
        final String _tmpLocationID;
        if (_cursor.isNull(_cursorIndexOfLocationID)) {
          _tmpLocationID = null;
        } else {
          _tmpLocationID = _cursor.getString(_cursorIndexOfLocationID);
        }
        _item.setLocationID(_tmpLocationID);
        final String _tmpHubDeviceID;
        if (_cursor.isNull(_cursorIndexOfHubDeviceID)) {
          _tmpHubDeviceID = null;
        } else {
          _tmpHubDeviceID = _cursor.getString(_cursorIndexOfHubDeviceID);
        }
        _item.setHubDeviceID(_tmpHubDeviceID);
        final long _tmp_2;
        // The same index as the first type read, so the value is unchanged.
        _tmp_2 = _cursor.getLong(_cursorIndexOfTypeNumber_1);
        _item.setTypeNumber(_tmp_2);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Selects devices whose mesh_address equals the given int, inside a transaction, as getByZoneId
   * does.
   */
  @Override
  public List<Device> getByStatus(final int meshAddress) {
    // mesh_address has no table prefix. Only dv.* and the type alias are selected.
    final String _sql = "SELECT dv.*, dvt.type_number AS typeNumber FROM tblDevice AS dv "
            + "LEFT JOIN tblDeviceType AS dvt ON dv.device_type_id = dvt.id  WHERE mesh_address = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int is widened to long for binding. There is no null branch, because a primitive cannot
    // be null.
    _statement.bindLong(_argIndex, meshAddress);
    __db.assertNotSuspendingTransaction();
    // This read is one of four in the class that open a transaction.
    __db.beginTransaction();
    try {
      // The cursor is opened inside the outer try, so endTransaction runs even if the query itself
      // throws.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        // The typeNumber name occurs twice in this result; this lookup and
        // _cursorIndexOfTypeNumber_1 give the same index.
        final int _cursorIndexOfTypeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "typeNumber");
        final int _cursorIndexOfDeviceTypeID = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type_id");
        final int _cursorIndexOfGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfPhysicID = CursorUtil.getColumnIndexOrThrow(_cursor, "physic_id");
        final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
        final int _cursorIndexOfIpAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ip_address");
        final int _cursorIndexOfWifiSSID = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_ssid");
        final int _cursorIndexOfOnStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "on_status");
        final int _cursorIndexOfLightMode = CursorUtil.getColumnIndexOrThrow(_cursor, "light_mode");
        final int _cursorIndexOfH = CursorUtil.getColumnIndexOrThrow(_cursor, "h");
        final int _cursorIndexOfS = CursorUtil.getColumnIndexOrThrow(_cursor, "s");
        final int _cursorIndexOfKTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "k_temp");
        final int _cursorIndexOfBrightness = CursorUtil.getColumnIndexOrThrow(_cursor, "brightness");
        final int _cursorIndexOfFirmwareID = CursorUtil.getColumnIndexOrThrow(_cursor, "firmware_id");
        final int _cursorIndexOfMajorVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "majorVersion");
        final int _cursorIndexOfMinorVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "minorVersion");
        final int _cursorIndexOfPatchVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "patchVersion");
        final int _cursorIndexOfTotalPowerConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "total_power_consumption");
        final int _cursorIndexOfLastUpdatePowerConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update_power_consumption");
        final int _cursorIndexOfMeshAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mesh_address");
        final int _cursorIndexOfDeviceKey = CursorUtil.getColumnIndexOrThrow(_cursor, "device_key");
        final int _cursorIndexOfMeshConfiguration = CursorUtil.getColumnIndexOrThrow(_cursor, "mesh_configuration");
        final int _cursorIndexOfCompositionData = CursorUtil.getColumnIndexOrThrow(_cursor, "composition_data");
        final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
        final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
        final int _cursorIndexOfOtherStates = CursorUtil.getColumnIndexOrThrow(_cursor, "other_states");
        final int _cursorIndexOfLocationID = CursorUtil.getColumnIndexOrThrow(_cursor, "locationID");
        final int _cursorIndexOfHubDeviceID = CursorUtil.getColumnIndexOrThrow(_cursor, "hubDeviceID");
        final int _cursorIndexOfTypeNumber_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "typeNumber");
        // If several devices share a mesh address, all of them are returned; an unused address
        // gives an empty list.
        final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final Device _item;
          _item = new Device();
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          _item.setId(_tmpId);
          final long _tmp;
          // getLong reads a NULL type number as 0, since this query has no type filter.
          _tmp = _cursor.getLong(_cursorIndexOfTypeNumber);
          _item.setTypeNumber(_tmp);
          final String _tmpDeviceTypeID;
          if (_cursor.isNull(_cursorIndexOfDeviceTypeID)) {
            _tmpDeviceTypeID = null;
          } else {
            _tmpDeviceTypeID = _cursor.getString(_cursorIndexOfDeviceTypeID);
          }
          _item.setDeviceTypeID(_tmpDeviceTypeID);
          final String _tmpGroupID;
          if (_cursor.isNull(_cursorIndexOfGroupID)) {
            _tmpGroupID = null;
          } else {
            _tmpGroupID = _cursor.getString(_cursorIndexOfGroupID);
          }
          _item.setGroupID(_tmpGroupID);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          _item.setName(_tmpName);
          final long _tmpPhysicID;
          _tmpPhysicID = _cursor.getLong(_cursorIndexOfPhysicID);
          _item.setPhysicID(_tmpPhysicID);
          final String _tmpMacAddress;
          if (_cursor.isNull(_cursorIndexOfMacAddress)) {
            _tmpMacAddress = null;
          } else {
            _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
          }
          _item.setMacAddress(_tmpMacAddress);
          final String _tmpIpAddress;
          if (_cursor.isNull(_cursorIndexOfIpAddress)) {
            _tmpIpAddress = null;
          } else {
            _tmpIpAddress = _cursor.getString(_cursorIndexOfIpAddress);
          }
          _item.setIpAddress(_tmpIpAddress);
          final String _tmpWifiSSID;
          if (_cursor.isNull(_cursorIndexOfWifiSSID)) {
            _tmpWifiSSID = null;
          } else {
            _tmpWifiSSID = _cursor.getString(_cursorIndexOfWifiSSID);
          }
          _item.setWifiSSID(_tmpWifiSSID);
          final boolean _tmpOnStatus;
          final int _tmp_1;
          // The on flag is read as an int and tested against 0.
          _tmp_1 = _cursor.getInt(_cursorIndexOfOnStatus);
          _tmpOnStatus = _tmp_1 != 0;
          _item.setOnStatus(_tmpOnStatus);
          final int _tmpLightMode;
          _tmpLightMode = _cursor.getInt(_cursorIndexOfLightMode);
          _item.setLightMode(_tmpLightMode);
          final int _tmpH;
          _tmpH = _cursor.getInt(_cursorIndexOfH);
          _item.setH(_tmpH);
          final int _tmpS;
          _tmpS = _cursor.getInt(_cursorIndexOfS);
          _item.setS(_tmpS);
          final int _tmpKTemp;
          _tmpKTemp = _cursor.getInt(_cursorIndexOfKTemp);
          _item.setKTemp(_tmpKTemp);
          final int _tmpBrightness;
          _tmpBrightness = _cursor.getInt(_cursorIndexOfBrightness);
          _item.setBrightness(_tmpBrightness);
          final String _tmpFirmwareID;
          if (_cursor.isNull(_cursorIndexOfFirmwareID)) {
            _tmpFirmwareID = null;
          } else {
            _tmpFirmwareID = _cursor.getString(_cursorIndexOfFirmwareID);
          }
          _item.setFirmwareID(_tmpFirmwareID);
          final int _tmpMajorVersion;
          _tmpMajorVersion = _cursor.getInt(_cursorIndexOfMajorVersion);
          _item.setMajorVersion(_tmpMajorVersion);
          final int _tmpMinorVersion;
          _tmpMinorVersion = _cursor.getInt(_cursorIndexOfMinorVersion);
          _item.setMinorVersion(_tmpMinorVersion);
          final int _tmpPatchVersion;
          _tmpPatchVersion = _cursor.getInt(_cursorIndexOfPatchVersion);
          _item.setPatchVersion(_tmpPatchVersion);
          final float _tmpTotalPowerConsumption;
          // The stored double is read back as a float.
          _tmpTotalPowerConsumption = _cursor.getFloat(_cursorIndexOfTotalPowerConsumption);
          _item.setTotalPowerConsumption(_tmpTotalPowerConsumption);
          final long _tmpLastUpdatePowerConsumption;
          _tmpLastUpdatePowerConsumption = _cursor.getLong(_cursorIndexOfLastUpdatePowerConsumption);
          _item.setLastUpdatePowerConsumption(_tmpLastUpdatePowerConsumption);
          final int _tmpMeshAddress;
          _tmpMeshAddress = _cursor.getInt(_cursorIndexOfMeshAddress);
          _item.setMeshAddress(_tmpMeshAddress);
          final String _tmpDeviceKey;
          if (_cursor.isNull(_cursorIndexOfDeviceKey)) {
            _tmpDeviceKey = null;
          } else {
            _tmpDeviceKey = _cursor.getString(_cursorIndexOfDeviceKey);
          }
          _item.setDeviceKey(_tmpDeviceKey);
          final String _tmpMeshConfiguration;
          if (_cursor.isNull(_cursorIndexOfMeshConfiguration)) {
            _tmpMeshConfiguration = null;
          } else {
            _tmpMeshConfiguration = _cursor.getString(_cursorIndexOfMeshConfiguration);
          }
          _item.setMeshConfiguration(_tmpMeshConfiguration);
          final String _tmpCompositionData;
          if (_cursor.isNull(_cursorIndexOfCompositionData)) {
            _tmpCompositionData = null;
          } else {
            _tmpCompositionData = _cursor.getString(_cursorIndexOfCompositionData);
          }
          _item.setCompositionData(_tmpCompositionData);
          final String _tmpCreated;
          if (_cursor.isNull(_cursorIndexOfCreated)) {
            _tmpCreated = null;
          } else {
            _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
          }
          _item.setCreated(_tmpCreated);
          final String _tmpUpdated;
          if (_cursor.isNull(_cursorIndexOfUpdated)) {
            _tmpUpdated = null;
          } else {
            _tmpUpdated = _cursor.getString(_cursorIndexOfUpdated);
          }
          _item.setUpdated(_tmpUpdated);
          final String _tmpOtherStates;
          if (_cursor.isNull(_cursorIndexOfOtherStates)) {
            _tmpOtherStates = null;
          } else {
            _tmpOtherStates = _cursor.getString(_cursorIndexOfOtherStates);
          }
          _item.setOtherStates(_tmpOtherStates);
          final String _tmpLocationID;
          if (_cursor.isNull(_cursorIndexOfLocationID)) {
            _tmpLocationID = null;
          } else {
            _tmpLocationID = _cursor.getString(_cursorIndexOfLocationID);
          }
          _item.setLocationID(_tmpLocationID);
          final String _tmpHubDeviceID;
          if (_cursor.isNull(_cursorIndexOfHubDeviceID)) {
            _tmpHubDeviceID = null;
          } else {
            _tmpHubDeviceID = _cursor.getString(_cursorIndexOfHubDeviceID);
          }
          _item.setHubDeviceID(_tmpHubDeviceID);
          final long _tmp_2;
          // This repeats the earlier type assignment through an equal index.
          _tmp_2 = _cursor.getLong(_cursorIndexOfTypeNumber_1);
          _item.setTypeNumber(_tmp_2);
          _result.add(_item);
        }
        // Success is marked only after the mapping loop completes; no data is written either way.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The inner finally closes the cursor and releases the query before the transaction ends.
        _cursor.close();
        _statement.release();
      }
    } finally {
      // endTransaction is balanced with the begin above on every path.
      __db.endTransaction();
    }
  }

  /**
   * Reads tblDevice alone, with no join, and keeps rows whose mesh_address is positive. A mesh
   * address of 0, a negative one or NULL is excluded, since NULL > 0 is not true.
   */
  @Override
  public List<Device> getAllDefault() {
    // SELECT * returns only tblDevice's columns, so each name occurs once in this result.
    final String _sql = "SELECT * FROM tblDevice WHERE mesh_address > 0";
    // No arguments are bound; the filter is constant.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The query runs without a transaction.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // With no join, typeNumber here is tblDevice's own stored column, not a type-table value.
      final int _cursorIndexOfTypeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "typeNumber");
      final int _cursorIndexOfDeviceTypeID = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type_id");
      final int _cursorIndexOfGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPhysicID = CursorUtil.getColumnIndexOrThrow(_cursor, "physic_id");
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
      final int _cursorIndexOfIpAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ip_address");
      final int _cursorIndexOfWifiSSID = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_ssid");
      final int _cursorIndexOfOnStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "on_status");
      final int _cursorIndexOfLightMode = CursorUtil.getColumnIndexOrThrow(_cursor, "light_mode");
      final int _cursorIndexOfH = CursorUtil.getColumnIndexOrThrow(_cursor, "h");
      final int _cursorIndexOfS = CursorUtil.getColumnIndexOrThrow(_cursor, "s");
      final int _cursorIndexOfKTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "k_temp");
      final int _cursorIndexOfBrightness = CursorUtil.getColumnIndexOrThrow(_cursor, "brightness");
      final int _cursorIndexOfFirmwareID = CursorUtil.getColumnIndexOrThrow(_cursor, "firmware_id");
      final int _cursorIndexOfMajorVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "majorVersion");
      final int _cursorIndexOfMinorVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "minorVersion");
      final int _cursorIndexOfPatchVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "patchVersion");
      final int _cursorIndexOfTotalPowerConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "total_power_consumption");
      final int _cursorIndexOfLastUpdatePowerConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update_power_consumption");
      final int _cursorIndexOfMeshAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mesh_address");
      final int _cursorIndexOfDeviceKey = CursorUtil.getColumnIndexOrThrow(_cursor, "device_key");
      final int _cursorIndexOfMeshConfiguration = CursorUtil.getColumnIndexOrThrow(_cursor, "mesh_configuration");
      final int _cursorIndexOfCompositionData = CursorUtil.getColumnIndexOrThrow(_cursor, "composition_data");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      final int _cursorIndexOfOtherStates = CursorUtil.getColumnIndexOrThrow(_cursor, "other_states");
      final int _cursorIndexOfLocationID = CursorUtil.getColumnIndexOrThrow(_cursor, "locationID");
      final int _cursorIndexOfHubDeviceID = CursorUtil.getColumnIndexOrThrow(_cursor, "hubDeviceID");
      // No second typeNumber lookup exists here, because no alias was selected.
      final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Device _item;
        _item = new Device();
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final long _tmpTypeNumber;
        // A NULL stored type number reads as 0.
        _tmpTypeNumber = _cursor.getLong(_cursorIndexOfTypeNumber);
        _item.setTypeNumber(_tmpTypeNumber);
        final String _tmpDeviceTypeID;
        if (_cursor.isNull(_cursorIndexOfDeviceTypeID)) {
          _tmpDeviceTypeID = null;
        } else {
          _tmpDeviceTypeID = _cursor.getString(_cursorIndexOfDeviceTypeID);
        }
        _item.setDeviceTypeID(_tmpDeviceTypeID);
        final String _tmpGroupID;
        if (_cursor.isNull(_cursorIndexOfGroupID)) {
          _tmpGroupID = null;
        } else {
          _tmpGroupID = _cursor.getString(_cursorIndexOfGroupID);
        }
        _item.setGroupID(_tmpGroupID);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final long _tmpPhysicID;
        _tmpPhysicID = _cursor.getLong(_cursorIndexOfPhysicID);
        _item.setPhysicID(_tmpPhysicID);
        final String _tmpMacAddress;
        if (_cursor.isNull(_cursorIndexOfMacAddress)) {
          _tmpMacAddress = null;
        } else {
          _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
        }
        _item.setMacAddress(_tmpMacAddress);
        final String _tmpIpAddress;
        if (_cursor.isNull(_cursorIndexOfIpAddress)) {
          _tmpIpAddress = null;
        } else {
          _tmpIpAddress = _cursor.getString(_cursorIndexOfIpAddress);
        }
        _item.setIpAddress(_tmpIpAddress);
        final String _tmpWifiSSID;
        if (_cursor.isNull(_cursorIndexOfWifiSSID)) {
          _tmpWifiSSID = null;
        } else {
          _tmpWifiSSID = _cursor.getString(_cursorIndexOfWifiSSID);
        }
        _item.setWifiSSID(_tmpWifiSSID);
        final boolean _tmpOnStatus;
        final int _tmp;
        // The on flag is decoded with != 0.
        _tmp = _cursor.getInt(_cursorIndexOfOnStatus);
        _tmpOnStatus = _tmp != 0;
        _item.setOnStatus(_tmpOnStatus);
        final int _tmpLightMode;
        _tmpLightMode = _cursor.getInt(_cursorIndexOfLightMode);
        _item.setLightMode(_tmpLightMode);
        final int _tmpH;
        _tmpH = _cursor.getInt(_cursorIndexOfH);
        _item.setH(_tmpH);
        final int _tmpS;
        _tmpS = _cursor.getInt(_cursorIndexOfS);
        _item.setS(_tmpS);
        final int _tmpKTemp;
        _tmpKTemp = _cursor.getInt(_cursorIndexOfKTemp);
        _item.setKTemp(_tmpKTemp);
        final int _tmpBrightness;
        _tmpBrightness = _cursor.getInt(_cursorIndexOfBrightness);
        _item.setBrightness(_tmpBrightness);
        final String _tmpFirmwareID;
        if (_cursor.isNull(_cursorIndexOfFirmwareID)) {
          _tmpFirmwareID = null;
        } else {
          _tmpFirmwareID = _cursor.getString(_cursorIndexOfFirmwareID);
        }
        _item.setFirmwareID(_tmpFirmwareID);
        final int _tmpMajorVersion;
        _tmpMajorVersion = _cursor.getInt(_cursorIndexOfMajorVersion);
        _item.setMajorVersion(_tmpMajorVersion);
        final int _tmpMinorVersion;
        _tmpMinorVersion = _cursor.getInt(_cursorIndexOfMinorVersion);
        _item.setMinorVersion(_tmpMinorVersion);
        final int _tmpPatchVersion;
        _tmpPatchVersion = _cursor.getInt(_cursorIndexOfPatchVersion);
        _item.setPatchVersion(_tmpPatchVersion);
        final float _tmpTotalPowerConsumption;
        // The power total narrows to float.
        _tmpTotalPowerConsumption = _cursor.getFloat(_cursorIndexOfTotalPowerConsumption);
        _item.setTotalPowerConsumption(_tmpTotalPowerConsumption);
        final long _tmpLastUpdatePowerConsumption;
        _tmpLastUpdatePowerConsumption = _cursor.getLong(_cursorIndexOfLastUpdatePowerConsumption);
        _item.setLastUpdatePowerConsumption(_tmpLastUpdatePowerConsumption);
        final int _tmpMeshAddress;
        _tmpMeshAddress = _cursor.getInt(_cursorIndexOfMeshAddress);
        _item.setMeshAddress(_tmpMeshAddress);
        final String _tmpDeviceKey;
        if (_cursor.isNull(_cursorIndexOfDeviceKey)) {
          _tmpDeviceKey = null;
        } else {
          _tmpDeviceKey = _cursor.getString(_cursorIndexOfDeviceKey);
        }
        _item.setDeviceKey(_tmpDeviceKey);
        final String _tmpMeshConfiguration;
        if (_cursor.isNull(_cursorIndexOfMeshConfiguration)) {
          _tmpMeshConfiguration = null;
        } else {
          _tmpMeshConfiguration = _cursor.getString(_cursorIndexOfMeshConfiguration);
        }
        _item.setMeshConfiguration(_tmpMeshConfiguration);
        final String _tmpCompositionData;
        if (_cursor.isNull(_cursorIndexOfCompositionData)) {
          _tmpCompositionData = null;
        } else {
          _tmpCompositionData = _cursor.getString(_cursorIndexOfCompositionData);
        }
        _item.setCompositionData(_tmpCompositionData);
        final String _tmpCreated;
        if (_cursor.isNull(_cursorIndexOfCreated)) {
          _tmpCreated = null;
        } else {
          _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
        }
        _item.setCreated(_tmpCreated);
        final String _tmpUpdated;
        if (_cursor.isNull(_cursorIndexOfUpdated)) {
          _tmpUpdated = null;
        } else {
          _tmpUpdated = _cursor.getString(_cursorIndexOfUpdated);
        }
        _item.setUpdated(_tmpUpdated);
        final String _tmpOtherStates;
        if (_cursor.isNull(_cursorIndexOfOtherStates)) {
          _tmpOtherStates = null;
        } else {
          _tmpOtherStates = _cursor.getString(_cursorIndexOfOtherStates);
        }
        _item.setOtherStates(_tmpOtherStates);
        final String _tmpLocationID;
        if (_cursor.isNull(_cursorIndexOfLocationID)) {
          _tmpLocationID = null;
        } else {
          _tmpLocationID = _cursor.getString(_cursorIndexOfLocationID);
        }
        _item.setLocationID(_tmpLocationID);
        final String _tmpHubDeviceID;
        if (_cursor.isNull(_cursorIndexOfHubDeviceID)) {
          _tmpHubDeviceID = null;
        } else {
          _tmpHubDeviceID = _cursor.getString(_cursorIndexOfHubDeviceID);
        }
        _item.setHubDeviceID(_tmpHubDeviceID);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed, then the query is released.
      _cursor.close();
      _statement.release();
    }
  }

  /** Devices of the given group whose type number is one of a fixed set; the type number comes from the joined device type. */
  @Override
  public List<Device> getByOwner(final String groupId) {
    // Testing dvt.type_number in WHERE drops devices that have no type row, despite the LEFT JOIN.
    final String _sql = "SELECT dv.*, dvt.type_number AS typeNumber FROM tblDevice AS dv LEFT JOIN tblDeviceType AS dvt ON dv.device_type_id = dvt.id WHERE dv.group_id = ? AND (dvt.type_number = 40 OR dvt.type_number = 39 OR dvt.type_number = 10023 OR dvt.type_number = 11000 OR dvt.type_number = 11003)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null groupId binds NULL, so the result is empty.
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    // The Room suspending-transaction guard runs before the query.
    __db.assertNotSuspendingTransaction();
    // query here is the statically imported DBUtil.query, the same call other readers make with
    // the class name.
    final Cursor _cursor = query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow is the statically imported CursorUtil method, so a missing column
      // still throws IllegalArgumentException.
      final int _cursorIndexOfId = getColumnIndexOrThrow(_cursor, "id");
      // This name is resolved again at _cursorIndexOfTypeNumber_1, to the same index.
      final int _cursorIndexOfTypeNumber = getColumnIndexOrThrow(_cursor, "typeNumber");
      final int _cursorIndexOfDeviceTypeID = getColumnIndexOrThrow(_cursor, "device_type_id");
      final int _cursorIndexOfGroupID = getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfName = getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPhysicID = getColumnIndexOrThrow(_cursor, "physic_id");
      final int _cursorIndexOfMacAddress = getColumnIndexOrThrow(_cursor, "macAddress");
      final int _cursorIndexOfIpAddress = getColumnIndexOrThrow(_cursor, "ip_address");
      final int _cursorIndexOfWifiSSID = getColumnIndexOrThrow(_cursor, "wifi_ssid");
      final int _cursorIndexOfOnStatus = getColumnIndexOrThrow(_cursor, "on_status");
      final int _cursorIndexOfLightMode = getColumnIndexOrThrow(_cursor, "light_mode");
      final int _cursorIndexOfH = getColumnIndexOrThrow(_cursor, "h");
      final int _cursorIndexOfS = getColumnIndexOrThrow(_cursor, "s");
      final int _cursorIndexOfKTemp = getColumnIndexOrThrow(_cursor, "k_temp");
      final int _cursorIndexOfBrightness = getColumnIndexOrThrow(_cursor, "brightness");
      final int _cursorIndexOfFirmwareID = getColumnIndexOrThrow(_cursor, "firmware_id");
      final int _cursorIndexOfMajorVersion = getColumnIndexOrThrow(_cursor, "majorVersion");
      final int _cursorIndexOfMinorVersion = getColumnIndexOrThrow(_cursor, "minorVersion");
      final int _cursorIndexOfPatchVersion = getColumnIndexOrThrow(_cursor, "patchVersion");
      final int _cursorIndexOfTotalPowerConsumption = getColumnIndexOrThrow(_cursor, "total_power_consumption");
      final int _cursorIndexOfLastUpdatePowerConsumption = getColumnIndexOrThrow(_cursor, "last_update_power_consumption");
      final int _cursorIndexOfMeshAddress = getColumnIndexOrThrow(_cursor, "mesh_address");
      final int _cursorIndexOfDeviceKey = getColumnIndexOrThrow(_cursor, "device_key");
      final int _cursorIndexOfMeshConfiguration = getColumnIndexOrThrow(_cursor, "mesh_configuration");
      final int _cursorIndexOfCompositionData = getColumnIndexOrThrow(_cursor, "composition_data");
      final int _cursorIndexOfCreated = getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfUpdated = getColumnIndexOrThrow(_cursor, "updated");
      final int _cursorIndexOfOtherStates = getColumnIndexOrThrow(_cursor, "other_states");
      final int _cursorIndexOfLocationID = getColumnIndexOrThrow(_cursor, "locationID");
      final int _cursorIndexOfHubDeviceID = getColumnIndexOrThrow(_cursor, "hubDeviceID");
      final int _cursorIndexOfTypeNumber_1 = getColumnIndexOrThrow(_cursor, "typeNumber");
      // The capacity equals the row count of the filtered result.
      final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Device _item;
        _item = new Device();
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final long _tmpTypeNumber;
        // The WHERE clause guarantees a listed type number, so the read is never a NULL-to-0 case
        // here.
        _tmpTypeNumber = _cursor.getLong(_cursorIndexOfTypeNumber);
        _item.setTypeNumber(_tmpTypeNumber);
        final String _tmpDeviceTypeID;
        if (_cursor.isNull(_cursorIndexOfDeviceTypeID)) {
          _tmpDeviceTypeID = null;
        } else {
          _tmpDeviceTypeID = _cursor.getString(_cursorIndexOfDeviceTypeID);
        }
        _item.setDeviceTypeID(_tmpDeviceTypeID);
        final String _tmpGroupID;
        if (_cursor.isNull(_cursorIndexOfGroupID)) {
          _tmpGroupID = null;
        } else {
          _tmpGroupID = _cursor.getString(_cursorIndexOfGroupID);
        }
        _item.setGroupID(_tmpGroupID);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final long _tmpPhysicID;
        _tmpPhysicID = _cursor.getLong(_cursorIndexOfPhysicID);
        _item.setPhysicID(_tmpPhysicID);
        final String _tmpMacAddress;
        if (_cursor.isNull(_cursorIndexOfMacAddress)) {
          _tmpMacAddress = null;
        } else {
          _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
        }
        _item.setMacAddress(_tmpMacAddress);
        final String _tmpIpAddress;
        if (_cursor.isNull(_cursorIndexOfIpAddress)) {
          _tmpIpAddress = null;
        } else {
          _tmpIpAddress = _cursor.getString(_cursorIndexOfIpAddress);
        }
        _item.setIpAddress(_tmpIpAddress);
        final String _tmpWifiSSID;
        if (_cursor.isNull(_cursorIndexOfWifiSSID)) {
          _tmpWifiSSID = null;
        } else {
          _tmpWifiSSID = _cursor.getString(_cursorIndexOfWifiSSID);
        }
        _item.setWifiSSID(_tmpWifiSSID);
        final boolean _tmpOnStatus;
        final int _tmp;
        // A non-zero on_status maps to true.
        _tmp = _cursor.getInt(_cursorIndexOfOnStatus);
        _tmpOnStatus = _tmp != 0;
        _item.setOnStatus(_tmpOnStatus);
        final int _tmpLightMode;
        _tmpLightMode = _cursor.getInt(_cursorIndexOfLightMode);
        _item.setLightMode(_tmpLightMode);
        final int _tmpH;
        _tmpH = _cursor.getInt(_cursorIndexOfH);
        _item.setH(_tmpH);
        final int _tmpS;
        _tmpS = _cursor.getInt(_cursorIndexOfS);
        _item.setS(_tmpS);
        final int _tmpKTemp;
        _tmpKTemp = _cursor.getInt(_cursorIndexOfKTemp);
        _item.setKTemp(_tmpKTemp);
        final int _tmpBrightness;
        _tmpBrightness = _cursor.getInt(_cursorIndexOfBrightness);
        _item.setBrightness(_tmpBrightness);
        final String _tmpFirmwareID;
        if (_cursor.isNull(_cursorIndexOfFirmwareID)) {
          _tmpFirmwareID = null;
        } else {
          _tmpFirmwareID = _cursor.getString(_cursorIndexOfFirmwareID);
        }
        _item.setFirmwareID(_tmpFirmwareID);
        final int _tmpMajorVersion;
        _tmpMajorVersion = _cursor.getInt(_cursorIndexOfMajorVersion);
        _item.setMajorVersion(_tmpMajorVersion);
        final int _tmpMinorVersion;
        _tmpMinorVersion = _cursor.getInt(_cursorIndexOfMinorVersion);
        _item.setMinorVersion(_tmpMinorVersion);
        final int _tmpPatchVersion;
        _tmpPatchVersion = _cursor.getInt(_cursorIndexOfPatchVersion);
        _item.setPatchVersion(_tmpPatchVersion);
        final float _tmpTotalPowerConsumption;
        // The double total is read as a float.
        _tmpTotalPowerConsumption = _cursor.getFloat(_cursorIndexOfTotalPowerConsumption);
        _item.setTotalPowerConsumption(_tmpTotalPowerConsumption);
        final long _tmpLastUpdatePowerConsumption;
        _tmpLastUpdatePowerConsumption = _cursor.getLong(_cursorIndexOfLastUpdatePowerConsumption);
        _item.setLastUpdatePowerConsumption(_tmpLastUpdatePowerConsumption);
        final int _tmpMeshAddress;
        _tmpMeshAddress = _cursor.getInt(_cursorIndexOfMeshAddress);
        _item.setMeshAddress(_tmpMeshAddress);
        final String _tmpDeviceKey;
        if (_cursor.isNull(_cursorIndexOfDeviceKey)) {
          _tmpDeviceKey = null;
        } else {
          _tmpDeviceKey = _cursor.getString(_cursorIndexOfDeviceKey);
        }
        _item.setDeviceKey(_tmpDeviceKey);
        final String _tmpMeshConfiguration;
        if (_cursor.isNull(_cursorIndexOfMeshConfiguration)) {
          _tmpMeshConfiguration = null;
        } else {
          _tmpMeshConfiguration = _cursor.getString(_cursorIndexOfMeshConfiguration);
        }
        _item.setMeshConfiguration(_tmpMeshConfiguration);
        final String _tmpCompositionData;
        if (_cursor.isNull(_cursorIndexOfCompositionData)) {
          _tmpCompositionData = null;
        } else {
          _tmpCompositionData = _cursor.getString(_cursorIndexOfCompositionData);
        }
        _item.setCompositionData(_tmpCompositionData);
        final String _tmpCreated;
        if (_cursor.isNull(_cursorIndexOfCreated)) {
          _tmpCreated = null;
        } else {
          _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
        }
        _item.setCreated(_tmpCreated);
        final String _tmpUpdated;
        if (_cursor.isNull(_cursorIndexOfUpdated)) {
          _tmpUpdated = null;
        } else {
          _tmpUpdated = _cursor.getString(_cursorIndexOfUpdated);
        }
        _item.setUpdated(_tmpUpdated);
        final String _tmpOtherStates;
        if (_cursor.isNull(_cursorIndexOfOtherStates)) {
          _tmpOtherStates = null;
        } else {
          _tmpOtherStates = _cursor.getString(_cursorIndexOfOtherStates);
        }
        _item.setOtherStates(_tmpOtherStates);
        final String _tmpLocationID;
        if (_cursor.isNull(_cursorIndexOfLocationID)) {
          _tmpLocationID = null;
        } else {
          _tmpLocationID = _cursor.getString(_cursorIndexOfLocationID);
        }
        _item.setLocationID(_tmpLocationID);
        final String _tmpHubDeviceID;
        if (_cursor.isNull(_cursorIndexOfHubDeviceID)) {
          _tmpHubDeviceID = null;
        } else {
          _tmpHubDeviceID = _cursor.getString(_cursorIndexOfHubDeviceID);
        }
        _item.setHubDeviceID(_tmpHubDeviceID);
        final long _tmpTypeNumber_1;
        // This writes the same type value a second time.
        _tmpTypeNumber_1 = _cursor.getLong(_cursorIndexOfTypeNumber_1);
        _item.setTypeNumber(_tmpTypeNumber_1);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cleanup closes the cursor before releasing the query.
      _cursor.close();
      _statement.release();
    }
  }

  /** Parent devices mapped to the given device in the sub-mesh mapping table. */
  @Override
  public List<Device> getByLabel(final String deviceId) {
    // The ON clause pairs a mapping row's parent_id with dv.id and filters on sm.device_id, so the
    // argument is the child. No type join is made, so typeNumber is tblDevice's own column.
    final String _sql = "SELECT dv.* FROM tblDevice AS dv INNER JOIN tblSubMeshMapping AS sm ON sm.parent_id = dv.id AND sm.device_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null deviceId binds NULL, and the join keeps no rows.
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    // The guard runs before the query executes.
    __db.assertNotSuspendingTransaction();
    // This uses the statically imported DBUtil.query without copying the cursor.
    final Cursor _cursor = query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = getColumnIndexOrThrow(_cursor, "id");
      // Only dv.* is selected, so typeNumber occurs once and no repeat lookup is needed.
      final int _cursorIndexOfTypeNumber = getColumnIndexOrThrow(_cursor, "typeNumber");
      final int _cursorIndexOfDeviceTypeID = getColumnIndexOrThrow(_cursor, "device_type_id");
      final int _cursorIndexOfGroupID = getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfName = getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPhysicID = getColumnIndexOrThrow(_cursor, "physic_id");
      final int _cursorIndexOfMacAddress = getColumnIndexOrThrow(_cursor, "macAddress");
      final int _cursorIndexOfIpAddress = getColumnIndexOrThrow(_cursor, "ip_address");
      final int _cursorIndexOfWifiSSID = getColumnIndexOrThrow(_cursor, "wifi_ssid");
      final int _cursorIndexOfOnStatus = getColumnIndexOrThrow(_cursor, "on_status");
      final int _cursorIndexOfLightMode = getColumnIndexOrThrow(_cursor, "light_mode");
      final int _cursorIndexOfH = getColumnIndexOrThrow(_cursor, "h");
      final int _cursorIndexOfS = getColumnIndexOrThrow(_cursor, "s");
      final int _cursorIndexOfKTemp = getColumnIndexOrThrow(_cursor, "k_temp");
      final int _cursorIndexOfBrightness = getColumnIndexOrThrow(_cursor, "brightness");
      final int _cursorIndexOfFirmwareID = getColumnIndexOrThrow(_cursor, "firmware_id");
      final int _cursorIndexOfMajorVersion = getColumnIndexOrThrow(_cursor, "majorVersion");
      final int _cursorIndexOfMinorVersion = getColumnIndexOrThrow(_cursor, "minorVersion");
      final int _cursorIndexOfPatchVersion = getColumnIndexOrThrow(_cursor, "patchVersion");
      final int _cursorIndexOfTotalPowerConsumption = getColumnIndexOrThrow(_cursor, "total_power_consumption");
      final int _cursorIndexOfLastUpdatePowerConsumption = getColumnIndexOrThrow(_cursor, "last_update_power_consumption");
      final int _cursorIndexOfMeshAddress = getColumnIndexOrThrow(_cursor, "mesh_address");
      final int _cursorIndexOfDeviceKey = getColumnIndexOrThrow(_cursor, "device_key");
      final int _cursorIndexOfMeshConfiguration = getColumnIndexOrThrow(_cursor, "mesh_configuration");
      final int _cursorIndexOfCompositionData = getColumnIndexOrThrow(_cursor, "composition_data");
      final int _cursorIndexOfCreated = getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfUpdated = getColumnIndexOrThrow(_cursor, "updated");
      final int _cursorIndexOfOtherStates = getColumnIndexOrThrow(_cursor, "other_states");
      final int _cursorIndexOfLocationID = getColumnIndexOrThrow(_cursor, "locationID");
      final int _cursorIndexOfHubDeviceID = getColumnIndexOrThrow(_cursor, "hubDeviceID");
      // A child with two mapping rows naming the same parent yields that parent twice.
      final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Device _item;
        _item = new Device();
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final long _tmpTypeNumber;
        // The stored type number is read directly, and NULL becomes 0.
        _tmpTypeNumber = _cursor.getLong(_cursorIndexOfTypeNumber);
        _item.setTypeNumber(_tmpTypeNumber);
        final String _tmpDeviceTypeID;
        if (_cursor.isNull(_cursorIndexOfDeviceTypeID)) {
          _tmpDeviceTypeID = null;
        } else {
          _tmpDeviceTypeID = _cursor.getString(_cursorIndexOfDeviceTypeID);
        }
        _item.setDeviceTypeID(_tmpDeviceTypeID);
        final String _tmpGroupID;
        if (_cursor.isNull(_cursorIndexOfGroupID)) {
          _tmpGroupID = null;
        } else {
          _tmpGroupID = _cursor.getString(_cursorIndexOfGroupID);
        }
        _item.setGroupID(_tmpGroupID);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final long _tmpPhysicID;
        _tmpPhysicID = _cursor.getLong(_cursorIndexOfPhysicID);
        _item.setPhysicID(_tmpPhysicID);
        final String _tmpMacAddress;
        if (_cursor.isNull(_cursorIndexOfMacAddress)) {
          _tmpMacAddress = null;
        } else {
          _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
        }
        _item.setMacAddress(_tmpMacAddress);
        final String _tmpIpAddress;
        if (_cursor.isNull(_cursorIndexOfIpAddress)) {
          _tmpIpAddress = null;
        } else {
          _tmpIpAddress = _cursor.getString(_cursorIndexOfIpAddress);
        }
        _item.setIpAddress(_tmpIpAddress);
        final String _tmpWifiSSID;
        if (_cursor.isNull(_cursorIndexOfWifiSSID)) {
          _tmpWifiSSID = null;
        } else {
          _tmpWifiSSID = _cursor.getString(_cursorIndexOfWifiSSID);
        }
        _item.setWifiSSID(_tmpWifiSSID);
        final boolean _tmpOnStatus;
        final int _tmp;
        // The on flag is decoded with != 0.
        _tmp = _cursor.getInt(_cursorIndexOfOnStatus);
        _tmpOnStatus = _tmp != 0;
        _item.setOnStatus(_tmpOnStatus);
        final int _tmpLightMode;
        _tmpLightMode = _cursor.getInt(_cursorIndexOfLightMode);
        _item.setLightMode(_tmpLightMode);
        final int _tmpH;
        _tmpH = _cursor.getInt(_cursorIndexOfH);
        _item.setH(_tmpH);
        final int _tmpS;
        _tmpS = _cursor.getInt(_cursorIndexOfS);
        _item.setS(_tmpS);
        final int _tmpKTemp;
        _tmpKTemp = _cursor.getInt(_cursorIndexOfKTemp);
        _item.setKTemp(_tmpKTemp);
        final int _tmpBrightness;
        _tmpBrightness = _cursor.getInt(_cursorIndexOfBrightness);
        _item.setBrightness(_tmpBrightness);
        final String _tmpFirmwareID;
        if (_cursor.isNull(_cursorIndexOfFirmwareID)) {
          _tmpFirmwareID = null;
        } else {
          _tmpFirmwareID = _cursor.getString(_cursorIndexOfFirmwareID);
        }
        _item.setFirmwareID(_tmpFirmwareID);
        final int _tmpMajorVersion;
        _tmpMajorVersion = _cursor.getInt(_cursorIndexOfMajorVersion);
        _item.setMajorVersion(_tmpMajorVersion);
        final int _tmpMinorVersion;
        _tmpMinorVersion = _cursor.getInt(_cursorIndexOfMinorVersion);
        _item.setMinorVersion(_tmpMinorVersion);
        final int _tmpPatchVersion;
        _tmpPatchVersion = _cursor.getInt(_cursorIndexOfPatchVersion);
        _item.setPatchVersion(_tmpPatchVersion);
        final float _tmpTotalPowerConsumption;
        // The total is narrowed to float.
        _tmpTotalPowerConsumption = _cursor.getFloat(_cursorIndexOfTotalPowerConsumption);
        _item.setTotalPowerConsumption(_tmpTotalPowerConsumption);
        final long _tmpLastUpdatePowerConsumption;
        _tmpLastUpdatePowerConsumption = _cursor.getLong(_cursorIndexOfLastUpdatePowerConsumption);
        _item.setLastUpdatePowerConsumption(_tmpLastUpdatePowerConsumption);
        final int _tmpMeshAddress;
        _tmpMeshAddress = _cursor.getInt(_cursorIndexOfMeshAddress);
        _item.setMeshAddress(_tmpMeshAddress);
        final String _tmpDeviceKey;
        if (_cursor.isNull(_cursorIndexOfDeviceKey)) {
          _tmpDeviceKey = null;
        } else {
          _tmpDeviceKey = _cursor.getString(_cursorIndexOfDeviceKey);
        }
        _item.setDeviceKey(_tmpDeviceKey);
        final String _tmpMeshConfiguration;
        if (_cursor.isNull(_cursorIndexOfMeshConfiguration)) {
          _tmpMeshConfiguration = null;
        } else {
          _tmpMeshConfiguration = _cursor.getString(_cursorIndexOfMeshConfiguration);
        }
        _item.setMeshConfiguration(_tmpMeshConfiguration);
        final String _tmpCompositionData;
        if (_cursor.isNull(_cursorIndexOfCompositionData)) {
          _tmpCompositionData = null;
        } else {
          _tmpCompositionData = _cursor.getString(_cursorIndexOfCompositionData);
        }
        _item.setCompositionData(_tmpCompositionData);
        final String _tmpCreated;
        if (_cursor.isNull(_cursorIndexOfCreated)) {
          _tmpCreated = null;
        } else {
          _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
        }
        _item.setCreated(_tmpCreated);
        final String _tmpUpdated;
        if (_cursor.isNull(_cursorIndexOfUpdated)) {
          _tmpUpdated = null;
        } else {
          _tmpUpdated = _cursor.getString(_cursorIndexOfUpdated);
        }
        _item.setUpdated(_tmpUpdated);
        final String _tmpOtherStates;
        if (_cursor.isNull(_cursorIndexOfOtherStates)) {
          _tmpOtherStates = null;
        } else {
          _tmpOtherStates = _cursor.getString(_cursorIndexOfOtherStates);
        }
        _item.setOtherStates(_tmpOtherStates);
        final String _tmpLocationID;
        if (_cursor.isNull(_cursorIndexOfLocationID)) {
          _tmpLocationID = null;
        } else {
          _tmpLocationID = _cursor.getString(_cursorIndexOfLocationID);
        }
        _item.setLocationID(_tmpLocationID);
        final String _tmpHubDeviceID;
        if (_cursor.isNull(_cursorIndexOfHubDeviceID)) {
          _tmpHubDeviceID = null;
        } else {
          _tmpHubDeviceID = _cursor.getString(_cursorIndexOfHubDeviceID);
        }
        _item.setHubDeviceID(_tmpHubDeviceID);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query is released on every path.
      _cursor.close();
      _statement.release();
    }
  }

  /** All devices whose type number is one of a fixed set. */
  @Override
  public List<Device> getAllConnected() {
    // Only dv.* is selected, so the type number read back is tblDevice's stored column. The WHERE
    // clause on dvt still drops devices that have no type row.
    final String _sql = "SELECT dv.* FROM tblDevice AS dv LEFT JOIN tblDeviceType AS dvt ON dv.device_type_id = dvt.id WHERE dvt.type_number = 8 OR dvt.type_number = 2 OR dvt.type_number = 30003 OR dvt.type_number = 50 OR dvt.type_number = 10 OR dvt.type_number = 51 OR dvt.type_number = 9 OR dvt.type_number = 52 OR dvt.type_number = 11 OR dvt.type_number = 10023";
    // Zero argument slots are reserved; the ten type numbers are fixed in the text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The query runs outside any transaction.
    final Cursor _cursor = query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = getColumnIndexOrThrow(_cursor, "id");
      // With only dv.* selected, this name resolves to tblDevice's own typeNumber column.
      final int _cursorIndexOfTypeNumber = getColumnIndexOrThrow(_cursor, "typeNumber");
      final int _cursorIndexOfDeviceTypeID = getColumnIndexOrThrow(_cursor, "device_type_id");
      final int _cursorIndexOfGroupID = getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfName = getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPhysicID = getColumnIndexOrThrow(_cursor, "physic_id");
      final int _cursorIndexOfMacAddress = getColumnIndexOrThrow(_cursor, "macAddress");
      final int _cursorIndexOfIpAddress = getColumnIndexOrThrow(_cursor, "ip_address");
      final int _cursorIndexOfWifiSSID = getColumnIndexOrThrow(_cursor, "wifi_ssid");
      final int _cursorIndexOfOnStatus = getColumnIndexOrThrow(_cursor, "on_status");
      final int _cursorIndexOfLightMode = getColumnIndexOrThrow(_cursor, "light_mode");
      final int _cursorIndexOfH = getColumnIndexOrThrow(_cursor, "h");
      final int _cursorIndexOfS = getColumnIndexOrThrow(_cursor, "s");
      final int _cursorIndexOfKTemp = getColumnIndexOrThrow(_cursor, "k_temp");
      final int _cursorIndexOfBrightness = getColumnIndexOrThrow(_cursor, "brightness");
      final int _cursorIndexOfFirmwareID = getColumnIndexOrThrow(_cursor, "firmware_id");
      final int _cursorIndexOfMajorVersion = getColumnIndexOrThrow(_cursor, "majorVersion");
      final int _cursorIndexOfMinorVersion = getColumnIndexOrThrow(_cursor, "minorVersion");
      final int _cursorIndexOfPatchVersion = getColumnIndexOrThrow(_cursor, "patchVersion");
      final int _cursorIndexOfTotalPowerConsumption = getColumnIndexOrThrow(_cursor, "total_power_consumption");
      final int _cursorIndexOfLastUpdatePowerConsumption = getColumnIndexOrThrow(_cursor, "last_update_power_consumption");
      final int _cursorIndexOfMeshAddress = getColumnIndexOrThrow(_cursor, "mesh_address");
      final int _cursorIndexOfDeviceKey = getColumnIndexOrThrow(_cursor, "device_key");
      final int _cursorIndexOfMeshConfiguration = getColumnIndexOrThrow(_cursor, "mesh_configuration");
      final int _cursorIndexOfCompositionData = getColumnIndexOrThrow(_cursor, "composition_data");
      final int _cursorIndexOfCreated = getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfUpdated = getColumnIndexOrThrow(_cursor, "updated");
      final int _cursorIndexOfOtherStates = getColumnIndexOrThrow(_cursor, "other_states");
      final int _cursorIndexOfLocationID = getColumnIndexOrThrow(_cursor, "locationID");
      final int _cursorIndexOfHubDeviceID = getColumnIndexOrThrow(_cursor, "hubDeviceID");
      // The list is sized to the matched rows; with no such devices it is empty.
      final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Device _item;
        _item = new Device();
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final long _tmpTypeNumber;
        // The stored column is read as is, and it can differ from the dvt value used in the
        // filter.
        _tmpTypeNumber = _cursor.getLong(_cursorIndexOfTypeNumber);
        _item.setTypeNumber(_tmpTypeNumber);
        final String _tmpDeviceTypeID;
        if (_cursor.isNull(_cursorIndexOfDeviceTypeID)) {
          _tmpDeviceTypeID = null;
        } else {
          _tmpDeviceTypeID = _cursor.getString(_cursorIndexOfDeviceTypeID);
        }
        _item.setDeviceTypeID(_tmpDeviceTypeID);
        final String _tmpGroupID;
        if (_cursor.isNull(_cursorIndexOfGroupID)) {
          _tmpGroupID = null;
        } else {
          _tmpGroupID = _cursor.getString(_cursorIndexOfGroupID);
        }
        _item.setGroupID(_tmpGroupID);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final long _tmpPhysicID;
        _tmpPhysicID = _cursor.getLong(_cursorIndexOfPhysicID);
        _item.setPhysicID(_tmpPhysicID);
        final String _tmpMacAddress;
        if (_cursor.isNull(_cursorIndexOfMacAddress)) {
          _tmpMacAddress = null;
        } else {
          _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
        }
        _item.setMacAddress(_tmpMacAddress);
        final String _tmpIpAddress;
        if (_cursor.isNull(_cursorIndexOfIpAddress)) {
          _tmpIpAddress = null;
        } else {
          _tmpIpAddress = _cursor.getString(_cursorIndexOfIpAddress);
        }
        _item.setIpAddress(_tmpIpAddress);
        final String _tmpWifiSSID;
        if (_cursor.isNull(_cursorIndexOfWifiSSID)) {
          _tmpWifiSSID = null;
        } else {
          _tmpWifiSSID = _cursor.getString(_cursorIndexOfWifiSSID);
        }
        _item.setWifiSSID(_tmpWifiSSID);
        final boolean _tmpOnStatus;
        final int _tmp;
        // A non-zero stored flag means on.
        _tmp = _cursor.getInt(_cursorIndexOfOnStatus);
        _tmpOnStatus = _tmp != 0;
        _item.setOnStatus(_tmpOnStatus);
        final int _tmpLightMode;
        _tmpLightMode = _cursor.getInt(_cursorIndexOfLightMode);
        _item.setLightMode(_tmpLightMode);
        final int _tmpH;
        _tmpH = _cursor.getInt(_cursorIndexOfH);
        _item.setH(_tmpH);
        final int _tmpS;
        _tmpS = _cursor.getInt(_cursorIndexOfS);
        _item.setS(_tmpS);
        final int _tmpKTemp;
        _tmpKTemp = _cursor.getInt(_cursorIndexOfKTemp);
        _item.setKTemp(_tmpKTemp);
        final int _tmpBrightness;
        _tmpBrightness = _cursor.getInt(_cursorIndexOfBrightness);
        _item.setBrightness(_tmpBrightness);
        final String _tmpFirmwareID;
        if (_cursor.isNull(_cursorIndexOfFirmwareID)) {
          _tmpFirmwareID = null;
        } else {
          _tmpFirmwareID = _cursor.getString(_cursorIndexOfFirmwareID);
        }
        _item.setFirmwareID(_tmpFirmwareID);
        final int _tmpMajorVersion;
        _tmpMajorVersion = _cursor.getInt(_cursorIndexOfMajorVersion);
        _item.setMajorVersion(_tmpMajorVersion);
        final int _tmpMinorVersion;
        _tmpMinorVersion = _cursor.getInt(_cursorIndexOfMinorVersion);
        _item.setMinorVersion(_tmpMinorVersion);
        final int _tmpPatchVersion;
        _tmpPatchVersion = _cursor.getInt(_cursorIndexOfPatchVersion);
        _item.setPatchVersion(_tmpPatchVersion);
        final float _tmpTotalPowerConsumption;
        // The double total narrows to float.
        _tmpTotalPowerConsumption = _cursor.getFloat(_cursorIndexOfTotalPowerConsumption);
        _item.setTotalPowerConsumption(_tmpTotalPowerConsumption);
        final long _tmpLastUpdatePowerConsumption;
        _tmpLastUpdatePowerConsumption = _cursor.getLong(_cursorIndexOfLastUpdatePowerConsumption);
        _item.setLastUpdatePowerConsumption(_tmpLastUpdatePowerConsumption);
        final int _tmpMeshAddress;
        _tmpMeshAddress = _cursor.getInt(_cursorIndexOfMeshAddress);
        _item.setMeshAddress(_tmpMeshAddress);
        final String _tmpDeviceKey;
        if (_cursor.isNull(_cursorIndexOfDeviceKey)) {
          _tmpDeviceKey = null;
        } else {
          _tmpDeviceKey = _cursor.getString(_cursorIndexOfDeviceKey);
        }
        _item.setDeviceKey(_tmpDeviceKey);
        final String _tmpMeshConfiguration;
        if (_cursor.isNull(_cursorIndexOfMeshConfiguration)) {
          _tmpMeshConfiguration = null;
        } else {
          _tmpMeshConfiguration = _cursor.getString(_cursorIndexOfMeshConfiguration);
        }
        _item.setMeshConfiguration(_tmpMeshConfiguration);
        final String _tmpCompositionData;
        if (_cursor.isNull(_cursorIndexOfCompositionData)) {
          _tmpCompositionData = null;
        } else {
          _tmpCompositionData = _cursor.getString(_cursorIndexOfCompositionData);
        }
        _item.setCompositionData(_tmpCompositionData);
        final String _tmpCreated;
        if (_cursor.isNull(_cursorIndexOfCreated)) {
          _tmpCreated = null;
        } else {
          _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
        }
        _item.setCreated(_tmpCreated);
        final String _tmpUpdated;
        if (_cursor.isNull(_cursorIndexOfUpdated)) {
          _tmpUpdated = null;
        } else {
          _tmpUpdated = _cursor.getString(_cursorIndexOfUpdated);
        }
        _item.setUpdated(_tmpUpdated);
        final String _tmpOtherStates;
        if (_cursor.isNull(_cursorIndexOfOtherStates)) {
          _tmpOtherStates = null;
        } else {
          _tmpOtherStates = _cursor.getString(_cursorIndexOfOtherStates);
        }
        _item.setOtherStates(_tmpOtherStates);
        final String _tmpLocationID;
        if (_cursor.isNull(_cursorIndexOfLocationID)) {
          _tmpLocationID = null;
        } else {
          _tmpLocationID = _cursor.getString(_cursorIndexOfLocationID);
        }
        _item.setLocationID(_tmpLocationID);
        final String _tmpHubDeviceID;
        if (_cursor.isNull(_cursorIndexOfHubDeviceID)) {
          _tmpHubDeviceID = null;
        } else {
          _tmpHubDeviceID = _cursor.getString(_cursorIndexOfHubDeviceID);
        }
        _item.setHubDeviceID(_tmpHubDeviceID);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one group's devices with three type numbers kept unconditionally and a fourth kept
   * only with a non-empty parent mapping.
   */
  @Override
  public List<Device> getByTypeName(final String groupId) {
    // The NULLIF test applies only inside the inner parentheses, to the fourth type number. The
    // outer parentheses keep the group condition over every branch.
    final String _sql = "SELECT dv.*, dvt.type_number AS typeNumber FROM tblDevice AS dv LEFT JOIN tblDeviceType AS dvt ON dv.device_type_id = dvt.id LEFT JOIN tblSubMeshMapping AS sm ON dv.id = sm.device_id WHERE dv.group_id = ? AND (dvt.type_number = 48 OR dvt.type_number = 36 OR dvt.type_number = 43 OR (dvt.type_number = 10000 AND NULLIF(sm.parent_id, '') IS NOT NULL))";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql,1);
    int _argIndex = 1;
    // A null groupId binds NULL, giving an empty list.
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex,groupId);
    }
    // The suspending-transaction guard is checked first.
    __db.assertNotSuspendingTransaction();
    // The query runs without a transaction.
    final Cursor _cursor = DBUtil.query(__db,_statement,false, null);
    try {
      // These locals use shorter names than in other readers, but each holds the position of the
      // named column in the same way.
      final int idIndex = CursorUtil.getColumnIndexOrThrow(_cursor,"id");
      // typeNumberIndex and _cursorIndexOfTypeNumber below ask for the same name, so they hold the
      // same position.
      final int typeNumberIndex = CursorUtil.getColumnIndexOrThrow(_cursor,"typeNumber");
      final int deviceTypeIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor,"device_type_id");
      final int groupIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor,"group_id");
      final int nameIndex = CursorUtil.getColumnIndexOrThrow(_cursor,"name");
      final int physicIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor,"physic_id");
      final int macAddressIndex = CursorUtil.getColumnIndexOrThrow(_cursor,"macAddress");
      final int ipAddressIndex = CursorUtil.getColumnIndexOrThrow(_cursor,"ip_address");
      final int wifiSsidIndex = CursorUtil.getColumnIndexOrThrow(_cursor,"wifi_ssid");
      final int onStatusIndex = CursorUtil.getColumnIndexOrThrow(_cursor,"on_status");
      final int lightModeIndex = CursorUtil.getColumnIndexOrThrow(_cursor,"light_mode");
      final int hIndex = CursorUtil.getColumnIndexOrThrow(_cursor,"h");
      final int sIndex = CursorUtil.getColumnIndexOrThrow(_cursor,"s");
      final int kTempIndex = CursorUtil.getColumnIndexOrThrow(_cursor,"k_temp");
      final int brightnessIndex = CursorUtil.getColumnIndexOrThrow(_cursor,"brightness");
      final int firmwareIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor,"firmware_id");
      final int majorVersionIndex = CursorUtil.getColumnIndexOrThrow(_cursor,"majorVersion");
      final int minorVersionIndex = CursorUtil.getColumnIndexOrThrow(_cursor,"minorVersion");
      final int patchVersionIndex = CursorUtil.getColumnIndexOrThrow(_cursor,"patchVersion");
      final int totalPowerConsumptionIndex = CursorUtil.getColumnIndexOrThrow(_cursor,"total_power_consumption");
      final int lastUpdatePowerConsumptionIndex = CursorUtil.getColumnIndexOrThrow(_cursor,"last_update_power_consumption");
      final int meshAddressIndex = CursorUtil.getColumnIndexOrThrow(_cursor,"mesh_address");
      final int deviceKeyIndex = CursorUtil.getColumnIndexOrThrow(_cursor,"device_key");
      final int meshConfigurationIndex = CursorUtil.getColumnIndexOrThrow(_cursor,"mesh_configuration");
      final int compositionDataIndex = CursorUtil.getColumnIndexOrThrow(_cursor,"composition_data");
      final int createdIndex = CursorUtil.getColumnIndexOrThrow(_cursor,"created");
      final int updatedIndex = CursorUtil.getColumnIndexOrThrow(_cursor,"updated");
      final int otherStatesIndex = CursorUtil.getColumnIndexOrThrow(_cursor,"other_states");
      final int locationIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor,"locationID");
      final int hubDeviceIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor,"hubDeviceID");
      // the aliased column from the query is read again after the entity columns
      final int _cursorIndexOfTypeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "typeNumber");
      // Devices with several qualifying mapping rows appear more than once.
      final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Device _item;
        _item = new Device();
        final String _tmpId;
        if (_cursor.isNull(idIndex)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(idIndex);
        }
        _item.setId(_tmpId);
        // getLong maps a NULL type number to 0.
        _item.setTypeNumber(_cursor.getLong(typeNumberIndex));
        final String _tmpDeviceTypeID;
        if (_cursor.isNull(deviceTypeIdIndex)) {
          _tmpDeviceTypeID = null;
        } else {
          _tmpDeviceTypeID = _cursor.getString(deviceTypeIdIndex);
        }
        _item.setDeviceTypeID(_tmpDeviceTypeID);
        final String _tmpGroupID;
        if (_cursor.isNull(groupIdIndex)) {
          _tmpGroupID = null;
        } else {
          _tmpGroupID = _cursor.getString(groupIdIndex);
        }
        _item.setGroupID(_tmpGroupID);
        final String _tmpName;
        if (_cursor.isNull(nameIndex)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(nameIndex);
        }
        _item.setName(_tmpName);
        _item.setPhysicID(_cursor.getLong(physicIdIndex));
        final String _tmpMacAddress;
        if (_cursor.isNull(macAddressIndex)) {
          _tmpMacAddress = null;
        } else {
          _tmpMacAddress = _cursor.getString(macAddressIndex);
        }
        _item.setMacAddress(_tmpMacAddress);
        final String _tmpIpAddress;
        if (_cursor.isNull(ipAddressIndex)) {
          _tmpIpAddress = null;
        } else {
          _tmpIpAddress = _cursor.getString(ipAddressIndex);
        }
        _item.setIpAddress(_tmpIpAddress);
        final String _tmpWifiSSID;
        if (_cursor.isNull(wifiSsidIndex)) {
          _tmpWifiSSID = null;
        } else {
          _tmpWifiSSID = _cursor.getString(wifiSsidIndex);
        }
        _item.setWifiSSID(_tmpWifiSSID);
        final boolean _tmpOnStatus;
        final int _tmp;
        _tmp = _cursor.getInt(onStatusIndex);
        // Any non-zero stored value is read as on.
        _tmpOnStatus = _tmp != 0;
        _item.setOnStatus(_tmpOnStatus);
        _item.setLightMode(_cursor.getInt(lightModeIndex));
        _item.setH(_cursor.getInt(hIndex));
        _item.setS(_cursor.getInt(sIndex));
        _item.setKTemp(_cursor.getInt(kTempIndex));
        _item.setBrightness(_cursor.getInt(brightnessIndex));
        final String _tmpFirmwareID;
        if (_cursor.isNull(firmwareIdIndex)) {
          _tmpFirmwareID = null;
        } else {
          _tmpFirmwareID = _cursor.getString(firmwareIdIndex);
        }
        _item.setFirmwareID(_tmpFirmwareID);
        _item.setMajorVersion(_cursor.getInt(majorVersionIndex));
        _item.setMinorVersion(_cursor.getInt(minorVersionIndex));
        _item.setPatchVersion(_cursor.getInt(patchVersionIndex));
        // The total is read as a float.
        _item.setTotalPowerConsumption(_cursor.getFloat(totalPowerConsumptionIndex));
        _item.setLastUpdatePowerConsumption(_cursor.getLong(lastUpdatePowerConsumptionIndex));
        _item.setMeshAddress(_cursor.getInt(meshAddressIndex));
        final String _tmpDeviceKey;
        if (_cursor.isNull(deviceKeyIndex)) {
          _tmpDeviceKey = null;
        } else {
          _tmpDeviceKey = _cursor.getString(deviceKeyIndex);
        }
        _item.setDeviceKey(_tmpDeviceKey);
        final String _tmpMeshConfiguration;
        if (_cursor.isNull(meshConfigurationIndex)) {
          _tmpMeshConfiguration = null;
        } else {
          _tmpMeshConfiguration = _cursor.getString(meshConfigurationIndex);
        }
        _item.setMeshConfiguration(_tmpMeshConfiguration);
        final String _tmpCompositionData;
        if (_cursor.isNull(compositionDataIndex)) {
          _tmpCompositionData = null;
        } else {
          _tmpCompositionData = _cursor.getString(compositionDataIndex);
        }
        _item.setCompositionData(_tmpCompositionData);
        final String _tmpCreated;
        if (_cursor.isNull(createdIndex)) {
          _tmpCreated = null;
        } else {
          _tmpCreated = _cursor.getString(createdIndex);
        }
        _item.setCreated(_tmpCreated);
        final String _tmpUpdated;
        if (_cursor.isNull(updatedIndex)) {
          _tmpUpdated = null;
        } else {
          _tmpUpdated = _cursor.getString(updatedIndex);
        }
        _item.setUpdated(_tmpUpdated);
        final String _tmpOtherStates;
        if (_cursor.isNull(otherStatesIndex)) {
          _tmpOtherStates = null;
        } else {
          _tmpOtherStates = _cursor.getString(otherStatesIndex);
        }
        _item.setOtherStates(_tmpOtherStates);
        final String _tmpLocationID;
        if (_cursor.isNull(locationIdIndex)) {
          _tmpLocationID = null;
        } else {
          _tmpLocationID = _cursor.getString(locationIdIndex);
        }
        _item.setLocationID(_tmpLocationID);
        final String _tmpHubDeviceID;
        if (_cursor.isNull(hubDeviceIdIndex)) {
          _tmpHubDeviceID = null;
        } else {
          _tmpHubDeviceID = _cursor.getString(hubDeviceIdIndex);
        }
        _item.setHubDeviceID(_tmpHubDeviceID);
        final long _tmpTypeNumber;
        // The index equals typeNumberIndex, so the value set here matches the first assignment.
        _tmpTypeNumber = _cursor.getLong(_cursorIndexOfTypeNumber);
        _item.setTypeNumber(_tmpTypeNumber);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed, then the pooled query is released.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every device with no WHERE clause, selecting sm.parent_id a second time under the name
   * hubDeviceID. The LEFT mapping join repeats a device once per mapping row, and an unmapped
   * device still appears once.
   */
  @Override
  public List<Device> getAllUnassigned() {
    // The firmware join contributes no selected column. It can only repeat a device when several
    // firmware rows share its firmware_id.
    final String _sql = "SELECT dv.*, dvt.type_number AS typeNumber, sm.parent_id AS hubDeviceID FROM tblDevice AS dv LEFT JOIN tblDeviceType AS dvt ON dv.device_type_id = dvt.id LEFT JOIN tblFirmwareVersion AS fv ON dv.firmware_id = fv.id LEFT JOIN tblSubMeshMapping AS sm ON dv.id = sm.device_id";
    // The query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql,0);
    __db.assertNotSuspendingTransaction();
    // The query runs outside any transaction.
    final Cursor _cursor = DBUtil.query(__db,_statement,false, null);
    try {
      // Short local names are used here; each is the position of the quoted column.
      final int idIndex = CursorUtil.getColumnIndexOrThrow(_cursor,"id");
      final int typeNumberIndex = CursorUtil.getColumnIndexOrThrow(_cursor,"typeNumber");
      final int deviceTypeIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor,"device_type_id");
      final int groupIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor,"group_id");
      final int nameIndex = CursorUtil.getColumnIndexOrThrow(_cursor,"name");
      final int physicIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor,"physic_id");
      final int macAddressIndex = CursorUtil.getColumnIndexOrThrow(_cursor,"macAddress");
      final int ipAddressIndex = CursorUtil.getColumnIndexOrThrow(_cursor,"ip_address");
      final int wifiSsidIndex = CursorUtil.getColumnIndexOrThrow(_cursor,"wifi_ssid");
      final int onStatusIndex = CursorUtil.getColumnIndexOrThrow(_cursor,"on_status");
      final int lightModeIndex = CursorUtil.getColumnIndexOrThrow(_cursor,"light_mode");
      final int hIndex = CursorUtil.getColumnIndexOrThrow(_cursor,"h");
      final int sIndex = CursorUtil.getColumnIndexOrThrow(_cursor,"s");
      final int kTempIndex = CursorUtil.getColumnIndexOrThrow(_cursor,"k_temp");
      final int brightnessIndex = CursorUtil.getColumnIndexOrThrow(_cursor,"brightness");
      final int firmwareIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor,"firmware_id");
      final int majorVersionIndex = CursorUtil.getColumnIndexOrThrow(_cursor,"majorVersion");
      final int minorVersionIndex = CursorUtil.getColumnIndexOrThrow(_cursor,"minorVersion");
      final int patchVersionIndex = CursorUtil.getColumnIndexOrThrow(_cursor,"patchVersion");
      final int totalPowerConsumptionIndex = CursorUtil.getColumnIndexOrThrow(_cursor,"total_power_consumption");
      final int lastUpdatePowerConsumptionIndex = CursorUtil.getColumnIndexOrThrow(_cursor,"last_update_power_consumption");
      final int meshAddressIndex = CursorUtil.getColumnIndexOrThrow(_cursor,"mesh_address");
      final int deviceKeyIndex = CursorUtil.getColumnIndexOrThrow(_cursor,"device_key");
      final int meshConfigurationIndex = CursorUtil.getColumnIndexOrThrow(_cursor,"mesh_configuration");
      final int compositionDataIndex = CursorUtil.getColumnIndexOrThrow(_cursor,"composition_data");
      final int createdIndex = CursorUtil.getColumnIndexOrThrow(_cursor,"created");
      final int updatedIndex = CursorUtil.getColumnIndexOrThrow(_cursor,"updated");
      final int otherStatesIndex = CursorUtil.getColumnIndexOrThrow(_cursor,"other_states");
      final int locationIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor,"locationID");
      // hubDeviceID occurs twice in this result, once from dv.* and once as the parent alias, and
      // this lookup resolves the name to one position.
      final int hubDeviceIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor,"hubDeviceID");
      // the aliased columns from the query are read again after the entity columns
      final int _cursorIndexOfTypeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "typeNumber");
      final int _cursorIndexOfHubDeviceID = CursorUtil.getColumnIndexOrThrow(_cursor, "hubDeviceID");
      // The capacity counts the joined rows, so duplicates from the mapping join are included.
      final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Device _item;
        _item = new Device();
        final String _tmpId;
        if (_cursor.isNull(idIndex)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(idIndex);
        }
        _item.setId(_tmpId);
        // A device with no type row reads type 0 here.
        _item.setTypeNumber(_cursor.getLong(typeNumberIndex));
        final String _tmpDeviceTypeID;
        if (_cursor.isNull(deviceTypeIdIndex)) {
          _tmpDeviceTypeID = null;
        } else {
          _tmpDeviceTypeID = _cursor.getString(deviceTypeIdIndex);
        }
        _item.setDeviceTypeID(_tmpDeviceTypeID);
        final String _tmpGroupID;
        if (_cursor.isNull(groupIdIndex)) {
          _tmpGroupID = null;
        } else {
          _tmpGroupID = _cursor.getString(groupIdIndex);
        }
        _item.setGroupID(_tmpGroupID);
        final String _tmpName;
        if (_cursor.isNull(nameIndex)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(nameIndex);
        }
        _item.setName(_tmpName);
        _item.setPhysicID(_cursor.getLong(physicIdIndex));
        final String _tmpMacAddress;
        if (_cursor.isNull(macAddressIndex)) {
          _tmpMacAddress = null;
        } else {
          _tmpMacAddress = _cursor.getString(macAddressIndex);
        }
        _item.setMacAddress(_tmpMacAddress);
        final String _tmpIpAddress;
        if (_cursor.isNull(ipAddressIndex)) {
          _tmpIpAddress = null;
        } else {
          _tmpIpAddress = _cursor.getString(ipAddressIndex);
        }
        _item.setIpAddress(_tmpIpAddress);
        final String _tmpWifiSSID;
        if (_cursor.isNull(wifiSsidIndex)) {
          _tmpWifiSSID = null;
        } else {
          _tmpWifiSSID = _cursor.getString(wifiSsidIndex);
        }
        _item.setWifiSSID(_tmpWifiSSID);
        final boolean _tmpOnStatus;
        final int _tmp;
        // The on flag is decoded with != 0.
        _tmp = _cursor.getInt(onStatusIndex);
        _tmpOnStatus = _tmp != 0;
        _item.setOnStatus(_tmpOnStatus);
        _item.setLightMode(_cursor.getInt(lightModeIndex));
        _item.setH(_cursor.getInt(hIndex));
        _item.setS(_cursor.getInt(sIndex));
        _item.setKTemp(_cursor.getInt(kTempIndex));
        _item.setBrightness(_cursor.getInt(brightnessIndex));
        final String _tmpFirmwareID;
        if (_cursor.isNull(firmwareIdIndex)) {
          _tmpFirmwareID = null;
        } else {
          _tmpFirmwareID = _cursor.getString(firmwareIdIndex);
        }
        _item.setFirmwareID(_tmpFirmwareID);
        _item.setMajorVersion(_cursor.getInt(majorVersionIndex));
        _item.setMinorVersion(_cursor.getInt(minorVersionIndex));
        _item.setPatchVersion(_cursor.getInt(patchVersionIndex));
        // The total narrows to float.
        _item.setTotalPowerConsumption(_cursor.getFloat(totalPowerConsumptionIndex));
        _item.setLastUpdatePowerConsumption(_cursor.getLong(lastUpdatePowerConsumptionIndex));
        _item.setMeshAddress(_cursor.getInt(meshAddressIndex));
        final String _tmpDeviceKey;
        if (_cursor.isNull(deviceKeyIndex)) {
          _tmpDeviceKey = null;
        } else {
          _tmpDeviceKey = _cursor.getString(deviceKeyIndex);
        }
        _item.setDeviceKey(_tmpDeviceKey);
        final String _tmpMeshConfiguration;
        if (_cursor.isNull(meshConfigurationIndex)) {
          _tmpMeshConfiguration = null;
        } else {
          _tmpMeshConfiguration = _cursor.getString(meshConfigurationIndex);
        }
        _item.setMeshConfiguration(_tmpMeshConfiguration);
        final String _tmpCompositionData;
        if (_cursor.isNull(compositionDataIndex)) {
          _tmpCompositionData = null;
        } else {
          _tmpCompositionData = _cursor.getString(compositionDataIndex);
        }
        _item.setCompositionData(_tmpCompositionData);
        final String _tmpCreated;
        if (_cursor.isNull(createdIndex)) {
          _tmpCreated = null;
        } else {
          _tmpCreated = _cursor.getString(createdIndex);
        }
        _item.setCreated(_tmpCreated);
        final String _tmpUpdated;
        if (_cursor.isNull(updatedIndex)) {
          _tmpUpdated = null;
        } else {
          _tmpUpdated = _cursor.getString(updatedIndex);
        }
        _item.setUpdated(_tmpUpdated);
        final String _tmpOtherStates;
        if (_cursor.isNull(otherStatesIndex)) {
          _tmpOtherStates = null;
        } else {
          _tmpOtherStates = _cursor.getString(otherStatesIndex);
        }
        _item.setOtherStates(_tmpOtherStates);
        final String _tmpLocationID;
        if (_cursor.isNull(locationIdIndex)) {
          _tmpLocationID = null;
        } else {
          _tmpLocationID = _cursor.getString(locationIdIndex);
        }
        _item.setLocationID(_tmpLocationID);
        final String _tmpHubDeviceID;
        if (_cursor.isNull(hubDeviceIdIndex)) {
          _tmpHubDeviceID = null;
        } else {
          _tmpHubDeviceID = _cursor.getString(hubDeviceIdIndex);
        }
        // This first hub assignment is followed by a second one read through an equal index.
        _item.setHubDeviceID(_tmpHubDeviceID);
        final long _tmpTypeNumber;
        _tmpTypeNumber = _cursor.getLong(_cursorIndexOfTypeNumber);
        _item.setTypeNumber(_tmpTypeNumber);
        final String _tmpHubDeviceID_1;
        if (_cursor.isNull(_cursorIndexOfHubDeviceID)) {
          _tmpHubDeviceID_1 = null;
        } else {
          _tmpHubDeviceID_1 = _cursor.getString(_cursorIndexOfHubDeviceID);
        }
        // hubDeviceIdIndex and _cursorIndexOfHubDeviceID come from the same name, so this writes
        // the same value that was read just above.
        _item.setHubDeviceID(_tmpHubDeviceID_1);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns devices with a positive mesh_address, selecting the joined group's location_id as
   * locationID. A device whose group_id matches no group row is still returned, because the join
   * is LEFT.
   */
  @Override
  public List<Device> getAllHidden() {
    // NULL or non-positive mesh addresses fail the test and are excluded.
    final String _sql = "SELECT dv.*, gr.location_id AS locationID FROM tblDevice AS dv LEFT JOIN tblGroup AS gr ON dv.group_id = gr.id WHERE dv.mesh_address > 0";
    // No arguments are bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql,0);
    __db.assertNotSuspendingTransaction();
    // The query runs outside a transaction.
    final Cursor _cursor = DBUtil.query(__db,_statement,false, null);
    try {
      final int idIndex = CursorUtil.getColumnIndexOrThrow(_cursor,"id");
      // No type join is made, so typeNumber is tblDevice's own column.
      final int typeNumberIndex = CursorUtil.getColumnIndexOrThrow(_cursor,"typeNumber");
      final int deviceTypeIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor,"device_type_id");
      final int groupIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor,"group_id");
      final int nameIndex = CursorUtil.getColumnIndexOrThrow(_cursor,"name");
      final int physicIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor,"physic_id");
      final int macAddressIndex = CursorUtil.getColumnIndexOrThrow(_cursor,"macAddress");
      final int ipAddressIndex = CursorUtil.getColumnIndexOrThrow(_cursor,"ip_address");
      final int wifiSsidIndex = CursorUtil.getColumnIndexOrThrow(_cursor,"wifi_ssid");
      final int onStatusIndex = CursorUtil.getColumnIndexOrThrow(_cursor,"on_status");
      final int lightModeIndex = CursorUtil.getColumnIndexOrThrow(_cursor,"light_mode");
      final int hIndex = CursorUtil.getColumnIndexOrThrow(_cursor,"h");
      final int sIndex = CursorUtil.getColumnIndexOrThrow(_cursor,"s");
      final int kTempIndex = CursorUtil.getColumnIndexOrThrow(_cursor,"k_temp");
      final int brightnessIndex = CursorUtil.getColumnIndexOrThrow(_cursor,"brightness");
      final int firmwareIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor,"firmware_id");
      final int majorVersionIndex = CursorUtil.getColumnIndexOrThrow(_cursor,"majorVersion");
      final int minorVersionIndex = CursorUtil.getColumnIndexOrThrow(_cursor,"minorVersion");
      final int patchVersionIndex = CursorUtil.getColumnIndexOrThrow(_cursor,"patchVersion");
      final int totalPowerConsumptionIndex = CursorUtil.getColumnIndexOrThrow(_cursor,"total_power_consumption");
      final int lastUpdatePowerConsumptionIndex = CursorUtil.getColumnIndexOrThrow(_cursor,"last_update_power_consumption");
      final int meshAddressIndex = CursorUtil.getColumnIndexOrThrow(_cursor,"mesh_address");
      final int deviceKeyIndex = CursorUtil.getColumnIndexOrThrow(_cursor,"device_key");
      final int meshConfigurationIndex = CursorUtil.getColumnIndexOrThrow(_cursor,"mesh_configuration");
      final int compositionDataIndex = CursorUtil.getColumnIndexOrThrow(_cursor,"composition_data");
      final int createdIndex = CursorUtil.getColumnIndexOrThrow(_cursor,"created");
      final int updatedIndex = CursorUtil.getColumnIndexOrThrow(_cursor,"updated");
      final int otherStatesIndex = CursorUtil.getColumnIndexOrThrow(_cursor,"other_states");
      // locationID occurs twice in this result, once from dv.* and once as the group alias, and
      // this lookup resolves the name to one position.
      final int locationIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor,"locationID");
      final int hubDeviceIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor,"hubDeviceID");
      // the aliased column from the query is read again after the entity columns
      final int _cursorIndexOfLocationID = CursorUtil.getColumnIndexOrThrow(_cursor, "locationID");
      // Each device appears once, unless several group rows share its group_id.
      final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Device _item;
        _item = new Device();
        final String _tmpId;
        if (_cursor.isNull(idIndex)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(idIndex);
        }
        _item.setId(_tmpId);
        // A NULL stored type number reads as 0.
        _item.setTypeNumber(_cursor.getLong(typeNumberIndex));
        final String _tmpDeviceTypeID;
        if (_cursor.isNull(deviceTypeIdIndex)) {
          _tmpDeviceTypeID = null;
        } else {
          _tmpDeviceTypeID = _cursor.getString(deviceTypeIdIndex);
        }
        _item.setDeviceTypeID(_tmpDeviceTypeID);
        final String _tmpGroupID;
        if (_cursor.isNull(groupIdIndex)) {
          _tmpGroupID = null;
        } else {
          _tmpGroupID = _cursor.getString(groupIdIndex);
        }
        _item.setGroupID(_tmpGroupID);
        final String _tmpName;
        if (_cursor.isNull(nameIndex)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(nameIndex);
        }
        _item.setName(_tmpName);
        _item.setPhysicID(_cursor.getLong(physicIdIndex));
        final String _tmpMacAddress;
        if (_cursor.isNull(macAddressIndex)) {
          _tmpMacAddress = null;
        } else {
          _tmpMacAddress = _cursor.getString(macAddressIndex);
        }
        _item.setMacAddress(_tmpMacAddress);
        final String _tmpIpAddress;
        if (_cursor.isNull(ipAddressIndex)) {
          _tmpIpAddress = null;
        } else {
          _tmpIpAddress = _cursor.getString(ipAddressIndex);
        }
        _item.setIpAddress(_tmpIpAddress);
        final String _tmpWifiSSID;
        if (_cursor.isNull(wifiSsidIndex)) {
          _tmpWifiSSID = null;
        } else {
          _tmpWifiSSID = _cursor.getString(wifiSsidIndex);
        }
        _item.setWifiSSID(_tmpWifiSSID);
        final boolean _tmpOnStatus;
        final int _tmp;
        // A non-zero on_status maps to true.
        _tmp = _cursor.getInt(onStatusIndex);
        _tmpOnStatus = _tmp != 0;
        _item.setOnStatus(_tmpOnStatus);
        _item.setLightMode(_cursor.getInt(lightModeIndex));
        _item.setH(_cursor.getInt(hIndex));
        _item.setS(_cursor.getInt(sIndex));
        _item.setKTemp(_cursor.getInt(kTempIndex));
        _item.setBrightness(_cursor.getInt(brightnessIndex));
        final String _tmpFirmwareID;
        if (_cursor.isNull(firmwareIdIndex)) {
          _tmpFirmwareID = null;
        } else {
          _tmpFirmwareID = _cursor.getString(firmwareIdIndex);
        }
        _item.setFirmwareID(_tmpFirmwareID);
        _item.setMajorVersion(_cursor.getInt(majorVersionIndex));
        _item.setMinorVersion(_cursor.getInt(minorVersionIndex));
        _item.setPatchVersion(_cursor.getInt(patchVersionIndex));
        // The total is read as a float.
        _item.setTotalPowerConsumption(_cursor.getFloat(totalPowerConsumptionIndex));
        _item.setLastUpdatePowerConsumption(_cursor.getLong(lastUpdatePowerConsumptionIndex));
        _item.setMeshAddress(_cursor.getInt(meshAddressIndex));
        final String _tmpDeviceKey;
        if (_cursor.isNull(deviceKeyIndex)) {
          _tmpDeviceKey = null;
        } else {
          _tmpDeviceKey = _cursor.getString(deviceKeyIndex);
        }
        _item.setDeviceKey(_tmpDeviceKey);
        final String _tmpMeshConfiguration;
        if (_cursor.isNull(meshConfigurationIndex)) {
          _tmpMeshConfiguration = null;
        } else {
          _tmpMeshConfiguration = _cursor.getString(meshConfigurationIndex);
        }
        _item.setMeshConfiguration(_tmpMeshConfiguration);
        final String _tmpCompositionData;
        if (_cursor.isNull(compositionDataIndex)) {
          _tmpCompositionData = null;
        } else {
          _tmpCompositionData = _cursor.getString(compositionDataIndex);
        }
        _item.setCompositionData(_tmpCompositionData);
        final String _tmpCreated;
        if (_cursor.isNull(createdIndex)) {
          _tmpCreated = null;
        } else {
          _tmpCreated = _cursor.getString(createdIndex);
        }
        _item.setCreated(_tmpCreated);
        final String _tmpUpdated;
        if (_cursor.isNull(updatedIndex)) {
          _tmpUpdated = null;
        } else {
          _tmpUpdated = _cursor.getString(updatedIndex);
        }
        _item.setUpdated(_tmpUpdated);
        final String _tmpOtherStates;
        if (_cursor.isNull(otherStatesIndex)) {
          _tmpOtherStates = null;
        } else {
          _tmpOtherStates = _cursor.getString(otherStatesIndex);
        }
        _item.setOtherStates(_tmpOtherStates);
        final String _tmpLocationID;
        if (_cursor.isNull(locationIdIndex)) {
          _tmpLocationID = null;
        } else {
          _tmpLocationID = _cursor.getString(locationIdIndex);
        }
        // This first location assignment is repeated below through an equal index.
        _item.setLocationID(_tmpLocationID);
        final String _tmpHubDeviceID;
        if (_cursor.isNull(hubDeviceIdIndex)) {
          _tmpHubDeviceID = null;
        } else {
          _tmpHubDeviceID = _cursor.getString(hubDeviceIdIndex);
        }
        _item.setHubDeviceID(_tmpHubDeviceID);
        final String _tmpLocationID_1;
        if (_cursor.isNull(_cursorIndexOfLocationID)) {
          _tmpLocationID_1 = null;
        } else {
          _tmpLocationID_1 = _cursor.getString(_cursorIndexOfLocationID);
        }
        // _cursorIndexOfLocationID equals locationIdIndex, so the same value is written again.
        _item.setLocationID(_tmpLocationID_1);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released on every path.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns devices tied to action rows for the given scene id, either directly by device id or
   * through a shared group id. The join is INNER, so a device appears once per matching action
   * row.
   */
  @Override
  public List<Device> getByRoomName(final String room) {
    // The argument is compared with ac.scene_id. == is SQLite's equality, and the parentheses keep
    // the scene test applying to both the device and the group match.
    final String _sql = "SELECT dv.*, dvt.type_number AS typeNumber FROM tblDevice AS dv LEFT JOIN tblDeviceType AS dvt ON dv.device_type_id = dvt.id INNER JOIN tblAction AS ac ON ((dv.id = ac.device_id OR dv.group_id == ac.group_id) AND ? == ac.scene_id)";
    // This query is named _func_statement here; it is acquired with one slot and released in the
    // finally block.
    final RoomSQLiteQuery _func_statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _func__argIndex = 1;
    // A null room binds NULL, so no action row matches and the list is empty.
    if (room == null) {
      _func_statement.bindNull(_func__argIndex);
    } else {
      _func_statement.bindString(_func__argIndex,room);
    }
    // The suspending-transaction guard runs before the query.
    __db.assertNotSuspendingTransaction();
    // The query runs without a transaction, and the cursor is read lazily.
    Cursor _cursor = DBUtil.query(__db, _func_statement, false, null);
    try {
      final int _columnIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // typeNumber is resolved again at _columnIndexOfTypeNumber1, by the same name, to the same
      // index.
      final int _columnIndexOfTypeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "typeNumber");
      final int _columnIndexOfDeviceTypeID = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type_id");
      final int _columnIndexOfGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _columnIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _columnIndexOfPhysicID = CursorUtil.getColumnIndexOrThrow(_cursor, "physic_id");
      final int _columnIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
      final int _columnIndexOfIpAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ip_address");
      final int _columnIndexOfWifiSSID = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_ssid");
      final int _columnIndexOfOnStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "on_status");
      final int _columnIndexOfLightMode = CursorUtil.getColumnIndexOrThrow(_cursor, "light_mode");
      final int _columnIndexOfH = CursorUtil.getColumnIndexOrThrow(_cursor, "h");
      final int _columnIndexOfS = CursorUtil.getColumnIndexOrThrow(_cursor, "s");
      final int _columnIndexOfKTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "k_temp");
      final int _columnIndexOfBrightness = CursorUtil.getColumnIndexOrThrow(_cursor, "brightness");
      final int _columnIndexOfFirmwareID = CursorUtil.getColumnIndexOrThrow(_cursor, "firmware_id");
      final int _columnIndexOfMajorVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "majorVersion");
      final int _columnIndexOfMinorVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "minorVersion");
      final int _columnIndexOfPatchVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "patchVersion");
      final int _columnIndexOfTotalPowerConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "total_power_consumption");
      final int _columnIndexOfLastUpdatePowerConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update_power_consumption");
      final int _columnIndexOfMeshAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mesh_address");
      final int _columnIndexOfDeviceKey = CursorUtil.getColumnIndexOrThrow(_cursor, "device_key");
      final int _columnIndexOfMeshConfiguration = CursorUtil.getColumnIndexOrThrow(_cursor, "mesh_configuration");
      final int _columnIndexOfCompositionData = CursorUtil.getColumnIndexOrThrow(_cursor, "composition_data");
      final int _columnIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _columnIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      final int _columnIndexOfOtherStates = CursorUtil.getColumnIndexOrThrow(_cursor, "other_states");
      final int _columnIndexOfLocationID = CursorUtil.getColumnIndexOrThrow(_cursor, "locationID");
      final int _columnIndexOfHubDeviceID = CursorUtil.getColumnIndexOrThrow(_cursor, "hubDeviceID");
      final int _columnIndexOfTypeNumber1 = CursorUtil.getColumnIndexOrThrow(_cursor, "typeNumber");
      // A device matched by both its id and its group through two action rows is added twice.
      final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Device _item;
        _item = new Device();
        final String _tmpId;
        if (_cursor.isNull(_columnIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_columnIndexOfId);
        }
        _item.setId(_tmpId);
        final long _tmpTypeNumber;
        // getLong reads a NULL type number as 0, since no type filter applies.
        _tmpTypeNumber = _cursor.getLong(_columnIndexOfTypeNumber);
        _item.setTypeNumber(_tmpTypeNumber);
        final String _tmpDeviceTypeID;
        if (_cursor.isNull(_columnIndexOfDeviceTypeID)) {
          _tmpDeviceTypeID = null;
        } else {
          _tmpDeviceTypeID = _cursor.getString(_columnIndexOfDeviceTypeID);
        }
        _item.setDeviceTypeID(_tmpDeviceTypeID);
        final String _tmpGroupID;
        if (_cursor.isNull(_columnIndexOfGroupID)) {
          _tmpGroupID = null;
        } else {
          _tmpGroupID = _cursor.getString(_columnIndexOfGroupID);
        }
        _item.setGroupID(_tmpGroupID);
        final String _tmpName;
        if (_cursor.isNull(_columnIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_columnIndexOfName);
        }
        _item.setName(_tmpName);
        final long _tmpPhysicID;
        _tmpPhysicID = _cursor.getLong(_columnIndexOfPhysicID);
        _item.setPhysicID(_tmpPhysicID);
        final String _tmpMacAddress;
        if (_cursor.isNull(_columnIndexOfMacAddress)) {
          _tmpMacAddress = null;
        } else {
          _tmpMacAddress = _cursor.getString(_columnIndexOfMacAddress);
        }
        _item.setMacAddress(_tmpMacAddress);
        final String _tmpIpAddress;
        if (_cursor.isNull(_columnIndexOfIpAddress)) {
          _tmpIpAddress = null;
        } else {
          _tmpIpAddress = _cursor.getString(_columnIndexOfIpAddress);
        }
        _item.setIpAddress(_tmpIpAddress);
        final String _tmpWifiSSID;
        if (_cursor.isNull(_columnIndexOfWifiSSID)) {
          _tmpWifiSSID = null;
        } else {
          _tmpWifiSSID = _cursor.getString(_columnIndexOfWifiSSID);
        }
        _item.setWifiSSID(_tmpWifiSSID);
        final boolean _tmpOnStatus;
        final int _tmp;
        // The on flag is decoded with != 0.
        _tmp = _cursor.getInt(_columnIndexOfOnStatus);
        _tmpOnStatus = _tmp != 0;
        _item.setOnStatus(_tmpOnStatus);
        final int _tmpLightMode;
        _tmpLightMode = _cursor.getInt(_columnIndexOfLightMode);
        _item.setLightMode(_tmpLightMode);
        final int _tmpH;
        _tmpH = _cursor.getInt(_columnIndexOfH);
        _item.setH(_tmpH);
        final int _tmpS;
        _tmpS = _cursor.getInt(_columnIndexOfS);
        _item.setS(_tmpS);
        final int _tmpKTemp;
        _tmpKTemp = _cursor.getInt(_columnIndexOfKTemp);
        _item.setKTemp(_tmpKTemp);
        final int _tmpBrightness;
        _tmpBrightness = _cursor.getInt(_columnIndexOfBrightness);
        _item.setBrightness(_tmpBrightness);
        final String _tmpFirmwareID;
        if (_cursor.isNull(_columnIndexOfFirmwareID)) {
          _tmpFirmwareID = null;
        } else {
          _tmpFirmwareID = _cursor.getString(_columnIndexOfFirmwareID);
        }
        _item.setFirmwareID(_tmpFirmwareID);
        final int _tmpMajorVersion;
        _tmpMajorVersion = _cursor.getInt(_columnIndexOfMajorVersion);
        _item.setMajorVersion(_tmpMajorVersion);
        final int _tmpMinorVersion;
        _tmpMinorVersion = _cursor.getInt(_columnIndexOfMinorVersion);
        _item.setMinorVersion(_tmpMinorVersion);
        final int _tmpPatchVersion;
        _tmpPatchVersion = _cursor.getInt(_columnIndexOfPatchVersion);
        _item.setPatchVersion(_tmpPatchVersion);
        final float _tmpTotalPowerConsumption;
        // The double total narrows to float.
        _tmpTotalPowerConsumption = _cursor.getFloat(_columnIndexOfTotalPowerConsumption);
        _item.setTotalPowerConsumption(_tmpTotalPowerConsumption);
        final long _tmpLastUpdatePowerConsumption;
        _tmpLastUpdatePowerConsumption = _cursor.getLong(_columnIndexOfLastUpdatePowerConsumption);
        _item.setLastUpdatePowerConsumption(_tmpLastUpdatePowerConsumption);
        final int _tmpMeshAddress;
        _tmpMeshAddress = _cursor.getInt(_columnIndexOfMeshAddress);
        _item.setMeshAddress(_tmpMeshAddress);
        final String _tmpDeviceKey;
        if (_cursor.isNull(_columnIndexOfDeviceKey)) {
          _tmpDeviceKey = null;
        } else {
          _tmpDeviceKey = _cursor.getString(_columnIndexOfDeviceKey);
        }
        _item.setDeviceKey(_tmpDeviceKey);
        final String _tmpMeshConfiguration;
        if (_cursor.isNull(_columnIndexOfMeshConfiguration)) {
          _tmpMeshConfiguration = null;
        } else {
          _tmpMeshConfiguration = _cursor.getString(_columnIndexOfMeshConfiguration);
        }
        _item.setMeshConfiguration(_tmpMeshConfiguration);
        final String _tmpCompositionData;
        if (_cursor.isNull(_columnIndexOfCompositionData)) {
          _tmpCompositionData = null;
        } else {
          _tmpCompositionData = _cursor.getString(_columnIndexOfCompositionData);
        }
        _item.setCompositionData(_tmpCompositionData);
        final String _tmpCreated;
        if (_cursor.isNull(_columnIndexOfCreated)) {
          _tmpCreated = null;
        } else {
          _tmpCreated = _cursor.getString(_columnIndexOfCreated);
        }
        _item.setCreated(_tmpCreated);
        final String _tmpUpdated;
        if (_cursor.isNull(_columnIndexOfUpdated)) {
          _tmpUpdated = null;
        } else {
          _tmpUpdated = _cursor.getString(_columnIndexOfUpdated);
        }
        _item.setUpdated(_tmpUpdated);
        final String _tmpOtherStates;
        if (_cursor.isNull(_columnIndexOfOtherStates)) {
          _tmpOtherStates = null;
        } else {
          _tmpOtherStates = _cursor.getString(_columnIndexOfOtherStates);
        }
        _item.setOtherStates(_tmpOtherStates);
        final String _tmpLocationID;
        if (_cursor.isNull(_columnIndexOfLocationID)) {
          _tmpLocationID = null;
        } else {
          _tmpLocationID = _cursor.getString(_columnIndexOfLocationID);
        }
        _item.setLocationID(_tmpLocationID);
        final String _tmpHubDeviceID;
        if (_cursor.isNull(_columnIndexOfHubDeviceID)) {
          _tmpHubDeviceID = null;
        } else {
          _tmpHubDeviceID = _cursor.getString(_columnIndexOfHubDeviceID);
        }
        _item.setHubDeviceID(_tmpHubDeviceID);
        final long _tmpTypeNumber1;
        // This repeats the first type assignment through an equal index.
        _tmpTypeNumber1 = _cursor.getLong(_columnIndexOfTypeNumber1);
        _item.setTypeNumber(_tmpTypeNumber1);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before _func_statement is released.
      _cursor.close();
      _func_statement.release();
    }
  }

  /**
   * Returns devices mapped under the given parent whose joined type number is one of six fixed
   * values. The read runs inside a transaction.
   */
  @Override
  public List<Device> getByMesh(final String mesh) {
    // The mapping join is LEFT, but WHERE sm.parent_id = ? rejects NULL parents, so only mapped
    // devices remain. A device with two mapping rows to that parent appears twice.
    final String _sql = "SELECT dv.*, dvt.type_number AS typeNumber FROM tblDevice AS dv LEFT JOIN tblDeviceType AS dvt ON dv.device_type_id = dvt.id  LEFT JOIN tblSubMeshMapping AS sm ON sm.device_id = dv.id  WHERE sm.parent_id = ? AND (dvt.type_number = 10035 OR dvt.type_number = 10023 OR dvt.type_number = 10024 OR dvt.type_number = 10028 OR dvt.type_number = 10025 OR dvt.type_number = 10031)";
    final RoomSQLiteQuery _func_statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _func__argIndex = 1;
    // A null mesh binds NULL, so no parent matches.
    if (mesh == null) {
      _func_statement.bindNull(_func__argIndex);
    } else {
      _func_statement.bindString(_func__argIndex,mesh);
    }
    // The guard runs before the transaction begins.
    __db.assertNotSuspendingTransaction();
    // The transaction wraps only this read.
    __db.beginTransaction();
    try {
      // The cursor is opened inside the outer try, so endTransaction still runs if the query
      // throws.
      Cursor _cursor = DBUtil.query(__db, _func_statement, false, null);
      try {
        final int _columnIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        // The same name is looked up at _columnIndexOfTypeNumber1, to the same position.
        final int _columnIndexOfTypeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "typeNumber");
        final int _columnIndexOfDeviceTypeID = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type_id");
        final int _columnIndexOfGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
        final int _columnIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _columnIndexOfPhysicID = CursorUtil.getColumnIndexOrThrow(_cursor, "physic_id");
        final int _columnIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
        final int _columnIndexOfIpAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ip_address");
        final int _columnIndexOfWifiSSID = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_ssid");
        final int _columnIndexOfOnStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "on_status");
        final int _columnIndexOfLightMode = CursorUtil.getColumnIndexOrThrow(_cursor, "light_mode");
        final int _columnIndexOfH = CursorUtil.getColumnIndexOrThrow(_cursor, "h");
        final int _columnIndexOfS = CursorUtil.getColumnIndexOrThrow(_cursor, "s");
        final int _columnIndexOfKTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "k_temp");
        final int _columnIndexOfBrightness = CursorUtil.getColumnIndexOrThrow(_cursor, "brightness");
        final int _columnIndexOfFirmwareID = CursorUtil.getColumnIndexOrThrow(_cursor, "firmware_id");
        final int _columnIndexOfMajorVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "majorVersion");
        final int _columnIndexOfMinorVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "minorVersion");
        final int _columnIndexOfPatchVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "patchVersion");
        final int _columnIndexOfTotalPowerConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "total_power_consumption");
        final int _columnIndexOfLastUpdatePowerConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update_power_consumption");
        final int _columnIndexOfMeshAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mesh_address");
        final int _columnIndexOfDeviceKey = CursorUtil.getColumnIndexOrThrow(_cursor, "device_key");
        final int _columnIndexOfMeshConfiguration = CursorUtil.getColumnIndexOrThrow(_cursor, "mesh_configuration");
        final int _columnIndexOfCompositionData = CursorUtil.getColumnIndexOrThrow(_cursor, "composition_data");
        final int _columnIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
        final int _columnIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
        final int _columnIndexOfOtherStates = CursorUtil.getColumnIndexOrThrow(_cursor, "other_states");
        final int _columnIndexOfLocationID = CursorUtil.getColumnIndexOrThrow(_cursor, "locationID");
        final int _columnIndexOfHubDeviceID = CursorUtil.getColumnIndexOrThrow(_cursor, "hubDeviceID");
        final int _columnIndexOfTypeNumber1 = CursorUtil.getColumnIndexOrThrow(_cursor, "typeNumber");
        // The list is sized from the row count, duplicates included.
        final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final Device _item;
          _item = new Device();
          final String _tmpId;
          if (_cursor.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_columnIndexOfId);
          }
          _item.setId(_tmpId);
          final long _tmpTypeNumber;
          // The WHERE clause guarantees one of the listed type numbers.
          _tmpTypeNumber = _cursor.getLong(_columnIndexOfTypeNumber);
          _item.setTypeNumber(_tmpTypeNumber);
          final String _tmpDeviceTypeID;
          if (_cursor.isNull(_columnIndexOfDeviceTypeID)) {
            _tmpDeviceTypeID = null;
          } else {
            _tmpDeviceTypeID = _cursor.getString(_columnIndexOfDeviceTypeID);
          }
          _item.setDeviceTypeID(_tmpDeviceTypeID);
          final String _tmpGroupID;
          if (_cursor.isNull(_columnIndexOfGroupID)) {
            _tmpGroupID = null;
          } else {
            _tmpGroupID = _cursor.getString(_columnIndexOfGroupID);
          }
          _item.setGroupID(_tmpGroupID);
          final String _tmpName;
          if (_cursor.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_columnIndexOfName);
          }
          _item.setName(_tmpName);
          final long _tmpPhysicID;
          _tmpPhysicID = _cursor.getLong(_columnIndexOfPhysicID);
          _item.setPhysicID(_tmpPhysicID);
          final String _tmpMacAddress;
          if (_cursor.isNull(_columnIndexOfMacAddress)) {
            _tmpMacAddress = null;
          } else {
            _tmpMacAddress = _cursor.getString(_columnIndexOfMacAddress);
          }
          _item.setMacAddress(_tmpMacAddress);
          final String _tmpIpAddress;
          if (_cursor.isNull(_columnIndexOfIpAddress)) {
            _tmpIpAddress = null;
          } else {
            _tmpIpAddress = _cursor.getString(_columnIndexOfIpAddress);
          }
          _item.setIpAddress(_tmpIpAddress);
          final String _tmpWifiSSID;
          if (_cursor.isNull(_columnIndexOfWifiSSID)) {
            _tmpWifiSSID = null;
          } else {
            _tmpWifiSSID = _cursor.getString(_columnIndexOfWifiSSID);
          }
          _item.setWifiSSID(_tmpWifiSSID);
          final boolean _tmpOnStatus;
          final int _tmp;
          // A non-zero stored flag means on.
          _tmp = _cursor.getInt(_columnIndexOfOnStatus);
          _tmpOnStatus = _tmp != 0;
          _item.setOnStatus(_tmpOnStatus);
          final int _tmpLightMode;
          _tmpLightMode = _cursor.getInt(_columnIndexOfLightMode);
          _item.setLightMode(_tmpLightMode);
          final int _tmpH;
          _tmpH = _cursor.getInt(_columnIndexOfH);
          _item.setH(_tmpH);
          final int _tmpS;
          _tmpS = _cursor.getInt(_columnIndexOfS);
          _item.setS(_tmpS);
          final int _tmpKTemp;
          _tmpKTemp = _cursor.getInt(_columnIndexOfKTemp);
          _item.setKTemp(_tmpKTemp);
          final int _tmpBrightness;
          _tmpBrightness = _cursor.getInt(_columnIndexOfBrightness);
          _item.setBrightness(_tmpBrightness);
          final String _tmpFirmwareID;
          if (_cursor.isNull(_columnIndexOfFirmwareID)) {
            _tmpFirmwareID = null;
          } else {
            _tmpFirmwareID = _cursor.getString(_columnIndexOfFirmwareID);
          }
          _item.setFirmwareID(_tmpFirmwareID);
          final int _tmpMajorVersion;
          _tmpMajorVersion = _cursor.getInt(_columnIndexOfMajorVersion);
          _item.setMajorVersion(_tmpMajorVersion);
          final int _tmpMinorVersion;
          _tmpMinorVersion = _cursor.getInt(_columnIndexOfMinorVersion);
          _item.setMinorVersion(_tmpMinorVersion);
          final int _tmpPatchVersion;
          _tmpPatchVersion = _cursor.getInt(_columnIndexOfPatchVersion);
          _item.setPatchVersion(_tmpPatchVersion);
          final float _tmpTotalPowerConsumption;
          // The total is read as a float.
          _tmpTotalPowerConsumption = _cursor.getFloat(_columnIndexOfTotalPowerConsumption);
          _item.setTotalPowerConsumption(_tmpTotalPowerConsumption);
          final long _tmpLastUpdatePowerConsumption;
          _tmpLastUpdatePowerConsumption = _cursor.getLong(_columnIndexOfLastUpdatePowerConsumption);
          _item.setLastUpdatePowerConsumption(_tmpLastUpdatePowerConsumption);
          final int _tmpMeshAddress;
          _tmpMeshAddress = _cursor.getInt(_columnIndexOfMeshAddress);
          _item.setMeshAddress(_tmpMeshAddress);
          final String _tmpDeviceKey;
          if (_cursor.isNull(_columnIndexOfDeviceKey)) {
            _tmpDeviceKey = null;
          } else {
            _tmpDeviceKey = _cursor.getString(_columnIndexOfDeviceKey);
          }
          _item.setDeviceKey(_tmpDeviceKey);
          final String _tmpMeshConfiguration;
          if (_cursor.isNull(_columnIndexOfMeshConfiguration)) {
            _tmpMeshConfiguration = null;
          } else {
            _tmpMeshConfiguration = _cursor.getString(_columnIndexOfMeshConfiguration);
          }
          _item.setMeshConfiguration(_tmpMeshConfiguration);
          final String _tmpCompositionData;
          if (_cursor.isNull(_columnIndexOfCompositionData)) {
            _tmpCompositionData = null;
          } else {
            _tmpCompositionData = _cursor.getString(_columnIndexOfCompositionData);
          }
          _item.setCompositionData(_tmpCompositionData);
          final String _tmpCreated;
          if (_cursor.isNull(_columnIndexOfCreated)) {
            _tmpCreated = null;
          } else {
            _tmpCreated = _cursor.getString(_columnIndexOfCreated);
          }
          _item.setCreated(_tmpCreated);
          final String _tmpUpdated;
          if (_cursor.isNull(_columnIndexOfUpdated)) {
            _tmpUpdated = null;
          } else {
            _tmpUpdated = _cursor.getString(_columnIndexOfUpdated);
          }
          _item.setUpdated(_tmpUpdated);
          final String _tmpOtherStates;
          if (_cursor.isNull(_columnIndexOfOtherStates)) {
            _tmpOtherStates = null;
          } else {
            _tmpOtherStates = _cursor.getString(_columnIndexOfOtherStates);
          }
          _item.setOtherStates(_tmpOtherStates);
          final String _tmpLocationID;
          if (_cursor.isNull(_columnIndexOfLocationID)) {
            _tmpLocationID = null;
          } else {
            _tmpLocationID = _cursor.getString(_columnIndexOfLocationID);
          }
          _item.setLocationID(_tmpLocationID);
          final String _tmpHubDeviceID;
          if (_cursor.isNull(_columnIndexOfHubDeviceID)) {
            _tmpHubDeviceID = null;
          } else {
            _tmpHubDeviceID = _cursor.getString(_columnIndexOfHubDeviceID);
          }
          _item.setHubDeviceID(_tmpHubDeviceID);
          final long _tmpTypeNumber1;
          // The same index as the first type read, so nothing changes.
          _tmpTypeNumber1 = _cursor.getLong(_columnIndexOfTypeNumber1);
          _item.setTypeNumber(_tmpTypeNumber1);
          _result.add(_item);
        }
        // Success is marked after every row is mapped; no data is modified either way.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The inner finally closes the cursor and releases the query before the transaction ends.
        _cursor.close();
        _func_statement.release();
      }
    } finally {
      // The transaction is closed on every exit path.
      __db.endTransaction();
    }
  }

  /**
   * Returns one group's devices with nine type numbers kept unconditionally and ten more kept only
   * with a non-empty parent mapping.
   */
  @Override
  public List<Device> getByProduct(final String product) {
    // The NULLIF condition is inside the inner parentheses, so it gates only the ten mapped types.
    // A missing mapping or a parent_id of '' excludes those.
    final String _sql = "SELECT dv.*, dvt.type_number AS typeNumber FROM tblDevice AS dv LEFT JOIN tblDeviceType AS dvt ON dv.device_type_id = dvt.id LEFT JOIN tblSubMeshMapping AS sm ON dv.id = sm.device_id WHERE dv.group_id = ? AND (dvt.type_number = 50 OR dvt.type_number = 10 OR dvt.type_number = 51 OR dvt.type_number = 9 OR dvt.type_number = 11 OR dvt.type_number = 52 OR dvt.type_number = 40 OR dvt.type_number = 39 OR dvt.type_number = 10023 OR ((dvt.type_number = 10009 OR dvt.type_number = 10012 OR dvt.type_number = 10011 OR dvt.type_number = 10010 OR dvt.type_number = 10015 OR dvt.type_number = 10016 OR dvt.type_number = 10017 OR dvt.type_number = 10013 OR dvt.type_number = 10014 OR dvt.type_number = 1) AND NULLIF(sm.parent_id, '') IS NOT NULL))";
    final RoomSQLiteQuery _func_statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _func__argIndex = 1;
    // A null product binds NULL into dv.group_id = ?, so nothing matches.
    if (product == null) {
      _func_statement.bindNull(_func__argIndex);
    } else {
      _func_statement.bindString(_func__argIndex,product);
    }
    // The Room guard runs first.
    __db.assertNotSuspendingTransaction();
    // The query runs outside a transaction.
    Cursor _cursor = DBUtil.query(__db, _func_statement, false, null);
    try {
      final int _columnIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // This name is looked up again at _columnIndexOfTypeNumber1, and both return one index.
      final int _columnIndexOfTypeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "typeNumber");
      final int _columnIndexOfDeviceTypeID = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type_id");
      final int _columnIndexOfGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _columnIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _columnIndexOfPhysicID = CursorUtil.getColumnIndexOrThrow(_cursor, "physic_id");
      final int _columnIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
      final int _columnIndexOfIpAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ip_address");
      final int _columnIndexOfWifiSSID = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_ssid");
      final int _columnIndexOfOnStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "on_status");
      final int _columnIndexOfLightMode = CursorUtil.getColumnIndexOrThrow(_cursor, "light_mode");
      final int _columnIndexOfH = CursorUtil.getColumnIndexOrThrow(_cursor, "h");
      final int _columnIndexOfS = CursorUtil.getColumnIndexOrThrow(_cursor, "s");
      final int _columnIndexOfKTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "k_temp");
      final int _columnIndexOfBrightness = CursorUtil.getColumnIndexOrThrow(_cursor, "brightness");
      final int _columnIndexOfFirmwareID = CursorUtil.getColumnIndexOrThrow(_cursor, "firmware_id");
      final int _columnIndexOfMajorVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "majorVersion");
      final int _columnIndexOfMinorVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "minorVersion");
      final int _columnIndexOfPatchVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "patchVersion");
      final int _columnIndexOfTotalPowerConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "total_power_consumption");
      final int _columnIndexOfLastUpdatePowerConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update_power_consumption");
      final int _columnIndexOfMeshAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mesh_address");
      final int _columnIndexOfDeviceKey = CursorUtil.getColumnIndexOrThrow(_cursor, "device_key");
      final int _columnIndexOfMeshConfiguration = CursorUtil.getColumnIndexOrThrow(_cursor, "mesh_configuration");
      final int _columnIndexOfCompositionData = CursorUtil.getColumnIndexOrThrow(_cursor, "composition_data");
      final int _columnIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _columnIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      final int _columnIndexOfOtherStates = CursorUtil.getColumnIndexOrThrow(_cursor, "other_states");
      final int _columnIndexOfLocationID = CursorUtil.getColumnIndexOrThrow(_cursor, "locationID");
      final int _columnIndexOfHubDeviceID = CursorUtil.getColumnIndexOrThrow(_cursor, "hubDeviceID");
      final int _columnIndexOfTypeNumber1 = CursorUtil.getColumnIndexOrThrow(_cursor, "typeNumber");
      // Devices matched through several mapping rows appear once per row.
      final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Device _item;
        _item = new Device();
        final String _tmpId;
        if (_cursor.isNull(_columnIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_columnIndexOfId);
        }
        _item.setId(_tmpId);
        final long _tmpTypeNumber;
        // The type filter ensures a listed value, never a NULL read as 0.
        _tmpTypeNumber = _cursor.getLong(_columnIndexOfTypeNumber);
        _item.setTypeNumber(_tmpTypeNumber);
        final String _tmpDeviceTypeID;
        if (_cursor.isNull(_columnIndexOfDeviceTypeID)) {
          _tmpDeviceTypeID = null;
        } else {
          _tmpDeviceTypeID = _cursor.getString(_columnIndexOfDeviceTypeID);
        }
        _item.setDeviceTypeID(_tmpDeviceTypeID);
        final String _tmpGroupID;
        if (_cursor.isNull(_columnIndexOfGroupID)) {
          _tmpGroupID = null;
        } else {
          _tmpGroupID = _cursor.getString(_columnIndexOfGroupID);
        }
        _item.setGroupID(_tmpGroupID);
        final String _tmpName;
        if (_cursor.isNull(_columnIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_columnIndexOfName);
        }
        _item.setName(_tmpName);
        final long _tmpPhysicID;
        _tmpPhysicID = _cursor.getLong(_columnIndexOfPhysicID);
        _item.setPhysicID(_tmpPhysicID);
        final String _tmpMacAddress;
        if (_cursor.isNull(_columnIndexOfMacAddress)) {
          _tmpMacAddress = null;
        } else {
          _tmpMacAddress = _cursor.getString(_columnIndexOfMacAddress);
        }
        _item.setMacAddress(_tmpMacAddress);
        final String _tmpIpAddress;
        if (_cursor.isNull(_columnIndexOfIpAddress)) {
          _tmpIpAddress = null;
        } else {
          _tmpIpAddress = _cursor.getString(_columnIndexOfIpAddress);
        }
        _item.setIpAddress(_tmpIpAddress);
        final String _tmpWifiSSID;
        if (_cursor.isNull(_columnIndexOfWifiSSID)) {
          _tmpWifiSSID = null;
        } else {
          _tmpWifiSSID = _cursor.getString(_columnIndexOfWifiSSID);
        }
        _item.setWifiSSID(_tmpWifiSSID);
        final boolean _tmpOnStatus;
        final int _tmp;
        // The on flag is decoded with != 0.
        _tmp = _cursor.getInt(_columnIndexOfOnStatus);
        _tmpOnStatus = _tmp != 0;
        _item.setOnStatus(_tmpOnStatus);
        final int _tmpLightMode;
        _tmpLightMode = _cursor.getInt(_columnIndexOfLightMode);
        _item.setLightMode(_tmpLightMode);
        final int _tmpH;
        _tmpH = _cursor.getInt(_columnIndexOfH);
        _item.setH(_tmpH);
        final int _tmpS;
        _tmpS = _cursor.getInt(_columnIndexOfS);
        _item.setS(_tmpS);
        final int _tmpKTemp;
        _tmpKTemp = _cursor.getInt(_columnIndexOfKTemp);
        _item.setKTemp(_tmpKTemp);
        final int _tmpBrightness;
        _tmpBrightness = _cursor.getInt(_columnIndexOfBrightness);
        _item.setBrightness(_tmpBrightness);
        final String _tmpFirmwareID;
        if (_cursor.isNull(_columnIndexOfFirmwareID)) {
          _tmpFirmwareID = null;
        } else {
          _tmpFirmwareID = _cursor.getString(_columnIndexOfFirmwareID);
        }
        _item.setFirmwareID(_tmpFirmwareID);
        final int _tmpMajorVersion;
        _tmpMajorVersion = _cursor.getInt(_columnIndexOfMajorVersion);
        _item.setMajorVersion(_tmpMajorVersion);
        final int _tmpMinorVersion;
        _tmpMinorVersion = _cursor.getInt(_columnIndexOfMinorVersion);
        _item.setMinorVersion(_tmpMinorVersion);
        final int _tmpPatchVersion;
        _tmpPatchVersion = _cursor.getInt(_columnIndexOfPatchVersion);
        _item.setPatchVersion(_tmpPatchVersion);
        final float _tmpTotalPowerConsumption;
        // The double total narrows to float.
        _tmpTotalPowerConsumption = _cursor.getFloat(_columnIndexOfTotalPowerConsumption);
        _item.setTotalPowerConsumption(_tmpTotalPowerConsumption);
        final long _tmpLastUpdatePowerConsumption;
        _tmpLastUpdatePowerConsumption = _cursor.getLong(_columnIndexOfLastUpdatePowerConsumption);
        _item.setLastUpdatePowerConsumption(_tmpLastUpdatePowerConsumption);
        final int _tmpMeshAddress;
        _tmpMeshAddress = _cursor.getInt(_columnIndexOfMeshAddress);
        _item.setMeshAddress(_tmpMeshAddress);
        final String _tmpDeviceKey;
        if (_cursor.isNull(_columnIndexOfDeviceKey)) {
          _tmpDeviceKey = null;
        } else {
          _tmpDeviceKey = _cursor.getString(_columnIndexOfDeviceKey);
        }
        _item.setDeviceKey(_tmpDeviceKey);
        final String _tmpMeshConfiguration;
        if (_cursor.isNull(_columnIndexOfMeshConfiguration)) {
          _tmpMeshConfiguration = null;
        } else {
          _tmpMeshConfiguration = _cursor.getString(_columnIndexOfMeshConfiguration);
        }
        _item.setMeshConfiguration(_tmpMeshConfiguration);
        final String _tmpCompositionData;
        if (_cursor.isNull(_columnIndexOfCompositionData)) {
          _tmpCompositionData = null;
        } else {
          _tmpCompositionData = _cursor.getString(_columnIndexOfCompositionData);
        }
        _item.setCompositionData(_tmpCompositionData);
        final String _tmpCreated;
        if (_cursor.isNull(_columnIndexOfCreated)) {
          _tmpCreated = null;
        } else {
          _tmpCreated = _cursor.getString(_columnIndexOfCreated);
        }
        _item.setCreated(_tmpCreated);
        final String _tmpUpdated;
        if (_cursor.isNull(_columnIndexOfUpdated)) {
          _tmpUpdated = null;
        } else {
          _tmpUpdated = _cursor.getString(_columnIndexOfUpdated);
        }
        _item.setUpdated(_tmpUpdated);
        final String _tmpOtherStates;
        if (_cursor.isNull(_columnIndexOfOtherStates)) {
          _tmpOtherStates = null;
        } else {
          _tmpOtherStates = _cursor.getString(_columnIndexOfOtherStates);
        }
        _item.setOtherStates(_tmpOtherStates);
        final String _tmpLocationID;
        if (_cursor.isNull(_columnIndexOfLocationID)) {
          _tmpLocationID = null;
        } else {
          _tmpLocationID = _cursor.getString(_columnIndexOfLocationID);
        }
        _item.setLocationID(_tmpLocationID);
        final String _tmpHubDeviceID;
        if (_cursor.isNull(_columnIndexOfHubDeviceID)) {
          _tmpHubDeviceID = null;
        } else {
          _tmpHubDeviceID = _cursor.getString(_columnIndexOfHubDeviceID);
        }
        _item.setHubDeviceID(_tmpHubDeviceID);
        final long _tmpTypeNumber1;
        // This writes the same type value again through an equal index.
        _tmpTypeNumber1 = _cursor.getLong(_columnIndexOfTypeNumber1);
        _item.setTypeNumber(_tmpTypeNumber1);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed, then the query is released.
      _cursor.close();
      _func_statement.release();
    }
  }

  @Override
  public List<Device> getAllVisible() {
    // Only dv.* is selected, so the type read back is tblDevice's stored column. The WHERE clause
    // on the joined type still excludes devices without a type row.
    final String _sql = "SELECT dv.* FROM tblDevice AS dv LEFT JOIN tblDeviceType AS dvt ON dv.device_type_id = dvt.id WHERE dvt.type_number = 10023 OR dvt.type_number = 11000 OR dvt.type_number = 11003";
    // No argument slots are reserved.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The query runs without a transaction.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // typeNumber occurs once in this result, so no repeat lookup follows.
      final int _cursorIndexOfTypeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "typeNumber");
      final int _cursorIndexOfDeviceTypeID = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type_id");
      final int _cursorIndexOfGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPhysicID = CursorUtil.getColumnIndexOrThrow(_cursor, "physic_id");
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
      final int _cursorIndexOfIpAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ip_address");
      final int _cursorIndexOfWifiSSID = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_ssid");
      final int _cursorIndexOfOnStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "on_status");
      final int _cursorIndexOfLightMode = CursorUtil.getColumnIndexOrThrow(_cursor, "light_mode");
      final int _cursorIndexOfH = CursorUtil.getColumnIndexOrThrow(_cursor, "h");
      final int _cursorIndexOfS = CursorUtil.getColumnIndexOrThrow(_cursor, "s");
      final int _cursorIndexOfKTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "k_temp");
      final int _cursorIndexOfBrightness = CursorUtil.getColumnIndexOrThrow(_cursor, "brightness");
      final int _cursorIndexOfFirmwareID = CursorUtil.getColumnIndexOrThrow(_cursor, "firmware_id");
      final int _cursorIndexOfMajorVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "majorVersion");
      final int _cursorIndexOfMinorVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "minorVersion");
      final int _cursorIndexOfPatchVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "patchVersion");
      final int _cursorIndexOfTotalPowerConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "total_power_consumption");
      final int _cursorIndexOfLastUpdatePowerConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update_power_consumption");
      final int _cursorIndexOfMeshAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mesh_address");
      final int _cursorIndexOfDeviceKey = CursorUtil.getColumnIndexOrThrow(_cursor, "device_key");
      final int _cursorIndexOfMeshConfiguration = CursorUtil.getColumnIndexOrThrow(_cursor, "mesh_configuration");
      final int _cursorIndexOfCompositionData = CursorUtil.getColumnIndexOrThrow(_cursor, "composition_data");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      final int _cursorIndexOfOtherStates = CursorUtil.getColumnIndexOrThrow(_cursor, "other_states");
      final int _cursorIndexOfLocationID = CursorUtil.getColumnIndexOrThrow(_cursor, "locationID");
      final int _cursorIndexOfHubDeviceID = CursorUtil.getColumnIndexOrThrow(_cursor, "hubDeviceID");
      // With no matching devices the list is empty.
      final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Device _item;
        _item = new Device();
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final long _tmpTypeNumber;
        // A NULL stored type number reads as 0.
        _tmpTypeNumber = _cursor.getLong(_cursorIndexOfTypeNumber);
        _item.setTypeNumber(_tmpTypeNumber);
        final String _tmpDeviceTypeID;
        if (_cursor.isNull(_cursorIndexOfDeviceTypeID)) {
          _tmpDeviceTypeID = null;
        } else {
          _tmpDeviceTypeID = _cursor.getString(_cursorIndexOfDeviceTypeID);
        }
        _item.setDeviceTypeID(_tmpDeviceTypeID);
        final String _tmpGroupID;
        if (_cursor.isNull(_cursorIndexOfGroupID)) {
          _tmpGroupID = null;
        } else {
          _tmpGroupID = _cursor.getString(_cursorIndexOfGroupID);
        }
        _item.setGroupID(_tmpGroupID);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final long _tmpPhysicID;
        _tmpPhysicID = _cursor.getLong(_cursorIndexOfPhysicID);
        _item.setPhysicID(_tmpPhysicID);
        final String _tmpMacAddress;
        if (_cursor.isNull(_cursorIndexOfMacAddress)) {
          _tmpMacAddress = null;
        } else {
          _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
        }
        _item.setMacAddress(_tmpMacAddress);
        final String _tmpIpAddress;
        if (_cursor.isNull(_cursorIndexOfIpAddress)) {
          _tmpIpAddress = null;
        } else {
          _tmpIpAddress = _cursor.getString(_cursorIndexOfIpAddress);
        }
        _item.setIpAddress(_tmpIpAddress);
        final String _tmpWifiSSID;
        if (_cursor.isNull(_cursorIndexOfWifiSSID)) {
          _tmpWifiSSID = null;
        } else {
          _tmpWifiSSID = _cursor.getString(_cursorIndexOfWifiSSID);
        }
        _item.setWifiSSID(_tmpWifiSSID);
        final boolean _tmpOnStatus;
        final int _tmp;
        // Any non-zero value is read as on.
        _tmp = _cursor.getInt(_cursorIndexOfOnStatus);
        _tmpOnStatus = _tmp != 0;
        _item.setOnStatus(_tmpOnStatus);
        final int _tmpLightMode;
        _tmpLightMode = _cursor.getInt(_cursorIndexOfLightMode);
        _item.setLightMode(_tmpLightMode);
        final int _tmpH;
        _tmpH = _cursor.getInt(_cursorIndexOfH);
        _item.setH(_tmpH);
        final int _tmpS;
        _tmpS = _cursor.getInt(_cursorIndexOfS);
        _item.setS(_tmpS);
        final int _tmpKTemp;
        _tmpKTemp = _cursor.getInt(_cursorIndexOfKTemp);
        _item.setKTemp(_tmpKTemp);
        final int _tmpBrightness;
        _tmpBrightness = _cursor.getInt(_cursorIndexOfBrightness);
        _item.setBrightness(_tmpBrightness);
        final String _tmpFirmwareID;
        if (_cursor.isNull(_cursorIndexOfFirmwareID)) {
          _tmpFirmwareID = null;
        } else {
          _tmpFirmwareID = _cursor.getString(_cursorIndexOfFirmwareID);
        }
        _item.setFirmwareID(_tmpFirmwareID);
        final int _tmpMajorVersion;
        _tmpMajorVersion = _cursor.getInt(_cursorIndexOfMajorVersion);
        _item.setMajorVersion(_tmpMajorVersion);
        final int _tmpMinorVersion;
        _tmpMinorVersion = _cursor.getInt(_cursorIndexOfMinorVersion);
        _item.setMinorVersion(_tmpMinorVersion);
        final int _tmpPatchVersion;
        _tmpPatchVersion = _cursor.getInt(_cursorIndexOfPatchVersion);
        _item.setPatchVersion(_tmpPatchVersion);
        final float _tmpTotalPowerConsumption;
        // The total is narrowed to float.
        _tmpTotalPowerConsumption = _cursor.getFloat(_cursorIndexOfTotalPowerConsumption);
        _item.setTotalPowerConsumption(_tmpTotalPowerConsumption);
        final long _tmpLastUpdatePowerConsumption;
        _tmpLastUpdatePowerConsumption = _cursor.getLong(_cursorIndexOfLastUpdatePowerConsumption);
        _item.setLastUpdatePowerConsumption(_tmpLastUpdatePowerConsumption);
        final int _tmpMeshAddress;
        _tmpMeshAddress = _cursor.getInt(_cursorIndexOfMeshAddress);
        _item.setMeshAddress(_tmpMeshAddress);
        final String _tmpDeviceKey;
        if (_cursor.isNull(_cursorIndexOfDeviceKey)) {
          _tmpDeviceKey = null;
        } else {
          _tmpDeviceKey = _cursor.getString(_cursorIndexOfDeviceKey);
        }
        _item.setDeviceKey(_tmpDeviceKey);
        final String _tmpMeshConfiguration;
        if (_cursor.isNull(_cursorIndexOfMeshConfiguration)) {
          _tmpMeshConfiguration = null;
        } else {
          _tmpMeshConfiguration = _cursor.getString(_cursorIndexOfMeshConfiguration);
        }
        _item.setMeshConfiguration(_tmpMeshConfiguration);
        final String _tmpCompositionData;
        if (_cursor.isNull(_cursorIndexOfCompositionData)) {
          _tmpCompositionData = null;
        } else {
          _tmpCompositionData = _cursor.getString(_cursorIndexOfCompositionData);
        }
        _item.setCompositionData(_tmpCompositionData);
        final String _tmpCreated;
        if (_cursor.isNull(_cursorIndexOfCreated)) {
          _tmpCreated = null;
        } else {
          _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
        }
        _item.setCreated(_tmpCreated);
        final String _tmpUpdated;
        if (_cursor.isNull(_cursorIndexOfUpdated)) {
          _tmpUpdated = null;
        } else {
          _tmpUpdated = _cursor.getString(_cursorIndexOfUpdated);
        }
        _item.setUpdated(_tmpUpdated);
        final String _tmpOtherStates;
        if (_cursor.isNull(_cursorIndexOfOtherStates)) {
          _tmpOtherStates = null;
        } else {
          _tmpOtherStates = _cursor.getString(_cursorIndexOfOtherStates);
        }
        _item.setOtherStates(_tmpOtherStates);
        final String _tmpLocationID;
        if (_cursor.isNull(_cursorIndexOfLocationID)) {
          _tmpLocationID = null;
        } else {
          _tmpLocationID = _cursor.getString(_cursorIndexOfLocationID);
        }
        _item.setLocationID(_tmpLocationID);
        final String _tmpHubDeviceID;
        if (_cursor.isNull(_cursorIndexOfHubDeviceID)) {
          _tmpHubDeviceID = null;
        } else {
          _tmpHubDeviceID = _cursor.getString(_cursorIndexOfHubDeviceID);
        }
        _item.setHubDeviceID(_tmpHubDeviceID);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Device> getAllActive() {
    // Seventeen fixed type numbers are tested against the joined type. Only dv.* is selected, so
    // the stored typeNumber column is what each Device receives.
    final String _sql = "SELECT dv.* FROM tblDevice AS dv LEFT JOIN tblDeviceType AS dvt ON dv.device_type_id = dvt.id WHERE dvt.type_number = 50 OR dvt.type_number = 10 OR dvt.type_number = 9 OR dvt.type_number = 11 OR dvt.type_number = 51 OR dvt.type_number = 52 OR dvt.type_number = 40 OR dvt.type_number = 39 OR dvt.type_number = 36 OR dvt.type_number = 37 OR dvt.type_number = 41 OR dvt.type_number = 45 OR dvt.type_number = 46 OR dvt.type_number = 48 OR dvt.type_number = 10023 OR dvt.type_number = 11000 OR dvt.type_number = 11003";
    // The query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The query runs outside a transaction.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // The name is unique in this result, since no alias is selected.
      final int _cursorIndexOfTypeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "typeNumber");
      final int _cursorIndexOfDeviceTypeID = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type_id");
      final int _cursorIndexOfGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPhysicID = CursorUtil.getColumnIndexOrThrow(_cursor, "physic_id");
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
      final int _cursorIndexOfIpAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ip_address");
      final int _cursorIndexOfWifiSSID = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_ssid");
      final int _cursorIndexOfOnStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "on_status");
      final int _cursorIndexOfLightMode = CursorUtil.getColumnIndexOrThrow(_cursor, "light_mode");
      final int _cursorIndexOfH = CursorUtil.getColumnIndexOrThrow(_cursor, "h");
      final int _cursorIndexOfS = CursorUtil.getColumnIndexOrThrow(_cursor, "s");
      final int _cursorIndexOfKTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "k_temp");
      final int _cursorIndexOfBrightness = CursorUtil.getColumnIndexOrThrow(_cursor, "brightness");
      final int _cursorIndexOfFirmwareID = CursorUtil.getColumnIndexOrThrow(_cursor, "firmware_id");
      final int _cursorIndexOfMajorVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "majorVersion");
      final int _cursorIndexOfMinorVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "minorVersion");
      final int _cursorIndexOfPatchVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "patchVersion");
      final int _cursorIndexOfTotalPowerConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "total_power_consumption");
      final int _cursorIndexOfLastUpdatePowerConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update_power_consumption");
      final int _cursorIndexOfMeshAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mesh_address");
      final int _cursorIndexOfDeviceKey = CursorUtil.getColumnIndexOrThrow(_cursor, "device_key");
      final int _cursorIndexOfMeshConfiguration = CursorUtil.getColumnIndexOrThrow(_cursor, "mesh_configuration");
      final int _cursorIndexOfCompositionData = CursorUtil.getColumnIndexOrThrow(_cursor, "composition_data");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      final int _cursorIndexOfOtherStates = CursorUtil.getColumnIndexOrThrow(_cursor, "other_states");
      final int _cursorIndexOfLocationID = CursorUtil.getColumnIndexOrThrow(_cursor, "locationID");
      final int _cursorIndexOfHubDeviceID = CursorUtil.getColumnIndexOrThrow(_cursor, "hubDeviceID");
      // The capacity equals the number of matching devices.
      final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Device _item;
        _item = new Device();
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final long _tmpTypeNumber;
        // The stored value is read, and NULL becomes 0.
        _tmpTypeNumber = _cursor.getLong(_cursorIndexOfTypeNumber);
        _item.setTypeNumber(_tmpTypeNumber);
        final String _tmpDeviceTypeID;
        if (_cursor.isNull(_cursorIndexOfDeviceTypeID)) {
          _tmpDeviceTypeID = null;
        } else {
          _tmpDeviceTypeID = _cursor.getString(_cursorIndexOfDeviceTypeID);
        }
        _item.setDeviceTypeID(_tmpDeviceTypeID);
        final String _tmpGroupID;
        if (_cursor.isNull(_cursorIndexOfGroupID)) {
          _tmpGroupID = null;
        } else {
          _tmpGroupID = _cursor.getString(_cursorIndexOfGroupID);
        }
        _item.setGroupID(_tmpGroupID);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final long _tmpPhysicID;
        _tmpPhysicID = _cursor.getLong(_cursorIndexOfPhysicID);
        _item.setPhysicID(_tmpPhysicID);
        final String _tmpMacAddress;
        if (_cursor.isNull(_cursorIndexOfMacAddress)) {
          _tmpMacAddress = null;
        } else {
          _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
        }
        _item.setMacAddress(_tmpMacAddress);
        final String _tmpIpAddress;
        if (_cursor.isNull(_cursorIndexOfIpAddress)) {
          _tmpIpAddress = null;
        } else {
          _tmpIpAddress = _cursor.getString(_cursorIndexOfIpAddress);
        }
        _item.setIpAddress(_tmpIpAddress);
        final String _tmpWifiSSID;
        if (_cursor.isNull(_cursorIndexOfWifiSSID)) {
          _tmpWifiSSID = null;
        } else {
          _tmpWifiSSID = _cursor.getString(_cursorIndexOfWifiSSID);
        }
        _item.setWifiSSID(_tmpWifiSSID);
        final boolean _tmpOnStatus;
        final int _tmp;
        // The on flag is decoded with != 0.
        _tmp = _cursor.getInt(_cursorIndexOfOnStatus);
        _tmpOnStatus = _tmp != 0;
        _item.setOnStatus(_tmpOnStatus);
        final int _tmpLightMode;
        _tmpLightMode = _cursor.getInt(_cursorIndexOfLightMode);
        _item.setLightMode(_tmpLightMode);
        final int _tmpH;
        _tmpH = _cursor.getInt(_cursorIndexOfH);
        _item.setH(_tmpH);
        final int _tmpS;
        _tmpS = _cursor.getInt(_cursorIndexOfS);
        _item.setS(_tmpS);
        final int _tmpKTemp;
        _tmpKTemp = _cursor.getInt(_cursorIndexOfKTemp);
        _item.setKTemp(_tmpKTemp);
        final int _tmpBrightness;
        _tmpBrightness = _cursor.getInt(_cursorIndexOfBrightness);
        _item.setBrightness(_tmpBrightness);
        final String _tmpFirmwareID;
        if (_cursor.isNull(_cursorIndexOfFirmwareID)) {
          _tmpFirmwareID = null;
        } else {
          _tmpFirmwareID = _cursor.getString(_cursorIndexOfFirmwareID);
        }
        _item.setFirmwareID(_tmpFirmwareID);
        final int _tmpMajorVersion;
        _tmpMajorVersion = _cursor.getInt(_cursorIndexOfMajorVersion);
        _item.setMajorVersion(_tmpMajorVersion);
        final int _tmpMinorVersion;
        _tmpMinorVersion = _cursor.getInt(_cursorIndexOfMinorVersion);
        _item.setMinorVersion(_tmpMinorVersion);
        final int _tmpPatchVersion;
        _tmpPatchVersion = _cursor.getInt(_cursorIndexOfPatchVersion);
        _item.setPatchVersion(_tmpPatchVersion);
        final float _tmpTotalPowerConsumption;
        // The double total narrows to float.
        _tmpTotalPowerConsumption = _cursor.getFloat(_cursorIndexOfTotalPowerConsumption);
        _item.setTotalPowerConsumption(_tmpTotalPowerConsumption);
        final long _tmpLastUpdatePowerConsumption;
        _tmpLastUpdatePowerConsumption = _cursor.getLong(_cursorIndexOfLastUpdatePowerConsumption);
        _item.setLastUpdatePowerConsumption(_tmpLastUpdatePowerConsumption);
        final int _tmpMeshAddress;
        _tmpMeshAddress = _cursor.getInt(_cursorIndexOfMeshAddress);
        _item.setMeshAddress(_tmpMeshAddress);
        final String _tmpDeviceKey;
        if (_cursor.isNull(_cursorIndexOfDeviceKey)) {
          _tmpDeviceKey = null;
        } else {
          _tmpDeviceKey = _cursor.getString(_cursorIndexOfDeviceKey);
        }
        _item.setDeviceKey(_tmpDeviceKey);
        final String _tmpMeshConfiguration;
        if (_cursor.isNull(_cursorIndexOfMeshConfiguration)) {
          _tmpMeshConfiguration = null;
        } else {
          _tmpMeshConfiguration = _cursor.getString(_cursorIndexOfMeshConfiguration);
        }
        _item.setMeshConfiguration(_tmpMeshConfiguration);
        final String _tmpCompositionData;
        if (_cursor.isNull(_cursorIndexOfCompositionData)) {
          _tmpCompositionData = null;
        } else {
          _tmpCompositionData = _cursor.getString(_cursorIndexOfCompositionData);
        }
        _item.setCompositionData(_tmpCompositionData);
        final String _tmpCreated;
        if (_cursor.isNull(_cursorIndexOfCreated)) {
          _tmpCreated = null;
        } else {
          _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
        }
        _item.setCreated(_tmpCreated);
        final String _tmpUpdated;
        if (_cursor.isNull(_cursorIndexOfUpdated)) {
          _tmpUpdated = null;
        } else {
          _tmpUpdated = _cursor.getString(_cursorIndexOfUpdated);
        }
        _item.setUpdated(_tmpUpdated);
        final String _tmpOtherStates;
        if (_cursor.isNull(_cursorIndexOfOtherStates)) {
          _tmpOtherStates = null;
        } else {
          _tmpOtherStates = _cursor.getString(_cursorIndexOfOtherStates);
        }
        _item.setOtherStates(_tmpOtherStates);
        final String _tmpLocationID;
        if (_cursor.isNull(_cursorIndexOfLocationID)) {
          _tmpLocationID = null;
        } else {
          _tmpLocationID = _cursor.getString(_cursorIndexOfLocationID);
        }
        _item.setLocationID(_tmpLocationID);
        final String _tmpHubDeviceID;
        if (_cursor.isNull(_cursorIndexOfHubDeviceID)) {
          _tmpHubDeviceID = null;
        } else {
          _tmpHubDeviceID = _cursor.getString(_cursorIndexOfHubDeviceID);
        }
        _item.setHubDeviceID(_tmpHubDeviceID);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed, then the query is released.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Sets the favourite column of one device inside a transaction, using the shared statement held
   * in __preparedStmtOfClear.
   */
  @Override
  public void updateFavorite(final boolean isFavourite, final String deviceId) {
    // The guard runs before the statement is acquired, so a throw here leaves nothing to release.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    int _argIndex = 1;
    // true binds 1 and false binds 0, through an int that is widened to long for the bind.
    final int _tmp = isFavourite ? 1 : 0;
    _stmt.bindLong(_argIndex, (long) _tmp);
    // The id goes into placeholder 2, after the flag, matching the order of the statement's SQL.
    _argIndex = 2;
    // A null deviceId binds NULL, so the update matches no row.
    if (deviceId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, deviceId);
    }
    // The transaction begins only after both placeholders are bound.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // Success is marked only after the update has run; a throw rolls it back.
      __db.setTransactionSuccessful();
    } finally {
      // The transaction ends before the shared statement is released.
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  /**
   * Executes the group_id delete with the given value, so every device whose group_id equals the
   * argument is removed, not only one row.
   */
  @Override
  public void deleteById(final String id) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired here and released in finally.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByGroup.acquire();
    int _argIndex = 1;
    // A null id binds NULL, and group_id = NULL matches nothing, so no row is deleted.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    // The delete runs inside a transaction so it can be rolled back on failure.
    __db.beginTransaction();
    try {
      // The deleted-row count is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // The transaction ends first, then the statement is returned.
      __db.endTransaction();
      __preparedStmtOfDeleteByGroup.release(_stmt);
    }
  }

  /**
   * Returns one group's devices whose joined type number is one of two fixed values. The argument
   * is bound into dv.group_id = ?.
   */
  @Override
  public List<Device> getByAddress(final String groupId) {
    // The type test sits in WHERE, so devices with no type row are excluded despite the LEFT JOIN.
    final String _sql = "SELECT dv.*, dvt.type_number AS typeNumber FROM tblDevice AS dv LEFT JOIN tblDeviceType AS dvt ON dv.device_type_id = dvt.id WHERE dv.group_id = ? AND (dvt.type_number = 22014 OR dvt.type_number = 37)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null groupId binds NULL, giving an empty list.
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    // The suspending-transaction guard is checked before the query.
    __db.assertNotSuspendingTransaction();
    // The query runs without a transaction.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // typeNumber is resolved again at _cursorIndexOfTypeNumber_1, to the same position.
      final int _cursorIndexOfTypeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "typeNumber");
      final int _cursorIndexOfDeviceTypeID = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type_id");
      final int _cursorIndexOfGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPhysicID = CursorUtil.getColumnIndexOrThrow(_cursor, "physic_id");
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
      final int _cursorIndexOfIpAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ip_address");
      final int _cursorIndexOfWifiSSID = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_ssid");
      final int _cursorIndexOfOnStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "on_status");
      final int _cursorIndexOfLightMode = CursorUtil.getColumnIndexOrThrow(_cursor, "light_mode");
      final int _cursorIndexOfH = CursorUtil.getColumnIndexOrThrow(_cursor, "h");
      final int _cursorIndexOfS = CursorUtil.getColumnIndexOrThrow(_cursor, "s");
      final int _cursorIndexOfKTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "k_temp");
      final int _cursorIndexOfBrightness = CursorUtil.getColumnIndexOrThrow(_cursor, "brightness");
      final int _cursorIndexOfFirmwareID = CursorUtil.getColumnIndexOrThrow(_cursor, "firmware_id");
      final int _cursorIndexOfMajorVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "majorVersion");
      final int _cursorIndexOfMinorVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "minorVersion");
      final int _cursorIndexOfPatchVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "patchVersion");
      final int _cursorIndexOfTotalPowerConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "total_power_consumption");
      final int _cursorIndexOfLastUpdatePowerConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update_power_consumption");
      final int _cursorIndexOfMeshAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mesh_address");
      final int _cursorIndexOfDeviceKey = CursorUtil.getColumnIndexOrThrow(_cursor, "device_key");
      final int _cursorIndexOfMeshConfiguration = CursorUtil.getColumnIndexOrThrow(_cursor, "mesh_configuration");
      final int _cursorIndexOfCompositionData = CursorUtil.getColumnIndexOrThrow(_cursor, "composition_data");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      final int _cursorIndexOfOtherStates = CursorUtil.getColumnIndexOrThrow(_cursor, "other_states");
      final int _cursorIndexOfLocationID = CursorUtil.getColumnIndexOrThrow(_cursor, "locationID");
      final int _cursorIndexOfHubDeviceID = CursorUtil.getColumnIndexOrThrow(_cursor, "hubDeviceID");
      final int _cursorIndexOfTypeNumber_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "typeNumber");
      // The list is sized to the matched rows.
      final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Device _item;
        _item = new Device();
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final long _tmpTypeNumber;
        // The WHERE clause guarantees a listed type number.
        _tmpTypeNumber = _cursor.getLong(_cursorIndexOfTypeNumber);
        _item.setTypeNumber(_tmpTypeNumber);
        final String _tmpDeviceTypeID;
        if (_cursor.isNull(_cursorIndexOfDeviceTypeID)) {
          _tmpDeviceTypeID = null;
        } else {
          _tmpDeviceTypeID = _cursor.getString(_cursorIndexOfDeviceTypeID);
        }
        _item.setDeviceTypeID(_tmpDeviceTypeID);
        final String _tmpGroupID;
        if (_cursor.isNull(_cursorIndexOfGroupID)) {
          _tmpGroupID = null;
        } else {
          _tmpGroupID = _cursor.getString(_cursorIndexOfGroupID);
        }
        _item.setGroupID(_tmpGroupID);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final long _tmpPhysicID;
        _tmpPhysicID = _cursor.getLong(_cursorIndexOfPhysicID);
        _item.setPhysicID(_tmpPhysicID);
        final String _tmpMacAddress;
        if (_cursor.isNull(_cursorIndexOfMacAddress)) {
          _tmpMacAddress = null;
        } else {
          _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
        }
        _item.setMacAddress(_tmpMacAddress);
        final String _tmpIpAddress;
        if (_cursor.isNull(_cursorIndexOfIpAddress)) {
          _tmpIpAddress = null;
        } else {
          _tmpIpAddress = _cursor.getString(_cursorIndexOfIpAddress);
        }
        _item.setIpAddress(_tmpIpAddress);
        final String _tmpWifiSSID;
        if (_cursor.isNull(_cursorIndexOfWifiSSID)) {
          _tmpWifiSSID = null;
        } else {
          _tmpWifiSSID = _cursor.getString(_cursorIndexOfWifiSSID);
        }
        _item.setWifiSSID(_tmpWifiSSID);
        final boolean _tmpOnStatus;
        final int _tmp;
        // Any non-zero on_status maps to true.
        _tmp = _cursor.getInt(_cursorIndexOfOnStatus);
        _tmpOnStatus = _tmp != 0;
        _item.setOnStatus(_tmpOnStatus);
        final int _tmpLightMode;
        _tmpLightMode = _cursor.getInt(_cursorIndexOfLightMode);
        _item.setLightMode(_tmpLightMode);
        final int _tmpH;
        _tmpH = _cursor.getInt(_cursorIndexOfH);
        _item.setH(_tmpH);
        final int _tmpS;
        _tmpS = _cursor.getInt(_cursorIndexOfS);
        _item.setS(_tmpS);
        final int _tmpKTemp;
        _tmpKTemp = _cursor.getInt(_cursorIndexOfKTemp);
        _item.setKTemp(_tmpKTemp);
        final int _tmpBrightness;
        _tmpBrightness = _cursor.getInt(_cursorIndexOfBrightness);
        _item.setBrightness(_tmpBrightness);
        final String _tmpFirmwareID;
        if (_cursor.isNull(_cursorIndexOfFirmwareID)) {
          _tmpFirmwareID = null;
        } else {
          _tmpFirmwareID = _cursor.getString(_cursorIndexOfFirmwareID);
        }
        _item.setFirmwareID(_tmpFirmwareID);
        final int _tmpMajorVersion;
        _tmpMajorVersion = _cursor.getInt(_cursorIndexOfMajorVersion);
        _item.setMajorVersion(_tmpMajorVersion);
        final int _tmpMinorVersion;
        _tmpMinorVersion = _cursor.getInt(_cursorIndexOfMinorVersion);
        _item.setMinorVersion(_tmpMinorVersion);
        final int _tmpPatchVersion;
        _tmpPatchVersion = _cursor.getInt(_cursorIndexOfPatchVersion);
        _item.setPatchVersion(_tmpPatchVersion);
        final float _tmpTotalPowerConsumption;
        // The total is read as a float.
        _tmpTotalPowerConsumption = _cursor.getFloat(_cursorIndexOfTotalPowerConsumption);
        _item.setTotalPowerConsumption(_tmpTotalPowerConsumption);
        final long _tmpLastUpdatePowerConsumption;
        _tmpLastUpdatePowerConsumption = _cursor.getLong(_cursorIndexOfLastUpdatePowerConsumption);
        _item.setLastUpdatePowerConsumption(_tmpLastUpdatePowerConsumption);
        final int _tmpMeshAddress;
        _tmpMeshAddress = _cursor.getInt(_cursorIndexOfMeshAddress);
        _item.setMeshAddress(_tmpMeshAddress);
        final String _tmpDeviceKey;
        if (_cursor.isNull(_cursorIndexOfDeviceKey)) {
          _tmpDeviceKey = null;
        } else {
          _tmpDeviceKey = _cursor.getString(_cursorIndexOfDeviceKey);
        }
        _item.setDeviceKey(_tmpDeviceKey);
        final String _tmpMeshConfiguration;
        if (_cursor.isNull(_cursorIndexOfMeshConfiguration)) {
          _tmpMeshConfiguration = null;
        } else {
          _tmpMeshConfiguration = _cursor.getString(_cursorIndexOfMeshConfiguration);
        }
        _item.setMeshConfiguration(_tmpMeshConfiguration);
        final String _tmpCompositionData;
        if (_cursor.isNull(_cursorIndexOfCompositionData)) {
          _tmpCompositionData = null;
        } else {
          _tmpCompositionData = _cursor.getString(_cursorIndexOfCompositionData);
        }
        _item.setCompositionData(_tmpCompositionData);
        final String _tmpCreated;
        if (_cursor.isNull(_cursorIndexOfCreated)) {
          _tmpCreated = null;
        } else {
          _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
        }
        _item.setCreated(_tmpCreated);
        final String _tmpUpdated;
        if (_cursor.isNull(_cursorIndexOfUpdated)) {
          _tmpUpdated = null;
        } else {
          _tmpUpdated = _cursor.getString(_cursorIndexOfUpdated);
        }
        _item.setUpdated(_tmpUpdated);
        final String _tmpOtherStates;
        if (_cursor.isNull(_cursorIndexOfOtherStates)) {
          _tmpOtherStates = null;
        } else {
          _tmpOtherStates = _cursor.getString(_cursorIndexOfOtherStates);
        }
        _item.setOtherStates(_tmpOtherStates);
        final String _tmpLocationID;
        if (_cursor.isNull(_cursorIndexOfLocationID)) {
          _tmpLocationID = null;
        } else {
          _tmpLocationID = _cursor.getString(_cursorIndexOfLocationID);
        }
        _item.setLocationID(_tmpLocationID);
        final String _tmpHubDeviceID;
        if (_cursor.isNull(_cursorIndexOfHubDeviceID)) {
          _tmpHubDeviceID = null;
        } else {
          _tmpHubDeviceID = _cursor.getString(_cursorIndexOfHubDeviceID);
        }
        _item.setHubDeviceID(_tmpHubDeviceID);
        final long _tmpTypeNumber_1;
        // This repeats the first type assignment through an equal index.
        _tmpTypeNumber_1 = _cursor.getLong(_cursorIndexOfTypeNumber_1);
        _item.setTypeNumber(_tmpTypeNumber_1);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed, then the query is released.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns devices whose name equals the argument exactly, inside a transaction. Names are not
   * unique here, so several devices can come back.
   */
  @Override
  public List<Device> getDevicesByName(final String name) {
    // The test is = rather than LIKE, so only exact matches under the column's collation are
    // returned.
    final String _sql = "SELECT dv.*, dvt.type_number AS typeNumber FROM tblDevice AS dv LEFT JOIN tblDeviceType AS dvt ON dv.device_type_id = dvt.id WHERE dv.name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name binds NULL, and dv.name = NULL matches nothing, so the result is empty.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    // The guard runs before the transaction begins.
    this.__db.assertNotSuspendingTransaction();
    // This read is wrapped in its own transaction, like getByZoneId, getByStatus and getByMesh.
    this.__db.beginTransaction();
    try {
      // The cursor is opened inside the outer try, so endTransaction runs even if the query fails.
      final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        // This name and _cursorIndexOfTypeNumber_1 resolve to the same index.
        final int _cursorIndexOfTypeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "typeNumber");
        final int _cursorIndexOfDeviceTypeID = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type_id");
        final int _cursorIndexOfGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfPhysicID = CursorUtil.getColumnIndexOrThrow(_cursor, "physic_id");
        final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
        final int _cursorIndexOfIpAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ip_address");
        final int _cursorIndexOfWifiSSID = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_ssid");
        final int _cursorIndexOfOnStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "on_status");
        final int _cursorIndexOfLightMode = CursorUtil.getColumnIndexOrThrow(_cursor, "light_mode");
        final int _cursorIndexOfH = CursorUtil.getColumnIndexOrThrow(_cursor, "h");
        final int _cursorIndexOfS = CursorUtil.getColumnIndexOrThrow(_cursor, "s");
        final int _cursorIndexOfKTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "k_temp");
        final int _cursorIndexOfBrightness = CursorUtil.getColumnIndexOrThrow(_cursor, "brightness");
        final int _cursorIndexOfFirmwareID = CursorUtil.getColumnIndexOrThrow(_cursor, "firmware_id");
        final int _cursorIndexOfMajorVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "majorVersion");
        final int _cursorIndexOfMinorVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "minorVersion");
        final int _cursorIndexOfPatchVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "patchVersion");
        final int _cursorIndexOfTotalPowerConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "total_power_consumption");
        final int _cursorIndexOfLastUpdatePowerConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update_power_consumption");
        final int _cursorIndexOfMeshAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mesh_address");
        final int _cursorIndexOfDeviceKey = CursorUtil.getColumnIndexOrThrow(_cursor, "device_key");
        final int _cursorIndexOfMeshConfiguration = CursorUtil.getColumnIndexOrThrow(_cursor, "mesh_configuration");
        final int _cursorIndexOfCompositionData = CursorUtil.getColumnIndexOrThrow(_cursor, "composition_data");
        final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
        final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
        final int _cursorIndexOfOtherStates = CursorUtil.getColumnIndexOrThrow(_cursor, "other_states");
        final int _cursorIndexOfLocationID = CursorUtil.getColumnIndexOrThrow(_cursor, "locationID");
        final int _cursorIndexOfHubDeviceID = CursorUtil.getColumnIndexOrThrow(_cursor, "hubDeviceID");
        final int _cursorIndexOfTypeNumber_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "typeNumber");
        // The list is sized from the row count, and no match gives an empty list.
        final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final Device _item;
          _item = new Device();
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          _item.setId(_tmpId);
          // getLong reads a NULL type number as 0, since no type filter applies.
          _item.setTypeNumber(_cursor.getLong(_cursorIndexOfTypeNumber));
          final String _tmpDeviceTypeID;
          if (_cursor.isNull(_cursorIndexOfDeviceTypeID)) {
            _tmpDeviceTypeID = null;
          } else {
            _tmpDeviceTypeID = _cursor.getString(_cursorIndexOfDeviceTypeID);
          }
          _item.setDeviceTypeID(_tmpDeviceTypeID);
          final String _tmpGroupID;
          if (_cursor.isNull(_cursorIndexOfGroupID)) {
            _tmpGroupID = null;
          } else {
            _tmpGroupID = _cursor.getString(_cursorIndexOfGroupID);
          }
          _item.setGroupID(_tmpGroupID);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          _item.setName(_tmpName);
          _item.setPhysicID(_cursor.getLong(_cursorIndexOfPhysicID));
          final String _tmpMacAddress;
          if (_cursor.isNull(_cursorIndexOfMacAddress)) {
            _tmpMacAddress = null;
          } else {
            _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
          }
          _item.setMacAddress(_tmpMacAddress);
          final String _tmpIpAddress;
          if (_cursor.isNull(_cursorIndexOfIpAddress)) {
            _tmpIpAddress = null;
          } else {
            _tmpIpAddress = _cursor.getString(_cursorIndexOfIpAddress);
          }
          _item.setIpAddress(_tmpIpAddress);
          final String _tmpWifiSSID;
          if (_cursor.isNull(_cursorIndexOfWifiSSID)) {
            _tmpWifiSSID = null;
          } else {
            _tmpWifiSSID = _cursor.getString(_cursorIndexOfWifiSSID);
          }
          _item.setWifiSSID(_tmpWifiSSID);
          // A non-zero on_status maps to true.
          _item.setOnStatus(_cursor.getInt(_cursorIndexOfOnStatus)!=0);
          _item.setLightMode(_cursor.getInt(_cursorIndexOfLightMode));
          _item.setH(_cursor.getInt(_cursorIndexOfH));
          _item.setS(_cursor.getInt(_cursorIndexOfS));
          _item.setKTemp(_cursor.getInt(_cursorIndexOfKTemp));
          _item.setBrightness(_cursor.getInt(_cursorIndexOfBrightness));
          final String _tmpFirmwareID;
          if (_cursor.isNull(_cursorIndexOfFirmwareID)) {
            _tmpFirmwareID = null;
          } else {
            _tmpFirmwareID = _cursor.getString(_cursorIndexOfFirmwareID);
          }
          _item.setFirmwareID(_tmpFirmwareID);
          _item.setMajorVersion(_cursor.getInt(_cursorIndexOfMajorVersion));
          _item.setMinorVersion(_cursor.getInt(_cursorIndexOfMinorVersion));
          _item.setPatchVersion(_cursor.getInt(_cursorIndexOfPatchVersion));
          // The power total narrows to float.
          _item.setTotalPowerConsumption(_cursor.getFloat(_cursorIndexOfTotalPowerConsumption));
          _item.setLastUpdatePowerConsumption(_cursor.getLong(_cursorIndexOfLastUpdatePowerConsumption));
          _item.setMeshAddress(_cursor.getInt(_cursorIndexOfMeshAddress));
          final String _tmpDeviceKey;
          if (_cursor.isNull(_cursorIndexOfDeviceKey)) {
            _tmpDeviceKey = null;
          } else {
            _tmpDeviceKey = _cursor.getString(_cursorIndexOfDeviceKey);
          }
          _item.setDeviceKey(_tmpDeviceKey);
          final String _tmpMeshConfiguration;
          if (_cursor.isNull(_cursorIndexOfMeshConfiguration)) {
            _tmpMeshConfiguration = null;
          } else {
            _tmpMeshConfiguration = _cursor.getString(_cursorIndexOfMeshConfiguration);
          }
          _item.setMeshConfiguration(_tmpMeshConfiguration);
          final String _tmpCompositionData;
          if (_cursor.isNull(_cursorIndexOfCompositionData)) {
            _tmpCompositionData = null;
          } else {
            _tmpCompositionData = _cursor.getString(_cursorIndexOfCompositionData);
          }
          _item.setCompositionData(_tmpCompositionData);
          final String _tmpCreated;
          if (_cursor.isNull(_cursorIndexOfCreated)) {
            _tmpCreated = null;
          } else {
            _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
          }
          _item.setCreated(_tmpCreated);
          final String _tmpUpdated;
          if (_cursor.isNull(_cursorIndexOfUpdated)) {
            _tmpUpdated = null;
          } else {
            _tmpUpdated = _cursor.getString(_cursorIndexOfUpdated);
          }
          _item.setUpdated(_tmpUpdated);
          final String _tmpOtherStates;
          if (_cursor.isNull(_cursorIndexOfOtherStates)) {
            _tmpOtherStates = null;
          } else {
            _tmpOtherStates = _cursor.getString(_cursorIndexOfOtherStates);
          }
          _item.setOtherStates(_tmpOtherStates);
          final String _tmpLocationID;
          if (_cursor.isNull(_cursorIndexOfLocationID)) {
            _tmpLocationID = null;
          } else {
            _tmpLocationID = _cursor.getString(_cursorIndexOfLocationID);
          }
          _item.setLocationID(_tmpLocationID);
          final String _tmpHubDeviceID;
          if (_cursor.isNull(_cursorIndexOfHubDeviceID)) {
            _tmpHubDeviceID = null;
          } else {
            _tmpHubDeviceID = _cursor.getString(_cursorIndexOfHubDeviceID);
          }
          _item.setHubDeviceID(_tmpHubDeviceID);
          // This writes the same type value again.
          _item.setTypeNumber(_cursor.getLong(_cursorIndexOfTypeNumber_1));
          _result.add(_item);
        }
        // Success is marked only after all rows are mapped; no data changes either way.
        this.__db.setTransactionSuccessful();
        return _result;
      } finally {
        // The inner finally closes the cursor and releases the query before the transaction is
        // ended.
        _cursor.close();
        _statement.release();
      }
    } finally {
      // endTransaction balances the begin above on every exit path.
      this.__db.endTransaction();
    }
  }
}
