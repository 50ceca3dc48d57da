package com.model.creative.launcher;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.model.creative.launcher.allapps.search.SearchKeyboardView;
import com.model.creative.launcher.library.LibraryController$LibraryLayoutImpl;
import com.model.creative.launcher.setting.data.SettingData;
import com.model.creative.launcher.widget.RulerView;

/**
 * The app drawer (layout apps_customize_pane), the panel the Launcher puts in its drag layer and
 * shows on swipe-up or the all-apps button. It holds the apps view (AppsCustomizePagedView), the
 * hint shown while the apps load, the search bar with the A-Z quick keyboard, the nav bar with
 * the sort and colour-sort buttons, and the drawer background.
 */
public class AppsCustomizeTabHost extends FrameLayout implements LibraryController$LibraryLayoutImpl,
        SearchKeyboardView.OnColorBarChangeListener, TextWatcher {
    public ImageView mColorSortView;
    public View mNavBar;
    public View mAppsCustomizeBg;
    /** The A-Z bar beside the apps of the "Vertical with category" style (Quick A-Z bar in the drawer settings). */
    public RulerView mRulerView;
    /** The sort mode the drawer shows (SettingData.getAppsSort). */
    public int mSortStyle;
    private AppsCustomizePagedView mAppsCustomizePane;
    private View mHintView;
    private View mContent;
    private EditText mSearchEdit;
    private SearchKeyboardView mSearchKeyboardView;
    private boolean mColorBarVisible;
    private boolean mSortFlag;

    public AppsCustomizeTabHost(Context context) {
        this(context, null);
    }

    public AppsCustomizeTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mAppsCustomizeBg = findViewById(R.id.apps_customize_bg);
        mContent = findViewById(R.id.apps_customize_content);
        mAppsCustomizePane = findViewById(R.id.apps_customize_pane_content);
        mAppsCustomizePane.setTabHost(this);
        mRulerView = findViewById(R.id.apps_customize_ruler);
        mRulerView.setOnRulerChangeListener(mAppsCustomizePane);
        mHintView = findViewById(R.id.apps_customize_hint);
        mNavBar = findViewById(R.id.apps_customize_nav_bar);
        mColorSortView = findViewById(R.id.apps_customize_color_sort);
        findViewById(R.id.apps_customize_sort).setOnClickListener(new AppsCustomizeTabHost$3(this));
        // the colour-sort button toggles the order by icon colour (FolderClosure12)
        mColorSortView.setOnClickListener(v -> {
            new FolderClosure12(this).onComplete();
            resortWhenSaved(this);
        });
        mSearchEdit = findViewById(R.id.all_apps_search);
        mSearchEdit.addTextChangedListener(this);
        mSearchEdit.setSaveEnabled(false); // a home built again lists all apps under its empty field, as it shows
        mSearchKeyboardView = findViewById(R.id.search_keyboard_view);
        findViewById(R.id.apps_customize_search_bar).setOnClickListener(v -> {
            mSearchKeyboardView.enterSearch(SettingData.getQuickKeyboard(getContext()) ? 0 : 1);
            mAppsCustomizePane.enterSearch();
        });
        applySettings();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mSearchKeyboardView.init(mAppsCustomizePane, this);
    }

    /** The apps and the A-Z bar end above the A-Z keyboard while it shows, so that none of them lies under it. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChild(mSearchKeyboardView, widthMeasureSpec, heightMeasureSpec);
        mContent.setPadding(0, 0, 0, mSearchKeyboardView.getVisibility() == View.GONE ? 0 : mSearchKeyboardView.getMeasuredHeight());
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** Applies the drawer settings: background, sort mode and colour-sort bar, then the apps. */
    public final void applySettings() {
        Context context = getContext();
        mAppsCustomizeBg.setBackgroundColor(SettingData.getDrawerBgColor(context));
        mSortStyle = SettingData.getAppsSort(context);
        setColorSortBarVisible(this, mSortStyle == AppsCustomizePagedView.SORT_COLOR
                && "N Style".equals(SettingData.getDrawerOrientation(context)));
        setNavBarEnabled(this, true);
        mAppsCustomizePane.refreshAppsView();
    }

    public static View getHintView(AppsCustomizeTabHost host) {
        return host.mHintView;
    }

    public static Context getLauncherContext(AppsCustomizeTabHost host) {
        return host.getContext();
    }

    public static Context getLauncher(AppsCustomizeTabHost host) {
        return host.getContext();
    }

    public static Context getHostContext(AppsCustomizeTabHost host) {
        return host.getContext();
    }

    public static AppsCustomizePagedView getPagedView(AppsCustomizeTabHost host) {
        return host.mAppsCustomizePane;
    }

    public static AppsCustomizePagedView getAppsView(AppsCustomizeTabHost host) {
        return host.mAppsCustomizePane;
    }

    public static SearchKeyboardView getSearchView(AppsCustomizeTabHost host) {
        return host.mSearchKeyboardView;
    }

    public static void setNavBarEnabled(AppsCustomizeTabHost host, boolean enabled) {
        if (host.mNavBar != null) {
            host.mNavBar.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    /** Shows the colour-sort button as selected while the drawer is sorted by colour. */
    public static void setColorSortBarVisible(AppsCustomizeTabHost host, boolean visible) {
        host.mColorBarVisible = visible;
        if (host.mColorSortView != null) {
            host.mColorSortView.setImageResource(visible ? R.drawable.ic_sort_color : R.drawable.ic_sort_normal);
        }
    }

    /** The drawer re-sorts once the prefs thread has committed the sort just picked. */
    static void resortWhenSaved(AppsCustomizeTabHost host) {
        app.prefs.PrefsManager.getInstance(host.getContext()).handler.post(() -> new android.os.Handler(android.os.Looper.getMainLooper()).post(
                () -> getPagedView(host).refreshAppsViewAfterChangeSort()));
    }

    /** Remembers that the drawer must be rebuilt in the new sort order the next time it shows. */
    public static void setSortFlag(AppsCustomizeTabHost host, boolean sort) {
        host.mSortFlag = sort;
    }

    public final boolean isColorBarVisible() {
        return mColorBarVisible;
    }

    @Override
    public void setVisibility(int visibility) {
        if (visibility == View.VISIBLE && mSortFlag && mAppsCustomizePane != null) {
            mSortFlag = false;
            mAppsCustomizePane.refreshAppsViewAfterChangeSort();
        }
        super.setVisibility(visibility);
    }

    @Override
    public View getContent() {
        return mContent;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /** Typing in the search field (or on the A-Z keyboard) lists the matching apps. */
    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() == 0) {
            mAppsCustomizePane.removeSearch();
        } else {
            mAppsCustomizePane.setSearchQuery(s.toString());
        }
    }
}
