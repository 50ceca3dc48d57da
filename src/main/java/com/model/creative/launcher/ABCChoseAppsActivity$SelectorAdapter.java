/*
 * Feeds the host activity's app list into a ListView as one checkable row per app. It reads the
 * activity's fields on every call, so the rows always follow whatever list and selection the
 * activity holds at that moment.
 */
package com.model.creative.launcher;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

final class ABCChoseAppsActivity$SelectorAdapter extends BaseAdapter {

    /**
     * Source of the app list, the default icon and the checked state; the adapter keeps no copy of
     * its own.
     */
    private final ABCChoseAppsActivity activity;

    public ABCChoseAppsActivity$SelectorAdapter(ABCChoseAppsActivity activity) {
        this.activity = activity;
    }
    @Override
    public final int getCount() {
        ArrayList<AppInfo> mApps=activity.mApps;
        // Once the activity has dropped its list, the adapter reports zero rows.
        return mApps != null ? mApps.size() : 0;
    }

    @Override
    public final Object getItem(int position) {
        ArrayList<AppInfo> mApps=activity.mApps;
        return mApps != null ? mApps.get(position) : null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused, and a new row is inflated only when the list has none to give.
        View kc_checkboxes_checkbox_Layouting = convertView;
        if (kc_checkboxes_checkbox_Layouting == null) {
            kc_checkboxes_checkbox_Layouting = activity.getLayoutInflater().inflate(
                    R.layout.select_one_application_item, parent, false);
        }
        ArrayList<AppInfo> mApps=activity.mApps;
        if (mApps == null) {
            return kc_checkboxes_checkbox_Layouting;
        }

        AppInfo appInfo = mApps.get(position);
        ImageView iconImageView = (ImageView) kc_checkboxes_checkbox_Layouting.findViewById(R.id.app_list_icon);
        CheckBox checkBox = (CheckBox) kc_checkboxes_checkbox_Layouting.findViewById(R.id.app_list_check);
        TextView titleTextView = (TextView) kc_checkboxes_checkbox_Layouting.findViewById(R.id.app_list_name);

        titleTextView.setText(appInfo.title);

        // A recycled bitmap can no longer be drawn, so it falls back to the activity's default
        // icon just like a missing one.
        if (appInfo.iconBitmap != null && !appInfo.iconBitmap.isRecycled()) {
            iconImageView.setImageBitmap(appInfo.iconBitmap);
        } else {
            iconImageView.setImageDrawable(activity.mDefaultDrawable);
        }

        checkBox.setChecked(activity.isChecked(appInfo));
        // The tag carries the AppInfo so a tap on the row can find which app it shows.
        kc_checkboxes_checkbox_Layouting.setTag(appInfo);
        return kc_checkboxes_checkbox_Layouting;
    }

}
