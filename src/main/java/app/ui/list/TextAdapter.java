/*
 * Lists ShortcutText items as rows, each with a capitalised title and an icon that Glide loads
 * from the item's summary. Each row gets a SidebarClickListener only when clickListener was set
 * before the row was bound.
 */
package app.ui.list;

import com.bumptech.glide.Glide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.launcher.click.SidebarClickListener;
import app.search.card.ActivityHolder;
import app.shortcut2.ShortcutText;


import java.util.List;

public final class TextAdapter extends RecyclerView.Adapter
{
	public List items;
	public ActivityHolder clickListener;

	public final Context context;

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
		final TitleIconViewHolder textViewHolder = (TitleIconViewHolder) holder;
		String str = ((ShortcutText) items.get(position)).title;
		// The exact title "cnn" becomes fully upper case. Other titles get only their first letter
		// capitalised; for example, "news" becomes "News".
		if (str.equals("cnn")) {
			str = str.toUpperCase();
		} else {
			// An empty title makes substring throw. The exception is ignored and the text is left
			// unchanged.
			try {
				str = str.substring(0, 1).toUpperCase() + str.substring(1);
			} catch (Exception e) {}
		}
		textViewHolder.title.setText(str);
		// fitCenter scales the image to fit inside the view, and dontAnimate skips Glide's
		// transition, so recycled rows swap images without a fade.
		Glide.with(context).load(((ShortcutText) items.get(position)).summary).fitCenter().dontAnimate().into(textViewHolder.icon);
		if (clickListener != null) {
			textViewHolder.itemView.setOnClickListener(new SidebarClickListener(3, this, textViewHolder));
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		return new TitleIconViewHolder(LayoutInflater.from(context).inflate(2131559107, viewGroup, false));
	}

	public TextAdapter(Context context, List list) {
		this.context = context;
		this.items = list;
	}
}
