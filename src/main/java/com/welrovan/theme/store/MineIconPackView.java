/*
 * Lists installed theme and icon-pack packages in a grid and lets the user act on one. loadThemes
 * queries the package manager for five launcher theme intents and merges the results into
 * packInfos and packPositions, one entry per package. setupView wires the grid and builds the
 * adapter, refresh reloads and notifies it, and clearData empties both collections. A tap opens a
 * dialog with set and uninstall options. applyIconPack shows a progress dialog and posts a
 * ThemeApplyTask for the chosen position.
 */
package com.welrovan.theme.store;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.model.creative.launcher.R;

import app.event.ThemeApplyTask;
import app.theme.ui.MineIconPackDialogListener;
import app.theme.ui.ThemePreviewAdapter4;

import model.ThemeItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class MineIconPackView extends TabView implements AdapterView.OnItemClickListener {
    public final Context context;
    public GridView gridView;
    /**
     * Maps each package name to the position assigned in addThemeInfos. Every loadThemes call
     * rebuilds it alongside packInfos.
     */
    public HashMap packPositions;
    public ThemePreviewAdapter4 iconAdapter;
    public ArrayList packInfos;
    /**
     * Marks the matching entry as selected during loading, so it must be set before loadThemes
     * runs to take effect. setPackageName replaces null with this app's own package name.
     */
    public String selectedPackage;
    public ProgressDialog loadingDialog;

    public MineIconPackView(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.shopicon_view, this, true);
    }

    public MineIconPackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.shopicon_view, this, true);
    }

    public MineIconPackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.shopicon_view, this, true);
    }

    @Override
    public final void setupView(Bundle bundle) {
        GridView grid = (GridView)this.findViewById(R.id.shopicon_gridview);
        this.gridView = grid;
        grid.setOnItemClickListener(this);
        Context context = this.context;
        this.packPositions = new HashMap();
        // packInfos is created on first use by loadThemes, and gridView is set just above.
        // setupView must therefore run before clearData and onAttachedToWindow, which use both
        // without a null check.
        this.loadThemes();
        ThemePreviewAdapter4 adapter = this.iconAdapter;
        if (adapter != null) {
            adapter.release();
        }

        // With no packages, the empty-state layout is added to this view and the grid keeps no
        // adapter.
        if (this.packInfos.size() == 0) {
            LayoutInflater.from(context).inflate(R.layout.no_package, this, true);
        } else {
            adapter = new ThemePreviewAdapter4(context, this.packInfos);
            this.iconAdapter = adapter;
            this.gridView.setAdapter(adapter);
        }
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Back in the window (its page or store tab shown again), the grid takes its data as
        // changed and drops taps until it is laid out, so it is asked to lay out again.
        this.gridView.requestLayout();
    }

    @Override
    public final void clearData() {
        ThemePreviewAdapter4 adapter = this.iconAdapter;
        if (adapter != null) {
            adapter.release();
        }

        this.packInfos.clear();
        this.packPositions.clear();
    }

    @Override
    public final void setPackageName(String packageName) {
        this.selectedPackage = packageName;
        if (packageName == null) {
            this.selectedPackage = this.context.getPackageName();
        }

    }

    @Override
    public final void refresh() {
        // loadThemes clears and refills the same packInfos list that setupView passed to the
        // adapter instead of creating a new one. The adapter is then notified of the new contents.
        this.loadThemes();
        ThemePreviewAdapter4 adapter = this.iconAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

    }

    public final void addThemeInfos(PackageManager manager, List infos) {
        // Positions continue from the current list size, so each batch is numbered after the
        // earlier ones. Example: with 3 entries and a batch of two whose first is already listed,
        // the second gets position 4 while it is stored at index 3.
        int offset = this.packInfos.size();

        for (int i = 0; i < infos.size(); ++i) {
            ResolveInfo info = (ResolveInfo)infos.get(i);
            ThemeItem item = new ThemeItem();
            ActivityInfo activityInfo = info.activityInfo;
            item.packageName = activityInfo.packageName;
            item.name = activityInfo.loadLabel(manager).toString();
            item.selected = TextUtils.equals(item.packageName, this.selectedPackage);
            item.position = i + offset;
            // A linear scan by package name over every listed item, so each batch costs about the
            // list size times the batch size in comparisons.
            Iterator iterator = this.packInfos.iterator();

            boolean exists;

            // Skip packages that are already listed
            while (true) {
                if (iterator.hasNext()) {
                    if (!TextUtils.equals(((ThemeItem)iterator.next()).packageName, item.packageName)) {
                        continue;
                    }

                    exists = true;
                    break;
                }

                exists = false;
                break;
            }

            if (!exists) {
                this.packInfos.add(item);
                this.packPositions.put(item.packageName, item.position);
            }
        }

    }

    public final void applyIconPack(int position) {
        // Out-of-range positions and the pack that is already selected do nothing. Otherwise the
        // dialog is shown first, and the task runs at least 100 ms later on this view's message
        // queue, after the click handling has returned.
        if (this.packInfos.size() <= position) {
            return;
        } else if (((ThemeItem)this.packInfos.get(position)).selected) {
            return;
        } else {
            Context context = this.context;
            this.loadingDialog = new ProgressDialog(context);
            this.loadingDialog.setMessage(context.getString(R.string.activity_description_loading));
            this.loadingDialog.show();
            this.postDelayed(new ThemeApplyTask(position, 2, this), 100L);
        }
    }

    public final void loadThemes() {
        Context context = this.context;
        if (this.packInfos != null) {
            this.packInfos.clear();
        } else {
            this.packInfos = new ArrayList();
        }

        if (this.packPositions == null) {
            this.packPositions = new HashMap();
        } else {
            this.packPositions.clear();
        }

        // The five queries run in order. An exception or OutOfMemoryError in any one of them skips
        // the later queries, keeps the entries already added, and only reports an analytics event.
        try {
            PackageManager packageManager = context.getPackageManager();
            List infos = packageManager.queryIntentActivities(new Intent("com.gau.go.launcherex.theme"), 0);
            this.addThemeInfos(packageManager, infos);
            infos = packageManager.queryIntentActivities(new Intent("org.adw.launcher.THEMES"), 0);
            this.addThemeInfos(packageManager, infos);
            infos = packageManager.queryIntentActivities(new Intent("com.oplus.launcher.themes"), 0);
            this.addThemeInfos(packageManager, infos);
            Intent intent = new Intent("android.intent.action.MAIN");
            intent.addCategory("com.fede.launcher.THEME_ICONPACK");
            infos = packageManager.queryIntentActivities(intent, 0);
            this.addThemeInfos(packageManager, infos);
            intent = new Intent("android.intent.action.MAIN");
            intent.addCategory("com.anddoes.launcher.THEME");
            infos = packageManager.queryIntentActivities(intent, 0);
            this.addThemeInfos(packageManager, infos);
        } catch (Exception e) {
            MobclickThemeReceiver.sendThemeEvent(context, "ex_initThemeData");
        } catch (OutOfMemoryError e) {
            MobclickThemeReceiver.sendThemeEvent(context, "oom_initThemeData");
        }

    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // The dialog lists set at index 0 and uninstall at index 1. The listener receives the
        // chosen index together with the tapped position and package name.
        String packageName = ((ThemeItem)this.packInfos.get(position)).packageName;
        ArrayList items = new ArrayList();
        Context context = this.context;
        items.add(context.getString(R.string.activity_category_set));
        items.add(context.getString(R.string.activity_description_uninstall));
        (new MaterialAlertDialogBuilder(context, R.style.Theme2_PopDialog)).setItems((CharSequence[])items.toArray(new String[0]), new MineIconPackDialogListener(this, position, packageName)).show();
    }
}
