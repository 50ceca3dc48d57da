/*
 * Shows a settings row with a checkbox and two radio buttons, in a layout the preference inflates
 * itself, and keeps them in step with swipe-up values held by SettingData. onCreateView builds the
 * row and finds the widgets. onBindView needs those widgets: it loads the stored state and
 * attaches listeners that write changes back. The checkbox turns the swipe-up option on or off,
 * and the radio pair is enabled only while it is checked.
 */
package com.model.creative.launcher.setting.sub;

import android.content.Context;
import android.preference.Preference;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.model.creative.launcher.setting.data.SettingData;

public class LibraryStatePreference extends Preference {

    private final Context mContext;
    private CompoundButton mCheckBox;
    RadioButton mLeftButton;
    RadioButton mRightButton;
    private TextView textView;
    View viewGroup;

    /**
     * Exposes the context passed at construction to code outside the instance.
     */
    public static Context contextOf(LibraryStatePreference preference) {
        return preference.mContext;
    }

    public LibraryStatePreference(Context context) {
        this(context, null);
    }

    public LibraryStatePreference(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LibraryStatePreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    @Override
    public final View onCreateView(ViewGroup parent) {
        super.onCreateView(parent);
        // The row is inflated with no parent and replaces the view the superclass built, whose
        // result is discarded. Widgets are then looked up by id in this row.
        viewGroup = ((LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(2131558945, null);
        this.mLeftButton = (RadioButton) viewGroup.findViewById(2131362430);
        this.mRightButton = (RadioButton) viewGroup.findViewById(2131362429);
        this.mCheckBox = (CompoundButton) viewGroup.findViewById(android.R.id.checkbox);
        this.textView = (TextView) viewGroup.findViewById(android.R.id.title);
        // An empty or missing title hides the title view instead of leaving a blank line.
        if (textView != null) {
            CharSequence title = this.getTitle();
            if (TextUtils.isEmpty(title)) {
                this.textView.setVisibility(View.GONE);
            } else {
                this.textView.setVisibility(View.VISIBLE);
                this.textView.setText(title);
            }
        }

        return viewGroup;
    }

    @Override
    public final void onBindView(View view) {
        super.onBindView(view);
        // Listeners are removed before the stored state is applied, so the setChecked calls below
        // do not fire earlier listeners and write values back to SettingData.
        this.mCheckBox.setOnCheckedChangeListener(null);
        this.mLeftButton.setOnCheckedChangeListener(null);
        this.mRightButton.setOnCheckedChangeListener(null);
        boolean check_state = SettingData.getSwipeUpOpenAppLibraryOrDrawer(this.getContext());
        this.mCheckBox.setChecked(check_state);
        int gesture = SettingData.getGuestureSwipeUp(mContext);
        // Only stored values 17 and 4 select a radio button; any other value leaves both radios as
        // they were.
        if (gesture == 17) {
            mLeftButton.setChecked(true);
            mRightButton.setChecked(false);
        } else if (gesture == 4) {
            mLeftButton.setChecked(false);
            mRightButton.setChecked(true);
        }
        // The radio pair is usable only while the checkbox is checked.
        this.mLeftButton.setEnabled(check_state);
        this.mRightButton.setEnabled(check_state);
        if (TextUtils.equals("com.model.creative.launcher", "com.welrovan.os.launcher")) {
            this.mLeftButton.setEnabled(true);
            this.mRightButton.setEnabled(true);
            boolean open_with_drawer = SettingData.geAppLibrayOpenWithDrawer(this.mContext);
            this.mLeftButton.setChecked(!open_with_drawer);
            this.mRightButton.setChecked(open_with_drawer);
            this.mCheckBox.setVisibility(View.GONE);
            this.mLeftButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (isChecked) {
                        SettingData.setAppLibrayOpenWithDrawer(mContext, false);
                    }
                }
            });
            this.mRightButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (isChecked) {
                        SettingData.setAppLibrayOpenWithDrawer(mContext, true);
                    }
                }
            });
            return;
        }
        this.mLeftButton.setOnCheckedChangeListener(new CustomStatePreference$1(this, 1));
        // Selecting the right radio stores "4" as the swipe-up gesture. An uncheck event is
        // ignored, so the radio losing its selection writes nothing.
        this.mRightButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    SettingData.setGuestureAction(mContext, "pref_guesture_swipe_up","4");
                }
            }
        });
        // Toggling the checkbox persists the new flag and enables or disables the radios to match.
        this.mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                SettingData.setSwipeUpOpenAppLibraryOrDrawer(getContext(), isChecked);
                mLeftButton.setEnabled(isChecked);
                mRightButton.setEnabled(isChecked);
                // Turning the option off also stores "0" as the swipe-up gesture and clears both
                // radios, so neither shows a choice while disabled.
                if (!isChecked) {
                    SettingData.setGuestureAction(mContext, "pref_guesture_swipe_up","0");
                    mLeftButton.setChecked(false);
                    mRightButton.setChecked(false);

                }
            }
        });
    }
}
