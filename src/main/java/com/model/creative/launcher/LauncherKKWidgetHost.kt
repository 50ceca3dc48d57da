/*
 * Maps the launcher's built-in widget ids to their minimum grid spans, the entries offered in the
 * widget list, preview images and the views that render them. getKKWidgetInfo builds
 * LauncherAppWidgetInfo entries with fixed spans, taking their min spans from the same Point
 * constants that getKKWidgetMinSpan returns. getPreviewImage and createView branch on the same
 * ids. An id added to the list therefore needs a case in each of the three when blocks, or it
 * falls back to a 1x1 min span, a 0 preview and a null view. createView is the only instance
 * method; some branches also read or write per-widget settings, or change the passed info's spans,
 * before the view is returned.
 */
package com.model.creative.launcher

import android.content.Context
import android.graphics.Point
import android.text.TextUtils
import android.view.ViewGroup
import app.clock.ClockWidget
import app.clock.ClockWidgetIos4x4
import app.clock.ImageClockWidget
import app.freestyle.FreeStyleWidget
import app.util.AppUtils
import app.weather.widget.GalaxyWeatherHostView
import app.weather.widget.WeatherCartonWidget
import app.weather.widget.WeatherClockHostView
import app.weather.widget.WeatherInfoWidget
import app.weather.widget.WeatherWeeklyWidget
import app.weather.widget.WeatherWidget
import app.widget2.CalendarWidget
import app.widget2.CalendarWidget2
import app.widget2.ClockBatteryWidgetLarge
import app.widget2.ClockBatteryWidgetMedium
import app.widget2.ClockBatteryWidgetSmall
import app.widget2.GalleryPhotoWidget
import app.widget2.GallerySlideshowWidget
import app.widget2.WeatherWidgetHostView
import app.widget2.Widget4x4View
import app.widget2.DalnoRioHostView
import app.widget2.BatteryToolWidget
import app.widget2.WifiToolWidget
import app.widget3.BatteryWidget
import app.widget4.RahmenWidgetView
import searchwidget.SearchWidgetView
import com.model.creative.launcher.setting.data.SettingData
import com.model.creative.launcher.widget.ComposeWidgetView
import com.model.creative.widget.FreeStyleWrapView
import com.model.creative.widget.clock.ClockDateView
import com.model.creative.widget.clock.ClockView
import com.model.creative.widget.flip.FlipWidgetView
import widgetcolor.WidgetColorStore
import switchwidget.SwitchWidget

/**
 * Holds the Launcher so that createView can pass it, rather than the caller's Context, to the
 * views that are built from the launcher itself.
 */
class LauncherKKWidgetHost(@JvmField val mLauncher: Launcher) {
    companion object {
        /**
         * The named spans are single shared Point instances, with x as columns and y as rows. A
         * caller that changes a returned Point would change the min span of every id mapped to
         * that constant.
         */
        private val MINSPAN_CLEANER_WIDGET = Point(1, 1)
        private val MINSPAN_GOOGLE_SEARCH_WIDGET = Point(2, 1)
        private val MINSPAN_WEATHER_WIDGET = Point(3, 1)
        @JvmField
        val MINSPAN_SWITCH_WIDGET = Point(3, 1)
        @JvmField
        val MINSPAN_DIGITAL_CLOCK_WIDGET = Point(2, 1)
        @JvmField
        val MINSPAN_WIDGET = Point(1, 1)
        @JvmField
        val MINSPAN_YAHOO_WEATHER = Point(3, 1)
        @JvmField
        val MINSPAN_S8_WEATHER = Point(2, 1)
        @JvmField
        val MINSPAN_BATTERY = Point(2, 2)
        @JvmField
        val MINSPAN_2x2 = Point(2, 2)
        @JvmField
        val MINSPAN_4x1 = Point(4, 1)
        @JvmField
        val MINSPAN_4x2 = Point(4, 2)
        @JvmField
        val MINSPAN_4x3 = Point(4, 3)
        @JvmField
        val MINSPAN_4x4 = Point(4, 4)

        /**
         * 根据id获取widget的最小跨度
         */
        @JvmStatic
        fun getKKWidgetMinSpan(widgetID: Int): Point {
            // Several ids share one constant, so they report equal spans. For example, both 8083
            // and 8103 give 3x1, and 8099 gives 4x4.
            return when (widgetID) {
                8080 -> MINSPAN_CLEANER_WIDGET
                8081 -> MINSPAN_GOOGLE_SEARCH_WIDGET
                8083, 8103 -> MINSPAN_WEATHER_WIDGET
                8095 -> MINSPAN_S8_WEATHER
                8087, 8090, 8091, 8092 -> MINSPAN_WIDGET
                8089 -> MINSPAN_SWITCH_WIDGET
                8093 -> MINSPAN_DIGITAL_CLOCK_WIDGET
                8094 -> MINSPAN_YAHOO_WEATHER
                8096 -> MINSPAN_BATTERY
                // This is the largest group, and its ids all report a 2x2 minimum.
                8015, 8017, 8018, 8021, 8023, 8026, 8097, 8100, 8101, 8102 -> MINSPAN_2x2
                8016, 8019, 8022, 8024, 8028, 8029, 8030, 8098 -> MINSPAN_4x2
                8020, 8025, 8099 -> MINSPAN_4x4
                8027, 8104 -> MINSPAN_4x1
                else -> Point(1, 1)
            }
        }

        /**
         *
         * 获取桌面widget
         *
         */
        @JvmStatic
        fun getKKWidgetInfo(): ArrayList<ItemInfo> {
            // The order in which items are added is the order in which callers receive them.
            val itemInfos = ArrayList<ItemInfo>()
            // Declared without a value so that each branch assigns its own final entry. That entry
            // then gets the same 3x1 spans below.
            val lastInfo: LauncherAppWidgetInfo
            // On the iOS launcher the list holds 19 entries plus the last one, 20 in total.
            // Otherwise it holds 4 entries plus the last one, 5 in total.
            if (Utilities.IS_IOS_LAUNCHER) {
                /* 2x2 */
                itemInfos.add(LauncherAppWidgetInfo(8015, 5).apply {
                    spanX = 2
                    spanY = 2
                    minSpanX = MINSPAN_2x2.x
                    minSpanY = MINSPAN_2x2.y
                })
                itemInfos.add(LauncherAppWidgetInfo(8016, 5).apply {
                    spanX = 4
                    spanY = 2
                    minSpanX = MINSPAN_4x2.x
                    minSpanY = MINSPAN_4x2.y
                })
                itemInfos.add(LauncherAppWidgetInfo(8017, 5).apply {
                    spanX = 2
                    spanY = 2
                    minSpanX = MINSPAN_2x2.x
                    minSpanY = MINSPAN_2x2.y
                })
                // Span equals min span for most entries here, so these widgets start at their
                // smallest allowed size.
                itemInfos.add(LauncherAppWidgetInfo(8097, 5).apply {
                    spanX = 2
                    spanY = 2
                    minSpanX = MINSPAN_2x2.x
                    minSpanY = MINSPAN_2x2.y
                })
                itemInfos.add(LauncherAppWidgetInfo(8098, 5).apply {
                    spanX = 4
                    spanY = 2
                    minSpanX = MINSPAN_4x2.x
                    minSpanY = MINSPAN_4x2.y
                })
                itemInfos.add(LauncherAppWidgetInfo(8099, 5).apply {
                    spanX = 4
                    spanY = 4
                    minSpanX = MINSPAN_4x4.x
                    minSpanY = MINSPAN_4x4.y
                })
                itemInfos.add(LauncherAppWidgetInfo(8102, 5).apply {
                    spanX = 2
                    spanY = 2
                    minSpanX = MINSPAN_2x2.x
                    minSpanY = MINSPAN_2x2.y
                })
                itemInfos.add(LauncherAppWidgetInfo(8023, 5).apply {
                    spanX = 2
                    spanY = 2
                    minSpanX = MINSPAN_2x2.x
                    minSpanY = MINSPAN_2x2.y
                })
                itemInfos.add(LauncherAppWidgetInfo(8024, 5).apply {
                    spanX = 4
                    spanY = 2
                    minSpanX = MINSPAN_4x2.x
                    minSpanY = MINSPAN_4x2.y
                })
                itemInfos.add(LauncherAppWidgetInfo(8025, 5).apply {
                    spanX = 4
                    spanY = 4
                    minSpanX = MINSPAN_4x4.x
                    minSpanY = MINSPAN_4x4.y
                })
                itemInfos.add(LauncherAppWidgetInfo(8021, 5).apply {
                    spanX = 2
                    spanY = 2
                    minSpanX = MINSPAN_2x2.x
                    minSpanY = MINSPAN_2x2.y
                })
                itemInfos.add(LauncherAppWidgetInfo(8022, 5).apply {
                    spanX = 4
                    spanY = 2
                    minSpanX = MINSPAN_4x2.x
                    minSpanY = MINSPAN_4x2.y
                })
                itemInfos.add(LauncherAppWidgetInfo(8018, 5).apply {
                    spanX = 2
                    spanY = 2
                    minSpanX = MINSPAN_2x2.x
                    minSpanY = MINSPAN_2x2.y
                })
                itemInfos.add(LauncherAppWidgetInfo(8019, 5).apply {
                    spanX = 4
                    spanY = 2
                    minSpanX = MINSPAN_4x2.x
                    minSpanY = MINSPAN_4x2.y
                })
                itemInfos.add(LauncherAppWidgetInfo(8020, 5).apply {
                    spanX = 4
                    spanY = 4
                    minSpanX = MINSPAN_4x4.x
                    minSpanY = MINSPAN_4x4.y
                })
                // This entry uses the battery constant, which is also 2x2, instead of MINSPAN_2x2.
                itemInfos.add(LauncherAppWidgetInfo(8096, 5).apply {
                    spanX = 2
                    spanY = 2
                    minSpanX = MINSPAN_BATTERY.x
                    minSpanY = MINSPAN_BATTERY.y
                })
                /* 4x1 */
                itemInfos.add(LauncherAppWidgetInfo(8104, 5).apply {
                    // Min span is 4x1 here, so a 4x1 widget cannot be shrunk.
                    spanX = 4
                    spanY = 1
                    minSpanX = MINSPAN_4x1.x
                    minSpanY = MINSPAN_4x1.y
                })
                itemInfos.add(LauncherAppWidgetInfo(8101, 5).apply {
                    spanX = 2
                    spanY = 2
                    minSpanX = MINSPAN_2x2.x
                    minSpanY = MINSPAN_2x2.y
                })
                /* google 搜索 */
                itemInfos.add(LauncherAppWidgetInfo(8081, 5).apply {
                    // The widget is placed 4 wide but may shrink to the 2x1 minimum from
                    // MINSPAN_GOOGLE_SEARCH_WIDGET.
                    spanX = 4
                    spanY = 1
                    minSpanX = MINSPAN_GOOGLE_SEARCH_WIDGET.x
                    minSpanY = MINSPAN_GOOGLE_SEARCH_WIDGET.y
                })
                /* yahoo weather */
                lastInfo = LauncherAppWidgetInfo(8094, 5)
            } else {
                /* 2x2 */
                itemInfos.add(LauncherAppWidgetInfo(8100, 5).apply {
                    spanX = 2
                    spanY = 2
                    minSpanX = MINSPAN_2x2.x
                    minSpanY = MINSPAN_2x2.y
                })
                /* google 搜索 */
                itemInfos.add(LauncherAppWidgetInfo(8081, 5).apply {
                    spanX = 4
                    spanY = 1
                    minSpanX = MINSPAN_GOOGLE_SEARCH_WIDGET.x
                    minSpanY = MINSPAN_GOOGLE_SEARCH_WIDGET.y
                })
                /* yahoo weather */
                itemInfos.add(LauncherAppWidgetInfo(8094, 5).apply {
                    spanX = 3
                    spanY = 1
                    minSpanX = MINSPAN_YAHOO_WEATHER.x
                    minSpanY = MINSPAN_YAHOO_WEATHER.y
                })
                /* s8 */
                itemInfos.add(LauncherAppWidgetInfo(8095, 5).apply {
                    // This entry is placed at 2x1, which equals its MINSPAN_S8_WEATHER minimum.
                    spanX = 2
                    spanY = 1
                    minSpanX = MINSPAN_S8_WEATHER.x
                    minSpanY = MINSPAN_S8_WEATHER.y
                })
                // The final entry is 8103 here and 8094 on iOS. Both get 3x1 spans from the shared
                // block below.
                lastInfo = LauncherAppWidgetInfo(8103, 5)
            }
            // Applying the spans in one place keeps both branches' last entries alike. Adding the
            // entry inside apply puts it at the end of the list.
            lastInfo.apply {
                spanX = 3
                spanY = 1
                minSpanX = MINSPAN_YAHOO_WEATHER.x
                minSpanY = MINSPAN_YAHOO_WEATHER.y
                itemInfos.add(this)
            }
            return itemInfos
        }

        /**
         * 获取封面的图
         *
         * @return 0 表示没有该预览图
         */
        @JvmStatic
        fun getPreviewImage(info: LauncherAppWidgetInfo): Int {
            // Any item type other than 5 gets 0, meaning no preview, whatever its id.
            if (info.itemType != 5) {
                return 0
            }
            val widgetId: Int = info.appWidgetId
            // Ids with no case here, including valid ones, return 0, the documented "no preview"
            // value.
            return when (widgetId) {
                8080 -> 2131233700
                8081 -> 2131233730
                8083 -> 2131233733
                8087 -> 2131233727
                -1002 -> 2131233708
                -1001 -> 2131233731
                -1000 -> 2131233732
                8015 -> 2131233713
                8016 -> 2131233714
                8017 -> 2131233715
                8018 -> 2131233717
                8019 -> 2131233718
                8020 -> 2131233719
                8021 -> 2131233711
                8022 -> 2131233712
                8023 -> 2131233720
                8024 -> 2131233721
                8025 -> 2131233722
                8026 -> 2131233703
                8027 -> 2131233704
                8028 -> 2131233705
                8029 -> 2131232594
                8030 -> 2131231437
                8031 -> 2131233701
                // This is the only preview that depends on more than the id. An xdroid launcher
                // widget sized exactly 2x2 gets a different value; any other size or launcher gets
                // the default.
                8032 -> {
                    if (Utilities.IS_XDROID_LAUNCHER && info.spanX == 2 && info.spanY == 2) {
                        2131232172
                    } else {
                        2131232297
                    }
                }
                8089 -> 2131233240
                8090 -> 2131231017
                8091 -> 2131233706
                8092 -> 2131233699
                8093 -> 2131233702
                8094 -> 2131233734
                8095 -> 2131233707
                8096 -> 2131233710
                8097 -> 2131233724
                8098 -> 2131233725
                8099 -> 2131233726
                8100 -> 2131233723
                8101 -> 2131233716
                8102 -> 2131233728
                8103 -> 2131233729
                8104 -> 2131233709
                else -> 0
            }
        }
    }

    /**
     * 创建特殊widget的hostview
     */
    fun createView(context: Context, widgetId: Int, info: LauncherAppWidgetInfo?, appWidgetId: Long): LauncherKKWidgetHostView? {
        // Stays null for ids not listed below, so the caller gets null for them.
        var hostview: LauncherKKWidgetHostView? = null
        when (widgetId) {

            8091 -> {
                // A fresh wrapper is created on each call. Any FreeStyleWidget it already holds is
                // removed first, so only one child widget remains.
                val wrapView = FreeStyleWrapView(context, null)
                val freeStyleWidget = wrapView.freeStyleWidget
                if (freeStyleWidget != null) {
                    wrapView.removeView(freeStyleWidget)
                } ;
                // create new freestyle widget
                val fWidget: FreeStyleWidget = FreeStyleWidget(wrapView.getContext(), appWidgetId.toInt())
                // The new widget is tied to the Int-truncated appWidgetId and is stored on the
                // wrapper before being added as its child.
                wrapView.freeStyleWidget = fWidget
                wrapView.addView(fWidget)
                hostview = wrapView
            }

            8081 -> hostview = SearchWidgetView(context)

            // Several views take the id as Int. toInt() keeps only the low 32 bits of the Long,
            // while GalleryPhotoWidget gets the full Long.
            8087 -> hostview = RahmenWidgetView(context, appWidgetId.toInt())

            8031 -> hostview = ClockDateView(mLauncher, null)

            8093, 8101 -> hostview = ClockBatteryWidgetMedium(context)

            8015 -> hostview = ClockWidget(context)

            8016 -> hostview = ClockWidgetIos4x4(context)

            8017 -> hostview = ImageClockWidget(context)

            8018 -> hostview = ClockBatteryWidgetSmall(context)

            8019 -> hostview = CalendarWidget(context)

            8020 -> hostview = Widget4x4View(context)

            8021 -> hostview = CalendarWidget2(context)

            8022 -> hostview = ClockBatteryWidgetLarge(context)

            // These three ids share one view class and differ only in the span given by
            // getKKWidgetMinSpan: 2x2, 4x2 and 4x4.
            8023, 8024, 8025 -> hostview = GalleryPhotoWidget(context, appWidgetId)

            // These three ids share FlipWidgetView and differ only in the third argument: 0, 1 or
            // 2.
            8026 -> hostview = FlipWidgetView(context, appWidgetId.toInt(), 0)
            8027 -> hostview = FlipWidgetView(context, appWidgetId.toInt(), 1)
            8028 -> hostview = FlipWidgetView(context, appWidgetId.toInt(), 2)

            // 8029 and 8103 share a class with second arguments 0 and 1. 8029 is built with the
            // Launcher and 8103 with the passed context.
            8029 -> hostview = WeatherWidgetHostView(mLauncher, 0)
            8030 -> hostview = DalnoRioHostView(mLauncher, appWidgetId.toInt())

            8089 -> hostview = SwitchWidget(context, appWidgetId.toInt())
            8090 -> hostview = ClockView(context, null)

            8096 -> hostview = BatteryWidget(context)

            8098 -> hostview = WeatherWidget(context)

            8099 -> hostview = WeatherWeeklyWidget(context)

            8102 -> hostview = GallerySlideshowWidget(context, appWidgetId.toInt())

            8103 -> hostview = WeatherWidgetHostView(context, 1)

            8104 ->{
                hostview = BatteryToolWidget(context)
            }

            8100 ->{
                hostview = WifiToolWidget(context)
            }

            8095 -> hostview = GalaxyWeatherHostView(context)

            // If either constructor throws, the exception is caught and hostview stays null, so
            // null is returned for this id.
            8097 -> try {
                hostview = if (Utilities.IS_IOS_LAUNCHER || Utilities.IS_OS14_LAUNCHER) {
                    WeatherCartonWidget(context)
                } else {
                    WeatherInfoWidget(context)
                }
            } catch (e: Exception) {
            }
            // The compose view is created first; the later steps set its id and type from stored
            // per-widget settings.
            8032 -> {
                hostview = ComposeWidgetView(mLauncher, null)
                // On the xdroid launcher a widget type is saved the first time this id is seen.
                // info must be non-null on this path because its spanX is read.
                if(Utilities.IS_XDROID_LAUNCHER) {
                    var widgetId = appWidgetId.toInt()
                    val md3Color = WidgetColorStore.colorEntries
                    var radiusWidgetType = AppUtils.getWidgetType(mLauncher,widgetId)
                    if (TextUtils.isEmpty(radiusWidgetType)) {
                        // A span width of 2 selects the 1_2 type and any other width selects 1_1.
                        // The saved value is then found by the getWidgetType calls below.
                        radiusWidgetType = if (info!!.spanX == 2) "internal_md_widget_1_2" else "internal_md_widget_1_1"
                        AppUtils.saveWidgetType(mLauncher,widgetId, radiusWidgetType)
                    }
                }
                // The Long id is truncated to Int and used as the key for the saved type and the
                // saved colour.
                var widgetId = appWidgetId.toInt()
                hostview.widgetId = widgetId
                // The parent is looked up only to clear its padding, and the step is skipped when
                // the view has no parent.
                val launcherFrame = hostview.getParent() as ViewGroup?
                if (launcherFrame != null) {
                    launcherFrame.setPadding(0, 0, 0, 0)
                } ;
                val md3Color = WidgetColorStore.colorEntries
                // The type read here includes any value saved in the xdroid block above.
                hostview.updateType(
                    AppUtils.getWidgetType(
                        hostview.getContext(),
                        widgetId
                    )
                )
                // The saved colour is read from the widget_cfg_pref_name preferences under a key
                // that ends in the widget id. If nothing is saved, it reads as 0.
                val widget_color = hostview.getContext().getSharedPreferences("widget_cfg_pref_name", 0).getInt("pref_widget_color$widgetId", 0)
                // 查找与保存颜色匹配的配色，找不到时使用第二项
                var md3Color02: ArrayList<*>? = null
                // Each colour entry is a list whose first element is compared to the saved colour.
                // The first match wins.
                for (md3Colors in WidgetColorStore.colorEntries) {
                    if (md3Colors[0] as Int? == widget_color) {
                        md3Color02 = md3Colors
                        break
                    }
                }
                // When no entry matches, including when the saved colour is the default 0 and no
                // entry starts with 0, the entry at index 1 is used.
                if (md3Color02 == null) {
                    md3Color02 = WidgetColorStore.colorEntries.get(1)
                }
                md3Color02.size
                hostview.widgetId = widgetId
                hostview.updateType(
                    AppUtils.getWidgetType(
                        hostview.getContext(),
                        widgetId
                    )
                )
            }
            // This branch changes the caller's info before building the view. The span width
            // becomes the desktop column count.
            8094 -> {
                val desired_grid_y: Int = SettingData.getDesktopGridRow(context)
                val desired_grid_x: Int = SettingData.getDesktopGridColumn(context)
                info?.spanX = desired_grid_x
                // The height is set to 2 only when the desktop has 7 or more rows. With fewer rows
                // the existing spanY is kept. The null-safe calls skip both writes when info is
                // null.
                if (desired_grid_y >= 7) {
                    info?.spanY = 2
                }
                hostview = WeatherClockHostView(context)
            }
            else -> {
                // Unknown ids return null. This includes the negative ids that getPreviewImage
                // handles.
                hostview = null
            }
        }
        // For every id that getKKWidgetInfo returns, a case above builds a view.
        return hostview
    }
}
