/*
 * A preference group that can be expanded and collapsed: each click flips whether its children
 * appear in the same list as the group row. The row's indicator icon follows that state. When the
 * group is expanded, the hosting ListView is scrolled so the group row comes to the top.
 */
package com.model.creative.launcher.setting.pref;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.PreferenceGroup;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.model.creative.launcher.R;

import java.lang.ref.WeakReference;

public class ExpandablePreferenceGroup extends PreferenceGroup {
    /**
     * The expanded state; it is never assigned in the constructor, so it starts false and the
     * group starts collapsed.
     */
    private boolean mSameScreen;

    public ExpandablePreferenceGroup(Context context) {
        super(context, null);

        TypedArray array = context.obtainStyledAttributes(
                null, R.styleable.ExpandablePreferenceGroup);

        array.getBoolean(R.styleable.ExpandablePreferenceGroup_sameScreen, true);
        array.recycle();

        setLayoutResource(R.layout.expand_preference_group);
    }

    @Override
    public final boolean isOnSameScreenAsChildren() {
        // Android's preference list only shows a group's children inline when this returns true,
        // so this value is the collapse switch.
        return mSameScreen;
    }

    private WeakReference<View> mWeakImageView;
    @Override
    public final void onBindView(View view) {
        // A weak reference, so a recycled row view is not kept alive; onClick reads it back to
        // find the list and the row position.
        mWeakImageView = new WeakReference<View>(view);
        super.onBindView(view);

        ImageView imageView = (ImageView) view.findViewById(R.id.expandable_indicator);
        if (imageView != null) {
            imageView.setImageResource(mSameScreen ?
                    com.model.creative.launcher.R.drawable.expander_ic_minimized
                    : com.model.creative.launcher.R.drawable.expander_ic_maximized);
        }
    }

    @Override
    public final void onClick() {
        super.onClick();

        // Flips the state, then notifyHierarchyChanged() makes the list rebuild its rows with or
        // without the children.
        mSameScreen = !mSameScreen;
        notifyHierarchyChanged();

        if (mSameScreen && mWeakImageView != null) {
            Object obj = mWeakImageView.get();
            ListView listView = null;
            // Walks up the row's parents until it reaches the ListView that hosts it.
            while (obj != null) {
                if (obj instanceof ListView) {
                    listView = (ListView)obj;
                    break;
                }
                obj = ((View)obj).getParent();
            }
            if (listView != null) {
                // getPositionForView returns -1 when the view is not in the list; that is clamped
                // to 0, the first row.
                int pos = Math.max(0, listView.getPositionForView(mWeakImageView.get()));
                final ListView list = listView;
                final int position = pos;
                // Runs 100 ms later so the rebuilt rows are in place; offset 0 puts the group row
                // at the top, and any error from the scroll is ignored.
                listView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            list.smoothScrollToPosition(position, 0);
                        } catch (Throwable e) {
                        }
                    }
                }, 100);
            }
        }
    }
}
