/*
 * Builds the list of all shortcut candidates: four built-in control-center entries plus the
 * launcher's apps. It splits the candidates into the stored selection, in stored order, and the
 * rest. Both lists are owned by this activity and handed to their adapters, so refreshLists
 * refills them in place and notifies the adapters. Reordering and the add and remove buttons go
 * through ControlsReorderListener and the ItemClickCallback methods.
 */
package settings;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.IBinder;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.controlcenter.events.ControlCenterBinder;
import app.shortcut2.ShortcutEntry;
import app.util.AppUtils;
import app.widget.listeners.ControlItemAdapter;
import app.widget.listeners.ControlItemGroup;
import app.widget.listeners.ControlsReorderListener;
import app.widget.listeners.ItemClickCallback;
import com.model.creative.launcher.AppInfo;
import com.model.creative.launcher.LauncherApplication;
import com.model.creative.launcher.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;

import services.ControlCenterService;

/**
 * Settings screen for the control center's shortcut slots: the included entries (in slot order,
 * dragged to reorder, removed by their button) and the others (added by their button). The choice
 * is stored by AppUtils.saveControlCenterSelection; a running ControlCenterService rebuilds its
 * panel on the next open.
 */
public class ControlCenterControlsSetting extends Activity implements ItemClickCallback {
    /**
     * The adapters hold these same list objects, so the lists are cleared and refilled, never
     * replaced.
     */
    public final ArrayList selectedItems = new ArrayList();
    public final ArrayList availableItems = new ArrayList();
    public ControlItemAdapter adapter;
    public ControlItemGroup availableAdapter;
    public ControlCenterService service;
    final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            service = ((ControlCenterBinder) binder).service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.control_center_controls);
        adapter = new ControlItemAdapter(selectedItems, false);
        adapter.listener = this;
        SwipeMenuRecyclerView selected = findViewById(R.id.cc_selected_list);
        selected.setLayoutManager(new LinearLayoutManager(this));
        selected.setAdapter(adapter);
        // Long-press drag is turned on only for the selected list, because order only matters
        // there.
        selected.setLongPressDragEnabled();
        selected.setOnItemMoveListener(new ControlsReorderListener(this));
        availableAdapter = new ControlItemGroup(availableItems, this);
        RecyclerView available = findViewById(R.id.cc_available_list);
        available.setLayoutManager(new LinearLayoutManager(this));
        available.setAdapter(availableAdapter);
        bindService(new Intent(this, ControlCenterService.class), connection, 0);
        // This must run after both adapters exist, since it notifies them.
        refreshLists();
    }

    @Override
    protected void onDestroy() {
        unbindService(connection);
        super.onDestroy();
    }

    ShortcutEntry pseudo(String name, int label, int icon) {
        ShortcutEntry entry = new ShortcutEntry();
        // The component is this app's package together with the given name, so a built-in entry is
        // matched by the same ComponentName string as a real app.
        entry.intent = new Intent().setComponent(new ComponentName(getPackageName(), name));
        entry.label = getString(label);
        entry.icon = getResources().getDrawable(icon);
        return entry;
    }

    /** Rebuilds both lists from the stored selection. */
    public void refreshLists() {
        ArrayList<ShortcutEntry> all = new ArrayList<>();
        all.add(pseudo("controlCenterGallery", 2131951933, 2131231813));
        all.add(pseudo("controlCenterCalculator", 2131951929, 2131231744));
        all.add(pseudo("controlCenterCamera", 2131951930, 2131231751));
        all.add(pseudo("controlCenterClock", 2131951931, 2131231755));
        // Installed apps are added only when the application object is a LauncherApplication;
        // otherwise only the four built-in entries are offered.
        if (getApplicationContext() instanceof LauncherApplication) {
            all.addAll(((LauncherApplication) getApplicationContext()).getAllApps());
        }
        selectedItems.clear();
        availableItems.clear();
        ArrayList<ShortcutEntry> rest = new ArrayList<>(all);
        // Selected entries follow the stored order. For example, a stored
        // "ComponentInfo{p/B};ComponentInfo{p/A}" lists B before A. rest.remove returns false for
        // an entry that was already taken, so an item stored twice is selected once.
        for (String item : AppUtils.getControlCenterSelection(this).split(";")) {
            for (ShortcutEntry entry : all) {
                if (entry.intent.getComponent().toString().equals(item) && rest.remove(entry)) selectedItems.add(entry);
            }
        }
        availableItems.addAll(rest);
        // Both adapters are refreshed because every entry has moved into exactly one of the two
        // lists.
        adapter.notifyDataSetChanged();
        availableAdapter.notifyDataSetChanged();
    }
}
