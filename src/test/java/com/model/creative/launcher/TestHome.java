package com.model.creative.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import app.ads.AdManager;
import app.prefs.PrefsManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;

/** Shared test set-up: apps in the package manager, the settings singleton, and the Launcher started by HOME. */
public final class TestHome {
    private TestHome() {
    }

    /** An app with a launcher activity of that label, as the package manager lists it. */
    public static ComponentName installApp(String pkg, String label) {
        ComponentName cn = new ComponentName(pkg, pkg + ".Main");
        ActivityInfo activity = Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addActivityIfNotPresent(cn);
        activity.nonLocalizedLabel = label;
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addOrUpdateActivity(activity);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(cn, filter);
        return cn;
    }

    /**
     * The test pack app (src/test/iconpack, built into target/iconpack.apk) installed: its activity answers the packs'
     * intent; the package manager hands out the resources of its apk, as a device's does (Robolectric's are empty).
     */
    public static void installIconPack() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        PackageInfo pack = new PackageInfo();
        pack.packageName = "com.example.pack";
        pack.applicationInfo = new ApplicationInfo();
        pack.applicationInfo.packageName = pack.packageName;
        pack.applicationInfo.sourceDir = new File("target/iconpack.apk").getAbsolutePath();
        pack.applicationInfo.publicSourceDir = pack.applicationInfo.sourceDir;
        ShadowPackageManager packages = Shadows.shadowOf(app.getPackageManager());
        packages.installPackage(pack);
        ComponentName main = new ComponentName(pack.packageName, "com.example.pack.Main");
        packages.addActivityIfNotPresent(main);
        packages.addIntentFilterForActivity(main, new IntentFilter("org.adw.launcher.THEMES"));
        ShadowPackageManager.resources.put(pack.packageName, app.createPackageContext(pack.packageName, 0).getResources());
    }

    /**
     * The settings singleton outlives each test's application: start each test from a fresh one.
     * Android makes the desktop provider as the process starts, Robolectric only on its first use,
     * so until then the provider an earlier test registered would serve the loader: make it now.
     * An earlier start's deferred ad set-up leaves its ad manager with that test's application: drop it.
     */
    public static void freshSettings() {
        // what an earlier test left queued (its App Library build, its ad set-up, its model's worker)
        // would make the singleton again with that test's application: it runs first
        awaitPool();
        Shadows.shadowOf(LauncherModel.sWorkerThread.getLooper()).idle();
        awaitPool();
        // and so do the main thread's steps that those jobs end with (the App Library's folders): run late, an
        // earlier Launcher's would make LauncherAppState again for that test's application, with a model that no
        // Launcher binds
        ShadowLooper.idleMainLooper();
        // made now for this test's application: a late task of an earlier test then finds it and makes no other
        PrefsManager.instance = new PrefsManager(RuntimeEnvironment.getApplication());
        AdManager.instance = null;
        AdManager.application = null;
        app.util3.CommonUtils.listenerRegistry = null; // a download registry left busy by an earlier test
        RuntimeEnvironment.getApplication().getContentResolver()
                .acquireContentProviderClient(LauncherSettings.Favorites.CONTENT_URI).close();
    }

    /**
     * The settings' tracked setters only fill an editor: write them as the app does, and let the model's work that the
     * write starts end (the App Library's reload after a hide): left to run as the test ends, it races the test's teardown,
     * and a worker thread that dies there fails every later test that starts the home.
     */
    public static void commitSettings(Context context) {
        PrefsManager prefs = PrefsManager.getInstance(context);
        prefs.commit(PrefsManager.getPreferencesName(context));
        Shadows.shadowOf(prefs.handler.getLooper()).idle();
        Shadows.shadowOf(LauncherModel.sWorkerThread.getLooper()).idle();
    }

    /** The Launcher as the HOME intent opens it, after its model's first load and bind. */
    public static Launcher startHome() {
        freshSettings();
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        Launcher launcher = Robolectric.buildActivity(Launcher.class, home).setup().get();
        idle();
        return launcher;
    }

    /** A photo of one colour that the content resolver serves as a PNG under the given content URI. */
    public static android.net.Uri photo(String uri, int width, int height, int color) {
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(width, height,
                android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        android.net.Uri photo = android.net.Uri.parse(uri);
        byte[] bytes = png.toByteArray(); // each opening reads it from the start
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(photo, () -> new java.io.ByteArrayInputStream(bytes));
        return photo;
    }

    /**
     * Runs what the model's worker thread and the main thread have queued, each time after the app's
     * thread pool is done (the App Library builds its folders there, reading the package manager).
     */
    public static void idle() {
        awaitPool();
        ShadowLooper.idleMainLooper();
        Shadows.shadowOf(LauncherModel.sWorkerThread.getLooper()).idle();
        ShadowLooper.idleMainLooper();
        awaitPool();
        ShadowLooper.idleMainLooper();
        Shadows.shadowOf(LauncherModel.sWorkerThread.getLooper()).idle(); // the binds' own reload of the widgets there
        ShadowLooper.idleMainLooper();
    }

    /** Waits for the app's thread pools: the App Library's builds, and the start's deferred ad set-up. */
    static void awaitPool() {
        java.util.concurrent.ThreadPoolExecutor pool = executors.ExecutorHolder.executor;
        java.util.concurrent.ThreadPoolExecutor tasks = app.core.TaskExecutor.executor;
        for (int i = 0; i < 4000 && (pool.getCompletedTaskCount() < pool.getTaskCount()
                || tasks.getCompletedTaskCount() < tasks.getTaskCount()); i++) {
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The first view under v that shows the text. */
    public static android.view.View withText(android.view.View v, String text) {
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) return v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.view.View found = withText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Long-presses a home-screen item and lets it go where it was, as a user opens its item menu; true
     * if the item took the long press.
     */
    public static boolean openItemMenu(Launcher launcher, android.view.View item) {
        DragLayer layer = launcher.getDragLayer();
        int[] at = new int[2];
        layer.getLocationInDragLayer(item, at);
        long t = android.os.SystemClock.uptimeMillis();
        layer.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, at[0] + 5, at[1] + 5, 0));
        boolean taken = item.performLongClick();
        layer.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, at[0] + 5, at[1] + 5, 0));
        layer.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, at[0] + 5, at[1] + 5, 0));
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        return taken;
    }

    /** Taps the action's row in the item menu that is open. */
    public static void pickFromItemMenu(Launcher launcher, int action) {
        android.view.View row = com.model.creative.launcher.widget.QuickAction.getPopupWindow(launcher.getWorkspace().mQuickAction)
                .getContentView().findViewWithTag(action);
        ((android.view.View) row.getParent()).performClick();
    }

    /** The view, laid out in its window as the next frame draws it, is shown there with a size, as a user sees what they tap. */
    public static <T extends android.view.View> T shown(T view) {
        org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        android.view.View root = view.getRootView(); // the frame is drawn: a pager's scroll goes on as it draws (Robolectric draws none itself)
        root.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(Math.max(1, root.getWidth()),
                Math.max(1, root.getHeight()), android.graphics.Bitmap.Config.ARGB_8888)));
        android.graphics.Rect seen = new android.graphics.Rect();
        org.junit.Assert.assertTrue(view + " is not shown with a size", view != null && view.isShown() && view.getGlobalVisibleRect(seen) && !seen.isEmpty());
        return view;
    }
}
