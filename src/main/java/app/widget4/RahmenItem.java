/*
 * Mutable holder for one rahmen entry, made up of an id, a name and a thumbnail path.
 */
package app.widget4;

public final class RahmenItem {
  public int id;
  public String name;
  public String thumbnailPath;
}
