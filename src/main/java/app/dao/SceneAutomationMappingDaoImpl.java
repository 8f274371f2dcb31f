/*
 * Implements the link-row DAO on a RoomDatabase with one insertion adapter and two reusable DELETE
 * statements, all built once in the constructor. Every write runs inside its own database
 * transaction that is marked successful only after the statement returns, so a thrown SQLite error
 * rolls that write back. Statements borrowed from a SharedSQLiteStatement are handed back in
 * finally, so later calls can reuse the compiled statement.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.torronex.bean.SceneAutomationMapping;
import java.util.Collections;
import java.util.List;

/**
 * Room implementation of SceneAutomationMappingDao: rows of tblSceneAutomationMapping.
 */
public final class SceneAutomationMappingDaoImpl implements SceneAutomationMappingDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SceneAutomationMapping> __insertionAdapterOfSceneAutomationMapping;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByAutomationId;

  public SceneAutomationMappingDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    // Columns bind by position, 1 to 3 in the order of the INSERT column list; a null getter value
    // binds SQL NULL rather than failing.
    this.__insertionAdapterOfSceneAutomationMapping = new EntityInsertionAdapter<SceneAutomationMapping>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `tblSceneAutomationMapping` (`id`,`sceneID`,`automationID`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SceneAutomationMapping value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getSceneID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSceneID());
        }
        if (value.getAutomationID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAutomationID());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tblSceneAutomationMapping";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByAutomationId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tblSceneAutomationMapping WHERE automationID = ?";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insert(final SceneAutomationMapping obj) {
    // setTransactionSuccessful is reached only if the insert returns, so a failing insert leaves
    // the table unchanged; the result is the SQLite rowid of the written row.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfSceneAutomationMapping.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction whether or not the delete threw, so the shared statement is
      // free for the next caller.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteByAutomationId(final String automationId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByAutomationId.acquire();
    // A null id binds NULL, and automationID = NULL is never true in SQL, so that call deletes
    // nothing.
    if (automationId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, automationId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByAutomationId.release(_stmt);
    }
  }
}
