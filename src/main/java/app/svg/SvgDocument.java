/*
 * Holds a parsed SVG tree, resolves elements by id while caching each lookup in idMap, and renders
 * the tree into an Android Picture. getElementById checks the root, then the cache, and then walks
 * the tree with findElement. querySelector unquotes a selector and passes "#id" forms to
 * getElementById. renderToPictureAuto picks a pixel size, and renderToPicture records a
 * PictureRenderer pass at that size. The root must be set before any of these calls.
 */
package app.svg;

import android.graphics.Canvas;
import android.graphics.Picture;

import svgrender.RenderOptions;

import java.util.HashMap;
import java.util.List;

public final class SvgDocument
{
  public SvgRoot root = null;
  public final java.util.ArrayList styles = new java.util.ArrayList();
  public final HashMap idMap = new HashMap();

  /**
   * Depth-first and pre-order: the node is checked before its children, and the first match in
   * child order wins.
   */
  public static SvgElement findElement(SvgContainer node, String targetId)
  {
    SvgElement self = (SvgElement)node;
    if (targetId.equals(self.id)) {
      return self;
    }
    SvgElement element;
    // Children that are not SvgElement are skipped entirely, including any of their
    // descendants.
    for (SvgNode child : (List<SvgNode>)node.getChildren())
      if ((child instanceof SvgElement)) {
        element = (SvgElement)child;
        if (targetId.equals(element.id)) {
          return element;
        }
        if ((child instanceof SvgContainer)) {
          SvgElement result = findElement((SvgContainer)child, targetId);
          if (result != null) {
            return result;
          }
        }
      }
    return null;
  }

  public final SvgElement getElementById(String id)
  {
    if ((id == null) || (id.length() == 0)) {
      return null;
    }
    if (id.equals(this.root.id)) {
      return this.root;
    }
    if (this.idMap.containsKey(id)) {
      return (SvgElement)this.idMap.get(id);
    }
    // Lookups are cached, including misses
    SvgElement element = findElement(this.root, id);
    this.idMap.put(id, element);
    return element;
  }

  public final Picture renderToPicture(int widthPixels, int heightPixels, RenderOptions options)
  {
    Picture picture = new Picture();
    Canvas canvas = picture.beginRecording(widthPixels, heightPixels);
    // A missing viewport is set on a new RenderOptions built from the given one, or on fresh
    // options when none are given, so the caller's object is not changed. A 200 by 100 request
    // gets the viewport 0,0,200,100.
    if ((options == null) || ((Box)options.viewPort == null))
    {
      options = options == null ? new RenderOptions(1) : new RenderOptions(options);
      options.viewPort = new Box(0.0F, 0.0F, widthPixels, heightPixels);
    }
    new PictureRenderer(canvas).renderDocument(this, options);
    picture.endRecording();
    return picture;
  }

  public final Picture renderToPictureAuto(RenderOptions options)
  {
    Box viewBox = null;
    if ((options != null) && (options.viewBox != null)) {
      viewBox = (Box)options.viewBox;
    }
    if (viewBox == null) {
      viewBox = this.root.viewBox;
    }
    float width;
    float height;
    // Sizes are tried in order: first an explicit viewport; then root width and height in any unit
    // other than 9, converted with toPixels(96); then just one of them, with the view box ratio;
    // and finally 512 by 512. Math.ceil turns 10.2 into 11.
    if ((options != null) && ((Box)options.viewPort != null)) {
      width = ((Box)options.viewPort).right();
      height = ((Box)options.viewPort).bottom();
      return renderToPicture((int)Math.ceil(width), (int)Math.ceil(height), options);
    }
    if ((this.root.width != null) && (this.root.width.unit != 9) && (this.root.height != null) && (this.root.height.unit != 9)) {
      width = this.root.width.toPixels(96.0F);
      height = this.root.height.toPixels(96.0F);
      return renderToPicture((int)Math.ceil(width), (int)Math.ceil(height), options);
    }
    // Only one dimension known: derive the other from the view box aspect ratio
    if (this.root.width != null && this.root.width.unit != 9 && viewBox != null) {
      width = this.root.width.toPixels(96.0F);
      // A 300-pixel width with a 100 by 50 view box gives a height of 150.
      height = width * viewBox.height / viewBox.width;
      return renderToPicture((int)Math.ceil(width), (int)Math.ceil(height), options);
    }
    if (this.root.height != null && this.root.height.unit != 9 && viewBox != null) {
      height = this.root.height.toPixels(96.0F);
      width = height * viewBox.width / viewBox.height;
      return renderToPicture((int)Math.ceil(width), (int)Math.ceil(height), options);
    }
    return renderToPicture(512, 512, options);
  }

  public final SvgElement querySelector(String selector)
  {
    if (selector == null) {
      return null;
    }
    // Strip surrounding quotes and unescape, then resolve "#id" references
    if ((selector.length() > 1) && (selector.startsWith("\"")) && (selector.endsWith("\"")))
    {
      selector = selector.substring(1, selector.length() - 1);
      selector = selector.replace("\\\"", "\"");
    }
    else if ((selector.length() > 1) && (selector.startsWith("'")) && (selector.endsWith("'")))
    {
      selector = selector.substring(1, selector.length() - 1);
      selector = selector.replace("\\'", "'");
    }
    // Backslash-newline is removed and the two-character sequence backslash-A becomes a newline.
    // For example, '#a\'b' becomes the id a'b.
    String unescaped = selector.replace("\\\n", "");
    selector = unescaped.replace("\\A", "\n");

    // A lone "#" or any other selector form returns null.
    if ((selector.length() > 1) && (selector.startsWith("#"))) {
      return getElementById(selector.substring(1));
    }

    return null;
  }
}
