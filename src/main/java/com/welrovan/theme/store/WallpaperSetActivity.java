/*
 * Shows one wallpaper full screen and lets the user crop it or apply it. The image comes from
 * Glide, loaded from either a content Uri in the intent data or the preview and full urls of a
 * WallpaperItem2 extra. When the wallpaper is flagged prime, set and crop clicks pass through
 * runPrimeGatedAction, which either runs the callback at once, shows a reward dialog holding the
 * callback, or starts the PrimeActivity action. Cropping runs in WallpaperCropperActivity, and
 * onActivityResult reads its result back from temp_wallpaper.png in the cache directory; onDestroy
 * deletes that file. The static helpers write full images and thumbnails under
 * WallpaperUtil2.baseDir.
 */
package com.welrovan.theme.store;

import com.bumptech.glide.Glide;

import com.model.creative.launcher.R;

import app.store.listener.DelegateHolder;

import app.firework.MultiTaskRunnable;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.support.v4.media.Outlines;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import com.android.billingclient.api.u_2;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.welrovan.theme.store.progress.MyProgressBar;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

import app.selector.ItemClickListener;

import app.image.ProgressRegistry;

import app.theme.ui.AdApplication;
import ui.DataLoadListener;
import ui.GatedAction;
import ui.ImageScrollListener;
import ui.LoadProgressListener;
import ui.OnlineLoadListener;
import ui.RewardClickListener;
import ui.RewardDialog;
import ui.SetWallpaperTask;
import ui.SlideListener;
import ui.ToolbarInsetsListener;
import ui.UriLoadListener;

import core.SystemBarUtils;

import model.WallpaperItem2;

import app.helper.LauncherUtils2;
import app.helper.WallpaperUtil2;

import stream.BitmapLoader;

import app.ads.AdManager;
import app.ads.BaseAd;

import app.util3.CommonUtils;

import app.util.AppUtils;

/**
 * Screen for previewing one wallpaper and applying it, fed either by a content Uri in the intent
 * data or by a WallpaperItem2 extra; both can load at once if both are present.
 */
public class WallpaperSetActivity extends AppCompatActivity implements ImageScrollListener, ViewTreeObserver.OnGlobalLayoutListener,
    View.OnClickListener, SlideListener {
    public static final int DEFAULT_FLAG = 0;

    //当前的壁纸 UI
    public TransformSetImageView mWallpaperImageView;

    /**
     * The R.id.settings view; its click leads to showSetOptions, possibly after the prime gate.
     */
    public View mDownloadButton;

    /**
     * The activity's root content frame, also used in onDestroy to remove the global layout
     * listener, so onCreate must assign it first.
     */
    public FrameLayout mContentLayout;

    /**
     * Made visible in onCreate before an online wallpaper starts loading.
     */
    public MyProgressBar myProgressBar;

    /**
     * Hidden after a crop when the result is taller than 1.3 times its width, otherwise shown.
     */
    public SlideButton mSlideButton;

    //当前的壁纸数据
    public WallpaperItem2 mWallpaperData;

    /**
     * The small preview is hidden when SimpleStoreActivity.previewBitmap is null; tapping it shows
     * that bitmap in mFullImage.
     */
    public ImageView mPreviewImage, mFullImage;
    /**
     * Toggled opposite to mFullImage in onClick, so only one of the two is visible.
     */
    public View mFullImageContainer;

    /**
     * Taken from the intent data; openCropper passes it on only when there is no mWallpaperData.
     */
    public Uri wallpaperUri;

    public DataLoadListener dataLoadListener;
    /** Receives WallpaperSetTask's 1002 (set) and 1001 (failed) messages when one is set. */
    public android.os.Handler loadListener;

    /**
     * Once primeChecked is true, the set and crop clicks skip the prime gate.
     */
    public boolean isPrimeWallpaper, primeChecked;

    public DisplayMetrics mDisplayMetrics;

    //裁剪后的图片
    public Bitmap cropBitmap = null;

    //cropper时候，知否恢复壁纸设置
    public boolean resumeCrop = false;

    /**
     * Read from the back_to_store extra; when true, onBackPressed opens the store's WALLPAPER tab
     * before finishing.
     */
    public boolean backToStore;

    /**
     * Saves bmp as baseDir/name.jpg, then decodes that file again at reduced size and stores the
     * result as name.png through WallpaperUtil2.saveThumb.
     */
    public static void saveWallpaperImage(final Bitmap bmp,
                                          final String name) {
        final File dir = new File(WallpaperUtil2.baseDir);
        if ( !dir.exists() )
            dir.mkdir();

        String settingsFilename = Outlines.concat(name, ".jpg");
        File f = new File(dir, settingsFilename);
        FileOutputStream fo = null;
        try {
            fo = new FileOutputStream(f);
            // 100 is the highest JPEG quality setting, so the full image is kept with the least
            // compression loss.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fo);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // If the FileOutputStream constructor failed, fo is still null here, so there is
            // nothing to flush or close.
            if ( fo != null ) {
                try {
                    fo.flush();
                    fo.close();
                } catch (IOException e) {
                    // A failed flush or close escapes as an unchecked throw, so the thumbnail step
                    // below never runs in that case.
                    throw sneakyThrow(e);
                }
            }
        }

        String imagePath = f.getPath();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile returns no bitmap and only fills outWidth and
        // outHeight, which the sample size needs.
        options.inJustDecodeBounds = true;
        Bitmap thumbBmp;
        BitmapFactory.decodeFile(imagePath, options);
        // Sample size is the larger of height over a 150dp box and width over a 180dp box. At
        // density 2 the box is 300 by 360 px, so a 1920 high by 1080 wide image gives max(6.4,
        // 3.0), which becomes 6. BitmapFactory rounds it down to the power of two 4.
        options.inSampleSize = (int) Math.max(
            1.0F * options.outHeight / (int) (150 * Resources.getSystem().getDisplayMetrics().density),
            1.0F * options.outWidth / (int) (180 * Resources.getSystem().getDisplayMetrics().density));
        options.inJustDecodeBounds = false;
        thumbBmp = BitmapFactory.decodeFile(imagePath, options);
        WallpaperUtil2.saveThumb(thumbBmp, name + ".png", true);
    }

    //缓存Uri对应的图片文件
    public static void cacheWallpaperFile(final Context context, final Uri uri) {
        // A null uri writes nothing.
        if ( uri == null ) return;
        final String[] filePathColumn = {
            android.provider.MediaStore.Images.Media.DISPLAY_NAME};
        // Only DISPLAY_NAME is queried; it names both the cached file and its thumbnail.
        Cursor cursor = context.getContentResolver().query(uri, filePathColumn, null, null, null);
        String displayName = "";
        if ( cursor != null && cursor.moveToFirst() ) {
            final int columnIndex = 0;
            displayName = cursor.getString(columnIndex);
        }
        if ( cursor != null )
            cursor.close();
        if ( displayName != null )
            displayName = new File(displayName).getName();
        // Plain string concatenation with no separator added between baseDir and the name.
        final String savePath = WallpaperUtil2.baseDir + displayName;

        //已经存在文件直接返回
        if ( new File(WallpaperUtil2.baseDir + displayName).exists() )
            return;

        ParcelFileDescriptor parcelFileDescriptor = null;
        try {
            parcelFileDescriptor =
                context.getContentResolver().
                    openFileDescriptor(uri, "r");
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor(), null, options);
            // Integer division here, unlike saveWallpaperImage. At density 2, a 1000 high by 600
            // wide image gives max(3, 1) = 3. An image smaller than the box gives 0, which the
            // decoder treats as 1.
            options.inSampleSize = Math.max(
                options.outHeight / (int) (150 * Resources.getSystem().getDisplayMetrics().density),
                options.outWidth / (int) (180 * Resources.getSystem().getDisplayMetrics().density)
            );
            options.inJustDecodeBounds = false;
            Bitmap bmp = BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor(), null, options);
            // Drops the extension at the last dot. A name with no dot makes substring throw, and
            // the catch below skips the thumbnail.
            String thumbName = displayName.substring(0, displayName.lastIndexOf("."));
            WallpaperUtil2.saveThumb(bmp, thumbName + ".png", false);
        } catch (Exception ignore) {
        } finally {
            if ( parcelFileDescriptor != null ) {
                try {
                    parcelFileDescriptor.close();
                } catch (IOException ignore) {
                }
            }
        }

        // first is the source stream; second is a connection that may be null, which the finally
        // block checks before disconnecting.
        Pair<InputStream, HttpURLConnection> connectionPair = WallpaperUtil2.openUriStream(context, uri);
        InputStream input = connectionPair.first;
        OutputStream output = null;
        try {
            File file = new File(savePath);
            // Returning here still runs the finally block, so the stream and any connection are
            // closed.
            if ( file.exists() )
                return;
            output = new FileOutputStream(file);
            byte[] buffer = new byte[2048];
            int n;
            // Copies 2 KB at a time until read returns 0 or -1.
            while ( (n = input.read(buffer)) > 0 ) {
                output.write(buffer, 0, n);
            }

            output.flush();
        } catch (Exception e) {
            e.printStackTrace();
            if ( output != null ) {
                BitmapLoader.closeOutputStream(output);
                // Deletes the partial file, so the exists checks above won't treat a broken copy
                // as cached on a later call.
                new File(savePath).delete();
            }
        } finally {
            BitmapLoader.closeOutputStream(output);
            BitmapLoader.closeInputStream(input);
            HttpURLConnection conn = connectionPair.second;
            if ( conn != null ) {
                conn.disconnect();
            }
        }
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Edge-to-edge and transparent bars are set up before setContentView, so the layout is
        // inflated under the system bars.
        EdgeToEdge.enable(this);
        AppUtils.initDisplayMetrics(this);
        SystemBarUtils.makeStatusBarTransparent(getWindow());
        SystemBarUtils.makeNavigationBarTransparent(getWindow());
        setContentView(R.layout.activity_set_wallpaper);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        
        Toolbar toolbar = findViewById(R.id.toolbar);
        if ( toolbar != null ) {
            // The insets listener sits on the decor view and receives the toolbar, so the toolbar
            // can be offset below the transparent status bar.
            ViewCompat.setOnApplyWindowInsetsListener(getWindow().getDecorView(), new ToolbarInsetsListener(this, toolbar));
            toolbar.setTitle(R.string.wallpaper_store);
            toolbar.setTitleTextColor(Color.WHITE);
            setSupportActionBar(toolbar);
            if ( getSupportActionBar() != null ) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
            }
            Drawable navIcon = toolbar.getNavigationIcon();
            if ( navIcon != null ) {
                DrawableCompat.setTint(navIcon, Color.WHITE);
            }
        }
        
        WallpaperManager.getInstance(this);
        // The layout's R.id.wallpaper view must be a TransformSetImageView, or this cast throws.
        mWallpaperImageView = (TransformSetImageView) findViewById(R.id.wallpaper);

        mDownloadButton = findViewById(R.id.settings);
        ImageView cropButton = findViewById(R.id.crop);
        myProgressBar = (MyProgressBar) findViewById(R.id.loading);
        mSlideButton = (SlideButton) findViewById(R.id.left_right_scroll_button);
        mPreviewImage = findViewById(R.id.image_view);
        mFullImage = findViewById(R.id.full_image_view);
        mFullImageContainer = findViewById(R.id.full_image);

        dataLoadListener = new DataLoadListener(this, 0);

        wallpaperUri = getIntent().getData();
        Intent intent = getIntent();
        // The Uri and the wallpaper_data extra are read separately, so both loads below can run
        // into the same image view.
        mWallpaperData = (WallpaperItem2) intent.getSerializableExtra("wallpaper_data");
        isPrimeWallpaper = intent.getBooleanExtra("isPrimeWallpaper", false);
        backToStore = getIntent().getBooleanExtra("back_to_store", false);
        mDisplayMetrics = getResources().getDisplayMetrics();

        //外置壁纸加载
        if ( wallpaperUri != null ) {
            //加载Bitmap原始尺寸的图片，裁剪配合原始图片加载的最大清晰度
            RequestBuilder load = (RequestBuilder) Glide.with(this).load(wallpaperUri).override(Integer.MIN_VALUE, Integer.MIN_VALUE);

            load
                .listener(new UriLoadListener(this))
                .into(mWallpaperImageView);
        }

        mDownloadButton.setOnClickListener(this);
        cropButton.setOnClickListener(this);
        // Both preview views get click handlers anyway; onClick swaps between the small preview
        // and the full-size view.
        if ( SimpleStoreActivity.previewBitmap == null )
            mPreviewImage.setVisibility(View.GONE);
        mFullImage.setOnClickListener(this);
        mPreviewImage.setOnClickListener(this);
        mWallpaperImageView.scrollListener = this;
        mSlideButton.slideListener = this;
        mContentLayout = findViewById(android.R.id.content);
        // post queues the runnable on the main thread, so it runs after onCreate returns and the
        // view is attached.
        mContentLayout.post(new MultiTaskRunnable(this, 15));
        // onGlobalLayout is empty, but the registration still has to be undone in onDestroy.
        mContentLayout.getViewTreeObserver()
            .addOnGlobalLayoutListener(this);

        //钻石壁纸检测
        runPrimeGatedAction(null);

        //在线壁纸的加载
        if ( mWallpaperData != null ) {
            // The bar is shown before the network loads begin.
            if ( myProgressBar.getVisibility() == View.GONE )
                myProgressBar.setVisibility(View.VISIBLE);

            if ( !TextUtils.isEmpty(mWallpaperData.previewUrl) ) {
                //load medium bitmap first
                Glide.with(this)
                    .load(mWallpaperData.previewUrl)
                    .into(mWallpaperImageView);
            }

            //具体的加载进度
            ProgressRegistry.register(mWallpaperData.url, new LoadProgressListener(this));

            //加载Bitmap原始尺寸的图片，裁剪配合原始图片加载的最大清晰度
            RequestBuilder load;
            // Asks Glide for the full url at its original size. LoadProgressListener, registered
            // under the same url, receives the download progress.
            load = (RequestBuilder) Glide.with(this).load(mWallpaperData.url)
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE);

            load
                .listener(new OnlineLoadListener(this))
                .into(mWallpaperImageView);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Removes the layout listener registered in onCreate, so the tree observer does not keep a
        // reference to a destroyed activity.
        ViewTreeObserver tto = mContentLayout.getViewTreeObserver();
        tto.removeOnGlobalLayoutListener(this);
        try {
            // Deletes the crop output, so a later crop result is never read from an old file.
            File f = new File(getCacheDir() + File.separator + "temp_wallpaper.png");
            if ( f.exists() )
                f.delete();
        } catch (Exception e) {
        }
        if ( mWallpaperData != null ) {
            String imageUrl = mWallpaperData.url;
            if ( !TextUtils.isEmpty(imageUrl) ) {
                // Uses the same url key as the ProgressRegistry.register call in onCreate.
                ProgressRegistry.listeners.remove(imageUrl);
            }
        }
        CommonUtils.clearInputMethodViews(this);
        System.gc();
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // The request code is not checked; any OK result reloads the crop file from the cache
        // directory.
        if ( resultCode == Activity.RESULT_OK ) {

            try {
                cropBitmap = BitmapFactory.decodeFile(getCacheDir() + File.separator + "temp_wallpaper.png");
                if ( cropBitmap != null ) {
                    mWallpaperImageView.setImageBitmap(cropBitmap);
                    // A 1080 by 1920 crop gives 1404 < 1920, so the slide button is hidden. A 1920
                    // by 1080 crop gives 2496 > 1080, so it is shown.
                    if ( 1.3 * cropBitmap.getWidth() < cropBitmap.getHeight() )
                        mSlideButton.setVisibility(View.GONE);
                    else
                        mSlideButton.setVisibility(View.VISIBLE);
                }

            } catch (Exception e1) {
                e1.printStackTrace();
            }

            // With no result intent, super.onActivityResult is not called.
            if ( data == null ) {
                return;
            }

            super.onActivityResult(requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    //返回的时候，跳转到壁纸列表
    @Override
    public final void onBackPressed() {
        if ( backToStore ) {
            // Runs before super.onBackPressed finishes this activity.
            KKStoreTabHostActivity.startTab(getApplicationContext(), "WALLPAPER", 0, false);
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(final View view) {
        int id = view.getId();
        if ( id == R.id.settings ) {
            // Prime users are not checked here, because runPrimeGatedAction runs the callback at
            // once for them.
            if ( isPrimeWallpaper && !primeChecked ) {
                runPrimeGatedAction(new u_2(this, 16));
            } else {
                showSetOptions();
            }
        } else if ( id == R.id.crop ) {
            // Cropping is direct for prime users, for non-prime wallpapers, or once primeChecked
            // is set; anyone else goes through the gate.
            if ( KKStoreTabHostActivity.isPrimeUser(getApplicationContext())
                || !isPrimeWallpaper || primeChecked ) {
                openCropper();
            } else {
                runPrimeGatedAction(new DelegateHolder(this, 14));
            }
        } else if ( id == R.id.image_view ) {
            mFullImage.setImageBitmap(SimpleStoreActivity.previewBitmap);
            mFullImage.setVisibility(View.VISIBLE);
            mFullImageContainer.setVisibility(View.GONE);
        } else if ( id == R.id.full_image_view ) {
            mFullImage.setVisibility(View.GONE);
            mFullImageContainer.setVisibility(View.VISIBLE);
        }
    }

    //按下按钮进入壁纸的裁剪界面
    public final void openCropper() {
        WallpaperItem2 wallpaperData = mWallpaperData;
        Uri wallpaperUri = this.wallpaperUri;

        Intent intent = new Intent(this, WallpaperCropperActivity.class);

        // Wallpaper data wins over the Uri when both exist; the cropper always gets only_crop.
        if (wallpaperData != null) {
            intent.putExtra("wallpaper_data", wallpaperData);
        } else if (wallpaperUri != null) {
            intent.setData(wallpaperUri);
        }

        intent.putExtra("only_crop", true);
        // The cropper writes temp_wallpaper.png, which onActivityResult then reads back.
        startActivityForResult(intent, 1000);
    }

    //布局初次加载的时候，进行监听的
    @Override
    public final void onGlobalLayout() {

    }

    //点击设置按钮
    public final void showSetOptions() {
        // With the file API, the user picks from the wallpaper_set_options dialog; without it,
        // SetWallpaperTask applies the wallpaper directly on the thread pool.
        if ( LauncherUtils2.hasWallpaperFileApi() ) {
            new MaterialAlertDialogBuilder(this, R.style.AlertDialogCustom)
                .setTitle(R.string.set_desktop_wallpaper)
                .setItems(R.array.wallpaper_set_options, new ItemClickListener(this, 1))
                .show();
        } else {
            new SetWallpaperTask(this, this, 1)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                // After finish, the item still goes to super.
                finish();
                break;
        }

        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // resumeCrop is one-shot: it is cleared on every resume whether or not the cropper opened.
        if ( resumeCrop ) {
            openCropper();
        }

        resumeCrop = false;
        MobclickAgent.onResume(this);
    }

    /**
     * Traced cases: for a prime user, a non-prime wallpaper, or an application that is not an
     * AdApplication, the callback runs at once. If a reward interstitial is available, a
     * RewardDialog takes over with the callback. If none is available, the PrimeActivity action
     * starts and the callback is dropped. A null callback only triggers the prompt.
     */
    public final void runPrimeGatedAction(final GatedAction callback) {
        if ( KKStoreTabHostActivity.isPrimeUser(getApplicationContext()) )
            ;
        else if ( isPrimeWallpaper ) {
            Application app = getApplication();
            if ( app instanceof AdApplication ) {
                BaseAd ad = AdManager.getInstance(this)
                    .getRewardInterstitial(this, true);
                if ( ad != null ) {
                    RewardDialog dialog = new RewardDialog(this);
                    dialog.showText();
                    dialog.clickListener = new RewardClickListener(this, app, ad, callback, dialog);
                    dialog.show();
                    return;
                } else {
                    Intent intent = new Intent("com.welrovan.PrimeActivity");
                    intent.setPackage(getPackageName());
                    // NEW_TASK, and any failure to start, such as no matching activity, is logged
                    // instead of thrown.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                } 
            }
        }

        if ( callback != null ) {
            callback.refresh();
        }
    }

    /**
     * context must be an Activity or the cast throws. The prime flag is copied from
     * wallpaperInfo.prime, and the result comes back under request code 1.
     */
    public static void launch(Context context, WallpaperItem2 wallpaperInfo) {
        Intent intent = new Intent(context, WallpaperSetActivity.class);
        intent.putExtra("wallpaper_data", wallpaperInfo);
        intent.putExtra("isPrimeWallpaper", wallpaperInfo.prime);
        ((Activity) context).startActivityForResult(intent, 1);
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original checked exception is thrown
        // unchanged. The declared return type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
