package app.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.torronex.bean.Condition;

import java.util.List;

/**
 * Conditions (trigger times) of schedules (schedule_id), in tblCondition.
 */
@Dao
public interface ConditionDao {

    @Query("DELETE FROM tblCondition")
    void deleteAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<? extends Condition> conditions);

    /** Conditions of a schedule. */
    @Query("SELECT * FROM tblCondition WHERE schedule_id =?")
    List<Condition> getByAutomationId(String automationId);

    /** Removes the conditions of a schedule. */
    @Query("DELETE FROM tblCondition WHERE schedule_id =?")
    void deleteByAutomationId(String automationId);

    @Update
    void update(Condition condition);
}
