/*
 * Builds a news widget and sizes it with the given margins. It then adds the widget to the
 * sidebar's container, loads its content and records it among the sidebar's added widgets.
 */
package ui;

import android.content.Context;
import android.widget.LinearLayout;

import com.model.creative.slidingmenu.custom.SidebarTaboolaNews;
import com.model.creative.slidingmenu.lib.SidebarLayoutCustom;

public final class TaboolaNewsAdder implements Runnable {

    public final int sideMargin;

    public final SidebarLayoutCustom sidebar;

    public final int topMargin;

    public final Context context;

    public TaboolaNewsAdder(SidebarLayoutCustom sidebar, int topMargin, int sideMargin, Context context) {
        this.sidebar = sidebar;
        this.topMargin = topMargin;
        this.sideMargin = sideMargin;
        this.context = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SidebarLayoutCustom sidebar = this.sidebar;
        // Full width and content height. The single side margin goes on both left and right, e.g.
        // 16 gives 16 px on each side.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = this.topMargin;
        params.rightMargin = params.leftMargin = this.sideMargin;
        (sidebar.newsWidget = new SidebarTaboolaNews(this.context, null)).setLayoutParams(params);
        // The view is added before refreshContent so the loaded content has a parent to lay out in.
        sidebar.container.addView(sidebar.newsWidget, params);
        sidebar.newsWidget.refreshContent();
        // Each run makes a new widget and replaces sidebar.newsWidget, so running twice adds two
        // widgets to the container and to this list.
        sidebar.addedWidgets.add(sidebar.newsWidget);
    }
}
