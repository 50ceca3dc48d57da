/*
 * Keeps the theme preview screen's eleven views as final fields so the screen reaches them without
 * looking each one up. A subclass casts the views it finds in the inflated layout and passes them
 * to the constructor. The constructor stores them in the order given and registers no observable
 * fields with the data binding base.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of the theme preview screen (theme_preview_layout): the theme's wallpaper and icons, its
 * name, rate and tag, the download and apply buttons, the icon shape panel and a progress view.
 */
public abstract class StoreBaseBinding extends ViewDataBinding {
    public final TextView downloadTheme;
    public final ImageView previewIcon;
    public final TextView applyMode;
    public final FrameLayout shapesRevealLayout;
    public final ConstraintLayout container;
    public final RecyclerView recyclerview;
    public final ImageView themeTag;
    /**
     * Typed as a plain View, so any view class in the layout fits this slot.
     */
    public final View progressView;
    public final TextView themeRate;
    public final TextView themeName;
    public final ImageView previewWallpaper;

    public StoreBaseBinding(Object bindingComponent, View root, TextView downloadTheme, ImageView previewIcon,
            TextView applyMode, FrameLayout shapesRevealLayout, ConstraintLayout container, RecyclerView recyclerview,
            ImageView themeTag, View progressView, TextView themeRate, TextView themeName, ImageView previewWallpaper) {
        // With zero observable fields, changes in data objects never reach these views through the
        // binding itself.
        super(bindingComponent, root, 0);
        this.downloadTheme = downloadTheme;
        this.previewIcon = previewIcon;
        this.applyMode = applyMode;
        this.shapesRevealLayout = shapesRevealLayout;
        this.container = container;
        this.recyclerview = recyclerview;
        this.themeTag = themeTag;
        this.progressView = progressView;
        this.themeRate = themeRate;
        this.themeName = themeName;
        this.previewWallpaper = previewWallpaper;
    }
}
