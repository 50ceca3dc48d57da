/*
 * Backs the gesture action chooser with one of two sources, picked in the constructor: the fixed
 * launcher action codes titled from the string array, or the activities that resolve the query
 * intent, each with a label, an icon and an explicit intent. An optional header row comes before
 * the items, so every position-based method shifts by one when it is present. The static accessors
 * give the outer chooser the raw item list and the header flag.
 */
package com.model.creative.launcher.gesture;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.model.creative.launcher.AppInfo;
import com.model.creative.launcher.R;
import com.model.creative.launcher.Utilities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One list of the gesture action chooser: the launcher's own actions (each AppInfo carries its
 * action code in guestureTag), the apps that answer the query intent, or the shortcut creators.
 * With a header, row 0 (id -1) is "do nothing".
 */
public final class AppChooserActivity$ActivityListAdapter extends BaseAdapter {
    /** The launcher's actions offered for a gesture, by action code (titles from R.array.guesture_list). */
    private static final int[] ACTIONS = {1, 2, 3, 4, 5, 8, 9, 10, 11, 12, 13, 15, 16, 17, 18, 19};

    private final Activity mActivity;
    private final boolean mHasHeader;
    private final ArrayList<AppInfo> mItems = new ArrayList<>();
    private final String[] mActionTitles;

    public AppChooserActivity$ActivityListAdapter(Activity activity, Intent queryIntent, boolean launcherActions,
                                                  boolean apps, boolean hasHeader) {
        mActivity = activity;
        mHasHeader = hasHeader;
        mActionTitles = activity.getResources().getStringArray(R.array.guesture_list);
        if (launcherActions) {
            for (int code : ACTIONS) {
                AppInfo info = new AppInfo();
                info.guestureTag = code;
                // Codes past the end of the title array fall back to the number itself, so code 19
                // with a 15-entry array shows "19".
                info.title = code < mActionTitles.length ? mActionTitles[code] : String.valueOf(code);
                mItems.add(info);
            }
        } else if (queryIntent != null) {
            PackageManager pm = activity.getPackageManager();
            for (ResolveInfo ri : pm.queryIntentActivities(queryIntent, 0)) {
                AppInfo info = new AppInfo();
                info.componentName = new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name);
                info.title = ri.loadLabel(pm);
                info.iconBitmap = Utilities.createIconBitmap(activity, ri.loadIcon(pm));
                // Each app gets its own copy of the query intent, pinned to its component so that
                // it targets that one activity.
                info.intent = new Intent(queryIntent).setComponent(info.componentName);
                mItems.add(info);
            }
            // Only the query results are sorted; launcher actions keep the order of ACTIONS.
            Collections.sort(mItems, new AppChooserActivityActivityListAdapterClosure());
        }
    }

    public static List<AppInfo> getItemList(AppChooserActivity$ActivityListAdapter adapter) {
        return adapter.mItems;
    }

    public static boolean hasHeaderItem(AppChooserActivity$ActivityListAdapter adapter) {
        return adapter.mHasHeader;
    }

    /** The intent that starts the item's activity (a shortcut creator, for its result). */
    public Intent getIntent(int position) {
        // Turns a list position into an item index: with a header, position 3 reads mItems[2]. It
        // must not be called for the header row.
        AppInfo info = mItems.get(position - (mHasHeader ? 1 : 0));
        return new Intent(info.intent);
    }

    @Override
    public int getCount() {
        // The header adds one row, so 5 items with a header give a count of 6.
        return mItems.size() + (mHasHeader ? 1 : 0);
    }

    @Override
    public Object getItem(int position) {
        return mHasHeader && position == 0 ? null : mItems.get(position - (mHasHeader ? 1 : 0));
    }

    @Override
    public long getItemId(int position) {
        // Ids are list positions, not item indexes. The header reports -1 so callers can tell it
        // apart.
        return mHasHeader && position == 0 ? -1 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are, which needs the layout's root to be a TextView.
        TextView row = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(mActivity).inflate(R.layout.choose_apps_dialog_item, parent, false));
        AppInfo info = (AppInfo) getItem(position);
        if (info == null) {
            // The header row shows the first title of the action array and no icon.
            row.setText(mActionTitles[0]);
            row.setCompoundDrawables(null, null, null, null);
        } else {
            row.setText(info.title);
            Bitmap icon = info.iconBitmap;
            if (icon != null) {
                BitmapDrawable d = new BitmapDrawable(mActivity.getResources(), icon);
                // Icons are drawn as a 32dp square, which is 96px at density 3.
                int size = Utilities.pxFromDp(32, mActivity.getResources().getDisplayMetrics());
                d.setBounds(0, 0, size, size);
                row.setCompoundDrawables(d, null, null, null);
            } else {
                // The icon must be cleared because a recycled row may still carry an earlier
                // item's icon.
                row.setCompoundDrawables(null, null, null, null);
            }
        }
        return row;
    }
}
