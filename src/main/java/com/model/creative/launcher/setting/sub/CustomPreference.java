/*
 * Preference row with a card background chosen by two XML flags and tinted with the theme color.
 * It can swap the content of its widget frame and report each time its view is fetched. onBindView
 * stores the row that setWidgetLayout edits, so setWidgetLayout does nothing before the first
 * bind. getView tells the visible listener after the framework has built or rebound the row.
 */
package com.model.creative.launcher.setting.sub;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.model.creative.launcher.R;
import com.model.creative.launcher.theme.ThemeUtil;

public class CustomPreference extends Preference {
	public final boolean cardTop, cardBottom;
    private View mView;
    private CustomPreference$OnPreferenceVisibleListener mOnVisibleListener;


    public final void setWidgetLayout(ImageView image) {
        // Returns quietly until onBindView has stored a row view.
        if(this.mView == null) {
            return;
        } else {
            final ViewGroup widgetFrameVg = (ViewGroup)this.mView.findViewById(android.R.id.widget_frame);
            if(widgetFrameVg != null) {
                widgetFrameVg.setVisibility(View.VISIBLE);
                // One dimension is used for both width and height, so the widget slot is square.
                final int size = this.getContext().getResources().getDimensionPixelOffset(R.dimen.two_step_pref_widget);
                final ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(size, size);
                final int childViewCount = widgetFrameVg.getChildCount();
                // Clearing the frame first means repeated calls replace the image instead of
                // stacking images.
                if(childViewCount > 0) {
                    widgetFrameVg.removeViews(0, childViewCount);
                }

                // The image must not already have a parent, as Android's addView throws for a view
                // that is already attached elsewhere.
                widgetFrameVg.addView(image, layoutParams);
            }

        }
    }
	public CustomPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Index 1 feeds cardTop and index 0 feeds cardBottom; both default to false, which selects
		// the middle card shape.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomPreference, 0, 0);
		cardTop = a.getBoolean(1, false);
		cardBottom = a.getBoolean(0, false);
		a.recycle();
	}
	@Override
    public final View getView(View convertView, ViewGroup parent) {
        // Runs on every getView, including rebinds during scrolling, so the listener may be called
        // many times.
        View context = super.getView(convertView, parent);
        if(this.mOnVisibleListener != null) {
            this.mOnVisibleListener.onPreferenceVisible();
        }
        return context;
    }
	
	@Override
	public final View onCreateView(ViewGroup parent) {
		return super.onCreateView(parent);
	}


	@Override
    public final void onBindView(View view) {
        this.mView = view;
        super.onBindView(view);
	try {
		View itemView = this.mView;
		boolean top = this.cardTop;
		boolean bottom = this.cardBottom;
	        // For example, cardTop true with cardBottom false gives card_top, and both false gives
	        // card_middle.
	        if (top && bottom) {
	            itemView.setBackgroundResource(R.drawable.card_both);
	        } else if (top) {
	            itemView.setBackgroundResource(R.drawable.card_top);
	        } else if (bottom) {
	            itemView.setBackgroundResource(R.drawable.card_bottom);
	        } else {
	            itemView.setBackgroundResource(R.drawable.card_middle);
	        } 
			Drawable folderDrawable = view.getBackground();
			if (folderDrawable != null) {
				int color = ThemeUtil.getColorAttr(getContext());
				// SRC_IN keeps the drawable's shape and alpha but replaces its color with the
				// theme color.
				PorterDuffColorFilter filter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
				folderDrawable.setColorFilter(filter);
			}
	}catch(Exception e){
	}
    }

    public final void setOnPreferenceVisibleListener(CustomPreference$OnPreferenceVisibleListener listener) {
        this.mOnVisibleListener = listener;
    }
}
