/*
 * Builds the built-in effect catalogs, turns an effect folder's cfg.txt into effect items and
 * writes such items back, and provides JSON, storage and bitmap helpers for the wallpaper screens.
 * Each group getter in the companion fills its cached list once, getAllEffects joins most of those
 * lists, and the find methods search by key, falling back to the first catalog entry. Loading
 * starts in loadEffectsByType, which chooses by wallpaper type, and goes on to loadEffects, which
 * hands each cfg.txt entry to a parse method. saveEffectConfig does the reverse: it copies images
 * under index-based names, writes cfg.txt and deletes every other file in the folder. Favorites
 * and saved wallpapers are kept in preferences as a {"wallpapers": [...]} string, edited through
 * updateWallpaperJson and removeWallpaperFromJson, while instances supply openStream, which
 * getImageSize, getImageRotation and decodeRegion each reopen, so every call must return a fresh
 * stream.
 */
package app.livewallpaper

import android.app.Activity
import android.app.WallpaperManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapRegionDecoder
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import android.util.SparseArray
import android.view.View
import android.view.WindowManager

import com.bumptech.glide.integration.okhttp3.OkHttpGlideModule
import com.example.search.model.HotWordInfo
import com.liveeffectlib.BackgroundItem
import com.liveeffectlib.JalraRoItem
import com.liveeffectlib.bezierclock.BezierClockItem
import com.liveeffectlib.blooba.WaterDropItem
import com.liveeffectlib.finger.FingerItem
import com.liveeffectlib.firework.FireworkItem
import com.liveeffectlib.footprint.FootPrintItem
import com.liveeffectlib.gif.GifItem
import com.liveeffectlib.newtoncradle.NewtonCradleItem
import com.liveeffectlib.parallax.ParallaxItem
import com.liveeffectlib.particle.ParticleItem
import com.liveeffectlib.particle.PictureParticleItem
import com.liveeffectlib.cyvoto.CyvoToItem
import com.liveeffectlib.rgbLight.BreathLightItem
import com.liveeffectlib.rgbLight.RGBLightItem
import com.liveeffectlib.video.VideoItem
import com.liveeffectlib.wallpaper.WallpaperItem
import com.liveeffectlib.wave.WaveItem

import app.util.AppUtils
import app.util3.CommonUtils
import app.core.FeatureFlags
import app.shortcut2.ShortcutText
import app.util5.AppUtils as AppUtilsPa
import app.util6.AppUtils as AppUtilsV6
import app.oaid.OaidHelper
import app.oaid.OaidObserver

import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.InvocationTargetException
import java.text.SimpleDateFormat
import java.util.Date

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

/**
 * The class is abstract so that a subclass decides where the image bytes come from; everything in
 * the companion is static and needs no instance. In one run, decodeRegion calls openStream up to
 * three times: through getImageSize, for the region decoder, and for the full-decode fallback.
 * getImageRotation opens it once more, which is why no stream is ever reused.
 */
abstract class WallpaperEffects {

    /**
     * These are cached catalogs. Each list stays null until its getter first runs, and every later
     * call returns that same instance, so a caller that adds to or removes from a returned list
     * changes it for all callers. getAllEffects holds the same item objects as the group lists,
     * not copies of them.
     */
    companion object {
        /**
         * Filled by getAllEffects with the weather, petal, leaf, ambient, RGB-light, picture,
         * water-drop and pendulum groups, in that order. The breath-light group is not part of it.
         */
        @JvmField
        var allEffects: ArrayList<JalraRoItem>? = null
        @JvmField
        var ambientEffects: ArrayList<JalraRoItem>? = null
        /**
         * Filled by getRgbLightEffects, which puts both an RGBLightItem and a BreathLightItem into
         * it.
         */
        @JvmField
        var lightEffects: ArrayList<JalraRoItem>? = null
        @JvmField
        var pictureEffects: ArrayList<JalraRoItem>? = null
        @JvmField
        var weatherEffects: ArrayList<JalraRoItem>? = null
        @JvmField
        var petalEffects: ArrayList<JalraRoItem>? = null
        @JvmField
        var leafEffects: ArrayList<JalraRoItem>? = null
        @JvmField
        var waterDropEffects: ArrayList<JalraRoItem>? = null
        @JvmField
        var pendulumEffects: ArrayList<JalraRoItem>? = null
        /**
         * Filled only by getBreathLightEffects. getAllEffects does not include this list, so
         * findEffectOrDefault never returns these items.
         */
        @JvmField
        var breathLightEffects: ArrayList<JalraRoItem>? = null

        /**
         * Scans the combined catalog in order, comparing keys with ==, so a null key matches an
         * item whose key is null. When nothing matches, it returns element 0 of getAllEffects,
         * which is the plain "none" entry that getWeatherEffects adds first. Every group starts
         * with a JalraRoItem built from the same three arguments, so the combined list holds eight
         * such entries, and a later entry whose key equals an earlier one's is never returned.
         */
        @JvmStatic
        fun findEffectOrDefault(key: String?): JalraRoItem {
            val effects = getAllEffects()
            for (effect in effects) {
                if (effect.key == key) {
                    return effect
                }
            }
            return effects[0]
        }

        /**
         * Searches only the given list, but the fallback does not come from it: a miss returns
         * element 0 of getAllEffects. The result can therefore be an item that is not a member of
         * list. Example: searching getBreathLightEffects() for a key it lacks returns the first
         * weather entry.
         */
        @JvmStatic
        fun findEffectInList(key: String?, list: ArrayList<JalraRoItem>): JalraRoItem {
            for (effect in list) {
                if (effect.key == key) {
                    return effect
                }
            }
            return getAllEffects()[0]
        }

        /**
         * Built once and cached in weatherEffects. Each ParticleItem gets two ids, an array of
         * ids, a string and one trailing int. The array can hold several ids, as the four-entry
         * snow array and the six-entry snow_flake array do. As in every group getter, the plain
         * JalraRoItem is added first, so index 0 is that entry rather than an effect.
         */
        @JvmStatic
        fun getWeatherEffects(): ArrayList<JalraRoItem> {
            if (weatherEffects != null) {
                return weatherEffects!!
            }
            val effects = ArrayList<JalraRoItem>()
            effects.add(JalraRoItem(2131231919, 2131952445, "none"))
            val rainResArray = intArrayOf(2131232676)
            effects.add(ParticleItem(2131232019, 2131952453, rainResArray, "rain", 20))
            val showerResArray = intArrayOf(2131232695)
            effects.add(ParticleItem(2131232052, 2131952462, showerResArray, "shower", 30))
            val snowResArray = intArrayOf(2131232696, 2131232704, 2131232705, 2131232706)
            effects.add(ParticleItem(2131232069, 2131952463, snowResArray, "snow", 30))
            val snowFlakeResArray = intArrayOf(2131232698, 2131232699, 2131232700, 2131232701, 2131232702, 2131232703)
            effects.add(ParticleItem(2131232070, 2131952464, snowFlakeResArray, "snow_flake", 20))
            val starResArray = intArrayOf(2131232707)
            effects.add(ParticleItem(2131232077, 2131952466, starResArray, "star", 30))
            weatherEffects = effects
            return effects
        }

        /**
         * Built once and cached in ambientEffects. Besides the ParticleItem entries it adds a
         * default-constructed WaveItem, unlike the wave items loadEffects builds with a name and a
         * background path. The order of the add calls is the order these entries keep inside
         * getAllEffects.
         */
        @JvmStatic
        fun getAmbientEffects(): ArrayList<JalraRoItem> {
            if (ambientEffects != null) {
                return ambientEffects!!
            }
            val effects = ArrayList<JalraRoItem>()
            effects.add(JalraRoItem(2131231919, 2131952445, "none"))
            val fireFlyResArray = intArrayOf(2131232627, 2131232628)
            effects.add(ParticleItem(2131231792, 2131952405, fireFlyResArray, "firefly", 24))
            effects.add(WaveItem())
            // The first id appears twice, so it fills two of the six slots in this array.
            val blowBubbleResArray = intArrayOf(2131232620, 2131232620, 2131232621, 2131232622, 2131232623, 2131232624)
            effects.add(ParticleItem(2131231732, 2131952398, blowBubbleResArray, "blow_bubbles", 10))
            val musicResArray = intArrayOf(2131232661, 2131232662, 2131232663, 2131232664, 2131232665)
            effects.add(ParticleItem(2131231903, 2131952441, musicResArray, "music", 15))
            val rockMusicResArray = intArrayOf(
                2131232679,
                2131232682,
                2131232683,
                2131232684,
                2131232685,
                2131232686,
                2131232687,
                2131232688,
                2131232689,
                2131232680,
                2131232681
            )
            effects.add(ParticleItem(2131232028, 2131952454, rockMusicResArray, "rock_music", 15))

            val shining1ResArray = intArrayOf(
                2131232607,
                2131232608,
                2131232609,
                2131232610,
                2131232611,
                2131232612,
                2131232613,
                2131232614
            )
            effects.add(ParticleItem(2131232047, 2131952457, shining1ResArray, "shining1", 30))

            val shining2ResArray = intArrayOf(2131232616)
            effects.add(ParticleItem(2131232048, 2131952458, shining2ResArray, "shining2", 12))
            val shining3ResArray = intArrayOf(2131232617)
            effects.add(ParticleItem(2131232049, 2131952459, shining3ResArray, "shining3", 24))
            val shining4ResArray = intArrayOf(2131232618)
            effects.add(ParticleItem(2131232050, 2131952460, shining4ResArray, "shining4", 34))
            val shining5ResArray = intArrayOf(2131232619)
            effects.add(ParticleItem(2131232051, 2131952461, shining5ResArray, "shining5", 24))

            val fireWormResArray = intArrayOf(2131232602, 2131232603)
            effects.add(ParticleItem(2131231794, 2131952406, fireWormResArray, "fireworm", 10))

            val eveningGlowResArray = intArrayOf(2131232601, 2131232600)
            effects.add(ParticleItem(2131231789, 2131952404, eveningGlowResArray, "evening_glow", 40))

            val dropWaterResArray = intArrayOf(2131232597, 2131232598, 2131232599, 2131232600)
            effects.add(ParticleItem(2131231782, 2131952403, dropWaterResArray, "droping_water", 200))
            ambientEffects = effects
            return effects
        }

        /**
         * Built once and cached in leafEffects. Several entries use the ParticleItem overload that
         * takes two int arrays after the string instead of one count. Those arrays need not match
         * the id array in length: red_leaves pairs two ids with three-entry arrays, and willow
         * pairs five ids with ten-entry arrays. The dandelion2 and dandelion entries share the
         * same first argument.
         */
        @JvmStatic
        fun getLeafEffects(): ArrayList<JalraRoItem> {
            if (leafEffects != null) {
                return leafEffects!!
            }
            val effects = ArrayList<JalraRoItem>()
            effects.add(JalraRoItem(2131231919, 2131952445, "none"))

            val leaf0ResArray = intArrayOf(2131232626)
            effects.add(ParticleItem(2131231853, 2131952402, leaf0ResArray, "dandelion2", 2))

            val redLeavesResArray = intArrayOf(2131232677, 2131232678)
            // These two arrays fill the same positional slots that lotus fills further down with
            // its arrays named speed and alphas. Only the local names differ; the constructor
            // arguments are in the same positions.
            val redLeavesResNums = intArrayOf(1, 1, 1)
            val redLeavesResMoves = intArrayOf(1, 1, 0)
            effects.add(ParticleItem(2131231852, 2131952423, redLeavesResArray, "red_leaves", redLeavesResNums, redLeavesResMoves))

            val leaf1ResArray = intArrayOf(2131232625, 2131232626)
            val leaf1ResNums = intArrayOf(4, 1)
            val leaf1ResMoves = intArrayOf(1, 0)
            effects.add(ParticleItem(2131231853, 2131952424, leaf1ResArray, "dandelion", leaf1ResNums, leaf1ResMoves))

            val leaf2ResArray = intArrayOf(2131232642, 2131232643, 2131232644)
            effects.add(ParticleItem(2131231854, 2131952425, leaf2ResArray, "maple", 20))

            val leaf6ResArray = intArrayOf(2131232645, 2131232646, 2131232647)
            effects.add(ParticleItem(2131231855, 2131952426, leaf6ResArray, "ginkgo", 20))

            val leafFirstResArray = intArrayOf(2131232648, 2131232649)
            val lotusAlphas = intArrayOf(0, 1, 0, 1)
            val lotusSpeed = intArrayOf(1, 1, 1, 1)
            effects.add(ParticleItem(2131231856, 2131952427, leafFirstResArray, "lotus", lotusSpeed, lotusAlphas))

            val leaf4ResArray = intArrayOf(2131232650)
            effects.add(ParticleItem(2131231857, 2131952428, leaf4ResArray, "clover", 1))

            val leaf7ResArray = intArrayOf(2131232709, 2131232710, 2131232711, 2131232712, 2131232713)
            effects.add(ParticleItem(2131231859, 2131952429, leaf7ResArray, "willow", intArrayOf(1, 1, 1, 1, 1, 1, 1, 1, 1, 1), intArrayOf(1, 3, 2, 1, 4, 2, 0, 1, 1, 0)))

            val palmLeavesResArray = intArrayOf(2131232653, 2131232654)
            effects.add(ParticleItem(2131231860, 2131952430, palmLeavesResArray, "fan_palm", intArrayOf(1, 1, 1, 1), intArrayOf(0, 0, 0, 0)))

            leafEffects = effects
            return effects
        }

        /**
         * Built once and cached in lightEffects. The marquee RGBLightItem takes a seven-entry
         * color array, whose first and last values are equal, plus three trailing ints. The
         * neon_light entry is a BreathLightItem with the same first id and the same color values
         * as lamb1 in getBreathLightEffects.
         */
        @JvmStatic
        fun getRgbLightEffects(): ArrayList<JalraRoItem> {
            if (lightEffects != null) {
                return lightEffects!!
            }
            val effects = ArrayList<JalraRoItem>()
            effects.add(JalraRoItem(2131231919, 2131952445, "none"))
            val colors1 = intArrayOf(-196608, -255, -16646399, -16646145, -16711170, -65026, -196608)
            effects.add(RGBLightItem(2131231876, 2131952433, "marquee", colors1, 2500, 0, 10))
            val colors2 = intArrayOf(-39579, -255, -16646399, -16646145, -10133506, -65026)
            effects.add(BreathLightItem(2131231833, 2131952443, "neon_light", colors2))
            lightEffects = effects
            return effects
        }

        /**
         * Joins the group getters in a fixed order: weather, petal, leaf, ambient, RGB light,
         * picture, water drop, pendulum. Each getter fills its own cache along the way, so
         * afterwards the group lists and allEffects refer to the same item objects. The list is
         * assigned to allEffects before it is filled, and that one instance is returned on every
         * later call.
         */
        @JvmStatic
        fun getAllEffects(): ArrayList<JalraRoItem> {
            if (allEffects != null) {
                return allEffects!!
            }
            allEffects = ArrayList()
            allEffects!!.addAll(getWeatherEffects())
            allEffects!!.addAll(getPetalEffects())
            allEffects!!.addAll(getLeafEffects())
            allEffects!!.addAll(getAmbientEffects())
            allEffects!!.addAll(getRgbLightEffects())
            allEffects!!.addAll(getPictureEffects())

            allEffects!!.addAll(getWaterDropEffects())
            allEffects!!.addAll(getPendulumEffects())
            return allEffects!!
        }

        /**
         * Built once and cached in petalEffects. sunflower and turpeth use the two-array
         * ParticleItem overload; turpeth's second array, 0,1,2,2,2,2,2, has seven entries for
         * three ids.
         */
        @JvmStatic
        fun getPetalEffects(): ArrayList<JalraRoItem> {
            if (petalEffects != null) {
                return petalEffects!!
            }
            val effects = ArrayList<JalraRoItem>()
            effects.add(JalraRoItem(2131231919, 2131952445, "none"))
            val peachBlossomResArray = intArrayOf(2131232670, 2131232671, 2131232672, 2131232673, 2131232674, 2131232675)
            effects.add(ParticleItem(2131231949, 2131952447, peachBlossomResArray, "peach_blossom1", 10))
            val peachBlossom2ResArray = intArrayOf(2131232666, 2131232667, 2131232668, 2131232669)
            effects.add(ParticleItem(2131231950, 2131952448, peachBlossom2ResArray, "peach_blossom2", 6))
            val rose2ResArray = intArrayOf(2131232690, 2131232691, 2131232692, 2131232693, 2131232694)
            effects.add(ParticleItem(2131232029, 2131952456, rose2ResArray, "rose2", 10))
            val lotusSeedResArray = intArrayOf(2131232655, 2131232656, 2131232657, 2131232658, 2131232659, 2131232660)
            effects.add(ParticleItem(2131231869, 2131952432, lotusSeedResArray, "lotus_lamp", 6))
            val roseResArray = intArrayOf(2131232604, 2131232605, 2131232606)
            effects.add(ParticleItem(2131231797, 2131952455, roseResArray, "rose", 20))
            val petalArray2 = intArrayOf(2131232629, 2131232630)
            effects.add(ParticleItem(2131231798, 2131952407, petalArray2, "petal", 20))
            val petalArray3 = intArrayOf(2131232631, 2131232632, 2131232633)
            effects.add(ParticleItem(2131231799, 2131952408, petalArray3, "cosmos", 20))
            val flowerArray2 = intArrayOf(2131232708)
            val sunFlowerspeed = intArrayOf(8, 1)
            val sunFlowerAlphas = intArrayOf(0, 0)
            effects.add(
                ParticleItem(
                    2131231800,
                    2131952409,
                    flowerArray2,
                    "sunflower",
                    sunFlowerspeed,
                    sunFlowerAlphas
                )
            )
            val turpethArray = intArrayOf(2131232634, 2131232635, 2131232636)
            effects.add(ParticleItem(2131231801, 2131952410, turpethArray, "turpeth", intArrayOf(1, 1, 1, 1, 1, 1, 1), intArrayOf(0, 1, 2, 2, 2, 2, 2)))
            val cherryBlossomResArray = intArrayOf(2131232637, 2131232638, 2131232639, 2131232640, 2131232641)
            effects.add(ParticleItem(2131231802, 2131952411, cherryBlossomResArray, "sakura", 15))
            petalEffects = effects
            return effects
        }

        /**
         * Built once and cached in waterDropEffects, and it mixes item types. It holds
         * WaterDropItem entries whose last argument is "low" or "high", a default GifItem and a
         * picture-based GifItem (both placed at positionX and positionY 0.5), a BezierClockItem
         * and two FootPrintItem entries. Among these, only the GifItem entries make
         * hasParticleLikeEffect return true.
         */
        @JvmStatic
        fun getWaterDropEffects(): ArrayList<JalraRoItem> {
            if (waterDropEffects != null) {
                return waterDropEffects!!
            }
            val effects = ArrayList<JalraRoItem>()
            effects.add(JalraRoItem(2131231919, 2131952445, "none"))
            effects.add(WaterDropItem(2131231731, 2131952442, 2131230923, "bird", "low"))
            val gifItem = GifItem()
            gifItem.positionX = 0.5f
            gifItem.positionY = 0.5f
            effects.add(gifItem)
            effects.add(WaterDropItem(2131232117, 2131952468, 2131230924, "waterdrop", "high"))
            effects.add(WaterDropItem(2131231837, 2131952421, 2131230927, "laugh", "low"))
            effects.add(WaterDropItem(2131231947, 2131952446, 2131230928, "blooba_pathetic", "low"))
            effects.add(WaterDropItem(2131231757, 2131952400, 2131230925, "blooba_color", "low"))
            effects.add(WaterDropItem(2131231770, 2131952401, 2131230926, "blooba_cool", "low"))
            effects.add(BezierClockItem())
            val footPrintResArray = intArrayOf(2131231432, 2131231433)
            effects.add(FootPrintItem(2131231811, 2131952414, "footprint", footPrintResArray))
            val catFootPrintResArray = intArrayOf(2131231431)
            effects.add(FootPrintItem(2131231812, 2131952415, "footprint_cat", catFootPrintResArray))

            val gifPicArray = intArrayOf(
                2131233476,
                2131233480,
                2131233481,
                2131233482,
                2131233483,
                2131233484,
                2131233485,
                2131233486,
                2131233487,
                2131233477,
                2131233478,
                2131233479
            )
            // The twelve picture ids are paired with a twelve-entry array of 66s, so the second
            // array matches the picture count entry for entry.
            val picGifItem = GifItem(gifPicArray, intArrayOf(66, 66, 66, 66, 66, 66, 66, 66, 66, 66, 66, 66))
            picGifItem.positionX = 0.5f
            picGifItem.positionY = 0.5f
            effects.add(picGifItem)
            waterDropEffects = effects
            return effects
        }

        /**
         * Built once and cached in pendulumEffects. Its single NewtonCradleItem has frame set to
         * 60 after construction.
         */
        @JvmStatic
        fun getPendulumEffects(): ArrayList<JalraRoItem> {
            if (pendulumEffects != null) {
                return pendulumEffects!!
            }
            val effects = ArrayList<JalraRoItem>()
            effects.add(JalraRoItem(2131231919, 2131952445, "none"))
            val newtonCradleItem = NewtonCradleItem()
            newtonCradleItem.frame = 60
            effects.add(newtonCradleItem)
            pendulumEffects = effects
            return effects
        }

        /**
         * Built once and cached in breathLightEffects. Each entry pairs a BreathLightItem with a
         * color array: lamb1 has six colors and lamb2 to lamb4 have one each. Because
         * getAllEffects leaves this group out, findEffectOrDefault never returns these items, and
         * findEffectInList and containsEffect see them only when given this list.
         */
        @JvmStatic
        fun getBreathLightEffects(): ArrayList<JalraRoItem> {
            if (breathLightEffects != null) {
                return breathLightEffects!!
            }
            val effects = ArrayList<JalraRoItem>()
            effects.add(JalraRoItem(2131231919, 2131952445, "none"))
            val colors1 = intArrayOf(-39579, -255, -16646399, -16646145, -10133506, -65026)
            effects.add(BreathLightItem(2131231833, 2131952417, "lamb1", colors1))

            val colors2 = intArrayOf(-8553996)
            effects.add(BreathLightItem(2131231834, 2131952418, "lamb2", colors2))

            val colors3 = intArrayOf(-39579)
            effects.add(BreathLightItem(2131231835, 2131952419, "lamb3", colors3))

            val colors4 = intArrayOf(-2037280)
            effects.add(BreathLightItem(2131231836, 2131952420, "lamb4", colors4))

            breathLightEffects = effects
            return effects
        }

        /**
         * Built once and cached in pictureEffects. Each PictureParticleItem gets a trailing count
         * of 3, 1 and 3 respectively.
         */
        @JvmStatic
        fun getPictureEffects(): ArrayList<JalraRoItem> {
            if (pictureEffects != null) {
                return pictureEffects!!
            }
            val effects = ArrayList<JalraRoItem>()
            effects.add(JalraRoItem(2131231919, 2131952445, "none"))
            effects.add(PictureParticleItem(2131231956, 2131952450, "picture_paper", 3))
            effects.add(PictureParticleItem(2131231957, 2131952451, "picture_disc", 1))
            effects.add(PictureParticleItem(2131231958, 2131952452, "picture_bubbles", 3))
            pictureEffects = effects
            return effects
        }

        /**
         * Returns the hidden .data folder under the app's external files directory and creates it
         * when missing. The mkdirs result is not checked, so the returned path may not exist. When
         * getExternalFilesDir returns null, the same layout is rebuilt by hand under public
         * external storage; for example, a package p.q gives
         * <external>/Android/data/p.q/files/.data. Every effect folder sits under this root.
         */
        @JvmStatic
        fun getEffectRootDir(context: Context): String {
            var dir = context.getExternalFilesDir(null)?.absolutePath ?: run {
                val sb = StringBuilder()
                sb.append(Environment.getExternalStorageDirectory().absolutePath)
                sb.append(File.separator).append("Android").append(File.separator).append("data")
                sb.append(File.separator).append(context.packageName)
                sb.append(File.separator).append("files")
                sb.toString()
            }
            dir += File.separator + ".data"
            val file = File(dir)
            if (!file.exists()) {
                file.mkdirs()
            }
            return dir
        }

        /**
         * Only joins the name onto the root. getEffectRootDir creates the root as a side effect,
         * but the named subfolder is not created. Example: the name foo gives <root>/.data/foo.
         */
        @JvmStatic
        fun getEffectDir(context: Context, dir: String): String {
            return getEffectRootDir(context) + File.separator + dir
        }

        /**
         * Despite its name, this returns a file path. The .thumb folder sits next to .data under
         * the same files directory and is created when missing, and the name gets a .jpg suffix,
         * so foo gives <files>/.thumb/foo.jpg.
         */
        @JvmStatic
        fun getThumbDir(context: Context, dir: String): String {
            val root = context.getExternalFilesDir(null)?.absolutePath ?: run {
                val sb = StringBuilder()
                sb.append(Environment.getExternalStorageDirectory().absolutePath)
                sb.append(File.separator).append("Android").append(File.separator).append("data")
                sb.append(File.separator).append(context.packageName)
                sb.append(File.separator).append("files")
                sb.toString()
            }
            val thumbDir = root + File.separator + ".thumb"
            val file = File(thumbDir)
            if (!file.exists()) {
                file.mkdirs()
            }
            return thumbDir + File.separator + dir + ".jpg"
        }

        /**
         * Checks only for back_hd.jpg in the effect folder; loadEffects prefers that file over
         * back.jpg when it exists.
         */
        @JvmStatic
        fun hasHdBackground(context: Context, name: String): Boolean {
            return File(getEffectDir(context, name) + File.separator + "back_hd.jpg").exists()
        }

        /**
         * Returns true as soon as one item is a ParticleItem, PictureParticleItem, WaveItem,
         * ParallaxItem, GifItem or CyvoToItem; an empty list gives false. loadEffects passes the
         * result to the BackgroundItem it inserts.
         */
        @JvmStatic
        fun hasParticleLikeEffect(list: ArrayList<JalraRoItem>): Boolean {
            for (item in list) {
                if (item is ParticleItem || item is PictureParticleItem || item is WaveItem || item is ParallaxItem || item is GifItem || item is CyvoToItem) {
                    return true
                }
            }
            return false
        }

        /**
         * Kotlin's lazy with no mode argument uses LazyThreadSafetyMode.SYNCHRONIZED, so the
         * initializer runs at most once even when several threads read the value.
         */
        @JvmStatic
        fun <T> synchronizedLazy(initializer: () -> T): Lazy<T> {
            return lazy(initializer)
        }

        /**
         * Formats the current time in the default locale and time zone. In SimpleDateFormat, a
         * year field of three letters is printed as the full number and not cut to two digits, so
         * the result reads diy_wallpaper_<year>_<MM>_<dd>_<HH>_<mm>_<ss>. Two calls within the
         * same second return the same name.
         */
        @JvmStatic
        fun createDiyWallpaperName(): String {
            return "diy_wallpaper_" + SimpleDateFormat("yyy_MM_dd_HH_mm_ss").format(Date(System.currentTimeMillis()))
        }

        /**
         * Collects the items for the folder named mineName, choosing by type: 1 and 4 load
         * parallax pictures, 2 video, 3 a CyvoToItem, 5 a firework over back.jpg, 7 a combination
         * listed in cfg.txt, and anything else the generic cfg.txt effect list. The add methods
         * receive mode 1 for a single-kind folder, whose files sit at the top, and mode 2 inside a
         * combination, whose files sit in named subfolders. Missing files only mean nothing is
         * added, so an empty list is a normal result.
         */
        @JvmStatic
        fun loadEffectsByType(context: Context, type: Int, mineName: String): ArrayList<JalraRoItem> {
            val effectDir = getEffectDir(context, mineName)
            val videoParallaxPic = ArrayList<JalraRoItem>()
            val cfgFilePath = effectDir + File.separator + "cfg.txt"
            val cfgFile = File(cfgFilePath)
            var jsonArrayCombLabel: JSONArray? = null
            // cfg.txt is parsed for every type, but only combineTypes is kept, and only type 7
            // uses it. A missing key or unparsable text leaves jsonArrayCombLabel null, and type 7
            // then adds nothing.
            if (cfgFile.exists()) {
                try {
                    val json = JSONObject(AppUtils.readFileToString(cfgFilePath))
                    jsonArrayCombLabel = json.getJSONArray("combineTypes")
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            when (type) {
                1, 4 -> {
                    addParallaxEffect(mineName, effectDir, videoParallaxPic, 1)
                }
                2 -> {
                    addVideoEffect(mineName, effectDir, videoParallaxPic, 1)
                }
                3 -> {
                    addCyvoToEffect(mineName, effectDir, videoParallaxPic, 1)
                }
                5 -> {
                    // The firework case looks only for back.jpg at the top of the folder, both on
                    // its own and inside a combination.
                    addFireworkIfBackground(effectDir, videoParallaxPic)
                }
                // combined wallpaper: the parts are listed under "combineTypes"
                7 -> {
                    if (jsonArrayCombLabel != null) {
                        var i = 0
                        while (i < jsonArrayCombLabel.length()) {
                            // Each entry is read separately, so a non-integer value is printed and
                            // skipped while the rest still load, and a code listed twice loads
                            // twice. Example: [2, 6] adds the video from video/back.mp4 and then
                            // runs loadEffects on the effect subfolder.
                            try {
                                val combType = jsonArrayCombLabel.getInt(i)
                                when (combType) {
                                    2 -> addVideoEffect(mineName, effectDir, videoParallaxPic, 2)
                                    3 -> addCyvoToEffect(mineName, effectDir, videoParallaxPic, 2)
                                    1, 4 -> addParallaxEffect(mineName, effectDir, videoParallaxPic, 2)
                                    5 -> addFireworkIfBackground(effectDir, videoParallaxPic)
                                    else -> {
                                        val path = effectDir + File.separator + "effect"
                                        // Every code outside 1 to 5 ends up here. Each one reruns
                                        // loadEffects on the same effect subfolder, so two such
                                        // codes add its items twice.
                                        loadEffects(path, videoParallaxPic)
                                    }
                                }
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                            i++
                        }
                    }
                }
                else -> {
                    // The generic case reads cfg.txt from the folder itself and may insert a
                    // BackgroundItem at index 0 of the result.
                    loadEffects(effectDir, videoParallaxPic)
                }
            }
            return videoParallaxPic
        }

        /**
         * Throws JSONException when the text is not an object, has no wallpapers array, or holds
         * an element that is not an object. Within each entry every field is optional: missing
         * strings become "", numbers 0 and booleans false. prime is true only when prime_tag
         * equals 1, and an absent or empty tab or tab_cn array leaves that item array null rather
         * than empty.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun parseWallpapers(jsonString: String?): ArrayList<WallpaperItem> {
            val wallpapers = ArrayList<WallpaperItem>()
            val json = JSONObject(jsonString)
            val jsonArray = json.getJSONArray("wallpapers")
            for (i in 0 until jsonArray.length()) {
                val curJson = jsonArray.getJSONObject(i)
                var name = curJson.optString("name")
                var url = curJson.optString("url")
                var preview = curJson.optString("preview")
                var version = curJson.optInt("version")
                var isDiy = curJson.optBoolean("is_diy")
                var thumbUrl = curJson.optString("thumb_url")
                var size = curJson.optLong("size")
                var likes = curJson.optInt("likes")
                var downloads = curJson.optInt("downloads")
                val type = curJson.optInt("type", 0)
                val category = curJson.optString("category", "")
                val categoryCn = curJson.optString("category_cn", "")
                val hdWallpaperUrl = curJson.optString("hd_wallpaper_url", "")
                val hdWallpaperSize = curJson.optLong("hd_wallpaper_size", 0L)
                val isHdWallpaper = curJson.optBoolean("is_hd_wallpaper", false)
                val modifyTime = curJson.optLong("modify_time")
                val tabJson = curJson.optJSONArray("tab")
                var tab: Array<String>? = null
                if (tabJson != null && tabJson.length() > 0) {
                    tab = Array(tabJson.length()) { tabJson.getString(it) }
                }
                val tabCnJson = curJson.optJSONArray("tab_cn")
                var tabCn: Array<String>? = null
                if (tabCnJson != null && tabCnJson.length() > 0) {
                    tabCn = Array(tabCnJson.length()) { tabCnJson.getString(it) }
                }
                val item = WallpaperItem(name)
                item.preview = preview
                item.url = url
                item.version = version
                item.tab = tab
                item.tabCn = tabCn
                item.isDiy = isDiy
                item.thumbUrl = thumbUrl
                item.downloads = downloads
                item.size = size
                item.likes = likes
                item.type = type
                item.category = category
                item.categoryCn = categoryCn
                item.hdWallpaperUrl = hdWallpaperUrl
                item.hdWallpaperSize = hdWallpaperSize
                item.isHdWallpaper = isHdWallpaper
                item.modifyTime = modifyTime
                item.prime = curJson.optInt("prime_tag", 0) == 1
                wallpapers.add(item)
            }
            return wallpapers
        }

        /**
         * Type 1 reads the effect folder itself; any other value reads its parallax subfolder. The
         * paths array is sized to every directory entry, so a subdirectory leaves a null slot at
         * its position, and the order is whatever listFiles returns. An existing but empty folder
         * still adds a ParallaxItem with an empty array, while a missing folder, or a listFiles
         * call that returns null, adds nothing.
         */
        @JvmStatic
        fun addParallaxEffect(mineName: String, effectDir: String, videoParallaxPic: ArrayList<JalraRoItem>, type: Int) {
            var parallaxDir: String = if (type != 1) {
                effectDir + File.separator + "parallax"
            } else {
                effectDir
            }

            val parallaxFile = File(parallaxDir)
            if (parallaxFile.exists() && parallaxFile.isDirectory) {
                val files = parallaxFile.listFiles()
                if (files != null) {
                    val paths = arrayOfNulls<String>(files.size)
                    for (i in paths.indices) {
                        val file = files[i]
                        if (file.isFile) {
                            paths[i] = parallaxDir + File.separator + file.name
                        }
                    }
                    val item = ParallaxItem(mineName)
                    item.setFilePaths(paths)
                    videoParallaxPic.add(item)
                }
            }
        }

        /**
         * Type 1 takes every top-level file whose name ends in .mp4, a case-sensitive test, in
         * listFiles order; any other type takes only video/back.mp4. An item is added only when at
         * least one path was found, so a folder with no video adds nothing.
         */
        @JvmStatic
        fun addVideoEffect(mineName: String, effectDir: String, videoParallaxPic: ArrayList<JalraRoItem>, type: Int) {
            var filePaths: Array<String>? = null
            if (type == 1) {
                val videoFile = File(effectDir)
                if (videoFile.exists() && videoFile.isDirectory) {
                    val files = videoFile.listFiles()
                    if (files != null) {
                        val videoPaths: MutableList<String> = ArrayList()
                        for (i in files.indices) {
                            val file = files[i]
                            val fileName = file.name
                            if (file.isFile && fileName.endsWith(".mp4")) {
                                videoPaths.add(effectDir + File.separator + fileName)
                            }
                        }
                        if (videoPaths.isNotEmpty()) {
                            filePaths = videoPaths.toTypedArray()
                        }
                    }
                }
            } else {
                val sourcePath = effectDir + File.separator + "video/back.mp4"
                if (File(sourcePath).exists()) {
                    filePaths = arrayOf(sourcePath)
                }
            }

            if (filePaths != null) {
                val item = VideoItem(mineName)
                item.setFilePaths(filePaths)
                videoParallaxPic.add(item)
            }
        }

        /**
         * Needs both the config text and back.jpg: at the top of the folder for type 1, and in the
         * cyvoto subfolder for type 2. Any other type leaves both paths empty; File("") does not
         * exist, so nothing is added.
         */
        @JvmStatic
        fun addCyvoToEffect(mineName: String, effectDir: String, videoParallaxPic: ArrayList<JalraRoItem>, type: Int) {
            var configPath = ""
            var bgPath = ""
            when (type) {
                1 -> {
                    configPath = effectDir + File.separator + "cfg.txt"
                    bgPath = effectDir + File.separator + "back.jpg"
                }
                2 -> {
                    configPath = effectDir + File.separator + "cyvoto/cfg.txt"
                    bgPath = effectDir + File.separator + "cyvoto/back.jpg"
                }
            }
            val configFile = File(configPath)
            val bgFile = File(bgPath)
            if (configFile.exists() && bgFile.exists()) {
                val item = CyvoToItem(mineName)
                item.imagePath = bgPath
                item.configPath = configPath
                videoParallaxPic.add(item)
            }
        }

        /**
         * The FireworkItem gets no path from this method; back.jpg only decides whether it is
         * added.
         */
        @JvmStatic
        fun addFireworkIfBackground(effectDir: String, list: ArrayList<JalraRoItem>) {
            val bgPath = effectDir + File.separator + "back.jpg"
            if (File(bgPath).exists()) {
                list.add(FireworkItem())
            }
        }

        /**
         * All four keys are required: getInt, getDouble and getJSONArray throw JSONException when
         * one is missing, and that ends the whole loadEffects pass. cycleTime goes to duration,
         * breathWidth to width and breathHeight to length, the mapping that saveEffectConfig
         * reverses when it writes a breathLight entry.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun parseBreathLight(mineName: String, json: JSONObject): BreathLightItem {
            val jsonArrayColors = json.getJSONArray("colors")
            val colors = IntArray(jsonArrayColors.length())
            for (i in 0 until jsonArrayColors.length()) {
                colors[i] = jsonArrayColors.getInt(i)
            }

            val cycleTime = json.getInt("cycleTime")
            val breathWidth = json.getInt("breathWidth")
            val breathHeight = json.getDouble("breathHeight").toFloat()
            val item = BreathLightItem(mineName)
            item.colors = colors
            item.duration = cycleTime
            item.width = breathWidth
            item.length = breathHeight
            return item
        }

        /**
         * Reads <effectDir>/cfg.txt, turns each entry of its effects array into an item by
         * effectClass and appends the items to list. Unless one of them was a wave, it then
         * inserts a BackgroundItem at index 0, using back_hd.jpg when that file exists and
         * back.jpg otherwise. A JSONException anywhere ends the loop: entries already added stay,
         * no BackgroundItem is inserted, and the error is only printed. Entries with an unknown
         * effectClass are skipped.
         */
        @JvmStatic
        fun loadEffects(effectDir: String, list: ArrayList<JalraRoItem>) {
            val configPath = "$effectDir${File.separator}cfg.txt"
            var bgPath = "$effectDir${File.separator}back_hd.jpg"
            if (!File(bgPath).exists()) {
                bgPath = "$effectDir${File.separator}back.jpg"
            }
            try {
                val json = JSONObject(AppUtils.readFileToString(configPath))
                val jsonArray = json.getJSONArray("effects")
                val bgEffect = json.optInt("bgEffect", 0)
                var hasWaveEffect = false
                for (i in 0 until jsonArray.length()) {
                    val curJson = jsonArray.getJSONObject(i)
                    val clazz = curJson.getString("effectClass")
                    val mineName = curJson.getString("effectInstanceName")
                    val effectItem: JalraRoItem? = when (clazz) {
                        "wave" -> {
                            // The wave item receives bgPath directly, and its presence suppresses
                            // the separate BackgroundItem added after the loop.
                            hasWaveEffect = true
                            WaveItem(mineName, bgPath)
                        }
                        "particle" -> {
                            parseParticle(effectDir, mineName, curJson)
                        }
                        "foot" -> {
                            parseFootPrint(effectDir, mineName, curJson)
                        }
                        "ball" -> {
                            parseWaterDrop(effectDir, mineName, curJson)
                        }
                        "breathLight" -> {
                            parseBreathLight(mineName, curJson)
                        }
                        "rgbLight" -> {
                            parseRgbLight(mineName, curJson)
                        }
                        "picture" -> {
                            parsePicture(effectDir, mineName, curJson)
                        }
                        "gif" -> {
                            parseGif(effectDir, mineName, curJson)
                        }
                        "newtonCradle" -> {
                            parseNewtonCradle(effectDir, mineName, curJson)
                        }
                        "clock" -> {
                            BezierClockItem(mineName)
                        }
                        "finger" -> {
                            parseFinger(effectDir, mineName, curJson)
                        }
                        else -> {
                            null
                        }
                    }
                    if (effectItem != null) {
                        list.add(effectItem)
                    }
                }
                // Checks the whole list, not only the items from this call, so in a type 7 load an
                // item added earlier, such as a ParallaxItem, also counts. Example: a parallax
                // part plus a folder holding only light effects still gives needShow true.
                val needShow = hasParticleLikeEffect(list)
                if (!hasWaveEffect) {
                    val item = BackgroundItem(bgPath, needShow)
                    item.bgEffect = bgEffect
                    // Index 0 puts the background ahead of everything, including items that
                    // earlier calls added. bgEffect defaults to 0 when cfg.txt lacks the key.
                    list.add(0, item)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        /**
         * picShape is required and getInt throws when it is absent; picSize defaults to 1.0. Each
         * listed name is resolved against effectDir, so an entry "00.png" becomes
         * <effectDir>/00.png.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun parseNewtonCradle(effectDir: String, mineName: String, curJson: JSONObject): NewtonCradleItem {
            val picSize = curJson.optDouble("picSize", 1.0).toFloat()
            val picShape = curJson.getInt("picShape")
            // saveEffectConfig leaves the list out for the built-in cradle (no pictures).
            val jsonArray = curJson.optJSONArray("effectClassResourceList") ?: JSONArray()
            val paths = arrayOfNulls<String>(jsonArray.length())
            for (i in 0 until jsonArray.length()) {
                paths[i] = effectDir + File.separator + jsonArray.getString(i)
            }
            val item = NewtonCradleItem(mineName)
            item.setFilePaths(paths)
            item.picSize = picSize
            item.picShape = picShape
            return item
        }

        /**
         * picSize defaults to 1.0 and picCount to 1. picRandom, picShape and picEdge are assigned
         * only when present; otherwise the item keeps its own values. Unlike in parseNewtonCradle,
         * the resource list is required here.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun parsePicture(effectDir: String, mineName: String, curJson: JSONObject): PictureParticleItem {
            val picSize = curJson.optDouble("picSize", 1.0).toFloat()
            val picCount = curJson.optInt("picCount", 1)
            val jsonArray = curJson.getJSONArray("effectClassResourceList")
            val paths = arrayOfNulls<String>(jsonArray.length())
            for (i in 0 until jsonArray.length()) {
                paths[i] = effectDir + File.separator + jsonArray.getString(i)
            }
            val item = PictureParticleItem(mineName)
            item.setFilePaths(paths)
            item.picCount = picCount
            item.picSize = picSize
            if (curJson.has("picRandom")) {
                item.picRandom = curJson.getBoolean("picRandom")
            }
            if (curJson.has("picShape")) {
                item.picShape = curJson.getInt("picShape")
            }
            if (curJson.has("picEdge")) {
                item.picEdge = curJson.getInt("picEdge")
            }
            return item
        }

        /**
         * locationX and locationY use optDouble with no fallback, which yields NaN when a key is
         * missing, and that NaN goes straight into positionX or positionY; scale falls back to 0.
         * A missing frame gives 40, while a stored frame of 0 or below is ignored and the item
         * keeps its own value. The frame-timing lists are read only for picture sequences, not
         * when isGifRes is true.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun parseGif(effectDir: String, mineName: String, curJson: JSONObject): GifItem {
            val locationX = curJson.optDouble("locationX").toFloat()
            val locationY = curJson.optDouble("locationY").toFloat()
            val gifScale = curJson.optDouble("scale", 0.0).toFloat()
            val location = floatArrayOf(locationX, locationY)
            val jsonArray = curJson.getJSONArray("effectClassResourceList")
            val paths = arrayOfNulls<String>(jsonArray.length())
            for (i in 0 until jsonArray.length()) {
                paths[i] = effectDir + File.separator + jsonArray.getString(i)
            }
            val isGifRes = curJson.optBoolean("isGifRes", false)
            val item = GifItem(mineName)
            val frame = curJson.optInt("frame", 40)
            if (frame > 0) {
                item.frame = frame
            }
            item.positionX = location[0]
            item.positionY = location[1]
            item.isGifRes = isGifRes
            // dirPath keeps its trailing separator, so appending a bare file name gives a full
            // path.
            item.dirPath = effectDir + File.separator
            item.scale = gifScale

            if (!isGifRes) {
                val frameTimeArr = curJson.optJSONArray("gifFrameTimesMs")
                val timeArr = curJson.optJSONArray("intervalTimes")
                val indexArr = curJson.optJSONArray("intervalPics")
                // The pause table is taken only when both arrays exist and have equal length;
                // otherwise it is dropped entirely. Each pair maps a picture index to a time, e.g.
                // intervalPics [3] with intervalTimes [500] stores 3 → 500L in intervals.
                if (timeArr != null && indexArr != null && timeArr.length() == indexArr.length()) {
                    for (index in 0 until timeArr.length()) {
                        val interval = timeArr.getInt(index)
                        val pos = indexArr.getInt(index)
                        item.intervals.put(pos, interval.toLong())
                    }
                }
                if (frameTimeArr != null) {
                    val frameTimes = IntArray(frameTimeArr.length())
                    for (i in 0 until frameTimeArr.length()) {
                        frameTimes[i] = frameTimeArr.getInt(i)
                    }
                    item.frameTimes = frameTimes
                }
            }
            item.setFilePaths(paths)
            return item
        }

        /**
         * Requires the resource list, resolves each name against effectDir and reads nothing else.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun parseFootPrint(effectDir: String, mineName: String, curJson: JSONObject): FootPrintItem {
            val jsonArray = curJson.getJSONArray("effectClassResourceList")
            val paths = arrayOfNulls<String>(jsonArray.length())
            for (i in 0 until jsonArray.length()) {
                paths[i] = effectDir + File.separator + jsonArray.getString(i)
            }
            val item = FootPrintItem(mineName)
            item.setFilePaths(paths)
            return item
        }

        /**
         * The resource list and particleInstanceResourceNumList are both required. A one-element
         * count list sets the single resourceNum. Any other length, including zero, switches to
         * per-resource arrays and then also requires particleInstanceResourceMoveList; the
         * draw-order list is optional, and an empty one counts as absent. Example: counts [4, 1]
         * need a move list such as [1, 0]. particleConfig is kept as JSON text, or "" when
         * missing.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun parseParticle(effectDir: String, mineName: String, curJson: JSONObject): ParticleItem {
            val jsonArray = curJson.getJSONArray("effectClassResourceList")
            val paths = arrayOfNulls<String>(jsonArray.length())
            for (i in 0 until jsonArray.length()) {
                paths[i] = effectDir + File.separator + jsonArray.getString(i)
            }

            val resNumArr = curJson.getJSONArray("particleInstanceResourceNumList")
            val resourceNums = IntArray(resNumArr.length())
            for (i in 0 until resNumArr.length()) {
                resourceNums[i] = resNumArr.getInt(i)
            }

            val configStr = curJson.optJSONArray("particleConfig")?.toString() ?: ""
            val blendFunc = curJson.optInt("blendFunc", 0)

            val item = ParticleItem(mineName)
            item.blendFunc = blendFunc
            if (resourceNums.size == 1) {
                item.resourceNum = resourceNums[0]
            } else {
                val resMoveArr = curJson.getJSONArray("particleInstanceResourceMoveList")
                val resourceMoves = IntArray(resMoveArr.length())
                for (i in 0 until resMoveArr.length()) {
                    resourceMoves[i] = resMoveArr.getInt(i)
                }
                val drawOrderJson = curJson.optJSONArray("particleDrawOderTypeList")
                var drawOrders: IntArray? = null
                if (drawOrderJson != null && drawOrderJson.length() > 0) {
                    drawOrders = IntArray(drawOrderJson.length())
                    for (i in 0 until drawOrderJson.length()) {
                        drawOrders[i] = drawOrderJson.getInt(i)
                    }
                }
                item.resourceNums = resourceNums
                item.resourceMoves = resourceMoves
                item.drawOrders = drawOrders
            }
            item.particleConfig = configStr
            item.setFilePaths(paths)
            return item
        }

        /**
         * cycleTime, borderType, borderWidth, topRadius, bottomRadius and enableNotch are all
         * required. The five notch values are read only when enableNotch is true, so with it false
         * they may be missing and the item keeps its own values, even though saveEffectConfig
         * always writes them.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun parseRgbLight(mineName: String, curJson: JSONObject): RGBLightItem {
            val jsonArray = curJson.getJSONArray("colors")
            val colors = IntArray(jsonArray.length())
            for (i in 0 until jsonArray.length()) {
                colors[i] = jsonArray.getInt(i)
            }
            val item = RGBLightItem(mineName)
            val cycleTime = curJson.getInt("cycleTime")
            val borderType = curJson.getInt("borderType")
            val borderWidth = curJson.getInt("borderWidth")
            val topRadius = curJson.getInt("topRadius")
            val bottomRadius = curJson.getInt("bottomRadius")
            val enableNotch = curJson.getBoolean("enableNotch")
            item.colors = colors
            item.borderWidth = borderWidth
            item.cycleTime = cycleTime
            item.borderType = borderType
            item.topRadius = topRadius
            item.bottomRadius = bottomRadius
            item.notchEnable = enableNotch
            if (enableNotch) {
                val notchTopWidth = curJson.getInt("notchTopWidth")
                val notchBottomWidth = curJson.getInt("notchBottomWidth")
                val notchTopRadius = curJson.getInt("notchTopRadius")
                val notchBottomRadius = curJson.getInt("notchBottomRadius")
                val notchHeight = curJson.getInt("notchHeight")
                item.notchTopWidth = notchTopWidth
                item.notchBottomWidth = notchBottomWidth
                item.notchTopRadius = notchTopRadius
                item.notchBottomRadius = notchBottomRadius
                item.notchHeight = notchHeight
            }
            return item
        }

        /**
         * Only quality and the resource list are read. quality is required here, and
         * saveEffectConfig writes "high" when the item has none. The other keys saveEffectConfig
         * writes for a ball entry, such as borderPath or bubbleSize, are not read by this method.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun parseWaterDrop(effectDir: String, mineName: String, configJson: JSONObject): WaterDropItem {
            val quality = configJson.getString("quality")
            val jsonArray = configJson.getJSONArray("effectClassResourceList")
            val paths = arrayOfNulls<String>(jsonArray.length())
            for (i in 0 until jsonArray.length()) {
                paths[i] = effectDir + File.separator + jsonArray.getString(i)
            }
            val item = WaterDropItem(mineName)
            item.quality = quality
            item.setFilePaths(paths)
            return item
        }

        /**
         * fingerStyle defaults to 0 and is stored in type; the resource list is required.
         * saveEffectConfig writes this entry's effectInstanceName from the item's key, whereas the
         * other classes use name.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun parseFinger(effectDir: String, mineName: String, curJson: JSONObject): FingerItem {
            val style = curJson.optInt("fingerStyle", 0)
            val jsonArray = curJson.getJSONArray("effectClassResourceList")
            val paths = arrayOfNulls<String>(jsonArray.length())
            for (i in 0 until jsonArray.length()) {
                paths[i] = effectDir + File.separator + jsonArray.getString(i)
            }
            val item = FingerItem(mineName)
            item.type = style
            item.setFilePaths(paths)
            return item
        }

        /**
         * Returns true when any item's key equals mineName by ==, so a null name matches a null
         * key; an empty list gives false.
         */
        @JvmStatic
        fun containsEffect(mineName: String?, list: ArrayList<JalraRoItem>): Boolean {
            for (item in list) {
                if (item.key == mineName) {
                    return true
                }
            }
            return false
        }

        /**
         * Reads the stored favorites string (empty when unset), replaces or appends this
         * wallpaper's entry, and writes the whole string back. updateWallpaperJson already
         * recovers from unreadable stored text, so this catch only sees a stored entry that is not
         * an object or has no name, and in that case nothing is saved.
         */
        @JvmStatic
        fun addFavoriteWallpaper(context: Context, wallpaper: WallpaperItem) {
            try {
                val preferences = AppUtilsPa.getPrefs(context)
                val wallpapersJson = preferences.getString("pref_favorite_wallpaper_data", "")
                val json = updateWallpaperJson(wallpapersJson, wallpaper)
                AppUtilsPa.saveFavoriteWallpaperData(context, json, true)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        /**
         * Same round trip as addFavoriteWallpaper under the same preference key, except that it
         * drops every stored entry whose name equals the wallpaper's.
         */
        @JvmStatic
        fun removeFavoriteWallpaper(context: Context, wallpaper: WallpaperItem) {
            try {
                val preferences = AppUtilsPa.getPrefs(context)
                val wallpapersJson = preferences.getString("pref_favorite_wallpaper_data", "")
                val json = removeWallpaperFromJson(wallpapersJson, wallpaper)
                AppUtilsPa.saveFavoriteWallpaperData(context, json, true)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        /** The wallpaper's downloaded folder. */
        @JvmStatic
        fun getWallpaperPath(context: Context, name: String): String = getEffectDir(context, name)

        /** The paths of the files in the wallpaper's folder (none before it is downloaded). */
        @JvmStatic
        fun getWallpaperFiles(context: Context, type: Int, name: String): ArrayList<String> {
            // Walks the folder recursively and keeps only regular files. A folder that does not
            // exist yields no files rather than an error.
            val list = ArrayList<String>()
            File(getWallpaperPath(context, name)).walkTopDown().filter { it.isFile }.forEach { list.add(it.absolutePath) }
            // Sorts absolute paths as plain strings, so within one folder 10.png comes before
            // 2.png.
            list.sort()
            return list
        }

        /** A picture wallpaper: its files are all images, with no effect config. */
        @JvmStatic
        fun isImageList(files: ArrayList<*>?): Boolean {
            // Null or empty gives false, so a wallpaper that has not been downloaded never counts
            // as a picture list. Each element is compared through toString in lowercase, which
            // Kotlin's lowercase() applies without regard to locale, so A.JPG passes; a single
            // cfg.txt or .gif makes the whole list false.
            if (files.isNullOrEmpty()) return false
            return files.all { f ->
                val n = f.toString().lowercase()
                n.endsWith(".jpg") || n.endsWith(".jpeg") || n.endsWith(".png") || n.endsWith(".webp")
            }
        }

        /**
         * Downloads the wallpaper's zip (item.url) on a worker thread into its folder and unpacks
         * it; the listener hears the progress and the end on the main thread.
         */
        @JvmStatic
        fun downloadWallpaper(context: Context, item: WallpaperItem, listener: download.DownloadListener) {
            // Every listener call reaches the main thread through this main-looper handler, while
            // the work runs on a new plain thread created for each call.
            val main = android.os.Handler(android.os.Looper.getMainLooper())
            val dir = File(getWallpaperPath(context, item.name))
            Thread {
                try {
                    val conn = java.net.URL(item.url).openConnection()
                    // contentLengthLong is -1 when the server sends no length. In that case no
                    // progress is reported at all, only the final onComplete or onFailed.
                    val total = conn.contentLengthLong
                    dir.mkdirs()
                    java.util.zip.ZipInputStream(conn.getInputStream()).use { zip ->
                        var read = 0L
                        var entry = zip.nextEntry
                        val buf = ByteArray(8192)
                        while (entry != null) {
                            val out = File(dir, entry.name)
                            // Each entry's resolved path must begin with the folder's resolved
                            // path. A name such as ../x therefore fails the whole download with an
                            // IOException instead of writing outside the folder.
                            if (!out.canonicalPath.startsWith(dir.canonicalPath)) throw IOException("bad entry")
                            if (entry.isDirectory) out.mkdirs() else {
                                out.parentFile?.mkdirs()
                                FileOutputStream(out).use { o ->
                                    var n = zip.read(buf)
                                    while (n >= 0) {
                                        o.write(buf, 0, n)
                                        n = zip.read(buf)
                                    }
                                }
                                // Progress adds up each file entry's compressed size against the
                                // download length, and an unknown size of -1 counts as 0. Example:
                                // a length of 1000 and entries of 250 and 500 report 25 and then
                                // 75. Directory entries report nothing.
                                read += entry.compressedSize.coerceAtLeast(0L)
                                if (total > 0) {
                                    val p = (read * 100 / total).toInt().coerceAtMost(100)
                                    main.post { listener.onProgress(p) }
                                }
                            }
                            entry = zip.nextEntry
                        }
                    }
                    val files = getWallpaperFiles(context, item.type, item.name)
                    // The file list is built on the worker thread after unpacking and handed over
                    // unchanged.
                    main.post { listener.onComplete(files) }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Any exception, whether a rejected entry, a network error or a write failure,
                    // ends the thread with onFailed; files already written stay in the folder.
                    main.post { listener.onFailed() }
                }
            }.start()
        }

        /**
         * Same round trip as addFavoriteWallpaper, but it uses the preference key for the user's
         * own wallpapers and saves through saveMineWallpaperData.
         */
        @JvmStatic
        fun saveMineWallpaper(context: Context, wallpaper: WallpaperItem) {
            try {
                val preferences = AppUtilsPa.getPrefs(context)
                val wallpapersJson = preferences.getString("pref_mine_wallpaper_data", "")
                val json = updateWallpaperJson(wallpapersJson, wallpaper)
                AppUtilsPa.saveMineWallpaperData(context, json, true)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        /**
         * Returns {"wallpapers": [...]} with this wallpaper's entry replaced in place when an
         * entry of the same name exists, or appended otherwise. Empty input starts an empty array.
         * Unparsable input or a missing wallpapers key is printed and also treated as empty, so
         * the earlier contents are dropped. modify_time is set to the current time, not copied
         * from the item.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun updateWallpaperJson(wallpapersJson: String?, wallpaper: WallpaperItem): String {
            var jsonArray: JSONArray
            if (TextUtils.isEmpty(wallpapersJson)) {
                jsonArray = JSONArray()
            } else {
                try {
                    val json = JSONObject(wallpapersJson)
                    jsonArray = json.getJSONArray("wallpapers")
                } catch (e: JSONException) {
                    e.printStackTrace()
                    jsonArray = JSONArray()
                }
            }

            val name = wallpaper.name
            val url = wallpaper.url
            val preview = wallpaper.preview
            val version = wallpaper.version
            val size = wallpaper.size
            val likes = wallpaper.likes
            val downloads = wallpaper.downloads
            val type = wallpaper.type
            val category = wallpaper.category
            val categoryCn = wallpaper.categoryCn
            val hdWallpaperUrl = wallpaper.hdWallpaperUrl
            val hdWallpaperSize = wallpaper.hdWallpaperSize

            val isDiy = wallpaper.isDiy
            val isHdWallpaper = wallpaper.isHdWallpaper
            val thumbUrl = wallpaper.thumbUrl
            val tab = wallpaper.tab
            // tab and tab_cn are always written as arrays, empty when the item has none;
            // parseWallpapers reads an empty array back as null.
            val tabArray = JSONArray()
            if (tab != null) {
                for (i in tab.indices) {
                    tabArray.put(tab[i])
                }
            }
            val tabCn = wallpaper.tabCn
            val tabCnArray = JSONArray()
            if (tabCn != null) {
                for (i in tabCn.indices) {
                    tabCnArray.put(tabCn[i])
                }
            }

            val json = JSONObject()
            try {
                json.put("name", name)
                    .put("url", url)
                    .put("preview", preview)
                    .put("version", version)
                    .put("tab", tabArray)
                    .put("tab_cn", tabCnArray)
                    .put("is_diy", isDiy)
                    .put("thumb_url", thumbUrl)
                    .put("size", size)
                    .put("likes", likes)
                    .put("downloads", downloads)
                    .put("type", type)
                    .put("category", category)
                    .put("category_cn", categoryCn)
                    .put("hd_wallpaper_size", hdWallpaperSize)
                    .put("hd_wallpaper_url", hdWallpaperUrl)
                    .put("is_hd_wallpaper", isHdWallpaper)
                    .put("modify_time", System.currentTimeMillis())
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            var isContained = false
            var index = 0
            // Scans every entry, so when names repeat, the last match is the one replaced.
            // getString throws for an entry without a name, and that JSONException propagates out
            // of the method.
            for (i in 0 until jsonArray.length()) {
                if (jsonArray.getJSONObject(i).getString("name") == wallpaper.name) {
                    isContained = true
                    index = i
                }
            }

            if (!isContained) {
                jsonArray.put(json)
            } else {
                // put with an index overwrites that slot instead of inserting, so the entry keeps
                // its position. Example: [a, b] saved with b gives [a, b'], and saved with c gives
                // [a, b, c].
                jsonArray.put(index, json)
            }
            val updatedJson = JSONObject()
            updatedJson.put("wallpapers", jsonArray)
            return updatedJson.toString()
        }

        /**
         * Drops every entry whose name equals the wallpaper's and keeps the rest in order. The
         * survivors are copied out as text and rebuilt only when something matched; otherwise the
         * parsed array is returned unchanged. Empty or unparsable input gives {"wallpapers":[]}.
         * Example: removing a from [a, b, a] gives [b].
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun removeWallpaperFromJson(wallpapersJson: String?, wallpaper: WallpaperItem): String {
            var isContained = false
            var jsonArray: JSONArray
            if (TextUtils.isEmpty(wallpapersJson)) {
                jsonArray = JSONArray()
            } else {
                try {
                    val json = JSONObject(wallpapersJson)
                    jsonArray = json.getJSONArray("wallpapers")
                } catch (e: JSONException) {
                    e.printStackTrace()
                    jsonArray = JSONArray()
                }
            }

            val tempList: MutableList<String> = ArrayList()
            for (i in 0 until jsonArray.length()) {
                val json = jsonArray.getJSONObject(i)
                if (json.getString("name") != wallpaper.name) {
                    tempList.add(json.toString())
                } else {
                    isContained = true
                }
            }

            if (isContained) {
                jsonArray = JSONArray()
                for (i in tempList.indices) {
                    jsonArray.put(JSONObject(tempList[i]))
                }
            }

            val removedJson = JSONObject()
            removedJson.put("wallpapers", jsonArray)
            return removedJson.toString()
        }

        /**
         * Reads hotword entries until the first failure. A missing key, an element that is not an
         * object (ClassCastException) or invalid JSON is printed, and the entries parsed so far
         * are returned, so bad input gives a shorter or empty list rather than an exception.
         */
        @JvmStatic
        fun parseHotWords(jsonString: String?): ArrayList<HotWordInfo> {
            val hotWords = ArrayList<HotWordInfo>()
            try {
                val json = JSONObject(jsonString)
                val jsonArray = json.getJSONArray("hotword")
                for (i in 0 until jsonArray.length()) {
                    val curJson = jsonArray.get(i) as JSONObject
                    val hotWordInfo = HotWordInfo()
                    hotWordInfo.title = curJson.getString("title")
                    hotWordInfo.titleLink = curJson.getString("title_link")
                    hotWordInfo.newsDate = curJson.getString("news_date")
                    hotWords.add(hotWordInfo)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return hotWords
        }

        /**
         * Looks up ten fixed site keys in order. getString throws when a key is missing, which
         * ends the loop, so only the sites before the first missing one are returned. Each value
         * is an object's JSON text; the braces are stripped and the rest is split on commas, so a
         * value that contains a comma or a brace gets cut apart.
         */
        @JvmStatic
        fun parseSiteIcons(jsonString: String?): ArrayList<ShortcutText> {
            val siteNames = arrayOf("facebook", "google", "twitter", "yeahoo", "youtube", "amazon", "booking", "cnn", "buzzfeed", "airbnb")
            val shortcutTexts = ArrayList<ShortcutText>()
            try {
                val json = JSONObject(jsonString)
                for (i in siteNames.indices) {
                    val site = json.getString(siteNames[i])
                    if (site != null) {
                        val shortcutText = ShortcutText()
                        shortcutText.title = siteNames[i]
                        val items = site.replace("{", "").replace("}", "").split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        for (j in items.indices) {
                            // A piece whose name is icon goes to summary: substring(8) skips the
                            // seven characters of "icon": plus the value's opening quote, and the
                            // last character, the closing quote, is dropped. Every other piece
                            // goes to subtitle with an offset of 7, which fits a three-letter
                            // name. Escaped slashes are then undone, so "icon":"a\/b.png" gives
                            // a/b.png. When a kind appears more than once, its last piece wins.
                            if (items[j].replace("\"", "").split(":".toRegex()).toTypedArray()[0] == "icon") {
                                shortcutText.summary = items[j].substring(8, items[j].length - 1).replace("\\/", "/")
                            } else {
                                shortcutText.subtitle = items[j].substring(7, items[j].length - 1).replace("\\/", "/")
                            }
                        }
                        shortcutTexts.add(shortcutText)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return shortcutTexts
        }

        /**
         * Loads className by reflection and calls its no-argument constructor. A missing class
         * becomes IllegalArgumentException, each reflective construction failure becomes a
         * RuntimeException through throwGlideModuleError, and an instance of the wrong type
         * becomes a RuntimeException that names it.
         */
        @JvmStatic
        fun createGlideModule(className: String): OkHttpGlideModule {
            val clazz: Class<*>
            clazz = try {
                Class.forName(className)
            } catch (e: ClassNotFoundException) {
                throw IllegalArgumentException("Unable to find GlideModule implementation", e)
            }
            // throwGlideModuleError returns Nothing, so each catch branch can stand as a value of
            // the try expression, which lets module be typed Any.
            val module: Any = try {
                clazz.getDeclaredConstructor().newInstance()
            } catch (e: InstantiationException) {
                throwGlideModuleError(clazz, e)
            } catch (e: IllegalAccessException) {
                throwGlideModuleError(clazz, e)
            } catch (e: NoSuchMethodException) {
                throwGlideModuleError(clazz, e)
            } catch (e: InvocationTargetException) {
                throwGlideModuleError(clazz, e)
            }
            if (module !is OkHttpGlideModule) {
                throw RuntimeException("Expected instanceof GlideModule, but found: $module")
            }
            return module
        }

        /**
         * Always throws; the Nothing return type tells the compiler that no value comes back from
         * a call.
         */
        @JvmStatic
        fun throwGlideModuleError(clazz: Class<*>, e: Exception): Nothing {
            throw RuntimeException("Unable to instantiate GlideModule implementation for $clazz", e)
        }

        /**
         * Tries three ways, in order, to get dark status-bar icons and stops at the first that
         * works. First a vendor window method reached by reflection, then a vendor flag field on
         * WindowManager.LayoutParams, then the platform light-status-bar flag on API 23 and above.
         * Reflection failures are swallowed so the next way can be tried. Below KITKAT nothing
         * happens.
         */
        @JvmStatic
        fun setStatusBarDarkMode(activity: Activity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                val window = activity.window
                if (window != null) {
                    val clazz = window.javaClass
                    try {
                        // The class and the flag are looked up by name, and the flag is passed to
                        // setExtraFlags as both value and mask. If any of them is missing, the
                        // catch falls through to the next attempt.
                        val layoutParams = Class.forName("android.view.MiuiWindowManager\$LayoutParams")
                        val field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE")
                        val darkModeFlag = field.getInt(layoutParams)
                        val extraFlagField = clazz.getMethod("setExtraFlags", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        extraFlagField.invoke(window, darkModeFlag, darkModeFlag)
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                        // Assigning systemUiVisibility replaces all other visibility flags with
                        // just the light status bar.
                        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        return
                    } catch (e: Exception) {
                    }
                }
                if (window != null) {
                    try {
                        val lp = window.attributes
                        val darkFlag = WindowManager.LayoutParams::class.java.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON")
                        val meizuFlags = WindowManager.LayoutParams::class.java.getDeclaredField("meizuFlags")
                        darkFlag.isAccessible = true
                        meizuFlags.isAccessible = true
                        // OR-ing keeps the window's existing flags in that field, and the change
                        // only takes effect once the attributes are assigned back to the window.
                        meizuFlags.setInt(lp, darkFlag.getInt(null) or meizuFlags.getInt(lp))
                        window.attributes = lp
                        return
                    } catch (e: Exception) {
                    }
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Layout fullscreen lets content draw under the status bar. As in the first
                    // attempt, this assignment replaces the other visibility flags.
                    activity.window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                }
            }
        }

        /**
         * Picks a representative color in two passes. It samples a grid of pixels and builds a hue
         * histogram weighted by saturation × value. Then, among the first 20 opaque samples that
         * have the winning hue, it returns one from the saturation/value bucket that gathered the
         * most weight. A null bitmap returns -1, the starting hue value, rather than a color. With
         * no opaque pixel, or when none of the first 20 samples has the winning hue, the result is
         * Color.BLACK.
         */
        @JvmStatic
        fun getDominantColor(bitmap: Bitmap?): Int {
            var hue = -1
            if (bitmap != null) {
                val width = bitmap.width
                val height = bitmap.height
                val size = width * height
                // The step aims at about 20 samples. Example: 100 × 100 gives sqrt(10000 / 20) =
                // 22.36 → 22, so rows and columns 0, 22, 44, 66, 88, which is 25 samples. A bitmap
                // of fewer than 20 pixels gives 0, and max keeps the step at 1, so every pixel is
                // read.
                val pixelSpacing = max(1, sqrt((size / 20).toDouble()).toInt())
                val hsl = FloatArray(3)
                val colorHist = FloatArray(360)
                val colors = IntArray(20)
                var colorCount = 0
                var maxColorHues = -1f
                for (i in 0 until height step pixelSpacing) {
                    for (j in 0 until width step pixelSpacing) {
                        val rgb = bitmap.getPixel(j, i)
                        val alpha = rgb shr 24 and 0xff
                        // Pixels under half alpha are skipped, and accepted ones are made fully
                        // opaque before conversion so that alpha cannot shift the HSV values.
                        if (alpha < 128) {
                            continue
                        }
                        val argb = -0x1000000 or rgb
                        Color.colorToHSV(argb, hsl)
                        val color2 = hsl[0].toInt()
                        if (color2 >= 0 && color2 < colorHist.size) {
                            if (colorCount < 20) {
                                colors[colorCount++] = argb
                            }
                            // Grey or dark pixels add little, since saturation × value is near 0
                            // for them. hue changes only when a bin strictly exceeds the running
                            // maximum, so on a tie the bin that reached the value first is kept.
                            colorHist[color2] = colorHist[color2] + hsl[1] * hsl[2]
                            if (colorHist[color2] > maxColorHues) {
                                maxColorHues = colorHist[color2]
                                hue = color2
                            }
                        }
                    }
                }
                var color = Color.BLACK
                val satHist: SparseArray<Float> = SparseArray()
                var maxSat = -1f
                for (i in 0 until colorCount) {
                    val argb = colors[i]
                    Color.colorToHSV(argb, hsl)
                    if (hsl[0].toInt() == hue) {
                        // The bucket index packs saturation into the low digits and value into the
                        // high ones, e.g. s 0.5 and v 0.8 give 50 + 8000 = 8050. Samples in one
                        // bucket add up their weight, and the result is the sample at which the
                        // running maximum was last raised.
                        val index = (hsl[1] * 100).toInt() + (hsl[2] * 10000).toInt()
                        val sat = hsl[1] * hsl[2]
                        var accSat = sat
                        if (satHist.get(index) != null) {
                            accSat += satHist.get(index)
                        }
                        satHist.put(index, accSat)
                        if (accSat > maxSat) {
                            maxSat = accSat
                            color = argb
                        }
                    }
                }
                return color
            }
            return hue
        }

        /**
         * Walks the main diagonal to the first pixel that is not 0 (fully transparent black), then
         * takes four samples inset four pixels further from each corner. If each of the red, green
         * and blue channels varies by at most 5 across the four samples, the top-left sample is
         * returned; otherwise, or for a null bitmap, the fixed default is returned. Only that
         * first non-zero diagonal position is tried.
         */
        @JvmStatic
        fun getBackgroundColor(bitmap: Bitmap?): Int {
            val defaultColor = -15584170
            if (bitmap == null) {
                return defaultColor
            }
            val width = bitmap.width
            val height = bitmap.height
            val wid = 4
            for (i in 0 until min(width, height)) {
                if (bitmap.getPixel(i, i) == 0) {
                    continue
                }
                // A bitmap only a few pixels across, or a first opaque pixel near the far corner,
                // would put the samples past the edge, so the default is used then.
                if (i + wid >= min(width, height)) {
                    break
                }
                // Example: for 100 × 200 with the first non-zero pixel at i = 2, the samples are
                // (6, 6), (94, 6), (6, 194) and (94, 194).
                val c1 = bitmap.getPixel(i + wid, i + wid)
                val c2 = bitmap.getPixel(width - i - wid, i + wid)
                val c3 = bitmap.getPixel(i + wid, height - i - wid)
                val c4 = bitmap.getPixel(width - i - wid, height - i - wid)

                val maxR = max(max(Color.red(c1), Color.red(c3)), max(Color.red(c2), Color.red(c4)))
                val minR = min(min(Color.red(c1), Color.red(c3)), min(Color.red(c2), Color.red(c4)))
                val maxB = max(max(Color.blue(c1), Color.blue(c3)), max(Color.blue(c2), Color.blue(c4)))
                val minB = min(min(Color.blue(c1), Color.blue(c3)), min(Color.blue(c2), Color.blue(c4)))
                val maxG = max(max(Color.green(c1), Color.green(c3)), max(Color.green(c2), Color.green(c4)))
                val minG = min(min(Color.green(c1), Color.green(c3)), min(Color.green(c2), Color.green(c4)))
                if (abs(maxR - minR) > 5 || abs(maxB - minB) > 5 || abs(maxG - minG) > 5) {
                    break
                }
                return c1
            }
            return defaultColor
        }

        /**
         * Makes sure the OaidHelper singleton exists for this context, then returns its cached
         * identifier, or null when the device reports no support. Without a cached value it
         * queries once and registers a content observer, but only while none is stored, so
         * repeated calls do not register it again. The value returned right after the query is
         * whatever the helper holds at that moment, and it may still be null.
         */
        @JvmStatic
        fun getOaid(context: Context): String? {
            OaidHelper.getInstance(context)
            val oaid: String?
            if (!OaidHelper.isSupported) {
                oaid = null
            } else if (OaidHelper.oaid == null) {
                OaidHelper.queryId(0)
                if (OaidHelper.oaidObserver == null) {
                    val appContext = OaidHelper.appContext
                    OaidHelper.oaidObserver = OaidObserver(OaidHelper.instance, 0)
                    appContext.contentResolver.registerContentObserver(
                        Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID"),
                        true,
                        OaidHelper.oaidObserver
                    )
                }
                oaid = OaidHelper.oaid
            } else {
                oaid = OaidHelper.oaid
            }
            return oaid
        }

        /**
         * Center-crops to the 2:3 shape of 360 × 540, scales into a new bitmap of that size, and
         * saves it as JPEG at path; a null bitmap does nothing. A wider source keeps its full
         * height and loses columns on the left and right, and a taller one keeps its full width
         * and loses rows at the top and bottom. Example: 1080 × 1920 is taller (0.5625 < 0.667),
         * the scale is 1080 / 360 = 3 and offsetY is (1920 − 1620) / 2 = 150, so source rows 150
         * to 1770 fill the output.
         */
        @JvmStatic
        fun saveCroppedPreview(bitmap: Bitmap?, path: String) {
            if (bitmap == null) {
                return
            }
            val totalWidth = 360f
            val totalHeight = 540f
            val bitmapSourceWidth = bitmap.width.toFloat()
            val bitmapSourceHeight = bitmap.height.toFloat()
            var offsetX = 0
            var offsetY = 0
            if (bitmapSourceWidth * 1f / bitmapSourceHeight >= totalWidth * 1f / totalHeight) {
                val scaleFactor = bitmapSourceHeight * 1f / totalHeight
                offsetX = ((bitmapSourceWidth - totalWidth * scaleFactor).toInt()) / 2
            } else {
                val scaleFactor = bitmapSourceWidth * 1f / totalWidth
                offsetY = ((bitmapSourceHeight - totalHeight * scaleFactor).toInt()) / 2
            }
            val croppedBitmap = Bitmap.createBitmap(totalWidth.toInt(), totalHeight.toInt(), Bitmap.Config.ARGB_8888)
            val canvas = Canvas(croppedBitmap)
            // A null Paint draws without bitmap filtering. setBitmap(null) detaches the canvas
            // before the bitmap goes to saveBitmap.
            canvas.drawBitmap(bitmap, Rect(offsetX, offsetY, (bitmapSourceWidth.toInt()) - offsetX, (bitmapSourceHeight.toInt()) - offsetY), Rect(0, 0, totalWidth.toInt(), totalHeight.toInt()), null as Paint?)
            canvas.setBitmap(null)
            AppUtils.saveBitmap(path, croppedBitmap, Bitmap.CompressFormat.JPEG)
        }

        /**
         * Decodes each source path, saves it as <dirName><i>.png in dir, and returns the names in
         * order; null or empty input gives null. The format test compares two different literals,
         * so it is always false and every file is written as PNG. A name is recorded even when
         * decodeFile returns null. Example: dirName 200 and three files give 2000.png, 2001.png
         * and 2002.png.
         */
        @JvmStatic
        fun saveFilesAsPng(dir: String, dirName: String, uriArray: Array<String>?): JSONArray? {
            var pngArray: JSONArray? = null
            val format = if (TextUtils.equals(".jpg", ".png")) Bitmap.CompressFormat.JPEG else Bitmap.CompressFormat.PNG
            if (uriArray == null || uriArray.isEmpty()) {
                return null
            }
            pngArray = JSONArray()
            for (i in uriArray.indices) {
                val bitmap = BitmapFactory.decodeFile(uriArray[i])
                val pngName = dirName + i + ".png"
                pngArray.put(pngName)
                AppUtils.saveBitmap(dir + File.separator + pngName, bitmap, format)
            }
            return pngArray
        }

        /**
         * Uses the same naming and format as saveFilesAsPng, but decodes each bitmap from an app
         * resource id; null or empty ids give null.
         */
        @JvmStatic
        fun saveResourcesAsPng(context: Context, resNumArray: IntArray?, dir: String, dirName: String): JSONArray? {
            var pngArray: JSONArray? = null
            val format = if (TextUtils.equals(".jpg", ".png")) Bitmap.CompressFormat.JPEG else Bitmap.CompressFormat.PNG
            if (resNumArray == null || resNumArray.isEmpty()) {
                return null
            }
            pngArray = JSONArray()
            for (i in resNumArray.indices) {
                val bp = BitmapFactory.decodeResource(context.resources, resNumArray[i])
                val pngName = dirName + i + ".png"
                pngArray.put(pngName)
                AppUtils.saveBitmap(dir + File.separator + pngName, bp, format)
            }
            return pngArray
        }

        /**
         * Writes list into dir as cfg.txt in the shape loadEffects reads and copies each effect's
         * images into dir. It then deletes every top-level file there that the new config does not
         * name. Items are matched by type in branch order, so an item that fits several types is
         * written by the first matching branch. BackgroundItem and WaveItem save their image to
         * back.jpg, and a background adds no entry, only back.jpg and bgEffect. A JSONException
         * from building an entry propagates out, and cfg.txt is then not written.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun saveEffectConfig(context: Context, dir: String, list: ArrayList<JalraRoItem>) {
            val configFileName = dir + File.separator + "cfg.txt"
            val bgPath = dir + File.separator + "back.jpg"
            val dirFile = File(dir)
            if (!dirFile.exists()) {
                dirFile.mkdirs()
            }
            var bgType = 0

            val jsonArray = JSONArray()
            // index counts only written entries, and every saved image name starts with index ×
            // 100, so the third written entry's files begin with 200. Skipped items therefore open
            // no gaps.
            var i = 0
            var index = 0
            while (i < list.size) {
                val item = list[i]
                var jsonObject: JSONObject? = null
                when (item) {
                    is WaveItem -> {
                        var bmp: Bitmap? = null
                        val waveItem = item
                        val path = waveItem.imagePath
                        val uri = waveItem.imageUri
                        // The image is taken from imageUri first, and a non-empty imagePath then
                        // replaces that result. Only when there is no path and no decoded URI
                        // image is the system wallpaper used: the built-in one when the Lollipop
                        // flag holds, otherwise the current one if the special permission is
                        // granted. A failed URI read is ignored.
                        if (uri != null) {
                            try {
                                context.contentResolver.openFileDescriptor(uri, "r")!!.use { mParcelFileDescriptor ->
                                    val options = BitmapFactory.Options()
                                    bmp = BitmapFactory.decodeFileDescriptor(mParcelFileDescriptor.fileDescriptor, null, options)
                                }
                            } catch (e: Exception) {
                            }
                        }
                        if (TextUtils.isEmpty(path)) {
                            if (bmp == null) {
                                val wallpaperManager = WallpaperManager.getInstance(context)
                                var drawable: Drawable? = null
                                if (FeatureFlags.GREATER_OR_EQUAL_BASE_LOLLIPOP) {
                                    drawable = wallpaperManager.builtInDrawable
                                } else if (AppUtilsPa.isSpecialPermissionGranted(context)) {
                                    drawable = wallpaperManager.drawable
                                }
                                if (drawable != null) {
                                    bmp = (drawable as BitmapDrawable).bitmap.copy(Bitmap.Config.ARGB_8888, true)
                                }
                            }
                        } else {
                            bmp = BitmapFactory.decodeFile(path)
                        }
                        if (bmp != null) {
                            // back.jpg is written only when some bitmap was found, but the wave
                            // entry is written either way.
                            AppUtils.saveBitmap(bgPath, bmp, Bitmap.CompressFormat.JPEG)
                        }
                        jsonObject = JSONObject()
                        jsonObject.put("effectClass", "wave").put("effectInstanceName", item.name)
                    }
                    is BackgroundItem -> {
                        var bmp: Bitmap? = null
                        val bgItem = item
                        val path = bgItem.imagePath
                        // The bgEffect of the last BackgroundItem in the list is the one saved;
                        // with no BackgroundItem it stays 0.
                        bgType = bgItem.bgEffect
                        val uri = bgItem.imageUri
                        if (uri != null) {
                            try {
                                context.contentResolver.openFileDescriptor(uri, "r")!!.use { mParcelFileDescriptor ->
                                    val options = BitmapFactory.Options()
                                    bmp = BitmapFactory.decodeFileDescriptor(mParcelFileDescriptor.fileDescriptor, null, options)
                                }
                            } catch (e: java.lang.Exception) {
                            }
                        }
                        if (TextUtils.isEmpty(path)) {
                            if (bmp == null) {
                                val wallpaperManager = WallpaperManager.getInstance(context)
                                var drawable: Drawable? = null
                                if (FeatureFlags.GREATER_OR_EQUAL_BASE_LOLLIPOP) {
                                    drawable = wallpaperManager.builtInDrawable
                                } else if (AppUtilsPa.isSpecialPermissionGranted(context)) {
                                    drawable = wallpaperManager.drawable
                                }
                                if (drawable != null) {
                                    bmp = (drawable as BitmapDrawable).bitmap.copy(Bitmap.Config.ARGB_8888, true)
                                }
                            }
                        } else {
                            bmp = BitmapFactory.decodeFile(path)
                        }
                        if (bmp != null) {
                            AppUtils.saveBitmap(bgPath, bmp, Bitmap.CompressFormat.JPEG)
                        }
                    }
                    is ParticleItem -> {
                        val particleItem = item
                        val jsonArrayResNum = JSONArray()
                        // Built-in items save their resource ids and user items their file paths,
                        // both under the index-based name prefix.
                        val jsonArrayPng: JSONArray?
                        if (item.hasResIds) {
                            val dirName = "" + index * 100
                            jsonArrayPng = saveResourcesAsPng(context, particleItem.resourceIds, dir, dirName)
                        } else {
                            val uriArray = item.filePaths
                            val dirName = "" + index * 100
                            jsonArrayPng = saveFilesAsPng(dir, dirName, uriArray)
                        }
                        var jsonArrayResMove: JSONArray? = null
                        var jsonArrayResDraw: JSONArray? = null
                        val resourceNums = particleItem.resourceNums
                        val resourceMoves = particleItem.resourceMoves
                        // Per-resource counts are written only when both arrays exist.
                        // resourceMoves must be at least as long as resourceNums, because both are
                        // read at index j. Otherwise the single resourceNum is written as a
                        // one-element list, which parseParticle reads back into resourceNum.
                        if (resourceNums != null && resourceMoves != null) {
                            jsonArrayResMove = JSONArray()
                            for (j in resourceNums.indices) {
                                jsonArrayResNum.put(resourceNums[j])
                                jsonArrayResMove.put(resourceMoves[j])
                            }
                            val resourceDrawOders = particleItem.drawOrders
                            if (resourceDrawOders != null) {
                                jsonArrayResDraw = JSONArray()
                                for (j in resourceDrawOders.indices) {
                                    jsonArrayResDraw.put(resourceDrawOders[j])
                                }
                            }
                        } else {
                            jsonArrayResNum.put(particleItem.resourceNum)
                        }
                        var particleConfig: JSONArray? = null
                        try {
                            val configStr = particleItem.particleConfig
                            if (!TextUtils.isEmpty(configStr)) {
                                // The config is parsed again into a JSONArray so it is stored
                                // nested rather than as a quoted string; unparsable text is left
                                // out without notice.
                                particleConfig = JSONArray(configStr)
                            }
                        } catch (e: JSONException) {
                        }
                        // Without images this item gets no entry, and index does not advance.
                        if (jsonArrayPng != null) {
                            jsonObject = JSONObject()
                            jsonObject.put("effectClass", "particle")
                                .put("effectInstanceName", item.name)
                                .put("effectClassResourceList", jsonArrayPng)
                                .put("particleInstanceResourceNumList", jsonArrayResNum)
                                .put("blendFunc", particleItem.blendFunc)
                            if (jsonArrayResMove != null) {
                                jsonObject.put("particleInstanceResourceMoveList", jsonArrayResMove)
                            }
                            if (jsonArrayResDraw != null) {
                                jsonObject.put("particleDrawOderTypeList", jsonArrayResDraw)
                            }
                            if (particleConfig != null) {
                                jsonObject.put("particleConfig", particleConfig)
                            }
                        }
                    }
                    is FootPrintItem -> {
                        val footPrintItem = item
                        val jsonArrayPng: JSONArray?
                        if (item.hasResIds) {
                            val dirName = "" + index * 100
                            jsonArrayPng = saveResourcesAsPng(context, footPrintItem.resourceIds, dir, dirName)
                        } else {
                            val uriArray = item.filePaths
                            val dirName = "" + index * 100
                            jsonArrayPng = saveFilesAsPng(dir, dirName, uriArray)
                        }
                        if (jsonArrayPng != null) {
                            jsonObject = JSONObject()
                            jsonObject.put("effectClass", "foot")
                                .put("effectInstanceName", item.name)
                                .put("effectClassResourceList", jsonArrayPng)
                        }
                    }
                    is NewtonCradleItem -> {
                        val newtonCradleItem = item
                        val picSize = newtonCradleItem.picSize
                        val picShape = newtonCradleItem.picShape
                        val uriArray = item.filePaths
                        val dirName = "" + index * 100
                        val jsonArrayPng = saveFilesAsPng(dir, dirName, uriArray)
                        jsonObject = JSONObject()
                        // The entry is written even when there were no files. JSONObject.put with
                        // a null value leaves the key out, so the entry then has no
                        // effectClassResourceList.
                        jsonObject.put("effectClass", "newtonCradle")
                            .put("effectInstanceName", item.name)
                            .put("effectClassResourceList", jsonArrayPng).put("picSize", picSize.toDouble())
                            .put("picShape", picShape)
                    }
                    is PictureParticleItem -> {
                        val pictureParticleItem = item
                        val picSize = pictureParticleItem.picSize
                        val picShape = pictureParticleItem.picShape
                        val picEdge = pictureParticleItem.picEdge
                        val picCount = pictureParticleItem.picCount
                        val picRandom = pictureParticleItem.picRandom
                        val uriArray = item.filePaths
                        val dirName = "" + index * 100
                        val jsonArrayPng = saveFilesAsPng(dir, dirName, uriArray)
                        jsonObject = JSONObject()
                        // The same null rule as for the cradle applies: without files, the entry
                        // is written with no resource list.
                        jsonObject.put("effectClass", "picture")
                            .put("effectInstanceName", item.name)
                            .put("effectClassResourceList", jsonArrayPng).put("picShape", picShape)
                            .put("picSize", picSize.toDouble()).put("picCount", picCount)
                            .put("picRandom", picRandom).put("picEdge", picEdge)
                    }
                    is GifItem -> {
                        var intervalTimesArray: JSONArray? = null //指定间隔的值，毫秒
                        var frameTimesArray: JSONArray? = null //图片与图片的间隔，毫秒
                        var intervalPicsArray: JSONArray? = null //指定间隔的图片的下标

                        var jsonArrayPng: JSONArray? = null
                        val gifItem = item
                        val isGifRes = gifItem.isGifRes
                        if (item.hasResIds) {
                            // There are four cases. A built-in GIF asset becomes one .gif file,
                            // built-in frames go through saveResourcesAsPng, a user GIF is copied
                            // only when exactly one path is given, and user frames go through
                            // saveFilesAsPng.
                            if (isGifRes) {
                                jsonArrayPng = JSONArray()
                                val assetName = gifItem.assetName
                                val dirName = "" + index * 100 + ".gif"
                                val destFileName = dir + File.separator + dirName
                                try {
                                    val input = context.assets.open(assetName)
                                    try {
                                        FileOutputStream(destFileName).use { fos ->
                                            // The asset GIF is copied byte for byte under the name
                                            // "<index*100>.gif". The name is recorded even if the copy
                                            // failed partway.
                                            val buffer = ByteArray(1444)
                                            var byteCount = 0
                                            var readLen = 0
                                            while (input.read(buffer).also { readLen = it } != -1) {  //循环从输入流读取 buffer字节
                                                byteCount += readLen
                                                println(byteCount)
                                                fos.write(buffer, 0, readLen)
                                            }
                                        }
                                    } catch (e: FileNotFoundException) {
                                        e.printStackTrace()
                                    } catch (e: IOException) {
                                        e.printStackTrace()
                                    } finally {
                                        input.close()
                                    }
                                    jsonArrayPng.put(dirName)
                                } catch (e: IOException) {
                                    e.printStackTrace()
                                }
                            } else {
                                val dirName = "" + index * 100
                                jsonArrayPng = saveResourcesAsPng(context, gifItem.resourceIds, dir, dirName)
                            }
                        } else {
                            val uriArray = item.filePaths
                            if (isGifRes) {
                                jsonArrayPng = JSONArray()
                                val dirName = "" + index * 100 + ".gif"
                                val destFileName = dir + File.separator + dirName
                                // With a path count other than one, the array stays empty but
                                // non-null, so the entry is written with an empty resource list. A
                                // missing source file still gets its name recorded.
                                if (uriArray != null && uriArray.size == 1) {
                                    val uri = uriArray[0]
                                    try {
                                        val gifFile = File(uri)
                                        if (gifFile.exists()) {
                                            val input: InputStream = FileInputStream(uri)
                                            input.use {
                                                FileOutputStream(destFileName).use { fos ->
                                                    val buffer = ByteArray(1444)
                                                    var byteCount = 0
                                                    var readLen = 0
                                                    while (input.read(buffer).also { readLen = it } != -1) {  //循环从输入流读取 buffer字节
                                                        byteCount += readLen
                                                        println(byteCount)
                                                        fos.write(buffer, 0, readLen)
                                                    }
                                                }
                                            }
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }

                                    jsonArrayPng.put(dirName)
                                }
                            } else {
                                val dirName = "" + index * 100
                                jsonArrayPng = saveFilesAsPng(dir, dirName, uriArray)
                            }
                        }
                        // Picture sequences always write frame times, pause pictures and pause
                        // times, so frameTimes must not be null here. SparseArray iterates its
                        // keys in ascending order, so intervalPics comes out sorted with
                        // intervalTimes aligned to it, the pairing parseGif reads back.
                        if (!isGifRes) {
                            val frameTimes = gifItem.frameTimes
                            frameTimesArray = JSONArray()
                            for (j in frameTimes!!.indices) {
                                frameTimesArray.put(frameTimes[j])
                            }
                            intervalPicsArray = JSONArray()
                            intervalTimesArray = JSONArray()
                            val sparseArray = gifItem.intervals
                            for (j in 0 until sparseArray.size()) {
                                val pic = sparseArray.keyAt(j)
                                val interval = sparseArray.get(pic) as Long?
                                intervalPicsArray.put(pic)
                                intervalTimesArray.put(interval)
                            }
                        }
                        if (jsonArrayPng != null) {
                            jsonObject = JSONObject()
                            jsonObject.put("effectClass", "gif")
                                .put("effectInstanceName", item.name)
                                .put("effectClassResourceList", jsonArrayPng)
                                .put("isGifRes", isGifRes).put("locationX", gifItem.positionX.toDouble())
                                .put("locationY", gifItem.positionY.toDouble())
                                .put("scale", gifItem.scale.toDouble())
                            // frame is written for every GIF entry; parseGif ignores a stored
                            // value of 0 or below.
                            jsonObject.put("frame", item.frame)
                            if (frameTimesArray != null) {
                                jsonObject.put("gifFrameTimesMs", frameTimesArray)
                            }
                            if (intervalPicsArray != null) {
                                jsonObject.put("intervalPics", intervalPicsArray)
                            }
                            if (intervalTimesArray != null) {
                                jsonObject.put("intervalTimes", intervalTimesArray)
                            }
                        }
                    }
                    is BezierClockItem -> {
                        jsonObject = JSONObject()
                        jsonObject.put("effectClass", "clock").put("effectInstanceName", item.name)
                    }
                    is RGBLightItem -> {
                        val rgbLightItem = item
                        // colors must be non-null. All notch values are written even when the
                        // notch is off, although parseRgbLight reads them only when enableNotch is
                        // true.
                        val colors = rgbLightItem.colors
                        val cycleTime = rgbLightItem.cycleTime
                        val borderType = rgbLightItem.borderType
                        val borderWidth = rgbLightItem.borderWidth
                        val topRadius = rgbLightItem.topRadius
                        val bottomRadius = rgbLightItem.bottomRadius
                        val enableNotch = rgbLightItem.notchEnable
                        val notchTopWidth = rgbLightItem.notchTopWidth
                        val notchBottomWidth = rgbLightItem.notchBottomWidth
                        val notchHeight = rgbLightItem.notchHeight
                        val notchTopRadius = rgbLightItem.notchTopRadius
                        val notchBottomRadius = rgbLightItem.notchBottomRadius
                        val jsonArrayColors = JSONArray()
                        for (j in colors!!.indices) {
                            jsonArrayColors.put(colors[j])
                        }
                        jsonObject = JSONObject()
                        jsonObject.put("effectClass", "rgbLight")
                            .put("effectInstanceName", item.name)
                            .put("colors", jsonArrayColors)
                            .put("cycleTime", cycleTime)
                            .put("borderType", borderType)
                            .put("borderWidth", borderWidth)
                            .put("topRadius", topRadius)
                            .put("bottomRadius", bottomRadius)
                            .put("enableNotch", enableNotch)
                            .put("notchTopWidth", notchTopWidth)
                            .put("notchBottomWidth", notchBottomWidth)
                            .put("notchHeight", notchHeight)
                            .put("notchTopRadius", notchTopRadius)
                            .put("notchBottomRadius", notchBottomRadius)
                    }
                    is BreathLightItem -> {
                        val breathLightItem = item
                        // duration, width and length are written as cycleTime, breathWidth and
                        // breathHeight, the names parseBreathLight expects.
                        val colors = breathLightItem.colors
                        val cycleTime = breathLightItem.duration
                        val breathWidth = breathLightItem.width
                        val breathHeight = breathLightItem.length
                        val jsonArrayColors = JSONArray()
                        for (j in colors!!.indices) {
                            jsonArrayColors.put(colors[j])
                        }
                        jsonObject = JSONObject()
                        jsonObject.put("effectClass", "breathLight")
                            .put("effectInstanceName", item.name)
                            .put("colors", jsonArrayColors)
                            .put("cycleTime", cycleTime)
                            .put("breathWidth", breathWidth)
                            .put("breathHeight", breathHeight.toDouble())
                    }
                    is WaterDropItem -> {
                        val waterDropItem = item
                        var quality = waterDropItem.quality
                        if (quality == null) {
                            quality = "high"
                        }
                        // Each two-element list is joined into one string: border paths with ; and
                        // orientations, sides and colors with ,. A one-element list gives that
                        // element, and any other size gives "". Example: border paths a and b give
                        // "a;b".
                        val borderPaths = waterDropItem.borderPaths
                        var borderPath: String? = ""
                        if (borderPaths != null) {
                            if (borderPaths.size == 1) {
                                borderPath = if (!TextUtils.equals(borderPaths[0], "")) borderPaths[0] else ""
                            } else if (borderPaths.size == 2) {
                                borderPath = borderPaths[0] + ";" + borderPaths[1]
                            }
                        }
                        val dividePoint = waterDropItem.splitPosition
                        var divideType = waterDropItem.splitAxis
                        if (divideType == null) {
                            divideType = ""
                        }
                        val bgWidth = waterDropItem.pathWidth
                        val bgHeight = waterDropItem.pathHeight
                        val orientation = waterDropItem.borderOrientations
                        var orient: String? = ""
                        if (orientation != null) {
                            if (orientation.size == 1) {
                                orient = if (!TextUtils.equals(orientation[0], "")) orientation[0] else ""
                            } else if (orientation.size == 2) {
                                orient = orientation[0] + "," + orientation[1]
                            }
                        }
                        val compareTypes = waterDropItem.borderSides
                        var compareType: String? = ""
                        if (compareTypes != null) {
                            if (compareTypes.size == 1) {
                                compareType = if (!TextUtils.equals(compareTypes[0], "")) compareTypes[0] else ""
                            } else if (compareTypes.size == 2) {
                                compareType = compareTypes[0] + "," + compareTypes[1]
                            }
                        }
                        val bubbleColors = waterDropItem.bubbleColors
                        var bubbleColor = ""
                        if (bubbleColors != null) {
                            if (bubbleColors.size == 1) {
                                bubbleColor = "" + bubbleColors[0]
                            } else if (bubbleColors.size == 2) {
                                bubbleColor = bubbleColors[0].toString() + "," + bubbleColors[1]
                            }
                        }
                        val bubbleSize = waterDropItem.bubbleSize
                        val bubbleSpeed = waterDropItem.damping
                        val jsonArrayPng: JSONArray?
                        if (item.hasResIds) {
                            // A built-in drop has a single image id, which is wrapped into a
                            // one-element array.
                            val resArray = waterDropItem.imageRes
                            val dirName = "" + index * 100
                            jsonArrayPng = saveResourcesAsPng(context, intArrayOf(resArray), dir, dirName)
                        } else {
                            val uriArray = item.filePaths
                            val dirName = "" + index * 100
                            jsonArrayPng = saveFilesAsPng(dir, dirName, uriArray)
                        }
                        if (jsonArrayPng != null) {
                            jsonObject = JSONObject()
                            jsonObject.put("effectClass", "ball")
                                .put("effectInstanceName", item.name)
                                .put("effectClassResourceList", jsonArrayPng)
                                .put("quality", quality)
                                .put("borderPath", borderPath)
                                .put("dividePoint", dividePoint)
                                .put("divideType", divideType)
                                .put("bgWidth", bgWidth)
                                .put("bgHeight", bgHeight)
                                .put("orientation", orient)
                                .put("compareType", compareType)
                                .put("bubbleColor", bubbleColor)
                                .put("bubbleSize", bubbleSize)
                                .put("bubbleSpeed", bubbleSpeed)
                        }
                    }
                    is FingerItem -> {
                        val fingerItem = item
                        val style = fingerItem.type
                        val jsonArrayPng: JSONArray?
                        if (item.hasResIds) {
                            val dirName = "" + index * 100
                            jsonArrayPng = saveResourcesAsPng(context, fingerItem.resourceIds, dir, dirName)
                        } else {
                            val uriArray = item.filePaths
                            val dirName = "" + index * 100
                            jsonArrayPng = saveFilesAsPng(dir, dirName, uriArray)
                        }
                        if (jsonArrayPng != null) {
                            jsonObject = JSONObject()
                            // This branch stores key as the instance name where the other branches
                            // use name; parseFinger then passes it back as mineName.
                            jsonObject.put("effectClass", "finger")
                                .put("effectInstanceName", item.key)
                                .put("effectClassResourceList", jsonArrayPng)
                                .put("fingerStyle", style)
                        }
                    }
                    else -> jsonObject = null
                }
                // Only written entries advance index, which keeps the image prefixes in step with
                // the entries' positions in the array.
                if (jsonObject != null) {
                    jsonArray.put(jsonObject)
                    index++
                }
                i++
            }
            val json = JSONObject()
            json.put("effects", jsonArray)
            // bgType comes from the last BackgroundItem. cfg.txt is written before pruning, and
            // the pruning step reads it back from disk.
            json.put("bgEffect", bgType)
            AppUtils.writeTextFile(configFileName, json.toString())
            //删除不必要的文件
            val effectDirFile = File(dir)
            if (effectDirFile.exists()) {
                val files: MutableList<String> = ArrayList()
                files.add(dir + File.separator + "cfg.txt")
                files.add(dir + File.separator + "back.jpg")
                files.add(dir + File.separator + "back_hd.jpg")

                // The names to keep come from rereading cfg.txt. If that read or parse fails,
                // resourceFiles stays empty and every file except cfg.txt, back.jpg and
                // back_hd.jpg is deleted.
                val resourceFiles = ArrayList<String>()
                try {
                    val strJson = AppUtils.readFileToString(dir + File.separator + "cfg.txt")
                    val savedJson = JSONObject(strJson)
                    val effectsArray = savedJson.getJSONArray("effects")
                    for (k in 0 until effectsArray.length()) {
                        val effectJson = effectsArray.getJSONObject(k)
                        if (effectJson.has("effectClassResourceList")) {
                            val array = effectJson.getJSONArray("effectClassResourceList")
                            for (j in 0 until array.length()) {
                                val `object` = array.getString(j)
                                resourceFiles.add(dir + File.separator + `object`)
                            }
                        }
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                for (k in resourceFiles.indices) {
                    files.add(resourceFiles[k])
                }

                // Only direct children are checked. Each one's absolutePath is compared as a
                // string with dir + separator + name, so dir must be absolute and have no trailing
                // separator for the kept files to match. A non-empty subfolder survives because
                // File.delete fails on it, while an empty one is removed.
                val dirFiles = effectDirFile.listFiles()
                if (dirFiles != null && dirFiles.isNotEmpty()) {
                    for (file in dirFiles) {
                        var isDel = true
                        for (j in files.indices) {
                            if (files[j] == file.absolutePath) {
                                isDel = false
                                break
                            }
                        }

                        if (isDel) {
                            file.delete()
                        }
                    }
                }
            }
        }
    }

    /**
     * Only the header is read, with inJustDecodeBounds, so no pixels are allocated. It returns
     * null when the stream cannot be opened or either dimension is not positive.
     */
    fun getImageSize(): Point? {
        var size: Point? = null
        var bufferedInputStream: BufferedInputStream? = null
        try {
            // A null from openStream is handled the same way as a thrown FileNotFoundException: no
            // bounds are read and the result stays null.
            bufferedInputStream = openStream()
        } catch (e: IOException) {
        }
        if (bufferedInputStream != null) {
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            // In bounds mode decodeStream returns no bitmap, and the dimensions arrive only
            // through options. The stream is consumed, which is why the other methods open a new
            // one.
            BitmapFactory.decodeStream(bufferedInputStream, null, options)
            try {
                bufferedInputStream.close()
            } catch (e: IOException) {
            }
            if (options.outWidth > 0 && options.outHeight > 0) {
                size = Point(options.outWidth, options.outHeight)
            }
        }
        return size
    }

    /**
     * Reads the EXIF rotation through AppUtilsV6 from a fresh stream wrapped once more in a
     * BufferedInputStream. An IOException or NullPointerException closes the stream and gives 0,
     * while any other Throwable closes it and is rethrown. The return inside each catch leaves the
     * method, so the close after the try runs only on success.
     */
    fun getImageRotation(context: Context): Int {
        var bufferedInputStream: BufferedInputStream? = null
        val rotation = try {
            bufferedInputStream = openStream()
            AppUtilsV6.getExifRotation(BufferedInputStream(bufferedInputStream), context)
        } catch (e: IOException) {
            CommonUtils.closeQuietly(bufferedInputStream)
            return 0
        } catch (e: NullPointerException) {
            CommonUtils.closeQuietly(bufferedInputStream)
            return 0
        } catch (th: Throwable) {
            CommonUtils.closeQuietly(bufferedInputStream)
            throw th
        }
        try {
            bufferedInputStream?.close()
        } catch (e: IOException) {
        }
        return rotation
    }

    /**
     * Each call must return a new stream positioned at the image's first byte, because the callers
     * read it and close it. getImageSize accepts null, but once getImageSize has succeeded,
     * decodeRegion's !! turns a null into a NullPointerException.
     */
    @Throws(FileNotFoundException::class)
    abstract fun openStream(): BufferedInputStream?

    fun decodeRegion(pw: Int, ph: Int, clip: RectF, degree: Int): Bitmap? {
        // Decodes the clip part of the image into a bitmap of pw × ph, or of the rotated clip's
        // own size when either is 0 or below, optionally rotated by a positive degree. When degree
        // is positive, clip is given in the rotated frame and remapped into source coordinates,
        // and because clip is changed in place, the caller's RectF changes too. It tries
        // BitmapRegionDecoder first, falls back to decoding the whole image and cutting it, and
        // then rotates and scales. It returns null when the size is unknown, the clip is empty or
        // both decodes fail.
        var pw = pw
        var ph = ph
        val clipInt = Rect()
        val matrix = Matrix()
        val size = getImageSize()
        if (size == null) {
            return null
        }
        if (degree > 0) {
            matrix.setRotate(degree.toFloat())
            val reverse = Matrix()
            reverse.setRotate(-degree.toFloat())
            clip.roundOut(clipInt)
            clip.set(clipInt)
            val points = floatArrayOf(size.x.toFloat(), size.y.toFloat())
            matrix.mapPoints(points)
            points[0] = abs(points[0])
            points[1] = abs(points[1])
            // Example: a 400 × 200 image at 90° shows as 200 × 400. The clip (0, 0, 100, 100) is
            // shifted by (−100, −200), rotated back and shifted by (200, 100), becoming (0, 100,
            // 100, 200). That is the source's bottom-left square, which a clockwise turn brings to
            // the top-left.
            clip.offset(-points[0] / 2, -points[1] / 2)
            reverse.mapRect(clip)
            clip.offset((size.x / 2).toFloat(), (size.y / 2).toFloat())
        }
        clip.roundOut(clipInt)
        if (clipInt.width() <= 0 || clipInt.height() <= 0) {
            return null
        }
        // The sample size is the smaller of the two integer reduction ratios, but at least 1; e.g.
        // a 1000 × 800 clip for a 300 × 300 target gives min(3, 2) = 2. Without a positive target
        // it stays 1.
        val sampleSize = if (pw > 0 && ph > 0) max(1, min(clipInt.width() / pw, clipInt.height() / ph)) else 1
        var decoderStream: BufferedInputStream? = null
        val decoder = try {
            decoderStream = openStream()
            // The decoder gets its own stream, which is closed right after creation. An
            // IOException here only leaves decoder null, so the full-decode fallback runs.
            BitmapRegionDecoder.newInstance(decoderStream!!, false)
        } catch (e: IOException) {
            CommonUtils.closeQuietly(decoderStream)
            null
        } catch (th: Throwable) {
            CommonUtils.closeQuietly(decoderStream)
            throw th
        }
        try {
            decoderStream?.close()
        } catch (e: IOException) {
        }

        var bitmap: Bitmap? = null
        if (decoder != null) {
            val options = BitmapFactory.Options()
            if (sampleSize > 1) {
                options.inSampleSize = sampleSize
            }
            // decodeRegion takes source coordinates and the sample size. The decoder is recycled
            // immediately, since every call creates a new one.
            bitmap = decoder.decodeRegion(clipInt, options)
            decoder.recycle()
        }
        // This fallback runs when the region decoder could not be created or returned null: the
        // whole image is decoded with the same sample size and the clip is cut from it.
        if (bitmap == null) {
            val inputStream: BufferedInputStream? = try {
                openStream()
            } catch (e: IOException) {
                null
            }
            var src: Bitmap? = null
            if (inputStream != null) {
                val options = BitmapFactory.Options()
                if (sampleSize > 1) {
                    options.inSampleSize = sampleSize
                }
                src = BitmapFactory.decodeStream(inputStream, null, options)
                try {
                    inputStream.close()
                } catch (e: IOException) {
                }
            }
            if (src != null) {
                // The ratio uses integer division: a 4000-wide image decoded at half size is 2000
                // wide, giving a scale of 2, so the clip is halved to match. The clip is then
                // narrowed to the decoded size and shifted back if it runs past the right or
                // bottom edge; e.g. at width 2000, a clip from 1500 to 2100 moves to 1400 to 2000.
                val scale = size.x / src.width
                clip.left /= scale.toFloat()
                clip.top /= scale.toFloat()
                clip.bottom /= scale.toFloat()
                clip.right /= scale.toFloat()
                clip.roundOut(clipInt)
                if (clipInt.width() > src.width) {
                    clipInt.right = clipInt.left + src.width
                }
                if (clipInt.right > src.width) {
                    val delta = clipInt.right - src.width
                    clipInt.offset(-delta, 0)
                }
                if (clipInt.height() > src.height) {
                    clipInt.bottom = clipInt.top + src.height
                }
                if (clipInt.bottom > src.height) {
                    val delta = clipInt.bottom - src.height
                    clipInt.offset(0, -delta)
                }
                bitmap = Bitmap.createBitmap(src, clipInt.left, clipInt.top, clipInt.width(), clipInt.height())
            }
        }
        if (bitmap == null) {
            return null
        }
        // Rotation and scaling run only when a target size was given or the degree is positive;
        // otherwise the region is returned at its decoded size. points is the bitmap's size after
        // the rotation in matrix (identity at 0°), and it becomes the target when none was given.
        if (pw > 0 && ph > 0 || degree > 0) {
            val points = floatArrayOf(bitmap.width.toFloat(), bitmap.height.toFloat())
            matrix.mapPoints(points)
            points[0] = abs(points[0])
            points[1] = abs(points[1])
            if (pw <= 0 || ph <= 0) {
                pw = Math.round(points[0])
                ph = Math.round(points[1])
            }
            val clipF = RectF(0f, 0f, points[0], points[1])
            val realF = RectF(0f, 0f, pw.toFloat(), ph.toFloat())
            val matrix2 = Matrix()
            // At 0° the bitmap is stretched to the target with FILL, so the aspect ratio is not
            // kept. Otherwise setConcat(a, b) applies b first, so the combined matrix moves the
            // bitmap's center to the origin, rotates it, moves it to the center of the rotated
            // size, and then scales that size to the target. Example: 100 × 50 at 90° with no
            // target gives a 50 × 100 output.
            if (degree == 0) {
                matrix2.setRectToRect(clipF, realF, Matrix.ScaleToFit.FILL)
            } else {
                val translate1 = Matrix()
                translate1.setTranslate(-bitmap.width / 2f, -bitmap.height / 2f)
                val rotate = Matrix()
                rotate.setRotate(degree.toFloat())
                val translate2 = Matrix()
                translate2.setTranslate(points[0] / 2, points[1] / 2)
                val scale = Matrix()
                scale.setRectToRect(clipF, realF, Matrix.ScaleToFit.FILL)
                val tmp1 = Matrix()
                tmp1.setConcat(rotate, translate1)
                val tmp2 = Matrix()
                tmp2.setConcat(scale, translate2)
                matrix2.setConcat(tmp2, tmp1)
            }
            val bmp = Bitmap.createBitmap(realF.width().toInt(), realF.height().toInt(), Bitmap.Config.ARGB_8888)
            if (bmp != null) {
                val canvas = Canvas(bmp)
                val paint = Paint()
                // Bitmap filtering smooths the result when it is scaled or rotated.
                paint.isFilterBitmap = true
                canvas.drawBitmap(bitmap, matrix2, paint)
                bitmap = bmp
            }
        }
        return bitmap
    }
}
