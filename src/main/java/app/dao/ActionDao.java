package app.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.torronex.bean.Action;

import java.util.List;

/**
 * Actions of schedules (schedule_id), scenes (scene_id) and automations (rule_id), in tblAction.
 */
@Dao
public interface ActionDao {

    @Query("DELETE FROM tblAction")
    void deleteAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<? extends Action> actions);

    /** Actions of a schedule. */
    @Query("SELECT * FROM tblAction WHERE schedule_id =?")
    List<Action> getBySceneId(String scheduleId);

    /** Actions of an automation. */
    @Query("SELECT * FROM tblAction WHERE rule_id =?")
    List<Action> getByGroupId(String ruleId);

    /** Removes the actions of a schedule. */
    @Query("DELETE FROM tblAction WHERE schedule_id =?")
    void deleteBySceneId(String scheduleId);

    /** Actions of an automation with their device and zone. */
    @Query("SELECT ac.*, dv.mesh_address AS meshAddress , zn.name AS zoneName, zn.zone_address AS zoneAddress, dv.name AS deviceName, dvt.type_number AS deviceTypeNumber FROM tblAction AS ac INNER JOIN tblDevice AS dv ON ac.device_id = dv.id LEFT JOIN tblDeviceType AS dvt ON dv.device_type_id = dvt.id LEFT JOIN tblZone AS zn ON ac.zone_id = zn.id WHERE rule_id =?")
    List<Action> getByDeviceId(String ruleId);

    /** Removes the actions of an automation. */
    @Query("DELETE FROM tblAction WHERE rule_id =?")
    void deleteByDeviceId(String ruleId);

    /** Actions of a scene with their device. */
    @Query("SELECT ac.*, dv.mesh_address AS meshAddress, dvt.type_number AS deviceTypeNumber, dv.name AS deviceName FROM tblAction AS ac INNER JOIN tblDevice AS dv ON ac.device_id = dv.id LEFT JOIN tblDeviceType AS dvt ON dv.device_type_id = dvt.id WHERE scene_id =?")
    List<Action> getByOwnerId(String sceneId);

    /** Removes the actions of a scene. */
    @Query("DELETE FROM tblAction WHERE scene_id =?")
    void deleteByOwnerId(String sceneId);

    /** Rewrites the stored row with the same id; adds nothing when there is none. */
    @Update
    void insert(Action action);
}
