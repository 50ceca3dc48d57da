/*
 * Adapts several unrelated callback interfaces onto one object: each instance keeps a target
 * object and a kind number, and every override casts target to the type it needs and forwards the
 * call to it. The constructors set kind and seed target: a caller-supplied object, a pre-filled
 * deque, an empty insertion-ordered set, or nothing. Where one callback serves different owners
 * (data loading, activity results, toString), kind picks the branch and with it the type target
 * must have. A callback invoked on an instance whose target has another type fails with a
 * ClassCastException, so each instance should only be registered for the callbacks that match its
 * target. The synchronized methods all lock this instance, and the waiter wake-ups in release and
 * tryAcquire use that same monitor.
 */
package app.store.listener

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapRegionDecoder
import android.graphics.Rect
import android.net.Uri
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.ads.RewardAdListener
import app.billing.BillingHelper
import app.core.FeatureFlags
import app.effect.EffectSelectListener
import app.effect.RegionDecoder
import app.fragment.FragmentAttachListener
import androidx.fragment.app.Fragment
import app.gallery.GalleryLaunchers
import app.gallery.ResultCache
import app.input.ValueInputListener
import app.livewallpaper.LiveWallpaperListener
import app.menu.PageChangeListener
import okhttp3.Route
import app.purchase.PurchaseRequest
import app.task.WorkItem
import app.slider.IntCallback
import com.android.billingclient.api.ProxyBillingActivityV2
import com.android.billingclient.api.i_2
import com.android.billingclient.api.q_2
import com.android.billingclient.api.s_2
import com.facebook.ads.internal.api.AdComponentFrameLayout
import com.facebook.ads.internal.api.AdComponentViewParentApi
import com.google.android.gms.internal.play_billing.zzai
import com.google.android.gms.internal.play_billing.zzb
import com.welrovan.controlcenter.ControlCenterPanel
import com.welrovan.theme.store.LiveWallpaperActivity
import com.welrovan.theme.store.WallpaperSetActivity
import com.welrovan.theme.store.view.LiveWallpaperFeedView
import com.liveeffectlib.JalraRoItem
import com.liveeffectlib.PictureEffectSettingActivity
import com.liveeffectlib.edit.EditActivity
import com.liveeffectlib.preview.PreviewActivity
import com.liveeffectlib.rgbLight.BreathLightItem
import com.liveeffectlib.rgbLight.BreathLightSettingActivity
import com.liveeffectlib.search.SearchActivity
import com.liveeffectlib.wallpaper.WallpaperItem
import com.model.creative.launcher.Launcher
import com.model.creative.slidingmenu.lib.SlidingMenu
import com.bumptech.glide.gifdecoder.GifHeaderParser
import java.util.ArrayDeque
import ui.GatedAction
import java.util.Collections
import java.util.HashSet
import java.util.LinkedHashSet

class DelegateHolder : RewardAdListener, ActivityResultCallback<Any?>, AdComponentViewParentApi, q_2,
    IntCallback, PageChangeListener, RegionDecoder, LiveWallpaperListener, GatedAction,
    FragmentAttachListener, EffectSelectListener, ValueInputListener {
    /** Selects which of the shared callbacks this instance serves. */
    val kind: Int
    /**
     * The object the callbacks act on; its required type depends on the callback invoked and on
     * kind, and setProducts replaces it after validating a list.
     */
    var target: Any? = null


    /**
     * Stores both values as given; nothing checks here that target has the type the chosen kind's
     * callbacks will cast it to.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Builds a deque holding size new GifHeaderParser instances as target, with kind fixed at 5;
     * size 3 gives three parsers, size 0 an empty deque.
     */
    constructor(size: Int) {
        kind = 5
        // Pre-fill a pool with the given number of entries
        val pool = ArrayDeque<Any>(size)
        var i = 0
        while (i < size) {
            pool.offer(GifHeaderParser())
            i++
        }
        target = pool
    }

    /**
     * Sets only kind, so target starts null and any callback that casts it needs target assigned
     * first.
     */
    constructor(resInt: Int, resByte: Byte) {
        kind = resInt
    }

    /**
     * Kind 8 with an empty LinkedHashSet as target; this is the set remove(route) works on.
     */
    constructor() {
        kind = 8
        target = LinkedHashSet<Any>()
    }

    /**
     * The editor opens only if onAdReward set rewardEarned before the ad closed; a close without a
     * reward does nothing, so the two callbacks must arrive in that order.
     */
    override fun onAdClosed() {
        val activity = target as PreviewActivity
        if (activity.rewardEarned) {
            val item = activity.wallpaperItem
            val intent = Intent(activity, EditActivity::class.java)
            intent.putExtra("extra_wallpaper_item", item)
            activity.startActivity(intent)
        }
    }

    /**
     * Each AdComponentViewParentApi override in this class hands its arguments unchanged to a
     * static method on AdComponentFrameLayout, with target, which must be that layout, as the
     * first argument.
     */
    override fun addView(view: View?) {
        AdComponentFrameLayout.`access$901`(target as AdComponentFrameLayout, view)
    }

    /**
     * The brightness bar gets progress scaled from a scale of 100 to one of 255 with integer
     * division, e.g. 50 gives 12750 / 100 = 127, while the volume control and icon take progress
     * unscaled.
     */
    override fun onValueChanged(progress: Int) {
        val cc = target as ControlCenterPanel
        cc.volumeControl.setValue(progress)
        cc.brightnessSeekBar.progress = progress * 255 / 100
        cc.updateVolumeIcon(cc.mediaVolumeIcon, progress)
    }

    override fun bringChildToFront(view: View?) {
        AdComponentFrameLayout.`access$501`(target as AdComponentFrameLayout, view)
    }

    /**
     * The Handler is made lazily on the calling thread's Looper; removing the pending runnable
     * before posting means a burst of scroll finishes runs it once, 200 ms after the last one.
     */
    override fun onScrollFinished() {
        val menu = target as SlidingMenu
        if (menu.mHandler == null) {
            menu.mHandler = Handler()
        }
        menu.mHandler!!.removeCallbacks(menu.mDelayedRunnable)
        menu.mHandler!!.postDelayed(menu.mDelayedRunnable, 200L)
    }

    /**
     * Every selection updates the stored item, its key and the effect view; only a BreathLightItem
     * also copies its colors, speed and stroke width and pushes the colors to the renderer, when
     * one exists, and through applyColors.
     */
    override fun onEffectSelected(item: JalraRoItem) {
        val activity = target as BreathLightSettingActivity
        activity.selectedItem = item
        activity.selectedKey = item.getKey()
        activity.effectView.setItem(activity.selectedItem)
        val selected = activity.selectedItem
        if (selected is BreathLightItem) {
            activity.colors = selected.colors
            activity.speed = selected.speed
            activity.strokeWidth = selected.strokeWidth
            if (activity.effectView.getRenderer() != null) {
                activity.effectView.getRenderer().setColors(activity.colors)
            }
            activity.applyColors(activity.colors)
        }
    }

    /**
     * Passes the result and list unchanged to BillingHelper.handleQueryResult, using the helper
     * held by the PurchaseRequest in target.
     */
    override fun e(result: i_2?, list: List<*>?) {
        BillingHelper.handleQueryResult((target as PurchaseRequest).helper as BillingHelper, result, list)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onDataLoaded(list: ArrayList<*>?, list1: ArrayList<*>?) {
        // Kind 0 refreshes a LiveWallpaperFeedView and every other kind fills a
        // LiveWallpaperActivity; list1 is read only in the second case.
        when (kind) {
            0 -> {
                val view = target as LiveWallpaperFeedView
                // Results are dropped when the hosting activity is finishing, so a closing screen
                // is not updated.
                if (view.context is Activity) {
                    val context = view.context
                    if ((context as Activity).isFinishing) {
                        return
                    }
                }
                // A null or empty list leaves the current items and adapter untouched.
                if (!list.isNullOrEmpty()) {
                    val items = view.items
                    items.clear()
                    // Shuffling a copy leaves the caller's list in its own order.
                    val shuffled = list!!.toMutableList()
                    Collections.shuffle(shuffled)
                    // Takes at most 20 random entries: 35 loaded items give 20, 8 give all 8
                    // reordered; nulls among them are dropped, so fewer can be added.
                    val count = Math.min(20, list.size)
                    items.addAll(shuffled.subList(0, count).filterNotNull())
                    // The loading view is hidden only when at least one item was added.
                    if (items.size > 0) {
                        view.binding.loadingView.visibility = View.GONE
                    }
                    view.adapter.notifyDataSetChanged()
                }
            }
            else -> {
                val activity = target as LiveWallpaperActivity
                // The destroyed check runs only when the feature flag allows it; otherwise the
                // update always proceeds.
                if (!FeatureFlags.canCheckDestroyed || !activity.isDestroyed) {
                    activity.wallpapers.clear()
                    activity.categoryItems.clear()
                    activity.wallpapers.addAll(list!!)
                    SearchActivity.allWallpapers.addAll(activity.wallpapers as ArrayList<WallpaperItem>)
                    activity.categoryItems.addAll(list1!!)
                    // Sorting by the stored sort mode happens before the list is handed to
                    // categoryList, so the view receives the sorted order.
                    LiveWallpaperActivity.sortWallpapers(activity, activity.wallpapers, LiveWallpaperActivity.getSortMode(activity))
                    activity.categoryList.setWallpapers(activity.wallpapers as ArrayList<WallpaperItem>)
                }
            }
        }
    }

    override fun refresh() {
        (target as WallpaperSetActivity).primeChecked = true
    }

    /**
     * getHeight, getWidth and decodeRegion need target to be a BitmapRegionDecoder and return its
     * results unchanged.
     */
    override fun getHeight(): Int {
        return (target as BitmapRegionDecoder).height
    }

    override fun getWidth(): Int {
        return (target as BitmapRegionDecoder).width
    }

    override fun onValueInput(value: String): Boolean {
        // Non-integer text such as "" or "1.5" makes parseInt throw before the activity is
        // touched; otherwise the value is stored, the preview refreshed, and true returned.
        val parsed = Integer.parseInt(value)
        val activity = target as PictureEffectSettingActivity
        activity.selectedValue = parsed
        activity.refreshPreview()
        return true
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCacheLoaded(list: ArrayList<*>?, list1: ArrayList<*>?) {
        // Like the loaded-data path but with no destroyed check; kind 0 ignores cached data, and
        // other kinds need both lists non-null.
        when (kind) {
            0 -> {
            }
            else -> {
                val activity = target as LiveWallpaperActivity
                activity.wallpapers.clear()
                activity.categoryItems.clear()
                activity.wallpapers.addAll(list!!)
                SearchActivity.allWallpapers.addAll(activity.wallpapers as ArrayList<WallpaperItem>)
                activity.categoryItems.addAll(list1!!)
                LiveWallpaperActivity.sortWallpapers(activity, activity.wallpapers, LiveWallpaperActivity.getSortMode(activity))
                activity.categoryList.setWallpapers(activity.wallpapers as ArrayList<WallpaperItem>)
            }
        }
    }

    override fun onAttached() {
    }

    override fun decodeRegion(rect: Rect?, options: BitmapFactory.Options?): Bitmap? {
        return (target as BitmapRegionDecoder).decodeRegion(rect, options)
    }

    /**
     * Needs target to be the set from the no-arg constructor; removing a route that is not present
     * changes nothing.
     */
    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun remove(route: Route) {
        (target as LinkedHashSet<Any?>).remove(route)
    }

    override fun onActivityResult(result: Any?) {
        when (kind) {
            // Kind 4 handles a billing activity result; every other kind treats the result as a
            // picked image Uri for a Launcher.
            4 -> {
                val activityResult = result as ActivityResult
                val activity = target as ProxyBillingActivityV2
                val data = activityResult.data
                val responseCode = zzb.zze(data, "ProxyBillingActivityV2").a
                val receiver = activity.c
                receiver?.send(responseCode, data?.extras)
                // -1 is Activity.RESULT_OK, so the message is passed on whenever the activity did
                // not report OK or the response code is not 0.
                if (activityResult.resultCode != -1 || responseCode != 0) {
                    zzb.zzk(
                        "ProxyBillingActivityV2",
                        "Alternative billing only dialog finished with resultCode " + activityResult.resultCode +
                            " and billing's responseCode: " + responseCode
                    )
                }
                // The proxy activity finishes in every case, after the receiver has been sent the
                // code.
                activity.finish()
            }
            else -> {
                val uri = result as Uri?
                val launcher = target as Launcher
                // The pending request is looked up per launcher; with no cached request the Uri is
                // dropped.
                val request = ResultCache.CACHE.get(launcher) as GalleryLaunchers?
                if (request != null) {
                    val callback = request.galleryCallback
                    callback?.onImagePicked(uri)
                }
            }
        }
    }

    override fun onAdReward() {
        (target as PreviewActivity).rewardEarned = true
    }

    override fun onAttachedToWindow() {
        AdComponentFrameLayout.`access$201`(target as AdComponentFrameLayout)
    }

    override fun onDetachedFromWindow() {
        AdComponentFrameLayout.`access$301`(target as AdComponentFrameLayout)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        AdComponentFrameLayout.`access$101`(target as AdComponentFrameLayout, widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Only page 0 with an opened listener set calls onMenuOpened; other pages do nothing.
     */
    override fun onPageSelected(position: Int) {
        val menu = target as SlidingMenu
        if (position == 0) {
            val listener = menu.openedListener
            if (listener != null) {
                listener.onMenuOpened()
                return
            }
        }
    }

    override fun onVisibilityChanged(view: View?, visibility: Int) {
        AdComponentFrameLayout.`access$701`(target as AdComponentFrameLayout, view, visibility)
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        AdComponentFrameLayout.`access$601`(target as AdComponentFrameLayout, hasWindowFocus)
    }

    /**
     * Rejects an empty list, then gathers the distinct b values of all entries except
     * "play_pass_subs" and throws if more than one remains: values A, A, play_pass_subs pass, A, B
     * throw. target changes only when both checks pass.
     */
    fun setProducts(list: ArrayList<*>) {
        if (list.isEmpty()) {
            throw IllegalArgumentException("Product list cannot be empty.")
        }
        val set = HashSet<Any?>()
        for (entry in list) {
            val product = entry as s_2
            if ("play_pass_subs" != product.b) {
                set.add(product.b)
            }
        }
        if (set.size > 1) {
            throw IllegalArgumentException("All products should be of the same product type.")
        }
        target = zzai.zzj(list)
    }

    /**
     * Marks item released and empties the holder's slot only if item holds it, then wakes threads
     * waiting on this monitor.
     */
    @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
    @Synchronized
    fun release(item: WorkItem) {
        item.released = true
        val holder = target as WorkItem
        if (holder.activeItem === item) {
            holder.activeItem = null
        }
        (this as java.lang.Object).notifyAll()
    }

    /**
     * Succeeds when the slot is empty or already holds item, and fails at once otherwise: with A
     * holding, tryAcquire(B) is false until release(A). The lock makes the check and the claim one
     * step.
     */
    @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
    @Synchronized
    fun tryAcquire(item: WorkItem): Boolean {
        val holder = target as WorkItem
        val active = holder.activeItem
        if (active !== item && active != null) {
            return false
        }
        holder.activeItem = item
        (this as java.lang.Object).notifyAll()
        return true
    }

    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
        AdComponentFrameLayout.`access$001`(target as AdComponentFrameLayout, params)
    }

    override fun setMeasuredDimension(measuredWidth: Int, measuredHeight: Int) {
        AdComponentFrameLayout.`access$401`(target as AdComponentFrameLayout, measuredWidth, measuredHeight)
    }

    /**
     * Kind 18 adds the target Fragment to the text; every other kind uses the default form.
     */
    override fun toString(): String {
        return when (kind) {
            18 -> super.toString() + "{fragment=" + (target as Fragment) + "}"
            else -> super.toString()
        }
    }

    override fun addView(view: View?, index: Int) {
        AdComponentFrameLayout.`access$1001`(target as AdComponentFrameLayout, view, index)
    }

    override fun addView(view: View?, width: Int, height: Int) {
        AdComponentFrameLayout.`access$1201`(target as AdComponentFrameLayout, view, width, height)
    }

    /**
     * The four addView overloads mirror ViewGroup's, and each calls a different static method, so
     * the overload the caller picks decides which runs.
     */
    override fun addView(view: View?, index: Int, params: ViewGroup.LayoutParams?) {
        AdComponentFrameLayout.`access$801`(target as AdComponentFrameLayout, view, index, params)
    }

    override fun addView(view: View?, params: ViewGroup.LayoutParams?) {
        AdComponentFrameLayout.`access$1101`(target as AdComponentFrameLayout, view, params)
    }
}
