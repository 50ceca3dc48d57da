package com.lib.request.interceptor

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response

/** Network interceptor: lets the HTTP cache keep replies for a minute, so a repeated call can be answered offline. */
class NetInterceptor(context: Context) : Interceptor {
    val appContext: Context = context.applicationContext

    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request()).newBuilder()
            .removeHeader("Pragma")
            .header("Cache-Control", "public, max-age=60")
            .build()
    }
}
