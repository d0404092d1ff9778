// Stand-in for CityPicker's city source (com.xuexiang:citypicker): the cities the app gives the picker.
package com.xuexiang.citypicker;

import com.xuexiang.citypicker.model.City;

import java.util.List;

public interface ICityCenter {
    /** Every city the picker lists. */
    List<City> getAllCities();

    /** The cities whose name matches keyword. */
    List<City> searchCity(String keyword);
}
