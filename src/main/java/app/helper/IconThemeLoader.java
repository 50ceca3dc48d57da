/*
 * Turns an icon pack's appfilter definitions into themed app icons. loadTheme chooses a filter
 * name and calls loadAppFilter, which clears every per-theme table and refills it through
 * parseAppFilter, or through a DOM parse of appfilter.xml when that call throws. The tables hold
 * component-to-drawable names, calendar prefixes, backs, upons, masks, colour-keyed backs and
 * upons, the scale and up to four layers. getIconForComponent then returns the pack's drawable for
 * a known component, shapes the icon through IconShaper, or composites it over a back with mask
 * and upon. The static mask measurements are shared by every instance and computed on first use.
 */
package app.helper;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseArray;

import androidx.core.content.res.ResourcesCompat;

import com.welrovan.theme.ThemeHelper;

import app.freestyle.adapter.HueAngleComparator;
import app.freestyle.adapter.HueDistanceComparator;
import app.icon.AdaptiveIconBitmaps;
import app.icon.IconShape;
import app.icon.IconShaper;
import app.icon.PrimeHelper;
import adlog.AdLog;
import app.overlay.IconOverlay;
import app.util5.AppUtils;
import app.livewallpaper.WallpaperEffects;
import app.freestyle.adapter.IconBoundsCalculator;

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

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class IconThemeLoader {

    /**
     * Bounds that IconBoundsCalculator reports for the mask drawn with DST_OUT over white, which
     * keeps white only where the mask is transparent, grown by one pixel per side. A width of 0
     * means not yet measured: composeIcon and the mask-only path of getIconForComponent then
     * measure the current mask and store it here. resetLayer, and setIconShape with a real shape,
     * empty it so the next mask is measured again.
     */
    public static Rect iconBounds = new Rect();
    /**
     * Set when the smaller side of the second measured rect exceeds 85% of the first rect's width;
     * composeIcon then scales icons from their own second measured rect. Nothing in this class
     * sets it back to false.
     */
    public static boolean needsBoundsFix = false;
    /**
     * Horizontal offset of the centre of iconBounds from the mask centre, as a fraction of mask
     * width; for a 192 px mask with bounds left 20 and width 160, (80 + 20) / 192 - 0.5 ≈ 0.021.
     * composeIcon multiplies it by the output width to shift the icon when a mask is drawn.
     */
    public static float offsetX = 0.0f;
    /**
     * Vertical counterpart of offsetX, computed the same way from the top edge and height of
     * iconBounds and the mask height.
     */
    public static float offsetY = 0.0f;
    /**
     * Mask inverted onto white, created when the mask-only path of getIconForComponent measures
     * the mask; that path draws it behind the icon, tinted with a colour from analyzeIconBounds.
     */
    public static BitmapDrawable cachedMaskDrawable = null;
    /**
     * Shape applied to every themed icon. Any value other than null or NONE sends
     * getIconForComponent into IconShaper instead of back, mask and upon compositing.
     */
    public IconShape iconShape;
    /**
     * Layer chosen from iconLayers. When set, its back, upon and mask replace the theme-wide ones,
     * nulls included; a layer without a back skips compositing and takes the mask-only path, or is
     * returned plain when neither it nor the theme has a mask.
     */
    public IconLayer selectedLayer;
    /**
     * Back picked for each first character of an app name, so names starting with the same letter
     * share one random back until the next appfilter load clears the cache.
     */
    public HashMap cachedBackByChar;
    /**
     * Same per-letter cache for upons, filled by getRandomIconUpon.
     */
    public HashMap cachedUponByChar;
    /**
     * Context for this app's own package, used for its resources, assets and package manager while
     * parsing.
     */
    public Context packageContext;
    /**
     * Context passed to loadTheme; its resources back every BitmapDrawable this class creates for
     * results.
     */
    public Context context;
    /**
     * This app's package name, set in loadTheme; resource lookups by name resolve against it.
     */
    public String packageName;
    /**
     * appfilter item table. With componentFirst the key is the component attribute and the value
     * the drawable name; otherwise the two are swapped. getIconForComponent looks keys up by
     * component string.
     */
    public HashMap componentToDrawableName;
    /**
     * Component string to calendar drawable prefix; findCalendarIconName appends the day of the
     * month to the prefix.
     */
    public HashMap calendarPrefixes;
    /**
     * Components whose appfilter item names the drawable ios_theme_clock, each mapped to the
     * string exist. Only the pull parser fills it.
     */
    public HashMap themedComponents;
    /**
     * Backs from the first iconback tag, in attribute order. Both parsers fill it only while it is
     * null, so later iconback tags are ignored; loadAppFilter nulls it first so a new theme can
     * load.
     */
    public ArrayList iconBacks;
    /**
     * First back, set only when every parsed back has a dominant colour of -1. When no
     * colour-keyed backs exist, getIconForComponent uses it with isPlainBack, so composeIcon
     * recolours it to the icon's background colour.
     */
    public Drawable defaultIconBack;
    /**
     * Upons from the first iconupon tag, filled under the same null rule as iconBacks.
     */
    public ArrayList iconUpons;
    /**
     * Colour-keyed backs from the first iconbackcolor tag, by drawable name. Names such as
     * iconback_red_type_var_shape are looked up when a back is matched to the icon's colour.
     */
    public HashMap iconBackColors;
    /**
     * Colour-keyed upons from the first iconuponcolor tag; getColorMatchedUpon reads them by name.
     */
    public HashMap iconUponColors;
    /**
     * Theme-wide mask, taken from attribute 0 of an iconmask tag.
     */
    public Drawable iconMask;
    /**
     * Created on the first random pick and shared by back and upon selection.
     */
    public Random random;
    /**
     * Entries from this app's xml/drawable resource: drawable names for items, and category titles
     * carrying a <> prefix.
     */
    public ArrayList categoryNames;
    /**
     * Theme package last loaded; a repeat loadTheme call with the same value only updates context.
     */
    public String themePackage;
    /**
     * Every back parsed by the pull parser, keyed by drawable name, iconback_match entries
     * included; the layer builder reads names such as iconback1 and iconback1match from it.
     */
    public final HashMap iconBackMap = new HashMap();
    /**
     * Every mask from the iconmask tag by drawable name; more than one entry is needed before
     * layers are built.
     */
    public final HashMap iconMaskMap = new HashMap();
    /**
     * Every upon from the iconupon tag by drawable name, read for layer upons.
     */
    public final HashMap iconUponMap = new HashMap();
    /**
     * At most four layers, built at the end of parseAppFilter; the DOM fallback adds none.
     */
    public final ArrayList<IconLayer> iconLayers = new ArrayList<>();
    /**
     * Content scale from the scale tag, 1.0 when the theme has none. composeIcon gets it
     * multiplied by contentScale.
     */
    public float scaleFactor = 1.0f;
    /**
     * When true, parseAppFilter loads drawables by name from themePackage through
     * LauncherUtils2.loadThemeIcon; when false, from this app's own drawables.
     */
    public boolean useThemeResources = true;
    /**
     * One-element holder for the icon_shape_adapter_all_fpp preference. When true, drawables the
     * pack supplies for a component are also run through the icon shape.
     */
    public final Boolean[] iconShapeAdapterAll = new Boolean[1];
    /**
     * Index of the preferred layer, read from the icon_theme_match preference; loadTheme clamps it
     * into iconLayers when picking selectedLayer.
     */
    public int iconThemeMatch = 0;
    /**
     * Hue anchor (0, 60, 120, 180, 240, 320) mapped to a colour-named back. It is filled lazily on
     * first use and refilled only after a new appfilter is loaded.
     */
    public final SparseArray hueBackMap = new SparseArray();
    /**
     * Hue anchors in the order the last colour lookup left them; each lookup sorts this list in
     * place.
     */
    public final ArrayList hueBackOrder = new ArrayList();
    /**
     * Upon counterpart of hueBackMap, filled from iconUponColors on first use.
     */
    public final SparseArray hueUponMap = new SparseArray();
    /**
     * Upon counterpart of hueBackOrder.
     */
    public final ArrayList hueUponOrder = new ArrayList();
    /**
     * DOM builder for the fallback parse; null when the factory cannot be configured.
     */
    public final DocumentBuilder xmlBuilder;
    /**
     * Direction of componentToDrawableName; with false, loadTheme first tries the category list.
     */
    public final boolean componentFirst;
    /**
     * Applies IconShape masks; built once with a 48 dp icon size.
     */
    public final IconShaper iconShaper;
    /**
     * Content size preference, clamped to 0.8..1.2 in the constructor. It insets the icon inside
     * the back and scales it against the shape.
     */
    public float contentScale;
    /**
     * Stroke colour preference passed to IconShaper for shaped icons.
     */
    public int strokeColor;
    public boolean strokeAutoFit;
    /** False for the built-in themes, which the theme preview loads by package name. */
    public boolean isExternalTheme = true;
    /** [0]: icons get a random background colour; the theme preview clears it for plain icons. */
    public final boolean[] bgRandomColor = new boolean[1];

    /**
     * Reads all icon settings from the default shared preferences once; later changes reach this
     * loader only through its public fields or setIconShape. No theme is loaded here: loadTheme
     * sets the context and tables that getIconForComponent reads.
     */
    public IconThemeLoader(Context context, boolean componentFirst) {
        DocumentBuilder documentBuilder = null;
        try {
            // A configuration failure leaves the builder null, which matters only if the DOM
            // fallback in loadAppFilter runs.
            documentBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
        } catch (ParserConfigurationException e) {
        }
        xmlBuilder = documentBuilder;
        this.componentFirst = componentFirst;
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int shaperSize = IconShaper.iconSize;
        int densityDpi = displayMetrics.densityDpi;
        // Converts 48 dp to pixels for the shaper's icon size.
        int iconSize = LauncherUtils2.dpToPx(context, 48.0f);
        iconShaper = new IconShaper(context, iconSize);
        PrimeHelper.getIconShape(context);
        int defaultValue = ThemeHelper.DEFAULT_VALUE;
        iconThemeMatch = PreferenceManager.getDefaultSharedPreferences(context).getInt("icon_theme_match", 0);
        // setIconShape also publishes the shape to IconShape.current and, for any shape but NONE,
        // drops the layer selection; the stored name, none by default, is converted by
        // PrimeHelper.shapeFromName.
        setIconShape(PrimeHelper.shapeFromName(PreferenceManager.getDefaultSharedPreferences(context).getString("theme_icon_shape", "none")));
        contentScale = PreferenceManager.getDefaultSharedPreferences(context).getFloat("theme_content_size_scale", 1.0f);
        // Clamped to 0.8..1.2: a stored 1.5 becomes 1.2 and 0.5 becomes 0.8.
        contentScale = Math.max(0.8F, Math.min(1.2F, this.contentScale));
        strokeColor = PreferenceManager.getDefaultSharedPreferences(context).getInt("shape_stroke_color", 0);
        strokeAutoFit = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("shape_stroke_color_auto_fit", false);
        iconShapeAdapterAll[0] = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("icon_shape_adapter_all_fpp", false);
    }

    /**
     * Returns null instead of throwing, for example for id 0 from a failed getIdentifier, so
     * callers need only a null check.
     */
    public static Drawable loadDrawable(Resources resources, int drawableId) {
        Drawable result = null;
        try {
            result = ResourcesCompat.getDrawable(resources, drawableId, null);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Loads the platform default app icon from system resources, catching Errors as well as
     * Exceptions.
     */
    public static Drawable getDefaultIcon() {
        Resources resources = Resources.getSystem();
        Drawable drawable = null;
        try {
            drawable = resources.getDrawable(android.R.mipmap.sym_def_app_icon);
        } catch (Exception | Error ignored) {
        }
        if (drawable == null) {
            drawable = getDefaultIcon();
        }
        return drawable;
    }

    /**
     * Builds a new ARGB bitmap the size of icon in three layers: back stretched to fill it, the
     * icon cut by the mask or drawn inset, then upon stretched over everything. On this drawing
     * path the icon bitmap is recycled, so callers pass a copy. Without a usable back it returns
     * upon unchanged; a recycled icon or upon gives null. scaleFactor2 sizes the icon when there
     * is no mask, contentScale2 sets the inset, and isPlainBack recolours the back to the icon's
     * background colour.
     */
    public static Bitmap composeIcon(Context context, Bitmap back, Bitmap icon, Bitmap upon, Bitmap mask, float scaleFactor2, float contentScale2, boolean isPlainBack) {
        if (back == null || back.isRecycled()) {
            return upon;
        }
        if (icon == null || icon.isRecycled()) {
            return null;
        }
        if (upon != null && upon.isRecycled()) {
            return null;
        }
        int iconWidth = icon.getWidth();
        int iconHeight = icon.getHeight();
        Bitmap output = Bitmap.createBitmap(iconWidth, iconHeight, Bitmap.Config.ARGB_8888);
        // First masked call after iconBounds was emptied: the mask is drawn with DST_OUT over
        // opaque white, keeping white only where the mask is transparent, and that area is
        // measured.
        if (iconBounds.width() == 0 && mask != null) {
            Bitmap maskCanvasBitmap = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(maskCanvasBitmap);
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            canvas.drawColor(-1);
            Paint paint = new Paint();
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            canvas.setDensity(mask.getDensity());
            canvas.drawBitmap(mask, 0.0f, 0.0f, paint);
            Rect[] bounds = IconBoundsCalculator.getInstance(context).computeBounds(maskCanvasBitmap);
            // Example: bounds[1] of 150 x 140 against a bounds[0] width of 160 gives 140 / 160 =
            // 0.875, above 0.85, so later icons are sized from their own bounds[1].
            float ratio = ((float) Math.min(bounds[1].width(), bounds[1].height())) / ((float) bounds[0].width());
            if (ratio > 0.85) {
                needsBoundsFix = true;
            }
            iconBounds = bounds[0];
            // Grows the measured rect by one pixel per side before the offsets are derived from
            // it.
            iconBounds.top--;
            iconBounds.left--;
            iconBounds.right++;
            iconBounds.bottom++;
            offsetY = (((float) ((iconBounds.height() >> 1) + iconBounds.top)) * 1.0f) / ((float) mask.getHeight()) - 0.5f;
            offsetX = (((float) ((iconBounds.width() >> 1) + iconBounds.left)) * 1.0f) / ((float) mask.getWidth()) - 0.5f;
        }
        float scale;
        boolean skipMask;
        // Scale that makes the icon's measured content fill the mask opening, taking the larger of
        // the width and height ratios. Example: an opening of 162 in a 192 px mask (0.844) against
        // content of 150 in 192 px (0.781) gives 0.844 / 0.781 ≈ 1.08.
        if (iconBounds.width() != 0 && mask != null) {
            IconBoundsCalculator helper = IconBoundsCalculator.getInstance(context);
            Rect[] bounds = helper.computeBounds(icon);
            // Content size is measured against the calculator's working size, capped at the icon
            // width.
            int size = Math.min(helper.size, icon.getWidth());
            float innerScale = Math.max((((float) iconBounds.width()) / ((float) mask.getWidth())) / (((float) bounds[0].width()) / ((float) size)), (((float) iconBounds.height()) / ((float) mask.getHeight())) / (((float) bounds[0].height()) / ((float) size)));
            scale = innerScale;
            if (needsBoundsFix) {
                scale = Math.max((((float) iconBounds.width()) / ((float) mask.getWidth())) / (((float) bounds[1].width()) / ((float) size)), (((float) iconBounds.height()) / ((float) mask.getHeight())) / (((float) bounds[1].height()) / ((float) size)));
            }
            boolean isApi26 = LauncherUtils2.isApi26;
            // Slot 0 decides below whether the mask is applied; slots 1 to 3 hold the inverse
            // fill, the column and diagonal agreement, and a corner colour.
            float[] features = new float[4];
            if (!icon.isRecycled()) {
                // samples the middle row, the middle column and the diagonal to see how the icon fills its canvas
                int sampleHeight = icon.getHeight();
                int sampleWidth = icon.getWidth();
                double columnInsetLength = 0.0;
                double diagonalLength = 0.0;
                int rowOpaque = 0;
                int cornerColor = -1;
                int columnOpaque = 0;
                boolean columnEdgeFound = false;
                boolean diagonalEdgeFound = false;
                // One pass over the shorter side: i walks the middle row, the middle column and
                // the main diagonal together; a pixel counts as opaque when non-zero with alpha of
                // at least 200.
                for (int i = 0; i < sampleWidth && i < sampleHeight; i++) {
                    int rowPixel = icon.getPixel(i, sampleHeight / 2);
                    if (rowPixel != 0 && Color.alpha(rowPixel) >= 200) {
                        rowOpaque++;
                    }
                    int halfWidth = sampleWidth / 2;
                    int columnPixel = icon.getPixel(halfWidth, i);
                    if (columnPixel != 0 && Color.alpha(columnPixel) >= 200) {
                        columnOpaque++;
                    }
                    // Counts fully transparent pixels from the top of the middle column until the
                    // first visible one, in the upper half only.
                    if (i < halfWidth) {
                        if (!columnEdgeFound && Color.alpha(columnPixel) == 0) {
                            columnInsetLength += 1.0;
                        } else {
                            columnEdgeFound = true;
                        }
                    }
                    int diagonalPixel = icon.getPixel(i, i);
                    if (diagonalPixel != 0) {
                        Color.alpha(diagonalPixel);
                    }
                    if (i < halfWidth) {
                        // While the diagonal is still nearly transparent (alpha below 10), its
                        // length to (i, i) is stored as i / cos 45°, that is i times the square
                        // root of 2.
                        if (!diagonalEdgeFound && Color.alpha(diagonalPixel) < 10) {
                            diagonalLength = i / Math.cos(0.7853981633974483);
                        } else {
                            // At the first visible diagonal pixel, four points 4 px inside the
                            // square at that depth are compared; when every channel spreads by 5
                            // or less, that shared colour becomes cornerColor. Points outside the
                            // bitmap throw and are ignored.
                            if (!diagonalEdgeFound) {
                                int inset = i + 4;
                                try {
                                    int topLeft = icon.getPixel(inset, inset);
                                    int right = sampleWidth - i - 4;
                                    int topRight = icon.getPixel(right, inset);
                                    int bottom = sampleHeight - i - 4;
                                    int bottomLeft = icon.getPixel(inset, bottom);
                                    int bottomRight = icon.getPixel(right, bottom);
                                    int maxRed = Math.max(Math.max(Color.red(topLeft), Color.red(bottomLeft)),
                                            Math.max(Color.red(topRight), Color.red(bottomRight)));
                                    int minRed = Math.min(Math.min(Color.red(topLeft), Color.red(bottomLeft)),
                                            Math.min(Color.red(topRight), Color.red(bottomRight)));
                                    int maxBlue = Math.max(Math.max(Color.blue(topLeft), Color.blue(bottomLeft)),
                                            Math.max(Color.blue(topRight), Color.blue(bottomRight)));
                                    int minBlue = Math.min(Math.min(Color.blue(topLeft), Color.blue(bottomLeft)),
                                            Math.min(Color.blue(topRight), Color.blue(bottomRight)));
                                    int maxGreen = Math.max(Math.max(Color.green(topLeft), Color.green(bottomLeft)),
                                            Math.max(Color.green(topRight), Color.green(bottomRight)));
                                    int minGreen = Math.min(Math.min(Color.green(topLeft), Color.green(bottomLeft)),
                                            Math.min(Color.green(topRight), Color.green(bottomRight)));
                                    if (Math.abs(maxRed - minRed) <= 5 && Math.abs(maxBlue - minBlue) <= 5
                                            && Math.abs(maxGreen - minGreen) <= 5) {
                                        cornerColor = topLeft;
                                    }
                                } catch (Exception ignored) {
                                }
                            }
                            // Marked found after the first visible pixel, so the corner sample
                            // runs only once.
                            diagonalEdgeFound = true;
                        }
                    }
                }
                // Both insets are distances from the centre to the first visible pixel, along the
                // column and along the diagonal. For a 192 px icon holding a centred circle of
                // radius 90, the column gives 96 - 6 = 90 and the diagonal about 135.8 - 45.3 ≈
                // 90, within 4, so slot 2 is 1; a full-bleed square gives 96 against about 135.8,
                // so -1.
                double halfSample = sampleWidth / 2;
                int columnInset = (int) (halfSample - columnInsetLength);
                double diagonalInset = sampleWidth / Math.cos(0.7853981633974483) / 2.0 - diagonalLength;
                if (Math.abs(columnInset - (int) diagonalInset) < 4) {
                    features[2] = 1.0f;
                } else {
                    features[2] = -1.0f;
                }
                // Row and column fill ratios; for the circle above both are about 181 / 192 ≈
                // 0.94.
                float rowRatio = rowOpaque * 1.0f / sampleWidth;
                float heightF = sampleHeight;
                float columnRatio = columnOpaque * 1.0f / heightF;
                float ratioDiff = rowRatio - columnRatio;
                // Slot 0 is 1 when both fill ratios agree within 0.01 and exceed 0.66, and either
                // the diagonal inset beats the column inset by more than 4 px, as for a square
                // filling the canvas, or the two insets agree, as for the circle; otherwise it is
                // -1.
                if (Math.abs(ratioDiff) < 0.01f && (int) (diagonalInset - columnInset) > 4 && Math.min(rowRatio, columnRatio) > 0.66f) {
                    features[0] = 1.0f;
                } else if (features[2] > 0.0f && Math.abs(ratioDiff) < 0.01f && Math.min(rowRatio, columnRatio) > 0.66f) {
                    features[0] = 1.0f;
                } else {
                    features[0] = -1.0f;
                }
                // Inverse of the smaller fill ratio, plus 0.1 when slot 2 is 1; 150 of 192 gives
                // 1.28, then 1.38.
                float inverseFill = features[1] = 1.0f / (Math.min(columnOpaque, rowOpaque) * 1.0f / heightF);
                if (features[2] == 1.0f) {
                    features[1] = inverseFill + 0.1f;
                }
                features[3] = cornerColor;
            }
            // Icons that fill their canvas in neither way, or whose bitmap was already recycled
            // and left slot 0 at 0, are shrunk to 80% of the fitted scale and not masked.
            if (features[0] != 1.0f) {
                scale = innerScale * 0.8f;
                skipMask = true;
            } else {
                skipMask = false;
            }
        } else {
            // Without a mask the caller's scaleFactor2 is used as the scale.
            scale = scaleFactor2;
            skipMask = false;
        }
        Canvas canvas = new Canvas(output);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        Paint paint = new Paint();
        int backWidth = back.getWidth();
        int backHeight = back.getHeight();
        int scaledWidth = (int) Math.ceil(icon.getWidth() * scale);
        int scaledHeight = (int) Math.ceil(icon.getHeight() * scale);
        Rect backSourceFrame = new Rect(0, 0, backWidth, backHeight);
        Rect backTargetFrame = new Rect(0, 0, iconWidth, iconHeight);
        // Inset by half the unused content fraction per side: width 192 with contentScale2 0.9
        // gives 0.1 × 192 / 2 = 9.6, truncated to 9, so insetFrame spans 9..183.
        int originalIconShapeScale = (int) ((1.0f - contentScale2) * icon.getWidth() / 2.0f);
        Rect insetFrame = new Rect(originalIconShapeScale, originalIconShapeScale, icon.getWidth() - originalIconShapeScale, icon.getHeight() - originalIconShapeScale);
        // Target centred in the output and sized by scaleFactor2; 192 px at 0.72 gives 138 px from
        // 27 to 165.
        int contentWidth = (int) (icon.getWidth() * scaleFactor2);
        int contentHeight = (int) (icon.getHeight() * scaleFactor2);
        Rect iconTargetFrame = new Rect((iconWidth - contentWidth) / 2, (iconHeight - contentHeight) / 2, (contentWidth + iconWidth) / 2, (contentHeight + iconHeight) / 2);
        int offsetTop;
        int offsetLeft;
        // The mask offsets shift the icon only when a mask is drawn.
        if (mask != null) {
            offsetTop = (int) Math.ceil(iconHeight * offsetY);
            offsetLeft = (int) Math.ceil(iconWidth * offsetX);
        } else {
            offsetTop = 0;
            offsetLeft = 0;
        }
        // Centred rect of the scaled icon size, moved by the mask offsets; its right and bottom
        // edges are half the sum of output and scaled size plus the offset.
        Rect shapedIconTargetFrame = new Rect(android.support.v4.media.Outlines.subDivAdd(iconWidth, scaledWidth, 2, offsetLeft),
                android.support.v4.media.Outlines.subDivAdd(iconHeight, scaledHeight, 2, offsetTop), (iconWidth + scaledWidth) / 2 + offsetLeft, (scaledHeight + iconHeight) / 2 + offsetTop);
        // SRC_IN keeps the back's alpha but paints it in the icon's background colour, or in its
        // dominant colour when getBackgroundColor returns -15584170.
        if (isPlainBack) {
            int color = WallpaperEffects.getBackgroundColor(icon);
            if (color == -15584170) {
                color = WallpaperEffects.getDominantColor(icon);
            }
            paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        }
        // Switches the canvas to the back's density for this one draw and restores the original
        // density afterwards.
        int canvasDensity = canvas.getDensity();
        canvas.setDensity(back.getDensity());
        canvas.drawBitmap(back, backSourceFrame, backTargetFrame, paint);
        canvas.setDensity(canvasDensity);
        // Clears the tint so the icon and upon keep their own colours.
        paint.setColorFilter(null);
        Bitmap source;
        // With a mask, the icon is first drawn into its own bitmap at the scaled, offset frame
        // and, unless skipped, the mask is drawn over it with DST_OUT, erasing the icon wherever
        // the mask is opaque.
        if (mask != null && !mask.isRecycled()) {
            int iconSourceWidth = icon.getWidth();
            int iconSourceHeight = icon.getHeight();
            source = Bitmap.createBitmap(iconSourceWidth, iconSourceHeight, Bitmap.Config.ARGB_8888);
            Canvas canvasSource = new Canvas(source);
            canvasSource.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            Paint paintSource = new Paint();
            int maskWidth = mask.getWidth();
            int maskHeight = mask.getHeight();
            canvasSource.drawBitmap(icon, new Rect(0, 0, iconSourceWidth, iconSourceHeight), shapedIconTargetFrame, paintSource);
            if (!skipMask) {
                Rect maskSourceFrame = new Rect(0, 0, maskWidth, maskHeight);
                source.setHasAlpha(true);
                paintSource.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                int oldSourceDensity = canvasSource.getDensity();
                canvasSource.setDensity(mask.getDensity());
                canvasSource.drawBitmap(mask, maskSourceFrame, new Rect(0, 0, iconSourceWidth, iconSourceHeight), paintSource);
                canvasSource.setDensity(oldSourceDensity);
            }
            // The caller's icon is recycled once redrawn; only the new source bitmap is used from
            // here on.
            if (!icon.isRecycled()) {
                icon.recycle();
            }
        } else {
            source = icon;
        }
        canvas.setDensity(source.getDensity());
        // A masked source already has its final geometry and is drawn whole into insetFrame;
        // otherwise insetFrame's part of the source is stretched to iconTargetFrame.
        if (mask != null && !skipMask) {
            canvas.drawBitmap(source, null, insetFrame, paint);
        } else {
            canvas.drawBitmap(source, insetFrame, iconTargetFrame, paint);
        }
        canvas.setDensity(canvasDensity);
        // The upon is stretched over the full output, on top of the icon.
        if (upon != null) {
            int uponWidth = upon.getWidth();
            int uponHeight = upon.getHeight();
            canvas.setDensity(upon.getDensity());
            canvas.drawBitmap(upon, new Rect(0, 0, uponWidth, uponHeight), backTargetFrame, paint);
            canvas.setDensity(canvasDensity);
        }
        if (!icon.isRecycled()) {
            icon.recycle();
        }
        return output;
    }

    /**
     * Builds prefix plus day of month, so prefix calendar_ on the 7th gives calendar_7, and
     * returns it only when this app's package has a drawable of that name, else null. A component
     * without a prefix returns null at once.
     */
    public final String findCalendarIconName(String componentName) {
        String prefix;
        if (calendarPrefixes == null || (prefix = (String) calendarPrefixes.get(componentName)) == null) {
            return null;
        }
        StringBuilder iconName = androidx.constraintlayout.core.Outlines.builder(prefix);
        String version = "31";
        try {
            // Calendar field 5 is DAY_OF_MONTH, 1 to 31; the value 31 stays when the lookup fails.
            version = "" + Calendar.getInstance().get(5);
        } catch (Exception ignored) {
        }
        iconName.append(version);
        String fullName = iconName.toString();
        // getIdentifier returns 0 for a missing name, so only positive ids count as found.
        int icon = packageContext.getResources().getIdentifier(fullName, "drawable", packageName);
        if (icon > 0) {
            return fullName;
        }
        return null;
    }

    /**
     * Empty or null names share the key a. A cached back wins; otherwise no backs give null, a
     * single back is returned uncached, and several give a random pick cached under the first
     * character, so Maps and Mail get the same back.
     */
    public final Drawable getRandomIconBack(String name) {
        char letter = 'a';
        if (!TextUtils.isEmpty(name)) {
            letter = name.charAt(0);
        }
        if (cachedBackByChar == null) {
            cachedBackByChar = new HashMap();
        }
        Drawable back = (Drawable) cachedBackByChar.get(String.valueOf(letter));
        if (back != null) {
            return back;
        }
        if (iconBacks == null) {
            return null;
        }
        int count = iconBacks.size();
        if (count == 0) {
            return null;
        }
        if (count == 1) {
            return (Drawable) iconBacks.get(0);
        }
        if (random == null) {
            random = new Random();
        }
        Drawable drawable = (Drawable) iconBacks.get(random.nextInt(count));
        // A null name still reads the a entry but never stores one, so it picks again on each
        // call.
        if (name != null) {
            cachedBackByChar.put(String.valueOf(letter), drawable);
        }
        return drawable;
    }

    /**
     * Picks a colour-keyed upon for the bitmap's background colour: dark colours (HSV value at
     * most 0.25) take the black upon, pale bright ones (saturation below 0.2 and value above 0.75)
     * the white upon, and all others the nearest available hue anchor. Expects iconUponColors to
     * be non-null.
     */
    public final Drawable getColorMatchedUpon(Bitmap bitmap) {
        int color = WallpaperEffects.getBackgroundColor(bitmap);
        Drawable upon;
        if (color == -15584170) {
            color = WallpaperEffects.getDominantColor(bitmap);
        }
        // Forces full alpha before the HSV conversion.
        color |= 0xFF000000;
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        double value = hsv[2];
        if (value <= 0.25) {
            upon = (Drawable) iconUponColors.get("iconupon_black_type_var_shape");
        } else if (!(hsv[1] < 0.2) || !(value > 0.75)) {
            int hueIdx = (int) hsv[0];
            SparseArray matched = hueUponMap;
            ArrayList order = hueUponOrder;
            // The anchors are filled once per appfilter load; an anchor whose colour drawable is
            // missing holds null and is skipped below.
            if (matched.size() == 0) {
                matched.put(0, (Drawable) iconUponColors.get("iconupon_red_type_var_shape"));
                matched.put(60, (Drawable) iconUponColors.get("iconupon_yellow_type_var_shape"));
                matched.put(120, (Drawable) iconUponColors.get("iconupon_green_type_var_shape"));
                matched.put(180, (Drawable) iconUponColors.get("iconupon_cyan_type_var_shape"));
                matched.put(240, (Drawable) iconUponColors.get("iconupon_blue_type_var_shape"));
                matched.put(320, (Drawable) iconUponColors.get("iconupon_purple_type_var_shape"));
                order.add(Integer.valueOf(0));
                order.add(Integer.valueOf(60));
                order.add(Integer.valueOf(120));
                order.add(Integer.valueOf(180));
                order.add(Integer.valueOf(240));
                order.add(Integer.valueOf(320));
            }
            // Sorted in place relative to hueIdx by HueAngleComparator; the first anchor in that
            // order with a drawable is used.
            Collections.sort(order, new HueAngleComparator(hueIdx, 1));
            upon = null;
            for (int idx = 0; idx < order.size(); idx++) {
                upon = (Drawable) matched.get(((Integer) order.get(idx)).intValue());
                if (upon != null) {
                    break;
                }
            }
        } else {
            upon = (Drawable) iconUponColors.get("iconupon_white_type_var_shape");
        }
        // Fallbacks read the iconback_ white and black names from the upon table, then a random
        // upon for the empty name, which uses the a cache entry.
        if (upon == null) {
            upon = (Drawable) iconUponColors.get("iconback_white_type_var_shape");
        }
        if (upon == null) {
            upon = (Drawable) iconUponColors.get("iconback_black_type_var_shape");
        }
        return upon == null ? getRandomIconUpon("") : upon;
    }

    /**
     * Returns the icon to show for one app. The pack's own drawable is sought first: today's
     * calendar name, then the component's mapped drawable name. A found drawable is returned as a
     * bitmap unless a shape applies to all icons. Otherwise a set icon shape is applied; without
     * one, the icon is composited with backs, upons and masks from the theme or the selected
     * layer. A result that is not a BitmapDrawable comes back unchanged wherever a bitmap copy is
     * needed.
     */
    public final Drawable getIconForComponent(Context context, Drawable icon, String name, ComponentName componentName) {
        String stringRes = null;
        if (componentName != null) {
            try {
                // Keys are matched against ComponentName.toString(), so appfilter component
                // attributes must use that exact text; a calendar name takes precedence.
                String cn = componentName.toString();
                stringRes = findCalendarIconName(cn);
                if (stringRes == null && componentToDrawableName != null && componentToDrawableName.containsKey(cn)) {
                    stringRes = (String) componentToDrawableName.get(cn);
                }
            } catch (Exception ignored) {
            }
        }
        Drawable result;
        if (!TextUtils.isEmpty(stringRes)) {
            android.support.v4.media.Outlines.ignore(componentName);
            // Loads the name from themePackage. When themePackage is this app's package name plus
            // .ios, a miss retries in this app's own drawables, and an id found there that fails
            // to load gives the system default icon.
            Drawable drawable = LauncherUtils2.loadThemeIcon(stringRes, themePackage);
            if (drawable == null && TextUtils.equals(themePackage, this.packageName + ".ios")) {
                Resources res = context.getResources();
                String pn = packageName;
                drawable = null;
                if (!(res == null || TextUtils.isEmpty(stringRes))) {
                    int resIcon = res.getIdentifier(stringRes, "drawable", pn);
                    if (resIcon != 0) {
                        try {
                            drawable = res.getDrawable(resIcon);
                        } catch (Exception | Error ignored) {
                        }
                        if (drawable == null) {
                            drawable = getDefaultIcon();
                        }
                    }
                }
            }
            if (drawable != null) {
                // The rasterised pack icon stands in for the app icon for the rest of the method
                // when shaping continues below.
                Bitmap iconBitmap = LauncherUtils2.drawableToBitmap(this.context, drawable);
                result = new BitmapDrawable(this.context.getResources(), iconBitmap);
                IconShape themedShape = this.iconShape;
                Boolean adaptAll;
                if (themedShape == null || themedShape == IconShape.NONE || (adaptAll = iconShapeAdapterAll[0]) == null || !adaptAll) {
                    return result;
                }
            } else {
                // The pack names a drawable that cannot be loaded, so the app's own icon is themed
                // instead.
                result = icon;
            }
        } else {
            result = icon;
        }
        IconShape currentShape = this.iconShape;
        // Shape path: it ends here, returning the shaped bitmap, the unchanged icon when it cannot
        // be copied, or the system default icon; backs, masks and upons are not used.
        if (currentShape != null && currentShape != IconShape.NONE) {
            // The shadow bitmap is rebuilt only when the shape differs from the one it was last
            // made for.
            if (AdaptiveIconBitmaps.lastShape != currentShape) {
                AdaptiveIconBitmaps.cachedIcon = AdaptiveIconBitmaps.createShadowBitmap(currentShape);
                AdaptiveIconBitmaps.lastShape = currentShape;
            }
            if (result != null) {
                Bitmap iconCopy;
                try {
                    // A mutable copy is handed to the shaper, so the source drawable's bitmap is
                    // left as it was.
                    iconCopy = ((BitmapDrawable) result).getBitmap().copy(Bitmap.Config.ARGB_8888, true);
                } catch (Exception ex) {
                    return result;
                }
                String appPackage;
                String className;
                // A null component is shaped with empty package and class names.
                if (componentName != null) {
                    appPackage = componentName.getPackageName();
                    className = componentName.getClassName();
                } else {
                    appPackage = "";
                    className = "";
                }
                IconShape shape = this.iconShape;
                IconOverlay options = new IconOverlay();
                float scale = this.contentScale;
                int stroke = this.strokeColor;
                Bitmap shaped = iconShaper.applyIconShape(appPackage, className, iconCopy, shape, options, scale, stroke);
                if (shaped != null) {
                    return new BitmapDrawable(this.context.getResources(), shaped);
                }
            }
            return getDefaultIcon();
        }
        // Compositing path: candidate back, mask and upon sources from the theme.
        BitmapDrawable iconBack = (BitmapDrawable) getRandomIconBack(name);
        BitmapDrawable defaultBack = (BitmapDrawable) this.defaultIconBack;
        HashMap colorMatchedBacks = this.iconBackColors;
        BitmapDrawable maskDrawable = (BitmapDrawable) this.iconMask;
        Bitmap maskBitmap;
        if (maskDrawable == null) {
            maskBitmap = null;
        } else {
            maskBitmap = maskDrawable.getBitmap();
        }
        BitmapDrawable iconUpon = (BitmapDrawable) getRandomIconUpon(name);
        HashMap colorMatchedUpons = this.iconUponColors;
        IconLayer currentLayer = this.selectedLayer;
        // Compositing runs with no layer selected or with a layer that has a back, and needs some
        // back source: a random back, the default back, colour-keyed backs or the layer's back.
        if (currentLayer == null || currentLayer.back != null) {
            boolean hasLayerBack = this.selectedLayer != null && this.selectedLayer.back != null;
            if (iconBack != null || defaultBack != null || AppUtils.isNotEmptyMap(colorMatchedBacks) || hasLayerBack) {
                Bitmap iconSource;
                try {
                    iconSource = ((BitmapDrawable) result).getBitmap().copy(Bitmap.Config.ARGB_8888, true);
                } catch (Exception ex) {
                    return result;
                }
                boolean isPlainBack;
                Bitmap backBitmap;
                // Back priority: colour-keyed backs matched to the icon, then the default back
                // with recolouring, then the random back for the name's first letter; a selected
                // layer overrides all three below.
                if (AppUtils.isNotEmptyMap(colorMatchedBacks)) {
                    int color = WallpaperEffects.getBackgroundColor(iconSource);
                    if (color == -15584170) {
                        color = WallpaperEffects.getDominantColor(iconSource);
                    }
                    color |= 0xFF000000;
                    float[] hsv = new float[3];
                    Color.colorToHSV(color, hsv);
                    double value = hsv[2];
                    Drawable userBack;
                    // Same colour classes as getColorMatchedUpon, applied to backs and ordered by
                    // HueDistanceComparator.
                    if (value <= 0.25) {
                        userBack = (Drawable) this.iconBackColors.get("iconback_black_type_var_shape");
                    } else if (!(hsv[1] < 0.2) || !(value > 0.75)) {
                        int hueIdx = (int) hsv[0];
                        SparseArray matched = hueBackMap;
                        ArrayList matchOrder = hueBackOrder;
                        if (matched.size() == 0) {
                            matched.put(0, (Drawable) this.iconBackColors.get("iconback_red_type_var_shape"));
                            matched.put(60, (Drawable) this.iconBackColors.get("iconback_yellow_type_var_shape"));
                            matched.put(120, (Drawable) this.iconBackColors.get("iconback_green_type_var_shape"));
                            matched.put(180, (Drawable) this.iconBackColors.get("iconback_cyan_type_var_shape"));
                            matched.put(240, (Drawable) this.iconBackColors.get("iconback_blue_type_var_shape"));
                            matched.put(320, (Drawable) this.iconBackColors.get("iconback_purple_type_var_shape"));
                            matchOrder.add(Integer.valueOf(0));
                            matchOrder.add(Integer.valueOf(60));
                matchOrder.add(Integer.valueOf(120));
                matchOrder.add(Integer.valueOf(180));
                matchOrder.add(Integer.valueOf(240));
                            matchOrder.add(Integer.valueOf(320));
                        }
                        Collections.sort(matchOrder, new HueDistanceComparator(hueIdx, 1));
                        userBack = null;
                        for (int idx = 0; idx < matchOrder.size(); idx++) {
                            userBack = (Drawable) matched.get(((Integer) matchOrder.get(idx)).intValue());
                            if (userBack != null) {
                                break;
                            }
                        }
                    } else {
                        userBack = (Drawable) this.iconBackColors.get("iconback_white_type_var_shape");
                    }
                    if (userBack == null) {
                        userBack = (Drawable) this.iconBackColors.get("iconback_white_type_var_shape");
                    }
                    if (userBack == null) {
                        userBack = (Drawable) this.iconBackColors.get("iconback_black_type_var_shape");
                    }
                    // Falls back to a random back for the empty name, shared with any app starting
                    // with a.
                    backBitmap = ((BitmapDrawable) (userBack == null ? getRandomIconBack("") : userBack)).getBitmap();
                    HashMap logEvents = AdLog.records;
                    isPlainBack = false;
                } else if (defaultBack != null) {
                    backBitmap = defaultBack.getBitmap();
                    HashMap logEvents = AdLog.records;
                    isPlainBack = true;
                } else {
                    if (iconBack == null) {
                        backBitmap = null;
                    } else {
                        backBitmap = iconBack.getBitmap();
                        HashMap logEvents = AdLog.records;
                    }
                    isPlainBack = false;
                }
                Bitmap uponBitmap;
                // Colour-keyed upons win over the random upon.
                if (AppUtils.isNotEmptyMap(colorMatchedUpons)) {
                    // A null result from getColorMatchedUpon leaves no upon.
                    iconUpon = (BitmapDrawable) getColorMatchedUpon(iconSource);
                    uponBitmap = iconUpon == null ? null : iconUpon.getBitmap();
                } else if (iconUpon == null) {
                    uponBitmap = null;
                } else {
                    uponBitmap = iconUpon.getBitmap();
                }
                // A layer replaces back, upon and mask, nulls included; since this block is only
                // reached with a layer that has a back, backBitmap stays non-null.
                IconLayer overrideLayer = this.selectedLayer;
                if (overrideLayer != null) {
                    Drawable layerBack = overrideLayer.back;
                    if (layerBack != null) {
                        backBitmap = ((BitmapDrawable) layerBack).getBitmap();
                    } else {
                        backBitmap = null;
                    }
                    Drawable layerUpon = this.selectedLayer.upon;
                    if (layerUpon != null) {
                        uponBitmap = ((BitmapDrawable) layerUpon).getBitmap();
                    } else {
                        uponBitmap = null;
                    }
                    Drawable layerMask = this.selectedLayer.mask;
                    if (layerMask != null) {
                        maskBitmap = ((BitmapDrawable) layerMask).getBitmap();
                    } else {
                        maskBitmap = null;
                    }
                }
                Bitmap userBases;
                Bitmap composed;
                try {
                    // composeIcon recycles the bitmap it draws, so it gets its own copy.
                    userBases = iconSource.copy(Bitmap.Config.ARGB_8888, true);
                    composed = null;
                } catch (Exception ex) {
                    return result;
                }
                try {
                    float scale = this.scaleFactor;
                    float content = this.contentScale;
                    // The icon scale is the theme scale times contentScale; scale 0.8 and content
                    // 0.9 give 0.72 for the unmasked target size.
                    composed = composeIcon(context, backBitmap, userBases, uponBitmap, maskBitmap, scale * content, content, isPlainBack);
                } catch (Exception ignored) {
                }
                // An exception or a null result gives the system default icon.
                if (composed != null) {
                    return new BitmapDrawable(this.context.getResources(), composed);
                }
                result = getDefaultIcon();
                return result;
            }
        }
        // Mask-only path, reached when no back applies; without any mask the icon is only
        // rasterised.
        if (maskDrawable == null) {
            IconLayer plainLayer = this.selectedLayer;
            if (plainLayer == null || plainLayer.mask == null) {
                Bitmap b3 = LauncherUtils2.drawableToBitmap(this.context, result);
                return new BitmapDrawable(this.context.getResources(), b3);
            }
        }
        Bitmap.Config config;
        Bitmap iconBitmap2;
        try {
            Bitmap original = ((BitmapDrawable) result).getBitmap();
            config = Bitmap.Config.ARGB_8888;
            // Copied as mutable ARGB_8888; config is reused for every bitmap created below.
            iconBitmap2 = original.copy(config, true);
        } catch (Exception ex) {
            return result;
        }
        IconLayer maskLayer = this.selectedLayer;
        Bitmap uponBitmap;
        // A layer with a mask brings its own upon, possibly null; otherwise colour-keyed upons,
        // then the random upon, apply.
        if (maskLayer != null && maskLayer.mask != null) {
            Drawable layerUpon = maskLayer.upon;
            if (layerUpon != null) {
                uponBitmap = ((BitmapDrawable) layerUpon).getBitmap();
            } else {
                uponBitmap = null;
            }
            maskBitmap = ((BitmapDrawable) this.selectedLayer.mask).getBitmap();
        } else if (colorMatchedUpons != null && colorMatchedUpons.size() > 0) {
            iconUpon = (BitmapDrawable) getColorMatchedUpon(iconBitmap2);
            uponBitmap = iconUpon.getBitmap();
        } else if (iconUpon == null) {
            uponBitmap = null;
        } else {
            uponBitmap = iconUpon.getBitmap();
        }
        // On API 21 and up, IconShaper.shapeIcon may replace the bitmap; a null result keeps the
        // copy.
        if (LauncherUtils2.isApi21) {
            Bitmap shaped = IconShaper.shapeIcon(iconBitmap2);
            if (shaped != null) {
                iconBitmap2 = shaped;
            }
        }
        // Without an upon, the icon is inset by (1 - contentScale) of its width on each side, 19
        // px per side for 192 px at 0.9, then cut by the mask with DST_OUT when one exists.
        if (uponBitmap == null) {
            float scale3 = this.contentScale;
            int width = iconBitmap2.getWidth();
            int iconHeight = iconBitmap2.getHeight();
            int inset = (int) ((1.0f - scale3) * width);
            Rect rect = new Rect(inset, inset, width - inset, iconHeight - inset);
            if (maskBitmap != null && !maskBitmap.isRecycled()) {
                int cutWidth = iconBitmap2.getWidth();
                int cutHeight = iconBitmap2.getHeight();
                Bitmap copy2 = Bitmap.createBitmap(cutWidth, cutHeight, config);
                Canvas canvas3 = new Canvas(copy2);
                canvas3.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
                Paint paint23 = new Paint();
                int imageWidth2 = maskBitmap.getWidth();
                int imageHeight2 = maskBitmap.getHeight();
                canvas3.drawBitmap(iconBitmap2, new Rect(0, 0, cutWidth, cutHeight), rect, paint23);
                Rect maskSourceFrame2 = new Rect(0, 0, imageWidth2, imageHeight2);
                copy2.setHasAlpha(true);
                paint23.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                canvas3.drawBitmap(maskBitmap, maskSourceFrame2, new Rect(0, 0, cutWidth, cutHeight), paint23);
                // The pre-mask bitmap is recycled once it has been drawn into copy2.
                if (!iconBitmap2.isRecycled()) {
                    iconBitmap2.recycle();
                }
                iconBitmap2 = copy2;
            }
        } else if (iconBitmap2 != null && maskBitmap != null && !maskBitmap.isRecycled()) {
            float[] bound2 = LauncherUtils2.analyzeIconBounds(iconBitmap2);
            if (iconBounds.width() == 0) {
                Bitmap tmp2 = Bitmap.createBitmap(maskBitmap.getWidth(), maskBitmap.getHeight(), config);
                Canvas canvas4 = new Canvas(tmp2);
                canvas4.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
                canvas4.drawColor(-1);
                Paint paint24 = new Paint();
                paint24.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                canvas4.setDensity(maskBitmap.getDensity());
                canvas4.drawBitmap(maskBitmap, 0.0f, 0.0f, paint24);
                cachedMaskDrawable = new BitmapDrawable(context.getResources(), tmp2);
                Rect maskBounds = IconBoundsCalculator.getInstance(context).computeBounds(tmp2)[0];
                iconBounds = maskBounds;
                iconBounds.top--;
                iconBounds.left--;
                iconBounds.right++;
                iconBounds.bottom++;
            }
            float maxScale;
            float minScale;
            // Fit ratios of the mask opening to the icon's content per axis; scaling by the larger
            // makes the content cover the opening, by the smaller keeps it within the opening on
            // one axis.
            if (iconBounds.width() != 0) {
                Rect[] bounds3 = IconBoundsCalculator.getInstance(context).computeBounds(iconBitmap2);
                float iconWRatio = iconBounds.width() * 1.0f / maskBitmap.getWidth() / (bounds3[0].width() * 1.0f / iconBitmap2.getWidth());
                float iconHRatio = iconBounds.height() * 1.0f / maskBitmap.getHeight() / (bounds3[0].height() * 1.0f / iconBitmap2.getHeight());
                maxScale = Math.max(iconWRatio, iconHRatio);
                minScale = Math.min(iconWRatio, iconHRatio);
            } else {
                maxScale = 1.0f;
                minScale = 1.0f;
            }
            Canvas canvas5 = new Canvas();
            canvas5.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            Rect bounds = new Rect(0, 0, iconBitmap2.getWidth(), iconBitmap2.getHeight());
            // When analyzeIconBounds reports bound2[0] above 0 and bound2[2] not 1, the icon is
            // scaled by maxScale about the centre, cut by the mask with DST_OUT and covered by the
            // upon.
            if (bound2[0] > 0.0f && bound2[2] != 1.0f) {
                BitmapDrawable d = new BitmapDrawable(iconBitmap2);
                d.setBounds(bounds);
                iconBitmap2 = Bitmap.createBitmap(bounds.width(), bounds.height(), config);
                canvas5.setBitmap(iconBitmap2);
                canvas5.save();
                canvas5.scale(maxScale, maxScale, bounds.width() / 2, bounds.height() / 2);
                d.draw(canvas5);
                canvas5.restore();
                BitmapDrawable wrapMaskDrawable = new BitmapDrawable(maskBitmap);
                wrapMaskDrawable.setBounds(bounds);
                wrapMaskDrawable.getPaint().setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                wrapMaskDrawable.draw(canvas5);
                // uponBitmap is non-null on this branch, since the null case took the first
                // branch.
                int imageWidth = uponBitmap.getWidth();
                int imageHeight = uponBitmap.getHeight();
                canvas5.drawBitmap(uponBitmap, new Rect(0, 0, imageWidth, imageHeight), bounds, null);
            } else {
                // Otherwise the cached inverted mask, tinted with the colour in bound2[3], is
                // drawn at full size with DST_OVER, the icon goes on top at 0.8 × minScale, and
                // the upon covers both; without a cached mask no backdrop is drawn.
                BitmapDrawable d2 = new BitmapDrawable(iconBitmap2);
                d2.setBounds(bounds);
                iconBitmap2 = Bitmap.createBitmap(bounds.width(), bounds.height(), config);
                canvas5.setBitmap(iconBitmap2);
                canvas5.save();
                Drawable cachedMask = cachedMaskDrawable;
                if (cachedMask != null) {
                    cachedMask.setBounds(bounds);
                    cachedMaskDrawable.setColorFilter((int) bound2[3], PorterDuff.Mode.SRC_ATOP);
                    cachedMaskDrawable.getPaint().setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
                    cachedMaskDrawable.draw(canvas5);
                }
                float progress_3 = minScale * 0.8f;
                canvas5.scale(progress_3, progress_3, bounds.width() / 2, bounds.height() / 2);
                d2.draw(canvas5);
                canvas5.restore();
                int bitmapSourceRight = uponBitmap.getWidth();
                int bitmapSourceBottom = uponBitmap.getHeight();
                canvas5.drawBitmap(uponBitmap, new Rect(0, 0, bitmapSourceRight, bitmapSourceBottom), bounds, null);
            }
        }
        // A null bitmap gives the system default icon.
        if (iconBitmap2 != null) {
            return new BitmapDrawable(this.context.getResources(), iconBitmap2);
        }
        result = getDefaultIcon();
        return result;
    }

    /**
     * Same per-letter caching as getRandomIconBack, except that a null name also stores its pick
     * under a.
     */
    public final Drawable getRandomIconUpon(String name) {
        char first = 'a';
        if (!TextUtils.isEmpty(name)) {
            first = name.charAt(0);
        }
        if (this.cachedUponByChar == null) {
            this.cachedUponByChar = new HashMap();
        }
        Drawable uponCached = (Drawable) this.cachedUponByChar.get(String.valueOf(first));
        if (uponCached != null) {
            return uponCached;
        }
        if (this.iconUpons == null) {
            return null;
        }
        int size = this.iconUpons.size();
        if (size == 0) {
            return null;
        }
        if (size == 1) {
            return (Drawable) this.iconUpons.get(0);
        }
        if (this.random == null) {
            this.random = new Random();
        }
        Drawable result = (Drawable) this.iconUpons.get(this.random.nextInt(size));
        this.cachedUponByChar.put(String.valueOf(first), result);
        return result;
    }

    /**
     * Clears every table from the previous theme, then fills them from the named XML resource
     * through parseAppFilter; if that throws, it parses appfilter.xml from assets or the raw
     * appfilter resource with the DOM builder instead. The parsers fill backs, upons, colour
     * tables and the mask only while they are null, so nulling them here is what lets a new theme
     * load.
     */
    public final void loadAppFilter(String filterName) throws IOException, SAXException {
        this.iconBacks = null;
        this.defaultIconBack = null;
        this.iconUpons = null;
        this.iconBackColors = null;
        this.iconUponColors = null;
        this.iconMask = null;
        this.selectedLayer = null;
        this.iconLayers.clear();
        this.iconBackMap.clear();
        this.iconMaskMap.clear();
        this.iconUponMap.clear();
        // The hue anchor tables are built lazily from the colour tables, so they must be emptied
        // to be rebuilt from the new ones.
        this.hueBackMap.clear();
        this.hueBackOrder.clear();
        this.hueUponMap.clear();
        this.hueUponOrder.clear();
        // Per-letter picks refer to the old backs and upons.
        this.cachedBackByChar = null;
        this.cachedUponByChar = null;
        // Tables are reused when present and created with room for 20 otherwise.
        if (this.componentToDrawableName == null) {
            this.componentToDrawableName = new HashMap(20);
        } else {
            this.componentToDrawableName.clear();
        }
        if (this.calendarPrefixes == null) {
            this.calendarPrefixes = new HashMap(20);
        } else {
            this.calendarPrefixes.clear();
        }
        if (this.themedComponents == null) {
            this.themedComponents = new HashMap(20);
        } else {
            this.themedComponents.clear();
        }

        // The pull parser's path returns here; only an exception from parseAppFilter reaches the
        // DOM fallback, which builds no layers.
        try {
            parseAppFilter(filterName);
            return;
        } catch (Exception e) {
            Resources res2 = null;
            InputStream inputStream = null;
            try {
                // If the asset cannot be opened, the raw resource is tried instead.
                inputStream = this.packageContext.getAssets().open("appfilter.xml");
            } catch (Exception exception) {
                try {
                    // App Filter not in Assets folder, lets check Resource folder
                    int i = this.packageContext.getResources().getIdentifier("appfilter", "raw", this.packageName);
                    inputStream = this.packageContext.getResources().openRawResource(i);
                } catch (Exception exception2) {
                }
            }

            Element rootNode;
            try {
                // The stream is closed even when parsing throws; parse exceptions propagate to
                // loadTheme.
                rootNode = xmlBuilder.parse(inputStream).getDocumentElement();
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
            }
            NodeList itemNodes = rootNode.getElementsByTagName("item");
            for (int index = 0; index < itemNodes.getLength(); index++) {
                Element element = (Element) itemNodes.item(index);
                String component = element.getAttribute("component");
                String drawable = element.getAttribute("drawable");
                // Same key direction as the pull parser.
                if (componentFirst) {
                    this.componentToDrawableName.put(component, drawable);
                } else {
                    this.componentToDrawableName.put(drawable, component);
                }
            }

            NodeList calendarNodes = rootNode.getElementsByTagName("calendar");
            for (int index = 0; index < calendarNodes.getLength(); index++) {
                Element element = (Element) calendarNodes.item(index);
                String component = element.getAttribute("component");
                String prefix = element.getAttribute("prefix");
                this.calendarPrefixes.put(component, prefix);
                // Adds one entry per possible day, prefix1 to prefix31. With componentFirst every
                // put shares the component key, so the entry ends as prefix31;
                // findCalendarIconName supplies today's name before this table is read in
                // getIconForComponent.
                for (int day = 1; day <= 31; day++) {
                    if (componentFirst) {
                        this.componentToDrawableName.put(component, prefix + day);
                    } else {
                        this.componentToDrawableName.put(prefix + day, component);
                    }
                }
            }

            NodeList iconBackNode = rootNode.getElementsByTagName("iconback");
            // This branch runs only when the tag is present and iconBacks is unset.
            if (iconBackNode != null && iconBackNode.getLength() > 0 && this.iconBacks == null) {
                this.iconBacks = new ArrayList(4);
                // Back drawables resolve in this app's own package through the package manager.
                PackageManager packageManager = this.packageContext.getPackageManager();
                Resources resources = null;
                try {
                    resources = packageManager.getResourcesForApplication(this.packageName);
                } catch (PackageManager.NameNotFoundException e3) {
                }
                Element resElement = (Element) iconBackNode.item(0);
                NamedNodeMap attributes = resElement.getAttributes();
                for (int i = 0; resources != null && i < attributes.getLength(); i++) {
                    // Each attribute of the first iconback element names one back drawable. A null
                    // Resources here loads no backs.
                    Drawable back = loadDrawable(resources, resources.getIdentifier(resElement.getAttribute(attributes.item(i).getNodeName()), "drawable", this.packageName));
                    if (back != null) {
                        this.iconBacks.add(back);
                    }
                }
            }

            NodeList iconUponNode = rootNode.getElementsByTagName("iconupon");
            // Upons are collected the same way as backs, from the first iconupon element.
            if (iconUponNode != null && iconUponNode.getLength() > 0 && this.iconUpons == null) {
                this.iconUpons = new ArrayList(4);
                PackageManager packageManager = this.packageContext.getPackageManager();
                Resources resources = null;
                try {
                    resources = packageManager.getResourcesForApplication(this.packageName);
                } catch (PackageManager.NameNotFoundException e3) {
                }
                Element resElement = (Element) iconUponNode.item(0);
                NamedNodeMap items = resElement.getAttributes();
                for (int i = 0; i < items.getLength(); i++) {
                    Drawable upon = loadDrawable(resources, resources.getIdentifier(resElement.getAttribute(items.item(i).getNodeName()), "drawable", this.packageName));
                    if (upon != null) {
                        this.iconUpons.add(upon);
                    }
                }
            }

            NodeList iconMaskNode = rootNode.getElementsByTagName("iconmask");
            // Only the first attribute of the first iconmask element is loaded as the theme mask.
            if (iconMaskNode != null && iconMaskNode.getLength() > 0 && iconMask == null) {
                PackageManager packageManager = this.packageContext.getPackageManager();
                try {
                    res2 = packageManager.getResourcesForApplication(this.packageName);
                } catch (PackageManager.NameNotFoundException e1) {
                }
                Element resElement = (Element) iconMaskNode.item(0);
                this.iconMask = loadDrawable(res2, res2.getIdentifier(resElement.getAttribute(resElement.getAttributes().item(0).getNodeName()), "drawable", this.packageName));
            }

            // Takes the first attribute of the first scale element as a float; when the element is
            // missing or unparsable, the exception is swallowed and scaleFactor keeps its value.
            NodeList scaleNode = rootNode.getElementsByTagName("scale");
            if (scaleNode != null) {
                try {
                    Element resElement = (Element) scaleNode.item(0);
                    this.scaleFactor = Float.parseFloat(resElement.getAttribute(resElement.getAttributes().item(0).getNodeName()));
                } catch (Exception e5) {
                }
            }
        }
    }

    /**
     * Streams the XML resource named filterName from this app's package with the pull parser,
     * handling each start tag by name and ignoring unknown tags. Drawables named in attributes
     * come from themePackage when useThemeResources is set and from this app's drawables
     * otherwise; some tags fall back from the first source to the second. After parsing, it builds
     * iconLayers from the named backs, masks and upons.
     */
    public final void parseAppFilter(String filterName) {
        HashMap maskMap = this.iconMaskMap;
        HashMap uponMap = this.iconUponMap;
        HashMap backMap = this.iconBackMap;

        Resources resources = this.packageContext.getResources();
        String ownPackage = this.packageName;
        // getIdentifier returns 0 for a missing resource, and getXml then throws, which sends
        // loadAppFilter to its DOM fallback.
        int xmlResId = resources.getIdentifier(filterName, "xml", ownPackage);
        XmlResourceParser xmlPullParser = this.packageContext.getResources().getXml(xmlResId);
        String themePackageName = this.useThemeResources ? this.themePackage : "";
        try {
            // Advances from the start of the document to the first event before reading its type.
            xmlPullParser.next();
            int eventType = xmlPullParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                try {
                    String nodeName = xmlPullParser.getName();
                    // Only named start tags are handled; text and end tags just advance the
                    // parser.
                    if (eventType != XmlPullParser.START_DOCUMENT && eventType == XmlPullParser.START_TAG && nodeName != null) {
                        boolean componentFirst = this.componentFirst;
                        Drawable drawable;
                        if (nodeName.equals("item")) {
                            String component = xmlPullParser.getAttributeValue(null, "component");
                            String attrValue = xmlPullParser.getAttributeValue(null, "drawable");
                            // Items drawn as ios_theme_clock also mark their component in
                            // themedComponents.
                            if (TextUtils.equals(attrValue, "ios_theme_clock")) {
                                this.themedComponents.put(component, "exist");
                            }
                            if (componentFirst) {
                                this.componentToDrawableName.put(component, attrValue);
                            } else {
                                this.componentToDrawableName.put(attrValue, component);
                            }
                        } else if (nodeName.equals("iconback")) {
                            // Only the first iconback tag loads backs; with theme resources there
                            // is no fallback to this app's drawables.
                            if (this.iconBacks == null) {
                                int attrCount = xmlPullParser.getAttributeCount();
                                this.iconBacks = new ArrayList(attrCount);
                                for (int i = 0; i < attrCount; i++) {
                                    String attrValue2 = xmlPullParser.getAttributeValue(i);
                                    int res2 = resources.getIdentifier(attrValue2, "drawable", ownPackage);
                                    if (this.useThemeResources) {
                                        drawable = LauncherUtils2.loadThemeIcon(attrValue2, themePackageName);
                                    } else {
                                        drawable = res2 > 0 ? loadDrawable(resources, res2) : null;
                                    }
                                    if (drawable != null) {
                                        backMap.put(attrValue2, drawable);
                                        this.iconBacks.add(drawable);
                                    }
                                }
                                if (this.useThemeResources && AppUtils.isNotEmptyCollection(this.iconBacks)) {
                                    // the first back is the default only when every back is plain white
                                    int i2 = 0;
                                    while (true) {
                                        if (i2 >= this.iconBacks.size()) {
                                            this.defaultIconBack = (Drawable) this.iconBacks.get(0);
                                            break;
                                        }
                                        // A back that is not a BitmapDrawable throws here; the
                                        // loop's handler then moves to the next event, leaving
                                        // defaultIconBack unset.
                                        if (WallpaperEffects.getDominantColor(((BitmapDrawable) this.iconBacks.get(i2)).getBitmap()) != -1) {
                                            break;
                                        }
                                        i2++;
                                    }
                                }
                            }
                        } else if (nodeName.equals("iconback_match")) {
                            // Every iconback_match tag adds to backMap only, not to iconBacks,
                            // trying the theme first and this app's drawables second; names such
                            // as iconback1match feed the layers.
                            int attrCount2 = xmlPullParser.getAttributeCount();
                            for (int i3 = 0; i3 < attrCount2; i3++) {
                                String attrValue3 = xmlPullParser.getAttributeValue(i3);
                                int res3 = resources.getIdentifier(attrValue3, "drawable", ownPackage);
                                if (this.useThemeResources) {
                                    drawable = LauncherUtils2.loadThemeIcon(attrValue3, themePackageName);
                                } else {
                                    drawable = null;
                                }
                                if (drawable == null && res3 > 0) {
                                    drawable = loadDrawable(resources, res3);
                                }
                                if (drawable != null) {
                                    backMap.put(attrValue3, drawable);
                                }
                            }
                        } else if (nodeName.equals("iconbackcolor")) {
                            // First iconbackcolor tag only, with the same theme-then-own lookup.
                            if (this.iconBackColors == null) {
                                int attrCount3 = xmlPullParser.getAttributeCount();
                                this.iconBackColors = new HashMap();
                                for (int i4 = 0; i4 < attrCount3; i4++) {
                                    String attrValue4 = xmlPullParser.getAttributeValue(i4);
                                    int res4 = resources.getIdentifier(attrValue4, "drawable", ownPackage);
                                    if (this.useThemeResources) {
                                        drawable = LauncherUtils2.loadThemeIcon(attrValue4, themePackageName);
                                    } else {
                                        drawable = null;
                                    }
                                    if (drawable == null && res4 > 0) {
                                        drawable = loadDrawable(resources, res4);
                                    }
                                    if (drawable != null) {
                                        this.iconBackColors.put(attrValue4, drawable);
                                    }
                                }
                            }
                        } else if (nodeName.equals("iconupon")) {
                            // First iconupon tag only; as with iconback, there is no fallback to
                            // own drawables when theme resources are on.
                            if (this.iconUpons == null) {
                                int attrCount4 = xmlPullParser.getAttributeCount();
                                this.iconUpons = new ArrayList(attrCount4);
                                for (int i5 = 0; i5 < attrCount4; i5++) {
                                    String attrValue5 = xmlPullParser.getAttributeValue(i5);
                                    int res5 = resources.getIdentifier(attrValue5, "drawable", ownPackage);
                                    if (this.useThemeResources) {
                                        drawable = LauncherUtils2.loadThemeIcon(attrValue5, themePackageName);
                                    } else {
                                        drawable = res5 > 0 ? loadDrawable(resources, res5) : null;
                                    }
                                    if (drawable != null) {
                                        this.iconUpons.add(drawable);
                                        uponMap.put(attrValue5, drawable);
                                    }
                                }
                            }
                        } else if (nodeName.equals("iconuponcolor")) {
                            if (this.iconUponColors == null) {
                                int attrCount5 = xmlPullParser.getAttributeCount();
                                this.iconUponColors = new HashMap();
                                for (int i6 = 0; i6 < attrCount5; i6++) {
                                    String attrValue6 = xmlPullParser.getAttributeValue(i6);
                                    int res6 = resources.getIdentifier(attrValue6, "drawable", ownPackage);
                                    if (this.useThemeResources) {
                                        drawable = LauncherUtils2.loadThemeIcon(attrValue6, themePackageName);
                                    } else {
                                        drawable = res6 > 0 ? loadDrawable(resources, res6) : null;
                                    }
                                    if (drawable != null) {
                                        this.iconUponColors.put(attrValue6, drawable);
                                    }
                                }
                            }
                        } else if (nodeName.equals("iconmask")) {
                            // Attribute 0 becomes the theme mask when it loads, and every loaded
                            // mask goes into maskMap by name. If attribute 0 fails, a later
                            // iconmask tag can still set the mask.
                            if (this.iconMask == null) {
                                int attrCount6 = xmlPullParser.getAttributeCount();
                                for (int i7 = 0; i7 < attrCount6; i7++) {
                                    String attrValue7 = xmlPullParser.getAttributeValue(i7);
                                    int res7 = resources.getIdentifier(attrValue7, "drawable", ownPackage);
                                    if (this.useThemeResources) {
                                        drawable = LauncherUtils2.loadThemeIcon(attrValue7, themePackageName);
                                    } else {
                                        drawable = res7 != 0 ? loadDrawable(resources, res7) : null;
                                    }
                                    if (drawable != null) {
                                        if (i7 == 0) {
                                            this.iconMask = drawable;
                                        }
                                        maskMap.put(attrValue7, drawable);
                                    }
                                }
                            }
                        } else if (nodeName.equals("scale")) {
                            // Reads attribute 0 whatever its name; a non-number leaves scaleFactor
                            // unchanged.
                            String attrValue8 = xmlPullParser.getAttributeValue(0);
                            try {
                                this.scaleFactor = Float.parseFloat(attrValue8);
                            } catch (Exception e) {
                            }
                        } else if (nodeName.equals("calendar")) {
                            // Same day expansion as the DOM fallback.
                            String component = xmlPullParser.getAttributeValue(null, "component");
                            String attrValue = xmlPullParser.getAttributeValue(null, "prefix");
                            this.calendarPrefixes.put(component, attrValue);
                            for (int day = 1; day <= 31; day++) {
                                if (componentFirst) {
                                    this.componentToDrawableName.put(component, attrValue + day);
                                } else {
                                    this.componentToDrawableName.put(attrValue + day, component);
                                }
                            }
                        }
                    }
                    // This must run on every loop pass. An exception thrown before it is swallowed
                    // and the parser is advanced in the handler instead.
                    eventType = xmlPullParser.next();
                } catch (Exception e2) {
                    eventType = xmlPullParser.next();
                }
            }
        } catch (XmlPullParserException e3) {
            // A parser error ends the loop; the parser is closed and layers are still built from
            // what was read.
            e3.printStackTrace();
        } catch (IOException e4) {
            e4.printStackTrace();
        } finally {
            xmlPullParser.close();
        }
        // Layers exist only when the theme has more than one mask and at least one back. Layer 0
        // needs a back named iconback; layers 1 to 3 need back iconbackN or iconbackNmatch, or
        // mask iconmaskN. Example: masks iconmask and iconmask1 with backs iconback and
        // iconback1match give two layers.
        if (maskMap.size() > 1 && backMap.size() > 0) {
            Drawable drawable3 = (Drawable) backMap.get("iconback");
            ArrayList arrayList = this.iconLayers;
            if (drawable3 != null) {
                IconLayer iconLayer = new IconLayer();
                iconLayer.back = drawable3;
                iconLayer.mask = (Drawable) maskMap.get("iconmask");
                iconLayer.upon = (Drawable) uponMap.get("iconupon");
                arrayList.add(iconLayer);
            }
            Drawable drawable4 = (Drawable) backMap.get("iconback1");
            if (drawable4 == null) {
                drawable4 = (Drawable) backMap.get("iconback1match");
            }
            // A layer may have a mask without a back; getIconForComponent then takes the mask-only
            // path for it.
            if (drawable4 != null || maskMap.get("iconmask1") != null) {
                IconLayer iconLayer2 = new IconLayer();
                iconLayer2.back = drawable4;
                iconLayer2.mask = (Drawable) maskMap.get("iconmask1");
                iconLayer2.upon = (Drawable) uponMap.get("iconupon1");
                arrayList.add(iconLayer2);
            }
            Drawable drawable5 = (Drawable) backMap.get("iconback2");
            if (drawable5 == null) {
                drawable5 = (Drawable) backMap.get("iconback2match");
            }
            if (drawable5 != null || maskMap.get("iconmask2") != null) {
                IconLayer iconLayer3 = new IconLayer();
                iconLayer3.back = drawable5;
                iconLayer3.mask = (Drawable) maskMap.get("iconmask2");
                iconLayer3.upon = (Drawable) uponMap.get("iconupon2");
                arrayList.add(iconLayer3);
            }
            Drawable drawable6 = (Drawable) backMap.get("iconback3");
            if (drawable6 == null) {
                drawable6 = (Drawable) backMap.get("iconback3match");
            }
            if (drawable6 != null || maskMap.get("iconmask3") != null) {
                IconLayer iconLayer4 = new IconLayer();
                iconLayer4.back = drawable6;
                iconLayer4.mask = (Drawable) maskMap.get("iconmask3");
                iconLayer4.upon = (Drawable) uponMap.get("iconupon3");
                arrayList.add(iconLayer4);
            }
        }
    }

    /**
     * Reads this app's xml/drawable resource in document order: each item adds its drawable name
     * and each category its title behind <>. categoryNames must exist first, as loadTheme ensures.
     * Setup failures print and return with the list unchanged.
     */
    public final void loadDrawableCategories() {
        int xmlResId = packageContext.getResources().getIdentifier("drawable", "xml", packageName);
        // A missing resource gives id 0 and getXml throws; loadTheme catches that and loads the
        // appfilter when the list stays empty.
        XmlPullParser xmlPullParser = packageContext.getResources().getXml(xmlResId);
        int eventType;
        try {
            xmlPullParser.next();
            eventType = xmlPullParser.getEventType();
        } catch (XmlPullParserException e2) {
            e2.printStackTrace();
            return;
        } catch (IOException e3) {
            e3.printStackTrace();
            return;
        }
        while (eventType != XmlPullParser.END_DOCUMENT) {
            try {
                String nodeName = xmlPullParser.getName();
                if (eventType != XmlPullParser.START_DOCUMENT && eventType == XmlPullParser.START_TAG && nodeName != null) {
                    if (nodeName.equals("item")) {
                        this.categoryNames.add(xmlPullParser.getAttributeValue(null, "drawable"));
                    } else if (nodeName.equals("category")) {
                        this.categoryNames.add("<>" + xmlPullParser.getAttributeValue(null, "title"));
                    }
                }
                eventType = xmlPullParser.next();
            } catch (Exception e) {
            }
        }
    }

    /** Themes icons with the given layer of this theme instead of a shape. */
    public final void resetLayer(IconLayer layer) {
        this.selectedLayer = layer;
        // The new layer's mask must be measured again before the next composition.
        iconBounds.setEmpty();
        // A layer not in iconLayers gives indexOf -1, stored as 0.
        this.iconThemeMatch = Math.max(0, this.iconLayers.indexOf(layer));
    }

    /**
     * Sets the shape for this loader and the static IconShape.current. A real shape drops the
     * selected layer, the mask measurement and the layer index; NONE leaves all three as they
     * were.
     */
    public final void setIconShape(IconShape iconShape) {
        this.iconShape = iconShape;
        IconShape.current = iconShape;
        if (iconShape != IconShape.NONE) {
            this.selectedLayer = null;
            iconBounds.setEmpty();
            this.iconThemeMatch = 0;
        }
    }

    /**
     * Binds the loader to a context and loads a theme's appfilter, skipping the reload when
     * themePackage is unchanged. Drawables named in the filter can come from themePackage, while
     * the filter itself is read from this app's package. Any failure, checked or not, reaches the
     * caller unchanged.
     */
    public final void loadTheme(Context context, String themePackage) {
        try {
            this.context = context;
            if (TextUtils.equals(this.themePackage, themePackage)) {
                return;
            }
            this.themePackage = themePackage;
            this.packageName = context.getPackageName();
            // The package loaded is always this app's own
            // package, not themePackage.
            this.packageContext = context.createPackageContext(this.packageName, Context.CONTEXT_IGNORE_SECURITY);
            if (this.packageContext == null) {
                this.packageContext = context;
            }
            // The theme named this app's package plus .ios uses appfilter_android_ios; every other
            // theme uses appfilter_android_l.
            String filterName = TextUtils.equals(this.themePackage, this.packageName + ".ios") ? "appfilter_android_ios" : "appfilter_android_l";
            // Without componentFirst the category list is loaded, and the appfilter only when that
            // list comes out empty; errors while reading categories are ignored.
            if (!this.componentFirst) {
                if (this.categoryNames == null) {
                    this.categoryNames = new ArrayList();
                } else {
                    this.categoryNames.clear();
                }
                try {
                    loadDrawableCategories();
                } catch (Exception e) {
                }
                if (AppUtils.isEmptyCollection(this.categoryNames)) {
                    loadAppFilter(filterName);
                }
            } else {
                loadAppFilter(filterName);
            }
            if (AppUtils.isNotEmptyCollection(this.iconLayers)) {
                // A negative index is clamped to 0 and an index past the end to the last layer.
                this.selectedLayer = (IconLayer) this.iconLayers.get(Math.min(Math.max(0, this.iconThemeMatch), this.iconLayers.size() - 1));
            }
        } catch (Throwable throwable) {
            // Rethrows the original Throwable itself, not wrapped.
            throw sneakyThrow(throwable);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so the throwable is thrown as it is; the RuntimeException return
        // type only lets callers write throw sneakyThrow(...) so the compiler sees the method end.
        throw (T) thrown;
    }
}
