/*
 * Turns text into a space-separated sequence of tokens from the shared collator helper, and
 * derives a one-letter initial from the text's first character. When the helper yields no tokens,
 * it falls back to the base Converter. Each token contributes its key when its type is 2 and its
 * title otherwise. Initials are cached per first character, so once a character gives a non-empty
 * result it is not tokenized again.
 */
package app.shortcut;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

import app.util6.AppUtils;

public final class PinyinConverter extends Converter
{
  /**
   * Maps a one-character string to its initial. Empty results are never stored, so those
   * characters are worked out again on each call.
   */
  public final HashMap cache = new HashMap();

  @Override
  public final String toPinyin(String str)
  {
    ArrayList list = AppUtils.getCollatorHelper().tokenize(str);

    if (list.size() > 0) {
      StringBuilder sb = new StringBuilder();

      // Entries of type 2 contribute their key, all others their title
      for (ShortcutEntry entry : (ArrayList<ShortcutEntry>)list)
      {
        if (2 == entry.shortcutType) {
          if (sb.length() > 0)
            sb.append(' ');
          sb.append(entry.shortcutKey);
        }
        else
        {
          if (sb.length() > 0)
            sb.append(' ');
          sb.append(entry.shortcutTitle);
        }
      }
      return sb.toString();
    }
    return super.toPinyin(str);
  }

  @Override
  public final String getInitial(String str)
  {
    if (TextUtils.isEmpty(str)) {
      return "";
    }
    // Only the first UTF-16 char is used. A digit is returned as it is, without caching; for
    // example, "7up" gives "7".
    String firstChar = str.substring(0, 1);
    boolean isDigit = false;
    if (firstChar.length() > 0)
    {
      isDigit = Character.isDigit(Character.codePointAt(firstChar, 0));
    }
    if (isDigit) {
      return firstChar;
    }
    // This character is special-cased to "a" before the cache or tokenizer is consulted.
    if (TextUtils.equals(firstChar, "爱")) {
      return "a";
    }
    if (!TextUtils.isEmpty(firstChar)) {
      String cachedValue = (String)this.cache.get(firstChar);
      if (!TextUtils.isEmpty(cachedValue)) {
        return cachedValue;
      }
    }
    ArrayList tokens = AppUtils.getCollatorHelper().tokenize(firstChar);
    StringBuilder resultBuilder;
    if (tokens.size() > 0) {
      resultBuilder = new StringBuilder();
      for (ShortcutEntry entry : (ArrayList<ShortcutEntry>)tokens) {
        if (2 == entry.shortcutType) {
          if (resultBuilder.length() > 0)
            resultBuilder.append(' ');
          resultBuilder.append(entry.shortcutKey);
        }
        else
        {
          if (resultBuilder.length() > 0)
            resultBuilder.append(' ');
          resultBuilder.append(entry.shortcutTitle);
        }
      }

      if (resultBuilder.toString().length() == 0) {
        String superResult = super.getInitial(str);
        if (!TextUtils.isEmpty(superResult)) {
          this.cache.put(firstChar, superResult);
        }
        return superResult;
      }
      // Takes the first letter of the joined tokens: a single type 2 entry with key "Zhong" gives
      // "z".
      String initials = resultBuilder.toString().substring(0, 1).toLowerCase();
      if (!TextUtils.isEmpty(initials)) {
        this.cache.put(firstChar, initials);
      }
      return initials;
    }
    // When there are no tokens, this returns the base initial of the text.
    return super.getInitial(str);
  }
}
