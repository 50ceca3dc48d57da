/*
 * Shows one wallpaper from its intent extra, downloads it and applies it. onCreate wires the
 * views, picks fragment mode for type 5 and effect mode otherwise, and sends the wallpaper's files
 * either to the picture view or to the GL effect view, remembering the first .mp4 for VideoHolder.
 * The download button either starts a download, guarded by isDownloading, or, once the button is
 * finished, calls proceedAfterReward. That stores the type and name in prefs and calls
 * applyWallpaper, which picks the GL or canvas service and either broadcasts a reload or opens the
 * picker. The GL view follows the activity's resume, pause and destroy.
 */
package com.liveeffectlib.preview;

import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.liveeffectlib.R;
import com.liveeffectlib.video.VideoItem;
import com.liveeffectlib.views.DownloadProgressButton;
import com.liveeffectlib.views.JalraRoGLSurfaceView;
import com.liveeffectlib.wallpaper.GlLiveWallpaperServices;
import com.liveeffectlib.wallpaper.LiveWallpaperServices;
import com.liveeffectlib.wallpaper.WallpaperItem;

import java.io.File;
import java.util.ArrayList;

import app.core.TaskExecutor;
import app.firework.ActionRunnable;
import app.icon.PrimeHelper;
import app.livewallpaper.WallpaperEffects;
import app.pager.PreviewLoader;
import app.preview.PreviewImageTarget;
import app.preview.PreviewRewardListener;
import app.preview.SpeedSeekListener;
import app.videoclip.ui.SeekBarChangeHandler;
import app.widget.listeners.SeekBarDispatcher;
import video.VideoController;

/**
 * Preview of one live wallpaper of the list or the store: shows its picture or effects, downloads
 * it, and sets it through the system's live wallpaper picker. Started with {@link #start}.
 */
public class PreviewActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Intent key for the Parcelable WallpaperItem that onCreate requires.
     */
    public static final String EXTRA_WALLPAPER_ITEM = "extra_wallpaper_item";
    /**
     * When true, onCreate acts as if the download button had been tapped.
     */
    public static final String EXTRA_APPLY = "extra_apply";

    public WallpaperItem wallpaperItem;
    public View previewRoot;
    public ImageView previewImage;
    public ImagePreviewView imagePreview;
    /** The GL view that draws the effects; the parallax seek bars tune it as surfaceView. */
    public JalraRoGLSurfaceView effectPreview;
    /**
     * Set in onCreate to the same object as effectPreview.
     */
    public JalraRoGLSurfaceView surfaceView;
    public View fragmentContainer;
    public Fragment previewFragment;
    public View loadingView;
    public DownloadProgressButton downloadButton;
    /**
     * Created with the activity so it can be the TextureView's listener before onCreate has found
     * a video path.
     */
    public final VideoHolder videoHolder = new VideoHolder();
    /** Firework wallpapers preview in a fragment, effect wallpapers in the GL view. */
    public boolean isFragmentMode;
    public boolean isEffectMode;
    /**
     * Blocks a second download while one is running.
     */
    public boolean isDownloading;
    public boolean previewStarted;
    /** Set by the rewarded ad; the editor opens only after it. */
    public boolean rewardEarned;
    /**
     * Kept between 0 and 1 in prefs; the seek bar shows it times 100.
     */
    public float sensitivity = 0.5f;
    public float videoSpeed = 1.0f;

    public static void start(Context context, WallpaperItem item, boolean apply) {
        Intent intent = new Intent(context, PreviewActivity.class);
        intent.putExtra(EXTRA_WALLPAPER_ITEM, item);
        intent.putExtra(EXTRA_APPLY, apply);
        // A context that is not an Activity has no task to start into, so the new activity gets
        // its own task.
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Tells the wallpaper server's vote counter about a like (1) or unlike (-1), off the main
     * thread, as the store's wallpaper likes do; the callers show the count.
     */
    public static void updateLikeState(Context context, WallpaperItem item, boolean liked) {
        Bundle params = new Bundle();
        params.putString("product", "Themes");
        params.putString("gaid", PrimeHelper.getStoreChannel(context));
        params.putString("class", "live_wallpaper");
        params.putString("name", item.name);
        params.putString("vote", liked ? "1" : "-1");
        TaskExecutor.execute(new ActionRunnable(params));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_preview);
        wallpaperItem = getIntent().getParcelableExtra(EXTRA_WALLPAPER_ITEM);
        // Without the extra nothing can be shown; returning before findViewById leaves every view
        // field null.
        if (wallpaperItem == null) {
            finish();
            return;
        }
        previewRoot = findViewById(R.id.preview_root);
        previewImage = findViewById(R.id.preview_image);
        imagePreview = findViewById(R.id.image_preview);
        effectPreview = findViewById(R.id.effect_preview);
        surfaceView = effectPreview;
        fragmentContainer = findViewById(R.id.preview_fragment_container);
        loadingView = findViewById(R.id.loading_view);
        downloadButton = findViewById(R.id.download_button);
        downloadButton.setOnClickListener(this);
        findViewById(R.id.edit_button).setOnClickListener(this);
        TextureView videoView = findViewById(R.id.video_view);
        videoView.setSurfaceTextureListener(videoHolder);
        // The two modes are always opposite: type 5 alone uses the fragment.
        isFragmentMode = wallpaperItem.type == 5;
        isEffectMode = !isFragmentMode;
        sensitivity = app.util5.AppUtils.getPrefs(this).getFloat("parallax_wallpaper_sensitivity_x", 0.5f);
        SeekBar sensitivityX = findViewById(R.id.sensitivity_x_seek);
        // The float is scaled and truncated, e.g. 0.5 gives progress 50 and 0.257 gives 25.
        sensitivityX.setProgress((int) (sensitivity * 100));
        sensitivityX.setOnSeekBarChangeListener(new SeekBarChangeHandler(this, 2));
        SeekBar sensitivityY = findViewById(R.id.sensitivity_y_seek);
        // The Y value is read straight from prefs and not kept in a field.
        sensitivityY.setProgress((int) (app.util5.AppUtils.getPrefs(this).getFloat("parallax_wallpaper_sensitivity_y", 0.5f) * 100));
        sensitivityY.setOnSeekBarChangeListener(new SeekBarDispatcher(this, 2));
        SeekBar speed = findViewById(R.id.speed_seek);
        speed.setOnSeekBarChangeListener(new SpeedSeekListener(this, new VideoItem(wallpaperItem.name)));
        if (wallpaperItem.preview != null) {
            // Glide loads the picture asynchronously and delivers it to PreviewImageTarget.
            Glide.with(this).asBitmap().load(wallpaperItem.preview).into(new PreviewImageTarget(this));
        }
        ArrayList files = WallpaperEffects.getWallpaperFiles(this, wallpaperItem.type, wallpaperItem.name);
        // With no files yet, both views keep their defaults until the wallpaper is downloaded.
        if (!files.isEmpty()) {
            boolean images = WallpaperEffects.isImageList(files);
            // Exactly one view gets the list: picture lists go here and the GL view gets null; any
            // other list goes the other way.
            imagePreview.setImageFiles(images ? files : null);
            effectPreview.setEffectFiles(images ? null : files);
            // Null when no .mp4 is in the list, and then VideoHolder plays nothing.
            videoHolder.path = firstVideo(files);
        }
        updateApplyButton();
        if (getIntent().getBooleanExtra(EXTRA_APPLY, false)) onClick(downloadButton);
    }

    /**
     * Scans in list order and returns the first entry ending in ".mp4", which is case sensitive,
     * or null; String.valueOf is used because the list is raw.
     */
    private static String firstVideo(ArrayList files) {
        for (Object f : files) {
            if (String.valueOf(f).endsWith(".mp4")) return String.valueOf(f);
        }
        return null;
    }

    /** Shows "apply" once the wallpaper's files are here, "download" before. */
    public void updateApplyButton() {
        // && binds tighter than ||, so a null path leaves only the file-list check, e.g. a null
        // path with stored files still counts as downloaded.
        boolean downloaded = wallpaperItem.path != null && new File(wallpaperItem.path).exists()
                || !WallpaperEffects.getWallpaperFiles(this, wallpaperItem.type, wallpaperItem.name).isEmpty();
        downloadButton.setState(downloaded ? DownloadProgressButton.STATE_FINISH : DownloadProgressButton.STATE_NORMAL);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.edit_button) {
            rewardEarned = false;
            PreviewRewardListener listener = new PreviewRewardListener(this);
            // When no ad is shown, the reward is granted at once and the listener's close handler
            // runs directly, so both cases go down one path.
            if (!app.util5.AppUtils.showRewardOrPrime(this, listener)) {
                rewardEarned = true;
                listener.onAdClosed();
            }
            return;
        }
        if (isDownloading) return;
        // Already downloaded, so it is applied without downloading again.
        if (downloadButton.getState() == DownloadProgressButton.STATE_FINISH) {
            proceedAfterReward();
            return;
        }
        isDownloading = true;
        // The button is locked and the spinner shown until the loader reports back.
        downloadButton.setClickable(false);
        loadingView.setVisibility(View.VISIBLE);
        WallpaperEffects.downloadWallpaper(this, wallpaperItem, new PreviewLoader(this, wallpaperItem.name, true));
    }

    /** Saves the wallpaper as the live one and opens the system picker on its service. */
    public void proceedAfterReward() {
        // Type and name are stored before the service is opened or told to reload.
        app.util5.AppUtils.saveInt(app.util5.AppUtils.getPrefs(this), "pref_live_wallpaper_type", wallpaperItem.type);
        app.util5.AppUtils.saveString(app.util5.AppUtils.getPrefs(this), "pref_live_wallpaper_name", wallpaperItem.name);
        ArrayList files = WallpaperEffects.getWallpaperFiles(this, wallpaperItem.type, wallpaperItem.name);
        applyWallpaper(WallpaperEffects.isImageList(files));
    }

    /**
     * Sets the downloaded wallpaper: picture and particle-like effect wallpapers run in the GL
     * service, the others (canvas effects over a canvas background) in the canvas one, by the
     * effects its files give for its type, as loadEffects decides its background's GL mode
     * (whether or not the preview drew yet); a running service only reloads its items.
     */
    public void applyWallpaper(boolean images) {
        loadingView.setVisibility(View.GONE);
        // A picture list always chooses GL; otherwise it depends on whether the loaded effects
        // include a particle-like one.
        boolean gl = images || WallpaperEffects.hasParticleLikeEffect(
                WallpaperEffects.loadEffectsByType(this, wallpaperItem.type, wallpaperItem.name));
        Class<?> service = gl ? GlLiveWallpaperServices.class : LiveWallpaperServices.class;
        // A service already running gets only a package-bound broadcast, so no other app receives
        // it; otherwise the user must confirm in the system picker.
        if (app.util.AppUtils.isWallpaperServiceActive(this, service.getName())) {
            Intent intent = new Intent("action_changed_live_wallpaper_items");
            intent.setPackage(getPackageName());
            sendBroadcast(intent);
        } else {
            app.util.AppUtils.openLiveWallpaperPicker(this, service);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null checks cover the early finish in onCreate, where the view was never looked up.
        if (effectPreview != null) effectPreview.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (effectPreview != null) effectPreview.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the GL view, then the video controller, which always exists because VideoHolder
        // creates it.
        if (effectPreview != null) effectPreview.release();
        videoHolder.controller.release();
    }

    /** Plays a video wallpaper's file on the preview's texture. */
    public static final class VideoHolder implements TextureView.SurfaceTextureListener {
        public final VideoController controller = new VideoController();
        public String path;

        public VideoController getController() {
            // Callers get null when this wallpaper has no video.
            return path == null ? null : controller;
        }

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            // Playback starts only when both the texture is ready and a path is known; the texture
            // is wrapped in a new Surface for the controller.
            if (path != null) controller.play(path, new Surface(surface));
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            // Returning true lets the TextureView release the SurfaceTexture itself once playback
            // is stopped.
            controller.release();
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }
    }
}
