package com.videoclip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Entry of the video clip: picks a video from the device and opens it in VideoClipActivity.
 */
public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            startPick(1002);
        }
    }

    /** Opens the system picker for one video; the result comes back with requestCode. */
    public void startPick(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("video/*")
                .addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1002 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            startActivity(new Intent(this, VideoClipActivity.class)
                    .putExtra("video_path", data.getData().toString()));
        }
        finish();
    }
}
