package com.dalreno.xgate.data.db.manager;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.dalreno.xgate.bean.product.Product;
import com.dalreno.xgate.data.db.AppDataBase;
import com.dalreno.xgate.data.db.dao.HistoryTableDao;
import com.dalreno.xgate.data.db.entity.HistoryTable;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The browsing history kept on the device, newest first. Each call runs on one background thread,
 * in call order; query results arrive once through the returned LiveData.
 */
public class HistoryTableManager {
    private static HistoryTableManager instance;
    private final Executor executor = Executors.newSingleThreadExecutor();
    private final Gson gson = new Gson();

    private HistoryTableManager() {
    }

    public static synchronized HistoryTableManager getInstance() {
        if (instance == null) {
            instance = new HistoryTableManager();
        }
        return instance;
    }

    /**
     * Stores the products as viewed now. A product viewed before keeps one row, moved to the top.
     */
    public void insert(Product... products) {
        long now = System.currentTimeMillis();
        HistoryTable[] tables = new HistoryTable[products.length];
        for (int i = 0; i < products.length; i++) {
            tables[i] = new HistoryTable(products[i].getProdID(), now, gson.toJson(products[i]));
        }
        executor.execute(() -> dao().insertOrReplace(tables));
    }

    /**
     * Page of size rows, pages counted from 1.
     */
    public LiveData<List<Product>> querryLimit(int page, int size) {
        MutableLiveData<List<Product>> result = new MutableLiveData<>();
        executor.execute(() -> {
            List<Product> products = new ArrayList<>();
            for (HistoryTable table : dao().queryLimit(size, (page - 1) * size)) {
                products.add(gson.fromJson(table.bean, Product.class));
            }
            result.postValue(products);
        });
        return result;
    }

    public LiveData<Integer> count() {
        MutableLiveData<Integer> result = new MutableLiveData<>();
        executor.execute(() -> result.postValue(dao().count()));
        return result;
    }

    private HistoryTableDao dao() {
        return AppDataBase.getInstance().historyTableDao();
    }
}
