/*
 * Shows one theme passed in through the launching intent: a paged row of previews sits below a
 * header offset, the header shows the theme's name, size, like count and tag, and a recommendation
 * list fills from a background load. The download button reads apply once the theme's file exists
 * on disk, and startDownload fetches the zip on a thread pool only when a network is available.
 */
package com.welrovan.theme.store

import com.model.creative.launcher.R

import android.annotation.SuppressLint
import android.os.AsyncTask
import android.os.Bundle
import android.widget.Toast

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.SnapHelper

import app.binding.ThemeDetailBinding
import app.coloricon.RecommendListener
import app.theme.ui.DownloadTask
import app.theme.ui.ThemeDetailAdapter
import app.theme.ui.ThemeListLoadTask
import app.theme.ui.ThemePreviewAdapter3
import app.helper.LauncherUtils2

import model.ThemeItem

import com.welrovan.theme.store.view.ThemeDetailHeaderBehavior
import com.midelor.ToolbarActivity
import com.weather.widget.WidgetClickListener2

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ThemeDetailActivity : ToolbarActivity() {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    lateinit var dataBean: ThemeItem
    val items = ArrayList<ThemeItem>()
    lateinit var binding: ThemeDetailBinding
    var itemSpacing = 0

    @SuppressLint("SetTextI18n")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        itemSpacing = resources.getDimension(R.dimen.theme_preview_margin).toInt()
        intent.getBooleanExtra("back_to_store", false)
        // The launching intent has to carry a ThemeItem under "theme_data"; a missing extra
        // fails this cast and ends onCreate.
        dataBean = intent.getSerializableExtra("theme_data") as ThemeItem
        binding = DataBindingUtil.setContentView(this, R.layout.theme_detail_layout)
        val previewAdapter = ThemePreviewAdapter3(this, this)
        binding.previewRv.adapter = previewAdapter
        val llm = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.previewRv.layoutManager = llm
        // The existing size and margins are copied into CoordinatorLayout params so a behavior can
        // be attached; this relies on the preview list's parent being a CoordinatorLayout.
        val param = CoordinatorLayout.LayoutParams(binding.previewRv.layoutParams)
        param.behavior = ThemeDetailHeaderBehavior(this, null)
        binding.previewRv.layoutParams = param

        // PagerSnapHelper settles each fling on a single preview.
        val snapHelper: SnapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(binding.previewRv)
        binding.previewRv.addItemDecoration(previewAdapter.decoration)

        binding.themeDetailName.text = dataBean.name
        // Size is a bare number followed by M, so a zipSize of 12 reads 12M.
        binding.themeDetailSize.text = dataBean.zipSize.toString() + "M"
        binding.themeDetailRate.text = dataBean.likeCount.toString()
        // Only a newHotTag of 1 selects the newest icon; any other value, including 0, shows the
        // hot icon.
        binding.themeDetailTag.setImageResource(if (dataBean.newHotTag == 1) R.drawable.ic_theme_newest_selected else R.drawable.ic_theme_hot_selected)
        binding.themeDetailTag.setOnClickListener(WidgetClickListener2(this, 6))

        val themeDetailAdapter = ThemeDetailAdapter(this, this)
        binding.recommends.adapter = themeDetailAdapter
        binding.recommends.addItemDecoration(themeDetailAdapter.decoration)
        binding.recommends.layoutManager = themeDetailAdapter.layoutManager
        // GlobalScope does not cancel this job with the activity; invokeOnCompletion passes the
        // listener the completion cause, null on success, whether the load finishes, fails or is
        // cancelled.
        GlobalScope.launch(Dispatchers.IO) { ThemeListLoadTask(this@ThemeDetailActivity).load() }.invokeOnCompletion(RecommendListener(themeDetailAdapter, 1))

        // Leave room above the preview list for the header and the toolbar
        val headerY = this.resources.getDimensionPixelOffset(R.dimen.theme_detail_header_y)
        val headerHeight = this.resources.getDimensionPixelOffset(R.dimen.theme_detail_header_height)
        val coverHeight = this.resources.getDimensionPixelOffset(R.dimen.toolbar_height)
        // For example an offset of 20, a header of 200 and a toolbar of 56 add 276 px to the
        // list's existing top padding.
        val base = headerY + headerHeight + coverHeight
        binding.previewRv.setPadding(binding.previewRv.paddingLeft, base + binding.previewRv.paddingTop, binding.previewRv.paddingRight, binding.previewRv.paddingBottom)

        // currentText changes only when the theme is already on disk; finishedText below gets the
        // same string in every case.
        if (isThemeDownloaded()) {
            binding.downloadButton.currentText = this.resources.getString(R.string.apply_theme)
            binding.downloadButton.invalidate()
        }
        binding.downloadButton.finishedText = this.resources.getString(R.string.apply_theme)
        binding.downloadButton.invalidate()
        binding.downloadButton.setOnClickListener(com.google.android.material.datepicker.e(this, 3))
    }

    fun isThemeDownloaded(): Boolean {
        // The path is a plain string join, so a savePath of /sdcard/themes/ and name Ocean check
        // /sdcard/themes/Ocean; a file or a directory there both count.
        val downloadPath = File(dataBean.savePath + dataBean.name)
        return downloadPath.exists()
    }

    fun startDownload() {
        // With no network available this shows a toast and starts nothing.
        if (!LauncherUtils2.isNetworkAvailable(applicationContext)) {
            val toast = Toast.makeText(
                this, R.string.app_no_internet, Toast.LENGTH_LONG
            )
            toast.show()
            return
        }
        // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of queuing on
        // the default serial executor.
        DownloadTask(
            this,
            dataBean.zipUrl,
            dataBean.savePath,
            this
        ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }
}
