/*
 * Handles clicks for three kinds of views, picking the branch from the type fixed at construction
 * and casting target and data to the classes that branch expects. Type 0 opens the wallpaper
 * detail screen for a result, unless a rate prompt is shown first. Type 1 launches the intent of a
 * recent search entry, logs the click and hides the soft keyboard. Any other type drives a color
 * swatch dialog, where the first click on a panel selects it and a second click on the same panel
 * reports the color and closes the dialog.
 */
package app.theme.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.graphics.ColorUtils;

import app.ui.list.AppListAdapter;
import app.search.card.CardMarker;
import app.colorswatch.ColorSwatchDialog;
import model.WallpaperItem2;
import app.shortcut2.ShortcutEntry;

import com.jaredrummler.android.colorpicker.ColorPanelView;
import com.welrovan.theme.store.MobclickThemeReceiver;
import com.welrovan.theme.store.WallpaperSetActivity;
import app.icon.PrimeHelper;
import com.model.creative.launcher.R;
import com.umeng.analytics.MobclickAgent;

public final class ActionClickListener implements View.OnClickListener {
    // 0: wallpaper item, 1: recent search entry, otherwise: color swatch
    public final int type;
    /**
     * The adapter or dialog that owns the clicked view; it is cast according to type, so passing
     * the wrong class fails with ClassCastException only when the view is clicked.
     */
    public final Object target;
    /**
     * The item bound to the clicked view: a WallpaperItem2, a ShortcutEntry or a ColorPanelView,
     * depending on type.
     */
    public final Object data;

    public ActionClickListener(int type, Object target, Object data) {
        this.type = type;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: {
                WallpaperGridAdapter adapter = (WallpaperGridAdapter) target;
                Context appContext = adapter.context.getApplicationContext();
                if (appContext instanceof AdApplication && adapter.context instanceof Activity) {
                    // When the prompt is shown, the click is consumed, so no analytics are sent
                    // and the detail screen does not open.
                    boolean isPrimeWallpaperDialog = PrimeHelper.showRatePrompt((Activity) adapter.context);
                    if (isPrimeWallpaperDialog) {
                        return;
                    }
                }
                MobclickThemeReceiver.sendMainProcessEvent(adapter.context, "theme_wallpaper_click_detail");
                MobclickThemeReceiver.sendMainProcessEvent(adapter.context, "theme_store_click_wallpaper_item");
                Intent intent = new Intent(adapter.context, WallpaperSetActivity.class);
                intent.putExtra("wallpaper_data", (WallpaperItem2) data);
                // The adapter's editMode flag is passed on as the prime flag of the detail screen.
                intent.putExtra("isPrimeWallpaper", adapter.editMode);
                ((Activity) adapter.context).startActivityForResult(intent, 1);
                break;
            }
            case 1: {
                ShortcutEntry entry = (ShortcutEntry) data;
                // An entry without an intent ignores the click entirely: nothing is launched,
                // nothing is logged and the keyboard is left as it is.
                if (entry.intent != null) {
                    AppListAdapter adapter = (AppListAdapter) target;
                    Context context = adapter.context;
                    if (context.getApplicationContext() instanceof CardMarker) {
                        try {
                            entry.intent.getComponent();
                            ((CardMarker) context.getApplicationContext()).getClass();
                        }catch (Exception e) {
                            // ignored
                        }
                    }
                    try {
                        // A failed launch, such as a missing target app, shows a toast instead of
                        // crashing. The analytics event below is still sent.
                        adapter.context.startActivity(entry.intent);
                    }catch (Exception e) {
                        Toast.makeText(adapter.context, "App not found", Toast.LENGTH_LONG).show();
                    }
                    MobclickAgent.onEvent(adapter.context, "search_click_recent");
                    View focus = ((Activity) adapter.context).getCurrentFocus();
                    // The keyboard can only be hidden through the window token of a focused view,
                    // so nothing is done when no view has focus.
                    if (focus != null) {
                        ((InputMethodManager) adapter.context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
                break;
            }
            default: {
                // a second click on the already selected swatch confirms the choice
                if ((v.getTag() instanceof Boolean) && (Boolean) v.getTag()) {
                    // Reports the color stored by the earlier selecting click, then closes the
                    // dialog.
                    ColorSwatchDialog.onColorPicked((ColorSwatchDialog) target, ((ColorSwatchDialog) target).selectedColor);
                    ((ColorSwatchDialog) target).dismiss();
                } else {
                    ColorSwatchDialog dialog = (ColorSwatchDialog) target;
                    dialog.selectedColor = ((ColorPanelView) data).getColor();
                    // Position -1 clears the selection in the dialog's adapter list, so only the
                    // panel picked here shows as selected.
                    dialog.adapter.selectedPosition = -1;
                    dialog.adapter.notifyDataSetChanged();
                    // Assumes every child of swatchContainer is a FrameLayout that holds both the
                    // panel id and the icon id.
                    for (int i = 0; i < dialog.swatchContainer.getChildCount(); i++) {
                        FrameLayout child = (FrameLayout) dialog.swatchContainer.getChildAt(i);
                        ColorPanelView panel = child.findViewById(R.id.ads_color_panel);
                        ImageView icon = child.findViewById(R.id.ads_color_icon);
                        // Only the clicked panel gets the marker image; resource 0 clears it on
                        // all the others.
                        icon.setImageResource(panel == v ? 2131231144 : 0);
                        // Tints the icon black for the clicked panel when its luminance is 0.65 or
                        // more, and for any panel with alpha 165 or less. Otherwise the filter is
                        // removed, so no tint from an earlier selection remains.
                        if (panel == v && ColorUtils.calculateLuminance(panel.getColor()) >= 0.65d || Color.alpha(panel.getColor()) <= 165) {
                            icon.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
                        } else {
                            icon.setColorFilter(null);
                        }
                        // The Boolean tag marks the selected panel, so the next click on it takes
                        // the confirm branch above. Every other panel is reset to false.
                        panel.setTag(panel == v);
                    }
                }
                break;
            }
        }
    }
}
