/*
 * Shows an opened folder over the drag layer: bind fills a CellLayout grid from the FolderInfo's
 * items in reading order, and the folder then listens to that info so adds and removes keep the
 * grid, its size and the database in step. A long click lifts an item's view out of the grid and
 * its info out of the folder, leaving mEmptyCell behind; drags over the grid schedule reorders,
 * and onDrop and onDropCompleted put the item back or finish the move. animateOpen and
 * animateClosed slide the folder between its icon and the drag layer's centre. mState (0 closed, 1
 * animating, 2 open) and mDragInProgress decide whether a desktop folder left with one item is
 * replaced by it now or later.
 */
package com.model.creative.launcher;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.text.Selection;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.model.creative.launcher.setting.data.SettingData;
import com.model.creative.launcher.widget.SimpleDropDownAdapter;
import com.model.creative.launcher.widget.SimpleSpinner;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;

/**
 * An open folder: its name, a grid of its items in a scroll view and its menu. It is a drag source
 * and a drop target; the Launcher adds it to the drag layer when it opens.
 */
public class Folder extends LinearLayout implements DragSource, DropTarget, View.OnClickListener,
        View.OnLongClickListener, TextView.OnEditorActionListener, FolderInfo.FolderListener {
    static final boolean IS_IOS_FOLDER = Utilities.IS_IOS_LAUNCHER;
    static final boolean IS_S10_FOLDER = Utilities.IS_S10_LAUNCHER;
    // 0 closed, 1 animating, 2 open
    private int mState = 0;
    /**
     * Milliseconds a drag must stay outside the folder before completeDragExit closes it.
     */
    private static final int ON_EXIT_CLOSE_DELAY = 800;
    /**
     * Milliseconds a drag must rest on a new cell before the reorder alarm fires.
     */
    private static final int REORDER_DELAY = 250;

    ActivityContext mLauncher;
    DragController mDragController;
    FolderInfo mInfo;
    FolderIcon mFolderIcon;
    CellLayout mContent;
    FolderPagedView mFolderPagedView;
    FolderEditText mFolderName;
    private ScrollView mScrollView;
    private FolderAutoScrollHelper mAutoScrollHelper;
    private SimpleSpinner mDropDownView;
    private final IconCache mIconCache;

    boolean isOSAppLibraryFolder;
    boolean isOnlyRead;
    Folder$updateAppLibraryFolderListener updateAppLibraryFolderListener;
    /**
     * Set whenever the grid's children change; getItemsInReadingOrder rebuilds its cached list
     * only while this is true.
     */
    boolean mItemsInvalidated = false;
    /**
     * Cache of the grid's views row by row; callers get this same list object, so it is cleared
     * and refilled under them on the next rebuild.
     */
    private final ArrayList<View> mItemsInReadingOrder = new ArrayList<>();

    /**
     * Cell, as column and row, that the dragged item left; a drop back into this folder puts the
     * item there.
     */
    private final int[] mEmptyCell = new int[2];
    /**
     * Cell under the drag's centre, or -1, -1 while the drag is off the grid.
     */
    private final int[] mTargetCell = new int[2];
    /**
     * Last cell a reorder was scheduled for; onDragEnter sets it to -1, -1 so the first real cell
     * always schedules one.
     */
    private final int[] mPreviousTargetCell = new int[2];
    int mEmptyCellRank;
    int mTargetRank;
    int mScrollHintDir = -1;
    /**
     * The reorder alarm fires after REORDER_DELAY, the exit alarm closes the folder after
     * ON_EXIT_CLOSE_DELAY, and the scroll-pause alarm is cancelled with the scroll hint and on
     * drag exit.
     */
    final Alarm mReorderAlarm = new Alarm();
    final Alarm mOnExitAlarm = new Alarm();
    final Alarm mScrollPauseAlarm = new Alarm();
    private ShortcutInfo mCurrentDragInfo;
    private View mCurrentDragView;
    private boolean mDragInProgress = false;
    /**
     * While true, onAdd only marks the cache stale, so an item whose view onDrop already put back
     * is not placed and saved a second time.
     */
    private boolean mSuppressOnAdd = false;
    /**
     * Set when the folder should give way to its last item while a drag or animation is running;
     * onDropCompleted acts on it.
     */
    private boolean mDeleteFolderOnDropCompleted = false;
    private boolean mIsEditingName = false;
    private Runnable mDeferredAction;
    /**
     * While set, onDropCompleted stores its arguments in mDeferredAction instead of finishing;
     * onUninstallActivityReturned clears it, records the result in mUninstallSuccessful and runs
     * what was stored.
     */
    private boolean mDeferDropAfterUninstall;
    private boolean mUninstallSuccessful;

    // Values read by the slide animations (SlideInUpdateListener / SlideAwayUpdateListener).
    private float mStartScaleX = 1f, mStartScaleY = 1f, mStartTranslationX, mStartTranslationY;
    /**
     * Preview background of the folder icon, found in computeSlideStart, handed out by
     * getPreviewView and put back to identity scale, offset and alpha in onCloseComplete.
     */
    private View mPreviewView;
    /**
     * Inverse of the start transform: the factors that grow the icon's rect to the folder's size,
     * and the offset back from the icon to the folder.
     */
    private float mPreviewScaleX = 1f, mPreviewScaleY = 1f, mPreviewTranslationX, mPreviewTranslationY;
    private final Interpolator mSlideInInterpolator = new DecelerateInterpolator(1.5f);
    private final Interpolator mSlideAwayInterpolator = new AccelerateInterpolator(1.5f);

    public Folder(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAlwaysDrawnWithCacheEnabled(false);
        mIconCache = LauncherAppState.getInstance(context).getIconCache();
        Object launcher = Launcher.getLauncher(context);
        // mLauncher stays null when the context's launcher is not an ActivityContext.
        mLauncher = launcher instanceof ActivityContext ? (ActivityContext) launcher : null;
        // Focusable in touch mode so the requestFocus in doneEditingFolderName can take the focus
        // off the name field.
        setFocusableInTouchMode(true);
    }

    static Folder fromXml(LayoutInflater inflater) {
        // Inflated with no parent; animateOpen and animateClosed do nothing until the folder has
        // been added to a DragLayer.
        return (Folder) inflater.inflate(R.layout.user_folder, null);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mScrollView = findViewById(R.id.scroll_view);
        mContent = findViewById(R.id.folder_content);
        // The grid starts at 0 by 0, so the first setupContentForNumItems always sees a change of
        // shape and sets the real size.
        mContent.setGridSize(0, 0);
        // The helper scrolls mScrollView; onDragOver feeds it move events and onDragExit turns it
        // off.
        mAutoScrollHelper = new FolderAutoScrollHelper(mScrollView);
        mFolderName = findViewById(R.id.folder_name);
        mFolderName.setFolder(this);
        mFolderName.setOnEditorActionListener(this);
        // Focusing the name starts editing, which clears the hint; startEditingFolderName ignores
        // this for read-only folders.
        mFolderName.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) startEditingFolderName();
        });
        mDropDownView = findViewById(R.id.folder_menu);
        if (mDropDownView != null) {
            // Ids 0, 1 and 2 name add apps, sort and background colour for the drop-down's
            // listener.
            ArrayList<SimpleDropDownAdapter.DropDownItem> items = new ArrayList<>();
            items.add(new SimpleDropDownAdapter.DropDownItem(0, getContext().getString(R.string.folder_menu_add_apps), 0));
            items.add(new SimpleDropDownAdapter.DropDownItem(1, getContext().getString(R.string.folder_menu_sort), 0));
            items.add(new SimpleDropDownAdapter.DropDownItem(2, getContext().getString(R.string.folder_menu_background_color), 0));
            mDropDownView.setSpinnerAdapter(new SimpleDropDownAdapter(getContext(), items));
            mDropDownView.setOnDropDownListener(new FolderClosure5(this));
        }
    }

    // ---- binding -------------------------------------------------------------------------

    void bind(FolderInfo info) {
        mInfo = info;
        ArrayList<ShortcutInfo> children = info.contents;
        // The grid is sized for all children before any is added, so every reading-order cell the
        // next step gives lies inside it.
        setupContentForNumItems(children.size());
        // Saved cells may come from a grid of another width: the items keep their order.
        placeInReadingOrder(children);
        // An item whose cell is outside the grid or already taken is skipped by
        // createAndAddShortcut and gets no view.
        for (ShortcutInfo child : children) {
            createAndAddShortcut(child);
        }
        mItemsInvalidated = true;
        // From here on onAdd, onRemove and onItemsChanged keep the grid in step with the info.
        info.addListener(this);
        mFolderName.setText(info.title);
        updateTextViewFocus();
    }

    FolderInfo getInfo() {
        return mInfo;
    }

    /**
     * Sorts with Folder$GridComparator given a width of at least the widest saved column plus one,
     * then renumbers the items row by row in the current column count: with 4 columns, index 5
     * goes to column 1, row 1.
     */
    private void placeInReadingOrder(ArrayList<ShortcutInfo> items) {
        int maxX = 0;
        for (ShortcutInfo item : items) maxX = Math.max(maxX, item.cellX + 1);
        Collections.sort(items, new Folder$GridComparator(Math.max(maxX, mContent.mCountX)));
        int countX = mContent.mCountX;
        for (int i = 0; i < items.size(); i++) {
            ShortcutInfo item = items.get(i);
            item.cellX = i % countX;
            item.cellY = i / countX;
        }
    }

    /**
     * Builds the icon view styled from the folder settings and adds it at the item's saved cell;
     * returns false and adds nothing when that cell is outside the grid or already holds a view,
     * though the view has been built.
     */
    protected boolean createAndAddShortcut(ShortcutInfo item) {
        BubbleTextView textView = new BubbleTextView(getContext());
        textView.applyFromShortcutInfo(item, mIconCache);
        textView.setTextColor(SettingData.getFolderIconLabelColor(getContext())); // read on the folder's background
        DeviceProfile grid = LauncherAppState.getInstance(getContext()).getDynamicGrid().getDeviceProfile();
        textView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, grid.folderTextSize); // Settings > Folders > Folder label size
        textView.updateIconScale(SettingData.getFolderIconScale(getContext())); // and icon size, as the profile grows the cells
        textView.setOnClickListener(this);
        textView.setOnLongClickListener(this);
        if (item.cellX < 0 || item.cellY < 0 || item.cellX >= mContent.mCountX
                || item.cellY >= mContent.mCountY || mContent.mShortcutsAndWidgets.getChildAt(item.cellX, item.cellY) != null) {
            return false;
        }
        CellLayout.LayoutParams lp = new CellLayout.LayoutParams(item.cellX, item.cellY, item.spanX, item.spanY);
        mContent.addViewToCellLayout(textView, -1, (int) item.id, lp, true);
        return true;
    }

    /**
     * Finds a free 1×1 cell and writes it into the item; when the grid is full it first grows by
     * one item's worth of rows, e.g. 8 items in 4 columns fill 2 rows and 9 give 3, and false
     * means even the grown grid had no room.
     */
    private boolean findAndSetEmptyCells(ShortcutInfo item) {
        int[] cell = new int[2];
        if (!mContent.findCellForSpan(1, 1, cell)) {
            setupContentForNumItems(getItemCount() + 1);
            if (!mContent.findCellForSpan(1, 1, cell)) return false;
        }
        item.cellX = cell[0];
        item.cellY = cell[1];
        return true;
    }

    /** Grid of the folder: the profile's folder columns (Settings > Folder > Folder grid), rows as needed. */
    private void setupContentForNumItems(int count) {
        DeviceProfile grid = LauncherAppState.getInstance(getContext()).getDynamicGrid().getDeviceProfile();
        int countX = grid.folderNumColumns;
        // Rows round up and never fall below 1: 9 items in 4 columns give 3 rows, 0 items give 1.
        int countY = Math.max(1, (count + countX - 1) / countX);
        // Only a change of shape re-lays the children, packing them in reading order into the new
        // grid.
        if (countX != mContent.mCountX || countY != mContent.mCountY) {
            // Read before setGridSize so the order comes from the cells the views hold now.
            ArrayList<View> list = getItemsInReadingOrder();
            mContent.setGridSize(countX, countY);
            arrangeChildren(list);
        }
        // The grid gets its exact size, its columns within the window's width; the scroll view shows at most the
        // profile's folder rows of it, and no more than fit in the window under the folder's name.
        android.util.DisplayMetrics window = getResources().getDisplayMetrics();
        // Cells narrow to fit the window: 5 columns in a 1000-pixel window with 20 pixels of
        // padding each side allow 192 pixels each, even when the profile asks for more.
        int cellW = Math.min(grid.folderCellWidthPx, (window.widthPixels - getPaddingLeft() - getPaddingRight()) / countX);
        int cellH = grid.folderCellHeightPx;
        View title = (View) mFolderName.getParent();
        // Measured unbounded only to learn the name row's height, which fitRows takes off the
        // window height.
        title.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        int fitRows = (window.heightPixels - getPaddingTop() - getPaddingBottom() - title.getMeasuredHeight()) / cellH;
        android.view.ViewGroup.LayoutParams lp = mContent.getLayoutParams();
        lp.width = countX * cellW;
        lp.height = countY * cellH;
        mContent.setLayoutParams(lp);
        android.view.ViewGroup.LayoutParams scrollLp = mScrollView.getLayoutParams();
        // The scroll view shows the least of the rows that fit, the rows in use and the profile's
        // row limit, but at least one: fitRows 5, 3 rows used and a limit of 4 give 3 rows.
        scrollLp.height = Math.max(1, Math.min(fitRows, Math.min(countY, grid.folderNumRows))) * cellH;
        mScrollView.setLayoutParams(scrollLp);
    }

    /**
     * Removes every view and re-adds those in the list in its order, writing each new cell into
     * both the layout params and the item; a view not in the list stays removed, and nothing is
     * saved to the database here.
     */
    private void arrangeChildren(ArrayList<View> list) {
        mContent.removeAllViewsInLayout();
        for (int i = 0; i < list.size(); i++) {
            View v = list.get(i);
            ShortcutInfo info = (ShortcutInfo) v.getTag();
            CellLayout.LayoutParams lp = (CellLayout.LayoutParams) v.getLayoutParams();
            info.cellX = lp.cellX = i % mContent.mCountX;
            info.cellY = lp.cellY = i / mContent.mCountX;
            mContent.addViewToCellLayout(v, -1, (int) info.id, lp, true);
        }
        mItemsInvalidated = true;
    }

    /**
     * Counts the grid's views, so an item lifted out for a drag is not included.
     */
    public int getItemCount() {
        return mContent.mShortcutsAndWidgets.getChildCount();
    }

    public View getItemAt(int index) {
        return mContent.mShortcutsAndWidgets.getChildAt(index);
    }

    /**
     * Scans the grid row by row and skips repeats, so a view that covers several cells appears
     * once.
     */
    public ArrayList<View> getItemsInReadingOrder() {
        if (mItemsInvalidated) {
            mItemsInReadingOrder.clear();
            for (int j = 0; j < mContent.mCountY; j++) {
                for (int i = 0; i < mContent.mCountX; i++) {
                    View v = mContent.mShortcutsAndWidgets.getChildAt(i, j);
                    if (v != null && !mItemsInReadingOrder.contains(v)) mItemsInReadingOrder.add(v);
                }
            }
            mItemsInvalidated = false;
        }
        return mItemsInReadingOrder;
    }

    /**
     * Matches on the identity of the view's tag, so another ShortcutInfo object with the same id
     * is not found.
     */
    View getViewForInfo(ShortcutInfo item) {
        for (View v : getItemsInReadingOrder()) {
            if (v.getTag() == item) return v;
        }
        return null;
    }

    // ---- FolderInfo.FolderListener --------------------------------------------------------

    @Override
    public void onAdd(ShortcutInfo item) {
        mItemsInvalidated = true;
        // onDrop sets mSuppressOnAdd when the dragged view is already back in the grid, so the add
        // stops here.
        if (mSuppressOnAdd) return;
        // If no free cell turns up even after findAndSetEmptyCells grew the grid, the grid is
        // sized again for one more item and the search is retried.
        if (!findAndSetEmptyCells(item)) {
            setupContentForNumItems(getItemCount() + 1);
            findAndSetEmptyCells(item);
        }
        // The item is saved under this folder's id with screen 0 and its new cell before its view
        // is built.
        LauncherModel.addOrMoveItemInDatabase(getContext(), item, mInfo.id, 0, item.cellX, item.cellY);
        createAndAddShortcut(item);
        notifyAppLibrary();
    }

    @Override
    public void onRemove(ShortcutInfo item) {
        mItemsInvalidated = true;
        // The dragged item's view was taken out of the grid in onLongClick, so only the cache is
        // marked.
        if (item == mCurrentDragInfo) return;
        View v = getViewForInfo(item);
        if (v != null) mContent.removeView(v);
        mItemsInvalidated = true;
        // While the folder animates the grid is not resized; onCloseComplete does it once the
        // folder has closed.
        if (mState == 1) {
            mRearrangeOnClose = true;
        } else {
            setupContentForNumItems(getItemCount());
        }
        // Down to one item, a folder other than the App Library folder gives way to it, at once or
        // after the drag or close that is running.
        if (getItemCount() <= 1 && !isOSAppLibraryFolder) {
            replaceFolderWithFinalItem();
        }
        notifyAppLibrary();
    }

    private boolean mRearrangeOnClose = false;

    @Override
    public void onTitleChanged(CharSequence title) {
    }

    @Override
    public void onItemsChanged() {
        mItemsInvalidated = true;
        if (mFolderIcon != null) mFolderIcon.invalidate();
    }

    private void notifyAppLibrary() {
    }

    // ---- sorting and saving ---------------------------------------------------------------

    /** Sorts the items by title and gives them cells in that order. */
    static void sortItems(Folder folder, ArrayList<ShortcutInfo> contents) {
        final Collator collator = Collator.getInstance();
        // Titles are compared in the default locale's order; a null title becomes the text "null"
        // through String.valueOf and sorts as that word.
        Collections.sort(contents, (a, b) -> collator.compare(String.valueOf(a.title), String.valueOf(b.title)));
        // At least one column, so the division and remainder below never divide by zero.
        int countX = Math.max(1, folder.mContent.mCountX);
        for (int i = 0; i < contents.size(); i++) {
            ShortcutInfo item = contents.get(i);
            item.cellX = i % countX;
            item.cellY = i / countX;
            // An item with no view gets only its new cell; a found view gets the same cell in its
            // layout params, and nothing is saved until updateItemLocations runs.
            View v = folder.getViewForInfo(item);
            if (v != null) {
                CellLayout.LayoutParams lp = (CellLayout.LayoutParams) v.getLayoutParams();
                lp.cellX = item.cellX;
                lp.cellY = item.cellY;
            }
        }
        folder.mItemsInvalidated = true;
    }

    /** Lays the items out again in reading order, without gaps. */
    static void rearrangeItems(Folder folder) {
        // Orders the info's items with the same comparator as placeInReadingOrder but keeps only
        // those with a view in the grid, so an item without one drops out of the new layout.
        ArrayList<View> list = new ArrayList<>();
        if (folder.mInfo != null) {
            ArrayList<ShortcutInfo> sorted = new ArrayList<>(folder.mInfo.contents);
            Collections.sort(sorted, new Folder$GridComparator(Math.max(1, folder.mContent.mCountX)));
            for (ShortcutInfo item : sorted) {
                View v = folder.getViewForInfo(item);
                if (v != null) list.add(v);
            }
        }
        // Resizing may already re-lay the children; arrangeChildren then sets them in this sorted
        // order either way.
        folder.setupContentForNumItems(list.size());
        folder.arrangeChildren(list);
    }

    /** Writes each item's cell to the database. */
    static void updateItemLocations(Folder folder) {
        // Copies each view's cell into its item and saves it with the folder's id as container;
        // needed after any move, as arrangeChildren and sortItems change only memory.
        for (View v : folder.getItemsInReadingOrder()) {
            ItemInfo info = (ItemInfo) v.getTag();
            CellLayout.LayoutParams lp = (CellLayout.LayoutParams) v.getLayoutParams();
            info.cellX = lp.cellX;
            info.cellY = lp.cellY;
            LauncherModel.addOrMoveItemInDatabase(folder.getContext(), info, folder.mInfo.id, 0, lp.cellX, lp.cellY);
        }
    }

    // ---- name ----------------------------------------------------------------------------

    public void startEditingFolderName() {
        // Read-only folders never enter editing.
        if (isOnlyRead) return;
        mFolderName.setHint("");
        mIsEditingName = true;
    }

    public boolean isEditingName() {
        return mIsEditingName;
    }

    public void dismissEditingName() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindowToken(), 0);
        doneEditingFolderName();
    }

    public void doneEditingFolderName() {
        String newTitle = mFolderName.getText().toString();
        mInfo.setTitle(newTitle);
        // The field's text is saved as the title even when unchanged, and the folder then takes
        // the focus so the field loses it.
        LauncherModel.updateItemInDatabase(getContext(), mInfo);
        requestFocus();
        Selection.removeSelection(mFolderName.getText());
        mIsEditingName = false;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the Done action ends editing; any other action is left to the field's default
        // handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            dismissEditingName();
            return true;
        }
        return false;
    }

    private void updateTextViewFocus() {
        // A read-only folder's name field is disabled, so it can't be focused for editing.
        mFolderName.setEnabled(!isOnlyRead);
    }

    // ---- clicks and drags -----------------------------------------------------------------

    @Override
    public void onClick(View v) {
        // Clicks on item views go to the context when it is a click listener; other views and
        // contexts do nothing.
        Object tag = v.getTag();
        if (tag instanceof ShortcutInfo && getContext() instanceof View.OnClickListener) {
            ((View.OnClickListener) getContext()).onClick(v);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // A read-only folder consumes the long click without starting a drag.
        if (isOnlyRead) return true;
        Object tag = v.getTag();
        if (tag instanceof ShortcutInfo) {
            ShortcutInfo item = (ShortcutInfo) tag;
            Launcher.getLauncher(getContext()).getWorkspace().beginDragShared(v, this);
            // mCurrentDragInfo is set before the info's remove below, so onRemove, if it runs,
            // treats the item as dragged and leaves the grid alone.
            mCurrentDragInfo = item;
            mEmptyCell[0] = item.cellX;
            mEmptyCell[1] = item.cellY;
            mCurrentDragView = v;
            mContent.removeView(mCurrentDragView);
            mItemsInvalidated = true;
            mInfo.remove(mCurrentDragInfo, false);
            mDragInProgress = true;
        }
        return true;
    }

    static int[] getEmptyCell(Folder folder) {
        return folder.mEmptyCell;
    }

    static int[] getTargetCell(Folder folder) {
        return folder.mTargetCell;
    }

    static int getScrollHintDir(Folder folder) {
        return folder.mScrollHintDir;
    }

    static void resetScrollHint(Folder folder) {
        folder.mScrollHintDir = -1;
        folder.mScrollPauseAlarm.cancelAlarm();
    }

    @Override
    public boolean isDropEnabled() {
        return !isOnlyRead;
    }

    @Override
    public boolean acceptDrop(DropTarget.DragObject d) {
        final ItemInfo item = (ItemInfo) d.dragInfo;
        final int itemType = item.itemType;
        // Only item types 0 and 1 are taken; any other type, and anything while read-only, is
        // refused.
        return !isOnlyRead && (itemType == 0 /* ITEM_TYPE_APPLICATION */
                || itemType == 1 /* ITEM_TYPE_SHORTCUT */);
    }

    @Override
    public void onDragEnter(DropTarget.DragObject d) {
        // Resetting the previous cell makes the first cell under the drag schedule a reorder;
        // cancelling the exit alarm keeps the folder open when a drag comes back in time.
        mPreviousTargetCell[0] = -1;
        mPreviousTargetCell[1] = -1;
        mOnExitAlarm.cancelAlarm();
    }

    @Override
    public void onDragOver(DropTarget.DragObject d) {
        float[] r = getDragViewVisualCenter(d.x, d.y, d.xOffset, d.yOffset, d.dragView, null);
        // The scroll view scrolls at its edges while the drag is held there (d.x and d.y are
        // relative to this folder).
        long downTime = android.os.SystemClock.uptimeMillis();
        // A synthetic move event at the drag point drives the auto-scroll helper, and it is
        // recycled right after use.
        MotionEvent ev = MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_MOVE, d.x, d.y, 0);
        if (!mAutoScrollHelper.isEnabled()) mAutoScrollHelper.setEnabled(true);
        mAutoScrollHelper.onTouch(this, ev);
        ev.recycle();
        mTargetCell[0] = -1;
        mTargetCell[1] = -1;
        int[] cell = mTargetCell;
        // The cell is preset to -1, -1; if it stays negative the drag is off the grid and nothing
        // is scheduled.
        mContent.pointToCellExact((int) r[0], (int) r[1], cell);
        if (cell[0] < 0 || cell[1] < 0) return;
        // A reorder is scheduled only when the cell changes, so moving within one cell keeps the
        // pending alarm and it fires REORDER_DELAY after that cell was first reached.
        if (cell[0] != mPreviousTargetCell[0] || cell[1] != mPreviousTargetCell[1]) {
            mReorderAlarm.cancelAlarm();
            // Held on a new cell, the items between it and the empty cell move up (FolderClosure12).
            mReorderAlarm.setOnAlarmListener(new FolderClosure12(this));
            mReorderAlarm.setAlarm(REORDER_DELAY);
            mPreviousTargetCell[0] = cell[0];
            mPreviousTargetCell[1] = cell[1];
        }
    }

    /**
     * Centre of the drag region in grid coordinates: drag point minus touch offset gives the
     * view's corner, half the region is added and the grid's offset inside this folder is taken
     * off. Example: x 300, xOffset 40, region width 80 and the grid 24 pixels from the folder's
     * left give 300 − 40 + 40 − 24 = 276.
     */
    private float[] getDragViewVisualCenter(int x, int y, int xOffset, int yOffset, DragView dragView, float[] recycle) {
        float[] res = recycle == null ? new float[2] : recycle;
        int left = x - xOffset;
        int top = y - yOffset;
        // x and y are relative to this folder; the grid's place in it moves as it scrolls.
        Rect contentRect = new Rect();
        Launcher.getLauncher(getContext()).getDragLayer().getViewRectRelativeToSelf(mContent, contentRect);
        res[0] = left + dragView.getDragRegionWidth() / 2f - (contentRect.left - getLeft());
        res[1] = top + dragView.getDragRegionHeight() / 2f - (contentRect.top - getTop());
        return res;
    }

    @Override
    public void onDragExit(DropTarget.DragObject d) {
        // Turning the helper off stops any edge scrolling as the drag leaves.
        mAutoScrollHelper.setEnabled(false);
        // A drag that leaves the open folder closes it after a pause.
        if (!d.dragComplete) {
            // completeDragExit runs after ON_EXIT_CLOSE_DELAY; onDragEnter cancels it if the drag
            // returns first.
            mOnExitAlarm.setOnAlarmListener(this::completeDragExit);
            mOnExitAlarm.setAlarm(ON_EXIT_CLOSE_DELAY);
        }
        mReorderAlarm.cancelAlarm();
        mScrollPauseAlarm.cancelAlarm();
    }

    /**
     * Starts the close; the drag fields are cleared here only when no drag from this folder is
     * running, otherwise onDropCompleted clears them.
     */
    void completeDragExit() {
        animateClosed();
        if (!mDragInProgress) {
            mCurrentDragInfo = null;
            mCurrentDragView = null;
        }
        mSuppressOnAdd = false;
    }

    @Override
    public void onDrop(DropTarget.DragObject d) {
        ShortcutInfo item;
        // An app dropped from outside becomes a new 1×1 shortcut; a shortcut is used as it is.
        if (d.dragInfo instanceof AppInfo) {
            item = new ShortcutInfo((AppInfo) d.dragInfo);
            item.spanX = 1;
            item.spanY = 1;
        } else {
            item = (ShortcutInfo) d.dragInfo;
        }
        if (item == mCurrentDragInfo && mCurrentDragView != null) {
            // Dropped back in this folder: the item takes the empty cell.
            CellLayout.LayoutParams lp = (CellLayout.LayoutParams) mCurrentDragView.getLayoutParams();
            // The view goes back at the empty cell and is shown, and the grid is resized for the
            // new count.
            item.cellX = lp.cellX = mEmptyCell[0];
            item.cellY = lp.cellY = mEmptyCell[1];
            mContent.addViewToCellLayout(mCurrentDragView, -1, (int) item.id, lp, true);
            d.deferDragViewCleanupPostAnimation = false;
            mCurrentDragView.setVisibility(VISIBLE);
            mItemsInvalidated = true;
            setupContentForNumItems(getItemCount());
            // If the info's add below reaches onAdd, this flag makes it only mark the cache, so no
            // second view is built.
            mSuppressOnAdd = true;
        }
        mInfo.add(item);
        mSuppressOnAdd = false;
        // Saving every item's cell also records the dropped item's place.
        updateItemLocations(this);
    }

    @Override
    public void onDropCompleted(View target, DropTarget.DragObject d, boolean isFlingToDelete, boolean success) {
        // While an uninstall screen is pending, the completion is stored and later replayed with
        // these same arguments.
        if (mDeferDropAfterUninstall) {
            mDeferredAction = new DeferredDropCompletion(this, target, d, isFlingToDelete, success);
            return;
        }
        // A stored action means this is the replay, and the drop then counts as successful only if
        // the uninstall also succeeded.
        boolean beingCalledAfterUninstall = mDeferredAction != null;
        boolean successfulDrop = success && (!beingCalledAfterUninstall || mUninstallSuccessful);
        if (successfulDrop) {
            if (mDeleteFolderOnDropCompleted && target != this) replaceFolderWithFinalItem();
        } else if (mCurrentDragInfo != null) {
            // The drag went nowhere: the item goes back into the folder.
            mSuppressOnAdd = false;
            mInfo.add(mCurrentDragInfo);
        }
        // A drag that ended elsewhere while the close alarm was pending closes the folder now;
        // after a failed drop mSuppressFolderDeletion keeps the closing folder from being replaced
        // by its last item.
        if (target != this && mOnExitAlarm.alarmPending()) {
            mOnExitAlarm.cancelAlarm();
            if (!successfulDrop) mSuppressFolderDeletion = true;
            completeDragExit();
        }
        // All drag state is reset whatever the outcome, so the next long click starts clean.
        mDeleteFolderOnDropCompleted = false;
        mDragInProgress = false;
        mCurrentDragInfo = null;
        mCurrentDragView = null;
        mSuppressOnAdd = false;
        updateItemLocations(this);
        if (mFolderIcon != null) mFolderIcon.invalidate();
        // A folder left with one item, once closed, gives way to that item.
        if (successfulDrop && target != this && mState == 0 && getItemCount() <= 1 && !isOSAppLibraryFolder) {
            replaceFolderWithFinalItem();
        }
    }

    private boolean mSuppressFolderDeletion = false;

    /**
     * Clearing the stored action makes later onDropCompleted calls count as normal drops, not
     * uninstall replays.
     */
    static void onDeferredDropCompleted(Folder folder) {
        folder.mDeferredAction = null;
    }

    public void deferCompleteDropAfterUninstallActivity() {
        mDeferDropAfterUninstall = true;
    }

    public void onUninstallActivityReturned(boolean success) {
        // The flag is cleared first; otherwise a stored completion that reached onDropCompleted
        // would only be stored again.
        mDeferDropAfterUninstall = false;
        mUninstallSuccessful = success;
        if (mDeferredAction != null) mDeferredAction.run();
    }

    /** Ends a drop that waited on another screen, with its result. */
    void completeRunnable(boolean success) {
        onUninstallActivityReturned(success);
    }

    @Override
    public boolean supportsFlingToDelete() {
        return true;
    }

    @Override
    public void onFlingToDeleteCompleted() {
    }

    @Override
    public void getHitRectRelativeToDragLayer(Rect outRect) {
        getHitRect(outRect);
    }

    /** The last item leaves the folder: it takes the folder's place on the desktop. */
    private void replaceFolderWithFinalItem() {
        // Only desktop folders are replaced, and none while mSuppressFolderDeletion holds after a
        // failed drop.
        if (mSuppressFolderDeletion || mInfo.container != Workspace.CONTAINER_DESKTOP) return;
        // During a drag, or while not closed, the replacement is only flagged for onDropCompleted.
        if (mDragInProgress || mState != 0) {
            mDeleteFolderOnDropCompleted = true;
            return;
        }
        Workspace workspace = Launcher.getLauncher(getContext()).getWorkspace();
        CellLayout cellLayout = workspace.getScreenWithId(mInfo.screenId);
        if (cellLayout != null && mFolderIcon != null) cellLayout.removeView(mFolderIcon);
        // The shared in-memory lists are changed inside sBgLock, so other code holding that lock
        // sees the folder removed in one step.
        synchronized (LauncherModel.sBgLock) {
            LauncherModel.sBgDataModel.folders.remove(mInfo.id);
            LauncherModel.sBgDataModel.itemsIdMap.remove(mInfo.id);
            LauncherModel.sBgDataModel.workspaceItems.remove(mInfo);
        }
        LauncherModel.deleteItemFromDatabase(getContext(), mInfo);
        // With exactly one item left it takes the folder's screen and cell as a 1×1 desktop
        // shortcut; with none, the folder just disappears.
        if (getItemCount() == 1) {
            ShortcutInfo finalItem = mInfo.contents.get(0);
            finalItem.container = mInfo.container;
            finalItem.screenId = mInfo.screenId;
            finalItem.cellX = mInfo.cellX;
            finalItem.cellY = mInfo.cellY;
            workspace.addInScreen(workspace.createShortcut(finalItem), mInfo.screenId, mInfo.cellX, mInfo.cellY, 1, 1);
            LauncherModel.updateItemInDatabase(getContext(), finalItem);
            synchronized (LauncherModel.sBgLock) {
                LauncherModel.sBgDataModel.itemsIdMap.put(finalItem.id, finalItem);
                LauncherModel.sBgDataModel.workspaceItems.add(finalItem);
            }
        }
    }

    // ---- open and close --------------------------------------------------------------------

    public void animateOpen() {
        // Does nothing until the folder is a child of a DragLayer.
        if (!(getParent() instanceof DragLayer)) return;
        // Registered as a drop target only while shown; onCloseComplete removes it.
        if (mDragController != null) mDragController.addDropTarget(this);
        setupContentForNumItems(getItemCount()); // a grid chosen in Settings since the folder was laid out
        if (!isOSAppLibraryFolder) { // the colour saved for folders as it opens (night mode, the menu's picker); the App Library's stays white
            setFolderBackgroud(SettingData.getFolderBackgroundColor(getContext()));
            mFolderName.setTextColor(SettingData.getFolderIconLabelColor(getContext())); // read on it, as its apps' labels
            for (View app : getItemsInReadingOrder()) ((TextView) app).setTextColor(mFolderName.getCurrentTextColor());
        }
        setState(this, 1);
        // Placed first, because computeSlideStart reads the folder's laid-out size and position.
        centerInDragLayer((DragLayer) getParent());
        computeSlideStart();
        ValueAnimator va = ValueAnimator.ofFloat(0f, 1f);
        va.addUpdateListener(new SlideInUpdateListener(this, 0));
        va.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                setState(Folder.this, 2);
                sendAccessibilityAnnouncement(Folder.this, getContext().getString(R.string.folder_opened));
            }
        });
        va.setDuration(300);
        va.start();
        // The icon hides while the folder is shown; onCloseComplete shows it again.
        if (mFolderIcon != null) mFolderIcon.setVisibility(INVISIBLE);
    }

    public void animateClosed() {
        if (!(getParent() instanceof DragLayer)) return;
        computeSlideStart();
        ValueAnimator va = ValueAnimator.ofFloat(0f, 1f);
        va.addUpdateListener(new SlideAwayUpdateListener(this, 0));
        va.addListener(new FolderClosure11(this, false, 0));
        va.setDuration(250);
        va.start();
    }

    /** The open folder sits in the middle of the drag layer, at its own size. */
    private void centerInDragLayer(DragLayer dragLayer) {
        // Measured with AT_MOST the drag layer's size so it never exceeds it, then laid out at
        // once so getWidth and getLeft are right for computeSlideStart; a 1080-wide layer and an
        // 800-wide folder give x = 140.
        measure(MeasureSpec.makeMeasureSpec(dragLayer.getWidth(), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(dragLayer.getHeight(), MeasureSpec.AT_MOST));
        DragLayer.LayoutParams lp = new DragLayer.LayoutParams(getMeasuredWidth(), getMeasuredHeight());
        lp.customPosition = true;
        lp.x = (dragLayer.getWidth() - getMeasuredWidth()) / 2;
        lp.y = (dragLayer.getHeight() - getMeasuredHeight()) / 2;
        setLayoutParams(lp);
        layout(lp.x, lp.y, lp.x + lp.width, lp.y + lp.height);
    }

    /** Start values of the slide animations: the folder grows out of its icon. */
    private void computeSlideStart() {
        mPreviewView = mFolderIcon == null ? null : mFolderIcon.mPreviewBackground;
        // Without an icon or a laid-out size the slide starts from a plain 0.8 scale at the
        // folder's own place, and the preview values keep what they held.
        if (mFolderIcon == null || getWidth() == 0 || getHeight() == 0 || !(getParent() instanceof DragLayer)) {
            mStartScaleX = mStartScaleY = 0.8f;
            mStartTranslationX = mStartTranslationY = 0;
            return;
        }
        Rect iconRect = new Rect();
        ((DragLayer) getParent()).getViewRectRelativeToSelf(mFolderIcon, iconRect);
        // Start scale is the icon's share of the folder: a 200-pixel icon and an 800-pixel folder
        // give 0.25.
        mStartScaleX = iconRect.width() / (float) getWidth();
        mStartScaleY = iconRect.height() / (float) getHeight();
        // The offset moves the folder's centre onto the icon's centre.
        mStartTranslationX = iconRect.centerX() - (getLeft() + getWidth() / 2f);
        mStartTranslationY = iconRect.centerY() - (getTop() + getHeight() / 2f);
        // The preview scale is the inverse, kept finite by the max with 1 for a zero-size icon.
        mPreviewScaleX = getWidth() / (float) Math.max(1, iconRect.width());
        mPreviewScaleY = getHeight() / (float) Math.max(1, iconRect.height());
        mPreviewTranslationX = -mStartTranslationX;
        mPreviewTranslationY = -mStartTranslationY;
    }

    /**
     * Undoes what opening set up: state 0, out of the drag layer and the drop targets, icon shown
     * and its preview back to identity; then applies a resize onRemove deferred and replaces a
     * folder left with one item unless a drag is running.
     */
    static void onCloseComplete(Folder folder) {
        folder.mState = 0;
        DragLayer parent = (DragLayer) folder.getParent();
        if (parent != null) parent.removeView(folder);
        if (folder.mDragController != null) folder.mDragController.removeDropTarget(folder);
        folder.clearFocus();
        if (folder.mFolderIcon != null) {
            folder.mFolderIcon.setVisibility(VISIBLE);
            folder.mFolderIcon.invalidate();
        }
        if (folder.mPreviewView != null) {
            folder.mPreviewView.setScaleX(1f);
            folder.mPreviewView.setScaleY(1f);
            folder.mPreviewView.setTranslationX(0);
            folder.mPreviewView.setTranslationY(0);
            folder.mPreviewView.setAlpha(1f);
        }
        if (folder.mRearrangeOnClose) {
            folder.setupContentForNumItems(folder.getItemCount());
            folder.mRearrangeOnClose = false;
        }
        if (folder.getItemCount() <= 1 && !folder.isOSAppLibraryFolder && !folder.mDragInProgress) {
            folder.replaceFolderWithFinalItem();
        }
        // Cleared only after the replacement check it was meant to block.
        folder.mSuppressFolderDeletion = false;
    }

    static void setState(Folder folder, int state) {
        folder.mState = state;
    }

    /**
     * Only the fully open state counts; an opening or closing folder is not open.
     */
    boolean isOpen() {
        return mState == 2;
    }

    static void sendAccessibilityAnnouncement(Folder folder, String text) {
        AccessibilityManager am = (AccessibilityManager) folder.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
        // Sent only when accessibility is on; a focus event carries the text to be spoken.
        if (am != null && am.isEnabled()) {
            AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            event.getText().add(text);
            folder.sendAccessibilityEventUnchecked(event);
        }
    }

    static Interpolator getSlideInInterpolator(Folder folder) {
        return folder.mSlideInInterpolator;
    }

    static Interpolator getSlideAwayInterpolator(Folder folder) {
        return folder.mSlideAwayInterpolator;
    }

    static float getStartScaleX(Folder folder) {
        return folder.mStartScaleX;
    }

    static float getStartScaleY(Folder folder) {
        return folder.mStartScaleY;
    }

    static float getStartTranslationX(Folder folder) {
        return folder.mStartTranslationX;
    }

    static float getStartTranslationY(Folder folder) {
        return folder.mStartTranslationY;
    }

    static View getPreviewView(Folder folder) {
        return folder.mPreviewView;
    }

    static float getPreviewScaleX(Folder folder) {
        return folder.mPreviewScaleX;
    }

    static float getPreviewScaleY(Folder folder) {
        return folder.mPreviewScaleY;
    }

    static float getPreviewTranslationX(Folder folder) {
        return folder.mPreviewTranslationX;
    }

    static float getPreviewTranslationY(Folder folder) {
        return folder.mPreviewTranslationY;
    }

    static View getDragLayerChild(Folder folder) {
        return folder;
    }

    static SimpleSpinner getDropDownView(Folder folder) {
        return folder.mDropDownView;
    }

    PageIndicator getmPageIndicator() {
        return mFolderPagedView != null ? mFolderPagedView.getPageIndicator() : null;
    }

    /** The panel takes the colour over its own, corners kept; a transparent one leaves it as it is. */
    void setFolderBackgroud(int color) {
        // mutate gives this folder its own drawable state, so the filter does not spread to other
        // drawables loaded from the same resource.
        getBackground().mutate().setColorFilter(new android.graphics.PorterDuffColorFilter(color, android.graphics.PorterDuff.Mode.SRC_OVER));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Touches inside an open folder don't reach the desktop behind it.
        return true;
    }
}
