package com.model.creative.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.ads.AdManager;
import app.prefs.PrefsManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** Shared test set-up: apps in the package manager, the settings singleton, and the Launcher started by HOME. */
public final class TestHome {
    private TestHome() {
    }

    /** An app with a launcher activity, as the package manager lists it. */
    public static ComponentName installApp(String pkg, String label) {
        ComponentName cn = new ComponentName(pkg, pkg + ".Main");
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(cn);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(cn, filter);
        return cn;
    }

    /**
     * The settings singleton outlives each test's application: start each test from a fresh one.
     * Android makes the desktop provider as the process starts, Robolectric only on its first use,
     * so until then the provider an earlier test registered would serve the loader: make it now.
     * An earlier start's deferred ad set-up leaves its ad manager with that test's application: drop it.
     */
    public static void freshSettings() {
        PrefsManager.instance = null;
        AdManager.instance = null;
        AdManager.application = null;
        app.util3.CommonUtils.listenerRegistry = null; // a download registry left busy by an earlier test
        RuntimeEnvironment.getApplication().getContentResolver()
                .acquireContentProviderClient(LauncherSettings.Favorites.CONTENT_URI).close();
    }

    /** The settings' tracked setters only fill an editor: write them as the app does. */
    public static void commitSettings(Context context) {
        PrefsManager prefs = PrefsManager.getInstance(context);
        prefs.commit(PrefsManager.getPreferencesName(context));
        Shadows.shadowOf(prefs.handler.getLooper()).idle();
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

    /** Runs what the model's worker thread and the main thread have queued. */
    public static void idle() {
        ShadowLooper.idleMainLooper();
        Shadows.shadowOf(LauncherModel.sWorkerThread.getLooper()).idle();
        ShadowLooper.idleMainLooper();
    }
}
