/*
 * Has no layout of its own. On creation it opens the system picker for one image. When a photo
 * comes back, it starts CropPhotoActivity with that photo's URI and the widget id it was given. It
 * finishes after any result, whether or not a photo was picked.
 */
package com.model.creative.widget.rahmen;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;

public class SelectPhotoHideActivity extends Activity {

    public int widgetId;

    // Request code for the intent which opens the photos Activity
    public final int PHOTO_PICKER_REQUEST_CODE = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 0 when the starting intent has no widget_id, and passed on unchanged to the crop screen.
        widgetId = getIntent().getIntExtra("widget_id", 0);
        Intent pickPhotoIntent;
        // ACTION_OPEN_DOCUMENT exists from KitKat on, and CATEGORY_OPENABLE limits results to ones
        // that can be opened as streams. Older versions fall back to ACTION_GET_CONTENT.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            pickPhotoIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            pickPhotoIntent.addCategory(Intent.CATEGORY_OPENABLE);
        } else {
            pickPhotoIntent = new Intent(Intent.ACTION_GET_CONTENT);
        }
        pickPhotoIntent.setType("image/*");
        // Multiple selection is turned off, since only getData() is read, which is the single-item
        // result.
        pickPhotoIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
        this.startActivityForResult(pickPhotoIntent, PHOTO_PICKER_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // A cancelled picker or another request code goes to super and then to the finish below,
        // so the activity still closes.
        if (requestCode == PHOTO_PICKER_REQUEST_CODE && resultCode == Activity.RESULT_OK)
        {
            // check if a photo has been specified
            if (data == null || data.getData() == null)
            {
                // A result without a URI closes without starting the crop screen.
                finish();
                return;
            }
            else
            {
                Intent startCropIntent =  new Intent();
                startCropIntent.setComponent(new ComponentName(this, CropPhotoActivity.class));
                startCropIntent.setData(data.getData());

                // add ID of widget to Extra of the intent
                startCropIntent.putExtra("widget_id", widgetId);

                // start the CropActivity
                startActivity(startCropIntent);
            }
        }
        else
        {
            super.onActivityResult(requestCode, resultCode, data);
        }

        // finish
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        MobclickAgent.onResume(this);
    }
}
