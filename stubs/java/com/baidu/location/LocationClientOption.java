package com.baidu.location;

/** Stand-in for the Baidu location SDK (not served here): what a LocationClient should report. */
public class LocationClientOption {

    public enum LocationMode { Hight_Accuracy, Battery_Saving, Device_Sensors }

    private LocationMode mLocationMode = LocationMode.Hight_Accuracy;
    private boolean mIsNeedAddress;
    private String mCoorType = "gcj02";

    public void setLocationMode(LocationMode mode) {
        mLocationMode = mode;
    }

    public void setIsNeedAddress(boolean needAddress) {
        mIsNeedAddress = needAddress;
    }

    boolean isNeedAddress() {
        return mIsNeedAddress;
    }

    public void setCoorType(String coorType) {
        mCoorType = coorType;
    }
}
