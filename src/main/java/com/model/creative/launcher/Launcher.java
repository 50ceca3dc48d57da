package com.model.creative.launcher;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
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
    private FrameLayout mRoot;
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
        mRoot = new FrameLayout(this);
        setContentView(mRoot);
        mModel.startLoader();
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
    }

    @Override
    public void bindAllApplications(ArrayList<AppInfo> apps) {
    }

    @Override
    public void bindAppsAdded(ArrayList<Long> newScreens, ArrayList<ItemInfo> addNotAnimated,
                              ArrayList<ItemInfo> addAnimated, ArrayList<AppInfo> addedApps) {
    }

    @Override
    public void finishBindingItems(boolean upgradePath) {
        mFirstBindDone = true;
    }
}
