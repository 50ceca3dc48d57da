/*
 * One wallpaper category with Chinese and English names, an id, a sort order and a subtitle. It
 * picks the display name for the device locale.
 */
package category;

import android.text.TextUtils;

import java.util.Locale;

public final class CategoryEntry {
    public String id;
    public String chineseName;
    public String englishName;
    public int order;
    public String subtitle;

    public final String localizedName() {
        Locale locale = Locale.getDefault();
        // A default locale of zh_TW has the language "zh", so it gets chineseName, while en_US
        // gets englishName.
        return (TextUtils.equals(locale.getDisplayLanguage(), "中文") || TextUtils.equals(locale.getLanguage(), "zh")) ? this.chineseName : this.englishName;
    }
}
