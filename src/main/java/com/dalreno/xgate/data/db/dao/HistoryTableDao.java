/*
 * Declares the browsing-history queries that HistoryTableDao_Impl implements: insert-or-replace
 * keyed by product id, a newest-first page and a row count.
 */
package com.dalreno.xgate.data.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.dalreno.xgate.data.db.entity.HistoryTable;

import java.util.List;

@Dao
public interface HistoryTableDao {
    /**
     * REPLACE overwrites the row that has the same id, so viewing a product again replaces its
     * row, along with its newer timestamp.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrReplace(HistoryTable... tables);

    /**
     * Newest first.
     */
    @Query("SELECT * FROM HistoryTable ORDER BY timestamp DESC LIMIT :limit OFFSET :offset")
    List<HistoryTable> queryLimit(int limit, int offset);

    /**
     * Counts every stored row, whatever the page size.
     */
    @Query("SELECT COUNT(*) FROM HistoryTable")
    int count();
}
