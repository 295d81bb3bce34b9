/*
 * Room database with two tables, ShopCartTable and HistoryTable. Each table has a text id primary
 * key, one non-null integer column (isOffline or timestamp) and a nullable text bean column.
 * createOpenHelper supplies a RoomOpenHelper delegate that creates, drops and validates these
 * tables for schema version 6. createInvalidationTracker watches both tables, clearAllTables
 * empties them, and each DAO getter hands out one lazily built instance. Every execSQL call goes
 * through SQLiteInstrumentation when the handle is a framework SQLiteDatabase, and straight to
 * SupportSQLiteDatabase.execSQL otherwise.
 */
package com.dalreno.xgate.data.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;
import android.database.sqlite.SQLiteDatabase;

import com.dalreno.xgate.data.db.dao.HistoryTableDao;
import com.dalreno.xgate.data.db.dao.HistoryTableDao_Impl;
import com.dalreno.xgate.data.db.dao.ShopCartTableDao;
import com.dalreno.xgate.data.db.dao.ShopCartTableDao_Impl;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import java.util.HashMap;
import java.util.HashSet;

public class AppDataBase_Impl extends AppDataBase {
  /**
   * volatile lets the unsynchronized null check in shopCartTableDao see an instance that was
   * published inside the synchronized block.
   */
  private volatile ShopCartTableDao _shopCartTableDao;

  private volatile HistoryTableDao _historyTableDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Room compares version 6 with the version stored in the database file to decide whether to
    // create, migrate or reject it.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(6) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // SQLiteDatabase is a final class that does not implement SupportSQLiteDatabase, so the
        // cast through Object is what lets this instanceof test compile.
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `ShopCartTable` (`id` TEXT NOT NULL, `isOffline` INTEGER NOT NULL, `bean` TEXT, PRIMARY KEY(`id`))");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `ShopCartTable` (`id` TEXT NOT NULL, `isOffline` INTEGER NOT NULL, `bean` TEXT, PRIMARY KEY(`id`))");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `HistoryTable` (`id` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `bean` TEXT, PRIMARY KEY(`id`))");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `HistoryTable` (`id` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `bean` TEXT, PRIMARY KEY(`id`))");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          // Row 42 of room_master_table stores the identity hash that RoomOpenHelper checks
          // against the hash passed to its constructor on later opens; a mismatch stops the open
          // with an error.
          _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"d50c6b4d5814d807c2a122f148acb00c\")");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"d50c6b4d5814d807c2a122f148acb00c\")");
        }
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the two entity tables are dropped; room_master_table is left in place.
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("DROP TABLE IF EXISTS `ShopCartTable`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `ShopCartTable`");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("DROP TABLE IF EXISTS `HistoryTable`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `HistoryTable`");
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks holds callbacks registered when the database was built; each gets onCreate
        // once the tables exist.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open handle for the base class and sets up invalidation tracking on it before
        // any user onOpen callback runs, so callbacks see tracking already in place.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Builds the expected ShopCartTable schema: column name, type, NOT NULL flag and
        // primary-key position, so id is key column 1 and the other columns are 0. It then
        // compares that with what TableInfo.read finds after a migration; any difference throws
        // IllegalStateException listing both.
        final HashMap<String, TableInfo.Column> _columnsShopCartTable = new HashMap<String, TableInfo.Column>(3);
        _columnsShopCartTable.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsShopCartTable.put("isOffline", new TableInfo.Column("isOffline", "INTEGER", true, 0));
        _columnsShopCartTable.put("bean", new TableInfo.Column("bean", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShopCartTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShopCartTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShopCartTable = new TableInfo("ShopCartTable", _columnsShopCartTable, _foreignKeysShopCartTable, _indicesShopCartTable);
        final TableInfo _existingShopCartTable = TableInfo.read(_db, "ShopCartTable");
        if (! _infoShopCartTable.equals(_existingShopCartTable)) {
          throw new IllegalStateException("Migration didn't properly handle ShopCartTable(com.dalreno.xgate.data.db.entity.ShopCartTable).\n"
                  + " Expected:\n" + _infoShopCartTable + "\n"
                  + " Found:\n" + _existingShopCartTable);
        }
        // HistoryTable gets the same check, and it only runs once ShopCartTable has passed.
        final HashMap<String, TableInfo.Column> _columnsHistoryTable = new HashMap<String, TableInfo.Column>(3);
        _columnsHistoryTable.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsHistoryTable.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0));
        _columnsHistoryTable.put("bean", new TableInfo.Column("bean", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHistoryTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHistoryTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHistoryTable = new TableInfo("HistoryTable", _columnsHistoryTable, _foreignKeysHistoryTable, _indicesHistoryTable);
        final TableInfo _existingHistoryTable = TableInfo.read(_db, "HistoryTable");
        if (! _infoHistoryTable.equals(_existingHistoryTable)) {
          throw new IllegalStateException("Migration didn't properly handle HistoryTable(com.dalreno.xgate.data.db.entity.HistoryTable).\n"
                  + " Expected:\n" + _infoHistoryTable + "\n"
                  + " Found:\n" + _existingHistoryTable);
        }
      }
    }, "d50c6b4d5814d807c2a122f148acb00c", "97ea89b2a1ac13c2624c531669530701");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Observers registered on either table name are told when writes change that table.
    return new InvalidationTracker(this, "ShopCartTable","HistoryTable");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, because deleting, checkpointing and vacuuming are
    // blocking disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction: if either statement throws, setTransactionSuccessful
      // is skipped and neither table is emptied.
      super.beginTransaction();
      if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `ShopCartTable`");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `ShopCartTable`");
      }
      if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `HistoryTable`");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `HistoryTable`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint moves logged pages into the main file.
      // VACUUM then runs only if no outer transaction is still open, because SQLite rejects VACUUM
      // inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("VACUUM");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "VACUUM");
        }
      }
    }
  }

  @Override
  public ShopCartTableDao shopCartTableDao() {
    // Double-checked lazy creation: once the DAO exists, the fast path skips the lock, and the
    // second null check inside the lock stops two threads from each building one.
    if (_shopCartTableDao != null) {
      return _shopCartTableDao;
    } else {
      synchronized(this) {
        if(_shopCartTableDao == null) {
          _shopCartTableDao = new ShopCartTableDao_Impl(this);
        }
        return _shopCartTableDao;
      }
    }
  }

  @Override
  public HistoryTableDao historyTableDao() {
    // Uses the same double-checked creation as shopCartTableDao, under the same lock on this
    // database object.
    if (_historyTableDao != null) {
      return _historyTableDao;
    } else {
      synchronized(this) {
        if(_historyTableDao == null) {
          _historyTableDao = new HistoryTableDao_Impl(this);
        }
        return _historyTableDao;
      }
    }
  }
}
