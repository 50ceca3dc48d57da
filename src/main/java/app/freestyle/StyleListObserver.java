/*
 * When the observed icon-loader state emits a list, copies the shared shortcut list into the
 * current grid's default components and reloads the widget's style for its id. Nothing happens
 * while the widget has no style.
 */
package app.freestyle;

import android.content.Context;

import androidx.lifecycle.Observer;

import java.util.ArrayList;

import app.freestyle.adapter.AbstractAppGrid;
import app.freestyle.adapter.LayoutAdapterApi;
import app.shortcut.ShortcutInfo2;

public final class StyleListObserver implements Observer<Object> {
    public final Context context;
    public final FreeStyleWidget widget;

    public StyleListObserver(FreeStyleWidget freeStyleWidget, Context context) {
        this.widget = freeStyleWidget;
        this.context = context;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        ArrayList it = (ArrayList) obj;
        it.size();
        if (this.widget.style != null) {
            LayoutAdapterApi style = this.widget.style;
            ((AbstractAppGrid) style).defaultComponents = new ArrayList(ShortcutInfo2.shortcutList);
            this.widget.loadStyle(this.widget.styleId);
        }
    }
}
