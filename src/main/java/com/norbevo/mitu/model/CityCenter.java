/*
 * Feeds the city picker. setAllCities fills this instance's list, setHotCities replaces a list
 * shared by the whole process, and searchCity filters the instance list by keyword. Both setters
 * read the name, province and code keys of each JSON row.
 */
package com.norbevo.mitu.model;

import com.alibaba.fastjson.JSONObject;
import com.xuexiang.citypicker.ICityCenter;
import com.xuexiang.citypicker.model.City;
import com.xuexiang.citypicker.model.HotCity;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市选择器的城市数据，来自全局配置的 all_cities / hot_cities（{name, province, code}）
 */
public class CityCenter implements ICityCenter {
    /**
     * Static, so every instance shares it. setHotCities assigns a new list instead of clearing
     * this one, so a list returned earlier by getHotCities keeps its old items.
     */
    private static List<HotCity> sHotCities = new ArrayList<>();

    private final List<City> mAllCities = new ArrayList<>();

    public void setAllCities(List<JSONObject> allCities) {
        // Cleared first, so a repeat call replaces the list instead of appending to it. Null input
        // leaves the list empty.
        mAllCities.clear();
        if (allCities != null) {
            for (JSONObject city : allCities) {
                mAllCities.add(new City(city.getString("name"), city.getString("province"), city.getString("code")));
            }
        }
    }

    public static void setHotCities(List<JSONObject> hotCities) {
        List<HotCity> list = new ArrayList<>();
        if (hotCities != null) {
            for (JSONObject city : hotCities) {
                list.add(new HotCity(city.getString("name"), city.getString("province"), city.getString("code")));
            }
        }
        sHotCities = list;
    }

    public static List<HotCity> getHotCities() {
        return sHotCities;
    }

    @Override
    public List<City> getAllCities() {
        // Returns the live list, so a later setAllCities changes what callers already hold.
        return mAllCities;
    }

    /**
     * 名称包含关键字的城市；定位得到的名称（如“深圳市”）以城市名开头时也算匹配
     */
    @Override
    public List<City> searchCity(String keyword) {
        List<City> result = new ArrayList<>();
        // Without this check an empty keyword would match every city, because any name contains
        // "".
        if (keyword == null || keyword.isEmpty()) {
            return result;
        }
        for (City city : mAllCities) {
            // Keyword "广" matches the city "广州" through contains.
            if (city.getName().contains(keyword) || keyword.startsWith(city.getName())) {
                result.add(city);
            }
        }
        return result;
    }
}
