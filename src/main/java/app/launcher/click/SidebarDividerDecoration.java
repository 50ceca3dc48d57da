/*
 * Adds a gap under every sidebar list row except the last, sized by the theme's list divider
 * drawable or by one set later through setDrawable.
 */
package app.launcher.click;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.model.creative.slidingmenu.custom.SidebarEditActivity;

public final class SidebarDividerDecoration extends DividerItemDecoration {

	public final int orientation;
	public Drawable divider;

	public SidebarDividerDecoration(Context context) {
		super(context,VERTICAL);
		TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
		// Reads android:listDivider from the context's theme; a theme without one leaves divider
		// null, which makes every offset zero.
		divider = a.getDrawable(0);
		if (divider == null) {
			int defaultPosition = SidebarEditActivity.DEFAULT_POSITION;
		}
		a.recycle();
		orientation = VERTICAL;
	}

	/**
	 * Keeps the local copy in step, so the offsets follow the new drawable's size and a null
	 * drawable removes them.
	 */
	@Override
	public final void setDrawable(Drawable drawable) {
		super.setDrawable(drawable);
		divider = drawable;
	}

	@Override
	public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		if (divider == null) {
			outRect.set(0,0,0,0);
			return;
		}
		int i = orientation;
		// count is the last adapter index, so with 5 items rows 0 to 3 get a bottom inset of the
		// divider's intrinsic height and row 4 gets none.
		int count = state.getItemCount() - 1;
		int childAdapterPosition = parent.getChildAdapterPosition(view);
		if (i == VERTICAL) {
			if (childAdapterPosition < count) {
				outRect.set(0,0,0,divider.getIntrinsicHeight());
			} else {
				outRect.set(0,0,0,0);
			}
		} else if (childAdapterPosition < count) {
			outRect.set(0,0,divider.getIntrinsicWidth(),0);
		} else {
			outRect.set(0,0,0,0);
		}
	}
}
