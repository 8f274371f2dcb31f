package app.dao;

import android.database.Cursor;

import com.torronex.bean.Device;

import dbutil.ColumnIndexHelper;
import dbutil.CursorHelper;
import sqlquery.QueryStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads Device rows from tblDevice joined with type, mapping, firmware and group tables. Every
 * method opens its own cursor and statement and frees both before returning. The only field is the
 * database handle.
 */
public final class DeviceDaoImpl implements DeviceDao {
  private final androidx.room.RoomDatabase __db;


  @Override
  public List<Device> getByTypeName(final String groupId) {
    // Rows are kept only for type numbers 48, 36 and 43, or for type 10000 when the device has a
    // submesh mapping whose parent_id is neither NULL nor ''. NULLIF turns '' into NULL so that
    // both count as having no parent. A device with no tblDeviceType match has a NULL type_number,
    // fails every comparison and is dropped. A device with several mapping rows can appear once
    // per mapping row.
    final String _sql = "SELECT dv.*, dvt.type_number AS typeNumber FROM tblDevice AS dv LEFT JOIN tblDeviceType AS dvt ON dv.device_type_id = dvt.id LEFT JOIN tblSubMeshMapping AS sm ON dv.id = sm.device_id WHERE dv.group_id = ? AND (dvt.type_number = 48 OR dvt.type_number = 36 OR dvt.type_number = 43 OR (dvt.type_number = 10000 AND NULLIF(sm.parent_id, '') IS NOT NULL))";
    // The second argument must equal the number of '?' placeholders in _sql, one here. Adding a
    // placeholder means raising it and binding the new index.
    final QueryStatement _statement = QueryStatement.acquire(_sql,1);
    // Statement arguments are 1-based, so the single group id goes to index 1.
    int _argIndex = 1;
    // A null groupId binds NULL, and `group_id = NULL` is never true in SQL, so a null argument
    // returns an empty list rather than the devices without a group.
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex,groupId);
    }
    __db.d();
    final Cursor _cursor = CursorHelper.query(__db,_statement,false, null);
    try {
      // Every column index is resolved once, before the loop, and reused for each row. Columns are
      // looked up by name, so the SELECT list must keep these exact names or aliases.
      final int idIndex = ColumnIndexHelper.getColumnIndexOrThrow(_cursor,"id");
      final int typeNumberIndex = ColumnIndexHelper.getColumnIndexOrThrow(_cursor,"typeNumber");
      final int deviceTypeIdIndex = ColumnIndexHelper.getColumnIndexOrThrow(_cursor,"device_type_id");
      final int groupIdIndex = ColumnIndexHelper.getColumnIndexOrThrow(_cursor,"group_id");
      final int nameIndex = ColumnIndexHelper.getColumnIndexOrThrow(_cursor,"name");
      final int physicIdIndex = ColumnIndexHelper.getColumnIndexOrThrow(_cursor,"physic_id");
      final int macAddressIndex = ColumnIndexHelper.getColumnIndexOrThrow(_cursor,"macAddress");
      final int ipAddressIndex = ColumnIndexHelper.getColumnIndexOrThrow(_cursor,"ip_address");
      final int wifiSsidIndex = ColumnIndexHelper.getColumnIndexOrThrow(_cursor,"wifi_ssid");
      final int onStatusIndex = ColumnIndexHelper.getColumnIndexOrThrow(_cursor,"on_status");
      final int lightModeIndex = ColumnIndexHelper.getColumnIndexOrThrow(_cursor,"light_mode");
      final int hIndex = ColumnIndexHelper.getColumnIndexOrThrow(_cursor,"h");
      final int sIndex = ColumnIndexHelper.getColumnIndexOrThrow(_cursor,"s");
      final int kTempIndex = ColumnIndexHelper.getColumnIndexOrThrow(_cursor,"k_temp");
      final int brightnessIndex = ColumnIndexHelper.getColumnIndexOrThrow(_cursor,"brightness");
      final int firmwareIdIndex = ColumnIndexHelper.getColumnIndexOrThrow(_cursor,"firmware_id");
      final int majorVersionIndex = ColumnIndexHelper.getColumnIndexOrThrow(_cursor,"majorVersion");
      final int minorVersionIndex = ColumnIndexHelper.getColumnIndexOrThrow(_cursor,"minorVersion");
      final int patchVersionIndex = ColumnIndexHelper.getColumnIndexOrThrow(_cursor,"patchVersion");
      final int totalPowerConsumptionIndex = ColumnIndexHelper.getColumnIndexOrThrow(_cursor,"total_power_consumption");
      final int lastUpdatePowerConsumptionIndex = ColumnIndexHelper.getColumnIndexOrThrow(_cursor,"last_update_power_consumption");
      final int meshAddressIndex = ColumnIndexHelper.getColumnIndexOrThrow(_cursor,"mesh_address");
      final int deviceKeyIndex = ColumnIndexHelper.getColumnIndexOrThrow(_cursor,"device_key");
      final int meshConfigurationIndex = ColumnIndexHelper.getColumnIndexOrThrow(_cursor,"mesh_configuration");
      final int compositionDataIndex = ColumnIndexHelper.getColumnIndexOrThrow(_cursor,"composition_data");
      final int createdIndex = ColumnIndexHelper.getColumnIndexOrThrow(_cursor,"created");
      final int updatedIndex = ColumnIndexHelper.getColumnIndexOrThrow(_cursor,"updated");
      final int otherStatesIndex = ColumnIndexHelper.getColumnIndexOrThrow(_cursor,"other_states");
      final int locationIdIndex = ColumnIndexHelper.getColumnIndexOrThrow(_cursor,"locationID");
      final int hubDeviceIdIndex = ColumnIndexHelper.getColumnIndexOrThrow(_cursor,"hubDeviceID");
      // the aliased column from the query is read again after the entity columns
      final int _cursorIndexOfTypeNumber = ColumnIndexHelper.getColumnIndexOrThrow(_cursor, "typeNumber");
      // The list is sized from the row count up front. With no matching rows the loop never runs
      // and an empty list, not null, is returned.
      final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
      // Each pass builds a fresh Device, so items in the list share no state. Their order is
      // whatever order SQLite returns, since no ORDER BY is given.
      while(_cursor.moveToNext()) {
        final Device _item;
        _item = new Device();
        final String _tmpId;
        // String columns check isNull first, so a SQL NULL becomes a Java null rather than a
        // string.
        if (_cursor.isNull(idIndex)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(idIndex);
        }
        _item.setId(_tmpId);
        // Numeric columns are read with primitive getters and no isNull check, unlike the string
        // columns. A NULL here cannot come back as null, so Device gets a number either way.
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
        // on_status is stored as an integer. Any non-zero value maps to true, so 1, 2 and -1 all
        // read as on.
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
        // total_power_consumption is read as a float, so larger stored values lose precision
        // beyond about seven significant digits.
        _item.setTotalPowerConsumption(_cursor.getFloat(totalPowerConsumptionIndex));
        // last_update_power_consumption is read as a long, unlike the int version fields around
        // it.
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
        // typeNumber was already set from the same column name near the top of the row. This later
        // assignment is the one that stays on the item.
        _tmpTypeNumber = _cursor.getLong(_cursorIndexOfTypeNumber);
        _item.setTypeNumber(_tmpTypeNumber);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Device> getAllUnassigned() {
    // There is no WHERE clause, so every device row is returned. The LEFT JOINs keep devices that
    // have no type, firmware or mapping row. A device with several tblSubMeshMapping rows comes
    // back once per mapping row.
    final String _sql = "SELECT dv.*, dvt.type_number AS typeNumber, sm.parent_id AS hubDeviceID FROM tblDevice AS dv LEFT JOIN tblDeviceType AS dvt ON dv.device_type_id = dvt.id LEFT JOIN tblFirmwareVersion AS fv ON dv.firmware_id = fv.id LEFT JOIN tblSubMeshMapping AS sm ON dv.id = sm.device_id";
    // This query has no placeholders, so the statement is acquired with 0 arguments and nothing is
    // bound.
    final QueryStatement _statement = QueryStatement.acquire(_sql,0);
    __db.d();
    final Cursor _cursor = CursorHelper.query(__db,_statement,false, null);
    try {
      // The same name lookups as in getByTypeName run before the loop. Renaming any alias in _sql
      // has to be matched here.
      final int idIndex = ColumnIndexHelper.getColumnIndexOrThrow(_cursor,"id");
      final int typeNumberIndex = ColumnIndexHelper.getColumnIndexOrThrow(_cursor,"typeNumber");
      final int deviceTypeIdIndex = ColumnIndexHelper.getColumnIndexOrThrow(_cursor,"device_type_id");
      final int groupIdIndex = ColumnIndexHelper.getColumnIndexOrThrow(_cursor,"group_id");
      final int nameIndex = ColumnIndexHelper.getColumnIndexOrThrow(_cursor,"name");
      final int physicIdIndex = ColumnIndexHelper.getColumnIndexOrThrow(_cursor,"physic_id");
      final int macAddressIndex = ColumnIndexHelper.getColumnIndexOrThrow(_cursor,"macAddress");
      final int ipAddressIndex = ColumnIndexHelper.getColumnIndexOrThrow(_cursor,"ip_address");
      final int wifiSsidIndex = ColumnIndexHelper.getColumnIndexOrThrow(_cursor,"wifi_ssid");
      final int onStatusIndex = ColumnIndexHelper.getColumnIndexOrThrow(_cursor,"on_status");
      final int lightModeIndex = ColumnIndexHelper.getColumnIndexOrThrow(_cursor,"light_mode");
      final int hIndex = ColumnIndexHelper.getColumnIndexOrThrow(_cursor,"h");
      final int sIndex = ColumnIndexHelper.getColumnIndexOrThrow(_cursor,"s");
      final int kTempIndex = ColumnIndexHelper.getColumnIndexOrThrow(_cursor,"k_temp");
      final int brightnessIndex = ColumnIndexHelper.getColumnIndexOrThrow(_cursor,"brightness");
      final int firmwareIdIndex = ColumnIndexHelper.getColumnIndexOrThrow(_cursor,"firmware_id");
      final int majorVersionIndex = ColumnIndexHelper.getColumnIndexOrThrow(_cursor,"majorVersion");
      final int minorVersionIndex = ColumnIndexHelper.getColumnIndexOrThrow(_cursor,"minorVersion");
      final int patchVersionIndex = ColumnIndexHelper.getColumnIndexOrThrow(_cursor,"patchVersion");
      final int totalPowerConsumptionIndex = ColumnIndexHelper.getColumnIndexOrThrow(_cursor,"total_power_consumption");
      final int lastUpdatePowerConsumptionIndex = ColumnIndexHelper.getColumnIndexOrThrow(_cursor,"last_update_power_consumption");
      final int meshAddressIndex = ColumnIndexHelper.getColumnIndexOrThrow(_cursor,"mesh_address");
      final int deviceKeyIndex = ColumnIndexHelper.getColumnIndexOrThrow(_cursor,"device_key");
      final int meshConfigurationIndex = ColumnIndexHelper.getColumnIndexOrThrow(_cursor,"mesh_configuration");
      final int compositionDataIndex = ColumnIndexHelper.getColumnIndexOrThrow(_cursor,"composition_data");
      final int createdIndex = ColumnIndexHelper.getColumnIndexOrThrow(_cursor,"created");
      final int updatedIndex = ColumnIndexHelper.getColumnIndexOrThrow(_cursor,"updated");
      final int otherStatesIndex = ColumnIndexHelper.getColumnIndexOrThrow(_cursor,"other_states");
      final int locationIdIndex = ColumnIndexHelper.getColumnIndexOrThrow(_cursor,"locationID");
      final int hubDeviceIdIndex = ColumnIndexHelper.getColumnIndexOrThrow(_cursor,"hubDeviceID");
      // the aliased columns from the query are read again after the entity columns
      final int _cursorIndexOfTypeNumber = ColumnIndexHelper.getColumnIndexOrThrow(_cursor, "typeNumber");
      final int _cursorIndexOfHubDeviceID = ColumnIndexHelper.getColumnIndexOrThrow(_cursor, "hubDeviceID");
      // An empty table yields an empty list, never null.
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
        // As in the other queries, typeNumber is written twice from the same name, and this write
        // is the final one.
        _tmpTypeNumber = _cursor.getLong(_cursorIndexOfTypeNumber);
        _item.setTypeNumber(_tmpTypeNumber);
        final String _tmpHubDeviceID_1;
        if (_cursor.isNull(_cursorIndexOfHubDeviceID)) {
          _tmpHubDeviceID_1 = null;
        } else {
          _tmpHubDeviceID_1 = _cursor.getString(_cursorIndexOfHubDeviceID);
        }
        // This call runs after the one above with a lookup by the same column name. The returned
        // Device therefore carries this value for hubDeviceID.
        _item.setHubDeviceID(_tmpHubDeviceID_1);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Device> getAllHidden() {
    // The condition `mesh_address > 0` drops rows whose address is 0, negative or NULL. The LEFT
    // JOIN keeps a device whose group_id matches no group, and its locationID is then NULL.
    final String _sql = "SELECT dv.*, gr.location_id AS locationID FROM tblDevice AS dv LEFT JOIN tblGroup AS gr ON dv.group_id = gr.id WHERE dv.mesh_address > 0";
    final QueryStatement _statement = QueryStatement.acquire(_sql,0);
    __db.d();
    final Cursor _cursor = CursorHelper.query(__db,_statement,false, null);
    try {
      // All entity columns are looked up here as well, including typeNumber and hubDeviceID, which
      // this SELECT does not alias. Those names have to resolve from dv.* for the lookups to
      // succeed.
      final int idIndex = ColumnIndexHelper.getColumnIndexOrThrow(_cursor,"id");
      final int typeNumberIndex = ColumnIndexHelper.getColumnIndexOrThrow(_cursor,"typeNumber");
      final int deviceTypeIdIndex = ColumnIndexHelper.getColumnIndexOrThrow(_cursor,"device_type_id");
      final int groupIdIndex = ColumnIndexHelper.getColumnIndexOrThrow(_cursor,"group_id");
      final int nameIndex = ColumnIndexHelper.getColumnIndexOrThrow(_cursor,"name");
      final int physicIdIndex = ColumnIndexHelper.getColumnIndexOrThrow(_cursor,"physic_id");
      final int macAddressIndex = ColumnIndexHelper.getColumnIndexOrThrow(_cursor,"macAddress");
      final int ipAddressIndex = ColumnIndexHelper.getColumnIndexOrThrow(_cursor,"ip_address");
      final int wifiSsidIndex = ColumnIndexHelper.getColumnIndexOrThrow(_cursor,"wifi_ssid");
      final int onStatusIndex = ColumnIndexHelper.getColumnIndexOrThrow(_cursor,"on_status");
      final int lightModeIndex = ColumnIndexHelper.getColumnIndexOrThrow(_cursor,"light_mode");
      final int hIndex = ColumnIndexHelper.getColumnIndexOrThrow(_cursor,"h");
      final int sIndex = ColumnIndexHelper.getColumnIndexOrThrow(_cursor,"s");
      final int kTempIndex = ColumnIndexHelper.getColumnIndexOrThrow(_cursor,"k_temp");
      final int brightnessIndex = ColumnIndexHelper.getColumnIndexOrThrow(_cursor,"brightness");
      final int firmwareIdIndex = ColumnIndexHelper.getColumnIndexOrThrow(_cursor,"firmware_id");
      final int majorVersionIndex = ColumnIndexHelper.getColumnIndexOrThrow(_cursor,"majorVersion");
      final int minorVersionIndex = ColumnIndexHelper.getColumnIndexOrThrow(_cursor,"minorVersion");
      final int patchVersionIndex = ColumnIndexHelper.getColumnIndexOrThrow(_cursor,"patchVersion");
      final int totalPowerConsumptionIndex = ColumnIndexHelper.getColumnIndexOrThrow(_cursor,"total_power_consumption");
      final int lastUpdatePowerConsumptionIndex = ColumnIndexHelper.getColumnIndexOrThrow(_cursor,"last_update_power_consumption");
      final int meshAddressIndex = ColumnIndexHelper.getColumnIndexOrThrow(_cursor,"mesh_address");
      final int deviceKeyIndex = ColumnIndexHelper.getColumnIndexOrThrow(_cursor,"device_key");
      final int meshConfigurationIndex = ColumnIndexHelper.getColumnIndexOrThrow(_cursor,"mesh_configuration");
      final int compositionDataIndex = ColumnIndexHelper.getColumnIndexOrThrow(_cursor,"composition_data");
      final int createdIndex = ColumnIndexHelper.getColumnIndexOrThrow(_cursor,"created");
      final int updatedIndex = ColumnIndexHelper.getColumnIndexOrThrow(_cursor,"updated");
      final int otherStatesIndex = ColumnIndexHelper.getColumnIndexOrThrow(_cursor,"other_states");
      final int locationIdIndex = ColumnIndexHelper.getColumnIndexOrThrow(_cursor,"locationID");
      final int hubDeviceIdIndex = ColumnIndexHelper.getColumnIndexOrThrow(_cursor,"hubDeviceID");
      // the aliased column from the query is read again after the entity columns
      final int _cursorIndexOfLocationID = ColumnIndexHelper.getColumnIndexOrThrow(_cursor, "locationID");
      // With no device above mesh address 0, the result is an empty list.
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
        final String _tmpLocationID_1;
        if (_cursor.isNull(_cursorIndexOfLocationID)) {
          _tmpLocationID_1 = null;
        } else {
          _tmpLocationID_1 = _cursor.getString(_cursorIndexOfLocationID);
        }
        // This call comes after the entity's own locationID assignment and is the last one. The
        // value read through the query's locationID alias is what the caller sees.
        _item.setLocationID(_tmpLocationID_1);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both resources are released here whether mapping succeeds or throws.
      _cursor.close();
      _statement.release();
    }
  }

}
