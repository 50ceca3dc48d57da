package listener;

import android.view.View;

import app.search.card.CardAdapter;
import app.search.card.CardItem;
import app.search.card.CardViewHolder;

/**
 * The star of a card on the manage-cards screen: a tap stars or unstars the card (only starred
 * cards show on the search screen).
 */
public final class CardClickListener implements View.OnClickListener {
    private final CardAdapter adapter;
    private final CardItem item;
    private final CardViewHolder holder;
    private final int kind;

    public CardClickListener(CardAdapter adapter, CardItem item, CardViewHolder holder, int kind) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 1) {
            item.starred = !item.starred;
            adapter.notifyItemChanged(holder.getAdapterPosition());
        }
    }
}
