package app.shortcut;

import android.text.TextUtils;

import java.util.Locale;

/**
 * The base converter, used for languages without a phonetic spelling: the text is its own
 * spelling and its initial is its first character, lowercased.
 */
public class Converter
{
  public String toPinyin(String str)
  {
    return str == null ? "" : str;
  }

  /** The text spelled out (toPinyin), its words separated by spaces. */
  public String convert(String str)
  {
    return toPinyin(str);
  }

  public String getInitial(String str)
  {
    if (TextUtils.isEmpty(str)) {
      return "";
    }
    return str.substring(0, 1).toLowerCase(Locale.getDefault());
  }
}
