/*
 * Clears the cache by forwarding to GroupSettingDao's deleteAll, without a transaction of its own.
 */
package app.dao;

import java.util.Collections;
import java.util.List;

/**
 * Empties tblGroupSetting through its own DAO.
 */
public final class CacheClearDaoImpl implements CacheClearDao {
  private final GroupSettingDao __groupSettingDao;

  public CacheClearDaoImpl(final GroupSettingDao groupSettingDao) {
    this.__groupSettingDao = groupSettingDao;
  }

  /**
   * These columns need no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteAll() {
    __groupSettingDao.deleteAll();
  }
}
