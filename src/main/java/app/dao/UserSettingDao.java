/*
 * Declares Room access to setting rows: clear the table, update by primary key, insert or replace
 * returning the rowid, and read every row with no filter or order.
 */
package app.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.torronex.bean.UserSetting;

import java.util.List;

/**
 * User settings (notifications, language, mesh configuration), in tblUserSetting.
 */
@Dao
public interface UserSettingDao {

    @Query("DELETE FROM tblUserSetting")
    void deleteAll();

    @Update
    void update(UserSetting userSetting);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(UserSetting userSetting);

    @Query("SELECT * FROM `tblUserSetting`")
    List<UserSetting> getAll();
}
