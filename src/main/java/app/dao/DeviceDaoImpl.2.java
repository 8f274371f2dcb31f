package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.torronex.bean.Device;

import java.util.ArrayList;
import java.util.List;

import x0.m_2;

/**
 * Every write follows the same order: d(), then e(), then the work, then C() only if the work
 * returned normally, then k() in a finally block. The three reads each build one Device per result
 * row from columns looked up by name.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DeviceDaoImpl implements DeviceDao {
  private final RoomDatabase __db;

  private final x0.g_2<Device> __insertionAdapterOfDevice;

  // This field has the same type as __updateAdapterOfDevice and is called through the same h()
  // method. Only the field named in delete() or update() tells the two apart, so swapping them
  // swaps the behaviour with no compile error.
  private final x0.f_2<Device> __deletionAdapterOfDevice;

  private final x0.f_2<Device> __updateAdapterOfDevice;

  private final m_2 __preparedStmtOfDeleteAll;

  @Override
  public long insert(final Device device) {
    this.__db.d();
    this.__db.e();
    try {
      // The long from i() is passed straight back to the caller.
      long _result = this.__insertionAdapterOfDevice.i(device);
      this.__db.C();
      return _result;
    } finally {
      this.__db.k();
    }
  }

  @Override
  public void delete(final Device device) {
    this.__db.d();
    this.__db.e();
    try {
      // A throw from h() skips C() and goes straight to k().
      this.__deletionAdapterOfDevice.h(device);
      this.__db.C();
    } finally {
      this.__db.k();
    }
  }

  @Override
  public void update(final Device device) {
    this.__db.d();
    this.__db.e();
    try {
      // The update adapter's h() is called here. C() runs only when it returns normally.
      this.__updateAdapterOfDevice.h(device);
      this.__db.C();
    } finally {
      this.__db.k();
    }
  }

  @Override
  public void deleteAll() {
    this.__db.d();
    // The statement is taken before e() and handed back through f() in the finally block after
    // k(). It is returned even when u() throws.
    final b1.m_2 _stmt = this.__preparedStmtOfDeleteAll.a();
    this.__db.e();
    try {
      _stmt.u();
      this.__db.C();
    } finally {
      this.__db.k();
      this.__preparedStmtOfDeleteAll.f(_stmt);
    }
  }

  @Override
  public void insertAll(final List<? extends Device> DevicesList) {
    this.__db.d();
    this.__db.e();
    try {
      // The whole list goes through a single h() call inside one e()/k() pair. Unlike insert(), no
      // per-row result is returned.
      this.__insertionAdapterOfDevice.h(DevicesList);
      this.__db.C();
    } finally {
      this.__db.k();
    }
  }

  @Override
  public List<Device> getAllOnline() {
    // The type filter sits in WHERE on dvt.type_number. A device with no matching tblDeviceType
    // row gets NULL there and fails every comparison, so it is left out even though the join is
    // LEFT. Only devices whose type number is one of the four listed come back.
    final String _sql = "SELECT dv.*, dvt.type_number AS typeNumber FROM tblDevice AS dv LEFT JOIN tblDeviceType AS dvt ON dv.device_type_id = dvt.id WHERE dvt.type_number = 33001 OR dvt.type_number = 38001 OR dvt.type_number = 32001 OR dvt.type_number = 36001";
    // The second argument matches the number of ? placeholders in the SQL. It is 0 here and 1 in
    // the two queries that take an argument.
    final x0.l_2 _statement = x0.l_2.f(_sql, 0);
    this.__db.d();
    // Like getByName, this read runs with d() alone before the query, with no e()/k() bracket
    // around it.
    final Cursor _cursor = z0.c_2.b(this.__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. The per-row reads therefore
      // don't depend on where dv.* places each column.
      final int _cursorIndexOfId = z0.b_2.d(_cursor, "id");
      final int _cursorIndexOfTypeNumber = z0.b_2.d(_cursor, "typeNumber");
      final int _cursorIndexOfDeviceTypeID = z0.b_2.d(_cursor, "device_type_id");
      final int _cursorIndexOfGroupID = z0.b_2.d(_cursor, "group_id");
      final int _cursorIndexOfName = z0.b_2.d(_cursor, "name");
      final int _cursorIndexOfPhysicID = z0.b_2.d(_cursor, "physic_id");
      final int _cursorIndexOfMacAddress = z0.b_2.d(_cursor, "macAddress");
      final int _cursorIndexOfIpAddress = z0.b_2.d(_cursor, "ip_address");
      final int _cursorIndexOfWifiSSID = z0.b_2.d(_cursor, "wifi_ssid");
      final int _cursorIndexOfOnStatus = z0.b_2.d(_cursor, "on_status");
      final int _cursorIndexOfLightMode = z0.b_2.d(_cursor, "light_mode");
      final int _cursorIndexOfH = z0.b_2.d(_cursor, "h");
      final int _cursorIndexOfS = z0.b_2.d(_cursor, "s");
      final int _cursorIndexOfKTemp = z0.b_2.d(_cursor, "k_temp");
      final int _cursorIndexOfBrightness = z0.b_2.d(_cursor, "brightness");
      final int _cursorIndexOfFirmwareID = z0.b_2.d(_cursor, "firmware_id");
      final int _cursorIndexOfMajorVersion = z0.b_2.d(_cursor, "majorVersion");
      final int _cursorIndexOfMinorVersion = z0.b_2.d(_cursor, "minorVersion");
      final int _cursorIndexOfPatchVersion = z0.b_2.d(_cursor, "patchVersion");
      final int _cursorIndexOfTotalPowerConsumption = z0.b_2.d(_cursor, "total_power_consumption");
      final int _cursorIndexOfLastUpdatePowerConsumption = z0.b_2.d(_cursor, "last_update_power_consumption");
      final int _cursorIndexOfMeshAddress = z0.b_2.d(_cursor, "mesh_address");
      final int _cursorIndexOfDeviceKey = z0.b_2.d(_cursor, "device_key");
      final int _cursorIndexOfMeshConfiguration = z0.b_2.d(_cursor, "mesh_configuration");
      final int _cursorIndexOfCompositionData = z0.b_2.d(_cursor, "composition_data");
      final int _cursorIndexOfCreated = z0.b_2.d(_cursor, "created");
      final int _cursorIndexOfUpdated = z0.b_2.d(_cursor, "updated");
      final int _cursorIndexOfOtherStates = z0.b_2.d(_cursor, "other_states");
      final int _cursorIndexOfLocationID = z0.b_2.d(_cursor, "locationID");
      final int _cursorIndexOfHubDeviceID = z0.b_2.d(_cursor, "hubDeviceID");
      // This looks up the same name as _cursorIndexOfTypeNumber, so both give the same index. The
      // later setTypeNumber call writes the value read from that same column.
      final int _cursorIndexOfTypeNumber_1 = z0.b_2.d(_cursor, "typeNumber");
      // The list is pre-sized from getCount(). A query with no rows gives an empty list, never
      // null.
      final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Device _item;
        _item = new Device();
        final String _tmpId;
        // String columns are checked with isNull first, so a SQL NULL reaches the Device as a Java
        // null instead of going through getString.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        // Numeric columns are read with getLong, getInt or getFloat and no isNull check, so these
        // setters never receive null. In getByZoneId this includes the NULL typeNumber of a device
        // without a type row.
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
        // Any non-zero stored value becomes true. Only 0 maps to false.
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
        // The power total is read as a float, and the last-update value is read as a long.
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
        _item.setTypeNumber(_cursor.getLong(_cursorIndexOfTypeNumber_1));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before _statement.i(). Both run whether the mapping loop finishes or
      // throws.
      _cursor.close();
      _statement.i();
    }
  }

  @Override
  public List<Device> getByZoneId(final String groupID) {
    // With no condition on dvt, a device without a matching tblDeviceType row is still returned,
    // and its typeNumber column holds NULL.
    final String _sql = "SELECT dv.*, dvt.type_number AS typeNumber FROM tblDevice AS dv LEFT JOIN tblDeviceType AS dvt ON dv.device_type_id = dvt.id WHERE group_id = ?";
    final x0.l_2 _statement = x0.l_2.f(_sql, 1);
    // SQLite bind positions count from 1, and 1 is the position of the single ?.
    int _argIndex = 1;
    // A null groupID binds SQL NULL. "group_id = NULL" is never true in SQL, so a null argument
    // returns an empty list, not the devices that have no group.
    if (groupID == null) {
      _statement.h0(_argIndex);
    } else {
      _statement.s(_argIndex, groupID);
    }
    this.__db.d();
    // Of the three reads, this is the only one bracketed by e(), C() and k(). C() is reached only
    // after every row has been mapped. The inner finally closes the cursor and runs _statement.i()
    // before the outer finally runs k().
    this.__db.e();
    try {
      final Cursor _cursor = z0.c_2.b(this.__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = z0.b_2.d(_cursor, "id");
        final int _cursorIndexOfTypeNumber = z0.b_2.d(_cursor, "typeNumber");
        final int _cursorIndexOfDeviceTypeID = z0.b_2.d(_cursor, "device_type_id");
        final int _cursorIndexOfGroupID = z0.b_2.d(_cursor, "group_id");
        final int _cursorIndexOfName = z0.b_2.d(_cursor, "name");
        final int _cursorIndexOfPhysicID = z0.b_2.d(_cursor, "physic_id");
        final int _cursorIndexOfMacAddress = z0.b_2.d(_cursor, "macAddress");
        final int _cursorIndexOfIpAddress = z0.b_2.d(_cursor, "ip_address");
        final int _cursorIndexOfWifiSSID = z0.b_2.d(_cursor, "wifi_ssid");
        final int _cursorIndexOfOnStatus = z0.b_2.d(_cursor, "on_status");
        final int _cursorIndexOfLightMode = z0.b_2.d(_cursor, "light_mode");
        final int _cursorIndexOfH = z0.b_2.d(_cursor, "h");
        final int _cursorIndexOfS = z0.b_2.d(_cursor, "s");
        final int _cursorIndexOfKTemp = z0.b_2.d(_cursor, "k_temp");
        final int _cursorIndexOfBrightness = z0.b_2.d(_cursor, "brightness");
        final int _cursorIndexOfFirmwareID = z0.b_2.d(_cursor, "firmware_id");
        final int _cursorIndexOfMajorVersion = z0.b_2.d(_cursor, "majorVersion");
        final int _cursorIndexOfMinorVersion = z0.b_2.d(_cursor, "minorVersion");
        final int _cursorIndexOfPatchVersion = z0.b_2.d(_cursor, "patchVersion");
        final int _cursorIndexOfTotalPowerConsumption = z0.b_2.d(_cursor, "total_power_consumption");
        final int _cursorIndexOfLastUpdatePowerConsumption = z0.b_2.d(_cursor, "last_update_power_consumption");
        final int _cursorIndexOfMeshAddress = z0.b_2.d(_cursor, "mesh_address");
        final int _cursorIndexOfDeviceKey = z0.b_2.d(_cursor, "device_key");
        final int _cursorIndexOfMeshConfiguration = z0.b_2.d(_cursor, "mesh_configuration");
        final int _cursorIndexOfCompositionData = z0.b_2.d(_cursor, "composition_data");
        final int _cursorIndexOfCreated = z0.b_2.d(_cursor, "created");
        final int _cursorIndexOfUpdated = z0.b_2.d(_cursor, "updated");
        final int _cursorIndexOfOtherStates = z0.b_2.d(_cursor, "other_states");
        final int _cursorIndexOfLocationID = z0.b_2.d(_cursor, "locationID");
        final int _cursorIndexOfHubDeviceID = z0.b_2.d(_cursor, "hubDeviceID");
        final int _cursorIndexOfTypeNumber_1 = z0.b_2.d(_cursor, "typeNumber");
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
          _item.setTypeNumber(_cursor.getLong(_cursorIndexOfTypeNumber_1));
          _result.add(_item);
        }
        // C() comes after the loop and before the return. An exception while mapping a row skips
        // it, and k() still runs.
        this.__db.C();
        return _result;
      } finally {
        _cursor.close();
        _statement.i();
      }
    } finally {
      this.__db.k();
    }
  }

  @Override
  public List<Device> getByName(final String groupName) {
    final String _sql = "SELECT dv.*, dvt.type_number AS typeNumber FROM tblDevice AS dv LEFT JOIN tblDeviceType AS dvt ON dv.device_type_id = dvt.id WHERE dv.group_id = ? AND (dvt.type_number = 22015 OR dvt.type_number = 41)";
    final x0.l_2 _statement = x0.l_2.f(_sql, 1);
    int _argIndex = 1;
    // The argument is matched against dv.group_id, not against any name column. A null argument
    // binds SQL NULL and gives an empty list for the same reason as in getByZoneId. Only devices
    // whose joined type_number is 22015 or 41 pass, and devices with no type row are dropped by
    // this WHERE clause.
    if (groupName == null) {
      _statement.h0(_argIndex);
    } else {
      _statement.s(_argIndex, groupName);
    }
    this.__db.d();
    // Unlike getByZoneId, this query runs without e(), C() or k(). Only d() precedes it.
    final Cursor _cursor = z0.c_2.b(this.__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = z0.b_2.d(_cursor, "id");
      final int _cursorIndexOfTypeNumber = z0.b_2.d(_cursor, "typeNumber");
      final int _cursorIndexOfDeviceTypeID = z0.b_2.d(_cursor, "device_type_id");
      final int _cursorIndexOfGroupID = z0.b_2.d(_cursor, "group_id");
      final int _cursorIndexOfName = z0.b_2.d(_cursor, "name");
      final int _cursorIndexOfPhysicID = z0.b_2.d(_cursor, "physic_id");
      final int _cursorIndexOfMacAddress = z0.b_2.d(_cursor, "macAddress");
      final int _cursorIndexOfIpAddress = z0.b_2.d(_cursor, "ip_address");
      final int _cursorIndexOfWifiSSID = z0.b_2.d(_cursor, "wifi_ssid");
      final int _cursorIndexOfOnStatus = z0.b_2.d(_cursor, "on_status");
      final int _cursorIndexOfLightMode = z0.b_2.d(_cursor, "light_mode");
      final int _cursorIndexOfH = z0.b_2.d(_cursor, "h");
      final int _cursorIndexOfS = z0.b_2.d(_cursor, "s");
      final int _cursorIndexOfKTemp = z0.b_2.d(_cursor, "k_temp");
      final int _cursorIndexOfBrightness = z0.b_2.d(_cursor, "brightness");
      final int _cursorIndexOfFirmwareID = z0.b_2.d(_cursor, "firmware_id");
      final int _cursorIndexOfMajorVersion = z0.b_2.d(_cursor, "majorVersion");
      final int _cursorIndexOfMinorVersion = z0.b_2.d(_cursor, "minorVersion");
      final int _cursorIndexOfPatchVersion = z0.b_2.d(_cursor, "patchVersion");
      final int _cursorIndexOfTotalPowerConsumption = z0.b_2.d(_cursor, "total_power_consumption");
      final int _cursorIndexOfLastUpdatePowerConsumption = z0.b_2.d(_cursor, "last_update_power_consumption");
      final int _cursorIndexOfMeshAddress = z0.b_2.d(_cursor, "mesh_address");
      final int _cursorIndexOfDeviceKey = z0.b_2.d(_cursor, "device_key");
      final int _cursorIndexOfMeshConfiguration = z0.b_2.d(_cursor, "mesh_configuration");
      final int _cursorIndexOfCompositionData = z0.b_2.d(_cursor, "composition_data");
      final int _cursorIndexOfCreated = z0.b_2.d(_cursor, "created");
      final int _cursorIndexOfUpdated = z0.b_2.d(_cursor, "updated");
      final int _cursorIndexOfOtherStates = z0.b_2.d(_cursor, "other_states");
      final int _cursorIndexOfLocationID = z0.b_2.d(_cursor, "locationID");
      final int _cursorIndexOfHubDeviceID = z0.b_2.d(_cursor, "hubDeviceID");
      final int _cursorIndexOfTypeNumber_1 = z0.b_2.d(_cursor, "typeNumber");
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
        _item.setTypeNumber(_cursor.getLong(_cursorIndexOfTypeNumber_1));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.i();
    }
  }
}
