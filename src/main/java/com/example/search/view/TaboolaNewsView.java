package com.example.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.taboola.android.TBLClassicPage;

import binding.TaboolaNewsLayoutBinding;

/** Root of the search screen's news card; keeps the card's binding, its page and when it was last refreshed. */
public class TaboolaNewsView extends FrameLayout {
    public TaboolaNewsLayoutBinding binding;
    public TBLClassicPage classicPage;
    /** -1 until the feed has been fetched once. */
    public long lastRefreshTime = -1;

    public TaboolaNewsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
