/*
 * Bundles a shortcut with the label and identifying string shown for it in the sidebar grid. The
 * icon bitmap is wrapped once in a FastBitmapDrawable at construction, so every bind reuses the
 * same drawable.
 */
package app.launcher.click;

import android.graphics.Bitmap;

import com.model.creative.launcher.FastBitmapDrawable;
import com.model.creative.launcher.ShortcutInfo;

public final class RecentAppItem {
   public final ShortcutInfo info;
   public final CharSequence label;
   public final FastBitmapDrawable icon;
   public final String packageName;

   public RecentAppItem(ShortcutInfo info, CharSequence label, String packageName, Bitmap iconBmp) {
      this.info = info;
      this.label = label;
      this.packageName = packageName;
      icon = new FastBitmapDrawable(iconBmp);
   }
}
