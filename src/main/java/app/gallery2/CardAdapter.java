/*
 * RecyclerView adapter that shows each item's text in an item_card layout. Image taps go to one
 * shared click listener, with the position stored as the image's tag. A scale-up animation plays
 * every time a card is bound, including rebinding while scrolling.
 */
package app.gallery2;

import com.model.creative.launcher.R;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public final class CardAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final List items;
    public final View.OnClickListener clickListener;
    /**
     * These hold only the most recently bound card's animators, because each bind replaces them.
     */
    public ObjectAnimator scaleXAnimator;
    public ObjectAnimator scaleYAnimator;

    public CardAdapter(Context context, ArrayList items, View.OnClickListener clickListener) {
        this.context = context;
        this.items = items;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        // Items are cast to CharSequence, so the list must hold text values.
        itemViewHolder.title.setText((CharSequence) items.get(position));
        // The tag lets the shared click listener tell which card's image was tapped.
        itemViewHolder.image.setTag(position);
        itemViewHolder.image.setOnClickListener(clickListener);
        RelativeLayout container = itemViewHolder.container;
        // The scale grows from 0 to full size, then holds at 1 for the rest of the animation.
        scaleXAnimator = ObjectAnimator.ofFloat(container, "scaleX", 0.0f, 1.0f, 1.0f);
        scaleYAnimator = ObjectAnimator.ofFloat(container, "scaleY", 0.0f, 1.0f, 1.0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(scaleXAnimator).with(scaleYAnimator);
        // Later positions animate longer, giving a staggered entrance: position 0 takes 400 ms and
        // position 3 takes 700 ms.
        animatorSet.setDuration((position * 100) + 400);
        animatorSet.start();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_card, parent, false));
    }
}
