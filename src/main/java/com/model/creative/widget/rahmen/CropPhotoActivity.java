/*
 * Shows the photo picked for a frame widget beside the chosen frame's preview, for cropping. It
 * reads the photo URI and widget id from the starting intent and looks up the stored value for
 * that id, closing at once when none comes back. The frame name from that value picks a preview
 * drawable and a frame drawable. The photo goes to the surface view, and both buttons share one
 * click dispatcher. Umeng analytics are told of each pause and resume.
 */
package com.model.creative.widget.rahmen;

import app.firework.ClickDispatcher;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import com.android.billingclient.api.f_2;
import com.android.billingclient.api.u_2;
import com.model.creative.launcher.R;
import com.model.creative.widget.rahmen.util.MySurfaceView;
import com.umeng.analytics.MobclickAgent;

public class CropPhotoActivity extends Activity
{
    public int widgetId;
    public f_2 widgetInfo;
    public u_2 widgetStore;

    // URI to the user's photo
    public Uri photoUri;

    // IDs of the resources for the chosen Rahmen
    public int rahmenPreviewResID;
    public int rahmenFrameResID;

    // some UI elements
    public MySurfaceView surfaceView;

    @Override
    public void onCreate(Bundle savedInstBundle)
    {
        super.onCreate(savedInstBundle);

        setContentView(R.layout.crop_photo_activity);

        // get data
        photoUri = getIntent().getData();
        // 0 when the intent carries no widget_id.
        widgetId = getIntent().getIntExtra("widget_id", 0);

        widgetStore = new u_2(this);

        widgetInfo = widgetStore.p(widgetId);

        // no widget stored for this id: close without changing anything
        if (widgetInfo == null)
        {
            finish();
            return;
        }

        // A name other than the two known ones gives 0 for both entries. A null name throws
        // NullPointerException inside getRahmenResIds.
        int[] rahmenResIDs = getRahmenResIds((String) widgetInfo.b);

        // the two Rahmen resources
        rahmenPreviewResID = rahmenResIDs[0];
        rahmenFrameResID = rahmenResIDs[1];

        // get the UI elements
        surfaceView = findViewById(R.id.surfaceView);
        ((ImageView) findViewById(R.id.rahmenPreview)).setImageResource(rahmenPreviewResID);

        final Button cancelButton = findViewById(R.id.cancel);
        final Button okButton = findViewById(R.id.ok);

        // set Listeners for buttons
        cancelButton.setOnClickListener(cropClickListener);
        okButton.setOnClickListener(cropClickListener);

        // set the image to crop for MySurfaceView
        surfaceView.setImage(photoUri);
    }

    /**
     * Field initializers run when the activity is constructed, before onCreate, so this listener
     * already exists when the buttons are wired.
     */
    public final ClickDispatcher cropClickListener = new ClickDispatcher(this, 19);

    /**
     * Maps a frame name to {preview, frame} drawable ids: "Love" gives the pack 1 pair and "Frame"
     * the pack 2 pair, the same names SelectRahmenActivity lists.
     */
    public static int[] getRahmenResIds(String itemNum)
    {
        int[] resIds = new int[2];

        if (itemNum.equals("Love"))
        {
            resIds[0] = R.drawable.win_for_pack_1_shadow_64;
            resIds[1] = R.drawable.win_for_pack_1;
        }
        else if (itemNum.equals("Frame"))
        {
            resIds[0] = R.drawable.win_for_pack_2_shadow_64;
            resIds[1] = R.drawable.win_for_pack_2;
        }

        return resIds;
    }

    @Override
    public void onPause()
    {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume()
    {
        super.onResume();

        MobclickAgent.onResume(this);
    }
}
