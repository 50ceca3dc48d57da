/*
 * Rebuilds the dialog's icon look for whichever option is checked in colorIconRadioGroup. The
 * checked id picks a branch that either switches to defaultCache or gives colorCache fresh
 * ColorOverlayGroup schemes, then flushes it and sets or clears its icon stroke. The chosen cache
 * lands in selectedCache and is marked as changed. It is then used to reapply icons for items
 * whose view in itemViewMap is a shortcut bubble or a folder. The shown caller runs this on
 * Dispatchers.IO under a mutex, and selectColor is read when the function runs, not when it was
 * queued.
 */
package com.model.creative.launcher.dialog

import android.graphics.Color
import com.android.customization.model.color.ColorCustomInfo
import com.model.creative.launcher.BubbleTextView
import com.model.creative.launcher.FolderIcon
import com.model.creative.launcher.FolderInfo
import com.model.creative.launcher.ShortcutInfo
import scheme.ColorOverlayGroup
import app.icon.IconStroke

/**
 * Picks the icon cache for the checked color option, rebuilds its color schemes
 * and reapplies the icons of the shown items.
 */
internal suspend fun ColorIconEditBottomDialogFragment.updateTheme() {

    // checkedRadioButtonId is -1 when nothing is checked, which falls through to the else branch.
    val checkId = binding.colorIconRadioGroup.checkedRadioButtonId

    // Only the colored caches render adapted icons
    var adaptedIcon = true

    // Each branch ends with its cache, and apply returns its receiver. So selectedCache becomes
    // defaultCache in the first branch and colorCache in all the others, else included.
    selectedCache = when (checkId) {

        2131362376 -> {

            // defaultCache gives unadapted icons, and this branch leaves colorCache's schemes and
            // stroke as they were.
            adaptedIcon = false

            defaultCache.apply {

                mHadChangeTheme = true

            }

        }

        2131362360 -> {

            // One scheme of three infos: a gradient from the picked selectColor to white, accent
            // colour index 2, and a fixed two-stop line gradient.
            val colorGroup = ColorOverlayGroup()

            colorGroup.customInfos.apply {
                add(
                    ColorCustomInfo(
                        "color_source",
                        intArrayOf(selectColor, Color.WHITE),
                        floatArrayOf(0f, 1f)
                    )
                )
            }

            // Every branch that reads accentColors() needs at least three entries, and the branch
            // that uses index 4 needs five.
            colorGroup.customInfos.apply {
                add(
                    ColorCustomInfo(
                        "color_normal",
                        intArrayOf(ColorOverlayGroup.accentColors()[2])
                    )
                )
            }

            colorGroup.customInfos.apply {
                add(
                    ColorCustomInfo(
                        "line_gradient",
                        intArrayOf(-13553359, -15461356),
                        floatArrayOf(0f, 1f)
                    )
                )
            }

            colorCache.apply {

                // Every scheme-building branch keeps this order: replace colorSchemes, then call
                // flush(), then set or clear the stroke.
                colorSchemes = arrayListOf(colorGroup)

                flush()

                // The stroked branches store an IconStroke in iconPackConfig, so the options
                // without a stroke clear it here.
                clearIconStroke()

            }

        }

        2131363486 -> {

            // Unlike the selectColor branches, the source gradient starts at accentColors()[4], so
            // the picked colour has no effect on this option.
            val colorGroup = ColorOverlayGroup()

            colorGroup.customInfos.apply {
                add(
                    ColorCustomInfo(
                        "color_source",
                        intArrayOf(ColorOverlayGroup.accentColors()[4], Color.WHITE),
                        floatArrayOf(0f, 1f)
                    )
                )
            }

            colorGroup.customInfos.apply {
                add(
                    ColorCustomInfo(
                        "color_normal",
                        intArrayOf(ColorOverlayGroup.accentColors()[2])
                    )
                )
            }

            colorGroup.customInfos.apply {
                add(
                    ColorCustomInfo(
                        "line_gradient",
                        intArrayOf(-13553359, -15395563),
                        floatArrayOf(0f, 1f)
                    )
                )
            }

            colorCache.apply {

                colorSchemes = arrayListOf(colorGroup)

                flush()

                // If iconPackConfig is null, no stroke is stored. Otherwise a fresh IconStroke,
                // enabled with a fixed colour, replaces the previous settings.
                iconPackConfig?.settings = IconStroke().apply {

                    enabled = true

                    color = -15584170

                }

            }

        }

        2131362660 -> {

            val colorGroup = ColorOverlayGroup()

            colorGroup.customInfos.apply {
                add(
                    ColorCustomInfo(
                        "color_source",
                        intArrayOf(selectColor, Color.WHITE),
                        floatArrayOf(0f, 1f)
                    )
                )
            }

            colorGroup.customInfos.apply {
                add(
                    ColorCustomInfo(
                        "color_normal",
                        intArrayOf(ColorOverlayGroup.accentColors()[2])
                    )
                )
            }

            // These are the same infos as the first selectColor branch that clears the stroke,
            // except that this fixed gradient is tagged color_contrasting rather than
            // line_gradient.
            colorGroup.customInfos.apply {
                add(
                    ColorCustomInfo(
                        "color_contrasting",
                        intArrayOf(-13553359, -15461356),
                        floatArrayOf(0f, 1f)
                    )
                )
            }

            colorCache.apply {

                colorSchemes = arrayListOf(colorGroup)

                flush()

                clearIconStroke()

            }

        }

        2131363075 -> {

            // In this preset option selectColor is ignored and each of the 14 colours below yields
            // one group, so colorSchemes gets 14 groups.
            val colorGroups = ArrayList<ColorOverlayGroup>()

            intArrayOf(
                -12959399, -10459823, -6312799, -9073987, -2568507, -5014157, -3099481,
                -6067384, -15316350, -3564722, -9224616, -13012900, -5846104, -12177560
            ).forEach { presetThemeColor ->

                val colorGroup = ColorOverlayGroup()

                // Each group pairs a white-to-preset gradient with a gradient from neutral colour
                // 1 to white, and both are tagged line_gradient.
                colorGroup.customInfos.apply {
                    add(
                        ColorCustomInfo(
                            "line_gradient",
                            intArrayOf(Color.WHITE, presetThemeColor),
                            floatArrayOf(0f, 1f)
                        )
                    )
                }

                colorGroup.customInfos.apply {
                    add(
                        ColorCustomInfo(
                            "line_gradient",
                            intArrayOf(ColorOverlayGroup.neutralColors()[1], Color.WHITE),
                            floatArrayOf(0f, 1f)
                        )
                    )
                }

                colorGroups.add(colorGroup)

            }

            colorCache.apply {

                colorSchemes = colorGroups

                flush()

                clearIconStroke()

            }

        }

        2131363000 -> {

            val colorGroups = ArrayList<ColorOverlayGroup>()

            // Built the same way as the previous preset option, but with 15 colours, so 15 groups,
            // and the second gradient runs from neutral colour 2 to neutral colour 1.
            intArrayOf(
                -1151635, -5252817, -14036413, -13145889, -618444, -1689834, -892128, -323568,
                -8902161, -218075, -313192, -11800236, -13988878, -272582, -13701464
            ).forEach { presetThemeColor ->

                val colorGroup = ColorOverlayGroup()

                colorGroup.customInfos.apply {
                    add(
                        ColorCustomInfo(
                            "line_gradient",
                            intArrayOf(Color.WHITE, presetThemeColor),
                            floatArrayOf(0f, 1f)
                        )
                    )
                }

                colorGroup.customInfos.apply {
                    add(
                        ColorCustomInfo(
                            "line_gradient",
                            intArrayOf(
                                ColorOverlayGroup.neutralColors()[2],
                                ColorOverlayGroup.neutralColors()[1]
                            ),
                            floatArrayOf(0f, 1f)
                        )
                    )
                }

                colorGroups.add(colorGroup)

            }

            colorCache.apply {

                colorSchemes = colorGroups

                flush()

                clearIconStroke()

            }

        }

        2131364238 -> {

            val colorGroup = ColorOverlayGroup()

            // Here the selectColor gradient is tagged line_gradient instead of color_source, so
            // two line_gradient infos share this group.
            colorGroup.customInfos.apply {
                add(
                    ColorCustomInfo(
                        "line_gradient",
                        intArrayOf(selectColor, Color.WHITE),
                        floatArrayOf(0f, 1f)
                    )
                )
            }

            colorGroup.customInfos.apply {
                add(
                    ColorCustomInfo(
                        "color_normal",
                        intArrayOf(ColorOverlayGroup.accentColors()[2])
                    )
                )
            }

            colorGroup.customInfos.apply {
                add(
                    ColorCustomInfo(
                        "line_gradient",
                        intArrayOf(-13553359, -15395563),
                        floatArrayOf(0f, 1f)
                    )
                )
            }

            colorCache.apply {

                colorSchemes = arrayListOf(colorGroup)

                flush()

                // Stroke style 2 is set with no colour, so the colour stays at whatever IconStroke
                // starts with.
                iconPackConfig?.settings = IconStroke().apply {

                    enabled = true

                    style = 2

                }

            }

        }

        2131362239 -> {

            // Matches the style 2 branch above, except that the selectColor gradient is tagged
            // color_source and the stroke uses style 1.
            val colorGroup = ColorOverlayGroup()

            ArrayList<ColorOverlayGroup>().apply {
                add(colorGroup)
            }

            colorGroup.customInfos.apply {
                add(
                    ColorCustomInfo(
                        "color_source",
                        intArrayOf(selectColor, Color.WHITE),
                        floatArrayOf(0f, 1f)
                    )
                )
            }

            colorGroup.customInfos.apply {
                add(
                    ColorCustomInfo(
                        "color_normal",
                        intArrayOf(ColorOverlayGroup.accentColors()[2])
                    )
                )
            }

            colorGroup.customInfos.apply {
                add(
                    ColorCustomInfo(
                        "line_gradient",
                        intArrayOf(-13553359, -15395563),
                        floatArrayOf(0f, 1f)
                    )
                )
            }

            colorCache.apply {

                colorSchemes = arrayListOf(colorGroup)

                flush()

                iconPackConfig?.settings = IconStroke().apply {

                    enabled = true

                    style = 1

                }

            }

        }

        else -> {

            // Reached for -1 and for any id not listed. colorCache keeps its current schemes,
            // loses its stroke and renders unadapted icons.
            adaptedIcon = false

            colorCache.clearIconStroke()

            colorCache

        }

    }

    // This is set after the when so that it also covers colorCache, which no branch marks by
    // itself.
    selectedCache!!.mHadChangeTheme = true

    // An item with no entry in itemViewMap gives null and matches no case, so it is skipped, as
    // are views of any other type.
    items.forEach { item ->

        when (val view = itemViewMap[item]) {

            is BubbleTextView -> {

                // A BubbleTextView whose item is not a ShortcutInfo gets no new icon.
                when (item) {

                    is ShortcutInfo -> {

                        applyIcon(

                            item,

                            selectedCache!!,

                            adaptedIcon

                        )

                    }

                }

            }

            is FolderIcon -> {

                // The item behind a folder must be a FolderInfo, or the cast throws. Only the
                // folder's contents are reapplied, not the folder icon itself.
                for (i in (item as FolderInfo).contents) {

                    applyIcon(

                        i,

                        selectedCache!!,

                        adaptedIcon

                    )

                }

            }

        }

    }

}
