/*
 * Binds a grid of WallpaperItem2 cards and picks a thumbnail source in order. It tries the
 * in-memory bitmap cache keyed by previewUrl, then decoding the local file, then a Glide load from
 * previewUrl, and finally a round placeholder. Each cell also shows a prime tag driven by
 * editMode, opens the detail screen through ActionClickListener type 0, and wires a like heart
 * whose state is read by file path.
 */
package app.theme.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import ui.drawable.RoundIconDrawable;
import app.helper.WallpaperUtil2;
import model.WallpaperItem2;
import app.util.AppUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.model.creative.launcher.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class WallpaperGridAdapter extends BaseAdapter {
    public final Context context;
    /**
     * LruCache's default size counts entries, so up to 12 bitmaps are held. Items with a null
     * previewUrl are never cached.
     */
    public final LruCache bitmapCache;
    /**
     * Shows the prime tag on every cell and is passed to the detail screen as its prime flag.
     */
    public boolean editMode;
    public final List wallpapers;
    public final LayoutInflater inflater;

    public WallpaperGridAdapter(Context context, ArrayList wallpapers) {
        this.context = context;
        this.bitmapCache = new LruCache(12);
        this.wallpapers = wallpapers;
        int columns = context.getResources().getInteger(2131427484);
        int itemWidth = (AppUtils.screenWidth - 6) / columns;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * The cache key is taken from the item at position, while the file decoded is item.path.
     * Callers pass the item at that same position. The method returns true only when a bitmap was
     * set.
     */
    public final boolean loadThumbnail(ImageView imageView, WallpaperItem2 item, int position) {
        boolean isLoaded = false;
        try {
            String key = ((WallpaperItem2) this.wallpapers.get(position)).previewUrl;
            LruCache cache = this.bitmapCache;
            Bitmap bitmap = null;
            if (key != null) {
                bitmap = (Bitmap) cache.get(key);
            }
            if (bitmap == null) {
                bitmap = BitmapFactory.decodeFile(item.path);
                // decodeFile returns null for a missing or unreadable file. Such a file is
                // deleted, so later binds go straight to the network path.
                if (bitmap == null) {
                    // remove a file that cannot be decoded
                    try {
                        new File(item.path).delete();
                    } catch (Exception ignored) {
                        // ignored
                    }
                } else {
                    if (key != null) {
                        cache.put(key, bitmap);
                    }
                }
            }

            if (bitmap == null) {
                // On failure this sets a placeholder and returns false, and getView then tries
                // Glide.
                imageView.setImageDrawable(new RoundIconDrawable(imageView));
            } else {
                imageView.setImageBitmap(bitmap);
                isLoaded = true;
            }
        } catch (OutOfMemoryError unused) {
            // An OutOfMemoryError gives the same placeholder and a false result.
            System.gc();
            imageView.setImageDrawable(new RoundIconDrawable(imageView));
        }

        return isLoaded;
    }

    @Override
    public final int getCount() {
        List list = this.wallpapers;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public final Object getItem(int position) {
        return (WallpaperItem2) this.wallpapers.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        Context context = this.context;
        if (convertView == null) {
            convertView = inflater.inflate(2131559128, parent, false);
        }
        WallpaperItem2 wallpaper_item = (WallpaperItem2) this.wallpapers.get(position);
        ImageView card_picture = (ImageView) convertView.findViewById(R.id.card_picture);
        try {
            String key = wallpaper_item.previewUrl;
            // A cache hit skips both the disk and the network.
            Bitmap bitmap = key != null ? (Bitmap) this.bitmapCache.get(key) : null;
            boolean isLoaded = false;
            if (bitmap == null) {
                try {
                    // The local file is only tried when WallpaperUtil2.deleteIfSmall reports true
                    // for the path. Any exception there is logged, and the network path is used
                    // instead.
                    if (WallpaperUtil2.deleteIfSmall(wallpaper_item.path)) {
                        isLoaded = loadThumbnail(card_picture, wallpaper_item, position);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (!isLoaded) {
                    if (!TextUtils.isEmpty(wallpaper_item.previewUrl)) {
                        ((RequestBuilder) Glide.with(context).load(wallpaper_item.previewUrl).placeholder(new RoundIconDrawable(card_picture))).into(card_picture);
                    } else {
                        // This fallback clears any old image on a recycled view and then sets the
                        // background.
                        Glide.with(context).clear(card_picture);
                        card_picture.setImageDrawable(null);
                        card_picture.setBackgroundDrawable(new RoundIconDrawable(card_picture));
                    }
                }
            } else {
                card_picture.setImageBitmap(bitmap);
            }
        } catch (OutOfMemoryError unused) {
            // An OutOfMemoryError or other exception falls back to a round background drawable.
            System.gc();
            card_picture.setBackgroundDrawable(new RoundIconDrawable(card_picture));
        } catch (Exception unused) {
            card_picture.setBackgroundDrawable(new RoundIconDrawable(card_picture));
        }

        convertView.setTag(wallpaper_item);
        View prime_tag = convertView.findViewById(R.id.prime_tag_b);
        if (prime_tag != null) {
            // INVISIBLE rather than GONE keeps the tag's space in the layout.
            prime_tag.setVisibility(this.editMode ? View.VISIBLE : View.INVISIBLE);
        }

        convertView.setOnClickListener(new ActionClickListener(0, this, wallpaper_item));
        ImageView wallpaper_favorite = convertView.findViewById(R.id.wallpaper_favorite);
        TextView wallpaper_favorite_count = (TextView) convertView.findViewById(R.id.wallpaper_favorite_count);
        // The liked state is read by file path on every bind and copied into the item. The count
        // shown comes from item.like.
        boolean isLiked = WallpaperUtil2.isLiked(context, wallpaper_item.path);
        wallpaper_item.liked = isLiked;
        wallpaper_favorite.setImageResource(isLiked ? 2131231871 : 2131231870);
        wallpaper_favorite.setOnClickListener(new LikeToggleListener(this, wallpaper_item, wallpaper_favorite, wallpaper_favorite_count));
        wallpaper_favorite_count.setText("" + wallpaper_item.like);
        return convertView;
    }
}
