/*
 * After each edit, stores the full text as the activity's keyword, reruns its filtering and passes
 * the resulting list to its adapter; the other two callbacks do nothing.
 */
package app.search;

import android.text.Editable;
import android.text.TextWatcher;

import com.liveeffectlib.search.SearchActivity;

public final class SearchTextWatcher implements TextWatcher {
    
    public final SearchActivity activity;
    
    public SearchTextWatcher(SearchActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    
    }
    
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    
    }
    
    @Override
    public void afterTextChanged(Editable s) {
        // keyword is set before filterResults runs, and results is read only after it runs.
        activity.keyword = s.toString();
        activity.filterResults();
        activity.adapter.setData(activity.results);
    }
}
