/*
 * Builds a home-screen widget from a JSON layer config and keeps its live parts current.
 * updateType picks the config text from a bundled asset, a downloaded resource folder or the
 * built-in tempCfg. It parses that text into a ClockFreeStyleBean and turns each layer into a view
 * tree inside mWidgetContainer, styling each child through parseViewInfo and getBgDrawable. Every
 * layer root and placed child goes into childs, tagged with its layer bean or ViewInfo, and
 * onMeasure reads those tags to size and position each view against its parent. Battery, calendar,
 * music and gallery views are kept in fields for later updates. onAttachedToWindow and
 * onDetachedFromWindow register and drop the battery receiver and the media-session listeners.
 */
package com.model.creative.launcher.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.app.AlarmManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.Icon
import android.graphics.drawable.StateListDrawable
import android.media.session.MediaController
import android.media.session.MediaSessionManager
import android.media.session.PlaybackState
import android.net.Uri
import android.os.BatteryManager
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.text.TextPaint
import android.text.format.DateFormat
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AnalogClock
import android.widget.ImageView
import android.widget.TextClock
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.GridLayoutManager

import com.google.android.material.imageview.ShapeableImageView
import com.google.gson.Gson
import com.lib.request.PrefUtils
import com.lib.dalnorio.clockcalenderwidget.data.ViewInfo
import com.lib.dalnorio.clockcalenderwidget.data.ViewPosition
import com.model.creative.launcher.R
import com.model.creative.launcher.Utilities
import com.model.creative.launcher.databinding.ClockFreeStyleTextClockLayoutBinding
import com.model.creative.launcher.databinding.CustomCalendarLayoutBinding
import com.model.creative.launcher.databinding.CustomTextClockLayoutBinding
import com.model.creative.launcher.databinding.CustomWidgetImageViewChildBinding
import com.model.creative.launcher.databinding.CustomWidgetMarqueeTextViewChildBinding
import com.model.creative.launcher.databinding.CustomWidgetShapeImageViewChildBinding
import com.model.creative.launcher.databinding.CustomWidgetTextClockChildBinding
import com.model.creative.launcher.databinding.CustomWidgetTextViewChildBinding
import com.model.creative.launcher.databinding.LibClockWidgetLayoutBinding
import com.model.creative.launcher.notificationbadge.ShowBadgeListenerService
import com.model.creative.launcher.util.FileUtil
import com.model.creative.launcher.util.UIUtil
import com.model.creative.widget.OSBasicWidget
import com.weather.widget.CustomInspectLiuDigitalClock

import app.core.FeatureFlags
import app.freestyle.FreeStyleWidget
import app.freestyle.adapter.FreeStyleHelper
import app.gallery.ResultCache
import app.media2.SystemUiHelper
import folder.expand.ClickHandler

import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.FileReader
import java.io.IOException
import java.lang.reflect.Field
import java.text.DecimalFormat
import java.util.Calendar
import java.util.concurrent.atomic.AtomicReference
import java.util.regex.Pattern
import kotlin.math.min

/**
 * Hosts one widget instance, identified by the inherited widgetId, whose whole look comes from the
 * config chosen in updateType. Each call to updateType tears the previous build down and rebuilds
 * from scratch, so the widget type can be switched while the view is alive.
 */
@SuppressLint("PrivateApi", "DiscouragedApi")
class ComposeWidgetView : OSBasicWidget {
    /**
     * Delegates with a defStyleAttr of 0, so inflation from XML with only attributes ends in the
     * three-argument constructor.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    internal val TAG = "ComposeWidgetView"

    /**
     * Byte counts written by the last storage_size evaluation in parseViewInfo; both stay 0 until
     * a view with that token has been styled.
     */
    private var usedStorage: Long = 0
    private var totalStorage: Long = 0
    /**
     * Set by a battery_clip* view in a battery layer, whose drawable is wrapped in a ClipDrawable
     * so its level can follow the battery percent. Reset to null at the start of every updateType.
     */
    var batteryClipView: ImageView? = null
        private set
    /**
     * The TextView whose text token was battery_level, kept so its percent text can be rewritten
     * later; reset to null on each rebuild.
     */
    var batteryTextView: TextView? = null
        private set
    /**
     * battery_list_icon* views in config order; configBatteryList shows a leading run of them
     * sized to the battery level and hides the rest.
     */
    private val batteryListView = ArrayList<View>()
    /**
     * Last config that parsed; onMeasure reads its span_x and span_y to choose the container's
     * aspect ratio.
     */
    private var mClockFreeStyleBean: ClockFreeStyleBean? = null

    /**
     * Fallback config used when neither an asset nor a downloaded layer_cfg.json supplies text: a
     * gallery_widget_1 layer with one centered ImageView named love_2_gallery_mask and a 1:1
     * ratio, plus a free_style layer, both covering the whole widget, for a 4 by 3 span.
     */
    private val tempCfg: String =
        "\n        {\n        \"name\": \"love_heart_gallery_2\",\n        \"version\": 1,\n        \"layer\": [\n            {\n                \"type\":\"gallery_widget_1\",\n                \"views\": [\n                    {       \n                        \"view_id\": \"love_2_gallery_mask\",\n                        \"view_type\": \"ImageView\",\n                        \"bg\": \"\",\n                        \"position\": {\n                            \"x\": 0.5,\n                            \"y\": 0.5,\n                            \"width\": 0,\n                            \"height\": 0,\n                            \"dim_ratio\":\"1:1\"\n                        }\n                    }\n                ],\n                \"position\": {\n                    \"x\": 0,\n                    \"y\": 0,\n                    \"width\": 1,\n                    \"height\": 1\n                }\n            },\n            {\n                \"type\": \"free_style\",\n                \"position\": {\n                    \"x\": 0,\n                    \"y\": 0,\n                    \"width\": 1,\n                    \"height\": 1\n                }\n            }\n            \n        ],\n        \"span_x\": 4,\n        \"span_y\": 3,\n        \"可配置模板\": \"\"\n    }\n    "
    /**
     * Every layer root and placed child in build order, each tagged with its
     * ClockFreeStyleLayerBean or ViewInfo. onMeasure walks this list in order, and since each
     * layer root is added before its own children, a parent is measured before the children whose
     * sizes are derived from its measured size.
     */
    private val childs = ArrayList<View>()
    /**
     * Calendar grid cells: seven weekday letters, then blanks for the days before the 1st, the day
     * numbers, and blanks filling the last row, so the size is a multiple of seven.
     */
    val calendarDayList = ArrayList<String>()
    /**
     * Text colors, background and typeface copied from the rv_child template view of the calendar
     * layer, for styling the day cells.
     */
    var calendarDayTextColor: ColorStateList? = null
        private set
    var calendarDayBgDrawable: Drawable? = null
        private set
    var calendarDayTypeface: Typeface? = null
        private set
    /**
     * Day of the month at the time the calendar list was built.
     */
    var calendarDayOfMonth = 0
        private set
    /**
     * Side of one calendar cell in pixels; starts at 18 dp and is recomputed in onMeasure from the
     * grid's measured size.
     */
    var calendarItemSize = (18 * Resources.getSystem().displayMetrics.density).toInt()
        private set
    /**
     * Cell text size in dp units, which onMeasure multiplies by density; it shrinks from 10 until
     * the sample text "30" fits a cell.
     */
    var calendarItemTextSize = 10f
        private set
    /**
     * Created for each calendar layer; onMeasure notifies it only when the computed cell text size
     * changes.
     */
    private var adapter: CalendarDayAdapter? = null

    /**
     * The music_play view; its selected state mirrors whether the followed media session is
     * playing.
     */
    var musicButton: ImageView? = null
        private set
    var singerTv: TextView? = null
        private set
    var songTv: TextView? = null
        private set
    /**
     * The media session currently followed; replaced by updateMediaController and cleared by
     * unregisterMusicListener.
     */
    private var mediaController: MediaController? = null
    /**
     * A single callback instance, created once and moved from one controller to the next.
     */
    private var mediaMetadataCallback: ComposeWidgetViewUpdateMediaControllerClosure1x1? = null
    /**
     * Typed Any and cast back to OnActiveSessionsChangedListener where used; created once and kept
     * across unregister, so the same instance is removed and re-added on later attaches.
     */
    private var activeSessionsChangedListener: Any? = null
    /**
     * Registered for ACTION_BATTERY_CHANGED while the view is attached; it is handed this view.
     */
    private val batteryReceiver = ComposeWidgetViewBatteryReceiverClosure(this)
    /**
     * The view built for a free_style layer, kept so a later rebuild can remove the old instance.
     */
    var freeStyleWidgetView: FreeStyleWidget? = null
        private set

    /**
     * Shows the first batteryLevel / forCount + 1 icons and hides the rest with INVISIBLE, so the
     * hidden ones still hold their layout space. With 5 icons forCount is 20: a level of 45 gives
     * 45 / 20 + 1 = 3 visible, a level of 0 still shows 1, and 100 gives 6, which shows all 5.
     */
    internal fun configBatteryList() {
        if (batteryListView.isEmpty()) {
            return
        }
        val batteryLevel = this.batteryLevel
        // Integer share of the 0 to 100 range that each icon stands for.
        val forCount = 100 / batteryListView.size
        var index = 0
        batteryListView.forEach { image ->
            image.visibility = if (index < batteryLevel / forCount + 1) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
            index++
        }
    }


    /**
     * Resolves an image name to a drawable: first as a file inside widgetPath, then as a drawable
     * resource named by the text before the first dot, and a transparent ColorDrawable whenever
     * neither works. For "dial_1.png" it tries widgetPath/dial_1.png, then the drawable resource
     * dial_1. It never returns null, so callers assign the result directly.
     */
    @SuppressLint("RestrictedApi")
    private fun getBgDrawable(widgetPath: File?, bg: String): Drawable {
        // Only letters, digits, underscores and dots pass, so the name holds no path separator and
        // the file lookup stays inside widgetPath; an empty name is rejected before any lookup.
        if (bg.isEmpty() || !Pattern.matches("[a-zA-Z0-9_\\.]+", bg)) {
            Log.e("getBgDrawable", "Invalid bg parameter: $bg")
            return ColorDrawable(Color.TRANSPARENT)
        }
        val createFromPathResult = runCatching {
            // createFromPath gives null for a missing or undecodable file, which falls through to
            // the resource lookup below.
            Drawable.createFromPath(File(widgetPath, bg).absolutePath)
        }
        createFromPathResult.exceptionOrNull()?.let {
            Log.e("getBgDrawable", "Failed to create drawable from path: ${it.message}")
        }
        val createFromPathBitmap = createFromPathResult.getOrNull()
        if (createFromPathBitmap != null) {
            return createFromPathBitmap
        }
        // split always yields at least one element, so the name is empty only when bg starts with
        // a dot.
        val bgName = bg.split(".").firstOrNull().orEmpty()
        if (bgName.isEmpty()) {
            Log.e("getBgDrawable", "Invalid drawable name: $bg")
            return ColorDrawable(Color.TRANSPARENT)
        }
        // getIdentifier returns 0 when the package has no drawable of that name.
        val id = resources.getIdentifier(bgName, "drawable", context.packageName)
        if (id == 0) {
            return ColorDrawable(Color.TRANSPARENT)
        }
        // Resource load errors are logged and end in the same transparent fallback as a missing
        // resource.
        val drawableResult = runCatching {
            ResourcesCompat.getDrawable(resources, id, null) ?: ColorDrawable(Color.TRANSPARENT)
        }
        drawableResult.exceptionOrNull()?.let {
            Log.e("getBgDrawable", "Failed to get drawable resource: ${it.message}")
        }
        return drawableResult.getOrNull() ?: ColorDrawable(Color.TRANSPARENT)
    }

    /**
     * Rebuilds the whole widget for a type in a fixed order: load the config text, parse it, drop
     * all state from the previous build (child list, battery and music references, media
     * listeners, container views), build one view tree per layer, then request layout. It edits
     * the view hierarchy, so it has to run on the UI thread.
     */
    @SuppressLint("PrivateApi", "PrivateResource")
    fun updateType(type: String) {
        // Stored first, so widgetType is set even if the config later fails to load or parse.
        this.widgetType = type
        var cfgStr = ""
        // Known types map to bundled asset configs; an empty type picks a default by launcher
        // flavor, and any other type yields "" so the downloaded-resource lookup below is tried.
        cfgStr = when (type) {
            "love_heart_1" -> FileUtil.readAssetFile(
                context,
                "love_heart_widget_cfg_1.json"
            )


            "love_heart_2" -> FileUtil.readAssetFile(
                context,
                "love_heart_widget_cfg_2.json"
            )

            "love_heart_3" -> FileUtil.readAssetFile(
                context,
                "love_heart_widget_cfg_3.json"
            )

            "love_heart_4" -> FileUtil.readAssetFile(
                context,
                "love_heart_widget_cfg_4.json"
            )

            "love_heart_5" -> FileUtil.readAssetFile(
                context,
                "love_heart_widget_cfg_5.json"
            )

            "love_heart_6" -> FileUtil.readAssetFile(
                context,
                "love_heart_widget_cfg_6.json"
            )

            "love_heart_gallery_1" -> FileUtil.readAssetFile(
                context,
                "love_heart_gallery_widget_cfg_1.json"
            )

            "love_heart_gallery_2" -> FileUtil.readAssetFile(
                context,
                "love_heart_gallery_widget_cfg_2.json"
            )

            "internal_md_widget_1_1" -> FileUtil.readAssetFile(
                context,
                "internal_md_1_widget_cfg_1.json"
            )

            "internal_md_widget_1_2" -> FileUtil.readAssetFile(
                context,
                "internal_md_1_widget_cfg_2.json"
            )

            "internal_md_widget_2_1" -> FileUtil.readAssetFile(
                context,
                "internal_md_2_widget_cfg_1.json"
            )

            "internal_md_widget_2_2" -> FileUtil.readAssetFile(
                context,
                "internal_md_2_widget_cfg_2.json"
            )

            "internal_md_widget_3_1" -> FileUtil.readAssetFile(
                context,
                "internal_md_3_widget_cfg_1.json"
            )

            "internal_md_widget_3_2" -> FileUtil.readAssetFile(
                context,
                "internal_md_3_widget_cfg_2.json"
            )

            "internal_md_widget_4_1" -> FileUtil.readAssetFile(
                context,
                "internal_md_4_widget_cfg_1.json"
            )

            "internal_md_widget_4_2" -> FileUtil.readAssetFile(
                context,
                "internal_md_4_widget_cfg_2.json"
            )

            "internal_widget_1" -> FileUtil.readAssetFile(
                context,
                "internal_widget_cfg_1.json"
            )

            "internal_widget_2" -> FileUtil.readAssetFile(
                context,
                "internal_widget_cfg_2.json"
            )

            "internal_widget_3" -> FileUtil.readAssetFile(
                context,
                "internal_widget_cfg_3.json"
            )

            "internal_widget_4" -> FileUtil.readAssetFile(
                context,
                "internal_widget_cfg_4.json"
            )

            "" -> {
                if (Utilities.IS_OS14_LAUNCHER) {
                    FileUtil.readAssetFile(
                        context,
                        "internal_widget_cfg_3.json"
                    )
                } else {
                    FileUtil.readAssetFile(
                        context,
                        "love_heart_widget_cfg_1.json"
                    )
                }
            }

            else -> ""
        }
        // Reached for unknown types and for asset reads that come back empty. The type is taken as
        // the name of a downloaded resource folder whose non-empty layer_cfg.json is read; a
        // missing folder, a missing or empty file, or an exception all fall back to tempCfg.
        if (cfgStr.isEmpty()) {
            cfgStr = run {
                try {
                    val assetDir = PrefUtils.getResourceFile(context, type)
                    if (assetDir.exists() && assetDir.isDirectory) {
                        val cfgFile = File(assetDir, "layer_cfg.json")
                        if (cfgFile.exists() && cfgFile.length() > 0) {
                            return@run PrefUtils.readFileText(cfgFile)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                tempCfg
            }
        }

        // A parse failure is swallowed and leaves mClockFreeStyleBean as it was, so the rebuild
        // below uses the previous config.
        runCatching {
            mClockFreeStyleBean = Gson().fromJson(cfgStr, ClockFreeStyleBean::class.java)
        }

        // Clears references into the old view tree before it is removed. unregisterMusicListener
        // runs while mediaController still points at the old session, so the callback is detached
        // from it.
        childs.clear()
        batteryClipView = null
        batteryTextView = null
        batteryListView.clear()
        unregisterMusicListener()
        musicButton = null
        singerTv = null
        songTv = null

        mWidgetContainer.removeAllViews()
        // Local val so the bean can be smart-cast and used inside the lambdas below without
        // repeated null checks.
        val mClockFreeStyleBean = this.mClockFreeStyleBean
        mClockFreeStyleBean?.layer?.forEach { layerBean ->
            when (layerBean.type) {
                "custom_text_clock_1", "gallery_widget_1", "music_widget_1", "quote_widget_1", "countdown_widget_1" -> {
                    // Folder holding this config's images and fonts, keyed by the config's name,
                    // not by the widget type.
                    val assetDir = PrefUtils.getResourceFile(context, mClockFreeStyleBean.name)
                    val layerName = layerBean.type
                    val layoutInflater = LayoutInflater.from(context)
                    var binding: CustomTextClockLayoutBinding? = null
                    binding =
                        CustomTextClockLayoutBinding.inflate(
                            layoutInflater,
                            this,
                            false
                        )
                    // A root inflated with attachToRoot false has no parent, so it is added here
                    // with the layer bean as its tag for onMeasure.
                    if (binding.root.parent == null) {
                        binding.root.tag = layerBean
                        childs.add(binding.root)
                        mWidgetContainer.addView(binding.root)
                    }
                    layerBean.views?.forEach {
                        var view: View? = null

                        var id = 0
                        if (it.view_id.isNotEmpty()) {
                            id = resources.getIdentifier(it.view_id, "id", context.packageName)
                            if (id > 0) {
                                view = binding.root.findViewById(id)
                            }

                        }
                        // Inflation is only a fallback: a view found by id in the layout wins even
                        // when view_type is also given.
                        if (it.view_type.isNotEmpty() && view == null) {
                            view = inflaterItemView(it.view_type, layoutInflater)
                        }
                        if (view != null) {
                            // Quote text is limited to two lines and centered vertically before
                            // parseViewInfo sets the text.
                            if (view is TextView && layerBean.type == "quote_widget_1") {
                                view.setLines(2)
                                view.gravity = Gravity.CENTER_VERTICAL
                            }
                            parseViewInfo(it, view, assetDir)

                            // Gallery ImageViews use their own view_id as the mask image name. The
                            // cached pick is read from
                            // externalCacheDir/compose_widget_cache/widget_<widgetId>/<name before
                            // the first dot>, the path saveGalleryImg writes and
                            // deleteWidgetConfig removes; this part only runs when the context is
                            // a ResultCache.
                            if (view is ImageView && layerBean.type == "gallery_widget_1") {
                                val drawable = getBgDrawable(assetDir, it.view_id)
                                val galleryMaskView = view
                                val pathList = it.view_id.split(".")
                                if (context is ResultCache) {
                                    val maskBitmap = if (drawable is BitmapDrawable) {
                                        drawable.bitmap
                                    } else null
                                    // For a view_id of "love_2_gallery_mask" the file name is the
                                    // whole id; for "mask.png" it is "mask".
                                    val fileName = pathList[0]
                                    runCatching {
                                        val filePath = File(
                                            context.externalCacheDir,
                                            "compose_widget_cache"
                                        )
                                        val widgetFile =
                                            File(filePath, "widget_" + this@ComposeWidgetView.widgetId)
                                        // Creates the per-widget cache folder on first use so
                                        // later writes have a parent.
                                        widgetFile.mkdirs()
                                        val galleryImg = File(
                                            widgetFile,
                                            fileName
                                        )
                                        // decodeFile gives null for a missing file, so on a first
                                        // build the view keeps whatever parseViewInfo set.
                                        BitmapFactory.decodeFile(galleryImg.absolutePath)
                                    }.onSuccess { galleryImgBmp ->
                                        if (galleryImgBmp != null) {
                                            galleryMaskView.setImageBitmap(galleryImgBmp)
                                        }
                                    }
                                    // The mask bitmap is captured at build time; if the mask was
                                    // not a BitmapDrawable the picked image is shown unmasked and
                                    // not cached.
                                    // The pick goes through the launcher's gallery launcher; its
                                    // result lands in applyGalleryImage.
                                    galleryMaskView.setOnClickListener(
                                        ClickHandler(this@ComposeWidgetView, galleryMaskView, maskBitmap, fileName, 1)
                                    )
                                }
                            }
                            // These ids must resolve to an ImageView and to TextViews, or the
                            // casts throw and stop the rebuild.
                            if (it.view_id == "music_play") {
                                musicButton = view as ImageView
                            }
                            if (it.view_id == "song_singer") {
                                singerTv = view as TextView
                            }
                            // song_singer is assigned to singerTv and song_title to songTv;
                            // updateMediaController writes the artist to singerTv and the title to
                            // songTv.
                            if (it.view_id == "song_title") {
                                songTv = view as TextView
                            }
                            // The ViewInfo tag replaces the string tag from inflaterItemView and
                            // is what onMeasure reads for placement.
                            childs.add(view)
                            view.tag = it
                            (binding.root as ViewGroup).addView(view)
                            // Anchors the view to all four parent edges so the biases place it: x
                            // 0.5 centers it horizontally, y 0 pins it to the top. A width or
                            // height in (0, 1] becomes a percent of the parent through a size of 0
                            // (match constraint); 0 or values above 1 keep the inflated size.
                            if (view.parent is ConstraintLayout && it.position != null) {
                                val position = it.position!!
                                val lp =
                                    view.layoutParams as ConstraintLayout.LayoutParams
                                lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                                lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                                lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                                lp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                                lp.verticalBias = position.y.toFloat()
                                lp.horizontalBias = position.x.toFloat()
                                lp.dimensionRatio = position.dim_ratio
                                if (position.width > 0 && position.width <= 1) {
                                    lp.width = 0
                                    lp.matchConstraintPercentWidth = position.width.toFloat()
                                }
                                if (position.height > 0 && position.height <= 1) {
                                    lp.height = 0
                                    lp.matchConstraintPercentHeight = position.height.toFloat()
                                }
                            }

                        }
                    }
                    // Runs after the loop, so musicButton, singerTv and songTv are already
                    // assigned when the click listener and the first session update are set up.
                    if (layerBean.type == "music_widget_1") {
                        configMusic()
                    }
                }

                "text_clock_1" -> {
                    val assetDir = PrefUtils.getResourceFile(context, mClockFreeStyleBean.name)
                    val layoutInflater = LayoutInflater.from(context)
                    var binding: ClockFreeStyleTextClockLayoutBinding? = null
                    binding =
                        ClockFreeStyleTextClockLayoutBinding.inflate(
                            layoutInflater,
                            this,
                            false
                        )
                    binding.root.tag = layerBean
                    childs.add(binding.root)
                    mWidgetContainer.addView(binding.root)
                    runCatching {
                        layerBean.views?.forEach {
                            val id =
                                resources.getIdentifier(it.view_id, "id", context.packageName)
                            if (id > 0) {
                                val view = binding.root.findViewById<View>(id)
                                if (view != null) {
                                    parseViewInfo(it, view, assetDir)
                                }
                            }
                        }
                    }
                }

                "free_style" -> {
                    if (freeStyleWidgetView != null) {
                        mWidgetContainer.removeView(freeStyleWidgetView)
                    }
                    FreeStyleHelper.saveConfig(
                        context,
                        widgetId,
                        Gson().toJson(mClockFreeStyleBean)
                    )
                    freeStyleWidgetView = FreeStyleWidget(context, widgetId)
                    freeStyleWidgetView!!.tag = layerBean
                    childs.add(freeStyleWidgetView!!)
                    mWidgetContainer.addView(freeStyleWidgetView!!)
                }

                "calendar_widget_1" -> {
                    val assetDir = PrefUtils.getResourceFile(context, mClockFreeStyleBean.name)
                    val layoutInflater = LayoutInflater.from(context)
                    var binding: CustomCalendarLayoutBinding? = null
                    binding =
                        CustomCalendarLayoutBinding.inflate(
                            layoutInflater,
                            this,
                            false
                        )
                    if (binding.root.parent == null) {
                        binding.root.tag = layerBean
                        childs.add(binding.root)
                        mWidgetContainer.addView(binding.root)
                    }
                    layerBean.views?.forEach {
                        val id = if (it.view_id.isNotEmpty()) {
                            resources.getIdentifier(it.view_id, "id", context.packageName)
                        } else 0
                        val view =
                            if (it.view_id.isNotEmpty() && id > 0) {
                                binding.root.findViewById<View>(id)
                            } else null
                        if (view != null || it.view_type.isNotEmpty()) {
                            // A view found by id is styled in place; otherwise a fresh one is
                            // inflated from view_type.
                            val target = view ?: inflaterItemView(it.view_type, layoutInflater)
                            if (target != null) {
                                parseViewInfo(it, target, assetDir)
                                if (it.view_id == "rv_child") {
                                    val rvChildTemplate = target as TextView
                                    calendarDayTextColor = rvChildTemplate.textColors
                                    calendarDayBgDrawable = rvChildTemplate.background
                                    calendarDayTypeface = rvChildTemplate.typeface
                                } else {
                                    childs.add(target)
                                    target.tag = it
                                    if (target.parent == null) {
                                        (binding.root as ViewGroup).addView(target)
                                    }
                                }
                            }
                        }
                    }
                    // Rebuilt from the current date on each updateType, so the grid shows the
                    // month current at build time.
                    calendarDayList.apply {
                        clear()
                        add("S")
                        add("M")
                        add("T")
                        add("W")
                        add("T")
                        add("F")
                        add("S")
                        val instance = Calendar.getInstance()
                        calendarDayOfMonth = instance.get(Calendar.DAY_OF_MONTH)
                        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, matching the S M T
                        // W T F S header. The offset is the column of the 1st: if today is the
                        // 10th and a Wednesday (4), 10 % 7 = 3 and (4 - 3 + 7) % 7 = 1, so the 1st
                        // falls on Monday, column 1.
                        val dayOfWeek = instance.get(Calendar.DAY_OF_WEEK)
                        // 计算本月第一天的偏移量
                        val offset = (dayOfWeek - calendarDayOfMonth % 7 + 7) % 7
                        // 获取本月的总天数
                        val daysInMonth = instance.getActualMaximum(Calendar.DAY_OF_MONTH)
                        // With 31 days and an offset of 1 there are 32 cells, so rows = 4 + 1 = 5.
                        val totalItems =
                            daysInMonth + offset // 包括偏移量和本月天数
                        // 计算需要的行数
                        val rows = totalItems / 7 + if (totalItems % 7 > 0) 1 else 0
                        // 生成日期列表
                        var day = 1 // 从本月第一天开始
                        // Indices start at 7 because the header fills positions 0 to 6. For the
                        // example the loop adds 1 blank, days 1 to 31, then 3 blanks, for 42 items
                        // in all.
                        for (i in 7 until rows * 7 + 7) {
                            if (i < offset + 7 || day > daysInMonth) {
                                add("")
                            } else {
                                add("$day")
                                day++
                            }
                        }
                    }
                    // Seven columns, one per weekday, so the header letters and the day cells line
                    // up.
                    val gridLayoutManager =
                        GridLayoutManager(
                            this.context,
                            7
                        )
                    binding.calendarRv.layoutManager = gridLayoutManager
                    adapter =
                        CalendarDayAdapter(this, this.context)
                    binding.calendarRv.adapter = adapter
                }

                "analog_clock_1" -> {
                    val assetDir = PrefUtils.getResourceFile(context, mClockFreeStyleBean.name)
                    val layoutInflater = LayoutInflater.from(context)
                    var binding: LibClockWidgetLayoutBinding? = null
                    binding =
                        LibClockWidgetLayoutBinding.inflate(
                            layoutInflater,
                            this,
                            false
                        )
                    if (binding.root.parent == null) {
                        binding.root.tag = layerBean
                        childs.add(binding.root)
                        mWidgetContainer.addView(binding.root)
                    }
                    try {
                        layerBean.views?.forEach {
                            val id =
                                resources.getIdentifier(it.view_id, "id", context.packageName)
                            if (id > 0) {
                                val view = binding.root.findViewById<View>(id)
                                if (view != null) {
                                    parseViewInfo(it, view, assetDir)
                                }
                            }
                            // Looked up for every entry, even ids that match no clock part; an
                            // empty bg gives a transparent drawable.
                            val drawable = getBgDrawable(assetDir, it.bg)
                            it.view_id + "" + it.view_id + "" + it.bg + " " + drawable.toString()
                            when (it.view_id) {
                                "minute_1" -> setAnalogClockMinute(
                                    binding.analogClockDail,
                                    drawable
                                )

                                "dial_1" -> setAnalogClockDail(binding.analogClockDail, drawable)

                                "hour_1" -> setAnalogClockHour(binding.analogClockDail, drawable)

                                "second_1" -> setAnalogClockSecond(
                                    binding.analogClockDail,
                                    drawable
                                )

                                "minute_2" -> setAnalogClockMinute(
                                    binding.analogClock,
                                    drawable
                                )

                                "dial_2" -> setAnalogClockDail(binding.analogClock, drawable)

                                "hour_2" -> setAnalogClockHour(binding.analogClock, drawable)

                                "second_2" -> setAnalogClockSecond(binding.analogClock, drawable)

                                else -> {}
                            }
                        }
                    } catch (_: Exception) {
                    }
                }

                "weather_widget_1" -> {
                    val assetDir =
                        PrefUtils.getResourceFile(context, mClockFreeStyleBean.name)
                    val layoutInflater = LayoutInflater.from(context)
                    val clockLayout =
                        CustomInspectLiuDigitalClock(
                            context
                        )
                    val tempLayout = ConstraintLayout(
                        context
                    )
                    clockLayout.tag = layerBean
                    childs.add(clockLayout)
                    mWidgetContainer.addView(clockLayout)
                    layerBean.views?.forEach {
                        // The view sits in an AtomicReference so the text watcher built below can
                        // be handed the same holder the view is read from.
                        val viewRef = AtomicReference<View?>()
                        val id = if (it.view_id.isNotEmpty()) {
                            resources.getIdentifier(it.view_id, "id", context.packageName)
                        } else 0

                        if (it.view_type.isNotEmpty()) {
                            viewRef.set(inflaterItemView(it.view_type, layoutInflater))
                        }
                        // Only a temperature view whose text token is no_unit gets the extra text
                        // watcher, and only when view_type produced a TextView.
                        if (it.text == "no_unit" && it.view_id == "digital_clock_temperature") {
                            val temperatureView = viewRef.get()
                            if (temperatureView is TextView) {
                                temperatureView.addTextChangedListener(
                                    @Suppress("UNCHECKED_CAST")
                                    ComposeWidgetViewParseWeatherWidgetClosure1x1(viewRef as AtomicReference<TextView?>)
                                )
                            }
                        }
                        val view = viewRef.get()
                        if (view != null) {
                            // An empty or unknown view_id gives the view id 0.
                            view.id = id
                            parseViewInfo(it, view, assetDir)
                            childs.add(view)
                            view.tag = it
                            clockLayout.addView(view)
                            if (view.parent is ConstraintLayout && it.position != null) {
                                val position = it.position!!
                                val lp =
                                    view.layoutParams as ConstraintLayout.LayoutParams
                                lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                                lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                                lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                                lp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                                lp.verticalBias = position.y.toFloat()
                                lp.horizontalBias = position.x.toFloat()
                                if (position.width > 0 && position.width <= 1) {
                                    lp.width = 0
                                    lp.matchConstraintPercentWidth = position.width.toFloat()
                                }
                                if (position.height > 0 && position.height <= 1) {
                                    lp.height = 0
                                    lp.matchConstraintPercentHeight = position.height.toFloat()
                                }
                            }
                        }
                    }
                    clockLayout.initViews()
                }

                "battery_widget_1" -> {
                    val assetDir = PrefUtils.getResourceFile(context, mClockFreeStyleBean.name)
                    val layoutInflater = LayoutInflater.from(context)
                    var binding: CustomTextClockLayoutBinding? = null
                    binding =
                        CustomTextClockLayoutBinding.inflate(
                            layoutInflater,
                            this,
                            false
                        )
                    if (binding.root.parent == null) {
                        binding.root.tag = layerBean
                        childs.add(binding.root)
                        mWidgetContainer.addView(binding.root)
                    }
                    layerBean.views?.forEach {
                        var view: View? = null
                        if (it.view_id.isNotEmpty()) {
                            val id =
                                resources.getIdentifier(it.view_id, "id", context.packageName)
                            if (id > 0) {
                                view = binding.root.findViewById(id)
                            }
                        }
                        if (it.view_type.isNotEmpty() && view == null) {
                            view = inflaterItemView(it.view_type, layoutInflater)
                        }
                        if (view != null) {
                            parseViewInfo(it, view, assetDir)
                            childs.add(view)
                            view.tag = it
                            (binding.root as ViewGroup).addView(view)
                            if (view.parent is ConstraintLayout && it.position != null) {
                                val position = it.position!!
                                val lp =
                                    view.layoutParams as ConstraintLayout.LayoutParams
                                lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                                lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                                lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                                lp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                                lp.verticalBias = position.y.toFloat()
                                lp.horizontalBias = position.x.toFloat()
                                if (position.width > 0 && position.width <= 1) {
                                    lp.width = 0
                                    lp.matchConstraintPercentWidth = position.width.toFloat()
                                }
                                if (position.height > 0 && position.height <= 1) {
                                    lp.height = 0
                                    lp.matchConstraintPercentHeight = position.height.toFloat()
                                }
                            }
                            if (it.view_id.startsWith("battery_clip")) {
                                val clipView = view as ImageView
                                batteryClipView = clipView
                                val batteryLevel = this.batteryLevel
                                var clipDrawable: Drawable? = clipView.drawable
                                // The suffix sets which edge stays anchored as the clip shrinks:
                                // _left keeps the left part, _vertical_bottom keeps the bottom
                                // part. An unknown suffix leaves the drawable unwrapped, so no
                                // level is applied.
                                when (it.view_id) {
                                    "battery_clip_horizontal_left" -> clipDrawable = ClipDrawable(
                                        clipDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL
                                    )

                                    "battery_clip_horizontal_right" -> clipDrawable = ClipDrawable(
                                        clipDrawable, Gravity.RIGHT, ClipDrawable.HORIZONTAL
                                    )

                                    "battery_clip_vertical_top" -> clipDrawable = ClipDrawable(
                                        clipDrawable, Gravity.TOP, ClipDrawable.VERTICAL
                                    )

                                    "battery_clip_vertical_bottom" -> clipDrawable = ClipDrawable(
                                        clipDrawable, Gravity.BOTTOM, ClipDrawable.VERTICAL
                                    )

                                    else -> {}
                                }
                                if (clipDrawable is ClipDrawable) {
                                    // ClipDrawable levels run from 0 to 10000, so a 45% battery
                                    // becomes 4500 and shows 45% of the image.
                                    clipDrawable.level = batteryLevel * 100
                                    clipView.setImageDrawable(clipDrawable)
                                }
                            } else if (it.view_id.startsWith("battery_list_icon")) {
                                // The cast requires these views to be ImageViews.
                                batteryListView.add(view as ImageView)
                            }
                        }
                        // Runs after every view of the layer, so the visible count is recomputed
                        // as the icon list grows; the call after the last view sets the final
                        // state.
                        configBatteryList()
                    }
                }
            }
        }
        // Layout params changed throughout the build, so a new pass is requested; onMeasure then
        // applies the span-based container size and each child's position.
        requestLayout()
    }

    /**
     * 解析控件信息
     */
    private fun parseViewInfo(
        viewInfo: ViewInfo,
        view: View,
        assetDir: File
    ) {
        // Applies one ViewInfo to a view: text styling for TextViews (font, color, text or clock
        // format, size), then a background or image from bg for any view. These casts pick which
        // steps apply; a ShapeableImageView is also an ImageView, so it is checked first wherever
        // both would match.
        val textView = if (view is TextView) view else null
        val imageView = if (view is ImageView) view else null
        val shapeImageView = if (view is ShapeableImageView) view else null
        textView?.apply {
            // The font is looked up first as a file in assetDir, then as assets/fonts/<name>.
            val fontPath = viewInfo.text_font
            val fontTypeface = runCatching {
                Typeface.createFromFile(File(assetDir, fontPath))
            }.getOrNull() ?: runCatching {
                Typeface.createFromAsset(this@ComposeWidgetView.context.assets, "fonts/$fontPath")
            }.getOrNull()
            // A failed font load gives null, in which case the current typeface is kept.
            if (fontTypeface != null && fontTypeface != Typeface.DEFAULT) {
                typeface = fontTypeface
            }
            // A space-separated pair sets the selected color first and the default second:
            // "#FF0000 #FFFFFF" shows red while selected and white otherwise. An unparseable entry
            // in a pair becomes white, while an unparseable single color leaves the current color.
            if (viewInfo.text_color.isNotEmpty()) {
                val textColorArray = viewInfo.text_color.split(" ")
                if (textColorArray.size > 1) {
                    val textColorInterval = intArrayOf(
                        runCatching {
                            Color.parseColor(textColorArray[0])
                        }.getOrNull() ?: Color.WHITE,
                        runCatching {
                            Color.parseColor(textColorArray[1])
                        }.getOrNull() ?: Color.WHITE
                    )
                    val state = arrayOf(
                        intArrayOf(android.R.attr.state_selected),
                        intArrayOf()
                    )
                    setTextColor(ColorStateList(state, textColorInterval))
                } else {
                    val colorResult = runCatching {
                        Color.parseColor(viewInfo.text_color)
                    }
                    colorResult.getOrNull()?.let {
                        setTextColor(it)
                    }
                }
            }
            if (viewInfo.text.isNotEmpty()) {
                // For a TextClock the text is a date format set for both 12- and 24-hour modes, so
                // the clock keeps it current. Three literal patterns get numbers filled in at
                // build time: in week 7, "'Week: ww/52'" becomes "'Week: 7/52'", and on day 45 of
                // a common year "'Day: ddd/day'" becomes "'Day: 45/365'". These numbers stay fixed
                // until the next rebuild.
                if (FeatureFlags.supportsTextClockFormat && this is TextClock) {
                    var textStr = ""
                    if (viewInfo.text == "MMMM dd'th', 'week'") {
                        val calendar = Calendar.getInstance()
                        var weekOfYear = calendar.get(Calendar.WEEK_OF_YEAR).toString()
                        textStr =
                            viewInfo.text.replace("week", "week $weekOfYear")
                    } else if (viewInfo.text == "'Week: ww/52'") {
                        var weekOfYear = Calendar.getInstance().get(Calendar.WEEK_OF_YEAR).toString()
                        textStr = viewInfo.text.replace("ww", weekOfYear)
                    } else if (viewInfo.text == "'Day: ddd/day'") {
                        //day
                        var dayOfYear =
                            Calendar.getInstance().get(Calendar.DAY_OF_YEAR).toString()
                        //total day
                        val year = Calendar.getInstance().get(Calendar.YEAR)
                        // Leap-year rule: divisible by 4 and not by 100, or divisible by 400.
                        val is366Day = if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
                            true
                        } else false
                        val totalDay = if (is366Day) {
                            366
                        } else 365
                        dayOfYear = "$dayOfYear/$totalDay"
                        textStr = viewInfo.text.replace("ddd/day", dayOfYear)
                    } else {
                        textStr = viewInfo.text
                    }
                    setFormat12Hour(textStr)
                    setFormat24Hour(textStr)
                } else {
                    // For other TextViews a few tokens are replaced by a value computed once at
                    // build time; any other text is shown as written.
                    val textSTr = when (viewInfo.text) {
                        "ram_size" -> {
                            var totalRam = 0L
                            try {
                                // The first line of /proc/meminfo is MemTotal in kB, so its second
                                // field times 1024 is total RAM in bytes; a read failure leaves it
                                // at 0.
                                val reader = BufferedReader(FileReader("/proc/meminfo"), 8192)
                                totalRam =
                                    reader.readLine().split("\\s+".toRegex()).toTypedArray()[1]
                                        .toInt() * 1024L
                                reader.close()
                            } catch (_: IOException) {
                            }
                            val memoryInfo = this@ComposeWidgetView.context
                                .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                            val mi = ActivityManager.MemoryInfo()
                            memoryInfo.getMemoryInfo(mi)
                            // Used RAM is the total minus the memory ActivityManager reports as
                            // available.
                            val preAvailSpace = (totalRam - mi.availMem)
                            // Bytes are divided as Double, so the fraction is kept for
                            // formatting; 3.7 GB used shows as 3.7GB.
                            DecimalFormat("###0.0").format(((preAvailSpace / 1024.0) / 1024.0) / 1024.0) + "GB"
                        }

                        "storage_size" -> {
                            // Shows free/total for the external storage root in whole gigabytes;
                            // any exception gives an empty string.
                            runCatching {
                                var formatTotal: String
                                var formatFree: String
                                val dir = Environment.getExternalStorageDirectory().path
                                val statFs = StatFs(dir)
                                val availableBlocks: Long =
                                    statFs.availableBlocks.toLong()
                                val total: Long
                                val blockSize: Long
                                // The Long block getters exist from API 18; older versions fall
                                // back to the Int getters.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                                    total = statFs.blockCountLong
                                    blockSize = statFs.blockSizeLong
                                } else {
                                    total = statFs.blockCount.toLong()
                                    blockSize = statFs.blockSize.toLong()
                                }
                                totalStorage = total * blockSize
                                usedStorage = (total - availableBlocks) * blockSize
                                // Integer division truncates each value, so 127.9 GB shows as
                                // "127G"; with 40 GB used of 128 GB the text is "88G/128G".
                                val decimalFormat =
                                    DecimalFormat("###G")
                                formatTotal =
                                    decimalFormat.format(((totalStorage / 1024) / 1024) / 1024)
                                formatFree =
                                    decimalFormat.format((((totalStorage - usedStorage) / 1024) / 1024) / 1024)
                                "$formatFree/$formatTotal"
                            }.getOrNull() ?: ""
                        }

                        "today_length" -> {
                            val calendar = Calendar.getInstance()
                            val hour = calendar.get(Calendar.HOUR_OF_DAY)
                            val minute = calendar.get(Calendar.MINUTE)
                            // Share of the day already elapsed: at 18:00, 1080 of 1440 minutes
                            // gives 75, shown as "75%".
                            val totalMinute = hour * 60 + minute
                            val linefd =
                                (totalMinute.toFloat() / (24 * 60).toFloat() * 100).toInt()
                            "$linefd%"
                        }

                        "latest_alarm" -> {
                            var latestAlarmStr = ""
                            val am = this@ComposeWidgetView.context
                                .getSystemService(Context.ALARM_SERVICE) as AlarmManager
                            // The next alarm's trigger time as 24-hour HH:mm; empty when there is
                            // no alarm or FeatureFlags.supportsNextAlarmClock is false.
                            if (FeatureFlags.supportsNextAlarmClock) {
                                val alarmClockInfo = am.nextAlarmClock
                                if (alarmClockInfo != null) {
                                    val calendar = Calendar.getInstance()
                                    calendar.timeInMillis = alarmClockInfo.triggerTime
                                    latestAlarmStr =
                                        DateFormat.format("HH:mm", alarmClockInfo.triggerTime)
                                            .toString()
                                }
                            }
                            latestAlarmStr
                        }

                        "countdown_new_year" -> {
                            // Days left in the year, today included: the last day of either kind
                            // of year shows 1, and the first day of a common year shows 365.
                            val calendar = Calendar.getInstance()
                            val day = calendar.get(Calendar.DAY_OF_YEAR)
                            val year = Calendar.getInstance().get(Calendar.YEAR)
                            val is366Day =
                                if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
                                    true
                                } else false
                            if (is366Day) {
                                (367 - day)
                            } else {
                                (366 - day)
                            }.toString()
                        }

                        "battery_level" -> {
                            // Shows the current level and stores this view as batteryTextView for
                            // later updates.
                            val level = batteryLevel
                            batteryTextView = this
                            "$level%"
                        }

                        else -> viewInfo.text
                    }
                    setText(textSTr)
                }
            }
            // A text_size of 0 or less keeps the layout's size; positive values are taken as dp.
            if (viewInfo.text_size > 0) {
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, viewInfo.text_size.toFloat())
            }
        }
        // Two names "sel def" build a StateListDrawable that shows sel while selected and def
        // otherwise. It becomes the background of a ShapeableImageView, the image of any other
        // ImageView, and the background of a TextView.
        if (viewInfo.bg.isNotEmpty()) {
            val bgArrayStr = viewInfo.bg.split(" ")
            if (bgArrayStr.size > 1) {
                val selectedDrawable = getBgDrawable(assetDir, bgArrayStr[0])
                val defaultDrawable = getBgDrawable(assetDir, bgArrayStr[1])
                val layerBackground = StateListDrawable()
                layerBackground.addState(intArrayOf(android.R.attr.state_selected), selectedDrawable)
                layerBackground.addState(intArrayOf(), defaultDrawable)
                if (shapeImageView != null) {
                    shapeImageView.background = layerBackground
                } else if (imageView != null) {
                    imageView.setImageDrawable(layerBackground)
                }
                textView?.background = layerBackground
            } else {
                // With one name, a view that already carries a stateful StateListDrawable keeps
                // its selected behavior: the new image shows only while selected and nothing
                // otherwise. Views without one just get the drawable.
                val drawable = getBgDrawable(assetDir, viewInfo.bg)
                if (shapeImageView != null) {
                    if (shapeImageView.background is StateListDrawable && shapeImageView.background.isStateful) {
                        val layerBackground = StateListDrawable()
                        layerBackground.addState(
                            intArrayOf(android.R.attr.state_selected),
                            drawable
                        )
                        layerBackground.addState(intArrayOf(), null)
                        shapeImageView.background = layerBackground
                    } else {
                        shapeImageView.background = drawable
                    }
                } else if (imageView != null) {
                    if (imageView.drawable is StateListDrawable && imageView.drawable.isStateful) {
                        val layerBackground = StateListDrawable()
                        layerBackground.addState(
                            intArrayOf(android.R.attr.state_selected),
                            drawable
                        )
                        layerBackground.addState(intArrayOf(), null)
                        imageView.setImageDrawable(layerBackground)
                    } else {
                        imageView.setImageDrawable(drawable)
                    }
                } else if (textView != null) {
                    if (textView.background is StateListDrawable && textView.background.isStateful) {
                        val layerBackground = StateListDrawable()
                        layerBackground.addState(
                            intArrayOf(android.R.attr.state_selected),
                            drawable
                        )
                        layerBackground.addState(intArrayOf(), null)
                        textView.background = layerBackground
                    } else {
                        textView.background = drawable
                    }
                }
            }
        }
    }

    /**
     * Reads the sticky ACTION_BATTERY_CHANGED broadcast by registering a null receiver, which
     * returns the last intent without keeping a registration. The raw EXTRA_LEVEL is used as the
     * percent, and 100 is assumed when there is no intent or no extra.
     */
    private val batteryLevel: Int
        get() {
            val batteryIntent =
                context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
            val level = batteryIntent?.getIntExtra(BatteryManager.EXTRA_LEVEL, 100) ?: 100
            return level
        }

    /**
     * 兼容不同版本
     */
    private fun setAnalogClockHour(
        clock: AnalogClock,
        drawable: Drawable?
    ) {
        // Two paths, chosen by FeatureFlags.supportsAnalogClockIcons: the public setter, which
        // takes an Icon and so only accepts a BitmapDrawable (other drawables are ignored), or a
        // reflective write into AnalogClock's private mHourHand field, where failures are only
        // printed.
        if (FeatureFlags.supportsAnalogClockIcons) {
            if (drawable is BitmapDrawable) {
                val icon = Icon.createWithBitmap(drawable.bitmap)
                clock.setHourHand(icon)
            }
        } else {
            try {
                val f: Field =
                    AnalogClock::class.java.getDeclaredField("mHourHand")
                f.setAccessible(true)
                f.set(clock, drawable)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    private fun setAnalogClockMinute(
        clock: AnalogClock,
        drawable: Drawable?
    ) {
        // Same two paths as setAnalogClockHour, targeting the minute hand and the mMinuteHand
        // field.
        if (FeatureFlags.supportsAnalogClockIcons) {
            if (drawable is BitmapDrawable) {
                val icon = Icon.createWithBitmap(drawable.bitmap)
                clock.setMinuteHand(icon)
            }
        } else {
            try {
                val f: Field =
                    AnalogClock::class.java.getDeclaredField("mMinuteHand")
                f.setAccessible(true)
                f.set(clock, drawable)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    private fun setAnalogClockSecond(
        clock: AnalogClock,
        drawable: Drawable?
    ) {
        // Same two paths as setAnalogClockHour, targeting the second hand and the mSecondHand
        // field.
        if (FeatureFlags.supportsAnalogClockIcons) {
            if (drawable is BitmapDrawable) {
                val icon = Icon.createWithBitmap(drawable.bitmap)
                clock.setSecondHand(icon)
            }
        } else {
            try {
                val f: Field =
                    AnalogClock::class.java.getDeclaredField("mSecondHand")
                f.setAccessible(true)
                f.set(clock, drawable)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun setAnalogClockDail(
        clock: AnalogClock,
        drawable: Drawable?
    ) {
        // Same two paths as setAnalogClockHour, targeting the dial and the mDial field.
        if (FeatureFlags.supportsAnalogClockIcons) {
            if (drawable is BitmapDrawable) {
                val icon = Icon.createWithBitmap(drawable.bitmap)
                clock.setDial(icon)
            }
        } else {
            try {
                val f: Field =
                    AnalogClock::class.java.getDeclaredField("mDial")
                f.setAccessible(true)
                f.set(clock, drawable)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    /**
     * 填充具体的控件布局
     */
    @SuppressLint("WrongViewCast", "NonConstantResourceId")
    private fun inflaterItemView(
        viewType: String,
        layoutInflater: LayoutInflater
    ): View? {
        // Maps a view_type name to a freshly inflated child that is not attached, so the caller
        // chooses the parent. Unknown names return null and the caller skips that entry. The
        // string tags set here are replaced by a ViewInfo tag on views that callers add to childs.
        when (viewType) {
            "ImageView" -> {
                val binding: CustomWidgetImageViewChildBinding =
                    CustomWidgetImageViewChildBinding.inflate(
                        layoutInflater,
                        this,
                        false
                    )
                binding.root.tag = "text_view"
                return binding.root
            }

            "MarqueeTextView" -> {
                val binding: CustomWidgetMarqueeTextViewChildBinding =
                    CustomWidgetMarqueeTextViewChildBinding.inflate(
                        layoutInflater,
                        this,
                        false
                    )
                binding.root.tag = "text_view"
                return binding.root
            }

            "TextView" -> {
                val binding: CustomWidgetTextViewChildBinding =
                    CustomWidgetTextViewChildBinding.inflate(
                        layoutInflater,
                        this,
                        false
                    )
                binding.root.tag = "text_view"
                return binding.root
            }

            "TextClock" -> {
                val binding: CustomWidgetTextClockChildBinding =
                    CustomWidgetTextClockChildBinding.inflate(
                        layoutInflater,
                        this,
                        false
                    )
                binding.root.tag = "text_clock"
                return binding.root
            }

            "ShapeImageView" -> {
                val binding: CustomWidgetShapeImageViewChildBinding =
                    CustomWidgetShapeImageViewChildBinding.inflate(
                        layoutInflater,
                        this,
                        false
                    )
                binding.root.tag = "text_view"
                return binding.root
            }
        }
        return null
    }

    /**
     * Detaches the metadata callback from the followed controller and removes the sessions
     * listener, but keeps both listener objects so configMusic can register them again. Removal
     * errors are ignored.
     */
    private fun unregisterMusicListener() {
        if (FeatureFlags.supportsMediaSession) {
            mediaMetadataCallback?.let { mediaController?.unregisterCallback(it) }
            mediaController = null
            val mediaSessionManager =
                context.getSystemService(Context.MEDIA_SESSION_SERVICE) as MediaSessionManager?
            if (mediaSessionManager != null && FeatureFlags.supportsMediaSession) {
                runCatching {
                    if (activeSessionsChangedListener is MediaSessionManager.OnActiveSessionsChangedListener)
                        mediaSessionManager.removeOnActiveSessionsChangedListener(
                            activeSessionsChangedListener as MediaSessionManager.OnActiveSessionsChangedListener
                        )
                }
            }
        }
    }

    override fun init() {
        super.init()
        mWidgetContainer.widgetWidth = 0
        mWidgetContainer.widgetHeight = 0
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The container's measured size from the base pass is the box the widget shape must fit
        // in.
        var thisWidth = mWidgetContainer.measuredWidth
        var thisHeight = mWidgetContainer.measuredHeight
        // Smaller side of the container, used for square 2 by 2 widgets.
        val viewSize = if (thisWidth > thisHeight) thisHeight else thisWidth
        if (mClockFreeStyleBean != null) {
            if (mClockFreeStyleBean!!.span_x == 2 && mClockFreeStyleBean!!.span_y == 2) {
                thisWidth = viewSize
                thisHeight = thisWidth
            } else if (mClockFreeStyleBean!!.span_x == 4 && mClockFreeStyleBean!!.span_y == 2) {
                // 4 by 2 widgets are fitted to a height/width ratio of 0.48 inside the available
                // box: 1000x600 (0.6) becomes 1000x480, while 1000x400 (0.4) becomes 833x400.
                // Other spans keep the container's own size.
                val ratio = 0.48
                if (thisHeight / thisWidth.toFloat() > ratio) {
                    thisHeight = (thisWidth * ratio).toInt()
                } else {
                    thisWidth = (thisHeight / ratio).toInt()
                }
            }
        }
        mWidgetContainer.measure(
            MeasureSpec.makeMeasureSpec(thisWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(thisHeight, MeasureSpec.EXACTLY)
        )
        // Views whose tag is neither a layer bean nor a ViewInfo are not sized or placed here.
        childs.forEach { view ->
            val position: ViewPosition? = if (view.tag is ClockFreeStyleLayerBean) {
                val layerBean = view.tag as ClockFreeStyleLayerBean
                layerBean.position
            } else if (view.tag is ViewInfo) {
                val viewInfo = view.tag as ViewInfo
                viewInfo.position
            } else null
            if (position != null) {
                // A position width or height above 0 is a fraction of the parent's measured size:
                // 0.5 of an 800 px parent gives 400 px; 0 keeps the current layout size.
                if (position.width > 0) {
                    val tempParent = view.parent
                    view.layoutParams.width =
                        ((tempParent as View).measuredWidth * position.width).toInt()
                }
                if (position.height > 0) {
                    val tempParent = view.parent
                    view.layoutParams.height =
                        ((tempParent as View).measuredHeight * position.height).toInt()
                }
                // Inside a ConstraintLayout the anchors, biases, ratio and percents are applied
                // again, covering views whose params were never set in updateType, such as the
                // calendar layer's children.
                if (view.parent is ConstraintLayout) {
                    val layoutParams: ConstraintLayout.LayoutParams =
                        view.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.apply {
                        topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                        bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                        startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                        endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    }
                    layoutParams.verticalBias = position.y.toFloat()
                    layoutParams.horizontalBias = position.x.toFloat()
                    layoutParams.dimensionRatio = position.dim_ratio
                    if (position.width > 0 && position.width <= 1) {
                        layoutParams.matchConstraintPercentWidth = position.width.toFloat()
                    }
                    if (position.height > 0 && position.height <= 1) {
                        layoutParams.matchConstraintPercentHeight = position.height.toFloat()
                    }
                    view.measure(0, 0)
                } else {
                    // Outside a ConstraintLayout, placement uses margins. With a w:h dim_ratio and
                    // a fractional width, height follows from width and is capped at the parent's
                    // height: 400 px wide at "1:1" in a 300 px tall parent becomes 300x300, and
                    // the left margin is (800 - 300) * 0.5 = 250 for x 0.5. Without a ratio it is
                    // parent * (1 - width) * x: 800 * 0.5 * 0.5 = 200.
                    if (position.dim_ratio.isNotEmpty()) {
                        if (position.width > 0 || position.height > 0) {
                            val ratioTemp = position.dim_ratio.split(":")
                            if (ratioTemp.size == 2) {
                                var temp1 = 0
                                var temp2 = 0
                                if (position.width > 0) {
                                    temp1 = view.layoutParams.width
                                    temp2 =
                                        (view.layoutParams.width * (ratioTemp[1].toFloat() / ratioTemp[0].toFloat()).toFloat()).toInt()
                                    val tempParent = view.parent
                                    if (temp2 > (tempParent as View).measuredHeight) {
                                        temp1 =
                                            ((tempParent as View).measuredHeight * ratioTemp[0].toFloat() / ratioTemp[1].toFloat()).toInt()
                                        temp2 = (tempParent as View).measuredHeight
                                    }
                                } else {
                                    // Height-driven case: width follows from height and is capped
                                    // at the parent's width, with height scaled back to keep the
                                    // ratio.
                                    temp1 =
                                        (view.layoutParams.height * (ratioTemp[0].toFloat() / ratioTemp[1].toFloat()).toFloat()).toInt()
                                    temp2 =
                                        view.layoutParams.height
                                    val tempParent = view.parent
                                    if (temp1 > (tempParent as View).measuredWidth) {
                                        temp1 = (tempParent as View).measuredWidth
                                        temp2 =
                                            ((tempParent as View).measuredWidth * ratioTemp[1].toFloat() / ratioTemp[0].toFloat()).toInt()
                                    }
                                }
                                view.layoutParams.width = temp1
                                view.layoutParams.height = temp2
                            }
                            (view.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = (((((view
                                .parent as View).measuredWidth - view.layoutParams.width.toFloat())) * (position.x)).toInt())
                            (view.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                                (((((view.parent as View).measuredHeight - (view.layoutParams
                                    .height.toFloat())) * (position.y)).toInt()))
                        }
                    } else {
                        (view.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = (((((view
                            .parent as View).measuredWidth.toFloat()) * ((1 - position.width)) * (position.x)).toInt()))
                        (view.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                            (((((view.parent as View).measuredHeight.toFloat()) * ((1 - (position.height))) * (position.y)).toInt()))

                    }
                }
                // Exact specs for known pixel sizes; 0 or a negative layout constant such as
                // MATCH_PARENT or WRAP_CONTENT is measured unspecified.
                view.measure(
                    if (view.layoutParams.width > 0) {
                        MeasureSpec.makeMeasureSpec(
                            view.layoutParams.width,
                            MeasureSpec.EXACTLY
                        )
                    } else {
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                    },
                    if (view.layoutParams.height > 0) {
                        MeasureSpec.makeMeasureSpec(view.layoutParams.height, MeasureSpec.EXACTLY)
                    } else {
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                    },
                )
                // For the calendar RecyclerView, cell and text size follow from its measured size.
                // Cells are min(width / 7, height / rows), where rows counts the header row:
                // 700x360 with 42 items gives min(100, 60) = 60 px.
                if (view.id == R.id.calendar_rv) {
                    val width = view.measuredWidth
                    val height = view.measuredHeight
                    // Skipped when no calendar list was built, since rows would be 0 and the
                    // division below would fail.
                    if (calendarDayList.size == 0) {
                        return@forEach
                    }
                    val temp = calendarItemTextSize
                    // Measuring restarts from 10 dp on every pass, so the text can grow back when
                    // the grid becomes larger.
                    val paint = TextPaint().apply {
                        typeface = calendarDayTypeface
                        calendarItemSize =
                            (18 * Resources.getSystem().displayMetrics.density).toInt()
                        calendarItemTextSize = 10f
                        textSize = Resources.getSystem().displayMetrics.density * 10
                    }
                    var textWidth = paint.measureText("30")
                    var textHeight = paint.descent() - paint.ascent()
                    var textSize = 10
                    calendarItemSize =
                        min(width / 7, height / (calendarDayList.size / 7))
                    // Shrinks the text one dp at a time until the sample "30" fits the cell in its
                    // smaller dimension.
                    while (min(textWidth, textHeight) > calendarItemSize) {
                        textSize--
                        paint.textSize = Resources.getSystem().displayMetrics.density * textSize
                        textWidth = paint.measureText("30")
                        textHeight = paint.descent() - paint.ascent()
                    }
                    calendarItemTextSize = textSize.toFloat()
                    // The adapter is refreshed only when the text size changed, so repeated
                    // measure passes do not rebind every cell.
                    if (temp == calendarItemTextSize) return@forEach
                    adapter?.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Writes the masked image as a PNG to the per-widget cache path that updateType reads at build
     * time, replacing any earlier file. Write failures are swallowed, so the image still shows now
     * but is not restored on the next rebuild.
     */
    private fun saveGalleryImg(galleryImgBmp: Bitmap, path: String) {
        val filePath = File(context.externalCacheDir, "compose_widget_cache")
        val widgetFile = File(filePath, "widget_" + this@ComposeWidgetView.widgetId)
        widgetFile.mkdirs()
        val galleryImg = File(widgetFile, path)
        runCatching {
            val fileImgTemp = File(galleryImg.absolutePath)
            // The old file is deleted first so createNewFile starts from an empty file.
            if (fileImgTemp.exists()) {
                fileImgTemp.delete()
            }
            if (fileImgTemp.parentFile != null && !fileImgTemp.parentFile.exists()) {
                fileImgTemp.parentFile?.mkdirs()
            }
            fileImgTemp.createNewFile()
            // use closes the stream even when compress throws.
            FileOutputStream(fileImgTemp).use { out ->
                galleryImgBmp.compress(Bitmap.CompressFormat.PNG, 100, out)
                out.flush()
            }
        }
    }


    /**
     * 读取选中的图片，套上遮罩后缓存并显示
     */
    fun applyGalleryImage(
        uri: Uri, maskBitmap: Bitmap?,
        fileName: String,
        galleryMaskView: ImageView
    ) {
        // Decodes the picked image, cuts it with the mask when there is one and caches only masked
        // results. Any exception, such as an unreadable uri, leaves the view unchanged.
        runCatching {
            context.contentResolver.openInputStream(uri)?.use { inputStream ->
                val tempDrawBitmap = BitmapFactory.decodeStream(inputStream)
                val newBitmap =
                    if (maskBitmap != null)
                        maskBitmap(tempDrawBitmap, maskBitmap)
                    else
                        tempDrawBitmap
                if (maskBitmap != null) {
                    saveGalleryImg(newBitmap, fileName)
                }
                // The image is set through the view's message queue, so the view update runs on
                // the UI thread after the decode and the cache write.
                post {
                    galleryMaskView.setImageBitmap(newBitmap)
                }
            }
        }
    }

    /**
     * 创建一个混合模式遮罩的位图。
     *
     * @param sourceBitmap 作为实际内容的位图。
     * @param maskBitmap 作为遮罩的位图。
     * @return 包含遮罩内容的位图。
     */
    private fun maskBitmap(sourceBitmap: Bitmap, maskBitmap: Bitmap): Bitmap {
        // Scales the mask to the source's height and crops a centered slice of the source with the
        // mask's aspect. Source 1200x800 with a 400x400 mask: ratio 2, slice width 800, crop x
        // from 200 to 1000. DST_OUT then erases the slice wherever the mask is opaque and keeps it
        // where the mask is transparent.
        val ratio: Float = sourceBitmap.getHeight() / maskBitmap.getHeight().toFloat()
        val newWidth: Int = (maskBitmap.getWidth() * ratio).toInt()
        val resultBitmap = Bitmap.createBitmap(
            newWidth,
            sourceBitmap.getHeight(),
            sourceBitmap.getConfig() ?: Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(resultBitmap)

        // 计算裁剪的区域，以源图位图的中心为基准
        var rectToDraw = Rect()
        var destRect = Rect()
        // Left edge of the centered slice: half of the width the source has beyond the slice.
        var x: Int = (sourceBitmap.getWidth() - newWidth) / 2
        rectToDraw.set(x, 0, x + newWidth, sourceBitmap.getHeight())

        // 计算目标矩形，以确保缩放后图片不变形
        destRect.set(0, 0, newWidth, resultBitmap.getHeight())

        // 绘制源图位图
        canvas.drawBitmap(sourceBitmap, rectToDraw, destRect, null)

        // 设置遮罩位图的混合模式并绘制
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.DST_OUT))
        rectToDraw.set(0, 0, maskBitmap.getWidth(), maskBitmap.getHeight())
        // The mask is drawn into the same destination rect as the slice, so it is scaled to the
        // same size.
        canvas.drawBitmap(maskBitmap, rectToDraw, destRect, paint)

        // Detaches the canvas from the result bitmap before it is returned.
        canvas.setBitmap(null)
        return resultBitmap
    }


    /**
     * Creates the listener once; on each session change it follows the first controller of the new
     * list. Removing before adding keeps a single registration even though configMusic runs again
     * on every attach. The ShowBadgeListenerService component is passed because session access is
     * granted through the notification listener.
     */
    private fun registerActiveSessionsChangedListener(mediaSessionManager: MediaSessionManager) {
        if (FeatureFlags.supportsMediaSession) {
            if (activeSessionsChangedListener == null) {
                // 跟随第一个活动的媒体会话
                activeSessionsChangedListener =
                    MediaSessionManager.OnActiveSessionsChangedListener { controllers ->
                        controllers?.forEach { mc ->
                            val mediaMetaData = mc.metadata
                            if (mediaMetaData != null) {
                                SystemUiHelper.readTitle(mediaMetaData)
                            }
                            mc.playbackState?.state
                        }
                        controllers?.firstOrNull()?.let {
                            updateMediaController(it)
                        }
                    }
            }
            val listener =
                activeSessionsChangedListener as MediaSessionManager.OnActiveSessionsChangedListener
            // Removing first leaves one registration when this is called again with the same
            // listener.
            mediaSessionManager.removeOnActiveSessionsChangedListener(listener)
            mediaSessionManager.addOnActiveSessionsChangedListener(
                listener,
                ComponentName(
                    context, ShowBadgeListenerService::class.java
                )
            )
        }
    }

    /**
     * Switches to a controller only when it reports a playback state, moving the shared callback
     * from the old controller to this one. Title, artist and the button's selected state change
     * only when metadata is present, so a session without metadata keeps the previous texts.
     */
    private fun updateMediaController(mc: MediaController) {
        if (FeatureFlags.supportsMediaSession) {
            val mediaState = mc.playbackState
            if (mediaState != null) {
                if (mediaMetadataCallback != null) {
                    mediaController?.unregisterCallback(mediaMetadataCallback!!)
                }
                mediaController = mc
                if (mediaMetadataCallback == null) {
                    mediaMetadataCallback = ComposeWidgetViewUpdateMediaControllerClosure1x1(this)
                }
                mc.registerCallback(mediaMetadataCallback!!)
                val metaData = mc.metadata
                if (metaData != null) {
                    val title = SystemUiHelper.getTitle(metaData)
                    val artist = SystemUiHelper.getArtist(metaData)

                    singerTv?.text = artist
                    songTv?.text = title

                    // Only STATE_PLAYING counts as playing; paused, buffering and other states
                    // leave the button unselected.
                    val isPlaying = mediaState.state == PlaybackState.STATE_PLAYING
                    musicButton?.apply {
                        setSelected(isPlaying)
                    }
                }
            }
        }
    }

    override fun getTitle(): String {
        return ""

    }

    /**
     * Registration errors are ignored. The receiver is not exported, which still lets the system
     * battery broadcast through. Music is reconnected here because onDetachedFromWindow dropped
     * the listeners, but only for a widget that has a music button.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        runCatching {
            ContextCompat.registerReceiver(
                context, batteryReceiver,
                IntentFilter(Intent.ACTION_BATTERY_CHANGED),
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        }
        if (musicButton != null) {
            configMusic()
        }

    }

    //控制初始化当前音乐播放
    private fun configMusic() {
        // Wires the play button and follows the first active media session. A click flips the
        // button's selected state at once and sends pause or play without waiting for the session
        // to confirm. Without notification-listener access a click opens that settings screen
        // instead, which needs the button's context to be an Activity.
        if (FeatureFlags.supportsMediaSession.not()) return

        musicButton?.apply {
            val button = this
            this.setOnClickListener {
                if (UIUtil.isNotificationListenerServiceEnabled(button.context)) {
                    if (button.isSelected) {
                        button.isSelected = false
                        mediaController?.transportControls?.pause()
                    } else {
                        button.isSelected = true
                        mediaController?.transportControls?.play()
                    }
                } else {
                    val activity = button.context as Activity
                    try {
                        // The action string opens the notification listener settings; NEW_TASK is
                        // added as a start flag.
                        val intent = Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS")
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        activity.startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
        // getActiveSessions needs notification-listener access, so sessions are only read and
        // followed once that access is granted.
        if (FeatureFlags.supportsMediaSession
            && UIUtil.isNotificationListenerServiceEnabled(context)
        ) {
            val mediaSessionManager =
                context.getSystemService(Context.MEDIA_SESSION_SERVICE) as MediaSessionManager?
            mediaSessionManager?.let {
                runCatching {
                    val controllers = it.getActiveSessions(
                        ComponentName(context, ShowBadgeListenerService::class.java)
                    )
                    // Registered after the current list is read, so later session changes also
                    // reach updateMediaController.
                    registerActiveSessionsChangedListener(it)
                    controllers.forEach {
                        it.also { mc ->
                            val mediaMetaData = mc.metadata
                            if (mediaMetaData != null) {
                                val title = SystemUiHelper.readTitle(mediaMetaData)
                            }
                            val mediaState = mc.playbackState
                            if (mediaState != null) {
                                var state: Int = mediaState.state
                            }
                        }
                    }
                    // The first controller in the list is the one followed, matching what the
                    // sessions listener does.
                    val mediaController = controllers.firstOrNull()
                    if (mediaController != null) {
                        updateMediaController(mediaController)
                    }
                }

            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // unregisterReceiver throws when the receiver is not registered, for example when
        // registration failed on attach, so the call is wrapped.
        runCatching {
            context.unregisterReceiver(batteryReceiver)
        }
        unregisterMusicListener()
    }

    companion object {
        /** Drops what a removed widget kept: its free-style config and its cached gallery images. */
        @JvmStatic
        fun deleteWidgetConfig(context: Context, widgetId: Int) {
            FreeStyleHelper.clearPreferences(context, widgetId)
            File(File(context.externalCacheDir, "compose_widget_cache"), "widget_$widgetId").deleteRecursively()
        }

        /**
         * The four internal_md type ids ending in _1, each mapped in updateType to an
         * internal_md_N_widget_cfg_1.json asset.
         */
        @JvmField
        val XDROID_WIDGET_4x2_LIST = arrayListOf(
            "internal_md_widget_1_1",
            "internal_md_widget_2_1",
            "internal_md_widget_3_1",
            "internal_md_widget_4_1"
        )

        /**
         * The four internal_md type ids ending in _2, each mapped in updateType to an
         * internal_md_N_widget_cfg_2.json asset.
         */
        @JvmField
        val XDROID_WIDGET_2x2_LIST = arrayListOf(
            "internal_md_widget_1_2",
            "internal_md_widget_2_2",
            "internal_md_widget_3_2",
            "internal_md_widget_4_2"
        )
    }
}
