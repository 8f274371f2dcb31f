package app.dao;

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
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Device> __insertionAdapterOfDevice;

  private final EntityDeletionOrUpdateAdapter<Device> __deletionAdapterOfDevice;

  private final EntityDeletionOrUpdateAdapter<Device> __updateAdapterOfDevice;

  private final SharedSQLiteStatement __preparedStmtOfUpdateOnStatus;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfUpdateState;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByGroup;

  public DeviceDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE: if the new row clashes with an existing one on a unique constraint, the
    // old row is removed and this one is written in full, so no column keeps its old value.
    this.__insertionAdapterOfDevice = new EntityInsertionAdapter<Device>(__db) {
      @Override
      public String createQuery() {
        // The column list and the 30 placeholders are matched by position, so adding or reordering
        // a column means changing both this string and every index in bind below.
        return "INSERT OR REPLACE INTO `tblDevice` (`id`,`typeNumber`,`device_type_id`,`group_id`,`name`,`physic_id`,`macAddress`,`ip_address`,`wifi_ssid`,`on_status`,`light_mode`,`h`,`s`,`k_temp`,`brightness`,`firmware_id`,`majorVersion`,`minorVersion`,`patchVersion`,`total_power_consumption`,`last_update_power_consumption`,`mesh_address`,`device_key`,`mesh_configuration`,`composition_data`,`created`,`updated`,`other_states`,`locationID`,`hubDeviceID`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Device value) {
        // Nullable object fields go in as SQL NULL rather than an empty string, so later reads can
        // tell "absent" from "empty".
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
        // The boolean is stored as 1 or 0; readers treat any nonzero value as on.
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
        // Written as a double but read back with getFloat, so only float precision survives a save
        // and reload.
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
      }
    };
    // Deletes by id alone; if the Device's id is null, the bound NULL never equals anything, so
    // nothing is deleted.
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
    // UPDATE OR ABORT: a constraint clash throws and leaves the table unchanged instead of
    // replacing another row.
    this.__updateAdapterOfDevice = new EntityDeletionOrUpdateAdapter<Device>(__db) {
      @Override
      public String createQuery() {
        // 31 placeholders: the first 30 set the columns in insert order, and the 31st picks the
        // row in WHERE.
        return "UPDATE OR ABORT `tblDevice` SET `id` = ?,`typeNumber` = ?,`device_type_id` = ?,`group_id` = ?,`name` = ?,`physic_id` = ?,`macAddress` = ?,`ip_address` = ?,`wifi_ssid` = ?,`on_status` = ?,`light_mode` = ?,`h` = ?,`s` = ?,`k_temp` = ?,`brightness` = ?,`firmware_id` = ?,`majorVersion` = ?,`minorVersion` = ?,`patchVersion` = ?,`total_power_consumption` = ?,`last_update_power_consumption` = ?,`mesh_address` = ?,`device_key` = ?,`mesh_configuration` = ?,`composition_data` = ?,`created` = ?,`updated` = ?,`other_states` = ?,`locationID` = ?,`hubDeviceID` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Device value) {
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
        // Both the new id (1) and the WHERE id (31) come from the same getId, so this update can
        // never change a row's id. To re-key a row, delete and insert it.
        if (value.getId() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getId());
        }
      }
    };
    // Flips only on_status for one id and leaves the rest of the row as it is.
    this.__preparedStmtOfUpdateOnStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE tblDevice SET on_status = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tblDevice";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Parameter order is on_status, light_mode, h, s, brightness, k_temp, other_states, id.
        // Note that brightness (5) comes before k_temp (6), unlike the table's column order, so
        // bind by this list.
        final String _query = "UPDATE tblDevice SET on_status = ?, light_mode = ?, h = ?, s = ? ,brightness = ?, k_temp = ?, other_states = ? WHERE id = ?";
        return _query;
      }
    };
    // A null group binds NULL, and "group_id = NULL" is never true, so devices with no group are
    // never removed here.
    this.__preparedStmtOfDeleteByGroup = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tblDevice WHERE group_id =?";
        return _query;
      }
    };
  }

  /**
   * Returns a shared immutable empty list; adding to it throws.
   */
  public static List<Class<?>> emptyClassList() {
    return Collections.<Class<?>>emptyList();
  }

  /**
   * A null id binds NULL, which matches no row, so the result is an empty list, not an error. More
   * than one element is possible only if id is not unique in tblDevice.
   */
  @Override
  public List<Device> getById(final String id) {
    // LEFT JOINs keep a device even with no matching type or firmware row; the joined columns are
    // then NULL. dv.* already holds typeNumber, majorVersion, minorVersion and patchVersion, so
    // the aliases add same-named columns to the result.
    final String _sql = "SELECT dv.*, dvt.type_number AS typeNumber, fv.major_version AS majorVersion, fv.minor_version AS minorVersion, fv.patch_version AS patchVersion FROM tblDevice AS dv LEFT JOIN tblDeviceType AS dvt ON dv.device_type_id = dvt.id LEFT JOIN tblFirmwareVersion AS fv ON dv.firmware_id = fv.id WHERE dv.id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Guards against running this blocking read inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first, and null means there is no
    // cancellation signal, so the query runs to the end.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws if the name is missing from the result. Dropping or renaming a column
      // in tblDevice, or in the SELECT, fails here at read time rather than at compile time.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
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
      // These look up the same names as the earlier lookups, so they get the same indexes. Which
      // of the two same-named columns a name resolves to is decided by the cursor's name lookup,
      // not by this code.
      final int _cursorIndexOfTypeNumber1 = CursorUtil.getColumnIndexOrThrow(_cursor, "typeNumber");
      final int _cursorIndexOfMajorVersion1 = CursorUtil.getColumnIndexOrThrow(_cursor, "majorVersion");
      final int _cursorIndexOfMinorVersion1 = CursorUtil.getColumnIndexOrThrow(_cursor, "minorVersion");
      final int _cursorIndexOfPatchVersion1 = CursorUtil.getColumnIndexOrThrow(_cursor, "patchVersion");
      // Sized from the row count so the list never grows while filling.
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
        // getLong and getInt return 0 for a NULL cell, so numeric fields of a device with no
        // matching joined row read as 0, with no null marker.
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
        // Any nonzero stored value maps to true; only 0, or a NULL read as 0, gives false.
        _tmp = _cursor.getInt(_cursorIndexOfOnStatus);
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
        _item.setMajorVersion(_cursor.getInt(_cursorIndexOfMajorVersion));
        _item.setMinorVersion(_cursor.getInt(_cursorIndexOfMinorVersion));
        _item.setPatchVersion(_cursor.getInt(_cursorIndexOfPatchVersion));
        // Narrowed to float on read, so a value saved from a double may not compare equal after
        // reload.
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
        // Overwrites the values set above. The later setter wins, so moving these lines changes
        // nothing only while both indexes stay equal.
        _item.setTypeNumber(_cursor.getLong(_cursorIndexOfTypeNumber1));
        _item.setMajorVersion(_cursor.getInt(_cursorIndexOfMajorVersion1));
        _item.setMinorVersion(_cursor.getInt(_cursorIndexOfMinorVersion1));
        _item.setPatchVersion(_cursor.getInt(_cursorIndexOfPatchVersion1));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Device> getBySubMeshParentId(final String parentId) {
    // The parent condition sits in the INNER JOIN's ON clause, so only devices mapped under that
    // parent come back. A device mapped twice under the same parent appears twice. No firmware
    // join here, so the version fields come only from tblDevice's own columns.
    final String _sql = "SELECT dv.*, dvt.type_number AS typeNumber FROM tblDevice AS dv LEFT JOIN tblDeviceType AS dvt ON dv.device_type_id = dvt.id INNER JOIN tblSubMeshMapping AS sm ON dv.id = sm.device_id AND sm.parent_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null parentId binds NULL and matches no mapping, so the list is empty.
    if (parentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentId);
    }
    // Same blocking-read guard as in getById.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Throws if tblDevice, or the SELECT list, lacks any of these names.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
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
      // Same name as the earlier typeNumber lookup, so the same index. The second setTypeNumber
      // below writes the value already set.
      final int _cursorIndexOfTypeNumber1 = CursorUtil.getColumnIndexOrThrow(_cursor, "typeNumber");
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
        // A device with no matching type row reads typeNumber as 0, because getLong turns NULL
        // into 0.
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
        _item.setMajorVersion(_cursor.getInt(_cursorIndexOfMajorVersion));
        _item.setMinorVersion(_cursor.getInt(_cursorIndexOfMinorVersion));
        _item.setPatchVersion(_cursor.getInt(_cursorIndexOfPatchVersion));
        // Read with getFloat, so only float precision of the stored double comes back.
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
        _item.setTypeNumber(_cursor.getLong(_cursorIndexOfTypeNumber1));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

}
