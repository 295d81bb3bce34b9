package com.dalreno.xgate.net;

import android.util.Log;

import com.obleria.common.util.LogUtil;
import com.dalreno.xgate.net.interceptor.ApiHeaderInterceptor;
import com.dalreno.xgate.net.interceptor.LoggingInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Two Retrofit services that differ only in base URL. Each is built on first use and rebuilt
 * whenever its URL is set.
 */
public class NetApi {
    // Custom base URL API instance
    private static ApiService customApi;
    
    // Default base URL API instance
    private static ApiService defaultApi;
    
    // Base URL configuration
    private static String customBaseUrl;
    /**
     * Retrofit requires a base URL ending in "/"; the setters must keep this, or the rebuild
     * throws.
     */
    private static String defaultBaseUrl = System.getProperty("shop.baseUrl", "https://secure.shop.example/");
    
    // Logging configuration
    private static boolean loggingEnabled;
    
    /**
     * Get custom API instance with configurable base URL
     */
    public static ApiService getCustomApi() {
        // customBaseUrl stays null until setCustomBaseUrl runs, and building with a null base URL
        // throws.
        if (customApi == null) {
            initCustomApi();
        }
        return customApi;
    }
    
    /**
     * Get default API instance
     */
    public static synchronized ApiService getDefaultApi() {
        if (defaultApi == null) {
            initDefaultApi();
        }
        return defaultApi;
    }
    
    /**
     * Reset all API instances
     */
    public static synchronized void resetApis() {
        // Rebuilds both services from the current URLs and settings.
        initCustomApi();
        initDefaultApi();
    }
    
    /**
     * Initialize custom API instance
     */
    private static void initCustomApi() {
        customApi = createApi(customBaseUrl);
    }
    
    /**
     * Initialize default API instance
     */
    private static void initDefaultApi() {
        defaultApi = createApi(defaultBaseUrl);
    }
    
    /**
     * Create API instance with specified base URL
     */
    private static synchronized ApiService createApi(String url) {
        // Interceptors run in the order added, so LoggingInterceptor receives the request as
        // ApiHeaderInterceptor passes it on. Connect, read and write timeouts are 20 s each.
        HttpLoggingInterceptor logger = new HttpLoggingInterceptor(
            new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                    LogUtil.log(message);
                }
            });
            
        logger.setLevel(loggingEnabled ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        
        // Build OkHttp client with interceptors
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new ApiHeaderInterceptor())
                .addInterceptor(new LoggingInterceptor())
                .writeTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .connectTimeout(20, TimeUnit.SECONDS)
                .build();
        
        // Build Retrofit instance
        return new Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class);
    }
    
    /**
     * Set custom base URL and rebuild the custom API
     */
    public static void setCustomBaseUrl(String url) {
        Log.d("NetApi", "setBaseUrl: " + url);
        customBaseUrl = url;
        // The service is rebuilt immediately; callers holding the previous ApiService keep using
        // the old URL.
        initCustomApi();
    }
    
    /**
     * Set default base URL and rebuild the default API
     */
    public static void setDefaultBaseUrl(String url) {
        defaultBaseUrl = url;
        // As with the custom URL, earlier references keep the old base URL.
        initDefaultApi();
    }
    
    /**
     * Get current default base URL
     */
    public static String getDefaultBaseUrl() {
        return defaultBaseUrl;
    }
    
    /**
     * Check if custom base URL contains "demo"
     */
    public static boolean isDemo() {
        // Substring match anywhere in the URL, case-sensitive. It throws if setCustomBaseUrl has
        // never been called.
        return customBaseUrl.contains("demo");
    }
    
    /**
     * Get current custom base URL
     */
    public static String getCustomBaseUrl() {
        return customBaseUrl;
    }
}
