package com.gallery.imageselector;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gallery.imageselector.entry.Image;

import java.util.ArrayList;

import app.click.ActionClickListener;
import app.click.ClickListener;
import app.firework.ActionTask;
import app.selector.FolderLoadCallback;
import app.selector.ImageAdapter;
import gallery.ImageGroup;

/**
 * The image selector: scans the pictures (ActionTask, grouped in folders by FolderLoadCallback), shows
 * the first folder in a grid (ImageAdapter) with a crop badge when "is_crop" is set, and hands the
 * chosen images back. Extras: "max_select_count" (default 9), "is_crop", "aspect_x", "aspect_y".
 * Back is ClickListener 7 (handleClick), Done is ActionClickListener 9 (confirmSelection); the result
 * carries the paths as "select_result" and stays in sResultImages.
 */
public class ImageSelectorActivity extends AppCompatActivity {
    public static final int REQUEST_CROP = 1000;
    public static final ArrayList<Image> selectedImages = new ArrayList<>();
    public static final ArrayList<Image> sResultImages = new ArrayList<>();

    public ArrayList<ImageGroup> folders;
    public final ArrayList<Image> images = new ArrayList<>();
    public final ArrayList<Image> previewImages = new ArrayList<>();
    /** One CropBitmapItem per entry of images. */
    public final ArrayList<CropBitmapItem> cropItems = new ArrayList<>();
    public int maxCount;
    public boolean cropEnabled;
    public int aspectX;
    public int aspectY;
    public int cropPosition;
    public TextView countView;
    public ProgressBar progressView;
    public ImageAdapter adapter;
    /** The toggle grid (imageselect), when one shows the picks; a pick removed elsewhere is unselected in it. */
    public imageselect.ImageSelectionAdapter selectionAdapter;
    /** Message 0 refreshes the count and the grid after the selection changed. */
    public final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        updateCount();
        return true;
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        maxCount = intent.getIntExtra("max_select_count", 9);
        cropEnabled = intent.getBooleanExtra("is_crop", false);
        aspectX = intent.getIntExtra("aspect_x", 1);
        aspectY = intent.getIntExtra("aspect_y", 1);
        selectedImages.clear();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        Button back = new Button(this);
        back.setText(R.string.p14_back);
        back.setOnClickListener(new ClickListener(this, 7));
        bar.addView(back);
        countView = new TextView(this);
        bar.addView(countView, new LinearLayout.LayoutParams(0, -2, 1f));
        Button done = new Button(this);
        done.setText(R.string.p14_filter_done);
        done.setOnClickListener(new ActionClickListener(this, 9));
        bar.addView(done);
        root.addView(bar, new LinearLayout.LayoutParams(-1, -2));
        progressView = new ProgressBar(this);
        root.addView(progressView, new LinearLayout.LayoutParams(-2, -2));
        RecyclerView grid = new RecyclerView(this);
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new ImageAdapter(this);
        grid.setAdapter(adapter);
        root.addView(grid, new LinearLayout.LayoutParams(-1, 0, 1f));
        setContentView(root);
        updateCount();
        new Thread(new ActionTask(5, new FolderLoadCallback(this), this)).start();
    }

    public static void hideProgress(ImageSelectorActivity activity) {
        activity.progressView.setVisibility(View.GONE);
    }

    /** Shows the folder's images in the grid, each with a fresh crop state. */
    public void showFolder(ImageGroup folder) {
        images.clear();
        cropItems.clear();
        if (folder.images != null) {
            images.addAll(folder.images);
        }
        for (int i = 0; i < images.size(); i++) {
            cropItems.add(new CropBitmapItem());
        }
        adapter.notifyDataSetChanged();
        updateCount();
    }

    public void updateCount() {
        countView.setText(getString(R.string.imageselector_selected_count, selectedImages.size(), maxCount));
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** Back: leaves without a selection. */
    public void handleClick() {
        setResult(RESULT_CANCELED);
        finish();
    }

    /** Done: hands the chosen images (or, with none chosen, nothing) back to the caller. */
    public void confirmSelection() {
        sResultImages.clear();
        sResultImages.addAll(selectedImages);
        ArrayList<String> paths = new ArrayList<>();
        for (Image image : selectedImages) {
            paths.add(image.path);
        }
        Intent data = new Intent();
        data.putStringArrayListExtra("select_result", paths);
        setResult(paths.isEmpty() ? RESULT_CANCELED : RESULT_OK, data);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The system crop wrote the item's file (CropClickListener); the grid then shows it.
        if (requestCode == REQUEST_CROP && resultCode == RESULT_OK && cropPosition < cropItems.size()) {
            cropItems.get(cropPosition).cropped = true;
            adapter.notifyItemChanged(cropPosition);
        }
    }
}
