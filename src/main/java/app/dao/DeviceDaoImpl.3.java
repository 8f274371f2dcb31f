package app.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.torronex.bean.Device;

import java.util.ArrayList;
import java.util.List;

// Room-backed implementation of the device queries.
public final class DeviceDaoImpl implements DeviceDao {
  /**
   * Every method here runs synchronously on the calling thread against this database. Room rejects
   * such calls on the main thread unless the database was built to allow them.
   */
  private final RoomDatabase __db;


  private final EntityDeletionOrUpdateAdapter<Device> __deleteAdapterOfDevice;

  /**
   * Used by updateAll. It writes each Device to the row with the same primary key.
   */
  private final EntityDeletionOrUpdateAdapter<Device> __updateAdapterOfDevice;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  /**
   * Returns the devices in one group whose joined type has one of four type numbers. The parameter
   * named groupID is matched against dv.group_id, so it is a group filter, not a type filter.
   */
  @Override
  public List<Device> getByType(final String groupID) {
    // Only type numbers 48, 46, 45 and 43 qualify. The join is a LEFT JOIN, but the WHERE clause
    // tests dvt.type_number, so a device with no matching tblDeviceType row is dropped rather than
    // kept with a NULL type.
    final String _sql = "SELECT dv.*, dvt.type_number AS typeNumber FROM tblDevice AS dv LEFT JOIN tblDeviceType AS dvt ON dv.device_type_id = dvt.id WHERE (dvt.type_number = 48 OR dvt.type_number = 46 OR dvt.type_number = 45 OR dvt.type_number = 43) AND dv.group_id = ?";
    // The second argument is the number of ? placeholders in _sql. It must change whenever a
    // placeholder is added or removed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Bind indexes are 1-based and match the single ? in the query.
    int _argIndex = 1;
    // A null groupID is bound as SQL NULL. "group_id = NULL" is never true in SQLite, so null
    // yields an empty list rather than the devices that have no group.
    if (groupID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupID);
    }
    // Throws if a suspending transaction is open on this database, because this method blocks the
    // calling thread. It has to run before the query is issued.
    __db.assertNotSuspendingTransaction();
    // false tells Room not to copy the cursor into memory, and null means the query cannot be
    // cancelled. The cursor stays live until the finally block closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws if the result set lacks that column. Renaming a column in tblDevice, or
      // the typeNumber alias, therefore fails here when the query runs.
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
      final int _cursorIndexOfTypeNumber_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "typeNumber");
      // getCount() steps through the whole result to size the list. An empty result gives an empty
      // list, never null.
      final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
      // The cursor starts before the first row, so the loop visits every row once and none for an
      // empty result.
      while (_cursor.moveToNext()) {
        final Device _item;
        _item = new Device();
        final String _tmpId;
        // String columns keep NULL as null on the Device, not as an empty string.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final long _tmpTypeNumber;
        // typeNumber is the name the query gives dvt.type_number. Cursor.getLong returns 0 for
        // NULL, but the WHERE clause already requires a matching type, so every row here carries
        // one of the four numbers.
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
        // Primitive columns are read without a NULL check, so a stored NULL reaches the Device as
        // 0. This covers physic_id, light_mode, h, s, k_temp, brightness, the version numbers, the
        // power fields and mesh_address.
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
        // Any non-zero stored value counts as on. NULL reads as 0 and so as off.
        final int _tmp;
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
        // getFloat narrows the stored value to float precision.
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
        _tmpTypeNumber_1 = _cursor.getLong(_cursorIndexOfTypeNumber_1);
        _item.setTypeNumber(_tmpTypeNumber_1);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Updates every given device inside one transaction. Either all updates are committed or, if any
   * of them throws, none are.
   */
  @Override
  public void updateAll(final List<? extends Device> devices) {
    // Same blocking-call check as the reads. It runs before beginTransaction, so a failure here
    // leaves no transaction open.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each Device is matched to its row by primary key. A device with no stored row changes
      // nothing and raises no error. An empty list commits a transaction that changes nothing.
      __updateAdapterOfDevice.handleMultiple(devices);
      // Must stay the last step in the try block. endTransaction rolls everything back unless this
      // has run.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the devices of one group that have type_number 10028 and a sub-mesh mapping row with a
   * non-empty parent_id.
   */
  @Override
  public List<Device> getByMeshId(final String groupID) {
    // NULLIF turns an empty parent_id into NULL, so the last test drops three kinds of device
    // alike: those with no mapping row, a NULL parent, or an empty-string parent. A device with
    // several qualifying mapping rows appears once per row, so the list can hold the same device
    // more than once.
    final String _sql = "SELECT dv.*, dvt.type_number AS typeNumber FROM tblDevice AS dv LEFT JOIN tblDeviceType AS dvt ON dv.device_type_id = dvt.id LEFT JOIN tblSubMeshMapping AS sm ON dv.id = sm.device_id WHERE dv.group_id = ? AND dvt.type_number = 10028 AND NULLIF(sm.parent_id, '') IS NOT NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As in getByType, a null groupID matches no rows.
    if (groupID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Same column mapping as getByType. A change to the Device columns has to be made in all
      // three read methods.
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
      final int _cursorIndexOfTypeNumber_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "typeNumber");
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
        // The WHERE clause fixes type_number at 10028, so this is never the 0 that a NULL would
        // give.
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
        final long _tmpTypeNumber_1;
        _tmpTypeNumber_1 = _cursor.getLong(_cursorIndexOfTypeNumber_1);
        _item.setTypeNumber(_tmpTypeNumber_1);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns matching devices from every group, since there is no group filter. There is also no
   * ORDER BY, so rows come in whatever order SQLite produces.
   */
  @Override
  public List<Device> getAllSorted() {
    // The parentheses keep the parent_id test on types 10001, 10004 and 10005 only. Unlike
    // getByMeshId, an empty-string parent_id passes that test here. Types 48, 45, 46, 10025, 10026
    // and 10027 are returned whether or not they have a mapping row. "==" is SQLite's synonym for
    // "=". The mapping join applies to every row, so any device with several mapping rows is
    // returned once per row.
    final String _sql = "SELECT dv.*, dvt.type_number AS typeNumber FROM tblDevice AS dv LEFT JOIN tblDeviceType AS dvt ON dv.device_type_id = dvt.id LEFT JOIN tblSubMeshMapping AS sm ON dv.id = sm.device_id WHERE ((dvt.type_number = 10001 OR dvt.type_number = 10004 OR dvt.type_number = 10005) AND sm.parent_id IS NOT NULL) OR dvt.type_number == 48 OR dvt.type_number == 45 OR dvt.type_number == 46 OR dvt.type_number == 10025 OR dvt.type_number == 10026 OR dvt.type_number == 10027";
    // The query has no placeholders, so nothing is bound and the argument count is 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Same column mapping as the other two reads.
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
      final int _cursorIndexOfTypeNumber_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "typeNumber");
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
        // Every branch of the WHERE clause names a type_number, so rows without a type never reach
        // this point. This read therefore never returns the 0 that a NULL would give.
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
        final long _tmpTypeNumber_1;
        _tmpTypeNumber_1 = _cursor.getLong(_cursorIndexOfTypeNumber_1);
        _item.setTypeNumber(_tmpTypeNumber_1);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Same cleanup order as in getByType. It runs whether the loop finishes or throws.
      _cursor.close();
      _statement.release();
    }
  }

}
