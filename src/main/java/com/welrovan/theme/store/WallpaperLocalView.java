/*
 * Shows locally stored wallpapers in a grid and sends picked images on to WallpaperSetActivity.
 * setupView registers an unexported receiver for theme-install updates, starts a background task,
 * lists thumbnail files and wires the grid adapter and click listeners, which are all built with
 * this view. clearData unregisters the receiver once. onActivityResult turns a returned image,
 * given either as a data URI or as clip data, into a start of WallpaperSetActivity. loadLocalApps
 * appends one ThemeItem for each resolved package not yet in localApps.
 */
package com.welrovan.theme.store;

import com.model.creative.launcher.R;

import app.widget.ActivityUiTask;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.GridView;

import androidx.core.content.ContextCompat;

import app.launcher.apps.DispatchReceiver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.theme.ui.LocalItemClickListener;
import app.theme.ui.WallpaperLongClickListener;
import app.theme.ui.LocalWallpaperAdapter;

import model.ThemeItem;

import app.helper.WallpaperUtil2;

public class WallpaperLocalView extends TabView {

    public WallpaperLocalView(Context context, AttributeSet set) {
        super(context, set);
        // The activity field is final and each constructor assigns it from the context, so this
        // view must be created with an activity context.
        activity = (Activity) context;
        LayoutInflater.from(activity).inflate(R.layout.local_themes, this, true);
    }

    public WallpaperLocalView(Context context, AttributeSet set, int i) {
        super(context, set, i);
        activity = (Activity) context;
        LayoutInflater.from(activity).inflate(R.layout.local_themes, this, true);
    }

    public BroadcastReceiver installReceiver;

    {
        // The instance initializer runs before either constructor body, so the receiver already
        // exists when setupView registers it.
        installReceiver = new DispatchReceiver(this, 4);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Activity activity1;
        // Only request code 1 with RESULT_OK and non-null data continue; everything else is
        // ignored.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (intent == null)
                return;
            activity1 = activity;
        } else {
            return;
        }
        // A plain data URI takes priority, and clip data is only used when there is no data URI.
        if (intent.getData() != null) {
            Intent intent2 = new Intent(activity1, WallpaperSetActivity.class);
            intent2.setData(intent.getData());
            // Reuses request code 1, the same code this method accepts.
            activity1.startActivityForResult(intent2, 1);
        } else if (intent.getData() == null && intent.getClipData() != null) {
            String uri = (new StringBuilder("")).append(intent.getClipData()).toString().replace("ClipData { image/* text/uri-list \"data\" {U:", "").replace("} }", "");
            Intent intent3 = new Intent(activity1, WallpaperSetActivity.class);
            intent3.setData(Uri.parse(uri));
            activity1.startActivityForResult(intent3, 1);
        }
    }

    @Override
    public final void setupView(Bundle bundle) {
        // Only this app's own broadcasts arrive. It pairs with
        // the unregister in clearData().
        ContextCompat.registerReceiver(activity, installReceiver, new IntentFilter("action_theme_install_update"), ContextCompat.RECEIVER_NOT_EXPORTED);
        (new Thread((new ActivityUiTask(this, 11)))).start();
        wallpaperFiles = WallpaperUtil2.listThumbs();
        // Semi-transparent grey placeholder, with alpha 0x55 over 0x666666.
        placeholder = new ColorDrawable(Color.parseColor("#55666666"));
        gridView = (GridView) findViewById(R.id.local_theme_details);
        adapter = new LocalWallpaperAdapter(this);
        gridView.setAdapter(adapter);
        // Both listeners were created at field initialisation with this view, so they can reach
        // its adapter and file list.
        gridView.setOnItemClickListener(itemClickListener);
        gridView.setOnItemLongClickListener(itemLongClickListener);
    }

    @Override
    public final void clearData() {
        // Nulling the receiver after unregistering makes any later clearData() call a no-op.
        if (installReceiver != null) {
            activity.unregisterReceiver(installReceiver);
            installReceiver = null;
        }
    }

    /**
     * Each entry of the list is cast to ResolveInfo, and the package manager is only used to load
     * labels.
     */
    public final void loadLocalApps(PackageManager packagemanager, List list) {
        for (int i = 0; i < list.size(); i++) {
            ResolveInfo resolveinfo = (ResolveInfo) list.get(i);
            ArrayList arraylist = localApps;
            String packageName = resolveinfo.activityInfo.packageName;
            Iterator iterator = arraylist.iterator();
            // Add the app only if no entry has its package name yet
            do {
                if (!iterator.hasNext()) {
                    ThemeItem themeItem = new ThemeItem();
                    themeItem.name = resolveinfo.activityInfo.loadLabel(packagemanager).toString();
                    themeItem.packageName = resolveinfo.activityInfo.packageName;
                    // The path uses the label, not the package, for example baseDir + "Cache/" +
                    // "Foo" + ".jpg", so apps with the same label share one thumbnail path.
                    themeItem.thumbPath = (new StringBuilder()).append(WallpaperUtil2.baseDir).append("Cache/").append(themeItem.name).append(".jpg").toString();
                    localApps.add(themeItem);
                    break;
                }
            } while (!TextUtils.equals(((ThemeItem) iterator.next()).packageName, packageName));
        }
    }

    public final Activity activity;
    public ArrayList localApps;
    public GridView gridView;
    public LocalWallpaperAdapter adapter;
    public final LocalItemClickListener itemClickListener = new LocalItemClickListener(this);
    public final WallpaperLongClickListener itemLongClickListener = new WallpaperLongClickListener(this);
    public List wallpaperFiles;
    public ColorDrawable placeholder;

}
