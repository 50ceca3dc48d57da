/*
 * Holds a calendar grid cell whose inflated root view is itself the TextView label.
 */
package app.widget2;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class DayViewHolder extends RecyclerView.ViewHolder {
    public final TextView label;

    public DayViewHolder(View view) {
        super(view);
        this.label = (TextView) view;
    }
}
