/*
 * Shows a live preview of the launcher dock background and lets the user edit it, then writes
 * every choice back to SettingData when the screen pauses. onCreate reads the stored values into
 * fields and builds two backgrounds for the preview RecyclerView. ShapeDrawable covers the
 * shape-based style; BezierRoundCornerDrawable covers the Utilities.IS_IOS_LAUNCHER style with
 * height, corner and margin scales. Click, radio and seek-bar callbacks, plus helper listener
 * classes that reach the fields through the static accessors, change the fields and then call
 * updateDrawable or updateMargin to redraw. The preview only reflects a field change once one of
 * those two methods or a direct ShapeDrawable call has run.
 */
package com.model.creative.launcher.setting.dock;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.FeatureFlags;
import app.media2.SystemUiHelper;

import colorpicker.ColorCircleDrawable;

import com.android.colorpicker.ColorPickerPreference;
import com.model.creative.launcher.DeviceProfile;
import com.model.creative.launcher.LauncherAppState;
import com.model.creative.launcher.LauncherApplication;
import com.model.creative.launcher.PrimeActivityShow;
import com.model.creative.launcher.R;
import com.model.creative.launcher.Utilities;
import com.model.creative.launcher.drawable.BezierRoundCornerDrawable;
import com.model.creative.launcher.setting.data.SettingData;
import com.model.creative.launcher.theme.ThemeUtil;
import com.model.creative.launcher.util.AppUtil;
import com.model.creative.launcher.util.UIUtil;
import com.model.creative.launcher.views.DefaultSeekBar;

import java.util.Map;

/**
 * Acts as its own click, shape-group and alpha seek-bar listener; the other seek bars and the
 * color radios use separate listener objects that hold this activity.
 */
public class DockBgSettingActivity extends AppCompatActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener {
    private RadioButton mDockBgEnable;
    private RadioGroup mShapeGroup;
    private RadioButton mPlatform;
    private RadioButton mRect;
    private RadioButton mRound;
    private RadioButton mHalfRound;
    private RadioButton mArc;
    private RadioButton mNavigationEnable;
    private SeekBar mAlphaSeekBar;
    private TextView mProgress;
    private FrameLayout mPreviewContent;
    private RecyclerView mPreviewRecyclerView;
    private View mDisableView;
    private TextView mAlphaSeekBatTitle;
    private TextView mColorTitle;
    private View mAutoContainer;
    private RadioButton mAutoColor;
    private RadioButton mCustomColor;
    private TextView mShapeTitle;
    private View mShapeLine;

    /**
     * Background used as the preview when IS_IOS_LAUNCHER is false; its alpha, shape and nav flag
     * are set directly by the callbacks rather than through updateDrawable.
     */
    private ShapeDrawable mDrawable;
    /**
     * Created lazily by updateDrawable and attached to the preview only when IS_IOS_LAUNCHER is
     * true.
     */
    private BezierRoundCornerDrawable mDrawableIOS;
    private int mColor;
    /**
     * Transparency percentage, not opacity: every path converts it as (100 - mAlpha) / 100, so 0
     * means fully opaque.
     */
    private int mAlpha;
    private int mShape;
    private boolean mDockEnable;
    private boolean mNavEnable;
    /**
     * Stays 0 when the device has no navigation bar, which makes the preview padding, extra height
     * and bottom offset all vanish.
     */
    private int mNavBarHeight;
    private ImageView mColorIcon;
    private ImageView mColorBlack;
    private ImageView mColorWidth;
    private DefaultSeekBar mHeightSeekBar;
    private DefaultSeekBar mBottomMarginSeekBar;
    private DefaultSeekBar mWidthMarginSeekBar;
    private DefaultSeekBar mCornerSeekBar;
    /**
     * The preview RecyclerView's own layout params, shared by onCreate (height) and updateMargin
     * (margins), so both edits land on the same object.
     */
    private ViewGroup.MarginLayoutParams layoutParams;
    /**
     * Unscaled dock height in pixels; dockHeightScale and dockCornerScale multiply it in
     * updateDrawable. It stays 0 when there are no dock icons.
     */
    private int mDockDefaultHeight;
    private int mDefaultBottomMargin;
    private int mDefaultWidthMargin;
    /**
     * The four scales are loaded from SettingData only on the IS_IOS_LAUNCHER path; otherwise they
     * keep their default of 0.
     */
    private float bottomMarginScale;
    private float widthMarginScale;
    private float dockHeightScale;
    private float dockCornerScale;

    private boolean enableAutoColor;
    /**
     * One RectF reused on every updateDrawable call for the background's offset, so redraws
     * allocate no new rect.
     */
    private final RectF offset = new RectF();
    public static final int INITIAL_VALUE;
    private boolean nightModeEnable;
    private Toolbar toolbar;

    static {
        INITIAL_VALUE = 0;
    }

    // Static accessors used by the listener classes of this screen
    public static void setDockHeightScale(DockBgSettingActivity activity, float dockHeightScale) {
        // Setters like this one only store the value; the preview changes only after
        // callUpdateDrawable or callUpdateMargin runs, because those methods read the fields.
        activity.dockHeightScale = dockHeightScale;
    }

    public static void setEnableAutoColor(DockBgSettingActivity activity, boolean enableAutoColor) {
        activity.enableAutoColor = enableAutoColor;
    }

    public static void setDockColor(DockBgSettingActivity activity, int mColor) {
        activity.mColor = mColor;
    }

    public static void setWidthMarginScale(DockBgSettingActivity activity, float widthMarginScale) {
        activity.widthMarginScale = widthMarginScale;
    }

    public static void callUpdateDrawable(DockBgSettingActivity activity) {
        // Lets a listener redraw the rounded background after changing color, auto-color or a
        // scale.
        activity.updateDrawable();
    }

    public static void callUpdateMargin(DockBgSettingActivity activity) {
        // Lets a margin listener apply new widthMarginScale or bottomMarginScale values to the
        // preview layout.
        activity.updateMargin();
    }

    public static float getDockHeightScale(DockBgSettingActivity activity) {
        return activity.dockHeightScale;
    }

    public static boolean isEnableAutoColor(DockBgSettingActivity activity) {
        return activity.enableAutoColor;
    }

    public static ViewGroup.MarginLayoutParams getDockLayoutParams(DockBgSettingActivity activity) {
        // Returns the live params object, so changes made through it affect the preview once
        // setLayoutParams or a layout pass applies them.
        return activity.layoutParams;
    }

    public static SeekBar getAlphaSeekBar(DockBgSettingActivity activity) {
        return activity.mAlphaSeekBar;
    }

    public static TextView getAlphaSeekBarTitle(DockBgSettingActivity activity) {
        return activity.mAlphaSeekBatTitle;
    }

    public static RadioButton getAutoColor(DockBgSettingActivity activity) {
        return activity.mAutoColor;
    }

    public static DefaultSeekBar getBottomMarginSeekBar(DockBgSettingActivity activity) {
        return activity.mBottomMarginSeekBar;
    }

    public static int getDockColor(DockBgSettingActivity activity) {
        return activity.mColor;
    }

    public static ImageView getColorIcon(DockBgSettingActivity activity) {
        return activity.mColorIcon;
    }

    public static DefaultSeekBar getCornerSeekBar(DockBgSettingActivity activity) {
        return activity.mCornerSeekBar;
    }

    public static RadioButton getCustomColor(DockBgSettingActivity activity) {
        return activity.mCustomColor;
    }

    /**
     * Lets a height listener rescale from the unscaled base height, e.g. 200 px times a 1.2 scale
     * gives 240 px.
     */
    public static int getDockDefaultHeight(DockBgSettingActivity activity) {
        return activity.mDockDefaultHeight;
    }

    public static ShapeDrawable getShapeDrawable(DockBgSettingActivity activity) {
        return activity.mDrawable;
    }

    public static DefaultSeekBar getHeightSeekBar(DockBgSettingActivity activity) {
        return activity.mHeightSeekBar;
    }

    public static int getNavBarHeight(DockBgSettingActivity activity) {
        return activity.mNavBarHeight;
    }

    public static RecyclerView getPreviewRecyclerView(DockBgSettingActivity activity) {
        return activity.mPreviewRecyclerView;
    }

    public static DefaultSeekBar getWidthMarginSeekBar(DockBgSettingActivity activity) {
        return activity.mWidthMarginSeekBar;
    }

    public static void setBottomMarginScale(DockBgSettingActivity activity, float bottomMarginScale) {
        activity.bottomMarginScale = bottomMarginScale;
    }

    public static void setDockCornerScale(DockBgSettingActivity activity, float dockCornerScale) {
        activity.dockCornerScale = dockCornerScale;
    }

    @Override
    public void onClick(View v) {
        // Each branch is keyed by view id because one listener serves the enable toggle, color
        // swatch, nav toggle and disabled overlay.
        int id = v.getId();
        if (id == R.id.dock_bg_radio_button) {
            // Undoes the check change the click itself made, so the button shows mDockEnable and
            // not the raw click; a non-prime user is sent to PrimeActivityShow with the setting
            // unchanged.
            mDockBgEnable.setChecked(!mDockBgEnable.isChecked());
            if (!AppUtil.isPrimeUser(this)) {
                PrimeActivityShow.start(this);
                return;
            }
            mDockEnable = !mDockEnable;
            mDockBgEnable.setChecked(mDockEnable);

            // Enables or greys out all other controls to match the new state before the preview is
            // redrawn.
            setEnable(mDockEnable);


            if (mDockEnable) {
                // Opacity from the transparency percent, e.g. mAlpha 30 gives 70 / 100 * 255 =
                // 178.5, truncated to 178.
                int alpha = (int) ((100 - mAlpha) / 100f * 255);
                mDrawable.setAlpha(alpha);
            } else {
                mDrawable.setAlpha(0);
            }

            // Redraws the rounded background too, which reads mDockEnable to switch between the
            // chosen color and alpha 0.
            updateDrawable();

        } else if (id == R.id.color_icon) {
            // The picker is seeded from the stored SettingData color, not from mColor; the
            // listener set after showDialog receives the chosen value.
            ColorPickerPreference colorPickerPreference = new ColorPickerPreference(this);
            colorPickerPreference.setKey("pref_dock_background_color");
            colorPickerPreference.alphaSliderEnabled =true;
            colorPickerPreference.hexValueEnabled = false;
            colorPickerPreference.setColor(SettingData.getDockBgColor(this));
            colorPickerPreference.showDialog();
            colorPickerPreference.setOnPreferenceChangeListener(new DockBgSettingActivityClosure8(this));

        } else if (id == R.id.nav_bg_radio_button) {
            // The nav flag goes straight into ShapeDrawable; the rounded background needs
            // updateDrawable because its bottom offset depends on mNavEnable.
            mNavEnable = !mNavEnable;
            mNavigationEnable.setChecked(mNavEnable);
            mDrawable.setNavEnable(mNavEnable);

            if (Utilities.IS_IOS_LAUNCHER) {
                updateDrawable();
            }
        } else if (id == R.id.dock_disabled_view) {
            // The overlay view only reacts by explaining that the dock background is off; while
            // enabled its clicks do nothing.
            if (!mDockEnable) {
                Toast.makeText(getApplicationContext(), R.string.dock_no_enabled, Toast.LENGTH_SHORT).show();

            }
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme must be set before setContentView so the layout inflates with it. The iOS
        // style always picks light or dark, while the other style only switches to dark and
        // otherwise keeps the manifest theme.
        nightModeEnable=SettingData.getNightModeEnable(this);
        if (Utilities.IS_IOS_LAUNCHER){
            if (!nightModeEnable){
                setTheme(R.style.AppTheme_Light);
            }else {
                setTheme(R.style.AppTheme_Dark);
            }
        }else {
            if (nightModeEnable){
                setTheme(R.style.AppTheme_Dark);
            }
        }
        setContentView(R.layout.activity_dock_bg_setting);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // A click anywhere on the toolbar is handed to a separate listener object.
        toolbar.setOnClickListener(new DockBgSettingActivityClosure(this));


        int colorPrimary = ThemeUtil.getColorPrimary(this);
        boolean translucentAppearVisible = FeatureFlags.translucentAppearVisible;
        // KitKat only: makes the status bar translucent, pushes the first content child below it,
        // and paints a colorPrimary strip behind it. Failures are printed and ignored.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try{
                Window window = getWindow();
                ViewGroup rootView = (ViewGroup) findViewById(android.R.id.content);
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                int statusBarHeight = FeatureFlags.getStatusBarHeight(this);
                View firstView = rootView.getChildAt(0);
                if (null != firstView) {
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) firstView.getLayoutParams();
                    // Adds the top margin only when the child is not already offset and is not
                    // itself a status-bar-height strip.
                    if (null != lp && lp.topMargin < statusBarHeight && lp.height != statusBarHeight) {
                        lp.topMargin = statusBarHeight;
                        firstView.setLayoutParams(lp);
                    }
                }

                // Reads child 0 again after the margin change. If it already has status-bar height
                // it is tinted; otherwise a new strip of that height is inserted at index 0.
                View statusBarTintView = rootView.getChildAt(0);
                if (null != statusBarTintView && null != statusBarTintView.getLayoutParams() && statusBarTintView.getLayoutParams().height == statusBarHeight) {
                    statusBarTintView.setBackgroundColor(colorPrimary);
                } else {
                    View localView = new View(this);
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            statusBarHeight);
                    localView.setBackgroundColor(colorPrimary);
                    rootView.addView(localView, 0, layoutParams);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                Window window = this.getWindow();
                // Colors both system bars with colorPrimary; missing methods or other failures are
                // swallowed so the screen still opens.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(colorPrimary);
                window.setNavigationBarColor(colorPrimary);
            } catch (Exception | NoSuchMethodError e) {
            }
        }
        // Runs after the block above on Lollipop and later, so its flags win: content is laid out
        // behind both bars, the nav bar becomes transparent, and the toolbar's parent gets a top
        // margin equal to the status bar height.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            SystemUiHelper.setNavigationBarTransparent(window);
            ViewGroup.MarginLayoutParams vlp = (ViewGroup.MarginLayoutParams) ((ViewGroup) toolbar.getParent()).getLayoutParams();
            vlp.topMargin = UIUtil.getStatusBarHeight(this);
            ((ViewGroup) toolbar.getParent()).setLayoutParams(vlp);
        }

        if (Utilities.IS_IOS_LAUNCHER) {
            DeviceProfile grid = LauncherAppState.getInstance(this).getDynamicGrid().getDeviceProfile();

            // Loads the rounded-style settings; the other style never reads or writes these
            // fields.
            enableAutoColor = SettingData.getDockColorAuto(this);
            dockHeightScale = SettingData.getDockHeightScale(this);
            dockCornerScale = SettingData.getDockCornerScale(this);
            bottomMarginScale = SettingData.getDockBottomMarginScale(this);
            widthMarginScale = SettingData.getDockWidthMarginScale(this);

            // Bottom margin falls back to the side margin when the grid's bottom margin is 0.
            mDefaultBottomMargin = grid.hotseatBottomMargin == 0 ? grid.hotseatWidthMargin : grid.hotseatBottomMargin;
            mDefaultWidthMargin = grid.hotseatWidthMargin;
        }

        mDockBgEnable = (RadioButton) findViewById(R.id.dock_bg_radio_button);
        mDockBgEnable.setOnClickListener(this);
        mDisableView = findViewById(R.id.dock_disabled_view);
        mDisableView.setOnClickListener(this);

        mShapeTitle = (TextView) findViewById(R.id.dock_shape_title);
        mShapeGroup = (RadioGroup) findViewById(R.id.shape_radio_group);
        mShapeLine = findViewById(R.id.dock_shape_line);

        mColorTitle = (TextView) findViewById(R.id.color_title);
        mColorIcon = (ImageView) findViewById(R.id.color_icon);

        mAutoContainer = findViewById(R.id.auto_color_container);
        mAutoColor = (RadioButton) findViewById(R.id.auto_color);
        mCustomColor = (RadioButton) findViewById(R.id.custom_color);

        // Resizes only the left compound drawable of each color radio to a 20 dp square.
        // setCompoundDrawables uses these bounds as set, and the other three sides are cleared.
        int size = Utilities.pxFromDp(20, getResources().getDisplayMetrics());
        Drawable[] compoundDrawables =  mAutoColor.getCompoundDrawables();
        if(null != compoundDrawables[0]){
            compoundDrawables[0].setBounds(0,0,size,size);
            mAutoColor.setCompoundDrawables(compoundDrawables[0], null,null, null);
        }

        compoundDrawables = mCustomColor.getCompoundDrawables();
        if(null != compoundDrawables[0]){
            compoundDrawables[0].setBounds(0,0,size,size);
            mCustomColor.setCompoundDrawables(compoundDrawables[0], null,null, null);
        }

        mColorBlack = (ImageView) findViewById(R.id.color_black);
        mColorWidth = (ImageView) findViewById(R.id.color_white);

        mHeightSeekBar = (DefaultSeekBar) findViewById(R.id.seek_bar_dock_height);
        mBottomMarginSeekBar = (DefaultSeekBar) findViewById(R.id.seek_bar_bottom_margin);
        mWidthMarginSeekBar = (DefaultSeekBar) findViewById(R.id.seek_bar_width_margin);
        mCornerSeekBar = (DefaultSeekBar) findViewById(R.id.seek_bar_corner);

        if (Utilities.IS_IOS_LAUNCHER) {
            mShapeTitle.setVisibility(View.GONE);
            mShapeGroup.setVisibility(View.GONE);
            mShapeLine.setVisibility(View.GONE);

            // The black and white swatches are plain color circles.
            mColorBlack.setImageDrawable(new ColorCircleDrawable(getResources(), 0xff000000, 0));
            mColorWidth.setImageDrawable(new ColorCircleDrawable(getResources(), 0xffffffff, 0));

            mAutoColor.setChecked(enableAutoColor);
            mCustomColor.setChecked(!enableAutoColor);
            // In auto-color mode the custom swatch stays disabled; setEnable applies the same
            // rule.
            mColorIcon.setEnabled(!enableAutoColor);

            mAutoColor.setOnCheckedChangeListener(new DockBgSettingActivityClosure2(this));

            mCustomColor.setOnCheckedChangeListener(new DockBgSettingActivityClosure3(this));

            // Maps the stored height scale onto a 0–100 bar: scale 0.67 gives 0 and scale 1.5
            // gives 100. The default progress comes from scale 1.0, i.e. 0.33 / 0.83 * 100 =
            // 39.76, truncated to 39.
            float h = (dockHeightScale - 0.67f) / 0.83f;
            mHeightSeekBar.setMax(100);
            mHeightSeekBar.setProgress((int) (100 * h));
            mHeightSeekBar.setDefaultProgress((int) ((1f - 0.67f) / 0.83f * 100));
            mHeightSeekBar.setOnSeekBarChangeListener(new DockBgSettingActivityClosure4(this));

            // Corner scale 0–0.5 maps to progress 0–100; the default of 70 matches a scale of
            // 0.35.
            float c = (dockCornerScale - 0f) / 0.5f;
            mCornerSeekBar.setMax(100);
            mCornerSeekBar.setProgress((int) (100 * c));
            mCornerSeekBar.setDefaultProgress(70);
            mCornerSeekBar.setOnSeekBarChangeListener(new DockBgSettingActivityClosure5(this));

            // Margin bars run 0–300 at 100 times the scale, so the default of 100 is a scale of
            // 1.0 and the top of the range triples the default margin.
            mBottomMarginSeekBar.setMax(300);
            mBottomMarginSeekBar.setProgress((int) (100 * bottomMarginScale));
            mBottomMarginSeekBar.setDefaultProgress(100);
            mBottomMarginSeekBar.setOnSeekBarChangeListener(new DockBgSettingActivityClosure6(this));

            mWidthMarginSeekBar.setMax(300);
            mWidthMarginSeekBar.setProgress((int) (100 * widthMarginScale));
            mWidthMarginSeekBar.setDefaultProgress(100);
            mWidthMarginSeekBar.setOnSeekBarChangeListener(new DockBgSettingActivityClosure7(this));
        } else {
            // The non-iOS style hides the auto/custom choice and the bottom and side margin rows;
            // each row is looked up by id and skipped if the layout does not contain it.
            mAutoContainer.setVisibility(View.GONE);
            mCustomColor.setVisibility(View.GONE);
            View tv = findViewById(R.id.bottom_title);
            if (null != tv) {
                tv.setVisibility(View.GONE);
            }
            tv = findViewById(R.id.bottom_size_seek_bar);
            if (null != tv) {
                tv.setVisibility(View.GONE);
            }
            tv = findViewById(R.id.sides_title);
            if (null != tv) {
                tv.setVisibility(View.GONE);
            }
            tv = findViewById(R.id.sides_size_seek_bar);
            if (null != tv) {
                tv.setVisibility(View.GONE);
            }
        }

        // Registered before onCreate calls mShapeGroup.check below, so the initial selection also
        // runs onCheckedChanged.
        mShapeGroup.setOnCheckedChangeListener(this);

        mPlatform = (RadioButton) findViewById(R.id.dock_bg_shape_1);
        mRect = (RadioButton) findViewById(R.id.dock_bg_shape_2);
        mRound = (RadioButton) findViewById(R.id.dock_bg_shape_3);
        // The shape numbers follow the ids, not the field names: dock_bg_shape_5 is mHalfRound and
        // dock_bg_shape_4 is mArc.
        mHalfRound = (RadioButton) findViewById(R.id.dock_bg_shape_5);
        mArc = (RadioButton) findViewById(R.id.dock_bg_shape_4);

        //      ---- 透明度
        mAlphaSeekBatTitle = (TextView) findViewById(R.id.alpha_seek_bar_title);
        mAlphaSeekBar = (SeekBar) findViewById(R.id.alpha_seek_bar);
        mAlphaSeekBar.setOnSeekBarChangeListener(this);
        mProgress = (TextView) findViewById(R.id.alpha_value);
        //      ----底部预览
        mPreviewContent = (FrameLayout) findViewById(R.id.dock_item_preview_content);
        mPreviewRecyclerView = (RecyclerView) findViewById(R.id.dock_preview_recycler_view);

        mNavigationEnable = (RadioButton) findViewById(R.id.nav_bg_radio_button);
        // Without a navigation bar the nav toggle is hidden. With one, the preview gets bottom
        // padding of the nav bar height so the icons sit above it.
        if (!Utilities.isHasNavigationBar(this)) {
            mNavigationEnable.setVisibility(View.GONE);
        } else {
            mNavBarHeight = Utilities.getNavBarHeight(getResources());
            mPreviewRecyclerView.setPadding(0, 0, 0, mNavBarHeight);
        }

        layoutParams = (ViewGroup.MarginLayoutParams) mPreviewRecyclerView.getLayoutParams();

        LauncherApplication launcherApplication = (LauncherApplication) getApplication();
        // Dock icons kept by the application decide the preview's column count; icon 0 sets the
        // base height.
        Map<Integer, Drawable> map = launcherApplication.getDockIcons();
        DockPreviewAdapter adapter = new DockPreviewAdapter(this, map);
        adapter.setHasFolder(launcherApplication.getHasDockFolder());
        // With no icons no layout manager is set and the preview height is left as inflated.
        if (map.size() > 0) {
            GridLayoutManager manager = new GridLayoutManager(this, map.size());
            mPreviewRecyclerView.setLayoutManager(manager);

            Drawable drawable = map.get(0);
            if (null != drawable) {
                // Base height is the icon height divided by 0.67, e.g. a 134 px icon gives 200 px;
                // 100 dp is the fallback when icon 0 is missing.
                mDockDefaultHeight = (int) (drawable.getIntrinsicHeight() / 0.67f);
            } else {
                mDockDefaultHeight = Utilities.pxFromDp(100, getResources().getDisplayMetrics());
            }

            int height = mDockDefaultHeight;
            ViewGroup.MarginLayoutParams lp;
            if (Utilities.IS_IOS_LAUNCHER) {
                lp = layoutParams;
                // Example: base 200 px, scale 1.2 and a 48 px nav bar give a preview height of 240
                // + 48 = 288 px.
                height = (int) (height * dockHeightScale);
            } else {
                lp = layoutParams;

            }
            lp.height = height + mNavBarHeight;

            mPreviewRecyclerView.setLayoutParams(lp);
        }

        mPreviewRecyclerView.setAdapter(adapter);

        mShape = SettingData.getDockBgShape(this);
        mColor = SettingData.getDockBgColor(this);
        mAlpha = SettingData.getDockBgAlpha(this);
        mDockEnable = SettingData.getDockBgEnable(this);
        mNavEnable = SettingData.getNavigationEnable(this);

        int alpha = (int) ((100 - mAlpha) / 100f * 255);
        // Must exist before the shape group's check and the alpha seek bar's setProgress below,
        // because both fire callbacks that use mDrawable.
        mDrawable = new ShapeDrawable(this, mShape, mColor, alpha, mNavEnable);

        mDockBgEnable.setChecked(mDockEnable);
        setEnable(mDockEnable);

        int id = R.id.dock_bg_shape_1;
        // Stored shape numbers 1–5 select the matching radio; any other value falls back to the
        // first button.
        switch (mShape) {
            case 1:
                id = R.id.dock_bg_shape_1;
                break;
            case 2:
                id = R.id.dock_bg_shape_2;
                break;
            case 3:
                id = R.id.dock_bg_shape_3;
                break;
            case 4:
                id = R.id.dock_bg_shape_4;
                break;
            case 5:
                id = R.id.dock_bg_shape_5;
                break;
            default:
                break;
        }
        mShapeGroup.check(id);
        mColorIcon.setImageDrawable(new ColorCircleDrawable(getResources(), mColor, 0));
        // setProgress fires onProgressChanged when the value changes, which sets the same alpha or
        // redraws again; the disabled and iOS alpha override below runs afterwards so it wins.
        mAlphaSeekBar.setProgress(mAlpha);
        mProgress.setText(String.format(getResources().getString(R.string.format_percent), mAlpha));
        // updateDrawable and updateMargin are run once here so the preview matches the stored
        // values before any user input.
        updateDrawable();
        updateMargin();
        if (!mDockEnable) {
            mDrawable.setAlpha(0);
        } else if(Utilities.IS_IOS_LAUNCHER){
            // On the iOS style ShapeDrawable opacity is scaled to 173 instead of 255, e.g. mAlpha
            // 30 gives 0.7 * 173 = 121.1, truncated to 121.
            int defaultAlpha_ = 173;
            mAlpha = SettingData.getDockBgAlpha(DockBgSettingActivity.this);
            int alpha_new = (int) ((100 - mAlpha) / 100.0f * defaultAlpha_);
            mDrawable.setAlpha(alpha_new);
        }
        if(Utilities.IS_IOS_LAUNCHER){
            // Only one of the two drawables becomes the visible background; the other is still
            // updated but not shown.
            mPreviewRecyclerView.setBackgroundDrawable(mDrawableIOS);
        }else {
            mPreviewRecyclerView.setBackgroundDrawable(mDrawable);
        }
        mNavigationEnable.setChecked(mNavEnable);
        mDrawable.setIsSetting(true);
    }

    /**
     * Builds the rounded background state from fields only, so it can be called after any field
     * change.
     */
    private void updateDrawable() {
        if (null == mDrawableIOS) {
            mDrawableIOS = new BezierRoundCornerDrawable();
        }

        // Corner radius is the scaled height times the corner scale, e.g. 200 * 1.2 * 0.35 = 84
        // px.
        float height = mDockDefaultHeight * dockHeightScale;
        mDrawableIOS.setRadius(height * dockCornerScale);
        if (!mDockEnable) {
            mDrawableIOS.setAlpha(0);
        } else {
            final int color;
            // Auto color ignores mColor and mAlpha and uses a fixed ARGB value chosen by night
            // mode. Custom color replaces mColor's alpha with the opacity derived from mAlpha,
            // e.g. 30 gives 178.
            if (enableAutoColor) {
                color = nightModeEnable ? 0x50000000 : 0x40FFFFFF;
            } else {
                int i = (int) ((100 - mAlpha) / 100f * 255);
                color = ColorUtils.setAlphaComponent(mColor, i);
            }
            mDrawableIOS.setColor(color);
        }

        final RectF gap = offset;
        float top = 0;
        float left = 0;
        float right = 0;
        // When the nav flag is off the background stops a nav-bar height above the bottom,
        // matching the bottom padding. When it is on, it extends behind the nav bar.
        float bottom = mNavEnable ? 0 : mNavBarHeight;
        gap.set(left, top, right, bottom);
        mDrawableIOS.setOffset(gap);
    }

    private void updateMargin() {
        // Side margins are applied equally left and right, e.g. a 40 px default at scale 1.5 gives
        // 60 px each; on the non-iOS style both factors are 0, so all margins are 0.
        int marginH = (int) (mDefaultWidthMargin * widthMarginScale);
        int marginV = (int) (mDefaultBottomMargin * bottomMarginScale);
        ViewGroup.MarginLayoutParams lp = layoutParams;
        lp.leftMargin = marginH;
        lp.rightMargin = marginH;
        lp.bottomMargin = marginV;
        mPreviewRecyclerView.setLayoutParams(lp);
    }

    private void setEnable(boolean enable) {
        mShapeTitle.setEnabled(enable);
        mColorTitle.setEnabled(enable);
        // Alpha and color controls need the dock enabled and custom color; the auto/custom radios
        // only need the dock enabled.
        mAlphaSeekBatTitle.setEnabled(enable && !enableAutoColor);
        mNavigationEnable.setEnabled(enable);
        mShapeGroup.setEnabled(enable);

        mColorIcon.setEnabled(enable && !enableAutoColor);
        mAutoColor.setEnabled(enable);
        mCustomColor.setEnabled(enable);

        mAlphaSeekBar.setEnabled(enable && !enableAutoColor);
        mNavigationEnable.setEnabled(enable);
        mCornerSeekBar.setEnabled(enable);

        // Disables each shape button as well as the group, since disabling a RadioGroup alone
        // leaves its children clickable.
        for (int i = 0; i < mShapeGroup.getChildCount(); i++) {
            mShapeGroup.getChildAt(i).setEnabled(enable);
        }
        // Enabling reattaches this activity as click listener and restores item backgrounds.
        // Disabling removes listeners and backgrounds and makes the buttons unclickable, so taps
        // fall to the disabled overlay.
        if (enable) {
            mColorIcon.setOnClickListener(this);
            mNavigationEnable.setOnClickListener(this);
            mPlatform.setBackgroundResource(R.drawable.simple_item_background);
            mRect.setBackgroundResource(R.drawable.simple_item_background);
            mRound.setBackgroundResource(R.drawable.simple_item_background);
            mHalfRound.setBackgroundResource(R.drawable.simple_item_background);
            mArc.setBackgroundResource(R.drawable.simple_item_background);
            mNavigationEnable.setBackgroundResource(R.drawable.simple_item_background);
            mPlatform.setClickable(true);
            mRect.setClickable(true);
            mRound.setClickable(true);
            mHalfRound.setClickable(true);
            mArc.setClickable(true);
        } else {
            mColorIcon.setOnClickListener(null);
            mNavigationEnable.setOnClickListener(null);
            mPlatform.setBackgroundDrawable(null);
            mRect.setBackgroundDrawable(null);
            mRound.setBackgroundDrawable(null);
            mHalfRound.setBackgroundDrawable(null);
            mArc.setBackgroundDrawable(null);
            mNavigationEnable.setBackgroundDrawable(null);
            mPlatform.setClickable(false);
            mRect.setClickable(false);
            mRound.setClickable(false);
            mHalfRound.setClickable(false);
            mArc.setClickable(false);
            mColorIcon.setClickable(false);
            mNavigationEnable.setClickable(false);
        }
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // The nav toggle is re-enabled on every change and then disabled again only for shape 1.
        mNavigationEnable.setEnabled(true);
        switch (checkedId) {
            case R.id.dock_bg_shape_1:
                mShape = 1;
                mDrawable.setShape(mShape);
                mNavigationEnable.setEnabled(false);
                break;
            case R.id.dock_bg_shape_2:
                mShape = 2;
                mDrawable.setShape(mShape);
                break;
            case R.id.dock_bg_shape_3:
                mShape = 3;
                mDrawable.setShape(mShape);
                break;
            case R.id.dock_bg_shape_5:
                mShape = 5;
                mDrawable.setShape(mShape);
                break;
            case R.id.dock_bg_shape_4:
                mShape = 4;
                mDrawable.setShape(mShape);
                break;
            default:
                break;
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow closes the screen; onPause then saves the settings. The item is still
        // passed to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Settings are written on every pause, not only on exit, so leaving the app keeps the current
     * edits. Scale and auto-color values are saved only on the iOS style.
     */
    @Override
    public final void onPause() {
        super.onPause();

        SettingData.setDockBgEnable(this, mDockEnable);
        SettingData.setDockBgShape(this, mShape);
        SettingData.setDockBgColor(this, mColor);
        SettingData.setDockBgAlpha(this, mAlpha);
        SettingData.setNavigationEnable(this, mNavEnable);

        if (Utilities.IS_IOS_LAUNCHER) {
            SettingData.setDockColorAuto(this, enableAutoColor);
            SettingData.setDockHeightScale(this, dockHeightScale);
            SettingData.setDockBottomMarginScale(this, bottomMarginScale);
            SettingData.setDockWidthMarginScale(this, widthMarginScale);
            SettingData.setDockCornerScale(this, dockCornerScale);
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // mAlpha is updated first because updateDrawable reads it on the iOS style. The local
        // opacity is only applied to ShapeDrawable on the other style.
        mAlpha = progress;
        mProgress.setText(String.format(getResources().getString(R.string.format_percent), mAlpha));

        int alpha = (int) ((100 - mAlpha) / 100f * 255);
        if (Utilities.IS_IOS_LAUNCHER) {
            updateDrawable();
        } else {
            mDrawable.setAlpha(alpha);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {

    }
}
