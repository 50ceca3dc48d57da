/*
 * A dialog preference that edits a pair of integers with two NumberPickers, each bounded by a min
 * and max read from XML. The pair is stored as one string such as "4 x 5", which is persisted,
 * shown as the summary and parsed back on load or restore. Every path that changes the value goes
 * through setValue, which clamps each number into its range before saving. When the preference is
 * not persistent, the current string is also carried across configuration changes in SavedState.
 */
package com.model.creative.launcher.setting.sub;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.DialogPreference;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.model.creative.launcher.R;

public class TwoNumberPickerPreference extends DialogPreference {

    private final int mMinValue1;
    private final int mMaxValue1;
    private final int mMinValue2;
    private final int mMaxValue2;

    private final int mDefaultValue1;
    private final int mDefaultValue2;

    private final String mTitle1;
    private final String mTitle2;

    private int mValue1;
    private int mValue2;

    private NumberPicker mPicker1;
    private NumberPicker mPicker2;

    public TwoNumberPickerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDialogLayoutResource(2131559108);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TwoNumberPickerPreference, 0, 0);

        // The styleable attribute at this index must name an int array whose first two items are
        // picker 1's min and max. A missing attribute gives id 0, which getIntArray cannot
        // resolve.
        final int entityResId = a.getResourceId(3, 0);
        int[] entities = a.getResources().getIntArray(entityResId);
        mMinValue1 = entities[0];
        mMaxValue1 = entities[1];

        final int entity2ResId = a.getResourceId(4, 0);
        entities = a.getResources().getIntArray(entity2ResId);
        mMinValue2 = entities[0];
        mMaxValue2 = entities[1];

        // -1 marks an absent default array. Any supplied array must hold at least two items, one
        // per picker.
        final int defaultEntityResId = a.getResourceId(0, -1);
        if (defaultEntityResId != -1) {
            final int[] defaultEntities = a.getResources().getIntArray(defaultEntityResId);
            mDefaultValue1 = defaultEntities[0];
            mDefaultValue2 = defaultEntities[1];
        } else {
            // set default to min values
            mDefaultValue1 = mMinValue1;
            mDefaultValue2 = mMinValue2;
        }

        // Either title can be null when its attribute is absent; the matching TextView then shows
        // nothing.
        mTitle1 = a.getString(1);
        mTitle2 = a.getString(2);

        a.recycle();
    }

    @Override
    public final void onBindDialogView(View view) {
        super.onBindDialogView(view);

        mPicker1 = view.findViewById(R.id.picker1);
        mPicker1.setWrapSelectorWheel(true);
        // The range is set before the value because NumberPicker clamps a value to its current
        // range.
        mPicker1.setMinValue(mMinValue1);
        mPicker1.setMaxValue(mMaxValue1);
        mPicker1.setValue(mValue1);

        mPicker2 = view.findViewById(R.id.picker2);
        mPicker2.setWrapSelectorWheel(true);
        mPicker2.setMinValue(mMinValue2);
        mPicker2.setMaxValue(mMaxValue2);
        mPicker2.setValue(mValue2);

        TextView textView;
        textView = view.findViewById(R.id.tv_title1);
        textView.setText(mTitle1);

        textView = view.findViewById(R.id.tv_title2);
        textView.setText(mTitle2);

    }

    @Override
    public final void onDialogClosed(boolean positiveResult) {
        super.onDialogClosed(positiveResult);

        // Picker values are read only on a positive close; a cancel keeps the previous pair. The
        // change listener sees the raw pair as an int[] before clamping.
        if (positiveResult) {
            int value1 = mPicker1.getValue();
            int value2 = mPicker2.getValue();
            int[] values = {value1, value2};
            if (callChangeListener(values)) {
                setValue(value1, value2);
            }
        }
    }

    @Override
    public final Object onGetDefaultValue(TypedArray a, int index) {
        return getValueString(mDefaultValue1, mDefaultValue2);
    }

    @Override
    public final void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        // The incoming defaultValue is not used. Restore reads the persisted string and falls back
        // to the formatted defaults when none is stored.
        String defaultValueStr = getValueString(mDefaultValue1, mDefaultValue2);
        if (restoreValue) {
            String value = getPersistedString(defaultValueStr);
            setValueFromStr(value);
        } else {
            setValueFromStr(defaultValueStr);
        }
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        final Parcelable superState = super.onSaveInstanceState();
        if (isPersistent()) {
            // No need to save instance state since it's persistent
            return superState;
        }

        final SavedState myState = new SavedState(superState);
        myState.valueStr = getValueString(mValue1, mValue2);
        return myState;
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        // Only an exact SavedState instance is unpacked; any other state goes to the superclass
        // unchanged.
        if (state == null || !state.getClass().equals(SavedState.class)) {
            // Didn't save state for us in onSaveInstanceState
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState myState = (SavedState) state;
        super.onRestoreInstanceState(myState.getSuperState());
        setValueFromStr(myState.valueStr);
    }

    private void setValueFromStr(String value) {
        int[] intVal = strToVal(value);
        setValue(intVal[0], intVal[1]);
    }

    /**
     * Puts " x " between the two values, so 4 and 5 give "4 x 5".
     */
    private static String getValueString(int val1, int val2) {
        return "" + val1 + " x " + val2;
    }

    private static int[] strToVal(String value) {
        // Worked example: "4 x 5" gives xIndex 1, so the first part is "4", and skipping the three
        // separator characters leaves "5". A part that is not an integer makes parseInt throw
        // NumberFormatException.
        int xIndex = value.indexOf(" x ");
        if (xIndex == -1) {
            return null;
        }
        int sub1 = Integer.parseInt(value.substring(0, xIndex));
        int pos = xIndex + 3;
        int sub2 = Integer.parseInt(value.substring(pos));
        return new int[] {sub1, sub2};
    }

    private void setValue(int value1, int value2) {
        // Each value is clamped to its picker's range: with min 2 and max 6, 9 becomes 6 and 0
        // becomes 2.
        if (value1 < mMinValue1) {
            value1 = mMinValue1;
        } else if (value1 > mMaxValue1) {
            value1 = mMaxValue1;
        }

        if (value2 < mMinValue2) {
            value2 = mMinValue2;
        } else if (value2 > mMaxValue2) {
            value2 = mMaxValue2;
        }

        mValue1 = value1;
        mValue2 = value2;

        final String valStr = getValueString(mValue1, mValue2);
        // The same string is both persisted and shown as the summary, so the summary always
        // reflects the clamped pair.
        persistString(valStr);
        setSummary(valStr);
    }

    /**
     * A simple container for saving and restoring state of this
     * Preference to and from its Parcelable container when it's
     * saved and restored due to changes in its parent Activity
     * configuration.
     */
    public static class SavedState extends Preference.BaseSavedState {
        String valueStr;

        public static final Parcelable.Creator<SavedState> CREATOR =
                new Creator<SavedState>() {
                    @Override
                    public SavedState createFromParcel(Parcel source) {
                        return new SavedState(source);
                    }

                    @Override
                    public SavedState[] newArray(int size) {
                        return new SavedState[size];
                    }
                };

        public SavedState(Parcel source) {
            super(source);
            // Reads valueStr after the superclass data, in the same order writeToParcel writes it.
            valueStr = source.readString();
        }

        public SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(valueStr);
        }
    }
}
