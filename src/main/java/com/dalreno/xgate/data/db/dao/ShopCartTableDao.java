/*
 * Declares the cart table operations that ShopCartTableDao_Impl implements: reads of every row, of
 * rows by offline flag or of one id, plus insert-or-replace, update, delete and a full clear.
 */
package com.dalreno.xgate.data.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.dalreno.xgate.data.db.entity.ShopCartTable;

import java.util.List;

@Dao
public interface ShopCartTableDao {
    @Query("SELECT * FROM ShopCartTable")
    List<ShopCartTable> queryAll();

    @Query("SELECT * FROM ShopCartTable WHERE isOffline = :isOffline")
    List<ShopCartTable> queryByOffline(boolean isOffline);

    @Query("SELECT * FROM ShopCartTable WHERE id = :id")
    ShopCartTable queryById(String id);

    /**
     * REPLACE overwrites the row with the same product id, so the table holds at most one row per
     * product.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrReplace(ShopCartTable... tables);

    /**
     * Matches each row by its primary key id and returns the number of rows changed; a line not
     * stored adds 0.
     */
    @Update
    int update(ShopCartTable... tables);

    /**
     * Deletes by primary key id only; the other fields of the passed rows are ignored.
     */
    @Delete
    int delete(ShopCartTable... tables);

    /**
     * Returns how many rows were removed, 0 for an empty table.
     */
    @Query("DELETE FROM ShopCartTable")
    int deleteAll();
}
