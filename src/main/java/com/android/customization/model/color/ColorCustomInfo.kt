/*
 * Describes a fill: a type naming a plain color or a sweep, radial or linear gradient, its colors
 * with optional stop positions, an angle, a radial scale and a center offset, plus a list of
 * color-type tags. Each constructor sets a subset of these, and every field it skips keeps its
 * default. Equality compares array contents, not references. The androidx @Keep annotation keeps
 * the class from being removed or renamed by code shrinking.
 */
package com.android.customization.model.color

import androidx.annotation.Keep

import java.util.ArrayList

@Keep
class ColorCustomInfo {
    var angle = 0

    /**
     * The defaults are a radial scale of 1.0 and a center of (0.5, 0.5). Only the radial
     * constructor overrides them.
     */
    var radial = 1.0f

    var xOffset = 0.5f

    var yOffset = 0.5f

    var type = NONE_GRADIENT

    /**
     * colors and positions start as empty arrays, so two instances that never set them compare
     * equal.
     */
    var colors = IntArray(0)

    var colorTypes: ArrayList<String> = ArrayList<String>()

    var positions = FloatArray(0)

    constructor()

    constructor(type: String) {
        this.type = type
    }

    constructor(type: String, colors: IntArray) {
        this.type = type
        this.colors = colors
    }

    constructor(type: String, colors: IntArray, positions: FloatArray) {
        this.type = type
        this.colors = colors
        this.positions = positions
    }

    /**
     * centerPosition needs at least two entries, with index 0 as x and index 1 as y. A shorter
     * array throws ArrayIndexOutOfBoundsException.
     */
    constructor(type: String, colors: IntArray, radial: Float, centerPosition: FloatArray) {
        this.type = type
        this.colors = colors
        this.radial = radial
        this.xOffset = centerPosition[0]
        this.yOffset = centerPosition[1]
    }

    /**
     * colorTypes is not compared.
     */
    override fun equals(other: Any?): Boolean {
        // Two instances built from separate IntArrays holding the same colors are equal, because
        // contentEquals compares elements.
        if (other is ColorCustomInfo && other.type == type && other.colors.contentEquals(colors)
            && other.positions.contentEquals(positions) && other.angle == angle
            && other.xOffset == xOffset && other.yOffset == yOffset && other.radial == radial
        ) {
            return true
        }
        return false
    }

    /**
     * Float fields are left out, as == treats 0.0f and -0.0f as equal.
     */
    override fun hashCode(): Int {
        // Every field hashed here is also compared in equals, so equal objects get equal hashes.
        var result = type.hashCode()
        result = 31 * result + colors.contentHashCode()
        result = 31 * result + positions.contentHashCode()
        result = 31 * result + angle
        return result
    }

    companion object {
        /**
         * The type values are plain strings, and nothing in this class checks that type or the
         * colorTypes entries are among these constants.
         */
        const val NONE_GRADIENT = "none"
        const val SWEEP_GRADIENT = "sweep_gradient"
        const val RADIAL_GRADIENT = "radial_gradient"
        const val LINE_GRADIENT = "line_gradient"
        const val COLOR_TYPE_NORMAL = "color_normal"
        const val COLOR_TYPE_GENERAL_COLOR = "color_general"
        const val COLOR_TYPE_CONTRASTING_COLOR = "color_contrasting"
        const val COLOR_TYPE_CUSTOM = "color_custom"
        const val COLOR_TYPE_RANDOM = "color_random"
        const val COLOR_TYPE_WALLPAPER = "color_wallpaper"
        const val COLOR_TYPE_SOURCE = "color_source"
    }

}
