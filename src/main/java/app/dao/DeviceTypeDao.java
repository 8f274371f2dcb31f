/*
 * Declares bulk writing, bulk clearing and a lookup by type_number for tblDeviceType, each turned
 * into SQL by Room from its annotation.
 */
package app.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.torronex.bean.DeviceType;

import java.util.List;

/**
 * Device types (type_number, LEDs, power use), in tblDeviceType.
 */
@Dao
public interface DeviceTypeDao {

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insertAll(List<? extends DeviceType> list);

  @Query("DELETE FROM tblDeviceType")
  void deleteAll();

  /**
   * type_number is not treated as unique here, so the result may hold several rows or none.
   */
  @Query("SELECT * FROM tblDeviceType WHERE type_number = ?")
  List<DeviceType> getByTypeNumber(long typeNumber);
}
