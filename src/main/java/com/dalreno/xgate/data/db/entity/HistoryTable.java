package com.dalreno.xgate.data.db.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

/**
 * One viewed product: its id, when it was last viewed (epoch millis) and the Product as JSON.
 */
@Entity
public class HistoryTable {
    @PrimaryKey
    @NonNull
    public String id;
    public long timestamp;
    public String bean;

    public HistoryTable(@NonNull String id, long timestamp, String bean) {
        this.id = id;
        this.timestamp = timestamp;
        this.bean = bean;
    }
}
