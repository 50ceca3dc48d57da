package com.liveeffectlib.preview;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.ArrayList;

/** Shows a downloaded picture wallpaper: the first of its image files, cropped to fill. */
public class ImagePreviewView extends ImageView {

    public ImagePreviewView(Context context) {
        this(context, null);
    }

    public ImagePreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    /** Null (an effect wallpaper, not a picture one) clears the view. */
    public void setImageFiles(ArrayList files) {
        if (files == null || files.isEmpty()) {
            setImageDrawable(null);
            return;
        }
        setImageBitmap(BitmapFactory.decodeFile(String.valueOf(files.get(0))));
    }
}
