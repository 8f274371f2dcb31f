/*
 * Writes, reads and removes automation conditions, either per automation through rule_id or all at
 * once.
 */
package app.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.torronex.bean.AutomationCondition;

import java.util.List;

/**
 * Conditions of automations (rule_id), in tblAutomationCondition.
 */
@Dao
public interface AutomationConditionDao {

    /**
     * REPLACE overwrites a stored row that has a conflicting key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<AutomationCondition> conditions);

    @Query("DELETE FROM tblAutomationCondition")
    void deleteAll();

    /**
     * Returns an empty list when the automation has no conditions.
     */
    @Query("SELECT * FROM tblAutomationCondition WHERE rule_id = ?")
    List<AutomationCondition> getByAutomationId(String id);

    /**
     * Touches only rows of this rule_id; an unknown id changes nothing.
     */
    @Query("DELETE FROM tblAutomationCondition WHERE rule_id = ?")
    void deleteByAutomationId(String id);
}
