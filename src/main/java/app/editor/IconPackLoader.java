/*
 * Loads an icon pack's tables from another installed package: drawable names, a
 * component-to-drawable map with calendar prefixes, back, upon and mask layer drawables, and a
 * config file. loadIconPack is the entry point. It builds a package context, then reads
 * drawable.xml into drawableNames and reads the appfilter only if that list comes out empty; in
 * legacy mode it goes straight to the appfilter. It finishes by reading icon_pack_cfg.
 * loadAppFilter tries the compiled appfilter resource through parseAppFilter and falls back to
 * DOM-parsing appfilter.xml from assets or raw only when that call throws. All results live in
 * public fields that the next load overwrites, and each parse method needs context and packageName
 * set first.
 */
package app.editor;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import app.util5.AppUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class IconPackLoader {
    static {
        // Creates a Canvas once when the class is initialised and discards it.
        new Canvas();
    }

    /**
     * Null when the platform factory cannot build a parser. The DOM fallback in loadAppFilter then
     * throws NullPointerException.
     */
    public final DocumentBuilder documentBuilder;
    /**
     * Always false here, so loadIconPack always tries drawable.xml first.
     */
    public final boolean legacy;
    /**
     * Context of the icon pack package, set by loadIconPack; every resource lookup goes through
     * it.
     */
    public Context context;
    /**
     * Maps a calendar component to its drawable-name prefix.
     */
    public HashMap calendarPrefixes;
    /**
     * Maps a component string to a drawable name from appfilter items; calendar entries land here
     * too.
     */
    public HashMap componentDrawables;
    /**
     * Holds names from drawable.xml in document order; category titles are stored as entries
     * prefixed with "<>".
     */
    public ArrayList drawableNames;
    /**
     * Package whose load last completed, used to skip repeat loads.
     */
    public String loadedPackage;
    public String packageName;
    /**
     * Drawables from the first iconback element in attribute order; entries that fail to resolve
     * are left out.
     */
    public ArrayList iconBacks;
    public Drawable iconMask;
    public ArrayList iconUpons;

    public IconPackLoader() {
        DocumentBuilder documentBuilder2 = null;
        try {
            // A ParserConfigurationException is swallowed, leaving documentBuilder null.
            documentBuilder2 = DocumentBuilderFactory.newInstance().newDocumentBuilder();
        } catch (ParserConfigurationException e) {

        }
        this.documentBuilder = documentBuilder2;
        legacy = false;
    }

    /**
     * Returns null for an id that does not resolve, so callers can skip it. A zero id from a
     * failed getIdentifier ends here as null too.
     */
    public static Drawable loadDrawable(Resources resources, int resId) {
        Drawable drawable = null;
        try {
            drawable = resources.getDrawable(resId);
        } catch (Resources.NotFoundException ex) {
        }
        return drawable;
    }

    public void loadAppFilter() throws IOException, SAXException {
        // Clears the layer fields and empties both maps before parsing, so nothing from a previous
        // pack survives; existing maps are reused rather than reallocated.
        iconBacks = null;
        iconUpons = null;
        iconMask = null;
        if (componentDrawables == null) {
            componentDrawables = new HashMap(20);
        } else {
            componentDrawables.clear();
        }
        if (calendarPrefixes == null) {
            calendarPrefixes = new HashMap(20);
        } else {
            calendarPrefixes.clear();
        }
        InputStream open = null;
        try {
            // A pack with no res/xml/appfilter gets identifier 0, so getXml throws
            // Resources.NotFoundException and control moves to the asset and raw fallback below.
            // Otherwise the method returns here.
            parseAppFilter();
            return;
        } catch (Exception parseException) {
            try {
                // Any exception, a missing asset included, falls through to the raw resource
                // lookup.
                open = context.getAssets().open("appfilter.xml");
            } catch (Exception assetException) {
                try {
                    // If the raw lookup also fails, open stays null, parse throws on the null
                    // stream, and that exception leaves this method.
                    open = context.getResources().openRawResource(context.getResources().getIdentifier("appfilter", "raw", packageName));
                } catch (Exception rawException) {
                }
            }
            int i = 0;
            Element documentElement;
            try {
                documentElement = documentBuilder.parse(open).getDocumentElement();
            } finally {
                if (open != null) {
                    open.close();
                }
            }
            // Each item maps its component attribute to its drawable attribute; a repeated
            // component keeps the last value.
            NodeList elementsByTagName = documentElement.getElementsByTagName("item");
            while (i < elementsByTagName.getLength()) {
                Element element = (Element) elementsByTagName.item(i);
                componentDrawables.put(element.getAttribute("component"), element.getAttribute("drawable"));
                ++i;
            }
            NodeList calendars = documentElement.getElementsByTagName("calendar");
            if (calendars.getLength() > 0) {
                // Only the first calendar element is read.
                Element element2 = (Element) calendars.item(0);
                String attribute = element2.getAttribute("component");
                String attribute2 = element2.getAttribute("prefix");
                calendarPrefixes.put(attribute, attribute2);
                // The same key is written 31 times, so prefix "cal_" leaves the component mapped
                // to "cal_31".
                for (int day = 1; day <= 31; day++) {
                    componentDrawables.put(attribute, attribute2 + day);
                }
            }
            NodeList elementsByTagName2 = documentElement.getElementsByTagName("iconback");
            // The backs are loaded only when the list is still null, so a list that parseAppFilter
            // already filled is kept as it is.
            if (elementsByTagName2 != null && elementsByTagName2.getLength() > 0 && iconBacks == null) {
                iconBacks = new ArrayList(4);
                PackageManager packageManager = context.getPackageManager();
                Resources resourcesForApplication = null;
                try {
                    resourcesForApplication = packageManager.getResourcesForApplication(packageName);
                } catch (PackageManager.NameNotFoundException ignored) {
                }
                Element element3 = (Element) elementsByTagName2.item(0);
                NamedNodeMap attributes = element3.getAttributes();
                // Attribute names are ignored; each attribute's value is looked up as a drawable
                // name in the pack, and misses are dropped.
                for (int index = 0; index < attributes.getLength(); ++index) {
                    Drawable loadDrawable = loadDrawable(resourcesForApplication, resourcesForApplication.getIdentifier(element3.getAttribute(attributes.item(index).getNodeName()), "drawable", packageName));
                    if (loadDrawable != null) {
                        iconBacks.add(loadDrawable);
                    }
                }
            }
            NodeList elementsByTagName3 = documentElement.getElementsByTagName("iconupon");
            if (elementsByTagName3 != null && elementsByTagName3.getLength() > 0 && iconUpons == null) {
                iconUpons = new ArrayList(4);
                PackageManager packageManager2 = context.getPackageManager();
                Resources resourcesForApplication2 = null;
                try {
                    resourcesForApplication2 = packageManager2.getResourcesForApplication(packageName);
                } catch (PackageManager.NameNotFoundException ignored) {
                }
                Element element4 = (Element) elementsByTagName3.item(0);
                NamedNodeMap attributes2 = element4.getAttributes();
                for (int index = 0; index < attributes2.getLength(); ++index) {
                    Drawable loadDrawable2 = loadDrawable(resourcesForApplication2, resourcesForApplication2.getIdentifier(element4.getAttribute(attributes2.item(index).getNodeName()), "drawable", packageName));
                    if (loadDrawable2 != null) {
                        iconUpons.add(loadDrawable2);
                    }
                }
            }
            NodeList elementsByTagName4 = documentElement.getElementsByTagName("iconmask");
            if (elementsByTagName4 != null && elementsByTagName4.getLength() > 0 && iconMask == null) {
                PackageManager packageManager3 = context.getPackageManager();
                Resources resourcesForApplication3 = null;
                try {
                    resourcesForApplication3 = packageManager3.getResourcesForApplication(packageName);
                } catch (PackageManager.NameNotFoundException ignored) {
                }
                Element element5 = (Element) elementsByTagName4.item(0);
                // Only the first attribute of the first iconmask element is used.
                iconMask = loadDrawable(resourcesForApplication3, resourcesForApplication3.getIdentifier(element5.getAttribute(element5.getAttributes().item(0).getNodeName()), "drawable", packageName));
            }
            // getElementsByTagName returns a NodeList, never null, so this block always runs. It
            // parses the first attribute of the first iconupon element as a float and discards it;
            // any exception, including a missing element, is ignored.
            if (documentElement.getElementsByTagName("scale") != null) {
                try {
                    Element element7 = (Element) elementsByTagName3.item(0);
                    Float.parseFloat(element7.getAttribute(element7.getAttributes().item(0).getNodeName()));
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Streams the pack's compiled res/xml/appfilter with the pull parser and fills the same fields
     * as the DOM fallback. An exception while handling one tag is swallowed and parsing moves on,
     * while a failure to advance ends the loop. getXml throws before the loop when the resource is
     * missing, and loadAppFilter relies on that to pick its fallback.
     */
    public void parseAppFilter() {
        Resources resources = context.getResources();
        final int identifier = resources.getIdentifier("appfilter", "xml", packageName);
        XmlResourceParser xml = context.getResources().getXml(identifier);

        int eventType;
        try {
            // The first next() leaves START_DOCUMENT. A failure here closes the parser and returns
            // with the maps still empty.
            xml.next();
            eventType = xml.getEventType();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            xml.close();
            return;
        } catch (IOException e2) {
            e2.printStackTrace();
            xml.close();
            return;
        }
        while (eventType != XmlPullParser.END_DOCUMENT) {
            try {
                final String name = xml.getName();
                // Only start tags with a name are handled; text, end tags and the document start
                // are skipped.
                if (eventType != XmlPullParser.START_DOCUMENT && eventType == XmlPullParser.START_TAG && name != null) {
                    if (name.equals("item")) {
                        String attributeValue = xml.getAttributeValue(null, "component");
                        String attributeValue2 = xml.getAttributeValue(null, "drawable");
                        componentDrawables.put(attributeValue, attributeValue2);
                    } else if (name.equals("iconback")) {
                        // Only the first iconback element counts, because later ones find the list
                        // already set. Attributes are read by index, so their names do not matter.
                        if (iconBacks == null) {
                            int attributeCount = xml.getAttributeCount();
                            iconBacks = new ArrayList(attributeCount);
                            for (int i = 0; i < attributeCount; i++) {
                                final String attributeValue = xml.getAttributeValue(i);
                                final int identifier2 = resources.getIdentifier(attributeValue, "drawable", packageName);
                                final Drawable drawable = loadDrawable(resources, identifier2);
                                if (drawable != null) {
                                    iconBacks.add(drawable);
                                }
                            }
                        }
                    } else if (name.equals("iconupon")) {
                        if (iconUpons == null) {
                            int attributeCount2 = xml.getAttributeCount();
                            iconUpons = new ArrayList(attributeCount2);

                            for (int j = 0; j < attributeCount2; j++) {
                                final String attributeValue = xml.getAttributeValue(j);
                                final int identifier2 = resources.getIdentifier(attributeValue, "drawable", packageName);
                                final Drawable drawable = loadDrawable(resources, identifier2);
                                if (drawable != null) {
                                    iconUpons.add(drawable);
                                }
                            }
                        }
                    } else if (name.equals("iconmask")) {
                        if (iconMask == null) {
                            String attributeValue = xml.getAttributeValue(0);
                            int identifier2 = resources.getIdentifier(attributeValue, "drawable", packageName);
                            iconMask = loadDrawable(resources, identifier2);
                        }
                    } else if (name.equals("scale")) {
                        // The scale value is parsed and discarded; a non-numeric value is ignored.
                        final String attributeValue = xml.getAttributeValue(0);
                        try {
                            Float.parseFloat(attributeValue);
                        } catch (Exception ignore) {
                        }
                    } else if (name.equals("calendar")) {
                        String component = xml.getAttributeValue(null, "component");
                        String prefix = xml.getAttributeValue(null, "prefix");
                        calendarPrefixes.put(component, prefix);
                        // Each pass overwrites the one before, so the component ends up mapped to
                        // the prefix followed by 31.
                        for (int i = 1; i <= 31; i++) {
                            componentDrawables.put(component, prefix + i);
                        }
                    }
                }
            } catch (Exception ignore) {
            }
            try {
                // Advancing outside the per-tag try means a parser error stops the loop.
                eventType = xml.next();
            } catch (Exception e) {
                break;
            }
        }
        xml.close();

    }

    /**
     * Reads res/xml/drawable from the pack into drawableNames in document order. drawableNames
     * must already exist; loadIconPack creates or clears it before calling this.
     */
    public void parseDrawableXml() {
        final int identifier = context.getResources().getIdentifier("drawable", "xml", packageName);
        // A pack without this resource gets identifier 0 and getXml throws. loadIconPack catches
        // that and leaves drawableNames empty, which sends it to the appfilter.
        XmlResourceParser xml = context.getResources().getXml(identifier);

        int eventType;
        try {
            xml.next();
            eventType = xml.getEventType();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            xml.close();
            return;
        } catch (IOException e2) {
            e2.printStackTrace();
            xml.close();
            return;
        }
        while (eventType != XmlPullParser.END_DOCUMENT) {
            try {
                final String name = xml.getName();
                if (eventType != XmlPullParser.START_DOCUMENT && eventType == XmlPullParser.START_TAG && name != null) {
                    if (name.equals("item")) {
                        // An item without a drawable attribute adds null to the list.
                        String drawableName = xml.getAttributeValue(null, "drawable");
                        this.drawableNames.add(drawableName);
                    } else if (name.equals("category")) {
                        String title = xml.getAttributeValue(null, "title");
                        // A category without a title adds "<>null".
                        this.drawableNames.add("<>" + title);
                    }
                }
                eventType = xml.next();
            } catch (Exception e) {

            }
        }
        xml.close();

    }

    /**
     * Walks the pack's optional icon_pack_cfg XML and parses the factor attribute of each start
     * tag as a float, swallowing per-tag exceptions.
     */
    public void parseIconPackConfig() {
        final int identifier = context.getResources().getIdentifier("icon_pack_cfg", "xml", packageName);
        // getIdentifier reports a missing resource as 0, and the method returns at once in that
        // case.
        if (identifier == 0) return;

        final XmlResourceParser xml = context.getResources().getXml(identifier);

        int eventType;
        try {
            xml.next();
            eventType = xml.getEventType();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            xml.close();
            return;
        } catch (IOException e2) {
            e2.printStackTrace();
            xml.close();
            return;
        }
        while (eventType != XmlPullParser.END_DOCUMENT) {
            try {
                final String name = xml.getName();

                if (eventType != XmlPullParser.START_DOCUMENT && eventType == XmlPullParser.START_TAG && name != null) {
                    if ("cut_as_base_icon_f".equals(name)) {
                        // For this tag the whole factor string is parsed.
                        String attributeValue = xml.getAttributeValue(null, "factor");
                        if (!TextUtils.isEmpty(attributeValue)) {
                            Float.parseFloat(attributeValue);
                        }
                    } else {
                        String attributeValue3 = xml.getAttributeValue(null, "factor");
                        if (!TextUtils.isEmpty(attributeValue3)) {
                            // For every other tag the last character is cut before parsing, so
                            // "80%" parses as 80. A one-character factor leaves an empty string,
                            // which throws and is swallowed.
                            Float.parseFloat(attributeValue3.substring(0, attributeValue3.length() - 1));

                            if (!"add_base_icon_and_app_icon_zoom_down".equals(name)
                                    && !"add_mask_icon_and_special_app_icon_zoom".equals(name)
                                    && !"add_mask_icon_and_square_app_icon_zoom".equals(name)
                                    && !"add_mask_icon_and_circle_app_icon_zoom".equals(name)) {
                                "cut_as_base_icon_and_circle_app_icon_need_zoom_up".equals(name);
                            }
                        }
                    }
                }
            } catch (Exception ignored) {
            }
            try {
                eventType = xml.next();
            } catch (Exception e) {
                break;
            }
        }
        xml.close();
    }

    public void loadIconPack(Context context, String str) throws PackageManager.NameNotFoundException, IOException, SAXException {
        // Reloading the same package is skipped. loadedPackage is set only after a load
        // completes, so a load that throws part way is tried again.
        if (TextUtils.equals(this.loadedPackage, str)) {
            return;
        }
        // Cleared first so that a failure below leaves no package marked as loaded.
        this.loadedPackage = null;
        this.packageName = str;
        // Flag 2 is Context.CONTEXT_IGNORE_SECURITY. An unknown package throws
        // NameNotFoundException out of this method.
        this.context = context.createPackageContext(str, 2);
        if (this.context == null) {
            // Falls back to the caller's context if no package context is returned.
            this.context = context;
        }
        if (!this.legacy) {
            if (this.drawableNames == null) {
                this.drawableNames = new ArrayList();
            } else {
                this.drawableNames.clear();
            }
            try {
                parseDrawableXml();
            } catch (Exception ignore) {
            }
            // The appfilter is read only when AppUtils.isEmptyCollection reports the list empty,
            // for example for a pack without res/xml/drawable.
            if (AppUtils.isEmptyCollection(this.drawableNames)) {
                loadAppFilter();
            }
        } else {
            loadAppFilter();
        }

        try {
            // Config failures are printed and do not stop the package from being recorded as
            // loaded.
            parseIconPackConfig();
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.loadedPackage = str;

    }
}
