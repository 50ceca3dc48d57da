/*
 * Serves as a shared base for the launcher's settings screens. It picks a theme from the stored
 * launcher model and night mode before the activity is built, then styles the list, window
 * background and toolbar once creation finishes. onCreate caches mModel and isNightMode, which
 * onPostCreate and getToolbarBackgroundColor read later, so it must run first. The toolbar text
 * colour is chosen by contrast against the resolved background, and the same choice sets whether
 * the status bar text is light. Window insets are split between the toolbar container and the root
 * view.
 */
package com.model.creative.launcher.setting.pref;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.model.creative.launcher.R;
import com.model.creative.launcher.Utilities;
import com.model.creative.launcher.setting.data.SettingData;
import com.model.creative.launcher.theme.ThemeUtil;

import statusbar.StatusBarHelper;

public abstract class BaseSettingActivity extends AppCompatPreferenceActivity {
    /**
     * This default holds only until onCreate overwrites it with SettingData.getLauncherModel. It
     * is compared by exact string against "launcher_model_normal", "launcher_model_ios" and
     * "launcher_model_s10".
     */
    public String mModel = "launcher_model_normal";
    public boolean isNightMode = false;

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        View rootView = findViewById(R.id.prefs__bg_for_window_inset);
        // The first background depends on the IS_IOS_LAUNCHER flag plus the stored night mode, not
        // on mModel. The isNightMode branch below may replace it.
        rootView.setBackgroundColor(Utilities.IS_IOS_LAUNCHER && SettingData.getNightModeEnable(this)
                ? -15263977 : -856074);
        ListView mListView = getListView();
        if (mListView != null) {
            // Only "launcher_model_ios" gets side padding from dimension resources. Every other
            // model has its horizontal padding cleared while top and bottom are kept.
            if (mModel.equals("launcher_model_ios")) {
                mListView.setPadding((int) getResources().getDimension(2131165304),
                        mListView.getPaddingTop(),
                        (int) getResources().getDimension(2131165305),
                        mListView.getPaddingBottom());
            } else {
                mListView.setPadding(0, mListView.getPaddingTop(), 0, mListView.getPaddingBottom());
            }
            // With IS_IOS_LAUNCHER set, the divider drawable is chosen by the stored night mode
            // and the isNightMode branch is skipped, so the root keeps the background set above.
            if (Utilities.IS_IOS_LAUNCHER) {
                mListView.setDivider(getResources().getDrawable(SettingData.getNightModeEnable(this)
                        ? 2131232256 : 2131232255));
                mListView.setDividerHeight(1);
            } else if (this.isNightMode) {
                mListView.setDivider(new ColorDrawable(ContextCompat.getColor(this, 2131100701)));
                mListView.setDividerHeight(1);
                rootView.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, 2131100700)));
            }
        }
        if (Utilities.ATLEAST_LOLLIPOP && this.mToolbar != null) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            int defaultBgColor = ResourcesCompat.getColor(getResources(), 2131100819, getTheme());
            int bgColor = getToolbarBackgroundColor();
            // The contrast test needs an opaque colour. A background with alpha above 250 is used
            // as is, anything else falls back to the theme colour, and alpha is then forced to
            // 255. For example, when there is no support action bar the toolbar colour is 0; alpha
            // 0 fails the test, so contrast is judged against the default colour while the toolbar
            // is still painted with 0.
            int bgColor2 = ColorUtils.setAlphaComponent(Color.alpha(bgColor) > 250 ? bgColor : defaultBgColor, 255);
            // Pick black or white toolbar text, whichever contrasts more with the background
            int fontColor = -16777216;
            if (ColorUtils.calculateContrast(-16777216, bgColor2) >
                    ColorUtils.calculateContrast(-1, bgColor2)) {
                // Dark text wins only on strictly greater contrast. On a tie the else branch picks
                // light status bar text and switches fontColor to -1.
                StatusBarHelper.setStatusBarTextLight(this, false);
            } else {
                StatusBarHelper.setStatusBarTextLight(this, true);
                fontColor = -1;
            }
            // toolbarTextColor is inherited rather than declared here, so the chosen colour stays
            // on the activity after this method returns.
            toolbarTextColor = fontColor;
            if (this.mToolbar != null) {
                this.mToolbar.setTitleTextColor(fontColor);
                if (this.mToolbar.getNavigationIcon() != null) {
                    this.mToolbar.getNavigationIcon().setColorFilter(
                            new PorterDuffColorFilter(fontColor, PorterDuff.Mode.SRC_IN));
                }
            }
            this.mToolbar.setBackgroundColor(bgColor);
            if (this.toolbarContainer != null) {
                this.toolbarContainer.setBackgroundColor(bgColor);
            }
        }
        // Insets are set up on every create, whether or not the toolbar styling above ran.
        setupWindowInsets(rootView);
    }

    public void setupWindowInsets(View rootView) {
        if (rootView != null) {
            // Fixed to true, so the bottom padding always comes from the navigation bar inset.
            final Boolean navigationBar = Boolean.TRUE;
            ViewCompat.setOnApplyWindowInsetsListener(rootView,
                    new OnApplyWindowInsetsListener() {
                        @Override
                        @NonNull
                        public WindowInsetsCompat onApplyWindowInsets(@NonNull View v,
                                @NonNull WindowInsetsCompat insets) {
                            Insets statusBar =
                                    insets.getInsets(WindowInsetsCompat.Type.statusBars());
                            Insets cutout =
                                    insets.getInsets(WindowInsetsCompat.Type.displayCutout());
                            Insets navigation =
                                    insets.getInsets(WindowInsetsCompat.Type.navigationBars());
                            int bottom =
                                    navigationBar ? navigation.bottom : 0;
                            // For example, a status bar top of 63 and a cutout top of 80 give 80.
                            int top = Math.max(statusBar.top, cutout.top);
                            // The toolbar container, when present, takes the top inset instead of the view
                            if (BaseSettingActivity.this.toolbarContainer != null) {
                                BaseSettingActivity.this.toolbarContainer.setPadding(
                                        navigation.left, top, navigation.right, 0);
                                // Continuing the example, the container takes the top padding of
                                // 80 and the root view gets 0, so the space is not added twice.
                                top = 0;
                            }
                            v.setPadding(
                                    navigation.left, top, navigation.right, bottom);
                            // The insets are returned as received, so views further down still get
                            // them.
                            return insets;
                        }
                    });
        }
    }

    /**
     * Returns 0 when there is no support action bar. Otherwise night mode gives a fixed dark
     * colour. Outside night mode, normal and ios give a fixed light colour and s10 a resource
     * colour, and any other model string falls through to ThemeUtil's primary colour.
     */
    public final int getToolbarBackgroundColor() {
        if (getSupportActionBar() != null) {
            int bgColor = ThemeUtil.getColorPrimary(this);
            if (this.isNightMode) {
                bgColor = -15263977;
            } else if ((this.mModel.equals("launcher_model_normal") || this.mModel.equals("launcher_model_ios"))
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                bgColor = -856074;
            }

            if (!this.isNightMode) {
                String mModel = this.mModel;
                int modelType = -1;
                switch (mModel) {
                    case "launcher_model_normal":
                        modelType = 0;
                        break;
                    case "launcher_model_ios":
                        modelType = 1;
                        break;
                    case "launcher_model_s10":
                        modelType = 2;
                        break;
                }
                switch (modelType) {
                    case 0:
                    case 1:
                        return -856074;
                    case 2:
                        return getResources().getColor(2131099779);
                }
            }
            return bgColor;
        }
        return 0;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        String mModel = SettingData.getLauncherModel(this);
        this.mModel = mModel;
        this.isNightMode = SettingData.getNightModeEnable(this);
        mModel = this.mModel;
        int modelType = -1;
        int targetTheme;
        // A model string outside the three known ones leaves modelType at -1. Then no setTheme
        // call is made and the activity keeps its declared theme.
        switch (mModel) {
            case "launcher_model_normal":
                modelType = 0;
                break;
            case "launcher_model_ios":
                modelType = 1;
                break;
            case "launcher_model_s10":
                modelType = 2;
                break;
        }
        switch (modelType) {
            case 0:
                if (this.isNightMode) {
                    targetTheme = 2132017696;
                } else {
                    targetTheme = 2132017702;
                }
                setTheme(targetTheme);
                break;
            case 1:
                if (this.isNightMode) {
                    targetTheme = 2132017700;
                } else {
                    targetTheme = 2132017699;
                }
                setTheme(targetTheme);
                break;
            case 2:
                if (this.isNightMode) {
                    targetTheme = 2132017701;
                } else {
                    targetTheme = 2132017704;
                }
                setTheme(targetTheme);
                break;
        }
        // setTheme has to run before super.onCreate so that the chosen style applies to the views
        // the framework creates during creation.
        super.onCreate(savedInstanceState);
    }
}
