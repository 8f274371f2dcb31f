/*
 * Room data access for tblMelteTra: a batch insert that replaces rows with a clashing key, a read
 * of all rows in no set order, and deletes of every row or of one id.
 */
package app.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.torronex.bean.MelteTra;

import java.util.List;

/**
 * DMX effects of the hubs, in tblMelteTra.
 */
@Dao
public interface MelteTraDao {

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insertAll(List<? extends MelteTra> list);

  @Query("DELETE FROM tblMelteTra")
  void deleteAll();

  @Query("SELECT * FROM tblMelteTra")
  List<MelteTra> getAll();

  @Query("DELETE FROM tblMelteTra WHERE id = ?")
  void deleteById(String id);
}
