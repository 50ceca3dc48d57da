/*
 * Holds static helpers for the launcher's prime (paid) features, and groups five jobs. It gates
 * the rate and upgrade prompts with stored counters and timestamps. It records purchase,
 * subscription, price and reward state in the default shared preferences. It reads the advertising
 * id and store channel in the background. It converts icon shapes to and from their stored names.
 * The static fields are state shared between calls: the rate prompt's pause and stop times, the
 * rate counter, and cached context and store values.
 */
package app.icon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.IBinder;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.model.creative.launcher.ABCPrimeFeaturesPrefActivity;
import com.model.creative.launcher.ApplicationInitTask;
import com.model.creative.launcher.DismissDialogClickListener;
import com.model.creative.launcher.R;
import com.model.creative.launcher.util.AppUtil;
import com.model.creative.launcher.util.FileUtil;
import com.extra.preferencelib.preferences.colorpicker.DismissListener;
import app.prefs.PrefsManager;
import app.core.FeatureFlags;
import app.click.ClickListener;
import app.task.TaskRunnable;
import executors.ExecutorHolder;
import app.dialog.ActionDialog;
import app.billing.BillingHelper;
import app.billing.ConfirmListener;
import app.adid.AdServiceConnection;
import app.adid.AdIdInterface;
import app.ads.AdvertisingIdInfo;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;

public abstract class PrimeHelper {
    /**
     * Name of the preferences file holding the rate prompt's show flag, click count and last-shown
     * time; resetRateState and showRatePrompt both read and write it.
     */
    private static final String LAUNCHER_PREFERENCES_NAME = "launcher_extra_pre_name";
    /**
     * Timestamps in milliseconds, where -1 means unset; resetRateState compares them with the
     * current time and then clears both back to -1.
     */
    public static long pausedAt = -1L;
    public static long stoppedAt = -1L;
    /**
     * Application context cached by getIconShape, so later calls may pass a null context once one
     * call has supplied a real one.
     */
    public static Context appContext;
    /**
     * An empty value means no store id is known yet, which makes getStoreChannel start a lookup
     * instead of returning it.
     */
    public static String cachedStoreId = "";
    /**
     * In-memory copy of the stored rate-prompt count; showRatePrompt reloads it from preferences
     * whenever it is zero.
     */
    public static int rateShowCount;

    /**
     * Turns the rate prompt off for good once a pause or stop more than 10 seconds ago is seen,
     * and always clears both timestamps so each one counts only once.
     */
    public static void resetRateState(Context context) {
        // && binds tighter than ||, so this is (paused and over 10 s ago) or (stopped and over 10
        // s ago); a value of -1 never triggers.
        if (pausedAt != -1L && System.currentTimeMillis() - pausedAt > 10000 || stoppedAt != -1L && System.currentTimeMillis() - stoppedAt > 10000) {
            PrefsManager.getInstance(context).setBooleanTracked(LAUNCHER_PREFERENCES_NAME, "show_prime_rate_flag", false);
            // This marker is what showRatePrompt checks, so the prompt stays off even if the
            // preference flag is later reset.
            File f = new File(FileUtil.getBasePath() + "/.rate_prime/");
            if (!f.exists()) {
                try {
                    f.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Cleared whether or not the prompt was disabled, so a stale time cannot trigger a later
        // call.
        pausedAt = -1L;
        stoppedAt = -1L;
    }

    /**
     * Hands the task to the shared executor and returns at once; the prime state is refreshed
     * asynchronously.
     */
    public static void refreshPrimeState(ApplicationInitTask primeInitializer) {
        ExecutorHolder.execute(primeInitializer);
    }

    // Returns "" without the Play Store; otherwise starts a background lookup and returns "null" until a value is cached.
    public static String getStoreChannel(Context context) {
        if (TextUtils.isEmpty(cachedStoreId)) {
            try {
                context.getPackageManager().getPackageInfo("com.android.vending", 0);
            } catch (Exception e) {
                return "";
            }

            // Every call made while the cache is still empty starts another thread; the value
            // returned below is the four-letter string "null", not a null reference.
            Thread googleInitThread = new Thread(new TaskRunnable(context, 7));
            googleInitThread.start();
            return "null";
        } else {
            return cachedStoreId;
        }
    }

    // Binds to the Google Play services advertising id service and reads the id.
    public static AdvertisingIdInfo fetchAdvertisingId(Context context) throws Exception {
        // The lookup binds a service and waits on it, so it is refused on the UI thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot be called from the main thread");
        } else {
            // Throws if the Play Store package is absent, so the bind is never attempted on such
            // devices.
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
            AdServiceConnection connection = new AdServiceConnection();
            Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
            intent.setPackage("com.google.android.gms");

            // Flag 1 is Context.BIND_AUTO_CREATE; a failed bind becomes an IOException, so callers
            // get either an id or an exception.
            if (context.bindService(intent, connection, 1)) {
                try {
                    IBinder adBinder = connection.getBinder();
                    AdIdInterface adInterface = new AdIdInterface(adBinder);
                    String id = adInterface.getId();
                    // The interface is released before the method returns, and the finally block
                    // unbinds on both success and failure.
                    adInterface.release();
                    return new AdvertisingIdInfo(id);
                } catch (Exception e) {
                    throw e;
                } finally {
                    context.unbindService(connection);
                }

            } else {
                throw new IOException("Google Play connection failed");
            }
        }
    }

    /**
     * Starts from SQUIRCLE and replaces it with the stored shape only when shapes are enabled and
     * the stored name resolves to a non-null shape.
     */
    public static IconShape getIconShape(Context context) {
        // With a null context the previously cached appContext is used, which must have been set
        // by an earlier call.
        if (context != null) {
            appContext = context.getApplicationContext();
        }

        // SQUIRCLE is used when icon shapes are disabled. When they are enabled, the shape comes
        // from the stored name instead, unless that name maps to no shape.
        IconShape shape = IconShape.SQUIRCLE;
        PrefsManager prefsManager = PrefsManager.getInstance(appContext);
        if (isIconShapeEnabled(appContext)) {
            String shapeName = prefsManager.getStringFromResource(R.string.preference_icon_shape_key, PrefsManager.getPreferencesName(appContext), "internal_icon_shape");
            // "customize" maps to null here and leaves SQUIRCLE in place, while an unknown or null
            // name yields IconShape.DEFAULT.
            IconShape storedShape = shapeFromName(shapeName);
            if (storedShape != null) {
                shape = storedShape;
            }
        }

        shape.path.getPath();
        boolean enabled = FeatureFlags.enabled;

        return shape;
    }

    /**
     * Reads the price saved by savePrice under key + "_price", for example "pro_price" for key
     * "pro"; an unsaved key returns "".
     */
    public static String getStoredPrice(Context context, String key) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getString(key.concat("_price"), "");
    }

    /**
     * True when the stored day matches today; only the day of the year is compared, not the year.
     */
    public static boolean isRewardPrimeToday(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        Calendar cal = Calendar.getInstance();
        int todayDayOfYear = cal.get(Calendar.DAY_OF_YEAR);
        // The default of 0 never matches, because DAY_OF_YEAR starts at 1.
        int rewardDayOfYear = preferences.getInt("is_reward_video_prime_user", 0);
        return todayDayOfYear == rewardDayOfYear;
    }

    /**
     * The stored "use_icon_shape" flag wins; without it the default comes from a boolean resource
     * of the app.
     */
    public static boolean isIconShapeEnabled(Context context) {
        PrefsManager prefsManager = PrefsManager.getInstance(context);
        return prefsManager.getBoolean(PrefsManager.getPreferencesName(context), "use_icon_shape", prefsManager.context.getResources().getBoolean(2131034190));
    }

    /**
     * commit() writes synchronously, so getStoredPrice sees the value as soon as this call
     * returns.
     */
    public static void savePrice(Context context, String key, String price) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        preferences.edit().putString(key + "_price", price).commit();
    }

    /**
     * Stores the raw name under the same key that getIconShape passes when it reads the shape;
     * shapeFromName must recognise the name for it to take effect.
     */
    public static void saveIconShape(Context context, String shape) {
        PrefsManager prefsManager = PrefsManager.getInstance(context);
        prefsManager.setStringTracked(PrefsManager.getPreferencesName(context), "internal_icon_shape", shape);
    }

    /**
     * Marks the user as prime and broadcasts the unlock before the is_purchased flag is committed.
     */
    public static void markPurchased(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        KKStoreTabHostActivity.setPrimeUser(context);
        KKStoreTabHostActivity.sendPrimeUnlockBroadcast(context);
        preferences.edit().putBoolean("is_purchased", true).commit();
    }

    public static void setSubscribed(Context context, boolean subscribed) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The current value is read before the write below, so the broadcast fires only on a
        // false-to-true change; calling with true twice sends it once.
        if (subscribed && !PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_subscribed", false)) {
            Intent primeBroadcast = new Intent("com.model.creative.launcher.user_got_prime_ACTION");
            primeBroadcast.setPackage("com.model.creative.launcher");
            context.sendBroadcast(primeBroadcast);
        }

        // Always written, so passing false clears an earlier subscription.
        preferences.edit().putBoolean("is_subscribed", subscribed).commit();
    }

    /**
     * Maps a stored name to a shape; "customize" returns null, and any name with no case keeps
     * DEFAULT.
     */
    public static IconShape shapeFromName(String name) {
        IconShape shape = IconShape.DEFAULT;
        if (name == null) {
            return shape;
        } else {

            switch (name) {
                case "customize":
                    shape = null;
                    break;

                case "square":
                    shape = IconShape.SQUARE;
                    break;

                case "square_small_corner":
                    shape = IconShape.SQUARE_SMALL_CORNER;
                    break;

                case "circle":
                    shape = IconShape.CIRCLE;
                    break;

                case "squircle":
                    shape = IconShape.SQUIRCLE;
                    break;

                case "round_square":
                    shape = IconShape.ROUND_SQUARE;
                    break;

                case "teardrop":
                    shape = IconShape.TEARDROP;
                    break;

                case "hexagon":
                    shape = IconShape.HEXAGON;
                    break;

                case "ios_roundsq":
                    shape = IconShape.IOS_ROUNDSQ;
                    break;

                case "amber":
                    shape = IconShape.AMBER;
                    break;

                case "stamp":
                    shape = IconShape.STAMP;
                    break;

                case "octagon":
                    shape = IconShape.OCTAGON;
                    break;

                case "lemon":
                    shape = IconShape.LEMON;
                    break;

                case "hive":
                    shape = IconShape.HIVE;
                    break;

                case "round_pentagon":
                    shape = IconShape.ROUND_PENTAGON;
                    break;

                case "round_rectangle":
                    shape = IconShape.ROUND_RECTANGLE;
                    break;

                case "heart":
                    shape = IconShape.HEART;
                    break;

                case "star":
                    shape = IconShape.STAR;
                    break;

                case "shape1":
                    shape = IconShape.SHAPE1;
                    break;

                case "shape2":
                    shape = IconShape.SHAPE2;
                    break;

                case "shape3":
                    shape = IconShape.SHAPE3;
                    break;

                case "shape4":
                    shape = IconShape.SHAPE4;
                    break;

                case "shape5":
                    shape = IconShape.SHAPE5;
                    break;

                case "shape6":
                    shape = IconShape.SHAPE6;
                    break;

                case "shape7":
                    shape = IconShape.SHAPE7;
                    break;

                case "shape8":
                    shape = IconShape.SHAPE8;
                    break;

                case "shape9":
                    shape = IconShape.SHAPE9;
                    break;

                case "shape10":
                    shape = IconShape.SHAPE10;
                    break;

                case "shape11":
                    shape = IconShape.SHAPE11;
                    break;

                case "shape12":
                    shape = IconShape.SHAPE12;
                    break;

                case "shape13":
                    shape = IconShape.SHAPE13;
                    break;

                case "shape14":
                    shape = IconShape.SHAPE14;
                    break;

                case "shape15":
                    shape = IconShape.SHAPE15;
                    break;

                case "butterfly":
                    shape = IconShape.BUTTERFLY;
                    break;

                case "cloud":
                    shape = IconShape.CLOUD;
                    break;

                case "fire":
                    shape = IconShape.FIRE;
                    break;

                case "fried_egg":
                    shape = IconShape.FRIED_EGG;
                    break;

                case "milk":
                    shape = IconShape.MILK;
                    break;

                case "mango":
                    shape = IconShape.MANGO;
                    break;

                case "sugar":
                    shape = IconShape.SUGAR;
                    break;

                case "toast":
                    shape = IconShape.TOAST;
                    break;

                case "flower_1":
                    shape = IconShape.FLOWER_1;
                    break;

                case "flower_2":
                    shape = IconShape.FLOWER_2;
                    break;

                case "flower_3":
                    shape = IconShape.FLOWER_3;
                    break;

                case "flower_4":
                    shape = IconShape.FLOWER_4;
                    break;

                case "flower_5":
                    shape = IconShape.FLOWER_5;
                    break;

                case "flower_6":
                    shape = IconShape.FLOWER_6;
                    break;

                case "flower_7":
                    shape = IconShape.FLOWER_7;
                    break;

                case "flower_8":
                    shape = IconShape.FLOWER_8;
                    break;

                case "flower_9":
                    shape = IconShape.FLOWER_9;
                    break;

                case "flower_10":
                    shape = IconShape.FLOWER_10;
                    break;

                case "flower_11":
                    shape = IconShape.FLOWER_11;
                    break;

                case "flower_12":
                    shape = IconShape.FLOWER_12;
                    break;

                case "star_12":
                    shape = IconShape.STAR_12;
                    break;

                case "four_leaf":
                    shape = IconShape.FOUR_LEAF;
            }

            return shape;
        }
    }

    /**
     * Inverse of shapeFromName for the listed shapes; a null shape gives "none", and any shape not
     * matched gives "customize".
     */
    public static String shapeToName(IconShape shape) {
        if (shape == null) {
            return "none";
        } else if (shape == IconShape.SQUARE) {
            return "square";
        } else if (shape == IconShape.SQUARE_SMALL_CORNER) {
            return "square_small_corner";
        } else if (shape == IconShape.CIRCLE) {
            return "circle";
        } else if (shape == IconShape.SQUIRCLE) {
            return "squircle";
        } else if (shape == IconShape.IOS_ROUNDSQ) {
            return "ios_roundsq";
        } else if (shape != IconShape.ROUND_SQUARE) {
            if (shape == IconShape.TEARDROP) {
                return "teardrop";
            } else if (shape == IconShape.HEXAGON) {
                return "hexagon";
            } else if (shape == IconShape.AMBER) {
                return "amber";
            } else if (shape == IconShape.STAMP) {
                return "stamp";
            } else if (shape == IconShape.OCTAGON) {
                return "octagon";
            } else if (shape == IconShape.LEMON) {
                return "lemon";
            } else if (shape == IconShape.HIVE) {
                return "hive";
            } else if (shape == IconShape.ROUND_PENTAGON) {
                return "round_pentagon";
            } else if (shape == IconShape.ROUND_RECTANGLE) {
                return "round_rectangle";
            } else if (shape == IconShape.HEART) {
                return "heart";
            } else if (shape == IconShape.STAR) {
                return "star";
            } else if (shape == IconShape.SHAPE1) {
                return "shape1";
            } else if (shape == IconShape.SHAPE2) {
                return "shape2";
            } else if (shape == IconShape.SHAPE3) {
                return "shape3";
            } else if (shape == IconShape.SHAPE4) {
                return "shape4";
            } else if (shape == IconShape.SHAPE5) {
                return "shape5";
            } else if (shape == IconShape.SHAPE6) {
                return "shape6";
            } else if (shape == IconShape.SHAPE7) {
                return "shape7";
            } else if (shape == IconShape.SHAPE8) {
                return "shape8";
            } else if (shape == IconShape.SHAPE9) {
                return "shape9";
            } else if (shape == IconShape.SHAPE10) {
                return "shape10";
            } else if (shape == IconShape.SHAPE11) {
                return "shape11";
            } else if (shape == IconShape.SHAPE12) {
                return "shape12";
            } else if (shape == IconShape.SHAPE13) {
                return "shape13";
            } else if (shape == IconShape.SHAPE14) {
                return "shape14";
            } else if (shape == IconShape.SHAPE15) {
                return "shape15";
            } else if (shape == IconShape.BUTTERFLY) {
                return "butterfly";
            } else if (shape == IconShape.CLOUD) {
                return "cloud";
            } else if (shape == IconShape.FIRE) {
                return "fire";
            } else if (shape == IconShape.FRIED_EGG) {
                return "fried_egg";
            } else if (shape == IconShape.MILK) {
                return "milk";
            } else if (shape == IconShape.MANGO) {
                return "mango";
            } else if (shape == IconShape.SUGAR) {
                return "sugar";
            } else if (shape == IconShape.TOAST) {
                return "toast";
            } else if (shape == IconShape.STAR_12) {
                return "star_12";
            } else if (shape == IconShape.FOUR_LEAF) {
                return "four_leaf";
            } else if (shape == IconShape.FLOWER_1) {
                return "flower_1";
            } else if (shape == IconShape.FLOWER_2) {
                return "flower_2";
            } else if (shape == IconShape.FLOWER_3) {
                return "flower_3";
            } else if (shape == IconShape.FLOWER_4) {
                return "flower_4";
            } else if (shape == IconShape.FLOWER_5) {
                return "flower_5";
            } else if (shape == IconShape.FLOWER_6) {
                return "flower_6";
            } else if (shape == IconShape.FLOWER_7) {
                return "flower_7";
            } else if (shape == IconShape.FLOWER_8) {
                return "flower_8";
            } else if (shape == IconShape.FLOWER_9) {
                return "flower_9";
            } else if (shape == IconShape.FLOWER_10) {
                return "flower_10";
            } else if (shape == IconShape.FLOWER_11) {
                return "flower_11";
            } else {
                return shape == IconShape.FLOWER_12 ? "flower_12" : "customize";
            }
        } else {
            return "round_square";
        }
    }

    /**
     * The negative button only dismisses the dialog; the positive button hands the BillingHelper
     * to ConfirmListener.
     */
    public static void showConfirmDialog(Activity theme, BillingHelper helper) {
        MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(theme, R.style.CustomPrimeDialogStyle);
        dialog.setTitle(R.string.pref_icon_shape).setMessage(R.string.unlock_prime_icon_shape_tips).setNegativeButton(R.string.no, new DismissDialogClickListener(2)).setPositiveButton(R.string.yes, new ConfirmListener(helper, 0));
        Drawable background = dialog.getBackground();
        // Corners are set to 8 dp in pixels with the system density, truncated: density 2.75 gives
        // 22 px, and density 1.5 gives 12 px.
        if (background instanceof MaterialShapeDrawable) {
            ((MaterialShapeDrawable) background).setCornerSize((int) (8 * Resources.getSystem().getDisplayMetrics().density));
        }

        dialog.show();
    }

    /**
     * Returns true at most once per 12 hours and records the time when it does; with ads removed
     * it returns false without touching the timestamp.
     */
    public static boolean shouldShowPrimeAd(Context context) {
        boolean beyondTime = false;
        if (AppUtil.isPrimeAdRemove(context)) {
            return false;
        } else {
            SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            long preValue = defaultSharedPreferences.getLong("pref_setting_show_prime_times", -1L);
            long curTime = System.currentTimeMillis();
            // 43200000 ms is 12 hours; the default of -1 makes the first call ever return true.
            if (curTime - preValue > 43200000L) {
                beyondTime = true;
                defaultSharedPreferences.edit().putLong("pref_setting_show_prime_times", curTime).commit();
            }

            return beyondTime;
        }
    }

    /**
     * Returns true only when it actually launched the prime features screen; an unlocked feature,
     * a null activity or a free grant all return false.
     */
    public static boolean openPrimeFeaturesIfLocked(Activity activity) {
        if (AppUtil.isFeatureUnlock(activity)) {
            return false;
        } else if (activity == null) {
            return false;
        } else {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
            // A stored free grant suppresses the screen just as an unlock does.
            if (preferences.getBoolean("prime_random_free", false)) {
                return false;
            } else {
                ABCPrimeFeaturesPrefActivity.startActivity(activity);
                return true;
            }
        }
    }

    // Shows the rate dialog on every fifth call, at most once per five minutes.
    public static boolean showRatePrompt(Activity activity) {
        // Each early return below leaves the stored count unchanged; only the two final branches
        // increment it.
        if (AppUtil.isFeatureUnlock(activity)) {
            return false;
        } else if (activity == null) {
            return false;
        } else {
            // Defaults to true, so the prompt stays enabled until resetRateState or the marker
            // file below turns it off.
            boolean showFlag = PrefsManager.getInstance(activity).getBoolean(LAUNCHER_PREFERENCES_NAME, "show_prime_rate_flag", true);
            if (!showFlag) {
                return false;
            } else {
                try {
                    String content = FileUtil.getBasePath() + "/.rate_prime/";
                    File file = new File(content);
                    // The marker written by resetRateState turns the flag off as well, so later
                    // calls stop at the flag check.
                    if (file.exists()) {
                        PrefsManager.getInstance(activity).setBooleanTracked(LAUNCHER_PREFERENCES_NAME, "show_prime_rate_flag", false);
                        return false;
                    }
                } catch (Exception ignored) {
                }

                // A zero count reloads the stored value, so a new process resumes counting from
                // the persisted click count.
                if (rateShowCount == 0) {
                    PrefsManager countPrefsManager = PrefsManager.getInstance(activity);
                    HashMap countPreferencesMap = countPrefsManager.preferences;
                    // Reuses the SharedPreferences cached in PrefsManager's map, and creates and
                    // caches it on first use.
                    SharedPreferences countPreferences = (SharedPreferences) countPreferencesMap.get(LAUNCHER_PREFERENCES_NAME);
                    if (countPreferences == null) {
                        countPreferences = countPrefsManager.context.getSharedPreferences(LAUNCHER_PREFERENCES_NAME, Context.MODE_PRIVATE);
                        countPreferencesMap.put(LAUNCHER_PREFERENCES_NAME, countPreferences);
                    }
                    rateShowCount = countPreferences.getInt("show_prime_rate_click", 0);
                }

                PrefsManager prefsManager = PrefsManager.getInstance(activity);
                HashMap preferencesMap = prefsManager.preferences;
                // Same lookup as above, this time to read the last-shown time.
                SharedPreferences preferences = (SharedPreferences) preferencesMap.get(LAUNCHER_PREFERENCES_NAME);
                if (preferences == null) {
                    preferences = prefsManager.context.getSharedPreferences(LAUNCHER_PREFERENCES_NAME, Context.MODE_PRIVATE);
                    preferencesMap.put(LAUNCHER_PREFERENCES_NAME, preferences);
                }
                long lastShown = preferences.getLong("show_prime_rate_last", -1L);
                long now = System.currentTimeMillis();
                // Trace: with a stored count of 0 the first call shows the dialog and stores 1,
                // the next four calls store 2 to 5, and the sixth shows it again if more than
                // 300000 ms (5 minutes) have passed.
                if (rateShowCount % 5 == 0 && now - lastShown > 300000L) {
                    ++rateShowCount;
                    // The time is recorded before the dialog opens, so the 5-minute window starts
                    // from this display.
                    PrefsManager.getInstance(activity).setLongTracked(LAUNCHER_PREFERENCES_NAME, now, "show_prime_rate_last");
                    ActionDialog dialog = new ActionDialog(activity);
                    String title = activity.getResources().getString(R.string.rate_prime_title);
                    if (dialog.titleView != null) {
                        dialog.titleView.setText(title);
                    }

                    String informative = activity.getResources().getString(R.string.rate_prime_msg);
                    if (dialog.messageView != null) {
                        dialog.messageView.setText(informative);
                    }

                    dialog.show();
                    // The click and dismiss handlers are assigned to the dialog's fields after
                    // show().
                    dialog.clickListener = new ClickListener(activity, 3);
                    dialog.dismissListener = new DismissListener(2);
                    // Persists the incremented count so the every-fifth cadence carries across
                    // processes.
                    PrefsManager.getInstance(activity).setIntTracked(rateShowCount, LAUNCHER_PREFERENCES_NAME, "show_prime_rate_click");
                    return true;
                } else {
                    // The count also advances when the 5-minute rule blocks a multiple of five, so
                    // a blocked display at count 5 waits until count 10.
                    ++rateShowCount;
                    PrefsManager.getInstance(activity).setIntTracked(rateShowCount, LAUNCHER_PREFERENCES_NAME, "show_prime_rate_click");
                    return false;
                }
            }
        }
    }
}
