package com.dalreno.xgate.data.db.manager;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.dalreno.xgate.bean.shopcart.ShopCart;
import com.dalreno.xgate.data.db.AppDataBase;
import com.dalreno.xgate.data.db.dao.ShopCartTableDao;
import com.dalreno.xgate.data.db.entity.ShopCartTable;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The cart kept on the device. Each call runs on one background thread, in call order, and its
 * result arrives once through the returned LiveData: the lines, or the number of rows written.
 */
public class ShopCartTableManager {
    private static ShopCartTableManager instance;
    private final Executor executor = Executors.newSingleThreadExecutor();
    private final Gson gson = new Gson();

    private ShopCartTableManager() {
    }

    public static synchronized ShopCartTableManager getInstance() {
        if (instance == null) {
            instance = new ShopCartTableManager();
        }
        return instance;
    }

    public LiveData<List<ShopCart>> queryAllBeans() {
        return run(() -> toBeans(dao().queryAll()));
    }

    /**
     * Lines added while logged out, which still have to go to the server cart.
     */
    public LiveData<List<ShopCart>> queryAllOfflineBeans() {
        return run(() -> toBeans(dao().queryByOffline(true)));
    }

    /**
     * Adds a line. A product already stored keeps one line, whose quantity becomes the sum.
     */
    public LiveData<Integer> insertOrUpdate(ShopCart cart) {
        return run(() -> {
            ShopCartTable stored = dao().queryById(cart.getProdID());
            if (stored != null) {
                cart.setQty(cart.getQty() + toBean(stored).getQty());
            }
            dao().insertOrReplace(toTable(cart));
            return 1;
        });
    }

    public LiveData<Integer> update(ShopCart cart) {
        return run(() -> dao().update(toTable(cart)));
    }

    /**
     * Writes the lines' quantities; a line at quantity 0 is removed, as the server cart does.
     */
    public LiveData<Integer> batchUpdate(ShopCart... carts) {
        return run(() -> {
            int rows = 0;
            for (ShopCart cart : carts) {
                rows += cart.getQty() == 0 ? dao().delete(toTable(cart)) : dao().update(toTable(cart));
            }
            return rows;
        });
    }

    public LiveData<Integer> delete(ShopCart... carts) {
        return run(() -> dao().delete(toTables(carts)));
    }

    /**
     * Replaces every stored line with the given ones, in one transaction.
     */
    public LiveData<Integer> deleteAndUpdate(ShopCart... carts) {
        return run(() -> {
            AppDataBase.getInstance().runInTransaction(() -> {
                dao().deleteAll();
                dao().insertOrReplace(toTables(carts));
            });
            return carts.length;
        });
    }

    private ShopCartTableDao dao() {
        return AppDataBase.getInstance().shopCartTableDao();
    }

    private ShopCartTable toTable(ShopCart cart) {
        return new ShopCartTable(cart.getProdID(), cart.isOffLineFlag(), gson.toJson(cart));
    }

    private ShopCartTable[] toTables(ShopCart[] carts) {
        ShopCartTable[] tables = new ShopCartTable[carts.length];
        for (int i = 0; i < carts.length; i++) {
            tables[i] = toTable(carts[i]);
        }
        return tables;
    }

    private ShopCart toBean(ShopCartTable table) {
        return gson.fromJson(table.bean, ShopCart.class);
    }

    private List<ShopCart> toBeans(List<ShopCartTable> tables) {
        List<ShopCart> carts = new ArrayList<>();
        for (ShopCartTable table : tables) {
            carts.add(toBean(table));
        }
        return carts;
    }

    private interface Task<T> {
        T run();
    }

    private <T> LiveData<T> run(Task<T> task) {
        MutableLiveData<T> result = new MutableLiveData<>();
        executor.execute(() -> result.postValue(task.run()));
        return result;
    }
}
