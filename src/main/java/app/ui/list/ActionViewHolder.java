/*
 * Holds the image button and text label of one inflated row, found by view id once when the holder
 * is created so each later bind reuses them.
 */
package app.ui.list;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ActionViewHolder extends RecyclerView.ViewHolder
{
	public final TextView label;
	public final ImageButton actionButton;

	public ActionViewHolder(View view) {
		super(view);
		actionButton = (ImageButton) view.findViewById(2131362781);
		label = (TextView) view.findViewById(2131364112);
	}
}
