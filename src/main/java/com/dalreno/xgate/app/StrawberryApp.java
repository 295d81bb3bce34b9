/*
 * Sets up libraries and network endpoints when the process starts. attachBaseContext runs first:
 * it installs MultiDex and, on OPPO devices below API 24, stops the finalizer watchdog. onCreate
 * then stores the static instance and initialises preferences, caches, networking, the database,
 * domain selection, fonts, push, crash reporting and the Mob SDK, in that order. The listener
 * registered in initDomains rewrites NetApi's custom and default base URLs each time a domain is
 * selected.
 */
package com.dalreno.xgate.app;

import android.content.Context;
import android.os.Build;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import cn.jpush.android.api.JPushInterface;

import com.obleria.common.util.AppContext;
import com.obleria.common.util.ImageLoader;
import com.obleria.common.util.LogUtil;
import com.obleria.common.util.PreferenceStore;
import com.obleria.common.util.ToastUtils;
import com.obleria.domain.registry.DomainRegistry;
import com.dalreno.xgate.R;
import com.dalreno.xgate.data.cache.CatalogCache;
import com.dalreno.xgate.data.db.AppDataBase;
import com.dalreno.xgate.net.NetApi;
import com.dalreno.xgate.preference.AppPrefs;
import com.mob.MobSDK;
import com.tencent.bugly.crashreport.CrashReport;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class StrawberryApp extends MultiDexApplication {

    private static final String zhHansHost = "cn2.shop.example/".concat("zh-hans-cn");
    public boolean serverSwitched = false;

    public String serverUrl = "", currentUrl = "";
    public static StrawberryApp instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before initLibraries, which passes StrawberryApp.instance to
        // AppDataBase.createDataBase; otherwise that call would receive null.
        instance = this;
        initLibraries();
        initDomains();
        initCalligraphy();
        initJPush();
        initCrashReport();
        initMob();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
        disableFinalizerWatchdog();
    }

    private void initLibraries() {
        // PreferenceStore has to be ready before the next line, because AppPrefs.Session.setCart
        // writes to it.
        PreferenceStore.init(this);
        // Resets the stored cart flag to false on every process start. It emits to cartSubject
        // only if something has already created that subject.
        AppPrefs.Session.setCart(false);
        CatalogCache.init(this);

        AppContext.init(this);
        LogUtil.setEnabled(false);

        ToastUtils.init(this);
        ToastUtils.setCustomLayoutEnabled(false);

        ImageLoader.init(this);
        // Uses the shop.baseUrl system property when it is set and the built-in host otherwise;
        // the domain listener may later replace this value.
        NetApi.setCustomBaseUrl(System.getProperty("shop.baseUrl", "https://www.shop.example/"));      // set default url
        AppDataBase.createDataBase(StrawberryApp.instance);
    }

    private void initJPush() {
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
    }

    private void initMob() {
        MobSDK.init(this);
    }

    private void initCrashReport() {
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(getApplicationContext());
        String channel = "腾讯";
        strategy.setAppChannel(channel);
        strategy.setAppVersion("1.1.1.7(57)");
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true, strategy);
    }

    private void initDomains() {
        DomainRegistry.getInstance()
                .setListener(new DomainRegistry.NoopDomainListener() {
                    @Override
                    public void onDomainSelected(String domain) {
                         // Every selected domain becomes the custom base URL. The default base URL
                         // depends on which host was selected. Retrofit needs the trailing slash.
                         if (!domain.endsWith("/")) domain = domain + "/";
                         if (!domain.contains("://")) domain = "https://" + domain; // registered as bare hosts, as in getBaseUrl
                         NetApi.setCustomBaseUrl(domain);
                        if (domain.contains(zhHansHost)) {
                            NetApi.setDefaultBaseUrl("https://secure.shop.example/");
                        } else {
                            if(NetApi.isDemo()){
                                NetApi.setDefaultBaseUrl(domain);
                            }else {
                                NetApi.setDefaultBaseUrl("https://secure2.shop.example/");
                            }
                        }
                    }
                });
        // Each domain is registered as a bare host with a label from resources; the listener adds
        // the scheme and the trailing slash when that domain is selected.
        DomainRegistry.getInstance()
                .addDomain("demo2020.shop.example", this.getString(R.string.server_demo))
                .addDomain(zhHansHost, this.getString(R.string.server_production));
    }

    private void initCalligraphy() {
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/ltx.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build()
        );
    }

    /**
     * Returns the production host with an https prefix but without the trailing slash that the
     * listener appends.
     */
    public static String getBaseUrl() {
        return "https://" + zhHansHost;
    }

    /**
     * On OPPO devices below API 24, stops the FinalizerWatchdogDaemon through reflection, so a
     * slow finalizer does not trigger the watchdog's timeout crash. Any reflection failure is
     * caught and only printed.
     */
    private void disableFinalizerWatchdog() {
        if (Build.BRAND.equalsIgnoreCase("oppo")) {
            if (Build.VERSION.SDK_INT < 24) {
                try {
                    Class clazz = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");
                    // stop is declared on the daemon's superclass, so the lookup goes through
                    // getSuperclass; the static INSTANCE field supplies the object it is invoked
                    // on.
                    Method method = clazz.getSuperclass().getDeclaredMethod("stop");
                    method.setAccessible(true);

                    Field field = clazz.getDeclaredField("INSTANCE");
                    field.setAccessible(true);
                    method.invoke(field.get(null));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
