/*
 * Keeps an in-memory copy of the daily-special product list and reports per-product sold-out
 * status from it. refresh fetches a new list through NetApi at most once per interval, stores it
 * with setDailySpecial and posts an EventBus event so listeners can read it again. isSoldOut reads
 * whichever list was last stored. The refreshing flag and lastFetchTime are shared between refresh
 * and its callback so requests neither overlap nor repeat too often.
 */
package com.dalreno.xgate.helper2;

import com.dalreno.xgate.bean.DailySpecialItem;
import com.dalreno.xgate.bean.DailySpecialResponse;
import com.dalreno.xgate.bean.EventBean;
import com.dalreno.xgate.bean.brand.BrandWrap;
import com.dalreno.xgate.net.BodyCallback;
import com.dalreno.xgate.net.NetApi;

import java.util.UUID;

public class DailySpecialManager {
    public static DailySpecialManager INSTANCE = new DailySpecialManager();

    private BrandWrap brandWrap;
    private DailySpecialResponse dailySpecial;
    private long lastFetchTime = 0;
    /**
     * 5 * 60 * 1000 = 300000 ms, so a refresh call within five minutes of the last success does
     * nothing.
     */
    private int refreshIntervalMs = 5 * 60 * 1000;
    private boolean refreshing = false;

    public void setBrand(BrandWrap brandWrap) {
        this.brandWrap = brandWrap;
    }

    public void setDailySpecial(DailySpecialResponse dailySpecial) {
        this.dailySpecial = dailySpecial;
    }

    public void refresh() {
        // Both guards must pass: no request may be in flight, and more than refreshIntervalMs must
        // have passed since the last success. With lastFetchTime still 0, the first call fetches.
        if (!refreshing && System.currentTimeMillis() - lastFetchTime > refreshIntervalMs) {
            refreshing = true;
            NetApi.getCustomApi().getDailySpecial(
                    UUID.randomUUID().toString(),
                    "200")
                    .enqueue(new BodyCallback<DailySpecialResponse>(DailySpecialResponse.class) {
                        @Override
                        public void onSuccess(int code, DailySpecialResponse result, String message) {
                            DailySpecialManager.this.setDailySpecial(result);
                            org.greenrobot.eventbus.EventBus.getDefault().post(new EventBean(16752930));
                            // The timestamp is set only on success; onError just clears the flag,
                            // so the next refresh call after a failure requests again at once.
                            lastFetchTime = System.currentTimeMillis();
                            refreshing = false;
                        }

                        @Override
                        public void onError(int code, String message) {
                            refreshing = false;
                        }
                    });
        }
    }

    public boolean isSoldOut(String productId) {
        if (dailySpecial != null && dailySpecial.getProducts() != null) {
            for (DailySpecialItem item : dailySpecial.getProducts()) {
                // Matching is case-insensitive against either the original ID or the ID, and the
                // first matching item decides; a stock of 0 or below counts as sold out.
                if (productId.equalsIgnoreCase(item.getOriginalID()) || productId.equalsIgnoreCase(item.getID())) {
                    return item.getStock() <= 0;
                }
            }
        }
        // No stored list, no products, or no matching item all report not sold out.
        return false;
    }
}
