/*
 * Holder for a preview page that keeps the layout as a WallpaperPreviewItemView when it is one.
 */
package app.gallery2;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.theme.store.view.WallpaperPreviewItemView;

public final class PreviewViewHolder extends RecyclerView.ViewHolder {
    /**
     * Stays null when the layout is a plain FrameLayout, so users must check it before use.
     */
    public WallpaperPreviewItemView previewView;

    public PreviewViewHolder(FrameLayout layout) {
        super(layout);
        if (layout instanceof WallpaperPreviewItemView) {
            previewView = (WallpaperPreviewItemView) layout;
        }
    }
}
