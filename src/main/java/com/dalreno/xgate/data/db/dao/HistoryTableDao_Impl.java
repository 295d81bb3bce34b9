/*
 * Runs the history queries against the RoomDatabase it is given. Inserts go through one prepared
 * INSERT OR REPLACE adapter inside a transaction. Each query acquires a pooled statement, maps the
 * cursor rows into HistoryTable objects, then closes the cursor and releases the statement.
 * Columns are looked up by name, so a table without one of them makes getColumnIndexOrThrow throw
 * IllegalArgumentException.
 */
package com.dalreno.xgate.data.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.dalreno.xgate.data.db.entity.HistoryTable;

import java.util.ArrayList;
import java.util.List;

/**
 * HistoryTableDao on Room's runtime, in the form room-compiler generates. Every value goes into
 * the SQL as a bound parameter.
 */
public class HistoryTableDao_Impl implements HistoryTableDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfHistoryTable;

  public HistoryTableDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter prepares the insert statement once and reuses it for every row of every call.
    this.__insertionAdapterOfHistoryTable = new EntityInsertionAdapter<HistoryTable>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `HistoryTable`(`id`,`timestamp`,`bean`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HistoryTable value) {
        // Parameters 1 to 3 follow the column order in createQuery; id is the @NonNull primary
        // key, so it gets no null branch.
        stmt.bindString(1, value.id);
        stmt.bindLong(2, value.timestamp);
        // A missing bean is stored as SQL NULL instead of being passed to bindString.
        if (value.bean == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.bean);
        }
      }
    };
  }

  @Override
  public void insertOrReplace(HistoryTable... tables) {
    // The transaction writes all rows of one call together. setTransactionSuccessful is reached
    // only after every insert, and endTransaction in finally commits, or rolls back after an
    // exception.
    __db.beginTransaction();
    try {
      __insertionAdapterOfHistoryTable.insert(tables);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<HistoryTable> queryLimit(int limit, int offset) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM HistoryTable ORDER BY timestamp DESC LIMIT ? OFFSET ?", 2);
    // Binds limit to the first ? and offset to the second, matching their order in the SQL. For
    // example, limit 10 and offset 20 return the 21st to 30th newest rows.
    _statement.bindLong(1, limit);
    _statement.bindLong(2, offset);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
      final int _cursorIndexOfBean = _cursor.getColumnIndexOrThrow("bean");
      // Sizes the list to the cursor's row count up front; an empty table gives an empty list, not
      // null.
      final List<HistoryTable> _result = new ArrayList<HistoryTable>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new HistoryTable(_cursor.getString(_cursorIndexOfId),
                _cursor.getLong(_cursorIndexOfTimestamp),
                _cursor.getString(_cursorIndexOfBean)));
      }
      return _result;
    } finally {
      // Runs in finally, so the cursor is closed and the statement is returned to the pool even
      // when reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int count() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM HistoryTable", 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // COUNT(*) yields one row; the 0 covers a cursor that has no first row.
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
