/*
 * Owns a ViewPager together with its page lists and adapter. The constructor builds the tag map,
 * the page and page-view lists, a ClickDispatcher and a ViewPagerAdapter, each bound to this
 * controller. It then installs the adapter, plus a PagerPageListener that marks the matching child
 * of container as selected.
 */
package notification.overlay;

import android.content.Context;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import app.click.ClickDispatcher;
import app.theme.ui.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public final class NotificationPagerController {
    public final Context context;
    public final ViewGroup container;
    public final ViewPager pager;
    public final HashMap tagMap;
    public final ArrayList pages;
    public final ArrayList pageViews;
    public final ClickDispatcher executor;
    public final ViewPagerAdapter pagerAdapter;

    public NotificationPagerController(Context context, ViewGroup container, ViewPager pager) {
        super();
        this.tagMap = new HashMap();
        this.pages = new ArrayList();
        this.pageViews = new ArrayList();
        this.executor = new ClickDispatcher(this, 22);
        this.pagerAdapter = new ViewPagerAdapter(this);
        this.context = context;
        this.container = container;
        this.pager = pager;
        pager.setAdapter(this.pagerAdapter);
        pager.addOnPageChangeListener(new PagerPageListener(this));
    }
}
