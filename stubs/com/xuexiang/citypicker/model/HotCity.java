// Stand-in for CityPicker's HotCity (com.xuexiang:citypicker): a city in the picker's hot list.
package com.xuexiang.citypicker.model;

public class HotCity extends City {
    public HotCity(String name, String province, String code) {
        super(name, province, code);
    }
}
