/*
 * Shows the installed apps in a list from which the user picks more apps to show badges. When the
 * intent carries a package exclusion list, excluded apps are dropped. The stored selection is then
 * loaded and the rest sorted: selected apps first, then by title using the default locale's
 * Collator, then by component name. Without an exclusion list the unfiltered, unsorted clone of
 * the model's app list is shown. The activity also broadcasts a listener registration while the
 * first-enable flag is still set.
 */
package com.model.creative.launcher.notificationbadge;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.model.creative.launcher.AppInfo;
import com.model.creative.launcher.BaseAppCompatActivity;
import com.model.creative.launcher.LauncherAppState;
import com.model.creative.launcher.R;
import com.model.creative.launcher.setting.data.SettingData;
import com.model.creative.launcher.util.WordLocaleUtils;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class SetMoreAppsShowBadgeActivity extends BaseAppCompatActivity {

    public static final int NO_FLAGS = 0x00000000;
    private final ArrayList<String> mSelectedPkgs = new ArrayList();
    private Context mContext;
    private BadgeAppListAdapter mAdapter;
    private ArrayList<String> mExcludedApps;
    private RecyclerView mMoreAppsList;
    private ArrayList<AppInfo> mApps;

    /**
     * Exposes the package names loaded from the stored selection. They are filled only when an
     * exclusion list was supplied.
     */
    public static ArrayList getSelectedPkgs(SetMoreAppsShowBadgeActivity instance) {
        return instance.mSelectedPkgs;
    }

    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_apps_show_badge_list);
        if (getIntent().getCharSequenceArrayListExtra("extra_app_list") != null) {
            mExcludedApps = getIntent().getStringArrayListExtra("extra_app_list");
        }
        mContext = getApplicationContext();
        mApps = (ArrayList<AppInfo>) LauncherAppState.getInstance(this).getModel().mBgAllAppsList.data.clone();
        Context context = mContext;
        ArrayList listToAdapter;
        // Filtering, loading the selection and sorting all happen only in this branch; an empty
        // exclusion list is treated like none.
        if (mExcludedApps != null && !mExcludedApps.isEmpty()) {
            listToAdapter = new ArrayList();
            for (AppInfo app : mApps) {
                if (!mExcludedApps.contains(app.componentName.getPackageName())) {
                    listToAdapter.add(app);
                }
            }
            String selectedPkgs = SettingData.getShowBadgeApps(mContext);
            if (!TextUtils.isEmpty(selectedPkgs)) {
                // A stored value such as "a;b;" yields ["a", "b"], because String.split drops
                // trailing empty strings.
                String[] selectedArray = selectedPkgs.split(";");
                for (String split : selectedArray) {
                    mSelectedPkgs.add(split);
                }
            }
            // The comparator orders apps in three tiers: selection state, then display title, then
            // ComponentName as a final tie-break.
            Collections.sort(listToAdapter, new Comparator<AppInfo>() {
                private final Collator collator = Collator.getInstance();

                public final int compare(AppInfo object1, AppInfo object2) {
                    boolean selected1;
                    boolean selected2;
                    String isSel1;
                    // Only the first character of a title is tested, so the pattern checks whether
                    // a title starts with an ASCII letter.
                    String letterPattern = "[a-zA-Z]+";
                    if (mSelectedPkgs == null || mSelectedPkgs.isEmpty()) {
                        selected1 = false;
                        selected2 = false;
                    } else {
                        if (mSelectedPkgs.indexOf(object1.componentName.getPackageName()) > -1) {
                            selected1 = true;
                        } else {
                            selected1 = false;
                        }
                        if (mSelectedPkgs.indexOf(object2.componentName.getPackageName()) > -1) {
                            selected2 = true;
                        } else {
                            selected2 = false;
                        }
                    }
                    // Selected apps sort before unselected ones whatever their titles.
                    if (selected1 && !selected2) {
                        return -1;
                    }
                    if (selected2 && !selected1) {
                        return 1;
                    }
                    if (object1.title != null) {
                        isSel1 = object1.title.toString().trim();
                    } else {
                        isSel1 = "";
                    }
                    String s1 = "";
                    if (isSel1.length() == 0) {
                        isSel1 = "";
                    } else if (!isSel1.substring(0, 1).matches(letterPattern)) {
                        isSel1 = WordLocaleUtils.getIntance().getFirstLetter(isSel1);
                    }
                    if (object2.title != null) {
                        s1 = object2.title.toString().trim();
                    }
                    if (s1.length() != 0) {
                        if (!s1.substring(0, 1).matches(letterPattern)) {
                            s1 = WordLocaleUtils.getIntance().getFirstLetter(s1);
                        }
                    }
                    int compare = collator.compare(isSel1, s1);
                    if (compare != 0) {
                        return compare;
                    }
                    // Apps whose titles collate equal are ordered by component name, which gives a
                    // fixed order.
                    return object1.componentName.compareTo(object2.componentName);
                }
            });
        } else {
            listToAdapter = mApps;
        }
        mAdapter = new BadgeAppListAdapter(context, listToAdapter, true);
        mMoreAppsList = findViewById(R.id.more_apps_list);
        mMoreAppsList.setLayoutManager(new LinearLayoutManager(mContext));
        mMoreAppsList.setAdapter(mAdapter);
        // The flag is only read here, not cleared; DefaultBadgeAppsActivity.onResume clears it
        // once the listener is found enabled.
        if (SettingData.isFirstEnableListenerService(mContext)) {
            Intent intent = new Intent("com.model.creative.launcher.action_register_notification_listener");
            intent.setPackage("com.model.creative.launcher");
            sendBroadcast(intent);
        }
    }

    public final void setTitleIconColor(int theme) {
        // Ignores the theme argument and always passes white to the base class.
        super.setTitleIconColor(Color.WHITE);
    }

    public final void setupWindowInsets(View view, boolean addWhiteBackGround) {
        // Ignores the passed view and applies insets to the badge app item layout instead.
        super.setupWindowInsets(findViewById(R.id.list_item_layout_badge_app), addWhiteBackGround);
    }
}
