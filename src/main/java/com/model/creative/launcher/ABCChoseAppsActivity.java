/*
 * Lets the user tick apps from the launcher model's all-apps list and hands the choice back to the
 * caller as an activity result. A caller starts it through one of the static starters, which pack
 * the prior selection, an optional package filter, a title and a request code into the intent.
 * onCreate copies the model's list, drops apps depending on the request code and the filter, sorts
 * the list and attaches the row adapter. The selection is held either as component names or as App
 * records parsed from JSON. ItemClick and isChecked consult whichever is set, preferring the
 * component-name list, and the two return methods turn that state into the result intent.
 */
package com.model.creative.launcher;

import android.app.ActionBar;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.model.creative.launcher.hideapps.App;
import com.model.creative.launcher.setting.data.SettingData;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;

public class ABCChoseAppsActivity extends BaseThemeActivity {

    /**
     * Copy of the model's apps that the adapter reads; it is set to null in onDestroy.
     */
    ArrayList<AppInfo> mApps;

    LauncherModel mModel;

    String mTitle;
    private ListView mListView;
    private LinearLayout mButtonLayout;
    private CheckBox hide_system_wide_checkbox;
    Drawable mDefaultDrawable;

    /**
     * Returns null unless onCreate ran under request code 33 and found the system-wide layout.
     */
    public static CheckBox getHideSystemWideCheckbox(ABCChoseAppsActivity activity) {
        return activity.hide_system_wide_checkbox;
    }

    public static int getRequestCode(ABCChoseAppsActivity activity) {
        return activity.mRequestCode;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        boolean isDayNight = SettingData.getNightModeEnable(this);
        setContentView(R.layout.select_one_application);
        LauncherAppState app = LauncherAppState.getInstance(this);
        mModel = app.getModel();
        mDefaultDrawable = app.getIconCache().getFullResDefaultActivityIcon();

        String json = getIntent().getStringExtra("bound_selected_apps_json");
        // The JSON selection is used only when that extra exists; a parse failure or a JSON null
        // leaves an empty list, so the activity still runs in JSON mode.
        if (json != null) {
            Gson gson = new Gson();
            try {
                mSelectAppsWithUser = gson.fromJson(json, new TypeToken<ArrayList<App>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (mSelectAppsWithUser == null) {
                mSelectAppsWithUser = new ArrayList<App>();
            }
        }
        mSelectApps = getIntent().getParcelableArrayListExtra("bound_selected_apps");
        mFilterApps = getIntent().getStringExtra("bound_filter_apps");

        // Code 33 is assumed when the caller passes none, and that code also turns on the
        // system-wide checkbox below.
        mRequestCode = getIntent().getIntExtra("bound_request_code", 33);

        mTitle = getIntent().getStringExtra("bound_activity_title");

        mListView = (ListView) findViewById(R.id.list_view);
        if (isDayNight) {
            mListView.setDivider(new ColorDrawable(ContextCompat.getColor(this, R.color.day_night_mode_theme)));
            mListView.setDividerHeight(1);
        }
        mButtonLayout = (LinearLayout) findViewById(R.id.button_linear_layout);

        if (mRequestCode == 33) {
            View lockLayout = findViewById(R.id.hide_system_wide_layout);
            if (lockLayout != null) {
                hide_system_wide_checkbox = (CheckBox) findViewById(R.id.hide_system_wide_checkbox);
                hide_system_wide_checkbox.setChecked(SettingData.getPrefHideAppsIsSystemWide(this));
                lockLayout.setOnClickListener(new WorkspaceClosure8(this,1));

                if (!Utilities.IS_IOS_LAUNCHER) {
                    lockLayout.setVisibility(View.VISIBLE);
                }
            }
        }
        if (mTitle != null) {
            ActionBar actionBar = getActionBar();
            if (actionBar != null) {
                actionBar.setTitle(mTitle);
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowHomeEnabled(false);
            }
        }
        mButtonLayout.setVisibility(View.VISIBLE);
        Button cancelButton = (Button) findViewById(R.id.choose_app_button_cancel);
        if (!isNightMode && TextUtils.equals(launcherModel, "launcher_model_normal")) {
            cancelButton.setTextColor(Color.WHITE);
        }
        cancelButton.setOnClickListener(new FolderClosure3(this,1));
        // This works on a copy, so removing filtered apps and sorting below do not alter the
        // model's own list.
        mApps = (ArrayList<AppInfo>) mModel.mBgAllAppsList.data.clone();
        if (mRequestCode == 34) {
            Launcher.folderAppIfNeeds(mApps);
        }
        // Under codes 33, 68, 69 and 71 the list skips this step; every other code, 34 included,
        // also passes it through hideAndPfolderAppIfNeeds.
        switch (mRequestCode) {
            case 33:
            case 68:
            case 69:
            case 71:
                break;
            default:
                Launcher.hideAndPfolderAppIfNeeds(this, mApps);
                break;
        }
        // The filter is a string of package names, each followed by ";". Only whole entries
        // match, so "a.b;" does not match inside "x.a.b;".
        if (!TextUtils.isEmpty(mFilterApps)) {
            if (mApps != null) {
                ArrayList<AppInfo> filterList = new ArrayList<AppInfo>();
                for (AppInfo appInfo : mApps) {
                    ComponentName componentNamename = appInfo.componentName;
                    // Prepending ";" lets the first entry match too. For example, with filter
                    // "com.a;com.b;" an app of package com.b yields ";com.b;", which is found in
                    // ";com.a;com.b;", so the app is removed. An entry lacking its trailing ";"
                    // never matches.
                    if ((";" + mFilterApps).contains(";" + componentNamename.getPackageName() + ";")) {
                        filterList.add(appInfo);
                    }
                }
                // Matches are collected first and removed afterwards, since removing from mApps
                // inside the for-each would throw ConcurrentModificationException.
                mApps.removeAll(filterList);
                filterList.clear();
            }
        }
        Collections.sort(mApps, new LauncherModelClosure17(this, 1));


        mListView.setAdapter(new ABCChoseAppsActivity$SelectorAdapter(this));

    }

    /**
     * Selection as component names, taken from the parcelable extra; when set, it takes precedence
     * over mSelectAppsWithUser.
     */
    ArrayList<ComponentName> mSelectApps;
    ArrayList<App> mSelectAppsWithUser;

    /**
     * Does a linear search comparing the flattened component string to each App's stored name and
     * returns the first matching index or -1. The list must hold App items, because each element
     * is cast.
     */
    public static int indexOfComponent(ArrayList lst, ComponentName component) {
        int index = 0;
        for (App item : (ArrayList<App>) lst) {
            if (TextUtils.equals(component.flattenToString(), item.getComponentName())) return index;
            index++;

        }
        return -1;
    }

    private int mRequestCode;

    /**
     * The fixed request code 34 makes onCreate also run folderAppIfNeeds on the list; no filter is
     * passed.
     */
    public static void startActivityForComponentNameResult(Activity aty, ArrayList lst, String title) {
        Intent intent = new Intent(aty, ABCChoseAppsActivity.class);
        intent.putParcelableArrayListExtra("bound_selected_apps", lst);
        intent.putExtra("bound_request_code", 34);
        intent.putExtra("bound_activity_title", title);
        aty.startActivityForResult(intent, 34);
    }

    public static void startActivityForComponentNameResult(Activity aty, ArrayList<ComponentName> lst, String filterApps, String title, int requestCode) {
        Intent intent = new Intent(aty, ABCChoseAppsActivity.class);
        intent.putParcelableArrayListExtra("bound_selected_apps", lst);
        intent.putExtra("bound_filter_apps", filterApps);
        intent.putExtra("bound_request_code", requestCode);
        intent.putExtra("bound_activity_title", title);

        aty.startActivityForResult(intent, requestCode);
    }

    /**
     * Starting with JSON leaves mSelectApps null, so the selection is kept as App records.
     * returnAppsStr would then yield RESULT_CANCELED, so returnAppsJsonString is the matching
     * return.
     */
    public static void startActivityForJsonResult(Activity aty, String json, String title, int requestCode) {
        Intent intent = new Intent(aty, ABCChoseAppsActivity.class);
        intent.putExtra("bound_selected_apps_json", json);
        intent.putExtra("bound_request_code", requestCode);
        intent.putExtra("bound_activity_title", title);

        aty.startActivityForResult(intent, requestCode);
    }

    /**
     * Expects the row view built by the adapter, whose tag holds its AppInfo, and toggles both the
     * stored selection and the row's checkbox. With neither selection list set, only the checkbox
     * changes.
     */
    public void ItemClick(View v) {
        AppInfo item = (AppInfo) v.getTag();
        ComponentName componentName = item.componentName;
        CheckBox check = (CheckBox) v.findViewById(R.id.app_list_check);
        String packageName = componentName.getPackageName();
        if (isChecked(item)) {
            if (mSelectApps != null) {
                mSelectApps.remove(item.componentName);
            } else if (mSelectAppsWithUser != null) {

                int index = -1;
                // Only the first App equal to the item is removed; App.equal decides the match.
                for (int i = 0; i < mSelectAppsWithUser.size(); i++) {
                    if (mSelectAppsWithUser.get(i).equal(item)) {
                        index = i;
                        break;
                    }
                }

                if (index >= 0) mSelectAppsWithUser.remove(index);
            }
            check.setChecked(false);
        } else {
            if (mSelectApps != null) {
                mSelectApps.add(item.componentName);
            } else if (mSelectAppsWithUser != null) {
                // Adds without a duplicate check, which isChecked has already ruled out for this
                // item in this branch.
                App app = new App(item);
                mSelectAppsWithUser.add(app);
            }
            check.setChecked(true);
        }
    }

    /**
     * Returns false whenever neither selection list exists.
     */
    public final boolean isChecked(AppInfo item) {
        ComponentName componentName = item.componentName;
        if (mSelectApps != null) {
            return mSelectApps.contains(componentName);
        } else if (mSelectAppsWithUser != null) {
            for (App app : mSelectAppsWithUser) {
                if (app.equal(item)) return true;
            }
        }
        return false;
    }

    /**
     * The result is each non-null component flattened and followed by ";", so two apps give
     * "com.a/.Main;com.b/.Main;" under the key intent_key_apps.
     */
    public final void returnAppsStr() {
        if (mSelectApps == null) {
            setResult(RESULT_CANCELED);
            return;
        }
        StringBuffer stringBuffer = new StringBuffer();
        if (null != mSelectApps) {
            for (ComponentName componentName : mSelectApps) {
                if (componentName != null) {
                    stringBuffer.append(componentName.flattenToString());
                    stringBuffer.append(";");
                }
            }
        }
        String str = stringBuffer.toString();
        Intent data = new Intent();
        data.putExtra("intent_key_apps", str);

        setResult(RESULT_OK, data);
    }

    public final void returnAppsJsonString() {
        // The checkbox state is written to settings before the result is set; the checkbox exists
        // only under request code 33.
        if (hide_system_wide_checkbox != null) {
            SettingData.setPrefHideAppsIsSystemWide(this, hide_system_wide_checkbox.isChecked());
        }
        Intent data = new Intent();

        // Without a JSON selection, the result is still RESULT_OK but carries no apps extra.
        if (null != mSelectAppsWithUser) {
            Gson gson = new Gson();
            String jsonStr = gson.toJson(mSelectAppsWithUser);
            data.putExtra("intent_key_apps", jsonStr);
        }
        setResult(RESULT_OK, data);
    }

    String mFilterApps;

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clears the list copy, so the adapter, which reads mApps on every call, reports no rows
        // afterwards.
        mApps.clear();
        mApps = null;
        mDefaultDrawable = null;
        hide_system_wide_checkbox=null;
    }

    @Override
    public final void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The up arrow, enabled when a title is given, acts as back.
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.menu_app_lock_preferences:
                startActivity(new Intent(this, com.model.creative.launcher.setting.pref.ABCCommonSecurityAndPrivacyPrefActivity.class));
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // The app-lock menu appears only for request code 68 when Utilities.IS_IOS_LAUNCHER is
        // set.
        if (Utilities.IS_IOS_LAUNCHER && mRequestCode == 68) {
            MenuInflater menuInflater = getMenuInflater();
            menuInflater.inflate(R.menu.menu_app_lock, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }
}
