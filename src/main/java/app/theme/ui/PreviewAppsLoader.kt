/*
 * Builds the sample app list for a theme preview screen, then loads the previewed theme and starts
 * a background update. load() first collects ranked package names from a zipped JSON asset keyed
 * by region, and falls back to a fixed list of twelve packages. It then looks up a dialer, camera,
 * messaging and browser activity by trying hard-coded component names in order, with a generic
 * intent when none matches. Those system entries come first. Ranked packages' first activities
 * fill the remaining slots up to twelve minus the entries already in the activity's shared
 * loadedThemes list. The combined result is appended to that list.
 */
package app.theme.ui

import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Process
import android.provider.MediaStore
import android.text.TextUtils
import app.util5.AppUtils
import app.helper.LauncherUtils2
import com.model.creative.launcher.compat.LauncherAppsCompat
import com.model.creative.launcher.compat.UserHandleCompat
import app.launcher.model.AppItem
import app.region.RegionUtils
import app.store.listener.FeedErrorCallback
import com.welrovan.theme.store.ThemePreviewActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.URISyntaxException
import java.util.Locale
import java.util.zip.ZipInputStream

/**
 * 主题预览页"应用列表"加载逻辑.
 */
class PreviewAppsLoader(private val activity: ThemePreviewActivity) {

    /**
     * Everything runs synchronously on the calling thread except the final update, which is
     * launched on Dispatchers.IO. The method reads and then grows
     * ThemePreviewActivity.loadedThemes, so each call lowers the cap for the next one.
     */
    fun load() {
        val allLoadedApps = com.welrovan.theme.store.ThemePreviewActivity.Companion.loadedThemes
        // maxCount is fixed before any app is added. Example: with 2 entries already in
        // loadedThemes the cap is 10, and up to four system entries count toward it, so at least 6
        // ranked apps can still fit. With 12 or more entries the cap is zero or negative, so no
        // ranked app is added, though the system entries still are.
        val maxCount = 12 - allLoadedApps.size
        val isApi26 = LauncherUtils2.isApi26
        // 1. 获取热门应用推荐
        val hotApps = java.util.ArrayList<AppItem>()
        // Package names in the order they will be tried; because slots are limited, this order
        // decides which ranked apps make it into the list.
        val loadList = java.util.ArrayList<String>()
        val assets = activity.assets
        if (assets != null) {
            // One buffer collects the text of all zip entries before anything is parsed.
            val buffer = StringBuffer()
            // Stays null when the asset cannot be opened, which skips parsing and leads to the
            // fallback list.
            var stream: InputStream?
            try {
                stream = assets.open("rank_100")
            } catch (e: IOException) {
                e.printStackTrace()
                stream = null
            }
            if (stream != null) {
                // rank_100 为 zip 压缩的 JSON，按当前地区取出对应的包名列表
                val zipStream = ZipInputStream(stream)
                try {
                    while (true) {
                        // Every non-directory entry is appended to the same buffer, so the entries
                        // together must form a single JSON document.
                        val entry = zipStream.nextEntry ?: break
                        if (entry.isDirectory) {
                            continue
                        }
                        // The reader wraps zipStream directly and reads until the end of the
                        // current entry. It is not closed here, because closing it would also
                        // close the zip stream before the next nextEntry call.
                        val reader = BufferedReader(InputStreamReader(zipStream, "GBK"))
                        while (true) {
                            val line = reader.readLine() ?: break
                            buffer.append(line)
                        }
                    }
                    val json = buffer.toString()
                    // The region code is upper-cased with the default locale and used as the
                    // top-level JSON key. Only the keys of that region's object become package
                    // names; their values are ignored.
                    val regionKey = RegionUtils.getRegionCode().uppercase(Locale.getDefault())
                    if (!TextUtils.isEmpty(json)) {
                        // If the region key is absent, optJSONObject returns null and the keys()
                        // call throws. The catch below swallows that, so loadList stays empty and
                        // the fallback list is used.
                        val iterator = JSONObject(json).optJSONObject(regionKey).keys()
                        while (iterator.hasNext()) {
                            loadList.add(iterator.next())
                        }
                    }
                } catch (e: Exception) {
                } finally {
                    try {
                        // Closing the zip stream also closes the asset stream it wraps.
                        zipStream.close()
                    } catch (e: IOException) {
                    }
                }
            }
        }
        // Reached when the asset is missing, unreadable or empty, or has no object for the current
        // region.
        if (loadList.size == 0) {
            loadList.add("com.facebook.katana")
            loadList.add("com.twitter.android")
            loadList.add("com.whatsapp")
            loadList.add("com.tencent.mm")
            loadList.add("com.tencent.mobileqq")
            loadList.add("jp.naver.line.android")
            loadList.add("com.skype.rover")
            loadList.add("com.kakao.talk")
            loadList.add("com.instagram.android")
            loadList.add("com.android.vending")
            loadList.add("com.google.android.gm")
            loadList.add("com.evernote")
        }

        // 2. 定义核心系统应用的 Intent (拨号、相机、短信、浏览器)
        val pInfo = activity.packageManager
        var targetDialComp: Intent? = null
        // Candidates are tried in array order and the first one the package manager knows wins, so
        // earlier entries take priority over later ones.
        val maybeDialer = arrayOf(
            ComponentName(
                "com.android.contacts",
                "com.android.contacts.activities.TwelveKeyDialer"
            ),
            ComponentName("com.android.contacts", "com.android.dialer.DialtactsActivity"),
            ComponentName(
                "com.android.contacts",
                "com.android.contacts.activities.DialtactsActivity"
            ),
            ComponentName("com.android.contacts", "com.android.contacts.DialtactsActivity"),
            ComponentName("com.yulong.android.contacts.dial", "com.yulong.android.contacts.dial.DialActivity")
        )
        // 依次尝试候选组件，找不到时再用规范包名重试
        var diallerExists = false
        var buttonDialer: ActivityInfo? = null
        // A NameNotFoundException triggers one retry, using the package name returned by
        // currentToCanonicalPackageNames. A second failure moves on to the next candidate.
        // Finishing the loop without a break leaves diallerExists false.
        for (component in maybeDialer) {
            try {
                buttonDialer = pInfo.getActivityInfo(component, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                try {
                    val canonicalPkg = pInfo.currentToCanonicalPackageNames(arrayOf(component.packageName))[0]
                    buttonDialer = pInfo.getActivityInfo(ComponentName(canonicalPkg, component.className), 0)
                } catch (e1: PackageManager.NameNotFoundException) {
                    continue
                }
            }
            diallerExists = true
            break
        }
        val dialIntent = Intent()
        // This generic call-button intent is used only when no candidate dialer component was
        // found.
        dialIntent.setAction(Intent.ACTION_CALL_BUTTON)
        if (diallerExists && buttonDialer != null) {
            targetDialComp = LauncherUtils2.createLauncherIntent(
                buttonDialer.packageName,
                buttonDialer.name
            )
        }
        // Chooses the explicit component intent when a candidate matched, and otherwise the
        // generic ACTION_CALL_BUTTON intent.
        val dialIntentF = if (diallerExists && (buttonDialer != null)) targetDialComp else dialIntent
        // A null result simply leaves the dialer out of the list.
        val dialApp = LauncherUtils2.resolveAppInfo(activity, dialIntentF, pInfo)
        if (dialApp != null) {
            hotApps.add(dialApp)
        }
        // 4. 相机查找
        val maybeCamera = arrayOf(
            ComponentName("com.android.camera", "com.android.camera.Camera"),
            ComponentName("com.android.camera", "com.android.camera.CameraEntry"),
            ComponentName("com.android.gallery3d", "com.android.camera.Camera"),
            ComponentName("com.android.gallery3d", "com.android.camera.CameraLauncher"),
            ComponentName("com.google.android.camera", "com.android.camera.Camera"),
            ComponentName("com.google.android.camera", "com.android.camera.VideoCamera"),
            ComponentName("com.motorola.Camera", "com.motorola.Camera.Camera"),
            ComponentName(
                "com.sec.android.app.camera",
                "com.sec.android.app.camera.Camera"
            ),
            ComponentName(
                "com.sonyericsson.android.camera",
                "com.sonyericsson.android.camera.CameraActivity"
            ),
            ComponentName(
                "com.android.camera",
                "com.android.camera.ArcCamera"
            ),
            ComponentName("com.android.lgecamera", "com.android.lgecamera.ArcCamera"),
            ComponentName("com.android.lgecamera", "com.android.lgecamera.CameraLoading"),
            ComponentName("com.arcsoft.camera", "com.arcsoft.camera.ArcCameraApp"),
            ComponentName("com.arcsoft.cameraV4_5", "com.arcsoft.cameraV4_5.ArcCamera"),
            ComponentName("com.cm7.camera", "com.cm7.camera.Camera"),
            ComponentName("com.lge.camera", "com.lge.camera.CameraApp"),
            ComponentName("com.lge.camera", "com.lge.camera.CameraLoading"),
            ComponentName("com.lge.camera", "com.lge.camera.CameraMain"),
            ComponentName(
                "com.lge.stereo.camcorder",
                "com.lge.stereo.camcorder.StereoCamera"
            ),
            ComponentName(
                "com.sonyericsson.camera",
                "com.sonyericsson.album.grid.GridActivity"
            ),
            ComponentName(
                "com.google.android.gallery3d",
                "com.android.camera.CameraLauncher"
            ),
            ComponentName("com.android.camera", "com.android.camera.CameraLoading3D"),
            ComponentName("com.android.camera", "com.android.camera.CameraLoading"),
            ComponentName("com.android.camera", "com.android.camera.CameraSplash"),
            ComponentName(
                "com.android.cameravideo",
                "com.android.camera.CameraVideoLauncher"
            ),
            ComponentName("com.lge.camera", "com.lge.camera.CamLoading"),
            ComponentName("com.miui.camera", "com.miui.camera.Camera"),
            ComponentName("com.miui.camera1", "com.miui.camera1.Camera"),
            ComponentName("com.oppo.camera", "com.oppo.camera.Camera")
        )
        var cameraExists = false
        var camera: ActivityInfo? = null
        // Same first-match search as the dialer, with one canonical-name retry per candidate.
        for (component in maybeCamera) {
            try {
                camera = pInfo.getActivityInfo(component, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                try {
                    val canonicalPkg = pInfo.currentToCanonicalPackageNames(arrayOf(component.packageName))[0]
                    camera = pInfo.getActivityInfo(ComponentName(canonicalPkg, component.className), 0)
                } catch (e1: PackageManager.NameNotFoundException) {
                    continue
                }
            }
            cameraExists = true
            break
        }

        // 根据结果决定使用标准相机 Intent 还是指定组件的 Intent
        val cameraIntent =
            if (!cameraExists) Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA) else if (camera != null) LauncherUtils2.createLauncherIntent(
                camera.packageName,
                camera.name
            ) else null
        // With no match, cameraIntent is the standard still-image camera action. With a match, it
        // is built from that activity's package and class name. The null branch is taken only if a
        // match left camera unset.
        val cameraApp = LauncherUtils2.resolveAppInfo(activity, cameraIntent, pInfo)
        if (cameraApp != null) {
            hotApps.add(cameraApp)
        }
        // 5. 短信查找
        val maybeMmsTuple = arrayOf(
            ComponentName(
                "com.android.mms",
                "com.android.mms.ui.ConversationList"
            ),
            ComponentName(
                "com.android.mms",
                "om.yulong.android.mms.ui.MmsMainListFormActivity"
            ),
            ComponentName(
                "com.google.android.apps.messaging",
                "com.google.android.apps.messaging.ui.ConversationListActivity"
            ),
            ComponentName(
                "com.google.android.talk",
                "com.google.android.talk.SigningInActivity"
            ),
            ComponentName(
                "com.android.contacts",
                "com.android.mms.ui.ConversationList"
            )
        )
        var mmsExists = false
        var messageInfo: ActivityInfo? = null
        // Same first-match search as for the dialer and camera.
        for (component in maybeMmsTuple) {
            try {
                messageInfo = pInfo.getActivityInfo(component, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                try {
                    val canonicalPkg = pInfo.currentToCanonicalPackageNames(arrayOf(component.packageName))[0]
                    messageInfo = pInfo.getActivityInfo(ComponentName(canonicalPkg, component.className), 0)
                } catch (e1: PackageManager.NameNotFoundException) {
                    continue
                }
            }
            mmsExists = true
            break
        }
        // The default messaging intent views the mms-sms content type. It is replaced below only
        // when isApi21 holds and no candidate messaging component was found.
        var smsIntent: Intent? = Intent(Intent.ACTION_VIEW)
        smsIntent!!.setType("vnd.android-dir/mms-sms")

        // 特定版本且未找到标准短信应用时，尝试通过 URI Intent 查找
        if (LauncherUtils2.isApi21 && !mmsExists) {
            var messagingIntent: Intent? = null
            try {
                // The URI describes a MAIN intent in the APP_MESSAGING category. A parse failure
                // leaves messagingIntent null, and the default intent stays in place.
                val msgUri = "#Intent;action=android.intent.action.MAIN;category=android.intent.category.APP_MESSAGING;end"
                messagingIntent = Intent.parseUri(msgUri, 0)
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }
            if (messagingIntent != null) {
                // PackageManager.MATCH_DEFAULT_ONLY is applied to both the default
                // resolution and the candidate list.
                val resInfo: ResolveInfo? = pInfo.resolveActivity(messagingIntent, PackageManager.MATCH_DEFAULT_ONLY)
                val resInfoList = pInfo.queryIntentActivities(messagingIntent, PackageManager.MATCH_DEFAULT_ONLY)
                var anyimportantResInfo: ResolveInfo? = resInfo
                // When the default resolution is reported missing from the MATCH_DEFAULT_ONLY
                // candidate list, the choice passes to findUniqueSystemApp over that list, whose
                // result may be null.
                if (LauncherUtils2.isMissingFromList(resInfo, resInfoList)) {
                    val aux = LauncherUtils2.findUniqueSystemApp(
                        pInfo,
                        resInfoList
                    )
                    anyimportantResInfo = aux
                }
                if (anyimportantResInfo != null) {
                    // getLaunchIntentForPackage returns null for a package with no launch entry.
                    // That makes smsIntent null and skips the flags below.
                    smsIntent = pInfo.getLaunchIntentForPackage(anyimportantResInfo.activityInfo.packageName)
                }
                if (smsIntent != null) smsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
            }
        }
        // An explicit component match still takes priority over whatever smsIntent became above.
        val smsF =
            if (mmsExists && messageInfo != null) LauncherUtils2.createLauncherIntent(
                messageInfo.packageName,
                messageInfo.name
            ) else smsIntent
        val mmsApp = LauncherUtils2.resolveAppInfo(activity, smsF, pInfo)
        if (mmsApp != null) {
            hotApps.add(mmsApp)
        }

        // 6. 浏览器查找
        val maybeBrowserList = arrayOf(
            ComponentName(
                "com.android.browser",
                "com.android.browser.BrowserActivity"
            ),  // stock
            ComponentName(
                "com.sec.android.app.sbrowser",
                "com.sec.android.app.sbrowser.SBrowserMainActivity"
            ),
            ComponentName(
                "com.google.android.browser",
                "com.android.browser.BrowserActivity"
            ),
            ComponentName(
                "com.android.browser",
                "com.android.browser.BrowserActivityWithLauncher"
            ),
            ComponentName(
                "me.android.browser",
                "me.android.browser.BrowserActivity"
            ),
            ComponentName(
                "com.asus.browser",
                "com.android.browser.BrowserActivity"
            ),  // Asus
            ComponentName(
                "com.lenovo.browser",
                "com.lenovo.browser.BrowserActivity"
            ),  // Lenovo
            ComponentName(
                "cn.miren.browser",
                "cn.miren.browser.ui.BrowserActivity"
            ),
            ComponentName(
                "com.ios.browser",
                "com.ios.browser.activities.BrowserActivity"
            ),  // iosbrowser
            ComponentName(
                "com.android.browser",
                "com.opera.android.OupengStartActivity"
            ),
            ComponentName(
                "com.htc.sense.browser",
                "com.htc.sense.browser.BrowserActivity"
            ),
            ComponentName(
                "com.lenovo.FileBrowser",
                "com.lenovo.FileBrowser.FileBrowserActivity"
            ),
            ComponentName(
                "com.sec.android.app.sbrowser",
                "com.sec.android.app.sbrowser.SBrowserMainActivity"
            ),
            ComponentName(
                "com.google.android.browser",
                "com.android.browser.BrowserActivity"
            ),
            ComponentName(
                "com.google.android.browser",
                "com.android.browser.BrowserActivity"
            ),
            ComponentName(
                "de.mkrtchyan.aospinstaller",
                "de.mkrtchyan.aospinstaller.AOSPBrowserInstaller"
            ),
            ComponentName(
                "com.sec.android.app.sbrowser",
                "com.sec.android.app.sbrowser.SBrowserMainActivity"
            )
        )
        var browserExist = false
        var browserInfo: ActivityInfo? = null
        // Same first-match search as the other system apps, with one canonical-name retry per
        // candidate.
        for (component in maybeBrowserList) {
            try {
                browserInfo = pInfo.getActivityInfo(component, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                try {
                    val canonicalPkg = pInfo.currentToCanonicalPackageNames(arrayOf(component.packageName))[0]
                    browserInfo = pInfo.getActivityInfo(ComponentName(canonicalPkg, component.className), 0)
                } catch (e1: PackageManager.NameNotFoundException) {
                    continue
                }
            }
            browserExist = true
            break
        }
        // Fallback intent that views an empty http URI with the DEFAULT and BROWSABLE categories,
        // so it resolves to a handler of web links.
        val browserIntent = Intent(Intent.ACTION_VIEW)
        browserIntent.addCategory(Intent.CATEGORY_DEFAULT)
        browserIntent.addCategory(Intent.CATEGORY_BROWSABLE)
        browserIntent.setDataAndType(Uri.parse("http://"), null)
        val browserF =
            if (browserExist && browserInfo != null) LauncherUtils2.createLauncherIntent(
                browserInfo.packageName,
                browserInfo.name
            ) else browserIntent
        val browserApp = LauncherUtils2.resolveAppInfo(activity, browserF, pInfo)
        if (browserApp != null) {
            hotApps.add(browserApp)
        }

        // 7. 合并系统应用和热门应用
        val loadedApps: MutableList<AppItem> = ArrayList<AppItem>(hotApps)
        activity.packageManager
        val metrics = activity.getResources().getDisplayMetrics()
        // densityDpi chooses the icon density requested from getIcon below.
        val density = metrics.densityDpi
        for (i in loadList.indices) {
            try {
                val pkgName = loadList.get(i)
                val helper = LauncherAppsCompat.getInstance(activity)
                // Only activities belonging to the current process's user are listed.
                val self: UserHandleCompat? = UserHandleCompat.fromUser(Process.myUserHandle())
                val activities = helper.getActivityList(pkgName, self)
                // Packages that are not installed or have no activities give an empty list and are
                // skipped without using a slot.
                if (AppUtils.isNotEmptyCollection(activities)) {
                    val count = loadedApps.size
                    // The cap is checked against the growing list for each package. Once it is
                    // reached, the remaining packages are still queried but none is added.
                    if (count < maxCount) {
                        // 每个包只取第一个入口
                        val iterator = activities.iterator()
                        if (iterator.hasNext()) {
                            val info = iterator.next()
                            val item = AppItem()
                            item.componentName = (info.getComponentName())
                            // Concatenating with an empty string turns the label into a String
                            // whatever its type.
                            item.title = ("" + info.getLabel())
                            item.icon = (
                                    LauncherUtils2.drawableToBitmap(
                                        activity,
                                        info.getIcon(density)
                                    )
                                    )
                            loadedApps.add(item)
                        }
                    }
                }
            } catch (e: Throwable) {
                // Any Throwable for one package, including one from icon conversion, is printed
                // and skips only that package.
                e.printStackTrace()
            }
        }
        // Appends to the shared companion list instead of replacing it, so the next load() sees
        // the larger size.
        allLoadedApps.addAll(loadedApps)
        // 8. 加载主题并启动数据更新任务
        if (activity.bean.packageName == activity.getPackageName() + ".ios" || activity.bean.packageName == activity.getPackageName() + ".androidL") {
            activity.themeUtil.isExternalTheme = (false)
            activity.themeUtil.loadTheme(activity, activity.bean.packageName)
        } else {
            activity.themeUtil.loadTheme(activity, activity.bean.packageName)
        }
        // The update runs on Dispatchers.IO in the activity's scope. invokeOnCompletion hands the
        // completion cause, which is null on normal completion, to a FeedErrorCallback created
        // with 2.
        activity.launch(Dispatchers.IO) { ThemePreviewUpdater(activity).update() }
            .invokeOnCompletion { FeedErrorCallback(activity, 2).invoke(it) }
    }
}
