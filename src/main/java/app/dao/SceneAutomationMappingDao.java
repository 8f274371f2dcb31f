/*
 * Declares Room access to scene–automation link rows: insert or replace one link, clear the table,
 * or drop every link of one automation; SceneDao joins against these rows to list an automation's
 * scenes.
 */
package app.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.torronex.bean.SceneAutomationMapping;

import java.util.List;

/**
 * Which scenes an automation runs, in tblSceneAutomationMapping.
 */
@Dao
public interface SceneAutomationMappingDao {

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  long insert(SceneAutomationMapping obj);

  @Query("DELETE FROM tblSceneAutomationMapping")
  void deleteAll();

  @Query("DELETE FROM tblSceneAutomationMapping WHERE automationID = ?")
  void deleteByAutomationId(String automationId);
}
