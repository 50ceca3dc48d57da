/*
 * Collects small static helpers for the launcher: setting icons and view layout, scaling points,
 * mapping indices to icon slots or rotations, and filling maps. The functions keep no state. The
 * later one-line functions forward their arguments unchanged to earlier ones.
 */
package app.svg

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.freestyle.adapter.LayoutAdapterApi
import app.geometry.Vertex
import androidx.fragment.app.Fragment
import com.google.android.gms.ads.AdError
import android.app.Service
import java.util.Random

object LauncherUtils2 {
    @JvmStatic
    fun applyIconResource(
        adapter: LayoutAdapterApi,
        view: ImageView,
    ) {
        // A first index of 0 is treated as "no resource", and the view keeps its current image.
        if (adapter.getFirstIndex() != 0) {
            view.setImageResource(adapter.getFirstIndex())
        }
    }

    @JvmStatic
    fun scaleRects(
        scale: Float,
        rects: ArrayList<Vertex>,
    ) {
        // Scales each point in place and rounds to the nearest integer. For example, x = 3 with
        // scale 1.5 gives 4.5, which rounds to 5.
        for (vertex in rects) {
            vertex.x = Math.round(vertex.x * scale)
            vertex.y = Math.round(vertex.y * scale)
        }
    }

    @JvmStatic
    fun toIconIndex(index: Int): Int =
        when (index) {
            // Indices 1–4 map to 0–3 and 5–11 map to 7–13, so slots 4–6 are never returned. Any
            // other input throws.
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

    @JvmStatic
    fun rotationForIndex(index: Int): Int =
        when (index) {
            // Equal to (index − 1) × 90 for 1–4. Anything outside that range throws.
            1 -> 0
            2 -> 90
            3 -> 180
            4 -> 270
            else -> throw NullPointerException()
        }

    /**
     * nextFloat is in [0, 1), so the result lies in [−offset, scale − offset). For example, scale
     * 2 and offset 1 give [−1, 1).
     */
    @JvmStatic
    fun randomFloat(
        random: Random,
        scale: Float,
        offset: Float,
    ): Float = random.nextFloat() * scale - offset

    @JvmStatic
    fun getAppContext(service: Service): Context = service.applicationContext

    /**
     * Looks the string up through the fragment's resources, so the fragment must be attached.
     */
    @JvmStatic
    fun getStringResource(
        fragment: Fragment,
        resourceId: Int,
        nullMessage: String,
    ): String = fragment.resources.getString(resourceId)

    @JvmStatic
    fun setupButton(
        width: Int,
        height: Int,
        view: View,
        listener: View.OnClickListener,
        id: Int,
    ) {
        // This replaces any existing layout params with plain ViewGroup params, dropping margins
        // or weights from a more specific type.
        view.layoutParams = ViewGroup.LayoutParams(width, height)
        view.setOnClickListener(listener)
        view.id = id
    }

    @JvmStatic
    fun putIntPair(
        firstValue: Int,
        map: HashMap<String, Int>,
        firstKey: String,
        secondValue: Int,
        secondKey: String,
    ) {
        // If both keys are equal, the second value overwrites the first.
        map[firstKey] = firstValue
        map[secondKey] = secondValue
    }

    @JvmStatic
    fun logIntent(intent: Intent?) {
        if (intent != null) {
            intent.toString()
        }
    }

    @JvmStatic
    fun logUri(uri: Uri?) {
        if (uri != null) {
            uri.toString()
        }
    }

    @JvmStatic
    fun setupScaledView(
        view: View,
        scale: Float,
        width: Int,
        height: Int,
        listener: View.OnClickListener,
    ) {
        // Only the horizontal scale changes, and unlike setupButton the id is left untouched.
        view.scaleX = scale
        view.layoutParams = ViewGroup.LayoutParams(width, height)
        view.setOnClickListener(listener)
    }

    @JvmStatic
    fun logAdError(error: AdError?) {
        if (error != null) {
            error.toString()
        }
    }

    @JvmStatic
    fun failIfNotNull(value: Any?) {
        // Null passes silently, and any non-null value throws.
        if (value != null) {
            throw ClassCastException()
        }
    }

    @JvmStatic
    fun putPair(firstValue: Int, map: HashMap<String, Int>, firstKey: String, secondValue: Int, secondKey: String) =
        putIntPair(firstValue, map, firstKey, secondValue, secondKey)

    @JvmStatic
    fun checkIntent(intent: Intent?) = logIntent(intent)

    @JvmStatic
    fun applyItemLayout(view: View, scale: Float, width: Int, height: Int, listener: View.OnClickListener) =
        setupScaledView(view, scale, width, height, listener)

    @JvmStatic
    fun setupPlaceholder(width: Int, height: Int, view: View, listener: View.OnClickListener, id: Int) =
        setupButton(width, height, view, listener, id)

    @JvmStatic
    fun decorateImage(adapter: LayoutAdapterApi, view: ImageView) = applyIconResource(adapter, view)
}
