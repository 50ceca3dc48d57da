/*
 * Long-click handler that returns false, so the long click is left unconsumed.
 */
package searchwidget;

import android.view.View;

public final class NoOpLongClickListener implements View.OnLongClickListener {
	@Override
	public final boolean onLongClick(View view) {
		return false;
	}
}
