package com.model.creative.launcher;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.model.creative.launcher.setting.data.SettingData;

/** An icon with its label below: a home-screen, dock, folder or drawer item. */
public class BubbleTextView extends TextView {
    public boolean mNoSelectedState;
    /** Set on the icons that a super folder shows in its grid. */
    public boolean isFolderSuperIcon;
    private final int[] mLocation = new int[2];
    private boolean mAnimating;
    private Drawable mIcon;
    private int mIconSize;
    private float mIconScale = 1f;
    private boolean mTextVisible = true;
    private CharSequence mHiddenText;
    private boolean mAllAppsShortcut;

    public BubbleTextView(Context context) {
        this(context, null);
    }

    public BubbleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        setSingleLine(true);
        setEllipsize(android.text.TextUtils.TruncateAt.END);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        setShadowsEnabled(true);
        setDimmedColor();
        DeviceProfile grid = LauncherAppState.getInstance(context).getDynamicGrid().getDeviceProfile();
        setTypeface(grid.typeface, grid.typefaceStyle); // Settings > Font
    }

    /** Shows a home-screen or folder item: its icon and title; the item becomes the view's tag. */
    public void applyFromShortcutInfo(ShortcutInfo info, IconCache iconCache) {
        applyFromShortcutInfo(info, iconCache, 0);
    }

    /** As above, at an icon size in pixels (0: the bitmap's own size); with no cache the item's own icon shows. */
    public void applyFromShortcutInfo(ShortcutInfo info, IconCache iconCache, int iconSize) {
        android.graphics.Bitmap b = iconCache != null ? info.getIcon(iconCache) : info.mIcon;
        if (iconSize > 0) {
            mIconSize = iconSize;
        }
        applyCompoundDrawables(b != null ? new FastBitmapDrawable(b) : null);
        setTitle(info.title);
        if (info.contentDescription != null) {
            setContentDescription(info.contentDescription);
        }
        setTag(info);
    }

    /** Shows an app of the drawer. */
    public void applyFromAppInfo(AppInfo info) {
        applyCompoundDrawables(info.iconBitmap != null ? new FastBitmapDrawable(info.iconBitmap) : null);
        setText(info.title);
        setTag(info);
    }

    public static int[] getLocationArray(BubbleTextView view) {
        return view.mLocation;
    }

    public static boolean isAnimating(BubbleTextView view) {
        return view.mAnimating;
    }

    public static void setAnimating(BubbleTextView view, boolean animating) {
        view.mAnimating = animating;
    }

    /**
     * Called as the wallpaper turns light or dark, once the desktop label colour for it is written: the home takes that
     * colour as it is built again on its return (Launcher.onResume).
     */
    public static void updateDimmedColor(Context context, boolean dimmed) {
    }

    /** The desktop and dock label colour of the settings (by the wallpaper's lightness, night mode); a folder sets its own. */
    private void setDimmedColor() {
        setTextColor(SettingData.getDesktopIconLabelColor(getContext()));
    }

    public Drawable getIcon() {
        return mIcon;
    }

    /** Shows a drawable as the icon, at the given size in pixels. */
    public void setIcon(Drawable icon, int iconSize) {
        mIconSize = iconSize;
        applyCompoundDrawables(icon);
    }

    /** Spaces icon and label so that together they fill the grid's cell height. */
    public void setDrawablePadding(DeviceProfile grid) {
        Paint.FontMetrics fm = getPaint().getFontMetrics();
        int textHeight = (int) Math.ceil(fm.bottom - fm.top);
        setCompoundDrawablePadding(Math.max(0, grid.cellHeightPx - grid.iconSizePx - textHeight));
    }

    /** Shows a drawable above the label at the icon size (its own size when none is set). */
    public void applyCompoundDrawables(Drawable icon) {
        mIcon = icon;
        if (icon != null) {
            int size = mIconSize > 0 ? mIconSize : icon.getIntrinsicWidth();
            int scaled = (int) (size * mIconScale);
            icon.setBounds(0, 0, scaled, scaled);
        }
        setCompoundDrawables(null, icon, null, null);
    }

    public void updateIconScale(float scale) {
        mIconScale = scale;
        applyCompoundDrawables(mIcon);
    }

    public void setTextVisibility(boolean visible) {
        if (visible == mTextVisible) {
            return;
        }
        mTextVisible = visible;
        if (visible) {
            setText(mHiddenText);
        } else {
            mHiddenText = getText();
            setText("");
        }
    }

    /** Shows the title; a hidden label keeps it and shows it when shown again. */
    public void setTitle(CharSequence title) {
        if (mTextVisible) {
            setText(title);
        } else {
            mHiddenText = title;
        }
    }

    public boolean isTextVisible() {
        return mTextVisible;
    }

    public void setShadowsEnabled(boolean enabled) {
        if (enabled) {
            setShadowLayer(4f, 0f, 1f, 0x8A000000);
        } else {
            setShadowLayer(0f, 0f, 0f, 0);
        }
    }

    public void resetCompoundPaddingTop() {
        setPadding(getPaddingLeft(), 0, getPaddingRight(), getPaddingBottom());
    }

    public boolean isAllAppsShortcut() {
        return mAllAppsShortcut;
    }

    /** Marks the icon as the all-apps shortcut, or (false) as a plain icon again; a given icon is shown. */
    public void setAllAppsShortcut(Drawable icon, boolean allAppsShortcut) {
        mAllAppsShortcut = allAppsShortcut;
        if (icon != null) {
            setIcon(icon, mIconSize);
        }
    }

    /** The part of text that fits in the width, with "..." when cut. */
    public String substringForWidth(String text, int width, Paint paint, boolean ellipsize) {
        if (text == null || paint.measureText(text) <= width) {
            return text;
        }
        String suffix = ellipsize ? "..." : "";
        int end = text.length();
        while (end > 0 && paint.measureText(text.substring(0, end) + suffix) > width) {
            end--;
        }
        return text.substring(0, end) + suffix;
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed && !mNoSelectedState);
    }
}
