/*
 * Lets the user choose pictures for a picture effect, copies them into the effect's folder and
 * saves their paths, count and size in prefs keyed by the effect name. onCreate reads the name and
 * the stored choices, and the pick button opens the document picker. onActivityResult copies each
 * returned picture and stores the joined paths. refreshPreview then stores the count, shows the
 * first picture cut to the effect's shape and broadcasts a reload, so every change ends with the
 * wallpaper being told.
 */
package com.liveeffectlib;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import app.livewallpaper.WallpaperEffects;
import app.util5.AppUtils;

/**
 * Settings of a picture effect (paper, disc, bubbles made of the user's pictures): the pictures,
 * their size and how many show. Started with the effect's name ("extra_effect_name"); the choices
 * go to the prefs the particle renderer reads, and a running wallpaper reloads.
 */
public class PictureEffectSettingActivity extends AppCompatActivity {
    /**
     * Request code matched in onActivityResult; results with any other code are ignored.
     */
    public static final int REQUEST_PICK = 1;

    public String effectName;
    /** How many pictures show (-1: none). */
    public int selectedValue;
    public ImageView previewImage;

    /** Cuts the picture to the mask's shape (the mask is white where the picture shows). */
    public static Bitmap applyMask(Context context, Bitmap picture, Bitmap mask) {
        // Without either bitmap nothing is cut and the picture comes back as given, so a null
        // picture stays null.
        if (picture == null || mask == null) return picture;
        Bitmap out = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(picture, 0, 0, paint);
        // DST_IN keeps the picture already drawn only where the mask is opaque. The mask is
        // stretched over the picture's full size, so a 200x200 mask on a 600x400 picture covers
        // all 600x400 pixels.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(mask, null, new Rect(0, 0, out.getWidth(), out.getHeight()), paint);
        return out;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_effect_setting);
        effectName = getIntent().getStringExtra("extra_effect_name");
        // Every pref key here ends with the effect name, so with no name there is nothing to read
        // or save and the screen closes.
        if (TextUtils.isEmpty(effectName)) {
            finish();
            return;
        }
        previewImage = findViewById(R.id.picture_preview);
        selectedValue = AppUtils.getPrefs(this).getInt("pref_picture_effect_picture_number_" + effectName, 0);
        RadioGroup size = findViewById(R.id.picture_size);
        int[] sizeIds = {R.id.picture_size_small, R.id.picture_size_middle, R.id.picture_size_large};
        // The stored size must be 0, 1 or 2; it indexes sizeIds to check the small, middle or
        // large button.
        size.check(sizeIds[AppUtils.getPictureEffectSize(this, effectName)]);
        size.setOnCheckedChangeListener((group, checkedId) -> {
            // Maps the checked button back to its index, so the middle button stores 1, and tells
            // the wallpaper even if no id matched.
            for (int i = 0; i < sizeIds.length; i++) {
                if (sizeIds[i] == checkedId) {
                    AppUtils.saveInt(AppUtils.getPrefs(this), "pref_picture_effect_size_paper" + effectName, i);
                }
            }
            notifyWallpaper();
        });
        findViewById(R.id.picture_pick).setOnClickListener(v -> {
            // ACTION_OPEN_DOCUMENT with EXTRA_ALLOW_MULTIPLE lets the user take several images;
            // the choice comes back in onActivityResult.
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            startActivityForResult(intent, REQUEST_PICK);
        });
        refreshPreview();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK || resultCode != RESULT_OK || data == null) return;
        StringBuilder paths = new StringBuilder();
        // Several picks arrive as ClipData; a single pick comes only through getData() and counts
        // as one.
        int count = data.getClipData() != null ? data.getClipData().getItemCount() : 1;
        // Pictures are copied into the effect's own folder, so the stored paths point at files the
        // app owns.
        File dir = new File(WallpaperEffects.getEffectDir(this, effectName));
        dir.mkdirs();
        for (int i = 0; i < count; i++) {
            Uri uri = data.getClipData() != null ? data.getClipData().getItemAt(i).getUri() : data.getData();
            // Files are named by index, so a new pick overwrites picture_0.png, picture_1.png and
            // so on from an earlier one.
            File file = new File(dir, "picture_" + i + ".png");
            // A failed copy is left out of the list; paths are joined with ';', so two copies give
            // their two absolute paths as "a;b".
            if (copy(uri, file)) {
                if (paths.length() > 0) paths.append(';');
                paths.append(file.getAbsolutePath());
            }
        }
        AppUtils.saveString(AppUtils.getPrefs(this), "pref_picture_effect_picture_path_" + effectName, paths.toString());
        // -1 marks that no picture was usable, which refreshPreview treats as nothing to show;
        // otherwise the number of picked items is stored.
        selectedValue = paths.length() == 0 ? -1 : count;
        refreshPreview();
    }

    private boolean copy(Uri uri, File file) {
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // openInputStream may return null, which counts as a failed copy.
            if (in == null) return false;
            byte[] buf = new byte[8192];
            // Copies in 8 KB chunks until read reports the end of the stream.
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Saves the number of pictures and shows the first picture cut to the effect's shape. */
    public void refreshPreview() {
        // The count is saved first, so a count set in onActivityResult reaches the prefs before
        // the reload broadcast below.
        AppUtils.saveInt(AppUtils.getPrefs(this), "pref_picture_effect_picture_number_" + effectName, selectedValue);
        String[] paths = AppUtils.getPictureEffectPaths(this, effectName);
        // Only the first stored path is previewed; with no paths, or with a count of -1, the
        // preview is cleared.
        Bitmap picture = paths == null || selectedValue == -1 ? null : BitmapFactory.decodeFile(paths[0]);
        previewImage.setImageBitmap(picture == null ? null
                : applyMask(this, picture, new com.liveeffectlib.particle.PictureParticleItem(effectName).getMask(this)));
        notifyWallpaper();
    }

    /**
     * setPackage limits the broadcast to this app; its action is the one the settings screens send
     * to reload the wallpaper.
     */
    private void notifyWallpaper() {
        Intent intent = new Intent("action_changed_live_wallpaper_items");
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }
}
