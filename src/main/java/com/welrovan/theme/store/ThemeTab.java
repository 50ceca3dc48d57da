/*
 * Draws a horizontal strip of tabs with a rounded indicator bar under the current tab, and keeps
 * that bar following a ViewPager. addTab adds each tab as a ThemeTabItem, and the tab's title
 * padding trims the bar. attachPager registers the strip as a page-change listener and enables
 * drawing. While the user drags, onPageScrolled slides the bar's left and right edges between two
 * neighbouring tabs, and onPageSelected records the target page; when scrolling goes idle the bar
 * snaps to that page. onMeasure fixes the bar's vertical extent, and onLayout positions it once
 * the child bounds exist.
 */
package com.welrovan.theme.store;

import com.model.creative.launcher.R;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.model.creative.launcher.PermissionHelper;

import app.widget.RippleCompleteListener;
import com.example.search.view.RippleView;

public class ThemeTab extends LinearLayout implements ViewPager.OnPageChangeListener{
    /**
     * Bar bounds in this view's coordinates: left and right come from the current tab
     * (updateIndicator or onPageScrolled), top and bottom from onMeasure.
     */
    public final RectF indicatorRect;
    /**
     * Largest drawn width of the bar; a wider tab rect gets a bar of this width centred in it.
     */
    public final int indicatorWidth;
    public final Paint indicatorPaint;
    public final Context context;
    public int indicatorColor;
    public int selectedTextColor;
    public int unselectedTextColor;
    public int measuredWidth;
    public int indicatorHeight;
    public int indicatorRadius;
    /**
     * Reused scratch rect for the centred bar, so onDraw allocates nothing per frame.
     */
    public final RectF scaledRect;
    /**
     * Page the bar snaps to when scrolling goes idle; only onPageSelected writes it.
     */
    public int currentPage;
    /**
     * Set after the first layout, so onLayout positions the bar only once; later moves come from
     * the pager callbacks.
     */
    public boolean laidOut;
    /**
     * onDraw draws nothing until attachPager sets this.
     */
    public boolean pagerAttached;
    /**
     * Title paddings of the most recently added tab; each addTab overwrites them, and they inset
     * the bar from the tab edges.
     */
    public int textPaddingLeft;
    public int textPaddingRight;

    public ThemeTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.pagerAttached = false;
        // These defaults are replaced by the resource colours and sizes read further down.
        this.indicatorColor = Color.BLACK;
        this.selectedTextColor = Color.BLACK;
        this.unselectedTextColor = Color.GRAY;
        this.indicatorHeight = 6;
        this.indicatorRadius = 3;
        this.scaledRect = new RectF();
        this.currentPage = 0;
        this.laidOut = false;
        this.context = context;

        setOrientation(HORIZONTAL);
        // Forced left-to-right so child index order matches on-screen order, which the left/right
        // arithmetic in onPageScrolled relies on.
        setLayoutDirection(LAYOUT_DIRECTION_LTR);
        // LinearLayout skips onDraw by default; without this call the indicator would never be
        // drawn.
        setWillNotDraw(false);
        final Resources res = getResources();
        int selectedTextColor = res.getColor(2131100773);
        int unselectedTextColor = res.getColor(2131100774);
        int indicatorColor = res.getColor(2131100772);
        this.indicatorColor = indicatorColor;
        this.selectedTextColor = selectedTextColor;
        this.unselectedTextColor = unselectedTextColor;
        this.indicatorRadius = res.getDimensionPixelOffset(2131166913);
        this.indicatorHeight = res.getDimensionPixelOffset(2131166911);
        this.indicatorWidth = res.getDimensionPixelOffset(2131166912);
        this.indicatorRect = new RectF();
        Paint paint = new Paint();
        this.indicatorPaint = paint;
        paint.setColor(indicatorColor);
    }

    public final void addTab(int position,String title,RippleCompleteListener clickListener){
        final ThemeTabItem tabView = new ThemeTabItem(context,position,title);
        RippleView rippleView = tabView.findViewById(R.id.ripple_view);
        TextView textView = tabView.findViewById(R.id.store_tab_title);
        this.textPaddingLeft = textView.getPaddingLeft();
        this.textPaddingRight = textView.getPaddingRight();
        rippleView.rippleCompleteListener = clickListener;
        addView(tabView,new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Before the first layout the children have zero bounds, so this sets only a provisional
        // position; onLayout repeats it once the bounds are real.
        updateIndicator(getChildAt(currentPage));
    }

    public final void updateIndicator(View view) {
        if (view == null) {
            return;
        }
        // The bar spans the tab minus its title padding: a tab at 100..300 with 20px paddings
        // gives 120..280.
        indicatorRect.left = view.getLeft() + textPaddingLeft;
        indicatorRect.right = view.getRight() -textPaddingRight;
        invalidate();
    }

    /**
     * Recolours every tab title. The selected index gets selectedTextColor and
     * applyTextAppearanceB, the others get unselectedTextColor and applyTextAppearanceA. The
     * appearance calls run only on API 23 and later, and children without a store_tab_title view
     * are skipped.
     */
    public final void updateSelection(int selectedIndex) {
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            TextView title = view.findViewById(R.id.store_tab_title);
            if (title == null) {
                continue;
            }
            if (i == selectedIndex) {
                title.setTextColor(selectedTextColor);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PermissionHelper.applyTextAppearanceB(title);
                }
            } else {
                title.setTextColor(unselectedTextColor);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PermissionHelper.applyTextAppearanceA(title);
                }
            }
        }
    }

    public final void attachPager(ViewPager pager) {
        pager.addOnPageChangeListener(this);
        pagerAttached = true;
        updateIndicator(getChildAt(currentPage));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!pagerAttached) {
            return;
        }
        // Example: a 200px-wide rect with indicatorWidth 60 gives an offset of 70, so the bar
        // covers 70..130 from the rect's left edge.
        if (indicatorRect.width() > indicatorWidth) {
            // Center an indicator of fixed width inside the wider tab rect
            float offset = (indicatorRect.width() - indicatorWidth)/2;
            scaledRect.set(indicatorRect.left+offset, indicatorRect.top, indicatorRect.right-offset, indicatorRect.bottom);
            canvas.drawRoundRect(scaledRect, indicatorRadius, indicatorRadius, indicatorPaint);
        } else {
            // A tab no wider than indicatorWidth gets a bar the full trimmed width of the tab.
            canvas.drawRoundRect(indicatorRect, indicatorRadius, indicatorRadius, indicatorPaint);
        }
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (!laidOut) {
            updateIndicator(getChildAt(currentPage));
        }
        laidOut = true;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        // Skipped while either dimension is zero, so the bar keeps its previous vertical extent;
        // the bar sits indicatorHeight tall on the bottom padding edge.
        if (measuredWidth > 0 && measuredHeight > 0) {
            indicatorRect.bottom = measuredHeight - getPaddingBottom();
            indicatorRect.top = indicatorRect.bottom - indicatorHeight;
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // Snaps to the page that onPageSelected recorded once motion stops, undoing any drift left
        // by the interpolated offsets.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            updateIndicator(getChildAt(currentPage));
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the left page of the visible pair, and positionOffset runs from 0 to 1
        // toward position+1; with no right neighbour, on the last page, the bar is left unchanged.
        View leftChild = getChildAt(position);
        View rightChild = getChildAt(position + 1);
        if (rightChild ==null){
            return;
        }
        // Each edge moves by the distance between the matching edges of the two tabs. Example:
        // tabs at 0..200 and 200..500, paddings of 20 and an offset of 0.5 give left =
        // 0+20+200*0.5 = 120 and right = 200-20+300*0.5 = 330.
        float leftWidth = (float) rightChild.getLeft() - leftChild.getLeft();
        float rightWidth = (float) rightChild.getRight() - leftChild.getRight();
        float leftStart = leftChild.getLeft() + textPaddingLeft + leftWidth * positionOffset;
        float rightEnd = leftChild.getRight() - textPaddingRight + rightWidth * positionOffset;
        indicatorRect.left = leftStart;
        indicatorRect.right = rightEnd;
        invalidate();
    }

    @Override
    public final void onPageSelected(int position) {
        currentPage = position;
    }
}
