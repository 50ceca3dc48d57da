/*
 * Shows the detail page for one store theme passed in through the intent. The page shows the
 * theme's name, a like count reconciled with the locally stored likes, a ViewPager of up to three
 * preview images sized to the screen, and buttons for preview, close and download. onCreate wires
 * everything in one pass and registers a receiver for an unlock broadcast, which onDestroy
 * unregisters. The download button reports back to this activity, which startDownload also hands
 * to DownloadTask as its ThemeDownloadCallback. When a non-prime user opens a prime theme, a
 * watch-video dialog offers a rewarded ad if one is available, and both back and close return to
 * the store's first tab when the intent asks for it.
 */
package com.welrovan.theme.store;

import com.model.creative.launcher.R;

import android.app.Application;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import app.ads.AdManager;
import app.ads.BaseAd;
import app.click.ClickListener;
import app.gallery2.ImagePagerAdapter;
import app.helper.LauncherUtils2;
import app.helper.LoadingDialog;
import app.helper.WallpaperUtil2;
import app.theme.ui.AdApplication;
import app.theme.ui.DownloadTask;
import app.theme.ui.ThemeDownloadCallback;
import app.theme.ui.ThemeDownloadClickListener;
import app.theme.ui.WatchVideoDialog;
import app.util3.CommonUtils;
import com.welrovan.theme.ThemeHelper;
import com.umeng.analytics.MobclickAgent;
import com.weather.widget.ItemChangeReceiver;
import model.ThemeItem;
import ui.drawable.RoundIconDrawable;

import java.util.ArrayList;

public class ThemeDownloadActivity extends AppCompatActivity implements View.OnClickListener, ThemeDownloadCallback {
    /**
     * Holds this instance so that the store-tab calls on back and close can pass it as their
     * context.
     */
    public ThemeDownloadActivity activity;
    public final Handler handler = new Handler();
    public boolean liked;
    public int likeCount;
    public ImageView likeIcon;
    public LinearLayout closeButton, previewButton, buttonsLayout;
    /**
     * Registered in onCreate for the package's prime-theme unlock action and unregistered in
     * onDestroy.
     */
    public ItemChangeReceiver unlockReceiver;
    /**
     * Has exactly three slots; a slot stays null when the theme has too few previews to fill it.
     */
    public String[] previewUrls;
    public final ArrayList slides = new ArrayList();
    public ThemeItem themeData;
    public TextView titleView, nameView, countView;
    public DownLoadButton downloadButton;
    public boolean pendingRetry = false;
    /**
     * Read from the "back_to_store" extra; when true, back and close reopen store tab 0 before
     * this activity finishes.
     */
    public boolean backToStore;
    public LoadingDialog applyDialog;

    public final static int INITIAL_COUNT = 0;

    /**
     * The success toast appears only when the apply dialog exists and is showing; an exception
     * from dismiss is swallowed, so the toast still follows it.
     */
    public final void dismissApplyDialog() {
        if (applyDialog != null && applyDialog.isShowing()) {
            try {
                applyDialog.dismiss();
            } catch (Exception ignored) {}

            Toast.makeText(this, "Theme applied, go back to desktop to use",
                Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The guards run in order: with no network the user gets a toast and no task starts, and a
     * download button whose downloadState is not 0 also stops here, so repeated taps cannot start
     * a second task. The task runs on the shared thread pool with this activity as its callback,
     * and the analytics event is sent only after a task has been started.
     */
    public final void startDownload() {
        if (!LauncherUtils2.isNetworkAvailable(getApplicationContext())) {
            Toast.makeText(this, R.string.app_no_internet, Toast.LENGTH_SHORT).show();
            return;
        }
        if (downloadButton.downloadState != 0) {
            return;
        }

        DownloadTask task = new DownloadTask(this, themeData.zipUrl, themeData.savePath, this);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);

        MobclickThemeReceiver.sendMainProcessEvent(getApplicationContext(),
                "theme_click_download");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Storage directories are prepared before the layout and any download path rely on them.
        WallpaperUtil2.ensureDirs();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme_download_item);
        // The translucent status bar flag exists only from KitKat on; the pager sizing below
        // measures the status bar height on its own.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // A missing network only produces a warning here; the page is still built, and
        // startDownload checks the network again when download is tapped.
        if (!LauncherUtils2.isNetworkAvailable(getApplicationContext())) {
            handler.removeCallbacksAndMessages(null);
            // 提醒连接网络
            Toast.makeText(this, R.string.app_no_internet, Toast.LENGTH_SHORT).show();
        }
        activity = this;


        LinearLayout backLayout = findViewById(R.id.theme_back_layout);
        ImageView backIcon = findViewById(R.id.theme_back_icon);
        titleView = findViewById(R.id.theme_name_download);
        LinearLayout titleBar = findViewById(R.id.top_custom);
        nameView = findViewById(R.id.theme_name);
        likeIcon = findViewById(R.id.like_img);
        countView = findViewById(R.id.like_number);
        downloadButton = findViewById(R.id.download);
        closeButton = findViewById(R.id.cancel_download);
        previewButton = findViewById(R.id.preview_btn);
        buttonsLayout = findViewById(R.id.buttons_layout);

        backToStore = getIntent().getBooleanExtra("back_to_store", false);

        // The intent must carry a ThemeItem under "theme_data", because every view set up below
        // reads from it.
        themeData = (ThemeItem) getIntent().getSerializableExtra("theme_data");
        titleView.setText(themeData.name);
        nameView.setText(themeData.name);
        downloadButton.sizeMb = themeData.zipSize;

        // With three or more previews, the second one is dropped before the first three are taken,
        // so [a, b, c, d] becomes a, c, d. With only [a, b], the slots are a, b and null.
        this.previewUrls = new String[3];
        ArrayList view = new ArrayList(themeData.previews);
        if (view.size() >= 3) {
            view.remove(1);
        }
        for (int i = 0; i < 3 && i < view.size(); i++) {
            this.previewUrls[i] = ((String) view.get(i));
        }

        String themeName = themeData.name;
        likeCount = ThemeHelper.getLikeNum(this, themeData.likeCount, themeName);

        liked = ThemeHelper.isLiked(this, themeData.name);
        // The stored count is kept only when it equals the server count or exceeds it by one, and
        // anything else is treated as stale and replaced. For example, with a server count of 40,
        // a stored 41 is kept, while a stored 43 or 39 is reset to 40 and saved back.
        if ((likeCount - themeData.likeCount > 1) || (likeCount - themeData.likeCount < 0)) {
            likeCount = themeData.likeCount;
            ThemeHelper.setLikeNum(this, themeData.likeCount, themeData.name);
        }

        countView.setText(likeCount + "");
        themeData.liked = liked;
        likeIcon.setImageResource(liked ? R.drawable.icon_liked : R.drawable.icon_like);

        previewButton.setOnClickListener(new ClickListener(this, 10));
        int navHeight = LauncherUtils2.getNavigationBarHeight(getResources());
        int topHeight = LauncherUtils2.getStatusBarHeight(this);
        int actionBarHeight = LauncherUtils2.dpToPx(this, 74.0f);
        int density = LauncherUtils2.dpToPx(this, 43.0f);

        unlockReceiver = new ItemChangeReceiver(this, 5);

        ViewPager pager = findViewById(R.id.theme_store_detail_viewpager);

        // The system display metrics give the whole screen size in pixels, and ratio is height
        // over width, for example 2340 / 1080 ≈ 2.17.
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        int screenW = dm.widthPixels;
        int screenH = dm.heightPixels;
        float ratio = (float) screenH / screenW;//屏幕高宽比

        navHeight = LauncherUtils2.getNavigationBarHeight(getResources());
        topHeight = LauncherUtils2.getStatusBarHeight(this);
        density = LauncherUtils2.dpToPx(this, 43.0f);
        actionBarHeight = LauncherUtils2.dpToPx(this, 74.0f);
        int bottomHeight = LauncherUtils2.dpToPx(this, 41.0f);

        // The pager gets the height left after the status bar and three fixed dp bands, a width of
        // 720:1280 of that height plus 14 dp, and then 41 dp of extra height. For example, a
        // 1080x2340 screen with an 80 px status bar and conversions of 129, 222, 123 and 42 px
        // gives height 1786, width 42 + 1004 = 1046, a final height of 1909 and side margins of 17
        // px.
        int height = screenH - topHeight - density - actionBarHeight - bottomHeight;
        int width = LauncherUtils2.dpToPx(this, 14.0f) + (int) (height * 720.0f / 1280.0f);
        height += LauncherUtils2.dpToPx(this, 41.0f);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        int margin = (screenW - width) / 2;
        layoutParams.setMargins(margin, 0, margin, 0);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        pager.setLayoutParams(layoutParams);

        // Adds three entries that all point to one shared placeholder drawable, one per preview
        // slot.
        RoundIconDrawable placeholder = new RoundIconDrawable(this);
        ArrayList<RoundIconDrawable> slideList = slides;
        slideList.add(placeholder);
        slideList.add(placeholder);
        slideList.add(placeholder);

        ImagePagerAdapter imagePagerAdapter = new ImagePagerAdapter(this, previewUrls);
        pager.setAdapter(imagePagerAdapter);
        imagePagerAdapter.currentView = buttonsLayout;

        float pageMargin = 10.0f;
        // Screens no taller than 1.8 times their width, such as 1920x1080 (1.78), get 13 dp
        // between pages and taller ones get 10 dp; at density 3 that is 39 or 30 px.
        if (ratio <= 1.8f) {
            pageMargin = 13.0f;
        }
        pager.setPageMargin((int) (pageMargin * getResources().getDisplayMetrics().density));
        pager.setCurrentItem(0);

        // A failed registration is swallowed here, which is why onDestroy also guards its
        // unregister call.
        try {
            // 解锁之后的通知广播
            ContextCompat.registerReceiver(this, unlockReceiver, new IntentFilter(getPackageName() + ".PRIME_THEME_UNLOCK_ACTION"), ContextCompat.RECEIVER_NOT_EXPORTED);
        } catch (Exception ignored) {}

        closeButton.setOnClickListener(this);

        // The download button reports its events back to this activity.
        downloadButton.downloadInfo = this;
        // The ad offer needs a non-prime user, a prime theme, an AdApplication and an available
        // reward interstitial; if any of these is missing, no dialog appears.
        if (!KKStoreTabHostActivity.isPrimeUser(getApplicationContext()) && themeData.prime) {
            Application application = getApplication();
            if (application instanceof AdApplication) {
                BaseAd ad = AdManager.getInstance(this).getRewardInterstitial(this, true);
                if (ad != null) {
                    WatchVideoDialog dialog = new WatchVideoDialog(this);
                    dialog.clickListener = new ThemeDownloadClickListener(this, application, ad, dialog);
                    dialog.show();
                }
            }
        }

        // 统计点击主题进入详情
        MobclickThemeReceiver.sendMainProcessEvent(getApplicationContext(),
                "theme_click_theme_to_detail");
        MobclickThemeReceiver.sendMainProcessEvent(getApplicationContext(),
                "theme_store_click_theme_item");
    }

    @Override
    public final void onBackPressed() {
        // The store tab is opened first and super is called afterwards, so the store comes up
        // while this page closes.
        if (backToStore) {
            KKStoreTabHostActivity.startTab(activity, null, 0, false);
        }
        super.onBackPressed();
    }

    // 点击事件处理
    @Override
    public void onClick(View view) {
        int i = view.getId();
        // Applies the same back-to-store rule as onBackPressed before finishing.
        if (i == R.id.cancel_download) {
            if (backToStore) {
                KKStoreTabHostActivity.startTab(activity, null, 0, false);
            }
            finish();
        }
    }

    // activity销毁时，注销广播并移除消息
    @Override
    public final void onDestroy() {
        // Unregistering is wrapped because registration in onCreate may have failed silently.
        // Removing all callbacks drops any pending handler work so nothing runs against the
        // destroyed activity.
        super.onDestroy();
        if (unlockReceiver != null) {
            try {
                unregisterReceiver(unlockReceiver);
            } catch (Exception ignored) {}
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        CommonUtils.clearInputMethodViews(this);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pairs with onResume so the analytics agent can measure how long the page is visible.
        MobclickAgent.onPause(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
