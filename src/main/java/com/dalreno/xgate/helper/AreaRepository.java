/*
 * Loads province lists from two JSON assets, and parses city and district lists from JSON strings,
 * using fastjson's streaming JSONReader. Each of the three readers walks one top-level array and
 * maps every element into a bean added to a fresh list. Any failure is logged and the list is
 * returned as built so far, so callers get a possibly partial or empty list rather than null. One
 * lazily created instance holds the asset names.
 */
package com.dalreno.xgate.helper;

import android.content.Context;

import com.alibaba.fastjson.JSONReader;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.obleria.common.util.LogUtil;
import com.dalreno.xgate.bean.address.City;
import com.dalreno.xgate.bean.address.District;
import com.dalreno.xgate.bean.address.Province;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

public class AreaRepository {
    /**
     * Asset paths relative to the assets root, passed to AssetManager.open by loadAreas and
     * loadHongKongAreas.
     */
    private String areaFileName = "area.json";
    private String hongKongFileName = "hongkong.json";
    
    // Private constructor for Singleton
    private AreaRepository() {}
    
    // Thread-safe Singleton instance
    private static AreaRepository instance = null;
    
    /**
     * Synchronized, so threads racing on the first call still end up sharing a single instance.
     */
    public static synchronized AreaRepository getInstance() {
        if (instance == null) {
            instance = new AreaRepository();
        }
        return instance;
    }
    
    /**
     * Loads all area data from assets
     */
    public List<Province> loadAreas(Context context) {
        return readProvinces(context, areaFileName);
    }
    
    /**
     * Loads Hong Kong area data from assets
     */
    public List<Province> loadHongKongAreas(Context context) {
        return readProvinces(context, hongKongFileName);
    }
    
    /**
     * Reads provinces from a JSON file
     */
    private List<Province> readProvinces(Context context, String fileName) {
        List<Province> provinces = new ArrayList<>();
        try {
            // A missing asset throws IOException here; it is caught below and the empty list is
            // returned.
            InputStream inputStream = context.getAssets().open(fileName);
            Reader reader = new InputStreamReader(inputStream);
            JSONReader jsonReader = new JSONReader(reader);
            
            // The root must be a JSON array; a root object throws before any element is read,
            // giving an empty list.
            jsonReader.startArray();
            while (jsonReader.hasNext()) {
                // Fields of each array element are bound onto a Province by name.
                Province province = jsonReader.readObject(Province.class);
                provinces.add(province);
            }
            jsonReader.endArray();
            jsonReader.close();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            LogUtil.log(e.getMessage());
        } catch (Throwable ignored) {
            // Errors are swallowed; the items read so far are returned
        }
        return provinces;
    }
    
    /**
     * Parses cities from JSON string
     */
    public List<City> parseCities(String groupCode) {
        List<City> cities = new ArrayList<>();
        try {
            StringReader reader = new StringReader(groupCode);
            JSONReader jsonReader = new JSONReader(reader);
            
            jsonReader.startArray();
            while (jsonReader.hasNext()) {
                City city = jsonReader.readObject(City.class);
                cities.add(city);
            }
            jsonReader.endArray();
            jsonReader.close();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            LogUtil.log(e.getMessage());
        } catch (Throwable ignored) {
            // Errors are swallowed; the items read so far are returned
        }
        return cities;
    }

    /**
     * Same pattern as parseCities, binding each element to District; the argument is the JSON
     * text.
     */
    public List<District> parseDistricts(String districts) {
        List<District> districtList = new ArrayList<>();
        try {
            StringReader reader = new StringReader(districts);
            JSONReader jsonReader = new JSONReader(reader);
            jsonReader.startArray();
            while (jsonReader.hasNext()) {
                District district = jsonReader.readObject(District.class);
                districtList.add(district);
            }
            jsonReader.endArray();
            jsonReader.close();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            LogUtil.log(e.getMessage());
        } catch (Throwable ignored) {
            // Errors are swallowed; the items read so far are returned
        }
        return districtList;
    }
}
