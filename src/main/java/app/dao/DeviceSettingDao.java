/*
 * Bulk writes and a full clear of per-device settings.
 */
package app.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.torronex.bean.DeviceSetting;

import java.util.List;

/**
 * Per-device settings, in tblDeviceSetting.
 */
@Dao
public interface DeviceSettingDao {

  /**
   * REPLACE overwrites a stored row that has a conflicting key.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insertAll(List<? extends DeviceSetting> list);

  @Query("DELETE FROM tblDeviceSetting")
  void deleteAll();
}
