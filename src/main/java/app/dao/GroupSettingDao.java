/*
 * Room data access for tblGroupSetting: insertAll stores a whole batch, replacing any stored row
 * whose key clashes with an incoming one, and deleteAll empties the table.
 */
package app.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.torronex.bean.GroupSetting;

import java.util.List;

/**
 * Group icons, in tblGroupSetting.
 */
@Dao
public interface GroupSettingDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<? extends GroupSetting> obj);

    @Query("DELETE FROM tblGroupSetting")
    void deleteAll();
}
