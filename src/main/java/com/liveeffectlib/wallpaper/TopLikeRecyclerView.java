package com.liveeffectlib.wallpaper;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.wallpaper.ThumbnailAdapter;

/** A horizontal strip of wallpaper thumbnails (the most liked of a row of the list). */
public class TopLikeRecyclerView extends RecyclerView {
    public final ThumbnailAdapter adapter;

    public TopLikeRecyclerView(Context context) {
        this(context, null);
    }

    public TopLikeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adapter = new ThumbnailAdapter(context);
        setAdapter(adapter);
    }
}
