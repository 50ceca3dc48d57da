package com.model.creative.launcher.util;

import android.content.Context;
import android.icu.text.AlphabeticIndex;
import android.text.TextUtils;

import java.util.Locale;

/**
 * The drawer's section names: the ICU alphabetic index of the current locale, with Chinese
 * titles put under the letter of their pinyin.
 */
public final class AlphabeticIndexCompat {
    private final AlphabeticIndex.ImmutableIndex mIndex;

    public AlphabeticIndexCompat(Context context) {
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        mIndex = new AlphabeticIndex<>(locale).addLabels(Locale.ENGLISH).buildImmutableIndex();
    }

    public String computeSectionName(CharSequence title) {
        String s = title == null ? "" : title.toString().trim();
        if (TextUtils.isEmpty(s)) {
            return "";
        }
        if (Character.UnicodeScript.of(s.codePointAt(0)) == Character.UnicodeScript.HAN) {
            return WordLocaleUtils.getIntance().getFirstLetter(s);
        }
        String label = mIndex.getBucket(mIndex.getBucketIndex(s)).getLabel();
        // The overflow and underflow buckets ("…") hold titles of no letter: they go under "#".
        return TextUtils.isEmpty(label) || label.equals("\u2026") ? "#" : label;
    }
}
