/*
 * Abstract widget host view that looks like a single home-screen shortcut icon. The two-argument
 * constructor inflates a container whose first child is a BubbleTextView and binds it to a
 * placeholder ShortcutInfo that launches LauncherSetting. The three-argument constructor only
 * calls super and sets up none of this. onMeasure fills the cell, pads the icon to centre it
 * within the grid's cell height, and on its first run swaps in the theme's icon background.
 * updateLableColor applies the desktop label settings.
 */
package com.model.creative.widget;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.model.creative.launcher.BubbleTextView;
import com.model.creative.launcher.DeviceProfile;
import com.model.creative.launcher.LauncherAppState;
import com.model.creative.launcher.LauncherKKWidgetHostView;
import com.model.creative.launcher.LauncherSetting;
import com.model.creative.launcher.R;
import com.model.creative.launcher.ShortcutInfo;
import com.model.creative.launcher.Utilities;
import com.model.creative.launcher.setting.data.SettingData;

public abstract class ShortcutStyleWidgetView extends LauncherKKWidgetHostView
{
    public Context context;
    public BubbleTextView iconView;
    
    /**
     * Guards the one-time icon swap in onMeasure. It is set even when no background was found, so
     * the swap is attempted only once.
     */
    public boolean iconDrawn = false;
    public DeviceProfile deviceProfile;

    public ShortcutStyleWidgetView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        this.context = context;
        
        LayoutInflater.from(getContext()).inflate(R.layout.shortcut_container, this);

        // The root child of shortcut_container must be a BubbleTextView, or this cast throws.
        iconView = (BubbleTextView) getChildAt(0);
        
        ShortcutInfo info = new ShortcutInfo();
        info.title = null;
        // A blank bitmap sized to the launcher's icon texture, or 1x1 when that width is not yet
        // known, so applyFromShortcutInfo always has an icon to apply.
        info.mIcon = Utilities.sIconTextureWidth > 0 ? 
                Bitmap.createBitmap(Utilities.sIconTextureWidth, Utilities.sIconTextureHeight, Bitmap.Config.ARGB_4444) : 
                Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_4444);

        info.intent = new Intent(Intent.ACTION_MAIN);
        info.intent.addCategory(Intent.CATEGORY_LAUNCHER);
        info.intent.setComponent(new ComponentName(context, LauncherSetting.class.getName()));
        
        info.container = -100L;
        iconView.setTag(info);

        iconView.applyFromShortcutInfo(info, null, 1);
        iconView.mNoSelectedState = true;
        
        updateLableColor(context);
    }

    public ShortcutStyleWidgetView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        
        LauncherAppState app = LauncherAppState.getInstance(getContext());
        DeviceProfile grid = app.getDynamicGrid().getDeviceProfile();

        DeviceProfile profile = LauncherAppState.getInstance(getContext()).getDynamicGrid().getDeviceProfile();
        
        // The icon is centred vertically within the smaller of the view height and the grid cell
        // height. For example, height 300 with cellHeightPx 200 gives a top padding of (300 - 200)
        // / 2 = 50; a view shorter than a cell gets 0.
        int cellHeight = Math.min(getMeasuredHeight(), grid.cellHeightPx);
        
        ViewGroup.LayoutParams lp1 = iconView.getLayoutParams();
        lp1.width = width;
        lp1.height = height;
        
        float offY = Math.max(0, (height - cellHeight) / 2f);
        // Half the grid's edge margin is used as padding on each side.
        float offX = profile.edgeMarginPx / 2f;
        
        String name = Build.BRAND;

        iconView.setPadding((int) offX, (int) offY, (int) offX, 0);

        if (!iconDrawn)
        {
            // get current icon background
            Drawable iconBackground = LauncherAppState.INSTANCE.getNoCreate().getIconCache().getThemeUtil()
                    .getIconBackgroundDrawable(null);
            if (iconBackground != null)
            {
                // The theme must return a BitmapDrawable here, because the cast throws for any
                // other Drawable type.
                Bitmap resizedBitmap = ((BitmapDrawable) iconBackground).getBitmap();
                Drawable background = new BitmapDrawable(getContext().getResources(), resizedBitmap);
                Bitmap finalBitmap = Utilities.createIconBitmap(getContext(), background);
                Drawable finalDrawable = new BitmapDrawable(getContext().getResources(), finalBitmap);

                int size = Utilities.getIconSize(getContext(), 1);
                iconView.setIcon(finalDrawable, size);
                
                // deviceProfile is cached on first use and then reused for setDrawablePadding.
                if (deviceProfile == null) 
                    deviceProfile = LauncherAppState.getInstance(getContext()).getDynamicGrid().getDeviceProfile();
                iconView.setDrawablePadding(deviceProfile);
            }
            iconDrawn = true;
        }

        // The icon is measured at exactly the view's own size, which was copied into its
        // LayoutParams above.
        int exactW = MeasureSpec.makeMeasureSpec(lp1.width, MeasureSpec.EXACTLY);
        int exactH = MeasureSpec.makeMeasureSpec(lp1.height, MeasureSpec.EXACTLY);
        iconView.measure(exactW, exactH);
    }
    
    public final void updateLableColor(Context context) {
        // The label is hidden when the user hides labels or when icons are scaled to 1.3 or more.
        // Only visible labels get the configured color and shadow setting.
        if (SettingData.getDesktopHideIconLabel(context)
        		|| SettingData.getDesktopIconScale(context) >= 1.3f) {
        	iconView.setTextVisibility(false);
		} else {
			iconView.setTextColor(SettingData.getDesktopIconLabelColor(context));
			iconView.setShadowsEnabled(SettingData.getDesktopEnableFontShadows(context));
		}
        
    }
}
