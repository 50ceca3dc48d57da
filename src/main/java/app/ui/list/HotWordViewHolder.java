/*
 * Binds a hot-word chip's label and gives it a rounded background in a color pair drawn at random
 * from the adapter's palette. A StateListDrawable shows the translucent shape for the two listed
 * state combinations and the opaque shape otherwise. Both shapes share the adapter's corner radii.
 */
package app.ui.list;

import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class HotWordViewHolder extends RecyclerView.ViewHolder
{
	public final TextView label;

	public HotWordViewHolder(final HotWordAdapter binding, View view) {
		super(view);
		label = (TextView) view.findViewById(2131364112);
		// nextInt(10) returns 0 to 9, which covers exactly the ten color pairs.
		int nextInt = binding.random.nextInt(10);
		RoundRectShape roundRectShape = new RoundRectShape(binding.cornerRadii, null, null);
		ShapeDrawable shapeDrawable = new ShapeDrawable(roundRectShape);
		shapeDrawable.getPaint().setColor(Color.parseColor(binding.colorPairs[nextInt][1]));
		shapeDrawable.getPaint().setAntiAlias(true);
		ShapeDrawable shapeDrawable2 = new ShapeDrawable(roundRectShape);
		shapeDrawable2.getPaint().setColor(Color.parseColor(binding.colorPairs[nextInt][0]));
		shapeDrawable2.getPaint().setAntiAlias(true);
		StateListDrawable stateListDrawable = new StateListDrawable();
		stateListDrawable.addState(new int[]{16842919, 16842909}, shapeDrawable);
		stateListDrawable.addState(new int[]{16842913, 16842909}, shapeDrawable);
		// An empty state set matches every state, and StateListDrawable uses the first entry that
		// matches, so this fallback must stay last.
		stateListDrawable.addState(new int[]{}, shapeDrawable2);
		label.setBackgroundDrawable(stateListDrawable);
	}
}
