package category;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a footer row's view, which the adapter never binds with data.
 */
public final class FooterViewHolder extends RecyclerView.ViewHolder {
    public FooterViewHolder(View view) {
        super(view);
    }
}
