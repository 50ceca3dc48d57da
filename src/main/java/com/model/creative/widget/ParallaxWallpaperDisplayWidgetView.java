/*
 * Widget view that shows wallpapers in a horizontal, page-snapping strip below a label, sized so
 * three items fit across. onFinishInflate wires the child views, adapter, item decoration and snap
 * scroll listener. Each of these receives this view and can read its public fields, such as items,
 * itemWidth, itemHeight and spacingPx. onMeasure then derives itemWidth and itemHeight from the
 * measured size with a 1.77 height-to-width ratio, and centres the content by setting margins.
 */
package com.model.creative.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.model.creative.launcher.DeviceProfile;
import com.model.creative.launcher.DynamicGrid;
import com.model.creative.launcher.LauncherAppState;
import com.model.creative.launcher.R;
import com.model.creative.launcher.Utilities;
import com.parallax.compat.ParallaxWallpaperActivity;
import com.weather.widget.WidgetClickListener2;

import java.util.ArrayList;

import app.widget2.ParallaxItemDecoration;
import app.widget2.SnapScrollListener;
import app.widget2.WallpaperAdapter;

public class ParallaxWallpaperDisplayWidgetView extends ConstraintLayout
{
    public TextView labelView;
    public RecyclerView recyclerView;
    public LinearLayout pageIndicator;
    public View       emptyView;
    public LayoutInflater inflater;

    /**
     * A raw, untyped list that is shared through this view with the adapter and the helpers that
     * were given it.
     */
    public final ArrayList items = new ArrayList<>();
    /**
     * itemWidth and itemHeight stay 0 until onMeasure runs while all margins are zero. spacingPx
     * is set in onFinishInflate.
     */
    public int itemWidth = 0, itemHeight = 0, spacingPx;
    
    public static final int START_POSITION = 0;

    public ParallaxWallpaperDisplayWidgetView(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public ParallaxWallpaperDisplayWidgetView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility)
    {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE)
        {
            getContext();
            int state = ParallaxWallpaperActivity.sState;
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev)
    {
        if (ev.getAction() != MotionEvent.ACTION_DOWN && ev.getAction() != MotionEvent.ACTION_CANCEL){
            ev.getAction();
        }
        
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final void onFinishInflate()
    {
        super.onFinishInflate();

        labelView = findViewById(R.id.tv_label);
        recyclerView = findViewById(R.id.recycler_view);
        pageIndicator = findViewById(R.id.page_indicator);
        emptyView = findViewById(R.id.empty_view);
        
        DynamicGrid dynamicGrid = LauncherAppState.getInstance(getContext()).getDynamicGrid();
        if (dynamicGrid != null){
            DeviceProfile profile = dynamicGrid.getDeviceProfile();
            if (profile != null) {
                // The label matches the launcher's icon
                // text size in raw pixels.
                labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, profile.iconTextSizePx);
            }
        }

        RecyclerView.Adapter adapter = new WallpaperAdapter(this);
        recyclerView.setAdapter(adapter);

        // An 8dp gap, converted to pixels for the current density. It is used both between items
        // and in the onMeasure sizing.
        spacingPx = Utilities.pxFromDp(8, getResources().getDisplayMetrics());

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));

        // PagerSnapHelper makes each fling settle on a single item. The same helper is passed to
        // the scroll listener below.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        
        recyclerView.addItemDecoration(new ParallaxItemDecoration(this));
        recyclerView.addOnScrollListener(new SnapScrollListener(this, snapHelper));
        
        // This inflater uses the light app theme, regardless of the theme of this view's own
        // context.
        inflater = (LayoutInflater) new ContextThemeWrapper(getContext(), R.style.AppTheme_Light).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
        getContext();
        int state = ParallaxWallpaperActivity.sState;

        setOnClickListener(new WidgetClickListener2(this, 3));
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        
        ViewGroup.MarginLayoutParams params = (MarginLayoutParams) getLayoutParams();
        // Sizing runs only while all four margins are zero. Each branch below sets either the
        // vertical or the horizontal margins, so a later pass skips this block unless the computed
        // margin came out as zero.
        if (params.topMargin == 0 && params.bottomMargin == 0 && params.leftMargin == 0 && params.rightMargin == 0)
        {
            int width = getMeasuredWidth(), height = getMeasuredHeight();
            // h is the height of the label's parent row plus one gap, which is the vertical space
            // items cannot use.
            int h = ((ViewGroup) labelView.getParent()).getMeasuredHeight() + spacingPx;

            itemHeight = height - h;
            // There are three items and four gaps: one at each edge and two between items. For
            // example, width 1080 with spacing 24 gives (1080 - 96) / 3 = 328.
            itemWidth = (width - spacingPx * 4) / 3;
            
            // Items keep a 1.77 height-to-width shape. When the free height is larger than that,
            // the height is shrunk and the spare space is split into top and bottom margins. For
            // example, itemWidth 328 gives itemHeight 580; with a label row of 100 plus 24, h =
            // 704, so a measured height of 900 yields margins of 98.
            if (itemWidth * 1.77f < itemHeight){
                itemHeight = (int) (itemWidth * 1.77f);
                h = ((ViewGroup) labelView.getParent()).getMeasuredHeight() + spacingPx;
                h = itemHeight + h;
                params.topMargin = params.bottomMargin = (getMeasuredHeight() - h) / 2;
                height = h;
            }
            else {
                // Otherwise height is the limiting side: the width follows from it, and the spare
                // width becomes left and right margins. For example, itemHeight 500 gives
                // itemWidth 282 and width 96 + 846 = 942.
                itemWidth = (int) (itemHeight / 1.77f);
                width = spacingPx * 4 + itemWidth * 3;
                params.leftMargin = params.rightMargin = (getMeasuredWidth() - width) / 2;
            }
            
            // Reports the reduced content size in place of the full size measured by super.
            setMeasuredDimension(width, height);
        }
    }
}
