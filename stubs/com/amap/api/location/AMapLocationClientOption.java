// Stand-in for AMap's AMapLocationClientOption (com.amap.api.location): one fix or repeated fixes.
package com.amap.api.location;

public class AMapLocationClientOption {

    private boolean mOnceLocation;
    private long mInterval = 2000;
    private boolean mNeedAddress = true;

    /** true: one fix per startLocation(); false (default): a fix every interval until stopLocation(). */
    public AMapLocationClientOption setOnceLocation(boolean once) {
        mOnceLocation = once;
        return this;
    }

    public AMapLocationClientOption setInterval(long millis) {
        mInterval = millis;
        return this;
    }

    /** Whether a fix carries its province, city and district (default true). */
    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        mNeedAddress = needAddress;
        return this;
    }

    boolean isOnceLocation() {
        return mOnceLocation;
    }

    long getInterval() {
        return mInterval;
    }

    boolean isNeedAddress() {
        return mNeedAddress;
    }
}
