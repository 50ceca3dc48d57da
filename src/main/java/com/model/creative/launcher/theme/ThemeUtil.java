/*
 * Loads an icon theme from an installed package, one of the launcher's built-in variants or a
 * theme folder on storage, and answers icon lookups from it. setThemePackage clears the previous
 * theme's state and picks the package and context that hold the resources. It then parses the
 * appfilter XML into component-to-drawable-name maps plus background, overlay, mask and scale
 * entries, sets isThemeInitFinish and wakes threads blocked in waitThemeInitFinish. The getters
 * hand out drawable names and layer images: plain backgrounds and overlays are picked at random
 * and remembered by the first character of the component string, while the colored variants are
 * chosen by the icon's HSV color. The static mergeBitmap and maskBitmap compose those layers onto
 * an icon bitmap and share a static opening rect that is measured once. generateCalendar renders a
 * date icon from a layout, styled by calendar_cfg.json and cached per day.
 */
package com.model.creative.launcher.theme;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.WorkerThread;

import com.welrovan.theme.CalendarCfg;
import com.model.creative.launcher.IconCache;
import com.model.creative.launcher.LauncherAppState;
import com.model.creative.launcher.LauncherApplication;
import com.model.creative.launcher.LauncherUtils;
import com.model.creative.launcher.R;
import com.model.creative.launcher.Utilities;
import com.model.creative.launcher.graphics.IconNormalizer;
import com.model.creative.launcher.setting.data.SettingData;
import com.model.creative.launcher.util.AppUtil;

import app.crop.FileUtils;
import app.helper.IconThemeLoader;
import app.helper.LauncherUtils2;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Random;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * One instance holds the state of a single loaded theme. setThemePackage must run before the
 * lookup methods. Until then the maps are null, so most lookups return null, and the color-typed
 * lookups, which read their maps without a check, fail.
 */
public final class ThemeUtil {
    /**
     * Sets the direction of the name maps: true maps component to drawable name, false maps
     * drawable name back to component. Only the constructor assigns it, and it assigns true.
     */
    private boolean mApplyTheme; // 是否应用了主题
    /**
     * Icon scale read from the theme's scale tag. It is reset to 1 on each theme change and keeps
     * its current value when the tag does not parse as a float.
     */
    private float mScale = 1f;
    private Context mContext;

    /**
     * Context whose resources and assets belong to the theme package. For built-in variants and
     * file themes it is the launcher's own context.
     */
    private Context mSkinContext;
    /**
     * Package searched by getIdentifier: the theme package when a third-party theme is installed,
     * otherwise the launcher's own package.
     */
    private String mPackageName;
    /**
     * Package name of the theme last loaded. setThemePackage returns early when asked for the same
     * one, and it nulls this first so that a load which throws is retried on the next call.
     */
    private String mCurrentPkg;
    /**
     * True for themes read from a theme folder on storage rather than from an installed package.
     * Drawable names with no resource are then loaded by file name from that folder.
     */
    private boolean mIsZipTheme;

    /**
     * DOM parser used only by the appfilter.xml fallback in initByAppfilter. It stays null if the
     * parser factory cannot be configured.
     */
    private DocumentBuilder mDocBuilder;

    /**
     * Background images, one of which is chosen per icon. Only the first iconback tag fills the
     * list, because later tags find it non-null.
     */
    private ArrayList<Drawable> mIconBg;
    /**
     * Copy of mIconBg, made only for file themes in which every background has white as its
     * dominant color; otherwise null.
     */
    private ArrayList<Drawable> mIconPureBg;
    /**
     * Picks from mIconPureBg, remembered per first character in the same way as mIconBgOrder.
     */
    private HashMap<String, Drawable> mIconBgPureOrder;
    /**
     * Backgrounds from the iconbackcolor tag, keyed by the attribute value. That value is the
     * drawable name that getIconBgColorType looks up, such as iconback_red_type_var_shape.
     */
    private HashMap<String, Drawable> mIconColorBg;
    /**
     * Overlay images drawn above the icon; filled from the first iconupon tag only.
     */
    private ArrayList<Drawable> mUponImg;
    /**
     * Overlays keyed by drawable name from the iconuponcolor tag; used by getIconUponColorType.
     */
    private HashMap<String, Drawable> mUponColorImg;
    /**
     * Drawable names and "<>"-prefixed category titles read from the theme's drawable xml. This
     * list is built only when mApplyTheme is false.
     */
    private ArrayList<String> mDrawableList;

    /**
     * Maps a ComponentName.toString() string to a drawable name, or the reverse when mApplyTheme
     * is false.
     */
    private HashMap<String, String> mDrawableMap;
    /**
     * Maps a calendar component to the name prefix to which the day of the month is appended.
     */
    private HashMap<String, String> mCalendarMap;
    /**
     * Components whose drawable is ios_theme_clock. The value only marks presence.
     */
    private HashMap<String, String> mClockMap;
    /**
     * Mask image from the first attribute of the iconmask tag; null when the theme has none.
     */
    private Drawable mMaskImg;
    /**
     * Remembered background per first character of the component string, so repeated calls give an
     * icon the same random pick.
     */
    private HashMap<String, Drawable> mIconBgOrder;
    /**
     * Remembered overlay per first character, kept like mIconBgOrder.
     */
    private HashMap<String, Drawable> mIconUponOrder;
    /**
     * Created on the first random pick and shared by the background, pure background and overlay
     * choosers.
     */
    private Random mRandom;

    /**
     * Day and week text settings from calendar_cfg.json. generateCalendar creates an empty one
     * when loading left it null.
     */
    public CalendarCfg calendarCfg;
    /**
     * Monitor through which setThemePackage wakes threads waiting in waitThemeInitFinish.
     */
    private final Object lock = new Object();
    /**
     * Volatile so that a waiting thread sees the true written at the end of setThemePackage
     * without holding the lock.
     */
    public volatile boolean isThemeInitFinish;
    /**
     * Loader created only for file themes; it loads the saved theme file right after creation.
     */
    private IconThemeLoader simpleThemeUtil;

    /**
     * Builds the DOM parser with entity references left unexpanded. A configuration failure is
     * swallowed and leaves mDocBuilder null.
     */
    public ThemeUtil() {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setExpandEntityReferences(false);
            mDocBuilder = factory.newDocumentBuilder();
        } catch (ParserConfigurationException e1) {
        }
        mApplyTheme = true;
    }

    /**
     * Resolves themeColor from the context's theme and falls back to a fixed color resource when
     * the attribute is unset. The TypedArray is recycled because the pool expects it back after
     * one read.
     */
    public static int getColorAttr(Context context) {
        final int[] attrs = new int[]{
                R.attr.themeColor
        };
        Resources res = context.getResources();
        Resources.Theme theme = context.getTheme();
        TypedArray ta = theme.obtainStyledAttributes(attrs);
        int color = ta.getColor(0, res.getColor(2131099750));
        ta.recycle();
        return color;
    }

    /**
     * Reads themeColorPrimary the same way as getColorAttr. The exception is the
     * Utilities.IS_XDROID_LAUNCHER build with the wallpaper adapter theme selected, where the
     * running icon cache's foreground color wins. If the app state or its cache does not exist
     * yet, the attribute lookup runs instead.
     */
    public static int getColorPrimary(Context context) {
        if (Utilities.IS_XDROID_LAUNCHER &&
                TextUtils.equals(
                        SettingData.getThemePackageName(context),
                        "com.model.creative.launcher.wallpaper_adapter")) {
            LauncherAppState app = LauncherAppState.getInstanceNoCreate();
            if (app != null) {
                IconCache cache = app.getIconCache();
                if (cache != null) {
                    return cache.getColorFg();
                }
            }
        }
        final int[] attrs = new int[]{
                R.attr.themeColorPrimary
        };
        Resources res = context.getResources();
        Resources.Theme theme = context.getTheme();
        TypedArray ta = theme.obtainStyledAttributes(attrs);
        int color = ta.getColor(0, res.getColor(2131099750));
        ta.recycle();
        return color;
    }

    /**
     * Reads themeIconColorPrimary in the same way as getColorPrimary, with the same icon cache
     * shortcut for the wallpaper adapter theme.
     */
    public static int getIconColorPrimary(Context context) {
        if (Utilities.IS_XDROID_LAUNCHER &&
                TextUtils.equals(
                        SettingData.getThemePackageName(context),
                        "com.model.creative.launcher.wallpaper_adapter")) {
            LauncherAppState app = LauncherAppState.getInstanceNoCreate();
            if (app != null) {
                IconCache cache = app.getIconCache();
                if (cache != null) {
                    return cache.getColorFg();
                }
            }
        }
        final int[] attrs = new int[]{
                R.attr.themeIconColorPrimary
        };
        Resources res = context.getResources();
        Resources.Theme theme = context.getTheme();
        TypedArray ta = theme.obtainStyledAttributes(attrs);
        int color = ta.getColor(0, res.getColor(2131099750));
        ta.recycle();
        return color;
    }

    /**
     * Returns null instead of throwing when the id is unknown. getIdentifier yields 0 for a
     * missing name and getDrawable(0) throws NotFoundException, so callers can pass its result
     * straight in.
     */
    public static Drawable getDrawableFromId(Resources res, final int drawableId) {
        Drawable d = null;
        try {
            d = res.getDrawable(drawableId);
        } catch (Resources.NotFoundException e) {
        }
        return d;
    }

    /**
     * Creates or clears the three name maps, then parses the named xml resource of the theme
     * package with parseFromXML. If that throws, for example because getIdentifier returned 0 and
     * getXml failed, it parses an appfilter.xml asset or raw resource as DOM instead. The calendar
     * text settings are loaded last in either case, and their errors are ignored.
     */
    private void initByAppfilter(String path) throws IOException, SAXException {
        if (mDrawableMap == null) {
            mDrawableMap = new HashMap<String, String>(20);
        } else {
            mDrawableMap.clear();
        }

        if (mCalendarMap == null) {
            mCalendarMap = new HashMap<String, String>(20);
        } else {
            mCalendarMap.clear();
        }

        if (mClockMap == null) {
            mClockMap = new HashMap<String, String>(20);
        } else {
            mClockMap.clear();
        }
        try {
            parseFromXML(path);
        } catch (Exception e) {

            InputStream in = null;
            // The asset is tried first. Exceptions other than IOException move on to a raw
            // resource with the same name.
            try {
                in = mSkinContext.getAssets().open("appfilter.xml");
            } catch (IOException e2) {
                // 主题包无appfilter.xml
            } catch (Exception e2) {
                try {
                    // getIdentifier returns 0 when no raw resource has that name, and
                    // openRawResource(0) throws. That error is swallowed, leaving in null.
                    int apf = mSkinContext.getResources().getIdentifier(
                            "appfilter.xml", "raw", mPackageName);
                    in = mSkinContext.getResources().openRawResource(apf);
                } catch (Exception e3) {
                }
            }
            // Errors from this parse, including a null stream, are not caught here and reach
            // setThemePackage.
            Document doc = mDocBuilder.parse(in);
            Element el = doc.getDocumentElement();
            NodeList list = el.getElementsByTagName("item");

            // Each item maps its component attribute to its drawable attribute. A repeated
            // component keeps the last value.
            for (int i = 0; i < list.getLength(); i++) {
                Element element = (Element) list.item(i);
                String compo = element.getAttribute("component");
                String drawable = element.getAttribute("drawable");

                if (mApplyTheme) {
                    mDrawableMap.put(compo, drawable);
                } else {
                    mDrawableMap.put(drawable, compo);
                }
            }

            NodeList calendarItem = el.getElementsByTagName("calendar");
            if (calendarItem.getLength() > 0) {
                // Only the first calendar tag is read.
                Element element = (Element) calendarItem.item(0);
                String compo = element.getAttribute("component");
                String prefix = element.getAttribute("prefix");
                mCalendarMap.put(compo, prefix);
                // With the theme applied, all 31 puts share the component key, so the entry left
                // is the prefix plus 31. For prefix cal_ that is cal_31. Reversed, each of cal_1
                // to cal_31 maps back to the component.
                for (int i = 1; i <= 31; i++) {
                    if (mApplyTheme) {
                        mDrawableMap.put(compo, prefix + i);
                    } else {
                        mDrawableMap.put(prefix + i, compo);
                    }
                }
            }

            NodeList iconbackItem = el.getElementsByTagName("iconback");
            // A theme with no iconback tag leaves the list unset, and the list is filled only when
            // it is still null.
            if (iconbackItem.getLength() > 0 && mIconBg == null) {
                // Every attribute of the first iconback tag, whatever its name, is resolved as a
                // drawable in the theme package. Values with no drawable are dropped.
                mIconBg = new ArrayList<Drawable>(4);
                PackageManager pm = mSkinContext.getPackageManager();
                Resources res = null;

                try {
                    // Resources of the theme package itself, fetched through the package manager.
                    res = pm.getResourcesForApplication(mPackageName);
                } catch (PackageManager.NameNotFoundException e2) {
                }
                Element element = (Element) iconbackItem.item(0);
                NamedNodeMap icMap = element.getAttributes();
                for (int i = 0; i < icMap.getLength(); i++) {
                    String skinName = icMap.item(i).getNodeName();
                    String icpath = element.getAttribute(skinName);
                    int resId = res.getIdentifier(icpath, "drawable", mPackageName);
                    Drawable d = getDrawableFromId(res, resId);
                    if (d != null) {
                        mIconBg.add(d);
                    }
                }
            }

            NodeList iconUponItem = el.getElementsByTagName("iconupon");
            // Overlays are resolved the same way as iconback, from every attribute of the first
            // iconupon tag.
            if (iconUponItem.getLength() > 0 && mUponImg == null) {
                mUponImg = new ArrayList<Drawable>(4);
                PackageManager pm = mSkinContext.getPackageManager();
                Resources res = null;
                try {
                    res = pm.getResourcesForApplication(mPackageName);
                } catch (PackageManager.NameNotFoundException e2) {
                }
                Element element = (Element) iconUponItem.item(0);
                NamedNodeMap icMap = element.getAttributes();
                for (int i = 0; i < icMap.getLength(); i++) {
                    String skinName = icMap.item(i).getNodeName();
                    String icpath = element.getAttribute(skinName);
                    int resId = res.getIdentifier(icpath, "drawable", mPackageName);
                    Drawable d = getDrawableFromId(res, resId);
                    if (d != null) {
                        mUponImg.add(d);
                    }
                }
            }

            NodeList maskItem = el.getElementsByTagName("iconmask");
            // Only the first attribute of the first iconmask tag names the mask.
            if (maskItem.getLength() > 0 && mMaskImg == null) {
                PackageManager pm = mSkinContext.getPackageManager();
                Resources res = null;

                try {
                    res = pm.getResourcesForApplication(mPackageName);
                } catch (PackageManager.NameNotFoundException e2) {
                }
                Element element = (Element) maskItem.item(0);
                NamedNodeMap icMap = element.getAttributes();
                String skinName = icMap.item(0).getNodeName();
                String icpath = element.getAttribute(skinName);

                int resId = res.getIdentifier(icpath, "drawable", mPackageName);
                mMaskImg = getDrawableFromId(res, resId);
            }

            // With no scale tag, item(0) is null and reading its attributes throws. The catch then
            // leaves mScale at its current value.
            NodeList scaleItem = el.getElementsByTagName("scale");
            if (scaleItem != null) {
                try {
                    Element element = (Element) scaleItem.item(0);
                    NamedNodeMap icMap = element.getAttributes();
                    String skinName = icMap.item(0).getNodeName();
                    String icpath = element.getAttribute(skinName);
                    mScale = Float.parseFloat(icpath);
                } catch (Exception e2) {
                }
            }
        }
        try {
            // Runs after both parsing paths, so a theme loaded either way gets its calendar
            // settings.
            parserCalendarCfg();
        } catch (Exception e) {
        }

    }

    /**
     * 合成图标
     *
     * @param iconback    图标背景
     * @param icon        图标
     * @param iconupon    图标前景
     * @param calFrame    日历圆角框
     * @param scale       缩放系数
     * @param iconBgColor 图标背景颜色
     */
    public static Bitmap mergeBitmap(Bitmap iconback, Bitmap icon, Bitmap iconupon,
                                     Bitmap calFrame, float scale, boolean iconBgColor) {
        // With no background there is nothing to compose, so the overlay itself is returned, which
        // may be null.
        if (null == iconback || iconback.isRecycled()) {
            return iconupon;
        }
        // A missing or recycled icon, or a recycled overlay, gives null.
        if (null == icon || icon.isRecycled()) {
            return null;
        }
        if (iconupon != null && iconupon.isRecycled()) {
            return null;
        }
        // Set when isIOSRuleAndScaleIcon reports a scale other than 1. Such icons skip the frame
        // cut-out and are drawn into iconDstRect.
        boolean scaleAndColorSpecialIcon = false;
        int iconWidth = icon.getWidth();
        int iconHeight = icon.getHeight();

        // The result has the icon's size; the background and overlay are stretched to fit it.
        Bitmap bitmap = Bitmap.createBitmap(iconWidth, iconHeight,
                Bitmap.Config.ARGB_8888);

        // The frame's opening is measured once. White is painted, the frame is drawn with DST_OUT
        // so that only pixels under its transparent parts remain, and the content bounds of what
        // is left are taken and grown by one pixel per side. The rect is static, so later frames
        // reuse it while its width is nonzero.
        if (maskOutRect.width() == 0 && calFrame != null) {
            Bitmap maskOutBitmap = Bitmap.createBitmap(calFrame.getWidth(), calFrame.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(maskOutBitmap);
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                    Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            canvas.setDensity(calFrame.getDensity());

            canvas.drawColor(Color.WHITE);
            Paint p = new Paint();
            p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            canvas.drawBitmap(calFrame, 0, 0, p);

            maskOutRect = IconNormalizer.getInstance(LauncherApplication.getContext()).getMinBound(maskOutBitmap)[0];
            maskOutRect.top--;
            maskOutRect.left--;
            maskOutRect.right++;
            maskOutRect.bottom++;

            // The offsets give how far the opening's center lies from the frame's center, as a
            // fraction of the frame. Example: a 100-pixel frame with the opening at top 30 and
            // height 60 gives (30 + 30) / 100 - 0.5 = 0.1. On a 192-pixel icon that later shifts
            // the icon down by ceil(19.2) = 20 pixels.
            sCenterOffsetScaleY = 1f * (maskOutRect.top + (maskOutRect.height() >> 1)) / calFrame.getHeight() - 0.5f;
            sCenterOffsetScaleX = 1f * (maskOutRect.left + (maskOutRect.width() >> 1)) / calFrame.getWidth() - 0.5f;
        }

        // Without a frame the caller's scale is kept. With a measured opening it is replaced by a
        // fit to that opening.
        float iconScale = scale;
        if (maskOutRect.width() != 0 && calFrame != null) {
            IconNormalizer iconNormalizer = IconNormalizer.getInstance(LauncherApplication.getContext());
            Rect[] rects = iconNormalizer.getMinBound(icon);
            // Each ratio divides the opening's share of the frame by the content's share of the
            // icon, with the icon side capped at the normalizer's max size. An opening of 80 in
            // 100 and content of 96 in 192 give 0.8 / 0.5 = 1.6. Taking the larger axis makes the
            // content cover the opening on both axes.
            float xScale = maskOutRect.width() * 1f / calFrame.getWidth() /
                    (rects[0].width() * 1f / (iconNormalizer.getmMaxSize() < icon.getWidth() ? iconNormalizer.getmMaxSize() : icon.getWidth()));
            float yScale = maskOutRect.height() * 1f / calFrame.getHeight() /
                    (rects[0].height() * 1f / (iconNormalizer.getmMaxSize() < icon.getHeight() ? iconNormalizer.getmMaxSize() : icon.getHeight()));

            iconScale = Math.max(xScale, yScale);

            float[] params = Utilities.isIOSRuleAndScaleIcon(icon);
            // Icons flagged as special are shrunk to 80 percent of the fit.
            if (params[0] != 1f) {
                scaleAndColorSpecialIcon = true;
                iconScale *= 0.8f;
            }
        }

        Canvas canvas = new Canvas(bitmap);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

        Paint p = new Paint();

        /*
         * 1.Draw background icon
         */

        int backIconW = iconback.getWidth();
        int backIconH = iconback.getHeight();

        // Size of the icon after the fit scale, used for the frame path's destination rect.
        int iconW = (int) Math.ceil(icon.getWidth() * iconScale);
        int iconH = (int) Math.ceil(icon.getHeight() * iconScale);

        final Rect bgSrcRect = new Rect(0, 0, backIconW, backIconH);
        final Rect bgDstRect = new Rect(0, 0, bitmap.getWidth(),
                bitmap.getHeight());
        final Rect iconSrcRect = new Rect(0, 0, icon.getWidth(), icon.getHeight());

        // Destination of the unmasked icon, scaled by the caller's factor
        int scaledW = (int) (icon.getWidth() * scale);
        int scaledH = (int) (icon.getHeight() * scale);
        // Centered rect example: a 192-pixel icon at scale 0.75 gives scaledW 144, left (192 -
        // 144) / 2 = 24 and right (144 + 192) / 2 = 168.
        final Rect iconDstRect = new Rect((iconWidth - scaledW) / 2, (iconHeight - scaledH) / 2,
                (scaledW + iconWidth) / 2, (scaledH + iconHeight) / 2);

        int offsetY = 0;
        int offsetX = 0;
        // Offsets apply only with a frame; they move the icon under an off-center opening. They
        // stay 0 if maskBitmap measured maskOutRect first, since only mergeBitmap sets them.
        if (calFrame != null) {
            offsetY = (int) Math.ceil(iconHeight * sCenterOffsetScaleY);
            offsetX = (int) Math.ceil(iconWidth * sCenterOffsetScaleX);
        }
        // Centered rect for the fitted icon, shifted by the opening's offset.
        final Rect clipDstRect = new Rect((iconWidth - iconW) / 2 + offsetX,
                (iconHeight - iconH) / 2 + offsetY,
                (iconWidth + iconW) / 2 + offsetX, (iconHeight + iconH) / 2 + offsetY);

        // Tints the background with the icon's color: SRC_IN keeps the background's alpha shape
        // and replaces its color. When getCornerSameColor returns -15584170, the color comes from
        // findDominantColorByHue instead.
        if (iconBgColor) {
            int color = LauncherUtils.getCornerSameColor(icon);
            if (color == -15584170) {
                color = LauncherUtils.findDominantColorByHue(icon);
            }
            p.setColorFilter(new PorterDuffColorFilter(color,
                    PorterDuff.Mode.SRC_IN));
        }

        canvas.drawBitmap(iconback, bgSrcRect, bgDstRect, p);
        // Cleared so that the icon and overlay are drawn untinted.
        p.setColorFilter(null);

        /*
         * 2.Draw icon
         */
        Bitmap clipIcon = icon;
        // With a usable frame, the icon is drawn fitted into a new bitmap. For normal icons the
        // frame is then drawn with DST_OUT, erasing pixels under its opaque parts. The caller's
        // icon is recycled here and must not be used after the call.
        if (calFrame != null && !calFrame.isRecycled()) {
            iconWidth = icon.getWidth();
            iconHeight = icon.getHeight();

            clipIcon = Bitmap.createBitmap(iconWidth, iconHeight,
                    Bitmap.Config.ARGB_8888);
            Canvas cacheCanvas = new Canvas(clipIcon);
            cacheCanvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                    Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            Paint drawIconPaint = new Paint();

            int calFrameWidth = calFrame.getWidth();
            int calFrameHeight = calFrame.getHeight();

            cacheCanvas.drawBitmap(icon, new Rect(0, 0, iconWidth, iconHeight), clipDstRect, drawIconPaint);

            if (!scaleAndColorSpecialIcon) {
                Rect defaultIconSrc = new Rect(0, 0, calFrameWidth, calFrameHeight);
                clipIcon.setHasAlpha(true);
                drawIconPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                cacheCanvas.drawBitmap(calFrame, defaultIconSrc, new Rect(0, 0, iconWidth, iconHeight),
                        drawIconPaint);
            }
            if (!icon.isRecycled()) {
                icon.recycle();
            }
        }
        // A clipped icon already has its final position and size, so it is copied 1:1; otherwise
        // it is scaled into iconDstRect.
        if (calFrame != null && !scaleAndColorSpecialIcon) {
            canvas.drawBitmap(clipIcon, iconSrcRect, iconSrcRect, p);
        } else {
            canvas.drawBitmap(clipIcon, iconSrcRect, iconDstRect, p);
        }

        /*
         * 3.Draw front icon
         */
        if (null != iconupon) {
            // The overlay is stretched over the whole result, above the icon and background.
            int upIconW = iconupon.getWidth();
            int upIconH = iconupon.getHeight();
            final Rect iconuponSrc = new Rect(0, 0, upIconW, upIconH);
            canvas.drawBitmap(iconupon, iconuponSrc, bgDstRect, p);
        }

        /*
        * Release bitmap
        */
        if (!icon.isRecycled()) {
            // Every path that composes a result recycles the icon, so the method takes ownership
            // of it.
            icon.recycle();
        }

        return bitmap;
    }

    /**
     * Opening of the frame or mask, shared by mergeBitmap and maskBitmap. Whichever runs first
     * while it is empty measures it. Nothing in this class clears it, not even a theme change.
     */
    public static Rect maskOutRect = new Rect();
    /**
     * Fractions of the frame's height and width by which the opening's center lies off the middle;
     * only mergeBitmap's measurement sets them.
     */
    public static float sCenterOffsetScaleY = 0f;
    public static float sCenterOffsetScaleX = 0f;
    // Inverted mask drawn below masked icons in maskBitmap
    private static BitmapDrawable sBackgroundIconBelow = null;

    /**
     * Reshapes an icon to the theme mask and draws the overlay on top. When the image or mask is
     * missing, or the mask is recycled, it returns image untouched. Both drawing paths read upon
     * without a null check, so upon must be non-null whenever a mask is given. The values from
     * getIconShapeParams pick the path.
     */
    public static Bitmap maskBitmap(Bitmap image, Bitmap mask, Bitmap upon) {

        if (image != null && mask != null && !mask.isRecycled()) {
            float[] params = LauncherUtils2.getIconShapeParams(image);
            // The first call with an empty rect builds the inverted mask, keeps it in
            // sBackgroundIconBelow, and measures its content bounds grown by one pixel per side.
            if (maskOutRect.width() == 0) {
                Bitmap outBitmap = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(outBitmap);
                canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
                canvas.drawColor(Color.WHITE);
                Paint p = new Paint();
                p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                canvas.setDensity(mask.getDensity());
                canvas.drawBitmap(mask, 0, 0, p);

                sBackgroundIconBelow = new BitmapDrawable(LauncherApplication.getContext().getResources(), outBitmap);
                maskOutRect = IconNormalizer.getInstance(LauncherApplication.getContext()).getMinBound(outBitmap)[0];
                maskOutRect.top--;
                maskOutRect.left--;
                maskOutRect.right++;
                maskOutRect.bottom++;
            }
            float xScale, yScale;
            // widthScale and heightScale divide the opening's share of the mask by the content's
            // share of the icon. The larger becomes xScale and the smaller yScale. Example:
            // opening shares 0.8 and 0.7 against content shares 0.5 and 0.5 give 1.6 and 1.4.
            if (maskOutRect.width() != 0) {
                Rect[] rects = IconNormalizer.getInstance(LauncherApplication.getContext()).getMinBound(image);
                float widthScale = maskOutRect.width() * 1f / mask.getWidth() / (rects[0].width() * 1f / image.getWidth());
                float heightScale = maskOutRect.height() * 1f / mask.getHeight() / (rects[0].height() * 1f / image.getHeight());
                xScale = Math.max(widthScale, heightScale);
                yScale = Math.min(widthScale, heightScale);
            } else {
                xScale = 1;
                yScale = 1;
            }

            Canvas canvas = new Canvas();
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

            Rect rect = new Rect(0, 0, image.getWidth(), image.getHeight());
            // First path: the icon is scaled about its center by the larger ratio. The mask is
            // then drawn with DST_OUT, erasing pixels under its opaque parts, and the overlay is
            // stretched on top.
            if ((params[0] > 0 && params[2] != 1f)) {
                BitmapDrawable drawIcon = new BitmapDrawable(image);
                drawIcon.setBounds(rect);
                Bitmap canvasBitmap = Bitmap.createBitmap(rect.width(), rect.height(), Bitmap.Config.ARGB_8888);

                canvas.setBitmap(canvasBitmap);
                canvas.save();
                canvas.scale(xScale, xScale, rect.width() / 2, rect.height() / 2);
                drawIcon.draw(canvas);
                canvas.restore();

                BitmapDrawable mMaskDrawable = new BitmapDrawable(mask);
                mMaskDrawable.setBounds(rect);
                mMaskDrawable.getPaint().setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                mMaskDrawable.draw(canvas);

                int w1 = upon.getWidth();
                int h1 = upon.getHeight();
                Rect upperSrc = new Rect(0, 0, w1, h1);
                canvas.drawBitmap(upon, upperSrc, rect, null);
                return canvasBitmap;

            } else {
                // Second path: the inverted mask, tinted with the color in params[3], goes down
                // first as a backdrop. The icon is then drawn over it at 80 percent of the smaller
                // ratio, followed by the overlay.
                BitmapDrawable drawIcon = new BitmapDrawable(image);
                drawIcon.setBounds(rect);

                // image is reassigned to the new canvas bitmap, so this path neither changes nor
                // recycles the caller's bitmap.
                image = Bitmap.createBitmap(rect.width(), rect.height(), Bitmap.Config.ARGB_8888);
                canvas.setBitmap(image);
                canvas.save();
                if (null != sBackgroundIconBelow) {
                    sBackgroundIconBelow.setBounds(rect);
                    // The SRC_ATOP tint recolors only the opaque part of the inverted mask.
                    // DST_OVER draws it beneath whatever the canvas holds, which at this point is
                    // nothing.
                    sBackgroundIconBelow.setColorFilter((int) params[3], PorterDuff.Mode.SRC_ATOP);
                    sBackgroundIconBelow.getPaint().setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
                    sBackgroundIconBelow.draw(canvas);
                }

                yScale *= 0.8f;

                canvas.scale(yScale, yScale, rect.width() / 2, rect.height() / 2);
                drawIcon.draw(canvas);
                canvas.restore();

                int w1 = upon.getWidth();
                int h1 = upon.getHeight();
                Rect upperSrc = new Rect(0, 0, w1, h1);
                canvas.drawBitmap(upon, upperSrc, rect, null);
                return image;
            }

        }
        return image;
    }


    /**
     * Pull-parses the theme xml resource named by path and fills the maps, image lists, mask and
     * scale. A missing resource makes getXml throw out of the method, which sends initByAppfilter
     * to its appfilter.xml fallback. Each event is handled inside its own try, and a failure moves
     * on to the next event, so one bad tag does not end parsing.
     */
    private void parseFromXML(String path) {
        Resources res = mSkinContext.getResources();
        int aid = res.getIdentifier(path, "xml", mPackageName);
        final XmlPullParser parser = mSkinContext.getResources().getXml(aid);
        String prefix = "";
        // For file themes, images with no resource are loaded by name from the folder named by the
        // saved theme file name.
        if (mIsZipTheme) {
            prefix = SettingData.getThemeFileName(mContext);
        }
        try {
            parser.next();

            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                try {
                    String tagName = parser.getName();
                    // Only named start tags are handled; the START_DOCUMENT test adds nothing to
                    // the START_TAG test.
                    if (eventType != XmlPullParser.START_DOCUMENT && eventType == XmlPullParser.START_TAG
                            && null != tagName) {

                        if (tagName.equals("item")) {
                            String compo = parser.getAttributeValue(null,
                                    "component");
                            String drawable = parser.getAttributeValue(null,
                                    "drawable");
                            // A clock component is recorded when its drawable is ios_theme_clock.
                            if (TextUtils.equals(drawable, "ios_theme_clock")) {
                                mClockMap.put(compo, "exist");
                            }

                            if (mApplyTheme) {
                                mDrawableMap.put(compo, drawable);
                            } else {
                                mDrawableMap.put(drawable, compo);
                            }
                        } else if (tagName.equals("iconback")) {
                            // Only the first iconback tag fills the list, and each of its
                            // attribute values is a drawable name.
                            if (null == mIconBg) {
                                int size = parser.getAttributeCount();
                                mIconBg = new ArrayList<>(size);
                                for (int i = 0; i < size; ++i) {
                                    String icpath = parser.getAttributeValue(i);
                                    int resId = res.getIdentifier(icpath, "drawable", mPackageName);
                                    Drawable d = null;

                                    // In a file theme, a name with no resource is loaded from the
                                    // theme folder. Otherwise getDrawableFromId gives null for an
                                    // id of 0.
                                    if (resId == 0 && mIsZipTheme) {
                                        d = LauncherUtils2.getThemeDrawable(icpath, prefix);
                                    } else {
                                        d = ThemeUtil.getDrawableFromId(res, resId);
                                    }

                                    if (d != null) {
                                        // Bitmap backgrounds whose dominant hue color is 0 are
                                        // left out.
                                        if (d instanceof BitmapDrawable &&
                                                LauncherUtils.findDominantColorByHue(((BitmapDrawable) d).getBitmap()) == 0) {
                                            continue;
                                        }
                                        mIconBg.add(d);
                                    }
                                }

                                if (mIsZipTheme) {
                                    int i = 0;
                                    // Each entry is cast to BitmapDrawable, so file theme
                                    // backgrounds must be bitmaps. i reaches the list size only
                                    // when no entry breaks out.
                                    for (; i < mIconBg.size(); i++) {
                                        if (LauncherUtils.findDominantColorByHue(
                                                ((BitmapDrawable) mIconBg.get(i)).getBitmap()) != Color.WHITE) {
                                            break;
                                        }
                                    }
                                    // Pure backgrounds only when every background's dominant color is white
                                    if (i >= mIconBg.size()) {
                                        mIconPureBg = new ArrayList<>(mIconBg);
                                    }
                                }
                            }
                        } else if (tagName.equals("iconbackcolor")) {
                            // Keyed by the drawable name itself, which getIconBgColorType looks up
                            // by fixed names.
                            if (null == mIconColorBg) {
                                int size = parser.getAttributeCount();
                                mIconColorBg = new HashMap<>();
                                for (int i = 0; i < size; i++) {
                                    String color = parser.getAttributeValue(i);
                                    int resId = res.getIdentifier(color, "drawable", mPackageName);
                                    Drawable d = null;
                                    if (resId == 0 && mIsZipTheme) {
                                        d = LauncherUtils2.getThemeDrawable(color, prefix);
                                    } else {
                                        d = ThemeUtil.getDrawableFromId(res, resId);
                                    }
                                    if (d != null) {
                                        mIconColorBg.put(color, d);
                                    }
                                }
                            }
                        } else if (tagName.equals("iconupon")) {
                            if (null == mUponImg) {
                                int size = parser.getAttributeCount();
                                mUponImg = new ArrayList<>(size);
                                for (int i = 0; i < size; ++i) {
                                    String icpath = parser.getAttributeValue(i);
                                    int resId = res.getIdentifier(icpath, "drawable", mPackageName);
                                    Drawable d = null;
                                    if (resId == 0 && mIsZipTheme) {
                                        d = LauncherUtils2.getThemeDrawable(icpath, prefix);
                                    } else {
                                        d = ThemeUtil.getDrawableFromId(res, resId);
                                    }
                                    if (d != null) {
                                        mUponImg.add(d);
                                    }
                                }
                            }
                        } else if (tagName.equals("iconuponcolor")) {
                            // Unlike iconbackcolor, a name that resolves to a resource gets no
                            // entry. Only file theme images found by name are stored.
                            if (null == mUponColorImg) {
                                int size = parser.getAttributeCount();
                                mUponColorImg = new HashMap<>();
                                for (int i = 0; i < size; i++) {
                                    String color = parser.getAttributeValue(i);
                                    int resId = res.getIdentifier(color, "drawable", mPackageName);
                                    Drawable d = null;
                                    if (resId == 0 && mIsZipTheme) {
                                        d = LauncherUtils2.getThemeDrawable(color, prefix);
                                    }
                                    if (d != null) {
                                        mUponColorImg.put(color, d);
                                    }
                                }
                            }
                        } else if (tagName.equals("iconmask")) {
                            if (null == mMaskImg) {
                                // The first attribute names the mask, and only the first iconmask
                                // tag counts.
                                String mask = parser.getAttributeValue(0);
                                int resId = res.getIdentifier(mask, "drawable", mPackageName);
                                Drawable d = null;
                                if (resId == 0 && mIsZipTheme) {
                                    d = LauncherUtils2.getThemeDrawable(mask, prefix);
                                } else {
                                    d = ThemeUtil.getDrawableFromId(res, resId);
                                }
                                mMaskImg = d;
                            }
                        } else if (tagName.equals("scale")) {
                            // The first attribute is parsed; a bad number keeps the previous
                            // scale.
                            String scale = parser.getAttributeValue(0);
                            try {
                                mScale = Float.parseFloat(scale);
                            } catch (Exception e1) {
                            }
                        } else if (tagName.equals("calendar")) {
                            String compo = parser.getAttributeValue(null, "component");
                            String prefix1 = parser.getAttributeValue(null, "prefix");
                            // As in initByAppfilter, the applied direction ends with the prefix
                            // plus 31 under the component key. The reversed direction maps each of
                            // the 31 day names back to the component.
                            mCalendarMap.put(compo, prefix1);
                            for (int i = 1; i <= 31; i++) {
                                if (mApplyTheme) {
                                    mDrawableMap.put(compo, prefix1 + i);
                                } else {
                                    mDrawableMap.put(prefix1 + i, compo);
                                }
                            }
                        }
                    }
                    eventType = parser.next();
                } catch (Exception e) {
                    // Advancing in the catch moves past the event that failed.
                    eventType = parser.next();
                }
            }

        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the theme's drawable xml into mDrawableList as a flat list. Item tags add their
     * drawable name. Category tags add their title with a "<>" prefix, which sets headers apart
     * from drawable names in the same list.
     */
    private void parseFromXMLForDrawableList() {
        Resources res = mSkinContext.getResources();
        int aid = res.getIdentifier("drawable", "xml", mPackageName);

        final XmlPullParser parser = mSkinContext.getResources().getXml(aid);

        try {
            parser.next();
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                try {
                    String tagName = parser.getName();

                    if (eventType != XmlPullParser.START_DOCUMENT && eventType == XmlPullParser.START_TAG
                            && null != tagName) {
                        if (tagName.equals("item")) {
                            String drawable = parser.getAttributeValue(null,
                                    "drawable");
                            mDrawableList.add(drawable);
                        } else if (tagName.equals("category")) {
                            String title = parser.getAttributeValue(null,
                                    "title");
                            mDrawableList.add("<>" + title);
                        }
                    }
                    eventType = parser.next();
                } catch (Exception e) {
                }
            }

        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the mapped value for name, or null when no theme has been parsed or name has no
     * entry. With mApplyTheme true, name is a ComponentName.toString() string.
     */
    public final String getDrawableName(final String name) {
        if (mDrawableMap == null)
            return null;

        if (mDrawableMap.containsKey(name)) {
            return mDrawableMap.get(name);
        }
        return null;
    }

    /**
     * The rendered calendar icon and the day of month it shows. generateCalendar reuses the icon
     * until the day string changes, and setThemePackage drops it.
     */
    private BitmapDrawable calendarCacheDrawable;
    private String lastmonthDay = "";

    /**
     * Reads calendar_cfg.json from the saved theme file's folder under the theme directory and
     * stores the day and week text settings in calendarCfg. With no file name or no file it
     * returns and leaves calendarCfg unchanged. Parse errors are printed, and whatever was set
     * before the error stays in place.
     */
    private void parserCalendarCfg() {
        String prefix = "";
        if (TextUtils.isEmpty(prefix)) {
            prefix = SettingData.getThemeFileName(mContext);
        }
        if (!TextUtils.isEmpty(prefix)) {
            String cfgJson = FileUtils.themeDir + prefix + File.separator + "calendar_cfg.json";

            if (!FileUtils.exists(cfgJson)) {
                return ;
            }
            try {
                File file = new File(cfgJson);
                char[] buffer = new char[1024];
                StringBuilder builder = new StringBuilder();
                try (FileReader fr = new FileReader(file)) {
                    while (fr.read(buffer, 0, buffer.length) > 0) {
                        builder.append(buffer);
                    }
                }
                String cfgData = builder.toString();
                JSONObject mJson = new JSONObject(cfgData);
                calendarCfg = new CalendarCfg();
                JSONObject day = mJson.optJSONObject("day");
                if (day != null) {
                    // Text size defaults to 18 when absent. A color that does not parse leaves
                    // opaque white.
                    int daySize = day.optInt("text_size", 18);
                    int dayTextColor = 0xFFFFFFFF;
                    try {
                        dayTextColor = Color.parseColor(day.optString("text_color", "0xFFFFFFFF"));
                    } catch (Exception e) {

                    }
                    // x and y are fractions that generateCalendar uses to place the text within
                    // the free space. optDouble gives NaN when the key is missing.
                    double x = day.optDouble("x");
                    double y = day.optDouble("y");
                    boolean center_x = day.optBoolean("center_x", false);
                    boolean center_y = day.optBoolean("center_y", false);
                    String font = day.optString("text_font");
                    calendarCfg.setDay(new CalendarCfg.Cfg(daySize, dayTextColor, font, center_x, center_y, (float) x, (float) y));
                }
                JSONObject week = mJson.optJSONObject("week");
                if (week != null) {
                    int weekSize = week.optInt("text_size", 18);
                    // Unlike the day color, a week color that does not parse throws to the outer
                    // catch, and then no week settings are stored.
                    int weekColor = Color.parseColor(week.optString("text_color", "#FFFFFFFF"));
                    String font = week.optString("text_font");
                    double x = week.optDouble("x");
                    double y = week.optDouble("y");
                    boolean center_x = week.optBoolean("center_x", false);
                    boolean center_y = week.optBoolean("center_y", false);
                    calendarCfg.setWeek(new CalendarCfg.Cfg(weekSize, weekColor, font,  center_x, center_y, (float) x, (float) y));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Draws the calendar icon for the current file theme. It inflates the calendar layout, writes
     * today's day number and weekday label, places them as calendar_cfg.json says, and snapshots
     * the view into a BitmapDrawable. The result is cached until the day of month changes. It
     * returns null when the theme folder has no l_theme_calendar_bg image.
     */
    public final Drawable generateCalendar(Context context, int iconDimens) {
        Calendar calendar = Calendar.getInstance();
        String monthOfDay = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
        if (calendarCacheDrawable != null && TextUtils.equals(monthOfDay, lastmonthDay)) {
            return calendarCacheDrawable;
        }
        // The day is recorded before the background check, so a missing background still updates
        // lastmonthDay.
        lastmonthDay = monthOfDay;
        String prefix = "";
        if (TextUtils.isEmpty(prefix)) {
            prefix = SettingData.getThemeFileName(mContext);
        }
        Drawable bgFromId = LauncherUtils2.getThemeDrawable("l_theme_calendar_bg", prefix);
        if (bgFromId == null) {
            return null;
        }
        FrameLayout calendarView = (FrameLayout) LayoutInflater.from(context)
                .inflate(2131559067, null);
        ImageView bgView = (ImageView) calendarView.findViewById(R.id.iv_bg);
        TextView tvDay = (TextView) calendarView.findViewById(R.id.tv_day);
        TextView tvWeek = (TextView) calendarView.findViewById(R.id.tv_week);
        tvDay.setText(monthOfDay);
        String dayOfWeek = String.valueOf(calendar.get(Calendar.DAY_OF_WEEK));
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, and each number is swapped for a
        // fixed English label.
        if ("1".equals(dayOfWeek)) {
            dayOfWeek = "Sunday";
        } else if ("2".equals(dayOfWeek)) {
            dayOfWeek = "Mon";
        } else if ("3".equals(dayOfWeek)) {
            dayOfWeek = "Tues";
        } else if ("4".equals(dayOfWeek)) {
            dayOfWeek = "Wed";
        } else if ("5".equals(dayOfWeek)) {
            dayOfWeek = "Thur";
        } else if ("6".equals(dayOfWeek)) {
            dayOfWeek = "Fri";
        } else if ("7".equals(dayOfWeek)) {
            dayOfWeek = "Sat";
        }
        tvWeek.setText(dayOfWeek);

        bgView.setImageDrawable(bgFromId);
        // The view is laid out as a square at least 64 dp wide. At density 3 with iconDimens 144,
        // safeWidth is max(144, 192) = 192.
        int safeWidth = Math.max(iconDimens, (int) (Resources.getSystem().getDisplayMetrics().density * 64));
        int widthSpec = View.MeasureSpec.makeMeasureSpec(safeWidth, View.MeasureSpec.EXACTLY);
        calendarView.measure(widthSpec, widthSpec);
        calendarView.layout(0, 0, calendarView.getMeasuredWidth(), calendarView.getMeasuredHeight());

        // Without a loaded calendar_cfg.json, an empty config is used.
        if (calendarCfg == null) {
            calendarCfg = new CalendarCfg();
        }
        if (calendarCfg.getDay() != null) {
            CalendarCfg.Cfg cfg = calendarCfg.getDay();
            tvDay.setTextColor(cfg.getTextColor());
            // setTextSize with no unit takes scaled pixels.
            tvDay.setTextSize(cfg.getTextSize());
            if (!TextUtils.isEmpty(cfg.getTextFont())) {
                try {
                    // Font files come from the same theme folder. A missing or unreadable file
                    // leaves the default typeface.
                    File font = new File(FileUtils.themeDir + prefix + "/" + cfg.getTextFont());
                    if (font.exists()) {
                        tvDay.setTypeface(Typeface.createFromFile(font));
                    }
                } catch (Exception e) {
                }
            }
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) tvDay.getLayoutParams();
            // Measured again so that tvDay's measured size reflects the new text, color and font
            // before margins are derived from it.
            calendarView.measure(widthSpec, widthSpec);

            // X is a fraction of the free width. With safeWidth 192, text width 52 and x 0.25,
            // leftMargin is (int)(0.25 * 140) = 35. An x of exactly 0.5, or center_x, centers the
            // text instead, and this assignment replaces any gravity set in the layout.
            if(cfg.getCenterX() || cfg.getX() == 0.5) {
                params.gravity = Gravity.CENTER_HORIZONTAL;
            } else {
                // Clears only the horizontal centering bit.
                params.gravity &= ~Gravity.CENTER_HORIZONTAL;
                params.leftMargin = (int) (cfg.getX() * (safeWidth - tvDay.getMeasuredWidth()));

            }
            // Y works the same way, against the free height.
            if (cfg.getCenterY() || cfg.getY() == 0.5) {
                params.gravity |= Gravity.CENTER_VERTICAL;
            } else {
                params.gravity &= ~Gravity.CENTER_VERTICAL;
                params.topMargin = (int) (cfg.getY() * (safeWidth - tvDay.getMeasuredHeight()));
            }

            tvDay.setLayoutParams(params);
        }
        if (calendarCfg.getWeek() != null) {
            CalendarCfg.Cfg cfg = calendarCfg.getWeek();
            tvWeek.setTextColor(cfg.getTextColor());
            tvWeek.setTextSize(cfg.getTextSize());

            if (!TextUtils.isEmpty(cfg.getTextFont())) {
                try {
                    File font = new File(FileUtils.themeDir + prefix + "/" + cfg.getTextFont());
                    if (font.exists()) {
                        tvWeek.setTypeface(Typeface.createFromFile(font));
                    }
                } catch (Exception e) {
                }
            }

            // tvWeek's measured size here comes from the measure pass taken after the day
            // settings.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) tvWeek.getLayoutParams();
            if(cfg.getCenterX() || cfg.getX() == 0.5) {
                params.gravity = Gravity.CENTER_HORIZONTAL;
            } else {
                // Gravity is reset to 0 here, whereas the day branch clears only the horizontal
                // bit.
                params.gravity = 0;
                params.leftMargin = (int) (cfg.getX() * (safeWidth - tvWeek.getMeasuredWidth()));

            }
            if (cfg.getCenterY() || cfg.getY() == 0.5) {
                params.gravity |= Gravity.CENTER_VERTICAL;
            } else {
                params.gravity &= ~Gravity.CENTER_VERTICAL;
                params.topMargin = (int) (cfg.getY() * (safeWidth - tvWeek.getMeasuredHeight()));
            }

            tvWeek.setLayoutParams(params);
        } else {
            // Without week settings the weekday label is hidden.
            tvWeek.setVisibility(View.GONE);
        }

        // A final measure and layout apply the new params before the drawing cache is built.
        calendarView.measure(widthSpec, widthSpec);
        calendarView.layout(0, 0, calendarView.getMeasuredWidth(), calendarView.getMeasuredHeight());

        // The drawing cache bitmap of the unattached view becomes the icon.
        calendarView.buildDrawingCache();
        calendarCacheDrawable = new BitmapDrawable(context.getResources(), calendarView.getDrawingCache());
        java.util.Objects.requireNonNull(calendarCfg);
        return calendarCacheDrawable;
    }

    /**
     * Builds the prefix plus today's day, so cal_ on the 7th gives cal_7. It returns that name
     * only if the theme package has a drawable of that name, otherwise null. The starting value 31
     * remains if reading the calendar throws.
     */
    public final String getCalendarDrawableName(String name) {
        if (mCalendarMap != null) {
            String value = mCalendarMap.get(name);
            if (value != null) {
                StringBuilder sb = new StringBuilder(value);
                String monthOfDay = "31";
                try {
                    monthOfDay = "" + Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                } catch (Exception e) {
                }
                String monthComName = sb.append(monthOfDay).toString();
                int monthResId = mSkinContext.getResources().getIdentifier(monthComName, "drawable", mPackageName);
                if (monthResId > 0) return monthComName;
            }
        }
        return null;
    }

    public final float getScale() {
        return this.mScale;
    }

    /**
     * Keys are ComponentName.toString() strings, so theme component attributes must use that form
     * to match. A component also counts as a calendar when its drawable name is
     * ios_theme_calendar.
     */
    public final boolean isCalendarComponentName(ComponentName cn) {
        if (mCalendarMap != null && mCalendarMap.get(cn.toString()) != null)
            return true;
        if (TextUtils.equals("ios_theme_calendar", getDrawableName(cn.toString()))) {
            return true;
        }

        return false;
    }

    /**
     * True only for components recorded during parsing because their drawable is ios_theme_clock.
     */
    public final boolean isClockComponentName(ComponentName cn) {
        if (mClockMap != null && mClockMap.get(cn.toString()) != null)
            return true;
        return false;
    }

    public final String getThemePackageName() {
        return mPackageName;
    }

    /**
     * True once either parser has stored a mask image.
     */
    public final boolean supportIconMask() {
        return mMaskImg != null;
    }

    /**
     * Null unless a file theme has been loaded.
     */
    public final IconThemeLoader getSimpleThemeUtil() {
        return simpleThemeUtil;
    }

    /**
     * Picks a colored background for an icon from the HSV of its color. Alpha is forced opaque
     * first, so the class depends on RGB alone. mIconColorBg is read without a null check, so the
     * theme must have had an iconbackcolor tag.
     */
    public final Drawable getIconBgColorType(Bitmap bitmap) {
        int c = LauncherUtils.getCornerSameColor(bitmap);
        if (c == -15584170) {
            c = LauncherUtils.findDominantColorByHue(bitmap);
        }
        c |= 0xFF000000;
        float[] hsv = new float[3];
        Color.colorToHSV(c, hsv);
        Drawable d = null;
        // Value at most 0.25 selects black; saturation under 0.2 with value over 0.75 selects
        // white; anything else goes by hue. Example: 0xFF3060C0 has value 0.75, saturation 0.75
        // and hue 220, so it takes the hue branch.
        if (hsv[2] <= 0.25) {
            d = mIconColorBg.get("iconback_black_type_var_shape");
        } else if (hsv[1] < 0.2 && hsv[2] > 0.75) {
            d = mIconColorBg.get("iconback_white_type_var_shape");
        } else {
            int hue = (int) hsv[0];
            // The hue table is built on first use and cleared by setThemePackage. Anchors with no
            // image are stored as null.
            if (mIconColorBgHub.size() == 0) {
                mIconColorBgHub.put(0, mIconColorBg.get("iconback_red_type_var_shape"));
                mIconColorBgHub.put(60, mIconColorBg.get("iconback_yellow_type_var_shape"));
                mIconColorBgHub.put(120, mIconColorBg.get("iconback_green_type_var_shape"));
                mIconColorBgHub.put(180, mIconColorBg.get("iconback_cyan_type_var_shape"));
                mIconColorBgHub.put(240, mIconColorBg.get("iconback_blue_type_var_shape"));
                mIconColorBgHub.put(320, mIconColorBg.get("iconback_purple_type_var_shape"));
                mIconColorBgIndex.add(0);
                mIconColorBgIndex.addAll(java.util.Arrays.asList(60, 120, 180, 240));
                mIconColorBgIndex.add(320);
            }

            // The anchors are ordered by ThemeUtilClosure built from this hue, and the first
            // anchor with an image is taken.
            Collections.sort(mIconColorBgIndex, new ThemeUtilClosure(hue));

            for (int i = 0; i < mIconColorBgIndex.size(); i++) {
                d = mIconColorBgHub.get(mIconColorBgIndex.get(i));
                if (d != null) {
                    break;
                }
            }
        }
        // Fallbacks in turn: white, then black, then the background that getIconBackgroundDrawable
        // gives for key 'a'.
        if (d == null) {
            d = mIconColorBg.get("iconback_white_type_var_shape");
        }
        if (d == null) {
            d = mIconColorBg.get("iconback_black_type_var_shape");
        }
        if (d == null) {
            d = ThemeUtil.this.getIconBackgroundDrawable("");
        }

        return d;
    }

    /**
     * Hue anchors 0 to 320 with their colored backgrounds and overlays. The index lists are sorted
     * again for each icon.
     */
    private final SparseArray<Drawable> mIconColorBgHub = new SparseArray<Drawable>();
    private final ArrayList<Integer> mIconColorBgIndex = new ArrayList<Integer>();
    private final SparseArray<Drawable> mUponColorHub = new SparseArray<Drawable>();
    private final ArrayList<Integer> mUPonColorIndex = new ArrayList<Integer>();

    /**
     * Overlay counterpart of getIconBgColorType, with the same HSV thresholds and hue anchors.
     * mUponColorImg must be non-null.
     */
    public final Drawable getIconUponColorType(Bitmap bitmap) {
        int c = LauncherUtils.getCornerSameColor(bitmap);
        if (c == -15584170) {
            c = LauncherUtils.findDominantColorByHue(bitmap);
        }
        c |= 0xFF000000;
        float[] hsv = new float[3];
        Color.colorToHSV(c, hsv);
        Drawable d = null;
        if (hsv[2] <= 0.25) {
            d = mUponColorImg.get("iconupon_black_type_var_shape");
        } else if (hsv[1] < 0.2 && hsv[2] > 0.75) {
            d = mUponColorImg.get("iconupon_white_type_var_shape");
        } else {
            final int hue = (int) hsv[0];

            if (mUponColorHub.size() == 0) {
                mUponColorHub.put(0, mUponColorImg.get("iconupon_red_type_var_shape"));
                mUponColorHub.put(60, mUponColorImg.get("iconupon_yellow_type_var_shape"));
                mUponColorHub.put(120, mUponColorImg.get("iconupon_green_type_var_shape"));
                mUponColorHub.put(180, mUponColorImg.get("iconupon_cyan_type_var_shape"));
                mUponColorHub.put(240, mUponColorImg.get("iconupon_blue_type_var_shape"));
                mUponColorHub.put(320, mUponColorImg.get("iconupon_purple_type_var_shape"));

                mUPonColorIndex.add(0);
                mUPonColorIndex.addAll(java.util.Arrays.asList(60, 120, 180, 240));
                mUPonColorIndex.add(320);

            }

            // Sorted with ThemeUtilClosure2 built from this hue; the first anchor with an image
            // wins.
            Collections.sort(mUPonColorIndex, new ThemeUtilClosure2(hue));

            for (int i = 0; i < mUPonColorIndex.size(); i++) {
                d = mUponColorHub.get(mUPonColorIndex.get(i));
                if (d != null) {
                    break;
                }
            }
        }
        // The fallbacks run in this order: white, then black, then the normal random overlay.
        if (d == null) {
            d = mUponColorImg.get("iconupon_white_type_var_shape");
        }
        if (d == null) {
            d = mUponColorImg.get("iconupon_black_type_var_shape");
        }
        if (d == null) {
            d = ThemeUtil.this.getUponDrawable("");
        }
        return d;

    }

    /**
     * Chooses a random background and remembers it by the first character of componentName, so any
     * two names that start with the same character, such as 'C', share a pick. An empty or null
     * name uses 'a'. With exactly one background it is returned without being remembered; with
     * none, the result is null.
     */
    public final Drawable getIconBackgroundDrawable(String componentName) {
        char key = 'a';
        if (!TextUtils.isEmpty(componentName)) {
            key = componentName.charAt(0);
        }

        if (mIconBgOrder == null) {
            mIconBgOrder = new HashMap<String, Drawable>();
        }
        Drawable d = mIconBgOrder.get(String.valueOf(key));
        if (d != null) {
            return d;
        }

        if (mIconBg == null)
            return null;
        int num = mIconBg.size();
        if (num == 0)
            return null;
        if (num == 1)
            return mIconBg.get(0);

        if (null == mRandom) {
            mRandom = new Random();
        }

        int rg = mRandom.nextInt(num);
        Drawable curr = mIconBg.get(rg);
        // A null name therefore gets a fresh pick on every call, while an empty name is remembered
        // under 'a'.
        if (componentName != null) {
            mIconBgOrder.put(String.valueOf(key), curr);
        }
        return curr;
    }

    /**
     * Makes the same selection as getIconBackgroundDrawable over the all-white list and remembers
     * it in mIconBgPureOrder. Here a null name is remembered under 'a' as well.
     */
    public final Drawable getIconBackgroundPureDrawable(String componentName) {
        Drawable res = null;
        char key = 'a';
        if (!TextUtils.isEmpty(componentName)) {
            key = componentName.charAt(0);
        }

        if (mIconBgPureOrder == null) {
            mIconBgPureOrder = new HashMap<>();
        }
        res = mIconBgPureOrder.get(String.valueOf(key));
        if (res != null) {
            return res;
        }

        if (mIconPureBg == null)
            return null;
        int num = mIconPureBg.size();
        if (num == 0)
            return null;
        if (num == 1)
            return mIconPureBg.get(0);

        if (null == mRandom) {
            mRandom = new Random();
        }


        int rg = mRandom.nextInt(num);
        Drawable curr = mIconPureBg.get(rg);
        mIconBgPureOrder.put(String.valueOf(key), curr);
        return curr;
    }

    /**
     * Uses the same first-character scheme for overlays, remembered in mIconUponOrder. A null name
     * is remembered under 'a'.
     */
    public final Drawable getUponDrawable(String componentName) {
        char key = 'a';
        if (!TextUtils.isEmpty(componentName)) {
            key = componentName.charAt(0);
        }

        if (mIconUponOrder == null) {
            mIconUponOrder = new HashMap<>();
        }
        Drawable d = mIconUponOrder.get(String.valueOf(key));
        if (d != null) {
            return d;
        }

        if (mUponImg == null)
            return null;
        int num = mUponImg.size();
        if (num == 0)
            return null;
        if (num == 1)
            return mUponImg.get(0);

        if (null == mRandom) {
            mRandom = new Random();
        }

        int rg = mRandom.nextInt(num);
        Drawable curr = mUponImg.get(rg);
        mIconUponOrder.put(String.valueOf(key), curr);
        return curr;
    }

    /**
     * Returns the live map, not a copy; null when the theme had no iconbackcolor tag.
     */
    public final HashMap<String, Drawable> getIconBgColorMulti() {
        return mIconColorBg;
    }

    /**
     * Returns the live map; null when the theme had no iconuponcolor tag.
     */
    public final HashMap<String, Drawable> getUponColorMulti() {
        return mUponColorImg;
    }

    /**
     * Loads the theme named by pkgName and does no further work when that theme is already
     * current. It clears the previous theme's state, chooses the package, the resource source and
     * the appfilter name, parses them, and then releases waiting threads. Exceptions from
     * createPackageContext and the parsers propagate to the caller.
     */
    public final void setThemePackage(Context context, String pkgName)
            throws PackageManager.NameNotFoundException, IOException, SAXException {
        mContext = context;

        // mContext is updated even when the package is unchanged.
        if(TextUtils.equals(mCurrentPkg, pkgName)){
            return;
        }
        // Cleared before loading, so a load that throws leaves no current package and the next
        // call tries again.
        mCurrentPkg = null;
        mIconBg = null;
        mIconPureBg = null;
        mIconBgPureOrder = null;
        mIconColorBg = null;
        mUponImg = null;
        mUponColorImg = null;
        mMaskImg = null;
        mIconBgOrder = null;
        mIconUponOrder = null;
        mIconColorBgHub.clear();
        mIconColorBgIndex.clear();
        mUponColorHub.clear();
        mUPonColorIndex.clear();
        mScale = 1f;
        mIsZipTheme = false;
        calendarCacheDrawable = null;
        String assertPath = "";
        // An installed package or one of the built-in names is read from resources. Any other name
        // is treated as a theme file and read through the launcher's own package in file mode.
        boolean isInstalledTheme = AppUtil.isInstalledPackage(context, pkgName);
        if (isInstalledTheme || pkgName.equals("native") || pkgName.equals("com.model.creative.launcher.androidL")
                || pkgName.equals("com.model.creative.launcher.s8") || pkgName.equals("com.model.creative.launcher.s8.unity")
                || pkgName.equals("com.model.creative.launcher.colortheme") || pkgName.equals("com.model.creative.launcher.wallpaper_adapter")
                || pkgName.equals("com.model.creative.launcher.ios") || pkgName.equals("com.model.creative.launcher.cube_3d")) {

            // Built-in variants use the appfilter xml of the launcher's own package named below.
            // An installed third-party theme uses its own appfilter.
            if (pkgName.equalsIgnoreCase("com.model.creative.launcher.androidL")) {
                assertPath = "appfilter_android_n";
                mPackageName = mContext.getPackageName();
            } else if (pkgName.equalsIgnoreCase("com.model.creative.launcher.colortheme")) {
                // The color theme records its package and returns without parsing anything.
                mCurrentPkg = pkgName;
                return;
            } else if (pkgName.equalsIgnoreCase("com.model.creative.launcher.s8")
                    || pkgName.equalsIgnoreCase("com.model.creative.launcher.s8.unity")) {
                assertPath = "appfilter_android_s8";
                mPackageName = mContext.getPackageName();
            } else if (pkgName.equals("com.model.creative.launcher.ios")) {
                assertPath = "appfilter_android_ios";
                mPackageName = mContext.getPackageName();
            } else if (pkgName.equals("com.model.creative.launcher.wallpaper_adapter")) {
                assertPath = "appfilter_android_wallpaper_adapter";
                mPackageName = mContext.getPackageName();
            } else if (pkgName.equals("com.model.creative.launcher.cube_3d")) {
                assertPath = "appfilter_android_cube_3d";
                mPackageName = mContext.getPackageName();
            } else {
                assertPath = "appfilter";
                mPackageName = pkgName;
            }

        } else {
            // File themes use appfilter_android_l from the launcher and load their images through
            // IconThemeLoader from the saved theme file.
            assertPath = "appfilter_android_l";
            mPackageName = mContext.getPackageName();
            mIsZipTheme = true;
            simpleThemeUtil = new IconThemeLoader(context, mApplyTheme);
            simpleThemeUtil.loadTheme(context, SettingData.getThemeFileName(context));
        }

        // The launcher's own package uses its context directly. Other packages get a package
        // context, which throws NameNotFoundException if the package is missing.
        if (TextUtils.equals("com.model.creative.launcher", mPackageName)) {
            mSkinContext = mContext;
        } else {
            mSkinContext = mContext.createPackageContext(mPackageName, Context.CONTEXT_IGNORE_SECURITY);
        }

        if (mSkinContext == null) {
            mSkinContext = mContext;
        }

        // With reversed maps, the drawable list is tried first, and the appfilter is parsed only
        // when the list comes out empty. In the applied direction the appfilter is parsed
        // directly.
        if (!mApplyTheme) {
            if (mDrawableList == null) {
                mDrawableList = new ArrayList<String>();
            } else
                mDrawableList.clear();
            try {
                parseFromXMLForDrawableList();
            } catch (Exception e) {
            }
            if (mDrawableList == null || mDrawableList.size() == 0) {
                initByAppfilter(assertPath);
            }
        } else {
            initByAppfilter(assertPath);
        }

        mCurrentPkg = pkgName;
        // The flag is set, and waiters are notified under the lock, only after all maps are
        // complete.
        isThemeInitFinish = true;
        synchronized (lock) {
            lock.notifyAll();
        }

    }

    /**
     * Blocks a background thread until setThemePackage finishes or one second passes, whichever
     * comes first. It returns at once on the main thread, which must not block, and when the flag
     * is already set. The flag is checked again inside the lock because the notify may run between
     * the first check and taking the lock.
     */
    @WorkerThread
    public final void waitThemeInitFinish() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return;
        }
        if (isThemeInitFinish) {
            return;
        }
        synchronized (lock) {
            try {
                if (!isThemeInitFinish) {
                    lock.wait(1000);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Resolves the drawable mapped to the :LAUNCHER_ACTION_APP_DRAWER entry in the theme package.
     * When that name has no resource, it loads the allapps image from storage for the saved theme
     * file.
     */
    public final Drawable getThemeAllAppsIcon() {
        if (mDrawableMap == null || mDrawableMap.get(":LAUNCHER_ACTION_APP_DRAWER") == null)
            return null;

        final Resources r = mSkinContext.getResources();
        int resId = r.getIdentifier(mDrawableMap.get(":LAUNCHER_ACTION_APP_DRAWER"),
                "drawable", mPackageName);
        if (resId > 0) {
            return ThemeUtil.getDrawableFromId(r, resId);
        }

        return IconCache.getIconFromSdCard("allapps", SettingData.getThemeFileName(LauncherApplication.getContext()));
    }


    /**
     * File themes first try folder_background_drawable from the theme folder. Failing that, the
     * Utilities.IS_LOVER_LAUNCHER build with the androidL theme and the Utilities.IS_OS14_LAUNCHER
     * build with the ios theme use the launcher's own folder_background_drawable if it exists.
     * Everything else gets the background that getIconBackgroundDrawable gives for key 'a'.
     */
    public final Drawable getFolderIconBackground() {
        Drawable d = null;


        if (mIsZipTheme) {
            d = LauncherUtils2.getThemeDrawable("folder_background_drawable", SettingData.getThemeFileName(mContext));
        }

        if (d == null) {

            if ((Utilities.IS_LOVER_LAUNCHER && TextUtils.equals(mCurrentPkg, "com.model.creative.launcher.androidL")) ||
                    (Utilities.IS_OS14_LAUNCHER && TextUtils.equals(mCurrentPkg, "com.model.creative.launcher.ios"))) {
                int resId = mContext.getResources().getIdentifier("folder_background_drawable",
                        "drawable", mContext.getPackageName());
                if (resId > 0) {
                    return mContext.getResources().getDrawable(resId);
                }
            }

            d = getIconBackgroundDrawable("");
        }

        return d;
    }

    public final Drawable getMaskDrawable() {
        return mMaskImg;
    }

    /**
     * 桌面主题默认拨号、联系人、短信、浏览器图标
     */
    public final void subDefaultDockTheme() {
        if (mDrawableMap == null) return;
        try {
            // Each setting is a package and a class joined by ';'. A setting without the separator
            // makes the index-1 access throw. Because all four settings are parsed before any
            // change, the map is then left untouched.
            String[] mPhone = SettingData.getNotificationDockDefaultPhoneCom(mContext).split(";");
            ComponentName phCn = new ComponentName(mPhone[0], mPhone[1]);
            String[] mContact = SettingData.getNotificationDockDefaultContactCom(mContext).split(";");
            ComponentName ctCn = new ComponentName(mContact[0], mContact[1]);
            String[] mSMS = SettingData.getNotificationDockDefaultMessageCom(mContext).split(";");
            ComponentName smsCn = new ComponentName(mSMS[0], mSMS[1]);
            String[] mBrowser = SettingData.getNotificationDockDefaultBrowserCom(mContext).split(";");
            ComponentName brsCn = new ComponentName(mBrowser[0], mBrowser[1]);
            String icpath;
            if (mApplyTheme) {
                // A component with no mapping gets the first name present anywhere among the map's
                // values, tried in the order l_theme_, n_theme_, theme_, and otherwise the plain
                // name. For example, it gets l_theme_phone when any component already maps to that
                // name.
                if (!mDrawableMap.containsKey(phCn.toString())) {
                    if (mDrawableMap.containsValue("l_theme_phone")) {
                        mDrawableMap.put(phCn.toString(), "l_theme_phone");
                    } else if (mDrawableMap.containsValue("n_theme_phone")) {
                        mDrawableMap.put(phCn.toString(), "n_theme_phone");
                    } else if (mDrawableMap.containsValue("theme_phone")) {
                        mDrawableMap.put(phCn.toString(), "theme_phone");
                    } else {
                        mDrawableMap.put(phCn.toString(), "phone");
                    }
                }
                if (!mDrawableMap.containsKey(ctCn.toString())) {
                    if (mDrawableMap.containsValue("l_theme_contacts")) {
                        mDrawableMap.put(ctCn.toString(), "l_theme_contacts");
                    } else if (mDrawableMap.containsValue("n_theme_contacts")) {
                        mDrawableMap.put(ctCn.toString(), "n_theme_contacts");
                    } else if (mDrawableMap.containsValue("theme_contacts")) {
                        mDrawableMap.put(ctCn.toString(), "theme_contacts");
                    } else {
                        mDrawableMap.put(ctCn.toString(), "contacts");
                    }
                }

                // SMS components containing com.google.android.talk, and browsers containing
                // com.google.android.apps.chrome.Main, are left unmapped.
                if (!mDrawableMap.containsKey(smsCn.toString()) && !smsCn.toString().contains("com.google.android.talk")) {
                    if (mDrawableMap.containsValue("l_theme_sms")) {
                        mDrawableMap.put(smsCn.toString(), "l_theme_sms");
                    } else if (mDrawableMap.containsValue("n_theme_sms")) {
                        mDrawableMap.put(smsCn.toString(), "n_theme_sms");
                    } else if (mDrawableMap.containsValue("theme_sms")) {
                        mDrawableMap.put(smsCn.toString(), "theme_sms");
                    } else {
                        mDrawableMap.put(smsCn.toString(), "sms");
                    }
                }

                icpath = mDrawableMap.get(brsCn.toString());
                if (!mDrawableMap.containsKey(brsCn.toString()) && !brsCn.toString().contains("com.google.android.apps.chrome.Main")) {
                    if (mDrawableMap.containsValue("l_theme_browser")) {
                        mDrawableMap.put(brsCn.toString(), "l_theme_browser");
                    } else if (mDrawableMap.containsValue("n_theme_browser")) {
                        mDrawableMap.put(brsCn.toString(), "n_theme_browser");
                    } else if (mDrawableMap.containsValue("theme_browser")) {
                        mDrawableMap.put(brsCn.toString(), "theme_browser");
                    } else {
                        mDrawableMap.put(brsCn.toString(), "browser");
                    }
                }
            } else {
                // With reversed maps, the four l_theme_ names point back at the default
                // components.
                mDrawableMap.put("l_theme_phone", phCn.toString());
                mDrawableMap.put("l_theme_contacts", ctCn.toString());
                mDrawableMap.put("l_theme_sms", smsCn.toString());
                mDrawableMap.put("l_theme_browser", brsCn.toString());
            }
        } catch (Exception e) {
        }
    }

}
