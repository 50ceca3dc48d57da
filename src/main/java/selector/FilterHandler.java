/*
 * Handler that runs on the looper it is given and does the tag matching on that thread. Only the
 * list swap and the view updates go to the UI thread through runOnUiThread. Messages other than 6
 * are ignored.
 */
package selector;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.welrovan.theme.store.NewThemeTabActivity;

import java.util.ArrayList;

import model.ThemeItem;

/**
 * NewThemeTabActivity's filter thread: message 6 refills filteredThemes with the themes whose tags
 * hold every selected tag, then shows the grid again on the main thread.
 */
public final class FilterHandler extends Handler {
    public final NewThemeTabActivity activity;

    public FilterHandler(NewThemeTabActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 6) {
            return;
        }
        final NewThemeTabActivity act = activity;
        final ArrayList<Object> matches = new ArrayList<>();
        // The loop runs over a copy, so it scans a snapshot of allThemes.
        for (Object o : new ArrayList<Object>(act.allThemes)) {
            // containsAll of an empty selection is true, so with no tags selected every theme
            // matches.
            if (((ThemeItem) o).tagCategories.containsAll(act.selectedTags)) {
                matches.add(o);
            }
        }
        // matches is a new list, so filteredThemes, which the adapter reads, is changed only on
        // the UI thread.
        act.runOnUiThread(() -> {
            act.filteredThemes.clear();
            act.filteredThemes.addAll(matches);
            act.loadingView.setVisibility(View.GONE);
            act.themeGrid.setVisibility(View.VISIBLE);
            if (act.gridAdapter != null) {
                act.gridAdapter.notifyDataSetChanged();
            }
        });
    }
}
