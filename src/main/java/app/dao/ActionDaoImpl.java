/*
 * Stores and loads Action rows in the tblAction table through the Room database handle passed to
 * the constructor. The constructor builds the insert and update adapters and four reusable delete
 * statements. The public methods wrap each write in a transaction and each read in a cursor loop
 * that copies every column into a new Action. Each read filters on one id column. Two of the reads
 * also join tblDevice, tblDeviceType and, in one case, tblZone to fill the device and zone fields.
 * Each overridden method checks that it is not inside a suspending transaction, and each acquired
 * statement or query is released in a finally block.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torronex.bean.Action;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds only final references set once in the constructor. Every SQL string is fixed text, and
 * values from callers reach the database only as bound ? arguments, never by string joining.
 */
public final class ActionDaoImpl implements ActionDao {
  /**
   * The one database that every adapter, shared statement, transaction and query in this class
   * works against.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole Action with INSERT OR REPLACE. Its bind method fills the 19 placeholders in the
   * same order as the column list in its query.
   */
  private final EntityInsertionAdapter<Action> __insertionAdapterOfAction;

  private final EntityDeletionOrUpdateAdapter<Action> __deletionAdapterOfAction;

  /**
   * Rewrites every column of the row found by id. insert(Action) is the only method that uses it.
   */
  private final EntityDeletionOrUpdateAdapter<Action> __updateAdapterOfAction;

  /**
   * Reusable compiled DELETE keyed on schedule_id. deleteBySceneId acquires it, binds the argument
   * and releases it again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByScheduleId;

  /**
   * Reusable compiled DELETE keyed on scene_id. deleteByOwnerId uses it with the same acquire,
   * bind and release order.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteBySceneId;

  /**
   * Reusable compiled DELETE keyed on rule_id. deleteByDeviceId uses it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByRuleId;

  /**
   * Reusable DELETE with no argument, used by deleteAll.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only builds wrappers and runs no SQL. Each wrapper supplies its SQL text through createQuery
   * when its statement is acquired.
   */
  public ActionDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAction = new EntityInsertionAdapter<Action>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that on a uniqueness conflict SQLite removes the conflicting row and
        // inserts this one. Writing an Action whose key already exists therefore overwrites that
        // row instead of failing.
        return "INSERT OR REPLACE INTO `tblAction` (`id`,`action_type`,`on_status`,`period`,`h`,`s`,`brightness`,`k_temp`,`device_id`,`scene_id`,`schedule_id`,`group_id`,`zone_id`,`zoneAddress`,`zoneName`,`rule_id`,`deviceName`,`meshAddress`,`deviceTypeNumber`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholder numbers follow the column list in createQuery. Adding or reordering a column
      // means changing both the list and every index below together.
      @Override
      public void bind(final SupportSQLiteStatement statement,
          final Action entity) {
        // Each nullable reference field is tested first, and a null value is written with
        // bindNull. The stored value is then SQL NULL, never an empty string.
        if (entity.id == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.id);
        }
        if (entity.actionType == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.actionType);
        }
        // onStatus is a three-state value stored as an integer: true gives 1, false gives 0, and
        // null stays NULL.
        final Integer _tmp;
        if (entity.onStatus == null) {
          _tmp = null;
        } else {
          _tmp = entity.onStatus ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp);
        }
        // period, h, s, kTemp, zoneAddress, meshAddress and deviceTypeNumber are bound without any
        // null check.
        statement.bindLong(4, entity.period);
        statement.bindLong(5, entity.h);
        statement.bindLong(6, entity.s);
        // The getter is called twice, once for the null test and once for the value. It must
        // return the same value both times for the test to hold.
        if (entity.getBrightness() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getBrightness());
        }
        statement.bindLong(8, entity.kTemp);
        if (entity.deviceID == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.deviceID);
        }
        if (entity.sceneID == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.sceneID);
        }
        if (entity.scheduleID == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.scheduleID);
        }
        if (entity.groupID == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.groupID);
        }
        if (entity.zoneID == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.zoneID);
        }
        statement.bindLong(14, entity.zoneAddress);
        if (entity.zoneName == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.zoneName);
        }
        if (entity.ruleID == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.ruleID);
        }
        if (entity.deviceName == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.deviceName);
        }
        // The last two placeholders take meshAddress and deviceTypeNumber, matching the last two
        // names in the column list.
        statement.bindLong(18, entity.meshAddress);
        statement.bindLong(19, entity.deviceTypeNumber);
      }
    };
    this.__deletionAdapterOfAction = new EntityDeletionOrUpdateAdapter<Action>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `tblAction` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final Action entity) {
        if (entity.id == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.id);
        }
      }
    };
    this.__updateAdapterOfAction = new EntityDeletionOrUpdateAdapter<Action>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT means a constraint violation stops this statement and undoes its changes, and
        // the error reaches the caller. There are 20 placeholders: 19 for SET and one for WHERE
        // id.
        return "UPDATE OR ABORT `tblAction` SET `id` = ?,`action_type` = ?,`on_status` = ?,`period` = ?,`h` = ?,`s` = ?,`brightness` = ?,`k_temp` = ?,`device_id` = ?,`scene_id` = ?,`schedule_id` = ?,`group_id` = ?,`zone_id` = ?,`zoneAddress` = ?,`zoneName` = ?,`rule_id` = ?,`deviceName` = ?,`meshAddress` = ?,`deviceTypeNumber` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final Action entity) {
        // Positions 1 to 19 are bound exactly as in the insert adapter. Only position 20 is extra.
        if (entity.id == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.id);
        }
        if (entity.actionType == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.actionType);
        }
        final Integer _tmp;
        if (entity.onStatus == null) {
          _tmp = null;
        } else {
          _tmp = entity.onStatus ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp);
        }
        statement.bindLong(4, entity.period);
        statement.bindLong(5, entity.h);
        statement.bindLong(6, entity.s);
        if (entity.getBrightness() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getBrightness());
        }
        statement.bindLong(8, entity.kTemp);
        if (entity.deviceID == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.deviceID);
        }
        if (entity.sceneID == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.sceneID);
        }
        if (entity.scheduleID == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.scheduleID);
        }
        if (entity.groupID == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.groupID);
        }
        if (entity.zoneID == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.zoneID);
        }
        statement.bindLong(14, entity.zoneAddress);
        if (entity.zoneName == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.zoneName);
        }
        if (entity.ruleID == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.ruleID);
        }
        if (entity.deviceName == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.deviceName);
        }
        statement.bindLong(18, entity.meshAddress);
        statement.bindLong(19, entity.deviceTypeNumber);
        // Position 20 repeats the id for the WHERE clause. SET id = ? therefore writes back the
        // same id, and the key never changes through this adapter. A null id binds NULL here, and
        // since NULL equals nothing in SQL, no row matches.
        if (entity.id == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.id);
        }
      }
    };
    // Each keyed delete below takes one argument. A null argument binds NULL, and because NULL =
    // NULL is not true in SQL, the delete removes no rows.
    this.__preparedStmtOfDeleteByScheduleId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tblAction WHERE schedule_id =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteBySceneId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tblAction WHERE scene_id =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByRuleId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tblAction WHERE rule_id =?";
        return _query;
      }
    };
    // This statement has no WHERE clause, so it clears every row of tblAction.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tblAction";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list because no type converter is involved. The Boolean-to-integer and
   * nullable Integer handling is written inline in the bind and read code.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * The shared statement is acquired before the transaction starts and released in finally after
   * endTransaction. It goes back to its reusable slot even when the delete throws.
   */
  @Override
  public void deleteAll() {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // This line is reached only when the delete succeeds. endTransaction commits when this flag
      // is set and rolls back otherwise.
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      this.__preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Inserts the whole list inside one transaction. If any row fails, the exception skips
   * setTransactionSuccessful and endTransaction rolls back the rows already written. Because each
   * insert is OR REPLACE, two entries with the same key leave only the later one. An empty list
   * writes nothing.
   */
  @Override
  public void insertAll(final List<? extends Action> actions) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      this.__insertionAdapterOfAction.insert(actions);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  /**
   * Returns the rows whose schedule_id equals the argument, read from tblAction alone with no
   * join. deviceName, meshAddress, zoneName and the other display fields therefore hold whatever
   * was stored in tblAction itself. A null argument matches no row and gives an empty list.
   */
  @Override
  public List<Action> getBySceneId(final String scheduleId) {
    final String _sql = "SELECT * FROM tblAction WHERE schedule_id =?";
    // Takes a pooled query object with one argument slot. The finally block releases it after the
    // cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (scheduleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, scheduleId);
    }
    this.__db.assertNotSuspendingTransaction();
    // Runs the query with no cursor copy and no cancellation signal. The cursor is read on this
    // thread before the method returns.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Every column index is looked up by name once, before the loop. A missing column throws
      // here rather than partway through the rows.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfActionType = CursorUtil.getColumnIndexOrThrow(_cursor, "action_type");
      final int _cursorIndexOfOnStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "on_status");
      final int _cursorIndexOfPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "period");
      final int _cursorIndexOfHue = CursorUtil.getColumnIndexOrThrow(_cursor, "h");
      final int _cursorIndexOfSaturation = CursorUtil.getColumnIndexOrThrow(_cursor, "s");
      final int _cursorIndexOfBrightness = CursorUtil.getColumnIndexOrThrow(_cursor, "brightness");
      final int _cursorIndexOfKTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "k_temp");
      final int _cursorIndexOfDeviceID = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfSceneID = CursorUtil.getColumnIndexOrThrow(_cursor, "scene_id");
      final int _cursorIndexOfScheduleID = CursorUtil.getColumnIndexOrThrow(_cursor, "schedule_id");
      final int _cursorIndexOfGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfZoneID = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_id");
      final int _cursorIndexOfZoneAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneAddress");
      final int _cursorIndexOfZoneName = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneName");
      final int _cursorIndexOfRuleID = CursorUtil.getColumnIndexOrThrow(_cursor, "rule_id");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfMeshAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "meshAddress");
      final int _cursorIndexOfDeviceTypeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceTypeNumber");
      // The list is sized from the row count. An empty result gives an empty list, never null.
      final List<Action> _result = new ArrayList<Action>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Action _item;
        _item = new Action();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfActionType)) {
          _item.actionType = null;
        } else {
          _item.actionType = _cursor.getString(_cursorIndexOfActionType);
        }
        // Reading reverses the binding. NULL gives null, 0 gives false, and any other value, for
        // example 1 or 2, gives true.
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfOnStatus)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfOnStatus);
        }
        if (_tmp == null) {
          _item.onStatus = null;
        } else {
          _item.onStatus = _tmp != 0;
        }
        // These columns are read with getInt and have no isNull check, so a NULL stored in them is
        // not reported as null.
        _item.period = _cursor.getInt(_cursorIndexOfPeriod);
        _item.h = _cursor.getInt(_cursorIndexOfHue);
        _item.s = _cursor.getInt(_cursorIndexOfSaturation);
        // Brightness is read into a nullable Integer and passed through the setter, so a NULL
        // column stays null on the Action.
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfBrightness)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfBrightness);
        }
        _item.setBrightness(_tmp_1);
        _item.kTemp = _cursor.getInt(_cursorIndexOfKTemp);
        if (_cursor.isNull(_cursorIndexOfDeviceID)) {
          _item.deviceID = null;
        } else {
          _item.deviceID = _cursor.getString(_cursorIndexOfDeviceID);
        }
        if (_cursor.isNull(_cursorIndexOfSceneID)) {
          _item.sceneID = null;
        } else {
          _item.sceneID = _cursor.getString(_cursorIndexOfSceneID);
        }
        if (_cursor.isNull(_cursorIndexOfScheduleID)) {
          _item.scheduleID = null;
        } else {
          _item.scheduleID = _cursor.getString(_cursorIndexOfScheduleID);
        }
        if (_cursor.isNull(_cursorIndexOfGroupID)) {
          _item.groupID = null;
        } else {
          _item.groupID = _cursor.getString(_cursorIndexOfGroupID);
        }
        if (_cursor.isNull(_cursorIndexOfZoneID)) {
          _item.zoneID = null;
        } else {
          _item.zoneID = _cursor.getString(_cursorIndexOfZoneID);
        }
        _item.zoneAddress = _cursor.getInt(_cursorIndexOfZoneAddress);
        if (_cursor.isNull(_cursorIndexOfZoneName)) {
          _item.zoneName = null;
        } else {
          _item.zoneName = _cursor.getString(_cursorIndexOfZoneName);
        }
        if (_cursor.isNull(_cursorIndexOfRuleID)) {
          _item.ruleID = null;
        } else {
          _item.ruleID = _cursor.getString(_cursorIndexOfRuleID);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _item.deviceName = null;
        } else {
          _item.deviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        _item.meshAddress = _cursor.getInt(_cursorIndexOfMeshAddress);
        // deviceTypeNumber is the one numeric column read with getLong. It matches the bindLong
        // used when it is written.
        _item.deviceTypeNumber = _cursor.getLong(_cursorIndexOfDeviceTypeNumber);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released. Both steps run even if mapping a
      // row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the rows whose rule_id equals the argument, from tblAction alone. The row mapping is
   * the same column-by-column copy as the schedule_id read. A null argument gives an empty list.
   */
  @Override
  public List<Action> getByGroupId(final String ruleId) {
    final String _sql = "SELECT * FROM tblAction WHERE rule_id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (ruleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ruleId);
    }
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfActionType = CursorUtil.getColumnIndexOrThrow(_cursor, "action_type");
      final int _cursorIndexOfOnStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "on_status");
      final int _cursorIndexOfPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "period");
      final int _cursorIndexOfHue = CursorUtil.getColumnIndexOrThrow(_cursor, "h");
      final int _cursorIndexOfSaturation = CursorUtil.getColumnIndexOrThrow(_cursor, "s");
      final int _cursorIndexOfBrightness = CursorUtil.getColumnIndexOrThrow(_cursor, "brightness");
      final int _cursorIndexOfKTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "k_temp");
      final int _cursorIndexOfDeviceID = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfSceneID = CursorUtil.getColumnIndexOrThrow(_cursor, "scene_id");
      final int _cursorIndexOfScheduleID = CursorUtil.getColumnIndexOrThrow(_cursor, "schedule_id");
      final int _cursorIndexOfGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfZoneID = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_id");
      final int _cursorIndexOfZoneAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneAddress");
      final int _cursorIndexOfZoneName = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneName");
      final int _cursorIndexOfRuleID = CursorUtil.getColumnIndexOrThrow(_cursor, "rule_id");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfMeshAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "meshAddress");
      final int _cursorIndexOfDeviceTypeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceTypeNumber");
      final List<Action> _result = new ArrayList<Action>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Action _item;
        _item = new Action();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfActionType)) {
          _item.actionType = null;
        } else {
          _item.actionType = _cursor.getString(_cursorIndexOfActionType);
        }
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfOnStatus)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfOnStatus);
        }
        if (_tmp == null) {
          _item.onStatus = null;
        } else {
          _item.onStatus = _tmp != 0;
        }
        _item.period = _cursor.getInt(_cursorIndexOfPeriod);
        _item.h = _cursor.getInt(_cursorIndexOfHue);
        _item.s = _cursor.getInt(_cursorIndexOfSaturation);
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfBrightness)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfBrightness);
        }
        _item.setBrightness(_tmp_1);
        _item.kTemp = _cursor.getInt(_cursorIndexOfKTemp);
        if (_cursor.isNull(_cursorIndexOfDeviceID)) {
          _item.deviceID = null;
        } else {
          _item.deviceID = _cursor.getString(_cursorIndexOfDeviceID);
        }
        if (_cursor.isNull(_cursorIndexOfSceneID)) {
          _item.sceneID = null;
        } else {
          _item.sceneID = _cursor.getString(_cursorIndexOfSceneID);
        }
        if (_cursor.isNull(_cursorIndexOfScheduleID)) {
          _item.scheduleID = null;
        } else {
          _item.scheduleID = _cursor.getString(_cursorIndexOfScheduleID);
        }
        if (_cursor.isNull(_cursorIndexOfGroupID)) {
          _item.groupID = null;
        } else {
          _item.groupID = _cursor.getString(_cursorIndexOfGroupID);
        }
        if (_cursor.isNull(_cursorIndexOfZoneID)) {
          _item.zoneID = null;
        } else {
          _item.zoneID = _cursor.getString(_cursorIndexOfZoneID);
        }
        _item.zoneAddress = _cursor.getInt(_cursorIndexOfZoneAddress);
        if (_cursor.isNull(_cursorIndexOfZoneName)) {
          _item.zoneName = null;
        } else {
          _item.zoneName = _cursor.getString(_cursorIndexOfZoneName);
        }
        if (_cursor.isNull(_cursorIndexOfRuleID)) {
          _item.ruleID = null;
        } else {
          _item.ruleID = _cursor.getString(_cursorIndexOfRuleID);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _item.deviceName = null;
        } else {
          _item.deviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        _item.meshAddress = _cursor.getInt(_cursorIndexOfMeshAddress);
        _item.deviceTypeNumber = _cursor.getLong(_cursorIndexOfDeviceTypeNumber);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Deletes the rows whose schedule_id equals the argument. The argument is bound before the
   * transaction begins, and the statement is released only after endTransaction has committed or
   * rolled back.
   */
  @Override
  public void deleteBySceneId(final String scheduleId) {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteByScheduleId.acquire();
    int _argIndex = 1;
    if (scheduleId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, scheduleId);
    }
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      this.__preparedStmtOfDeleteByScheduleId.release(_stmt);
    }
  }

  /**
   * Returns the rows whose rule_id equals the argument, each joined to its device. The INNER JOIN
   * drops actions whose device_id has no matching tblDevice row. The LEFT JOINs keep an action
   * whose device type or zone is missing and leave those joined columns NULL.
   */
  @Override
  public List<Action> getByDeviceId(final String ruleId) {
    // The aliases give the joined values the same names as tblAction's own display columns. The
    // result therefore holds two columns each named meshAddress, zoneName, zoneAddress, deviceName
    // and deviceTypeNumber.
    final String _sql = "SELECT ac.*, dv.mesh_address AS meshAddress , zn.name AS zoneName, zn.zone_address AS zoneAddress, dv.name AS deviceName, dvt.type_number AS deviceTypeNumber FROM tblAction AS ac INNER JOIN tblDevice AS dv ON ac.device_id = dv.id LEFT JOIN tblDeviceType AS dvt ON dv.device_type_id = dvt.id LEFT JOIN tblZone AS zn ON ac.zone_id = zn.id WHERE rule_id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (ruleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ruleId);
    }
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfActionType = CursorUtil.getColumnIndexOrThrow(_cursor, "action_type");
      final int _cursorIndexOfOnStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "on_status");
      final int _cursorIndexOfPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "period");
      final int _cursorIndexOfHue = CursorUtil.getColumnIndexOrThrow(_cursor, "h");
      final int _cursorIndexOfSaturation = CursorUtil.getColumnIndexOrThrow(_cursor, "s");
      final int _cursorIndexOfBrightness = CursorUtil.getColumnIndexOrThrow(_cursor, "brightness");
      final int _cursorIndexOfKTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "k_temp");
      final int _cursorIndexOfDeviceID = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfSceneID = CursorUtil.getColumnIndexOrThrow(_cursor, "scene_id");
      final int _cursorIndexOfScheduleID = CursorUtil.getColumnIndexOrThrow(_cursor, "schedule_id");
      final int _cursorIndexOfGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfZoneID = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_id");
      final int _cursorIndexOfZoneAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneAddress");
      final int _cursorIndexOfZoneName = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneName");
      final int _cursorIndexOfRuleID = CursorUtil.getColumnIndexOrThrow(_cursor, "rule_id");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfMeshAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "meshAddress");
      final int _cursorIndexOfDeviceTypeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceTypeNumber");
      // These lookups pass the same names as the lookups above on the same cursor. They resolve to
      // the same indexes, so the second reads return the same values as the first.
      final int _cursorIndexOfMeshAddress_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "meshAddress");
      final int _cursorIndexOfZoneName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneName");
      final int _cursorIndexOfZoneAddress_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneAddress");
      final int _cursorIndexOfDeviceName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfDeviceTypeNumber_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceTypeNumber");
      final List<Action> _result = new ArrayList<Action>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Action _item;
        _item = new Action();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfActionType)) {
          _item.actionType = null;
        } else {
          _item.actionType = _cursor.getString(_cursorIndexOfActionType);
        }
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfOnStatus)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfOnStatus);
        }
        if (_tmp == null) {
          _item.onStatus = null;
        } else {
          _item.onStatus = _tmp != 0;
        }
        _item.period = _cursor.getInt(_cursorIndexOfPeriod);
        _item.h = _cursor.getInt(_cursorIndexOfHue);
        _item.s = _cursor.getInt(_cursorIndexOfSaturation);
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfBrightness)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfBrightness);
        }
        _item.setBrightness(_tmp_1);
        _item.kTemp = _cursor.getInt(_cursorIndexOfKTemp);
        if (_cursor.isNull(_cursorIndexOfDeviceID)) {
          _item.deviceID = null;
        } else {
          _item.deviceID = _cursor.getString(_cursorIndexOfDeviceID);
        }
        if (_cursor.isNull(_cursorIndexOfSceneID)) {
          _item.sceneID = null;
        } else {
          _item.sceneID = _cursor.getString(_cursorIndexOfSceneID);
        }
        if (_cursor.isNull(_cursorIndexOfScheduleID)) {
          _item.scheduleID = null;
        } else {
          _item.scheduleID = _cursor.getString(_cursorIndexOfScheduleID);
        }
        if (_cursor.isNull(_cursorIndexOfGroupID)) {
          _item.groupID = null;
        } else {
          _item.groupID = _cursor.getString(_cursorIndexOfGroupID);
        }
        if (_cursor.isNull(_cursorIndexOfZoneID)) {
          _item.zoneID = null;
        } else {
          _item.zoneID = _cursor.getString(_cursorIndexOfZoneID);
        }
        _item.zoneAddress = _cursor.getInt(_cursorIndexOfZoneAddress);
        if (_cursor.isNull(_cursorIndexOfZoneName)) {
          _item.zoneName = null;
        } else {
          _item.zoneName = _cursor.getString(_cursorIndexOfZoneName);
        }
        if (_cursor.isNull(_cursorIndexOfRuleID)) {
          _item.ruleID = null;
        } else {
          _item.ruleID = _cursor.getString(_cursorIndexOfRuleID);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _item.deviceName = null;
        } else {
          _item.deviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        _item.meshAddress = _cursor.getInt(_cursorIndexOfMeshAddress);
        _item.deviceTypeNumber = _cursor.getLong(_cursorIndexOfDeviceTypeNumber);
        // Values from the joined device, type and zone tables are read again into the same fields
        final int meshAddress;
        meshAddress = _cursor.getInt(_cursorIndexOfMeshAddress_1);
        _item.meshAddress = meshAddress;
        final String zoneName;
        if (_cursor.isNull(_cursorIndexOfZoneName_1)) {
          zoneName = null;
        } else {
          zoneName = _cursor.getString(_cursorIndexOfZoneName_1);
        }
        // zoneName and deviceName keep their null checks, so a NULL in those columns leaves the
        // field null. meshAddress, zoneAddress and deviceTypeNumber are read without one.
        _item.zoneName = zoneName;
        final int zoneAddress;
        zoneAddress = _cursor.getInt(_cursorIndexOfZoneAddress_1);
        _item.zoneAddress = zoneAddress;
        final String deviceName;
        if (_cursor.isNull(_cursorIndexOfDeviceName_1)) {
          deviceName = null;
        } else {
          deviceName = _cursor.getString(_cursorIndexOfDeviceName_1);
        }
        _item.deviceName = deviceName;
        final long deviceTypeNumber;
        deviceTypeNumber = _cursor.getLong(_cursorIndexOfDeviceTypeNumber_1);
        _item.deviceTypeNumber = deviceTypeNumber;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Deletes the rows whose rule_id equals the argument, using the shared rule_id statement. A null
   * argument deletes nothing, and the transaction still commits.
   */
  @Override
  public void deleteByDeviceId(final String ruleId) {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteByRuleId.acquire();
    int _argIndex = 1;
    if (ruleId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, ruleId);
    }
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      this.__preparedStmtOfDeleteByRuleId.release(_stmt);
    }
  }

  /**
   * Returns the rows whose scene_id equals the argument, each joined to its device and, through a
   * LEFT JOIN, to its device type. No zone join is made, so zoneName and zoneAddress come only
   * from tblAction's own columns. Actions without a matching device row are left out.
   */
  @Override
  public List<Action> getByOwnerId(final String sceneId) {
    // Three joined values are aliased over tblAction's own column names. meshAddress,
    // deviceTypeNumber and deviceName therefore each appear twice in the result.
    final String _sql = "SELECT ac.*, dv.mesh_address AS meshAddress, dvt.type_number AS deviceTypeNumber, dv.name AS deviceName FROM tblAction AS ac INNER JOIN tblDevice AS dv ON ac.device_id = dv.id LEFT JOIN tblDeviceType AS dvt ON dv.device_type_id = dvt.id WHERE scene_id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (sceneId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sceneId);
    }
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfActionType = CursorUtil.getColumnIndexOrThrow(_cursor, "action_type");
      final int _cursorIndexOfOnStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "on_status");
      final int _cursorIndexOfPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "period");
      final int _cursorIndexOfHue = CursorUtil.getColumnIndexOrThrow(_cursor, "h");
      final int _cursorIndexOfSaturation = CursorUtil.getColumnIndexOrThrow(_cursor, "s");
      final int _cursorIndexOfBrightness = CursorUtil.getColumnIndexOrThrow(_cursor, "brightness");
      final int _cursorIndexOfKTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "k_temp");
      final int _cursorIndexOfDeviceID = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfSceneID = CursorUtil.getColumnIndexOrThrow(_cursor, "scene_id");
      final int _cursorIndexOfScheduleID = CursorUtil.getColumnIndexOrThrow(_cursor, "schedule_id");
      final int _cursorIndexOfGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfZoneID = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_id");
      final int _cursorIndexOfZoneAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneAddress");
      final int _cursorIndexOfZoneName = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneName");
      final int _cursorIndexOfRuleID = CursorUtil.getColumnIndexOrThrow(_cursor, "rule_id");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfMeshAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "meshAddress");
      final int _cursorIndexOfDeviceTypeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceTypeNumber");
      // As in the rule_id join, these repeat earlier lookups by name and yield the same indexes as
      // the first set.
      final int _cursorIndexOfMeshAddress_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "meshAddress");
      final int _cursorIndexOfDeviceTypeNumber_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceTypeNumber");
      final int _cursorIndexOfDeviceName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final List<Action> _result = new ArrayList<Action>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Action _item;
        _item = new Action();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfActionType)) {
          _item.actionType = null;
        } else {
          _item.actionType = _cursor.getString(_cursorIndexOfActionType);
        }
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfOnStatus)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfOnStatus);
        }
        if (_tmp == null) {
          _item.onStatus = null;
        } else {
          _item.onStatus = _tmp != 0;
        }
        _item.period = _cursor.getInt(_cursorIndexOfPeriod);
        _item.h = _cursor.getInt(_cursorIndexOfHue);
        _item.s = _cursor.getInt(_cursorIndexOfSaturation);
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfBrightness)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfBrightness);
        }
        _item.setBrightness(_tmp_1);
        _item.kTemp = _cursor.getInt(_cursorIndexOfKTemp);
        if (_cursor.isNull(_cursorIndexOfDeviceID)) {
          _item.deviceID = null;
        } else {
          _item.deviceID = _cursor.getString(_cursorIndexOfDeviceID);
        }
        if (_cursor.isNull(_cursorIndexOfSceneID)) {
          _item.sceneID = null;
        } else {
          _item.sceneID = _cursor.getString(_cursorIndexOfSceneID);
        }
        if (_cursor.isNull(_cursorIndexOfScheduleID)) {
          _item.scheduleID = null;
        } else {
          _item.scheduleID = _cursor.getString(_cursorIndexOfScheduleID);
        }
        if (_cursor.isNull(_cursorIndexOfGroupID)) {
          _item.groupID = null;
        } else {
          _item.groupID = _cursor.getString(_cursorIndexOfGroupID);
        }
        if (_cursor.isNull(_cursorIndexOfZoneID)) {
          _item.zoneID = null;
        } else {
          _item.zoneID = _cursor.getString(_cursorIndexOfZoneID);
        }
        _item.zoneAddress = _cursor.getInt(_cursorIndexOfZoneAddress);
        if (_cursor.isNull(_cursorIndexOfZoneName)) {
          _item.zoneName = null;
        } else {
          _item.zoneName = _cursor.getString(_cursorIndexOfZoneName);
        }
        if (_cursor.isNull(_cursorIndexOfRuleID)) {
          _item.ruleID = null;
        } else {
          _item.ruleID = _cursor.getString(_cursorIndexOfRuleID);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _item.deviceName = null;
        } else {
          _item.deviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        _item.meshAddress = _cursor.getInt(_cursorIndexOfMeshAddress);
        _item.deviceTypeNumber = _cursor.getLong(_cursorIndexOfDeviceTypeNumber);
        // Values from the joined device and type tables are read again into the same fields
        final int meshAddress;
        meshAddress = _cursor.getInt(_cursorIndexOfMeshAddress_1);
        _item.meshAddress = meshAddress;
        final long deviceTypeNumber;
        deviceTypeNumber = _cursor.getLong(_cursorIndexOfDeviceTypeNumber_1);
        _item.deviceTypeNumber = deviceTypeNumber;
        final String deviceName;
        if (_cursor.isNull(_cursorIndexOfDeviceName_1)) {
          deviceName = null;
        } else {
          deviceName = _cursor.getString(_cursorIndexOfDeviceName_1);
        }
        _item.deviceName = deviceName;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Deletes the rows whose scene_id equals the argument. The bind, transaction and release order
   * are the same as in the other keyed deletes.
   */
  @Override
  public void deleteByOwnerId(final String sceneId) {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteBySceneId.acquire();
    int _argIndex = 1;
    if (sceneId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sceneId);
    }
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      this.__preparedStmtOfDeleteBySceneId.release(_stmt);
    }
  }

  // Updates the existing row that has the same id
  @Override
  public void insert(final Action action) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // handle runs the UPDATE for this single entity. When no row has this id, zero rows change,
      // no error is raised and nothing new is stored. The returned count is not used.
      this.__updateAdapterOfAction.handle(action);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }
}
