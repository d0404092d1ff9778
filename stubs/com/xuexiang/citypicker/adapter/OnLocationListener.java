// Stand-in for CityPicker's OnLocationListener (com.xuexiang:citypicker): the caller's answer to onLocate.
package com.xuexiang.citypicker.adapter;

import com.xuexiang.citypicker.model.LocatedCity;

public interface OnLocationListener {
    /**
     * @param state 132 when the city was found, 321 when locating failed
     */
    void onLocationChanged(LocatedCity location, int state);
}
