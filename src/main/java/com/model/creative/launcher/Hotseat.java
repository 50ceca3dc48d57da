/*
 * Runs the launcher's dock: a paged view whose pages are one-row cell layouts (one-column when the
 * layout is transposed in landscape) holding dock icons, plus an optional search bar that lives in
 * the drag layer and follows this view's alpha, translation and visibility. Item positions are
 * packed into screen ids of the form 1000 + page*100 + slot. setScreenNum gives each page such an
 * id, and decodeScreenIdAndPageId, getLayoutByPageId and getCurLayout read it back. Vertical
 * swipes on a dock icon pass through determineGestureStart and the fling detector to OnFling,
 * which runs that icon's swipe action from settings. Drags over the dock are handed to the
 * workspace, so setup must run before touches and drops reach this view.
 */
package com.model.creative.launcher;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.model.creative.launcher.blur.BlurDrawable;
import com.model.creative.launcher.gesture.FlingGesture;
import com.model.creative.launcher.gesture.FlingGesture.FlingListener;
import com.model.creative.launcher.setting.SearchDrawable;
import com.model.creative.launcher.setting.data.SettingData;
import com.model.creative.launcher.setting.dock.ShapeDrawable;
import com.model.creative.launcher.util.UIUtil;
import com.model.creative.launcher.widget.HotseatCellLayout;
import com.model.creative.slidingmenu.BaseActivity;

import java.util.ArrayList;

public class Hotseat extends PagedView2 implements FlingListener, Insettable, DropTarget
{
    ActivityContext mLauncher;
    private int mSearchBottomGap;
    private CellLayout mContent;
    private BlurDrawable mBlurDrawable;//高斯模糊背景Drawable
    private final RectF mBlurRect = new RectF();
    private ShapeDrawable mDrawable;
    /**
     * Touch-down position, recorded in onInterceptTouchEvent when dock gestures are on;
     * determineGestureStart measures the swipe from it.
     */
    private float mXDown;
    private float mYDown;
    /**
     * Insets applied by the previous setInsets call; new insets are applied only as the difference
     * from these.
     */
    private Rect mInsets = new Rect();
    /**
     * Navigation bar height from the insets, passed to the shape background and used in the search
     * bar's bottom margin.
     */
    public int mNavHeight = 0;
    /**
     * Static and set by every constructor from resources and the current orientation, so the
     * static helpers hasVerticalHotseat and getCellXFromOrder reflect the most recently
     * constructed Hotseat.
     */
    private static boolean mIsLandscape;
    private static boolean mTransposeLayoutWithOrientation;
	private ViewGroup mSearchContainer;
	private RelativeLayout mSearchBody;
	private View mSearchButtonView;
	private View mMicButtonView;
    private final FlingGesture mFlingGesture;

    public Hotseat(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public Hotseat(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
		
        mTransposeLayoutWithOrientation = context.getResources().getBoolean(R.bool.hotseat_transpose_layout_with_orientation);
        mIsLandscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

        // mVertical decides the page grid in setScreenNum: a single column when true, a single row
        // otherwise.
        mVertical = hasVerticalHotseat();
		
        setWillNotDraw(false);
        mContentIsRefreshable = false;
        mIsDataReady = true;

        mFlingGesture = new FlingGesture();
        mFlingGesture.setListener(this);

        // mLauncher is still null here, so setDrawable skips its page indicator padding step on
        // this call.
        if (SettingData.getDockBgEnable(getContext())) {
            setDrawable();
        }

        if (Utilities.IS_IOS_LAUNCHER && context instanceof Launcher) {
            setVisibility(GONE);
        }
    }
	
    @Override
    public final void onChildViewAdded(View parent, View child)
    {
    }

    /**
     * Splits a packed screen id into page and slot; ids below 1000 are left as they are. Example:
     * 1203 gives 203, page 203/100 = 2 and slot 3, so screenId becomes 3 and mCurrentHotseatPageId
     * becomes 2.
     */
    public static void decodeScreenIdAndPageId(ItemInfo item)
    {
        long l = item.screenId;
        if (l >= 1000L)
        {
            int i = (int)l % 1000;
            int j = i / 100;
            item.screenId = (i % 100 % 10);
            item.mCurrentHotseatPageId = j;
        }
    }

    /**
     * Looks up the swipe action stored for item id in the dock gesture setting, a "::"-joined
     * list, plays a slide animation on the icon and starts the action. Without a matching entry,
     * an up swipe may open all apps instead.
     */
    public static void runFlingAction(int direction, CellLayout.CellInfo cellInfo, final Launcher launcher, long id)
    {
        String upAndDown = SettingData.getDockAppUpAndDown(launcher);
        String[] fields;
        if (upAndDown == null) fields = null;
        else fields = upAndDown.split("::");

        if (fields != null)
        {
            int n;
            for(int i = 0; i < fields.length; i += 5)
            {
                if (!fields[i].equals(id+"")) continue;//每项5个字段: 图标id, 滑动方向, 动作, 包名, 类名

                // direction is the fling direction; 3 is up and 4 is down, matching the animations
                // chosen below.
                if (!fields[(i + 1)].equals(""+direction)) continue;

                // An action of "0" means nothing is set for this swipe, so the search moves on to
                // the next entry.
                if (fields[(i + 2)].equals("0")) continue;

                Animation animation=null;
                if(cellInfo!=null)
                {//各种动画效果
                    if (direction == 3) animation = AnimationUtils.loadAnimation(launcher, R.anim.hotseat_icon_slide_up);
                    else if (direction == 4) animation = AnimationUtils.loadAnimation(launcher, R.anim.hotseat_icon_slide_down);
                    if (animation != null&& cellInfo.cell!= null)
                    {
                        final Runnable resetTask = new HotseatClosure(cellInfo, 0);
                        cellInfo.cell.startAnimation(animation);
                        //经过一段时间后 执行resetTask
                        launcher.getWindow().getDecorView().getHandler().removeCallbacks(resetTask);
                        //130毫秒后执行resetTask
                        launcher.getWindow().getDecorView().getHandler().postDelayed(resetTask, 130);
                    }
                }

                n = 2;
                // First match wins: 9 is passed as startGestureAction's first argument, the stored
                // action text is turned into its code, and package and class come from the same
                // entry. Returning here keeps a configured up swipe from also opening all apps.
                UIUtil.startGestureAction(9, launcher, UIUtil.switchGuestureStringToInt(fields[(i+n)]),
                        fields[(i + 3)], fields[(i + 4)]);
                return;
            }

            // No entry matched: an up swipe opens all apps unless all apps opens by pull-up or the
            // launcher is in iOS style.
            if ((!Launcher.ALL_APPS_PULL_UP) && (!Utilities.IS_IOS_LAUNCHER) && (direction == 3))
                launcher.showAllApps(true, true);
        }
        else
        {

            if ((!Launcher.ALL_APPS_PULL_UP) && (!Utilities.IS_IOS_LAUNCHER) && (direction == 3))
                launcher.showAllApps(true, true);
        }
    }

    /**
     * Returns the column for a slot. Example: 1203 gives slot 3 and column 3; in a vertical dock
     * every slot is in column 0.
     */
    public static int getCellXFromOrder(int order)
    {
        int i = order;
        if (i >= 1000) i = i % 1000 % 100 % 10;
        if (hasVerticalHotseat()) i = 0;
        return i;
    }

    public static boolean hasVerticalHotseat()
    {
        return (mIsLandscape) && (mTransposeLayoutWithOrientation);
    }

    @Override
    public final void OnFling(int direction)
    {
        // mLauncher is cast to Launcher below, so other activity contexts get no fling actions.
        if (!(this.mLauncher instanceof Launcher)) return;
		
        try
        {
            // TOUCH_STATE_GESTURE is the state in which this view forwards touches to the fling detector
            // in onTouchEvent; other states ignore flings.
            if ((mTouchState == TOUCH_STATE_GESTURE))
            {
                CellLayout layout = getCurLayout();
                // The current page's tag must be the CellInfo of the touched cell; otherwise there
                // is no icon to act on.
                if ((layout != null) && (layout.getTag() != null) && ((layout.getTag() instanceof CellLayout.CellInfo)))
                {

                    CellLayout.CellInfo cellInfo = (CellLayout.CellInfo)layout.getTag();
                    View view = cellInfo.cell;
                    Launcher launcher = (Launcher)this.mLauncher;
                    Context context = getContext();
                    long itemId;
                    itemId = getInfoId(cellInfo);
                    // -1 means the touched cell has no ItemInfo tag, so no action is looked up.
                    if (itemId != -1L) runFlingAction(direction, cellInfo, launcher, itemId);
                }
            }
            return;
        }
        catch (Exception e)
        {}
    }

    @Override
    public final void determineGestureStart(MotionEvent event)
    {
        // Dock gestures must be enabled, and the workspace must not be mid state change.
        if (!Launcher.isGuesturesDock)
            return;
        if (mLauncher.getWorkspace() != null && !mLauncher.getWorkspace().isFinishedSwitchingState())
            return;
        float xDistance = event.getX() - mXDown;
        float yDistance = event.getY() - mYDown;
        float xMoveLength = Math.abs(xDistance);
        float yMoveLength = Math.abs(yDistance);
        // Zero vertical movement returns before it is used as a divisor.
        if(Float.compare(yMoveLength, 0) == 0)
            return;
        // Angle from vertical: 0 for a straight up or down swipe, approaching π/2 for a horizontal
        // one.
        float angle = (float)Math.atan(xMoveLength / yMoveLength);
        // Moving past the touch slop cancels the pending long press on the current page. This
        // happens only once per gesture, because mAllowLongPress is cleared.
        if((xMoveLength > mTouchSlop || yMoveLength > mTouchSlop)
                && mAllowLongPress)
        {
            mAllowLongPress = false;
            View vv=getChildAt(mCurrentPage);
            if(vv != null)
                vv.cancelLongPress();
        }
        // Steeper than 60° from vertical, no gesture starts. Between 30° and 60° the factor grows
        // from 0.1 to 0.5: at 45°, sqrt(0.5)*4+1 ≈ 3.83, giving about 0.383. Below 30° it is 0.1.
        if(angle > Math.PI / 3)
            return;
        else if(angle > Math.PI / 6)
            determineGestureStart(event, ((float)Math.sqrt((angle - Math.PI / 6) / (Math.PI / 6)) * 4 + 1) * 0.1f);
        else
            determineGestureStart(event, 0.1f);
    }

    /**
     * In a vertical dock slot 0 takes the bottom row: with 5 rows, order 1001 gives slot 1 and row
     * 5-2 = 3. Otherwise the row is 0. Also refreshes mContent from the current page.
     */
    public final int getCellYFromOrder(int order)
    {
        int i=order;
        int j=0;

        if (i >= 1000) i = i % 1000 % 100 % 10;
		
        mContent = getCurLayout();
        if (hasVerticalHotseat()) {
            j = mContent.mCountY - (i + 1);
        } else {
            j=0;
        }

        return j;
    }

    /**
     * setScreenNum inserts odd pages at child index 0 and even pages at their own index, and this
     * loop rebuilds that order to map the child position mCurrentPage back to a page id. With 4
     * pages the children hold pages 3,1,0,2, so position 2 is page 0.
     */
    public final CellLayout getCurLayout()
    {
        int i = mCurrentPage;
        int j = getChildCount();
        ArrayList pageIds = new ArrayList();

        // odd pages are inserted at the front, even pages at their own index
        for (int k = 0; k < j; k++)
        {
            Integer pageId = Integer.valueOf(k);
            pageIds.add(k % 2 == 1 ? 0 : k, pageId);
        } 
		
        return getLayoutByPageId(((Integer)pageIds.get(i)).intValue());
    }
	
    /**
     * Returns the cell's ItemInfo id, or -1 when the cell or its tag is missing or the tag is not
     * an ItemInfo.
     */
    public static long getInfoId(CellLayout.CellInfo cellInfo)
    {
        long id = -1L;
        try
        {
            id = ((ItemInfo)cellInfo.cell.getTag()).id;
            return id;
        }
        catch (Exception e)
        {}
        return -1L;
    }

    /**
     * Puts the view of a dock item on its dock page, in its slot: the item's screenId encodes both
     * (see decodeScreenIdAndPageId). False when that page does not exist.
     */
    public final boolean addInHotseat(View child, ItemInfo item) {
        decodeScreenIdAndPageId(item);
        CellLayout layout = getLayoutByPageId(item.mCurrentHotseatPageId);
        if (layout == null) {
            return false;
        }
        int slot = (int) item.screenId;
        // Horizontal dock: column = slot, row 0. Vertical dock: column 0, row counted from the
        // bottom, the same as getCellYFromOrder.
        CellLayout.LayoutParams lp = new CellLayout.LayoutParams(getCellXFromOrder(slot), hasVerticalHotseat() ? layout.mCountY - (slot + 1) : 0, 1, 1);
        // A view may have only one parent, so it is detached first.
        if (child.getParent() instanceof ViewGroup) {
            ((ViewGroup) child.getParent()).removeView(child);
        }
        return layout.addViewToCellLayout(child, -1, View.generateViewId(), lp, true);
    }

    /**
     * Inverse of the cell mapping: horizontal returns cellX; vertical with 5 rows maps cellY 3
     * back to order 1.
     */
    public final int getOrderInHotseat(int cellX, int cellY)
    {
        mContent = getCurLayout();
        if (!hasVerticalHotseat()) return cellX;
        return mContent.mCountY - cellY - 1;
    }

    /**
     * (mHotseatScreenId - 1000)/100 recovers page i from the id 1000 + i*100 that setScreenNum
     * assigned. Returns null when no page matches. Every child is cast to CellLayout.
     */
    public final CellLayout getLayoutByPageId(int pageId)
    {
        int i = getChildCount();
        for (int j = 0; j < i; j++)
        {
            CellLayout layout = (CellLayout)getChildAt(j);
            if ((layout.mHotseatScreenId - 1000) / 100 == pageId) return layout;
        } 
		
        return null;
    }

    @Override
    public final void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // The blur background listens only while attached, and stops in onDetachedFromWindow.
        if (this.mBlurDrawable != null) this.mBlurDrawable.startListening();
    }

    @Override
    public final void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        if (this.mBlurDrawable != null) this.mBlurDrawable.stopListening();
    }

    @Override
    public final void onFinishInflate()
    {
        super.onFinishInflate();
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event)
    {
        if(Launcher.isGuesturesDock)
        {
            final int action = event.getAction();

            if((action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN)
            {
                mXDown = event.getX();
                mYDown = event.getY();
            }
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The blur covers the whole view except the bottom padding, unless the navigation setting
        // is on. Its Y position is the view's top so it can line up with the wallpaper.
        if ((this.mBlurDrawable != null) && (this.mLauncher != null)) {
            int width = getWidth();
            int height = getHeight();
            int padding = SettingData.getNavigationEnable(getContext()) ? 0 : getPaddingBottom();
            this.mBlurRect.set(0.0F, 0.0F, width, height - padding);
            this.mBlurDrawable.mRect.set(this.mBlurRect);
            this.mBlurDrawable.setPositionY(top);
        }
    }

    @Override
	public final void onPageBeginMoving()
    {
        // Long press stays off while pages scroll and is turned back on in onPageEndMoving.
        mAllowLongPress = false;
        setLongClickable(false);
    }

    @Override
    public final void onPageEndMoving()
    {
        mAllowLongPress = true;
        setLongClickable(true);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // In the gesture state every event goes to the fling detector and is consumed, so the
        // paged view does not scroll.
        if ((this.mTouchState == TOUCH_STATE_GESTURE) && ((this.mLauncher instanceof Launcher))) {
            // With the side bar open, the sliding menu's upper view is told to ignore touches so
            // it does not take the dock swipe.
            if (BaseActivity.isSideBar) {
                BitmapDrawable mBackgroundIconBelow = Launcher.sBackgroundIconBelow;
                ((Launcher)this.mLauncher).getSlidingMenu().viewAbove.ignoreTouch = true;
               
            }
            this.mFlingGesture.ForwardTouchEvent(event);
            if (Utilities.IS_IOS_LAUNCHER) {
                this.mFlingGesture.ForwardTouchEvent(event, getContext());
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public final void setAlpha(float alpha) {
        super.setAlpha(alpha);
        // The search bar is not a child of this view, so alpha, translation and visibility are
        // copied to it by hand.
        if (this.mSearchContainer != null)
            this.mSearchContainer.setAlpha(alpha);
    }

    /**
     * Builds the dock background from settings: a blur on iOS-style launchers before Android T, a
     * shape drawable otherwise, or none when disabled. The workspace page indicator's bottom
     * padding is set to match.
     */
    public final void setDrawable()
    {
        if ((SettingData.getDockBgEnable(getContext())) && ((getContext() instanceof Launcher)))
        {
            if ((Utilities.IS_IOS_LAUNCHER) && (!Utilities.ATLEAST_T))
            {
                float dockHeight = LauncherAppState.getInstance(getContext()).getDynamicGrid().getDeviceProfile().hotseatBarHeightPx;
                // The corner radius is the dock corner scale times the dock height in pixels.
                float blurRadius = SettingData.getDockCornerScale(getContext()) * dockHeight;
                this.mBlurDrawable = new BlurDrawable(((Launcher)getContext()).mBlurWallpaperProvider, blurRadius, 1);
                this.mBlurDrawable.rectDirty = true;
                int alpha;
                if (!SettingData.getDockColorAuto(getContext())) alpha = 100 - SettingData.getDockBgAlpha(getContext());
                else alpha = 100;
                // The stored alpha is a transparency percent: a setting of 30 gives 70, and
                // 0.7*255 = 178.5, truncated to 178. With automatic color the blur is fully
                // opaque.
                int opacity = (int) ((alpha / 100.0F) * 255.0F);
                this.mBlurDrawable.setOpacity(opacity);
                setBackgroundDrawable(this.mBlurDrawable);
                requestLayout();
            }
            else
            {
                int shape = SettingData.getDockBgShape(getContext());
                int color = SettingData.getDockBgColor(getContext());
                int bgAlpha = SettingData.getDockBgAlpha(getContext());
                int opacity = (int) (((100 - bgAlpha) / 100.0F) * 255.0F);
                boolean mNavEnable = SettingData.getNavigationEnable(getContext());
                // The nav height and navigation flag let the shape allow for the bottom bar.
                this.mDrawable = new ShapeDrawable(getContext(), shape, color, opacity, mNavEnable);
                this.mDrawable.setIsSetting(false);
                this.mDrawable.setNavHeight(this.mNavHeight);
                setBackgroundDrawable(this.mDrawable);
            }

            //modify indicator padding
            if (this.mLauncher != null && !this.mLauncher.getDeviceProfile().isVerticalBarLayout() &&  this.mLauncher.getWorkspace() != null
                && ((PagedView)this.mLauncher.getWorkspace()).mPageIndicator != null)
            {
                View pageIndicator = ((PagedView)this.mLauncher.getWorkspace()).mPageIndicator;
                pageIndicator.setPadding(pageIndicator.getPaddingLeft(), pageIndicator.getPaddingTop(), pageIndicator.getPaddingRight(),
                        Utilities.pxFromDp(6, getResources().getDisplayMetrics()));
            }

        }
        else
        {
            setBackgroundDrawable(null);

            //modify indicator padding
            if (this.mLauncher != null && !this.mLauncher.getDeviceProfile().isVerticalBarLayout() && this.mLauncher.getWorkspace() != null
                    && ((PagedView)this.mLauncher.getWorkspace()).mPageIndicator != null)
            {
                View pageIndicator = ((PagedView)this.mLauncher.getWorkspace()).mPageIndicator;
                pageIndicator.setPadding(pageIndicator.getPaddingLeft(), pageIndicator.getPaddingTop(), pageIndicator.getPaddingRight(), 0);
            }
        }
    }

    @Override
    public final void setInsets(Rect insets)
    {
        // Only the change from the previous insets is added, so repeated calls do not pile up:
        // bottom going 0 to 48 grows padding and height by 48, and going back to 0 removes it
        // again.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)getLayoutParams();
        lp.topMargin += insets.top - mInsets.top;
        lp.leftMargin += insets.left - mInsets.left;
        lp.rightMargin += insets.right - mInsets.right;

        boolean hasPermanentMenu = ViewConfiguration.get(getContext()).hasPermanentMenuKey();
        String manufacturer = Build.BRAND;
        LauncherAppState app = LauncherAppState.getInstance(getContext());
        boolean isVertical = app != null ? app.getDynamicGrid().getDeviceProfile().isVerticalBarLayout() : false;

        // Devices with a hardware menu key, and one particular brand, skip the nav bar adjustment.
        if (!hasPermanentMenu && !"Meizu".equals(manufacturer)) {
            mNavHeight = Utilities.getNavBarHeight(getResources());
            if (!isVertical) {
                boolean allAppsPullUp = Launcher.ALL_APPS_PULL_UP;
                setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom()+(insets.bottom - mInsets.bottom));
                lp.height = lp.height + (insets.bottom - mInsets.bottom);
            } else {
                setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight()+insets.right - mInsets.right, getPaddingBottom());
                lp.width = lp.width+(insets.right - mInsets.right);
                lp.rightMargin = lp.rightMargin -(insets.right - mInsets.right);
            }
            // Replaces the resource height read above with the actual bottom inset.
            mNavHeight = insets.bottom;
            if (mDrawable != null) {
                mDrawable.setNavHeight(mNavHeight);
            }
        }
        if (this.mSearchContainer != null) {
            FrameLayout.LayoutParams searchLP = (FrameLayout.LayoutParams)this.mSearchContainer.getLayoutParams();

            searchLP.gravity = lp.gravity;
            searchLP.topMargin = lp.topMargin;
            // With a gap of 20 and a nav height of 48 the margin is 48 + 10 = 58. With no nav bar
            // it is the full 20.
            searchLP.bottomMargin = mNavHeight + (mNavHeight!=0 ? mSearchBottomGap/2 : mSearchBottomGap);
        }

        // The Rect is stored as passed, and the next call measures its deltas against it.
        mInsets = insets;
    }

    @Override
    public final void setOnLongClickListener(OnLongClickListener l)
    {
        // Only the page current at call time gets the listener.
        CellLayout currentLayout = getCurLayout();
        currentLayout.setOnLongClickListener(l);
    }

    /**
     * Rebuilds the dock with n pages. Each page gets screen id 1000 + i*100 and an icon count read
     * from settings for that id, and the current page is moved back when it is past the new last
     * page.
     */
    public final void setScreenNum(int n)
    {
        removeAllViews();

        PagedView.LayoutParams lp = new PagedView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        DeviceProfile profile = LauncherAppState.getInstance(getContext()).getDynamicGrid().getDeviceProfile();
        int hotseatAllAppRank = profile.hotseatAllAppsRank;

        if (n > 0) {
            for (int i = 0; i < n; i++) {
                HotseatCellLayout cell = new HotseatCellLayout(getContext());
                // Odd pages are inserted at the front and even pages at their index; getCurLayout
                // relies on this same order.
                int index = (i % 2 == 1) ? 0 : i;
                cell.setIsHotseat();

                if (mVertical) {
                    // Vertical pages leave room for the status bar at the top and scaled edge
                    // margins at both ends; horizontal pages get side margins.
                    int marginTop = (int) (profile.showTransparentStatusBarH + profile.edgeMarginPx * 2 * profile.hotseatWidthMarginScale);
                    int marginBottom = (int) (profile.edgeMarginPx * 2 * profile.hotseatWidthMarginScale);
                    cell.setPadding(0, marginTop, 0, marginBottom);
                } else {
                    int marginHorizontal = (int) (profile.hotseatWidthMarginScale * profile.hotseatWidthMargin);
                    cell.setPadding(marginHorizontal, 0, marginHorizontal, 0);
                }

                int _screenId = i * 100 + 1000;
                cell.mHotseatScreenId = _screenId;
                // Vertical: 1 column by N rows; horizontal: N columns by 1 row.
                cell.setGridSize(mVertical ? 1 : SettingData.getDockIconNum(getContext(), cell.mHotseatScreenId),
                        mVertical ? SettingData.getDockIconNum(getContext(), cell.mHotseatScreenId) : 1);

                addView(cell, index, lp);
            }
            requestLayout();
        }

        if (mCurrentPage >= n) {
            mCurrentPage = n - 1;
            snapToPage(mCurrentPage);
        }
    }

    @Override
    public final void setTranslationY(float translationY)
    {
        super.setTranslationY(translationY);
        if (mSearchContainer != null)
            mSearchContainer.setTranslationY(translationY);
    }

    @Override
    public final void setVisibility(int visibility)
    {
        super.setVisibility(visibility);
        if (mSearchContainer != null)
            mSearchContainer.setVisibility(visibility);
    }
	
    /**
     * Clears the page's views without asking for layout.
     */
    @Override
    public final void syncPageItems(int index, boolean immediate) {
        ((CellLayout)getChildAt(index)).removeAllViewsInLayout();
    }

    /**
     * Stores the activity context that the drop and touch code below needs, registers this view as
     * a drop target inside a full Launcher and builds the optional search bar.
     */
    public final void setup(ActivityContext launcher) {
        mLauncher = launcher;
        if (mLauncher instanceof Launcher) {
            ((Launcher) mLauncher).getDragController().addDropTarget(this);
        }
        setOnKeyListener(new HotseatIconKeyEventListener());
        DeviceProfile profile = mLauncher.getDeviceProfile();

        if (SettingData.isShowHotseatSearchBar(getContext()) && !profile.isVerticalBarLayout() && mLauncher instanceof Launcher) {
			
            // Inflated without attaching to this view; it is added to the drag layer at the end of
            // setup, and the setters above keep it in step with the dock.
            mSearchContainer = (ViewGroup)LayoutInflater.from(getContext()).inflate(R.layout.new_style_hotseat_search, this, false);
            mSearchBody = (RelativeLayout) mSearchContainer.findViewById(R.id.search_body);
            mSearchBottomGap = (int) getResources().getDimension(R.dimen.hotseat_search_bottom_gap);

            if (mSearchContainer != null) {
                int color = SettingData.getSearchBarColor(getContext());
                // setBackgroundDrawable gives the body this SearchDrawable, which is what
                // updateSearchBarColor expects to find later.
                SearchDrawable drawable = new SearchDrawable(getContext(), 1, color, 1);
                mSearchBody.setBackgroundDrawable(drawable);
            }

            mSearchButtonView = mSearchContainer.findViewById(R.id.search_button);
            if (mSearchButtonView != null) {
                mSearchButtonView.setOnClickListener(new HotseatClosure2(this, 0));
            }

            mMicButtonView = mSearchContainer.findViewById(R.id.mic_button);
            if (mMicButtonView != null) {
                mMicButtonView.setOnClickListener(new FolderClosure2(this,1));
            }
			

            // Without a drag layer the search bar is never shown, yet the setters still update it.
            if (this.mLauncher.getDragLayer() != null) {
                mLauncher.getDragLayer().addView(mSearchContainer);}
        }
    }

    // The drop target over the dock: the items dragged here are the desktop's drags, which its workspace puts in.

    @Override
    public final boolean isDropEnabled() {
        // Only a dock that is on screen accepts drops.
        return isShown();
    }

    @Override
    public final void onDrop(DragObject dragObject) {
        // Each drag callback forwards to the workspace, which owns dock placement and the gap
        // shown while dragging.
        mLauncher.getWorkspace().dropInDock(dragObject);
    }

    @Override
    public final void onDragEnter(DragObject dragObject) {
    }

    @Override
    public final void onDragOver(DragObject dragObject) {
        mLauncher.getWorkspace().onDragOverDock(dragObject);
    }

    @Override
    public final void onDragExit(DragObject dragObject) {
        // The gap is closed only when the drag leaves without a drop; after a drop, onDrop has
        // already handled the dock.
        if (!dragObject.dragComplete) {
            mLauncher.getWorkspace().closeDockGap();
        }
    }

    @Override
    public final boolean acceptDrop(DragObject dragObject) {
        return mLauncher.getWorkspace().acceptDockDrop(dragObject);
    }

    @Override
    public final void getHitRectRelativeToDragLayer(Rect outRect) {
        mLauncher.getDragLayer().getViewRectRelativeToSelf(this, outRect);
    }

    /**
     * Re-reads the color setting and applies it to the existing background instead of making a new
     * one. Does nothing when there is no search bar or its background is not a SearchDrawable.
     */
    public final void updateSearchBarColor()
    {
        if (mSearchContainer != null) {
            int color = SettingData.getSearchBarColor(getContext());
            Drawable background = mSearchBody.getBackground();

            if ((background instanceof SearchDrawable))
                ((SearchDrawable) background).setColor(color);
        }
    }

}
