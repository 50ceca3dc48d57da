/*
 * A vertical LinearLayout that centers its children and fills itself from the colorloadingtextview
 * layout once its own XML inflation finishes. Below API 21 it switches itself to a software layer
 * when the first inflated child is a CircleProgressBar.
 */
package com.welrovan.theme.store.progress;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.Gravity;

import com.model.creative.launcher.R;

public final class ColorLoadingTextView extends LinearLayout {

	public ColorLoadingTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final void onFinishInflate() {
		super.onFinishInflate();
		// Inflating with this view as root attaches the layout's views as children, so the
		// getChildAt(0) check below sees the first of them.
		LayoutInflater.from(getContext()).inflate(R.layout.colorloadingtextview, this);
		TextView textView = (TextView) findViewById(R.id.loading_text);
		// The inflated progress bar and
		// loading text stack centered.
		setGravity(Gravity.CENTER);
		setOrientation(LinearLayout.VERTICAL);
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			View firstChild = getChildAt(0);
			if ((firstChild instanceof CircleProgressBar)) {
				// Below API 21 a CircleProgressBar first child draws
				// through a software layer.
				setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			}
		}
	}
}
