/*
 * Displays MainActivity's items list as a grid of wallpaper previews in its RecyclerView. Binding
 * marks the selected item with a check icon and a placeholder foreground, others with a background
 * foreground, then loads the item's image with Glide. Creating a holder inflates the item layout
 * and pairs it with a new ControlCenterHolder of code 0.
 */
package app.firework;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.widget.ResourceHelper;

import com.tcg.libgdxwallpaper.MainActivity;

public final class WallpaperAdapter extends RecyclerView.Adapter {
    public final MainActivity activity;
    public ControlCenterHolder itemPresenter;

    public WallpaperAdapter(final MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final int getItemCount() {
        // The count reads the activity's list live, so callers must notify the adapter whenever
        // that list changes.
        return this.activity.items.size();
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int n) {
        final FreeStyleLayout freeStyleLayout = (FreeStyleLayout) viewHolder;
        final MainActivity activity = this.activity;
        final ControlItemGroup item = (ControlItemGroup) activity.items.get(n);
        // View.setForeground exists only from API 23, so older devices show neither the selection
        // foreground nor the check toggle.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (item.selected) {
                freeStyleLayout.preview.setForeground(ResourceHelper.getPlaceholderDrawable(activity.previewStyle));
                freeStyleLayout.checkIcon.setVisibility(View.VISIBLE);
            }
            else {
                freeStyleLayout.preview.setForeground(ResourceHelper.getBackgroundDrawable(activity.previewStyle));
                freeStyleLayout.checkIcon.setVisibility(View.INVISIBLE);
            }
        }

        Glide.with(activity.recyclerView.getContext()).load(item.image).into(freeStyleLayout.preview);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        final MainActivity activity = this.activity;
        final View inflate = View.inflate(activity, 2131558663, null);
        // A new presenter is made for each holder; the field keeps only the most recent one.
        this.itemPresenter = new ControlCenterHolder(activity, 0);
        return new FreeStyleLayout(activity, inflate, this.itemPresenter);
    }
}
