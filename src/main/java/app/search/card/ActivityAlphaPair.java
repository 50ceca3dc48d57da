/*
 * Immutable pair of a SearchActivity and an alpha value, both fixed by the constructor.
 */
package app.search.card;

import com.example.search.SearchActivity;

public final class ActivityAlphaPair {
    public final SearchActivity activity;
    public final float alpha;

    public ActivityAlphaPair(SearchActivity activity, float alpha) {
        this.activity = activity;
        this.alpha = alpha;
    }
}
