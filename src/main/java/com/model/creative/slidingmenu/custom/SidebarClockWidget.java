/*
 * A blurred sidebar card that shows the time as HH:mm and the date in a pattern taken from a
 * string resource. While attached to a window it is registered with TimeChangeReceiver and
 * rewrites both texts on every time tick or time change; date changes and second updates do
 * nothing. The text colour comes from getTextColor, but becomes white whenever BlurManager reports
 * no blur file.
 */
package com.model.creative.slidingmenu.custom;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.model.creative.launcher.R;
import com.model.creative.slidingmenu.lib.BlurConstraintLayoutWidget;

import blur.BlurManager;

import app.core.TimeChangeListener;
import app.core.TimeChangeReceiver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SidebarClockWidget extends BlurConstraintLayoutWidget implements TimeChangeListener {
    public final TextView hourText;
    public final TextView dateText;

    /**
     * Delegates with defStyleAttr 0; the three-argument constructor does not pass defStyleAttr on
     * to its superclass.
     */
    public SidebarClockWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public final void onDateChange() {

    }

    @Override
    public final void onTimeTick() {
        updateTime();
    }

    @Override
    public final void removeSecondUpdate() {
    }

    /**
     * The formatters are built on each call with the default locale, so a locale change shows on
     * the next tick. Any exception, such as an invalid date pattern, leaves the old text in place.
     */
    public final void updateTime() {
        TextView dateText = this.dateText;
        TextView hourText = this.hourText;
        try {
            long currentTime = System.currentTimeMillis();
            final Date date = new Date(currentTime);
            hourText.setText(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date));
            dateText.setText(new SimpleDateFormat(getResources().getString(2131953446), Locale.getDefault()).format(date));
            int colorText = getTextColor();
            if (!BlurManager.hasBlurFile(getContext())) {
                colorText = Color.WHITE;
            }
            dateText.setTextColor(colorText);
            hourText.setTextColor(colorText);
        } catch (Exception e) {
        }
    }

    public SidebarClockWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        // The layout is inflated before the views are looked up; the texts stay empty until the
        // first updateTime call.
        LayoutInflater.from(context).inflate(R.layout.c3, this, true);
        hourText = findViewById(R.id.h9);
        dateText = findViewById(R.id.h8);
        setBackgroundDrawable(null);
        int colorText = getTextColor();
        if (!BlurManager.hasBlurFile(getContext())) {
            colorText = Color.WHITE;
        }
        hourText.setTextColor(colorText);
        dateText.setTextColor(colorText);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // onDetachedFromWindow unregisters again, so a detached widget receives no time callbacks.
        TimeChangeReceiver.register(getContext(), this);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        TimeChangeReceiver.unregister(this);
    }

    @Override
    public final void onTimeChange() {
        updateTime();
    }

    @Override
    public final void refresh(boolean dark) {
        // After the superclass refresh, the text colour is worked out again with the same
        // blur-file rule as in the constructor.
        super.refresh(dark);
        int colorText = getTextColor();
        if (!BlurManager.hasBlurFile(getContext())) {
            colorText = Color.WHITE;
        }
        hourText.setTextColor(colorText);
        dateText.setTextColor(colorText);
    }
}
