/*
 * Room data access for tblLocation: single and batch inserts that overwrite rows with a clashing
 * key, an update and a delete matched on the entity's key, a full clear, and a read of every row,
 * oldest created first.
 */
package app.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.torronex.bean.Location;

import java.util.List;

/**
 * Locations (homes), in tblLocation.
 */
@Dao
public interface LocationDao {

    @Query("DELETE FROM tblLocation")
    void deleteAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<? extends Location> locations);

    @Delete
    void delete(Location location);

    /** The location with this id (an empty list when there is none). */
    @Query("SELECT * FROM `tblLocation` WHERE id = ?")
    List<Location> getByZoneId(String zoneId);

    @Update
    void update(Location location);

    /**
     * Returns the row id SQLite gives to the written row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(Location location);

    /**
     * Rows with equal created values come back in no set order among themselves.
     */
    @Query("SELECT * FROM `tblLocation` ORDER BY created ASC")
    List<Location> getAll();
}
