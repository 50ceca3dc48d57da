/*
 * Adapts CardManager.cardList to a RecyclerView, where each row shows an item's label and the
 * item's starred flag picks the icon and title colour. The list is read live from the manager, so
 * any code that changes it must notify this adapter, as CardTouchCallback does after a swap.
 */
package app.search.card;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.search.CardManager;

import listener.CardClickListener;

public final class CardAdapter extends RecyclerView.Adapter {
    public final CardManager manager;

    public CardAdapter(CardManager manager) {
        this.manager = manager;
    }

    @Override 
    public final int getItemCount() {
        return manager.cardList.size();
    }

    @Override 
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        CardViewHolder holder = (CardViewHolder) viewHolder;
        CardItem item = (CardItem) manager.cardList.get(i);
        holder.title.setText(item.label);
        boolean starred = item.starred;
        TextView title = holder.title;
        ImageView icon = holder.icon;
        // Both branches set the icon and the colour, because a recycled holder would otherwise
        // keep the look of the item it showed before.
        if (starred) {
            icon.setImageResource(2131232246);
            title.setTextColor(Color.parseColor("#ff666666"));
        } else {
            icon.setImageResource(2131232247);
            title.setTextColor(Color.parseColor("#ffcccccc"));
        }
        // A new listener on each bind ties the click to this item and holder, with mode 1.
        icon.setOnClickListener(new CardClickListener(this, item, holder, 1));
    }

    @Override 
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        return new CardViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(2131558518, viewGroup, false));
    }
}
