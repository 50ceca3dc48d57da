/*
 * When the device reports no connected network, rewrites the request to FORCE_CACHE so OkHttp
 * answers only from its cache. Otherwise the request passes through unchanged.
 */
package com.lib.request.interceptor

import android.content.Context
import android.net.ConnectivityManager
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

/** Without a network, asks for the cached reply only. */
class NoNetInterceptor(context: Context) : Interceptor {
    val appContext: Context = context.applicationContext

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        // A null ConnectivityManager or a null active network both leave online true, so the
        // request goes out as usual.
        val cm = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        @Suppress("DEPRECATION")
        val online = cm?.activeNetworkInfo?.isConnected ?: true
        if (!online) {
            // With FORCE_CACHE and no cached reply, OkHttp returns a 504 response.
            request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build()
        }
        return chain.proceed(request)
    }
}
