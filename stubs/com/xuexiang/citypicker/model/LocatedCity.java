// Stand-in for CityPicker's LocatedCity (com.xuexiang:citypicker): the city the device is in.
package com.xuexiang.citypicker.model;

public class LocatedCity extends City {
    public LocatedCity(String name, String province, String code) {
        super(name, province, code);
    }
}
