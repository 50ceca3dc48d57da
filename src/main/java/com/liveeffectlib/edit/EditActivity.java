/*
 * Lets the user pick one effect per slot and save the set as a user wallpaper. Nine slots, with
 * ids 0 to 8, are filled from the effect catalogue; choosing an edge or breath light opens its
 * settings screen. Save writes the chosen effects' config into the wallpaper's folder and records
 * the wallpaper as current in the prefs. It then either tells a running service to reload or opens
 * the system picker for the right service. The receiver registered in onCreate is unregistered in
 * onDestroy.
 */
package com.liveeffectlib.edit;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.liveeffectlib.JalraRoItem;
import com.liveeffectlib.R;
import com.liveeffectlib.rgbLight.BreathLightItem;
import com.liveeffectlib.rgbLight.BreathLightSettingActivity;
import com.liveeffectlib.rgbLight.RGBLightItem;
import com.liveeffectlib.rgbLight.RGBLightSettingActivity;
import com.liveeffectlib.wallpaper.GlLiveWallpaperServices;
import com.liveeffectlib.wallpaper.LiveWallpaperServices;
import com.liveeffectlib.wallpaper.WallpaperItem;

import org.json.JSONException;

import java.util.ArrayList;

import app.listeners.ActionReceiver;
import app.livewallpaper.EffectRenderer;
import app.livewallpaper.WallpaperEffects;
import app.util5.AppUtils;

/**
 * The live wallpaper maker: one effect per slot (weather, ambient, leaves, petals, edge light,
 * breath light, water drop, pendulum, pictures). "Save" stores the choice as one of the user's
 * wallpapers and sets it through the system picker. Edge and breath lights open their settings;
 * the tuned light comes back as "action_change_live_effect_item" (ActionReceiver kind 0).
 */
public class EditActivity extends AppCompatActivity {
    public EffectContainerView effectContainer;
    /** The wallpaper edited ("extra_wallpaper_item"), or null for a new one. */
    public WallpaperItem wallpaperItem;
    public ActionReceiver itemReceiver;
    /** The colours picked for the edited item (app.listeners.ColorPickerCallback). */
    public int primaryColor;
    public int secondaryColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_edit);
        // Null unless an existing wallpaper is being edited; in that case save reuses its name and
        // folder.
        wallpaperItem = getIntent().getParcelableExtra("extra_wallpaper_item");
        effectContainer = findViewById(R.id.effect_container);
        effectContainer.addContainer(0, R.string.edit_slot_weather, WallpaperEffects.getWeatherEffects());
        effectContainer.addContainer(1, R.string.edit_slot_ambient, WallpaperEffects.getAmbientEffects());
        effectContainer.addContainer(2, R.string.edit_slot_leaf, WallpaperEffects.getLeafEffects());
        effectContainer.addContainer(3, R.string.edit_slot_petal, WallpaperEffects.getPetalEffects());
        effectContainer.addContainer(4, R.string.edit_slot_light, WallpaperEffects.getRgbLightEffects());
        effectContainer.addContainer(5, R.string.edit_slot_breath, WallpaperEffects.getBreathLightEffects());
        effectContainer.addContainer(6, R.string.edit_slot_water, WallpaperEffects.getWaterDropEffects());
        effectContainer.addContainer(7, R.string.edit_slot_pendulum, WallpaperEffects.getPendulumEffects());
        effectContainer.addContainer(8, R.string.edit_slot_picture, WallpaperEffects.getPictureEffects());
        // Called when a slot's choice changes.
        effectContainer.onChange = this::onEffectChosen;
        itemReceiver = new ActionReceiver(this, 0);
        // Registered as not exported, so other apps cannot deliver this action to it.
        ContextCompat.registerReceiver(this, itemReceiver, new IntentFilter("action_change_live_effect_item"),
                ContextCompat.RECEIVER_NOT_EXPORTED);
        findViewById(R.id.save_button).setOnClickListener(v -> save());
    }

    /** An edge or breath light just chosen opens its settings. */
    private void onEffectChosen() {
        // Looks up the item of the slot just changed; other kinds of item need no settings screen.
        JalraRoItem item = effectContainer.selected.get(effectContainer.selectedId);
        if (item instanceof RGBLightItem) {
            startActivity(new Intent(this, RGBLightSettingActivity.class));
        } else if (item instanceof BreathLightItem) {
            startActivity(new Intent(this, BreathLightSettingActivity.class));
        }
    }

    /** Stores the chosen effects as the user's wallpaper and sets it. */
    public void save() {
        ArrayList<JalraRoItem> effects = effectContainer.getEffects();
        // With no effect chosen, nothing is saved.
        if (effects.isEmpty()) return;
        String name = wallpaperItem != null ? wallpaperItem.name : WallpaperEffects.createDiyWallpaperName();
        String dir = WallpaperEffects.getEffectDir(this, name);
        try {
            WallpaperEffects.saveEffectConfig(this, dir, effects);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        WallpaperItem item = wallpaperItem != null ? wallpaperItem : new WallpaperItem(name);
        item.isDiy = true;
        item.path = dir;
        item.modifyTime = System.currentTimeMillis();
        WallpaperEffects.saveMineWallpaper(this, item);
        // Storing the type and name in the prefs makes this wallpaper the current one.
        AppUtils.saveInt(AppUtils.getPrefs(this), "pref_live_wallpaper_type", item.type);
        AppUtils.saveString(AppUtils.getPrefs(this), "pref_live_wallpaper_name", name);
        boolean gl = false;
        // A single effect with a render category of 0 or more is enough to need the GL service;
        // otherwise the plain service is used.
        for (JalraRoItem effect : effects) gl |= EffectRenderer.categoryOf(effect) >= 0;
        Class<?> service = gl ? GlLiveWallpaperServices.class : LiveWallpaperServices.class;
        // A running service only needs the reload broadcast, and the screen then closes; otherwise
        // the picker opens and the editor stays open.
        if (app.util.AppUtils.isWallpaperServiceActive(this, service.getName())) {
            Intent intent = new Intent("action_changed_live_wallpaper_items");
            intent.setPackage(getPackageName());
            sendBroadcast(intent);
            finish();
        } else {
            app.util.AppUtils.openLiveWallpaperPicker(this, service);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate.
        unregisterReceiver(itemReceiver);
    }
}
