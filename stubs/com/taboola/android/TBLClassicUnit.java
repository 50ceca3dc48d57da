// Stand-in for the Taboola SDK (not served): a feed never receives content, so the listener hears a failure.
package com.taboola.android;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.taboola.android.listeners.TBLClassicListener;

public class TBLClassicUnit extends FrameLayout {
    TBLClassicListener listener;

    public TBLClassicUnit(Context context) {
        super(context);
    }

    public TBLClassicUnit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** There is no feed server: the fetch fails at once on the main thread. */
    public void fetchContent() {
        if (listener != null) {
            post(() -> listener.onAdReceiveFail("no content"));
        }
    }

    public void refresh() {
        fetchContent();
    }
}
