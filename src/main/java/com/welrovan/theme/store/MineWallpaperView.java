/*
 * Shows the user's saved wallpapers in a data-bound RecyclerView. setupView registers a receiver
 * and starts a background task, then lists the thumbnail paths and builds the items, with a
 * "Local" and an "Other" entry always last. It then wires the adapter, which supplies its own
 * layout manager and item decoration. onActivityResult forwards a picked image URI to
 * WallpaperSetActivity, and clearData unregisters the receiver once.
 */
package com.welrovan.theme.store;

import com.model.creative.launcher.R;

import app.widget.ActivityUiTask;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import app.launcher.apps.DispatchReceiver;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.binding.RecyclerFrameBase;

import app.theme.ui.MineWallpaperAdapter;
import app.theme.ui.WallpaperItem2;

import app.helper.WallpaperUtil2;

public class MineWallpaperView extends TabView {
    public static final int DEFAULT_COLUMNS = 0;
    public final RecyclerFrameBase binding;
    public ArrayList items = new ArrayList();
    public final Activity activity;
    public MineWallpaperAdapter wallpaperAdapter;
    public List wallpaperPaths;
    public ColorDrawable placeholder;
    public ArrayList wallpapers;
    /**
     * Created with the view and set to null after it is unregistered. The null value is what
     * clearData checks.
     */
    public DispatchReceiver wallpaperReceiver = new DispatchReceiver(this, 2);

    public MineWallpaperView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public MineWallpaperView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        // The cast requires an Activity context; any other Context throws ClassCastException here.
        this.activity = (Activity) context;
        this.binding = (RecyclerFrameBase) DataBindingUtil.inflate(LayoutInflater.from(this.activity), R.layout.theme_feed_view, this, true);
        // Starts hidden.
        this.binding.loadingView.setVisibility(View.GONE);
    }

    /**
     * Makes one "normal" item per path, with baseName set to the file name minus every ".png" (for
     * example "/a/sea.png" gives "sea"). Two fixed entries follow, so an empty input still yields
     * the "Local" and "Other" items.
     */
    public static ArrayList buildWallpaperList(List<String> list) {
        ArrayList arrayList = new ArrayList();
        for (String str : list) {
            WallpaperItem2 wallpaperItem = new WallpaperItem2();
            wallpaperItem.filePath = str;
            wallpaperItem.type = "normal";
            wallpaperItem.baseName = new File(str).getName().replace(".png", "");
            arrayList.add(wallpaperItem);
        }
        WallpaperItem2 localItem = new WallpaperItem2();
        localItem.type = "Local";
        WallpaperItem2 otherItem = new WallpaperItem2();
        otherItem.type = "Other";
        arrayList.add(localItem);
        arrayList.add(otherItem);
        return arrayList;
    }

    @Override // com.welrovan.theme.store.TabView
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Request code 1 with RESULT_OK; any other result or a null intent is ignored.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (intent == null) {
                return;
            }
            // A single URI in getData is used first; ClipData is read only when getData is null.
            if (intent.getData() != null) {
                Intent intent2 = new Intent(this.activity, WallpaperSetActivity.class);
                intent2.setData(intent.getData());
                this.activity.startActivityForResult(intent2, 1);
            } else if (intent.getData() == null && intent.getClipData() != null) {
                // Takes the image URI from the first ClipData item.
                Uri replace = intent.getClipData().getItemAt(0).getUri();
                Intent intent3 = new Intent(this.activity, WallpaperSetActivity.class);
                intent3.setData(replace);
                this.activity.startActivityForResult(intent3, 1);
            }
        }
    }

    @Override // com.welrovan.theme.store.TabView
    public final void setupView(Bundle bundle) {
        // The receiver is registered before the list is built, and it is not exported to other
        // apps.
        ContextCompat.registerReceiver(this.activity, this.wallpaperReceiver, new IntentFilter("action_theme_install_update"), ContextCompat.RECEIVER_NOT_EXPORTED);
        new Thread(new ActivityUiTask(this, 10)).start();
        this.wallpaperPaths = WallpaperUtil2.listThumbs();
        // items is set before the adapter is built, and the adapter is handed this view.
        this.items = buildWallpaperList(this.wallpaperPaths);
        this.placeholder = new ColorDrawable(Color.parseColor("#55666666"));
        this.wallpaperAdapter = new MineWallpaperAdapter(this, this.activity);
        this.binding.recyclerView.setAdapter(this.wallpaperAdapter);
        // The layout manager and decoration come from the adapter, so the adapter must exist
        // before these calls.
        this.binding.recyclerView.setLayoutManager(this.wallpaperAdapter.layoutManager);
        this.binding.recyclerView.addItemDecoration(this.wallpaperAdapter.itemDecoration);
    }

    @Override // com.welrovan.theme.store.TabView
    public final void clearData() {
        // A second clearData does nothing, because the field is null after the first call.
        if (this.wallpaperReceiver != null) {
            this.activity.unregisterReceiver(this.wallpaperReceiver);
            this.wallpaperReceiver = null;
        }
    }
}
