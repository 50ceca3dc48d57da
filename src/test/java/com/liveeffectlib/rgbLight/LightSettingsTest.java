package com.liveeffectlib.rgbLight;

import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;
import android.widget.SeekBar;

import com.liveeffectlib.JalraRoSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.util5.AppUtils;

/** The edge-light and breath-light settings save what the bars set when the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class LightSettingsTest {

    @Test
    public void edgeLightSavesWidthAndNotch() {
        ActivityController<RGBLightSettingActivity> controller = Robolectric.buildActivity(RGBLightSettingActivity.class).setup();
        RGBLightSettingActivity activity = controller.get();
        activity.<SeekBar>findViewById(com.liveeffectlib.R.id.width_bar).setProgress(24);
        activity.<android.widget.CompoundButton>findViewById(com.liveeffectlib.R.id.notch_switch).setChecked(true);
        assertEquals(24, activity.lightView.getEffect().strokeWidth);
        activity.finish();
        controller.pause().stop().destroy();
        SharedPreferences prefs = AppUtils.getPrefs(activity);
        assertEquals(24, prefs.getInt("pref_marquee_border_width", 0));
        assertEquals(true, prefs.getBoolean("pref_marquee_notch_enable", false));
    }

    @Test
    public void breathLightSavesLength() {
        ActivityController<BreathLightSettingActivity> controller = Robolectric.buildActivity(BreathLightSettingActivity.class).setup();
        BreathLightSettingActivity activity = controller.get();
        activity.<SeekBar>findViewById(com.liveeffectlib.R.id.length_bar).setProgress(50);
        assertEquals(0.5f, activity.lightView.getDrawer().lengthRatio, 0.001f);
        activity.finish();
        controller.pause().stop().destroy();
        assertEquals(0.5f, AppUtils.getPrefs(activity).getFloat("pref_breath_light_length", 0f), 0.001f);
        // The light sent to the editor keeps its length once marshalled, as between processes.
        android.content.Intent sent = org.robolectric.Shadows.shadowOf(activity.getApplication()).getBroadcastIntents().get(0);
        assertEquals(0.5f, marshalled(sent, activity).<BreathLightItem>getParcelableExtra("extra_rgb_light_item").length, 0.001f);
    }

    /** The neon light's brightness is saved when the user leaves with Home, not only on Back. */
    @Test
    public void neonLightSavesBrightnessWhenLeftWithHome() {
        ActivityController<JalraRoSettingActivity> controller = Robolectric.buildActivity(JalraRoSettingActivity.class).setup();
        JalraRoSettingActivity activity = controller.get();
        activity.<SeekBar>findViewById(com.liveeffectlib.R.id.brightness_bar).setProgress(40);
        controller.pause().stop();
        assertEquals(40, AppUtils.getPrefs(activity).getInt("pref_breath_light_brightness", 0));
    }

    /**
     * The edge light chosen in the effect editor and tuned in its settings comes back to the editor with its
     * width and colours, after its broadcast is marshalled as it is between processes.
     */
    @Test
    public void edgeLightReachesTheEditorWithItsSettings() {
        com.liveeffectlib.edit.EditActivity editor =
                Robolectric.buildActivity(com.liveeffectlib.edit.EditActivity.class).setup().get();
        editor.unregisterReceiver(editor.itemReceiver); // it gets the marshalled copy below, as from the system
        editor.effectContainer.containers.get(4).onEffectClicked(app.livewallpaper.WallpaperEffects.getRgbLightEffects().get(0));
        ActivityController<RGBLightSettingActivity> controller = Robolectric.buildActivity(RGBLightSettingActivity.class,
                org.robolectric.Shadows.shadowOf(editor).getNextStartedActivity()).setup();
        RGBLightSettingActivity settings = controller.get();
        settings.<SeekBar>findViewById(com.liveeffectlib.R.id.width_bar).setProgress(24);
        settings.finish();
        controller.pause().stop().destroy();
        android.content.Intent sent = null;
        for (android.content.Intent intent : org.robolectric.Shadows.shadowOf(settings.getApplication()).getBroadcastIntents()) {
            if ("action_change_live_effect_item".equals(intent.getAction())) sent = intent;
        }
        editor.itemReceiver.onReceive(editor, marshalled(sent, editor));
        RGBLightItem light = (RGBLightItem) editor.effectContainer.selected.get(4);
        assertEquals(24, light.borderWidth);
        org.junit.Assert.assertArrayEquals(settings.colors, light.colors);
    }

    /** The intent as a receiver in another process gets it: written to a parcel and read back. */
    private static android.content.Intent marshalled(android.content.Intent sent, android.content.Context receiver) {
        android.os.Parcel parcel = android.os.Parcel.obtain();
        sent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        android.content.Intent delivered = android.content.Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        delivered.setExtrasClassLoader(receiver.getClassLoader());
        return delivered;
    }
}
