/*
 * Turns a popup row id into an intent for the entry's app. The package of the entry intent's
 * component becomes a package: Uri for the system app-details or uninstall screens, or a copy of
 * the entry intent launches the app. run is static and needs only a context, an entry and an id.
 */
package app.popup;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import app.shortcut2.ShortcutEntry;
import app.ui.list.AppListAdapter;
import app.widget.PopupMenu;

/**
 * The recent apps' popup (AppListAdapter). Row ids as the launcher's quick actions use them: 101
 * opens the app's system info, 100 and 103 ask to uninstall it, 102 opens the app.
 */
public final class ItemThemeBinding implements PopupMenu.OnItemClickListener {
    public final AppListAdapter adapter;
    public final ShortcutEntry entry;
    public final Context context;

    public ItemThemeBinding(AppListAdapter adapter, ShortcutEntry entry, Context context) {
        this.adapter = adapter;
        this.entry = entry;
        this.context = context;
    }

    @Override
    public void onItemClick(int id) {
        run(context, entry, id);
    }

    public static void run(Context context, ShortcutEntry entry, int id) {
        // Entries with no intent, or an intent with no explicit component, do nothing, because the
        // package name comes from that component.
        ComponentName component = entry.intent == null ? null : entry.intent.getComponent();
        if (component == null) {
            return;
        }
        Uri uri = Uri.fromParts("package", component.getPackageName(), null);
        Intent intent;
        if (id == 101) {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
        } else if (id == 100 || id == 103) {
            intent = new Intent(Intent.ACTION_DELETE, uri);
        } else if (id == 102) {
            // A copy, so the flag added below leaves entry.intent unchanged.
            intent = new Intent(entry.intent);
        } else {
            // Any other id, such as 104, starts nothing.
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A missing target screen makes startActivity throw; that is only logged.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
