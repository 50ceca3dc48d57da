/*
 * Retrofit GET calls returning raw response bodies: a full-URL fetch, a variant that streams
 * instead of buffering, and a base-URL query with type and version.
 */
package com.lib.request.services;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface NodeService {
    @GET
    Call<ResponseBody> fetch(@Url String url);

    @GET
    @Streaming
    Call<ResponseBody> fetchStreaming(@Url String url);

    @GET(".")
    Call<ResponseBody> queryVersion(@Query("type") String type, @Query("version") String version);
}
