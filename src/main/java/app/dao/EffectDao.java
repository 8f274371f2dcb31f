/*
 * Declares clearing, replacing inserts, update, delete and two reads of tblEffect, with the two
 * reads split on the is_default column.
 */
package app.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.torronex.bean.Effect;

import java.util.List;

/**
 * Colour effects, in tblEffect. is_default 1 marks the built-in effects.
 */
@Dao
public interface EffectDao {

    @Query("DELETE FROM tblEffect")
    void deleteAll();

    /**
     * A row that collides on a key is replaced, not rejected.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<? extends Effect> data);

    /**
     * Finds the stored row by primary key and writes the object's fields into it.
     */
    @Update
    void update(Effect effect);

    /** Effects the user made (is_default 0). */
    @Query("SELECT * FROM tblEffect WHERE is_default == 0")
    List<Effect> getAllGlobal();

    /** Built-in effects (is_default 1). */
    @Query("SELECT * FROM tblEffect WHERE is_default == 1")
    List<Effect> getAllLocal();

    /**
     * Finds the row to remove by primary key only.
     */
    @Delete
    void delete(Effect effect);

    /**
     * Returns the SQLite rowid of the written row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(Effect effect);
}
