/*
 * Static helpers for a launcher: reading screen and memory figures, parsing and writing message
 * JSON, opening streams from content, file, asset and http URIs, turning SVG path data into an
 * android Path, building GET queries, probing image headers with Glide parsers, storing widget and
 * control-center choices in SharedPreferences, and launching wallpaper, theme and feedback
 * screens. Most entry points are @JvmStatic members of the companion object and keep no state
 * between calls. The shared state is a few companion fields. initDisplayMetrics fills density,
 * screenHeight, screenWidth and memTotal (through readMemTotal), and they stay 0 until it runs.
 * getControlCenterSelection caches its default string in defaultControlsSelected.
 * getDrawableCompat can turn off canUseAppCompatDrawable for the life of the process.
 */
package app.util

import android.annotation.SuppressLint
import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Path
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Pair
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.Toast
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.ads.AdListener2
import app.core.EmptyCheckedChangeListener
import app.core.FeatureFlags
import app.core.PathSegment
import app.core.ReadTask
import app.core.ResultCallback
import app.core.TaskExecutor
import app.handler.SafeHandler
import app.util5.AppUtils as CommonUtils
import app.icon.CornerSpec
import app.listeners.DelayedTask
import app.prefs.PrefsManager
import app.toolbox.model.ToolboxItemInfo
import colorpicker.MultiActionClickListener
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream
import com.example.feedback_client.MainActivity
import com.gallery.imageselector.entry.Image
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.welrovan.theme.store.ThemeSearchMainActivity
import com.liveeffectlib.wallpaper.GlLiveWallpaperServices
import com.liveeffectlib.wallpaper.LiveWallpaperServices
import com.model.creative.launcher.ItemInfo
import com.model.creative.launcher.R
import com.model.creative.launcher.gesture.RotateGestureDetector
import com.model.creative.launcher.util.IntSet
import entry.ItemEntry
import gallery.ImageGroup
import workspace.ItemComparator
import workspace.ItemFilter
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.FileReader
import java.io.FileWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.UnsupportedEncodingException
import java.io.Writer
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import java.net.URLEncoder
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Collections
import java.util.Date
import kotlin.math.abs
import kotlin.reflect.KClass
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * 应用工具类节点，用于进行资源加载、文件读取、编解码以及壁纸逻辑处理。
 */
abstract class AppUtils : AdListener2 {

    /**
     * 旋转开始。
     *
     * @param rotateGestureDetector 旋转手势识别器。
     */
    abstract fun onRotateBegin(rotateGestureDetector: RotateGestureDetector?)

    /**
     * 旋转结束。
     *
     * @param rotateGestureDetector 旋转手势识别器。
     */
    abstract fun onRotateEnd(rotateGestureDetector: RotateGestureDetector?)


    /**
     * Ad 展示。
     */
    override fun onAdShow() {}

    /**
     * Ad 关闭。
     */
    override fun onAdClosed() {}

    /**
     * Ad 奖励。
     */
    override fun onAdReward() {}

    companion object {

        /**
         * Reads the type stored by saveWidgetType under the same per-widget key; a widget id that
         * was never saved yields the empty default rather than null.
         */
        @JvmStatic
        fun getWidgetType(context: Context, appWidgetId: Int): String {
            val prefs = context.getSharedPreferences("widget_cfg_pref_name", Context.MODE_PRIVATE)
            // The key is the prefix followed by the decimal id, so widget 42 uses
            // "pref_widget_type42"; saveWidgetType must build the key exactly the same way.
            return prefs.getString("pref_widget_type$appWidgetId", "")!!
        }

        /**
         * Fills the shared screen and memory fields; it must run before anything reads density,
         * screenWidth, screenHeight or memTotal, since they hold 0 until then.
         */
        @JvmStatic
        fun initDisplayMetrics(context: Context) {
            val dm = context.getResources().displayMetrics
            this.density = dm.density
            this.screenHeight = dm.heightPixels
            this.screenWidth = dm.widthPixels

            // getRealMetrics reports the full display including areas such as the navigation bar,
            // which displayMetrics leaves out. Only the height is widened, e.g. 1920 from
            // resources against 2040 real gives 2040; the width keeps the resources value.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                val realDm = DisplayMetrics()
                val wm: WindowManager =
                    context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                wm.defaultDisplay.getRealMetrics(realDm)

                this.screenHeight = Math.max(this.screenHeight, realDm.heightPixels)
            }

            // readMemTotal throws when /proc/meminfo cannot be read or its first line has no ':'
            // or 'k'. The catch keeps memTotal at its earlier value (0 on first call), so the
            // failure does not abort metric setup.
            try {
                this.memTotal = this.readMemTotal()
            } catch (ex: Exception) {
            }
        }

        /**
         * Tests each axis on its own, so the tolerance region is a square, not a circle: (0,0) and
         * (3,3) with d = 3 count as near although their distance is about 4.24.
         */
        @JvmStatic
        fun isNear(x1: Float, y1: Float, x2: Float, y2: Float, d: Float): Boolean {
            return abs(x1 - x2) <= d && abs(y1 - y2) <= d
        }

        /**
         * With live wallpaper info present, it matches only services from this app's own package.
         * A GL request matches any GL service name, and any other request must appear inside a
         * non-GL service name. Without info, it falls back to the static running flags of the two
         * wallpaper service classes.
         */
        @JvmStatic
        fun isWallpaperServiceActive(context: Context?, serviceClassName: String): Boolean {
            val wallpaperManager = WallpaperManager.getInstance(context)
            val wallpaperInfo = wallpaperManager.wallpaperInfo

            if (wallpaperInfo != null) {
                val packName = wallpaperInfo.packageName
                val serviceName = wallpaperInfo.serviceName

                // A request counts as GL purely by substring, so any class name containing
                // "GlLiveWallpaperServices" takes the GL branch regardless of its package.
                val isGL = serviceClassName.contains("GlLiveWallpaperServices")
                if (packName == context!!.getPackageName()) {
                    if (isGL && serviceName.contains("GlLiveWallpaperServices")) return true
                    // Because "LiveWallpaperServices" is itself a substring of
                    // "GlLiveWallpaperServices", the non-GL check first excludes GL service names.
                    // Otherwise a plain request would also match a running GL wallpaper.
                    if (!serviceName.contains("GlLiveWallpaperServices") && serviceName.contains(
                            serviceClassName
                        )
                    ) {
                        return true
                    }
                }
            } else {
                // No WallpaperInfo here, so the answer rests on the running flags kept by the two
                // service classes; each request type is checked against its own class only.
                val isGL = serviceClassName.contains("GlLiveWallpaperServices")
                val isNormal = !serviceClassName.contains("GlLiveWallpaperServices")

                if (GlLiveWallpaperServices.running && isGL) {
                    return true
                }

                if (LiveWallpaperServices.running && isNormal) {
                    return true
                }
            }

            return false
        }

        /**
         * Maps each array element to a ToolboxItemInfo: "content" to title, "source" (parsed with
         * toInt) to position, "time" kept as raw text in uri, and "read" to selected. A
         * JSONException stops the loop and returns the items built so far. A NumberFormatException
         * from toInt is not caught and reaches the caller.
         */
        @JvmStatic
        fun parseMessages(json: String?): ArrayList<ToolboxItemInfo> {
            val ret = ArrayList<ToolboxItemInfo>()

            try {
                val array = JSONArray(json)
                for (i in 0..<array.length()) {
                    val o = array.getJSONObject(i)
                    val info = ToolboxItemInfo()
                    info.title = o.getString("content")
                    info.position = o.getString("source").toInt()
                    info.uri = o.getString("time")
                    info.selected = o.getBoolean("read")
                    ret.add(info)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            return ret
        }

        /**
         * Same walk as parseMessages, but "time" must hold epoch milliseconds. The number goes to
         * timestamp and a "yyyy-MM-dd HH:mm:ss" rendering in the device's default zone goes to
         * uri. selected is always false, whatever the JSON holds.
         */
        @JvmStatic
        fun parseMessagesWithDate(json: String?): ArrayList<ToolboxItemInfo> {
            @SuppressLint("SimpleDateFormat") val format: DateFormat =
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val ret = ArrayList<ToolboxItemInfo>()

            try {
                val array = JSONArray(json)
                for (i in 0..<array.length()) {
                    val o = array.getJSONObject(i)
                    val info = ToolboxItemInfo()
                    info.title = o.getString("content")
                    info.position = o.getString("source").toInt()
                    val timestamp = o.getString("time").toLong()
                    info.timestamp = timestamp
                    info.uri = format.format(Date(timestamp))
                    Date(timestamp).toString()
                    info.selected = false
                    ret.add(info)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            return ret
        }

        /**
         * Inverse of parseMessages: position is written as a JSON number, and parseMessages still
         * reads it because JSONObject.getString coerces numbers to text before toInt. A failing
         * put drops only that element; the others are still added.
         */
        @JvmStatic
        fun toJsonMessages(list: ArrayList<ToolboxItemInfo>): JSONArray {
            val array = JSONArray()
            for (i in 0..<list.size) {
                val `object` = JSONObject()
                try {
                    `object`.put("content", list.get(i).title)
                    `object`.put("time", list.get(i).uri)
                    `object`.put("source", list.get(i).position)
                    `object`.put("read", list.get(i).selected)
                    array.put(`object`)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            return array
        }

        /**
         * On API 24 and 25 only, reflection swaps the toast's internal TN handler for a
         * SafeHandler wrapping the original. If either field is missing or inaccessible, the error
         * is logged and the unmodified toast is returned. Other versions get the toast untouched.
         */
        @JvmStatic
        fun makeCompatToast(context: Context?, duration: Int, message: String?): Toast {
            val toast = Toast.makeText(context, message, duration)

            val sdkInt = Build.VERSION.SDK_INT
            if (sdkInt == Build.VERSION_CODES.N || sdkInt == Build.VERSION_CODES.N_MR1) {
                try {
                    val mTNField = Toast::class.java.getDeclaredField("mTN")
                    mTNField.setAccessible(true)
                    val mTN = mTNField.get(toast)

                    val mHandlerField = mTN.javaClass.getDeclaredField("mHandler")
                    mHandlerField.setAccessible(true)
                    val mHandler = mHandlerField.get(mTN) as Handler

                    mHandlerField.set(mTN, SafeHandler(1, mHandler))
                } catch (e: NoSuchFieldException) {
                    e.printStackTrace()
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                }
            }

            return toast
        }

        /**
         * Converts using the given metrics' density and rounds to the nearest pixel: 16dp at
         * density 2.75 is 44.0, giving 44; 10dp at 1.5 gives 15.
         */
        @JvmStatic
        fun dpToPx(dp: Float, dm: DisplayMetrics): Int {
            return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, dm))
        }

        /**
         * Limits n to the range 0..max: clamp(-3, 10) = 0 and clamp(12, 10) = 10; a negative max
         * always yields 0 because the outer max wins.
         */
        @JvmStatic
        fun clamp(n: Int, max: Int): Int {
            return Math.max(0, Math.min(n, max))
        }

        /**
         * Appends "\n" after every line, including the last, so a file holding "a\nb" comes back
         * as "a\nb\n". A missing file yields "", and an IOException mid-read returns the lines
         * read so far. A null path makes the File constructor throw NullPointerException.
         */
        @JvmStatic
        fun readFileToString(filePath: String?): String {
            val s = StringBuilder()
            val file = File(filePath)
            if (file.exists()) {
                try {
                    BufferedReader(FileReader(file)).use { reader ->
                        var line: String?
                        while ((reader.readLine().also { line = it }) != null) {
                            s.append(line)
                            s.append("\n")
                        }
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            return s.toString()
        }

        /**
         * Returns the opened stream and, for http only, the live connection, so the caller can
         * close both. An unsupported scheme (https included, since only the exact string "http" is
         * checked) or a failed open gives a null stream. A null uri throws
         * IllegalArgumentException before anything is opened.
         */
        @JvmStatic
        fun openUriStream(context: Context?, uri: Uri?): Pair<InputStream?, URLConnection?> {
            var inputStream: InputStream? = null
            var conn: URLConnection? = null

            if (uri == null) {
                throw IllegalArgumentException("Uri cannot be empty")
            }

            val scheme = uri.getScheme()
            if (ContentResolver.SCHEME_CONTENT == scheme) {
                try {
                    inputStream = context!!.getContentResolver().openInputStream(uri)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (ContentResolver.SCHEME_FILE == scheme) {
                val pathsList = uri.getPathSegments()
                if (pathsList != null && pathsList.size > 1 && "android_asset" == pathsList.get(0)) {
                    val assets = context!!.getAssets()
                    val stringBuilder = StringBuilder()
                    var i = 1
                    while (i < pathsList.size) {
                        if (i > 1) {
                            stringBuilder.append("/")
                        }
                        stringBuilder.append(pathsList.get(i))
                        i++
                    }
                    try {
                        inputStream = assets.open(stringBuilder.toString())
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                } else {
                    try {
                        inputStream = FileInputStream(File(uri.getPath()))
                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                    }
                }
            } else if ("http" == scheme) {
                try {
                    val url = URL(uri.toString())
                    conn = url.openConnection() as HttpURLConnection
                    conn.setDoInput(true)
                    // Only the connect timeout is set to 6000 ms; reads use the connection's
                    // default timeout, so a stalled server can still block the reading thread.
                    conn.setConnectTimeout(6000)
                    conn.connect()
                    inputStream = conn.getInputStream()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            return Pair<InputStream?, URLConnection?>(inputStream, conn)
        }

        /**
         * Rounds halves away from zero in double arithmetic, then toInt truncates toward zero: 2.5
         * gives 3, -2.5 gives -3, -2.4 becomes -2.9 and then -2.
         */
        @JvmStatic
        fun roundToInt(value: Float): Int {
            return (if (value < 0) (value - 0.5) else (value + 0.5)).toInt()
        }

        /**
         * A null bitmap returns without touching the file. A null format throws from the !!.
         * Quality 100 is passed, which Bitmap.compress ignores for lossless PNG. Only
         * FileNotFoundException is caught around compress, and the stream is closed in finally
         * either way.
         */
        @JvmStatic
        fun saveBitmap(path: String?, bitmap: Bitmap?, format: Bitmap.CompressFormat?) {
            if (bitmap == null) {
                return
            }

            val file = File(path)
            // If createNewFile fails, the error is only logged, and FileOutputStream then tries to
            // create the file itself.
            if (!file.exists()) {
                try {
                    file.createNewFile()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }

            var fos: OutputStream? = null
            try {
                fos = BufferedOutputStream(FileOutputStream(file))
                bitmap.compress(format!!, 100, fos)
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            } finally {
                try {
                    fos?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * Sets the window to extend into short-edge display cutouts on API 28 and later. It then
         * hides the status and navigation bars in sticky immersive mode, so a swipe shows them
         * only briefly. The activity must be non-null, or the !! throws.
         */
        @JvmStatic
        fun setupImmersiveWindow(activity: Activity?) {
            val window = activity!!.getWindow()
            val layoutParams: WindowManager.LayoutParams = window.getAttributes()

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                layoutParams.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }

            // The cutout mode was written to the attributes object from getAttributes, and this
            // setAttributes call is what applies it to the window.
            window.setAttributes(layoutParams)

            val decorView = window.getDecorView()

            val uiFlags =
                (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)

            decorView.setSystemUiVisibility(uiFlags)

            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for setNavigationBarColor to take
            // effect, which is why it comes before the transparent colour.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.setNavigationBarColor(Color.TRANSPARENT)
            }
        }

        /**
         * All three branches share one launch sequence: ask the system to change the live
         * wallpaper to livePaper, and if that throws, open the generic live wallpaper chooser
         * while ignoring a second failure. The only detour is an Activity with
         * FeatureFlags.FEATURE on, CommonUtils.getMiuiVersionCode() above zero and the notice flag
         * unset: that path shows a dialog and returns without launching.
         */
        @JvmStatic
        fun openLiveWallpaperPicker(context: Context, livePaper: Class<*>?) {
            if (context is Activity) {
                val activity: Activity = context

                if (FeatureFlags.FEATURE && CommonUtils.getMiuiVersionCode() > 0) {
                    // The notice flag defaults to false, so the dialog is shown on every call
                    // until the flag is stored as true in the preferences file named by
                    // PrefsManager.getPreferencesName.
                    val agree = PrefsManager.getInstance(activity).getBoolean(
                        PrefsManager.getPreferencesName(activity),
                        "miui_dynamic_wallpaper_notice_tips",
                        false
                    )
                    if (!agree) {
                        val builder = MaterialAlertDialogBuilder(activity, 2132017543)
                        val dialog = LayoutInflater.from(builder.context)
                            .inflate(2131558825, null)
                        builder.setView(dialog)

                        // The shown dialog, the agreement checkbox and the activity go to
                        // MultiActionClickListener on the wallpaper_id view. What happens after
                        // that tap is decided by that listener, not here.
                        val show = builder.show()

                        val agreementBox = dialog.findViewById<CheckBox?>(R.id.agement_checkbox)
                        agreementBox?.setOnCheckedChangeListener(EmptyCheckedChangeListener())

                        //进入
                        dialog.findViewById<View>(R.id.wallpaper_id)!!
                            .setOnClickListener(
                                MultiActionClickListener(
                                    agreementBox,
                                    activity,
                                    show
                                )
                            )
                        return
                    } else {
                        val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                        // livePaper must be non-null. ComponentName is built outside the try, so a
                        // null class throws to the caller instead of falling back to the chooser.
                        intent.putExtra(
                            WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                            ComponentName(context, livePaper!!)
                        )
                        // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a
                        // non-Activity context, which the last branch accepts. Keeping it in every
                        // branch lets one intent shape serve all callers.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        try {
                            context.startActivity(intent)
                            return
                        } catch (e: Exception) {
                            try {
                                val chooserIntent = Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER)
                                chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                context.startActivity(chooserIntent)
                            } catch (e2: Exception) {
                            }
                            return
                        }
                    }
                } else {
                    val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                    intent.putExtra(
                        WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                        ComponentName(context, livePaper!!)
                    )
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    try {
                        context.startActivity(intent)
                        return
                    } catch (e: Exception) {
                        try {
                            val chooserIntent = Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER)
                            chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            context.startActivity(chooserIntent)
                        } catch (e2: Exception) {
                        }
                        return
                    }
                }
            } else {
                val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                intent.putExtra(
                    WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                    ComponentName(context, livePaper!!)
                )
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                try {
                    context.startActivity(intent)
                    return
                } catch (e: Exception) {
                    try {
                        val chooserIntent = Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER)
                        chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(chooserIntent)
                    } catch (e2: Exception) {
                    }
                }
            }
        }

        /**
         * Stores the selection synchronously with commit. getControlCenterSelection reads the same
         * file and key. Putting null removes the key, so the next read returns the built default.
         */
        @JvmStatic
        fun saveControlCenterSelection(context: Context, selection: String?) {
            context.getSharedPreferences("pref_control_center_prefernce", Context.MODE_PRIVATE).edit()
                .putString("pref_controls_selected", selection).commit()
        }

        /**
         * Writes the key that getWidgetType reads; commit blocks the calling thread until the
         * value is on disk.
         */
        @JvmStatic
        fun saveWidgetType(context: Context, appWidgetId: Int, widgetType: String) {
            val prefs = context.getSharedPreferences("widget_cfg_pref_name", Context.MODE_PRIVATE)
            val editor = prefs.edit()
            editor.putString("pref_widget_type$appWidgetId", widgetType).commit()
        }

        /**
         * The event string travels as the "extra_tab" extra, and ThemeSearchMainActivity reads it
         * there. No task flags are added to the intent.
         */
        @JvmStatic
        fun openThemeSearch(context: Context, event: String?) {
            val intent = Intent(context, ThemeSearchMainActivity::class.java)
            intent.putExtra("extra_tab", event)
            context.startActivity(intent)
        }

        /**
         * Reads this app's versionName and versionCode, the latter as a decimal string, and passes
         * them as extras to the feedback MainActivity. setClass makes the intent explicit, so the
         * custom action string does not select the target. If the package lookup throws, nothing
         * is launched.
         */
        @JvmStatic
        fun openFeedback(context: Context) {
            try {
                val verName = context.getPackageManager().getPackageInfo(
                    context.getPackageName(),
                    0
                ).versionName
                val verCode = context.getPackageManager().getPackageInfo(
                    context.getPackageName(),
                    0
                ).versionCode.toString()

                val nativeFeedback = "feedback.intent.openactivity"

                val intent = Intent(nativeFeedback)
                intent.setClass(context, MainActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("product_version", verName)
                intent.putExtra("product_version_code", verCode)
                context.startActivity(intent)
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
        }

        /**
         * FileWriter opens without append, so the whole file is replaced by text, encoded with the
         * platform default charset. A failed createNewFile is only logged, and FileWriter then
         * attempts creation itself.
         */
        @JvmStatic
        fun writeTextFile(path: String?, text: String?) {
            val file = File(path)
            if (!file.exists()) {
                try {
                    file.createNewFile()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }

            try {
                val writer: Writer = FileWriter(file)
                writer.write(text)
                writer.flush()
                writer.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        /**
         * Writes a presence marker before the object: 1 followed by its contents, or just 0 for
         * null. readNullableParcelable must read at the same position with the matching creator to
         * stay aligned.
         */
        @JvmStatic
        fun writeNullableParcelable(dest: Parcel, parcel: Parcelable?, flags: Int) {
            if (parcel != null) {
                dest.writeInt(1)
                parcel.writeToParcel(dest, flags)
            } else {
                dest.writeInt(0)
            }
        }

        /**
         * Any non-zero marker counts as present; after a 0 marker, nothing more is consumed,
         * matching writeNullableParcelable's null case.
         */
        @JvmStatic
        fun readNullableParcelable(parcel: Parcel, creator: Parcelable.Creator<*>): Any? {
            val has = parcel.readInt() != 0
            return if (has) {
                creator.createFromParcel(parcel)
            } else {
                null
            }
        }

        /**
         * The first group holds the whole input list under a label string resource chosen by
         * isCamAppEnabled. Each image is then added to a group named after its parent folder, and
         * groups appear in order of first sight. Lookup is a linear scan that includes the first
         * group. Null context or list throws from the !!.
         */
        @JvmStatic
        fun groupImagesByFolder(
            context: Context?,
            arrayList: ArrayList<Image?>?,
            isCamAppEnabled: Boolean
        ): ArrayList<ImageGroup?>? {
            val imageList = ArrayList<ImageGroup?>()
            val index = if (isCamAppEnabled) 2131951685 else 2131951684
            imageList.add(ImageGroup(context!!.getResources().getString(index), arrayList))

            if (arrayList!!.isNotEmpty()) {
                for (i in arrayList.indices) {
                    val imagePath = arrayList.get(i)!!.path
                    // The path is split on the platform separator: "/sdcard/DCIM/Camera/a.jpg"
                    // gives ["", "sdcard", "DCIM", "Camera", "a.jpg"], and the second-to-last
                    // piece "Camera" names the group. A bare "a.jpg" gives no folder and the image
                    // is skipped.
                    val parts = if (TextUtils.isEmpty(imagePath)) null else imagePath!!.split(
                        File.separator.toRegex()
                    ).dropLastWhile { it.isEmpty() }.toTypedArray()
                    val imageDir = if (parts != null) {
                        if (parts.size >= 2) parts[parts.size - 2] else ""
                    } else {
                        ""
                    }
                    if (!TextUtils.isEmpty(imageDir)) {
                        var group: ImageGroup? = null

                        for (imageGroup in imageList) {
                            if (imageDir == imageGroup!!.name) {
                                group = imageGroup
                                break
                            }
                        }

                        if (group == null) {
                            group = ImageGroup(imageDir)
                            imageList.add(group)
                        }

                        val image = arrayList.get(i)
                        if (image != null && image.path != null && !TextUtils.isEmpty(image.path)) {
                            // A new folder group starts with a null images list, created on the
                            // first image added to it.
                            if (group.images == null) {
                                group.images = ArrayList<Image?>()
                            }
                            group.images!!.add(image)
                        }
                    }
                }
            }

            return imageList
        }

        /**
         * Closes the stream if present and swallows any IOException; null input is a no-op.
         */
        @JvmStatic
        fun closeFileOutputStream(fout: FileOutputStream?) {
            if (fout != null) {
                try {
                    fout.close()
                } catch (e: IOException) {
                }
            }
        }

        /**
         * Same behaviour as closeFileOutputStream for an InputStream: null is ignored and close
         * errors are dropped.
         */
        @JvmStatic
        fun closeInputStream(inputStream: InputStream?) {
            if (inputStream != null) {
                try {
                    inputStream.close()
                } catch (e: IOException) {
                }
            }
        }

        /**
         * Identical to closeInputStream; close failures are discarded.
         */
        @JvmStatic
        fun closeInputStreamSilently(`in`: InputStream?) {
            if (`in` != null) {
                try {
                    `in`.close()
                } catch (e: IOException) {
                }
            }
        }

        /**
         * Identical to closeInputStream; close failures are discarded.
         */
        @JvmStatic
        fun closeInputStreamQuietly(`in`: InputStream?) {
            if (`in` != null) {
                try {
                    `in`.close()
                } catch (e: IOException) {
                }
            }
        }

        /**
         * Modifies apps in place by removing every item ItemFilter matches and sorting the rest
         * with ItemComparator. It then appends each item to currentItems or otherItems. Items
         * nested in another container join currentItems only if that container's id was already
         * added earlier in this same loop, so the sorted order decides whether children see their
         * parent.
         */
        @JvmStatic
        fun filterCurrentWorkspaceItems(
            currentScreenIds: IntSet,
            apps: ArrayList<ItemInfo?>,
            currentItems: ArrayList<ItemInfo?>,
            otherItems: ArrayList<ItemInfo?>
        ) {
            apps.removeIf(ItemFilter())

            val itemsOnScreen = IntSet()
            Collections.sort<ItemInfo?>(apps, ItemComparator())

            for (info in apps) {
                // -100: desktop container, -101: hotseat container
                if (info!!.container == -100L) {
                    // A desktop item is current when its screen id is in currentScreenIds. Its own
                    // id is recorded so that items inside it can later be matched, e.g. a folder
                    // with id 7 on a current screen admits items with container 7.
                    if (currentScreenIds.contains(info.screenId.toInt())) {
                        currentItems.add(info)
                        itemsOnScreen.add(info.id.toInt())
                    } else {
                        otherItems.add(info)
                    }
                } else if (info.container == -101L) {
                    // Hotseat items are always current, whatever screen is shown.
                    currentItems.add(info)
                    itemsOnScreen.add(info.id.toInt())
                } else {
                    if (itemsOnScreen.contains(info.container.toInt())) {
                        currentItems.add(info)
                        itemsOnScreen.add(info.id.toInt())
                    } else {
                        otherItems.add(info)
                    }
                }
            }
        }

        /**
         * Linear scan comparing titles with TextUtils.equals, which treats two null titles as
         * equal and is case-sensitive.
         */
        @JvmStatic
        fun hasSameTitle(data: ArrayList<ItemEntry>, info: ItemEntry): Boolean {
            for (item in data) {
                if (TextUtils.equals(item.title, info.title)) {
                    return true
                }
            }
            return false
        }

        /**
         * Works in two passes. The first splits the string into segments, each one command letter
         * plus its number text. The second replays them onto a Path using four registers: current
         * point x,y and last control point cx,cy, all absolute. The registers let smooth curves
         * reflect the previous control point. The returned Path is never null.
         */
        @JvmStatic
        fun parseSvgPath(value: String): Path? {
            val p = Path()


            val segs = ArrayList<PathSegment?>()

            // Collect all commands and their parameters, then parse
            var prev = 0
            // Character 0 is taken to be the first command letter, so scanning for the next letter
            // starts at 1; leading whitespace would become part of the first command.
            var cur = 1
            while (cur < value.length) {
                // Seek to next command letter
                while (cur < value.length) {
                    val c = value.get(cur).code
                    // The product of the distances to both ends is zero or negative only between
                    // them, so this accepts 'A'..'Z' (0x41..0x5a) or 'a'..'z' (0x61..0x7a)
                    // inclusive.
                    if ((c - 0x5a) * (c - 0x41) <= 0 || (c - 0x7a) * (c - 0x61) <= 0) {
                        break
                    }
                    cur++
                }

                // For "M10,20L30,40" the first pass gives "M10,20" and then "L30,40"; prev then
                // moves to the new letter and cur steps past it.
                val cmd = value.substring(prev, cur)

                var params: FloatArray?

                // Command 'z' doesn't have any parameters, and therefore
                // should not trigger parsing
                if ((cmd.get(0) == 'z' || cmd.get(0) == 'Z')) {
                    params = FloatArray(0)
                } else {
                    // The command's text length is an upper bound on how many numbers it can hold;
                    // copyOf later trims the array to the count actually parsed.
                    val parsedParams = FloatArray(cmd.length)
                    var param_count = 0

                    var start = 1
                    var end: Int

                    // Begin parsing the parameters
                    while (true) {
                        // A token ends at whichever of space or comma comes first. Each token must
                        // parse with toFloat, or a NumberFormatException leaves the method. For
                        // "L30,40" the comma at 3 yields 30, and the tail "40" is taken after the
                        // loop.
                        end = cmd.indexOf(' ', start)
                        val tmp = cmd.indexOf(',', start)
                        if (end == -1 || (tmp != -1 && tmp <= end)) {
                            end = tmp
                        }

                        if (end < 0) {
                            break
                        }

                        // Consecutive separators such as ", " produce an empty token, which is
                        // skipped instead of being parsed.
                        if (start < end) {
                            val paramStr = cmd.substring(start, end)
                            val param = paramStr.toFloat()
                            parsedParams[param_count++] = param
                        }

                        start = end + 1
                    }

                    // Trailing parameter after the last separator
                    if (start < cmd.length) {
                        val paramStr = cmd.substring(start, cmd.length)
                        val param = paramStr.toFloat()
                        parsedParams[param_count++] = param
                    }

                    params = parsedParams.copyOf(param_count)
                }

                val seg = PathSegment(cmd.get(0), params)
                segs.add(seg)

                prev = cur

                // Advance to next command
                cur++
            }

            /* Check if we have any commands left over from last pass */
            if (cur - prev == 1 && prev < value.length) {
                // A one-letter command at the very end is missed by the main loop. For "M0,0z" the
                // loop stops with prev at 'z' and cur one past it, so 'z' is added here with no
                // parameters.
                val seg = PathSegment(
                    value.get(prev),
                    FloatArray(0)
                )
                segs.add(seg)
            }
            val segs0: Array<PathSegment?> = segs.toTypedArray<PathSegment?>()

            /* Initialize point registers (used during calculation of
   * the path) */
            val state = FloatArray(4)
            // 0x6d is the code of 'm', so the first s, S, t or T finds no earlier curve and uses
            // the current point as its first control point.
            var last_command = 0x6d


            for (i in segs0.indices) {
                val seg = segs0.get(i)
                val command = seg!!.command
                val params = seg.params
                val index_step: Int

                var x = state[0]
                var y = state[1]
                var cx = state[2]
                var cy = state[3]

                // index_step is how many numbers one repetition consumes, so "L1,2 3,4" draws two
                // lines. Letters not listed step by 2 and draw nothing.
                when (command) {
                    'm', 'M', 'l', 'L', 't', 'T' -> index_step = 2
                    'h', 'H', 'v', 'V' -> index_step = 1
                    'c', 'C' -> index_step = 6
                    's', 'S', 'q', 'Q' -> index_step = 4
                    'a', 'A' -> index_step = 7
                    'z', 'Z' -> {
                        // Close commands skip the parameter loop and update last_command directly;
                        // x and y keep their values, so the next relative move starts from the
                        // last drawn point.
                        p.close()
                        last_command = seg.command.code
                        continue
                    }

                    else -> index_step = 2
                }

                var param_count = 0

                // The parameter count should be a multiple of index_step. A shortfall makes
                // params[param_count + k] read past the array and throw
                // ArrayIndexOutOfBoundsException.
                while (param_count < params.size) {
                    var cpy = false

                    when (command) {
                        'm' -> {
                            p.rMoveTo(params[param_count], params[param_count + 1])
                            x += params[param_count]
                            y += params[param_count + 1]
                        }

                        'M' -> {
                            p.moveTo(params[param_count], params[param_count + 1])
                            x = params[param_count]
                            y = params[param_count + 1]
                        }

                        'c' -> {
                            p.rCubicTo(
                                params[param_count],
                                params[param_count + 1],
                                params[param_count + 2],
                                params[param_count + 3],
                                params[param_count + 4],
                                params[param_count + 5]
                            )
                            // The control point is stored absolute by adding the old x before x
                            // moves. From x = 10, "c 1,1 2,2 5,5" leaves cx = 12 and x = 15.
                            cx = x + params[param_count + 2]
                            cy = y + params[param_count + 3]
                            x += params[param_count + 4]
                            y += params[param_count + 5]
                        }

                        'C' -> {
                            p.cubicTo(
                                params[param_count],
                                params[param_count + 1],
                                params[param_count + 2],
                                params[param_count + 3],
                                params[param_count + 4],
                                params[param_count + 5]
                            )
                            cx = params[param_count + 2]
                            cy = params[param_count + 3]
                            x = params[param_count + 4]
                            y = params[param_count + 5]
                        }

                        'l' -> {
                            p.rLineTo(params[param_count], params[param_count + 1])
                            x += params[param_count]
                            y += params[param_count + 1]
                        }

                        'L' -> {
                            p.lineTo(params[param_count], params[param_count + 1])
                            x = params[param_count]
                            y = params[param_count + 1]
                        }

                        'h' -> {
                            p.rLineTo(params[param_count], 0f)
                            x += params[param_count]
                        }

                        'v' -> {
                            p.rLineTo(0f, params[param_count])
                            y += params[param_count]
                        }

                        'H' -> {
                            p.lineTo(params[param_count], y)
                            x = params[param_count]
                        }

                        'V' -> {
                            p.lineTo(x, params[param_count])
                            y = params[param_count]
                        }

                        's' -> {
                            var cx0 = 0f
                            var cy0 = 0f
                            if ((last_command == 'c'.code) || (last_command == 's'.code) || (last_command
                                        == 'C'.code) || (last_command == 'S'.code)
                            ) {
                                // Relative smooth curve: reflecting the stored control about the
                                // current point gives 2x - cx absolute, which is x - cx relative.
                                // With x = 15 and cx = 12, the first control is +3, i.e. 18.
                                cx0 = x - cx
                                cy0 = y - cy
                            }

                            p.rCubicTo(
                                cx0,
                                cy0,
                                params[param_count],
                                params[param_count + 1],
                                params[param_count + 2],
                                params[param_count + 3]
                            )
                            cx = x + params[param_count]
                            cy = y + params[param_count + 1]
                            x += params[param_count + 2]
                            y += params[param_count + 3]
                        }

                        'S' -> {
                            var cx0 = x
                            var cy0 = y
                            if ((last_command == 'c'.code) || (last_command == 's'.code) || (last_command
                                        == 'C'.code) || (last_command == 'S'.code)
                            ) {
                                // Absolute form of the same reflection. After a non-cubic command,
                                // the first control point defaults to the current point.
                                cx0 = x * 2 - cx
                                cy0 = y * 2 - cy
                            }

                            p.cubicTo(
                                cx0,
                                cy0,
                                params[param_count],
                                params[param_count + 1],
                                params[param_count + 2],
                                params[param_count + 3]
                            )
                            cx = params[param_count]
                            cy = params[param_count + 1]
                            x = params[param_count + 2]
                            y = params[param_count + 3]
                        }

                        'q' -> {
                            p.rQuadTo(
                                params[param_count],
                                params[param_count + 1],
                                params[param_count + 2],
                                params[param_count + 3]
                            )
                            cx = x + params[param_count]
                            cy = y + params[param_count + 1]
                            x += params[param_count + 2]
                            y += params[param_count + 3]
                        }

                        'Q' -> {
                            p.quadTo(
                                params[param_count],
                                params[param_count + 1],
                                params[param_count + 2],
                                params[param_count + 3]
                            )
                            cx = params[param_count]
                            cy = params[param_count + 1]
                            x = params[param_count + 2]
                            y = params[param_count + 3]
                        }

                        't' -> {
                            var cx0 = 0f
                            var cy0 = 0f
                            if ((last_command == 'q'.code) || (last_command == 't'.code) || (last_command == 'Q'.code) || (last_command
                                        == 'T'.code)
                            ) {
                                // Quadratic reflection accepts only a preceding q, t, Q or T.
                                // Otherwise the implicit control equals the current point, and the
                                // curve draws as a straight line.
                                cx0 = x - cx
                                cy0 = y - cy
                            }

                            p.rQuadTo(
                                cx0,
                                cy0,
                                params[param_count],
                                params[param_count + 1]
                            )
                            // The implied control is kept in absolute terms so that a following t
                            // or T can reflect it again.
                            cx = cx0 + x
                            cy = cy0 + y
                            x += params[param_count]
                            y += params[param_count + 1]
                        }

                        'T' -> {
                            var cx0 = x
                            var cy0 = y
                            if ((last_command == 'q'.code) || (last_command == 't'.code) || (last_command == 'Q'.code) || (last_command
                                        == 'T'.code)
                            ) {
                                cx0 = x * 2 - cx
                                cy0 = y * 2 - cy
                            }

                            p.quadTo(
                                cx0,
                                cy0,
                                params[param_count],
                                params[param_count + 1]
                            )
                            cx = cx0
                            cy = cy0
                            x = params[param_count]
                            y = params[param_count + 1]
                        }

                        'a' -> {
                            /* rx ry x-axis-rotation large-arc-flag, sweep-flag x y
       * [lineto] */
                            PathSegment.arcToCubics(
                                p, x, y, params[param_count + 5] + x,
                                params[param_count + 6] + y,
                                params[param_count], params[param_count + 1],
                                params[param_count + 2], params[param_count + 3] != 0f,
                                params[param_count + 4] != 0f
                            )
                            x += params[param_count + 5]
                            y += params[param_count + 6]
                            cpy = true
                        }

                        'A' -> {
                            PathSegment.arcToCubics(
                                p, x, y, params[param_count + 5],
                                params[param_count + 6],
                                params[param_count], params[param_count + 1],
                                params[param_count + 2], params[param_count + 3] != 0f,
                                params[param_count + 4] != 0f
                            )
                            x = params[param_count + 5]
                            y = params[param_count + 6]
                            cpy = true
                        }

                        'Z', 'z' -> {
                            p.close()
                        }

                        else -> {}
                    }

                    // After an arc there is no meaningful control point, so the control register
                    // is set to the arc's endpoint.
                    if (cpy) {
                        cx = x
                        cy = y
                    }

                    param_count += index_step
                    // Setting last_command inside the loop lets repeated pairs within one S or T
                    // segment reflect against the pair before them.
                    last_command = command.code
                }

                /* Update point registers */
                state[0] = x
                state[1] = y
                state[2] = cx
                state[3] = cy

                last_command = segs0.get(i)!!.command.code
            }

            return p
        }

        /**
         * Context.deleteFile works on the app's private files directory and rejects names
         * containing a path separator with IllegalArgumentException. That exception, a null
         * context and any other failure are all swallowed.
         */
        @JvmStatic
        fun deleteAppFile(context: Context?, filePath: String?) {
            try {
                context!!.deleteFile(filePath)
            } catch (e: Exception) {
            }
        }

        /**
         * Deletes depth first: files and subdirectories go before their parent, because
         * File.delete fails on a non-empty directory. Return values are ignored. If listFiles
         * returns null, the directory delete is still attempted. Null or empty paths return at
         * once.
         */
        @JvmStatic
        fun deleteRecursively(filePath: String?) {
            if (TextUtils.isEmpty(filePath)) {
                return
            }

            val file = File(filePath)
            if (file.exists()) {
                if (file.isDirectory()) {
                    val files = file.listFiles()
                    if (files != null) {
                        for (file2 in files) {
                            if (!file2.isDirectory()) {
                                file2.delete()
                            } else {
                                deleteRecursively(file2.getAbsolutePath())
                            }
                        }
                    }
                }
                file.delete()
            }
        }

        @JvmStatic
        fun requestAsync(url: String?, query: Bundle?, callback: ResultCallback?) {
            // Wraps the request in a ReadTask and hands it to TaskExecutor; which thread runs it
            // and when callback fires are decided by those classes.
            TaskExecutor.execute(ReadTask(url, query, callback))
        }

        @JvmStatic
        fun runAsync(task: Runnable?, callback: ResultCallback?) {
            // The task and callback are wrapped in a DelayedTask with the arguments 8 and false
            // and submitted to TaskExecutor.
            TaskExecutor.execute(
                DelayedTask(
                    task,
                    8,
                    callback,
                    false
                )
            )
        }

        /**
         * Produces "size:TYPE", e.g. type 3 gives "<size>:SQUIRCLE". Any type other than 1, 2 or 3
         * yields the literal text "null" after the colon.
         */
        @JvmStatic
        fun shapeToString(shape: CornerSpec): String {
            val sb = StringBuilder()
            sb.append(shape.size).append(":")
            val shapeType: String?
            shapeType = when (shape.type) {
                3 -> "SQUIRCLE"
                1 -> "CROP"
                2 -> "ROUND"
                else -> "null"
            }
            return sb.append(shapeType).toString()
        }

        @JvmStatic
        fun fetchText(params: Bundle?, url: String?): String {
            // IOExceptions thrown while building the URL or connecting in openQueryStream
            // propagate out of this method uncaught.
            val `in` = openQueryStream(params, url)

            if (`in` == null) {
                return ""
            }

            var reader: BufferedReader? = null
            try {
                // Lines are joined without separators, so a body of "a\nb" comes back as "ab". The
                // finally block closes both the raw stream and the reader whether reading succeeds
                // or throws.
                reader = BufferedReader(InputStreamReader(`in`, "UTF-8"))

                val stringBuffer = StringBuffer()
                var str: String?
                while ((reader.readLine().also { str = it }) != null) {
                    stringBuffer.append(str)
                }

                return stringBuffer.toString()
            } finally {
                closeInputStream(`in`)
                try {
                    reader?.close()
                } catch (e: IOException) {
                }
            }
        }

        /**
         * Builds "url?k1=v1&k2=v2" from the bundle and issues a GET with 30 s connect and read
         * timeouts, returning the body with line breaks removed. Keys are appended unencoded, and
         * a null value leaves "k=" empty. params must be non-null.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun httpGetWithParams(params: Bundle?, url: String?): String? {
            val sb = StringBuilder(url)
            var ret = ""

            val it = params!!.keySet().iterator()
            if (it.hasNext()) {
                sb.append("?")
            }

            while (it.hasNext()) {
                val k = it.next()
                sb.append(k)
                sb.append("=")
                val v = params.getString(k)

                if (v != null) {
                    var encoded: String? = null
                    try {
                        // URLEncoder produces form encoding. The loop below rewrites it: '+'
                        // becomes %20, '*' becomes %2A and %7E becomes '~'. For example "a b*~"
                        // encodes to "a+b*%7E" and ends up as "a%20b%2A~".
                        encoded = URLEncoder.encode(v, "UTF-8")
                    } catch (e: UnsupportedEncodingException) {
                    }

                    if (encoded != null) {
                        val replaced = StringBuilder(encoded.length)
                        var i = 0
                        while (i < encoded.length) {
                            val c = encoded.get(i)
                            if (c == '+') {
                                replaced.append("%20")
                            } else if (c == '*') {
                                replaced.append("%2A")
                            } else if (c == '%' && (i + 1) < encoded.length && encoded.get(i + 1) == '7' && encoded.get(
                                    i + 2
                                ) == 'E'
                            ) {
                                replaced.append('~')
                                i += 2
                            } else {
                                replaced.append(c)
                            }
                            i++
                        }
                        sb.append(replaced)
                    }
                }
                if (it.hasNext()) {
                    sb.append("&")
                }
            }


            val requestUrl: URL = URL(sb.toString())
            // Here url is the HttpURLConnection, shadowing the String parameter of the same name;
            // every later url.* call acts on the connection.
            val url = requestUrl.openConnection() as HttpURLConnection
            url.setConnectTimeout(30000)
            url.setReadTimeout(30000)
            url.addRequestProperty("Cache-Control", "no-cache,max-age=0")
            url.addRequestProperty("Pragma", "no-cache")
            url.setRequestMethod("GET")
            url.connect()


            // HttpURLConnection.getInputStream throws an IOException for error statuses, so a
            // non-success response leaves the method as an exception rather than an empty string.
            val `is` = url.getInputStream()
            if (`is` != null) {
                val sb0 = StringBuilder()
                var line: String?
                BufferedReader(InputStreamReader(`is`, "UTF-8")).use { br ->
                    while ((br.readLine().also { line = it }) != null) {
                        sb0.append(line)
                    }
                }

                ret = sb0.toString()
                `is`.close()
            }

            return ret
        }

        /**
         * With the flag set, it tries AppCompatResources with the optional theme. If AppCompat
         * classes are missing, the flag is cleared for good and loading drops to ResourcesCompat.
         * An IllegalStateException is rethrown when context shares launcher's package, otherwise
         * retried through ContextCompat without the theme. A missing resource also drops to
         * ResourcesCompat.
         */
        @JvmStatic
        fun getDrawableCompat(
            launcher: Context,
            context: Context,
            id: Int,
            theme: Resources.Theme?
        ): Drawable? {
            try {
                if (canUseAppCompatDrawable) {
                    // A ContextThemeWrapper lets AppCompatResources resolve theme attributes
                    // against the given theme instead of the context's own.
                    val themeContext: Context = if (theme == null)
                        context
                    else
                        ContextThemeWrapper(context, theme)
                    return AppCompatResources.getDrawable(themeContext, id)
                }
            } catch (e: NoClassDefFoundError) {
                // Cannot find appcompat classes in the apk.
                canUseAppCompatDrawable = false
            } catch (e: IllegalStateException) {
                if (launcher.packageName == context.packageName) {
                    throw e
                }
                return ContextCompat.getDrawable(context, id)
            } catch (e: Resources.NotFoundException) {
            }

            // When no theme is given, the context's own theme resolves theme-dependent attributes
            // in the drawable.
            val resolvedTheme = theme ?: context.theme
            return ResourcesCompat.getDrawable(context.resources, id, resolvedTheme)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun openQueryStream(params: Bundle?, url: String?): InputStream? {
            val sb = StringBuffer()
            sb.append(url)
            val it = params!!.keySet().iterator()
            if (it.hasNext()) {
                sb.append("?")
            }

            while (it.hasNext()) {
                val k = it.next()
                sb.append(k)
                sb.append("=")
                val v = params.getString(k)

                if (v != null) {
                    var encoded: String? = null
                    try {
                        encoded = URLEncoder.encode(v, "UTF-8")
                    } catch (e: UnsupportedEncodingException) {
                    }
                    val replaced = StringBuffer(encoded!!.length)
                    var i = 0
                    while (i < encoded.length) {
                        val c = encoded.get(i)
                        if (c == '+') {
                            replaced.append("%20")
                        } else if (c == '*') {
                            replaced.append("%2A")
                        } else if (c == '%' && (i + 1) < encoded.length && encoded.get(i + 1) == '7' && encoded.get(
                                i + 2
                            ) == 'E'
                        ) {
                            replaced.append('~')
                            i += 2
                        } else {
                            replaced.append(c)
                        }
                        i++
                    }
                    sb.append(replaced.toString())
                }
                if (it.hasNext()) {
                    sb.append("&")
                }
            }

            val reqUrl: URL = URL(sb.toString())
            val urlCon = reqUrl.openConnection() as HttpURLConnection
            urlCon.setConnectTimeout(30000)
            urlCon.setReadTimeout(30000)
            urlCon.addRequestProperty("Cache-Control", "no-cache,max-age=0")
            urlCon.addRequestProperty("Pragma", "no-cache")
            urlCon.setRequestMethod("GET")
            urlCon.connect()
            val `is`: InputStream? = urlCon.getInputStream()
            return `is`
        }

        /**
         * Maps a primitive Java class to its boxed form, e.g. int to java.lang.Integer and void to
         * java.lang.Void. Non-primitive classes such as String come back unchanged.
         */
        @JvmStatic
        fun javaObjectType(clazz: KClass<*>): Class<*> {
            val jClass = clazz.java
            if (jClass.isPrimitive()) {
                return when (jClass.getName()) {
                    "int" -> Int::class.javaObjectType
                    "double" -> Double::class.javaObjectType
                    "float" -> Float::class.javaObjectType
                    "boolean" -> Boolean::class.javaObjectType
                    "char" -> Char::class.javaObjectType
                    "byte" -> Byte::class.javaObjectType
                    "void" -> Void::class.java
                    "short" -> Short::class.javaObjectType
                    "long" -> Long::class.javaObjectType
                    else -> jClass
                }
            } else {
                return jClass
            }
        }

        /**
         * Reads only the first line of /proc/meminfo, normally "MemTotal:   3855428 kB". It takes
         * the text between ':' and the first 'k', trims it and parses it, giving kilobytes. An
         * unreadable file throws NullPointerException from the !!, and an unexpected line throws
         * from substring or toLong.
         */
        @JvmStatic
        fun readMemTotal(): Long {
            val MEM_INFO_PATH = "/proc/meminfo"

            var first: String? = null
            var br: BufferedReader? = null

            try {
                br = BufferedReader(FileReader(MEM_INFO_PATH), 8)
                first = br.readLine()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                try {
                    br?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            if (first != null) {
                val beginIndex = first.indexOf(":")
                val endIndex = first.indexOf("k")
                first = first.substring(beginIndex + 1, endIndex).trim { it <= ' ' }
            }

            return first!!.toLong()
        }

        @JvmStatic
        @Throws(IOException::class)
        fun getOrientation(
            `is`: InputStream?,
            parsers: MutableList<ImageHeaderParser?>,
            byteArrayPool: ArrayPool?
        ): Int {
            // Glide parsers need to rewind, so a stream that cannot mark is wrapped in a
            // RecyclableBufferedInputStream from the pool. That path needs a non-null
            // byteArrayPool.
            if (`is` == null) {
                return ImageHeaderParser.UNKNOWN_ORIENTATION
            }

            var `is`: InputStream = `is`
            if (!`is`.markSupported()) {
                `is` = RecyclableBufferedInputStream(`is`, byteArrayPool!!)
            }

            // The mark allows 5,242,880 bytes (5 MB) of reading before reset. A parser reading
            // past that invalidates the mark, and reset then throws IOException.
            val filenameAdapters = 5 * 1024 * 1024
            `is`.mark(filenameAdapters)

            var result = ImageHeaderParser.UNKNOWN_ORIENTATION
            // Parsers are tried in list order and the first known orientation wins. The reset in
            // finally rewinds for the next parser, and runs even when a parser throws before the
            // exception propagates. An empty list yields UNKNOWN_ORIENTATION.
            for (i in parsers.indices) {
                val parser = parsers.get(i)
                try {
                    result = parser!!.getOrientation(`is`, byteArrayPool!!)
                } finally {
                    `is`.reset()
                }
                if (result != ImageHeaderParser.UNKNOWN_ORIENTATION) {
                    break
                }
            }
            return result
        }

        /**
         * 控件中心获取键颜色。
         *
         * @return 颜色。
         */
        @JvmStatic
        fun getControlCenterButtonColor(context: Context): Int {
            return context
                .getSharedPreferences("pref_control_center_prefernce", Context.MODE_PRIVATE)
                .getInt("pref_control_center_button_color", -12409355)
        }

        @JvmStatic
        fun getControlCenterSelection(context: Context): String? {
            // The default is built once from the package name of the first context seen and then
            // cached in the companion field. It lists four components, each followed by ';', such
            // as "ComponentInfo{<package>/controlCenterGallery};".
            if (TextUtils.isEmpty(defaultControlsSelected)) {
                defaultControlsSelected = ("ComponentInfo{" + context.getPackageName() +
                        "/controlCenterGallery};ComponentInfo{" + context.getPackageName() +
                        "/controlCenterClock};ComponentInfo{" + context.getPackageName() +
                        "/controlCenterCalculator};ComponentInfo{" + context.getPackageName() +
                        "/controlCenterCamera};")
            }

            val prefs = context.getSharedPreferences("pref_control_center_prefernce", Context.MODE_PRIVATE)
            // Returns the string saved by saveControlCenterSelection, or the cached default when
            // nothing was stored or the key was removed.
            return prefs.getString("pref_controls_selected", defaultControlsSelected)
        }

        @JvmStatic
        fun generateRandomDigits(): String? {
            val digitsList = ArrayList<String?>()


            val digits = StringBuffer("")
            // Builds a 20-character string where each character is a decimal digit from
            // Math.random, so leading zeros can occur, e.g. "0481...".
            val x = 20
            var i = 0
            while (i < x) {
                val result = (Math.random() * 10).toInt()
                digits.append(result)
                i++
            }
            val randDigits = digits.toString()
            if (digitsList.contains(randDigits)) {
                generateRandomDigits()
                return ""
            }
            digitsList.add(randDigits)
            return randDigits
        }

        /**
         * Prefers the app-specific external files directory. When getExternalFilesDir returns
         * null, the same location is composed by hand as "<external
         * root>/Android/data/<package>/files", without checking it exists.
         */
        @JvmStatic
        fun getExternalFilesPath(context: Context): String? {
            val externalFilesDir = context.getExternalFilesDir(null)
            if (externalFilesDir != null) {
                return externalFilesDir.getAbsolutePath()
            }
            return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator + context.getPackageName() + File.separator + "files"
        }

        @JvmStatic
        @Throws(IOException::class)
        fun getImageType(
            `is`: InputStream?,
            parsers: MutableList<ImageHeaderParser?>,
            byteArrayPool: ArrayPool?
        ): ImageType {
            // Same mark, parse and reset scheme as getOrientation, but each parser is asked for
            // the image type and the first result other than UNKNOWN wins.
            if (`is` == null) {
                return ImageType.UNKNOWN
            }

            var `is`: InputStream = `is`
            if (!`is`.markSupported()) {
                `is` = RecyclableBufferedInputStream(`is`, byteArrayPool!!)
            }

            val filenameAdapters = 5 * 1024 * 1024
            `is`.mark(filenameAdapters)

            var result: ImageType = ImageType.UNKNOWN
            for (i in parsers.indices) {
                val parser = parsers.get(i)
                try {
                    result = parser!!.getType(`is`)
                } finally {
                    `is`.reset()
                }
                if (result != ImageType.UNKNOWN) {
                    break
                }
            }
            return result
        }

        @JvmStatic
        fun getOrCreateUid(context: Context): String? {
            // On first use it creates .uid.txt in the feedback directory and writes a fresh
            // 20-digit id to it. Later calls return the file's text as it is, so the id stays the
            // same across runs while the file remains.
            val submitUidPath = CommonUtils.getFeedbackDir(context)
            var uid: String? = ""
            if (!File(
                    CommonUtils.getFeedbackDir(context),
                    ".uid.txt"
                ).exists()
            ) {
                CommonUtils.createFile(submitUidPath, ".uid.txt")
                uid = generateRandomDigits()
                if (!TextUtils.isEmpty(uid)) {
                    CommonUtils.writeTextFile(uid!!, submitUidPath, ".uid.txt")
                }
            } else {
                uid = CommonUtils.readFileText(submitUidPath, ".uid.txt")
            }

            return uid
        }

        /**
         * Screen density set by initDisplayMetrics; 0 until that runs.
         */
        @JvmField
        var density: Float = 0f

        /**
         * Display height in pixels, taken as the larger of the resources and real-display values;
         * 0 before initDisplayMetrics.
         */
        @JvmField
        var screenHeight: Int = 0

        /**
         * Display width in pixels from resources only; 0 before initDisplayMetrics.
         */
        @JvmField
        var screenWidth: Int = 0

        /**
         * Total memory in kilobytes as parsed by readMemTotal; it stays 0 if initDisplayMetrics
         * has not run or the read failed.
         */
        @JvmField
        var memTotal: Long = 0

        /**
         * Cached default selection filled lazily by getControlCenterSelection; empty until the
         * first call.
         */
        @JvmField
        var defaultControlsSelected: String = ""

        @Volatile
        @JvmField
        var canUseAppCompatDrawable = true
    }
}
