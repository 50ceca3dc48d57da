package com.android.billingclient.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.search.view.RippleView;
import com.extra.preferencelib.preferences.colorpicker.ColorPickerDialog;
import com.model.creative.launcher.mode.WidgetItem;
import com.model.creative.widget.flip.FlipListener;
import com.welrovan.theme.store.MineTabActivity;
import com.welrovan.theme.store.ThemeTabActivity;
import com.welrovan.theme.store.WallpaperSetActivity;
import com.welrovan.theme.store.WallpaperTabActivity;

import app.widget.RippleCompleteListener;
import ui.GatedAction;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

/**
 * (An R8 name; not billing.) Made with a Context it is the photo-frame widgets' store: one record
 * (f_2) per widget id in the prefs "rahmen_widget". Made with (target, kind) it is the flip config
 * sheet's select listener (kind 1), or the RGB light's colour edit (kind 12: hands the picked colour to
 * the swatch's ItemActionClickListener). Made with no argument it is a small spin lock (ViewCapture): the holder
 * is whoever set b from null; s() releases it.
 */
public final class u_2 implements FlipListener, GatedAction, RippleCompleteListener, ColorPickerDialog.OnColorChangedListener {
    private static final String PREFS_NAME = "rahmen_widget";
    private final SharedPreferences prefs;
    public final Object target;
    public final int kind;
    public final AtomicReference<Object> b = new AtomicReference<>();

    public u_2() {
        this(null, 0);
    }

    public u_2(Context context) {
        this.prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        this.target = null;
        this.kind = 0;
    }

    public u_2(Object target, int kind) {
        this.prefs = null;
        this.target = target;
        this.kind = kind;
    }

    /** The record of the widget, or null when none is stored. */
    public f_2 p(int widgetId) {
        String json = prefs.getString(String.valueOf(widgetId), null);
        if (json == null) {
            return null;
        }
        try {
            JSONObject o = new JSONObject(json);
            f_2 record = new f_2(2);
            record.a = widgetId;
            record.b = o.optString("frame");
            ArrayList<String> photos = new ArrayList<>();
            JSONArray array = o.optJSONArray("photos");
            for (int i = 0; array != null && i < array.length(); i++) {
                photos.add(array.getString(i));
            }
            record.c = photos;
            return record;
        } catch (JSONException e) {
            return null;
        }
    }

    /** Stores the record under its widget id, replacing an earlier one. */
    public void save(f_2 record) {
        JSONArray photos = new JSONArray();
        if (record.c instanceof Iterable) {
            for (Object photo : (Iterable<?>) record.c) {
                photos.put(String.valueOf(photo));
            }
        }
        try {
            String json = new JSONObject().put("frame", record.b == null ? "" : record.b).put("photos", photos).toString();
            prefs.edit().putString(String.valueOf(record.a), json).commit();
        } catch (JSONException e) {
            // put only fails on non-finite numbers
        }
    }

    /** Forgets the widget's record (the widget was removed). */
    public void n(Context context, int widgetId) {
        prefs.edit().remove(String.valueOf(widgetId)).commit();
    }

    public void s() {
        b.set(null);
    }

    /** Kind 16: the prime gate of WallpaperSetActivity let the user through; offer the set options. */
    @Override
    public void refresh() {
        WallpaperSetActivity activity = (WallpaperSetActivity) target;
        activity.primeChecked = true;
        activity.showSetOptions();
    }

    /** Store tab strips: kind 14 the Mine screen's icon packs, 15 the theme tabs' second page, 17 the wallpaper tabs' second page. */
    @Override
    public void onComplete(RippleView rv) {
        if (kind == 14) {
            MineTabActivity activity = (MineTabActivity) target;
            activity.selectPage(activity.pages.indexOf(activity.iconPackView));
        } else if (kind == 15) {
            ((ThemeTabActivity) target).selectPage(1);
        } else if (kind == 17) {
            ((WallpaperTabActivity) target).selectTab(1);
        }
    }

    /** Kind 1: the widget picked in the flip sheet's widget list goes to the sheet. */
    @Override
    public void onWidgetSelected(WidgetItem item) {
        ((FlipListener) target).onWidgetSelected(item);
    }

    @Override
    public void onColorChanged(int color) {
        if (kind == 12) {
            ((ColorPickerDialog.OnColorChangedListener) target).onColorChanged(color);
        }
    }
}
