/*
 * Wraps one AMap location client for the whole process. The first startLocation builds it on the
 * application context, asking for a single fix with an address, and later calls reuse it. Each fix
 * the client delivers goes to the listeners registered at that moment.
 */
package com.norbevo.mitu.utils;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 高德定位：每次 startLocation 定位一次，结果（失败时为带错误码的定位）通知所有监听者
 */
public class LocationUtils {
    private static final LocationUtils sInstance = new LocationUtils();

    private AMapLocationClient mLocationClient;
    private final List<refreshMapLocationListener> mListeners = new CopyOnWriteArrayList<>();

    private LocationUtils() {
    }

    public static LocationUtils get() {
        return sInstance;
    }

    public void startLocation(Context context) {
        if (mLocationClient == null) {
            // Built on the application context, so the client holds no reference to an Activity.
            mLocationClient = new AMapLocationClient(context.getApplicationContext());
            mLocationClient.setLocationOption(new AMapLocationClientOption()
                    .setOnceLocation(true)
                    .setNeedAddress(true));
            // Set only once, when the client is created. Listeners added later still get fixes,
            // because the list is read at delivery time.
            mLocationClient.setLocationListener(location -> {
                for (refreshMapLocationListener listener : mListeners) {
                    listener.onRefreshMapLocation(location);
                }
            });
        }
        // With once-location set, each call asks for one new fix.
        mLocationClient.startLocation();
    }

    public void addRefreshMapLocationListener(refreshMapLocationListener listener) {
        // Null listeners and duplicates are ignored, so each listener gets a fix once.
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeRefreshMapLocationListener(refreshMapLocationListener listener) {
        mListeners.remove(listener);
    }

    public interface refreshMapLocationListener {
        void onRefreshMapLocation(AMapLocation aMapLocation);
    }
}
