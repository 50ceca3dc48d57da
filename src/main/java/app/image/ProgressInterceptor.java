/*
 * OkHttp interceptor that lets the request proceed and then rebuilds the response. The new body
 * wraps the original in a ProgressResponseBody keyed by the request URL and the shared
 * ProgressRegistry.progressState.
 */
package app.image;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

/**
 * 网络请求拦截器
 */
public final class ProgressInterceptor implements Interceptor {

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Bytes are counted later, as the caller reads the wrapped body, not while the interceptor
        // runs.
        Response response = chain.proceed(request);
        // 用带进度的响应体替换原响应体
        return response.newBuilder()
                .body(new ProgressResponseBody(
                        request.url().toString(),
                        ProgressRegistry.progressState,
                        response.body()))
                .build();
    }
}
