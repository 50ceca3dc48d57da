/*
 * Draws the control-center handle as a rounded, tinted bar inside a FrameLayout. onTouchEvent
 * records where a touch starts. On release it calls performClick when the finger moved more than
 * the touch slop, or on any tap when touch-to-open is enabled. The click listener optionally gives
 * haptic feedback and broadcasts the open action to this app only.
 */
package services;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.model.creative.launcher.setting.data.SettingData;

/**
 * The floating control-center button: a coloured handle at the screen's edge. A swipe off it, or a
 * tap with Touch to open on, asks the service to open the control center (with a short haptic
 * feedback when Vibration is on).
 */
public class SideButtonView extends FrameLayout {
    public final GradientDrawable buttonDrawable = new GradientDrawable();
    public final View handleView;
    public View contentView;
    private float mDownX;

    public SideButtonView(Context context) {
        super(context);
        buttonDrawable.setShape(GradientDrawable.RECTANGLE);
        // The 8dp corner radius becomes pixels; at a density of 2.0 it is 16px.
        buttonDrawable.setCornerRadius(8 * getResources().getDisplayMetrics().density);
        buttonDrawable.setColor(0xFFFFFFFF);
        // SRC_IN replaces the white base colour with the stored button colour and keeps the
        // rounded shape. The default colour applies when nothing is stored.
        buttonDrawable.setColorFilter(context.getSharedPreferences("pref_control_center_prefernce", Context.MODE_PRIVATE)
                .getInt("pref_control_center_button_color", -12409355), PorterDuff.Mode.SRC_IN);
        handleView = new View(context);
        handleView.setBackgroundDrawable(buttonDrawable);
        float density = getResources().getDisplayMetrics().density;
        // The handle is 6dp by 64dp; at a density of 3.0 that is 18 by 192 pixels, truncated by
        // the int cast.
        addView(handleView, new LayoutParams((int) (6 * density), (int) (64 * density), Gravity.CENTER));
        contentView = handleView;
        setOnClickListener(v -> {
            if (SettingData.getControlCenterVibration(context)) performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            Intent intent = new Intent(context.getPackageName() + ".service_open_control_center");
            // setPackage limits delivery to this app, which matches the not-exported receiver in
            // ControlCenterService.
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = event.getX();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            // Only horizontal movement counts. With a slop of 24px, a touch going down at x=30 and
            // up at x=2 moves 28px, which is a swipe.
            boolean swiped = Math.abs(event.getX() - mDownX) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (swiped || SettingData.getControlCenterEnableTouchToOpen(getContext())) performClick();
        }
        // Consuming every event, including ACTION_DOWN, is what keeps the ACTION_UP arriving here.
        return true;
    }
}
