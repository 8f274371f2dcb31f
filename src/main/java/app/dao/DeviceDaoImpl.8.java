package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.torronex.bean.Device;

import java.util.ArrayList;
import java.util.List;

import x0.l_2;
import z0.b_2;
import z0.c_2;

/**
 * Query methods that read device rows from the database and map each column onto a Device.
 */
public final class DeviceDaoImpl implements DeviceDao {
  private final RoomDatabase __db;

  @Override
  public List<Device> getByRoomName(final String room) {
    // The INNER JOIN with tblAction returns a device once per matching action row. That row can
    // match through the device id or through the device's group_id, so a device that matches both
    // ways, or matches several actions, appears more than once in the list. The LEFT JOIN on
    // tblDeviceType keeps devices that have no type row, and for those typeNumber is NULL.
    final String _sql = "SELECT dv.*, dvt.type_number AS typeNumber FROM tblDevice AS dv LEFT JOIN tblDeviceType AS dvt ON dv.device_type_id = dvt.id INNER JOIN tblAction AS ac ON ((dv.id = ac.device_id OR dv.group_id == ac.group_id) AND ? == ac.scene_id)";
    final l_2 _func_statement = l_2.f(_sql, 1);
    // Placeholders are numbered from 1, as in SQLite, and each query here has exactly one.
    int _func__argIndex = 1;
    // In SQL, a comparison with NULL is never true. So when the argument is null the statement
    // still runs, but no row can satisfy the placeholder test, and the result is an empty list
    // rather than an exception. getByMesh and getByProduct follow the same rule.
    if (room == null) {
      _func_statement.h0(_func__argIndex);
    } else {
      _func_statement.s(_func__argIndex,room);
    }
    // This check runs before the cursor is opened, so nothing is read when it fails.
    __db.assertNotSuspendingTransaction();
    Cursor _cursor = c_2.b(__db, _func_statement, false, null);
    try {
      // Column positions are looked up by name once per query, before the loop, so the order of
      // columns that dv.* produces does not matter. Renaming a column in tblDevice means renaming
      // the matching string here, in all three methods.
      final int _columnIndexOfId = b_2.d(_cursor, "id");
      final int _columnIndexOfTypeNumber = b_2.d(_cursor, "typeNumber");
      final int _columnIndexOfDeviceTypeID = b_2.d(_cursor, "device_type_id");
      final int _columnIndexOfGroupID = b_2.d(_cursor, "group_id");
      final int _columnIndexOfName = b_2.d(_cursor, "name");
      final int _columnIndexOfPhysicID = b_2.d(_cursor, "physic_id");
      final int _columnIndexOfMacAddress = b_2.d(_cursor, "macAddress");
      final int _columnIndexOfIpAddress = b_2.d(_cursor, "ip_address");
      final int _columnIndexOfWifiSSID = b_2.d(_cursor, "wifi_ssid");
      final int _columnIndexOfOnStatus = b_2.d(_cursor, "on_status");
      final int _columnIndexOfLightMode = b_2.d(_cursor, "light_mode");
      final int _columnIndexOfH = b_2.d(_cursor, "h");
      final int _columnIndexOfS = b_2.d(_cursor, "s");
      final int _columnIndexOfKTemp = b_2.d(_cursor, "k_temp");
      final int _columnIndexOfBrightness = b_2.d(_cursor, "brightness");
      final int _columnIndexOfFirmwareID = b_2.d(_cursor, "firmware_id");
      final int _columnIndexOfMajorVersion = b_2.d(_cursor, "majorVersion");
      final int _columnIndexOfMinorVersion = b_2.d(_cursor, "minorVersion");
      final int _columnIndexOfPatchVersion = b_2.d(_cursor, "patchVersion");
      final int _columnIndexOfTotalPowerConsumption = b_2.d(_cursor, "total_power_consumption");
      final int _columnIndexOfLastUpdatePowerConsumption = b_2.d(_cursor, "last_update_power_consumption");
      final int _columnIndexOfMeshAddress = b_2.d(_cursor, "mesh_address");
      final int _columnIndexOfDeviceKey = b_2.d(_cursor, "device_key");
      final int _columnIndexOfMeshConfiguration = b_2.d(_cursor, "mesh_configuration");
      final int _columnIndexOfCompositionData = b_2.d(_cursor, "composition_data");
      final int _columnIndexOfCreated = b_2.d(_cursor, "created");
      final int _columnIndexOfUpdated = b_2.d(_cursor, "updated");
      final int _columnIndexOfOtherStates = b_2.d(_cursor, "other_states");
      final int _columnIndexOfLocationID = b_2.d(_cursor, "locationID");
      final int _columnIndexOfHubDeviceID = b_2.d(_cursor, "hubDeviceID");
      final int _columnIndexOfTypeNumber1 = b_2.d(_cursor, "typeNumber");
      // The list is sized from the cursor's row count. When no row matches, the loop body never
      // runs and an empty list is returned, never null.
      final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Device _item;
        _item = new Device();
        final String _tmpId;
        // Text columns keep SQL NULL as Java null. Callers must allow null for every String field
        // set this way.
        if (_cursor.isNull(_columnIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_columnIndexOfId);
        }
        _item.setId(_tmpId);
        final long _tmpTypeNumber;
        // Primitive columns have no isNull check. A NULL here, for example from a device with no
        // type row in the LEFT JOIN, cannot reach the setter as null.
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
        _tmp = _cursor.getInt(_columnIndexOfOnStatus);
        // on_status is stored as an integer, and any nonzero value counts as on. So 1 and 2 both
        // give true, and only 0 gives false.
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
        // total_power_consumption is read as a float, so it carries only float precision, whatever
        // the column stores.
        _tmpTotalPowerConsumption = _cursor.getFloat(_columnIndexOfTotalPowerConsumption);
        _item.setTotalPowerConsumption(_tmpTotalPowerConsumption);
        final long _tmpLastUpdatePowerConsumption;
        // last_update_power_consumption is read as a long. Like the other primitive fields, a NULL
        // here has no null value to map to.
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
        _tmpTypeNumber1 = _cursor.getLong(_columnIndexOfTypeNumber1);
        _item.setTypeNumber(_tmpTypeNumber1);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _func_statement.i();
    }
  }

  @Override
  public List<Device> getByMesh(final String mesh) {
    // Both joins behave as inner joins here. The WHERE clause tests sm.parent_id and
    // dvt.type_number, and a NULL from an unmatched LEFT JOIN row fails both tests. So a device
    // needs a mapping row under the given parent and a type row whose type_number is one of the
    // six listed. A device with two mapping rows under the same parent is returned twice.
    // Accepting another device type means editing this string.
    final String _sql = "SELECT dv.*, dvt.type_number AS typeNumber FROM tblDevice AS dv LEFT JOIN tblDeviceType AS dvt ON dv.device_type_id = dvt.id  LEFT JOIN tblSubMeshMapping AS sm ON sm.device_id = dv.id  WHERE sm.parent_id = ? AND (dvt.type_number = 10035 OR dvt.type_number = 10023 OR dvt.type_number = 10024 OR dvt.type_number = 10028 OR dvt.type_number = 10025 OR dvt.type_number = 10031)";
    final l_2 _func_statement = l_2.f(_sql, 1);
    int _func__argIndex = 1;
    // A null mesh compared with sm.parent_id matches nothing, so the result is empty.
    if (mesh == null) {
      _func_statement.h0(_func__argIndex);
    } else {
      _func_statement.s(_func__argIndex,mesh);
    }
    __db.assertNotSuspendingTransaction();
    // The rows of this query are read inside an explicit transaction. endTransaction in the outer
    // finally always closes it, whether mapping returns or throws.
    __db.beginTransaction();
    try {
      Cursor _cursor = c_2.b(__db, _func_statement, false, null);
      try {
        final int _columnIndexOfId = b_2.d(_cursor, "id");
        final int _columnIndexOfTypeNumber = b_2.d(_cursor, "typeNumber");
        final int _columnIndexOfDeviceTypeID = b_2.d(_cursor, "device_type_id");
        final int _columnIndexOfGroupID = b_2.d(_cursor, "group_id");
        final int _columnIndexOfName = b_2.d(_cursor, "name");
        final int _columnIndexOfPhysicID = b_2.d(_cursor, "physic_id");
        final int _columnIndexOfMacAddress = b_2.d(_cursor, "macAddress");
        final int _columnIndexOfIpAddress = b_2.d(_cursor, "ip_address");
        final int _columnIndexOfWifiSSID = b_2.d(_cursor, "wifi_ssid");
        final int _columnIndexOfOnStatus = b_2.d(_cursor, "on_status");
        final int _columnIndexOfLightMode = b_2.d(_cursor, "light_mode");
        final int _columnIndexOfH = b_2.d(_cursor, "h");
        final int _columnIndexOfS = b_2.d(_cursor, "s");
        final int _columnIndexOfKTemp = b_2.d(_cursor, "k_temp");
        final int _columnIndexOfBrightness = b_2.d(_cursor, "brightness");
        final int _columnIndexOfFirmwareID = b_2.d(_cursor, "firmware_id");
        final int _columnIndexOfMajorVersion = b_2.d(_cursor, "majorVersion");
        final int _columnIndexOfMinorVersion = b_2.d(_cursor, "minorVersion");
        final int _columnIndexOfPatchVersion = b_2.d(_cursor, "patchVersion");
        final int _columnIndexOfTotalPowerConsumption = b_2.d(_cursor, "total_power_consumption");
        final int _columnIndexOfLastUpdatePowerConsumption = b_2.d(_cursor, "last_update_power_consumption");
        final int _columnIndexOfMeshAddress = b_2.d(_cursor, "mesh_address");
        final int _columnIndexOfDeviceKey = b_2.d(_cursor, "device_key");
        final int _columnIndexOfMeshConfiguration = b_2.d(_cursor, "mesh_configuration");
        final int _columnIndexOfCompositionData = b_2.d(_cursor, "composition_data");
        final int _columnIndexOfCreated = b_2.d(_cursor, "created");
        final int _columnIndexOfUpdated = b_2.d(_cursor, "updated");
        final int _columnIndexOfOtherStates = b_2.d(_cursor, "other_states");
        final int _columnIndexOfLocationID = b_2.d(_cursor, "locationID");
        final int _columnIndexOfHubDeviceID = b_2.d(_cursor, "hubDeviceID");
        final int _columnIndexOfTypeNumber1 = b_2.d(_cursor, "typeNumber");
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
          _tmpTypeNumber1 = _cursor.getLong(_columnIndexOfTypeNumber1);
          _item.setTypeNumber(_tmpTypeNumber1);
          _result.add(_item);
        }
        // This is reached only after every row has been mapped. If mapping throws, the transaction
        // ends without being marked successful. Nothing in it is written, so only the returned
        // list is lost.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _func_statement.i();
      }
    } finally {
      // This runs after the inner finally has already closed the cursor, so the transaction never
      // ends while the cursor is still open.
      __db.endTransaction();
    }
  }

  @Override
  public List<Device> getByProduct(final String product) {
    // Two groups of type numbers are filtered differently. The first nine are accepted on group_id
    // alone. The ten inside the inner parentheses are accepted only when a joined mapping row has
    // a parent_id that is neither NULL nor empty. NULLIF turns '' into NULL, so a parent_id of ''
    // counts the same as a missing mapping row. A device with several mapping rows appears once
    // per row. A device without a type row never matches, because its type_number is NULL.
    final String _sql = "SELECT dv.*, dvt.type_number AS typeNumber FROM tblDevice AS dv LEFT JOIN tblDeviceType AS dvt ON dv.device_type_id = dvt.id LEFT JOIN tblSubMeshMapping AS sm ON dv.id = sm.device_id WHERE dv.group_id = ? AND (dvt.type_number = 50 OR dvt.type_number = 10 OR dvt.type_number = 51 OR dvt.type_number = 9 OR dvt.type_number = 11 OR dvt.type_number = 52 OR dvt.type_number = 40 OR dvt.type_number = 39 OR dvt.type_number = 10023 OR ((dvt.type_number = 10009 OR dvt.type_number = 10012 OR dvt.type_number = 10011 OR dvt.type_number = 10010 OR dvt.type_number = 10015 OR dvt.type_number = 10016 OR dvt.type_number = 10017 OR dvt.type_number = 10013 OR dvt.type_number = 10014 OR dvt.type_number = 1) AND NULLIF(sm.parent_id, '') IS NOT NULL))";
    final l_2 _func_statement = l_2.f(_sql, 1);
    int _func__argIndex = 1;
    // A null product reaches the same NULL comparison against dv.group_id and gives an empty list.
    if (product == null) {
      _func_statement.h0(_func__argIndex);
    } else {
      _func_statement.s(_func__argIndex,product);
    }
    __db.assertNotSuspendingTransaction();
    Cursor _cursor = c_2.b(__db, _func_statement, false, null);
    try {
      final int _columnIndexOfId = b_2.d(_cursor, "id");
      final int _columnIndexOfTypeNumber = b_2.d(_cursor, "typeNumber");
      final int _columnIndexOfDeviceTypeID = b_2.d(_cursor, "device_type_id");
      final int _columnIndexOfGroupID = b_2.d(_cursor, "group_id");
      final int _columnIndexOfName = b_2.d(_cursor, "name");
      final int _columnIndexOfPhysicID = b_2.d(_cursor, "physic_id");
      final int _columnIndexOfMacAddress = b_2.d(_cursor, "macAddress");
      final int _columnIndexOfIpAddress = b_2.d(_cursor, "ip_address");
      final int _columnIndexOfWifiSSID = b_2.d(_cursor, "wifi_ssid");
      final int _columnIndexOfOnStatus = b_2.d(_cursor, "on_status");
      final int _columnIndexOfLightMode = b_2.d(_cursor, "light_mode");
      final int _columnIndexOfH = b_2.d(_cursor, "h");
      final int _columnIndexOfS = b_2.d(_cursor, "s");
      final int _columnIndexOfKTemp = b_2.d(_cursor, "k_temp");
      final int _columnIndexOfBrightness = b_2.d(_cursor, "brightness");
      final int _columnIndexOfFirmwareID = b_2.d(_cursor, "firmware_id");
      final int _columnIndexOfMajorVersion = b_2.d(_cursor, "majorVersion");
      final int _columnIndexOfMinorVersion = b_2.d(_cursor, "minorVersion");
      final int _columnIndexOfPatchVersion = b_2.d(_cursor, "patchVersion");
      final int _columnIndexOfTotalPowerConsumption = b_2.d(_cursor, "total_power_consumption");
      final int _columnIndexOfLastUpdatePowerConsumption = b_2.d(_cursor, "last_update_power_consumption");
      final int _columnIndexOfMeshAddress = b_2.d(_cursor, "mesh_address");
      final int _columnIndexOfDeviceKey = b_2.d(_cursor, "device_key");
      final int _columnIndexOfMeshConfiguration = b_2.d(_cursor, "mesh_configuration");
      final int _columnIndexOfCompositionData = b_2.d(_cursor, "composition_data");
      final int _columnIndexOfCreated = b_2.d(_cursor, "created");
      final int _columnIndexOfUpdated = b_2.d(_cursor, "updated");
      final int _columnIndexOfOtherStates = b_2.d(_cursor, "other_states");
      final int _columnIndexOfLocationID = b_2.d(_cursor, "locationID");
      final int _columnIndexOfHubDeviceID = b_2.d(_cursor, "hubDeviceID");
      final int _columnIndexOfTypeNumber1 = b_2.d(_cursor, "typeNumber");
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
        _tmpTypeNumber1 = _cursor.getLong(_columnIndexOfTypeNumber1);
        _item.setTypeNumber(_tmpTypeNumber1);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _func_statement.i();
    }
  }
}
