/*
 * Runs the cart table operations against the RoomDatabase it is given. Insert, update and delete
 * each reuse one prepared adapter inside a transaction, and the full clear reuses one shared
 * statement. Every read goes through query, which maps the id, isOffline and bean columns into
 * ShopCartTable objects and then closes the cursor and releases the statement.
 */
package com.dalreno.xgate.data.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.dalreno.xgate.data.db.entity.ShopCartTable;

import java.util.ArrayList;
import java.util.List;

/**
 * ShopCartTableDao on Room's runtime, in the form room-compiler generates. Every value goes into
 * the SQL as a bound parameter.
 */
public class ShopCartTableDao_Impl implements ShopCartTableDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfShopCartTable;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfShopCartTable;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfShopCartTable;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ShopCartTableDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The insert and the update share bindAll, so both fill parameters 1 to 3 in the same column
    // order.
    this.__insertionAdapterOfShopCartTable = new EntityInsertionAdapter<ShopCartTable>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ShopCartTable`(`id`,`isOffline`,`bean`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ShopCartTable value) {
        bindAll(stmt, value);
      }
    };
    // The delete binds only the id, the one parameter in its WHERE clause.
    this.__deletionAdapterOfShopCartTable = new EntityDeletionOrUpdateAdapter<ShopCartTable>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ShopCartTable` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ShopCartTable value) {
        stmt.bindString(1, value.id);
      }
    };
    // The SET list also writes id, so the new row keeps the id its WHERE clause matched; a
    // constraint failure aborts the statement.
    this.__updateAdapterOfShopCartTable = new EntityDeletionOrUpdateAdapter<ShopCartTable>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `ShopCartTable` SET `id` = ?,`isOffline` = ?,`bean` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ShopCartTable value) {
        bindAll(stmt, value);
        // Parameter 4 is the WHERE id, bound after bindAll has filled the three SET values.
        stmt.bindString(4, value.id);
      }
    };
    // The statement is prepared once and handed out through acquire and release, not rebuilt on
    // every clear.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM ShopCartTable";
      }
    };
  }

  private static void bindAll(SupportSQLiteStatement stmt, ShopCartTable value) {
    stmt.bindString(1, value.id);
    // The boolean is stored as 1 or 0; query reads any non-zero value back as true.
    stmt.bindLong(2, value.isOffline ? 1 : 0);
    // A missing bean is stored as SQL NULL instead of being passed to bindString.
    if (value.bean == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.bean);
    }
  }

  @Override
  public void insertOrReplace(ShopCartTable... tables) {
    // All rows of one call go in together: an exception skips setTransactionSuccessful, and
    // endTransaction then rolls the batch back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfShopCartTable.insert(tables);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(ShopCartTable... tables) {
    __db.beginTransaction();
    try {
      // handleMultiple runs the statement once per row and adds up the rows each run changed. For
      // example, two stored lines and one unknown line give 2.
      final int _total = __updateAdapterOfShopCartTable.handleMultiple(tables);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(ShopCartTable... tables) {
    __db.beginTransaction();
    try {
      final int _total = __deletionAdapterOfShopCartTable.handleMultiple(tables);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAll() {
    // The statement is acquired before the transaction begins and released in finally after it
    // ends, so it always returns to the shared slot.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<ShopCartTable> queryAll() {
    // The acquired statement is released inside query, which owns it from here.
    return query(RoomSQLiteQuery.acquire("SELECT * FROM ShopCartTable", 0));
  }

  @Override
  public List<ShopCartTable> queryByOffline(boolean isOffline) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ShopCartTable WHERE isOffline = ?", 1);
    // The flag is bound as 1 or 0, matching how bindAll stores it.
    _statement.bindLong(1, isOffline ? 1 : 0);
    return query(_statement);
  }

  @Override
  public ShopCartTable queryById(String id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ShopCartTable WHERE id = ?", 1);
    // A null id is bound as NULL; id = NULL matches no row in SQL, so the result is null.
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    final List<ShopCartTable> _result = query(_statement);
    // id is the primary key, so at most one row comes back; no row gives null.
    return _result.isEmpty() ? null : _result.get(0);
  }

  /**
   * Takes ownership of the statement: it is released here, together with the cursor, even when
   * mapping throws.
   */
  private List<ShopCartTable> query(RoomSQLiteQuery _statement) {
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfIsOffline = _cursor.getColumnIndexOrThrow("isOffline");
      final int _cursorIndexOfBean = _cursor.getColumnIndexOrThrow("bean");
      final List<ShopCartTable> _result = new ArrayList<ShopCartTable>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // A null bean column comes back as a null bean; isOffline is read back as any non-zero
        // value meaning true.
        _result.add(new ShopCartTable(_cursor.getString(_cursorIndexOfId),
                _cursor.getInt(_cursorIndexOfIsOffline) != 0,
                _cursor.getString(_cursorIndexOfBean)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
