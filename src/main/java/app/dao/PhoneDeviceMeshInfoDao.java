/*
 * Room data access for tblPhoneDeviceMeshInfo: single and batch inserts that overwrite rows with a
 * clashing key, deletes by the entity's key or of every row, and reads of all rows or of those
 * whose device_id matches.
 */
package app.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.torronex.bean.PhoneDeviceMeshInfo;

import java.util.List;

/**
 * Mesh addresses and sequence numbers of the phones logged in to the account, in tblPhoneDeviceMeshInfo.
 */
@Dao
public interface PhoneDeviceMeshInfoDao {

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  long insert(PhoneDeviceMeshInfo obj);

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insertAll(List<? extends PhoneDeviceMeshInfo> list);

  @Delete
  void delete(PhoneDeviceMeshInfo obj);

  @Query("DELETE FROM tblPhoneDeviceMeshInfo")
  void deleteAll();

  @Query("SELECT * FROM tblPhoneDeviceMeshInfo")
  List<PhoneDeviceMeshInfo> getAll();

  /**
   * A null deviceId matches no row, since SQL's = comparison is never true against NULL.
   */
  @Query("SELECT * FROM tblPhoneDeviceMeshInfo WHERE device_id = ?")
  List<PhoneDeviceMeshInfo> getByDeviceId(String deviceId);
}
