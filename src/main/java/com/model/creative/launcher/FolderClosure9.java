/*
 * Runnable that performs one of several unrelated deferred actions chosen by mode, casting target
 * to a different class per mode: folder layer reset, event tracking, icon bounce, process exit,
 * loading animation, blurred background refresh, wallpaper picking, thread wake-up or drawable
 * refresh. A target of the wrong class for its mode fails with ClassCastException at the cast.
 */
package com.model.creative.launcher;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ComponentName;
import android.content.Intent;
import android.os.HandlerThread;
import android.os.Process;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import app.util6.AppUtils;

import com.android.wallpaperpicker.WallpaperPickerActivity;
import com.welrovan.theme.store.util.WallpaperUtils;
import com.model.creative.launcher.setting.data.SettingData;
import com.umeng.analytics.MobclickAgent;

final class FolderClosure9 implements Runnable {
    public final int mode;
    final Object target;

    public FolderClosure9(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                ((Folder)target).mContent.setLayerType(View.LAYER_TYPE_NONE, null);
                return;
            case 1:
                // The event is recorded only when shouldShowPayDialog is true for the activity
                // held by the target.
                if (ABCPrimeFeaturesPrefActivity.shouldShowPayDialog((ABCPrimeFeaturesPrefActivity) ((Launcher$90)target).activity)) {
                    AppUtils.trackEvent((ABCPrimeFeaturesPrefActivity) ((Launcher$90)target).activity, "click_pay_not_show_gpui_10s_timeout");
                }
                return;
            case 2:
                final BubbleTextView btv = (BubbleTextView)target;
                btv.getLocationInWindow(BubbleTextView.getLocationArray(btv));
                int screenHeight = btv.getResources().getDisplayMetrics().widthPixels;
                int screenHeight1 = btv.getResources().getDisplayMetrics().heightPixels;
                // The icon counts as on screen when x is in 0..display width and y in 1..display
                // height; on a 1080x1920 display, (540, 0) fails because y must exceed zero.
                if (BubbleTextView.getLocationArray(btv)[0]>=0 && BubbleTextView.getLocationArray(btv)[0]<=screenHeight && BubbleTextView.getLocationArray(btv)[1] >0 && BubbleTextView.getLocationArray(btv)[1] <=screenHeight1){
                    // The animating flag keeps a new bounce from starting while the icon stays on
                    // screen; here it is only cleared when the icon is off screen, so it bounces
                    // again after returning.
                    if (!BubbleTextView.isAnimating(btv)) {
                        BubbleTextView.setAnimating(btv, true);
                        // Bounce the icon vertically
                        AnimatorSet animatorSet = new AnimatorSet();
                        animatorSet.setDuration(1000);
                        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
                        // Evenly spaced keyframes over 1000 ms give a 30 px rise, a return, then a
                        // 15 px rise and rest.
                        animatorSet.playTogether(ObjectAnimator.ofFloat(btv, "translationY",
                                0f, 0f, -30f, 0f, -15f, 0f, 0f));
                        animatorSet.start();
                    }
                }else{
                    BubbleTextView.setAnimating(btv, false);
                }
                // Each run reposts itself 5000 ms later, so the visibility check repeats.
                btv.postDelayed(this, 5000);
                return;
            case 3:
                // Analytics is notified first, since nothing after killProcess runs.
                MobclickAgent.onKillProcess(EditItemInfo.getLauncher((EditItemInfo)target));
                Process.killProcess(Process.myPid());
                return;
            case 4:
                try {
                    // Blocks the running thread for one second; if interrupted, the trace is
                    // printed and the kill still goes ahead.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                MobclickAgent.onKillProcess((Launcher) target);
                Process.killProcess(Process.myPid());
                return;
            case 5:
                ((LauncherLoadingRippleBackground)target).init();
                ((LauncherLoadingRippleBackground)target).showWaveAnimation();
                return;
            case 6:
                try {
                    WallpaperUtils.buildWallpaperBlur(LauncherApplication.getContext());
                    Intent intent = new Intent("action_change_control_center_background");
                    intent.setPackage(((Launcher)((LauncherClosure4)target).getActivity()).getPackageName());
                    ((Launcher)((LauncherClosure4)target).getActivity()).sendBroadcast(intent);
                }catch(Exception e){
                    // Any failure while blurring or broadcasting is reported to analytics with its
                    // stack trace rather than thrown.
                    MobclickAgent.reportError(LauncherApplication.getContext(), "ljh_" + Log.getStackTraceString(e));
                }
                return;
            case 7:
                Launcher launcher1 = (Launcher) target;
                int styleWallpaper = SettingData.getDesktopStyleWallpaper(launcher1);
                // Style 0 opens the bundled picker for a result with request code 10; style 1
                // shows the system chooser; other values do nothing.
                if (styleWallpaper == 0) {
                    final Intent pickWallpaper = new Intent("android.intent.action.SET_WALLPAPER");
                    final String className = WallpaperPickerActivity.class.getName();
                    final String pkgName = launcher1.getPackageName();
                    final ComponentName cn2 = new ComponentName(pkgName, className);
                    pickWallpaper.setComponent(cn2);
                    launcher1.startActivityForResult(pickWallpaper, 10);
                }else if (styleWallpaper == 1){
                    Intent pickWallpaper = new Intent(Intent.ACTION_SET_WALLPAPER);
                    Intent chooser = Intent.createChooser(pickWallpaper, launcher1.getString(R.string.chooser_wallpaper));
                    launcher1.startActivity(chooser);
                }
                return;
            case 8:
                // notifyAll needs this object's monitor, hence the synchronized block; it wakes
                // threads waiting on this runnable.
                synchronized (this) {
                    notifyAll();
                    LauncherModel model = (LauncherModel) target;
                    HandlerThread sWorkerThread = LauncherModel.sWorkerThread;
                }
                return;
            // Any mode outside 0..8 refreshes the target icon's drawable state.
            default:
                ((PagedViewIcon)target).refreshDrawableState();
        }
    }
}
