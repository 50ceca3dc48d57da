/*
 * Lets the user pick one app, or the "all apps" entry, from the launcher's app list and saves that
 * choice under a setting key given by the caller. startActivity puts the key in a static field and
 * in the intent. onCreate then reads the old saved value under that key and seeds mSelectPkgs from
 * it. It also copies and sorts the model's app list and hands it to SelectorAdapter. ItemClick
 * replaces the selection and redraws the list, getView records the checked row's title in
 * isCheckTitle, and the OK button calls saveToPref before finishing.
 */
package com.model.creative.launcher.hide;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.model.creative.launcher.AppInfo;
import com.model.creative.launcher.BaseThemeActivity;
import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.LauncherAppState;
import com.model.creative.launcher.LauncherModel;
import com.model.creative.launcher.R;
import com.model.creative.launcher.setting.data.SettingData;
import com.model.creative.launcher.util.WordLocaleUtils;
import com.umeng.analytics.MobclickAgent;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class ABCChoseNotificationAppActivity extends BaseThemeActivity {
    Drawable mDefaultDrawable;
    private ListView mListView;
    LauncherModel mModel;
    ArrayList<AppInfo> mApps;
    private LinearLayout mButtonLayout;
    private String mOldPkgs;
    private String isCheckTitle = null;
    private SelectorAdapter mAppAdapter;
    /**
     * Holds "package;class;" keys built by getSelectPkgs; ItemClick keeps at most one, and an
     * empty list means the all-apps row counts as checked.
     */
    final ArrayList<String> mSelectPkgs = new ArrayList();
    /**
     * Static, so it outlives this instance and is shared by every instance; onCreate only falls
     * back to the intent extra when it is still null.
     */
    private static String SWITCH_CHOSE_NOTIFICATION_APP;

    /**
     * The old value goes in an extra named by switchApp itself, and the key name goes under
     * "notification_switch_key" so onCreate can find it again; if the first start throws, it
     * retries with FLAG_ACTIVITY_NEW_TASK, which a non-activity context needs.
     */
    public static void startActivity(Context context, String oldPkg,String switchApp) {
        Intent intent = new Intent(context, ABCChoseNotificationAppActivity.class);
        SWITCH_CHOSE_NOTIFICATION_APP = switchApp;
        intent.putExtra(switchApp, oldPkg);
        intent.putExtra("notification_switch_key", switchApp);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    final class SelectorAdapter extends BaseAdapter {
        public SelectorAdapter() {
        }

        @Override
        public int getCount() {
            return mApps != null ? mApps.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return mApps != null ? mApps.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Rows are recycled, so every field below is reset on each bind.
                convertView = getLayoutInflater().inflate(R.layout.create_shortcut_select_app_item, parent, false);
            }
            if (mApps == null) {
                return convertView;
            }

            AppInfo info = mApps.get(position);

            ImageView iconImage = (ImageView) convertView.findViewById(R.id.icon);
            RadioButton selected = (RadioButton) convertView.findViewById(R.id.radioButton);

            TextView title = (TextView) convertView.findViewById(R.id.title);
            title.setText(info.title);

            if (info.iconBitmap == null || info.iconBitmap.isRecycled()) {
                // With no usable bitmap, the all-apps row shows no icon and real apps show the
                // default activity icon.
                iconImage.setImageDrawable(isAllAppsTitle(info.title) ? null : mDefaultDrawable);
            } else {
                iconImage.setImageBitmap(info.iconBitmap);
            }

            boolean checked = isChecked(info);
            selected.setChecked(checked);
            // isCheckTitle is only updated when a checked row is bound, so saveToPref sees the
            // title of the checked row as last drawn, not the click itself.
            if (selected.isChecked()) {
                isCheckTitle = (String) info.title;
            }
            // ItemClick reads this tag back to find which app the clicked row stands for.
            convertView.setTag(info);
            return convertView;
        }
    }

    /**
     * Single choice: the list is cleared first, and tapping the all-apps row leaves it empty,
     * which isChecked reads as all apps chosen.
     */
    public void ItemClick(View view) {
        AppInfo info = (AppInfo) view.getTag();
        mSelectPkgs.clear();
        if (!info.title.equals(getString(R.string.filter_all_apps))) {
            mSelectPkgs.add(getSelectPkgs(info));
        }

        if (mAppAdapter != null) {
            mAppAdapter.notifyDataSetChanged();
        }
    }

    private static String getSelectPkgs(AppInfo info) {
        // For example, package "com.example.mail" with class "com.example.mail.Main" gives
        // "com.example.mail;com.example.mail.Main;".
        return info.componentName.getPackageName() + ";" + info.componentName.getClassName() + ";";
    }

    public final boolean isChecked(AppInfo info) {
        boolean all = info.title.equals(getString(R.string.filter_all_apps));
        if (all) {
            // The all-apps row is checked exactly when nothing is selected.
            return mSelectPkgs == null || mSelectPkgs.isEmpty() || mSelectPkgs.size() == 0;
        }
        // The app shows as checked whenever the list holds it, with or without an old value.
        return mSelectPkgs.contains(getSelectPkgs(info));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_shortcut_app);

        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        LauncherAppState app = LauncherAppState.getInstance(this);
        mModel = app.getModel();

        mDefaultDrawable = app.getIconCache().getFullResDefaultActivityIcon();

        Intent intent = getIntent();
        // Read from the intent only when the static field is null; otherwise the value set by
        // startActivity wins.
        if (SWITCH_CHOSE_NOTIFICATION_APP == null) {
            SWITCH_CHOSE_NOTIFICATION_APP = intent.getStringExtra("notification_switch_key");
        }
        mOldPkgs = intent.getStringExtra(SWITCH_CHOSE_NOTIFICATION_APP);

        mListView = (ListView) findViewById(R.id.list);
        mButtonLayout =  (LinearLayout) findViewById(R.id.button);

        mSelectPkgs.clear();
        // saveToPref writes "package;class;title;", and only the first package and class pair is
        // turned into a key so it matches getSelectPkgs.
        if (mOldPkgs != null && !mOldPkgs.isEmpty()) {
            String[] pkgs = mOldPkgs.split(";");
            for (int i = 0, n = pkgs.length; i < n; i += 3) {
                mSelectPkgs.add(pkgs[0] + ";" + pkgs[1] + ";");
            }
        }

        mButtonLayout.setVisibility(View.VISIBLE);
        Button mOk = (Button) findViewById(R.id.ok);
        // Grey button with dark text in the normal launcher model outside night mode; these fields
        // come from BaseThemeActivity.
        if (!isNightMode && TextUtils.equals(launcherModel, "launcher_model_normal")) {
            mOk.setBackgroundColor(0xffd6d7d7);
            mOk.setTextColor(0xff1c1c1c);
        }
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveToPref();
                finish();
            }
        });

        Button mCannel = (Button) findViewById(R.id.cancel);
        mCannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Works on a shallow clone, so the filtering and sorting below leave the model's own list
        // order untouched.
        mApps = (ArrayList<AppInfo>) mModel.mBgAllAppsList.data.clone();
        Launcher.hideAndPfolderAppIfNeeds(this, mApps);
        // "All apps" entry first, then selected apps, then by title
        Collections.sort(this.mApps, new Comparator<AppInfo>() {
            @Override
            public int compare(AppInfo appInfo, AppInfo t1) {
                // Null entries compare equal so the sort does not throw on them.
                if (appInfo == null || t1 == null) {
                    return 0;
                }

                if (isAllAppsTitle(appInfo.title)) {
                    return -1;
                }
                if (isAllAppsTitle(t1.title)) {
                    return 1;
                }

                Collator compare = Collator.getInstance();

                // 1 marks an app in the current selection, so selected apps sort ahead of
                // unselected ones.
                int s1Hidden = 0, s2Hidden = 0;
                if (mSelectPkgs != null && !mSelectPkgs.isEmpty()) {
                    s1Hidden = mSelectPkgs.indexOf(getSelectPkgs(appInfo)) > -1 ? 1 : 0;
                    s2Hidden = mSelectPkgs.indexOf(getSelectPkgs(t1)) > -1 ? 1 : 0;
                }

                if (s1Hidden != 0 && s2Hidden == 0) {
                    return -1;
                }

                if (s2Hidden != 0 && s1Hidden == 0) {
                    return 1;
                }

                String s1 = appInfo.title.toString().trim();
                // A title starting with a Latin letter is compared as it is; any other title is
                // compared by WordLocaleUtils.getFirstLetter's result. Ties fall back to
                // componentName so the order is still fixed.
                String al = s1.length() != 0 ? (s1.substring(0, 1).matches("[a-zA-Z]+") ? s1 : WordLocaleUtils.getIntance().getFirstLetter(s1)) : "";
                String s2 = t1.title.toString().trim();
                int ii = compare.compare(al, s2.length() != 0 ? (s2.substring(0, 1).matches("[a-zA-Z]+") ? s2 : WordLocaleUtils.getIntance().getFirstLetter(s2)) : "");
                if (ii == 0) {
                    ii = appInfo.componentName.compareTo(t1.componentName);
                }
                return ii;
            }
        });

        mAppAdapter = new SelectorAdapter();
        mListView.setAdapter(mAppAdapter);
    }

    @SuppressLint("ShowToast")
    public final void saveToPref() {
        try{
            String saveKey = SWITCH_CHOSE_NOTIFICATION_APP;
            String pkgs = null;
            // A value is built only for a real app: choosing all apps leaves pkgs null and nothing
            // is stored. For example, key "a.b;a.b.Main;" with title "Mail" gives
            // "a.b;a.b.Main;Mail;".
            if (isCheckTitle != null && !isCheckTitle.isEmpty()) {
                if ( !isCheckTitle.equals(getString(R.string.filter_all_apps))) {
                    if (mSelectPkgs != null && !mSelectPkgs.isEmpty() && mSelectPkgs.size() != 0) {
                        // saved as "package;class;title;"
                        String[] pkgInfo = mSelectPkgs.get(0).split(";");
                        pkgs = pkgInfo[0] + ";" + pkgInfo[1] + ";" + isCheckTitle + ";";
                    }
                }

            }

            if (pkgs != null && !pkgs.equals("") && !pkgs.isEmpty()) {
                // Stored under the same key whose old value onCreate read back.
                SettingData.setNotificationAppsPkg(this, pkgs, saveKey);

                Toast.makeText(this, R.string.abc_set_switch_that_app_success, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, R.string.abc_set_switch_that_app_failed, Toast.LENGTH_SHORT);
            }
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    private boolean isAllAppsTitle(CharSequence title) {
        return title.equals(getString(R.string.filter_all_apps));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        mOldPkgs = null;
        // mApps is nulled here, so the adapter's null checks matter for any later bind.
        mApps.clear();
        mApps = null;
        mDefaultDrawable = null;
        isCheckTitle = null;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The action bar's up arrow behaves like Back.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pairs with onResume to report the screen session to the analytics agent.
        MobclickAgent.onPause(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

}
