package com.model.creative.launcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.model.creative.launcher.widget.HotseatCellLayout;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The home screen: a paged view of CellLayouts, one a screen, each known by its screen id. Items
 * are long-pressed and dragged between cells and pages.
 *
 * <p>The Launcher joins it: it inflates R.layout.launcher, makes a DragController and hands it to
 * DragLayer.setup, Workspace.setup and SearchDropTargetBar.setup; the model's bind of the screens
 * goes to bindScreens and each desktop item to bindItem.</p>
 */
public class Workspace extends PagedView implements DropTarget, DragSource, DragController.DragListener,
        DragController.DragScroller {
    public static final long EXTRA_EMPTY_SCREEN_ID = -201;
    /** Container ids of the items' rows. */
    public static final int CONTAINER_DESKTOP = -100;
    public static final int CONTAINER_HOTSEAT = -101;

    enum State { NORMAL, SPRING_LOADED, OVERVIEW }

    /** Home-screen gestures switched on in the settings. */
    public static boolean mSwipeGestureOn;
    public static boolean mPinchGestureOn;
    public static boolean mDoubleTapGestureOn;
    public static boolean sTwoFingersUpDownOn;
    public static boolean sTwoFingersRotateOn;

    public int mDefaultPage;
    /** The home screen activity this view lives in (null in other hosts). */
    public Launcher mLauncher;
    public boolean mIsLandscape;
    final HashMap<Long, CellLayout> mWorkspaceScreens = new HashMap<>();
    final ArrayList<Long> mScreenOrder = new ArrayList<>();
    DragController mDragController;
    private State mState = State.NORMAL;
    private boolean mIsSwitchingState = false;
    /** The item being dragged from this view. */
    CellLayout.CellInfo mDragInfo;
    CellLayout mDragSourceLayout;
    /** The cell a drop or an added item lands on. */
    public int[] mTargetCell = new int[2];
    private float[] mOldBackgroundAlphas = new float[0];
    private float[] mNewBackgroundAlphas = new float[0];
    private final int[] mTempXY = new int[2];
    private final Rect mTempRect = new Rect();
    private float mBackgroundAlpha = 0f;
    private View mHotseat;

    public Workspace(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Workspace(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContentIsRefreshable = false;
        mPageIndicatorViewId = R.id.workspace_page_indicator;
        if (context instanceof Launcher) {
            mLauncher = (Launcher) context;
        }
        mLongClickListener = this::beginDragOnLongClick;
        mIsLandscape = context.getResources().getConfiguration().orientation
                == android.content.res.Configuration.ORIENTATION_LANDSCAPE;
        setHapticFeedbackEnabled(false);
        mSwipeGestureOn = com.model.creative.launcher.setting.data.SettingData.getSwiperGestureOn(context);
    }

    /** A swipe up or down on the desktop runs the action chosen for it in the gesture settings. */
    @Override
    public boolean dispatchTouchEvent(android.view.MotionEvent ev) {
        float dy = ev.getY() - mDownMotionY;
        if (ev.getActionMasked() == android.view.MotionEvent.ACTION_UP && mSwipeGestureOn && mLauncher != null
                && mTouchState == TOUCH_STATE_REST && Math.abs(dy) > mTouchSlop
                && Math.abs(dy) > Math.abs(ev.getX() - mDownMotionX)) {
            com.model.creative.launcher.util.UIUtil.startGestureAction(dy < 0 ? 3 : 4, mLauncher, 0, null, null);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * While the desktop's pages scroll (not in overview, whose pages are shrunk), each takes the desktop
     * transition chosen in the settings (EffectCache serves it by code).
     */
    @Override
    protected void screenScrolled(int scrollX) {
        if (mState != State.NORMAL) {
            return;
        }
        transitions.TransitionEffect effect = app.render.EffectCache.getInstance(false).getEffect(
                com.model.creative.launcher.setting.data.SettingData.getTransitionEffect(
                        com.model.creative.launcher.setting.data.SettingData.getDesktopTransition(getContext())));
        int width = getViewportWidth();
        for (int i = 0; effect != null && width > 0 && i < getChildCount(); i++) {
            effect.transformPage(getChildAt(i), (getScrollForPage(i) - scrollX) / (float) width);
        }
    }

    /** The set-up screens' replies (photo frame, free style, clock theme, search style) that place mPendingAddKKWidgetInfo. */
    private final WorkspaceClosure20 mWidgetSetupReceiver = new WorkspaceClosure20(this, 0);

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        android.content.IntentFilter filter = new android.content.IntentFilter();
        filter.addAction("com.model.creative..rahmen.ACTION_SELECT_RAHMEN_TO_PHOTO");
        filter.addAction("com.xmodel.kkwidget.ACTION_FREE_STYLE_WIDGET_CREATE");
        filter.addAction("action_clock_view_update");
        filter.addAction("action_create_search_widget_view");
        androidx.core.content.ContextCompat.registerReceiver(getContext(), mWidgetSetupReceiver, filter,
                androidx.core.content.ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onDetachedFromWindow() {
        getContext().unregisterReceiver(mWidgetSetupReceiver);
        super.onDetachedFromWindow();
    }

    public void setup(DragController dragController) {
        mDragController = dragController;
        dragController.addDragListener(this);
        dragController.addDropTarget(this);
        dragController.setDragScroller(this);
    }

    public void setHotseat(View hotseat) {
        mHotseat = hotseat;
    }

    public static DragController getDragController(Workspace workspace) {
        return workspace.mDragController;
    }

    public static float[] getOldBackgroundAlphas(Workspace workspace) {
        return workspace.mOldBackgroundAlphas;
    }

    public static float[] getNewBackgroundAlphas(Workspace workspace) {
        return workspace.mNewBackgroundAlphas;
    }

    // ---- screens ----

    /** Adds an empty page for a screen id at the given index (-1: at the end). */
    public CellLayout insertNewWorkspaceScreen(long screenId, int insertIndex) {
        if (mWorkspaceScreens.containsKey(screenId)) {
            throw new RuntimeException("Screen id " + screenId + " already exists!");
        }
        CellLayout newScreen = new CellLayout(getContext());
        // the desktop settings' rows x columns
        DeviceProfile grid = LauncherAppState.getInstance(getContext()).getDynamicGrid().getDeviceProfile();
        newScreen.setGridSize((int) grid.numColumns, (int) grid.numRows);
        newScreen.setOnLongClickListener(getItemLongClickListener());
        newScreen.setSoundEffectsEnabled(false);
        int index = insertIndex < 0 ? getChildCount() : insertIndex;
        mWorkspaceScreens.put(screenId, newScreen);
        mScreenOrder.add(index, screenId);
        addView(newScreen, index, new PagedView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return newScreen;
    }

    public void removeAllWorkspaceScreens() {
        removeAllViews();
        mWorkspaceScreens.clear();
        mScreenOrder.clear();
    }

    public CellLayout getScreenWithId(long screenId) {
        return mWorkspaceScreens.get(screenId);
    }

    public long getIdForScreen(CellLayout layout) {
        for (java.util.Map.Entry<Long, CellLayout> e : mWorkspaceScreens.entrySet()) {
            if (e.getValue() == layout) {
                return e.getKey();
            }
        }
        return -1;
    }

    public int getPageIndexForScreenId(long screenId) {
        return indexOfChild(mWorkspaceScreens.get(screenId));
    }

    public long getScreenIdForPageIndex(int index) {
        if (index >= 0 && index < mScreenOrder.size()) {
            return mScreenOrder.get(index);
        }
        return -1;
    }

    public ArrayList<Long> getScreenOrder() {
        return mScreenOrder;
    }

    /** Adds an empty page before the last page. */
    public long addEmptyScreenBeforeSpecialScreen() {
        long newId = 0;
        for (Long id : mScreenOrder) {
            newId = Math.max(newId, id + 1);
        }
        insertNewWorkspaceScreen(newId, Math.max(0, getChildCount() - 1));
        return newId;
    }

    /** Adds an empty page at the end (kept under a temporary id); false when there is one already. */
    public boolean addExtraEmptyScreen() {
        if (mWorkspaceScreens.containsKey(EXTRA_EMPTY_SCREEN_ID)) {
            return false;
        }
        insertNewWorkspaceScreen(EXTRA_EMPTY_SCREEN_ID, -1);
        return true;
    }

    /** Gives the extra empty page a real screen id; returns it. */
    public long commitExtraEmptyScreen() {
        CellLayout cl = mWorkspaceScreens.remove(EXTRA_EMPTY_SCREEN_ID);
        if (cl == null) {
            return -1;
        }
        long newId = 0;
        for (Long id : mScreenOrder) {
            newId = Math.max(newId, id + 1);
        }
        mWorkspaceScreens.put(newId, cl);
        mScreenOrder.set(mScreenOrder.indexOf(EXTRA_EMPTY_SCREEN_ID), newId);
        LauncherModel.updateWorkspaceScreenOrder(getContext(), mScreenOrder);
        return newId;
    }

    /** Takes the extra empty page away again (a drag ended elsewhere); the last page shows if it showed. */
    public void removeExtraEmptyScreen() {
        CellLayout cl = mWorkspaceScreens.remove(EXTRA_EMPTY_SCREEN_ID);
        if (cl != null) {
            mScreenOrder.remove(Long.valueOf(EXTRA_EMPTY_SCREEN_ID));
            removeView(cl);
            if (getNextPage() >= getChildCount()) {
                snapToPage(getChildCount() - 1);
            }
        }
    }

    /**
     * Whether the current page has room for a widget of the span, or else of its smallest span;
     * the free cell goes to mTargetCell.
     */
    public static boolean hasSpaceForWidget(Workspace workspace, int spanX, int spanY, int minSpanX, int minSpanY) {
        CellLayout layout = workspace.getCurrentDropLayout();
        if (layout == null) {
            return false;
        }
        return layout.findCellForSpan(spanX, spanY, workspace.mTargetCell)
                || layout.findCellForSpan(minSpanX, minSpanY, workspace.mTargetCell);
    }

    public ArrayList<ShortcutAndWidgetContainer> getAllShortcutAndWidgetContainers() {
        ArrayList<ShortcutAndWidgetContainer> containers = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            containers.add(((CellLayout) getChildAt(i)).getShortcutsAndWidgets());
        }
        return containers;
    }

    public CellLayout getCurrentDropLayout() {
        return (CellLayout) getChildAt(getNextPage());
    }

    /** The page or dock page that holds the view, or null. */
    public CellLayout getParentCellLayoutForView(View v) {
        ViewParent parent = v.getParent();
        if (parent instanceof ShortcutAndWidgetContainer && parent.getParent() instanceof CellLayout) {
            return (CellLayout) parent.getParent();
        }
        return null;
    }

    // ---- adding items ----

    /**
     * Puts a view on a page at a cell. The page must exist; false when the cell lies outside it.
     */
    public boolean addInScreen(View child, long screenId, int x, int y, int spanX, int spanY) {
        CellLayout layout = getScreenWithId(screenId);
        if (layout == null) {
            return false;
        }
        ViewGroup.LayoutParams genericLp = child.getLayoutParams();
        CellLayout.LayoutParams lp;
        if (!(genericLp instanceof CellLayout.LayoutParams)) {
            lp = new CellLayout.LayoutParams(x, y, spanX, spanY);
        } else {
            lp = (CellLayout.LayoutParams) genericLp;
            lp.cellX = x;
            lp.cellY = y;
            lp.cellHSpan = spanX;
            lp.cellVSpan = spanY;
        }
        if (child.getParent() instanceof ViewGroup) {
            ((ViewGroup) child.getParent()).removeView(child);
        }
        child.setHapticFeedbackEnabled(false);
        child.setOnLongClickListener(getItemLongClickListener());
        if (child instanceof DropTarget) {
            mDragController.addDropTarget((DropTarget) child);
        }
        return layout.addViewToCellLayout(child, -1, View.generateViewId(), lp, true);
    }

    private OnLongClickListener mLongClickListener;

    /** A long press on an item of a page lifts it for a drag. */
    boolean beginDragOnLongClick(View v) {
        CellLayout parent = getParentCellLayoutForView(v);
        if (parent == null || mDragController == null || mDragController.isDragging()) {
            return false;
        }
        if (com.model.creative.launcher.setting.data.SettingData.getDesktopLockDesktop(getContext())
                && com.model.creative.launcher.util.UIUtil.isUnlockOver5Minute()) {
            // a locked desktop keeps its items, as the folder's add button does (FolderClosure2)
            com.model.creative.launcher.util.UIUtil.showDesktopLockDialog(getContext(), mLauncher.isAlreadyOpenLockDialog);
            return true;
        }
        CellLayout.LayoutParams lp = (CellLayout.LayoutParams) v.getLayoutParams();
        CellLayout.CellInfo cellInfo = new CellLayout.CellInfo();
        cellInfo.cell = v;
        cellInfo.cellX = lp.cellX;
        cellInfo.cellY = lp.cellY;
        cellInfo.spanX = parent instanceof HotseatCellLayout ? ((ItemInfo) v.getTag()).spanX : lp.cellHSpan; // the dock's cell is 1x1: an item keeps its own size
        cellInfo.spanY = parent instanceof HotseatCellLayout ? ((ItemInfo) v.getTag()).spanY : lp.cellVSpan;
        cellInfo.screenId = getIdForScreen(parent);
        cellInfo.container = CONTAINER_DESKTOP;
        startDrag(cellInfo);
        return true;
    }

    /** Makes the pages of the screens, in order, in place of the ones there. */
    public void bindScreens(ArrayList<Long> orderedScreenIds) {
        removeAllWorkspaceScreens();
        for (Long id : orderedScreenIds) {
            insertNewWorkspaceScreen(id, -1);
        }
        if (getChildCount() == 0) {
            insertNewWorkspaceScreen(0, -1);
        }
    }

    /** Makes the view of a home-screen shortcut: its icon and title; a tap on it goes to the Launcher. */
    public BubbleTextView createShortcut(ShortcutInfo info) {
        BubbleTextView view = new BubbleTextView(getContext());
        view.applyFromShortcutInfo(info, accessIconCache(this));
        if (info.container != CONTAINER_HOTSEAT && mLauncher != null) { // the desktop's icon scale and text size
            view.updateIconScale(com.model.creative.launcher.setting.data.SettingData.getDesktopIconScale(getContext()));
            view.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, mLauncher.getDeviceProfile().iconTextSize
                    * com.model.creative.launcher.setting.data.SettingData.getDesktopTextSize(getContext()));
        } else if (mLauncher != null) { // the dock's icon size and labels (none in landscape, as its height leaves none)
            DeviceProfile grid = mLauncher.getDeviceProfile();
            view.updateIconScale(grid.hotsetIconSizeScale);
            view.setTextVisibility(grid.isShowDockLabel && !grid.isLandscape);
        }
        if (getContext() instanceof OnClickListener) {
            view.setOnClickListener((OnClickListener) getContext());
        }
        return view;
    }

    /**
     * Puts the view of a desktop item (shortcut, folder, built-in or another app's widget) on its page (the
     * page is made if missing); false for other items, a widget whose provider is gone, or a cell
     * outside the page.
     */
    public boolean bindItem(ItemInfo item) {
        boolean dock = item.container == CONTAINER_HOTSEAT && mLauncher != null && mLauncher.getHotseat() != null;
        if (dock && (item instanceof ShortcutInfo || item instanceof FolderInfo)) {
            View icon = item instanceof ShortcutInfo ? createShortcut((ShortcutInfo) item) : FolderIcon.fromXml(
                    R.layout.folder_icon, mLauncher, mLauncher.getHotseat(), (FolderInfo) item, accessIconCache(this));
            icon.setOnLongClickListener(getItemLongClickListener());
            return mLauncher.getHotseat().addInHotseat(icon, item);
        }
        if (item.container != CONTAINER_DESKTOP && !(dock && item instanceof LauncherAppWidgetInfo)) {
            return false;
        }
        View view;
        if (item instanceof LauncherAppWidgetInfo && item.itemType == 4 /* ITEM_TYPE_APPWIDGET */) {
            // another app's widget: its host view comes from the launcher's widget host
            LauncherAppWidgetInfo widget = (LauncherAppWidgetInfo) item;
            android.appwidget.AppWidgetProviderInfo provider =
                    android.appwidget.AppWidgetManager.getInstance(getContext()).getAppWidgetInfo(widget.appWidgetId);
            if (provider == null || mLauncher == null) {
                return false;
            }
            widget.hostView = mLauncher.getAppWidgetHost().createView(getContext(), widget.appWidgetId, provider);
            widget.hostView.setTag(widget);
            view = widget.hostView;
        } else if (item instanceof LauncherAppWidgetInfo && item.itemType == 5 /* ITEM_TYPE_CUSTOM_APPWIDGET */) {
            view = createKKWidgetView((LauncherAppWidgetInfo) item);
            if (view == null) {
                return false;
            }
        } else if (item instanceof ShortcutInfo || item instanceof FolderInfo) {
            view = null;
        } else {
            return false;
        }
        if (dock) { // a widget let into the dock (Settings > Dock) takes a slot there
            view.setOnLongClickListener(getItemLongClickListener());
            return mLauncher.getHotseat().addInHotseat(view, item);
        }
        CellLayout page = getScreenWithId(item.screenId);
        if (page == null) {
            page = insertNewWorkspaceScreen(item.screenId, -1);
        }
        if (view == null) {
            view = item instanceof ShortcutInfo ? createShortcut((ShortcutInfo) item)
                    : FolderIcon.fromXml(R.layout.folder_icon, mLauncher, page, (FolderInfo) item, accessIconCache(this));
        }
        return addInScreen(view, item.screenId, item.cellX, item.cellY, item.spanX, item.spanY);
    }

    /** The icon of the folder with the given id, on any page. */
    public FolderIcon getFolderIconForId(long id) {
        View v = getViewForId(id);
        return v instanceof FolderIcon ? (FolderIcon) v : null;
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener l) {
        mLongClickListener = l;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setOnLongClickListener(l);
        }
    }

    OnLongClickListener getItemLongClickListener() {
        return mLongClickListener;
    }

    /** Removes an item's view from its page. */
    public void removeWorkspaceItem(View v) {
        CellLayout parentCell = getParentCellLayoutForView(v);
        if (parentCell != null) {
            parentCell.removeView(v);
        }
        if (v instanceof DropTarget && mDragController != null) {
            mDragController.removeDropTarget((DropTarget) v);
        }
    }

    /** The pixel size of an item of the span on a page: {width, height}. */
    public int[] estimateItemSize(int hSpan, int vSpan, boolean springLoaded) {
        int[] size = new int[2];
        CellLayout cl = getChildCount() > 0 ? (CellLayout) getChildAt(0) : new CellLayout(getContext());
        int cellW = cl.mCellWidth;
        int cellH = cl.mCellHeight;
        if (cellW == 0 || cellH == 0) {
            cellW = (getMeasuredWidth() > 0 ? getMeasuredWidth() : getResources().getDisplayMetrics().widthPixels)
                    / Math.max(1, cl.mCountX);
            cellH = (getMeasuredHeight() > 0 ? getMeasuredHeight() : getResources().getDisplayMetrics().heightPixels)
                    / Math.max(1, cl.mCountY);
        }
        size[0] = hSpan * cellW + (hSpan - 1) * cl.mWidthGap;
        size[1] = vSpan * cellH + (vSpan - 1) * cl.mHeightGap;
        return size;
    }

    // ---- paging ----

    public void moveToScreen(int page) {
        snapToPage(page);
    }

    /** Snaps to the page of a screen id, then runs the callback (if any). */
    public void snapToScreenId(long screenId, Runnable r) {
        int page = getPageIndexForScreenId(screenId);
        if (page >= 0) {
            snapToPage(page, r != null ? 0 : PAGE_SNAP_ANIMATION_DURATION);
        }
        if (r != null) {
            r.run();
        }
    }

    public int getPageNearestToCenterOfScreen() {
        int width = Math.max(1, getViewportWidth());
        int page = Math.round((float) getScrollX() / width);
        return Math.max(0, Math.min(page, getChildCount() - 1));
    }

    public int getWorkspaceMDefaultPage(boolean clamp) {
        return clamp ? Math.max(0, Math.min(mDefaultPage, getChildCount() - 1)) : mDefaultPage;
    }

    @Override
    public void syncPageItems(int page, boolean immediate) {
    }

    public boolean isLooper() {
        return false;
    }

    /** Whether the pages are shrunk (overview or spring-loaded). */
    public boolean isSmall() {
        return mState != State.NORMAL;
    }

    /** Whether the last page is showing, so a further swipe runs past the end. */
    public boolean overScrollEnd() {
        return getNextPage() >= getChildCount() - 1;
    }

    public boolean isInOverviewMode() {
        return mState == State.OVERVIEW;
    }

    public boolean isFinishedSwitchingState() {
        return !mIsSwitchingState;
    }

    public void enterOverviewMode(boolean animated) {
        setState(State.OVERVIEW, animated);
    }

    public void exitOverviewMode(int page, boolean animated) {
        setState(State.NORMAL, animated);
        if (page >= 0) {
            snapToPage(page);
        }
    }

    /** Shrinks the pages for overview (with a backdrop) or brings them back. */
    private void setState(State state, boolean animated) {
        int count = getChildCount();
        mOldBackgroundAlphas = new float[count];
        mNewBackgroundAlphas = new float[count];
        float scale = state == State.NORMAL ? 1f : 0.7f;
        android.animation.AnimatorSet anim = LauncherAnimUtils.createAnimatorSet();
        for (int i = 0; i < count; i++) {
            CellLayout cl = (CellLayout) getChildAt(i);
            mOldBackgroundAlphas[i] = cl.getBackgroundAlpha();
            mNewBackgroundAlphas[i] = state == State.NORMAL ? 0f : 1f;
            if (animated) {
                android.animation.ValueAnimator bg = LauncherAnimUtils.ofFloat(0f, 1f);
                bg.addUpdateListener(new WorkspaceClosure14(this, i, cl));
                anim.play(bg);
                anim.play(LauncherAnimUtils.ofPropertyValuesHolder(cl,
                        android.animation.PropertyValuesHolder.ofFloat(View.SCALE_X, scale),
                        android.animation.PropertyValuesHolder.ofFloat(View.SCALE_Y, scale)));
            } else {
                cl.setBackgroundAlpha(mNewBackgroundAlphas[i]);
                cl.setScaleX(scale);
                cl.setScaleY(scale);
            }
        }
        if (animated) {
            mIsSwitchingState = true;
            anim.addListener(new android.animation.AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(android.animation.Animator animation) {
                    mIsSwitchingState = false;
                }
            });
            anim.setDuration(300);
            anim.start();
        }
        if (mHotseat != null) {
            mHotseat.setVisibility(state == State.OVERVIEW ? INVISIBLE : VISIBLE);
        }
        if (mLauncher != null && mLauncher.mOverviewPanel != null) {
            mLauncher.mOverviewPanel.setVisibility(state == State.OVERVIEW ? VISIBLE : GONE);
        }
        mState = state;
    }

    public void setBackgroundAlpha(float alpha) {
        mBackgroundAlpha = alpha;
        invalidate();
    }

    public void setWorkspaceYTranslationAndAlpha(float translationY, float alpha) {
        setTranslationY(translationY);
        setAlpha(alpha);
    }

    public void setHotseatTranslationAndAlpha(float translationY, float alpha) {
        if (mHotseat != null) {
            mHotseat.setTranslationY(translationY);
            mHotseat.setAlpha(alpha);
        }
    }

    // ---- drag and drop ----

    /** Starts dragging the item of the long-pressed cell. */
    public void startDrag(CellLayout.CellInfo cellInfo) {
        View child = cellInfo.cell;
        if (child == null) {
            return;
        }
        mDragInfo = cellInfo;
        mDragSourceLayout = getParentCellLayoutForView(child);
        child.setVisibility(INVISIBLE);
        beginDragShared(child, this);
    }

    public void onDragStartedWithItem(View v) {
    }

    /** Lifts a picture of the view and starts the drag controller with the view's tag as its item. */
    public void beginDragShared(View child, DragSource source) {
        beginDragShared(child, source, null);
    }

    /** As above; the drag options go on to the drag controller. */
    public void beginDragShared(View child, DragSource source, Object options) {
        Bitmap b = createDragBitmap(child);
        int[] loc = mTempXY;
        DragLayer dragLayer = mDragController.getDragLayer();
        dragLayer.getLocationInDragLayer(child, loc);
        mDragController.startDrag(b, loc[0], loc[1], source, child.getTag(), null, null, 1f, options);
    }

    private Bitmap createDragBitmap(View v) {
        int w = Math.max(1, v.getWidth());
        int h = Math.max(1, v.getHeight());
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.translate(-v.getScrollX(), -v.getScrollY()); // as its parent draws it: a one-line label scrolls its text
        v.draw(c);
        return b;
    }

    @Override
    public boolean isDropEnabled() {
        return true;
    }

    /** The page under a drop and the cell nearest to it; refused when no cell of the span is free. */
    @Override
    public boolean acceptDrop(DragObject d) {
        CellLayout target = getCurrentDropLayout();
        if (target == null) {
            return false;
        }
        boolean own = d.dragSource == this && mDragInfo != null;
        ItemInfo item = d.dragInfo instanceof ItemInfo ? (ItemInfo) d.dragInfo : null;
        int spanX = own ? mDragInfo.spanX : (item != null ? Math.max(1, item.spanX) : 1);
        int spanY = own ? mDragInfo.spanY : (item != null ? Math.max(1, item.spanY) : 1);
        View dragged = own ? mDragInfo.cell : null;
        int[] touch = toCellLayoutCoords(d, target);
        if (spanX == 1 && spanY == 1 && getDropOntoItemView(target, touch, dragged, d.dragInfo) != null) {
            return true;
        }
        if (dragged != null && getParentCellLayoutForView(dragged) == target) {
            target.markCellsAsUnoccupiedForView(dragged);
        }
        int[] found = target.findNearestVacantArea(touch[0], touch[1], spanX, spanY, mTargetCell);
        if (dragged != null && getParentCellLayoutForView(dragged) == target) {
            target.markCellsAsOccupiedForView(dragged);
        }
        return found != null;
    }

    private int[] toCellLayoutCoords(DragObject d, CellLayout target) {
        int[] xy = {d.x - d.xOffset, d.y - d.yOffset};
        if (d.dragView != null) {
            // the picture's own size: the drag view has none until it is laid out
            xy[0] += d.dragView.getDragRegionWidth() / 2;
            xy[1] += d.dragView.getDragRegionHeight() / 2;
        }
        xy[0] = xy[0] + getScrollX() - target.getLeft();
        xy[1] = xy[1] - target.getTop();
        return xy;
    }

    /**
     * The item view under the touch that a dragged app or shortcut may join: a folder that takes
     * it, or another app's icon (the two then make a folder); null otherwise.
     */
    private View getDropOntoItemView(CellLayout target, int[] touch, View dragged, Object dragInfo) {
        if (!(dragInfo instanceof ShortcutInfo || dragInfo instanceof AppInfo)) {
            return null;
        }
        int[] cell = new int[2];
        target.pointToCellExact(touch[0], touch[1], cell);
        View v = target.getChildAt(cell[0], cell[1]);
        if (v == null || v == dragged) {
            return null;
        }
        if (v instanceof FolderIcon) {
            return ((FolderIcon) v).acceptDrop(dragInfo) ? v : null;
        }
        if (v.getTag() instanceof ShortcutInfo) {
            int type = ((ShortcutInfo) v.getTag()).itemType;
            return type == 0 /* ITEM_TYPE_APPLICATION */ || type == 1 /* ITEM_TYPE_SHORTCUT */ ? v : null;
        }
        return null;
    }

    /**
     * A dragged app or shortcut dropped on a folder goes into it; dropped on another app's icon,
     * the two make a new folder in that icon's cell. False when nothing there takes it.
     */
    private boolean dropOntoItem(DragObject d, CellLayout target, View dragged) {
        View onto = getDropOntoItemView(target, toCellLayoutCoords(d, target), dragged, d.dragInfo);
        if (onto == null) {
            return false;
        }
        ShortcutInfo dropped = d.dragInfo instanceof AppInfo ? new ShortcutInfo((AppInfo) d.dragInfo)
                : (ShortcutInfo) d.dragInfo;
        if (dragged != null && getParentCellLayoutForView(dragged) != null) {
            getParentCellLayoutForView(dragged).removeView(dragged);
        }
        if (onto instanceof FolderIcon) {
            FolderIcon folder = (FolderIcon) onto;
            folder.onDrop(dropped, d.dragView, null, 1f, folder.getFolderInfo().contents.size(),
                    d.postAnimationRunnable, d);
            // the workspace settles on the folder's page (the drop may come while the pages turn)
            post(new FolderSnapAltTask(target, folder, folder.mInfo, this, new int[]{folder.mInfo.cellX, folder.mInfo.cellY}));
            return true;
        }
        CellLayout.LayoutParams lp = (CellLayout.LayoutParams) onto.getLayoutParams();
        ShortcutInfo destInfo = (ShortcutInfo) onto.getTag();
        long screenId = getIdForScreen(target);
        target.removeView(onto);
        FolderIcon folder = addFolder(target, CONTAINER_DESKTOP, screenId, lp.cellX, lp.cellY);
        folder.performCreateAnimation(destInfo, onto, dropped, d.dragView, null, 1f, d.postAnimationRunnable);
        post(new FolderSnapTask(target, folder, folder.mInfo, this, new int[]{lp.cellX, lp.cellY}));
        return true;
    }

    /** Puts a new, empty folder at a cell of a page, and writes its row. */
    FolderIcon addFolder(CellLayout layout, long container, long screenId, int cellX, int cellY) {
        FolderInfo folderInfo = new FolderInfo();
        folderInfo.title = getContext().getText(R.string.folder_name);
        folderInfo.container = container;
        folderInfo.screenId = screenId;
        folderInfo.cellX = cellX;
        folderInfo.cellY = cellY;
        folderInfo.spanX = 1;
        folderInfo.spanY = 1;
        LauncherModel.addItemToDatabase(getContext(), folderInfo, container, screenId, cellX, cellY);
        FolderIcon icon = FolderIcon.fromXml(R.layout.folder_icon, mLauncher, layout, folderInfo,
                accessIconCache(this));
        addInScreen(icon, screenId, cellX, cellY, 1, 1);
        return icon;
    }

    /** Moves the dragged view to the target cell of the current page. */
    @Override
    public void onDrop(DragObject d) {
        CellLayout target = getCurrentDropLayout();
        if (target == null) {
            return;
        }
        if (getIdForScreen(target) == EXTRA_EMPTY_SCREEN_ID) {
            commitExtraEmptyScreen(); // a drop on the extra empty page keeps it as a new page
        }
        View draggedView = d.dragSource == this && mDragInfo != null ? mDragInfo.cell : null;
        if (dropOntoItem(d, target, draggedView)) {
            return;
        }
        if (d.dragSource != this) {
            // an app from the drawer or the edit panel, or a shortcut out of a folder, gets its icon here
            ShortcutInfo info = d.dragInfo instanceof AppInfo ? new ShortcutInfo((AppInfo) d.dragInfo)
                    : d.dragInfo instanceof ShortcutInfo ? (ShortcutInfo) d.dragInfo : null;
            if (info != null) {
                addApplicationShortcutWithReturn(info, target, CONTAINER_DESKTOP, getIdForScreen(target),
                        mTargetCell[0], mTargetCell[1]);
            }
            return;
        }
        if (mDragInfo == null || mDragInfo.cell == null) {
            return;
        }
        View cell = mDragInfo.cell;
        long screenId = getIdForScreen(target);
        int spanX = mDragInfo.spanX;
        int spanY = mDragInfo.spanY;
        CellLayout source = getParentCellLayoutForView(cell);
        if (source == target && mTargetCell[0] == mDragInfo.cellX && mTargetCell[1] == mDragInfo.cellY) {
            showItemMenu(cell, d);
        }
        if (source != null) {
            source.removeView(cell);
        }
        if (source instanceof HotseatCellLayout && cell.getTag() instanceof ShortcutInfo) {
            ((ItemInfo) cell.getTag()).container = CONTAINER_DESKTOP;
            cell = createShortcut((ShortcutInfo) cell.getTag()); // off the dock: the desktop's icon size and label
        }
        addInScreen(cell, screenId, mTargetCell[0], mTargetCell[1], spanX, spanY);
        onItemMoved(cell, CONTAINER_DESKTOP, screenId, mTargetCell[0], mTargetCell[1], spanX, spanY);
    }

    /** An item's view has landed on a new cell: its item and its database row follow. */
    protected void onItemMoved(View cell, long container, long screenId, int cellX, int cellY, int spanX, int spanY) {
        if (cell.getTag() instanceof ItemInfo) {
            ItemInfo info = (ItemInfo) cell.getTag();
            info.spanX = spanX;
            info.spanY = spanY;
            info.container = container;
            info.screenId = screenId;
            info.cellX = cellX;
            info.cellY = cellY;
            LauncherModel.addOrMoveItemInDatabase(getContext(), info, container, screenId, cellX, cellY);
        }
    }

    /** Saves the cells of every item of a page (after they were moved about). */
    public void updateItemLocationsInDatabase(CellLayout cl) {
        long screenId = getIdForScreen(cl);
        ShortcutAndWidgetContainer container = cl.getShortcutsAndWidgets();
        for (int i = 0; i < container.getChildCount(); i++) {
            View v = container.getChildAt(i);
            if (v.getTag() instanceof ItemInfo) {
                CellLayout.LayoutParams lp = (CellLayout.LayoutParams) v.getLayoutParams();
                ItemInfo info = (ItemInfo) v.getTag();
                info.container = CONTAINER_DESKTOP;
                info.screenId = screenId;
                info.cellX = lp.cellX;
                info.cellY = lp.cellY;
                LauncherModel.updateItemInDatabase(getContext(), info);
            }
        }
    }

    /** The folder that is open over the desktop, if any. */
    public Folder getOpenFolder() {
        return mLauncher.getOpenFolder();
    }

    /** The view of the item with the given tag, on any page. */
    public View getViewForTag(Object tag) {
        for (ShortcutAndWidgetContainer container : getAllShortcutAndWidgetContainers()) {
            for (int i = 0; i < container.getChildCount(); i++) {
                View v = container.getChildAt(i);
                if (v.getTag() == tag) {
                    return v;
                }
            }
        }
        return null;
    }

    /** The view of the item with the given id, on any page. */
    public View getViewForId(long id) {
        for (ShortcutAndWidgetContainer container : getAllShortcutAndWidgetContainers()) {
            for (int i = 0; i < container.getChildCount(); i++) {
                View v = container.getChildAt(i);
                if (v.getTag() instanceof ItemInfo && ((ItemInfo) v.getTag()).id == id) {
                    return v;
                }
            }
        }
        return null;
    }

    /** The views of the shortcuts whose intent starts the same component, on every page. */
    public ArrayList<View> getViewForIntent(android.content.Intent intent) {
        ArrayList<View> views = new ArrayList<>();
        if (intent == null || intent.getComponent() == null) {
            return views;
        }
        for (ShortcutAndWidgetContainer container : getAllShortcutAndWidgetContainers()) {
            for (int i = 0; i < container.getChildCount(); i++) {
                View v = container.getChildAt(i);
                if (v.getTag() instanceof ShortcutInfo) {
                    android.content.Intent itemIntent = ((ShortcutInfo) v.getTag()).intent;
                    if (itemIntent != null && intent.getComponent().equals(itemIntent.getComponent())) {
                        views.add(v);
                    }
                }
            }
        }
        return views;
    }

    /** Moves the items of the current page up and left into the free cells before them, and saves them. */
    public void tidyByShakeLeftUp() {
        CellLayout target = getCurrentDropLayout();
        if (target == null) {
            return;
        }
        int delay = 0;
        int[] cell = new int[2];
        for (View child : target.getAllChildInReadingOrder()) {
            CellLayout.LayoutParams lp = (CellLayout.LayoutParams) child.getLayoutParams();
            target.markCellsAsUnoccupiedForView(child);
            boolean found = target.findCellForSpan(lp.cellHSpan, lp.cellVSpan, cell);
            target.markCellsAsOccupiedForView(child);
            if (found && cell[1] * target.mCountX + cell[0] < lp.cellY * target.mCountX + lp.cellX) {
                target.animateChildToPosition(child, cell[0], cell[1], 150, delay, true, true);
                delay += 30;
                if (child.getTag() instanceof ItemInfo) {
                    ((ItemInfo) child.getTag()).requiresDbUpdate = true;
                }
            }
        }
        updateItemLocationsInDatabase(target);
    }

    public static IconCache accessIconCache(Workspace workspace) {
        return LauncherAppState.getInstance(workspace.getContext()).getIconCache();
    }

    public static DragController accessDragController(Workspace workspace) {
        return workspace.mDragController;
    }

    /** Adds a shortcut's icon at a cell of a page and saves it there. */
    public void addApplicationShortcut(ShortcutInfo info, CellLayout target, long container, long screenId,
            boolean insertAtFirst, int cellX, int cellY) {
        addApplicationShortcutWithReturn(info, target, container, screenId, cellX, cellY);
    }

    public View addApplicationShortcutWithReturn(ShortcutInfo info, CellLayout target, long container,
            long screenId, int cellX, int cellY) {
        View view = createShortcut(info);
        addInScreen(view, screenId, cellX, cellY, 1, 1);
        LauncherModel.addOrMoveItemInDatabase(getContext(), info, container, screenId, cellX, cellY);
        return view;
    }

    @Override
    public void onDragEnter(DragObject d) {
    }

    @Override
    public void onDragOver(DragObject d) {
    }

    @Override
    public void onDragExit(DragObject d) {
    }

    @Override
    public void getHitRectRelativeToDragLayer(Rect outRect) {
        outRect.set(0, 0, getWidth(), getHeight());
        ViewParent p = getParent();
        while (p != null && !(p instanceof DragLayer)) {
            p = p.getParent();
        }
        if (p != null) {
            ((DragLayer) p).getLocationInDragLayer(this, mTempXY);
            outRect.offsetTo(mTempXY[0], mTempXY[1]);
        }
    }

    @Override
    public boolean supportsFlingToDelete() {
        return true;
    }

    @Override
    public void onFlingToDeleteCompleted() {
    }

    /** When the drop went elsewhere or failed, the dragged view shows again where it was. */
    @Override
    public void onDropCompleted(View target, DragObject d, boolean isFlingToDelete, boolean success) {
        if (success) {
            if (target != this && target != mHotseat && mDragInfo != null && mDragInfo.cell != null) {
                CellLayout parent = getParentCellLayoutForView(mDragInfo.cell);
                if (parent != null) {
                    parent.removeView(mDragInfo.cell);
                }
            }
        }
        if (mDragSourceLayout instanceof HotseatCellLayout && mDragInfo != null && mDragInfo.cell != null
                && mDragInfo.cell.getParent() != mDragSourceLayout.getShortcutsAndWidgets()) {
            ((HotseatCellLayout) mDragSourceLayout).collaspLayout(); // a dock icon left the dock: the dock closes the gap
            saveDockLayout(mDragSourceLayout);
        }
        if (mDragInfo != null && mDragInfo.cell != null) {
            mDragInfo.cell.setVisibility(VISIBLE);
        }
        d.deferDragViewCleanupPostAnimation = false;
        finishDropCompleted(this);
    }

    /**
     * The system's uninstall screen returned (LauncherModelClosure11). A drop from the desktop never
     * waits for it (DeleteDropTarget removes desktop items at once), so nothing is pending here.
     */
    public void onUninstallActivityReturned(boolean success) {
    }

    /** Cleans up after a drop completes. */
    public static void finishDropCompleted(Workspace workspace) {
        workspace.mDragInfo = null;
        workspace.mDragSourceLayout = null;
    }

    @Override
    public void onDragStart(DragSource source, Object info) {
        mIsSwitchingState = false;
        addExtraEmptyScreen(); // held past the last page's right edge, a drag turns to a new page
    }

    @Override
    public void onDragEnd() {
        if (mDragInfo != null && mDragInfo.cell != null) {
            mDragInfo.cell.setVisibility(VISIBLE);
        }
        removeExtraEmptyScreen();
        closeDockGap(); // the item went elsewhere
    }

    /** The item menu that is open on the desktop. */
    public com.model.creative.launcher.widget.QuickAction mQuickAction;
    private final android.graphics.Rect mQuickActionRect = new android.graphics.Rect();

    /** An item let go where it was lifted gets its menu (the actions of WorkspaceClosure25), shown once it is laid out. */
    private void showItemMenu(View cell, DragObject d) {
        ItemInfo info = (ItemInfo) cell.getTag();
        int[] loc = new int[2];
        cell.getLocationOnScreen(loc);
        mQuickActionRect.set(loc[0], loc[1], loc[0] + cell.getWidth(), loc[1] + cell.getHeight());
        mQuickAction = new com.model.creative.launcher.widget.QuickAction(mLauncher, d, mQuickActionRect, cell,
                new WorkspaceClosure25(this, info, cell, d));
        if (info instanceof ShortcutInfo) {
            mQuickAction.addItem(101, R.drawable.shotcuts_info_item, R.string.drop_target_app_info, false);
            mQuickAction.addItem(103, R.drawable.shotcuts_remove_item, R.string.action_uninstall_app, false);
            mQuickAction.addItem(105, R.drawable.shotcuts_position_item, R.string.edit_item, false);
            mQuickAction.addItem(106, R.drawable.shotcuts_info_item, R.string.iconx_quick_action_share, false);
            if (info.container == CONTAINER_HOTSEAT) {
                mQuickAction.addItem(107, R.drawable.shotcuts_position_item, R.string.dock_gestures_title, false);
            }
        } else if (info instanceof FolderInfo) {
            mQuickAction.addItem(105, R.drawable.shotcuts_position_item, R.string.edit_item, false);
            mQuickAction.addItem(108, R.drawable.shotcuts_info_item, R.string.settings, false);
            // a folder icon offers its expanded styles (120, a second menu of 121/122), but not in the dock, which takes
            // a folder as one icon; an expanded one its collapse, colour and background
            if (cell instanceof FolderIcon && ((FolderIcon) cell).expandLayout == null && info.container != CONTAINER_HOTSEAT) {
                mQuickAction.addItem(120, R.drawable.shotcuts_position_item, R.string.folder_expand, false);
            } else if (cell instanceof FolderIcon && ((FolderIcon) cell).expandLayout != null) {
                mQuickAction.addItem(123, R.drawable.shotcuts_position_item, R.string.folder_collapse, false);
                mQuickAction.addItem(124, R.drawable.shotcuts_info_item, R.string.folder_menu_background_color, false);
                mQuickAction.addItem(125, R.drawable.shotcuts_info_item, R.string.lock_model_preferences_folder_super_bg_title, false);
            }
        } else if (info instanceof LauncherAppWidgetInfo) {
            mQuickAction.addItem(104, R.drawable.shotcuts_position_item, R.string.action_resize_widget, false);
            // the widgets that WorkspaceClosure25 edits (105) or whose settings it opens (108)
            int id = ((LauncherAppWidgetInfo) info).appWidgetId;
            if (id == 8032 || id == 8030 || id == 8081) {
                mQuickAction.addItem(105, R.drawable.shotcuts_position_item, R.string.edit_item, false);
            }
            if (id == 8091 || cell instanceof com.model.creative.widget.flip.FlipWidgetView) {
                mQuickAction.addItem(108, R.drawable.shotcuts_info_item, R.string.settings, false);
            }
            // the widget colour (WorkspaceClosure25 127 opens the icon colour sheet)
            mQuickAction.addItem(127, R.drawable.ic_themed_icon, R.string.themed_icon, false);
        }
        mQuickAction.addItem(102, R.drawable.shotcuts_remove_item, R.string.iconx_remove, false);
        post(new WorkspaceClosure(this, 2));
    }

    /** The item menu was closed: it is no longer the open one. */
    public void dismissQuickAction(com.model.creative.launcher.widget.QuickAction quickAction) {
        if (mQuickAction == quickAction) {
            mQuickAction = null;
        }
    }

    /** Where the item menu was opened (WorkspaceClosure25 rebuilds the menu there). */
    public static android.graphics.Rect accessQuickActionRect(Workspace workspace) {
        return workspace.mQuickActionRect;
    }

    /** A clock view taken off a page stops getting time ticks. */
    public void removeTimeTickObserver(long screenId, View view) {
        if (view instanceof app.core.TimeChangeListener) {
            app.core.TimeChangeReceiver.unregister((app.core.TimeChangeListener) view);
        }
    }

    // ---- built-in (KK) widgets ----

    /** The built-in widget whose set-up screen is open; WorkspaceClosure20 places it when that screen answers. */
    public PendingAddKKWidgetInfo mPendingAddKKWidgetInfo;

    /**
     * Places a built-in widget on the current page: at targetCell when given (a drop), else on the first
     * cells that fit its span or its smallest span. False when it has no room or no view.
     */
    public static boolean addPendingKKWidget(Workspace workspace, LauncherAppWidgetInfo widgetInfo,
                                             PendingAddKKWidgetInfo pending, int[] targetCell) {
        CellLayout layout = workspace.getCurrentDropLayout();
        if (widgetInfo == null || layout == null || workspace.mLauncher == null) {
            return false;
        }
        int spanX = pending.spanX, spanY = pending.spanY;
        int[] cell = new int[2];
        if (targetCell != null) {
            cell[0] = targetCell[0];
            cell[1] = targetCell[1];
        } else if (!layout.findCellForSpan(spanX, spanY, cell)) {
            spanX = pending.minSpanX;
            spanY = pending.minSpanY;
            if (!layout.findCellForSpan(spanX, spanY, cell)) {
                workspace.mLauncher.showOutOfSpaceMessage(false);
                return false;
            }
        }
        return workspace.addKKWidget(widgetInfo.appWidgetId, spanX, spanY, CONTAINER_DESKTOP,
                workspace.getIdForScreen(layout), cell[0], cell[1]);
    }

    /** Writes a built-in widget of the kind (its code, e.g. 8091) at the cell and shows it. */
    public boolean addKKWidget(int kind, int spanX, int spanY, long container, long screenId, int cellX, int cellY) {
        LauncherAppWidgetInfo item = new LauncherAppWidgetInfo(kind, LauncherSettings.Favorites.ITEM_TYPE_CUSTOM_APPWIDGET);
        item.spanX = spanX;
        item.spanY = spanY;
        item.minSpanX = spanX;
        item.minSpanY = spanY;
        LauncherModel.addItemToDatabase(getContext(), item, container, screenId, cellX, cellY);
        View view = createKKWidgetView(item);
        return view != null && addInScreen(view, screenId, cellX, cellY, spanX, spanY);
    }

    /** The view of a built-in widget, made by the launcher's KK widget host; its id keeps its own settings. */
    private View createKKWidgetView(LauncherAppWidgetInfo item) {
        if (mLauncher == null) {
            return null;
        }
        View view = mLauncher.getKKWidgetHost().createView(getContext(), item.appWidgetId, item, item.id);
        if (view != null) {
            view.setTag(item);
        }
        return view;
    }

    // ---- the dock ----

    /** The dock page shown, or null without a dock. */
    public static CellLayout getHotseatCellLayout(Workspace workspace) {
        Hotseat hotseat = workspace.mLauncher == null ? null : workspace.mLauncher.getHotseat();
        return hotseat == null ? null : hotseat.getCurLayout();
    }

    /** Takes touches off the dock while its cells are rearranged, and gives them back. */
    public static void setDockLayoutEnabled(Workspace workspace, boolean enabled) {
        Hotseat hotseat = workspace.mLauncher == null ? null : workspace.mLauncher.getHotseat();
        if (hotseat != null) {
            hotseat.setEnabled(enabled);
        }
    }

    /** The dock page lost an icon: it gets one cell less and the icons left close the gap, in their order. */
    public void removeCellToHotseat() {
        CellLayout layout = getHotseatCellLayout(this);
        if (layout == null) {
            return;
        }
        boolean vertical = Hotseat.hasVerticalHotseat();
        ArrayList<View> icons = layout.getAllChildInReadingOrder();
        if (vertical) {
            java.util.Collections.reverse(icons);
        }
        int count = Math.max(1, Math.max(icons.size(), (vertical ? layout.mCountY : layout.mCountX) - 1));
        for (int i = 0; i < icons.size(); i++) {
            CellLayout.LayoutParams lp = (CellLayout.LayoutParams) icons.get(i).getLayoutParams();
            lp.cellX = vertical ? 0 : i;
            lp.cellY = vertical ? count - 1 - i : 0;
        }
        // the cells taken are marked again from the new places
        layout.setGridSize(vertical ? 1 : count, vertical ? count : 1);
    }

    // ---- drops on the dock (Hotseat, the drop target over it, hands them here: the drags are the desktop's) ----

    /** The dock page that opened a slot for the item dragged, until the item fills it or leaves. */
    private HotseatCellLayout mDockGapLayout;

    /** Closes the slot that the dock opened for an item that went elsewhere. */
    public void closeDockGap() {
        if (mDockGapLayout != null) {
            mDockGapLayout.collaspLayout();
            mDockGapLayout = null;
        }
    }

    /** What the dock takes: an app, a shortcut or a folder as one icon (no card or super folder), and a widget only when Settings > Dock lets widgets in. */
    private boolean isDockItem(Object info) {
        return info instanceof ShortcutInfo || info instanceof AppInfo || info instanceof FolderInfo
                && ((FolderInfo) info).spanX * ((FolderInfo) info).spanY == 1 || info instanceof LauncherAppWidgetInfo
                && com.model.creative.launcher.setting.data.SettingData.getDockAllowWidgetsInDock(getContext());
    }

    /** The dock page shown; the finger's point over the dock goes to xy, in the page's own coordinates. */
    private HotseatCellLayout getDockLayoutAt(DragObject d, int[] xy) {
        CellLayout dock = getHotseatCellLayout(this);
        mLauncher.getHotseat().getHitRectRelativeToDragLayer(mTempRect);
        mDragController.getDragLayer().getLocationInDragLayer(dock, mTempXY);
        xy[0] = mTempRect.left + d.x - mTempXY[0];
        xy[1] = mTempRect.top + d.y - mTempXY[1];
        return (HotseatCellLayout) dock;
    }

    /**
     * An item the dock takes (not its own icon) opens a slot under the finger, and the slot follows the finger
     * along the dock.
     */
    public void onDragOverDock(DragObject d) {
        int[] xy = new int[2];
        HotseatCellLayout dock = getDockLayoutAt(d, xy);
        int[] cell = new int[2];
        dock.pointToCellExact(xy[0], xy[1], cell);
        if (mDockGapLayout != null && (dock != mDockGapLayout || dock.getChildAt(cell[0], cell[1]) != null)) {
            closeDockGap();
        }
        if (mDockGapLayout == null && mDragSourceLayout != dock && isDockItem(d.dragInfo)) {
            int cells = dock.mCountX * dock.mCountY;
            dock.expandLayout(xy[0] - dock.getPaddingLeft(), xy[1] - dock.getPaddingTop());
            mDockGapLayout = cells < dock.mCountX * dock.mCountY ? dock : null;
        }
    }

    /** The dock takes its own icon anywhere on it, and an item it holds into a free slot (mTargetCell); a full dock says so. */
    public boolean acceptDockDrop(DragObject d) {
        int[] xy = new int[2];
        HotseatCellLayout dock = getDockLayoutAt(d, xy);
        if (!isDockItem(d.dragInfo)) {
            return false;
        }
        if (mDragSourceLayout == dock || dock.findNearestVacantArea(xy[0], xy[1], 1, 1, mTargetCell) != null) {
            return true;
        }
        mLauncher.showOutOfSpaceMessage(true);
        return false;
    }

    /**
     * Puts the dropped item in the dock's free slot and saves the dock; its own icon let go on its slot gets its
     * menu, and let go on another slot moves there (the dock closes its slot and opens one under the finger).
     */
    public void dropInDock(DragObject d) {
        int[] xy = new int[2];
        HotseatCellLayout dock = getDockLayoutAt(d, xy);
        View cell = d.dragSource == this && mDragInfo != null ? mDragInfo.cell : null;
        CellLayout source = cell == null ? null : getParentCellLayoutForView(cell);
        if (source == dock) {
            int[] slot = new int[2];
            dock.pointToCellExact(xy[0], xy[1], slot);
            if (dock.getChildAt(slot[0], slot[1]) == cell) {
                showItemMenu(cell, d);
                return;
            }
            dock.removeView(cell);
            dock.collaspLayout();
            dock.expandLayout(xy[0] - dock.getPaddingLeft(), xy[1] - dock.getPaddingTop());
            dock.findNearestVacantArea(xy[0], xy[1], 1, 1, mTargetCell);
        } else if (source != null) {
            source.removeView(cell);
        }
        ItemInfo info = d.dragInfo instanceof AppInfo ? new ShortcutInfo((AppInfo) d.dragInfo) : (ItemInfo) d.dragInfo;
        LauncherModel.addOrMoveItemInDatabase(getContext(), info, CONTAINER_HOTSEAT,
                dock.mHotseatScreenId + mLauncher.getHotseat().getOrderInHotseat(mTargetCell[0], mTargetCell[1]),
                mTargetCell[0], mTargetCell[1]);
        View view = source != dock && info instanceof ShortcutInfo ? createShortcut((ShortcutInfo) info) : cell;
        view.setOnLongClickListener(getItemLongClickListener());
        dock.addViewToCellLayout(view, -1, View.generateViewId(),
                new CellLayout.LayoutParams(mTargetCell[0], mTargetCell[1], 1, 1), true);
        mDockGapLayout = null;
        saveDockLayout(dock);
    }

    /** Saves a dock page's count of icons (its rows on a landscape phone, whose dock stands upright) and their slots. */
    public void saveDockLayout(CellLayout layout) {
        boolean isLandscapePhone = mIsLandscape && !mLauncher.getDeviceProfile().isTablet;
        com.model.creative.launcher.setting.data.SettingData.setDockIconNum(getContext(), layout.mHotseatScreenId,
                isLandscapePhone ? layout.mCountY : layout.mCountX);
        updateDockLocationsInDatabase(layout);
    }

    /** Saves where each icon of a dock page is: the dock's container and the page's id plus the icon's slot. */
    public void updateDockLocationsInDatabase(CellLayout cl) {
        Hotseat hotseat = mLauncher == null ? null : mLauncher.getHotseat();
        ShortcutAndWidgetContainer container = cl.getShortcutsAndWidgets();
        for (int i = 0; i < container.getChildCount(); i++) {
            View v = container.getChildAt(i);
            if (v.getTag() instanceof ItemInfo) {
                CellLayout.LayoutParams lp = (CellLayout.LayoutParams) v.getLayoutParams();
                ItemInfo info = (ItemInfo) v.getTag();
                int slot = hotseat != null ? hotseat.getOrderInHotseat(lp.cellX, lp.cellY) : lp.cellX;
                info.container = CONTAINER_HOTSEAT;
                info.screenId = cl.mHotseatScreenId + slot;
                info.cellX = lp.cellX;
                info.cellY = lp.cellY;
                LauncherModel.updateItemInDatabase(getContext(), info);
            }
        }
    }
}
