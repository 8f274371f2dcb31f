/*
 * Declares Room access to schedule rows: clear the table, insert or replace one or many, update or
 * delete one, and read or delete by a single column value.
 */
package app.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.torronex.bean.Schedule;

import java.util.List;

/**
 * Schedules of groups, in tblSchedule.
 */
@Dao
public interface ScheduleDao {

    @Query("DELETE FROM tblSchedule")
    void deleteAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Schedule> schedules);

    /** Schedules of a group. */
    @Query("SELECT * FROM tblSchedule WHERE group_id = ?")
    List<Schedule> getBySceneId(String groupId);

    @Update
    void update(Schedule schedule);

    /**
     * Returns the SQLite rowid of the written row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(Schedule schedule);

    @Delete
    void delete(Schedule schedule);

    /** The schedule with this id. */
    @Query("SELECT * FROM tblSchedule WHERE id = ?")
    List<Schedule> getByAutomationId(String automationId);

    /** Removes the schedules of a group. */
    @Query("DELETE FROM tblSchedule WHERE group_id = ?")
    void deleteByAutomationId(String automationId);
}
