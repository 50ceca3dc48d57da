/*
 * Holder whose root view is itself the title TextView; the cast fails unless the inflated root is
 * a TextView.
 */
package app.launcher.click;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TitleViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;

    public TitleViewHolder(View view) {
        super(view);
        this.titleView = (TextView) view;
    }
}
