/*
 * Keeps one Room database, with a table for the cart and one for the browsing history. The DAOs
 * are reached through getInstance.
 */
package com.dalreno.xgate.data.db;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

import com.dalreno.xgate.data.db.dao.HistoryTableDao;
import com.dalreno.xgate.data.db.dao.ShopCartTableDao;
import com.dalreno.xgate.data.db.entity.HistoryTable;
import com.dalreno.xgate.data.db.entity.ShopCartTable;

/**
 * The app's Room database; AppDataBase_Impl implements it. createDataBase runs once at app start,
 * and getInstance serves it afterwards.
 */
@Database(entities = {ShopCartTable.class, HistoryTable.class}, version = 6)
public abstract class AppDataBase extends RoomDatabase {
    // Stays null until createDataBase runs, so getInstance returns null before that.
    private static AppDataBase instance;

    public static void createDataBase(Context context) {
        // Each call builds a new database object on the same file and replaces the stored one.
        instance = Room.databaseBuilder(context, AppDataBase.class, "app_database.db").build();
    }

    public static AppDataBase getInstance() {
        return instance;
    }

    // Room supplies the DAO objects; callers get them only through an instance.
    public abstract ShopCartTableDao shopCartTableDao();

    public abstract HistoryTableDao historyTableDao();
}
