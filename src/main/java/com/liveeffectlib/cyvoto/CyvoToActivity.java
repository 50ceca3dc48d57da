/*
 * Builds a pic-motion wallpaper from a photo the user picks and arrows drawn over it. Picking
 * writes the photo as back.jpg into a cache work folder and resets the arrows. Each finished arrow
 * rewrites cfg.txt there and has the GL preview reload both files. Saving moves the two files into
 * a new user-wallpaper folder, records a type 3 wallpaper as current in the prefs and opens the
 * system picker. The GL view follows the activity's resume and pause, and the repeating progress
 * task is posted on create and removed on destroy.
 */
package com.liveeffectlib.cyvoto;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

import com.liveeffectlib.R;
import com.liveeffectlib.wallpaper.GlLiveWallpaperServices;
import com.liveeffectlib.wallpaper.WallpaperItem;
import com.midelor.ToolbarActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import app.cyvoto.Anchor;
import app.cyvoto.CyvoToEndListener;
import app.cyvoto.InsetsPaddingListener;
import app.cyvoto.ViewAnimationUpdater;
import app.cyvoto.databinding.CyvoToBinding;
import app.cyvoto.databinding.CyvoToBindingImpl;
import app.livewallpaper.WallpaperEffects;
import app.util5.AppUtils;
import app.widget.TaskRunnable;
import app.widget.listeners.ToolbarSeekListener;

/**
 * The pic-motion (animated photo) maker: the user picks a photo, drags arrows over the parts that
 * should flow, watches the GL preview, sets the speed and saves it as a live wallpaper (type 3:
 * back.jpg and the anchors in cfg.txt) that the system picker then sets.
 */
public class CyvoToActivity extends ToolbarActivity {
    public static final int REQUEST_PICK = 1;

    public CyvoToBinding binding;
    /** Whether the bottom controls show. */
    public boolean visible = true;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable progressRunnable = new TaskRunnable(this, 9);
    /** The photo and anchors being edited (a work folder until saved). */
    public File workDir;
    public CyvoToItem item;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_motion);
        View root = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        binding = new CyvoToBindingImpl(root, null);
        ViewCompat.setOnApplyWindowInsetsListener(root, new InsetsPaddingListener(this));
        // Work files stay in the cache until save moves them, so an unsaved photo is never
        // recorded as a wallpaper.
        workDir = new File(getCacheDir(), "pic_motion");
        workDir.mkdirs();
        item = new CyvoToItem("pic_motion");
        item.imagePath = new File(workDir, "back.jpg").getPath();
        item.configPath = new File(workDir, "cfg.txt").getPath();
        // Each finished arrow in the anchor layer is saved and reloaded through saveAnchors.
        binding.textureView.onAnchorsChanged = this::saveAnchors;
        int speed = AppUtils.getPrefs(this).getInt("pref_pic_motion_speed_time", 10000);
        // The bar runs opposite to the stored time: the default 10000 sets progress 10000, and a
        // stored 5000 sets 15000, so a higher position stands for a smaller stored value.
        binding.seekBar.setProgress(20000 - speed);
        binding.seekBar.setOnSeekBarChangeListener(new ToolbarSeekListener(this, 1));
        binding.playView.maxProgress = 100;
        binding.playView.setOnClickListener(v -> {
            // Flips between states 0 and 1; in state 1 the arrow layer is hidden, so only the
            // moving preview shows.
            binding.playView.state = binding.playView.state == 1 ? 0 : 1;
            binding.textureView.setVisibility(binding.playView.state == 1 ? View.GONE : View.VISIBLE);
            binding.playView.invalidate();
        });
        binding.playImage.setOnClickListener(v -> toggleControls());
        binding.closeImage.setOnClickListener(v -> finish());
        binding.backgroundImage.setOnClickListener(v -> pickPhoto());
        binding.saveImage.setOnClickListener(v -> save());
        // Starts the repeating task now; onDestroy removes it from the handler.
        handler.post(progressRunnable);
        // The editor opens straight into the photo picker.
        pickPhoto();
    }

    private void pickPhoto() {
        Intent pick = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        pick.setType("image/*");
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(pick, REQUEST_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri uri = data == null ? null : data.getData();
        // A cancelled or empty pick leaves the current photo and arrows as they are.
        if (requestCode != REQUEST_PICK || resultCode != RESULT_OK || uri == null) return;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) return;
            try (FileOutputStream out = new FileOutputStream(item.imagePath)) {
                // The photo is re-encoded as JPEG at quality 95 whatever its source format, so
                // back.jpg is always a JPEG.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
            }
            binding.backgroundImage.setImageBitmap(bitmap);
            // setImageSize clears the arrows, which were in the old photo's pixels; saveAnchors
            // then writes an empty list and reloads the preview with the new photo.
            binding.textureView.setImageSize(bitmap.getWidth(), bitmap.getHeight());
            saveAnchors();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Writes the anchors to cfg.txt and has the preview reload the photo and anchors. */
    public void saveAnchors() {
        JSONArray points = new JSONArray();
        try {
            for (Anchor a : binding.textureView.anchors) {
                // Each arrow becomes one object; a drag from (100,200) to (150,260) gives
                // isFixedPoint false, startX 100, startY 200, endX 150 and endY 260.
                points.put(new JSONObject().put("isFixedPoint", a.fixed).put("startX", a.startX)
                        .put("startY", a.startY).put("endX", a.endX).put("endY", a.endY));
            }
            app.util.AppUtils.writeTextFile(item.configPath, points.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reloads even when writing failed, so the preview then shows what cfg.txt last held.
        binding.glSurfaceView.surface.renderer.loadItem(item);
    }

    /** Slides the bottom controls out of the way or back. */
    public void toggleControls() {
        // Runs from 0 to 1 while the controls show and from 1 to 0 while they are hidden;
        // ViewAnimationUpdater applies the value and CyvoToEndListener receives the flipped flag.
        ValueAnimator animator = visible ? ValueAnimator.ofFloat(0f, 1f) : ValueAnimator.ofFloat(1f, 0f);
        animator.addUpdateListener(new ViewAnimationUpdater(this, 0));
        animator.addListener(new CyvoToEndListener(this, !visible));
        animator.start();
    }

    /** Stores the photo and its anchors as one of the user's wallpapers and sets it. */
    public void save() {
        // Nothing can be saved until a photo has been written to the work folder.
        if (!new File(item.imagePath).exists()) return;
        String name = WallpaperEffects.createDiyWallpaperName();
        File dir = new File(WallpaperEffects.getEffectDir(this, name));
        dir.mkdirs();
        // renameTo moves the photo; if that fails, the method stops before anything is recorded.
        if (!new File(item.imagePath).renameTo(new File(dir, "back.jpg"))) return;
        // cfg.txt follows the photo into the same folder.
        new File(item.configPath).renameTo(new File(dir, "cfg.txt"));
        WallpaperItem wallpaper = new WallpaperItem(name);
        // Type 3 is also stored below as the current wallpaper type.
        wallpaper.type = 3;
        wallpaper.isDiy = true;
        wallpaper.path = dir.getPath();
        wallpaper.modifyTime = System.currentTimeMillis();
        WallpaperEffects.saveMineWallpaper(this, wallpaper);
        AppUtils.saveInt(AppUtils.getPrefs(this), "pref_live_wallpaper_type", wallpaper.type);
        AppUtils.saveString(AppUtils.getPrefs(this), "pref_live_wallpaper_name", name);
        // The system picker opens for the GL service, then the editor closes.
        app.util.AppUtils.openLiveWallpaperPicker(this, GlLiveWallpaperServices.class);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // GLSurfaceView must be resumed and paused along with its activity so that its render
        // thread restarts and stops.
        binding.glSurfaceView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.glSurfaceView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(progressRunnable);
    }
}
