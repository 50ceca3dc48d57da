/*
 * Finds the title text and the icon once by id when the row is created, so that each bind can
 * reuse them; an id missing from the layout leaves that field null.
 */
package app.search.card;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class CardViewHolder extends RecyclerView.ViewHolder {
    public final TextView title;
    public final ImageView icon;

    public CardViewHolder(View view) {
        super(view);
        title = (TextView) view.findViewById(2131364205);
        icon = (ImageView) view.findViewById(2131363652);
        ImageView iv = (ImageView) view.findViewById(2131363635);
    }
}
