// Stand-in for AMap's AMapLocation (com.amap.api.location): a position from Android's
// LocationManager with the address Android's Geocoder gives for it, or an error code.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    public static final int LOCATION_SUCCESS = 0;
    /** The app may not read the device's location. */
    public static final int ERROR_CODE_NO_PERMISSION = 12;
    /** The device knows no location. */
    public static final int ERROR_CODE_NO_LOCATION = 13;

    private int mErrorCode = LOCATION_SUCCESS;
    private String mErrorInfo = "success";
    private String mProvince = "";
    private String mCity = "";
    private String mDistrict = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocation(Location location) {
        super(location);
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorInfo() {
        return mErrorInfo;
    }

    public String getProvince() {
        return mProvince;
    }

    public String getCity() {
        return mCity;
    }

    public String getDistrict() {
        return mDistrict;
    }

    void setError(int code, String info) {
        mErrorCode = code;
        mErrorInfo = info;
    }

    void setAddress(String province, String city, String district) {
        mProvince = province == null ? "" : province;
        mCity = city == null ? "" : city;
        mDistrict = district == null ? "" : district;
    }
}
