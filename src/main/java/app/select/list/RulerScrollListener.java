/*
 * Keeps the ruler's highlighted letter range in step with the list on every scroll event. For each
 * of the first and last visible rows it walks backward to the nearest position stored as a value
 * in activity.sectionIndex, a map from section key to start position. It takes that key,
 * uppercases it and finds it in the ruler's letters. The ruler is changed and redrawn only when
 * either index differs from what it holds.
 */
package app.select.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.select.activities.ChoseAppsActivity;
import com.welrovan.select.view.RulerView;

import java.util.Set;

public final class RulerScrollListener extends RecyclerView.OnScrollListener {
    public final ChoseAppsActivity activity;

    public RulerScrollListener(ChoseAppsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int firstVisibleItemPosition = 0;
        // "1" is used when no section start is found at or before a visible row.
        String firstLetter = "1";
        String lastLetter = "1";

        // With no attached children both positions stay 0, so only a section starting at 0 can
        // match.
        View firstVisibleView = recyclerView.getChildAt(0);
        if (firstVisibleView != null) {
            firstVisibleItemPosition = recyclerView.getChildLayoutPosition(firstVisibleView);
        }
        int lastVisibleItemPosition = firstVisibleItemPosition;

        View lastView = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
        if (lastView != null) {
            lastVisibleItemPosition = recyclerView.getChildLayoutPosition(lastView);
        }
        // Walk back from each visible edge to the nearest position that starts a section.
        while (firstVisibleItemPosition >= 0) {
            // containsValue is a linear scan per step; with A at 0 and B at 5, a first visible row
            // of 7 walks down to 5 and yields "B".
            if (!this.activity.sectionIndex.containsValue(firstVisibleItemPosition)) {
                firstVisibleItemPosition--;
            } else {
                // If several keys map to the same start, the one iterated last wins.
                for (String key : (Set<String>) this.activity.sectionIndex.keySet()) {
                    Integer index = (Integer) this.activity.sectionIndex.get(key);
                    if (index == firstVisibleItemPosition) {
                        firstLetter = key;
                    }
                }
                break;
            }
        }
        while (lastVisibleItemPosition >= 0) {
            if (!this.activity.sectionIndex.containsValue(lastVisibleItemPosition)) {
                lastVisibleItemPosition--;
            } else {
                for (String key : (Set<String>) this.activity.sectionIndex.keySet()) {
                    Integer index = (Integer) this.activity.sectionIndex.get(key);
                    if (index == lastVisibleItemPosition) {
                        lastLetter = key;
                    }
                }
                break;
            }
        }

        RulerView rulerView = this.activity.ruler;

        // Uppercased so lowercase section keys still match the ruler's letters.
        firstLetter = firstLetter.toUpperCase();
        lastLetter = lastLetter.toUpperCase();

        int leftPosition = rulerView.letters.indexOf(firstLetter);
        int rightPosition = rulerView.letters.indexOf(lastLetter);
        if (leftPosition != rulerView.startIndex || rightPosition != rulerView.endIndex) {
            // A letter missing from the ruler (index -1) is stored as 1 rather than -1.
            rulerView.startIndex = leftPosition != -1 ? leftPosition : 1;
            rulerView.endIndex = rightPosition != -1 ? rightPosition : 1;
            rulerView.invalidate();
        }
    }
}
