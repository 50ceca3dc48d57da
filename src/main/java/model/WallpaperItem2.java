package model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A wallpaper of the store, handed to its detail screen under "extra_bean" (AppUtils.openWallpaperDetail).
 * WallpaperUtil2.parseWallpapers fills it from the wallpaper config; the readers' other spellings of a field
 * are joined to the names here.
 */
public class WallpaperItem2 implements Serializable {
    public String name;
    /** Full image. */
    public String url;
    /** Thumbnail. */
    public String previewUrl;
    /** Local file of the downloaded image; also the key of the liked state (WallpaperUtil2.setLiked). */
    public String path;
    public String description;
    public String title;
    /** The first config category, e.g. "wp_1_Nature"; category and index are taken from it. */
    public String categoryName;
    public String category;
    public int index;
    public boolean hasIndex;
    public ArrayList<String> tags = new ArrayList<>();
    public int stat;
    public int like;
    public boolean liked;
    public boolean prime;
    public boolean isHeader;
    public boolean isLatest;

    /** Lets go of the tag list once the list showing this wallpaper is done with it. */
    public void release() {
        tags.clear();
    }

    public void recycle() {
        release();
    }
}
