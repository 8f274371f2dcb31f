/*
 * Bulk writes, a full clear and an id lookup for device group types.
 */
package app.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.torronex.bean.DeviceGroupType;

import java.util.List;

/**
 * Device group types (families of device types), in tblDeviceGroupType.
 */
@Dao
public interface DeviceGroupTypeDao {

  /**
   * REPLACE overwrites a stored row that has a conflicting key.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insertAll(List<? extends DeviceGroupType> list);

  @Query("DELETE FROM tblDeviceGroupType")
  void deleteAll();

  /**
   * Returns a list, which is empty when no row has the id.
   */
  @Query("SELECT * FROM tblDeviceGroupType WHERE id = ?")
  List<DeviceGroupType> getDeviceGroupTypes(String id);
}
