package com.model.creative.launcher.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import java.util.ArrayList;

/**
 * The app's one watcher of the battery: it keeps the last level (in percent) and charging status
 * from ACTION_BATTERY_CHANGED and tells each registered widget when they change.
 */
public final class BatteryObserved extends BroadcastReceiver {
    /** Told the level in percent and the BatteryManager status (e.g. BATTERY_STATUS_CHARGING). */
    public interface BatteryObserver {
        void onBatteryChange(int level, int status);
    }

    private static BatteryObserved sInstance;

    private final Context mContext;
    private final ArrayList<BatteryObserver> mListeners = new ArrayList<>();
    private boolean mRegistered;
    private int mLevel;
    private int mStatus = BatteryManager.BATTERY_STATUS_UNKNOWN;

    private BatteryObserved(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized BatteryObserved getBatteryObserved(Context context) {
        if (sInstance == null) {
            sInstance = new BatteryObserved(context);
            sInstance.registerReceiver();
        }
        return sInstance;
    }

    /** Registers for the battery broadcast once; the sticky broadcast gives the current state at once. */
    public void registerReceiver() {
        if (mRegistered) {
            return;
        }
        mRegistered = true;
        Intent sticky = mContext.registerReceiver(this, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (sticky != null) {
            read(sticky);
        }
    }

    public int getBatteryLevel() {
        return mLevel;
    }

    public int getBatteryStatus() {
        return mStatus;
    }

    public void addListener(BatteryObserver listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeListener(BatteryObserver listener) {
        mListeners.remove(listener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
            read(intent);
            for (BatteryObserver listener : new ArrayList<>(mListeners)) {
                listener.onBatteryChange(mLevel, mStatus);
            }
        }
    }

    private void read(Intent intent) {
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        mLevel = scale > 0 ? level * 100 / scale : level;
        mStatus = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
    }
}
