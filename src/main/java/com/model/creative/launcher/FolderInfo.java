/*
 * Holds a folder's shortcuts and passes each change on to its registered FolderListeners. add
 * notifies onAdd and then onItemsChanged, remove does the same with onRemove unless notify is
 * false, and setTitle calls onTitleChanged. Listeners are called by index in the order they were
 * added.
 */
package com.model.creative.launcher;

import android.content.ContentValues;
import android.graphics.Bitmap;

import java.util.ArrayList;

/** A folder on the desktop or the dock, and the shortcuts in it. */
public class FolderInfo extends ItemInfo {
    public boolean opened;
    public final ArrayList<ShortcutInfo> contents = new ArrayList<>();
    /**
     * FolderIcon adds itself here in fromXml, so any change made through add, remove or setTitle
     * repaints that icon.
     */
    final ArrayList<FolderListener> listeners = new ArrayList<>();
    /** The card the folder shows as on the desktop when expanded (0: 3x3, 1: 4x1, 2: 4xN). */
    public int expandStyle;
    public Bitmap customIcon;
    public Bitmap bitmapIcon;
    public boolean isMostusefolder;

    public FolderInfo() {
        itemType = LauncherSettings.Favorites.ITEM_TYPE_FOLDER;
    }

    public void add(ShortcutInfo item) {
        contents.add(item);
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onAdd(item);
        }
        itemsChanged();
    }

    public void remove(ShortcutInfo item) {
        remove(item, true);
    }

    /**
     * With notify false the item leaves contents silently, with neither onRemove nor
     * onItemsChanged, so listening views keep showing it until itemsChanged runs. An item not in
     * the list still triggers both notifications when notify is true.
     */
    public void remove(ShortcutInfo item, boolean notify) {
        contents.remove(item);
        if (notify) {
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).onRemove(item);
            }
            itemsChanged();
        }
    }

    public void setTitle(CharSequence title) {
        this.title = title;
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onTitleChanged(title);
        }
    }

    /**
     * The icon cache is not consulted: a set customIcon wins over bitmapIcon, and the result is
     * null if neither is set.
     */
    @Override
    public Bitmap getIcon(IconCache iconCache) {
        return customIcon != null ? customIcon : bitmapIcon;
    }

    @Override
    public void onAddToDatabase(ContentValues values) {
        super.onAddToDatabase(values);
        // The title is stored as its string form, and a null title stays null.
        values.put(LauncherSettings.Favorites.TITLE, title != null ? title.toString() : null);
    }

    public void addListener(FolderListener listener) {
        listeners.add(listener);
    }

    public void removeListener(FolderListener listener) {
        listeners.remove(listener);
    }

    /**
     * Public so callers can tell the listeners once after changing contents in bulk or with notify
     * false.
     */
    public void itemsChanged() {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onItemsChanged();
        }
    }

    public interface FolderListener {
        void onAdd(ShortcutInfo item);

        void onRemove(ShortcutInfo item);

        void onTitleChanged(CharSequence title);

        void onItemsChanged();
    }

    @Override
    public String toString() {
        return "FolderInfo(title=" + title + " " + super.toString() + ")";
    }
}
