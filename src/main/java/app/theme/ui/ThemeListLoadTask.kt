/*
 * Builds the list of up to 10 recommended themes for a theme detail screen from the stored theme
 * config JSON. Each theme entry other than the current theme is parsed into a ThemeItem. Entries
 * whose file already exists under savePath are dropped. The rest go to a primary list when one of
 * their tags occurs in the current theme's combined tag string, and to a secondary list otherwise.
 * The primary list is shuffled and used first, and shuffled secondary items fill any slots still
 * free.
 */
package app.theme.ui

import android.net.Uri
import android.text.TextUtils
import com.welrovan.theme.store.ThemeDetailActivity
import com.welrovan.theme.store.config.ThemeConfigService
import java.io.File
import java.util.Collections
import kotlin.math.min
import org.json.JSONArray
import org.json.JSONObject
import com.model.creative.launcher.Utilities
import model.ThemeItem
import app.util5.AppUtils

class ThemeListLoadTask(val activity: ThemeDetailActivity) {

    /**
     * activity.items is cleared first, so a null config or a JSON object without a "themes" array
     * leaves the list empty.
     */
    fun load() {
        val themes: MutableList<ThemeItem> = activity.items
        themes.clear()

        val jsonThemeStr: String? = ThemeConfigService.readThemeConfig()

        val stringBuilder = StringBuilder()
        // Joins every tag of the current theme except "Latest" into one string, with no
        // separators. Later tag checks search this string for substrings.
        for (tag in activity.dataBean.tagCategories) {
            if (tag != "Latest") {
                stringBuilder.append(tag)
            }
        }
        val myTagString = stringBuilder.toString()

        // Themes sharing a tag with the current one are preferred
        val primaryList: MutableList<ThemeItem> = mutableListOf()
        val secondList: MutableList<ThemeItem> = mutableListOf()

        if (jsonThemeStr != null) {
            val jSONArray = JSONObject(jsonThemeStr).optJSONArray("themes")

            if (jSONArray != null) {
                for (i in 0 until jSONArray.length()) {
                    // Each array element is cast to JSONObject, and the cast throws if an element
                    // is anything else.
                    val themeInfoBean: JSONObject = jSONArray[i] as JSONObject
                    val themeItem = ThemeItem()
                    val tagCategories: MutableList<String> = themeItem.tagCategories
                    val previewUrls: MutableList<String?> = themeItem.previews

                    themeItem.name = themeInfoBean.optString("theme_name")
                    // The theme currently being shown is excluded by comparing names.
                    if (!TextUtils.equals(themeItem.name, activity.dataBean.name)) {
                        themeItem.savePath = Utilities.theme3DPath
                        themeItem.id = themeInfoBean.optInt("theme_id")
                        themeItem.likeCount = themeInfoBean.optInt("theme_like")
                        themeItem.zipSize = themeInfoBean.optDouble("zip_size")
                        themeItem.prime = themeInfoBean.optInt("prime_tag") == 1

                        val previewList = themeInfoBean.optJSONArray("theme_preview")
                        if (previewList != null) {
                            for (index in 0 until previewList.length()) {
                                // Characters in the allow set passed to Uri.encode are kept as
                                // they are, so only other characters, such as spaces, are
                                // percent-escaped.
                                previewUrls.add(
                                    Uri.encode(
                                        previewList.getString(index),
                                        "-![.:/,%?&=]"
                                    )
                                )
                            }
                        }

                        // The first encoded preview becomes previewUrl; with no previews,
                        // previewUrl keeps whatever value ThemeItem starts with.
                        if (AppUtils.isNotEmptyCollection(previewUrls)) {
                            themeItem.previewUrl = previewUrls[0]
                        }

                        val categoryArray: JSONArray? = themeInfoBean.optJSONArray("tag_category")
                        if (categoryArray != null) {
                            for (index in 0 until categoryArray.length()) {
                                tagCategories.add(categoryArray.get(index) as String)
                            }
                        }

                        // Category names go into the same tag list as tag_category values, and the
                        // first name also becomes the item's category.
                        val categoryNames: JSONArray? =
                            themeInfoBean.optJSONArray("category_name")
                        if (categoryNames != null) {
                            for (index in 0 until categoryNames.length()) {
                                tagCategories.add(categoryNames.get(index) as String)
                                if (index == 0) {
                                    themeItem.category = categoryNames.get(index) as String
                                }
                            }
                        }

                        var encode = Uri.encode(
                            themeInfoBean.optString("zip_url"),
                            "-![.:/,%?&=]"
                        )
                        themeItem.zipUrl = encode
                        themeItem.valid = true
                        themeItem.packageName = "com.welrovan.theme." + themeItem.name
                        // Drops the 19-character "com.welrovan.theme." prefix, leaving the theme
                        // name as the file name under baseDir.
                        var fileName = themeItem.packageName.substring(19)
                        // Only themes with no file at the path built from savePath and the theme
                        // name are offered.
                        if (!File(android.support.v4.media.Outlines.concat(themeItem.savePath, fileName)).exists()) {

                            var pick = false
                            // A single matching tag is enough to mark the theme as preferred.
                            for (tag in tagCategories) {
                                if (myTagString.contains(tag, false)) {
                                    pick = true
                                }
                            }
                            if (pick) {
                                primaryList.add(themeItem)
                            } else {
                                secondList.add(themeItem)
                            }
                        }
                    }
                }

                // Shuffling before taking at most 10 items picks a random subset on each load. For
                // example, 14 preferred themes yield 10 random ones.
                Collections.shuffle(primaryList)
                themes.addAll(
                    primaryList.subList(
                        0,
                        min(10, primaryList.size)
                    )
                )

                // Secondary themes only fill the gap. For example, 4 preferred themes leave room
                // for at most 6 secondary ones.
                if (themes.size < 10) {
                    Collections.shuffle(secondList)
                    themes.addAll(
                        secondList.subList(
                            0,
                            min(10 - themes.size, secondList.size)
                        )
                    )
                }
                themes.size
            }
        }
    }
}
