package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.torronex.bean.Device;

import java.util.ArrayList;
import java.util.List;

import x0.l_2;
import x0.m_2;
import z0.b_2;
import z0.c_2;

/**
 * Reads and writes rows of tblDevice. Each query filters devices by the type_number of their
 * joined tblDeviceType row and maps every result row into a new Device. A query with no matching
 * rows returns an empty list, never null.
 */
public final class DeviceDaoImpl implements DeviceDao {
  private final RoomDatabase __db;
  /**
   * Statement run by updateFavorite. The same instance is taken and handed back on each call.
   */
  private final m_2 __preparedStmtOfClear;
  /**
   * Statement run by deleteById. The same instance is taken and handed back on each call.
   */
  private final m_2 __preparedStmtOfDeleteByGroup;

  /**
   * Returns every device whose type number is 10023, 11000 or 11003, one Device per row.
   */
  @Override
  public List<Device> getAllVisible() {
    // Only devices whose joined type has one of these three numbers are returned. A device with no
    // matching tblDeviceType row gets a NULL type_number, and NULL equals none of the numbers.
    // Such devices are therefore left out, even though the join is a LEFT JOIN. There is no ORDER
    // BY, so callers must not rely on row order.
    final String _sql = "SELECT dv.* FROM tblDevice AS dv LEFT JOIN tblDeviceType AS dvt ON dv.device_type_id = dvt.id WHERE dvt.type_number = 10023 OR dvt.type_number = 11000 OR dvt.type_number = 11003";
    final l_2 _statement = l_2.f(_sql, 0);
    __db.d();
    final Cursor _cursor = c_2.b(__db, _statement, false, null);
    try {
      // These strings must match the result's column names exactly, including the camelCase names
      // (macAddress, majorVersion, locationID, hubDeviceID) mixed in with the snake_case ones.
      // Renaming a column in the table means changing the string here and in the other two
      // queries.
      final int _cursorIndexOfId = b_2.d(_cursor, "id");
      final int _cursorIndexOfTypeNumber = b_2.d(_cursor, "typeNumber");
      final int _cursorIndexOfDeviceTypeID = b_2.d(_cursor, "device_type_id");
      final int _cursorIndexOfGroupID = b_2.d(_cursor, "group_id");
      final int _cursorIndexOfName = b_2.d(_cursor, "name");
      final int _cursorIndexOfPhysicID = b_2.d(_cursor, "physic_id");
      final int _cursorIndexOfMacAddress = b_2.d(_cursor, "macAddress");
      final int _cursorIndexOfIpAddress = b_2.d(_cursor, "ip_address");
      final int _cursorIndexOfWifiSSID = b_2.d(_cursor, "wifi_ssid");
      final int _cursorIndexOfOnStatus = b_2.d(_cursor, "on_status");
      final int _cursorIndexOfLightMode = b_2.d(_cursor, "light_mode");
      final int _cursorIndexOfH = b_2.d(_cursor, "h");
      final int _cursorIndexOfS = b_2.d(_cursor, "s");
      final int _cursorIndexOfKTemp = b_2.d(_cursor, "k_temp");
      final int _cursorIndexOfBrightness = b_2.d(_cursor, "brightness");
      final int _cursorIndexOfFirmwareID = b_2.d(_cursor, "firmware_id");
      final int _cursorIndexOfMajorVersion = b_2.d(_cursor, "majorVersion");
      final int _cursorIndexOfMinorVersion = b_2.d(_cursor, "minorVersion");
      final int _cursorIndexOfPatchVersion = b_2.d(_cursor, "patchVersion");
      final int _cursorIndexOfTotalPowerConsumption = b_2.d(_cursor, "total_power_consumption");
      final int _cursorIndexOfLastUpdatePowerConsumption = b_2.d(_cursor, "last_update_power_consumption");
      final int _cursorIndexOfMeshAddress = b_2.d(_cursor, "mesh_address");
      final int _cursorIndexOfDeviceKey = b_2.d(_cursor, "device_key");
      final int _cursorIndexOfMeshConfiguration = b_2.d(_cursor, "mesh_configuration");
      final int _cursorIndexOfCompositionData = b_2.d(_cursor, "composition_data");
      final int _cursorIndexOfCreated = b_2.d(_cursor, "created");
      final int _cursorIndexOfUpdated = b_2.d(_cursor, "updated");
      final int _cursorIndexOfOtherStates = b_2.d(_cursor, "other_states");
      final int _cursorIndexOfLocationID = b_2.d(_cursor, "locationID");
      final int _cursorIndexOfHubDeviceID = b_2.d(_cursor, "hubDeviceID");
      // The list is sized from the row count up front, so adding rows never regrows it. A count of
      // 0 gives an empty list that is still returned, not null.
      final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Device _item;
        _item = new Device();
        final String _tmpId;
        // Text columns are checked for NULL so the setter receives null rather than a string.
        // Numeric columns below are read straight into primitives, which have no null state.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final long _tmpTypeNumber;
        // Read without a NULL check, like every primitive column in this mapper.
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
        // physic_id is read as a long; an int would not hold values above 2147483647.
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
        // Any nonzero stored value reads as true, so 2 or -1 count as on. Only 0 gives false.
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
        // Read as a float, so the stored number keeps only float precision in the Device.
        _tmpTotalPowerConsumption = _cursor.getFloat(_cursorIndexOfTotalPowerConsumption);
        _item.setTotalPowerConsumption(_tmpTotalPowerConsumption);
        final long _tmpLastUpdatePowerConsumption;
        // Read as a long rather than an int so values beyond the 32-bit range are kept.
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
      // The cursor is closed even when mapping a row throws partway through the loop.
      _cursor.close();
      // Also inside finally, so it runs on normal return and on exception alike.
      _statement.i();
    }
  }

  /**
   * Returns every device whose type number is in the longer list below. This is a superset of
   * getAllVisible's numbers.
   */
  @Override
  public List<Device> getAllActive() {
    // This list contains the three numbers used by getAllVisible. For the same table contents,
    // every device from getAllVisible is also returned here. A number added to one list without
    // the other breaks that relation. As in getAllVisible, devices without a type row are excluded
    // and the row order is unspecified.
    final String _sql = "SELECT dv.* FROM tblDevice AS dv LEFT JOIN tblDeviceType AS dvt ON dv.device_type_id = dvt.id WHERE dvt.type_number = 50 OR dvt.type_number = 10 OR dvt.type_number = 9 OR dvt.type_number = 11 OR dvt.type_number = 51 OR dvt.type_number = 52 OR dvt.type_number = 40 OR dvt.type_number = 39 OR dvt.type_number = 36 OR dvt.type_number = 37 OR dvt.type_number = 41 OR dvt.type_number = 45 OR dvt.type_number = 46 OR dvt.type_number = 48 OR dvt.type_number = 10023 OR dvt.type_number = 11000 OR dvt.type_number = 11003";
    final l_2 _statement = l_2.f(_sql, 0);
    __db.d();
    final Cursor _cursor = c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = b_2.d(_cursor, "id");
      final int _cursorIndexOfTypeNumber = b_2.d(_cursor, "typeNumber");
      final int _cursorIndexOfDeviceTypeID = b_2.d(_cursor, "device_type_id");
      final int _cursorIndexOfGroupID = b_2.d(_cursor, "group_id");
      final int _cursorIndexOfName = b_2.d(_cursor, "name");
      final int _cursorIndexOfPhysicID = b_2.d(_cursor, "physic_id");
      final int _cursorIndexOfMacAddress = b_2.d(_cursor, "macAddress");
      final int _cursorIndexOfIpAddress = b_2.d(_cursor, "ip_address");
      final int _cursorIndexOfWifiSSID = b_2.d(_cursor, "wifi_ssid");
      final int _cursorIndexOfOnStatus = b_2.d(_cursor, "on_status");
      final int _cursorIndexOfLightMode = b_2.d(_cursor, "light_mode");
      final int _cursorIndexOfH = b_2.d(_cursor, "h");
      final int _cursorIndexOfS = b_2.d(_cursor, "s");
      final int _cursorIndexOfKTemp = b_2.d(_cursor, "k_temp");
      final int _cursorIndexOfBrightness = b_2.d(_cursor, "brightness");
      final int _cursorIndexOfFirmwareID = b_2.d(_cursor, "firmware_id");
      final int _cursorIndexOfMajorVersion = b_2.d(_cursor, "majorVersion");
      final int _cursorIndexOfMinorVersion = b_2.d(_cursor, "minorVersion");
      final int _cursorIndexOfPatchVersion = b_2.d(_cursor, "patchVersion");
      final int _cursorIndexOfTotalPowerConsumption = b_2.d(_cursor, "total_power_consumption");
      final int _cursorIndexOfLastUpdatePowerConsumption = b_2.d(_cursor, "last_update_power_consumption");
      final int _cursorIndexOfMeshAddress = b_2.d(_cursor, "mesh_address");
      final int _cursorIndexOfDeviceKey = b_2.d(_cursor, "device_key");
      final int _cursorIndexOfMeshConfiguration = b_2.d(_cursor, "mesh_configuration");
      final int _cursorIndexOfCompositionData = b_2.d(_cursor, "composition_data");
      final int _cursorIndexOfCreated = b_2.d(_cursor, "created");
      final int _cursorIndexOfUpdated = b_2.d(_cursor, "updated");
      final int _cursorIndexOfOtherStates = b_2.d(_cursor, "other_states");
      final int _cursorIndexOfLocationID = b_2.d(_cursor, "locationID");
      final int _cursorIndexOfHubDeviceID = b_2.d(_cursor, "hubDeviceID");
      // Zero matching rows yield an empty list, never null.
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
        // Any nonzero value reads as true. Only 0 is false.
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
      // The cursor is closed even if mapping a row throws.
      _cursor.close();
      _statement.i();
    }
  }

  /**
   * Sets the favourite flag for the device with the given id, using the statement held in
   * __preparedStmtOfClear. The binding, u and C calls happen between e and k, and k runs even if u
   * throws.
   */
  @Override
  public void updateFavorite(final boolean isFavourite, final String deviceId) {
    __db.d();
    final b1.m_2 _stmt = __preparedStmtOfClear.a();
    int _argIndex = 1;
    // true is bound as 1 and false as 0.
    final int _tmp = isFavourite ? 1 : 0;
    _stmt.L(_argIndex, (long) _tmp);
    // The flag occupies position 1 and the id position 2. These positions must match the order of
    // the placeholders in the prepared statement, or the flag would be compared against the id
    // column.
    _argIndex = 2;
    // A null deviceId takes a separate branch rather than being bound as text. If it is bound as
    // NULL, an equality test on the id matches no row, and the update changes nothing.
    if (deviceId == null) {
      _stmt.h0(_argIndex);
    } else {
      _stmt.s(_argIndex, deviceId);
    }
    __db.e();
    // C is reached only when u returns normally. If u throws, C is skipped, but k and the handing
    // back of _stmt still run.
    try {
      _stmt.u();
      __db.C();
    } finally {
      // Runs on both success and failure, so the prepared statement is always returned after use,
      // whatever u did.
      __db.k();
      __preparedStmtOfClear.f(_stmt);
    }
  }

  /**
   * Uses the same binding and finally pattern as updateFavorite, but with one parameter. The id is
   * bound at position 1, and a null id takes the null branch.
   */
  @Override
  public void deleteById(final String id) {
    __db.d();
    final b1.m_2 _stmt = __preparedStmtOfDeleteByGroup.a();
    int _argIndex = 1;
    // A null id takes its own branch. If bound as NULL, no row's id can equal it, and nothing is
    // deleted.
    if (id == null) {
      _stmt.h0(_argIndex);
    } else {
      _stmt.s(_argIndex, id);
    }
    __db.e();
    // C runs only when u returns normally. k and the return of _stmt run either way.
    try {
      _stmt.u();
      __db.C();
    } finally {
      __db.k();
      __preparedStmtOfDeleteByGroup.f(_stmt);
    }
  }

  /**
   * Returns the devices in group groupId whose type number is 22014 or 37. The type number comes
   * from tblDeviceType through the typeNumber alias.
   */
  @Override
  public List<Device> getByAddress(final String groupId) {
    // The parentheses around the two type numbers are required because AND binds tighter than OR.
    // Without them, every type-37 device from any group would match, not only those in groupId. As
    // in the other queries, the WHERE test on dvt makes the LEFT JOIN drop devices that have no
    // type row. The typeNumber alias exposes the type's number under the name the mapper reads.
    final String _sql = "SELECT dv.*, dvt.type_number AS typeNumber FROM tblDevice AS dv LEFT JOIN tblDeviceType AS dvt ON dv.device_type_id = dvt.id WHERE dv.group_id = ? AND (dvt.type_number = 22014 OR dvt.type_number = 37)";
    final l_2 _statement = l_2.f(_sql, 1);
    int _argIndex = 1;
    // A null groupId takes its own branch instead of being passed as text. If it reaches SQLite as
    // NULL, "group_id = NULL" is never true, so no row can match and the result is an empty list.
    if (groupId == null) {
      _statement.h0(_argIndex);
    } else {
      _statement.s(_argIndex, groupId);
    }
    __db.d();
    final Cursor _cursor = c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = b_2.d(_cursor, "id");
      final int _cursorIndexOfTypeNumber = b_2.d(_cursor, "typeNumber");
      final int _cursorIndexOfDeviceTypeID = b_2.d(_cursor, "device_type_id");
      final int _cursorIndexOfGroupID = b_2.d(_cursor, "group_id");
      final int _cursorIndexOfName = b_2.d(_cursor, "name");
      final int _cursorIndexOfPhysicID = b_2.d(_cursor, "physic_id");
      final int _cursorIndexOfMacAddress = b_2.d(_cursor, "macAddress");
      final int _cursorIndexOfIpAddress = b_2.d(_cursor, "ip_address");
      final int _cursorIndexOfWifiSSID = b_2.d(_cursor, "wifi_ssid");
      final int _cursorIndexOfOnStatus = b_2.d(_cursor, "on_status");
      final int _cursorIndexOfLightMode = b_2.d(_cursor, "light_mode");
      final int _cursorIndexOfH = b_2.d(_cursor, "h");
      final int _cursorIndexOfS = b_2.d(_cursor, "s");
      final int _cursorIndexOfKTemp = b_2.d(_cursor, "k_temp");
      final int _cursorIndexOfBrightness = b_2.d(_cursor, "brightness");
      final int _cursorIndexOfFirmwareID = b_2.d(_cursor, "firmware_id");
      final int _cursorIndexOfMajorVersion = b_2.d(_cursor, "majorVersion");
      final int _cursorIndexOfMinorVersion = b_2.d(_cursor, "minorVersion");
      final int _cursorIndexOfPatchVersion = b_2.d(_cursor, "patchVersion");
      final int _cursorIndexOfTotalPowerConsumption = b_2.d(_cursor, "total_power_consumption");
      final int _cursorIndexOfLastUpdatePowerConsumption = b_2.d(_cursor, "last_update_power_consumption");
      final int _cursorIndexOfMeshAddress = b_2.d(_cursor, "mesh_address");
      final int _cursorIndexOfDeviceKey = b_2.d(_cursor, "device_key");
      final int _cursorIndexOfMeshConfiguration = b_2.d(_cursor, "mesh_configuration");
      final int _cursorIndexOfCompositionData = b_2.d(_cursor, "composition_data");
      final int _cursorIndexOfCreated = b_2.d(_cursor, "created");
      final int _cursorIndexOfUpdated = b_2.d(_cursor, "updated");
      final int _cursorIndexOfOtherStates = b_2.d(_cursor, "other_states");
      final int _cursorIndexOfLocationID = b_2.d(_cursor, "locationID");
      final int _cursorIndexOfHubDeviceID = b_2.d(_cursor, "hubDeviceID");
      // Looks up the same column name as _cursorIndexOfTypeNumber. Its value is applied last in
      // the loop, after all other fields.
      final int _cursorIndexOfTypeNumber_1 = b_2.d(_cursor, "typeNumber");
      // Zero matching rows yield an empty list, never null.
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
        // Any nonzero value reads as true. Only 0 is false.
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
        // typeNumber is set a second time, after every other field. The value read here is the one
        // the returned Device keeps, replacing the earlier read.
        final long _tmpTypeNumber_1;
        _tmpTypeNumber_1 = _cursor.getLong(_cursorIndexOfTypeNumber_1);
        _item.setTypeNumber(_tmpTypeNumber_1);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed even if mapping a row throws.
      _cursor.close();
      _statement.i();
    }
  }
}
