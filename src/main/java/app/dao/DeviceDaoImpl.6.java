package app.dao;

import static androidx.room.util.CursorUtil.getColumnIndexOrThrow;
import static androidx.room.util.DBUtil.query;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.torronex.bean.Device;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads Device rows for DeviceDao through the RoomDatabase held here. Every method acquires a
 * pooled statement, reads the whole result into a new list and closes the cursor before returning,
 * so no cursor ever reaches the caller.
 */
public final class DeviceDaoImpl implements DeviceDao {
  private final RoomDatabase database;

  /** Devices of the given group whose type number is one of a fixed set; the type number comes from the joined device type. */
  @Override
  public List<Device> getByOwner(final String groupId) {
    // The WHERE test on dvt.type_number drops rows that found no device type, because NULL never
    // equals a listed number. The LEFT JOIN therefore acts like an inner join here. The result has
    // two columns named typeNumber: the one from dv.* and the joined alias.
    final String _sql = "SELECT dv.*, dvt.type_number AS typeNumber FROM tblDevice AS dv LEFT JOIN tblDeviceType AS dvt ON dv.device_type_id = dvt.id WHERE dv.group_id = ? AND (dvt.type_number = 40 OR dvt.type_number = 39 OR dvt.type_number = 10023 OR dvt.type_number = 11000 OR dvt.type_number = 11003)";
    // The second argument is the number of ? placeholders in _sql. It must stay 1 while the query
    // has one parameter.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Bind indexes are 1-based, as in SQLite.
    int _argIndex = 1;
    // A null groupId is bound as NULL, and "group_id = NULL" is never true. A null groupId
    // therefore returns an empty list, not an error.
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    // Room throws here if this blocking read runs inside a suspending transaction. The check runs
    // before the query so that no cursor is opened in that case.
    database.assertNotSuspendingTransaction();
    // false means the returned cursor is not copied first. null means the query cannot be
    // cancelled.
    final Cursor _cursor = query(database, _statement, false, null);
    try {
      // Each lookup throws if the column is missing from the result. Renaming a column in
      // tblDevice or in the select list fails here, before any row is read.
      final int _cursorIndexOfId = getColumnIndexOrThrow(_cursor, "id");
      // Both typeNumber columns share this name, so this lookup and the one further down give the
      // same index. Which of the two columns that index points to is decided by the cursor's name
      // lookup.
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
      // This resolves the same name as _cursorIndexOfTypeNumber above, so it gives the same index.
      final int _cursorIndexOfTypeNumber_1 = getColumnIndexOrThrow(_cursor, "typeNumber");
      // getCount() needs the full result size, so the list is sized exactly and never grows while
      // rows are added.
      final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Device _item;
        _item = new Device();
        final String _tmpId;
        // Text columns keep SQL NULL as Java null. The primitive columns below have no such check
        // and read NULL as 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final long _tmpTypeNumber;
        // getLong gives 0 for a NULL column, so a missing type number shows up as 0, not as an
        // error.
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
        _tmp = _cursor.getInt(_cursorIndexOfOnStatus);
        // Any non-zero stored value counts as on, so 1 and 2 both give true and only 0 gives
        // false.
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
        // The total is read as a 32-bit float, so stored values beyond float precision are
        // rounded.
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
        // This reads the same column index as the earlier typeNumber read, so the second
        // setTypeNumber writes the value already set.
        _tmpTypeNumber_1 = _cursor.getLong(_cursorIndexOfTypeNumber_1);
        _item.setTypeNumber(_tmpTypeNumber_1);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even when a column lookup or a read
      // throws. Without this, a failed read would leak the cursor and keep the statement out of
      // the pool.
      _cursor.close();
      _statement.release();
    }
  }

  /** Parent devices mapped to the given device in the sub-mesh mapping table. */
  @Override
  public List<Device> getByLabel(final String deviceId) {
    // The mapping row filter sits in the ON clause of an INNER JOIN, so only devices that are the
    // parent_id of a mapping for deviceId are returned. A parent linked by several mapping rows
    // for the same device appears once per row.
    final String _sql = "SELECT dv.* FROM tblDevice AS dv INNER JOIN tblSubMeshMapping AS sm ON sm.parent_id = dv.id AND sm.device_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null deviceId is bound as NULL and matches no mapping row, so the result is empty.
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    // Blocking reads must not run inside a suspending transaction. Room throws here in that case,
    // before any cursor is opened.
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = getColumnIndexOrThrow(_cursor, "id");
      // Here typeNumber comes only from tblDevice's own column, because nothing from tblDeviceType
      // is selected.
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
      // Sized from the full result count, so adding rows never resizes the list.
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
        // A NULL typeNumber reads as 0.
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
        _tmp = _cursor.getInt(_cursorIndexOfOnStatus);
        // Any non-zero stored value gives true.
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
      // Runs on every exit path, so the cursor is closed and the pooled statement returned even if
      // a read throws.
      _cursor.close();
      _statement.release();
    }
  }

  /** All devices whose type number is one of a fixed set. */
  @Override
  public List<Device> getAllConnected() {
    // The filter checks dvt.type_number, but the Device gets its typeNumber from tblDevice's own
    // column in dv.*. The two can differ, and only the joined one decides membership. Devices with
    // no matching tblDeviceType row are excluded, because NULL equals none of the listed numbers.
    final String _sql = "SELECT dv.* FROM tblDevice AS dv LEFT JOIN tblDeviceType AS dvt ON dv.device_type_id = dvt.id WHERE dvt.type_number = 8 OR dvt.type_number = 2 OR dvt.type_number = 30003 OR dvt.type_number = 50 OR dvt.type_number = 10 OR dvt.type_number = 51 OR dvt.type_number = 9 OR dvt.type_number = 52 OR dvt.type_number = 11 OR dvt.type_number = 10023";
    // The 0 matches the query, which has no ? placeholders, so nothing is bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room throws if this blocking read runs inside a suspending transaction.
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = query(database, _statement, false, null);
    try {
      // Throws if tblDevice no longer has a column under one of these names.
      final int _cursorIndexOfId = getColumnIndexOrThrow(_cursor, "id");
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
      // Sized from the full result count. An empty result gives an empty list, never null.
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
        // This is tblDevice's own typeNumber, not the dvt.type_number the query filters on. NULL
        // reads as 0.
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
        _tmp = _cursor.getInt(_cursorIndexOfOnStatus);
        // Any non-zero stored value gives true.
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
      // Closing in finally keeps an exception during mapping from leaking the cursor or the pooled
      // statement.
      _cursor.close();
      _statement.release();
    }
  }
}
