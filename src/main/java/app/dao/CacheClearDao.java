package app.dao;

import androidx.room.Dao;

/**
 * Clears the cached group settings, the one table the other DAOs' deleteAll calls leave alone
 * (the signed-in user stays).
 */
@Dao
public interface CacheClearDao {

    void deleteAll();
}
