/*
 * Pairs an alpha with either a View or a SearchActivity, kept as KeyEvent.Callback, which both of
 * those Android types implement.
 */
package app.search.card;

import android.view.KeyEvent;
import android.view.View;

import com.example.search.SearchActivity;

public final class ViewAlphaPair {
    public final float alpha;
    public final KeyEvent.Callback view;

    public ViewAlphaPair(float alpha, View view) {
        this.alpha = alpha;
        this.view = view;
    }

    public ViewAlphaPair(SearchActivity searchActivity, float alpha) {
        this.view = searchActivity;
        this.alpha = alpha;
    }
}
