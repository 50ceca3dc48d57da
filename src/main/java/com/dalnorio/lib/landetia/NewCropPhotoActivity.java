/*
 * Lets the user place a photo under a mask shape before cropping. onCreate reads the mask and
 * background images from intent extras, trying file paths first and resource ids otherwise. It
 * builds a dimmed cover with the mask cut into it for MaskView, then loads the first selected Uri
 * into MySurfaceView, sized to the mask. A photo picker launcher is registered for replacing the
 * photo and opens at once when the intent asks for it. Clicks on cancel, confirm and change all go
 * to one ClickDispatcher.
 */
package com.dalnorio.lib.landetia;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.Outlines;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import app.click.ClickDispatcher;
import listeners.DandelionParticle;
import app.pager2.MediaPickerUtils;
import app.util5.AppUtils;
import com.gallery.imageselector.view.MaskView;
import com.midelor.ToolbarActivity;
import com.umeng.analytics.MobclickAgent;
import com.dalnorio.lib.landetia.utils.MySurfaceView;

import java.util.ArrayList;

import crop.ImageCropper;

public class NewCropPhotoActivity extends ToolbarActivity {

    public static final     int                   NO_REQUEST     = 0;
    public                   ActivityResultLauncher pickImageLauncher;
    /**
     * Uris passed in under is_select_images_uri; only the first one is shown.
     */
    public                   ArrayList              selectedImages;
    public final            ClickDispatcher clickListener = new ClickDispatcher(this, 13);
    /**
     * Shared ImageCropper instance, created on first use in onCreate.
     */
    public ImageCropper         dataManager;
    public                    Bitmap                 backBitmap;
    /**
     * Overwritten from intent extras in onCreate, where a missing extra gives null; both checks
     * use TextUtils.isEmpty, which covers null and empty.
     */
    public                    String                 backFile       = "";
    public                    String                 maskFile       = "";
    
    /**
     * 0 means no resource was given, matching the getIntExtra default.
     */
    public                    int                    backResId      = 0;
    public                    int                    maskResId      = 0;
    public MaskView     maskView;
    public Bitmap       maskBitmap;
    public Bitmap       previewBitmap;
    public MySurfaceView surfaceView;
    /**
     * Photo currently shown; kept as is when a later call passes an empty list.
     */
    public Uri imageUri;
    public Bitmap thumbnailBitmap;
    public Bitmap cachedBitmap;

    /**
     * Shows the first Uri of list in the surface view, or reloads the current imageUri when list
     * is empty. The surface's target size is set to the mask bitmap's size before loading, so
     * maskBitmap must already be decoded.
     */
    public final void applySelectedImage(ArrayList list) {
        int maskW;
        int maskH;
        if (AppUtils.isNotEmptyCollection(list)) {
            this.imageUri = (Uri) list.get(0);
        }
        Outlines.ignore(this.imageUri);
        MySurfaceView mySurfaceView = this.surfaceView;
        maskW = this.maskBitmap.getWidth();
        maskH = this.maskBitmap.getHeight();
        mySurfaceView.targetWidth = maskW;
        mySurfaceView.targetHeight = maskH;
        mySurfaceView.loadBitmap(imageUri);
    }

    @Override
    public final void setupWindowInsets(View parentView, boolean supportDarkMode) {
        super.setupWindowInsets(findViewById(R.id.title_layout), supportDarkMode);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.new_crop_photo_activity);
        // Creates the shared ImageCropper once under its lock, so concurrent callers get the same
        // instance.
        synchronized (ImageCropper.lock) {
            if (ImageCropper.instance == null) {
                ImageCropper.instance = new ImageCropper(this);
            }
        }
        this.dataManager = ImageCropper.instance;
        Intent intent = getIntent();
        intent.getStringArrayListExtra("is_select_images");
        this.selectedImages = intent.getParcelableArrayListExtra("is_select_images_uri");
        backFile = intent.getStringExtra("back_file");
        maskFile = intent.getStringExtra("mask_file");
        backResId = intent.getIntExtra("back_res_id", 0);
        maskResId = intent.getIntExtra("mask_res_id", 0);
        ArrayList arrayList = new ArrayList();
        ImageView backPreView = (ImageView) findViewById(R.id.back_img);

        Outlines.ignore(this.selectedImages);
        
        // A mask file path takes precedence over a mask resource id; with neither, the activity
        // ends here.
        if (!TextUtils.isEmpty(this.maskFile)) {
            // A decode failure leaves maskBitmap null, which finishes the activity just below.
            try {
                this.maskBitmap = BitmapFactory.decodeFile(this.maskFile);
            } catch (Exception e) {

            }
            if (this.maskBitmap == null) {
                finish();
                return;
            }
            if (!TextUtils.isEmpty(this.backFile)) {
                // The background image is optional; if decoding fails, the preview is left
                // unchanged.
                try {
                    this.backBitmap = BitmapFactory.decodeFile(this.backFile);
                    backPreView.setImageBitmap(this.backBitmap);
                } catch (Exception e) {

                }
            }
        } else if (this.maskResId != 0) {
            this.maskBitmap = BitmapFactory.decodeResource(getResources(), this.maskResId);
            if (this.maskBitmap == null) {
                finish();
                return;
            }
            // Without a background id, backBitmap stays null and the preview is cleared.
            if (this.backResId != 0) {
                this.backBitmap = BitmapFactory.decodeResource(getResources(), this.backResId);
            }
            backPreView.setImageBitmap(this.backBitmap);
            int imgIntExtra = intent.getIntExtra("widget_id", 0);
        } else {
            finish();
            return;
        }
        this.maskView = (MaskView) findViewById(R.id.mask_view);
        this.surfaceView = (MySurfaceView) findViewById(R.id.frame_crop_surface);
        MaskView maskView1 = this.maskView;
        Bitmap mBitmap = this.maskBitmap;
        backPreView.getTop();
        maskView1.maskBitmap = mBitmap;
        Bitmap bitmap;
        // Builds the cover drawn over the photo: a view-sized black layer at alpha 150, with the
        // mask composited into it using DST_IN. Inside the mask's rectangle the dark layer
        // survives only where the mask is opaque; outside that rectangle it stays dark. The cover
        // size comes from maskView's viewWidth and viewHeight.
        if (mBitmap != null && !mBitmap.isRecycled()) {
            Bitmap.Config maskConfig = Bitmap.Config.ARGB_8888;
            int maskX = maskView1.viewWidth;
            int maskY = maskView1.viewHeight;
            bitmap = Bitmap.createBitmap(maskX, maskY, maskConfig);
            Canvas maskCanvas = new Canvas(bitmap);
            maskCanvas.drawColor(Color.argb(150, 0, 0, 0));
            Paint maskPaint = new Paint();
            int maskW = mBitmap.getWidth();
            int maskH = mBitmap.getHeight();
            Rect srcRect = new Rect(0, 0, maskW, maskH);
            bitmap.setHasAlpha(true);
            // centre the mask, shifted up by a fixed 96px
            Rect dstRect = new Rect(
                    (maskX - maskW) / 2, 
                    (maskY - maskH - 96) / 2, 
                    (maskX - maskW) / 2 + maskW, 
                    ((maskY - maskH - 96) / 2) + maskH);
            android.graphics.PorterDuffXfermode xfermode = new android.graphics.PorterDuffXfermode(PorterDuff.Mode.DST_IN);
            maskPaint.setXfermode(xfermode);
            // Example: a 1080×1920 cover with an 800×600 mask gives left 140, top (1920−600−96)/2
            // = 612, right 940 and bottom 1212.
            maskCanvas.drawBitmap(mBitmap, srcRect, dstRect, maskPaint);
        } else {
            bitmap = null;
        }
        // Null when the mask is missing or recycled; the view is laid out and redrawn again to
        // pick up both bitmaps.
        maskView1.coverBitmap = bitmap;
        maskView.requestLayout();
        maskView.invalidate();
        ((TextView) findViewById(R.id.crop_cancel)).setOnClickListener(clickListener);
        ((TextView) findViewById(R.id.crop_confirm)).setOnClickListener(clickListener);
        findViewById(R.id.img_change).setOnClickListener(clickListener);
        // Must run after surfaceView is found, since it writes the target size and loads the photo
        // into it.
        applySelectedImage(this.selectedImages);
        this.surfaceView.setDrawingCacheEnabled(true);
        MySurfaceView surfaceView1 = this.surfaceView;
        surfaceView1.overlay = new DandelionParticle(6);
        // Registered in onCreate because the Activity Result API rejects registration once the
        // activity is started; picker results go to the callback built here.
        this.pickImageLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(),new androidx.activity.result.PickedPhotoCallback(this, 8));
        boolean toChange = intent.getBooleanExtra("extra_change_photo", false);
        // When extra_change_photo is true, the image-only picker opens as soon as the activity is
        // created.
        if (toChange) {
            ActivityResultLauncher pickImageLauncher = this.pickImageLauncher;
            PickVisualMediaRequest.Builder builder = new PickVisualMediaRequest.Builder();
            ActivityResultContracts.PickVisualMedia.ImageOnly imageOnly = ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE;
            MediaPickerUtils.launchImagePicker(builder, imageOnly, pickImageLauncher);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Reports the pause to the Umeng analytics agent, paired with onResume below.
        MobclickAgent.onPause(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
