/*
 * A bottom sheet for picking an icon theme. It previews the choice on the launcher's hotseat and
 * current workspace page, then commits it when the sheet is dismissed. onCreateDialog builds two
 * IconCache instances and records each visible item with its view in items and itemViewMap.
 * onCreateView pre-checks the radio option that matches the model's current cache and wires the
 * radio group and seekbars. Each radio change runs updateTheme on an IO coroutine, then
 * refreshItemIcons applies selectedCache to the recorded views only. On dismiss, a non-null
 * selectedCache is persisted, the model's icon cache is reset, icons are recomputed through
 * applyIcon and every workspace page is redrawn.
 */
package com.model.creative.launcher.dialog

import android.animation.ValueAnimator
import android.app.Dialog
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.animation.doOnEnd
import androidx.core.animation.doOnStart
import androidx.core.view.children

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.model.creative.launcher.AppInfo
import com.model.creative.launcher.BubbleTextView
import com.model.creative.launcher.CellLayout
import com.model.creative.launcher.FolderIcon
import com.model.creative.launcher.FolderInfo
import com.model.creative.launcher.IconCache
import com.model.creative.launcher.ItemInfo
import com.model.creative.launcher.Launcher
import com.model.creative.launcher.LauncherModel
import com.model.creative.launcher.R
import com.model.creative.launcher.ShortcutInfo
import com.model.creative.launcher.Utilities
import com.model.creative.launcher.compat.UserHandleCompat
import com.model.creative.launcher.findDominantColorByHue
import com.model.creative.launcher.databinding.ColorIconEditBottomLayoutBinding
import com.model.creative.launcher.dialog.updateTheme as updateCheckedTheme
import com.model.creative.launcher.setting.data.SettingData

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Coroutines use the scope delegated to MainScope(), so a bare launch would run on the main
 * thread; updateTheme and onDismiss pass Dispatchers.IO explicitly for icon work.
 */
class ColorIconEditBottomDialogFragment(val launcher: Launcher) :
    BottomSheetDialogFragment(R.layout.color_icon_edit_bottom_layout), CoroutineScope by MainScope() {

    /**
     * Lets animeShowColorPick skip a redundant fade. onCreateView sets it to true when the
     * pre-selected option is the unicolor one and the picker is already visible.
     */
    private var showColorPick = false
    lateinit var binding: ColorIconEditBottomLayoutBinding
    /**
     * Stays null until a theme update has run for a checked option; onDismiss persists and applies
     * nothing while it is null.
     */
    var selectedCache: IconCache? = null
    /**
     * Both caches are assigned in onCreateDialog, which DialogFragment calls before onCreateView,
     * so later code may read them.
     */
    lateinit var defaultCache: IconCache
    lateinit var colorCache: IconCache
    private val itemViews = ArrayList<BubbleTextView>()
    private val itemFolder = ArrayList<FolderIcon>()
    /**
     * Holds hotseat entries first, then those of the current page, and may include widgets.
     * refreshItemIcons and onDismiss both iterate this list, and itemViewMap gives the view drawn
     * for each entry.
     */
    val items = ArrayList<ItemInfo>()
    val itemViewMap = HashMap<ItemInfo, View>()
    var selectColor = -50384
    @JvmField
    var colorCallback: ColorPickerHubCallback? = null

    /** Receives the colour picked on the sheet's colour pickers (the same callback under its nested name). */
    interface ColorPickerHubCallback : ColorIconEditBottomDialogFragmentColorPickerHubCallback

    fun setColorCallback(callback: ColorPickerHubCallback?) {
        colorCallback = callback
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A transparent window with zero dim keeps the launcher fully visible behind the sheet, so
        // the previewed icons can be seen.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.window?.setDimAmount(0f)
        val file =
            if (Utilities.IS_S20_LAUNCHER) "com.one.s20.launcher.s8.unity" else "com.model.creative.launcher.ios"
        defaultCache = IconCache(launcher, file)
        // The colour cache has its icon stroke cleared right away, so icons drawn from it carry no
        // stroke.
        colorCache = IconCache(launcher, "com.model.creative.launcher.wallpaper_adapter")
        colorCache.clearIconStroke()
        val hotseat = launcher.hotseat
        if (hotseat != null) {
            // Only the child count is read here; each child is fetched again from the same
            // container in the loop.
            val aw = hotseat.curLayout.shortcutsAndWidgets
            for (i in 0 until aw.childCount) {
                val item = hotseat.curLayout.shortcutsAndWidgets.getChildAt(i)
                if (item is BubbleTextView) {
                    itemViews.add(item)
                } else if (item is FolderIcon) {
                    itemFolder.add(item)
                }
                // Every child must carry an ItemInfo tag, or the cast throws and dialog creation
                // fails. Widgets are recorded too, but refreshItemIcons ignores them because their
                // view is neither type it handles.
                val itemInfo = item.tag as ItemInfo
                items.add(itemInfo)
                itemViewMap[itemInfo] = item
            }
        }

        val workspace = launcher.mWorkspace
        if (workspace != null) {
            // Only the page currently shown is collected, so the live preview cannot reach other
            // pages.
            val cell = workspace.getChildAt(workspace.currentPage) as CellLayout
            val cellAw = cell.shortcutsAndWidgets
            for (i in 0 until cellAw.childCount) {
                val item = cell.shortcutsAndWidgets.getChildAt(i)
                if (item is BubbleTextView) {
                    itemViews.add(item)
                } else if (item is FolderIcon) {
                    itemFolder.add(item)
                }
                val itemInfo = item.tag as ItemInfo
                items.add(itemInfo)
                itemViewMap[itemInfo] = item
            }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The layout id given to the superclass constructor makes super inflate the view, which is
        // why the result is asserted non-null.
        val view = super.onCreateView(inflater, container, savedInstanceState)!!
        binding = ColorIconEditBottomLayoutBinding.bind(view)
        binding.root.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            resources.getDimension(R.dimen.color_icon_edit_bottom_layout_height).toInt()
        )

        // Pre-select the option that matches the current wallpaper adapter theme
        val iconCache = launcher.getModel()?.mIconCache
        // The option is pre-selected only when the model uses the wallpaper adapter theme; for any
        // other theme no option starts checked. An empty scheme list picks default, and a first
        // colour of white picks dark.
        if (iconCache != null && iconCache.mThemePkgName == "com.model.creative.launcher.wallpaper_adapter") {
            val iconMatch = if (iconCache.colorSchemes.isNotEmpty()
                && iconCache.colorSchemes[0].customInfos.isNotEmpty()
            ) {
                if (iconCache.colorSchemes[0].customInfos[0].colors[0] != Color.WHITE) {
                    if (iconCache.colorSchemes[0].customInfos[0].type == "color_source") {
                        // Within a color_source scheme, the type of the last custom info and the
                        // icon pack settings decide the option. For example, a last type of
                        // color_contrasting with contrasting not true falls through to freshIcon.
                        if (iconCache.colorSchemes[0].customInfos.last().type == "line_gradient"
                            && iconCache.iconPackConfig?.settings?.color == 0xff123456.toInt()
                        ) {
                            binding.rainbowIcon
                        } else if (iconCache.colorSchemes[0].customInfos.last().type == "line_gradient"
                            && iconCache.iconPackConfig?.settings?.style == 1
                        ) {
                            binding.colorfulIcon
                        } else if (iconCache.colorSchemes[0].customInfos.last().type == "color_contrasting"
                            && iconCache.iconPackConfig?.settings?.contrasting == true
                        ) {
                            binding.rainbowIcon
                        } else if (iconCache.colorSchemes[0].customInfos.last().type == "color_contrasting") {
                            binding.freshIcon
                        } else {
                            binding.darkIcon
                        }
                    } else {
                        // Without color_source, the second colour matching the fixed value picks
                        // morandi. Otherwise a first colour of white picks macaron, and anything
                        // else falls to unicolor.
                        if (iconCache.colorSchemes[0].customInfos[0].colors.size > 1
                            && iconCache.colorSchemes[0].customInfos[0].colors[1] == -12959399
                        ) {
                            binding.morandiIcon
                        } else if (iconCache.colorSchemes[0].customInfos[0].colors.size > 1
                            && iconCache.colorSchemes[0].customInfos[0].colors[0] == Color.WHITE
                        ) {
                            binding.macaronIcon
                        } else {
                            // Unicolor opens with the picker already visible and no animation; a
                            // vertical bias of 0 pins the option row to the top to make room for
                            // it.
                            showColorPick = true
                            val lp = binding.horizontalContainer.layoutParams as ConstraintLayout.LayoutParams
                            lp.verticalBias = 0f
                            binding.colorPickerView.visibility = View.VISIBLE
                            binding.unicolorIcon
                        }
                    }
                } else {
                    binding.darkIcon
                }
            } else {
                binding.defaultIcon
            }
            // The check is set before the listener is attached below, so pre-selection neither
            // starts a theme update nor animates the picker.
            iconMatch.isChecked = true
        }
        // Each option gets 96% of a third of the screen width less 48 dp; `100 * 0.01f` is 1.
        // Example: 1080 px at density 3 gives 1080 − 144 = 936, and 0.96 × 936 / 3 = 299.52, which
        // truncates to 299 px.
        val all = 0.96 * (100 * 0.01f * Resources.getSystem().displayMetrics.widthPixels - (48 * Resources.getSystem().displayMetrics.density).toInt()) / 3
        binding.colorIconRadioGroup.children.forEach {
            val lp = it.layoutParams
            lp.width = all.toInt()
        }
        binding.colorContainer.children.forEach {
            val lp = it.layoutParams
            lp.width = all.toInt()
        }

        val checkListener = RadioGroup.OnCheckedChangeListener { _, checkedId ->
            animeShowColorPick(checkedId == R.id.unicolor_icon)
            updateTheme()
        }
        binding.colorIconRadioGroup.setOnCheckedChangeListener(checkListener)

        // One callback instance is shared by the hue and alpha seekbars.
        val callback = ColorIconEditBottomDialogFragmentOnCreateViewCallbackClosure(this)
        binding.hueSeekbar.callback = callback
        binding.alphaSeekbar.callback = callback
        return view
    }

    private fun animeShowColorPick(show: Boolean) {
        // Without this guard, re-checking within the same show state would replay a fade on an
        // already shown or hidden panel.
        if (show == showColorPick) return
        showColorPick = show
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 300
            addUpdateListener {
                val fraction = it.animatedValue as Float
                binding.colorPickerView.alpha = if (show) fraction else 1 - fraction
            }
            // GONE is set only after the fade-out and VISIBLE before the fade-in, so the panel is
            // visible for the whole 300 ms animation in both directions.
            doOnEnd {
                if (!show) binding.colorPickerView.visibility = View.GONE
            }
            doOnStart {
                if (show) binding.colorPickerView.visibility = View.VISIBLE
            }
            start()
        }
    }

    private fun updateTheme() {
        launch(Dispatchers.IO) {
            // The radio state is read when the coroutine runs, not when it was launched.
            // selectedCache is set there (the checked option's cache and colour schemes), before
            // completion, so refreshItemIcons can assert it is non-null.
            updateCheckedTheme()
        }.invokeOnCompletion {
            // The completion handler runs on success, failure and cancellation alike, so a failed
            // update is logged and the icons are still refreshed.
            if (it != null) {
                Log.e("ColorIconEditBottomDialogFragment", "updateTheme: ", it)
            }
            onThemeUpdated()
        }
    }

    /** Shows the newly themed icons once a theme update has finished. */
    internal fun onThemeUpdated() {
        // Completion handlers may run on the IO thread, so the view work is posted to the UI
        // thread.
        launcher.runOnUiThread { refreshItemIcons() }
    }

    // Shows the selected icon cache on the items of the current page and hotseat
    private fun refreshItemIcons() {
        // Only the recorded items are refreshed; views on other pages keep their old icons until
        // the commit on dismissal.
        for (item in items) {
            val view = itemViewMap[item]
            if (view is BubbleTextView) {
                view.applyFromShortcutInfo(item as ShortcutInfo, selectedCache!!)
            } else if (view is FolderIcon) {
                // A folder's children are re-applied one by one, then its preview background is
                // redrawn and onItemsChanged updates the folder icon.
                view.folder?.itemsInReadingOrder?.forEach {
                    val child = it as BubbleTextView
                    child.applyFromShortcutInfo(child.tag as ShortcutInfo, selectedCache!!)
                }
                view.mInfo?.let { view.setPreviewBackground(it, false) }
                view.onItemsChanged()
            }
        }
    }

    // Reapplies icons on every workspace page after the theme was changed
    private fun refreshWorkspaceIcons() {
        // Walks every page's container and uses the model's cache, not selectedCache, so it shows
        // the committed theme; the all-apps view is refreshed afterwards.
        for (container in launcher.mWorkspace.allShortcutAndWidgetContainers) {
            for (view in container!!.children) {
                if (view is BubbleTextView) {
                    view.applyFromShortcutInfo(view.tag as ShortcutInfo, launcher.getModel().mIconCache)
                } else if (view is FolderIcon) {
                    view.folder?.itemsInReadingOrder?.forEach {
                        val child = it as BubbleTextView
                        child.applyFromShortcutInfo(child.tag as ShortcutInfo, launcher.getModel().mIconCache)
                    }
                    view.mInfo?.let { view.setPreviewBackground(it, false) }
                    view.onItemsChanged()
                }
            }
        }
        launcher.refreshAllAppsView()
    }

    /**
     * Stores a freshly computed bitmap on the item itself (mIcon or iconBitmap) without touching
     * any view; redrawing is left to refreshWorkspaceIcons. Folders recurse into their contents,
     * and each entry is asserted non-null.
     */
    internal fun applyIcon(item: ItemInfo, iconCache: IconCache, isColorTab: Boolean) {
        val launcher = launcher
        when (item) {
            is ShortcutInfo -> {
                val icon: Bitmap
                // Shortcuts with a named icon resource are resolved through the owning package's
                // resources. All others are looked up by intent for the current user.
                if (item.iconResource != null && !TextUtils.isEmpty(item.iconResource.resourceName)) {
                    val itemResources = launcher.packageManager
                        .getResourcesForApplication(item.iconResource.packageName)
                    val cacheEntry = IconCache.CacheEntry()
                    var resourceName = item.iconResource.resourceName
                    var identifier =
                        itemResources.getIdentifier(resourceName, "drawable", item.iconResource.packageName)

                    if (isColorTab) {
                        val dw = iconCache.getFullResIcon(identifier, item.iconResource.packageName)
                        if (dw is BitmapDrawable) {
                            // The dominant hue colour is taken from the original resource before
                            // any renaming, so it describes the icon as the app ships it.
                            cacheEntry.color = dw.bitmap.findDominantColorByHue()
                        }

                        // For example, "com.model.creative.launcher:drawable/foo" becomes "foo",
                        // the key used in wallAdapterResourceName.
                        val srcName =
                            item.iconResource.resourceName.replace("com.model.creative.launcher:drawable/", "")
                        val wallAdapterName = LauncherModel.wallAdapterResourceName[srcName]
                        if (!wallAdapterName.isNullOrEmpty()) {
                            resourceName = wallAdapterName
                            val w = itemResources.getIdentifier(
                                wallAdapterName, "drawable",
                                item.iconResource.packageName
                            )
                            // getIdentifier returns 0 when no such drawable exists; the original
                            // identifier is kept in that case, but resourceName has already
                            // switched to the mapped name.
                            if (w > 0) {
                                identifier = w
                            }
                        }
                    }

                    val drawable = iconCache.getFullResIcon(identifier, item.iconResource.packageName)
                    val bitmap = if (drawable is BitmapDrawable) drawable.bitmap else Utilities.createIconBitmap(launcher, drawable)
                    cacheEntry.icon = bitmap
                    // On the colour path iconHandle processes the entry under a component built
                    // from the resource name, and the icon is read back from the entry. Otherwise
                    // the bitmap is rebuilt with createIconBitmap, even when a BitmapDrawable was
                    // returned.
                    if (isColorTab) {
                        iconCache.iconHandle(ComponentName("com.model.creative.launcher", resourceName), cacheEntry)
                    } else {
                        cacheEntry.icon = Utilities.createIconBitmap(launcher, drawable)
                    }
                    icon = cacheEntry.icon
                } else {
                    icon = iconCache.getIcon(item.intent, UserHandleCompat.myUserHandle())
                }
                item.mIcon = icon
            }
            is AppInfo -> {
                item.iconBitmap = iconCache.getIcon(item.intent, UserHandleCompat.myUserHandle())
            }
            is FolderInfo -> {
                item.contents.forEach {
                    applyIcon(it!!, iconCache, isColorTab)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set before the dialog is created, so it is set in onCreate.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val launcher = launcher
        // Returns the drag layer to zero translation and unit scale over 200 ms and clears its
        // background and that of its parent.
        launcher.dragLayer?.apply {
            setBackgroundDrawable(null)
            (parent as View).setBackgroundDrawable(null)
            animate()
                .translationY(0f)
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(200)
                .start()
        }
        selectedCache?.also {
            SettingData.setThemePackageName(launcher, it.mThemePkgName)
            // The theme file name is cleared, leaving the package name as the only stored theme
            // selection.
            SettingData.setThemeFileName(launcher, "")
            var clearIconStroke = false
            // For the wallpaper adapter the colour schemes and stroke settings go to preferences
            // with commit(), which writes synchronously before the cache is rebuilt. The same flag
            // later tells applyIcon to take the colour path.
            if (it.mThemePkgName == "com.model.creative.launcher.wallpaper_adapter" && it.colorSchemes[0] != null) {
                val isU = Utilities.ATLEAST_U
                if (isU) {
                    launcher.getSharedPreferences(
                        "com.model.creative.launcher.prefs",
                        Context.MODE_PRIVATE
                    ).edit()
                        .putString(
                            "theme_customization_overlay_packages",
                            IconCache.recoveryCustomCfg(it.colorSchemes)
                        ).commit()
                } else {
                    launcher.getSharedPreferences(
                        "com.model.creative.launcher.prefs",
                        Context.MODE_PRIVATE
                    ).edit()
                        .putString(
                            "theme_customization_overlay_packages",
                            IconCache.recoveryCustomCfg(it.colorSchemes)
                        ).commit()
                }
                launcher.getSharedPreferences(
                    "com.model.creative.launcher.prefs",
                    Context.MODE_PRIVATE
                ).edit()
                    .putString("theme_icon_stroke", Gson().toJson(it.iconPackConfig?.settings))
                    .commit()
                clearIconStroke = true
            }
            // The model's cache is switched to the chosen package and its configuration, static
            // and instance caches and colour adapter are all reset on the main thread before the
            // IO coroutine reads it.
            launcher.getModel().mIconCache.setThemePackage(it.mThemePkgName)
            launcher.getModel().mIconCache.setTempIconCache(false)
            launcher.getModel().mIconCache.updateIconConfig()
            IconCache.clear()
            launcher.getModel().mIconCache.flush()
            launcher.getModel().mIconCache.mHadChangeTheme = true
            launcher.getModel().mIconCache.colorSchemes.clear()
            launcher.getModel().mIconCache.updateColorAdapter()
            launch(Dispatchers.IO) {
                val iconCache = launcher.getModel().mIconCache
                // Only the recorded items get new bitmaps, but the completion handler then redraws
                // every page and the all-apps view on the UI thread.
                items.forEach { item ->
                    applyIcon(item, iconCache, clearIconStroke)
                }
            }.invokeOnCompletion {
                launcher.runOnUiThread { refreshWorkspaceIcons() }
            }
        }
    }

}
