/*
 * Hands out one shared provider. Its getConverter keeps a PinyinConverter per language string for
 * the Chinese, English and Japanese language codes, and gives every other language the shared
 * default Converter. convert picks the converter for the default locale's language, which is read
 * once when the provider is created, and returns the text's initial.
 */
package app.shortcut;

import java.util.HashMap;
import java.util.Locale;

public final class PinyinProvider
{
  public static final String CHINESE_LANG = Locale.CHINESE.getLanguage().toLowerCase();

  public static PinyinProvider instance;
  public final HashMap converters = new HashMap();

  public final Converter defaultConverter = new Converter();

  public final String language = Locale.getDefault().getLanguage().toLowerCase();

  public static synchronized PinyinProvider getInstance()
  {
    if (instance == null) {
      instance = new PinyinProvider();
    }
    return instance;
  }

  public final synchronized Converter getConverter(String lang)
  {
    Object converter = (Converter)this.converters.get(lang);
    if (converter == null) {
      // Map keys are the exact strings passed in, so "zh" and "ZH" each get their own
      // PinyinConverter.
      if ((CHINESE_LANG.equals(lang)) || (Locale.CHINA.getLanguage().equalsIgnoreCase(lang)) || (Locale.TRADITIONAL_CHINESE.getLanguage().equalsIgnoreCase(lang)) || (Locale.ENGLISH.getLanguage().equalsIgnoreCase(lang)) || (Locale.JAPAN.getLanguage().equalsIgnoreCase(lang)) || (Locale.JAPANESE.getLanguage().equalsIgnoreCase(lang)) || (Locale.SIMPLIFIED_CHINESE.getLanguage().equalsIgnoreCase(lang)))
      {
        converter = new PinyinConverter();
        this.converters.put(lang, converter);
      }
    }
    return converter != null ? (Converter)converter : this.defaultConverter;
  }

  public final String convert(String text)
  {
    Converter converter = getConverter(this.language);
    return converter.getInitial(text);
  }
}
