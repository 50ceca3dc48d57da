/*
 * Lays out one page of the hidden-apps pager as a fixed grid of equal cells. The constructor fixes
 * cell size, grid size, gaps and label size once from resources and the display. syncPageItems
 * then fills the page from the parent view's mShowApps list, one item view per cell. onMeasure
 * writes each child's pixel position into its LayoutParams x and y, and onLayout only reads them
 * back and centres the grid horizontally, so a measure pass must come before layout for positions
 * to be current. Clicks and touches on items go to the parent SimpleHideAppsView.
 */
package com.model.creative.launcher.hide;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.model.creative.launcher.AppInfo;
import com.model.creative.launcher.DeviceProfile;
import com.model.creative.launcher.FastBitmapDrawable;
import com.model.creative.launcher.LauncherAppState;
import com.model.creative.launcher.Page;
import com.model.creative.launcher.data.UserFonts;

import app.pager2.MediaPickerUtils;

import java.util.ArrayList;

final class SimpleHideCellLayout extends ViewGroup implements Page {
    
    /**
     * Label size in pixels: 12dp from the system density by default, replaced by the device
     * profile's icon text size when one exists.
     */
    private int textSize = 0;
    private final int mCellWidth;
    private final int mCellHeight;
    private final int mCellCountX;
    private final int mCellCountY;
    private final int mWidthGap;
    private final int mHeightGap;
    private final SimpleHideAppsView mParent;

    public SimpleHideCellLayout(Context context, SimpleHideAppsView simplePagedView) {
        super(context);
        mParent = simplePagedView;
        
        final Resources res = context.getResources();
        // A boolean resource picks between two sets of cell dimensions and, further down, between
        // computed gaps and gaps taken from resources.
        boolean oneBigPage = res.getBoolean(2131034134);
        if (!oneBigPage) {
        	mCellWidth = res.getDimensionPixelSize(2131165318);
        	mCellHeight = res.getDimensionPixelSize(2131165316);
        } else {
        	mCellWidth = res.getDimensionPixelSize(2131165319);
        	mCellHeight = res.getDimensionPixelSize(2131165317);
        }
        
        boolean isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        WindowManager wm = ((Activity) context).getWindowManager();
        Display display = wm.getDefaultDisplay();
        DisplayMetrics dmdm = new DisplayMetrics();
        display.getMetrics(dmdm);
        int density = dmdm.densityDpi;
        int width = display.getWidth();
        int height = display.getHeight();
        // screen diagonal in inches
        float ss = (float)Math.sqrt((width*width)+(height*height))/density;
        // Screens under 4.1 inches get a smaller grid; for example 720 by 1280 at 320 dpi gives
        // about 1469 / 320, roughly 4.59, so no shrink.
        boolean shrink = false;
        if (ss<4.1f) {
        	shrink = true;
        }
        // Small screens get 4 by 2 cells in landscape or 3 by 3 in portrait; others get 4 columns
        // with 3 rows in landscape or 4 in portrait.
        if (shrink) {
        	if (isLandscape) {
        		mCellCountX = 4;
        		mCellCountY = 2;
        	} else {
        		mCellCountX = 3;
        		mCellCountY = 3;
        	}
        } else {
        	mCellCountX = 4;
        	mCellCountY = isLandscape ? 3 : 4;
        }

	      //cal the width gap and height gap
		if(!oneBigPage) {
			Point point = new Point();
			Activity activitySW = (Activity)context;
			WindowManager wmSW = activitySW.getWindowManager();
			Display displaySW = wmSW.getDefaultDisplay();
			// Falls back to getSize when getRealSize throws an Error, so point always holds a size
			// before the gaps are computed.
			try {
				displaySW.getRealSize(point);
			} catch (Error err) {
				displaySW.getSize(point);
			}
			DisplayMetrics metricsSW = new DisplayMetrics();
			displaySW.getMetrics(metricsSW);
			// The shorter screen side is the space the gaps are spread over, so the width gap
			// comes out the same in either orientation.
			int swDeviceDP = Math.min(point.x,point.y);
			int hei = 0;
			if(isLandscape && !shrink){
				hei = 2*res.getDimensionPixelSize(2131165955);
			}
			// Leftover width after the cells is split into mCellCountX + 3 parts; a 1080 px side
			// with four 200 px cells gives (1080 - 800) / 7 = 40 px.
			mWidthGap = (swDeviceDP - mCellCountX*mCellWidth)/(mCellCountX+3);
			mHeightGap= (swDeviceDP - hei - mCellWidth*mCellCountX)/(mCellCountX+3);
		} else {
			mHeightGap =  res.getDimensionPixelSize(2131165957);
			// With the other layout, the horizontal gap is fixed at twice the vertical one.
			mWidthGap = 2*mHeightGap;
		}
        

        LauncherAppState app = LauncherAppState.getInstance(getContext());
        textSize = (int) (12 * Resources.getSystem().getDisplayMetrics().density);
        
        // getDynamicGrid may be null, and the profile may be null too; either case keeps the 12dp
        // default.
        if (app.getDynamicGrid() != null) {
            DeviceProfile profile = app.getDynamicGrid().getDeviceProfile();
            if (profile!=null){
                textSize = profile.iconTextSizePx;
            }
        }
        
    }
    
    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new SimpleHideCellLayout$LayoutParams(getContext(), attrs);
    }
    
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        
        int selectedWidth = widthSize;
        int selectedHeight = heightSize;
        
        // UNSPECIFIED is rejected because the grid only knows how to size itself against a bound.
        if (widthMode == MeasureSpec.UNSPECIFIED || heightMode == MeasureSpec.UNSPECIFIED) {
            throw new RuntimeException("SimpleCellLayout cannot have UNSPECIFIED dimensions");
        }

        int widthGap = mWidthGap;
	    int heightGap = mHeightGap;
	    int cellWidth = mCellWidth;
	    int cellHeight = mCellHeight;
        // Under AT_MOST the view asks for exactly the grid plus padding; under EXACTLY it keeps
        // the size it was given.
        if (widthMode == MeasureSpec.AT_MOST) {
        	
            selectedWidth = getPaddingLeft() + getPaddingRight() + (mCellWidth * mCellCountX) +
            		(mWidthGap * (mCellCountX - 1));
            selectedHeight = getPaddingTop() + getPaddingBottom() +
                (mCellHeight * mCellCountY) + (mHeightGap * (mCellCountY - 1));
        }
        
        int count = getChildCount();
        for (int j = 0; j < count; j++) {
            View child = getChildAt(j);
            SimpleHideCellLayout$LayoutParams lp = (SimpleHideCellLayout$LayoutParams) child.getLayoutParams();
            
            // Each child fills one cell, less its margins
            int childWidthSize = cellWidth - lp.leftMargin - lp.rightMargin;
            int childHeightSize = cellHeight - lp.topMargin - lp.bottomMargin;
            lp.width = childWidthSize;
            lp.height = childHeightSize;
            // Pixel origin of the child before centring; with no padding, 200 px cells and a 40 px
            // gap, cellX 2 gives x = 480 plus the left margin, and onLayout uses it as is.
            lp.x = getPaddingLeft() + (cellWidth + widthGap) * lp.cellX + lp.leftMargin;
            lp.y = getPaddingTop() + (cellHeight + heightGap) * lp.cellY + lp.topMargin;

            int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize,
                                                                    MeasureSpec.EXACTLY);
            int childheightMeasureSpec = MeasureSpec.makeMeasureSpec(lp.height,
                                                                     MeasureSpec.EXACTLY);
            child.measure(childWidthMeasureSpec, childheightMeasureSpec);
        }

        setMeasuredDimension(selectedWidth, selectedHeight);
    }

    public void syncPageItems(int page) {
        // Clearing first keeps repeated calls for the same page from stacking views.
        removeAllViewsInLayout();
        
        int maxItemsPerPage = mCellCountX * mCellCountY;
        // Items are paged in fixed blocks; page 2 of a 4 by 4 grid starts at index 32.
        int startIndex = page * maxItemsPerPage;
        
        SimpleHideAppsView parent = mParent;
        
        ArrayList<AppInfo> items = parent.mShowApps;
        // When the parent list is missing, the activity is asked to rebuild it and the list is
        // read again from the parent.
        if (items == null) {
            MediaPickerUtils.logList(items);
            HideAppsShowActivity context = (HideAppsShowActivity) parent.mContext;
            context.resetInitApps();
            items = parent.mShowApps;
        }
    
        // endIndex is clamped to the list size, so the last page may be partly filled and a page
        // past the end adds nothing.
        int endIndex = Math.min(startIndex + maxItemsPerPage, items.size());
        
        for(int i = startIndex; i < endIndex; ++i) {
        	
        	AppInfo info = items.get(i);
        	
            HideAppItemLayout item = new HideAppItemLayout(getContext());
            Bitmap iconBitmap = info.iconBitmap;
            Drawable items_icon;
            final Resources res = getResources();
            // A boolean resource chooses which FastBitmapDrawable constructor wraps the icon.
            if(res.getBoolean(2131034135)){
            	items_icon = new FastBitmapDrawable(iconBitmap, 0);
            }else{
            	items_icon = new FastBitmapDrawable(iconBitmap);
            }
            	item.setCompoundDrawablesWithIntrinsicBounds(
                    null, items_icon, null, null);
            item.setText(info.title);
            
            if (info.title != null) {
            	item.setTextColor(getResources().getColor(android.R.color.white));
                Typeface typeface = UserFonts.getTypefaceFromPref(getContext());
                if (typeface != null) {
                    item.setTypeface(typeface,
                            UserFonts.getTypefaceStyleFromPref(getContext()));
                }
            }
            
            item.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            
            item.setOnClickListener(parent);
            item.setOnTouchListener(parent);

            // The AppInfo is stored as the tag so the parent's click and touch handlers can get
            // the app from the view.
            item.setTag(info);

            // position of the item within this page's grid
            int iconIndex = i - startIndex;
            // Row-major placement: iconIndex 5 with 4 columns lands in cell (1, 1).
            int x = iconIndex % mCellCountX;
			int y = (int) iconIndex / mCellCountX;
			SimpleHideCellLayout$LayoutParams lp = 
					 new SimpleHideCellLayout$LayoutParams(x, y);

            // Because iconIndex stays below one page's item count, the row stays inside the grid
            // for every item reaching this check.
            if (lp.cellX < 0 || lp.cellX > mCellCountX - 1 || lp.cellY < 0 || lp.cellY > mCellCountY - 1) {
                continue;
            }

            addView(item, lp);
        }

        invalidate();
    }
    
    @Override
    public ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new SimpleHideCellLayout$LayoutParams(p);
    }

    /**
     * Together with the two generateLayoutParams overrides, this makes addView convert any other
     * params to this class, which onMeasure and onLayout cast to without checking.
     */
    @Override
    public boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof SimpleHideCellLayout$LayoutParams;
    }

    /**
     * Same size as onMeasure's AT_MOST case, with the gap count clamped at zero.
     */
    public int getDesiredHeight() {
        return getPaddingTop() + getPaddingBottom() + (mCellHeight * mCellCountY) +
                (Math.max((mCellCountY - 1), 0) * mHeightGap);
    }

    public int getDesiredWidth() {
        return getPaddingLeft() + getPaddingRight() + (mCellWidth * mCellCountX) +
                (Math.max((mCellCountX - 1), 0) * mWidthGap);
    }
    
    @Override
    public int getPageChildCount() {
        return 0;   
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int widthGap = mWidthGap;
	    int cellWidth = mCellWidth;
        int count = getChildCount();
        // Grid width is the cells plus the gaps between them plus padding. Half of the measured
        // width's surplus is added to every child's left edge, so a 1080 px view with four 200 px
        // cells, 40 px gaps and no padding (920 px) gets an offset of 80; tops are not offset.
        int contentWidth = getPaddingLeft() + getPaddingRight() +
                (cellWidth + widthGap) * mCellCountX - widthGap;
		int containerWidth = this.getMeasuredWidth();
        int startOffset = (containerWidth - contentWidth) / 2;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // GONE children are not placed, though their cells stay reserved.
            if (child.getVisibility() != GONE) {
                SimpleHideCellLayout$LayoutParams lp = (SimpleHideCellLayout$LayoutParams) child.getLayoutParams();
                int childLeft = startOffset + lp.x;
                int childTop = lp.y;
                child.layout(childLeft, childTop,
                        childLeft + lp.width, childTop + lp.height);
            }
        }
    }

    @Override
    public void removeAllViewsOnPage() {
        removeAllViewsInLayout();
    }

  /**
     * Brings the focused child's area onto the screen.
     */
    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        // A null child is ignored; super runs first so normal focus handling finishes before the
        // view scrolls.
        if (child != null) {
            Rect r = new Rect();
            child.getDrawingRect(r);
            requestRectangleOnScreen(r);
        }
    }

  } // END SimpleHideCellLayout
