/*
 * Responds to the Taboola classic unit's load result by switching the news panel between showing
 * content and showing a placeholder. Both callbacks change the same shared LayoutParams and apply
 * them again to the content container.
 */
package app.launcher.click;

import android.view.View;
import android.view.ViewGroup;

import com.model.creative.slidingmenu.custom.SidebarTaboolaNews;
import com.taboola.android.listeners.TBLClassicListener;

public final class TaboolaAdListener extends TBLClassicListener {
    public final ViewGroup.LayoutParams layoutParams;
    public final SidebarTaboolaNews news;

    public TaboolaAdListener(SidebarTaboolaNews news, ViewGroup.LayoutParams layoutParams) {
        this.news = news;
        this.layoutParams = layoutParams;
    }

    @Override
    public final void onAdReceiveFail(String s) {
        super.onAdReceiveFail(s);
        // A failure resets lastRefreshTime to -1 and shrinks the container to WRAP_CONTENT (-2).
        // The unit is made INVISIBLE, so it keeps its layout space while the placeholder shows.
        this.news.lastRefreshTime = -1;
        this.layoutParams.height = -2;
        this.news.contentContainer.setLayoutParams(this.layoutParams);
        this.news.loadingBar.setVisibility(View.GONE);
        this.news.scrollView.setVisibility(View.GONE);
        this.news.placeholderView.setVisibility(View.VISIBLE);
        this.news.classicUnit.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onAdReceiveSuccess() {
        super.onAdReceiveSuccess();
        this.news.loadingBar.setVisibility(View.GONE);
        this.news.placeholderView.setVisibility(View.GONE);
        this.news.scrollView.setVisibility(View.VISIBLE);
        // A success sets the height to MATCH_PARENT (-1); setLayoutParams is called again so the
        // changed height takes effect.
        this.layoutParams.height = -1;
        this.news.contentContainer.setLayoutParams(this.layoutParams);
        this.news.classicUnit.setVisibility(View.VISIBLE);
    }
}
