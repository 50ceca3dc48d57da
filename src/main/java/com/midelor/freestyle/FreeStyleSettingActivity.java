/*
 * Edits one free-style widget, whose state is kept in the "free_style_share_pre" preferences under
 * keys prefixed by the widget id. onCreate loads the chosen apps, then the layout bean from the
 * intent or from preferences, and builds the preview adapter with setStyle. Results from the app
 * chooser (4001) and the style picker (4003) update that adapter. The saved flag is set by the
 * save click or a change of the app-count key, and onDestroy reads it to decide on the broadcast.
 */
package com.midelor.freestyle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.midelor.compat.ComponentKey;
import com.midelor.freestyle.bean.FreeStyleItemBean;
import com.midelor.freestyle.util.FreeStyleAppInfo;
import com.midelor.freestyle.util.ShapeView;
import com.model.creative.launcher.R;

import java.util.ArrayList;

import app.click.ActionClickListener;
import app.firework.ClickDispatcher;
import app.freestyle.adapter.AbstractAppGrid;
import app.freestyle.adapter.FreeStyleGridAdapter;
import app.freestyle.adapter.FreeStyleHelper;
import app.freestyle.adapter.LayoutAdapterApi;
import app.shortcut.ShortcutInfo2;

/**
 * Settings of one free-style widget: a preview of its layout in which each slot is tapped to
 * choose apps (request 4001), a button to change the layout (request 4003) and a save button
 * (ClickDispatcher 10, which writes the widget's preferences). Once saved, the widget-created
 * broadcast tells the home screen and the widget.
 */
public class FreeStyleSettingActivity extends Activity
        implements SharedPreferences.OnSharedPreferenceChangeListener {
    public int widgetId;
    public int desktopIconSize;
    public AbstractAppGrid adapter;
    /**
     * These are the apps in slot order. onCreate replaces the list with the saved ones, and each
     * 4001 result replaces it with a new list.
     */
    public ArrayList<FreeStyleAppInfo> selectedApps = new ArrayList<>();
    public ShapeView shapeView;
    /**
     * saved stays false unless the save click or an app-count preference change sets it; leaving
     * without either sends no broadcast.
     */
    public boolean saved;

    /** Edits the saved widget appWidgetId. */
    public static void start(Context context, int appWidgetId) {
        context.startActivity(intent(context, appWidgetId));
    }

    /** Sets up widget appWidgetId with the style picked at position. */
    public static void start(Context context, int appWidgetId, int desktopIconSize, int position,
                             FreeStyleItemBean bean) {
        Intent intent = intent(context, appWidgetId)
                .putExtra("extra_desktop_icon_size", desktopIconSize)
                .putExtra("extra_select_position", position)
                .putExtra("item_name", bean);
        context.startActivity(intent);
    }

    private static Intent intent(Context context, int appWidgetId) {
        // Starting from a non-activity context needs a new task; both start methods share this.
        Intent intent = new Intent(context, FreeStyleSettingActivity.class).putExtra("appWidgetId", appWidgetId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.free_style_setting_activity);
        // A missing extra gives widget id 0, and so keys such as "0free_style_config".
        widgetId = getIntent().getIntExtra("appWidgetId", 0);
        desktopIconSize = getIntent().getIntExtra("extra_desktop_icon_size", 0);
        shapeView = findViewById(R.id.free_style_setting_preview);
        findViewById(R.id.free_style_change).setOnClickListener(new ActionClickListener(this, 6));
        ClickDispatcher save = new ClickDispatcher(this, 10);
        // A re-save that leaves the app count as it was fires no preference change, so the
        // save button marks the widget saved itself.
        findViewById(R.id.free_style_save).setOnClickListener(v -> {
            saved = true;
            save.onClick(v);
        });
        // The apps are loaded before setStyle, because setStyle puts selectedApps into the new
        // adapter.
        selectedApps = FreeStyleHelper.loadSelectedApps(this, widgetId);
        FreeStyleItemBean bean = (FreeStyleItemBean) getIntent().getSerializableExtra("item_name");
        if (bean == null) {
            SharedPreferences prefs = getSharedPreferences("free_style_share_pre", Context.MODE_MULTI_PROCESS);
            // Keys are the widget id followed by a suffix. For widget 12 this is
            // "12free_style_config".
            String config = prefs.getString(widgetId + "free_style_config", "");
            // The literal "null" is what Gson writes for a null bean, so it is treated like an
            // empty value.
            if (!TextUtils.isEmpty(config) && !TextUtils.equals(config, "null")) {
                bean = new Gson().fromJson(config, FreeStyleItemBean.class);
            }
        }
        // With no saved pattern, 100 is used, the same value a 4003 result passes.
        setStyle(bean, getSharedPreferences("free_style_share_pre", Context.MODE_MULTI_PROCESS)
                .getInt(widgetId + "free_style_switch_pattern", 100));
        // The listener is registered after the first setStyle and removed in onDestroy.
        getSharedPreferences("free_style_share_pre", Context.MODE_MULTI_PROCESS).registerOnSharedPreferenceChangeListener(this);
    }

    /** Shows the downloaded layout bean, or the built-in pattern when there is none. */
    public void setStyle(FreeStyleItemBean bean, int pattern) {
        // A bean gives the downloaded grid layout; otherwise the helper builds the view for the
        // pattern. Either result is cast to both AbstractAppGrid and LayoutAdapterApi, so both
        // kinds must implement both.
        adapter = (AbstractAppGrid) (bean != null ? new FreeStyleGridAdapter(this, bean)
                : FreeStyleHelper.createView(this, pattern));
        LayoutAdapterApi style = (LayoutAdapterApi) adapter;
        // The mode is reset before the items go in, so a new layout starts fresh while keeping the
        // chosen apps.
        style.resetMode();
        style.setItems(selectedApps);
        shapeView.style = style;
        shapeView.refresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled chooser or a result with no data changes nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == 4001) {
            ArrayList keys = data.getParcelableArrayListExtra("intent_key_apps");
            selectedApps = new ArrayList<>();
            for (int i = 0; keys != null && i < keys.size(); i++) {
                // Each app's position is its index in the returned list, so the chooser's order
                // decides which slot gets which app.
                selectedApps.add(new FreeStyleAppInfo(i, (ComponentKey) keys.get(i)));
            }
            // The copy keeps the adapter's list apart from later changes to the shared
            // shortcutList.
            adapter.defaultComponents = new ArrayList(ShortcutInfo2.shortcutList); // the chooser filled it
            ((LayoutAdapterApi) adapter).setItems(selectedApps);
            shapeView.refresh();
        } else if (requestCode == 4003) {
            FreeStyleItemBean bean = (FreeStyleItemBean) data.getSerializableExtra("item_name");
            if (bean != null) {
                // A new layout keeps the apps already chosen, since setStyle feeds selectedApps
                // into the new adapter.
                setStyle(bean, 100);
            }
        }
    }

    /** The save button writes the app count last, with commit. */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // For widget 12 the watched key is "12free_style_apps_count"; changes to other keys are
        // ignored.
        if (TextUtils.equals(key, widgetId + "free_style_apps_count")) {
            saved = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering before the broadcast means no later preference write reaches this finished
        // activity.
        getSharedPreferences("free_style_share_pre", Context.MODE_MULTI_PROCESS).unregisterOnSharedPreferenceChangeListener(this);
        if (saved) {
            // setPackage limits the broadcast to receivers in this app.
            sendBroadcast(new Intent("com.xmodel.kkwidget.ACTION_FREE_STYLE_WIDGET_CREATE")
                    .setPackage(getPackageName()).putExtra("appWidgetId", widgetId));
        }
    }
}
