/*
 * A plain view holder; ThemeAdapter looks up the row's children by id on every bind.
 */
package app.clock;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ThemeViewHolder extends RecyclerView.ViewHolder {
    
    public ThemeViewHolder(View view) {
        super(view);
    }
    
}
