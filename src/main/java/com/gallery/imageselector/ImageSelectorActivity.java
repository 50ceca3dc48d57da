package com.gallery.imageselector;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gallery.imageselector.entry.Image;

import java.util.ArrayList;
import java.util.HashMap;

import app.click.ActionClickListener;
import app.click.ClickListener;
import app.firework.ActionTask;
import app.selector.FolderLoadCallback;
import app.selector.ImageAdapter;
import gallery.ImageGroup;
import imageselect.ImageSelectionAdapter;

/**
 * The image selector: scans the pictures (ActionTask, grouped in folders by FolderLoadCallback) and
 * shows the first folder in a grid (ImageSelectionAdapter, a tap toggles a picture). The chosen ones
 * line up in a strip below (ImageAdapter over images = selectedImages) with the count, a remove
 * mark and, when "is_crop" is set, a crop badge. Extras: "max_select_count" (default 9), "is_crop",
 * "aspect_x", "aspect_y". Back is ClickListener 7 (handleClick), Done is ActionClickListener 9
 * (confirmSelection); the result carries the paths as "select_result" and stays in sResultImages.
 */
public class ImageSelectorActivity extends AppCompatActivity {
    public static final int REQUEST_CROP = 1000;
    public static final ArrayList<Image> selectedImages = new ArrayList<>();
    public static final ArrayList<Image> sResultImages = new ArrayList<>();

    public ArrayList<ImageGroup> folders;
    /** The chosen pictures, shown by the strip; the same list as selectedImages. */
    public final ArrayList<Image> images = selectedImages;
    public final ArrayList<Image> previewImages = new ArrayList<>();
    /** One CropBitmapItem per entry of images. */
    public final ArrayList<CropBitmapItem> cropItems = new ArrayList<>();
    public final ArrayList<Image> folderImages = new ArrayList<>();
    private final HashMap<Image, CropBitmapItem> cropByImage = new HashMap<>();
    public int maxCount;
    public boolean cropEnabled;
    public int aspectX;
    public int aspectY;
    public int cropPosition;
    public TextView countView;
    public ProgressBar progressView;
    public ImageSelectionAdapter selectionAdapter;
    public ImageAdapter adapter;
    /** Message 0 takes the grid's choice into the strip after the selection changed. */
    public final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        syncSelection();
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
        back.setText(R.string.back);
        back.setOnClickListener(new ClickListener(this, 7));
        bar.addView(back);
        countView = new TextView(this);
        bar.addView(countView, new LinearLayout.LayoutParams(0, -2, 1f));
        Button done = new Button(this);
        done.setText(R.string.filter_done);
        done.setOnClickListener(new ActionClickListener(this, 9));
        bar.addView(done);
        root.addView(bar, new LinearLayout.LayoutParams(-1, -2));
        progressView = new ProgressBar(this);
        root.addView(progressView, new LinearLayout.LayoutParams(-2, -2));
        RecyclerView grid = new RecyclerView(this);
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        selectionAdapter = new ImageSelectionAdapter(this, folderImages, maxCount, false);
        grid.setAdapter(selectionAdapter);
        // A tap toggles a picture in the grid's adapter (colorpicker.MultiActionClickListener 1);
        // the strip follows once the tap is handled.
        grid.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                if (e.getAction() == MotionEvent.ACTION_UP) {
                    handler.sendEmptyMessageDelayed(0, 100);
                }
                return false;
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(-1, 0, 1f));
        RecyclerView strip = new RecyclerView(this);
        strip.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        adapter = new ImageAdapter(this);
        strip.setAdapter(adapter);
        root.addView(strip, new LinearLayout.LayoutParams(-1, -2));
        setContentView(root);
        syncSelection();
        new Thread(new ActionTask(5, new FolderLoadCallback(this), this)).start();
    }

    public static void hideProgress(ImageSelectorActivity activity) {
        activity.progressView.setVisibility(View.GONE);
    }

    /** Shows the folder's pictures in the grid. */
    public void showFolder(ImageGroup folder) {
        folderImages.clear();
        if (folder.images != null) {
            folderImages.addAll(folder.images);
        }
        selectionAdapter.notifyDataSetChanged();
    }

    /**
     * Lines the strip up with the grid's choice: a picture chosen there is added, one removed there or
     * from the strip (app.widget.listeners.ActionClickListener) goes; each keeps its crop state.
     */
    public void syncSelection() {
        ArrayList<Image> chosen = selectionAdapter.selectedImages;
        images.retainAll(chosen);
        for (Image image : chosen) {
            if (!images.contains(image)) {
                images.add(image);
            }
        }
        cropItems.clear();
        for (Image image : images) {
            CropBitmapItem crop = cropByImage.get(image);
            if (crop == null) {
                crop = new CropBitmapItem();
                cropByImage.put(image, crop);
            }
            cropItems.add(crop);
        }
        previewImages.clear();
        previewImages.addAll(images);
        countView.setText(getString(R.string.imageselector_selected_count, images.size(), maxCount));
        adapter.notifyDataSetChanged();
        selectionAdapter.notifyDataSetChanged();
    }

    /** Back: leaves without a selection. */
    public void handleClick() {
        setResult(RESULT_CANCELED);
        finish();
    }

    /** Done: hands the chosen pictures (the cropped file where one was cropped) back to the caller. */
    public void confirmSelection() {
        sResultImages.clear();
        sResultImages.addAll(images);
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            CropBitmapItem crop = i < cropItems.size() ? cropItems.get(i) : null;
            paths.add(crop != null && crop.cropped ? crop.path : images.get(i).path);
        }
        Intent data = new Intent();
        data.putStringArrayListExtra("select_result", paths);
        setResult(paths.isEmpty() ? RESULT_CANCELED : RESULT_OK, data);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The system crop wrote the item's file (CropClickListener); the strip then shows it.
        if (requestCode == REQUEST_CROP && resultCode == RESULT_OK && cropPosition < cropItems.size()) {
            cropItems.get(cropPosition).cropped = true;
            adapter.notifyItemChanged(cropPosition);
        }
    }
}
