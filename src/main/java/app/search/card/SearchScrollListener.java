/*
 * Hides the keyboard and drops focus from the search input when the list is scrolled forward.
 */
package app.search.card;

import androidx.recyclerview.widget.RecyclerView;

import com.example.search.SearchActivity;

public final class SearchScrollListener extends RecyclerView.OnScrollListener {
    public final SearchActivity activity;

    public SearchScrollListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // dy > 0 skips backward scrolls and the 0,0 call that RecyclerView makes after a layout;
        // the dx limit ignores mostly sideways moves, so dx 3 with dy 12 triggers and dx 6 does
        // not.
        if (dy > 0 && Math.abs(dx) < 5) {
            SearchActivity searchActivity = this.activity;
            SearchActivity.resetAndHideKeyboard(searchActivity);
            this.activity.searchInput.clearFocus();
        }
    }
}
