/*
 * Splits every app in the model's all-apps list into picked and other apps, by the component names
 * passed in, and shows each group in its own RecyclerView. The picked group uses the inner
 * adapter; the other group uses MostUsedMoreListAdapter, which is handed this activity's two lists
 * and calls back through updataControls. Three lists must stay in step: select holds the picked
 * components, selectedInfos the same apps in display order, and unselectedInfos the rest. The
 * inner adapter updates all three on a move, then calls scheduleRefresh.
 */
package com.model.creative.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Picks the apps of the "most used" page: the picked apps on top (a tap puts one back), the other
 * apps below (their add button picks one, see LauncherSettingClosure71), and Done (FolderClosure2
 * kind 2), which hands the picked components back as "selected_apps". The caller may pass the
 * components already picked under "selected_apps" and "from_tidy" when the tidy-up asks.
 */
public class IOSSelectUsedAppsActivity extends AppCompatActivity implements MostUsedMoreListAdapter$updataControls {
    /**
     * Static and mutable, so one value is shared by all instances; nothing in this class reads
     * either of them.
     */
    public static int mMinSelected = 4;
    public static int mMaxSelected = 12;

    public final ArrayList<ComponentName> select = new ArrayList<>();
    public final ArrayList<AppInfo> selectedInfos = new ArrayList<>();
    public final ArrayList<AppInfo> unselectedInfos = new ArrayList<>();
    private final ArrayList<AppInfo> allApps = new ArrayList<>();
    public RecyclerView.Adapter selectedAdapter;
    public RecyclerView.Adapter unselectedAdapter;
    public TextView selectAppsNumber;
    private boolean fromTidy;

    /**
     * From an Activity, the result reaches its onActivityResult under requestCode; from any other
     * context no result can come back, so the screen opens in a new task and requestCode goes
     * unused.
     */
    public static void start(Context context, ArrayList<ComponentName> selected, boolean fromTidy, int requestCode) {
        Intent intent = new Intent(context, IOSSelectUsedAppsActivity.class);
        intent.putParcelableArrayListExtra("selected_apps", selected);
        intent.putExtra("from_tidy", fromTidy);
        if (context instanceof android.app.Activity) {
            ((android.app.Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public static ArrayList<AppInfo> getAllApps(IOSSelectUsedAppsActivity activity) {
        return activity.allApps;
    }

    public static boolean isFromTidy(IOSSelectUsedAppsActivity activity) {
        return activity.fromTidy;
    }

    /** Shows the lists and the count again after the picks changed. */
    public static void scheduleRefresh(IOSSelectUsedAppsActivity activity) {
        // Both adapters redraw every row, since a move shifts positions in both lists; the count
        // formats selectedInfos.size() into the tips string.
        activity.selectedAdapter.notifyDataSetChanged();
        activity.unselectedAdapter.notifyDataSetChanged();
        activity.selectAppsNumber.setText(String.format(
                activity.getString(R.string.ios_more_select_apps_tips), activity.selectedInfos.size()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ios_select_used_apps);
        fromTidy = getIntent().getBooleanExtra("from_tidy", false);
        // Null when the caller passed no list; then every app goes to the other list.
        ArrayList<ComponentName> picked = getIntent().getParcelableArrayListExtra("selected_apps");
        allApps.addAll(LauncherAppState.getInstance(this).getModel().mBgAllAppsList.data);
        for (AppInfo app : allApps) {
            // Only apps in the model are walked, so a passed component that is no longer there is
            // dropped; e.g. 5 passed with 1 uninstalled yields 4 picks.
            if (picked != null && picked.contains(app.componentName)) {
                selectedInfos.add(app);
                select.add(app.componentName);
            } else {
                unselectedInfos.add(app);
            }
        }
        selectAppsNumber = findViewById(R.id.select_apps_number);
        RecyclerView selectedList = findViewById(R.id.selected_apps_list);
        selectedList.setLayoutManager(new LinearLayoutManager(this));
        selectedAdapter = new SelectedAdapter();
        selectedList.setAdapter(selectedAdapter);
        RecyclerView unselectedList = findViewById(R.id.unselected_apps_list);
        unselectedList.setLayoutManager(new LinearLayoutManager(this));
        // Gets this activity's two lists, which the count and the inner adapter also read when
        // refreshed.
        MostUsedMoreListAdapter more = new MostUsedMoreListAdapter(unselectedInfos, selectedInfos, false);
        more.mCallback = this;
        unselectedAdapter = more;
        unselectedList.setAdapter(unselectedAdapter);
        findViewById(R.id.select_apps_done).setOnClickListener(new FolderClosure2(this, 2));
        // Sets the count text once at start, before any pick changes.
        scheduleRefresh(this);
    }

    /** The picked apps; a tap on a row's button puts the app back among the others. */
    private class SelectedAdapter extends RecyclerView.Adapter<MostUsedMoreListAdapter$MoreListViewHolder> {
        @NonNull
        @Override
        public MostUsedMoreListAdapter$MoreListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MostUsedMoreListAdapter$MoreListViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.os_control_settings_controlslist_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MostUsedMoreListAdapter$MoreListViewHolder holder, int position) {
            AppInfo app = selectedInfos.get(position);
            holder.controlsTitle.setText(app.title);
            holder.controlsPicture.setImageBitmap(app.iconBitmap);
            holder.controlsOperation.setImageResource(R.drawable.sidebar_item_remove);
            holder.controlsOperation.setOnClickListener(v -> {
                // The position is read at tap time, not bind time, since earlier removals shift
                // rows; it is -1 while the list relays out, and the check ignores such taps.
                int at = holder.getAdapterPosition();
                if (at < 0 || at >= selectedInfos.size()) {
                    return;
                }
                AppInfo removed = selectedInfos.remove(at);
                // Removes the first equal ComponentName, keeping select in step with
                // selectedInfos.
                select.remove(removed.componentName);
                // The app goes back to the top of the other list; e.g. removing row 2 here makes
                // it row 0 there.
                unselectedInfos.add(0, removed);
                scheduleRefresh(IOSSelectUsedAppsActivity.this);
            });
        }

        @Override
        public int getItemCount() {
            return selectedInfos.size();
        }
    }
}
