package model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A theme of the store, handed to the theme screens under "theme_data" (AppUtils.startThemeDetail). One record
 * for the store's theme lists, the installed themes and the icon packs; the readers' other spellings of a field
 * are joined to the names here.
 */
public class ThemeItem implements Serializable {
    public String name;
    public String packageName;
    public String label;
    public String sourceKey;
    /** The store's theme_id; 0 for a third-party theme (ThemeHelper.voteUp/voteDown). */
    public int id;
    /** The theme's position in its list (MineThemeTabView.indexByPackage). */
    public int index;
    public int position;
    /** Folder holding the theme, e.g. FileUtils.themeDir. */
    public String savePath;
    public String zipUrl;
    public double zipSize;
    public String previewUrl;
    public String previewPath;
    public String thumbPath;
    public ArrayList<String> previews = new ArrayList<>();
    public String category;
    public ArrayList<String> categories = new ArrayList<>();
    public ArrayList<String> tagCategories = new ArrayList<>();
    public int likeCount;
    public int likeNumByKey;
    public int likeNumByPackage;
    /** 1: installed (Apply), 2: can be downloaded (ThemePreviewAdapter4). */
    public int status;
    /** From "new_hot_tag": 1 marks a newest theme, other values a hot one (ThemeDetailActivity). */
    public int newHotTag;
    public int thirdPartyValue;
    public long lastModified;
    public boolean liked;
    public boolean prime;
    public boolean current;
    public boolean applied;
    public boolean installed;
    public boolean enabled;
    public boolean selected;
    public boolean isOnline;
    public boolean isLocal;
    public boolean isDownloadable;
    public boolean skipLocalPreview;
    public boolean valid;
    /** The theme brings its own icon style (ThemePreviewActivity). */
    public boolean hasIconStyle;

    /** Lets go of the lists once the screen showing this theme is done with it. */
    public void release() {
        previews.clear();
        categories.clear();
        tagCategories.clear();
    }
}
