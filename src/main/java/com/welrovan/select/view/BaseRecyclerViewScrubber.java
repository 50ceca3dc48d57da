/*
 * Stacks a SectionStrip above a SeekBar, with a ScrubberSeekListener constructed with this view
 * listening to the bar. refresh builds a PreviewLoader from sectionTitles and sets the bar to one
 * step per section. Messages to the handler either scroll to a section (what 1000) or move the
 * bubble (what 1001). scrollToSection shows the section's label in the bubble, looks the label up
 * in positionMap, and then snaps pagedView if it is set or else scrolls a linear recyclerView.
 * setSectionRange stores the highlighted range that the strip draws.
 */
package com.welrovan.select.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

import app.pager.PreviewLoader;
import app.pager.ScrubberSeekListener;

/**
 * A strip of section letters over a seek bar. Moving the bar shows the section in the bubble
 * (sectionIndicator) and jumps the pagedView (or recyclerView) to the section's first item, taken
 * from sectionIndexer (label to item position); the strip lights the sections of the shown page.
 */
public class BaseRecyclerViewScrubber extends LinearLayout {
    public RecyclerView recyclerView;
    public PagedView pagedView;
    /**
     * Divides an item position into a page number for pagedView; the default of 1 makes each item
     * its own page.
     */
    public int itemsPerPage = 1;
    public String[] sectionTitles;
    /**
     * Raw map from section label to item position. Labels that are missing or map to a non-Integer
     * value are never scrolled to.
     */
    public HashMap positionMap;
    public PreviewLoader sections;
    public View bubbleView;
    public final SectionStrip popupHandler;
    public final SeekBar seekBar;
    /**
     * Runs on the main looper, so messages can be sent from any thread while the view work still
     * happens on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1000) {
                scrollToSection(msg.arg1);
            } else if (msg.what == 1001 && bubbleView != null && seekBar.getMax() > 0) {
                // Centres the bubble at getLeft() + arg1 * arg2 / max. For example, arg1 5, arg2
                // 300 and max 10 give 150 past the left edge, less half the bubble's width. The
                // max > 0 check prevents division by zero.
                bubbleView.setTranslationX(getLeft() + (float) msg.arg1 * msg.arg2 / seekBar.getMax() - bubbleView.getWidth() / 2f);
            }
        }
    };

    public BaseRecyclerViewScrubber(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        popupHandler = new SectionStrip(context);
        // The strip is a fixed 24dp tall and spans the full width.
        addView(popupHandler, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (24 * getResources().getDisplayMetrics().density)));
        seekBar = new SeekBar(context);
        seekBar.setOnSeekBarChangeListener(new ScrubberSeekListener(this));
        addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public TextView getSectionIndicator() {
        return (TextView) bubbleView;
    }

    public void setSectionIndicator(TextView indicator) {
        bubbleView = indicator;
    }

    public HashMap getSectionIndexer() {
        return positionMap;
    }

    public void setSectionIndexer(HashMap indexer) {
        positionMap = indexer;
    }

    /** Rebuilds the sections from sectionTitles; call after the titles or the indexer change. */
    public void refresh() {
        // With no titles, an empty loader is built, so the bar's max becomes 0 and the strip draws
        // nothing.
        String[] titles = sectionTitles != null ? sectionTitles : new String[0];
        sections = new PreviewLoader(getLayoutDirection() == LAYOUT_DIRECTION_RTL, titles);
        // One progress step per section: 26 sections give progress 0 to 25, while zero or one
        // section gives max 0.
        seekBar.setMax(Math.max(0, sections.getCount() - 1));
        seekBar.setProgress(0);
        // Resets the highlight to section 0 to match the reset progress.
        setSectionRange(0, 0);
    }

    public void setSectionRange(int first, int last) {
        popupHandler.start = first;
        popupHandler.end = last;
        popupHandler.invalidate();
    }

    void scrollToSection(int section) {
        // Out-of-range sections, or a call before the first refresh, are ignored.
        if (sections == null || section < 0 || section >= sections.getCount()) {
            return;
        }
        String label = sections.getLabel(section);
        // The bubble shows the label even when no position is found for it below.
        if (bubbleView instanceof TextView) {
            ((TextView) bubbleView).setText(label);
        }
        Object position = positionMap != null ? positionMap.get(label) : null;
        if (!(position instanceof Integer)) {
            return;
        }
        int pos = (Integer) position;
        if (pagedView != null) {
            // pagedView takes precedence over recyclerView. For example, position 13 with 6 items
            // per page snaps to page 2. The Math.max guard keeps a zero or negative itemsPerPage
            // from dividing by zero or below one.
            pagedView.snapToPage(pos / Math.max(1, itemsPerPage));
        } else if (recyclerView != null && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(pos, 0);
        }
    }

    /** Draws the section labels evenly across its width; those from start to end in full colour. */
    public final class SectionStrip extends View {
        public int textColor = 0xff333333;
        public int start;
        public int end;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        SectionStrip(Context context) {
            super(context);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (sections == null || sections.getCount() == 0) {
                return;
            }
            int count = sections.getCount();
            // Each label gets an equal slot. With a width of 260 and 26 labels, the step is 10 and
            // label i is centred at 10i + 5.
            float step = (float) getWidth() / count;
            // The baseline is placed so the text is centred vertically; ascent is negative, so
            // subtracting it moves the baseline down.
            float y = (getHeight() - paint.ascent() - paint.descent()) / 2f;
            for (int i = 0; i < count; i++) {
                paint.setColor(textColor);
                // The alpha is set after the colour because setColor also overwrites the alpha.
                // The range is inclusive at both ends, and sections outside it are drawn faint.
                paint.setAlpha(i >= start && i <= end ? 255 : 110);
                canvas.drawText(sections.getLabel(i), step * i + step / 2f, y, paint);
            }
        }
    }
}
