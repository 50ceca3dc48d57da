/*
 * Builds the list of launcher activities sorted by name and shows it in a RecyclerView through
 * AppListAdapter. It also derives a first-letter section index and the ruler's letter string from
 * the sorted titles. Selection, limit, click position and title come from the starting intent.
 * These fields are public because the adapter, the scroll listener and both click listeners are
 * constructed with this activity.
 */
package com.welrovan.select.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midelor.compat.ComponentKey;
import com.model.creative.launcher.R;
import com.welrovan.select.view.RulerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import app.click.ClickListener;
import app.click.TypedClickListener;
import app.core.FeatureFlags;
import app.select.list.AppListAdapter;
import app.select.list.AppNameComparator;
import app.select.list.RulerScrollListener;
import app.shortcut.ShortcutInfo2;

/**
 * Lets the user tick up to "extra_max_select" apps ("extra_selected_apps" ticked at start). OK
 * returns them as "intent_key_apps" (ComponentKeys) with "extra_click_position"; cancel returns
 * nothing.
 */
public class ChoseAppsActivity extends Activity {
    public ArrayList<ShortcutInfo2> allApps = new ArrayList<>();
    public ArrayList<ComponentKey> selectedApps = new ArrayList<>();
    public int maxSelect;
    public int clickPosition;
    /** Section letter (the first letter of the titles, "#" for others) to its first row. */
    public final HashMap<String, Integer> sectionIndex = new HashMap<>();
    public RulerView ruler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chose_apps_activity);
        Intent intent = getIntent();
        // A missing extra leaves selectedApps empty. The raw list is added as-is, without checking
        // the element type.
        ArrayList selected = intent.getParcelableArrayListExtra("extra_selected_apps");
        if (selected != null) {
            selectedApps.addAll(selected);
        }
        // With no limit given, Integer.MAX_VALUE makes the limit unreachable in practice.
        maxSelect = intent.getIntExtra("extra_max_select", Integer.MAX_VALUE);
        clickPosition = intent.getIntExtra("extra_click_position", -1);
        String title = intent.getStringExtra("extra_activity_title");
        if (title != null) {
            ((TextView) findViewById(R.id.chose_apps_title)).setText(title);
        }
        // Must run before the adapter is set and before the section loop, because both read
        // allApps.
        loadApps();
        RecyclerView list = findViewById(R.id.chose_apps_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new AppListAdapter(this));
        ruler = findViewById(R.id.chose_apps_ruler);
        StringBuilder letters = new StringBuilder();
        // Each row's key is its trimmed first character if that is an ASCII letter, otherwise "#".
        // Keys are case-sensitive, but the ruler letters are uppercased and not repeated. For the
        // order ["Alarm", "apps", "Camera", "2048"], sectionIndex becomes {A:0, a:1, C:2, #:3} and
        // the letters become "AC#".
        for (int i = 0; i < allApps.size(); i++) {
            String name = allApps.get(i).title == null ? "" : allApps.get(i).title.trim();
            String key = name.length() > 0 && name.substring(0, 1).matches("[a-zA-Z]") ? name.substring(0, 1) : "#";
            if (!sectionIndex.containsKey(key)) {
                sectionIndex.put(key, i);
                // Only the first row with a key is recorded; later rows with the same key leave
                // the map unchanged.
                if (letters.indexOf(key.toUpperCase()) < 0) letters.append(key.toUpperCase());
            }
        }
        ruler.letters = letters.toString();
        list.addOnScrollListener(new RulerScrollListener(this));
        findViewById(R.id.chose_apps_ok).setOnClickListener(new TypedClickListener(this, 4));
        findViewById(R.id.chose_apps_cancel).setOnClickListener(new ClickListener(this, 4));
    }

    /** The launchable apps, sorted by name; the shared list of the free-style widget is filled once. */
    private void loadApps() {
        PackageManager pm = getPackageManager();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        for (ResolveInfo info : pm.queryIntentActivities(main, 0)) {
            // Entries without activity info cannot give a component and are skipped.
            if (info.activityInfo == null) {
                continue;
            }
            android.content.ComponentName component = new android.content.ComponentName(
                    info.activityInfo.packageName, info.activityInfo.name);
            // Each entry takes the label, an icon bitmap, the package name, a null fourth value, a
            // launch intent with FLAG_ACTIVITY_NEW_TASK and the component.
            allApps.add(new ShortcutInfo2(String.valueOf(info.loadLabel(pm)),
                    FeatureFlags.createIconBitmap(this, info.loadIcon(pm)),
                    info.activityInfo.packageName, null,
                    new Intent().setComponent(component).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                    component));
        }
        Collections.sort(allApps, new AppNameComparator());
        // The static list is filled only while it is empty, so the first load fills it and later
        // loads never replace its contents. Locking on the list keeps two loads from both seeing
        // it empty.
        synchronized (ShortcutInfo2.shortcutList) {
            if (ShortcutInfo2.shortcutList.isEmpty()) {
                ShortcutInfo2.shortcutList.addAll(allApps);
            }
        }
    }
}
