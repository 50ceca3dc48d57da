/*
 * Tells a two-column grid how wide each theme feed position is, treating the position just past
 * the last theme as full width.
 */
package app.store.listener;

import androidx.recyclerview.widget.GridLayoutManager;

import com.welrovan.theme.store.view.ThemeFeedView;

public final class FeedSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final ThemeFeedView feedView;

    public FeedSpanSizeLookup(ThemeFeedView themeFeedView) {
        this.feedView = themeFeedView;
    }

    // The footer after the last theme spans both columns.
    @Override // androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup
    public final int getSpanSize(int i) {
        // With 10 themes, positions 0 to 9 get 1 span and position 10 gets 2.
        return i == this.feedView.getThemes().size() ? 2 : 1;
    }
}
