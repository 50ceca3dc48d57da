package app.theme.ui;

import android.widget.RadioGroup;

import app.util.AppUtils;

import com.model.creative.launcher.R;
import com.welrovan.theme.store.WallpaperCropperActivity;

/**
 * The cropper's narrow/wide choice: narrow crops one screen, wide two screens side by side (a
 * wallpaper that scrolls across the home pages).
 */
public final class CropSizeListener implements RadioGroup.OnCheckedChangeListener {
    public final WallpaperCropperActivity activity;

    public CropSizeListener(WallpaperCropperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int width = checkedId == R.id.radioN ? AppUtils.screenWidth : AppUtils.screenWidth * 2;
        activity.cropView.setAspectRatio(width, AppUtils.screenHeight);
    }
}
