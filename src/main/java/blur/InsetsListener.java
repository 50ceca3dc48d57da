/*
 * Callback that receives a rectangle of insets.
 */
package blur;

import android.graphics.Rect;

public interface InsetsListener {
    void setInsets(Rect rect);
}
