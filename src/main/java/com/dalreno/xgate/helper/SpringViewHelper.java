package com.dalreno.xgate.helper;

import android.os.Handler;

import com.liaoinstan.springview.widget.SpringView;

/**
 * 工具类，用于配置SpringView的通用设置
 */
public class SpringViewHelper {
    /**
     * 配置SpringView的头部和尾部
     * @param springView 要配置的SpringView
     */
    public static void setupSpringView(final SpringView springView) {
        // A null view is ignored, and nothing is configured.
        if (springView == null) {
            return;
        }
        
        // 设置头部刷新视图
        springView.setHeader(new com.liaoinstan.springview.container.AliHeader(springView.getContext(), false));
        // 设置底部加载视图
        springView.setFooter(new com.liaoinstan.springview.container.AliFooter(springView.getContext(), false));
        // 设置刷新和加载监听器
        springView.setListener(new SpringView.OnFreshListener() {
            // Nothing is loaded here. springView.onFinishFreshAndLoad() is simply called 1000 ms after onRefresh.
            public void onRefresh() {
                // 模拟刷新操作
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        springView.onFinishFreshAndLoad();
                    }
                }, 1000);
            }
            
            // Same fixed 1000 ms delay as onRefresh. Calls from onRefresh and onLoadmore() within a second
            // each schedule their own onFinishFreshAndLoad() call.
            public void onLoadmore() {
                // 模拟加载更多操作
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        springView.onFinishFreshAndLoad();
                    }
                }, 1000);
            }
        });
    }
    
    /**
     * 配置SpringView的头部和尾部，并自定义刷新和加载监听器
     * @param springView 要配置的SpringView
     * @param callback 刷新和加载回调
     */
    public static void setupSpringViewWithCallback(final SpringView springView, 
                                                   final RefreshCallback callback) {
        if (springView == null) {
            return;
        }
        
        // 设置头部刷新视图
        springView.setHeader(new com.liaoinstan.springview.container.AliHeader(springView.getContext(), false));
        // 设置底部加载视图
        springView.setFooter(new com.liaoinstan.springview.container.AliFooter(springView.getContext(), false));
        // 设置刷新和加载监听器
        springView.setListener(new SpringView.OnFreshListener() {
            // The callback runs synchronously first, and onFinishFreshAndLoad() follows after a fixed 1000 ms. It
            // does not wait for asynchronous work the callback starts, so work taking longer than
            // a second finishes after onFinishFreshAndLoad().
            public void onRefresh() {
                if (callback != null) {
                    callback.onRefresh();
                }
                // 1秒后结束刷新状态
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        springView.onFinishFreshAndLoad();
                    }
                }, 1000);
            }
            
            // onLoadmore() forwards to callback.onLoadMore with the same fixed 1000 ms follow-up.
            public void onLoadmore() {
                if (callback != null) {
                    callback.onLoadMore();
                }
                // 1秒后结束加载状态
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        springView.onFinishFreshAndLoad();
                    }
                }, 1000);
            }
        });
    }
    
    /**
     * 刷新和加载回调接口
     */
    public interface RefreshCallback {
        void onRefresh();
        void onLoadMore();
    }
}
