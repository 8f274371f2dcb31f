/*
 * Declares only a bulk replacing insert and a table-wide clear for tblFirmwareVersion; nothing
 * here reads the table.
 */
package app.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.torronex.bean.FirmwareVersion;

import java.util.List;

/**
 * Firmware versions published per device type, in tblFirmwareVersion.
 */
@Dao
public interface FirmwareVersionDao {

  /**
   * A colliding row is overwritten.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insertAll(List<? extends FirmwareVersion> list);

  @Query("DELETE FROM tblFirmwareVersion")
  void deleteAll();
}
