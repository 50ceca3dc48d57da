/*
 * Builds the list of apps that show notification badges by default: the apps whose component
 * matches the stored dock phone, dock message or email setting, plus up to three installed apps
 * from a fixed set of popular packages. On the first run it also switches on missed-call and
 * unread-SMS badges when a matching phone or message app was found. mDefaultApps and mDefaultPkgs
 * are filled in onCreate and can grow in onResume, which calls addPopularAppsIfExist again and
 * refreshes the adapter once the notification listener is first seen enabled.
 */
package com.model.creative.launcher.notificationbadge;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.model.creative.launcher.AppInfo;
import com.model.creative.launcher.BaseAppCompatActivity;
import com.model.creative.launcher.LauncherAppState;
import com.model.creative.launcher.R;
import com.model.creative.launcher.setting.data.SettingData;
import com.model.creative.launcher.util.UIUtil;

import java.util.ArrayList;
import java.util.Iterator;

public class DefaultBadgeAppsActivity extends BaseAppCompatActivity {

    public static final int NO_FLAGS = 0x00000000;
    private final ArrayList<AppInfo> mDefaultApps = new ArrayList();
    private final ArrayList<String> mDefaultPkgs = new ArrayList();
    private BadgeAppListAdapter mBadgeAppListAdapter;
    private RecyclerView mDefaultBadgeList;
    private Context mContext;
    private ArrayList<AppInfo> mApps;

    public final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        SettingData.getNightModeEnable(this);
        setContentView(R.layout.activity_default_badge_app_list);
        mContext = getApplicationContext();
        // A shallow clone of the model's all-apps list, so the loops below walk a snapshot rather
        // than the model's live list.
        mApps = (ArrayList<AppInfo>) LauncherAppState.getInstance(this).getModel().mBgAllAppsList.data.clone();
        mDefaultBadgeList = findViewById(R.id.default_badge_list);
        mDefaultBadgeList.setLayoutManager(new LinearLayoutManager(mContext));
        UIUtil.isNotificationListenerServiceEnabled(mContext);
        mDefaultPkgs.clear();
        boolean needEnablePhone = false;
        boolean needEnableMessage = false;
        String dockPhoneDefaultCom = SettingData.getNotificationDockDefaultPhoneCom(mContext);
        String dockMessage = SettingData.getNotificationDockDefaultMessageCom(mContext);
        String emailApp = SettingData.getNotificationAppsPkg(mContext, "pref_more_unread_gmail_count_string");
        Iterator<AppInfo> iterator = mApps.iterator();
        while (iterator.hasNext()) {
            AppInfo info = (AppInfo) iterator.next();
            // Builds the key "package;class;" with a trailing semicolon, e.g. "com.a;com.a.Main;",
            // which must equal the stored setting exactly to match.
            StringBuffer sb = new StringBuffer();
            sb.append(info.componentName.getPackageName());
            sb.append(";");
            sb.append(info.componentName.getClassName());
            sb.append(";");
            // The else-if chain puts each app into at most one branch; phone is checked first,
            // then message, then email.
            if (sb.toString().equals(dockPhoneDefaultCom)) {
                needEnablePhone = true;
                mDefaultPkgs.add(info.componentName.getPackageName());
                mDefaultApps.add(info);
            } else if (sb.toString().equals(dockMessage)) {
                needEnableMessage = true;
                mDefaultPkgs.add(info.componentName.getPackageName());
                mDefaultApps.add(info);
            } else if (sb.toString().equals(emailApp)) {
                mDefaultPkgs.add(info.componentName.getPackageName());
                mDefaultApps.add(info);
            }
        }
        // The flag defaults to true, so this block runs only once; after it is stored as false,
        // later visits never force the missed-call or SMS badge settings on again.
        if (PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("pref_first_to_set_default", true)) {
            if (needEnablePhone) {
                SettingData.setNotificationEnableMissedCall(mContext, true);
            }
            if (needEnableMessage) {
                SettingData.setNotificationEnableUnreadSMS(mContext, true);
            }
            PreferenceManager.getDefaultSharedPreferences(mContext).edit().putBoolean("pref_first_to_set_default", false).commit();
        }

        addPopularAppsIfExist();
        mBadgeAppListAdapter = new BadgeAppListAdapter(this, mDefaultApps, false);
        mDefaultBadgeList.setAdapter(mBadgeAppListAdapter);
    }

    /**
     * Walks mApps in list order and adds packages from the fixed popular set that are not already
     * defaults, stopping after three additions per call. A popular package already picked as a
     * default, e.g. as the message app, is skipped and does not count toward the three. A second
     * call, as from onResume, can add up to three more.
     */
    private void addPopularAppsIfExist() {
        ArrayList<String> popularApps = new ArrayList<String>();
        popularApps.add("com.facebook.katana");
        popularApps.add("com.twitter.android");
        popularApps.add("com.whatsapp");
        popularApps.add("com.tencent.mm");
        popularApps.add("com.tencent.mobileqq");
        popularApps.add("jp.naver.line.android");
        popularApps.add("com.skype.rover");
        popularApps.add("com.kakao.talk");
        popularApps.add("com.instagram.android");

        int count = 0;
        for (AppInfo appInfo : mApps) {
            // The limit is checked before each app, so a call never adds more than three.
            if (count == 3) {
                break;
            }

            if (appInfo.componentName != null) {
                String pkg = appInfo.componentName.getPackageName();
                if (popularApps.contains(pkg)) {
                    if (!mDefaultPkgs.contains(pkg)) {
                        mDefaultPkgs.add(pkg);
                        mDefaultApps.add(appInfo);
                        count++;
                    }
                }
            }
        }
        // Only flips the first-run flag to false; this class never reads it.
        if (PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("pref_first_to_set_popular", true)) {
            PreferenceManager.getDefaultSharedPreferences(mContext).edit().putBoolean("pref_first_to_set_popular", false).commit();
        }
    }

    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case 1234:
                // Results for request code 1234 refresh the list only if the listener service is
                // enabled by now.
                if (UIUtil.isNotificationListenerServiceEnabled(mContext))
                    mBadgeAppListAdapter.notifyDataSetChanged();
                break;
        }
    }

    public final void onResume() {
        super.onResume();
        if (UIUtil.isNotificationListenerServiceEnabled(mContext)) {
            // The first-enable flag works as a latch: it is set back to true whenever the listener
            // is off, and consumed once here when the listener is found on. That is when
            // registration is broadcast and popular apps are added.
            if (SettingData.isFirstEnableListenerService(mContext)) {
                Intent intent = new Intent("com.model.creative.launcher.action_register_notification_listener");
                intent.setPackage("com.model.creative.launcher");
                sendBroadcast(intent);
                SettingData.setFirstEnableListenerService(mContext, false);
                addPopularAppsIfExist();
                mBadgeAppListAdapter.notifyDataSetChanged();
            }
        } else {
            if (!SettingData.isFirstEnableListenerService(mContext)) {
                SettingData.setFirstEnableListenerService(mContext, true);
            }
        }

        // The adapter can be null if onCreate has not completed. Otherwise every default row is
        // rebound so it reflects settings changed elsewhere.
        if (mBadgeAppListAdapter != null) {
            if (mDefaultApps.size() > 0) {
                mBadgeAppListAdapter.notifyItemRangeChanged(0, mDefaultApps.size());
            }
        }
    }

    /** The bar under the white title and back arrow: the theme's primary colour. */
    @Override
    public final int getToolbarBackgroundColor() {
        return com.model.creative.launcher.theme.ThemeUtil.getColorPrimary(this);
    }

    /**
     * Ignores the theme argument and always passes white to the base class.
     */
    public final void setTitleIconColor(int theme) {
        super.setTitleIconColor(Color.WHITE);
    }

    /**
     * Ignores the passed view and applies insets to the badge app item layout instead.
     */
    public final void setupWindowInsets(View view, boolean addWhiteBackGround) {
        super.setupWindowInsets(findViewById(R.id.list_item_layout_badge_app), addWhiteBackGround);
    }
}
