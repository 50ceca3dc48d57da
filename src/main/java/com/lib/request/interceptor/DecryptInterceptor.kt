package com.lib.request.interceptor

import okhttp3.Interceptor
import okhttp3.Response

/** Hands replies on as they come: the store's server sends them in plain text. */
class DecryptInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
