/*
 * Puts a CircularProgressButton into an end state, then one second later makes it clickable again,
 * sets its progress to a reset value, and runs an optional callback. The three public entry points
 * differ only in the state set first (-1 or 100) and whether a callback is passed. All of them
 * reset to progress 0 through resetButtonAfterDelay.
 */
package com.dalreno.xgate.helper;

import android.os.Handler;

import com.dd.CircularProgressButton;

public class ButtonProgressHelper {
    /**
     * 将CircularProgressButton设为错误状态，1秒后复位
     * @param button 要设置状态的按钮
     */
    public static void startLoading(final CircularProgressButton button) {
        button.setProgress(-1); // -1表示错误状态
        resetButtonAfterDelay(button, null, 0);
    }

    /**
     * 完成按钮加载动画
     * @param button 需要完成加载的按钮
     */
    public static void finishLoading(final CircularProgressButton button) {
        button.setProgress(100);
        resetButtonAfterDelay(button, null, 0);
    }
    
    /**
     * 完成按钮加载动画并执行回调
     * @param button 需要完成加载的按钮
     * @param callback 动画完成后的回调
     */
    public static void finishLoadingWithCallback(final CircularProgressButton button, final ButtonCallback callback) {
        button.setProgress(100);
        resetButtonAfterDelay(button, callback, 0);
    }

    /**
     * 延迟重置按钮状态
     * @param button 需要重置的按钮
     * @param callback 动画完成后的回调
     * @param resetProgress 重置的进度值
     */
    public static void resetButtonAfterDelay(final CircularProgressButton button, 
                                             final ButtonCallback callback, 
                                             final int resetProgress) {
        // new Handler() binds to the calling thread's Looper, so callers must be on a Looper
        // thread such as the main thread, and run() executes there after 1000 ms.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (button != null) {
                    button.setClickable(true);
                    // Callers in this class pass 0, so the button leaves its error or complete
                    // state.
                    button.setProgress(resetProgress);
                }
                if (callback != null) {
                    // Runs only after the button has been reset, so the callback sees it clickable
                    // again.
                    callback.onAnimationEnd();
                }
            }
        }, 1000);
    }
    
    /**
     * 按钮动画完成回调接口
     */
    public interface ButtonCallback {
        void onAnimationEnd();
    }
}
