/*
 * Checks the index letter and sort key WordLocaleUtils gives app titles, and the section names
 * AlphabeticIndexCompat computes. Chinese titles map to the first letter of their pinyin, and
 * digits, symbols and empty titles fall under "#".
 */
package com.model.creative.launcher.util;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** Index letters and sort keys of app titles: Chinese titles go by their pinyin. */
@RunWith(RobolectricTestRunner.class)
public class WordLocaleUtilsTest {

    @Test
    public void chineseTitlesAreIndexedAndSortedByPinyin() {
        WordLocaleUtils words = WordLocaleUtils.getIntance();
        assertEquals("W", words.getFirstLetter("微信"));
        // The sort key is the pinyin syllables in lower case, separated by single spaces.
        assertEquals("wei xin", words.getSortKey("微信"));
        // A Latin title that starts in lower case still gets an upper-case index letter.
        assertEquals("Z", words.getFirstLetter("zoom"));
        // Digits and symbols have no letter.
        assertEquals("#", words.getFirstLetter("360 Security"));
        assertEquals("#", words.getFirstLetter(""));
    }

    @Test
    public void sectionNamesFollowTheAlphabeticIndex() {
        AlphabeticIndexCompat index = new AlphabeticIndexCompat(RuntimeEnvironment.getApplication());
        assertEquals("C", index.computeSectionName("Camera"));
        assertEquals("W", index.computeSectionName("微信"));
        assertEquals("#", index.computeSectionName("2048"));
        // A title of only spaces gets an empty section name, unlike getFirstLetter, which returns
        // "#" for an empty title.
        assertEquals("", index.computeSectionName("  "));
    }
}
