/*
 * Keeps one SharedPreferences and one Editor per preferences file name and routes all reads and
 * writes through them. Reads go straight through prefs(name). The plain setters and remove only
 * stage changes in the cached editor, and those changes persist once commit(name) or flush() runs.
 * The Tracked setters, applyValue and removeAsync commit at once. A commit runs synchronously when
 * called off the main thread and is posted to the private prefs_thread handler when called on it.
 * Because each name has one shared editor, changes staged by any caller go out together with the
 * next commit on that name.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The commits posted to the prefs thread are the small tasks that R8 had merged into the shared
 * dispatchers (ActivityUiTask case 12, TaskRunnable and MultiTaskRunnable case 16, ActionRunnable
 * case 6), written here as lambdas.
 *
 * Caches one SharedPreferences and one Editor per file name, so every setter on a name writes into
 * the same editor until a commit.
 */
public final class PrefsManager {
    /**
     * Assigned once, by the first getInstance call; code that reads it directly before then sees
     * null.
     */
    public static PrefsManager instance;
    /**
     * Bound to the looper of the prefs_thread started in the constructor, so every posted commit
     * runs there, one after another in posting order.
     */
    public final PrefsHandler handler;
    /**
     * Application context, so that keeping it in the singleton does not hold on to an Activity.
     */
    public final Context context;
    /**
     * Maps a file name to its SharedPreferences. It is a plain HashMap, so every access goes
     * through prefs(), which locks on it.
     */
    public final HashMap preferences;
    /** Filled from any thread while the prefs thread's flush walks it. */
    public final ConcurrentHashMap editors;
    public final HashMap pendingCounts;

    public PrefsManager(Context context) {
        HandlerThread handlerThread = new HandlerThread("prefs_thread");
        this.preferences = new HashMap();
        this.editors = new ConcurrentHashMap();
        this.pendingCounts = new HashMap();
        this.context = context.getApplicationContext();
        // start() must come before getLooper(), because getLooper returns null for a thread that
        // was never started; once started, it blocks until the looper exists.
        handlerThread.start();
        this.handler = new PrefsHandler(handlerThread.getLooper());
    }

    // Name of the default preferences file for the given context.
    public static String getPreferencesName(Context context) {
        // For a package named a.b the result is a.b_preferences.
        return context.getPackageName() + "_preferences";
    }

    // Writes the value into the editor without committing it.
    public static void setEditorValue(SharedPreferences.Editor editor, String key, Object value) {
        // Types are tested in this order. A null value, or one of any other type, matches no
        // branch and leaves the editor untouched. A Set reaches putStringSet through an unchecked
        // cast, so its elements are expected to be Strings.
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Set) {
            editor.putStringSet(key, (Set) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        }

    }

    /**
     * Lazy singleton, locked so that two threads calling it first at the same time share one
     * manager.
     */
    public static synchronized PrefsManager getInstance(Context context) {
        // Later calls ignore their context argument and return the manager built by the first
        // call.
        if (instance == null) {
            instance = new PrefsManager(context.getApplicationContext());
        }

        return instance;
    }

    /**
     * Commits everything staged in the shared editor for this name, including changes from setters
     * that never committed. On the main thread the commit is only posted, so a read made right
     * after this returns may not yet see the staged values.
     */
    public final void commit(String name) {
        SharedPreferences.Editor editor = this.getEditor(name);
        Looper.getMainLooper();
        // Off the main thread the commit runs here and its boolean result is dropped; on the main
        // thread it is handed to the prefs thread to keep disk I/O off the UI thread.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            editor.commit();
        } else {
            this.handler.post(editor::commit);
        }

    }

    /**
     * Commits each cached editor on the prefs thread, each one writing its own file. Iteration
     * over a ConcurrentHashMap is weakly consistent, so an editor added while the loop runs may or
     * may not be included.
     */
    public final void flush() {
        this.handler.post(() -> {
            for (Object e : this.editors.values()) ((SharedPreferences.Editor) e).commit();
        });
    }

    public final boolean isNewInstall(String name) {
        // Returns true until false is stored under key_new_install in that file, including when
        // the file or the key does not exist yet.
        return this.getBoolean(name, "key_new_install", true);
    }

    /** The named preferences file, opened once and kept; locked so two threads keep one. */
    private SharedPreferences prefs(String name) {
        synchronized (this.preferences) {
            SharedPreferences prefs = (SharedPreferences) this.preferences.get(name);
            if (prefs == null) {
                prefs = this.context.getSharedPreferences(name, Context.MODE_PRIVATE);
                this.preferences.put(name, prefs);
            }
            return prefs;
        }
    }

    public final boolean getBoolean(String name, String key, boolean defValue) {
        return prefs(name).getBoolean(key, defValue);
    }

    public final SharedPreferences.Editor getEditor(String name) {
        SharedPreferences.Editor editor = (SharedPreferences.Editor) this.editors.get(name);
        if (editor == null) {
            SharedPreferences.Editor newEditor = prefs(name).edit();
            // Two threads can both miss the get and both create an editor. putIfAbsent keeps
            // whichever was stored first, and the losing thread adopts it, so each name ends up
            // with exactly one editor for all callers.
            Object existing = this.editors.putIfAbsent(name, newEditor);
            editor = existing != null ? (SharedPreferences.Editor) existing : newEditor;
        }

        return editor;
    }

    public final Set getMultiUserIds() {
        // A missing id_set key yields a new empty HashSet rather than null.
        return prefs("mutli_user_pref").getStringSet("id_set", new HashSet());
    }

    public final String getStringFromResource(int defResId, String name, String key) {
        // The resource string is looked up on every call, even when the key exists, and is used
        // only as the fallback. An unknown resource id throws before the preferences are read.
        return this.getString(name, key, this.context.getResources().getString(defResId));
    }

    public final String getString(String name, String key, String defValue) {
        return prefs(name).getString(key, defValue);
    }

    // Commits directly off the main thread, otherwise hands the commit to the prefs thread.
    public final void applyValue(SharedPreferences.Editor editor, String key, Object value) {
        // Uses the same type dispatch as setEditorValue. A value of an unmatched type stages
        // nothing, but the method still commits whatever the shared editor already holds.
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Set) {
            editor.putStringSet(key, (Set) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        }


        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            // Callers get no outcome: commit's boolean result is discarded, and any exception is
            // caught here or inside the posted task.
            try {
                editor.commit();
            } catch (Exception ex) {

            }
        } else {
            // The lambda captures the shared editor, so the posted commit also writes anything
            // staged on it between now and the moment the task runs.
            this.handler.post(() -> {
                try {
                    editor.commit();
                } catch (Exception ex) {
                }
            });
        }

    }

    /**
     * Staged only. The value reaches disk with the next commit(name) or flush(), or with any
     * Tracked setter on the same name, because they all share one editor.
     */
    public final void setBoolean(String name, String key, boolean value) {
        SharedPreferences.Editor editor = this.getEditor(name);
        setEditorValue(editor, key, value);
    }

    /**
     * Commits at once through applyValue, which also persists any changes already staged on this
     * name.
     */
    public final void setBooleanTracked(String name, String key, boolean value) {
        SharedPreferences.Editor editor = this.getEditor(name);
        this.pendingCounts.put(name, 0);
        this.applyValue(editor, key, value);
    }

    /**
     * Commits at once like setBooleanTracked; the float is boxed, so it takes the Float branch of
     * applyValue.
     */
    public final void setFloatTracked(String name, String key, float value) {
        SharedPreferences.Editor editor = this.getEditor(name);
        this.pendingCounts.put(name, 0);
        this.applyValue(editor, key, value);
    }

    /**
     * Staged only. Note the argument order: the value comes first, unlike setBoolean and
     * setString.
     */
    public final void setInt(int value, String name, String key) {
        SharedPreferences.Editor editor = this.getEditor(name);
        setEditorValue(editor, key, value);
    }

    /**
     * Commits at once; like setInt, it takes the value as its first argument.
     */
    public final void setIntTracked(int value, String name, String key) {
        SharedPreferences.Editor editor = this.getEditor(name);
        this.pendingCounts.put(name, 0);
        this.applyValue(editor, key, value);
    }

    /**
     * Staged only; the time is stored as a long under key_current_version_install_time.
     */
    public final void setInstallTime(String name, long time) {
        SharedPreferences.Editor editor = this.getEditor(name);
        setEditorValue(editor, "key_current_version_install_time", time);
    }

    /**
     * Argument order is name, value, key, which differs from both setIntTracked and
     * setStringTracked.
     */
    public final void setLongTracked(String name, long value, String key) {
        SharedPreferences.Editor editor = this.getEditor(name);
        this.pendingCounts.put(name, 0);
        this.applyValue(editor, key, value);
    }

    /**
     * Staged only, like setBoolean.
     */
    public final void setString(String name, String key, String value) {
        SharedPreferences.Editor editor = this.getEditor(name);
        setEditorValue(editor, key, value);
    }

    /**
     * Commits at once through applyValue, on the calling thread or on the prefs thread.
     */
    public final void setStringTracked(String name, String key, String value) {
        SharedPreferences.Editor editor = this.getEditor(name);
        this.pendingCounts.put(name, 0);
        this.applyValue(editor, key, value);
    }

    public final void removeAsync(String name, String key) {
        SharedPreferences.Editor editor = this.getEditor(name);
        this.pendingCounts.put(name, 0);
        // The removal is staged inside the posted task, so it is not in the editor until the prefs
        // thread runs that task. A commit(name) made off the main thread before then will not
        // include it, and unlike applyValue, no exception is caught here.
        this.handler.post(() -> editor.remove(key).commit());
    }

    public final void remove(String name, String key) {
        // Stages the removal only; the key stays on disk until the next commit on this name.
        this.getEditor(name).remove(key);
    }
}
