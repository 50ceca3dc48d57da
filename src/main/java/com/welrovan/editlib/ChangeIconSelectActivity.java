/*
 * Lists the drawables of one package's icon pack and returns the icon the user taps. onCreate
 * reads the package and component from the launching intent and resolves that package's
 * ApplicationInfo and Resources. It then attaches an IconSelectAdapter to the list and hands
 * loadIconRows to TaskExecutor. That method builds the row list off the main thread and swaps it
 * into the adapter on the UI thread. A tap on an icon compresses its bitmap to PNG bytes, returns
 * them as the RESULT_OK extra "package_icon" and finishes; the toolbar action instead starts the
 * package's launch intent with its action changed to ACTION_SET_WALLPAPER.
 */
package com.welrovan.editlib;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.midelor.ToolbarActivity;
import com.umeng.analytics.MobclickAgent;

import app.editor.IconPackLoader;
import app.editor.IconSelectAdapter;

import app.core.TaskExecutor;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class ChangeIconSelectActivity extends ToolbarActivity implements View.OnClickListener {

    /**
     * Launcher component whose own entry in the pack decides whether a single "image" marker row
     * goes first; stays null when the extra is absent, and then no marker row is added.
     */
    public ComponentName componentName = null;
    public IconSelectAdapter iconAdapter;
    public static final int zeroFlag = 0;
    public ListView iconListView;
    public Resources appResources;
    public PackageManager packageManager;
    public String packageName;
    public View emptyView;
    /**
     * The row list last published on the UI thread; each element is itself a list, either a
     * marker, a "<>" header or up to four resource ids as strings.
     */
    public ArrayList iconList;
    public ImageView actionImage;
    public ApplicationInfo appInfo;
    public IconPackLoader iconLoader;
    @Override
    public final void onCreate(Bundle savedIntance) {
        super.onCreate(savedIntance);
        setContentView(R.layout.change_icon_select);
        iconListView = (ListView) this.findViewById(R.id.change_icon_view);
        actionImage = (ImageView) this.findViewById(R.id.get_wallpaper);
        // SRC_IN keeps the image's alpha and paints every visible pixel black.
        actionImage.setColorFilter(new PorterDuffColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN));
        emptyView = findViewById(2131362987);

        Intent startIntent = this.getIntent();
        this.setTitle(startIntent.getStringExtra("app_name"));
        componentName = startIntent.getParcelableExtra("component_name");
        this.packageName = this.getIntent().getStringExtra("package_name");

        this.packageManager = this.getPackageManager();
        try {
            // A missing package leaves appInfo null; the toolbar title below is then not replaced,
            // and the "app_name" title set above stays.
            this.appInfo = packageManager.getApplicationInfo(this.packageName,PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        iconLoader = new IconPackLoader();

        if (this.appResources == null) {
            try {
                // Failure leaves appResources null, so in loadIconRows every name resolves to id 0
                // and is skipped; only headers and the possible marker row remain.
                this.appResources = this.packageManager.getResourcesForApplication(
                        this.packageName);
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        if (this.appInfo != null) {
            final CharSequence androidTitle = this.packageManager.getApplicationLabel(this.appInfo);
            Toolbar toolbar = (Toolbar) this.findViewById(R.id.toolbar);
            if (toolbar != null) {
                toolbar.setTitle(androidTitle);
            }
        }
        iconAdapter = new IconSelectAdapter(this,this);

        iconListView.setAdapter(iconAdapter);
        actionImage.setOnClickListener(this);

        // The list is filled only by the background task and reaches the adapter in one step on
        // the UI thread, after it is complete.
        ArrayList list = new ArrayList();
        TaskExecutor.execute(() -> loadIconRows(list));
    }

    /**
     * Runs in the background: reads the pack's icon names and cuts their ids into rows of four, a
     * "<>" category title on a row of its own, with the pack's icon for this app first; the
     * adapter gets the rows on the main thread.
     */
    final void loadIconRows(ArrayList list) {
        try {
            // A failing load is only logged; the null checks below then give an empty or partial
            // list.
            iconLoader.loadIconPack(this, packageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The key is componentName.toString(), the flattened "ComponentInfo{package/class}" form.
        if (iconLoader.componentDrawables != null && componentName != null && iconLoader.componentDrawables.containsKey(componentName.toString())) {
            ArrayList first = new ArrayList();
            first.add("image");
            list.add(first);
        }
        ArrayList row = null;
        ArrayList names = iconLoader.drawableNames != null ? iconLoader.drawableNames : new ArrayList();
        for (Object name : names) {
            if (name == null) {
                continue;
            }
            if (((String) name).startsWith("<>")) {
                ArrayList header = new ArrayList();
                header.add(name);
                list.add(header);
                // Resetting row makes the next icon open a new row, so the icons after a header
                // never share a row with those before it.
                row = null;
                continue;
            }
            // The rows carry resource ids (as IconLoadTask reads them); names the pack lacks are skipped.
            int id = appResources != null ? appResources.getIdentifier((String) name, "drawable", packageName) : 0;
            if (id == 0) {
                continue;
            }
            // Example: seven ids after a header give rows of 4 and 3; an eighth fills the second
            // row and a ninth opens a third.
            if (row == null || row.size() == 4) {
                row = new ArrayList();
                list.add(row);
            }
            row.add(String.valueOf(id));
        }
        // Adapter and views are touched only here, on the UI thread; the empty view shows when no
        // marker row, header or id was added.
        runOnUiThread(() -> {
            iconList = list;
            iconAdapter.items.clear();
            iconAdapter.items.addAll(list);
            iconAdapter.notifyDataSetChanged();
            emptyView.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        });
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Analytics session hooks, paired with onResume.
        MobclickAgent.onPause(this);
    }
    @Override
    public final void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.get_wallpaper) {
            // getLaunchIntentForPackage returns null for a package without a launcher entry, so
            // nothing is started then.
            Intent launchIntent = this.getPackageManager().getLaunchIntentForPackage(packageName);
            if (launchIntent != null) {
                launchIntent.setAction(Intent.ACTION_SET_WALLPAPER);
                this.startActivity(launchIntent);
            }

        } else {
            // Any other clicked view is taken to be an ImageView holding a BitmapDrawable; PNG is
            // lossless, so the quality value 100 has no effect.
            Bitmap bitmap = ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap();
            ByteArrayOutputStream stream = null;
            try {
                stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                byte[] byteArray = stream.toByteArray();
                Intent result = new Intent();
                result.putExtra("package_icon", byteArray);
                setResult(Activity.RESULT_OK, result);
            } catch (Exception e) {
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (Exception ex) {
                    }
                }
                // finish runs in finally, so the activity closes even if compression fails;
                // setResult was then never reached and the caller gets the default cancelled
                // result.
                finish();
            }
        }
    }

    @Override
    public final void setupWindowInsets(View root, boolean allPaddings) {
        // The root argument is replaced by the main_layout view, so the insets are padded onto
        // that view.
        super.setupWindowInsets(findViewById(R.id.main_layout), allPaddings);
    }

}
