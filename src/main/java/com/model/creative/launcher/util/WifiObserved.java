package com.model.creative.launcher.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;

import java.util.ArrayList;

/**
 * The app's one watcher of Wi-Fi: it keeps the WifiManager state, tells
 * each registered widget when it changes, and turns Wi-Fi on or off on a tap.
 */
public final class WifiObserved extends BroadcastReceiver {
    /** Told the new WifiManager state. */
    public interface WifiObserver {
        void onWifiChange(int status);
    }

    private static WifiObserved sInstance;

    private final Context mContext;
    private final WifiManager mWifiManager;
    private final ArrayList<WifiObserver> mListeners = new ArrayList<>();

    private WifiObserved(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mWifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        mContext.registerReceiver(this, new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION));
    }

    public static synchronized WifiObserved getWifiObserved(Context context) {
        if (sInstance == null) {
            sInstance = new WifiObserved(context);
        }
        return sInstance;
    }

    public int getWifiStatus() {
        return mWifiManager == null ? WifiManager.WIFI_STATE_UNKNOWN : mWifiManager.getWifiState();
    }

    /** Turns Wi-Fi off when it is on, else on; the state broadcast then updates the widgets. */
    public void tap() {
        if (mWifiManager != null) {
            mWifiManager.setWifiEnabled(getWifiStatus() != WifiManager.WIFI_STATE_ENABLED);
        }
    }

    public void addListener(WifiObserver listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeListener(WifiObserver listener) {
        mListeners.remove(listener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int status = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, getWifiStatus());
        for (WifiObserver listener : new ArrayList<>(mListeners)) {
            listener.onWifiChange(status);
        }
    }
}
