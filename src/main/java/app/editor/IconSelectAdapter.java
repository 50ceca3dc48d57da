/*
 * Backs a list in which each item is an ArrayList slice, and the slice decides the row kind. A
 * lone "image" marker gives an image row showing the drawable mapped to the activity's component.
 * A lone string starting with "<>" gives a text header. Anything else gives a row of icon slots
 * filled by a background IconLoadTask. Rows read shared state from ChangeIconSelectActivity (its
 * resources, package name and icon loader map), and image clicks go to the activity. A recycled
 * view is reused only when it is already of the matching kind.
 */
package app.editor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrovan.editlib.ChangeIconSelectActivity;
import com.welrovan.editlib.R;
import com.welrovan.editlib.view.IconSingleListItemView;

import iconload.IconLoadTask;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

/*
 * 更换图标选择界面的适配器
 */

public final class IconSelectAdapter extends BaseAdapter {

    /**
     * Every entry must be an ArrayList, since getView casts it; its size and first element pick
     * the row kind.
     */
    public final ArrayList items = new ArrayList();

    public final ChangeIconSelectActivity activity;
    public final LayoutInflater inflater;

    public IconSelectAdapter(ChangeIconSelectActivity activity, Context ctx) {
        this.activity = activity;
        inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        ArrayList slice = (ArrayList) items.get(position);
        if (slice.size() == 1 && slice.get(0).equals("image")) {
            if (!(view instanceof ImageView)) {
                view = inflater.inflate(R.layout.simple_list_item_img, null);
            }

            // getIdentifier yields 0 when no drawable of that name exists, and getDrawable(0) then
            // throws; any such exception is swallowed and the view is returned as it was.
            try {
                ImageView imageView = (ImageView) view.findViewById(R.id.img);
                HashMap labels = activity.iconLoader.componentDrawables;
                if (labels != null) {
                    // The map goes from the component name's string form to a drawable name, which
                    // is resolved in appResources under packageName.
                    int iconResId = activity.appResources.getIdentifier((String) labels.get(activity.componentName.toString()), "drawable", activity.packageName);
                    imageView.setImageDrawable(activity.appResources.getDrawable(iconResId));
                    imageView.setOnClickListener(activity);
                } else imageView.setOnClickListener(null);
            } catch (Exception ignored) {

            }
            return view;
        }
        if (slice.size() == 1) {
            String first = (String) slice.get(0);
            // The "<>" prefix marks a header and is stripped for display, so "<>Recent" shows as
            // "Recent". A null first element falls through to the icon row.
            if (first != null && first.startsWith("<>")) {
                if (!(view instanceof TextView)) {
                    view = inflater.inflate(R.layout.sim_list_item_name, null);
                }
                ((TextView) view).setText(((String) slice.get(0)).substring(2));
                return view;
            }
        }
        // A fresh icon row is only inflated when the recycled view isn't already an icon row;
        // either way the row is then bound to this position.
        if (!(view instanceof IconSingleListItemView)) {
            view = inflater.inflate(R.layout.icon_pack_list_item, null);
        }
        if (view instanceof IconSingleListItemView) {
            IconSingleListItemView listItem = (IconSingleListItemView) view;
            String packageName = activity.packageName;
            // If this row's running task belongs to the same position, the row is already bound
            // and is returned untouched; otherwise the old task is cancelled before a new one is
            // started.
            if (listItem.itemListener != null) {
                if (position == listItem.itemListener.slot) return view;
                listItem.itemListener.cancel(true);
            }
            int iconSlots = listItem.contentLayout.getChildCount();
            // Binding happens only when the row has at least as many child slots as the slice has
            // entries; a longer slice leaves the row as it was.
            if (iconSlots >= slice.size()) {
                ArrayList<WeakReference<ImageView>> imageViews = new ArrayList<>(iconSlots);
                for (int i = 0; i < iconSlots; ++i) {
                    View v = listItem.contentLayout.getChildAt(i);
                    if (v instanceof FrameLayout) {
                        FrameLayout frameLayout = (FrameLayout) v;
                        ImageView imageView = (ImageView) frameLayout.getChildAt(0);
                        // Slots within the slice length get the placeholder and a click listener
                        // until the task loads their icons; the rest are blanked.
                        if (i < slice.size()) {
                            imageView.setOnClickListener(activity);
                            imageView.setImageResource(R.drawable.pic_icon_def);
                        } else imageView.setImageBitmap(null);
                        // Weak references let the views be collected even while the task still
                        // holds this list.
                        imageViews.add(new WeakReference<>(imageView));
                    }
                }
                listItem.itemListener = new IconLoadTask(listItem, position, slice, imageViews, packageName);
                listItem.itemListener.execute(new String[0]);
            }
        }
        return view;
    }
}
