/*
 * Presents a square wifi tool panel with a wifi icon and three toggle icons, sized from the
 * launcher cell it occupies. init inflates the layout and chooses the background. It also binds a
 * FrameSwitcher and a SignalToggleTile to the first two toggles and attaches click listeners. The
 * wifi icon follows WifiObserved: it is read on attach and updated through onWifiChange while
 * attached. onMeasure finds the CellLayout params and derives one side length for the panel, and
 * each icon gets half of that less the container's top padding.
 */
package app.widget2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.click.TypedClickListener;
import app.firework.ClickDispatcher;
import app.toggle.FrameSwitcher;
import app.tiles.SignalToggleTile;

import com.model.creative.launcher.CellLayout;
import com.model.creative.launcher.R;
import com.model.creative.launcher.Utilities;
import com.model.creative.launcher.blur.BlurDrawable;
import com.model.creative.launcher.util.WifiObserved;
import com.model.creative.widget.OSBasicWidget;
import com.model.creative.widget.SettingSwitchClickListener;
import com.model.creative.widget.WifiTapClickListener;

public final class WifiToolWidget extends OSBasicWidget implements WifiObserved.WifiObserver {

    /**
     * Assigned in init rather than in the constructor, so these are null until init runs.
     */
    public ImageView toggleIconThree, toggleIconOne, wifiIcon, toggleIconTwo;
    public SignalToggleTile signalTile;
    public ViewGroup container;
    public FrameSwitcher wifiTile;

    public WifiToolWidget(Context context) {
        super(context, null);
    }

    @Override
    public final String getTitle() {
        return getResources().getString(R.string.widget_wifi_tool);
    }

    @Override
    public final void init() {
        super.init();
        LayoutInflater.from(mLauncher).inflate(R.layout.wifi_tool_widget, mWidgetContainer, true);
        container = findViewById(R.id.widget_wifi_tool_container);
        wifiIcon = findViewById(R.id.widget_wifi_tool_wifi_icon);
        toggleIconOne = findViewById(R.id.widget_wifi_tool_toggle_icon_one);
        toggleIconTwo = findViewById(R.id.widget_wifi_tool_toggle_icon_two);
        toggleIconThree = findViewById(R.id.widget_wifi_tool_toggle_icon_three);
        if (Utilities.ATLEAST_T) {
            // Flat color on ATLEAST_T; older releases get a BlurDrawable from the launcher's
            // wallpaper provider with the dock blur radius.
            mWidgetContainer.setBackgroundColor(822083583);
        } else {
            BlurDrawable drawable = new BlurDrawable(mLauncher.mBlurWallpaperProvider, getResources().getDimensionPixelSize(R.dimen.dock_blur_radius), 1);
            mWidgetContainer.setBackgroundDrawable(drawable);
        }
        toggleIconThree.setOnClickListener(new SettingSwitchClickListener(this));
        wifiIcon.setOnClickListener(new WifiTapClickListener(this));
        // The switcher and the tile are bound here; the switcher is rebound to the same icon on
        // each attach.
        wifiTile = new FrameSwitcher(mLauncher, 1);
        wifiTile.bindView(toggleIconOne);
        toggleIconOne.setOnClickListener(new ClickDispatcher(this, 14));
        signalTile = new SignalToggleTile(mLauncher, 0);
        signalTile.bindView(toggleIconTwo);
        toggleIconTwo.setOnClickListener(new TypedClickListener(this, 7));
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        WifiObserved.getWifiObserved(mLauncher).addListener(this);
        // Rebinds because onDetachedFromWindow unbinds the switcher.
        wifiTile.bindView(toggleIconOne);
        // Status 3 selects quick_setting_wifi and any other value selects the disabled drawable,
        // the same rule onWifiChange applies.
        if (WifiObserved.getWifiObserved(mLauncher).getWifiStatus() == 3) {
            wifiIcon.setImageResource(R.drawable.quick_setting_wifi);
        } else {
            wifiIcon.setImageResource(R.drawable.quick_setting_wifi_disabled);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        WifiObserved.getWifiObserved(mLauncher).removeListener(this);
        wifiTile.unbindView();
    }

    @Override
    public final void onWifiChange(int status) {
        wifiIcon.setImageResource(status == 3 ? R.drawable.quick_setting_wifi : R.drawable.quick_setting_wifi_disabled);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ViewGroup.LayoutParams layoutParams = mWidgetContainer.getLayoutParams();
        ViewGroup.LayoutParams cellParams = getLayoutParams();
        // Starting value: the shorter side of the container. It stays in use only when no span is
        // known from either source.
        int min = Math.min(layoutParams.width, layoutParams.height);
        View view = this;
        int depth = 0;
        // Walk up the parents (at most six levels) until the CellLayout params are found.
        while (true) {
            if (depth >= 6) {
                break;
            } else if (cellParams instanceof CellLayout.LayoutParams) {
                break;
            } else {
                // Each step moves to the parent and reads its params; a null parent ends the
                // search with the params last read.
                view = (ViewGroup) view.getParent();
                if (view == null) {
                    break;
                }
                cellParams = view.getLayoutParams();
                depth++;
            }
        }
        // The superclass spans are used when both are positive; otherwise the CellLayout params
        // found above supply them.
        int cellHSpan = super.mCellHSpan;
        if (cellHSpan <= 0 || super.mCellVSpan <= 0) {
            if (cellParams instanceof CellLayout.LayoutParams) {
                CellLayout.LayoutParams cellLayoutParams = (CellLayout.LayoutParams) cellParams;
                // Twice the per-cell size on each axis, and the smaller wins. Division comes
                // first, so height 401 over 2 rows gives 401 / 2 * 2 = 400. With width 600 over 2
                // columns, the side is min(400, 600) = 400.
                min = Math.min(layoutParams.height / cellLayoutParams.cellVSpan * 2, layoutParams.width / cellLayoutParams.cellHSpan * 2);
            }
        } else {
            // The width term doubles the spec width per column, then subtracts the gap between the
            // spec width and the container's width. For example, spec width 1000, container width
            // 900, 4 columns and height 500 over 2 rows give min(500, 1000 / 4 * 2 - 100) =
            // min(500, 400) = 400.
            min = Math.min((layoutParams.height / super.mCellVSpan) * 2, ((View.MeasureSpec.getSize(widthMeasureSpec) / cellHSpan) * 2) - (View.MeasureSpec.getSize(widthMeasureSpec) - layoutParams.width));
        }
        // The container's params and its exact measure both take the square side.
        layoutParams.height = min;
        layoutParams.width = min;
        mWidgetContainer.measure(View.MeasureSpec.makeMeasureSpec(min, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(min, View.MeasureSpec.EXACTLY));
        // A side of 400 with 20 px top padding gives icons of 200 - 20 = 180 px.
        int iconSize = ((int) (min / 2.0f)) - container.getPaddingTop();
        int iconSpec = View.MeasureSpec.makeMeasureSpec(iconSize, View.MeasureSpec.EXACTLY);
        wifiIcon.measure(iconSpec, iconSpec);
        toggleIconOne.measure(iconSpec, iconSpec);
        toggleIconTwo.measure(iconSpec, iconSpec);
        toggleIconThree.measure(iconSpec, iconSpec);
        // Each icon's params are given the same size it was just measured with.
        ViewGroup.LayoutParams wifiIconParams = wifiIcon.getLayoutParams();
        wifiIconParams.height = iconSize;
        wifiIconParams.width = iconSize;
        ViewGroup.LayoutParams toggleOneParams = toggleIconOne.getLayoutParams();
        toggleOneParams.height = iconSize;
        toggleOneParams.width = iconSize;
        ViewGroup.LayoutParams toggleTwoParams = toggleIconTwo.getLayoutParams();
        toggleTwoParams.height = iconSize;
        toggleTwoParams.width = iconSize;
        ViewGroup.LayoutParams toggleThreeParams = toggleIconThree.getLayoutParams();
        toggleThreeParams.height = iconSize;
        toggleThreeParams.width = iconSize;
        // The inner container is measured square at the side length, and its params are set to
        // match.
        container.measure(View.MeasureSpec.makeMeasureSpec(min, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(min, View.MeasureSpec.EXACTLY));
        ViewGroup.LayoutParams containerParams = container.getLayoutParams();
        containerParams.height = min;
        containerParams.width = min;
    }
}
