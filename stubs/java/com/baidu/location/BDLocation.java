package com.baidu.location;

/** Stand-in for the Baidu location SDK (not served here): one location result. */
public class BDLocation {

    /** Result type of a successful network location. */
    static final int TypeNetWorkLocation = 161;

    private final int mLocType;
    private final double mLatitude;
    private final double mLongitude;
    private final Address mAddress;

    BDLocation(int locType, double latitude, double longitude, Address address) {
        mLocType = locType;
        mLatitude = latitude;
        mLongitude = longitude;
        mAddress = address;
    }

    public int getLocType() {
        return mLocType;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public Address getAddress() {
        return mAddress;
    }

    public String getCity() {
        return mAddress.city;
    }

    public String getAdCode() {
        return mAddress.adcode;
    }
}
