/*
 * Exposes the single WallpaperRecyclerView of a layout as a final field set once at construction;
 * no data fields are observed.
 */
package app.cyvoto.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.liveeffectlib.wallpaper.WallpaperRecyclerView;

public abstract class WallpaperBinding extends ViewDataBinding {

    public final WallpaperRecyclerView wallpaperList;

    public WallpaperBinding(Object _bindingComponent, View _root, WallpaperRecyclerView wallpaperList) {
        super(_bindingComponent, _root, 0);
        this.wallpaperList = wallpaperList;
    }
}
