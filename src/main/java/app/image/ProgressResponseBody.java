package app.image;

import android.os.Handler;
import android.os.Looper;

import androidx.constraintlayout.core.state.b_2;

import da.a1_2;
import da.h0_2;

import oa.i_2;
import oa.v_2;

/**
 * 带下载进度的响应体
 */
public final class ProgressResponseBody extends a1_2 {

    // 主线程执行器
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Url of the request, kept for matching progress to its listener.
     */
    public final String url;

    /**
     * Never null when set by ProgressInterceptor, so ProgressSource always posts.
     */
    public final b_2 progressListener;

    public final a1_2 responseBody;

    public v_2 bufferedSource;

    public ProgressResponseBody(String url, b_2 progressListener, a1_2 responseBody) {
        this.url = url;
        this.progressListener = progressListener;
        this.responseBody = responseBody;
    }

    @Override
    public final long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public final h0_2 contentType() {
        return responseBody.contentType();
    }

    /**
     * Built lazily once and reused, so every read passes through one ProgressSource and the byte
     * count never restarts.
     */
    @Override
    public final i_2 source() {
        if (bufferedSource == null) {
            bufferedSource = new v_2(new ProgressSource(this, responseBody.source()));
        }
        return bufferedSource;
    }
}
