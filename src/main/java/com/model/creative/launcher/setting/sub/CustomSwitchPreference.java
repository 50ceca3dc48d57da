/*
 * Switch preference drawn as a card row with its own switch widget. setChecked stores the value in
 * defaultValue, and each bind puts it back on the newly found switch. The bind also picks and
 * tints the card background and, when the app is not the default launcher, shows a hint image. A
 * registered OnBindViewListener is called after every bind, even if the styling step throws.
 */
package com.model.creative.launcher.setting.sub;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.preference.SwitchPreference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.model.creative.launcher.R;
import com.model.creative.launcher.Utilities;
import com.model.creative.launcher.theme.ThemeUtil;

public class CustomSwitchPreference extends SwitchPreference {
    private CompoundButton block;
    private CustomSwitchPreference$OnBindViewListener listener;
	private final boolean cardTop, cardBottom;
	private ViewGroup layout;
	private TextView label;
	/**
	 * Mirror of the last setChecked value; false until setChecked is first called.
	 */
	private boolean defaultValue = false;
    public CustomSwitchPreference(Context context) {
        this(context, null);
    }

	@Override
	public final void setChecked(boolean checked) {
		this.defaultValue = checked;
		// block is null before the first bind; the stored value is applied then.
		if(block!=null)
		block.setChecked(checked);
		super.setChecked(checked);
	}
    public CustomSwitchPreference(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomSwitchPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
		// Same styleable and indices as CustomPreference: 1 is cardTop, 0 is cardBottom, both
		// false by default.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomPreference);
		cardTop = a.getBoolean(1, false);
		cardBottom = a.getBoolean(0, false);
		a.recycle();
		// The widget layout must contain a CompoundButton with android.R.id.checkbox, because
		// onBindView casts that view.
		setWidgetLayoutResource(R.layout.custom_switch_preference_widget);
    }

    public final CompoundButton getCheckBox() {
        return this.block;
    }
	@Override
    public final void onBindView(View view) {
        super.onBindView(view);

		try{
		this.layout = (ViewGroup)view;

		this.label = (TextView)this.layout.findViewById(android.R.id.title);
		TextView summary = (TextView)this.layout.findViewById(android.R.id.summary);
		this.block = (CompoundButton)this.layout.findViewById(android.R.id.checkbox);
		// Applied after super.onBindView, so the switch shows the last setChecked value.
		this.block.setChecked(this.defaultValue);
			ImageView img = (ImageView)this.layout.findViewById(R.id.more_options);
			if(img!=null) {
				img.setVisibility(View.VISIBLE);
			}
			ImageView img3 = (ImageView)this.layout.findViewById(R.id.imgg);
		if(img3 != null) {
			// The hint image shows only when this app is not the default launcher.
			if(Utilities.isDefaultLauncher(getContext()))img3.setVisibility(View.GONE);
			else {img3.setVisibility(View.VISIBLE);
			// With that Utilities flag set, the summary is hidden and the title is rewritten, for
			// example "Set " plus the app_name string plus " as default launcher".
			if (Utilities.IS_XDROID_LAUNCHER) {
                if (summary != null) {
                    summary.setVisibility(View.GONE);
                }
                if (label != null) {
                    label.setText("Set " + (getContext().getResources().getString(R.string.app_name) + " as default launcher"));
                }
            }
			}
		}
			view = this.layout;
			boolean top = this.cardTop;
			boolean bottom = this.cardBottom;
			// Same mapping as CustomPreference: both flags give card_both, top only card_top,
			// bottom only card_bottom, neither card_middle.
			if (top && bottom) {
				view.setBackgroundResource(R.drawable.card_both);
			} else if (top) {
				view.setBackgroundResource(R.drawable.card_top);
			} else if (bottom) {
				view.setBackgroundResource(R.drawable.card_bottom);
			} else {
				view.setBackgroundResource(R.drawable.card_middle);
			}

			Drawable folderDrawable = view.getBackground();
			if (folderDrawable != null) {
				int color = ThemeUtil.getColorAttr(getContext());
				PorterDuffColorFilter filter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
				folderDrawable.setColorFilter(filter);
			}
		}
		catch(Exception e){
        }
        // Sits outside the try block, so the listener runs even when styling threw.
        if(this.listener != null) {
            this.listener.ready();
        }

    }

    public final void setOnBindViewListener(CustomSwitchPreference$OnBindViewListener listener) {
        this.listener = listener;
    }
}
