/*
 * Caches the check, icon, title and click views of one preset row. Clicks on the click view go to
 * the owning LightAdapter, which reads the row position from that view's tag.
 */
package app.lighting;

import com.model.creative.launcher.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class LightViewHolder extends RecyclerView.ViewHolder {
	public final ImageView checkView;
	public final ImageView iconView;
	public final View clickView;
	public final TextView titleView;

	public LightViewHolder(LightAdapter listener, View view) {
		super(view);
		checkView = view.findViewById(R.id.check_view);
		iconView = view.findViewById(R.id.icon_view);
		clickView = view.findViewById(R.id.click_view);
		titleView = view.findViewById(R.id.title_view);
		clickView.setOnClickListener(listener);
	}
}
