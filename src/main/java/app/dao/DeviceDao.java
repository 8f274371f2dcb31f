/*
 * Reads and writes device rows. Most readers LEFT JOIN the device type and return its number as
 * typeNumber; a WHERE on that number drops devices that have no type row. Several readers also
 * join tblSubMeshMapping. There, NULLIF(sm.parent_id, '') IS NOT NULL keeps only a non-empty
 * parent, so a parent of '' counts as none. A device with several mapping rows can come back once
 * per row.
 */
package app.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.torronex.bean.Device;

import java.util.List;

/**
 * Devices, in tblDevice. Most reads join tblDeviceType for the type number and filter on it; the
 * String parameter of the group readers is a group id.
 */
@Dao
public interface DeviceDao {

    /**
     * Room binds the boolean as 1 or 0; an unknown id changes nothing.
     */
    @Query("UPDATE tblDevice SET on_status = ? WHERE id = ?")
    void updateOnStatus(boolean onStatus, String id);

    /**
     * Also returns the firmware major, minor and patch numbers, which are null without a firmware
     * row; an unknown id gives an empty list.
     */
    @Query("SELECT dv.*, dvt.type_number AS typeNumber, fv.major_version AS majorVersion, fv.minor_version AS minorVersion, fv.patch_version AS patchVersion FROM tblDevice AS dv LEFT JOIN tblDeviceType AS dvt ON dv.device_type_id = dvt.id LEFT JOIN tblFirmwareVersion AS fv ON dv.firmware_id = fv.id WHERE dv.id = ?")
    List<Device> getById(String id);

    /**
     * Returns the children of the given parent, one row per matching mapping.
     */
    @Query("SELECT dv.*, dvt.type_number AS typeNumber FROM tblDevice AS dv LEFT JOIN tblDeviceType AS dvt ON dv.device_type_id = dvt.id INNER JOIN tblSubMeshMapping AS sm ON dv.id = sm.device_id AND sm.parent_id = ?")
    List<Device> getBySubMeshParentId(String parentId);

    /**
     * REPLACE removes a row with the same primary key first; returns the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(Device device);

    /**
     * Matches by primary key only.
     */
    @Delete
    void delete(Device device);

    @Update
    void update(Device device);

    @Query("DELETE FROM tblDevice")
    void deleteAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<? extends Device> devices);

    /**
     * Covers all groups: devices of type 33001, 38001, 32001 or 36001.
     */
    @Query("SELECT dv.*, dvt.type_number AS typeNumber FROM tblDevice AS dv LEFT JOIN tblDeviceType AS dvt ON dv.device_type_id = dvt.id WHERE dvt.type_number = 33001 OR dvt.type_number = 38001 OR dvt.type_number = 32001 OR dvt.type_number = 36001")
    List<Device> getAllOnline();

    /**
     * Returns every device of the given group id, whatever its type, including devices without a
     * type number.
     */
    @Query("SELECT dv.*, dvt.type_number AS typeNumber FROM tblDevice AS dv LEFT JOIN tblDeviceType AS dvt ON dv.device_type_id = dvt.id WHERE group_id = ?")
    List<Device> getByZoneId(String groupID);

    /**
     * Takes a group id and returns devices of type 22015 or 41.
     */
    @Query("SELECT dv.*, dvt.type_number AS typeNumber FROM tblDevice AS dv LEFT JOIN tblDeviceType AS dvt ON dv.device_type_id = dvt.id WHERE dv.group_id = ? AND (dvt.type_number = 22015 OR dvt.type_number = 41)")
    List<Device> getByName(String groupName);

    /**
     * Takes a group id and returns devices of type 48, 46, 45 or 43.
     */
    @Query("SELECT dv.*, dvt.type_number AS typeNumber FROM tblDevice AS dv LEFT JOIN tblDeviceType AS dvt ON dv.device_type_id = dvt.id WHERE (dvt.type_number = 48 OR dvt.type_number = 46 OR dvt.type_number = 45 OR dvt.type_number = 43) AND dv.group_id = ?")
    List<Device> getByType(String groupID);

    /**
     * Updates each device by primary key; a device with no stored row is skipped.
     */
    @Update
    void updateAll(List<? extends Device> devices);

    /**
     * Takes a group id and returns type 10028 devices that have a non-empty parent.
     */
    @Query("SELECT dv.*, dvt.type_number AS typeNumber FROM tblDevice AS dv LEFT JOIN tblDeviceType AS dvt ON dv.device_type_id = dvt.id LEFT JOIN tblSubMeshMapping AS sm ON dv.id = sm.device_id WHERE dv.group_id = ? AND dvt.type_number = 10028 AND NULLIF(sm.parent_id, '') IS NOT NULL")
    List<Device> getByMeshId(String groupID);

    /**
     * Has no group filter. AND binds tighter than OR, so only types 10001, 10004 and 10005 need a
     * parent; types 48, 45, 46 and 10025 to 10027 pass alone. Here a parent of '' passes: a 10004
     * device mapped to '' is listed here, but the group reader that asks for 10004 with a
     * non-empty parent leaves it out.
     */
    @Query("SELECT dv.*, dvt.type_number AS typeNumber FROM tblDevice AS dv LEFT JOIN tblDeviceType AS dvt ON dv.device_type_id = dvt.id LEFT JOIN tblSubMeshMapping AS sm ON dv.id = sm.device_id WHERE ((dvt.type_number = 10001 OR dvt.type_number = 10004 OR dvt.type_number = 10005) AND sm.parent_id IS NOT NULL) OR dvt.type_number == 48 OR dvt.type_number == 45 OR dvt.type_number == 46 OR dvt.type_number == 10025 OR dvt.type_number == 10026 OR dvt.type_number == 10027")
    List<Device> getAllSorted();

    /**
     * Returns the same row as the firmware lookup, without the firmware columns.
     */
    @Query("SELECT dv.*, dvt.type_number AS typeNumber FROM tblDevice AS dv LEFT JOIN tblDeviceType AS dvt ON dv.device_type_id = dvt.id WHERE dv.id = ?")
    List<Device> getByModel(String id);

    @Query("SELECT dv.*, dvt.type_number AS typeNumber FROM tblDevice AS dv LEFT JOIN tblDeviceType AS dvt ON dv.device_type_id = dvt.id")
    List<Device> getAll();

    /**
     * Takes a group id: type 46 always passes, type 10004 only with a non-empty parent.
     */
    @Query("SELECT dv.*, dvt.type_number AS typeNumber FROM tblDevice AS dv LEFT JOIN tblDeviceType AS dvt ON dv.device_type_id = dvt.id LEFT JOIN tblSubMeshMapping AS sm ON dv.id = sm.device_id WHERE dv.group_id = ? AND (dvt.type_number = 46 OR (dvt.type_number = 10004 AND NULLIF(sm.parent_id, '') IS NOT NULL))")
    List<Device> getByUniqueId(String groupId);

    /**
     * Uses named parameters, so the argument order need not follow the columns; all seven listed
     * columns are overwritten.
     */
    @Query("UPDATE tblDevice SET on_status = :onStatus, light_mode = :lightMode, h = :h, s = :s ,brightness = :brightness, k_temp = :kTemp, other_states = :otherStates WHERE id = :id")
    void updateState(String id, boolean onStatus, int h, int s, int kTemp, int brightness, int lightMode, String otherStates);

    /**
     * Takes a group id: type 45 passes alone, 10003 and 10024 need a non-empty parent; == is plain
     * equality in SQLite.
     */
    @Query("SELECT dv.*, dvt.type_number AS typeNumber FROM tblDevice AS dv LEFT JOIN tblDeviceType AS dvt ON dv.device_type_id = dvt.id LEFT JOIN tblSubMeshMapping AS sm ON dv.id = sm.device_id WHERE dv.group_id = ? AND (dvt.type_number = 45 OR ((dvt.type_number = 10003 OR dvt.type_number == 10024) AND NULLIF(sm.parent_id, '') IS NOT NULL))")
    List<Device> getBySceneId(String group_id);

    /**
     * More than one device may share a mesh address.
     */
    @Query("SELECT dv.*, dvt.type_number AS typeNumber FROM tblDevice AS dv LEFT JOIN tblDeviceType AS dvt ON dv.device_type_id = dvt.id  WHERE mesh_address = ?")
    List<Device> getByStatus(int meshAddress);

    /**
     * Has no type join, so typeNumber is not filled; addresses of 0 or below are left out.
     */
    @Query("SELECT * FROM tblDevice WHERE mesh_address > 0")
    List<Device> getAllDefault();

    /**
     * Takes a group id and returns types 40, 39, 10023, 11000 and 11003.
     */
    @Query("SELECT dv.*, dvt.type_number AS typeNumber FROM tblDevice AS dv LEFT JOIN tblDeviceType AS dvt ON dv.device_type_id = dvt.id WHERE dv.group_id = ? AND (dvt.type_number = 40 OR dvt.type_number = 39 OR dvt.type_number = 10023 OR dvt.type_number = 11000 OR dvt.type_number = 11003)")
    List<Device> getByOwner(String groupId);

    /**
     * Returns the parents of the given device, read from its mapping rows.
     */
    @Query("SELECT dv.* FROM tblDevice AS dv INNER JOIN tblSubMeshMapping AS sm ON sm.parent_id = dv.id AND sm.device_id = ?")
    List<Device> getByLabel(String deviceId);

    /**
     * Covers all groups and ten type numbers; only device columns come back, so typeNumber is not
     * filled.
     */
    @Query("SELECT dv.* FROM tblDevice AS dv LEFT JOIN tblDeviceType AS dvt ON dv.device_type_id = dvt.id WHERE dvt.type_number = 8 OR dvt.type_number = 2 OR dvt.type_number = 30003 OR dvt.type_number = 50 OR dvt.type_number = 10 OR dvt.type_number = 51 OR dvt.type_number = 9 OR dvt.type_number = 52 OR dvt.type_number = 11 OR dvt.type_number = 10023")
    List<Device> getAllConnected();

    /**
     * Takes a group id: types 48, 36 and 43 pass alone, 10000 needs a non-empty parent.
     */
    @Query("SELECT dv.*, dvt.type_number AS typeNumber FROM tblDevice AS dv LEFT JOIN tblDeviceType AS dvt ON dv.device_type_id = dvt.id LEFT JOIN tblSubMeshMapping AS sm ON dv.id = sm.device_id WHERE dv.group_id = ? AND (dvt.type_number = 48 OR dvt.type_number = 36 OR dvt.type_number = 43 OR (dvt.type_number = 10000 AND NULLIF(sm.parent_id, '') IS NOT NULL))")
    List<Device> getByTypeName(String groupId);

    /**
     * Returns every device, with its parent id as hubDeviceID (null when unmapped); no firmware
     * column is selected.
     */
    @Query("SELECT dv.*, dvt.type_number AS typeNumber, sm.parent_id AS hubDeviceID FROM tblDevice AS dv LEFT JOIN tblDeviceType AS dvt ON dv.device_type_id = dvt.id LEFT JOIN tblFirmwareVersion AS fv ON dv.firmware_id = fv.id LEFT JOIN tblSubMeshMapping AS sm ON dv.id = sm.device_id")
    List<Device> getAllUnassigned();

    /**
     * Adds the group's location id, which is null when the group row is missing.
     */
    @Query("SELECT dv.*, gr.location_id AS locationID FROM tblDevice AS dv LEFT JOIN tblGroup AS gr ON dv.group_id = gr.id WHERE dv.mesh_address > 0")
    List<Device> getAllHidden();

    /**
     * Returns devices targeted by a scene's actions, matched by device id or by a shared group id.
     * There is one row per matching action, so a device hit by two actions appears twice.
     */
    @Query("SELECT dv.*, dvt.type_number AS typeNumber FROM tblDevice AS dv LEFT JOIN tblDeviceType AS dvt ON dv.device_type_id = dvt.id INNER JOIN tblAction AS ac ON ((dv.id = ac.device_id OR dv.group_id == ac.group_id) AND ? == ac.scene_id)")
    List<Device> getByRoomName(String room);

    /**
     * Returns children of the given parent of six types; the WHERE on sm.parent_id makes the LEFT
     * JOIN act as an inner join.
     */
    @Query("SELECT dv.*, dvt.type_number AS typeNumber FROM tblDevice AS dv LEFT JOIN tblDeviceType AS dvt ON dv.device_type_id = dvt.id  LEFT JOIN tblSubMeshMapping AS sm ON sm.device_id = dv.id  WHERE sm.parent_id = ? AND (dvt.type_number = 10035 OR dvt.type_number = 10023 OR dvt.type_number = 10024 OR dvt.type_number = 10028 OR dvt.type_number = 10025 OR dvt.type_number = 10031)")
    List<Device> getByMesh(String mesh);

    /**
     * The parameter is a group id. Types 50, 10, 51, 9, 11, 52, 40, 39 and 10023 pass alone; the
     * ten inner types need a non-empty parent.
     */
    @Query("SELECT dv.*, dvt.type_number AS typeNumber FROM tblDevice AS dv LEFT JOIN tblDeviceType AS dvt ON dv.device_type_id = dvt.id LEFT JOIN tblSubMeshMapping AS sm ON dv.id = sm.device_id WHERE dv.group_id = ? AND (dvt.type_number = 50 OR dvt.type_number = 10 OR dvt.type_number = 51 OR dvt.type_number = 9 OR dvt.type_number = 11 OR dvt.type_number = 52 OR dvt.type_number = 40 OR dvt.type_number = 39 OR dvt.type_number = 10023 OR ((dvt.type_number = 10009 OR dvt.type_number = 10012 OR dvt.type_number = 10011 OR dvt.type_number = 10010 OR dvt.type_number = 10015 OR dvt.type_number = 10016 OR dvt.type_number = 10017 OR dvt.type_number = 10013 OR dvt.type_number = 10014 OR dvt.type_number = 1) AND NULLIF(sm.parent_id, '') IS NOT NULL))")
    List<Device> getByProduct(String product);

    /**
     * Covers all groups with types 10023, 11000 and 11003, returning device columns only.
     */
    @Query("SELECT dv.* FROM tblDevice AS dv LEFT JOIN tblDeviceType AS dvt ON dv.device_type_id = dvt.id WHERE dvt.type_number = 10023 OR dvt.type_number = 11000 OR dvt.type_number = 11003")
    List<Device> getAllVisible();

    /**
     * Covers all groups with seventeen type numbers, returning device columns only.
     */
    @Query("SELECT dv.* FROM tblDevice AS dv LEFT JOIN tblDeviceType AS dvt ON dv.device_type_id = dvt.id WHERE dvt.type_number = 50 OR dvt.type_number = 10 OR dvt.type_number = 9 OR dvt.type_number = 11 OR dvt.type_number = 51 OR dvt.type_number = 52 OR dvt.type_number = 40 OR dvt.type_number = 39 OR dvt.type_number = 36 OR dvt.type_number = 37 OR dvt.type_number = 41 OR dvt.type_number = 45 OR dvt.type_number = 46 OR dvt.type_number = 48 OR dvt.type_number = 10023 OR dvt.type_number = 11000 OR dvt.type_number = 11003")
    List<Device> getAllActive();

    @Query("UPDATE tblDevice SET favourite = ? WHERE id = ?")
    void updateFavorite(boolean isFavourite, String deviceId);

    /**
     * Removes every device whose group_id equals the argument.
     */
    @Query("DELETE FROM tblDevice WHERE group_id =?")
    void deleteById(String id);

    /**
     * Takes a group id and returns types 22014 and 37.
     */
    @Query("SELECT dv.*, dvt.type_number AS typeNumber FROM tblDevice AS dv LEFT JOIN tblDeviceType AS dvt ON dv.device_type_id = dvt.id WHERE dv.group_id = ? AND (dvt.type_number = 22014 OR dvt.type_number = 37)")
    List<Device> getByAddress(String groupId);

    /** Devices with this name. */
    @Query("SELECT dv.*, dvt.type_number AS typeNumber FROM tblDevice AS dv LEFT JOIN tblDeviceType AS dvt ON dv.device_type_id = dvt.id WHERE dv.name = ?")
    List<Device> getDevicesByName(String name);
}
