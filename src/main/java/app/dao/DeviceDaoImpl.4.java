package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.torronex.bean.Device;

import java.util.ArrayList;
import java.util.List;

import app.dalrarex.QueryStatement;
import app.dalrarex.SharedStatement;
import dbstatement.SqlStatement;
import dbutil.ColumnIndexHelper;
import dbutil.CursorHelper;

/**
 * Room-backed device DAO. Every method must run off the main thread. The three queries map rows
 * into Device in the same way and differ only in their FROM/WHERE clauses, so a column change must
 * be made in all three mappings.
 */
public final class DeviceDaoImpl implements DeviceDao {
    private final RoomDatabase database;
    private final SharedStatement updateStatement;
    private final SharedStatement sharedStatement;

    @Override
    public List<Device> getByModel(String id) {
        // Matches on the device's own id column, whatever the method name says. The LEFT JOIN
        // keeps devices with no tblDeviceType row, and their typeNumber is then NULL. The 1 passed
        // to acquire is the count of ? placeholders and must change with them.
        QueryStatement query = QueryStatement.acquire("SELECT dv.*, dvt.type_number AS typeNumber FROM tblDevice AS dv LEFT JOIN tblDeviceType AS dvt ON dv.device_type_id = dvt.id WHERE dv.id = ?", 1);
        // A null id binds SQL NULL, and "dv.id = NULL" is never true, so the result is then an
        // empty list.
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, id);
        }
        // RoomDatabase throws here when called on the main thread unless main-thread queries are
        // allowed. The check comes before any cursor is opened.
        this.database.assertNotMainThread();
        Cursor cursor = CursorHelper.query(this.database, query, false, null);
        try {
            int idIndex = ColumnIndexHelper.getColumnIndex(cursor, "id");
            int typeNumberIndex = ColumnIndexHelper.getColumnIndex(cursor, "typeNumber");
            int deviceTypeIdIndex = ColumnIndexHelper.getColumnIndex(cursor, "device_type_id");
            int groupIdIndex = ColumnIndexHelper.getColumnIndex(cursor, "group_id");
            int nameIndex = ColumnIndexHelper.getColumnIndex(cursor, "name");
            int physicIdIndex = ColumnIndexHelper.getColumnIndex(cursor, "physic_id");
            int macAddressIndex = ColumnIndexHelper.getColumnIndex(cursor, "macAddress");
            int ipAddressIndex = ColumnIndexHelper.getColumnIndex(cursor, "ip_address");
            int wifiSsidIndex = ColumnIndexHelper.getColumnIndex(cursor, "wifi_ssid");
            int onStatusIndex = ColumnIndexHelper.getColumnIndex(cursor, "on_status");
            int lightModeIndex = ColumnIndexHelper.getColumnIndex(cursor, "light_mode");
            int hIndex = ColumnIndexHelper.getColumnIndex(cursor, "h");
            int sIndex = ColumnIndexHelper.getColumnIndex(cursor, "s");
            int kTempIndex = ColumnIndexHelper.getColumnIndex(cursor, "k_temp");
            int brightnessIndex = ColumnIndexHelper.getColumnIndex(cursor, "brightness");
            int firmwareIdIndex = ColumnIndexHelper.getColumnIndex(cursor, "firmware_id");
            int majorVersionIndex = ColumnIndexHelper.getColumnIndex(cursor, "majorVersion");
            int minorVersionIndex = ColumnIndexHelper.getColumnIndex(cursor, "minorVersion");
            int patchVersionIndex = ColumnIndexHelper.getColumnIndex(cursor, "patchVersion");
            int totalPowerConsumptionIndex = ColumnIndexHelper.getColumnIndex(cursor, "total_power_consumption");
            int lastUpdatePowerConsumptionIndex = ColumnIndexHelper.getColumnIndex(cursor, "last_update_power_consumption");
            int meshAddressIndex = ColumnIndexHelper.getColumnIndex(cursor, "mesh_address");
            int deviceKeyIndex = ColumnIndexHelper.getColumnIndex(cursor, "device_key");
            int meshConfigurationIndex = ColumnIndexHelper.getColumnIndex(cursor, "mesh_configuration");
            int compositionDataIndex = ColumnIndexHelper.getColumnIndex(cursor, "composition_data");
            int createdIndex = ColumnIndexHelper.getColumnIndex(cursor, "created");
            int updatedIndex = ColumnIndexHelper.getColumnIndex(cursor, "updated");
            int otherStatesIndex = ColumnIndexHelper.getColumnIndex(cursor, "other_states");
            int locationIdIndex = ColumnIndexHelper.getColumnIndex(cursor, "locationID");
            int hubDeviceIdIndex = ColumnIndexHelper.getColumnIndex(cursor, "hubDeviceID");
            int typeNumberAliasIndex = ColumnIndexHelper.getColumnIndex(cursor, "typeNumber");
            // The list is presized from the row count. It is empty, never null, when nothing
            // matches.
            ArrayList devices = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                Device device = new Device();
                ArrayList currentDevices = devices;
                device.setId(cursor.isNull(idIndex) ? null : cursor.getString(idIndex));
                // typeNumber comes from the joined table, not from tblDevice. A NULL there is read
                // through getLong with no isNull check, unlike the nullable string columns.
                device.setTypeNumber(cursor.getLong(typeNumberIndex));
                device.setDeviceTypeID(cursor.isNull(deviceTypeIdIndex) ? null : cursor.getString(deviceTypeIdIndex));
                device.setGroupID(cursor.isNull(groupIdIndex) ? null : cursor.getString(groupIdIndex));
                device.setName(cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex));
                device.setPhysicID(cursor.getLong(physicIdIndex));
                device.setMacAddress(cursor.isNull(macAddressIndex) ? null : cursor.getString(macAddressIndex));
                device.setIpAddress(cursor.isNull(ipAddressIndex) ? null : cursor.getString(ipAddressIndex));
                device.setWifiSSID(cursor.isNull(wifiSsidIndex) ? null : cursor.getString(wifiSsidIndex));
                // Any nonzero stored value counts as on. updateState only ever writes 1 or 0.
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
                // typeNumberAliasIndex was looked up by the same column name as typeNumberIndex,
                // so this second write stores the same value already set for this row.
                device.setTypeNumber(cursor.getLong(typeNumberAliasIndex));
                currentDevices.add(device);
                devices = currentDevices;
            }
            return devices;
        } finally {
            // Both calls run on every exit, including an exception while mapping a row, so the
            // cursor is closed and each acquire is matched by one release.
            cursor.close();
            query.release();
        }
    }

    @Override
    public List<Device> getAll() {
        // No filter and no placeholders, hence the 0. Every device is returned, including those
        // with no type row.
        QueryStatement query = QueryStatement.acquire("SELECT dv.*, dvt.type_number AS typeNumber FROM tblDevice AS dv LEFT JOIN tblDeviceType AS dvt ON dv.device_type_id = dvt.id", 0);
        this.database.assertNotMainThread();
        Cursor cursor = CursorHelper.query(this.database, query, false, null);
        try {
            int idIndex = ColumnIndexHelper.getColumnIndex(cursor, "id");
            int typeNumberIndex = ColumnIndexHelper.getColumnIndex(cursor, "typeNumber");
            int deviceTypeIdIndex = ColumnIndexHelper.getColumnIndex(cursor, "device_type_id");
            int groupIdIndex = ColumnIndexHelper.getColumnIndex(cursor, "group_id");
            int nameIndex = ColumnIndexHelper.getColumnIndex(cursor, "name");
            int physicIdIndex = ColumnIndexHelper.getColumnIndex(cursor, "physic_id");
            int macAddressIndex = ColumnIndexHelper.getColumnIndex(cursor, "macAddress");
            int ipAddressIndex = ColumnIndexHelper.getColumnIndex(cursor, "ip_address");
            int wifiSsidIndex = ColumnIndexHelper.getColumnIndex(cursor, "wifi_ssid");
            int onStatusIndex = ColumnIndexHelper.getColumnIndex(cursor, "on_status");
            int lightModeIndex = ColumnIndexHelper.getColumnIndex(cursor, "light_mode");
            int hIndex = ColumnIndexHelper.getColumnIndex(cursor, "h");
            int sIndex = ColumnIndexHelper.getColumnIndex(cursor, "s");
            int kTempIndex = ColumnIndexHelper.getColumnIndex(cursor, "k_temp");
            int brightnessIndex = ColumnIndexHelper.getColumnIndex(cursor, "brightness");
            int firmwareIdIndex = ColumnIndexHelper.getColumnIndex(cursor, "firmware_id");
            int majorVersionIndex = ColumnIndexHelper.getColumnIndex(cursor, "majorVersion");
            int minorVersionIndex = ColumnIndexHelper.getColumnIndex(cursor, "minorVersion");
            int patchVersionIndex = ColumnIndexHelper.getColumnIndex(cursor, "patchVersion");
            int totalPowerConsumptionIndex = ColumnIndexHelper.getColumnIndex(cursor, "total_power_consumption");
            int lastUpdatePowerConsumptionIndex = ColumnIndexHelper.getColumnIndex(cursor, "last_update_power_consumption");
            int meshAddressIndex = ColumnIndexHelper.getColumnIndex(cursor, "mesh_address");
            int deviceKeyIndex = ColumnIndexHelper.getColumnIndex(cursor, "device_key");
            int meshConfigurationIndex = ColumnIndexHelper.getColumnIndex(cursor, "mesh_configuration");
            int compositionDataIndex = ColumnIndexHelper.getColumnIndex(cursor, "composition_data");
            int createdIndex = ColumnIndexHelper.getColumnIndex(cursor, "created");
            int updatedIndex = ColumnIndexHelper.getColumnIndex(cursor, "updated");
            int otherStatesIndex = ColumnIndexHelper.getColumnIndex(cursor, "other_states");
            int locationIdIndex = ColumnIndexHelper.getColumnIndex(cursor, "locationID");
            int hubDeviceIdIndex = ColumnIndexHelper.getColumnIndex(cursor, "hubDeviceID");
            int typeNumberAliasIndex = ColumnIndexHelper.getColumnIndex(cursor, "typeNumber");
            ArrayList devices = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                Device device = new Device();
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
                // Same column as typeNumberIndex, so this repeats the earlier typeNumber write
                // with the same value.
                device.setTypeNumber(cursor.getLong(typeNumberAliasIndex));
                currentDevices.add(device);
                devices = currentDevices;
            }
            return devices;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public List<Device> getByUniqueId(String groupId) {
        // Keeps devices in the given group whose joined type number is 46, or 10004 when they also
        // have a sub-mesh mapping whose parent_id is neither NULL nor empty. NULLIF turns '' into
        // NULL, so both fail the IS NOT NULL test. tblSubMeshMapping is LEFT JOINed row by row, so
        // a device with several mapping rows can come back once per matching row, and the list may
        // then hold duplicates.
        QueryStatement query = QueryStatement.acquire("SELECT dv.*, dvt.type_number AS typeNumber FROM tblDevice AS dv LEFT JOIN tblDeviceType AS dvt ON dv.device_type_id = dvt.id LEFT JOIN tblSubMeshMapping AS sm ON dv.id = sm.device_id WHERE dv.group_id = ? AND (dvt.type_number = 46 OR (dvt.type_number = 10004 AND NULLIF(sm.parent_id, '') IS NOT NULL))", 1);
        // A null groupId binds SQL NULL, and "dv.group_id = NULL" never matches, so the result is
        // then an empty list.
        if (groupId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, groupId);
        }
        this.database.assertNotMainThread();
        Cursor cursor = CursorHelper.query(this.database, query, false, null);
        try {
            int idIndex = ColumnIndexHelper.getColumnIndex(cursor, "id");
            int typeNumberIndex = ColumnIndexHelper.getColumnIndex(cursor, "typeNumber");
            int deviceTypeIdIndex = ColumnIndexHelper.getColumnIndex(cursor, "device_type_id");
            int groupIdIndex = ColumnIndexHelper.getColumnIndex(cursor, "group_id");
            int nameIndex = ColumnIndexHelper.getColumnIndex(cursor, "name");
            int physicIdIndex = ColumnIndexHelper.getColumnIndex(cursor, "physic_id");
            int macAddressIndex = ColumnIndexHelper.getColumnIndex(cursor, "macAddress");
            int ipAddressIndex = ColumnIndexHelper.getColumnIndex(cursor, "ip_address");
            int wifiSsidIndex = ColumnIndexHelper.getColumnIndex(cursor, "wifi_ssid");
            int onStatusIndex = ColumnIndexHelper.getColumnIndex(cursor, "on_status");
            int lightModeIndex = ColumnIndexHelper.getColumnIndex(cursor, "light_mode");
            int hIndex = ColumnIndexHelper.getColumnIndex(cursor, "h");
            int sIndex = ColumnIndexHelper.getColumnIndex(cursor, "s");
            int kTempIndex = ColumnIndexHelper.getColumnIndex(cursor, "k_temp");
            int brightnessIndex = ColumnIndexHelper.getColumnIndex(cursor, "brightness");
            int firmwareIdIndex = ColumnIndexHelper.getColumnIndex(cursor, "firmware_id");
            int majorVersionIndex = ColumnIndexHelper.getColumnIndex(cursor, "majorVersion");
            int minorVersionIndex = ColumnIndexHelper.getColumnIndex(cursor, "minorVersion");
            int patchVersionIndex = ColumnIndexHelper.getColumnIndex(cursor, "patchVersion");
            int totalPowerConsumptionIndex = ColumnIndexHelper.getColumnIndex(cursor, "total_power_consumption");
            int lastUpdatePowerConsumptionIndex = ColumnIndexHelper.getColumnIndex(cursor, "last_update_power_consumption");
            int meshAddressIndex = ColumnIndexHelper.getColumnIndex(cursor, "mesh_address");
            int deviceKeyIndex = ColumnIndexHelper.getColumnIndex(cursor, "device_key");
            int meshConfigurationIndex = ColumnIndexHelper.getColumnIndex(cursor, "mesh_configuration");
            int compositionDataIndex = ColumnIndexHelper.getColumnIndex(cursor, "composition_data");
            int createdIndex = ColumnIndexHelper.getColumnIndex(cursor, "created");
            int updatedIndex = ColumnIndexHelper.getColumnIndex(cursor, "updated");
            int otherStatesIndex = ColumnIndexHelper.getColumnIndex(cursor, "other_states");
            int locationIdIndex = ColumnIndexHelper.getColumnIndex(cursor, "locationID");
            int hubDeviceIdIndex = ColumnIndexHelper.getColumnIndex(cursor, "hubDeviceID");
            int typeNumberAliasIndex = ColumnIndexHelper.getColumnIndex(cursor, "typeNumber");
            ArrayList devices = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                Device device = new Device();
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
                // Same column as typeNumberIndex, so this repeats the earlier typeNumber write
                // with the same value.
                device.setTypeNumber(cursor.getLong(typeNumberAliasIndex));
                currentDevices.add(device);
                devices = currentDevices;
            }
            return devices;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public void updateState(String id, boolean onStatus, int h, int s, int kTemp, int brightness, int lightMode, String otherStates) {
        // The thread check runs before the shared statement is acquired, so a main-thread call
        // fails without taking a statement it would never release.
        this.database.assertNotMainThread();
        SqlStatement statement = this.updateStatement.acquire();
        // Placeholder numbers must follow the order in the SQL held by updateStatement, with id
        // bound last at 8. onStatus is stored as 1 or 0 to match how the readers decode it with !=
        // 0.
        statement.bindLong(1, onStatus ? 1L : 0L);
        statement.bindLong(2, h);
        statement.bindLong(3, s);
        statement.bindLong(4, kTemp);
        statement.bindLong(5, brightness);
        statement.bindLong(6, lightMode);
        // A null otherStates is written as SQL NULL, and the readers turn it back into a null
        // String.
        if (otherStates == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, otherStates);
        }
        if (id == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, id);
        }
        // If executeUpdate throws, setTransactionSuccessful is skipped and endTransaction ends the
        // transaction without committing.
        this.database.beginTransaction();
        try {
            statement.executeUpdate();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Released in finally so the shared statement goes back for reuse even when the update
            // fails.
            this.updateStatement.release(statement);
        }
    }
}
