/*
 * Lets the user pick what a launcher gesture does from three tabbed lists: built-in actions,
 * launchable apps, and activities that create shortcuts. The launching intent carries a
 * fling_gesture code and an optional preference key. Code 0 writes the choice to preferences under
 * that key, while codes 3 and 4 write it into the static DockGesturesInfo taken from the Launcher.
 * Shortcut picks go through a second activity whose result arrives in onActivityResult. Each
 * completed choice ends in end(), which updates Workspace's static gesture flags before finishing.
 */
package com.model.creative.launcher.gesture;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.model.creative.launcher.AppInfo;
import com.model.creative.launcher.BaseThemeActivity;
import com.model.creative.launcher.DockGesturesInfo;
import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.R;
import com.model.creative.launcher.Workspace;
import com.model.creative.launcher.setting.data.SettingData;
import com.model.creative.launcher.theme.ThemeUtil;
import com.umeng.analytics.MobclickAgent;

public class AppChooserActivity extends BaseThemeActivity {
    /**
     * Set to this in onCreate; the static accessors below read it on behalf of the list listeners.
     */
    private AppChooserActivity mContext;
    /**
     * 0 saves to preferences under mPreferenceKey, 3 and 4 save into the dock up and down slots,
     * and any other value saves nothing but still finishes.
     */
    private int mFlingGesture;
    /**
     * Null when the intent carried no preference_key extra.
     */
    private String mPreferenceKey;

    /**
     * This is set only by showAppChooserAcivity when the caller is a Launcher, and onDestroy
     * clears it to null unless the chooser is only being recreated (e.g. rotated). While it is
     * null, dock-gesture saves do nothing.
     */
    public static DockGesturesInfo sDockGesturesInfo;
    /**
     * Backs the first tab; its click handler indexes the item list after skipping any header row.
     */
    private AppChooserActivity$ActivityListAdapter mKKShortcutsAdapter;
    private ListView mFunctionsList;

    /**
     * Backs the apps tab, filled from activities matching MAIN with the LAUNCHER category.
     */
    private AppChooserActivity$ActivityListAdapter mAppsAdapter;
    private ListView mAppsList;

    /**
     * Backs the shortcuts tab; a click launches the intent the adapter returns for that row.
     */
    private AppChooserActivity$ActivityListAdapter mShortcutsAdapter;
    private ListView mShortcutsList;

    /**
     * Finishes the activity and syncs the Workspace gesture flags. When chosen is true, a choice was
     * saved, so the matching gesture group is switched on. When chosen is false, the gesture was
     * cleared, so the group stays on only if its paired gesture still has a non-zero setting.
     * Double tap has no pair, so it is switched off.
     */
    private void end(boolean chosen) {
        if (mPreferenceKey != null) {
            if (chosen) {
                if (mPreferenceKey.equals("pref_guesture_swipe_down") || mPreferenceKey.equals("pref_guesture_swipe_up")) {
                    Workspace.mSwipeGestureOn = true;
                } else if (mPreferenceKey.equals("pref_guesture_pinch_in") || mPreferenceKey.equals("pref_guesture_pinch_out")) {
                    Workspace.mPinchGestureOn = true;
                } else if (mPreferenceKey.equals("pref_guesture_desktop_double_tap")) {
                    Workspace.mDoubleTapGestureOn = true;
                } else if (mPreferenceKey.equals("pref_guesture_two_fingers_up") || mPreferenceKey.equals("pref_guesture_two_fingers_down")) {
                    Workspace.sTwoFingersUpDownOn = true;
                } else if (mPreferenceKey.equals("pref_guesture_two_fingers_rotate_ccw") || mPreferenceKey.equals("pref_guesture_two_fingers_rotate_cw")) {
                    Workspace.sTwoFingersRotateOn = true;
                }
            } else if (mPreferenceKey.equals("pref_guesture_swipe_down")) {
                Workspace.mSwipeGestureOn = SettingData.getGuestureSwipeUp(mContext) != 0;
            } else if (mPreferenceKey.equals("pref_guesture_swipe_up")) {
                Workspace.mSwipeGestureOn = SettingData.getGuestureSwipeDown(mContext) != 0;
            } else if (mPreferenceKey.equals("pref_guesture_pinch_in")) {
                Workspace.mPinchGestureOn = SettingData.getGuesturePinchOut(mContext) != 0;
            } else if (mPreferenceKey.equals("pref_guesture_pinch_out")) {
                Workspace.mPinchGestureOn = SettingData.getGuesturePinchIn(mContext) != 0;
            } else if (mPreferenceKey.equals("pref_guesture_desktop_double_tap")) {
                Workspace.mDoubleTapGestureOn = false;
            } else if (mPreferenceKey.equals("pref_guesture_two_fingers_up")) {
                Workspace.sTwoFingersUpDownOn = SettingData.getGuestureTwoFingersDown(mContext) != 0;
            } else if (mPreferenceKey.equals("pref_guesture_two_fingers_down")) {
                Workspace.sTwoFingersUpDownOn = SettingData.getGuestureTwoFingersUp(mContext) != 0;
            } else if (mPreferenceKey.equals("pref_guesture_two_fingers_rotate_ccw")) {
                Workspace.sTwoFingersRotateOn = SettingData.getGuestureTwoFingersRotateCW(mContext) != 0;
            } else if (mPreferenceKey.equals("pref_guesture_two_fingers_rotate_cw")) {
                Workspace.sTwoFingersRotateOn = SettingData.getGuestureTwoFingersRotateCCW(mContext) != 0;
            }
        }
        finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        boolean nightMode = SettingData.getNightModeEnable(this);
        mContext = this;
        // Defaults to 0, the preference path, when the extra is absent.
        mFlingGesture = getIntent().getIntExtra("fling_gesture", 0);
        mPreferenceKey = getIntent().getStringExtra("preference_key");
        // Inflated with no parent; it becomes the content view only after the lists are wired.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.app_chooser, null);
        ViewGroup viewGroup = (ViewGroup) inflate.findViewById(com.model.creative.launcher.R.id.tabs);
        ViewPager viewPager = (ViewPager) inflate.findViewById(com.model.creative.launcher.R.id.viewpager);
        // Converts 16dp to pixels for the gap between pages, e.g. 32 px at a density of 2.
        viewPager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0f, getResources().getDisplayMetrics()));
        // Each tab pairs a title string with the id of the list view it shows.
        SimplePagedTabsHelper simplePagedTabsHelper = new SimplePagedTabsHelper(mContext, viewGroup, viewPager);
        simplePagedTabsHelper.addTab(R.string.action_kk_shortcuts, com.model.creative.launcher.R.id.functionsList);
        simplePagedTabsHelper.addTab(R.string.action_apps, com.model.creative.launcher.R.id.appsList);
        simplePagedTabsHelper.addTab(R.string.action_shortcuts, com.model.creative.launcher.R.id.shortcutsList);
        this.mFunctionsList = (ListView) inflate.findViewById(com.model.creative.launcher.R.id.functionsList);
        this.mFunctionsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                boolean chosen = true;
                int guestureTag = 0;

                // Position 0 with id -1 is the header row. Choosing it saves tag 0 and ends with chosen
                // false, which clears the gesture.
                if (id != -1 || position != 0) {
                    // The header offset turns position 1 into item 0 when a header is present. A
                    // tag of -1 makes the click return early, so nothing is saved and the chooser
                    // stays open.
                    guestureTag = ((AppInfo) AppChooserActivity$ActivityListAdapter.getItemList(getKKShortcutsAdapter(AppChooserActivity.this)).get(position - (AppChooserActivity$ActivityListAdapter.hasHeaderItem(getKKShortcutsAdapter(AppChooserActivity.this)) ? 1 : 0))).guestureTag;
                    if (guestureTag == -1) {
                        return;
                    }
                } else {
                    chosen = false;
                }

                // Fling codes other than 0, 3 and 4 save nothing, yet end() still runs.
                switch (getFlingGesture(AppChooserActivity.this)) {
                    case 3:
                    case 4:
                        // With a null app string and a null label, the dock slot stores
                        // "null_string" and takes its spinner text from the action code.
                        saveDockGestureFor(AppChooserActivity.this, sDockGesturesInfo, guestureTag, null, null, getFlingGesture(AppChooserActivity.this));
                        break;
                    case 0:
                        // The tag is stored as a string, e.g. 5 becomes "5". commit() writes
                        // synchronously, before end() reads the settings back.
                        PreferenceManager.getDefaultSharedPreferences(getContext(AppChooserActivity.this)).edit().putString(
                                getPreferenceKey(AppChooserActivity.this), "" + guestureTag).commit();
                        break;
                }
                AppChooserActivity.endFromActivity(AppChooserActivity.this, chosen);
            }
        });

        this.mAppsList = (ListView) inflate.findViewById(com.model.creative.launcher.R.id.appsList);
        this.mAppsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Uses the same header offset as the functions list.
                AppInfo appInfo = (AppInfo) AppChooserActivity$ActivityListAdapter.getItemList(getAppsAdapter(AppChooserActivity.this)).get(position - (AppChooserActivity$ActivityListAdapter.hasHeaderItem(getAppsAdapter(AppChooserActivity.this)) ? 1 : 0));
                // Builds "package;class;title;" with a trailing separator. It is empty only when
                // the item is null, which shows a toast and keeps the chooser open.
                StringBuffer stringBuffer = new StringBuffer();
                if (appInfo != null) {
                    stringBuffer.append(appInfo.componentName.getPackageName());
                    stringBuffer.append(";");
                    stringBuffer.append(appInfo.componentName.getClassName());
                    stringBuffer.append(";");
                    stringBuffer.append(appInfo.title);
                    stringBuffer.append(";");
                }
                String stringBuffer2 = stringBuffer.toString();
                if (TextUtils.isEmpty(stringBuffer2)) {
                    Toast.makeText(getContext(AppChooserActivity.this), R.string.non_app_selected, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (stringBuffer2 != null) {
                    switch (getFlingGesture(AppChooserActivity.this)) {
                        case 3:
                        case 4:
                            // Saves action code 6 with the app string and uses the app title as
                            // the spinner label.
                            saveDockGestureFor(AppChooserActivity.this, sDockGesturesInfo, 6, stringBuffer2, appInfo.title, getFlingGesture(AppChooserActivity.this));
                            break;
                        case 0:
                            // Saves action "6" under the key and the app string under the key plus
                            // "_string", e.g. pref_guesture_swipe_up_string.
                            PreferenceManager.getDefaultSharedPreferences(getContext(AppChooserActivity.this)).edit().putString(getPreferenceKey(AppChooserActivity.this), "6").commit();
                            SettingData.setNotificationAppsPkg(getContext(AppChooserActivity.this), stringBuffer2, getPreferenceKey(AppChooserActivity.this) + "_string");
                            Toast.makeText(getContext(AppChooserActivity.this), R.string.app_selected, Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
                AppChooserActivity.endFromActivity(AppChooserActivity.this, true);
            }
        });

        this.mShortcutsList = (ListView) inflate.findViewById(com.model.creative.launcher.R.id.shortcutsList);
        this.mShortcutsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Request code 1 routes the result to onActivityResult. The chooser stays open
                // while the shortcut activity runs.
                AppChooserActivity.this.startActivityForResult(getShortcutsAdapter(AppChooserActivity.this).getIntent(position), 1);
            }
        });
        // In a new instance all three fields start null, so the adapters are built on every
        // onCreate.
        if (mKKShortcutsAdapter == null && mAppsAdapter == null && mShortcutsAdapter == null) {
            // The first adapter gets no query intent. The other two list activities matching
            // MAIN/LAUNCHER and CREATE_SHORTCUT/DEFAULT.
            mKKShortcutsAdapter = new AppChooserActivity$ActivityListAdapter(this, null, true, false, true);
            mAppsAdapter = new AppChooserActivity$ActivityListAdapter(this, new Intent("android.intent.action.MAIN").addCategory("android.intent.category.LAUNCHER"), false, true, false);
            mShortcutsAdapter = new AppChooserActivity$ActivityListAdapter(this, new Intent("android.intent.action.CREATE_SHORTCUT").addCategory("android.intent.category.DEFAULT"), false, false, false);
        }

        // All six references must be non-null, otherwise no list gets an adapter.
        if (!(this.mKKShortcutsAdapter == null || this.mFunctionsList == null || mAppsAdapter == null || this.mAppsList == null || mShortcutsAdapter == null || this.mShortcutsList == null)) {
            this.mFunctionsList.setAdapter(this.mKKShortcutsAdapter);
            this.mAppsList.setAdapter(mAppsAdapter);
            this.mShortcutsList.setAdapter(mShortcutsAdapter);
        }
        setContentView(inflate);
        // The up arrow is handled in onOptionsItemSelected as a back press.
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(false);
        }
        // Night mode swaps the list dividers for a 1 px drawable and paints the pager and tab
        // strip with the theme's primary color.
        if (nightMode) {
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.night_mode_bg_shape);
            this.mFunctionsList.setDivider(drawable);
            this.mAppsList.setDivider(drawable);
            this.mShortcutsList.setDivider(drawable);
            this.mFunctionsList.setDividerHeight(1);
            this.mAppsList.setDividerHeight(1);
            this.mShortcutsList.setDividerHeight(1);
            viewPager.setBackgroundColor(ThemeUtil.getColorPrimary(this.mContext));
            viewGroup.setBackgroundColor(ThemeUtil.getColorPrimary(this.mContext));
        }
    }

    /**
     * Pass preferenceKey as null to skip the preference key. In that case end() leaves all Workspace flags
     * unchanged.
     */
    public static void showAppChooserAcivity(Activity activity, String preferenceKey, int flingGesture) {
        Intent intent = new Intent(activity, AppChooserActivity.class);
        intent.putExtra("fling_gesture", flingGesture);
        if (preferenceKey != null) {
            intent.putExtra("preference_key", preferenceKey);
        }
        // Only a Launcher caller refreshes sDockGesturesInfo. Otherwise the earlier value,
        // possibly null, is what dock saves write into.
        if (activity instanceof Launcher) {
            sDockGesturesInfo = ((Launcher) activity).dockGesturesInfo;
        }
        activity.startActivity(intent);
    }

    /**
     * action is the action code, appString is the app string, shortcutUri is the shortcut URI, and direction is 3 (up) or 4
     * (down). A null string is stored as the literal "null_string". When charSequence is null, the
     * spinner label is taken from the action code instead.
     */
    private static void saveDockGesture(DockGesturesInfo dockGesturesInfo, int action, String appString, String shortcutUri, CharSequence charSequence, int direction) {
        if (dockGesturesInfo != null) {
            // Directions other than 3 and 4 change nothing.
            switch (direction) {
                case 3:
                    dockGesturesInfo.upSpinnerSwitch = action;
                    dockGesturesInfo.upLauncherApp = appString != null ? appString : "null_string";
                    dockGesturesInfo.upShortcutIntent = shortcutUri != null ? shortcutUri : "null_string";
                    if (charSequence != null) {
                        // An explicit label, such as an app title or shortcut name, takes
                        // precedence over the action-code label.
                        dockGesturesInfo.dockSwipeUpSpinner.setText(charSequence);
                        return;
                    } else {
                        dockGesturesInfo.setDockSwipeUpSpinner(action);
                        return;
                    }
                case 4:
                    dockGesturesInfo.downSpinnerSwitch = action;
                    dockGesturesInfo.downLauncherApp = appString != null ? appString : "null_string";
                    dockGesturesInfo.downShortcutIntent = shortcutUri != null ? shortcutUri : "null_string";
                    if (charSequence != null) {
                        dockGesturesInfo.dockSwipeDownSpinner.setText(charSequence);
                        return;
                    } else {
                        dockGesturesInfo.setDockSwipeDownSpinner(action);
                        return;
                    }
                default:
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result leaves the activity open.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // Reads the shortcut intent that the shortcut activity returned in its result extras.
            Intent intent = data != null ? (Intent) data.getParcelableExtra("android.intent.extra.shortcut.INTENT") : null;
            if (intent != null) {
                String stringExtra = data.getStringExtra("android.intent.extra.shortcut.NAME");
                // Copies the shortcut name into the intent, so it is carried in the saved URI.
                intent.putExtra("shortcut_extra_name", stringExtra);
                switch (this.mFlingGesture) {
                    case 3:
                    case 4:
                        // Action 7 stores the shortcut URI with its name as the spinner label, and
                        // the app field becomes "null_string".
                        saveDockGesture(sDockGesturesInfo, 7, null, intent.toURI(), stringExtra, this.mFlingGesture);
                        break;
                    case 0:
                        // The preference path stores the URI first, then action "7", both under
                        // mPreferenceKey.
                        SettingData.setShortcutIntent(this.mContext, this.mPreferenceKey, intent.toURI());
                        SettingData.setGuestureAction(this.mContext, this.mPreferenceKey, "7");
                        break;
                }
            }
            // This runs even when data or its shortcut intent is null, so the activity finishes and
            // the gesture flags are switched on.
            end(true);
        }
    }

    @Override
    public final void onDestroy() {
        // Clears the static reference so the launcher's dock gesture info is not held after this
        // activity is destroyed; a recreated chooser still needs it.
        if (!isChangingConfigurations()) {
            sDockGesturesInfo = null;
        }
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Up acts as back, which finishes without saving; the item is still passed to super.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pairs with MobclickAgent.onResume so the analytics session for this screen is closed.
        MobclickAgent.onPause(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * The static accessors let the anonymous listeners read private fields through an explicit
     * activity reference.
     */
    public static AppChooserActivity$ActivityListAdapter getKKShortcutsAdapter(AppChooserActivity appChooserActivity) {
        return appChooserActivity.mKKShortcutsAdapter;
    }

    public static int getFlingGesture(AppChooserActivity appChooserActivity) {
        return appChooserActivity.mFlingGesture;
    }

    public static Context getContext(AppChooserActivity appChooserActivity) {
        return appChooserActivity.mContext;
    }

    public static String getPreferenceKey(AppChooserActivity appChooserActivity) {
        return appChooserActivity.mPreferenceKey;
    }

    public static AppChooserActivity$ActivityListAdapter getAppsAdapter(AppChooserActivity appChooserActivity) {
        return appChooserActivity.mAppsAdapter;
    }

    public static AppChooserActivity$ActivityListAdapter getShortcutsAdapter(AppChooserActivity appChooserActivity) {
        return appChooserActivity.mShortcutsAdapter;
    }

    /**
     * Lets the listeners reach the private end().
     */
    public static void endFromActivity(AppChooserActivity appChooserActivity, boolean chosen) {
        appChooserActivity.end(chosen);
    }

    /**
     * Always passes a null shortcut URI, so the dock slot's shortcut field becomes "null_string".
     */
    public static void saveDockGestureFor(AppChooserActivity appChooserActivity, DockGesturesInfo dockGesturesInfo, int action, String appString, CharSequence charSequence, int direction) {
        saveDockGesture(dockGesturesInfo, action, appString, null, charSequence, direction);
    }
}
