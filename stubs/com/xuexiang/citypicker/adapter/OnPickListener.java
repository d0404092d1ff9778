// Stand-in for CityPicker's OnPickListener (com.xuexiang:citypicker): what the picker tells its caller.
package com.xuexiang.citypicker.adapter;

import com.xuexiang.citypicker.model.City;

public interface OnPickListener {
    /** A city was picked; position is its row in the picker's list. */
    void onPick(int position, City data);

    /** The picker was closed without a pick. */
    void onCancel();

    /** The picker wants the device's city; the caller answers through listener. */
    void onLocate(OnLocationListener listener);
}
