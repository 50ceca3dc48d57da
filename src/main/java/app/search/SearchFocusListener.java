/*
 * Copies the watched view's focus state onto the activity's search bar as its selected state, so
 * the bar is selected exactly while that view has focus.
 */
package app.search;

import android.view.View;

import com.liveeffectlib.search.SearchActivity;

public final class SearchFocusListener implements View.OnFocusChangeListener {
    
    public final SearchActivity activity;
    
    public SearchFocusListener(SearchActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        activity.searchBar.setSelected(hasFocus);
    }
}
