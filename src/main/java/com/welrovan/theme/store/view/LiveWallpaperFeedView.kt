/*
 * Tab view that lists live wallpapers in a RecyclerView and loads them in a coroutine. The view
 * owns a main-thread scope and exposes it as its own CoroutineScope, so launch in loadData runs
 * under that scope. The adapter supplies the layout manager and the item decoration. If a load is
 * still running when the view leaves the window, it is cancelled and then repeated with the same
 * arguments once the view is attached again.
 */
package com.welrovan.theme.store.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.welrovan.theme.store.TabView
import app.binding.RecyclerFrameBase
import ui.drawable.RoundIconDrawable
import app.store.listener.ErrorHandler
import app.store.listener.LiveWallpaperAdapter
import app.store.listener.LoadWallpapersCoroutine
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import viewmodel.LiveWallpaperViewModel

class LiveWallpaperFeedView @JvmOverloads constructor(context: Context,
                                                         attrs: AttributeSet?,
                                                         defStyleAttr: Int = 0)
    : TabView(context, attrs, defStyleAttr), CoroutineScope {

    companion object {
        @JvmField
        val defaultSpanCount = 2
    }

    /**
     * MainScope provides a supervisor job on the main dispatcher, and coroutineContext delegates
     * to it.
     */
    val scope: CoroutineScope = MainScope()
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    private var loadJob: Job? = null
    private var loadArguments: Bundle? = null
    /**
     * Set only when an active load was cancelled on detach, and consumed once on the next attach.
     */
    private var reloadOnAttach = false

    val viewModel: LiveWallpaperViewModel
    val items = ArrayList<Any>()
    val headers = ArrayList<Any>()
    val adapter = LiveWallpaperAdapter(this)
    val spanCount = 2
    val binding: RecyclerFrameBase = DataBindingUtil
        .inflate<RecyclerFrameBase>(LayoutInflater.from(context), 2131559075, this, true)
    val itemSpacing: Int = context.resources.getDimension(2131166900)
        .toInt()

    init {
        // Properties initialise in declaration order, so binding and adapter already exist when
        // this block runs.
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = adapter.layoutManager
        binding.recyclerView.addItemDecoration(adapter.itemDecoration)
        val factory = RoundIconDrawable(context)
        viewModel = LiveWallpaperViewModel().withDrawable(factory)
    }

    override fun onRestoreState(state: Bundle?) {}

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (reloadOnAttach) {
            reloadOnAttach = false
            loadData(loadArguments)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only an active job marks a reload; a load that has already finished is not repeated.
        if (loadJob?.isActive == true) {
            reloadOnAttach = true
            loadJob?.cancel()
        }
    }

    override fun loadData(arguments: Bundle?) {
        // Loading runs in a coroutine on the IO dispatcher (the body is a compiled suspend
        // lambda), and its end goes to ErrorHandler.
        loadArguments = arguments
        @Suppress("UNCHECKED_CAST")
        val job = launch(Dispatchers.IO, block = LoadWallpapersCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
        loadJob = job
        // The handler runs on any completion, whether normal, failed or cancelled, and receives
        // the cause or null.
        job.invokeOnCompletion { ErrorHandler(this, 0).invoke(it) }
    }

}
