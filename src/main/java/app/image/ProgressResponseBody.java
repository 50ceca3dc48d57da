/*
 * Response body wrapper that forwards length and type to the wrapped body. The first source() call
 * wraps the real source in a buffered ProgressSource. That source reads the owner's dispatcher and
 * posts its callbacks through the static main-thread handler.
 */
package app.image;

import android.os.Handler;
import android.os.Looper;

import androidx.constraintlayout.core.state.ProgressDispatcher;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.BufferedSource;
import okio.Okio;

/**
 * 带下载进度的响应体
 */
public final class ProgressResponseBody extends ResponseBody {

    // 主线程执行器
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final String url;

    /**
     * May be null, in which case ProgressSource posts nothing.
     */
    public final ProgressDispatcher progressListener;

    public final ResponseBody responseBody;

    public BufferedSource bufferedSource;

    public ProgressResponseBody(String url, ProgressDispatcher progressListener, ResponseBody responseBody) {
        this.url = url;
        this.progressListener = progressListener;
        this.responseBody = responseBody;
    }

    @Override
    public final long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public final MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public final BufferedSource source() {
        // The source is built once and cached. A second wrapper would start counting again from 0
        // and lose bytes already buffered.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(new ProgressSource(this, responseBody.source()));
        }
        return bufferedSource;
    }
}
