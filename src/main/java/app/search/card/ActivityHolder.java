/*
 * Holds one SearchActivity in a final field that the constructor sets.
 */
package app.search.card;

import com.example.search.SearchActivity;

public final class ActivityHolder {
    public final SearchActivity activity;

    public ActivityHolder(SearchActivity activity) {
        this.activity = activity;
    }
}
