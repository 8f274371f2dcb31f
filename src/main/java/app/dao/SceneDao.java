/*
 * Declares Room access to scenes: single and bulk insert or replace, clearing or deleting by id,
 * listing all scenes by created, and listing the scenes linked to one automation.
 */
package app.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.torronex.bean.Scene;

import java.util.List;

/**
 * Scenes, in tblScene; their actions are in tblAction under scene_id.
 */
@Dao
public interface SceneDao {

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  long insert(Scene obj);

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insertAll(List<? extends Scene> list);

  @Query("DELETE FROM tblScene")
  void deleteAll();

  @Query("DELETE FROM tblScene WHERE id = ?")
  void deleteById(String id);

  @Query("SELECT * FROM tblScene ORDER BY created ASC")
  List<Scene> getAll();

  /**
   * Scenes with no link row are left out; a scene linked twice to the same automation comes back
   * twice.
   */
  @Query("SELECT sc.* FROM tblScene AS sc INNER JOIN tblSceneAutomationMapping AS sam ON sc.id = sam.sceneID WHERE sam.automationID = ?")
  List<Scene> getByAutomationId(String automationId);
}
