/*
 * Declares bulk writes, clearing, and per-effect deletion and reads for tblEffectStep, keyed by
 * effect_id.
 */
package app.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.torronex.bean.EffectStep;

import java.util.List;

/**
 * Colour steps of the effects, in tblEffectStep, in their order.
 */
@Dao
public interface EffectStepDao {

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insertAll(List<? extends EffectStep> list);

  @Query("DELETE FROM tblEffectStep")
  void deleteAll();

  @Query("DELETE FROM tblEffectStep WHERE effect_id = ?")
  void deleteByEffectId(String effectId);

  /**
   * order needs backticks because it is an SQL keyword; the lowest order value comes first.
   */
  @Query("SELECT * FROM tblEffectStep WHERE effect_id = ? ORDER BY `order` ASC")
  List<EffectStep> getByEffectId(String effectId);
}
