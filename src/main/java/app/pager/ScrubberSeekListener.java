/*
 * SeekBar listener driving a scrubber bubble. Touching down grows the bubble in over 60 ms;
 * lifting shrinks and fades it after 200 ms over 150 ms, and AnimEndListener mode 0 then makes it
 * invisible. Each user progress change posts message 1001 with progress, bar width and previous
 * progress, then message 1000 with the section from sections.mapIndex. bubbleShown and tracking
 * let AnimCleanupListener mode 0 finish a hide that was deferred while the bubble was still
 * growing.
 */
package app.pager;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.SeekBar;

import com.welrovan.select.view.BaseRecyclerViewScrubber;

public final class ScrubberSeekListener implements SeekBar.OnSeekBarChangeListener {
    public boolean bubbleShown;
    public final BaseRecyclerViewScrubber scrubber;
    public boolean tracking;
    /**
     * Stays -1 until the first user change, so the first move counts as forward in mapIndex.
     */
    public int lastProgress = -1;

    public ScrubberSeekListener(BaseRecyclerViewScrubber scrubber) {
        this.scrubber = scrubber;
    }

    public final void hideBubble() {
        View bubble = this.scrubber.bubbleView;
        if (bubble == null) {
            return;
        }
        bubble.animate().alpha(0.0f).scaleX(0.0f).scaleY(0.0f).setStartDelay(200L).setDuration(150L)
                .setListener(new AnimEndListener(this, 0));
    }

    public final void updateBubble(boolean tracking) {
        this.tracking = tracking;
        BaseRecyclerViewScrubber scrubber = this.scrubber;
        View bubble = scrubber.bubbleView;
        if (bubble != null) {
            if (tracking) {
                // Stops any hide in progress before the bubble is reset to zero scale.
                bubble.animate().cancel();
                View pivotView = scrubber.bubbleView;
                // The pivot sits at the horizontal centre and 90% of the height, so the bubble
                // grows from near its bottom.
                pivotView.setPivotX(pivotView.getMeasuredWidth() / 2);
                View pivotView2 = scrubber.bubbleView;
                pivotView2.setPivotY(pivotView2.getMeasuredHeight() * 0.9f);
                scrubber.bubbleView.setAlpha(0.0f);
                scrubber.bubbleView.setScaleX(0.0f);
                scrubber.bubbleView.setScaleY(0.0f);
                scrubber.bubbleView.setVisibility(View.VISIBLE);
                this.bubbleShown = true;
                scrubber.bubbleView.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setStartDelay(0L).setDuration(60L)
                        .setListener(new AnimCleanupListener(this, 0)).start();
            } else if (!this.bubbleShown) {
                hideBubble();
            }
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        BaseRecyclerViewScrubber scrubber = this.scrubber;
        // Ignores programmatic progress changes, a scrubber with nothing to scroll and missing
        // sections.
        if ((scrubber.recyclerView == null && scrubber.pagedView == null) || scrubber.sections == null || !fromUser) {
            return;
        }
        int width = seekBar.getWidth();
        int previous = this.lastProgress;
        Handler handler = scrubber.handler;
        Message message = handler.obtainMessage(1001);
        message.what = 1001;
        message.arg1 = progress;
        message.arg2 = width;
        message.obj = previous;
        handler.sendMessage(message);
        int section = scrubber.sections.mapIndex(this.lastProgress, progress);
        Handler sectionHandler = scrubber.handler;
        Message sectionMessage = sectionHandler.obtainMessage(1000);
        sectionMessage.what = 1000;
        sectionMessage.arg1 = section;
        sectionHandler.sendMessage(sectionMessage);
        // Updated only after both messages are sent, so mapIndex compared against the previous
        // position.
        this.lastProgress = progress;
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        updateBubble(true);
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        seekBar.getProgress();
        updateBubble(false);
    }
}
