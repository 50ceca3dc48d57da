/*
 * Stacks a VideoView, hidden at first, under a full-size, centre-cropped ImageView. Still and
 * animated pictures from a file are shown in the image view, and the video view is left for
 * callers.
 */
package com.da.config.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import java.io.File;
import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;

/** Shows a recommendation's media: a picture, an animated gif or a video (videoView). */
public class MediaView extends FrameLayout {
    public final ImageView imageView;
    public final VideoView videoView;

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        videoView.setVisibility(View.GONE);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Added after videoView, so the image view is drawn on top of it.
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void showImage(File file) {
        imageView.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
    }

    public void showGif(File file) {
        try {
            imageView.setImageDrawable(new GifDrawable(file));
        } catch (IOException e) {
            // A file the gif decoder cannot read falls back to a plain bitmap decode of the same
            // file.
            showImage(file);
        }
    }
}
