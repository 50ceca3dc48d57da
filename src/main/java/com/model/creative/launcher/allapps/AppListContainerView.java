/*
 * Shows the launcher's apps as a sectioned list with a letter ruler, a sticky section header and a
 * search field that filters and ranks apps by title and pinyin. setApps stores the full list in
 * mApps. refresh passes a list to AppListItemHelper, the same helper the adapter was built with,
 * and pushes the resulting section string into the RulerView. Each edit of the search text runs
 * afterTextChanged, which sorts matching apps into rank buckets and refreshes with them; an empty
 * query restores mApps. Scrolling keeps the sticky header and ruler highlight in step, and the
 * cancel button and long-press menu both call into the OSAppLibraryLayout given by
 * setOsAppLibraryLayout.
 */
package com.model.creative.launcher.allapps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.model.creative.launcher.AppInfo;
import com.model.creative.launcher.CellLayout;
import com.model.creative.launcher.DropTarget;
import com.model.creative.launcher.FolderInfo;
import com.model.creative.launcher.ItemInfo;
import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.LauncherModel;
import com.model.creative.launcher.LauncherSetting;
import com.model.creative.launcher.LauncherUtils;
import com.model.creative.launcher.OSAppLibraryLayout;
import com.model.creative.launcher.R;
import com.model.creative.launcher.ShortcutInfo;
import com.model.creative.launcher.drawable.BezierRoundCornerDrawable;
import com.model.creative.launcher.hideapps.App;
import com.model.creative.launcher.setting.data.SettingData;
import com.model.creative.launcher.util.AppUtil;
import com.model.creative.launcher.widget.QuickAction;
import com.model.creative.launcher.widget.QuickAction$onActionListener;
import com.model.creative.launcher.widget.RulerView;

import app.shortcut.PinyinProvider;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class AppListContainerView extends ConstraintLayout implements View.OnClickListener, View.OnLongClickListener, RulerView.OnRulerChangeListener, TextWatcher {
    /**
     * Splits the lowercased query into terms on runs of whitespace, including Unicode space
     * characters; '|' inside the brackets is literal, so a pipe also separates terms. "we chat"
     * gives ["we", "chat"], and a leading space gives an empty first term, which the search loop
     * skips.
     */
    private static final Pattern SPLIT_PATTERN = Pattern.compile("[\\s|\\p{javaSpaceChar}]+");
    private final Launcher mLauncher;
    private AppListRecyclerView appListRecyclerView;
    private AppListAdapter appListAdapter;
    /**
     * True while a ruler jump is what scrolls the list, so those scroll events leave the keyboard
     * open; it is cleared on a finger drag, in show(), and when the ruler letter has no section.
     */
    private boolean rulerTouch;
    /**
     * Full app list kept apart from what is displayed, so each search filters all apps rather than
     * the previous result.
     */
    private final ArrayList<AppInfo> mApps = new ArrayList<>();
    /**
     * Reused buffer for the long-pressed row's on-screen bounds, which anchor the QuickAction
     * popup.
     */
    private final Rect mTempRect = new Rect();
    private OSAppLibraryLayout osAppLibraryLayout;
    /**
     * Section string last built by the helper, held so it can be handed to the ruler.
     */
    private String sectionValues;
    private RulerView rulerView;
    private TextView stickView;
    private final AppListItemHelper appListItemHelper;
    private View searchBarBg;
    private View cancel;
    private EditText editText;

    public AppListContainerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The inflating context must be the Launcher activity, or this cast throws
        // ClassCastException.
        mLauncher = (Launcher) context;
        appListItemHelper = new AppListItemHelper(context);
    }


    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // This container implements the click and long-click listener interfaces and is passed in
        // with the same helper that refresh later fills.
        appListAdapter = new AppListAdapter(getContext(), appListItemHelper, this, this);
        appListRecyclerView = findViewById(R.id.recyclerView);
        appListRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        appListRecyclerView.setAdapter(appListAdapter);
        rulerView = findViewById(R.id.rulerView);
        rulerView.setRecentEnable();
        if (TextUtils.isEmpty(sectionValues)) {
            rulerView.changeValue(sectionValues);
        }
        cancel = findViewById(R.id.cancelSearch);
        cancel.setOnClickListener(this);
        rulerView.setOnRulerChangeListener(this);
        stickView = findViewById(R.id.stickSection);
        // One listener handles keyboard dismissal and the sticky header for every scroll.
        appListRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // A finger drag means the user is scrolling, so later downward scrolls may dismiss
                // the keyboard again.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    rulerTouch = false;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // The keyboard closes only on user scrolls that move the content up (dy > 0) with
                // under 5 px of sideways drift: dy = 12, dx = 3 closes it, dx = 7 does not.
                if (!rulerTouch) {
                    if (dy > 0) {
                        if (Math.abs(dx) < 5) {
                            hideSoftInput();
                            editText.clearFocus();
                        }
                    }
                }
                // Section text is updated before the header's offset, on every scroll event.
                updateStickSection(AppListContainerView.this);
                updateStickPosition(AppListContainerView.this);
            }
        });
        searchBarBg = findViewById(R.id.search_bg);
        // An empty click listener makes the search background clickable, so taps on it are
        // consumed there instead of reaching views underneath.
        searchBarBg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // The rounded search background takes its color from the night-mode setting, read once at
        // inflation.
        BezierRoundCornerDrawable drawable = new BezierRoundCornerDrawable();
        drawable.setRadius(getResources().getDimension(R.dimen.search_drawer_radius));
        drawable.setColor(SettingData.getNightModeEnable(getContext()) ? getResources().getColor(R.color.assistant_panel_background_night) : getResources().getColor(R.color.assistant_panel_background));
        searchBarBg.setBackgroundDrawable(drawable);
        editText = findViewById(R.id.search_edit);
        editText.addTextChangedListener(this);
        editText.setOnClickListener(this);
    }

    /**
     * Hides the keyboard for whatever view holds focus in the launcher window; with nothing
     * focused it does nothing.
     */
    public final void hideSoftInput() {
        View v = mLauncher.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (v != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    @Override
    public final void onClick(View view) {
        // setText("") fires afterTextChanged with an empty string, which restores the full list
        // before the layout closes the search.
        if (view.getId() == R.id.cancelSearch) {
            hideSoftInput();
            editText.clearFocus();
            editText.setText("");
            osAppLibraryLayout.showSearch(false);
        } else {
            // Every other view, including the search field registered below, goes here; views
            // whose tag is not an AppInfo are ignored.
            onClickAppListItem(view);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public final void afterTextChanged(Editable s) {
        String searchStr = s.toString();
        ArrayList<AppInfo> mAppInfos = getApps();
        // An empty query shows every stored app again.
        if (TextUtils.isEmpty(searchStr)) {
            refresh(mAppInfos);
            return;
        }
        String str = searchStr.toLowerCase();
        String[] subStrs = SPLIT_PATTERN.split(str);
        // Each bucket holds one rank, 1 being the best match; they are concatenated at the end, so
        // an app's rank sets its place and apps sharing a rank keep their mApps order.
        ArrayList<AppInfo> searchItems = new ArrayList<>();
        ArrayList<AppInfo> titleSearchRankList = new ArrayList<>();
        ArrayList<AppInfo> initSearchRankList = new ArrayList<>();
        ArrayList<AppInfo> pinyinSearchRankList = new ArrayList<>();
        ArrayList<AppInfo> secondRankList = new ArrayList<>();
        ArrayList<AppInfo> thirdRankList = new ArrayList<>();
        ArrayList<AppInfo> fourthRankList = new ArrayList<>();
        ArrayList<AppInfo> fifthRankList = new ArrayList<>();
        ArrayList<AppInfo> sixthRankList = new ArrayList<>();
        ArrayList<AppInfo> seventhRankList = new ArrayList<>();
        ArrayList<AppInfo> eighthRankList = new ArrayList<>();
        ArrayList<AppInfo> tenthRankList = new ArrayList<>();
        for (AppInfo info : mAppInfos) {
            // Apps without a title are never matched.
            if (!TextUtils.isEmpty(info.title)) {
                try {
                    // Rank 0 means no match yet. Terms are tried in order and the first term to
                    // produce a rank breaks out, so later terms neither add to nor lower it.
                    int rank = 0;
                    String title = info.title.toString().toLowerCase();
                    PinyinProvider mPinyinProvider = PinyinProvider.getInstance();
                    // Title converted to pinyin with the provider's current language; its words
                    // are separated by spaces and split on " " below.
                    String pinyin = mPinyinProvider
                            .getConverter(mPinyinProvider.language)
                            .convert(title).toLowerCase();
                    title.trim().replaceAll(" ", "");
                    // Pinyin with spaces removed, used for whole-string and suffix matching.
                    String pinNoSpa = pinyin.trim().replaceAll(" ", "");

                    for (String s1 : subStrs) {
                        if (s1.isEmpty()) {
                            continue;
                        }
                        // Rank 1: the title starts with or contains the term, or the pinyin starts
                        // with it with or without spaces; "maps" containing "map" ranks 1.
                        if((title.startsWith(s1) //名称开头匹配
                                || title.contains(s1) //名称包含
                                || pinyin.startsWith(s1) // 纯拼音匹配
                                || pinNoSpa.startsWith(s1))){ //纯拼音 去空格匹配
                            rank = 1;
                            break;
                        }
                        boolean normalContain = false;
                        // a title word matched beyond the fourth word: rank 5 unless a later pinyin check matches
                        boolean lateNormalContain = false;
                        int rankInIfNormal = 1;//IF NORMAL MATCH
                        // Scans title words first, then pinyin words, with one index. A title word
                        // at index i < 4 gives rank 1 + i, and from the fifth word on gives 5 with
                        // only lateNormalContain set. A pinyin word at index j < 4 gives 5 + j,
                        // later ones 9. For pinyin "wei xin" and term "xin", j = 1 gives rank 6.
                        int subStrLength = title.split(" ").length + pinyin.split(" ").length;
                        String[] nomal = title.split(" ");
                        String[] allPinyin = pinyin.split(" ");
                        for (int i = 0; i < subStrLength; i++) {
                            if (i < nomal.length) {
                                if (nomal[i].startsWith(s1)) {// word in title matched
                                    if (i < 4) {
                                        normalContain = true;
                                        rankInIfNormal += i;
                                    } else {
                                        lateNormalContain = true;
                                        rankInIfNormal = 5;
                                    }
                                    break;
                                }
                            } else {
                                if (allPinyin[i - nomal.length].startsWith(s1)) {// pinyin word matched
                                    normalContain = true;
                                    if (i - nomal.length < 4) {
                                        rankInIfNormal = 5 + i - nomal.length;
                                    } else {
                                        rankInIfNormal = 9;
                                    }
                                    break;
                                }
                            }
                        }
                        // A word match outranks the initials and suffix checks below.
                        if (normalContain) {
                            rank = rankInIfNormal;
                            break;
                        }
                        if (!normalContain) {
                            boolean initContain = false;
                            String initString = "";
                            // The initials are the first letter of each pinyin word. Words of
                            // length 0 are skipped.
                            for (int i = 0; i < allPinyin.length; i++) {
                                if (!allPinyin[i].isEmpty()) {
                                    initString = initString + allPinyin[i].substring(0, 1);
                                }
                            }
                            if (initString.contains(s1)) {//纯拼音首字母匹配
                                initContain = true;
                            }
                            if (initContain) {
                                rank = 10;
                                break;
                            }
                            if (!initContain) {
                                boolean allPinyinContain = false;
                                // Strips leading pinyin words one at a time and tests whether the
                                // rest starts with the term; the last word is never stripped. For
                                // "zhi fu bao" and term "fubao", removing "zhi" leaves "fubao",
                                // giving rank 11.
                                String allPinyinString = pinNoSpa;
                                for (int i = 0; i < allPinyin.length - 1; i++) {
                                    int endIndex = allPinyin[i].length();
                                    if (endIndex > 0) {
                                        allPinyinString = allPinyinString.substring(endIndex, allPinyinString.length());
                                        if (allPinyinString.startsWith(s1)) {//纯拼音去空格匹配
                                            allPinyinContain = true;
                                            break;
                                        }
                                    }
                                }
                                if (allPinyinContain) {
                                    rank = 11;
                                    break;
                                }
                                // A title word from the fifth on counts only after the initials
                                // and suffix checks have failed.
                                if (lateNormalContain) {
                                    rank = rankInIfNormal;
                                    break;
                                }
                            }
                        }
                    }
                    if (rank != 0) {
                        // The bucket names do not follow the rank numbers (10 goes to
                        // eighthRankList, 11 to tenthRankList); the order of the addAll calls
                        // below is what orders the results.
                        switch (rank) {
                            case 1:
                                titleSearchRankList.add(info);
                                break;
                            case 2:
                                initSearchRankList.add(info);
                                break;
                            case 3:
                                pinyinSearchRankList.add(info);
                                break;
                            case 4:
                                secondRankList.add(info);
                                break;
                            case 5:
                                thirdRankList.add(info);
                                break;
                            case 6:
                                fourthRankList.add(info);
                                break;
                            case 7:
                                fifthRankList.add(info);
                                break;
                            case 8:
                                sixthRankList.add(info);
                                break;
                            case 9:
                                seventhRankList.add(info);
                                break;
                            case 10:
                                eighthRankList.add(info);
                                break;
                            case 11:
                                tenthRankList.add(info);
                                break;
                        }
                    }
                } catch (Exception e) {
                    // the app is left out of the results when matching fails
                }
            }
        }
        // Buckets joined from rank 1 to rank 11, so better matches come first.
        searchItems.addAll(titleSearchRankList);
        searchItems.addAll(initSearchRankList);
        searchItems.addAll(pinyinSearchRankList);
        searchItems.addAll(secondRankList);
        searchItems.addAll(thirdRankList);
        searchItems.addAll(fourthRankList);
        searchItems.addAll(fifthRankList);
        searchItems.addAll(sixthRankList);
        searchItems.addAll(seventhRankList);
        searchItems.addAll(eighthRankList);
        searchItems.addAll(tenthRankList);
        refresh(searchItems);
    }

    /**
     * Returns the live list, not a copy, so changes made by callers alter what later searches
     * filter.
     */
    public final ArrayList<AppInfo> getApps() {
        return mApps;
    }

    /**
     * Copies the given apps in, and null leaves the list empty; the display changes only when
     * refresh is called.
     */
    public final void setApps(ArrayList<AppInfo> apps) {
        mApps.clear();
        if (apps != null) {
            mApps.addAll(apps);
        }
    }

    public final void setOsAppLibraryLayout(OSAppLibraryLayout layout) {
        osAppLibraryLayout = layout;
    }

    /**
     * Clears any ruler-scroll state, focuses the search field and asks the input method to show
     * the keyboard.
     */
    public final void show() {
        rulerTouch = false;
        editText.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(editText, 2);
    }

    /**
     * Finds the first helper item with viewType 0 whose section equals c and scrolls to its stored
     * position; picking "C" with that row at position 12 calls scrollToPosition(12). rulerTouch is
     * set so the resulting scroll events do not close the keyboard.
     */
    @Override
    public final void onRulerChange(String c) {
        int keyPosition = -1;
        for(int i = 0;i <appListItemHelper.getAppListItems().size() ;i++){
            AppListItemHelper.AppListItem appListItem = appListItemHelper.getAppListItems().get(i);
            if(appListItem.viewType == 0 && TextUtils.equals(appListItem.section,c)){
                keyPosition = appListItem.position;
                break;
            }
        }
        if (keyPosition >= 0) {
            rulerTouch = true;
            appListRecyclerView.scrollToPosition(keyPosition);
        } else {
            rulerTouch = false;
        }
    }

    /**
     * The helper rebuilds its items and section string first, then the ruler and adapter are
     * updated. The null checks let this run before inflation ends, with sectionValues holding the
     * string until then.
     */
    public final void refresh(ArrayList<AppInfo> appInfos) {
        appListItemHelper.setApps(appInfos);
        sectionValues = appListItemHelper.getSectionString();
        if (rulerView != null) {
            rulerView.changeValue(sectionValues);
        }
        if (appListAdapter != null) {
            appListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void removeRulerChange() {

    }

    private void onClickAppListItem(final View v) {
        Object tag = v.getTag();
        if (tag instanceof AppInfo) {
            final AppInfo info = (AppInfo) tag;
            // The launcher's own settings entry is matched by comparing intent URI strings and
            // opens the settings screen instead of starting an activity.
            if (info.intent.toString().equals(AppUtil.getIntentURI(
                    "com.model.creative.launcher", "launcher_setting")
                    .toString())) {
                LauncherSetting.startLauncherSetting(mLauncher);
            } else {
                // Other apps start through the launcher, which gets the clicked view, the intent
                // and the app info.
                mLauncher.startActivitySafely(v, info.intent, info);
                mLauncher.getStats();
                System.currentTimeMillis();
                BitmapDrawable sBackgroundIconBelow = Launcher.sBackgroundIconBelow;
            }
        }
    }

    /**
     * Opens a QuickAction menu anchored at the row's visible screen bounds. It always returns
     * true, so the long press is consumed, and always hides the keyboard through the library
     * layout.
     */
    @Override
    public final boolean onLongClick(View v) {
        if (v != null) {
            final AppInfo tag = (AppInfo) v.getTag();
            if (tag != null) {
                final Bitmap iconBitmap = tag.iconBitmap;
                v.getGlobalVisibleRect(mTempRect);
                QuickAction$onActionListener listener = new QuickAction$onActionListener() {
                    @Override
                    public void onActionClick(View view, int actionId, Object extra) {
                        DropTarget.DragObject object = (DropTarget.DragObject) extra;
                        String pkg = tag.componentName.getPackageName();
                        switch (actionId) {
                            case 101: // app info
                                if (pkg != null) {
                                    LauncherUtils.viewAppDetail(mLauncher, pkg);
                                }
                                break;
                            case 103: // uninstall
                                if (pkg != null) {
                                    LauncherUtils.uninstallApp(mLauncher, pkg);
                                }
                                break;
                            // Appends the app to the hidden-apps JSON list in settings. Stored
                            // JSON that cannot be parsed, or none at all, starts a new list.
                            case 114: // hide app
                                if (tag.componentName != null) {
                                    String hideAppsJson = SettingData.getHideAppsJson(getContext());
                                    Gson gson = new Gson();
                                    ArrayList list = null;
                                    try {
                                        list = gson.fromJson(hideAppsJson, new TypeToken<ArrayList<App>>() {
                                        }.getType());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    if (list == null) {
                                        list = new ArrayList<App>();
                                    }
                                    App hideApp = new App();
                                    hideApp.setComponentName(tag.componentName.flattenToString());
                                    // The user handle is stored as its hashCode, or 0 when the app
                                    // has no user.
                                    hideApp.setUserHandle(tag.user != null ? tag.user.hashCode() : 0);
                                    list.add(hideApp);
                                    hideAppsJson = gson.toJson(list);
                                    SettingData.setHideAppsJson(getContext(), hideAppsJson, true);
                                }
                                // Iterates over a clone of the workspace items. A matching
                                // workspace icon is removed from its CellLayout, and that break
                                // ends the whole scan. In a folder, the first matching shortcut is
                                // deleted from the database and the folder, and that break only
                                // leaves the folder's loop.
                                for (ItemInfo item : (ArrayList<ItemInfo>) LauncherModel.sBgDataModel.workspaceItems.clone()) {
                                    if (item instanceof ShortcutInfo
                                            && ((ShortcutInfo) item).intent != null
                                            && ((ShortcutInfo) item).intent.getComponent() != null) {
                                        //判断是否是快捷键
                                        if (((ShortcutInfo) item).intent.getComponent().equals(tag.componentName)) {
                                            View icon = mLauncher.mWorkspace.getViewForTag(item);
                                            if (icon != null) {
                                                CellLayout parent = mLauncher.mWorkspace.getParentCellLayoutForView(icon);
                                                if (parent != null) {
                                                    parent.removeView(icon);
                                                    break;
                                                }
                                            }
                                        }
                                        continue;
                                    }
                                    if (item instanceof FolderInfo) {
                                        FolderInfo folder = (FolderInfo) item;
                                        for (ShortcutInfo shortcut : folder.contents) {
                                            if (shortcut.intent != null
                                                    && shortcut.intent.getComponent() != null
                                                    && shortcut.intent.getComponent().equals(tag.componentName)) {
                                                //判断是否是快捷键
                                                LauncherModel.deleteItemFromDatabase(mLauncher, shortcut);
                                                folder.remove(shortcut,false);
                                                break;
                                            }
                                        }
                                    }
                                }
                                // The library layout rebuilds its app list once the app is hidden,
                                // then the notice is shown if the setting asks for it.
                                osAppLibraryLayout.updateAppList();
                                if (SettingData.getIsShowHideAppNotice(getContext())) {
                                    mLauncher.showIOSHideAppNotice();
                                }
                                break;
                            case 119: // position on desktop
                                // Asks the launcher to locate the app on the desktop by its
                                // component key.
                                mLauncher.positioningApp(true, tag.toComponentKey());
                                break;
                            default:
                                break;
                        }
                    }
                };
                QuickAction quickAction = new QuickAction(mLauncher, null, mTempRect, v, listener);
                quickAction.updateBackgroundColor(false);
                // The menu is tinted with a color from the app's icon, or opaque white when there
                // is no icon bitmap.
                int color = iconBitmap != null ? Launcher.getIconColor(iconBitmap) : 0xffffffff;
                quickAction.setColorFilter(color);
                // Items use the same action ids the listener switches on.
                quickAction.addItem(119, R.drawable.shotcuts_position_item, R.string.app_desktop_position, false);
                quickAction.addItem(101, R.drawable.shotcuts_info_item, R.string.drop_target_app_info, false);
                quickAction.addItem(103, R.drawable.shotcuts_remove_item, R.string.action_uninstall_app, false);
                quickAction.addItem(114, R.drawable.thumb, R.string.drawer_hide_app, false);
                quickAction.show();
            }
        }
        osAppLibraryLayout.hideSoftInput();
        return true;
    }

    /**
     * The top child is hidden when it is a section header, because stickView shows that header
     * instead. When the next child is a header, the sticky view moves up with it: with next.top =
     * 20 and a header height of 60, the translation is -40. A top of 0 or less leaves the
     * translation at 0, and so does a top at or past the header's height.
     */
    private static void updateStickPosition(AppListContainerView that) {
        View current = that.appListRecyclerView.getChildAt(0);
        View next = that.appListRecyclerView.getChildAt(1);
        if (next != null && current != null) {
            final RecyclerView.ViewHolder follow = that.appListRecyclerView.getChildViewHolder(next);
            final boolean isSection = that.appListRecyclerView.getChildViewHolder(current) instanceof SectionViewHolder;
            if (isSection) {
                // The sticky view shows this header instead, so the row itself is made invisible.
                current.setAlpha(0);
            }
            float translation = 0f;
            if (follow instanceof SectionViewHolder) {
                // Restores alpha for a header row that was made invisible while it was the top
                // child.
                next.setAlpha(1);
                int i = next.getTop();
                if (i > 0 && i < next.getMeasuredHeight()) {
                    translation = (i - next.getMeasuredHeight());
                }
            }
            that.stickView.setTranslationY(translation);
        }
    }

    /**
     * Updates the sticky text from the row at the list's top edge, found under point (0, 0). Its
     * adapter position indexes the helper's items, and the bounds check skips positions outside
     * them. Text and ruler highlight change only when the section changes, so scrolling within a
     * section does no work.
     */
    private static void updateStickSection(AppListContainerView that) {
        View view = that.appListRecyclerView.findChildViewUnder(0, 0);
        if (view != null) {
            int currentPosition = that.appListRecyclerView.getChildAdapterPosition(view);
            if (currentPosition >= 0 && currentPosition < that.appListItemHelper.getAppListItems().size()) {
                AppListItemHelper.AppListItem appListItem = that.appListItemHelper.getAppListItems().get(currentPosition);
                if (!TextUtils.equals(that.stickView.getText(), appListItem.section)) {
                    that.stickView.setText(appListItem.section);
                    that.rulerView.lightRuler(appListItem.section,appListItem.section,true);
                }
            }
        }
    }
}
