package com.model.creative.launcher.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Locale;

import app.shortcut.CollatorHelper;
import app.shortcut.ShortcutEntry;

/**
 * Sort keys and index letters for app titles in any script: Chinese characters are spelled in
 * pinyin, so "微信" sorts and is indexed under "W".
 */
public final class WordLocaleUtils {
    private static WordLocaleUtils sInstance;
    private final CollatorHelper mCollator = new CollatorHelper(true);

    public static synchronized WordLocaleUtils getIntance() {
        if (sInstance == null) {
            sInstance = new WordLocaleUtils();
        }
        return sInstance;
    }

    /** The title spelled in Latin letters, tokens joined by spaces; "" for an empty title. */
    public String getSortKey(String title) {
        if (TextUtils.isEmpty(title)) {
            return "";
        }
        ArrayList<ShortcutEntry> tokens = mCollator.tokenize(title);
        StringBuilder sb = new StringBuilder();
        for (ShortcutEntry token : tokens) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(token.shortcutType == CollatorHelper.PINYIN ? token.shortcutKey : token.shortcutTitle);
        }
        return sb.length() == 0 ? title : sb.toString();
    }

    /** The upper-case index letter of the title: its first Latin letter, or "#" for others. */
    public String getFirstLetter(String title) {
        String key = getSortKey(title).trim();
        if (key.length() == 0) {
            return "#";
        }
        char c = Character.toUpperCase(key.charAt(0));
        return (c >= 'A' && c <= 'Z') ? String.valueOf(c) : "#";
    }
}
