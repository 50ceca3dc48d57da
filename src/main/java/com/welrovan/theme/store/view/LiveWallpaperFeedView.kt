package com.welrovan.theme.store.view

import a9.h
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.welrovan.theme.store.TabView
import app.binding.RecyclerFrameBase
import ui.drawable.RoundIconDrawable
import app.store.listener.ErrorHandler
import listener.LiveWallpaperAdapter
import app.store.listener.LoadWallpapersCoroutine
import s9.g0_2
import s9.w_2
import s9.y_2
import viewmodel.LiveWallpaperViewModel
import x9.e

class LiveWallpaperFeedView @JvmOverloads constructor(context: Context,
                                                         attrs: AttributeSet?,
                                                         defStyleAttr: Int = 0)
    : TabView(context, attrs, defStyleAttr), w_2 {

    /**
     * The view acts as its own coroutine scope. Work started in loadData runs in this scope's
     * context.
     */
    val scope: e = y_2.b()
    override val coroutineContext: h
        get() = scope.a

    val viewModel: LiveWallpaperViewModel
    val items = ArrayList<Any>()
    val headers = ArrayList<Any>()
    val adapter = LiveWallpaperAdapter(this)
    /**
     * spanCount is not read in this class. The grid comes from adapter.layoutManager.
     */
    val spanCount = 2
    val binding: RecyclerFrameBase = DataBindingUtil
        .inflate(LayoutInflater.from(context), 2131559075, this, true)
    val itemSpacing: Int = context.resources.getDimension(2131166900)
        .toInt()

    init {
        // The adapter, layout manager and decoration all come from the same adapter, so they stay
        // consistent.
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = adapter.layoutManager
        binding.recyclerView.addItemDecoration(adapter.itemDecoration)
        val factory = RoundIconDrawable(context)
        viewModel = LiveWallpaperViewModel().withDrawable(factory)
    }

    override fun onRestoreState(state: Bundle?) {}

    override fun loadData() {
        // Loading runs in a coroutine on g0_2.b, and failures go to ErrorHandler.
        y_2.c(this, g0_2.b, LoadWallpapersCoroutine(this), 2)
            .C(ErrorHandler(this, 0))
    }

}
