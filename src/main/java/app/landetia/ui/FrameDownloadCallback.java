package app.landetia.ui;

import app.widget.ActivityUiTask;

import com.lib.request.Request;

/**
 * Posts a task to the frame view once the download has succeeded.
 */
public final class FrameDownloadCallback implements Request.DownloadCallback {

    /**
     * The view the finished download is posted to, so the task runs on its UI thread.
     */
    public final LandeTiaView owner;

    public FrameDownloadCallback(LandeTiaView owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuc() {
        // Only success is handled here; no other download outcome reaches this class.
        this.owner.post(new ActivityUiTask(this, 7));
    }
}
