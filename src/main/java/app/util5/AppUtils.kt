/*
 * Collects app-wide helpers on the companion of an abstract class whose subclasses build particle
 * effects and may override a filter and a few callbacks. Most preference helpers go through
 * getPrefs, which opens one SharedPreferences file once and caches it in sharedPrefs; values
 * written by saveBreathLightColors, setLikeWallpaper and the wallpaper-data savers are read back
 * from that same file. Other helpers start activities or broadcasts, set status-bar icon darkness
 * through reflection, read and write text files and raw resources, build and fetch GET query URLs,
 * and decrypt a packed AES string. Top-level functions blur a bitmap in place and convert colours
 * between RGB and a hue, saturation and lightness triple.
 */
package app.util5

import android.app.Activity
import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.opengl.GLES20
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.annotation.ColorInt
import androidx.annotation.FloatRange
import app.animation.Particle
import app.capture.ViewCapture
import app.core.FeatureFlags
import app.crash.CrashSdkWrapper
import app.reward.ActionCallback
import app.reward.RewardProvider
import app.svg.ItemFilter
import app.util3.CommonUtils
import model.WallpaperItem2
import com.welrovan.theme.store.SimpleStoreActivity
import com.welrovan.theme.store.WallpaperDetailPagerActivity
import com.model.creative.launcher.LauncherApplication
import com.model.creative.launcher.PermissionHelper
import com.model.creative.launcher.gesture.ShoveGestureDetector
import com.dalnorio.lib.landetia.FrameEditActivity
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.Closeable
import java.io.File
import java.io.FileOutputStream
import java.io.FileReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.io.Reader
import java.io.UnsupportedEncodingException
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.reflect.KClass
import kotlin.reflect.cast
import notification.overlay.PendingIntentUtils

abstract class AppUtils {

    /**
     * Every subclass must supply this; it receives parallel per-channel arrays plus a level and a
     * colour list and returns the effect.
     */
    abstract fun buildEffect(reds: IntArray, greens: IntArray, blues: IntArray, level: Int, colors: IntArray): Particle

    /**
     * The default builds nothing, so callers must handle a null result unless a subclass overrides
     * it.
     */
    open fun buildPixelBuffer(xColor: IntArray, yColor: IntArray, crossColor: IntArray): Particle? {
        return null
    }

    /**
     * The default accepts every filter; a subclass overrides it to reject some.
     */
    open fun shouldAccept(properties: ItemFilter): Boolean {
        return true
    }

    /**
     * These three callbacks do nothing by default, so a subclass only overrides the ones it needs.
     */
    open fun onResult(content: String) {}
    open fun onShoveBegin(shove: ShoveGestureDetector?) {}
    open fun onShoveEnd(shove: ShoveGestureDetector?) {}


    companion object {

        /**
         * While this stays true, showRewardOrPrime returns false at once and neither the reward
         * dialog nor the activity is shown.
         */
        @JvmField
        var primeDisabled = true

        /**
         * Cache filled by getPrefs on its first call; once set, every later getPrefs call returns
         * it, whatever context is passed.
         */
        @JvmField
        var sharedPrefs: SharedPreferences? = null

        @JvmField
        var secondaryPrefs: SharedPreferences? = null

        /**
         * Utils for FeedbackProto
         */
        @JvmStatic
        fun feedbackFilePath(context: Context, imageName: String): String {
            // Only joins the directory and the name; nothing checks that the directory or the file
            // exists.
            return getFeedbackDir(context) + "/" + imageName
        }

        /**
         * Reads the breath light colors, falling back to the default colors.
         */
        @JvmStatic
        fun getBreathLightColors(context: Context): IntArray {

            // The built-in palette, returned when no colours are stored or when any stored entry
            // fails to parse.
            var colors = intArrayOf(
                -39579, -255, -0xfe00ff, -0xfe0001,
                -0x9aa002, -0xfe02
            )

            val key = "pref_breath_light_colors"
            val strings = getPrefs(context).getString(key, "") ?: ""
            if (!TextUtils.isEmpty(strings)) {
                // The stored form is written by saveBreathLightColors with a trailing ';'.
                // Pattern.split drops trailing empty strings, so "-1;-16776961;" yields two
                // entries, -1 and -16776961.
                val breathLightColors = ";".toPattern().split(strings.trim())
                if (breathLightColors.isNotEmpty()) {
                    colors = IntArray(breathLightColors.size)
                    for (i in breathLightColors.indices) {
                        try {
                            // One entry that does not parse discards every entry and returns the
                            // full default palette; a partial list is never returned.
                            colors[i] = breathLightColors[i].toInt()
                        } catch (e: Exception) {
                            return intArrayOf(
                                -39579, -255, -0xfe00ff, -0xfe0001,
                                -0x9aa002, -0xfe02
                            )
                        }
                    }
                } else {
                    // Reached when the trimmed string splits into nothing, for example one that
                    // holds only separators.
                    colors = intArrayOf(
                        -39579, -255, -0xfe00ff, -0xfe0001,
                        -0x9aa002, -0xfe02
                    )
                }
            }
            return colors
        }

        /**
         * Unify like wallpaper preferences data.
         */
        @JvmStatic
        fun isLikeWallpaper(context: Context, uuid: String): Boolean {
            // Written by setLikeWallpaper under the same per-uuid key; false when that wallpaper
            // was never marked.
            return getPrefs(context).getBoolean("pref_is_like_wallpaper_$uuid", false)
        }

        /**
         * Get live wallpaper name.
         */
        @JvmStatic
        fun getLiveWallpaperName(context: Context): String? {
            return getPrefs(context).getString("pref_live_wallpaper_name", "")
        }

        /**
         * Unify picure effect paths.
         */
        @JvmStatic
        fun getPictureEffectPaths(context: Context, uuid: String): Array<String>? {
            // Empty or missing means no paths are stored, and the method returns null rather than
            // an empty array.
            val pics = getPrefs(context).getString("pref_picture_effect_picture_path_$uuid", "")
            if (TextUtils.isEmpty(pics)) {
                return null
            }
            // "a;b;c;d"
            val picturePaths = ";".toPattern().split(pics!!.trim())
            // Entries come back in stored order, for example "a;b;c" gives [a, b, c].
            return picturePaths
        }

        @JvmStatic
        fun getPictureEffectSize(context: Context, id: String): Int {
            // Missing entries count as size 1. The key has no separator before id.
            return getPrefs(context).getInt("pref_picture_effect_size_paper$id", 1)
        }

        /**
         * Open prime activity
         */
        @JvmStatic
        fun startPrimeActivity(context: Context): Boolean {
            // The activity is addressed by action and limited to this app's package. When nothing
            // answers the intent, startActivity throws, and false is returned.
            val intent = Intent("com.x.live.billing.PrimeActivity")
            intent.setPackage(context.packageName)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            try {
                context.startActivity(intent)
                return true
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return false
        }

        @JvmStatic
        fun showRewardOrPrime(
            activity: Activity,
            rewardProgress: ActionCallback?
        ): Boolean {
            // Checked first, so with the default flag value nothing below runs.
            if (primeDisabled) {
                return false
            }
            val app = activity.application
            if (app is RewardProvider) {
                // The reward dialog takes priority; the activity below is started only when the
                // dialog reports it was not shown.
                if ((app as LauncherApplication).showRewardDialog(activity, rewardProgress)) {
                    return true
                }
            }
            // Fallback path: start the activity by action inside this package; any failure to
            // start is swallowed and reported as false.
            val intent = Intent("com.welrovan.PrimeActivity")
            intent.setPackage(activity.packageName)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            try {
                activity.startActivity(intent)
                return true
            } catch (ignored: Exception) {
            }
            return false
        }

        /**
         * Check if storage permission is granted
         */
        @JvmStatic
        fun isPermissionGranted(context: Context): Boolean {
            // Below API 23 permissions are granted at install time, so the check is true. From 23
            // on, the permission checked depends on isTargetingAndroid13.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (isTargetingAndroid13(context)) {
                    PermissionHelper.checkMediaImagesPermission(context) == PackageManager.PERMISSION_GRANTED
                } else {
                    PendingIntentUtils.getReadStoragePermission(context) == PackageManager.PERMISSION_GRANTED
                }
            } else true
        }

        /**
         * Check if storage permission is granted
         */
        @JvmStatic
        fun isSpecialPermissionGranted(context: Context): Boolean {
            // From API 28 on this always reports false, whatever has been granted; on 23 to 27 it
            // is the read-storage check; below 23 it is true.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                false
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntentUtils.getReadStoragePermission(context) == PackageManager.PERMISSION_GRANTED
            } else true
        }

        @JvmStatic
        fun isWriteMethod(method: String): Boolean {
            // Exact, case-sensitive matches, so "post" returns false.
            return "POST" == method ||
                    "PATCH" == method ||
                    "PUT" == method ||
                    "DELETE" == method ||
                    "MOVE" == method
        }

        @JvmStatic
        fun isEmptyCollection(collection: Collection<*>?): Boolean {
            // Null and empty both count as empty.
            return collection.isNullOrEmpty()
        }

        @JvmStatic
        fun isNotEmptyCollection(collection: Collection<*>?): Boolean {
            return !isEmptyCollection(collection)
        }

        @JvmStatic
        fun isNotEmptyMap(map: Map<*, *>?): Boolean {
            return map != null && !map.isEmpty()
        }

        @JvmStatic
        fun newBlockBuilder(block: suspend SequenceScope<Any?>.() -> Unit): Iterator<Any?> {
            // The returned iterator is lazy: the block runs only as far as each next() or
            // hasNext() call needs.
            return iterator(block)
        }

        @JvmStatic
        fun interpolateXY(fraction: Float, point: FloatArray, target: FloatArray) {
            // Linear interpolation done in place on point. With fraction 0.25, point (0,0) and
            // target (8,4), point becomes (2,1); fraction 0 leaves it unchanged and 1 copies the
            // target.
            val inverse = 1.0f - fraction
            point[0] = point[0] * inverse + fraction * target[0]
            point[1] = inverse * point[1] + fraction * target[1]
        }

        @JvmStatic
        fun hasRequestBody(method: String): Boolean {
            // Every method except GET and HEAD counts as having a body, including OPTIONS and
            // unknown names.
            return !(method == "GET" || method == "HEAD")
        }

        @JvmStatic
        fun saveInt(sharedPreferences: SharedPreferences, key: String?, value: Int) {
            // apply() writes to disk in the background; the in-memory value is visible at once.
            sharedPreferences.edit().putInt(key, value).apply()
        }

        @JvmStatic
        fun saveString(sharedPreferences: SharedPreferences, key: String?, value: String?) {
            sharedPreferences.edit().putString(key, value).apply()
        }

        @JvmStatic
        fun readFileText(path: String, name: String): String? {
            // Stays null when the file cannot be opened or read, so callers must tell a failure
            // from an empty file by the null.
            var result: String? = null
            val reader: BufferedReader
            try {
                val fileName = File(path, name)
                reader = BufferedReader(FileReader(fileName))
                try {
                    var line: String?
                    val stringBuilder = StringBuffer()
                    // readLine strips line breaks and nothing adds them back, so a file holding
                    // "a\nb" returns "ab".
                    while (reader.readLine().also { line = it } != null) {
                        stringBuilder.append(line)
                    }
                    result = stringBuilder.toString()
                } finally {
                    // Closed in finally so the reader is released even when a read throws.
                    reader.close()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
            return result
        }

        @JvmStatic
        fun readRawResource(context: Context, id: Int): String {
            val resources = context.resources
            val stringBuilder = StringBuilder()
            try {
                val inputStream = resources.openRawResource(id)
                val inputStreamReader = InputStreamReader(inputStream)
                val bufferedReader = BufferedReader(inputStreamReader)
                // use() closes the reader, and through it the resource stream, on both normal exit
                // and exceptions.
                bufferedReader.use {
                    var nextLine: String?
                    while (bufferedReader.readLine().also { nextLine = it } != null) {
                        stringBuilder.append(nextLine)
                        // Unlike readFileText, each line keeps a trailing '\n', including the last
                        // one.
                        stringBuilder.append('\n')
                    }
                }
            } catch (e: IOException) {
                // Failures are rethrown unchecked instead of returning partial text, so a bad id
                // surfaces to the caller.
                throw RuntimeException("Could not open resource: $id", e)
            } catch (e: Resources.NotFoundException) {
                throw RuntimeException("Resource not found: $id", e)
            }
            return stringBuilder.toString()
        }

        @JvmStatic
        fun updateLastUsingTime(context: Context) {
            // Stores the current time only when more than two hours have passed since the stored
            // one. The default -1 makes the first call always write.
            val now = System.currentTimeMillis()
            val sharedPrefs = getPrefs(context!!)
            if (now - sharedPrefs.getLong(
                    "pref_last_send_using", -1L
                ) > AlarmManager.INTERVAL_HOUR * 2
            ) {
                // commit() writes synchronously, so the new time is on disk when this returns.
                sharedPrefs.edit().putLong("pref_last_send_using", now)
                    .commit()
            }
        }

        /**
         * Update preference.
         */
        @JvmStatic
        fun saveBreathLightColors(context: Context, colors: IntArray) {
            // Each value is followed by ';', so [-1, -16776961] becomes "-1;-16776961;", the form
            // getBreathLightColors splits.
            val sc = StringBuilder()
            for (color in colors) {
                sc.append(color).append(";") // -1;-16776961;
            }
            val s = sc.toString()
            val sharedPrefs = getPrefs(context)
            saveString(sharedPrefs, "pref_breath_light_colors", s)
        }

        @JvmStatic
        fun saveFavoriteWallpaperData(context: Context, jsonArray: String, sendBroadCast: Boolean) {
            val sharedPrefs = getPrefs(context!!)
            // The string is stored as given; nothing checks that it is valid JSON.
            saveString(sharedPrefs, "pref_favorite_wallpaper_data", jsonArray)

            if (sendBroadCast) {
                // The broadcast is limited to this app's package and carries the same string as
                // the extra, so receivers need not re-read the preference.
                val intent = Intent("action_favorite_data_change")
                intent.setPackage(context.packageName)
                intent.putExtra("extra_wallpaper_data", jsonArray)
                context.sendBroadcast(intent)
            }
        }

        @JvmStatic
        fun setLikeWallpaper(context: Context, uuid: String, isLike: Boolean) {
            val sharedPrefs = getPrefs(context!!)
            val key = "pref_is_like_wallpaper_$uuid"
            // Read back by isLikeWallpaper with the same key pattern.
            sharedPrefs.edit().putBoolean(key, isLike).apply()
        }

        @JvmStatic
        fun setMeizuStatusBarDark(
            context: Window?,
            dark: Boolean
        ): Boolean {
            var result = false
            context?.let {
                // Edits the window's current attributes, then setAttributes pushes them back so
                // the change takes effect.
                val lp = it.getAttributes()
                try {
                    // These fields exist only on some vendor builds. When either is missing,
                    // getDeclaredField throws, the catch swallows it, and the result stays false.
                    val darkFlag =
                        WindowManager.LayoutParams::class.java.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON")
                    val meizuFlags = WindowManager.LayoutParams::class.java.getDeclaredField("meizuFlags")
                    darkFlag.isAccessible = true
                    meizuFlags.isAccessible = true
                    // The flag is a static field, so it is read with a null receiver; the flags
                    // field is read from this window's attributes.
                    val bit = darkFlag.getInt(null)
                    var value = meizuFlags.getInt(lp)
                    if (dark) {
                        // Dark sets the bit and light clears it, leaving other bits in the flags
                        // field untouched.
                        value = value or bit
                    } else {
                        value = value and bit.inv()
                    }
                    meizuFlags.setInt(lp, value)
                    it.setAttributes(lp)
                    result = true
                } catch (e: Exception) {
                }
            }
            return result
        }

        @JvmStatic
        fun saveMineWallpaperData(context: Context, jsonArray: String, sendBroadCast: Boolean) {
            val sharedPrefs = getPrefs(context!!)
            saveString(sharedPrefs, "pref_mine_wallpaper_data", jsonArray)

            if (sendBroadCast) {
                val intent = Intent("action_mine_data_change")
                intent.setPackage(context.packageName)
                intent.putExtra("extra_wallpaper_data", jsonArray)
                context.sendBroadcast(intent)
            }
        }

        @JvmStatic
        fun setMiuiStatusBarDark(
            context: Window?,
            dark: Boolean
        ): Boolean {
            var result = false
            context?.let {
                // The setter is looked up on the window's runtime class, so it must be declared on
                // that vendor subclass; otherwise getMethod throws and the result is false.
                val clazz: Class<out Any?>? = (it as Any).javaClass

                try {
                    val layoutParams =
                        Class.forName("android.view.MiuiWindowManager\$LayoutParams")
                    val field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE")
                    val darkModeFlag = field.getInt(layoutParams)
                    val extraFlagField: Method = clazz?.getMethod(
                        "setExtraFlags",
                        Int::class.java,
                        Int::class.java
                    )!!
                    if (dark) {
                        // Arguments are value then mask: dark passes the flag as both to set it,
                        // light passes 0 with the flag as mask to clear it.
                        extraFlagField.invoke(it, darkModeFlag, darkModeFlag)
                    } else {
                        extraFlagField.invoke(it, 0, darkModeFlag)
                    }

                    if (dark) {
                        // Dark replaces every system UI visibility flag with these two; light
                        // clears only the light-status-bar bit and keeps the rest.
                        it.decorView.systemUiVisibility =
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    } else {
                        it.decorView.systemUiVisibility =
                            it.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                    }
                    result = true
                } catch (e: Exception) {
                }
            }
            return result
        }

        @JvmStatic
        fun setWallpaperLikesNumber(context: Context, likesNum: Int, uuid: String) {
            val sharedPreferences = getPrefs(context!!)
            // The count is stored under a per-uuid key and overwrites any earlier value.
            saveInt(sharedPreferences, "pref_wallpaper_likes_number_$uuid", likesNum)
        }

        /**
         * Helper to retrieve a [Parcelable] object from a [Parcel].
         */
        @JvmStatic
        fun readParcelable(parcel: Parcel, creator: Parcelable.Creator<*>): Any? {
            // Reads the presence marker written by writeParcelable: nonzero means a body follows,
            // zero means null. Both sides must use the pair in the same order.
            return if (0 != parcel.readInt()) {
                creator.createFromParcel(parcel)
            } else {
                null
            }
        }

        /**
         * Opens the frame editor for the given widget.
         */
        @JvmStatic
        fun openFrameEditor(context: Context, widgetId: Int, frameName: String) {
            val intent = Intent(context, FrameEditActivity::class.java)
            intent.putExtra("widget_id", widgetId)
            intent.putExtra("frame_name", frameName)
            // No new-task flag is added, so a non-activity context may fail to start it.
            context.startActivity(intent)
        }

        /**
         * Helper to write a [Parcelable] object to a [Parcel]
         */
        @JvmStatic
        fun writeParcelable(parcel: Parcel, obj: Parcelable?, flags: Int) {
            if (obj != null) {
                // 1 marks a present object followed by its body; 0 marks null and writes nothing
                // else.
                parcel.writeInt(1)
                obj.writeToParcel(parcel, flags)
            } else {
                parcel.writeInt(0)
            }
        }

        /**
         * Opens the store on the given tab and hands it a capture of the calling activity's window.
         */
        @JvmStatic
        fun openStore(context: Context, tab: String?) {
            val intent = Intent(context, SimpleStoreActivity::class.java)
            // The tab string goes in the intent; the window capture below is handed over through a
            // static field instead.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("EXTRA_TAB", tab)
            context.startActivity(intent)
            // Only an activity has a window to capture. For other contexts the static field is
            // left as it was.
            if (context is Activity) {
                val decorView = context.window.decorView
                var bitmap: Bitmap? = null
                try {
                    if (ViewCapture.enabled) {
                        // Window capture is tried first, when enabled, and plain view capture is
                        // the fallback when it gives nothing.
                        bitmap = ViewCapture.captureWindow(context.window, decorView)
                    }
                    if (bitmap == null) {
                        bitmap = ViewCapture.captureView(decorView)
                    }
                } catch (e: Exception) {
                }
                // Set even when both captures failed, so a null here clears any bitmap left from
                // an earlier call.
                SimpleStoreActivity.backgroundBitmap = bitmap
            }
        }

        @JvmStatic
        fun openWallpaperDetail(context: Context, bean: WallpaperItem2?) {
            val intent = Intent(context, WallpaperDetailPagerActivity::class.java)
            val defaultPos: Int = WallpaperDetailPagerActivity.DEFAULT_POSITION
            intent.putExtra("extra_bean", bean)
            try {
                context.startActivity(intent)
            } catch (e: Throwable) {
                // A failure to start is reported rather than thrown, so callers get no sign of it.
                CrashSdkWrapper.reportError(e)
            }
        }

        @JvmStatic
        fun checkKClassCast(kClass: KClass<*>, obj: Any?) {
            // Only a type check: throws when obj is null or not an instance of kClass, and does
            // nothing otherwise.
            kClass.cast(obj)
        }

        @JvmStatic
        fun isTargetingAndroid13(context: Context): Boolean {
            // Both must hold: the feature flag and a target SDK of at least API 33.
            return FeatureFlags.enabled && context.applicationInfo.targetSdkVersion >= Build.VERSION_CODES.TIRAMISU
        }

        @JvmStatic
        fun createProxy(clazz: Class<*>, handler: InvocationHandler?): Any? {
            // A null handler yields null rather than a proxy.
            return if (handler == null) {
                null
            } else clazz.cast(
                Proxy.newProxyInstance(
                    AppUtils::class.java.classLoader,
                    arrayOf<Class<*>>(clazz), handler
                )
            )
        }

        @JvmStatic
        fun writeTextFile(content: String, path: String, name: String) {
            try {
                val fileName = File(path, name)
                // Writes UTF-8 and overwrites any existing file. The directory must already exist,
                // or opening fails with an IOException that is printed and swallowed.
                val writer = OutputStreamWriter(
                    FileOutputStream(fileName), "utf-8"
                )
                val bufferedWriter = BufferedWriter(writer)
                bufferedWriter.use {
                    bufferedWriter.write(content)
                    bufferedWriter.flush()
                }
            } catch (e: IOException) {
                e.printStackTrace()
                e.toString()
            }
        }

        /**
         * Returns the angle in degrees of the touch point around the center point.
         */
        @JvmStatic
        fun angleBetween(centerX: Float, centerY: Float, touchX: Float, touchY: Float): Float {
            // Result is measured clockwise from straight up in screen coordinates, where y grows
            // downward. From centre (0,0): touch (10,-10) gives 45, (10,10) gives 135, (-10,10)
            // gives 225, (-10,-10) gives 315.
            val x = touchX - centerX
            val y = touchY - centerY
            // When the touch is level with the centre, within 0.000001, the method returns 0,
            // including for points directly left or right.
            if (Math.abs(y) > 0.000001) {
                var angle: Float =
                    (Math.atan((Math.abs(x) / Math.abs(y)).toDouble()) * 180 / Math.PI).toFloat()
                if (y > 0) {
                    if (x > 0) {
                        angle = 180 - angle
                    } else {
                        angle += 180
                    }
                } else if (x < 0) {
                    angle = 360 - angle
                }
                return angle
            }
            return 0f
        }

        @JvmStatic
        fun getControlCenterMusicPlayer(context: Context): String? {
            // Uses its own preference file, not getPrefs, and returns null when nothing is stored.
            val sharedPreferences =
                context.getSharedPreferences("control_center_music_player", Context.MODE_PRIVATE)
            return sharedPreferences
                .getString("control_center_music_player", null)
        }

        @ColorInt
        @JvmStatic
        fun blendColors(@FloatRange(from = 0.0, to = 1.0) ratio: Float, @ColorInt startColor: Int, @ColorInt endColor: Int): Int {
            // Short cuts return an end colour exactly, with no rounding, when the ends match or
            // the ratio is at 0 or 1.
            if (startColor == endColor) {
                return endColor
            }
            if (ratio == 0f) {
                return startColor
            }
            if (ratio == 1f) {
                return endColor
            }

            val startAlpha = Color.alpha(startColor)
            // Each channel is interpolated and rounded separately. Black to white at 0.5 gives
            // round(127.5)=128 per colour channel, so 0xFF808080.
            val a = Math.round((Color.alpha(endColor) - startAlpha) * ratio + startAlpha)
            val startRed = Color.red(startColor)
            val r = Math.round((Color.red(endColor) - startRed) * ratio + startRed)
            val startGreen = Color.green(startColor)
            val g = Math.round((Color.green(endColor) - startGreen) * ratio + startGreen)
            val startBlue = Color.blue(startColor)
            val b = Math.round((Color.blue(endColor) - startBlue) * ratio + startBlue)
            return Color.argb(a, r, g, b)
        }

        @JvmStatic
        fun getFeedbackDir(context: Context): String {
            // A path under the app's external files directory; it is not created here.
            return context.getExternalFilesDir(null).toString() + "/FeedBack"
        }

        @JvmStatic
        @Throws(IOException::class)
        fun openQueryConnection(params: Bundle, postUrl: String): InputStream? {
            // Builds url?k1=v1&k2=v2 in the Bundle's key order. Keys are appended unencoded, and a
            // key whose value is not a String gets "key=" with nothing after it.
            val sb = StringBuffer()
            sb.append(postUrl)
            val ko: Iterator<String> = params.keySet().iterator()
            if (ko.hasNext()) sb.append("?")

            // loop through the entries to create the string to query
            while (ko.hasNext()) {
                val key: String = ko.next()
                sb.append(key).append("=")
                val value = params.getString(key)
                if (value != null) {
                    var encodeValue: String? = null
                    try {
                        encodeValue = URLEncoder.encode(value, "UTF-8")
                    } catch (e: UnsupportedEncodingException) {
                    }

                    // Replace "+" with "%20", "*" with "%2A", and "%7E" back to "~".
                    val encodedBuffer = StringBuffer(encodeValue!!.length)
                    var i = 0
                    val size = encodeValue.length
                    while (i < size) {
                        val chr = encodeValue[i]
                        if (chr == '*') encodedBuffer.append("%2A") else if (chr == '+') encodedBuffer.append(
                            "%20"
                        ) else if (chr == '%'
                            && i + 1 < size && encodeValue[i + 1] == '7' && encodeValue[i + 2] == 'E'
                        ) {
                            encodedBuffer.append('~')
                            i += 2
                        } else encodedBuffer.append(chr)
                        i++
                    }
                    sb.append(encodedBuffer.toString())
                }
                if (ko.hasNext()) sb.append("&")
            }
            val url = URL(sb.toString())
            val conn: HttpURLConnection = url.openConnection() as HttpURLConnection
            // One-minute connect and read timeouts, and both cache headers, ask intermediaries for
            // a fresh response.
            conn.connectTimeout = 1000 * 60
            conn.readTimeout = 1000 * 60
            conn.addRequestProperty("Cache-Control", "no-cache,max-age=0") // no-cache
            conn.addRequestProperty("Pragma", "no-cache") // no-cache
            conn.requestMethod = "GET"
            conn.connect()
            // The caller owns the returned stream and must close it; fetchUrlContent does.
            return conn.inputStream
        }

        @JvmStatic
        @Throws(IOException::class)
        fun fetchUrlContent(bundle: Bundle, url: String): String {
            var stream: InputStream? = null
            var reader: Reader? = null
            try {
                stream = openQueryConnection(bundle, url)
                val res = StringBuffer()
                if (stream != null) {
                    reader = BufferedReader(InputStreamReader(stream, "UTF-8"))
                    var line: String?
                    while (reader.readLine().also { line = it } != null) {
                        // Lines are joined without separators, so the line breaks of the response
                        // are lost.
                        res.append(line)
                    }
                }
                return res.toString()
            } finally {
                try {
                    // Each close has its own try, so a failure closing the stream still lets the
                    // reader close, and neither failure hides the result or the original
                    // exception.
                    stream?.close()
                } catch (e: IOException) {
                }
                try {
                    reader?.close()
                } catch (e: IOException) {
                }
            }
        }



        /**
         * Calculate the rect that fits the source size into the destination size, centered.
         */
        @JvmStatic
        fun calculateCropRect(srcW: Int, srcH: Int, dstW: Int, dstH: Int): Rect {
            // A scale is computed only on an axis where the destination is smaller; elsewhere it
            // is infinity, so the source is only ever shrunk, never enlarged.
            val sx = (if (dstW < srcW) dstW / srcW.toDouble() else Double.POSITIVE_INFINITY)
            val sy = (if (dstH < srcH) dstH / srcH.toDouble() else Double.POSITIVE_INFINITY)
            val x: Double
            val y: Double
            if (sx == Double.POSITIVE_INFINITY && sy == Double.POSITIVE_INFINITY) {
                y = srcH.toDouble()
                x = srcW.toDouble()
            } else if (sx <= sy) {
                x = dstW.toDouble()
                y = srcH.toDouble() * dstW / srcW
            } else {
                y = dstH.toDouble()
                x = srcW.toDouble() * dstH / srcH
            }
            val ofY: Int
            val ofX: Int
            if (x == dstW.toDouble()) {
                ofX = 0
                ofY = Math.round((dstH - y) / 2).toInt()
            } else {
                // When neither side is shrunk the source keeps its size and is centred: 100x50
                // into 200x200 gives Rect(50,75,150,125).
                ofX = Math.round((dstW - x) / 2).toInt()
                ofY = if (y == dstH.toDouble()) 0 else Math.round((dstH - y) / 2).toInt()
            }
            val dx = android.graphics.Rect(ofX, ofY, ofX + Math.ceil(x).toInt(), ofY + Math.ceil(y).toInt())
            return dx
        }


        /**
         * Scales the alpha of the given color by the given factor.
         */
        @JvmStatic
        fun applyAlpha(f: Float, baseColor: Int): Int {
            // Keeps the RGB bits and replaces alpha with the scaled one: alpha 255 with f=0.5
            // gives round(127.5)=128, so the top byte becomes 0x80.
            return (baseColor and 0xffffff) or (Math.round(Color.alpha(baseColor) * f) shl 24)
        }


        /**
         * Unify preference.
         */
        @JvmStatic
        fun getPrefs(context: Context): SharedPreferences {
            // Opened only on the first call; after that the cached instance is returned, whichever
            // context is passed.
            if (sharedPrefs == null) {
                var name: String? = ""
                if (TextUtils.isEmpty(name)) {
                    name = context.packageName + "_preferences"
                }
                sharedPrefs = context.getSharedPreferences(name, Context.MODE_PRIVATE)
            }
            return sharedPrefs!!
        }


        /** 1 where the system can draw a translucent navigation bar (API 19+), else 0. */
        @JvmStatic
        fun getTranslucentNavigationMode(): Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) 1 else 0

        @JvmStatic
        fun getMiuiVersionCode(): Int {

            // The outer catch turns any Throwable, not only exceptions, into -1.
            return try {
                var version: String? = null
                try {
                    // Reads a system property through reflection, since SystemProperties is hidden
                    // from app code.
                    val value = Class.forName("android.os.SystemProperties")
                        .getDeclaredMethod("get", String::class.java)
                        .invoke(null, "ro.miui.ui.version.name") as String?
                    if (!TextUtils.isEmpty(value)) {
                        version = value
                    }
                } catch (ignored: Exception) {
                }
                if (version != null) {
                    try {
                        // Drops the first character and parses the rest, so a value like "X10"
                        // gives 10; anything unparsable is logged and gives -1.
                        version.substring(1).toInt()
                    } catch (e: Exception) {
                        Log.e("MiuiUtil", "get miui version code error, version : $version")
                        Log.e("MiuiUtil", Log.getStackTraceString(e))
                        -1
                    }
                } else -1
            } catch (e: Throwable) {
                -1
            }
        }


        @JvmStatic
        fun checkGlError(glOperation: String) {
            // Reads one pending error. When there is one, it is logged and thrown as a
            // RuntimeException tagged with the operation name; with no error the method returns
            // quietly.
            var error: Int = GLES20.glGetError()
            while (error != GLES20.GL_NO_ERROR) {
                Log.e("GlUtils", "$glOperation: glError $error")
                throw RuntimeException("$glOperation: glError $error")
            }
        }

        /**
         * Closes the closeable, adding a close failure to the given cause when there is one.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun closeFinally(closeable: Closeable?, cause: Throwable?) {
            // A null closeable does nothing. With no pending cause, a close failure propagates;
            // with one, it is attached as suppressed, so the original error is not replaced.
            if (closeable != null) {
                if (cause == null) {
                    closeable.close()
                } else {
                    try {
                        closeable.close()
                    } catch (closeException: Throwable) {
                        cause.addSuppressed(closeException)
                    }
                }
            }
        }

        /**
         * Creates the directory and the empty file in it when they are missing.
         */
        @JvmStatic
        fun createFile(dirPath: String, fileName: String) {
            try {
                val dir = File(dirPath)
                // The result of mkdirs is not checked; a directory that could not be created shows
                // up as an IOException from createNewFile, which is printed and swallowed.
                if (!dir.exists()) {
                    dir.mkdirs()
                }
                val file = File("$dirPath/$fileName")
                if (!file.exists()) {
                    file.createNewFile()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        /**
         * Decodes a string stored as an inverted 24 byte key block followed by an inverted AES payload.
         */
        @JvmStatic
        fun decryptString(data: ByteArray): String? {
            // The data must hold at least 24 bytes; the first 24, each bit-inverted, form the key
            // text.
            val keyBytes = ByteArray(24)
            for (i in 0 until 24) {
                keyBytes[i] = data[i].toInt().inv().toByte()
            }
            val payloadSize = data.size - 24
            val payloadBytes = ByteArray(payloadSize)
            // The remaining bytes, also bit-inverted, are the Base64 text of the ciphertext.
            for (i in 0 until payloadSize) {
                val index = i + 24
                if (index >= data.size) {
                    break
                }
                payloadBytes[i] = data[index].toInt().inv().toByte()
            }
            val payload = String(payloadBytes)
            val keyText = String(keyBytes)
            // Key text is reversed and then Base64-decoded to get the password string.
            val reversedKey = StringBuffer(keyText).reverse().toString()
            val password = String(Base64.decode(reversedKey, 0))
            try {
                val digest = MessageDigest.getInstance("SHA-256")
                digest.update(password.toByteArray(charset("UTF-8")))
                val key = ByteArray(32)
                // SHA-256 of the UTF-8 password gives exactly the 32 bytes of an AES-256 key.
                System.arraycopy(digest.digest(), 0, key, 0, 32)
                val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
                cipher.init(
                    Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"),
                    IvParameterSpec(ByteArray(16))
                )
                val plain = cipher.doFinal(Base64.decode(payload, 0))
                return String(plain, charset("UTF-8"))
            } catch (e: Exception) {
                e.printStackTrace()
                // Any failure in hashing, Base64 or decryption is printed and turned into null; a
                // short array throws before this try.
                return null
            }
        }

    }

}


fun Bitmap.fastBlur(radius: Int): Bitmap? {

    // Radius below 1 returns null instead of the original. Otherwise the blur overwrites this
    // bitmap's pixels and returns this, so the bitmap must be mutable.
    if (radius < 1) {
        return null
    }

    val w = width
    val h = height
    val pix = IntArray(w * h)
    getPixels(pix, 0, w, 0, 0, w, h)
    val wm = w - 1
    val hm = h - 1
    val wh = w * h
    val div = radius + radius + 1
    val r = IntArray(wh)
    val g = IntArray(wh)
    val b = IntArray(wh)
    var rsum: Int
    var gsum: Int
    var bsum: Int
    var x: Int
    var y: Int
    var i: Int
    var p: Int
    // Caches the clamped index of the pixel that enters the window, filled on the first row pass
    // and the first column pass and reused afterwards.
    val vmin = IntArray(max(w, h))
    // Weights rise then fall, so the weight total is divsum squared. With radius 2: div=5,
    // divsum=3, weights 1,2,3,2,1 sum to 9, and dv maps each weighted sum straight to sum/9.
    val divsum = div + 1 shr 1
    val divsum2 = divsum * divsum
    val dv = IntArray(256 * divsum2)
    for (i in dv.indices) dv[i] = i / divsum2
    // Ring buffer holding the RGB of the div pixels now inside the window.
    val stack = kotlin.Array(div) { IntArray(3) }
    var stackpointer: Int
    var stackstart: Int
    var sir: IntArray
    var rbs: Int
    val r1 = radius + 1
    var routsum: Int
    var goutsum: Int
    var boutsum: Int
    var rinsum: Int
    var ginsum: Int
    var binsum: Int
    var yi = 0
    var yw = 0
    y = 0
    while (y < h) {
        rinsum = 0
        ginsum = 0
        binsum = 0
        routsum = 0
        goutsum = 0
        boutsum = 0
        rsum = 0
        gsum = 0
        bsum = 0
        i = -radius
        while (i <= radius) {
            // Indices are clamped to the row, so pixels beyond an edge repeat the edge pixel.
            p = pix[yi + min(wm, max(i, 0))]
            sir = stack[i + radius]
            // Alpha is dropped here; the vertical pass keeps each pixel's original alpha.
            sir[0] = p and 16711680 shr 16
            sir[1] = p and 65280 shr 8
            sir[2] = p and 255
            // Weight is radius+1 at the centre and falls by 1 per step away, as in the radius 2
            // example above.
            rbs = r1 - abs(i)
            rsum += sir[0] * rbs
            gsum += sir[1] * rbs
            bsum += sir[2] * rbs
            // outsum holds the left half including the centre, insum the right half; together they
            // let the weighted sum slide by one pixel in constant time.
            if (i > 0) {
                rinsum += sir[0]
                ginsum += sir[1]
                binsum += sir[2]
            } else {
                routsum += sir[0]
                goutsum += sir[1]
                boutsum += sir[2]
            }
            i++
        }
        stackpointer = radius
        x = 0
        while (x < w) {
            // The horizontal pass writes per-channel results into r, g and b, not back into pix.
            r[yi] = dv[rsum]
            g[yi] = dv[gsum]
             b[yi] = dv[bsum]
            // Slide step: remove the leaving half's total, drop the oldest stack entry, load the
            // entering pixel into that slot, then move the centre so one pixel shifts from in to
            // out.
            rsum -= routsum
            gsum -= goutsum
            bsum -= boutsum
            stackstart = stackpointer - radius + div
            sir = stack[stackstart % div]
            routsum -= sir[0]
            goutsum -= sir[1]
            boutsum -= sir[2]
            if (y == 0) {
                vmin[x] = min(x + radius + 1, wm)
            }
            p = pix[yw + vmin[x]]
            sir[0] = p and 16711680 shr 16
            sir[1] = p and 65280 shr 8
            sir[2] = p and 255
            rinsum += sir[0]
            ginsum += sir[1]
            binsum += sir[2]
            rsum += rinsum
            gsum += ginsum
            bsum += binsum
            stackpointer = (stackpointer + 1) % div
            sir = stack[stackpointer % div]
            routsum += sir[0]
            goutsum += sir[1]
            boutsum += sir[2]
            rinsum -= sir[0]
            ginsum -= sir[1]
            binsum -= sir[2]
            yi++
            x++
        }
        yw += w
        y++
    }
    // Second pass runs down each column over the horizontal results, with the same stack logic.
    x = 0
    while (x < w) {
        rinsum = 0
        ginsum = 0
        binsum = 0
        routsum = 0
        goutsum = 0
        boutsum = 0
        rsum = 0
        gsum = 0
        bsum = 0
        // Starts radius rows above the image; max(0, yp) clamps those to row 0, repeating the top
        // edge.
        var yp = -radius * w
        i = -radius
        while (i <= radius) {
            yi = max(0, yp) + x
            sir = stack[i + radius]
            sir[0] = r[yi]
            sir[1] = g[yi]
            sir[2] = b[yi]
            rbs = r1 - abs(i)
            rsum += r[yi] * rbs
            gsum += g[yi] * rbs
            bsum += b[yi] * rbs
            if (i > 0) {
                rinsum += sir[0]
                ginsum += sir[1]
                binsum += sir[2]
            } else {
                routsum += sir[0]
                goutsum += sir[1]
                boutsum += sir[2]
            }
            // Stops advancing once i reaches the last row index, so on short images the starting
            // window repeats rows it has already reached.
            if (i < hm) {
                yp += w
            }
            i++
        }
        yi = x
        stackpointer = radius
        y = 0
        while (y < h) {
            // Keeps the original alpha byte and replaces only RGB.
            pix[yi] = pix[yi] and -0x1000000 or (
                    dv[rsum] shl 16) or (
                    dv[gsum] shl 8) or dv[bsum]
            rsum -= routsum
            gsum -= goutsum
            bsum -= boutsum
            stackstart = stackpointer - radius + div
            sir = stack[stackstart % div]
            routsum -= sir[0]
            goutsum -= sir[1]
            boutsum -= sir[2]
            if (x == 0) {
                // Stored as a row offset, already multiplied by w, clamped to the last row.
                vmin[y] = min(y + r1, hm) * w
            }
            p = x + vmin[y]
            sir[0] = r[p]
            sir[1] = g[p]
             sir[2] = b[p]

            rinsum += sir[0]
            ginsum += sir[1]
            binsum += sir[2]

            rsum += rinsum
            gsum += ginsum
            bsum += binsum

            stackpointer = (stackpointer + 1) % div
             sir = stack[stackpointer]

             routsum += sir[0]
            goutsum += sir[1]
            boutsum += sir[2]

             rinsum -= sir[0]
            ginsum -= sir[1]
            binsum -= sir[2]

            yi += w
            y++
        }
        x++
    }
    setPixels(pix, 0, w, 0, 0, w, h)
    return this
}


/**
 * The formulas are HSL ones: the third entry is used as lightness, c=(1-|2v-1|)·s and m=v-c/2.
 * With (120, 1, 0.5): c=1, m=0, x=0, sector 2, giving pure green.
 */
fun hsvToColor(hsv: FloatArray): Int {
    val h = hsv[0]
    val s = hsv[1]
    val v = hsv[2]
    val c = (1 - abs(2 * v - 1)) * s
    val m = v - 0.5f * c
    val x = c * (1 - abs(h / 60 % 2 - 1))
    var chroma: Int
    var red: Int
    var green: Int
    var blue: Int
    // Hue sector of 60 degrees each; 6 shares sector 5 so a hue of exactly 360 maps like 300 to
    // 359.
    when (h.toInt() / 60) {
        0 -> {
            red = Math.round((c + m) * 255F)
            green = Math.round((x + m) * 255F)
            blue = Math.round(m * 255F)
        }

        1 -> {
            red = Math.round((x + m) * 255F)
            green = Math.round((c + m) * 255F)
            blue = Math.round(m * 255F)
        }

        2 -> {
            red = Math.round(m * 255F)
            green = Math.round((c + m) * 255F)
            blue = Math.round((x + m) * 255F)
        }

        3 -> {
            red = Math.round(m * 255F)
            green = Math.round((x + m) * 255F)
            blue = Math.round((c + m) * 255F)
        }

        4 -> {
            red = Math.round((x + m) * 255F)
            green = Math.round(m * 255F)
            blue = Math.round((c + m) * 255F)
        }

        5, 6 -> {
            red = Math.round((c + m) * 255F)
            green = Math.round(m * 255F)
            blue = Math.round((x + m) * 255F)
        }

        else -> {
            // Hues outside 0 to 419, including negatives below -59, fall here and give black.
            blue = 0
            red = blue
            green = red
        }
    }
    // Rounded channels are clamped into 0 to 255 before building the opaque colour.
    chroma = Math.max(0, Math.min(255, red))
    green = Math.max(0, Math.min(255, green))
    blue = Math.max(0, Math.min(255, blue))
    return Color.rgb(chroma, green, blue)
}

/**
 * Writes hue in degrees, saturation and lightness into hsv in the form hsvToColor reads. Pure red
 * (255,0,0) gives max 1, min 0, c 1, l 0.5, h 0, s 1, so (0, 1, 0.5).
 */
fun rgbToHsv(red: Int, green: Int, blue: Int, hsv: FloatArray) {
    val r: Float = red / 255F
    val g: Float = green / 255F
    val b: Float = blue / 255F
    val max: Float = Math.max(r, Math.max(g, b))
    val min: Float = Math.min(r, Math.min(g, b))
    val c: Float = max - min
    val l: Float = (max + min) / 2
    var h: Float
    val s: Float
    // Greys have no chroma, so hue and saturation are both 0 and only lightness carries the value.
    if (max == min) {
        s = 0F
        h = s
    } else {
        if (max == r) {
            // Kotlin's % keeps the sign, so when blue exceeds green the hue comes out negative. It
            // is wrapped into 0..360 below.
            h = (g - b) / c % 6
        } else if (max == g) {
            h = (b - r) / c + 2
        } else {
            h = (r - g) / c + 4
        }
        // Saturation is chroma divided by the largest chroma possible at this lightness, so it
        // reaches 1 for fully saturated colours.
        s = c / (1 - abs(2 * l - 1))
    }
    h *= 60
    h %= 360
    if (h < 0) h += 360
    hsv[0] = h
    hsv[1] = s
    hsv[2] = l
}
