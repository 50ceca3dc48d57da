/*
 * Backs the picker's grid with the activity's items list, which is read on every call, so count,
 * items and positions always match that list; each item id is simply its position.
 */
package com.weather.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import app.widget4.RahmenItem;

import com.model.creative.widget.rahmen.SelectRahmenActivity;

/** The frames of the photo-frame picker's grid: each cell shows a frame and carries its RahmenItem as tag. */
public final class RahmenListAdapter extends BaseAdapter {
    private final SelectRahmenActivity activity;

    public RahmenListAdapter(SelectRahmenActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.items.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused only when it is an ImageView; any other view is replaced by a
        // new one.
        ImageView cell = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(activity);
        // Side length in pixels is 120 scaled by the screen density: density 2.0 gives a 240 by
        // 240 cell.
        int size = (int) (120 * activity.density);
        cell.setLayoutParams(new AbsListView.LayoutParams(size, size));
        cell.setScaleType(ImageView.ScaleType.FIT_CENTER);
        RahmenItem item = (RahmenItem) getItem(position);
        cell.setImageResource(item.id);
        // The tag is reset on every bind, so a recycled cell never keeps the item it showed
        // before.
        cell.setTag(item);
        return cell;
    }
}
