package com.dalnorio.lib.landetia;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** A photo slot of a frame; imageAdded tells whether the user has put a photo in it. */
public class AddImageView extends AppCompatImageView {
    public boolean imageAdded;

    public AddImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
