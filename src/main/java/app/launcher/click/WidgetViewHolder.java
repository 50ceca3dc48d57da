/*
 * Wraps one inner widget view as a RecyclerView holder with no extra state.
 */
package app.launcher.click;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class WidgetViewHolder extends RecyclerView.ViewHolder {
    public WidgetViewHolder(View view) {
        super(view);
    }
}
