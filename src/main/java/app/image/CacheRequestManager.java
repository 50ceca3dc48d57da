/*
 * Glide request manager whose factory method a builds CacheRequestBuilder instances. c obtains its
 * builder through that factory, and the remaining builder methods call the parent and cast the
 * result. Options passed to n are converted to CacheRequestOptions before the parent stores them.
 */
package app.image;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.io.File;

import w0.j;

/**
 * 请求管理器，创建 CacheRequestBuilder 请求
 */
public final class CacheRequestManager extends RequestManager {

    public CacheRequestManager(Glide glide, w0.d treeNode, j lifecycle, Context context) {
        super(glide, treeNode, lifecycle, context);
    }

    @Override
    public final void n(z0.d requestOptions) {
        // Options of any other type are merged into a fresh CacheRequestOptions through
        // applyOptions. The parent then receives that instance, or a ClassCastException is thrown
        // if the merge returns another type.
        if (!(requestOptions instanceof CacheRequestOptions)) {
            requestOptions = new CacheRequestOptions().applyOptions(requestOptions);
        }
        super.n(requestOptions);
    }

    @Override
    public final RequestBuilder a(Class resourceClass) {
        // Passes the inherited fields a and b into the Glide and Context positions of the
        // builder's constructor.
        return new CacheRequestBuilder(a, this, resourceClass, b);
    }

    @Override
    public final RequestBuilder b() {
        return (CacheRequestBuilder) super.b();
    }

    @Override
    public final RequestBuilder c() {
        // Calls this class's a with Drawable.class, so the builder is always a CacheRequestBuilder
        // for Drawable.
        return (CacheRequestBuilder) a(Drawable.class);
    }

    @Override
    public final RequestBuilder e(ColorDrawable drawable) {
        return (CacheRequestBuilder) super.e(drawable);
    }

    @Override
    public final RequestBuilder f(Uri uri) {
        return (CacheRequestBuilder) super.f(uri);
    }

    @Override
    public final RequestBuilder g(File file) {
        return (CacheRequestBuilder) super.g(file);
    }

    @Override
    public final RequestBuilder h(Comparable model) {
        return (CacheRequestBuilder) super.h(model);
    }

    @Override
    public final RequestBuilder i(Integer resourceId) {
        return (CacheRequestBuilder) super.i(resourceId);
    }

    @Override
    public final RequestBuilder j(String string) {
        return (CacheRequestBuilder) super.j(string);
    }
}
