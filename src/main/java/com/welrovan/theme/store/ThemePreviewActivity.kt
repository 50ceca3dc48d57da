/*
 * Shows a full preview of one theme from the launching intent: it finds the theme's folder, shows
 * its wallpaper behind an icon list and sets up an icon loader, resetting its styling when the
 * theme has no icon style. Coroutines run in an activity-owned MainScope context that onDestroy
 * cancels, also emptying the shared loadedThemes list. Back press first closes an open shape
 * picker and refreshes the preview before the activity may close.
 */
package com.welrovan.theme.store

import com.model.creative.launcher.R

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View

import androidx.databinding.DataBindingUtil

import app.binding.StoreBaseBinding
import app.crop.FileUtils
import app.helper.IconThemeLoader
import app.helper.LauncherUtils2
import app.icon.IconShape
import app.pager2.ShapePickerFragment
import app.store.listener.FeedErrorCallback
import app.store.listener.NavClickListener
import app.theme.ui.PreviewAppsLoader
import app.theme.ui.ThemePreviewAdapter
import app.theme.ui.ThemePreviewUpdater

import model.ThemeItem

import com.midelor.ToolbarActivity
import com.weather.widget.WidgetClickListener
import com.weather.widget.WidgetClickListener2

import java.io.File

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class ThemePreviewActivity : ToolbarActivity(), CoroutineScope {
    /**
     * MainScope supplies a SupervisorJob on the main dispatcher, so the async and launch calls
     * below end when cancel() runs in onDestroy.
     */
    override val coroutineContext: CoroutineContext = MainScope().coroutineContext

    companion object {
        /**
         * Kept in the companion, so one list is shared by every instance; onCreate loads only
         * while it holds fewer than 12 entries, and clearing it in onDestroy makes the next
         * preview load again.
         */
        val loadedThemes = ArrayList<app.launcher.model.AppItem>()
    }

    lateinit var binding: StoreBaseBinding
    lateinit var bean: ThemeItem
    lateinit var themeUtil: IconThemeLoader
    lateinit var metrics: DisplayMetrics
    lateinit var fileRoot: File
    @JvmField var wallpaper: Bitmap? = null
    lateinit var adapter: ThemePreviewAdapter
    var previewFragment: ShapePickerFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.theme_preview_layout)

        binding.container.setPadding(binding.container.left, LauncherUtils2.getStatusBarHeight(this), binding.container.right, binding.container.bottom)

        bean = intent.getSerializableExtra("theme_data") as ThemeItem
        // The FileUtils theme directory is tried first; if it is missing and external storage is
        // reported, the .ThemePlay folder there replaces it unchecked, so fileRoot may still not
        // exist.
        fileRoot = File(FileUtils.themeDir, bean.name)
        if (!fileRoot.exists()) {
            val externalStorageFile = Environment.getExternalStorageDirectory()
            if (externalStorageFile != null) {
                fileRoot = File(externalStorageFile.path + "/.ThemePlay/", bean.name)
            }
        }

        metrics = this.resources.displayMetrics
        binding.previewIcon.setOnClickListener(WidgetClickListener2(this, 7))
        binding.themeName.text = bean.name
        binding.themeRate.text = bean.likeCount.toString()
        binding.themeTag.setImageResource(if (bean.newHotTag == 1) R.drawable.ic_theme_newest_selected else R.drawable.ic_theme_hot_selected)
        binding.themeTag.setOnClickListener(NavClickListener(this, 6))
        // applyMode is hidden when isApi21 is false or when running as the package named here.
        if (!LauncherUtils2.isApi21 || TextUtils.equals(packageName, "launcher.novel.launcher.app.v2")) {
            binding.applyMode.visibility = View.GONE
        }
        binding.applyMode.setOnClickListener(com.google.android.material.datepicker.e(this, 4))
        binding.downloadTheme.setOnClickListener(WidgetClickListener(this, 2))

        if (fileRoot.exists()) {
            // wallpaper.jpg wins over wallpaper.png; with neither, wallpaper stays null and the
            // preview image is left as it is.
            var wallpaperFile = File(fileRoot, "wallpaper.jpg")
            if (!wallpaperFile.exists()) {
                wallpaperFile = File(fileRoot, "wallpaper.png")
            }
            if (wallpaperFile.exists()) {
                wallpaper = BitmapFactory.decodeFile(wallpaperFile.path)
                binding.previewWallpaper.setImageBitmap(wallpaper)
            }
        }
        // The built-in theme of these launchers uses the bundled wallpaper
        if ("com.lover.launcher" == packageName && packageName + ".androidL" == bean.packageName || ("com.welrovan.os14.launcher" == packageName) && (packageName + ".ios" == bean.packageName)) {
            val wallpaperId = this.resources.getIdentifier("wallpaper_internal_1", "drawable", packageName)
            // getIdentifier returns 0 for an absent drawable; wallpaper then keeps whatever the
            // files above produced, possibly null, and that is shown.
            if (wallpaperId > 0) {
                wallpaper = BitmapFactory.decodeResource(resources, wallpaperId)
            }
            binding.previewWallpaper.setImageBitmap(wallpaper)
        }

        adapter = ThemePreviewAdapter(this, this)
        binding.recyclerview.adapter = adapter
        binding.recyclerview.layoutManager = adapter.layoutManager
        binding.recyclerview.addItemDecoration(adapter.itemDecoration)

        themeUtil = IconThemeLoader(this, true)
        // Without its own icon style the loader gets content scale 1, a transparent stroke,
        // bgRandomColor[0] cleared and the default shape.
        if (!bean.hasIconStyle) {
            themeUtil.contentScale = 1F
            themeUtil.strokeColor = Color.TRANSPARENT
            themeUtil.strokeAutoFit = true
            themeUtil.bgRandomColor[0] = false
            themeUtil.setIconShape(IconShape.DEFAULT)
        }

        if (loadedThemes.size < 12) {
            // The Deferred is not kept; the load runs on the IO dispatcher inside the activity
            // scope, so cancel() in onDestroy stops it.
            async(Dispatchers.IO) { PreviewAppsLoader(this@ThemePreviewActivity).load() }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        cancel()
        loadedThemes.clear()
    }

    override fun onBackPressed() {
        if (binding.shapesRevealLayout.visibility == View.VISIBLE && previewFragment != null) {
            val transaction = this.supportFragmentManager.beginTransaction()
            // commitAllowingStateLoss does not throw if state was already saved, though the
            // removal may then be lost on restore.
            transaction.remove(previewFragment!!)
            transaction.commitAllowingStateLoss()
            binding.shapesRevealLayout.visibility = View.GONE
            previewFragment = null
            // The callback receives the completion cause, null when the update finished normally.
            launch(Dispatchers.IO) { ThemePreviewUpdater(this@ThemePreviewActivity).update() }.invokeOnCompletion { FeedErrorCallback(this, 2).invoke(it) }
        } else {
            super.onBackPressed()
        }
    }

    override fun setupWindowInsets(rootView: View?, hasTransparentBars: Boolean) {
        // Added before delegating so the base implementation already finds the container in
        // topMarginViews.
        topMarginViews.add(binding.container)
        super.setupWindowInsets(rootView, hasTransparentBars)
    }
}
