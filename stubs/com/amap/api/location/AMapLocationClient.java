// Stand-in for AMap's AMapLocationClient (com.amap.api.location), a location device: each fix is
// the newest location Android's LocationManager last knew over its providers (a run can set it),
// with its address: the fix's own extras "province", "city" and "district" when it has a "city"
// (a run can set them), else what Geocoder gives; with no location known the fix has an error
// code. Fixes reach the listener on the main thread.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

public class AMapLocationClient {

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption mOption = new AMapLocationClientOption();
    private AMapLocationListener mListener;
    private boolean mStarted;

    private final Runnable mFix = new Runnable() {
        @Override
        public void run() {
            if (!mStarted) {
                return;
            }
            AMapLocation location = locate();
            if (mOption.isOnceLocation()) {
                mStarted = false;
            } else {
                mHandler.postDelayed(this, mOption.getInterval());
            }
            if (mListener != null) {
                mListener.onLocationChanged(location);
            }
        }
    };

    public AMapLocationClient(Context context) {
        mContext = context.getApplicationContext();
    }

    public void setLocationOption(AMapLocationClientOption option) {
        mOption = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        mListener = listener;
    }

    public void startLocation() {
        mStarted = true;
        mHandler.removeCallbacks(mFix);
        mHandler.post(mFix);
    }

    public void stopLocation() {
        mStarted = false;
        mHandler.removeCallbacks(mFix);
    }

    public void onDestroy() {
        stopLocation();
        mListener = null;
    }

    private AMapLocation locate() {
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        try {
            for (String provider : manager.getAllProviders()) {
                Location known = manager.getLastKnownLocation(provider);
                if (known != null && (newest == null || known.getTime() > newest.getTime())) {
                    newest = known;
                }
            }
        } catch (SecurityException e) {
            AMapLocation failed = new AMapLocation(LocationManager.PASSIVE_PROVIDER);
            failed.setError(AMapLocation.ERROR_CODE_NO_PERMISSION, "缺少定位权限");
            return failed;
        }
        if (newest == null) {
            AMapLocation failed = new AMapLocation(LocationManager.PASSIVE_PROVIDER);
            failed.setError(AMapLocation.ERROR_CODE_NO_LOCATION, "没有可用的位置");
            return failed;
        }
        AMapLocation location = new AMapLocation(newest);
        if (!mOption.isNeedAddress()) {
            return location;
        }
        Bundle extras = newest.getExtras();
        if (extras != null && extras.containsKey("city")) {
            location.setAddress(extras.getString("province"), extras.getString("city"), extras.getString("district"));
        } else if (Geocoder.isPresent()) {
            try {
                List<Address> addresses = new Geocoder(mContext).getFromLocation(newest.getLatitude(), newest.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    Address address = addresses.get(0);
                    location.setAddress(address.getAdminArea(), address.getLocality(), address.getSubLocality());
                }
            } catch (IOException | IllegalArgumentException e) {
                // The fix keeps its position without an address.
            }
        }
        return location;
    }
}
