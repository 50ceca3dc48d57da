/*
 * Holds the icon and title views of one inflated row, found by view id once when the holder is
 * created so each later bind reuses them.
 */
package app.ui.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TitleIconViewHolder extends RecyclerView.ViewHolder
{
	public final TextView title;
	public final ImageView icon;

	public TitleIconViewHolder(View view) {
		super(view);
		icon = (ImageView) view.findViewById(2131364182);
		title = (TextView) view.findViewById(2131364183);
	}
}
