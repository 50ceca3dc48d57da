/*
 * Binds AppInfo entries to rows for NotificationToolbarMoreActivity, each row showing the app's
 * title and icon and a radio button. The parent list's view tag is the key into activity.tabTags,
 * so each list reads its own stored selection. The radio is checked when that stored value matches
 * the app. Rows are recycled, so every visual property chosen here is set in both branches of each
 * choice.
 */
package notification.overlay;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.model.creative.launcher.AppInfo;
import com.model.creative.launcher.R;
import com.model.creative.notificationtoolbar.NotificationToolbarMoreActivity;

import java.util.ArrayList;

public final class AppListAdapter extends BaseAdapter {
    public final ArrayList appList;
    public final NotificationToolbarMoreActivity activity;

    public AppListAdapter(NotificationToolbarMoreActivity activity, ArrayList appList) {
        super();
        this.activity = activity;
        this.appList = appList;
    }

    @Override
    public final View getView(final int position, View view, ViewGroup parent) {
        if (view == null) {
            view = this.activity.getLayoutInflater().inflate(2131558869, parent, false);
        }

        if (this.appList == null) {
            return view;
        }

        final AppInfo info = (AppInfo) this.appList.get(position);
        // Tagging the row with its AppInfo lets a click handler read the app from the view alone.
        view.setTag(info);
        ImageView icon = (ImageView) view.findViewById(R.id.item_icon);
        RadioButton radio = (RadioButton) view.findViewById(R.id.radio);
        ((TextView) view.findViewById(R.id.tv_dock_title)).setText(info.title);
        // A recycled bitmap would throw when drawn, so the icon is cleared instead.
        if (info.iconBitmap != null && !info.iconBitmap.isRecycled()) {
            icon.setImageBitmap(info.iconBitmap);
        } else {
            icon.setImageDrawable(null);
        }
        // The first four rows get the selector background and 15px icon padding; later rows reset
        // both, so a recycled row never keeps that styling.
        if (position < 4) {
            view.findViewById(R.id.item_root).setBackgroundResource(R.drawable.receipt_item_white_selector);
            icon.setPadding(15, 15, 15, 15);
        } else {
            view.findViewById(R.id.item_root).setBackgroundResource(0);
            icon.setPadding(0, 0, 0, 0);
        }

        String selectedTag = (String) this.activity.tabTags.get(parent.getTag());
        boolean matched = true;
        boolean checked;
        // Checked when the stored value equals toolbarTag or the component's short flattened name;
        // TextUtils.equals treats two nulls as equal, so an app with no toolbarTag is checked when
        // nothing is stored for this list.
        if (!TextUtils.equals(selectedTag, info.toolbarTag)) {
            componentMatch:
            {
                if (info.componentName != null && TextUtils.equals(selectedTag, info.componentName.flattenToShortString())) {
                    checked = matched;
                    break componentMatch;
                }

                checked = false;
            }
        } else {
            checked = matched;
        }

        radio.setChecked(checked);
        return view;
    }

    @Override
    public final int getCount() {
        return this.appList.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.appList.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Ids are positions, so they do not stay stable across list changes.
        return (long) position;
    }
}
