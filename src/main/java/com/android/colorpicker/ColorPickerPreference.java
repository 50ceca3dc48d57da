/*
 * Keeps the colour in mColor, the one state that every path shares. onSetInitialValue fills it
 * from the stored int or the XML default, onBindView paints it, and showDialog seeds the picker
 * with it. onColorChosen replaces it only after callChangeListener approves, and setColor then
 * saves it and calls notifyChanged so that the row is rebound with the new swatch.
 */
package com.android.colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jaredrummler.android.colorpicker.ColorPickerView;

/**
 * A colour preference: its row shows a swatch, and a click (or showDialog) opens a colour picker
 * dialog. OK stores the colour when the preference is in a hierarchy and hands it to the change
 * listener.
 */
public class ColorPickerPreference extends Preference {
    /**
     * showDialog reads this each time it runs, so a change takes effect the next time the dialog
     * opens.
     */
    public boolean alphaSliderEnabled;
    public boolean hexValueEnabled;
    /**
     * When false, onBindView leaves the widget frame untouched and shows no swatch.
     */
    public boolean previewEnabled = true;
    /**
     * Opaque black until onSetInitialValue runs.
     */
    private int mColor = 0xFF000000;

    public ColorPickerPreference(Context context) {
        super(context);
    }

    public ColorPickerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        // A missing XML default gives opaque black, the same as mColor's starting value.
        return a.getInt(index, 0xFF000000);
    }

    @Override
    protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
        // When restoring, the current mColor is the fallback for a missing stored int; otherwise
        // the default value is unboxed as an Integer.
        mColor = restorePersistedValue ? getPersistedInt(mColor) : (Integer) defaultValue;
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        ViewGroup widgetFrame = view.findViewById(android.R.id.widget_frame);
        if (widgetFrame != null && previewEnabled) {
            // Rows are rebound, so the frame is cleared first to keep swatches from stacking up.
            widgetFrame.removeAllViews();
            widgetFrame.setVisibility(View.VISIBLE);
            // 31 dp in pixels: at density 3 that is 93 px, and the checkerboard squares are 93 / 6
            // = 15 px.
            int size = (int) (31 * getContext().getResources().getDisplayMetrics().density);
            ImageView swatch = new ImageView(getContext());
            swatch.setBackground(new CheckerboardDrawable(size / 6, 0));
            swatch.setImageDrawable(new ColorDrawable(mColor));
            widgetFrame.addView(swatch, new ViewGroup.LayoutParams(size, size));
        }
    }

    public int getColor() {
        return mColor;
    }

    public void setColor(int color) {
        mColor = color;
        // Without SharedPreferences the colour lives only in mColor and is lost with the object.
        if (getSharedPreferences() != null) {
            persistInt(color);
        }
        // notifyChanged triggers a rebind, so onBindView redraws the swatch in the new colour.
        notifyChanged();
    }

    @Override
    protected void onClick() {
        showDialog();
    }

    public void showDialog() {
        Context context = getContext();
        final ColorPickerView picker = new ColorPickerView(context);
        picker.setAlphaSliderVisible(alphaSliderEnabled);
        // The picker opens on the current colour; Cancel has no listener, so mColor and the stored
        // value stay as they were.
        picker.setColor(mColor);
        LinearLayout frame = new LinearLayout(context);
        // 16 dp of padding on the sides and top only, leaving the bottom edge to the dialog's
        // buttons.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        frame.setPadding(pad, pad, pad, 0);
        frame.addView(picker, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        new AlertDialog.Builder(context)
                .setTitle(getTitle())
                .setView(frame)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> onColorChosen(picker.getColor()))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** Hands the colour to the change listener; when it agrees, the colour is kept. */
    public void onColorChosen(int color) {
        // A change listener that returns false vetoes the change, so neither mColor nor the stored
        // value is touched.
        if (callChangeListener(color)) {
            setColor(color);
        }
    }
}
