package com.dalreno.xgate.app;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;

import shopserver.ShopServer;

/**
 * Robolectric's application for the tests (it takes Test + the app class's name from the app's
 * package). Before StrawberryApp.onCreate it starts the shop's server stand-in on a free loopback
 * port and points the app at it, and it has Retrofit hand its callbacks to the main looper, as it
 * does on a device (Retrofit picks that platform from the VM's name). Each test gets a new
 * application; screens of earlier tests are never destroyed, so each test starts on a new event bus.
 */
public class TestStrawberryApp extends StrawberryApp {
    static int port;

    @Override
    public void onCreate() {
        if (port == 0) {
            String vm = System.getProperty("java.vm.name");
            try {
                port = ShopServer.start(0);
                System.setProperty("shop.baseUrl", "http://127.0.0.1:" + port + "/");
                System.setProperty("java.vm.name", "Dalvik");
                Class.forName("retrofit2.Platform");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            } finally {
                System.setProperty("java.vm.name", vm);
            }
        }
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
