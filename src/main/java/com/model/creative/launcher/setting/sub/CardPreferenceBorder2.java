/*
 * Spacer built from the card layout, like CardPreferenceBorder, that also colors its top and
 * bottom border lines. It reads night mode again on every getView, so a theme change shows on the
 * next rebuild.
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

public class CardPreferenceBorder2 extends Preference {
	private final boolean mTop, mBottom;
	private View topLine;
	private View bottomLine;
	private final int mHeight;
	private FrameLayout mBorder;
	private boolean isDark = false;
	public CardPreferenceBorder2(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Uses CardPreferenceBorder's styleable with the same indices and defaults: top and bottom
		// shown, and height 0 leaves the layout unchanged.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CardPreferenceBorder);
		mTop = a.getBoolean(2, true);
		mBottom = a.getBoolean(1, true);
		mHeight = a.getInt(0, 0);

		a.recycle();
		setLayoutResource(R.layout.card);
		setEnabled(false);
		setSelectable(false);
	}


	@Override
	public final View getView(View convertView, ViewGroup parent) {
		View v = super.getView(convertView, parent);
		isDark = (SettingData.getNightModeEnable(getContext()));
		if(mHeight != 0 ) {
			mBorder = (FrameLayout) v.findViewById(R.id.content);
			// The line views are looked up only when mHeight is nonzero. Otherwise they stay null,
			// or keep views found by an earlier call, which is why their uses below are
			// null-checked.
			topLine = v.findViewById(R.id.border_top);
			bottomLine = v.findViewById(R.id.border_bottom);
			((AbsListView.LayoutParams)mBorder.getLayoutParams()).height = mHeight;
			if(isDark) {
				mBorder.setBackgroundColor(0xFF171717);
		
		
				// In both branches the lines get the same color as each other; only the shade
				// differs between dark and light.
				topLine.setBackgroundColor(0xFF494949);
				bottomLine.setBackgroundColor(0xFF494949);
			}	
			else {
				mBorder.setBackgroundColor(0xFFF2EFF6);
	
		
				topLine.setBackgroundColor(0x33000000);
				bottomLine.setBackgroundColor(0x33000000);
			}
		}
		// INVISIBLE keeps a hidden line's space, so the spacer height does not change with the
		// flags.
		int t = mTop ? View.VISIBLE : View.INVISIBLE;
			if(topLine != null)topLine.setVisibility(t);
			if(bottomLine != null)bottomLine.setVisibility(mBottom ? View.VISIBLE : View.INVISIBLE);
		
		return v;
	}
}
