package app.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.torronex.bean.RaltaLorData;

import java.util.List;

/**
 * Reversing-switch links between two switch buttons, in tblRaltaLorData.
 */
@Dao
public interface RaltaLorDataDao {

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insertAll(List<? extends RaltaLorData> list);

  @Query("DELETE FROM tblRaltaLorData")
  void deleteAll();

  /** Removes the links between these two switches, before the new ones are stored. */
  @Query("DELETE FROM tblRaltaLorData WHERE src_switch_id = ? AND dest_switch_id = ?")
  void updateValue(String srcSwitchId, String destSwitchId);

  @Query("SELECT * FROM tblRaltaLorData")
  List<RaltaLorData> getAll();

  @Query("SELECT * FROM tblRaltaLorData WHERE src_switch_id = ? OR dest_switch_id = ?")
  List<RaltaLorData> getRaltaLorDataBySwitchId(String switchId);
}
