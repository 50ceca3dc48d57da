/*
 * Lets the user crop an image into a wallpaper. onCreate decodes the image from the intent's data
 * URI, down-sampling on low-memory devices, and hands it to a CropImageView whose overlay is
 * locked to a fixed aspect ratio. It also preselects the narrow or wide radio button from the
 * bitmap's proportions. Crop, apply and size-change actions go to listener objects that the
 * constructor builds with this activity. An optional wallpaper_data extra makes Glide load its url
 * into a WallpaperLoadListener, the only_crop extra changes the apply button's text, and onDestroy
 * recycles the decoded bitmap.
 */
package com.welrovan.theme.store;

import com.model.creative.launcher.R;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import app.click.ClickDispatcher;
import app.click.ClickListener;
import app.theme.ui.CropSizeListener;
import ui.WallpaperLoadListener;
import app.util.AppUtils;

import com.bumptech.glide.Glide;
import com.welrovan.cropper.CropImageView;
import com.welrovan.cropper.cropwindow.CropOverlayView;
import com.midelor.ToolbarActivity;
import com.umeng.analytics.MobclickAgent;

import model.WallpaperItem2;

public class WallpaperCropperActivity extends ToolbarActivity {
	public WallpaperManager wallpaperManager;
	public CropImageView cropView;
	public Uri imageUri;
	public WallpaperItem2 wallpaperData;
	public Bitmap bitmap = null;
	public boolean onlyCrop = false;//仅裁切提示
	public RadioGroup radioGroup;
	public RadioButton narrowRadio;
	public RadioButton wideRadio;

	public final CropSizeListener radioListener;
	public final ClickListener applyClickListener;
	public final ClickDispatcher cropClickListener;

	public WallpaperCropperActivity() {
		this.radioListener = new CropSizeListener(this);
		this.applyClickListener = new ClickListener(this, 11);
		this.cropClickListener = new ClickDispatcher(this, 17);
	}

	/**
	 * Scales the bitmap so its height equals the screen height, keeping proportions and without
	 * filtering: 3000x4000 on a 2000px-tall screen gives a ratio of 2 and 1500x2000. Returns null
	 * for null input.
	 */
	public final Bitmap scaleToScreen(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		float ratio = (bitmap.getHeight() * 1.0F / getResources().getDisplayMetrics().heightPixels);
		return Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() / ratio), (int) (bitmap.getHeight() / ratio), false);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(2131558914);
		this.setRequestedOrientation(1);
		AppUtils.initDisplayMetrics(this);
		// Falls back to the display metrics when AppUtils reports a zero size; a metric that is
		// still zero is left unchanged.
		if (AppUtils.screenWidth == 0 || AppUtils.screenHeight == 0) {
			getResources().getDisplayMetrics();
			WindowManager windowManager = getWindowManager();
			if (windowManager != null) {
				Display display = windowManager.getDefaultDisplay();
				DisplayMetrics outMetrics = new DisplayMetrics();
				display.getMetrics(outMetrics);
				int screenWidth = outMetrics.widthPixels;
				if (screenWidth > 0) {
					AppUtils.screenWidth = screenWidth;
				}
				int screenHeight = outMetrics.heightPixels;
				if (screenHeight > 0) {
					AppUtils.screenHeight = screenHeight;
				}
			}
		}
		wallpaperManager = WallpaperManager.getInstance(this);
		this.cropView = this.findViewById(R.id.crop_view);
		ImageView cropBtn = this.findViewById(R.id.crop_btn);
		imageUri = getIntent().getData();
		wallpaperData = (WallpaperItem2) getIntent().getSerializableExtra("wallpaper_data");
		onlyCrop = getIntent().getBooleanExtra("only_crop", false);
		if (imageUri != null){
			// try-with-resources closes the descriptor; any failure while opening or decoding is
			// printed and finishes the activity.
			try (ParcelFileDescriptor descriptor = getContentResolver().openFileDescriptor(imageUri, "r")) {
				BitmapFactory.Options options = new BitmapFactory.Options();
				// On low-memory devices the bounds are read first, and the sample size becomes the
				// larger integer ratio to the screen: 4000x3000 on a 1080x1920 screen gives max(3,
				// 1) = 3.
				if (AppUtils.memTotal < 1000000L) {
					options.inJustDecodeBounds = true;
					BitmapFactory.decodeFileDescriptor(descriptor.getFileDescriptor(), null, options);
					final int width = options.outWidth;
					final int height = options.outHeight;
					int inSampleSize = 1;
					if (width > AppUtils.screenWidth || height > AppUtils.screenHeight) {
						inSampleSize = Math.max(width / AppUtils.screenWidth, height / AppUtils.screenHeight);
					}
					options.inSampleSize = inSampleSize;
					options.inJustDecodeBounds = false;
				}
				bitmap = BitmapFactory.decodeFileDescriptor(descriptor.getFileDescriptor(), null, options);
				cropView.setBitmap(bitmap);
			} catch (Throwable throwable) {
				throwable.printStackTrace();
				finish();
			}
			// A null bitmap, from data that could not be decoded, only shows a toast.
			if (bitmap == null) {
				Toast.makeText(getApplicationContext(), 2131952104, Toast.LENGTH_SHORT).show();
			}
		}
		CropOverlayView boundaryView = cropView.overlayView;
		// The crop window is reset only once the overlay is initialized, so the new aspect setting
		// takes effect.
		boundaryView.fixedAspectRatio = true;
		if (boundaryView.initialized) {
			boundaryView.resetCropWindow(boundaryView.bitmapRect);
			boundaryView.invalidate();
		}
		if (AppUtils.screenWidth == 0 || AppUtils.screenHeight == 0) {
			MobclickAgent.reportError(this, "WallpaperCropper_width_height == 0 " + AppUtils.screenWidth + " " + AppUtils.screenHeight);
			finish();
			Toast.makeText(getApplicationContext(), 2131952104, Toast.LENGTH_SHORT).show();
		}
		// The crop aspect is twice the screen width by the screen height: a 1080x1920 screen gives
		// 2160:1920.
		cropView.setAspectRatio(AppUtils.screenWidth * 2, AppUtils.screenHeight);
		boundaryView = cropView.overlayView;
		boundaryView.overlayMode = 0;
		if (boundaryView.initialized) {
			boundaryView.resetCropWindow(boundaryView.bitmapRect);
			boundaryView.invalidate();
		}
		radioGroup = findViewById(R.id.radioGroup);
		narrowRadio = findViewById(R.id.radioN);
		wideRadio = findViewById(R.id.radioW);
		// A width/height ratio below 0.667 counts as narrow: a 1080x1920 image (0.5625) checks
		// narrow and a 2160x1920 one (1.125) checks wide. This runs before the listener is
		// attached, so the listener does not fire.
		if (bitmap != null){
			float ratio = (float) bitmap.getWidth()/bitmap.getHeight();
			if (ratio < 667F/1000){
				narrowRadio.setChecked(true);
			}else {
				wideRadio.setChecked(true);
			}
		}
		radioGroup.setOnCheckedChangeListener(radioListener);
		Button applyBtn = this.findViewById(R.id.apply_btn);
		if (onlyCrop){
			applyBtn.setText(2131951917);
		}
		applyBtn.setOnClickListener(applyClickListener);
		cropBtn.setOnClickListener(cropClickListener);
		if (wallpaperData != null) {
			Glide.with(this).load(wallpaperData.url).into(new WallpaperLoadListener(this));
		}
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
			bitmap = null;
		}
		Runtime.getRuntime().gc();
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == android.R.id.home) {
			// The toolbar's home button acts like back, and super still runs afterwards.
			onBackPressed();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public final void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public final void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public final void setTitleIconColor(int color) {
		// Ignores the requested colour and always uses white.
		super.setTitleIconColor(Color.WHITE);
	}

	@Override
	public final void setupWindowInsets(View layout, boolean aclStatusBar) {
		View cache = this.findViewById(R.id.applyTopLayout);
		// Insets go to applyTopLayout when it exists, otherwise to the given layout.
		super.setupWindowInsets(cache != null ? cache: layout, aclStatusBar);
	}
}
