package app.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.torronex.bean.SubMeshMapping;

import java.util.List;

/**
 * Which hub (parent_id) each sub-device (device_id) hangs under, in tblSubMeshMapping.
 */
@Dao
public interface SubMeshMappingDao {

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insertAll(List<? extends SubMeshMapping> list);

  @Query("DELETE FROM tblSubMeshMapping")
  void deleteAll();
}
