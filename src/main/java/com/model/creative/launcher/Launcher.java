package com.model.creative.launcher;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/** The HOME activity: shows the desktop pages, the dock and the drawer that the model loads. */
public class Launcher extends AppCompatActivity implements LauncherModel.Callbacks, View.OnClickListener {
    static final String TAG = "Launcher";
    public static final String SHARED_PREFS_NAME = "com.model.creative.launcher.prefs";

    public enum State {NONE, WORKSPACE, APPS_CUSTOMIZE, APPS_CUSTOMIZE_SPRING_LOADED}

    State mState = State.WORKSPACE;
    private LauncherModel mModel;
    private IconCache mIconCache;
    private SharedPreferences mSharedPrefs;
    DragLayer mDragLayer;
    private DragController mDragController;
    /** The desktop pages. */
    public Workspace mWorkspace;
    private SearchDropTargetBar mSearchDropTargetBar;
    /** The drawer's apps as last bound. */
    private final ArrayList<AppInfo> mApps = new ArrayList<>();
    /** Tasks to run once the first bind has finished, see runPostedTask. */
    private final ArrayList<Runnable> mPostedTasks = new ArrayList<>();
    private boolean mFirstBindDone;

    /** The Launcher that the context belongs to (the activity itself or a wrapper of it). */
    public static Launcher getLauncher(Context context) {
        if (context instanceof Launcher) {
            return (Launcher) context;
        }
        return (Launcher) ((ContextWrapper) context).getBaseContext();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LauncherAppState app = LauncherAppState.getInstance(this);
        mModel = app.setLauncher(this);
        mIconCache = app.getIconCache();
        mSharedPrefs = getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);
        setContentView(R.layout.launcher);
        setupViews();
        mModel.startLoader();
    }

    /** Joins the views of the layout: the drag layer, the desktop pages and the drop target bar share one DragController. */
    private void setupViews() {
        mDragController = new DragController(this);
        mDragLayer = findViewById(R.id.drag_layer);
        mDragLayer.setup(mDragController);
        mDragController.setDragLayer(mDragLayer);
        mWorkspace = findViewById(R.id.workspace);
        mWorkspace.setup(mDragController);
        mSearchDropTargetBar = findViewById(R.id.search_drop_target_bar);
        if (mSearchDropTargetBar != null) {
            mSearchDropTargetBar.setup(mDragController);
        }
    }

    public DragLayer getDragLayer() {
        return mDragLayer;
    }

    public DragController getDragController() {
        return mDragController;
    }

    public Workspace getWorkspace() {
        return mWorkspace;
    }

    public LauncherModel getModel() {
        return mModel;
    }

    public IconCache getIconCache() {
        return mIconCache;
    }

    public SharedPreferences getSharedPrefs() {
        return mSharedPrefs;
    }

    public boolean isAllAppsVisible() {
        return mState == State.APPS_CUSTOMIZE || mState == State.APPS_CUSTOMIZE_SPRING_LOADED;
    }

    /** Runs the tasks posted for after the first bind. */
    public static void runPostedTask(Launcher launcher) {
        ArrayList<Runnable> tasks = new ArrayList<>(launcher.mPostedTasks);
        launcher.mPostedTasks.clear();
        for (Runnable r : tasks) {
            r.run();
        }
    }

    public boolean startActivitySafely(View v, Intent intent, Object tag) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            Toast.makeText(this, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (tag instanceof ShortcutInfo) {
            Intent intent = ((ShortcutInfo) tag).intent;
            if (intent != null) {
                startActivitySafely(v, new Intent(intent), tag);
            }
        } else if (tag instanceof AppInfo) {
            startActivitySafely(v, new Intent(((AppInfo) tag).intent), tag);
        }
    }

    @Override
    public void startBinding() {
        mWorkspace.removeAllWorkspaceScreens();
    }

    @Override
    public void bindScreens(ArrayList<Long> orderedScreenIds) {
        mWorkspace.bindScreens(orderedScreenIds);
    }

    @Override
    public void bindItems(ArrayList<ItemInfo> items) {
        for (ItemInfo item : items) {
            mWorkspace.bindItem(item);
        }
    }

    @Override
    public void bindAllApplications(ArrayList<AppInfo> apps) {
        mApps.clear();
        mApps.addAll(apps);
    }

    @Override
    public void bindAppsAdded(ArrayList<Long> newScreens, ArrayList<ItemInfo> addNotAnimated,
                              ArrayList<ItemInfo> addAnimated, ArrayList<AppInfo> addedApps) {
        for (Long screenId : newScreens) {
            if (mWorkspace.getScreenWithId(screenId) == null) {
                mWorkspace.insertNewWorkspaceScreen(screenId, -1);
            }
        }
        bindItems(addNotAnimated);
        bindItems(addAnimated);
        if (addedApps != null) {
            mApps.addAll(addedApps);
        }
    }

    @Override
    public void finishBindingItems(boolean upgradePath) {
        mFirstBindDone = true;
    }
}
