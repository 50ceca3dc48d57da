/*
 * Disabled, non-selectable spacer built from the card layout. It shows or hides top and bottom
 * edge views and can force a fixed height with a background that depends on night mode.
 */
package com.model.creative.launcher.setting.sub;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import com.model.creative.launcher.R;
import com.model.creative.launcher.setting.data.SettingData;

public class CardPreferenceBorder extends Preference {
	private final boolean mTop, mBottom;
	private final int mHeight;
	private FrameLayout mBorder;
	private boolean isDark = false;
	public CardPreferenceBorder(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Attribute index 2 sets mTop and index 1 sets mBottom, both defaulting to shown; index 0
		// sets mHeight, where 0 keeps the layout's own height.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CardPreferenceBorder);
		mTop = a.getBoolean(2, true);
		mBottom = a.getBoolean(1, true);
		mHeight = a.getInt(0, 0);

		a.recycle();
		setLayoutResource(R.layout.card);
		// Night mode is read once here, so a change only shows on a newly created instance.
		isDark = SettingData.getNightModeEnable(getContext());
		setEnabled(false);
		setSelectable(false);
	}


	@Override
	public final View getView(View convertView, ViewGroup parent) {
		View v = super.getView(convertView, parent);
		View tv = v.findViewById(2131364169);
		// The cast below throws unless the content view's params are AbsListView.LayoutParams.
		if(mHeight != 0 ) {
			mBorder = (FrameLayout) v.findViewById(R.id.content);
			AbsListView.LayoutParams layoutParams = (AbsListView.LayoutParams)mBorder.getLayoutParams();
			layoutParams.height = mHeight;
			if(isDark)mBorder.setBackgroundColor(0xFF171717);
			else mBorder.setBackgroundColor(0xFFF2EFF6);
		}
		// INVISIBLE rather than GONE keeps each edge's space, so the row height is the same
		// whichever edges show.
		tv.setVisibility(mTop ? View.VISIBLE : View.INVISIBLE);
		v.findViewById(2131362059).setVisibility(mBottom ? View.VISIBLE : View.INVISIBLE);
		return v;
	}
}
