package app.svg

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.click.ClickDispatcher
import app.freestyle.adapter.LayoutAdapterApi
import app.geometry.Vertex
import app.pager2.ShapePickerFragment
import com.google.android.gms.ads.AdError
import com.model.creative.launcher.notificationbadge.ShowBadgeListenerService
import java.util.Random

object LauncherUtils2 {
    fun applyIconResource(
        adapter: LayoutAdapterApi,
        view: ImageView,
    ) {
        // Zero is taken to mean no resource, so the view keeps its current image.
        if (adapter.getFirstIndex() != 0) {
            view.setImageResource(adapter.getFirstIndex())
        }
    }

    fun scaleRects(
        scale: Float,
        rects: ArrayList<Vertex>,
    ) {
        for (vertex in rects) {
            // Rounds to the nearest integer, so with scale 1.5 an x of 3 becomes 5, since 4.5
            // rounds up.
            vertex.x = Math.round(vertex.x * scale)
            vertex.y = Math.round(vertex.y * scale)
        }
    }

    /**
     * Only 1..11 are valid, and 5 jumps to 7, so 4..6 are never returned. Anything else throws
     * NullPointerException.
     */
    fun toIconIndex(index: Int): Int =
        when (index) {
            1 -> 0
            2 -> 1
            3 -> 2
            4 -> 3
            5 -> 7
            6 -> 8
            7 -> 9
            8 -> 10
            9 -> 11
            10 -> 12
            11 -> 13
            else -> throw NullPointerException()
        }

    /**
     * Indices 1..4 map to quarter turns in degrees, and any other index throws.
     */
    fun rotationForIndex(index: Int): Int =
        when (index) {
            1 -> 0
            2 -> 90
            3 -> 180
            4 -> 270
            else -> throw NullPointerException()
        }

    fun randomFloat(
        random: Random,
        scale: Float,
        offset: Float,
    ): Float = random.nextFloat() * scale - offset

    fun ShowBadgeListenerService.getAppContext(): Context = applicationContext

    fun ShapePickerFragment.getStringResource(
        resourceId: Int,
        nullMessage: String,
    ): String = resources.getString(resourceId)

    fun setupButton(
        width: Int,
        height: Int,
        view: View,
        listener: ClickDispatcher,
        id: Int,
    ) {
        view.layoutParams = ViewGroup.LayoutParams(width, height)
        view.setOnClickListener(listener)
        view.id = id
    }

    fun putIntPair(
        firstValue: Int,
        map: HashMap<String, Int>,
        firstKey: String,
        secondValue: Int,
        secondKey: String,
    ) {
        map[firstKey] = firstValue
        map[secondKey] = secondValue
    }

    fun logIntent(intent: Intent?) {
        if (intent != null) {
            intent.toString()
        }
    }

    fun logUri(uri: Uri?) {
        if (uri != null) {
            uri.toString()
        }
    }

    fun setupScaledView(
        view: View,
        scale: Float,
        width: Int,
        height: Int,
        listener: ClickDispatcher,
    ) {
        view.scaleX = scale
        view.layoutParams = ViewGroup.LayoutParams(width, height)
        view.setOnClickListener(listener)
    }

    fun logAdError(error: AdError?) {
        if (error != null) {
            error.toString()
        }
    }

    /**
     * Throws only when the receiver is non-null, so null passes through.
     */
    fun Any?.failIfNotNull() {
        if (this != null) {
            throw ClassCastException()
        }
    }
}
