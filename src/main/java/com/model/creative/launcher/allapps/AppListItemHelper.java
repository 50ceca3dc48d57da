package com.model.creative.launcher.allapps;

import android.content.Context;
import android.text.TextUtils;

import com.model.creative.launcher.AppInfo;
import com.model.creative.launcher.AppsCustomizePagedView;
import com.model.creative.launcher.util.AlphabeticIndexCompat;
import com.model.creative.launcher.util.WordLocaleUtils;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The rows of the App Library's list: the apps in alphabetical order, each letter's apps led by a
 * section header (view type 0) that the A-Z ruler jumps to.
 */
public final class AppListItemHelper {

    /** One row: a section header (viewType 0) or an app (viewType 1). */
    public static final class AppListItem {
        public int viewType;
        public String section;
        /** The row's own adapter position. */
        public int position;
        public AppInfo appInfo;
    }

    private final Context mContext;
    private final AlphabeticIndexCompat mIndex;
    private final ArrayList<AppListItem> mAppListItems = new ArrayList<>();
    private final StringBuilder mSections = new StringBuilder();

    public AppListItemHelper(Context context) {
        mContext = context;
        mIndex = new AlphabeticIndexCompat(context);
    }

    public ArrayList<AppListItem> getAppListItems() {
        return mAppListItems;
    }

    /** The section letters in list order, one character each, as the ruler shows them. */
    public String getSectionString() {
        return mSections.toString();
    }

    public void setApps(ArrayList<AppInfo> apps) {
        mAppListItems.clear();
        mSections.setLength(0);
        ArrayList<AppListItem> rows = new ArrayList<>();
        final WordLocaleUtils words = WordLocaleUtils.getIntance();
        // The apps the user hid are left out (AppListContainerView hides one, then refreshes).
        for (AppInfo info : AppsCustomizePagedView.getVisibleApps(mContext, apps)) {
            AppListItem item = new AppListItem();
            item.viewType = 1;
            item.appInfo = info;
            String section = mIndex.computeSectionName(info.title);
            item.section = TextUtils.isEmpty(section) ? "#" : section;
            rows.add(item);
        }
        // "#" (titles of no letter) comes first, then the letters; by title inside a section.
        Collections.sort(rows, (a, b) -> {
            boolean ha = "#".equals(a.section);
            boolean hb = "#".equals(b.section);
            if (ha != hb) {
                return ha ? -1 : 1;
            }
            int r = a.section.compareTo(b.section);
            if (r != 0) {
                return r;
            }
            return words.getSortKey(String.valueOf(a.appInfo.title))
                    .compareToIgnoreCase(words.getSortKey(String.valueOf(b.appInfo.title)));
        });
        String last = null;
        for (AppListItem row : rows) {
            if (!TextUtils.equals(row.section, last)) {
                AppListItem header = new AppListItem();
                header.viewType = 0;
                header.section = row.section;
                header.position = mAppListItems.size();
                mAppListItems.add(header);
                mSections.append(row.section);
                last = row.section;
            }
            row.position = mAppListItems.size();
            mAppListItems.add(row);
        }
    }
}
