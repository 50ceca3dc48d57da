package app.image;

import da.f0_2;
import da.g0_2;
import da.s0_2;
import da.w0_2;
import da.x0;

import java.io.IOException;

/**
 * 网络请求拦截器
 */
public final class ProgressInterceptor implements g0_2 {

    @Override
    public final x0 intercept(f0_2 chain) throws IOException {
        ha.f_2 realChain = (ha.f_2) chain;
        s0_2 request = realChain.f;
        // Runs the request first; only the body of the response that comes back is swapped.
        x0 response = realChain.a(request);
        w0_2 builder = new w0_2(response);
        // 用带进度的响应体替换原响应体
        builder.g = new ProgressResponseBody(
                request.a.i,
                ProgressRegistry.progressState,
                response.g
        );
        return builder.a();
    }
}
