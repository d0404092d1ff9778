/*
 * Shows a city picker over this activity and returns the chosen city's name to the caller as the
 * activity result. The picker is seeded with hot cities from CityCenter. When the picker asks for
 * the current location, a delayed task starts LocationUtils and registers a listener that maps the
 * located city onto the picker's own city list. The listener is kept in a field so onDestroy can
 * unregister it.
 */
package com.norbevo.mitu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.amap.api.location.AMapLocation;
import com.norbevo.mitu.model.CityCenter;
import com.norbevo.mitu.utils.LocationUtils;
import com.xuexiang.citypicker.CityPicker;
import com.xuexiang.citypicker.adapter.OnLocationListener;
import com.xuexiang.citypicker.adapter.OnPickListener;
import com.xuexiang.citypicker.model.City;
import com.xuexiang.citypicker.model.LocatedCity;

import java.util.List;

public class CityPickerActivity extends BaseActivity {

    /**
     * Extra key under which the picked city's name is returned in the result intent.
     */
    public static final String CITY_NAME = "city_name";
    public static final int CITY_PIKER_LIVE = 100;
    public static final int CITY_PIKER_FAVORITE_RESIDENCE = 101;
    public static final int CITY_PIKER_USER_SCREEN = 102;
    /**
     * Set only when the delayed locate task runs, and replaced on each later locate request;
     * onDestroy removes whichever listener it holds.
     */
    LocationUtils.refreshMapLocationListener mRefreshMapLocationListener;
    /** Runs the delayed location start; onDestroy drops it when it has not run yet. */
    Handler mHandler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CityPicker.from(this)
                .enableAnimation(true)
                .setHotCities(CityCenter.getHotCities())
                .setOnPickListener(new OnPickListener() {
                    @Override
                    public void onPick(int position, City city) {
                        Intent intent = new Intent();
                        intent.putExtra(CITY_NAME, city.getName());
                        setResult(RESULT_OK, intent);
                        // Only the city name is returned; the code and other City fields are
                        // dropped. Finishing right after setResult delivers the result to the
                        // caller.
                        finish();
                    }

                    @Override
                    public void onCancel() {
                        // No result is set here, so the caller gets Android's default
                        // RESULT_CANCELED.
                        finish();
                    }

                    @Override
                    public void onLocate(OnLocationListener listener) {
                        // Location starts 1000 ms after the picker asks for it, on the thread that
                        // owns mHandler.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                //开始定位
                                mRefreshMapLocationListener = new LocationUtils.refreshMapLocationListener() {
                                    @Override
                                    public void onRefreshMapLocation(AMapLocation aMapLocation) {
                                        // A null location, a nonzero error code and a city with no
                                        // match each report the same empty city with code "0" and
                                        // value 321, so the picker gets an answer in every case.
                                        if(aMapLocation != null){
                                            if(aMapLocation.getErrorCode() == 0){
                                                // Matches AMap's city name against the picker's city
                                                // list; when several cities match, the first one's
                                                // name and code are used.
                                                List<City> cities = CityPicker.getICityCenter(CityPickerActivity.this).searchCity(aMapLocation.getCity());
                                                if(cities.size() > 0){
                                                    listener.onLocationChanged(new LocatedCity(cities.get(0).getName(), "" , cities.get(0).getCode()), 132 );
                                                }else{
                                                    listener.onLocationChanged(new LocatedCity("", "" , "0"), 321 );
                                                }
                                            }else{
                                                listener.onLocationChanged(new LocatedCity("", "" , "0"), 321 );
                                            }
                                        }else{
                                            listener.onLocationChanged(new LocatedCity("", "" , "0"), 321 );
                                        }
                                    }
                                };
                                // Location is started before the listener is added, and the
                                // listener stays registered until onDestroy removes it.
                                LocationUtils.get().startLocation(CityPickerActivity.this);
                                LocationUtils.get().addRefreshMapLocationListener(mRefreshMapLocationListener);
                            }
                        },1000);
                    }
                })
                .show();
    }

    protected void onDestroy(){
        // A delayed task that has not run yet is dropped, so it registers no listener after this.
        mHandler.removeCallbacksAndMessages(null);
        LocationUtils.get().removeRefreshMapLocationListener(mRefreshMapLocationListener);
        super.onDestroy();
    }
}
