package app.shortcut;

import android.icu.text.Transliterator;

import java.util.ArrayList;

/**
 * Splits text into collation tokens: a run of Latin letters or digits is one token (type 1, the
 * run in shortcutTitle), each Chinese character is one token (type 2, the character in
 * shortcutTitle and its pinyin in shortcutKey), anything else is a token of type 3.
 */
public final class CollatorHelper
{
  public static final int LATIN = 1;
  public static final int PINYIN = 2;
  public static final int UNKNOWN = 3;

  public static CollatorHelper instance;

  /** Whether the device has a Chinese collator (pinyin comes from ICU either way). */
  public final boolean hasChineseCollator;
  private Transliterator mTransliterator;

  public CollatorHelper(boolean hasChineseCollator)
  {
    this.hasChineseCollator = hasChineseCollator;
  }

  private synchronized String pinyinOf(char c)
  {
    if (mTransliterator == null) {
      mTransliterator = Transliterator.getInstance("Han-Latin/Names; Latin-Ascii; Any-Lower");
    }
    return mTransliterator.transliterate(String.valueOf(c));
  }

  public ArrayList<ShortcutEntry> tokenize(String input)
  {
    ArrayList<ShortcutEntry> tokens = new ArrayList<>();
    if (input == null || input.length() == 0) {
      return tokens;
    }
    StringBuilder latin = new StringBuilder();
    for (int i = 0; i < input.length(); i++) {
      char c = input.charAt(i);
      if (c < 128 && Character.isLetterOrDigit(c)) {
        latin.append(c);
        continue;
      }
      if (latin.length() > 0) {
        tokens.add(new ShortcutEntry(LATIN, latin.toString(), latin.toString()));
        latin.setLength(0);
      }
      if (Character.isWhitespace(c)) {
        continue;
      }
      String s = String.valueOf(c);
      if (Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN) {
        tokens.add(new ShortcutEntry(PINYIN, s, pinyinOf(c)));
      } else {
        tokens.add(new ShortcutEntry(UNKNOWN, s, s));
      }
    }
    if (latin.length() > 0) {
      tokens.add(new ShortcutEntry(LATIN, latin.toString(), latin.toString()));
    }
    return tokens;
  }
}
