/*
 * Feeds a ListView from a list of AppInfo, with one row per app showing its icon bitmap to the
 * left of its title. Each row is inflated once, and its TextView is cached in a ViewHolder stored
 * as the view's tag, so recycled rows skip findViewById. Item ids are simply positions.
 */
package com.model.creative.launcher.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.model.creative.launcher.AppInfo;
import com.model.creative.launcher.FastBitmapDrawable;
import com.model.creative.launcher.R;

import java.util.ArrayList;

/**
 * 选择应用对话框的ListView适配器
 */
public final class ChooseAppsDialogAdapter extends BaseAdapter {

    private final Context context;

    /**
     * Held by reference and never copied, so changes made by the caller show up on later getCount
     * and getView calls.
     */
    private final ArrayList<AppInfo> list;

    public ChooseAppsDialogAdapter(Context context, ArrayList<AppInfo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public final int getCount() {
        return list.size();
    }

    @Override
    public final Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Positions double as ids, so the ids are not stable once the list changes.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            // Inflating with a null parent means the item's root layout parameters are not
            // resolved against the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.choose_apps_dialog_item, null);
            ViewHolder holder = new ViewHolder();
            holder.iconTitle = (TextView) convertView.findViewById(R.id.icon_title);
            convertView.setTag(holder);
        }

        // Recycled and new views both carry a ViewHolder tag, so this cast is valid in either
        // case.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        AppInfo item = list.get(position);
        holder.iconTitle.setCompoundDrawablesWithIntrinsicBounds(new FastBitmapDrawable(item.iconBitmap, 0), null, null, null);
        // The padding is in raw pixels, so its visual size changes with screen density.
        holder.iconTitle.setCompoundDrawablePadding(36);
        holder.iconTitle.setText(item.title);

        return convertView;
    }

    /**
     * Caches the row's single TextView between calls to getView.
     */
    static final class ViewHolder {
        TextView iconTitle;
    }

}
