/*
 * Carries one video composing job's inputs and settings as public fields for the runner to read.
 * The constructor fixes the context and both paths and takes the content resolver from the
 * context, while every other setting starts at its default until set.
 */
package app.compose;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.callback.ActivityHolder;
import app.fillmode.FillMode;
import app.filter.GlFilter;
import app.geometry.Resolution;

/** One video composing job run by app.widget.TaskRunnable case 14: source, output and settings. */
public final class VideoComposer {
    public final Context context;
    public final String srcPath;
    public final String destPath;
    public Uri srcUri;
    public ContentResolver contentResolver;
    public ActivityHolder listener;
    public GlFilter filter;
    public FillMode fillMode;
    public Resolution outputResolution;
    public Object holder;
    public int timeScale = 1;
    public int bitrate = -1;
    public boolean audioMode;
    public long trimStartMs;
    public long trimEndMs = -1;
    /**
     * Each job gets its own single-thread executor, so tasks submitted to it run one at a time, in
     * order.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public VideoComposer(Context context, String srcPath, String destPath) {
        this.context = context;
        this.srcPath = srcPath;
        this.destPath = destPath;
        this.contentResolver = context.getContentResolver();
    }
}
