package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.torronex.bean.Device;

import dbutil.ColumnIndexHelper;
import dbutil.CursorHelper;

import java.util.ArrayList;
import java.util.List;

import query.QueryStatement;

/**
 * Maps rows of tblDevice, sometimes joined with tblDeviceType and tblSubMeshMapping, into Device
 * objects. Each query reads the same set of columns, so a column added to or renamed in tblDevice
 * must be handled in all three loops.
 */
public final class DeviceDaoImpl implements DeviceDao {
  private final RoomDatabase __db;

  /**
   * Returns devices whose group_id equals the argument and whose type passes the filter below.
   * Returns an empty list, never null, when nothing matches.
   */
  @Override
  public List<Device> getBySceneId(final String group_id) {
    // Type 45 rows pass whatever their mapping. Types 10003 and 10024 pass only when a joined
    // mapping row has a parent_id that is neither NULL nor an empty string, because NULLIF turns
    // '' into NULL. The WHERE clause tests dvt.type_number, so a device with no matching
    // tblDeviceType row is dropped here despite the LEFT JOIN. A device with several mapping rows
    // comes back once per qualifying row.
    final String _sql = "SELECT dv.*, dvt.type_number AS typeNumber FROM tblDevice AS dv "
            + "LEFT JOIN tblDeviceType AS dvt ON dv.device_type_id = dvt.id "
            + "LEFT JOIN tblSubMeshMapping AS sm ON dv.id = sm.device_id "
            + "WHERE dv.group_id = ? AND (dvt.type_number = 45 OR ((dvt.type_number = 10003 OR dvt.type_number == 10024) AND NULLIF(sm.parent_id, '') IS NOT NULL))";
    // The second argument is the number of ? placeholders in _sql. It must stay in step with the
    // bind calls that follow.
    final QueryStatement _statement = QueryStatement.acquire(_sql, 1);
    int _argIndex = 1;
    // In SQL, group_id = NULL is never true, so a null group_id binds NULL and the method returns
    // an empty list rather than devices without a group.
    if (group_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, group_id);
    }
    // Fails fast if the calling thread is inside a suspending transaction, instead of running this
    // blocking query there.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = CursorHelper.query(__db, _statement, false, null);
    try {
      // Column indices are looked up once, before the loop, so each row is read by index. If the
      // selected column list changes, these names must change with it.
      final int _cursorIndexOfId = ColumnIndexHelper.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTypeNumber = ColumnIndexHelper.getColumnIndexOrThrow(_cursor, "typeNumber");
      final int _cursorIndexOfDeviceTypeID = ColumnIndexHelper.getColumnIndexOrThrow(_cursor, "device_type_id");
      final int _cursorIndexOfGroupID = ColumnIndexHelper.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfName = ColumnIndexHelper.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPhysicID = ColumnIndexHelper.getColumnIndexOrThrow(_cursor, "physic_id");
      final int _cursorIndexOfMacAddress = ColumnIndexHelper.getColumnIndexOrThrow(_cursor, "macAddress");
      final int _cursorIndexOfIpAddress = ColumnIndexHelper.getColumnIndexOrThrow(_cursor, "ip_address");
      final int _cursorIndexOfWifiSSID = ColumnIndexHelper.getColumnIndexOrThrow(_cursor, "wifi_ssid");
      final int _cursorIndexOfOnStatus = ColumnIndexHelper.getColumnIndexOrThrow(_cursor, "on_status");
      final int _cursorIndexOfLightMode = ColumnIndexHelper.getColumnIndexOrThrow(_cursor, "light_mode");
      final int _cursorIndexOfH = ColumnIndexHelper.getColumnIndexOrThrow(_cursor, "h");
      final int _cursorIndexOfS = ColumnIndexHelper.getColumnIndexOrThrow(_cursor, "s");
      final int _cursorIndexOfKTemp = ColumnIndexHelper.getColumnIndexOrThrow(_cursor, "k_temp");
      final int _cursorIndexOfBrightness = ColumnIndexHelper.getColumnIndexOrThrow(_cursor, "brightness");
      final int _cursorIndexOfFirmwareID = ColumnIndexHelper.getColumnIndexOrThrow(_cursor, "firmware_id");
      final int _cursorIndexOfMajorVersion = ColumnIndexHelper.getColumnIndexOrThrow(_cursor, "majorVersion");
      final int _cursorIndexOfMinorVersion = ColumnIndexHelper.getColumnIndexOrThrow(_cursor, "minorVersion");
      final int _cursorIndexOfPatchVersion = ColumnIndexHelper.getColumnIndexOrThrow(_cursor, "patchVersion");
      final int _cursorIndexOfTotalPowerConsumption = ColumnIndexHelper.getColumnIndexOrThrow(_cursor, "total_power_consumption");
      final int _cursorIndexOfLastUpdatePowerConsumption = ColumnIndexHelper.getColumnIndexOrThrow(_cursor, "last_update_power_consumption");
      final int _cursorIndexOfMeshAddress = ColumnIndexHelper.getColumnIndexOrThrow(_cursor, "mesh_address");
      final int _cursorIndexOfDeviceKey = ColumnIndexHelper.getColumnIndexOrThrow(_cursor, "device_key");
      final int _cursorIndexOfMeshConfiguration = ColumnIndexHelper.getColumnIndexOrThrow(_cursor, "mesh_configuration");
      final int _cursorIndexOfCompositionData = ColumnIndexHelper.getColumnIndexOrThrow(_cursor, "composition_data");
      final int _cursorIndexOfCreated = ColumnIndexHelper.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfUpdated = ColumnIndexHelper.getColumnIndexOrThrow(_cursor, "updated");
      final int _cursorIndexOfOtherStates = ColumnIndexHelper.getColumnIndexOrThrow(_cursor, "other_states");
      final int _cursorIndexOfLocationID = ColumnIndexHelper.getColumnIndexOrThrow(_cursor, "locationID");
      final int _cursorIndexOfHubDeviceID = ColumnIndexHelper.getColumnIndexOrThrow(_cursor, "hubDeviceID");
      // This looks up the same column name as the typeNumber index above. Both dv.* (tblDevice has
      // its own typeNumber column, which getAllDefault reads) and the dvt.type_number alias supply
      // a column of that name.
      final int _cursorIndexOfTypeNumber_1 = ColumnIndexHelper.getColumnIndexOrThrow(_cursor, "typeNumber");
      // The list is sized from the row count. No rows gives an empty list.
      final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Device _item;
        _item = new Device();
        final String _tmpId;
        // Only String columns are checked with isNull and can come back null. Primitive columns
        // are read directly, so a NULL in them cannot be told apart from the value the cursor
        // returns for NULL.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final long _tmp;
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
        // physic_id is read as a long and never checked for NULL, unlike the String columns around
        // it.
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
        _tmp_1 = _cursor.getInt(_cursorIndexOfOnStatus);
        // Any non-zero stored value counts as on. For example, 1 gives true, 2 gives true and 0
        // gives false.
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
        // The value is read as a float, so only about seven significant digits survive. For
        // example, 12345.678 may come back as 12345.68.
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
        // This second setTypeNumber overwrites the one made right after the id. Whatever this
        // index resolves to is the value the returned Device holds.
        _tmp_2 = _cursor.getLong(_cursorIndexOfTypeNumber_1);
        _item.setTypeNumber(_tmp_2);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on success and on any exception thrown while mapping rows. The cursor is closed
      // before the statement it came from is released.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every device whose mesh_address equals the argument, with its type number taken from
   * the join. Returns an empty list when none match.
   */
  @Override
  public List<Device> getByStatus(final int meshAddress) {
    // This LEFT JOIN has no WHERE test on dvt, so devices without a tblDeviceType row are kept
    // here, unlike in getBySceneId. The same pair of typeNumber columns arises from dv.* and the
    // alias.
    final String _sql = "SELECT dv.*, dvt.type_number AS typeNumber FROM tblDevice AS dv "
            + "LEFT JOIN tblDeviceType AS dvt ON dv.device_type_id = dvt.id  WHERE mesh_address = ?";
    final QueryStatement _statement = QueryStatement.acquire(_sql, 1);
    int _argIndex = 1;
    // The int argument is widened to a long for binding. Every int value is kept exactly.
    _statement.bindLong(_argIndex, meshAddress);
    __db.assertNotSuspendingTransaction();
    // The count used to size the list and every row read run inside one transaction, so they see
    // the same snapshot of the tables.
    __db.beginTransaction();
    try {
      final Cursor _cursor = CursorHelper.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = ColumnIndexHelper.getColumnIndexOrThrow(_cursor, "id");
        // Same duplicated typeNumber lookup as in getBySceneId. The setTypeNumber at the end of
        // the loop body wins.
        final int _cursorIndexOfTypeNumber = ColumnIndexHelper.getColumnIndexOrThrow(_cursor, "typeNumber");
        final int _cursorIndexOfDeviceTypeID = ColumnIndexHelper.getColumnIndexOrThrow(_cursor, "device_type_id");
        final int _cursorIndexOfGroupID = ColumnIndexHelper.getColumnIndexOrThrow(_cursor, "group_id");
        final int _cursorIndexOfName = ColumnIndexHelper.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfPhysicID = ColumnIndexHelper.getColumnIndexOrThrow(_cursor, "physic_id");
        final int _cursorIndexOfMacAddress = ColumnIndexHelper.getColumnIndexOrThrow(_cursor, "macAddress");
        final int _cursorIndexOfIpAddress = ColumnIndexHelper.getColumnIndexOrThrow(_cursor, "ip_address");
        final int _cursorIndexOfWifiSSID = ColumnIndexHelper.getColumnIndexOrThrow(_cursor, "wifi_ssid");
        final int _cursorIndexOfOnStatus = ColumnIndexHelper.getColumnIndexOrThrow(_cursor, "on_status");
        final int _cursorIndexOfLightMode = ColumnIndexHelper.getColumnIndexOrThrow(_cursor, "light_mode");
        final int _cursorIndexOfH = ColumnIndexHelper.getColumnIndexOrThrow(_cursor, "h");
        final int _cursorIndexOfS = ColumnIndexHelper.getColumnIndexOrThrow(_cursor, "s");
        final int _cursorIndexOfKTemp = ColumnIndexHelper.getColumnIndexOrThrow(_cursor, "k_temp");
        final int _cursorIndexOfBrightness = ColumnIndexHelper.getColumnIndexOrThrow(_cursor, "brightness");
        final int _cursorIndexOfFirmwareID = ColumnIndexHelper.getColumnIndexOrThrow(_cursor, "firmware_id");
        final int _cursorIndexOfMajorVersion = ColumnIndexHelper.getColumnIndexOrThrow(_cursor, "majorVersion");
        final int _cursorIndexOfMinorVersion = ColumnIndexHelper.getColumnIndexOrThrow(_cursor, "minorVersion");
        final int _cursorIndexOfPatchVersion = ColumnIndexHelper.getColumnIndexOrThrow(_cursor, "patchVersion");
        final int _cursorIndexOfTotalPowerConsumption = ColumnIndexHelper.getColumnIndexOrThrow(_cursor, "total_power_consumption");
        final int _cursorIndexOfLastUpdatePowerConsumption = ColumnIndexHelper.getColumnIndexOrThrow(_cursor, "last_update_power_consumption");
        final int _cursorIndexOfMeshAddress = ColumnIndexHelper.getColumnIndexOrThrow(_cursor, "mesh_address");
        final int _cursorIndexOfDeviceKey = ColumnIndexHelper.getColumnIndexOrThrow(_cursor, "device_key");
        final int _cursorIndexOfMeshConfiguration = ColumnIndexHelper.getColumnIndexOrThrow(_cursor, "mesh_configuration");
        final int _cursorIndexOfCompositionData = ColumnIndexHelper.getColumnIndexOrThrow(_cursor, "composition_data");
        final int _cursorIndexOfCreated = ColumnIndexHelper.getColumnIndexOrThrow(_cursor, "created");
        final int _cursorIndexOfUpdated = ColumnIndexHelper.getColumnIndexOrThrow(_cursor, "updated");
        final int _cursorIndexOfOtherStates = ColumnIndexHelper.getColumnIndexOrThrow(_cursor, "other_states");
        final int _cursorIndexOfLocationID = ColumnIndexHelper.getColumnIndexOrThrow(_cursor, "locationID");
        final int _cursorIndexOfHubDeviceID = ColumnIndexHelper.getColumnIndexOrThrow(_cursor, "hubDeviceID");
        final int _cursorIndexOfTypeNumber_1 = ColumnIndexHelper.getColumnIndexOrThrow(_cursor, "typeNumber");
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
          _tmp_2 = _cursor.getLong(_cursorIndexOfTypeNumber_1);
          _item.setTypeNumber(_tmp_2);
          _result.add(_item);
        }
        // This is marked successful only after every row has been mapped. If a read or setter
        // throws, endTransaction ends the transaction without this mark.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The inner finally closes the cursor and releases the statement before the outer finally
        // ends the transaction. The cursor is therefore never open after its transaction has
        // ended.
        _cursor.close();
        _statement.release();
      }
    } finally {
      // Runs whether the query succeeded or threw, so beginTransaction is always balanced by
      // endTransaction.
      __db.endTransaction();
    }
  }

  /**
   * Returns every device that has a positive mesh address, with no filter on group or type.
   */
  @Override
  public List<Device> getAllDefault() {
    // mesh_address > 0 excludes rows whose mesh_address is 0, negative or NULL, because a
    // comparison with NULL is not true.
    final String _sql = "SELECT * FROM tblDevice WHERE mesh_address > 0";
    // Zero placeholders, so nothing is bound before the query runs.
    final QueryStatement _statement = QueryStatement.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = CursorHelper.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = ColumnIndexHelper.getColumnIndexOrThrow(_cursor, "id");
      // With no join and SELECT *, typeNumber here is tblDevice's own column. It is read once, so
      // no later write replaces it.
      final int _cursorIndexOfTypeNumber = ColumnIndexHelper.getColumnIndexOrThrow(_cursor, "typeNumber");
      final int _cursorIndexOfDeviceTypeID = ColumnIndexHelper.getColumnIndexOrThrow(_cursor, "device_type_id");
      final int _cursorIndexOfGroupID = ColumnIndexHelper.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfName = ColumnIndexHelper.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPhysicID = ColumnIndexHelper.getColumnIndexOrThrow(_cursor, "physic_id");
      final int _cursorIndexOfMacAddress = ColumnIndexHelper.getColumnIndexOrThrow(_cursor, "macAddress");
      final int _cursorIndexOfIpAddress = ColumnIndexHelper.getColumnIndexOrThrow(_cursor, "ip_address");
      final int _cursorIndexOfWifiSSID = ColumnIndexHelper.getColumnIndexOrThrow(_cursor, "wifi_ssid");
      final int _cursorIndexOfOnStatus = ColumnIndexHelper.getColumnIndexOrThrow(_cursor, "on_status");
      final int _cursorIndexOfLightMode = ColumnIndexHelper.getColumnIndexOrThrow(_cursor, "light_mode");
      final int _cursorIndexOfH = ColumnIndexHelper.getColumnIndexOrThrow(_cursor, "h");
      final int _cursorIndexOfS = ColumnIndexHelper.getColumnIndexOrThrow(_cursor, "s");
      final int _cursorIndexOfKTemp = ColumnIndexHelper.getColumnIndexOrThrow(_cursor, "k_temp");
      final int _cursorIndexOfBrightness = ColumnIndexHelper.getColumnIndexOrThrow(_cursor, "brightness");
      final int _cursorIndexOfFirmwareID = ColumnIndexHelper.getColumnIndexOrThrow(_cursor, "firmware_id");
      final int _cursorIndexOfMajorVersion = ColumnIndexHelper.getColumnIndexOrThrow(_cursor, "majorVersion");
      final int _cursorIndexOfMinorVersion = ColumnIndexHelper.getColumnIndexOrThrow(_cursor, "minorVersion");
      final int _cursorIndexOfPatchVersion = ColumnIndexHelper.getColumnIndexOrThrow(_cursor, "patchVersion");
      final int _cursorIndexOfTotalPowerConsumption = ColumnIndexHelper.getColumnIndexOrThrow(_cursor, "total_power_consumption");
      final int _cursorIndexOfLastUpdatePowerConsumption = ColumnIndexHelper.getColumnIndexOrThrow(_cursor, "last_update_power_consumption");
      final int _cursorIndexOfMeshAddress = ColumnIndexHelper.getColumnIndexOrThrow(_cursor, "mesh_address");
      final int _cursorIndexOfDeviceKey = ColumnIndexHelper.getColumnIndexOrThrow(_cursor, "device_key");
      final int _cursorIndexOfMeshConfiguration = ColumnIndexHelper.getColumnIndexOrThrow(_cursor, "mesh_configuration");
      final int _cursorIndexOfCompositionData = ColumnIndexHelper.getColumnIndexOrThrow(_cursor, "composition_data");
      final int _cursorIndexOfCreated = ColumnIndexHelper.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfUpdated = ColumnIndexHelper.getColumnIndexOrThrow(_cursor, "updated");
      final int _cursorIndexOfOtherStates = ColumnIndexHelper.getColumnIndexOrThrow(_cursor, "other_states");
      final int _cursorIndexOfLocationID = ColumnIndexHelper.getColumnIndexOrThrow(_cursor, "locationID");
      final int _cursorIndexOfHubDeviceID = ColumnIndexHelper.getColumnIndexOrThrow(_cursor, "hubDeviceID");
      // An empty table, or one with no positive mesh addresses, yields an empty list.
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
        // Any non-zero on_status maps to true, the same rule as in the other two queries.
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
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
