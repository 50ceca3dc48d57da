package app.videoclip.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/** One frame of the video clip's thumbnail strip. */
public final class ThumbnailHolder extends RecyclerView.ViewHolder {
    public final ImageView imageView;

    public ThumbnailHolder(View view) {
        super(view);
        imageView = (ImageView) view;
    }
}
