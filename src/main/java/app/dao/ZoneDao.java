/*
 * Declares Room access to zone rows: bulk insert or replace, update, clear or delete by id, and
 * lookups by id, name, hub, or hub plus address.
 */
package app.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.torronex.bean.Zone;

import java.util.List;

/**
 * DMX zones of hubs (parent_id is the hub device), in tblZone.
 */
@Dao
public interface ZoneDao {

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insertAll(List<? extends Zone> list);

  @Update
  void update(Zone obj);

  @Query("DELETE FROM tblZone")
  void deleteAll();

  @Query("DELETE FROM tblZone WHERE id = ?")
  void deleteById(String id);

  @Query("SELECT * FROM tblZone WHERE id = ?")
  List<Zone> getById(String id);

  @Query("SELECT * FROM tblZone WHERE name = ?")
  List<Zone> getByName(String name);

  /**
   * Zones of one hub come back lowest zone_address first; findZones narrows to one address and can
   * still return several rows.
   */
  @Query("SELECT * FROM tblZone WHERE parent_id = ? ORDER BY zone_address ASC")
  List<Zone> getByParentId(String parentId);

  @Query("SELECT * FROM tblZone WHERE parent_id = ? AND zone_address = ?")
  List<Zone> findZones(String parentId, int zoneAddress);
}
