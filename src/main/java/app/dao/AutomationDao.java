/*
 * Writes, reads and removes automation rows; getAll returns them oldest first by created.
 */
package app.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.torronex.bean.Automation;

import java.util.List;

/**
 * Automations (rules), in tblAutomation.
 */
@Dao
public interface AutomationDao {

    @Query("DELETE FROM tblAutomation")
    void deleteAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Automation> automations);

    /**
     * Removes one row by id; an unknown id changes nothing.
     */
    @Query("DELETE FROM tblAutomation WHERE id = ?")
    void deleteById(String id);

    /**
     * Matches the stored row by primary key and does nothing if there is none.
     */
    @Update
    void update(Automation automation);

    /**
     * REPLACE overwrites a conflicting row; returns the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(Automation automation);

    @Query("SELECT * FROM tblAutomation ORDER BY created ASC")
    List<Automation> getAll();
}
