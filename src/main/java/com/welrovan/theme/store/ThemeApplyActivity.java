/*
 * Shows one theme's detail screen: its name, like count and liked status, preview images over a
 * blurred background, and buttons to apply, delete or close. onCreate reads the ThemeItem, list
 * position and icon background color from the launching Intent and sizes the preview from the
 * screen height. It then calls addPreviewView before loadPreview, because loadPreview draws into
 * the image view that addPreviewView creates. Preview bitmaps are cached per package in
 * bitmapCache, and cachedPackages marks the cached entries that are app icons rather than real
 * previews. Applying a local theme broadcasts it and may start a background task on its wallpaper
 * file; other themes go to ApplyThemeRunnable.
 */
package com.welrovan.theme.store;

import com.model.creative.launcher.R;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.click.ClickDispatcher;

import app.firework.DispatchRunnable;

import app.task.TaskRunnable;

import app.theme.ui.ApplyThemeRunnable;

import app.util.AppUtils;

import app.util3.CommonUtils;

import app.helper.LauncherUtils2;

import app.helper.WallpaperUtil2;

import app.crop.FileUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;

import com.welrovan.theme.ThemeHelper;

import java.util.ArrayList;
import java.util.HashMap;

import app.callback.ActivityHolder;

import model.ThemeItem;

import ui.drawable.RoundIconDrawable;

import stream.BitmapLoader;

import effect.BitmapBlur;

public class ThemeApplyActivity extends AppCompatActivity
        implements View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener {

    public FrameLayout rootView;
    /**
     * Maps a package name to a one-element Bitmap array holding that package's preview, or its app
     * icon when the package is also listed in cachedPackages.
     */
    public HashMap bitmapCache;
    /**
     * List position from the launching Intent, sent back unchanged in the apply and uninstall
     * broadcasts.
     */
    public int position;
    public PackageManager packageManager;
    public ThemeItem themeData;
    public TextView titleView;
    public LinearLayout previewList;
    public TextView nameView;
    /**
     * Color used to fill the plain bitmap that is blurred behind an icon-style preview.
     */
    public int iconBgColor;
    public int previewWidth;
    public TextView countView;
    /**
     * Holds the liked state read from ThemeHelper.isLiked, not an install check; it picks the
     * status icon and is copied into themeData.liked.
     */
    public boolean installed;
    public Button applyButton;
    public int count;
    public View closeButton;
    public LinearLayout clickArea;
    public ImageView statusIcon;
    /**
     * Holds the same screen-derived height as the preview width calculation starts from, and is
     * passed to BitmapLoader.decodeResource as the second size bound.
     */
    public int availableWidth;
    /**
     * Three slots for extra preview URLs taken from themeData.previews; a slot stays null when
     * there is no matching entry.
     */
    public String[] previewUrls;
    public RelativeLayout previewFrame;
    public ProgressDialog applyDialog;
    public ImageView deleteButton;

    public boolean pending = false;
    public boolean layoutReady = false;

    public static final String[] previewNames = {
            "theme_preview1",
            "theme_preview",
            "preview",
            "preview1",
            "themepreview"
    };
    public View itemView;
    public ImageView previewImage;
    public ArrayList cachedPackages;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // screenHeight is used below to size the preview, so the display metrics must be loaded
        // before it is read.
        if (AppUtils.screenHeight == 0) {
            AppUtils.initDisplayMetrics(getApplicationContext());
        }

        WallpaperUtil2.ensureDirs();
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_theme_apply);
        // 1 is ActivityInfo.SCREEN_ORIENTATION_PORTRAIT.
        setRequestedOrientation(1);

        RelativeLayout borderContainer = (RelativeLayout) findViewById(R.id.border_container);
        titleView = (TextView) findViewById(R.id.title);
        previewList = (LinearLayout) findViewById(R.id.previewList);
        nameView = (TextView) findViewById(R.id.theme_name);
        statusIcon = (ImageView) findViewById(R.id.status_icon);
        countView = (TextView) findViewById(R.id.like_count);
        applyButton = (Button) findViewById(R.id.apply);
        closeButton = findViewById(R.id.close);
        clickArea = (LinearLayout) findViewById(R.id.clickArea);
        previewFrame = (RelativeLayout) findViewById(R.id.previewFrame);
        deleteButton = (ImageView) findViewById(R.id.delete);

        bitmapCache = new HashMap();
        cachedPackages = new ArrayList();

        packageManager = getPackageManager();

        Intent intent = getIntent();
        themeData = (ThemeItem) intent.getSerializableExtra("theme_data");
        position = intent.getIntExtra("position", 0);
        iconBgColor = intent.getIntExtra("theme_icon_bg_color", -9122305);

        titleView.setText(themeData.name);
        nameView.setText(themeData.name);

        previewUrls = new String[3];

        // The delete button shows only for themes that come from another package, matching the
        // check in the delete branch of onClick.
        if (!TextUtils.equals(getPackageName(), themeData.packageName)) {
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            deleteButton.setVisibility(View.INVISIBLE);
        }

        // Entry 0 of previews is skipped and up to three later entries are copied. With a previews
        // list of size 3 the loop runs for i 0 and 1, filling slots 0 and 1 from entries 1 and 2
        // and leaving slot 2 null.
        for (int i = 0; i < 3 && i < themeData.previews.size() - 1; i++) {
            if (!TextUtils.isEmpty((CharSequence) themeData.previews.get(i + 1))) {
                previewUrls[i] = (String) themeData.previews.get(i + 1);
            }
        }

        // A theme with a sourceKey keeps its likes under its name; any other theme keeps them
        // under its package name.
        if (themeData.sourceKey != null) {
            count = ThemeHelper.getLikeNum(this, themeData.likeNumByKey, themeData.name);
            installed = ThemeHelper.isLiked(this, themeData.name);
        } else {
            count = ThemeHelper.getLikeNum(this, themeData.likeNumByPackage, themeData.packageName);
            installed = ThemeHelper.isLiked(this, themeData.packageName);
        }

        // Reset the stored like count when it is not within one above the theme's own count
        if (!((themeData.sourceKey != null && count - themeData.likeNumByKey <= 1 && count - themeData.likeNumByKey >= 0)
                || (themeData.sourceKey == null && count - themeData.likeNumByPackage <= 1 && count - themeData.likeNumByPackage >= 0))) {
            // With likeNumByKey 10, a stored count of 13 gives a difference of 3, so the count is
            // reset to 10 and saved; a stored 11 or 10 is kept, while 9 gives -1 and is reset.
            if (themeData.sourceKey != null) {
                count = themeData.likeNumByKey;
                ThemeHelper.setLikeNum(this, count, themeData.name);
            } else {
                count = themeData.likeNumByPackage;
                ThemeHelper.setLikeNum(this, count, themeData.packageName);
            }
        }

        countView.setText(String.valueOf(count));

        // A package-keyed theme with a negative like number hides the count entirely.
        if (themeData.sourceKey != null || themeData.likeNumByPackage >= 0) {
            countView.setVisibility(View.VISIBLE);
        } else {
            countView.setVisibility(View.GONE);
        }

        themeData.liked = installed;

        statusIcon.setImageResource(installed ? R.drawable.theme_installed_status : R.drawable.theme_no_install_status);
        clickArea.setOnClickListener(new ClickDispatcher(this, 15));

        int screenHeight;
        if (LauncherUtils2.hasOnScreenNavigationBar(getWindowManager())) {
            // Space left for the preview is the screen height minus 74 dp and 48 dp, and minus the
            // navigation bar when one is on screen. If those dp values come to 148 and 96 px on a
            // 2000 px screen without a bar, the result is 1756 and previewWidth is (int)(1756 *
            // 0.52) = 913.
            screenHeight = AppUtils.screenHeight - LauncherUtils2.dpToPx(this, 74.0f)
                    - LauncherUtils2.dpToPx(this, 48.0f) - LauncherUtils2.getNavigationBarHeight(getResources());
        } else {
            screenHeight = AppUtils.screenHeight - LauncherUtils2.dpToPx(this, 74.0f)
                    - LauncherUtils2.dpToPx(this, 48.0f);
        }

        availableWidth = screenHeight;
        previewWidth = (int) (screenHeight * 0.52);

        // Any failure while building or loading previews is logged so the rest of the screen still
        // gets its listeners.
        try {
            addPreviewView();
            loadPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }

        closeButton.setOnClickListener(this);
        applyButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);

        rootView = (FrameLayout) findViewById(android.R.id.content);
        rootView.post(new TaskRunnable(this, 14));
        // Registered here and removed in onDestroy so the finished activity is not called on later
        // layouts.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);

        MobclickThemeReceiver.sendMainProcessEvent(getApplicationContext(), "theme_click_theme_to_detail");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.close) {
            finish();
        } else if (v.getId() == R.id.apply) {
            int pos = position;

            // An already-applied theme only gets a toast; no dialog is shown and nothing is saved
            // again.
            if (!themeData.applied) {
                MobclickThemeReceiver.sendMainProcessEvent(this, "theme_mine_click_apply_theme");

                applyDialog = new ProgressDialog(this);
                applyDialog.setMessage(getString(R.string.applying_theme));
                applyDialog.show();

                if (themeData.isLocal) {
                    // The theme is saved and marked applied before the broadcast, so a second tap
                    // on apply takes the toast branch.
                    ThemeHelper.setThemePackageName(this, themeData.packageName);
                    ThemeHelper.saveThemeFileName(this, themeData.name);
                    themeData.applied = true;

                    String themeName = themeData.name;
                    Intent broadcastIntent = new Intent(getPackageName() + ".ACTION_APPLY_THEME");
                    broadcastIntent.putExtra("EXTRA_THEME_FILE_NAME", themeName);
                    broadcastIntent.putExtra("EXTRA_THEME_PKG", themeData.packageName);
                    broadcastIntent.putExtra("EXTRA_THEME_NAME", themeData.name);
                    broadcastIntent.putExtra("theme_data", themeData);
                    broadcastIntent.putExtra("position", pos);
                    // Limiting the broadcast to this app's own package keeps other apps from
                    // receiving it.
                    broadcastIntent.setPackage(getPackageName());
                    sendBroadcast(broadcastIntent);

                    String trimmedName = themeData.name.trim();
                    // The wallpaper is looked up first under FileUtils.themeDir and then under
                    // .ThemePlay on external storage, both in a folder named by the trimmed theme
                    // name.
                    String wallpaperPath = FileUtils.themeDir + trimmedName + "/wallpaper.jpg";

                    if (FileUtils.fileExists(wallpaperPath)) {
                        // The background task gets the wallpaper path; onThemeApplied is the only
                        // code here that closes the progress dialog, so each path without a
                        // wallpaper file calls it directly.
                        AppUtils.runAsync(new DispatchRunnable(6, this, wallpaperPath), new ActivityHolder((Object) this, 19));
                    } else {
                        try {
                            String altPath = Environment.getExternalStorageDirectory() + "/.ThemePlay/" + trimmedName + "/wallpaper.jpg";
                            if (FileUtils.fileExists(altPath)) {
                                AppUtils.runAsync(new DispatchRunnable(6, this, altPath), new ActivityHolder((Object) this, 19));
                            } else {
                                onThemeApplied();
                            }
                        } catch (Exception e) {
                            // A failure while building or checking the external-storage path still
                            // closes the dialog.
                            onThemeApplied();
                        }
                    }
                } else {
                    // Non-local themes are applied by ApplyThemeRunnable, posted 100 ms later on
                    // the window's handler after the dialog is shown.
                    getWindow().getDecorView().getHandler().postDelayed(new ApplyThemeRunnable(this, pos), 100);
                }
            } else {
                Toast.makeText(this, "Theme applied, go back to desktop to use", Toast.LENGTH_SHORT).show();
            }
        } else if (v.getId() == R.id.delete) {
            String pkg = themeData.packageName;
            String name = themeData.name;

            // Themes from this app's own package are never uninstalled; the tap is ignored and the
            // screen stays open.
            if (!TextUtils.equals(getPackageName(), pkg)) {
                Intent intent = new Intent("uninstall_theme");
                intent.putExtra("uninstall_position", position);
                intent.putExtra("uninstall_pkg", pkg);
                intent.putExtra("uninstall_name", name);
                intent.setPackage(getPackageName());
                sendBroadcast(intent);
                finish();
            }
        }
    }

    @Override
    public final void onGlobalLayout() {

        // Resizing waits until layoutReady is true; until then each layout pass is ignored.
        if (!layoutReady) return;

        if (previewImage != null) {
            int screenHeight;

            // Repeats the size calculation from onCreate so the preview follows the current screen
            // height.
            if (LauncherUtils2.hasOnScreenNavigationBar(getWindowManager())) {
                screenHeight = AppUtils.screenHeight - LauncherUtils2.dpToPx(this, 74.0f)
                        - LauncherUtils2.dpToPx(this, 48.0f) - LauncherUtils2.getNavigationBarHeight(getResources());
            } else {
                screenHeight = AppUtils.screenHeight - LauncherUtils2.dpToPx(this, 74.0f)
                        - LauncherUtils2.dpToPx(this, 48.0f);
            }

            availableWidth = screenHeight;
            previewWidth = (int) (screenHeight * 0.52);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) previewImage.getLayoutParams();
            // The image is 14 dp wider than previewWidth and about 16:9 tall plus 40 dp. With
            // previewWidth 913 and 2 px per dp that is 941 wide and (int)(913 * 1.7778) + 80 =
            // 1703 high.
            layoutParams.width = previewWidth + LauncherUtils2.dpToPx(this, 14.0f);

            double height = previewWidth;
            layoutParams.height = (int) (height * 1.7778) + LauncherUtils2.dpToPx(this, 40.0f);

            previewImage.setLayoutParams(layoutParams);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    public final void addPreviewView() {
        // Creates the first preview slot; loadPreview draws the main preview into previewImage,
        // and for remote themes adds more slots after this one.
        itemView = View.inflate(this, R.layout.theme_preview_item, null);
        previewImage = (ImageView) itemView.findViewById(R.id.theme_preview);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) previewImage.getLayoutParams();
        layoutParams.width = previewWidth + LauncherUtils2.dpToPx(this, 14.0f);

        double height = previewWidth;
        layoutParams.height = (int) (height * 1.7778) + LauncherUtils2.dpToPx(this, 40.0f);

        previewImage.setLayoutParams(layoutParams);
        previewList.addView(itemView);
    }

    public final void loadPreview() {
        // Non-local themes are previewed from the resources of their installed package, falling
        // back to the package's app icon.
        if (!themeData.isLocal) {
            String packageName = themeData.packageName;
            Bitmap[] cachedBitmaps = (Bitmap[]) bitmapCache.get(packageName);
            Bitmap previewBitmap = null;
            Context context = null;

            if (cachedBitmaps == null) {
                try {
                    // Flag 2 is Context.CONTEXT_IGNORE_SECURITY. When the package is not installed
                    // this activity's own context is searched instead.
                    context = createPackageContext(packageName, 2);
                } catch (PackageManager.NameNotFoundException e) {
                    context = this;
                }

                if (context != null) {
                    cachedBitmaps = new Bitmap[1];
                    // An empty slot is cached right away, so a later call reuses the array and
                    // only decodes again while the slot is still null.
                    bitmapCache.put(packageName, cachedBitmaps);
                }
            }

            if (cachedBitmaps != null) {
                if (cachedBitmaps[0] == null) {
                    Resources resources = context.getResources();
                    Resources packageResources = context.getResources();

                    // A theme can name its preview drawable through a string resource called
                    // theme_preview1; otherwise the first of previewNames that exists as a
                    // drawable is used.
                    int stringResId = packageResources.getIdentifier("theme_preview1", "string", context.getPackageName());
                    int drawableResId = 0;

                    if (stringResId > 0) {
                        drawableResId = packageResources.getIdentifier(
                                packageResources.getString(stringResId), "drawable", context.getPackageName());
                    }

                    if (drawableResId == 0) {
                        for (int i = 0; i < 5; i++) {
                            drawableResId = packageResources.getIdentifier(
                                    previewNames[i], "drawable", context.getPackageName());
                            if (drawableResId > 0) {
                                break;
                            }
                        }
                    }

                    // The bitmap is decoded with previewWidth and availableWidth as its size
                    // bounds and stored in the cache slot.
                    cachedBitmaps[0] = BitmapLoader.decodeResource(resources, drawableResId, previewWidth, availableWidth);
                }

                previewBitmap = cachedBitmaps[0];
            }
            previewImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

            if (previewBitmap != null) {
                // A package in cachedPackages has its app icon cached, so it is centered over a
                // blurred solid-color background; a real preview is stretched to fill the view and
                // blurred itself as the background.
                if (cachedPackages.contains(themeData.packageName)) {
                    previewImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    previewImage.setImageBitmap(previewBitmap);
                    int bgColor = iconBgColor;
                    Bitmap tempBitmap = Bitmap.createBitmap(200, 800, Bitmap.Config.ARGB_8888);
                    tempBitmap.eraseColor(bgColor);
                    setBlurredBackground(tempBitmap);
                } else {
                    previewImage.setScaleType(ImageView.ScaleType.FIT_XY);
                    previewImage.setImageBitmap(previewBitmap);
                    setBlurredBackground(previewBitmap);
                }
                // Returning here skips the app-icon lookup below once a cached bitmap exists.
                return;
            }

            if (packageManager == null) {
                // Without a PackageManager a round placeholder drawable is shown instead.
                previewImage.setImageDrawable(new RoundIconDrawable(this));
                return;
            }

            try {
                PackageItemInfo applicationInfo = packageManager.getPackageInfo(themeData.packageName, 0).applicationInfo;

                if (applicationInfo != null) {
                    Drawable iconDrawable = applicationInfo.loadIcon(packageManager);

                    if (iconDrawable != null) {
                        previewImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        int bgColor = iconBgColor;
                        Bitmap tempBitmap = Bitmap.createBitmap(200, 800, Bitmap.Config.ARGB_8888);
                        tempBitmap.eraseColor(bgColor);
                        setBlurredBackground(tempBitmap);
                        previewImage.setImageDrawable(iconDrawable);

                        // Only bitmap icons are cached; the package is then added to
                        // cachedPackages so the next call shows it in icon style from the cache.
                        if (iconDrawable instanceof BitmapDrawable) {
                            bitmapCache.put(themeData.packageName, new Bitmap[]{((BitmapDrawable) iconDrawable).getBitmap()});
                            cachedPackages.add(themeData.packageName);
                        }
                    } else {
                        previewImage.setImageDrawable(new RoundIconDrawable(this));
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        } else if (themeData.previewUrl != null) {
            // A local theme with its own preview URL is loaded by Glide at high priority, with a
            // round placeholder until the image arrives.
            RequestBuilder request = (RequestBuilder) ((RequestBuilder) Glide.with(this)
                    .load(themeData.previewUrl)
                    .placeholder(new RoundIconDrawable(this)))
                    .priority(Priority.HIGH);

            CommonUtils.requireNonNull(previewImage, "Argument must not be null");
            request.into(previewImage);
        } else {
            boolean isNative = TextUtils.equals("com.oro.launcher.Native", themeData.packageName);
            boolean isColor = TextUtils.equals("com.oro.launcher.color_theme", themeData.packageName);

            if (isNative || isColor) {
                try {
                    previewImage.setScaleType(ImageView.ScaleType.FIT_XY);
                    int resId = -1;

                    // Only the native package has a preview drawable here; for the color theme
                    // resId stays -1 and no image is loaded.
                    switch (themeData.packageName) {
                        case "com.oro.launcher.Native":
                            resId = getResources().getIdentifier("theme_preview_native", "drawable", getPackageName());
                            break;
                    }

                    if (resId != -1) {
                        RequestBuilder req = (RequestBuilder) ((RequestBuilder) Glide.with(this).load(resId)
                                .placeholder(new RoundIconDrawable(this)))
                                .priority(Priority.HIGH);
                        CommonUtils.requireNonNull(previewImage, "Argument must not be null");
                        req.into(previewImage);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Each of the three URL slots gets its own preview item sized like the first one,
                // so slots left null in onCreate are still added to the list.
                for (int i = 0; i < previewUrls.length; i++) {
                    String url = previewUrls[i];
                    try {
                        View inflatedView = View.inflate(this, R.layout.theme_preview_item, null);
                        ImageView imageView = (ImageView) inflatedView.findViewById(R.id.theme_preview);

                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                        layoutParams.width = previewWidth + LauncherUtils2.dpToPx(this, 14.0f);

                        double height = previewWidth;
                        layoutParams.height = (int) (height * 1.7778) + LauncherUtils2.dpToPx(this, 40.0f);

                        imageView.setLayoutParams(layoutParams);

                        RequestBuilder request = (RequestBuilder) Glide.with(this).load(url)
                                .placeholder(new RoundIconDrawable(getApplicationContext()));

                        request.into(imageView);
                        previewList.addView(inflatedView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Expects previewFrame to be laid out, since its left and top offsets shift the drawn image.
     */
    public final void setBlurredBackground(Bitmap source) {
        View frame = previewFrame;
        // Draw the source at 1/16 size, offset by the frame's position, then blur it
        Bitmap inputBitmap = Bitmap.createBitmap(
                (int) (source.getWidth() / 16.0f),
                (int) (source.getHeight() / 16.0f),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(inputBitmap);
        canvas.translate(
                -frame.getLeft() / 16.0f,
                -frame.getTop() / 16.0f);
        // Scaling by 0.0625 (1/16) after the translate draws the whole source into the small
        // bitmap.
        canvas.scale(0.0625f, 0.0625f);
        Paint paint = new Paint();
        // Paint.FILTER_BITMAP_FLAG smooths the downscale.
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(source, 0.0f, 0.0f, paint);
        // The small bitmap is blurred with a value of 2 and stretched over the frame as its
        // background.
        Bitmap blurred = BitmapBlur.blur(inputBitmap, 2);
        frame.setBackground(new BitmapDrawable(blurred));
    }

    public final void onThemeApplied() {
        // The toast shows only when an apply started this screen's progress dialog.
        if (applyDialog != null) {
            applyDialog.dismiss();
            Toast.makeText(this, "Theme applied, go back to desktop to use", Toast.LENGTH_SHORT).show();
        }
    }
}
