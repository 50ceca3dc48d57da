package category;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a category header's title text view, looked up once when the holder is made.
 */
public final class HeaderViewHolder extends RecyclerView.ViewHolder {
    public final TextView title;

    public HeaderViewHolder(View view) {
        super(view);
        this.title = (TextView) view.findViewById(2131364112);
    }
}
