/*
 * Lets the user pick one of two frames, Love or Frame, from a grid for a frame widget. launch
 * starts it from the launcher and keeps the launcher in a static weak reference, with the drop
 * flag in a static field. onDestroy uses both to reopen the launcher's widgets view when the
 * screen closes without a selection while isDropWidget is set. Grid item clicks go to a listener
 * built with this activity.
 */
package com.model.creative.widget.rahmen;

import app.widget4.RahmenItem;
import app.widget4.RahmenItemClickListener;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;

import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.R;
import com.umeng.analytics.MobclickAgent;
import com.weather.widget.RahmenListAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class SelectRahmenActivity extends Activity
{
    // an ArrayList of the available Rahmen
    public final ArrayList<RahmenItem> items = new ArrayList<>();

    // store launcher
    public static WeakReference<Launcher> launcherRef;
    /**
     * Static, so every instance shares it, and each launch call overwrites it along with
     * launcherRef.
     */
    public static boolean isDropWidget;
    /**
     * Read in onDestroy. Nothing in this class sets it to true.
     */
    public boolean itemSelected = false;

    /**
     * activity must be a Launcher, or the cast throws ClassCastException. The is_drop_widget extra
     * carries showMainUI, while the static isDropWidget takes the last argument.
     */
    public static void launch(Activity activity, int widgetId, boolean showMainUI, boolean isDropWidget)
    {
        Intent intent = new Intent(activity, SelectRahmenActivity.class);

        intent.putExtra("widget_id", widgetId);
        intent.putExtra("is_drop_widget", showMainUI);
        activity.startActivity(intent);

        // startActivity only queues the start, so these statics are set before the new activity is
        // created.
        SelectRahmenActivity.launcherRef = new WeakReference<>((Launcher) activity);
        SelectRahmenActivity.isDropWidget = isDropWidget;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.select_rahmen_activity);

        // add first Rahmen
        RahmenItem rahmenInfo = new RahmenItem();

        rahmenInfo.name = "Love";
        // The same preview drawable that CropPhotoActivity.getRahmenResIds returns for this name.
        rahmenInfo.id = R.drawable.win_for_pack_1_shadow_64;
        rahmenInfo.thumbnailPath = "4X3";
        items.add(rahmenInfo);

        // add another one
        rahmenInfo = new RahmenItem();

        rahmenInfo.name = "Frame";
        rahmenInfo.id = R.drawable.win_for_pack_2_shadow_64;
        rahmenInfo.thumbnailPath = "4X3";

        items.add(rahmenInfo);

        // get Gridview from resources
        gridView = (GridView) findViewById(R.id.gridview);

        // check density
        density = getResources().getDisplayMetrics().density;

        // set Adapter to list of Rahmen
        RahmenListAdapter rahmenListAdapter = new RahmenListAdapter(this);

        gridView.setAdapter(rahmenListAdapter);

        // if the image is clicked
        gridView.setOnItemClickListener(itemClickListener);
    }

    public float density;

    public GridView gridView;

    public final RahmenItemClickListener itemClickListener = new RahmenItemClickListener(this);

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Does nothing once the launcher has been collected. Otherwise the reference is cleared,
        // so the launcher is not held past this screen.
        if (SelectRahmenActivity.launcherRef != null && SelectRahmenActivity.launcherRef.get() != null) {
            if (!itemSelected && isDropWidget) {
                SelectRahmenActivity.launcherRef.get().showWidgetsView(true);
            }
            SelectRahmenActivity.launcherRef.clear();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
