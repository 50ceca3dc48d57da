package com.dalnorio.lib.landetia;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickedPhotoCallback;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.profileinstaller.e;

import com.lib.request.StoreServer;
import com.model.creative.launcher.R;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import app.core.TaskExecutor;
import app.freestyle.adapter.IconTask;
import app.landetia.ui.LandeTiaView;
import app.launcher.click.ActionClickListener;

/**
 * Photo-frame editor of the frame widget "widget_id": a tap on the frame's photo slot picks a
 * photo, which fills the slot; save captures the frame into a picture in the app's files
 * (LandeTiaView.imagePath), returned as "extra_frame_path".
 */
public class FrameEditActivity extends AppCompatActivity {
    public ActivityResultLauncher pickImageLauncher;
    public LandeTiaView frameView;
    public int widgetId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frame_edit_activity);
        widgetId = getIntent().getIntExtra("widget_id", 0);
        frameView = new LandeTiaView(this);
        // The frame's archive is fetched from the resource host (the store server's setting) by its name.
        String frameName = getIntent().getStringExtra("frame_name");
        frameView.bean = new LandeTiaBean(StoreServer.url("https://resources.example/frame_widget/"
                + (TextUtils.isEmpty(frameName) ? "default" : frameName) + ".zip"));
        ((FrameLayout) findViewById(R.id.frame_edit_container)).addView(frameView);
        frameView.imageView.setOnClickListener(new ActionClickListener(0, 1, frameView));
        pickImageLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(),
                new PickedPhotoCallback(this, 9));
        findViewById(R.id.frame_edit_save).setOnClickListener(v -> TaskExecutor.execute(
                new IconTask(frameView, frameView, new e(15, this, null), new ArrayList())));
    }

    /** The picked photo is copied into the app's files and shown in the slot. */
    public void applyPhoto(Uri uri) {
        String name = "frame_photo_" + widgetId + ".jpg";
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = openFileOutput(name, MODE_PRIVATE)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        frameView.loadPhoto(name);
    }

    /** The frame was captured (IconTask mode 1): its picture goes back to the caller. */
    public void onFrameSaved() {
        if (frameView.imagePath != null && !frameView.imagePath.isEmpty()) {
            // The widget shows the picture stored under this key; removing the widget deletes it.
            getSharedPreferences("widget_box_pref", MODE_PRIVATE).edit()
                    .putString("frame_widget_" + widgetId + "_photo_path", frameView.imagePath).apply();
            setResult(RESULT_OK, new Intent().putExtra("extra_frame_path", frameView.imagePath)
                    .putExtra("widget_id", widgetId));
        }
        finish();
    }
}
