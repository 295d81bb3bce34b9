package com.dalreno.xgate.data.db.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

/**
 * One cart line kept on the device: the product id, whether it was added while logged out
 * (offline, still to be sent to the server cart), and the ShopCart as JSON.
 */
@Entity
public class ShopCartTable {
    @PrimaryKey
    @NonNull
    public String id;
    public boolean isOffline;
    public String bean;

    public ShopCartTable(@NonNull String id, boolean isOffline, String bean) {
        this.id = id;
        this.isOffline = isOffline;
        this.bean = bean;
    }
}
