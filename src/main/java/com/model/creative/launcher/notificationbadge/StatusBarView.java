/*
 * Custom status bar row for the launcher. On attach, it registers broadcast receivers for Wi-Fi,
 * ringer mode, headset plug and Bluetooth, plus a package-local notification receiver. It also
 * subscribes to battery updates and pads the signal icon beside a top display cutout. The
 * receivers and the helper runnables in this package write into its package-private view fields
 * and its headphoneState, mDarkMode and Wi-Fi flag, always through View.post or on the main
 * thread, so icon updates stay on the UI thread. It also turns touches into pull-down gestures:
 * the left two fifths drag the overlay notification center, the right side drags the control
 * center, and a long downward swipe in the middle fifth opens search. On detach it unregisters
 * what it registered, using the same null checks on the icon views.
 */
package com.model.creative.launcher.notificationbadge;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.BatteryManager;
import android.os.Handler;
import android.support.v4.media.FireflyParticle;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.DisplayCutout;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.example.search.SearchActivity;
import com.google.android.gms.internal.ads.AppAdapterBase;
import com.model.creative.launcher.DigitalClock;
import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.R;
import com.model.creative.launcher.Utilities;
import com.model.creative.launcher.setting.data.SettingData;
import com.model.creative.launcher.util.BatteryObserved;
import com.model.creative.notificationtoolbar.OverlayService;

import java.util.ArrayList;
import java.util.List;

/**
 * Inflated from XML only, so both constructors take an AttributeSet. Its context must be a
 * Launcher, because onFinishInflate casts it.
 */
public class StatusBarView extends LinearLayout implements BatteryObserved.BatteryObserver {
    DigitalClock mTime;
    TextView mBatteryTv;
    ImageView mBatteryIv;
    ImageView mLocation;
    View mMobileData;
    LinearLayout mNotificationLayout;
    Launcher mLauncher;
    ImageView mBlueTooth;
    ImageView mAirPlaneIv;
    ImageView mHeadPhoneIv;
    ImageView mSoundImageView;
    ImageView mWifiImageView;
    ImageView mSignalIv;
    /**
     * Read by every icon updater to choose between the rubik_ drawables and the plain ones.
     * updateStatusColorMode is the only place that changes it after inflation.
     */
    boolean mDarkMode;
    private float mDownY;
    private float mDownX;
    /**
     * Set on ACTION_DOWN and read on ACTION_MOVE: true means the drag controls the notification
     * center.
     */
    private boolean isLeft;
    /**
     * True when the touch started in the middle fifth. Search is only triggered if this is still
     * true at ACTION_UP.
     */
    private boolean mMidSwipe;
    /**
     * Largest raw Y seen during the current drag, that is, the lowest finger position. It is reset
     * to 0 on down, up and cancel.
     */
    private float maxY;
    private StatusBarView$NotificationAccessibilityBroadcastReceiver notificationAccessibilityBroadcastReceiver = null;
    /**
     * Created fresh on each attach while notifications are shown. It is exposed through the static
     * getter.
     */
    private ArrayList notificationAccessibilityPkgList = null;
    /**
     * Starts at 100 until the first onBatteryChange. StatusBarColorMode relies on that starting
     * value.
     */
    int levelBattery = 100;
    /**
     * True only when the reported status is BATTERY_STATUS_CHARGING. It selects the charging icons
     * in showBattery.
     */
    private boolean isBoonBattery = false;
    /**
     * Written by WifiStateReceiver through setWifiConnect and read back through isWifiConnect to
     * decide the mobile-data view.
     */
    private boolean mWifiConnect = false;

    private final BroadcastReceiver wifiObserver = new WifiStateReceiver(this);

    // RINGER_MODE_CHANGED_ACTION
    private final BroadcastReceiver sroundStatue = new RingerBluetoothReceiver(this, 0);

    /**
     * Holds the last "state" extra from a headset plug broadcast. 0 until one arrives, so the
     * headphone icon starts hidden.
     */
    int headphoneState = 0;
    private final BroadcastReceiver mHeadSetReceiver = new HeadsetPlugReceiver(this);

    /**
     * Mode 1 makes this receiver handle Bluetooth state changes. The ringer receiver above uses
     * mode 0.
     */
    private final BroadcastReceiver mBlueToothReceiver = new RingerBluetoothReceiver(this, 1);


    public StatusBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public StatusBarView(@NonNull Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Looks up every icon by id once. Any id missing from the layout leaves its field null, and
     * the receivers and updaters skip null views.
     */
    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // Casting here means the view can only be inflated inside a Launcher activity.
        mLauncher  = (Launcher) getContext();

        mSignalIv = findViewById(R.id.signal_iv);
        mAirPlaneIv = findViewById(R.id.airplane_iv);
        mLocation = findViewById(R.id.location_iv);
        mTime = findViewById(R.id.tv_time);
        mHeadPhoneIv = findViewById(R.id.headphone_mode_iv);
        mBlueTooth = findViewById(R.id.bluetooth_iv);
        mWifiImageView = findViewById(R.id.wifi_iv);
        mMobileData = findViewById(R.id.mobiledata_tv);
        mBatteryTv = findViewById(R.id.tv_battery);
        mBatteryIv = findViewById(R.id.battery_iv);
        mSoundImageView = findViewById(R.id.sound_iv);
        mNotificationLayout = findViewById(R.id.notification_layout);
        mDarkMode = SettingData.getNightModeEnable(mLauncher);
    }



    /**
     * Registration failures are swallowed one block at a time, so a failure in the receivers does
     * not prevent the battery subscription or the cutout padding.
     */
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        try {
            notificationBar();
        }catch (Exception e){}

        try {
            BatteryObserved.getBatteryObserved(mLauncher).addListener(this); // đăng ký nghe battery
            BatteryObserved.getBatteryObserved(mLauncher).registerReceiver();
        }catch (Exception e){}

        // DisplayCutout and getBoundingRectTop need API 28. Error is caught as well as Exception,
        // so a missing method on an unexpected platform is also ignored.
        if (Utilities.ATLEAST_P) {
            try {
                DisplayCutout displayCutout = mLauncher.getWindow().getDecorView().getRootWindowInsets().getDisplayCutout();
                if (displayCutout != null) {
                    AppAdapterBase.checkCutout(displayCutout);
                    Rect topBounds = displayCutout.getBoundingRectTop();
                    // leave room beside a cutout at the top edge
                    if (topBounds.left == 0 && topBounds.right > 0) {
                        MarginLayoutParams params = (MarginLayoutParams) mSignalIv.getLayoutParams();
                        DisplayMetrics metrics = mLauncher.getResources().getDisplayMetrics();
                        // scale is dots per dp. At 480 dpi scale is 3, so a 90 px wide cutout
                        // gives (int)(90 + 8/3) = 92 px of margin.
                        float scale = metrics.densityDpi / 160f;
                        params.leftMargin = (int) (topBounds.width() + (8 / scale));
                    }

                    if (topBounds.left > 0 && topBounds.right > 0) {
                        MarginLayoutParams params = (MarginLayoutParams) mSignalIv.getLayoutParams();
                        DisplayMetrics metrics = mLauncher.getResources().getDisplayMetrics();
                        float scale = metrics.densityDpi / 160f;
                        params.rightMargin = (int) (topBounds.width() + (8 / scale));
                    }
                }
            }catch (Exception | Error e){}
        }
    }

    /**
     * Thêm notification của 1 app nào đó vào statusbar
     * @param bm bitmap notification cần thêm vào
     */
    public final void addNotificationCloneBitmap(Bitmap bm) {
        // Without a notification layout in the inflated XML, bitmaps are silently ignored.
        if(mNotificationLayout == null) return;
        FireflyParticle.checkBitmap(bm);
        final LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        View notificationCloneView = layoutInflater.inflate(R.layout.statusbar_notification_clone, null);
        final ImageView notificationLogo = notificationCloneView.findViewById(R.id.noti_logo);
        notificationLogo.setImageBitmap(bm);
        // Index 0 puts the newest notification first. removeNotificationCloneBitmap positions
        // count from that same front.
        mNotificationLayout.addView(notificationCloneView, 0);
        mNotificationLayout.requestLayout();
    }

    /**
     * Out-of-range positions are ignored rather than throwing. Negative positions are not checked.
     */
    public final void removeNotificationCloneBitmap(int pos) {
        if (mNotificationLayout != null && mNotificationLayout.getChildCount() > pos) {
            mNotificationLayout.removeViewAt(pos);
        }
    }

    /**
     * Registers each receiver only if its icon view exists. unregisterStatusBar repeats the same
     * checks, so the two must be changed together.
     */
    private void notificationBar() {
        ContextCompat.registerReceiver(getContext(), wifiObserver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION), ContextCompat.RECEIVER_EXPORTED);

        if (mSoundImageView != null) {
            ContextCompat.registerReceiver(getContext(), sroundStatue, new IntentFilter( AudioManager.RINGER_MODE_CHANGED_ACTION), ContextCompat.RECEIVER_EXPORTED);
        }

        if (mHeadPhoneIv != null) {
            try {
                ContextCompat.registerReceiver(getContext(), mHeadSetReceiver, new IntentFilter(AudioManager.ACTION_HEADSET_PLUG), ContextCompat.RECEIVER_EXPORTED);
            } catch (Exception e) {
            }
        }

        if (mBlueTooth != null) {
            try {
                ContextCompat.registerReceiver(getContext(), mBlueToothReceiver, new IntentFilter( BluetoothAdapter.ACTION_STATE_CHANGED), ContextCompat.RECEIVER_EXPORTED);
            } catch (Exception e) {
            }
        }

        // The receiver is created only once per registration. Its null check pairs with
        // unregisterStatusBar clearing the field, so a later attach registers it again.
        if (mLauncher.isShowNotification && Utilities.ATLEAST_KITKAT) {
            notificationAccessibilityPkgList =  new ArrayList();
            if (notificationAccessibilityBroadcastReceiver == null) {
                final Context context = this.getContext();
                Handler handler = new Handler();
                notificationAccessibilityBroadcastReceiver = new StatusBarView$NotificationAccessibilityBroadcastReceiver(this);

                // The action string is built from the app's package name and registered as
                // NOT_EXPORTED, so only broadcasts sent inside the app reach this receiver.
                final String localReceiverName =  context.getPackageName() + ".accessibility.CHANGE_NOTIFICATION";
                final IntentFilter filter = new IntentFilter(localReceiverName);
                ContextCompat.registerReceiver(context, notificationAccessibilityBroadcastReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
            }
        }
        // Called last, so the initial icon refresh runs after every receiver exists and uses the
        // mode loaded in onFinishInflate.
        updateStatusColorMode(mDarkMode);
    }



    /**
     * Stores the new mode first, because every runnable posted below reads mDarkMode when it runs
     * rather than taking it as an argument. The signal icon changes immediately. The other icons
     * change when the queued runnables run, in the order they were posted.
     */
    public final void updateStatusColorMode(boolean dark) {
        mDarkMode = dark;
        post(new StatusBarView.StatusBarColorMode(dark));
        if (mDarkMode) {
            if (mSignalIv != null) {
                mSignalIv.setImageResource(R.drawable.rubik_ic_signal_ir);
            } else if (mMobileData != null) {
                ((ImageView) mMobileData).setImageResource(R.drawable.ic_signal_ir);
            }

        } else {
            if (mSignalIv != null) {
                mSignalIv.setImageResource(2131232062);
            } else if (mMobileData != null) {
                ((ImageView) mMobileData).setImageResource(R.drawable.ic_signal_ir);
            }
        }
        this.post(new HeadsetBluetoothUpdater(this, 1));
        // BluetoothRefresh posts a second mode-1 updater, so the Bluetooth icon is repainted twice
        // in this batch.
        this.post(new StatusBarView.BluetoothRefresh());
        this.post(new HeadsetBluetoothUpdater(this, 0));
        post(new StatusBarUpdater(this, 0));
        post(new StatusBarUpdater(this, 1));
    }

    /**
     * Hiển thị mức pin theo level hiện tại, và tương ứng với nó là các icon pin
     */
    private void showBattery() {
        final int battery = levelBattery;

        int id = 0;
        if (mNotificationLayout != null) {
            if (battery == 0) {
                id = com.model.creative.launcher.R.drawable.level_battery0_iv;
            } else if (battery > 0 && battery <= 15) {
                id = com.model.creative.launcher.R.drawable.level_battery5_iv;
            } else if (battery > 15 && battery <= 28) {
                id = com.model.creative.launcher.R.drawable.level_battery22_iv;
            } else if (battery > 28 && battery <= 43) {
                id = com.model.creative.launcher.R.drawable.level_battery35_iv;
            } else if (battery > 43 && battery <= 57) {
                id = com.model.creative.launcher.R.drawable.level_battery50_iv;
            } else if (battery > 57 && battery <= 71) {
                id = com.model.creative.launcher.R.drawable.level_battery_65_iv;
            } else if (battery > 71 && battery <= 85) {
                id = com.model.creative.launcher.R.drawable.level_battery_80;
            } else if (battery > 85) {
                id = com.model.creative.launcher.R.drawable.level_battery_100_ic;
            }

            if (id != 0) {
                // the charging variant sits 8 resources after the plain one
                if (isBoonBattery) {
                    id = id + 8;
                }
                mBatteryIv.setImageResource(id);
            }
        }else {
            if (isBoonBattery) {
                id = com.model.creative.launcher.R.drawable.ic_bolt;
            } else if (mDarkMode) {
                if (battery <= 20) {
                    id = com.model.creative.launcher.R.drawable.rubik_status_battery_20_iv;
                } else if (battery <= 40) {
                    id = com.model.creative.launcher.R.drawable.rubik_status_battery_40_iv;
                } else if (battery <= 60) {
                    id = com.model.creative.launcher.R.drawable.rubik_status_battery_60_iv;
                } else if (battery <= 80) {
                    id = com.model.creative.launcher.R.drawable.rubik_status_battery_80_iv;
                } else {
                    id = com.model.creative.launcher.R.drawable.rubik_status_full_battery_iv;
                }
            } else {
                if (battery <= 20) {
                    id = com.model.creative.launcher.R.drawable.status_battery_20_iv;
                } else if (battery <= 40) {
                    id = com.model.creative.launcher.R.drawable.status_battery_40_iv;
                } else if (battery <= 60) {
                    id = com.model.creative.launcher.R.drawable.status_battery_60_iv;
                } else if (battery <= 80) {
                    id = com.model.creative.launcher.R.drawable.status_battery_80_iv;
                } else {
                    id = com.model.creative.launcher.R.drawable.status_full_battery_iv;
                }
            }
            mBatteryIv.setImageResource(id);
        }

        // The label shows the raw level with a percent sign. For example, 42 becomes "42%".
        if (mBatteryTv != null) {
            final StringBuilder percent = new StringBuilder();
            percent.append(battery);
            percent.append("%");
            mBatteryTv.setText(percent);
        }
    }

    /**
     * Battery callback from BatteryObserved. It stores both values, then redraws synchronously, so
     * it must be called on the UI thread.
     */
    @Override
    public final void onBatteryChange(int level, int status) {
        // status có status charge
        this.levelBattery = level;
        this.isBoonBattery = status == BatteryManager.BATTERY_STATUS_CHARGING;
        showBattery();
    }

    /**
     * Writes "100%" into the label only while levelBattery equals 100. Because 100 is also the
     * initial value, the label has text before the first battery callback arrives.
     */
    private class StatusBarColorMode implements Runnable {
        boolean mDark;

        StatusBarColorMode(boolean dark) {
            mDark = dark;
        }

        @Override
        public void run() {
            if (levelBattery == 100 && mBatteryTv != null) {
                mBatteryTv.setText(levelBattery + "%");
            }
        }
    }

    /**
     * Defers the Bluetooth refresh by one post, so the updater it queues runs after the runnables
     * that updateStatusColorMode posted after it.
     */
    private class BluetoothRefresh implements Runnable {
        @Override
        public void run() {
            refreshBluetoothIcon(StatusBarView.this);
        }
    }

    /**
     * Cleanup mirrors onAttachedToWindow. Each step has its own try, so a failing unregister still
     * lets the battery listener be removed.
     */
    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            unregisterStatusBar();
        } catch (Exception e) {

        }
        try {
            BatteryObserved.getBatteryObserved(mLauncher).removeListener(this);
        }catch (Exception e){}
    }

    /**
     * Unregistering a receiver that was never registered throws IllegalArgumentException, which is
     * caught here for each of the four icon receivers.
     */
    public final void unregisterStatusBar() {
        if (wifiObserver != null) {
            try {
                getContext().unregisterReceiver(wifiObserver);
            } catch (Exception e) {

            }
        }
        if (sroundStatue != null) {
            try {
                getContext().unregisterReceiver(sroundStatue);
            } catch (Exception e) {

            }
        }
        if (mHeadPhoneIv != null) {
            try {
                getContext().unregisterReceiver(mHeadSetReceiver);
            } catch (Exception e) {

            }
        }

        if (mBlueTooth != null) {
            try {
                getContext().unregisterReceiver(mBlueToothReceiver);
            } catch (Exception e) {

            }
        }


        // Nulling the field lets notificationBar register a new receiver on the next attach.
        if (mLauncher.isShowNotification) {
            if (notificationAccessibilityBroadcastReceiver != null) {
                getContext().unregisterReceiver(notificationAccessibilityBroadcastReceiver);
                notificationAccessibilityBroadcastReceiver = null;
            }
        }
    }

    /**
     * Never calls super, so child views get no touches. It always returns true, which keeps the
     * gesture's later events coming to this view.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        float mOffsetY = 0;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                event.getX();
                // left two fifths pull the notification center, the middle fifth opens search
                if (event.getRawX() <= getWidth() / 5.0f * 2) {
                    isLeft = true;
                    mMidSwipe = false;
                } else if (event.getRawX() <= getWidth() / 5.0f * 3) {
                    isLeft = false;
                    mMidSwipe = true;
                } else {
                    mMidSwipe = isLeft = false;
                }
                // Clearing maxY here means the up-swipe check at ACTION_UP measures only this
                // gesture.
                maxY = 0;
                mDownY = event.getRawY();
                mDownX = event.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                final float rawY = event.getRawY();
                mOffsetY = rawY - mDownY;
                if (maxY < rawY) {
                    maxY = rawY;
                }


                // The panels belong to OverlayService.instance. Nothing moves when that service is
                // not running.
                if (Utilities.ATLEAST_KITKAT && OverlayService.instance != null) {
                    if (isLeft) {
                        if (OverlayService.instance.notificationCenterView != null) {
                            if (OverlayService.instance.notificationCenterView.getVisibility() != VISIBLE)
                                OverlayService.instance.notificationCenterView.setVisibility(VISIBLE);
                            // The panel starts one full height above the screen and follows the
                            // finger. With an 800 px panel dragged 200 px, the translation is
                            // -600.
                            OverlayService.instance.notificationCenterView.setTranslationY(-OverlayService.instance.notificationCenterView.getHeight() + mOffsetY);
                        }
                    } else if (!mMidSwipe && OverlayService.instance.controlCenterView != null && SettingData.getLauncherControlCenterEnable(getContext())) {
                        if (OverlayService.instance.controlCenterView.getVisibility() != VISIBLE)
                            OverlayService.instance.controlCenterView.setVisibility(VISIBLE);
                        OverlayService.instance.controlCenterView.setTranslationY(-OverlayService.instance.controlCenterView.getHeight() + mOffsetY);
                    }

                }
                break;
            case MotionEvent.ACTION_UP:
                mOffsetY = event.getRawY() - mDownY;
                float mOffsetX = event.getRawX() - mDownX;

                // A search swipe must travel more than twice the bar height downward and drift
                // less than one bar height sideways. With a 24 px bar, that is more than 48 px
                // down and less than 24 px across.
                if (mMidSwipe && mOffsetY > getHeight() * 2 && Math.abs(mOffsetX) < getHeight()) {
                    SearchActivity.startSearch(getContext(), false, false);
                    mMidSwipe = false;
                }

                if (Utilities.ATLEAST_KITKAT && OverlayService.instance != null) {
                    if ((OverlayService.instance.controlCenterView != null && OverlayService.instance.controlCenterView.getVisibility() == VISIBLE)) {

                        // The panel closes if it is still at least three quarters hidden, or if
                        // the finger rose an eighth of its height from the lowest point. For an
                        // 800 px panel, a translation of -650 (≤ -600) closes it, and so does
                        // rising 100 px. Otherwise it opens fully.
                        if (OverlayService.instance.controlCenterView.getTranslationY() <= -OverlayService.instance.controlCenterView.getHeight() / 4.0f * 3 || (maxY - event.getRawY()) >= OverlayService.instance.controlCenterView.getHeight() / 8.0f) {
                            OverlayService.instance.controlCenterView.setPanelVisible(false);
                        } else {
                            OverlayService.instance.controlCenterView.setPanelVisible(true);
                        }
                    }
                    if (OverlayService.instance.notificationCenterView != null && OverlayService.instance.notificationCenterView.getVisibility() == VISIBLE) {

                        if (OverlayService.instance.notificationCenterView.getTranslationY() <= -OverlayService.instance.notificationCenterView.getHeight() / 4.0f * 3 || (maxY - event.getRawY()) >= OverlayService.instance.notificationCenterView.getHeight() / 8.0f) {
                            OverlayService.instance.notificationCenterView.setShown(false);
                        } else {
                            OverlayService.instance.notificationCenterView.setShown(true);
                        }
                    }
                }
                maxY = 0;
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture closes any visible panel and never triggers search.
                if (Utilities.ATLEAST_KITKAT && OverlayService.instance != null) {
                    if (OverlayService.instance.controlCenterView != null && OverlayService.instance.controlCenterView.getVisibility() == VISIBLE) {
                        OverlayService.instance.controlCenterView.setPanelVisible(false);
                    }
                    if (OverlayService.instance.notificationCenterView != null && OverlayService.instance.notificationCenterView.getVisibility() == VISIBLE) {
                        OverlayService.instance.notificationCenterView.setShown(false);
                    }
                }
                mMidSwipe = false;
                maxY = 0;
                break;
        }
        return true;
    }

    /**
     * Static accessors let the package's receivers read and write private state without the fields
     * being widened.
     */
    public static boolean isWifiConnect(StatusBarView statusBarView) {
        return statusBarView.mWifiConnect;
    }

    public static List getNotificationAccessibilityPkgList(StatusBarView statusBarView) {
        return statusBarView.notificationAccessibilityPkgList;
    }

    public static void setWifiConnect(StatusBarView statusBarView, boolean isConnect) {
        statusBarView.mWifiConnect = isConnect;
    }

    public static void refreshBattery(StatusBarView statusBarView) {
        statusBarView.showBattery();
    }

    /**
     * Posts rather than running directly, so it can be called from a broadcast callback and still
     * update the icon on the view's thread.
     */
    public static void refreshBluetoothIcon(StatusBarView statusBarView) {
        statusBarView.post(new HeadsetBluetoothUpdater(statusBarView, 1));
    }
}
