/*
 * Drives the main wallpaper RecyclerView from the rows in a shared AdapterData, where each
 * ListRow's viewType picks both the layout created and the click behaviour. Type 2 rows show one
 * wallpaper with its like count, lock and favorite button; 64 and 128 are banners in the same
 * layout; 4 is a thumbnail strip backed by a ThumbnailAdapter; 8 is a section title; and 1, 16 and
 * 32 are fixed entry tiles. Every bound row view gets its position as a tag and this adapter as
 * its click listener, and onClick uses that tag to look the row up again and dispatch on its type.
 */
package app.wallpaper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import com.liveeffectlib.edit.EditActivity;
import com.liveeffectlib.cyvoto.CyvoToActivity;
import com.liveeffectlib.preview.PreviewActivity;
import com.liveeffectlib.video.CustomVideoSelectorActivity;
import com.liveeffectlib.wallpaper.WallpaperItem;

import java.util.ArrayList;

import app.util5.AppUtils;
import com.liveeffectlib.R;
import callback.ActivityLaunchCallback;
import launch.PicMotionLaunchCallback;
import ui.drawable.RoundIconDrawable;

public final class WallpaperAdapter2 extends RecyclerView.Adapter implements View.OnClickListener {
    public final Activity activity;
    public final AdapterData data;
    public final RequestOptions imageOptions;

    /**
     * The context must be an Activity, or the cast throws ClassCastException; the activity is also
     * needed later to start screens.
     */
    public WallpaperAdapter2(Context context, AdapterData data) {
        this.activity = (Activity) context;
        this.data = data;
        imageOptions = new RequestOptions().placeholder(new RoundIconDrawable(context));
    }

    @Override
    public int getItemCount() {
        return data.rows.size();
    }

    /**
     * GridSpanSizeLookup and onCreateViewHolder both key off this value, so a new type needs a
     * case in each.
     */
    @Override
    public int getItemViewType(int position) {
        return ((ListRow) data.rows.get(position)).viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every row is tagged, including titles and strips, so the single onClick can find its
        // row; types with no case there do nothing when tapped.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);
        if (holder instanceof WallpaperViewHolder2) {
            int type = getItemViewType(position);
            // Banner rows carry no WallpaperItem, so they load a bundled drawable and hide the
            // lock and favorite controls instead of reading an item.
            if (type == 128) {
                WallpaperViewHolder2 _holder = (WallpaperViewHolder2) holder;
                Glide.with(activity).asBitmap().centerCrop()
                        .load(R.drawable.wallpaper_banner)
                        .transition(BitmapTransitionOptions.withCrossFade())
                        .apply(imageOptions)
                        .into(_holder.thumbnail);
                // The lock icon is null-checked because findViewById returns null when the
                // inflated layout has no view with that id.
                if (_holder.lockIcon != null) {
                    _holder.lockIcon.setVisibility(View.INVISIBLE);
                }
                _holder.favoriteButton.setVisibility(View.GONE);
            } else if (type == 64) {
                WallpaperViewHolder2 _holder = (WallpaperViewHolder2) holder;
                Glide.with(activity).asBitmap().centerCrop()
                        .load(R.drawable.wallpaper_banner_my_apps)
                        .transition(BitmapTransitionOptions.withCrossFade())
                        .apply(imageOptions)
                        .into(_holder.thumbnail);
                if (_holder.lockIcon != null) {
                    _holder.lockIcon.setVisibility(View.INVISIBLE);
                }
                _holder.favoriteButton.setVisibility(View.GONE);
            } else {
                WallpaperViewHolder2 _holder = (WallpaperViewHolder2) holder;
                WallpaperItem item = ((ListRow) data.rows.get(position)).item;
                Glide.with(activity).asBitmap().centerCrop()
                        .load(item.thumbUrl)
                        .transition(BitmapTransitionOptions.withCrossFade())
                        .apply(imageOptions)
                        .into(_holder.thumbnail);
                // Like state is read from AppUtils by wallpaper name, so a change made by
                // FavoriteClickListener shows up when this row is rebound.
                boolean favorite = AppUtils.isLikeWallpaper(activity, item.name);
                int likes = item.likes;
                if (favorite) {
                    likes += 1;
                }
                _holder.likeCount.setText(likes + "");
                if (_holder.lockIcon != null) {
                    // The lock is hidden only for a non-prime item while prime is disabled: with
                    // primeDisabled false it always shows, and with primeDisabled true it shows
                    // only when item.prime is true.
                    boolean showLock = !AppUtils.primeDisabled || item.prime;
                    _holder.lockIcon.setVisibility(showLock ? View.VISIBLE: View.INVISIBLE);
                }
                // Visibility is reset here because a recycled holder may last have shown a banner,
                // which hides this button.
                _holder.favoriteButton.setVisibility(View.VISIBLE);
                _holder.favoriteButton.setSelected(favorite);
                // A new listener is made on each bind so that it carries this holder, item and
                // position.
                _holder.favoriteButton.setOnClickListener(new FavoriteClickListener(this, _holder, item, position));
            }
        } else if (holder instanceof TitleViewHolder) {
            int titleResId = ((ListRow) data.rows.get(position)).titleResId;
            TitleViewHolder _holder = (TitleViewHolder) holder;
            // A positive resource id takes precedence over the literal title; an id of 0 or less
            // means the title string is used.
            String title = titleResId > 0 ?
                    activity.getResources().getString(((ListRow) data.rows.get(position)).titleResId) :
                    ((ListRow) data.rows.get(position)).title;
            _holder.titleView.setText(title);
        } else if (holder instanceof ThumbListViewHolder) {
            ThumbListViewHolder _holder = (ThumbListViewHolder) holder;
            // The header opens this row's full item list, not only the thumbnails shown in the
            // strip.
            _holder.headerView.setOnClickListener(new MoreClickListener(this, position));
            ArrayList items = ((ListRow) data.rows.get(position)).items;

            ThumbnailAdapter thumbAdapter = _holder.thumbList.adapter;
            // The strip's list is cleared and refilled, for example 12 items give 5 thumbnails and
            // 3 give 3; when items is null, the strip keeps whatever it last held.
            if (items != null) {
                // show at most the first five wallpapers
                ArrayList thumbs = thumbAdapter.items;
                thumbs.clear();
                int count = Math.min(items.size(), 5);
                for (int i = 0; i < count; i++) {
                    thumbs.add((WallpaperItem) items.get(i));
                }
                thumbAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (tag instanceof Integer) {
            int position = (Integer) tag;
            int type = ((ListRow) data.rows.get(position)).viewType;
            switch (type) {
                case 1: {
                    boolean[] done = new boolean[1];
                    // Types 1 and 32 first go through showRewardOrPrime with a launch callback,
                    // and the screen is started here directly only when that call returns false.
                    if (!AppUtils.showRewardOrPrime(activity, new ActivityLaunchCallback(0, done, activity))) {
                        activity.startActivity(new Intent(activity, EditActivity.class));
                    }
                    break;
                }
                case 2:
                    onWallpaperClick(position);
                    break;
                case 16:
                    CustomVideoSelectorActivity.start(activity);
                    break;
                case 32: {
                    boolean[] done = new boolean[1];
                    if (!AppUtils.showRewardOrPrime(activity, new PicMotionLaunchCallback(done, activity, false))) {
                        activity.startActivity(new Intent(activity, CyvoToActivity.class));
                    }
                    break;
                }
                case 64: {
                    // open the app if it is installed, otherwise its store page
                    Intent launchIntent = activity.getPackageManager()
                            .getLaunchIntentForPackage("photowall.live.wallpaper");
                    // getLaunchIntentForPackage returns null when the package is not installed or
                    // has no launcher activity, which skips straight to the store intent.
                    if (launchIntent != null) {
                        try {
                            activity.startActivity(launchIntent);
                            // Returning ends onClick, so the store fallback below is not started
                            // as well.
                            return;
                        } catch (Exception e) {
                            // fall back to the store page
                        }
                    }
                    // The fallbacks run in order: the market link in the Play Store app, the same
                    // link with FLAG_ACTIVITY_NEW_TASK added, then the web link with no package
                    // set, retried once if that throws, and finally a toast if the last attempt
                    // throws ActivityNotFoundException.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=photowall.live.wallpaper"));
                    // Setting the package restricts the market link to the Play Store app instead
                    // of any handler of market links.
                    intent.setPackage("com.android.vending");
                    try {
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        try {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(intent);
                        } catch (ActivityNotFoundException e1) {
                            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=photowall.live.wallpaper"));
                            // Clearing the package lets any app that handles the web link open it.
                            intent.setPackage(null);
                            try {
                                activity.startActivity(intent);
                            } catch (Exception e2) {
                                try {
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    activity.startActivity(intent);
                                } catch (ActivityNotFoundException e3) {
                                    Toast.makeText(activity, activity.getString(2131952721), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Types 1, 16 and 32 bind nothing, so each gets an EmptyViewHolder over its own layout;
        // types 2, 64 and 128 share the wallpaper item layout and differ only in onBindViewHolder.
        switch (viewType) {
            case 1: {
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(2131559122, null);
                return new EmptyViewHolder(view);
            }
            case 2:
            case 64:
            case 128: {
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.wallpaper_item, null);
                return new WallpaperViewHolder2(view);
            }
            case 4: {
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.wallpaper_list_item, null);
                return new ThumbListViewHolder(view);
            }
            case 8: {
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.wallpaper_item_title, null);
                return new TitleViewHolder(view);
            }
            case 16: {
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(2131559148, null);
                return new EmptyViewHolder(view);
            }
            case 32: {
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(2131559131, null);
                return new EmptyViewHolder(view);
            }
        }
        // Rows must use only the types handled above; any other type reaches this return.
        return null;
    }

    /**
     * Applies the same type check as ThumbnailAdapter: item types 0 to 5 and 7 open
     * PreviewActivity, and any other type shows a toast.
     */
    private void onWallpaperClick(int position) {
        WallpaperItem wallpaperItem = ((ListRow) data.rows.get(position)).item;
        if (wallpaperItem.type == 0
                || wallpaperItem.type == 1
                || wallpaperItem.type == 4
                || wallpaperItem.type == 2
                || wallpaperItem.type == 3
                || wallpaperItem.type == 5
                || wallpaperItem.type == 7) {
            PreviewActivity.start(activity, wallpaperItem, false);
        } else {
            Toast.makeText(activity, "Please download the latest version", Toast.LENGTH_LONG).show();
        }
    }
}
