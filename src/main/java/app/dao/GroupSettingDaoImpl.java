package app.dao;

import com.torronex.bean.GroupSetting;

import java.util.Collections;
import java.util.List;

import androidx.room.RoomDatabase;
import x0.f_2;
import x0.g_2;
import x0.m_2;

/**
 * Stores GroupSetting rows (id, group_id, icon) in tblGroupSetting.
 */
public final class GroupSettingDaoImpl implements GroupSettingDao {
  private final RoomDatabase __db;

  private final g_2<GroupSetting> __insertionAdapterOfGroupSetting;

  private final f_2<GroupSetting> __deletionAdapterOfGroupSetting;

  private final f_2<GroupSetting> __updateAdapterOfGroupSetting;

  private final m_2 __preparedStmtOfDeleteAll;

  public GroupSettingDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGroupSetting = new g_2<GroupSetting>(__db) {
      @Override
      public String d() {
        // OR REPLACE: a row colliding on a uniqueness constraint is deleted and this one written,
        // so repeated inserts overwrite.
        return "INSERT OR REPLACE INTO `tblGroupSetting` (`id`,`group_id`,`icon`) VALUES (?,?,?)";
      }

      @Override
      public void g(b1.m_2 stmt, GroupSetting value) {
        if (value.id == null) {
          stmt.h0(1);
        } else {
          stmt.s(1, value.id);
        }
        if (value.groupID == null) {
          stmt.h0(2);
        } else {
          stmt.s(2, value.groupID);
        }
        if (value.icon == null) {
          stmt.h0(3);
        } else {
          stmt.s(3, value.icon);
        }
      }
    };
    this.__deletionAdapterOfGroupSetting = new f_2<GroupSetting>(__db) {
      @Override
      public String d() {
        return "DELETE FROM `tblGroupSetting` WHERE `id` = ?";
      }

      @Override
      public void g(b1.m_2 stmt, GroupSetting value) {
        if (value.id == null) {
          stmt.h0(1);
        } else {
          stmt.s(1, value.id);
        }
      }
    };
    this.__updateAdapterOfGroupSetting = new f_2<GroupSetting>(__db) {
      @Override
      public String d() {
        return "UPDATE OR ABORT `tblGroupSetting` SET `id` = ?,`group_id` = ?,`icon` = ? WHERE `id` = ?";
      }

      @Override
      public void g(b1.m_2 stmt, GroupSetting value) {
        // id fills slot 1 (SET) and slot 4 (WHERE) from the same field, so update cannot change a
        // setting's id.
        if (value.id == null) {
          stmt.h0(1);
        } else {
          stmt.s(1, value.id);
        }
        if (value.groupID == null) {
          stmt.h0(2);
        } else {
          stmt.s(2, value.groupID);
        }
        if (value.icon == null) {
          stmt.h0(3);
        } else {
          stmt.s(3, value.icon);
        }
        // WHERE `id` = ?
        if (value.id == null) {
          stmt.h0(4);
        } else {
          stmt.s(4, value.id);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new m_2(__db) {
      @Override
      public String d() {
        final String _query = "DELETE FROM tblGroupSetting";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertAll(final List<? extends GroupSetting> obj) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // All elements are written in one transaction. If the adapter throws, endTransaction rolls
      // back everything from this call.
      __insertionAdapterOfGroupSetting.h(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
