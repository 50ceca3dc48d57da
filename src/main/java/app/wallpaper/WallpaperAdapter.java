/*
 * Backs a RecyclerView of rows held in WallpaperListState.items, where each row's type code picks
 * both its layout and its click action. Wallpaper cells (type 2) load a thumbnail through Glide
 * and set their overlay and badge from the prime flags; types 1, 4 and 8 are header rows with a
 * fixed layout. Binding stores the row position in the item view's tag, and onClick reads it back
 * to open the editor, the preview, the custom video selector or CyvoToActivity.
 */
package app.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.graphics.Bitmap;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import app.livewallpaper.WallpaperEffects;
import app.util5.AppUtils;
import com.liveeffectlib.R;
import callback.ActivityLaunchCallback;
import com.liveeffectlib.edit.EditActivity;
import com.liveeffectlib.cyvoto.CyvoToActivity;
import com.liveeffectlib.preview.PreviewActivity;
import com.liveeffectlib.video.CustomVideoSelectorActivity;
import com.liveeffectlib.wallpaper.WallpaperItem;
import launch.PicMotionLaunchCallback;
import ui.drawable.RoundIconDrawable;

import java.io.File;
import java.util.ArrayList;

public final class WallpaperAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public final RequestOptions requestOptions;
    public final WallpaperListState state;
    public final Activity activity;
    /**
     * The context must be an Activity: it is cast here, then used to start activities and to scope
     * Glide loads. A single round placeholder drawable is shared by every load.
     */
    public WallpaperAdapter(Context context, WallpaperListState wallpaperListViewModel) {
        state = wallpaperListViewModel;
        activity = (Activity) context;
        RoundIconDrawable roundIcon = new RoundIconDrawable(context);
        requestOptions = new RequestOptions().placeholder(roundIcon);
    }
    @Override
    public final int getItemCount() {
        return state.items.size();
    }
    @Override
    public final int getItemViewType(int position) {
        return ((WallpaperListItem)state.items.get(position)).type;
    }
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // onClick uses this stored position to find the row.
        viewHolder.itemView.setTag(position);
        viewHolder.itemView.setOnClickListener(this);

        if (viewHolder instanceof WallpaperViewHolder) {
            WallpaperViewHolder wallpaperViewHolder = (WallpaperViewHolder)viewHolder;
            WallpaperItem wallpaperItem = ((WallpaperListItem)state.items.get(position)).wallpaper;
            // The thumbnail path is looked up once and cached on the item.
            if (wallpaperItem.thumbDir == null) {
                wallpaperItem.thumbDir = WallpaperEffects.getThumbDir(this.activity, wallpaperItem.name);
            }
            File file = new File(wallpaperItem.thumbDir);
            RequestBuilder<Bitmap> request;
            // A local thumbnail is loaded uncached; otherwise the remote one is used
            if (file.exists()) {
                // Memory and disk caching are both off for local files, so a file rewritten at the
                // same path is read again on each bind.
                request = Glide.with(this.activity).asBitmap().centerCrop().load(file).transition(BitmapTransitionOptions.withCrossFade()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
                request.apply(this.requestOptions).into(wallpaperViewHolder.preview);
            } else if (!TextUtils.isEmpty(wallpaperItem.thumbUrl)) {
                request = Glide.with(this.activity).asBitmap().centerCrop().load(wallpaperItem.thumbUrl).transition(BitmapTransitionOptions.withCrossFade());
                request.apply(this.requestOptions).into(wallpaperViewHolder.preview);
            } else {
                // Clearing cancels any earlier load and empties the image, so a recycled holder
                // does not keep another wallpaper's thumbnail.
                Glide.with(this.activity).clear(wallpaperViewHolder.preview);
            }
            View view = wallpaperViewHolder.overlay;
            if (view != null) {
                // 4 is INVISIBLE and 0 is VISIBLE, so the overlay is hidden only for non-prime
                // items while primeDisabled is set.
                view.setVisibility((AppUtils.primeDisabled && !wallpaperItem.prime) ? 4 : 0);
            }
            // The pro badge (prime items) takes priority over the ad badge (items behind the reward
            // ad while prime is on); 8 is GONE.
            if (wallpaperItem.prime) {
                wallpaperViewHolder.badge.setVisibility(0);
                wallpaperViewHolder.badge.setImageResource(R.drawable.ic_badge_pro);
            } else if (AppUtils.primeDisabled) {
                wallpaperViewHolder.badge.setVisibility(8);
            } else {
                wallpaperViewHolder.badge.setVisibility(0);
                wallpaperViewHolder.badge.setImageResource(R.drawable.ic_badge_ad_white);
            }
        }
    }
    @Override
    public final void onClick(View view) {
        Object tag = view.getTag();
        if (tag instanceof Integer) {
            int i = (Integer)tag;
            int type = ((WallpaperListItem)this.state.items.get(i)).type;
            // Types 1 and 8 go through showRewardOrPrime and start their activity here only when
            // it returns false. Type 2 opens the preview for the row's wallpaper, type 4 opens the
            // custom video selector, and any other type does nothing.
            if (type != 1) {
                if (type != 2) {
                    if (type != 4) {
                        if (type == 8) {
                            boolean[] launched = new boolean[1];
                            if (!AppUtils.showRewardOrPrime(this.activity, new PicMotionLaunchCallback(launched, this.activity, false))) {
                                this.activity.startActivity(new Intent(this.activity, CyvoToActivity.class));
                            }
                        }
                    } else {
                        CustomVideoSelectorActivity.start(this.activity);
                    }
                } else {
                    PreviewActivity.start(this.activity, ((WallpaperListItem)this.state.items.get(i)).wallpaper, true);
                }
            } else {
                boolean[] launched = new boolean[1];
                if (!AppUtils.showRewardOrPrime(this.activity, new ActivityLaunchCallback(0, launched, this.activity))) {
                    this.activity.startActivity(new Intent(this.activity, EditActivity.class));
                }
            }
        }
    }
    /**
     * Types 1, 4 and 8 get a PlaceholderViewHolder over their header layout, and type 2 gets a
     * WallpaperViewHolder; any other type returns null.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        switch (viewType) {
            case 8:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_header_pic_motion, null);
                return new PlaceholderViewHolder(view);
            case 4:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_header_footer_365, null);
                return new PlaceholderViewHolder(view);
            case 2:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item, null);
                return new WallpaperViewHolder(view);
            case 1:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_header_editor, null);
                return new PlaceholderViewHolder(view);
            default:
                return null;
        }
    }

    /** Shows just the wallpapers given, one cell each (row type 2). */
    public final void setData(ArrayList wallpapers) {
        // Removes every existing row, headers included. Each element must be a WallpaperItem, or
        // the cast throws.
        state.items.clear();
        for (Object o : wallpapers) {
            WallpaperListItem row = new WallpaperListItem();
            row.type = 2;
            row.wallpaper = (WallpaperItem) o;
            state.items.add(row);
        }
        // A full refresh rebinds every row, which also rewrites the position tags.
        notifyDataSetChanged();
    }
}
