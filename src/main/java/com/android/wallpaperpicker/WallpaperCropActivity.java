package com.android.wallpaperpicker;

import android.app.Activity;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.model.creative.launcher.R;

import java.io.InputStream;

import app.firework.ActionRunnable;
import app.firework.DispatchRunnable;
import crop.LoadRequest;

/**
 * The launcher's wallpaper crop screen: shows the image its intent names (data Uri) fitted to the
 * screen and sets it as the wallpaper on Apply. A load that takes longer than a moment shows the
 * spinner (DispatchRunnable 7, only while that load is still the current one); the end of a load is
 * ActionRunnable 7, which closes the screen with a message when it failed and enables Apply when not.
 */
public class WallpaperCropActivity extends Activity {
    public ImageView imageView;
    public View loadingView;
    public View applyButton;
    public LoadRequest currentRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        root.addView(imageView, new FrameLayout.LayoutParams(-1, -1));
        loadingView = new ProgressBar(this);
        loadingView.setVisibility(View.GONE);
        root.addView(loadingView, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        Button apply = new Button(this);
        apply.setText(R.string.wallpaper_crop_apply);
        apply.setEnabled(false);
        apply.setOnClickListener(v -> applyWallpaper());
        applyButton = apply;
        root.addView(apply, new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(root);
        Uri uri = getIntent().getData();
        if (uri != null) {
            loadImage(uri, null, false);
        }
    }

    /** Decodes the image off the main thread; onLoaded (may be null) runs after a successful load. */
    public void loadImage(Uri uri, Runnable onLoaded, boolean moveToLeft) {
        final LoadRequest request = new LoadRequest(uri);
        currentRequest = request;
        final Runnable spinner = new DispatchRunnable(7, this, request);
        loadingView.postDelayed(spinner, 1000);
        new Thread(() -> {
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                request.bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                request.bitmap = null;
            }
            request.state = request.bitmap != null ? LoadRequest.LOADED : LoadRequest.ERROR_LOADING;
            runOnUiThread(() -> {
                if (currentRequest != request) {
                    return;
                }
                loadingView.removeCallbacks(spinner);
                loadingView.setVisibility(View.GONE);
                imageView.setImageBitmap(request.bitmap);
                new ActionRunnable(7, this, request).run();
                if (onLoaded != null && request.state == LoadRequest.LOADED) {
                    onLoaded.run();
                }
            });
        }).start();
    }

    public void applyWallpaper() {
        Bitmap bitmap = currentRequest == null ? null : currentRequest.bitmap;
        if (bitmap == null) {
            return;
        }
        try {
            WallpaperManager.getInstance(this).setBitmap(bitmap);
            setResult(RESULT_OK);
            finish();
        } catch (Exception e) {
            Toast.makeText(this, R.string.wallpaper_load_fail, Toast.LENGTH_SHORT).show();
        }
    }
}
