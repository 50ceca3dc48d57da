package com.liveeffectlib.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TableLayout;
import android.widget.TableRow;

import colorpicker2.ColorPickerDialog;
import colorpicker2.ColorSelectedListener;
import colorpicker2.ColorSwatchView;

/**
 * A table of colour swatches, a row per `columns` colours; the selected colour carries the check
 * mark, and a tap reports its colour to the listener.
 */
public class ColorPickerPalette extends TableLayout {
    public ColorSelectedListener listener;
    public ColorPickerDialog owner;
    /** The other colour dialog (colorpicker.ColorPickerDialog) when it owns this palette. */
    public android.app.DialogFragment pickerDialog;
    public boolean selectable = true;
    public int size;
    public int columns;

    public ColorPickerPalette(Context context) {
        super(context);
    }

    public ColorPickerPalette(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(int size, int columns, ColorSelectedListener listener) {
        this.size = size;
        this.columns = columns;
        this.listener = listener;
    }

    public void drawPalette(int selectedColor, int[] colors) {
        removeAllViews();
        if (colors == null) {
            return;
        }
        TableRow row = null;
        for (int i = 0; i < colors.length; i++) {
            if (i % Math.max(1, columns) == 0) {
                row = new TableRow(getContext());
                addView(row);
            }
            row.addView(new ColorSwatchView(getContext(), colors[i], colors[i] == selectedColor, listener));
        }
    }
}
