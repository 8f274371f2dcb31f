/*
 * Declares Room access to user rows: insert or replace, update by primary key, read every row, and
 * clear the table; getAll applies no filter and no order.
 */
package app.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.torronex.bean.User;

import java.util.List;

/**
 * The signed-in user, in tblUser.
 */
@Dao
public interface UserDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(User obj);

    @Update
    void update(User obj);

    @Query("SELECT * FROM `tblUser`")
    List<User> getAll();

    @Query("DELETE FROM tblUser")
    void deleteAll();
}
