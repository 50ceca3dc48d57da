/*
 * Holds the views of one badge-app row so the adapter can bind them without repeated lookups. When
 * the night-mode setting is on, it recolors the app name and the divider line from color resources
 * once, at creation.
 */
package com.model.creative.launcher.notificationbadge;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.model.creative.launcher.R;
import com.model.creative.launcher.setting.data.SettingData;

public final class BadgeAppListAdapter$BadgeAppViewHolder extends RecyclerView.ViewHolder {

    final CheckBox mCheckBox;
    final ImageView mToMoreIcon;
    final TextView mAppName;
    final ImageView mAppIcon;
    final View mLine;

    public BadgeAppListAdapter$BadgeAppViewHolder(BadgeAppListAdapter adapter, View view) {
        super(view);
        this.mAppIcon = (ImageView) view.findViewById(R.id.badge_app_icon);
        this.mAppName = (TextView) view.findViewById(R.id.badge_app_name);
        this.mToMoreIcon = (ImageView) view.findViewById(R.id.badge_app_more);
        this.mCheckBox = (CheckBox) view.findViewById(R.id.badge_app_checkbox);
        // Taps on the box itself do nothing; the adapter's row click listeners call performClick
        // on it instead, so all toggles go through the row.
        this.mCheckBox.setClickable(false);
        this.mLine = view.findViewById(R.id.line);
        // Night mode is read only here, so a recycled holder keeps the colors chosen when it was
        // created.
        if (SettingData.getNightModeEnable(BadgeAppListAdapter.getContext(adapter))) {
            this.mAppName.setTextColor(ContextCompat.getColor(BadgeAppListAdapter.getContext(adapter), R.color.font));
            this.mLine.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(BadgeAppListAdapter.getContext(adapter), R.color.divider)));
        }
    }

}
