/*
 * Holds one token's type, title and key; PinyinConverter reads the key for type 2 and the title
 * for any other type.
 */
package app.shortcut;

public final class ShortcutEntry
{
  public int shortcutType;
  public String shortcutTitle;
  public String shortcutKey;

  public ShortcutEntry()
  {
  }

  public ShortcutEntry(int pType, String pTitle, String pKey)
  {
    this.shortcutType = pType;
    this.shortcutTitle = pTitle;
    this.shortcutKey = pKey;
  }
}
