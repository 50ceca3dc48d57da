/*
 * Caches the select, icon and check views of one color row. Taps on the select view go to the
 * owning ColorAdapter, which reads the position tag set at binding.
 */
package app.lighting;

import com.model.creative.launcher.R;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class ColorViewHolder extends RecyclerView.ViewHolder {
	public final View selectView;
	public final ImageView iconView;
	public final ImageView checkView;

	public ColorViewHolder(ColorAdapter listener, View view) {
		super(view);
		selectView = view.findViewById(R.id.select_view);
		iconView = view.findViewById(R.id.icon_view);
		checkView = view.findViewById(R.id.check_view);
		selectView.setOnClickListener(listener);
	}
}
