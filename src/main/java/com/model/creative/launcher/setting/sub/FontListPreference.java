package com.model.creative.launcher.setting.sub;

import android.content.Context;
import android.preference.ListPreference;
import android.util.AttributeSet;

import com.model.creative.launcher.data.UserFonts;

import java.util.ArrayList;
import java.util.List;

/**
 * The label font choice: the system's fonts and those found by the font scan. A value is stored as
 * "family;style;source;package;path;", the form UserFonts reads.
 */
public class FontListPreference extends ListPreference {
    private static final String[][] SYSTEM_FONTS = {
            {"Default", "DEFAULT;NORMAL;system;null;null;"},
            {"Light", "SANS_SERIF;Light;system;null;null;"},
            {"Thin", "SANS_SERIF;Thin;system;null;null;"},
            {"Medium", "SANS_SERIF;Medium;system;null;null;"},
            {"Condensed", "SANS_SERIF;Condensed;system;null;null;"},
            {"Bold", "DEFAULT;BOLD;system;null;null;"},
            {"Serif", "SERIF;NORMAL;system;null;null;"},
            {"Monospace", "MONOSPACE;NORMAL;system;null;null;"},
    };

    public FontListPreference(Context context) {
        this(context, null);
    }

    public FontListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        resetArrayList();
    }

    /** Lists the fonts again, after a scan has found new ones. */
    public void resetArrayList() {
        List<String> labels = new ArrayList<>();
        List<String> values = new ArrayList<>();
        for (String[] font : SYSTEM_FONTS) {
            labels.add(font[0]);
            values.add(font[1]);
        }
        for (String value : UserFonts.getScannedFonts(getContext())) {
            labels.add(value.substring(0, value.indexOf(';')));
            values.add(value);
        }
        setEntries(labels.toArray(new CharSequence[0]));
        setEntryValues(values.toArray(new CharSequence[0]));
    }
}
