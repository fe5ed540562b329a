package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu location SDK (not served here): the device location client. start()
 * (and restart() while started) reports one location to every registered listener, posted to
 * the main thread. The location comes from the system properties location.latitude,
 * location.longitude, location.address, location.city and location.adcode, with Beijing defaults.
 * Address, city and ad code are filled only when the option asks for the address.
 */
public class LocationClient {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mOption = new LocationClientOption();
    private boolean mStarted;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    public void start() {
        if (!mStarted) {
            mStarted = true;
            report();
        }
    }

    /** Ends locating: a report not yet delivered is dropped. */
    public void stop() {
        mStarted = false;
        mHandler.removeCallbacksAndMessages(null);
    }

    /** Locates again; does nothing when the client was not started. */
    public void restart() {
        if (mStarted) {
            report();
        }
    }

    private void report() {
        double latitude = Double.parseDouble(System.getProperty("location.latitude", "39.9042"));
        double longitude = Double.parseDouble(System.getProperty("location.longitude", "116.4074"));
        Address address = mOption.isNeedAddress()
                ? new Address(System.getProperty("location.address", "北京市东城区东华门街道"),
                System.getProperty("location.city", "北京市"),
                System.getProperty("location.adcode", "110101"))
                : new Address(null, null, null);
        final BDLocation location = new BDLocation(BDLocation.TypeNetWorkLocation, latitude, longitude, address);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (BDAbstractLocationListener listener : new ArrayList<>(mListeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }
}
