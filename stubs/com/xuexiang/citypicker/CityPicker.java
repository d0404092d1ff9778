// Stand-in for CityPicker (com.xuexiang:citypicker): builds and shows the city picker over the
// ICityCenter the app sets.
package com.xuexiang.citypicker;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.xuexiang.citypicker.adapter.OnPickListener;
import com.xuexiang.citypicker.model.HotCity;

import java.util.List;

/**
 * Chained setters collect the options, and show() passes them to a new CityPickerDialogFragment;
 * the city source is one static field that every picker shares.
 */
public final class CityPicker {

    private static ICityCenter sCityCenter;

    private final FragmentActivity mActivity;
    private boolean mEnableAnimation;
    private List<HotCity> mHotCities;
    private OnPickListener mOnPickListener;

    private CityPicker(FragmentActivity activity) {
        mActivity = activity;
    }

    public static void setICityCenter(ICityCenter cityCenter) {
        sCityCenter = cityCenter;
    }

    public static ICityCenter getICityCenter(Context context) {
        return sCityCenter;
    }

    public static CityPicker from(FragmentActivity activity) {
        return new CityPicker(activity);
    }

    public CityPicker enableAnimation(boolean enable) {
        mEnableAnimation = enable;
        return this;
    }

    public CityPicker setHotCities(List<HotCity> hotCities) {
        mHotCities = hotCities;
        return this;
    }

    public CityPicker setOnPickListener(OnPickListener listener) {
        mOnPickListener = listener;
        return this;
    }

    public void show() {
        CityPickerDialogFragment fragment = new CityPickerDialogFragment();
        fragment.setUp(mHotCities, mOnPickListener, mEnableAnimation);
        fragment.show(mActivity.getSupportFragmentManager(), "CityPicker");
    }
}
