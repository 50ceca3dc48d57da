/*
 * Keeps the placeable widgets both as one flat list and grouped by package, guarded by this
 * object's lock. updateAndClone reads the installed providers, refills LauncherModel's shared
 * provider cache and then both collections, and returns a copy. A caller may then shrink that copy
 * with filterSpanXY without touching the model.
 */
package com.model.creative.launcher.mode;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.pm.PackageManager;

import com.model.creative.launcher.LauncherAppWidgetProviderInfo;
import com.model.creative.launcher.LauncherModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The widgets that can be placed, by package: the model loads them from the installed providers
 * and the widget pickers bind a clone of it.
 */
public class WidgetsModel {
    /** Every widget, in the order the providers were read. */
    public final ArrayList<WidgetItem> rawList;
    /**
     * Package lists are keyed by package name, since PackageItemInfo equality compares only the
     * name.
     */
    public final HashMap<PackageItemInfo, ArrayList<WidgetItem>> mWidgetsList;

    public WidgetsModel() {
        rawList = new ArrayList<>();
        mWidgetsList = new HashMap<>();
    }

    /**
     * Copies the flat list and every package list, so removing from the copy leaves the source
     * intact; the WidgetItem and key objects themselves are shared.
     */
    private WidgetsModel(WidgetsModel model) {
        rawList = new ArrayList<>(model.rawList);
        mWidgetsList = new HashMap<>();
        for (Map.Entry<PackageItemInfo, ArrayList<WidgetItem>> e : model.mWidgetsList.entrySet()) {
            mWidgetsList.put(e.getKey(), new ArrayList<>(e.getValue()));
        }
    }

    public synchronized boolean isEmpty() {
        return rawList.isEmpty();
    }

    @Override
    public synchronized WidgetsModel clone() {
        return new WidgetsModel(this);
    }

    /** Reads the installed widget providers again and hands back a copy of the result. */
    public WidgetsModel updateAndClone(Context context) {
        ArrayList<WidgetItem> items = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        HashMap<String, ArrayList<LauncherAppWidgetProviderInfo>> byPackage = new HashMap<>();
        // Providers are read and labelled before any lock is taken, so no lock is held during
        // these system calls.
        for (AppWidgetProviderInfo info : AppWidgetManager.getInstance(context).getInstalledProviders()) {
            String pkg = info.provider.getPackageName();
            if (!byPackage.containsKey(pkg)) {
                byPackage.put(pkg, new ArrayList<LauncherAppWidgetProviderInfo>());
            }
            byPackage.get(pkg).add(LauncherAppWidgetProviderInfo.fromProviderInfo(context, info));
            String label = info.loadLabel(pm);
            // A cell size of 0 or less becomes 1, so every item spans at least one cell.
            items.add(new WidgetItem(info, null, label, Math.max(1, info.targetCellWidth),
                    Math.max(1, info.targetCellHeight)));
        }
        synchronized (LauncherModel.sWidgetCache) {
            LauncherModel.sWidgetCache.clear();
            LauncherModel.sWidgetCache.putAll(byPackage);
        }
        // Both collections are cleared and refilled in one locked block, so isEmpty and clone
        // never see them half built; clone re-enters the same lock.
        synchronized (this) {
            rawList.clear();
            mWidgetsList.clear();
            for (WidgetItem item : items) {
                PackageItemInfo key = new PackageItemInfo(item.widgetInfo.provider.getPackageName());
                ArrayList<WidgetItem> list = mWidgetsList.get(key);
                if (list == null) {
                    list = new ArrayList<>();
                    mWidgetsList.put(key, list);
                }
                list.add(item);
                rawList.add(item);
            }
            return clone();
        }
    }

    /** Keeps only the widgets that fit in spanX by spanY cells; packages left empty go. */
    public synchronized void filterSpanXY(int spanX, int spanY) {
        Iterator<Map.Entry<PackageItemInfo, ArrayList<WidgetItem>>> it = mWidgetsList.entrySet().iterator();
        while (it.hasNext()) {
            ArrayList<WidgetItem> list = it.next().getValue();
            // Walks backwards so that a removal does not shift the items still to be checked.
            // Example: filterSpanXY(4, 2) drops a 4 by 3 widget but keeps a 2 by 2 one.
            for (int i = list.size() - 1; i >= 0; i--) {
                WidgetItem item = list.get(i);
                if (item.spanX > spanX || item.spanY > spanY) {
                    list.remove(i);
                    rawList.remove(item);
                }
            }
            if (list.isEmpty()) {
                it.remove();
            }
        }
    }
}
