/*
 * Starts the activity's search when Enter goes down in the view this listener is attached to.
 */
package app.search.card;

import android.view.KeyEvent;
import android.view.View;

import com.example.search.SearchActivity;

public final class EnterKeyListener implements View.OnKeyListener {
    public final SearchActivity activity;

    public EnterKeyListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        // A search starts once per press.
        if (keyCode != KeyEvent.KEYCODE_ENTER || event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        this.activity.performSearch();
        // Returning false even after the search still lets the view handle the key in its own way.
        return false;
    }
}
