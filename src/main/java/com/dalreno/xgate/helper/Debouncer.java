/*
 * Runs a callback 500 ms after the most recent debounce call, cancelling the previously pending
 * one. One shared instance holds a single Handler and a single pending slot. Because the slot is
 * shared, a burst of calls for any mix of actions runs only the last callback passed.
 */
package com.dalreno.xgate.helper;

import android.os.Handler;

/**
 * 防抖工具类，用于延迟执行操作，避免频繁触发
 */
public class Debouncer {
    private static Debouncer instance = null;
    /**
     * Created with the instance, so it binds to the Looper of the thread that first calls
     * getInstance; that thread needs a Looper, and callbacks later run on it.
     */
    private Handler handler = new Handler();
    private Runnable pendingRunnable = null;

    private Debouncer() {}

    public static synchronized Debouncer getInstance() {
        if (instance == null) {
            instance = new Debouncer();
        }
        return instance;
    }

    /**
     * 延迟500毫秒执行操作，如果在延迟期间再次调用，则重置延迟
     * @param callback 执行回调
     */
    public void debounce(final DebounceCallback callback) {
        // 如果已有待执行的任务，则移除
        if (pendingRunnable != null) {
            // If the previous runnable has already run, this removal has no effect.
            handler.removeCallbacks(pendingRunnable);
        }

        // 创建新的延迟任务
        pendingRunnable = new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onTrigger();
                }
            }
        };

        // 设置延迟执行
        handler.postDelayed(pendingRunnable, 500);
    }

    /**
     * 防抖操作回调接口
     */
    public interface DebounceCallback {
        void onTrigger();
    }
}
