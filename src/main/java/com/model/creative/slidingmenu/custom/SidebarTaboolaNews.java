/*
 * A sidebar card that hosts a Taboola classic feed unit on a white rounded-corner background. The
 * constructor builds the page, adds the unit with a TaboolaAdListener, shows a loading bar for the
 * first fetch and stamps lastRefreshTime. refreshContent later scrolls the unit back to the top
 * and reloads the feed once enough time has passed since the last stamp.
 */
package com.model.creative.slidingmenu.custom;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.model.creative.launcher.R;
import com.model.creative.launcher.drawable.BezierRoundCornerDrawable;
import com.model.creative.launcher.views.ObservableNestedScrollView;
import com.model.creative.slidingmenu.lib.BlurConstraintLayoutWidget;
import com.taboola.android.TBLClassicPage;
import com.taboola.android.TBLClassicUnit;
import com.taboola.android.Taboola;
import com.taboola.android.utils.TBLLogger;

import app.launcher.click.TaboolaAdListener;

public class SidebarTaboolaNews extends BlurConstraintLayoutWidget {
    public View contentContainer;
    public TBLClassicUnit classicUnit;
    public ObservableNestedScrollView scrollView;
    public ProgressBar loadingBar;
    public View placeholderView;

    /**
     * -1 means the constructor never reached its stamp; otherwise this holds the time of
     * construction or of the latest refreshContent call.
     */
    public long lastRefreshTime = -1;

    public SidebarTaboolaNews(Context context, AttributeSet attrs) {
        super(context, attrs);

        TBLLogger.setLogLevel(Log.VERBOSE);

        BezierRoundCornerDrawable cornerDrawable = new BezierRoundCornerDrawable();
        cornerDrawable.setColor(Color.WHITE);
        cornerDrawable.setRadius(getResources().getDimension(R.dimen.pv));
        setBackgroundDrawable(cornerDrawable);

        // If any step throws, the stack trace is printed and every view assigned after that step
        // stays null; refreshContent does nothing while classicUnit is null.
        try {
            TBLClassicPage classicPage = Taboola.getClassicPage(
                    "public-web-url-which-reflects-the-current-content",
                    "homepage");

            LayoutInflater.from(context).inflate(R.layout.item_sidebar_taboola, this, true);

            contentContainer = findViewById(R.id.content_container);
            scrollView = findViewById(R.id.taboola_scroll_view);
            ViewGroup.LayoutParams layoutParams = contentContainer.getLayoutParams();
            // This same LayoutParams object is set to MATCH_PARENT here and is also passed to
            // TaboolaAdListener.
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

            classicUnit = findViewById(R.id.ui_sdk_parent_view);
            loadingBar = findViewById(R.id.loading_bar);
            placeholderView = findViewById(R.id.content_no_not_dark);

            classicPage.addUnitToPage(
                    classicUnit,
                    "Below Homepage Thumbnails App",
                    "alternating-thumbnails-a",
                    2,
                    new TaboolaAdListener(this, layoutParams));

            // The starting state before the first fetch is: the unit and the placeholder
            // invisible, and the loading bar visible.
            classicUnit.setVisibility(INVISIBLE);
            loadingBar.setVisibility(VISIBLE);
            placeholderView.setVisibility(INVISIBLE);

            classicUnit.fetchContent();
            classicUnit.setHapticFeedbackEnabled(false);

            lastRefreshTime = System.currentTimeMillis();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void refreshContent() {
        if (classicUnit != null) {
            classicUnit.scrollTo(0, 0);
            long currentTime = System.currentTimeMillis();
            // Reload the feed at most once every ten minutes
            if (currentTime - lastRefreshTime > 600000) {
                classicUnit.refresh();
                scrollView.setVisibility(VISIBLE);
                // With lastRefreshTime at -1 the gap always exceeds the limit, so a unit that was
                // never stamped also gets fetchContent and the loading bar.
                if (lastRefreshTime == -1) {
                    classicUnit.fetchContent();
                    loadingBar.setVisibility(VISIBLE);
                }
                placeholderView.setVisibility(INVISIBLE);
            }
            // The stamp is updated on every call, whether or not a reload happened, so the ten
            // minutes count from the last call. Calls at 0, 5 and 12 minutes give no reload at 12,
            // because only 7 minutes have passed.
            lastRefreshTime = currentTime;
        }
    }
}
