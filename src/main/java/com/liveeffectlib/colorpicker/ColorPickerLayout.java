/*
 * Keeps a colour picker, a swatch and a hex text field showing the same colour. A colour from the
 * picker or from setColor goes through onColorChanged, which repaints the swatch and rewrites the
 * hex text. Text the user types is parsed in afterTextChanged and pushed into the picker. The
 * typing flag breaks the loop between these two paths, so the text is not rewritten while the user
 * is still editing it. Views are found in onFinishInflate, so the setters need the layout inflated
 * first.
 */
package com.liveeffectlib.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jaredrummler.android.colorpicker.ColorPickerView;
import com.model.creative.launcher.R;

import colorpicker2.ColorSwatchDrawable;

/**
 * The custom colour page of the colour-picker dialogs (colorpicker_simple_layout): the picker view,
 * a swatch of the picked colour and its hex text, kept in step both ways.
 */
public class ColorPickerLayout extends LinearLayout implements ColorPickerView.OnColorChangedListener, TextWatcher {
    public static final int DEFAULT_STYLE = 0;

    public ColorPickerView colorPickerView;
    public EditText hexEdit;
    public boolean hexEditEnabled = true;
    public ColorSwatchDrawable swatchDrawable;
    public int color = Color.WHITE;
    private boolean alphaSliderVisible;
    /**
     * True only while afterTextChanged is pushing a typed colour into the picker.
     */
    private boolean typing;

    public ColorPickerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        colorPickerView = findViewById(R.id.colorpicker_view);
        hexEdit = findViewById(R.id.colorpicker_hex);
        // The swatch starts with the colour field, which is white unless it was changed before
        // inflation.
        swatchDrawable = new ColorSwatchDrawable(getResources(), color);
        ((ImageView) findViewById(R.id.colorpicker_swatch)).setImageDrawable(swatchDrawable);
        colorPickerView.setOnColorChangedListener(this);
        hexEdit.addTextChangedListener(this);
        setAlphaSliderVisible(false);
    }

    /** Shows or hides the alpha slider; the hex field then takes "#AARRGGBB" or "#RRGGBB". */
    public void setAlphaSliderVisible(boolean visible) {
        alphaSliderVisible = visible;
        colorPickerView.setAlphaSliderVisible(visible);
        hexEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(visible ? 9 : 7)});
        setHexColor(colorPickerView.getColor());
    }

    /** Shows this colour in the picker, the swatch and the hex field. */
    public void setColor(int newColor) {
        // false keeps the picker from calling back, so onColorChanged is called directly to update
        // the rest.
        colorPickerView.setColor(newColor, false);
        onColorChanged(newColor);
    }

    public void setHexColor(int hexColor) {
        if (!hexEditEnabled || typing) {
            return;
        }
        // With the slider, 0x80FF0000 shows as "#80FF0000"; without it, the alpha is masked off
        // and it shows as "#FF0000".
        hexEdit.setText(alphaSliderVisible ? String.format("#%08X", hexColor) : String.format("#%06X", 0xFFFFFF & hexColor));
    }

    @Override
    public void onColorChanged(int newColor) {
        color = newColor;
        swatchDrawable.color = newColor;
        swatchDrawable.outerPaint.setColor(newColor);
        swatchDrawable.invalidateSelf();
        setHexColor(newColor);
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (typing) {
            return;
        }
        try {
            // Color.parseColor takes "#RRGGBB" as opaque and "#AARRGGBB" as given; "#336699" gives
            // 0xFF336699.
            int parsed = Color.parseColor(s.toString());
            // An equal colour is not pushed back, which skips the echo of text this view has just
            // written itself.
            if (parsed != colorPickerView.getColor()) {
                typing = true;
                // true has the picker call onColorChanged, whose setHexColor returns early because
                // typing is set, so the user's text stays as typed.
                colorPickerView.setColor(parsed, true);
                typing = false;
            }
        } catch (IllegalArgumentException | StringIndexOutOfBoundsException notAColourYet) {
            // An unfinished hex text keeps the current colour.
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
