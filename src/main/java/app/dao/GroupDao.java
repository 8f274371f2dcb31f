/*
 * Declares the writes, deletions and reads for tblGroup, including a raw-query read whose SQL the
 * caller builds.
 */
package app.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.RawQuery;
import androidx.room.Update;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.torronex.bean.Group;

import java.util.List;

/**
 * Groups (rooms) of the locations, in tblGroup.
 */
@Dao
public interface GroupDao {

  /**
   * Returns the rowid of the written row; on a key collision the old row is replaced.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  long insert(Group obj);

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insertAll(List<? extends Group> list);

  /**
   * Finds the stored row by primary key.
   */
  @Update
  void update(Group obj);

  @Delete
  void delete(Group obj);

  @Query("DELETE FROM tblGroup")
  void deleteAll();

  @Query("DELETE FROM tblGroup WHERE id = ?")
  void deleteById(String id);

  /**
   * Removes every group whose location_id equals the argument.
   */
  @Query("DELETE FROM tblGroup WHERE location_id = ?")
  void deleteByLocationId(String locationId);

  @Query("SELECT * FROM tblGroup ORDER BY created ASC")
  List<Group> getAll();

  @Query("SELECT * FROM tblGroup WHERE id = ?")
  List<Group> getGroupsById(String id);

  @Query("SELECT * FROM tblGroup WHERE location_id = ? ORDER BY created ASC")
  List<Group> getByLocationId(String locationId);

  /**
   * The caller's query must return every tblGroup column, because each one is looked up by name.
   */
  @RawQuery
  List<Group> getGroups(SupportSQLiteQuery query);
}
