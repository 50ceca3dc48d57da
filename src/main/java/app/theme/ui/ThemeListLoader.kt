/*
 * Fills the search screen's lists as a Runnable, choosing by the activity's tab. On the theme tab
 * it parses the themes array from the stored theme config into ThemeItem objects. It keeps only
 * themes whose folder does not yet exist and whose first category contains "latest", and appends
 * them to the activity's themeItems under a lock on that list. On any other tab it copies the
 * cached wallpapers into wallpaperItems and parses the wallpaper config only when that leaves the
 * list empty.
 */
package app.theme.ui

import android.net.Uri
import com.model.creative.launcher.Utilities
import app.helper.WallpaperUtil2
import model.ThemeItem
import app.util5.AppUtils
import com.welrovan.theme.store.ThemeSearchMainActivity
import com.welrovan.theme.store.config.ThemeConfigService
import java.io.File
import org.json.JSONArray
import org.json.JSONObject

class ThemeListLoader(private val activity: ThemeSearchMainActivity) : Runnable {

    override fun run() {

        if (activity.tab == "theme") {
            activity.filteredThemes.clear()

            // A missing config, or a config without a themes array, ends the run with nothing
            // added.
            val configText = ThemeConfigService.readThemeConfig() ?: return
            val json = JSONObject(configText)
            val themes = json.optJSONArray("themes") ?: return

            val size = themes.length()

            for (i in 0 until size) {
                // Each element must be a JSON object; any other type throws ClassCastException and
                // stops the loop.
                val themeObject = themes[i] as JSONObject
                val item = ThemeItem()
                item.name = themeObject.optString("theme_name").toString()

                item.savePath = Utilities.theme3DPath

                item.id = themeObject.optInt("theme_id")
                item.likeCount = themeObject.optInt("theme_like")

                item.zipSize = themeObject.optDouble("zip_size")

                // prime is true only for prime_tag 1; a missing tag reads as 0.
                val value = themeObject.optInt("prime_tag")
                if(value == 1){
                    item.prime = true
                }else{
                    item.prime = false
                }

                val previews = themeObject.optJSONArray("theme_preview")

                if (previews != null) {
                    val pSize = previews.length()

                    var index = 0
                    while (index < pSize) {
                        // Encoding leaves the listed URL characters as they are, so "a b.jpg"
                        // becomes "a%20b.jpg" while slashes, colons and existing %-escapes
                        // survive.
                        item.previews.add(
                                Uri.encode(previews.getString(index), "-![.:/,%?&=]"))
                        index++
                    }
                }

                if(AppUtils.isNotEmptyCollection(item.previews)){
                    item.previewUrl = item.previews[0]
                }



                val tagCategoryArray = themeObject.optJSONArray("tag_category")
                if (tagCategoryArray != null) {
                    val categorySize = tagCategoryArray.length()
                    for (k in 0 until categorySize) {
                        item.tagCategories.add(tagCategoryArray[k] as String)
                    }
                }

                val tags = themeObject.optJSONArray("category_name")
                if (tags != null) {
                    val tagSize = tags.length()
                    for (k in 0 until tagSize) {
                        item.tagCategories.add(tags[k] as String)
                        // category is the first category_name entry; those names are also appended
                        // to tagCategories after the tag_category entries.
                        if (k == 0) item.category = tags[k] as String
                    }
                }

                item.zipUrl = Uri.encode(themeObject.optString("zip_url"), "-![.:/,%?&=]")
                item.isDownloadable = true
                item.packageName = "com.welrovan.theme." + item.name
                // substring(19) strips the "com.welrovan.theme." prefix, leaving rootDir +
                // themeName; a theme whose folder already exists is skipped.
                val folder = File(item.savePath + item.packageName.substring(19))
                if(folder.exists())
                    continue

                // A theme with no category_name leaves category null, which fails this test, so it
                // is skipped.
                if (item.category?.contains("latest", ignoreCase = true) != true)
                    continue

                synchronized(activity.themeItems) {
                        activity.themeItems.add(item)
                }
            }

            activity.themeItems.size
        }else {


            activity.wallpaperItems.addAll(WallpaperUtil2.cachedWallpapers)
            // The config is read only when the cache supplied nothing; filteredWallpapers is
            // cleared only on this path.
            if (activity.wallpaperItems.isEmpty()) {

                val configText = WallpaperUtil2.readConfig()

                activity.filteredWallpapers.clear()

                if (configText != null) {
                    activity.wallpaperItems.addAll(WallpaperUtil2.parseWallpapers(configText))
                }
            }
        }
    }

}
