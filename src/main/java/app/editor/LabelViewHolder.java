/*
 * Holds a RecyclerView row whose whole item view is a TextView, cast once into label.
 */
package app.editor;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class LabelViewHolder extends RecyclerView.ViewHolder {
    public final TextView label;

    public LabelViewHolder(View view) {
        super(view);
        this.label = (TextView) view;
    }
}
