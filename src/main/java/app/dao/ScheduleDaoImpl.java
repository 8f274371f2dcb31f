package app.dao;

import android.database.Cursor;

import com.torronex.bean.Schedule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.q_2;
import x0.f_2;
import x0.g_2;
import x0.l_2;
import x0.m_2;
import z0.b_2;
import z0.c_2;

/**
 * Maps Schedule objects to rows of tblSchedule. Every write method runs its statement between
 * __db.e() and __db.k(). __db.C() is reached only if the statement returns without throwing.
 */
public final class ScheduleDaoImpl implements ScheduleDao {
    private final q_2 __db;

    private final g_2<Schedule> __insertionAdapterOfSchedule;

    private final f_2<Schedule> __deletionAdapterOfSchedule;

    private final f_2<Schedule> __updateAdapterOfSchedule;

    private final m_2 __preparedStmtOfDeleteByGroup;

    private final m_2 __preparedStmtOfDeleteAll;

    public ScheduleDaoImpl(final q_2 __db) {
        this.__db = __db;
        // INSERT OR REPLACE means a new row that conflicts with an existing row on a unique
        // constraint replaces that row instead of failing the insert.
        this.__insertionAdapterOfSchedule = new g_2<Schedule>(__db) {
            @Override
            public String d() {
                return "INSERT OR REPLACE INTO `tblSchedule` (`id`,`group_id`,`name`,`repeat_days`,`enable`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void g(final b1.m_2 statement,
                    final Schedule value) {
                // Positions 1 to 5 follow the column order in d(): id, group_id, name,
                // repeat_days, enable. Reordering either side moves values into the wrong columns.
                if (value.getId() == null) {
                    statement.h0(1);
                } else {
                    statement.s(1, value.getId());
                }
                if (value.getGroupID() == null) {
                    statement.h0(2);
                } else {
                    statement.s(2, value.getGroupID());
                }
                if (value.getName() == null) {
                    statement.h0(3);
                } else {
                    statement.s(3, value.getName());
                }
                statement.L(4, value.getRepeat());
                // enable is written as 1 or 0. The readers below treat any nonzero value as true.
                final int _tmp = value.getEnable() ? 1 : 0;
                statement.L(5, _tmp);
            }
        };
        // Rows are matched on id alone, so the other fields of the passed Schedule play no part.
        this.__deletionAdapterOfSchedule = new f_2<Schedule>(__db) {
            @Override
            public String d() {
                return "DELETE FROM `tblSchedule` WHERE `id` = ?";
            }

            @Override
            public void g(final b1.m_2 statement,
                    final Schedule value) {
                if (value.getId() == null) {
                    statement.h0(1);
                } else {
                    statement.s(1, value.getId());
                }
            }
        };
        // The update has six placeholders: five for SET and a sixth for WHERE. Both id slots take
        // getId(), so an update never changes a row's key. It only rewrites the row whose id
        // already equals it.
        this.__updateAdapterOfSchedule = new f_2<Schedule>(__db) {
            @Override
            public String d() {
                return "UPDATE OR ABORT `tblSchedule` SET `id` = ?,`group_id` = ?,`name` = ?,`repeat_days` = ?,`enable` = ? WHERE `id` = ?";
            }

            @Override
            public void g(final b1.m_2 statement,
                    final Schedule value) {
                if (value.getId() == null) {
                    statement.h0(1);
                } else {
                    statement.s(1, value.getId());
                }
                if (value.getGroupID() == null) {
                    statement.h0(2);
                } else {
                    statement.s(2, value.getGroupID());
                }
                if (value.getName() == null) {
                    statement.h0(3);
                } else {
                    statement.s(3, value.getName());
                }
                statement.L(4, value.getRepeat());
                final int _tmp = value.getEnable() ? 1 : 0;
                statement.L(5, _tmp);
                // Position 6 is the WHERE id. A stored NULL id is never matched, because an SQL
                // comparison with NULL is never true.
                if (value.getId() == null) {
                    statement.h0(6);
                } else {
                    statement.s(6, value.getId());
                }
            }
        };
        this.__preparedStmtOfDeleteByGroup = new m_2(__db) {
            @Override
            public String d() {
                final String _query = "DELETE FROM tblSchedule WHERE group_id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAll = new m_2(__db) {
            @Override
            public String d() {
                final String _query = "DELETE FROM tblSchedule";
                return _query;
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void deleteAll() {
        __db.d();
        final b1.m_2 _stmt = __preparedStmtOfDeleteAll.a();
        __db.e();
        try {
            _stmt.u();
            // Skipped when u() throws, so a failed delete never reaches C().
            __db.C();
        } finally {
            // k() and f(_stmt) run on every exit path. f gets back the same _stmt that a() handed
            // out, even when u() threw.
            __db.k();
            __preparedStmtOfDeleteAll.f(_stmt);
        }
    }

    @Override
    public void insertAll(List<Schedule> schedules) {
        __db.d();
        __db.e();
        try {
            // The whole list goes through one e()/k() pair. If any row throws, C() is skipped for
            // the entire batch, not just that row.
            __insertionAdapterOfSchedule.h(schedules);
            __db.C();
        } finally {
            __db.k();
        }
    }

    @Override
    public List<Schedule> getBySceneId(final String groupId) {
        final String _sql = "SELECT * FROM tblSchedule WHERE group_id = ?";
        final l_2 _statement = l_2.f(_sql, 1);
        int _argIndex = 1;
        if (groupId == null) {
            _statement.h0(_argIndex);
        } else {
            _statement.s(_argIndex, groupId);
        }
        __db.d();
        final Cursor _cursor = c_2.b(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = b_2.d(_cursor, "id");
            final int _cursorIndexOfGroupID = b_2.d(_cursor, "group_id");
            final int _cursorIndexOfName = b_2.d(_cursor, "name");
            final int _cursorIndexOfRepeat = b_2.d(_cursor, "repeat_days");
            final int _cursorIndexOfEnable = b_2.d(_cursor, "enable");
            // Presized to the row count. A query with no matches yields an empty list, never null.
            final List<Schedule> _result = new ArrayList<Schedule>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Schedule _item;
                _item = new Schedule();
                final String _tmpId;
                // The isNull checks keep SQL NULL as Java null instead of reading it as a string.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                _item.setId(_tmpId);
                final String _tmpGroupID;
                if (_cursor.isNull(_cursorIndexOfGroupID)) {
                    _tmpGroupID = null;
                } else {
                    _tmpGroupID = _cursor.getString(_cursorIndexOfGroupID);
                }
                _item.setGroupID(_tmpGroupID);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _item.setName(_tmpName);
                _item.setRepeat(_cursor.getInt(_cursorIndexOfRepeat));
                final boolean _tmpEnable;
                // Any nonzero value reads as enabled. For example, a stored 2 becomes true.
                _tmpEnable = _cursor.getInt(_cursorIndexOfEnable) != 0;
                _item.setEnable(_tmpEnable);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before _statement.i(), on every exit path, including a failed
            // column lookup.
            _cursor.close();
            _statement.i();
        }
    }

    @Override
    public void update(Schedule schedule) {
        __db.d();
        __db.e();
        try {
            __updateAdapterOfSchedule.h(schedule);
            __db.C();
        } finally {
            __db.k();
        }
    }

    @Override
    public long insert(Schedule schedule) {
        __db.d();
        __db.e();
        try {
            // The result is taken before C() and returned only after k() has run in finally.
            long _result = __insertionAdapterOfSchedule.i(schedule);
            __db.C();
            return _result;
        } finally {
            __db.k();
        }
    }

    @Override
    public void delete(Schedule schedule) {
        __db.d();
        __db.e();
        try {
            __deletionAdapterOfSchedule.h(schedule);
            __db.C();
        } finally {
            __db.k();
        }
    }

    @Override
    public List<Schedule> getByAutomationId(final String automationId) {
        // Matches on id and returns a list. An id with no row gives an empty list.
        final String _sql = "SELECT * FROM tblSchedule WHERE id = ?";
        final l_2 _statement = l_2.f(_sql, 1);
        int _argIndex = 1;
        if (automationId == null) {
            _statement.h0(_argIndex);
        } else {
            _statement.s(_argIndex, automationId);
        }
        __db.d();
        final Cursor _cursor = c_2.b(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = b_2.d(_cursor, "id");
            final int _cursorIndexOfGroupID = b_2.d(_cursor, "group_id");
            final int _cursorIndexOfName = b_2.d(_cursor, "name");
            final int _cursorIndexOfRepeat = b_2.d(_cursor, "repeat_days");
            final int _cursorIndexOfEnable = b_2.d(_cursor, "enable");
            final List<Schedule> _result = new ArrayList<Schedule>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Schedule _item;
                _item = new Schedule();
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                _item.setId(_tmpId);
                final String _tmpGroupID;
                if (_cursor.isNull(_cursorIndexOfGroupID)) {
                    _tmpGroupID = null;
                } else {
                    _tmpGroupID = _cursor.getString(_cursorIndexOfGroupID);
                }
                _item.setGroupID(_tmpGroupID);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _item.setName(_tmpName);
                _item.setRepeat(_cursor.getInt(_cursorIndexOfRepeat));
                final boolean _tmpEnable;
                _tmpEnable = _cursor.getInt(_cursorIndexOfEnable) != 0;
                _item.setEnable(_tmpEnable);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.i();
        }
    }

    @Override
    public void deleteByAutomationId(String automationId) {
        __db.d();
        final b1.m_2 _stmt = __preparedStmtOfDeleteByGroup.a();
        int _argIndex = 1;
        // Bound before e(), so the statement is fully prepared before the guarded section starts.
        if (automationId == null) {
            _stmt.h0(_argIndex);
        } else {
            _stmt.s(_argIndex, automationId);
        }
        __db.e();
        try {
            _stmt.u();
            __db.C();
        } finally {
            __db.k();
            __preparedStmtOfDeleteByGroup.f(_stmt);
        }
    }
}
