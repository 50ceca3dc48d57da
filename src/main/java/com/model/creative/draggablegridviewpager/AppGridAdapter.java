/*
 * Grid adapter with two modes fixed by the constructor. Kind 0 reads and edits the activity's
 * appInfos list directly and binds an icon and title, tinting the grid container for night mode.
 * Kind 1 uses ArrayAdapter's own list of AppInfo2 items and binds a label and icon. getCount,
 * getItem, insert and remove route by kind, so a kind-0 adapter always reflects the activity's
 * live list.
 */
package com.model.creative.draggablegridviewpager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.model.creative.launcher.AppInfo;
import com.model.creative.launcher.R;

import app.editor.AppInfo2;
import app.editor.AppListUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Kind 0 shows the apps of a {@link DraggableGridViewPagerTestActivity}, any other kind
 * the list handed in by an {@link AppListUtil}.
 */
public final class AppGridAdapter extends ArrayAdapter {
	/**
	 * The activity constructor sets 0 and the AppListUtil constructor sets 1; every switch treats
	 * any non-zero value as kind 1.
	 */
	public final int kind;
    /**
     * Cast to the activity or to AppListUtil according to kind.
     */
    public final Object owner;
    public final int layoutRes;

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
		switch (this.kind) {
			case 0: {
				DraggableGridViewPagerTestActivity activity = (DraggableGridViewPagerTestActivity) this.owner;
				View view = convertView;
				if (view == null) {
					view = activity.getLayoutInflater().inflate(this.layoutRes, parent, false);
				}

				ArrayList<?> appItems = activity.appInfos;
				// With a null appInfos the view is returned unbound, although getCount already
				// reports 0 in that case.
				if (appItems != null) {
					AppInfo appInfo = (AppInfo) appItems.get(position);
					ImageView iconImageView = (ImageView) view.findViewById(2131362464);
					TextView titleTextView = (TextView) view.findViewById(2131362467);
					titleTextView.setText(appInfo.title);
					// The grid container's background, parent.getParent(), is set again on each
					// bind to match night mode.
					if (activity.nightMode) {
						titleTextView.setTextColor(activity.getResources().getColor(R.color.night_text_color_white));
						((View) parent.getParent()).setBackgroundColor(view.getResources().getColor(R.color.night_background));
					} else {
						titleTextView.setTextColor(Color.BLACK);
						((View) parent.getParent()).setBackgroundColor(0xfffafafa);
					}

					// A missing or recycled bitmap cannot be drawn, so the activity's default icon
					// is used instead.
					if (appInfo.iconBitmap == null || appInfo.iconBitmap.isRecycled()) {
						iconImageView.setImageDrawable(activity.defaultIcon);
					} else {
						iconImageView.setImageBitmap(appInfo.iconBitmap);
					}

					// The tag carries the AppInfo so that code holding only the view can find its
					// item.
					view.setTag(appInfo);
				}
				return view;
			}
            default:
                View sharesView = convertView;
                if (sharesView == null){
                    // Inflated with a null root, so no layout params from the parent are applied
                    // to the item root.
                    sharesView = ((AppListUtil)this.owner).inflater.inflate(this.layoutRes, null, false);
                }
                AppInfo2 info = (AppInfo2)(getItem(position));
                ((TextView)sharesView.findViewById(2131364040)).setText(info.label);
                ImageView image = (ImageView)sharesView.findViewById(2131362781);
                // Cleared first, so a reused view does not keep the previous item's icon when the
                // new one is not set.
                image.setImageDrawable(null);
                // Any exception while binding the icon is ignored, which leaves the image empty.
                try {
                    Bitmap b = info.icon instanceof BitmapDrawable ? ((BitmapDrawable) info.icon).getBitmap() : null;
                    if (b == null || !b.isRecycled()){
                        image.setImageDrawable(info.icon);
                    }else {
                        // A recycled icon is dropped from the item so later binds skip it.
                        // Non-bitmap icons are shown as they are, without the recycled check.
                        info.icon = null;
                    }
                }catch (Exception e){

                }
                return sharesView;
		}
	}	

    @Override
    public void insert(Object obj, int position) {
		switch (this.kind) {
			case 0:
				((DraggableGridViewPagerTestActivity) owner).appInfos.add(position, (AppInfo) obj);
				return;
			    default:
		        super.insert(obj, position);
		}
	}
	
	@Override
	public void remove(Object obj) {
		switch (kind) {
			case 0:
				((DraggableGridViewPagerTestActivity) owner).appInfos.remove((AppInfo) obj);
				return;
			default:
		    super.remove(obj);
		}
	}

	@Override
	public int getCount() {
	 int result=0;
		switch (kind) {
			case 0:
				// A null list counts as 0 items.
				return ((DraggableGridViewPagerTestActivity) owner).appInfos != null ? ((DraggableGridViewPagerTestActivity) owner).appInfos.size() : 0;
			default:
				result=super.getCount();
		}
		return result;
	}

	@Override
	public Object getItem(int position) {
		switch (kind) {
			case 0:
				AppInfo appInfo = (AppInfo) ((DraggableGridViewPagerTestActivity) owner).appInfos.get(position);
				return appInfo;
			default:
				return super.getItem(position);
		}
	}
	
	public AppGridAdapter(DraggableGridViewPagerTestActivity activity, Context context) {
		// For kind 0 the list methods overridden above route to appInfos, so they do not read this
		// null list.
		super(context, R.layout.apppager_item, (List) null);
		this.kind = 0;
		owner=activity;
		layoutRes=R.layout.apppager_item;
	}
	
	public AppGridAdapter(AppListUtil util, Context context, ArrayList list) {
	    super(context, R.layout.appshare_item, list);
		this.kind=1;
		this.owner=util;
		this.layoutRes=R.layout.appshare_item;
	}

}
