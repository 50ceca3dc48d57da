package com.model.creative.launcher;

import android.content.ComponentName;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.model.creative.launcher.setting.data.SettingData;

import java.util.ArrayList;

/**
 * The iOS model's choice of the apps it uses: the chosen apps over the others, a row of the others
 * adds it (LauncherSettingClosure71), done (FolderClosure2 kind 2) returns the chosen components as
 * "selected_apps". Started with the chosen components as "selected_apps" and "from_tidy".
 */
public class IOSSelectUsedAppsActivity extends AppCompatActivity implements MostUsedMoreListAdapter$updataControls {
    /** Fewer chosen apps than this are refused when there are enough apps to choose from. */
    public static int mMinSelected = 4;
    /** No app is added past this many. */
    public static int mMaxSelected = 20;

    private final ArrayList<AppInfo> mAllApps = new ArrayList<>();
    public final ArrayList<AppInfo> selectedInfos = new ArrayList<>();
    public final ArrayList<AppInfo> unselectedInfos = new ArrayList<>();
    public final ArrayList<ComponentName> select = new ArrayList<>();
    public RecyclerView.Adapter selectedAdapter;
    public RecyclerView.Adapter unselectedAdapter;
    public TextView selectAppsNumber;
    private boolean mFromTidy;

    public static ArrayList<AppInfo> getAllApps(IOSSelectUsedAppsActivity activity) {
        return activity.mAllApps;
    }

    public static boolean isFromTidy(IOSSelectUsedAppsActivity activity) {
        return activity.mFromTidy;
    }

    /** Redraws both lists and the count after the choice changed. */
    public static void scheduleRefresh(IOSSelectUsedAppsActivity activity) {
        activity.selectedAdapter.notifyDataSetChanged();
        activity.unselectedAdapter.notifyDataSetChanged();
        activity.selectAppsNumber.setText(String.format(activity.getString(R.string.ios_more_select_apps_tips),
                activity.selectedInfos.size()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ios_select_used_apps);
        mFromTidy = getIntent().getBooleanExtra("from_tidy", false);
        ArrayList<ComponentName> chosen = getIntent().getParcelableArrayListExtra("selected_apps");
        LauncherAppState app = LauncherAppState.getInstanceNoCreate();
        if (app != null && app.getModel() != null) {
            mAllApps.addAll(app.getModel().mBgAllAppsList.data);
        }
        for (AppInfo info : mAllApps) {
            if (chosen != null && chosen.contains(info.componentName)) {
                selectedInfos.add(info);
                select.add(info.componentName);
            } else {
                unselectedInfos.add(info);
            }
        }
        boolean dark = SettingData.getNightModeEnable(this);
        selectAppsNumber = findViewById(R.id.select_apps_number);
        selectedAdapter = new MostUsedMoreListAdapter(selectedInfos, selectedInfos, dark);
        MostUsedMoreListAdapter more = new MostUsedMoreListAdapter(unselectedInfos, selectedInfos, dark);
        more.mCallback = this;
        unselectedAdapter = more;
        RecyclerView selectedList = findViewById(R.id.selected_apps_list);
        selectedList.setLayoutManager(new LinearLayoutManager(this));
        selectedList.setAdapter(selectedAdapter);
        RecyclerView unselectedList = findViewById(R.id.unselected_apps_list);
        unselectedList.setLayoutManager(new LinearLayoutManager(this));
        unselectedList.setAdapter(unselectedAdapter);
        findViewById(R.id.select_apps_done).setOnClickListener(new FolderClosure2(this, 2));
        scheduleRefresh(this);
    }
}
