/*
 * Builds a centred row of equal-width text buttons from the stored order for this widget id.
 * Unknown names are skipped, and each button starts its settings screen in a new task.
 */
package switchwidget;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.provider.Settings;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.model.creative.launcher.LauncherKKWidgetHostView;

/**
 * The switches widget (8089): a row of switches, each opening its system setting. Their order is
 * kept per widget in "switch_order" (the item's id as key, names joined by commas).
 */
public class SwitchWidget extends LauncherKKWidgetHostView {

    /**
     * Used when nothing has been stored for this widget id.
     */
    public static final String DEFAULT_ORDER = "wifi,bluetooth,location,display";

    public final int widgetId;

    public SwitchWidget(Context context, int widgetId) {
        super(context);
        this.widgetId = widgetId;
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        // The key is the widget id as a string, so each widget keeps its own order.
        String order = context.getSharedPreferences("switch_order", Context.MODE_MULTI_PROCESS)
                .getString("" + widgetId, DEFAULT_ORDER);
        // Names are trimmed, so "wifi, bluetooth" works; a name that actionOf does not know is
        // left out.
        for (String name : order.split(",")) {
            String action = actionOf(name.trim());
            if (action == null) {
                continue;
            }
            TextView button = new TextView(context);
            button.setText(name.trim());
            button.setTextColor(Color.WHITE);
            button.setGravity(Gravity.CENTER);
            button.setOnClickListener(v -> {
                try {
                    // FLAG_ACTIVITY_NEW_TASK is needed because the view's context may not be an
                    // activity.
                    v.getContext().startActivity(new Intent(action).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } catch (ActivityNotFoundException e) {
                    // no such settings screen on this device
                }
            });
            // Zero width with weight 1 gives every button an equal share, so four buttons each
            // take a quarter of the row.
            row.addView(button, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Returns null for any name outside the four known ones, and the constructor then skips it.
     */
    private static String actionOf(String name) {
        switch (name) {
            case "wifi": return Settings.ACTION_WIFI_SETTINGS;
            case "bluetooth": return Settings.ACTION_BLUETOOTH_SETTINGS;
            case "location": return Settings.ACTION_LOCATION_SOURCE_SETTINGS;
            case "display": return Settings.ACTION_DISPLAY_SETTINGS;
            default: return null;
        }
    }
}
