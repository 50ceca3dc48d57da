package app.image;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import g0.i_2;

import j0.t_2;

import java.io.File;

import q0.p;

/**
 * 请求构建器
 */
public final class CacheRequestBuilder extends RequestBuilder {

    public CacheRequestBuilder(Glide glide, RequestManager requestManager, Class transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public final RequestBuilder G_2(z0.a_2 options) {
        return (CacheRequestBuilder) super.G_2(options);
    }

    @Override
    public final RequestBuilder H_2() {
        return (CacheRequestBuilder) super.H_2();
    }

    /**
     * Cloning goes through super.H_2 rather than super.clone, so clone and H_2 take the same
     * parent path.
     */
    @Override
    public final Object clone() {
        return (CacheRequestBuilder) super.H_2();
    }

    /**
     * Both b and G_2 reach the parent's G_2, so the two entry points merge options the same way.
     */
    @Override
    public final z0.a_2 b(z0.a_2 options) {
        return (CacheRequestBuilder) super.G_2(options);
    }

    /**
     * Like clone, e_4 is routed to the parent's H_2.
     */
    @Override
    public final z0.a_2 e_4() {
        return (CacheRequestBuilder) super.H_2();
    }

    @Override
    public final z0.a_2 d() {
        return (CacheRequestBuilder) super.d();
    }

    @Override
    public final z0.a_2 E() {
        return (CacheRequestBuilder) super.E();
    }

    @Override
    public final z0.a_2 f(Class clazz) {
        return (CacheRequestBuilder) super.f(clazz);
    }

    @Override
    public final z0.a_2 g(t_2 strategy) {
        return (CacheRequestBuilder) super.g(strategy);
    }

    @Override
    public final z0.a_2 h() {
        return (CacheRequestBuilder) super.h();
    }

    @Override
    public final z0.a_2 i() {
        return (CacheRequestBuilder) super.i();
    }

    /**
     * Goes through this class's own w, keyed by p.f with the given strategy. The value is
     * therefore stored by the same path as any other w call.
     */
    @Override
    public final z0.a_2 j(p strategy) {
        return (CacheRequestBuilder) w(p.f, strategy);
    }

    @Override
    public final z0.a_2 k() {
        return (CacheRequestBuilder) super.k();
    }

    @Override
    public final z0.a_2 n() {
        return (CacheRequestBuilder) super.n();
    }

    @Override
    public final z0.a_2 o() {
        return (CacheRequestBuilder) super.o();
    }

    @Override
    public final z0.a_2 p() {
        return (CacheRequestBuilder) super.p();
    }

    @Override
    public final z0.a_2 r(int width, int height) {
        return (CacheRequestBuilder) super.r(width, height);
    }

    @Override
    public final z0.a_2 s() {
        return (CacheRequestBuilder) super.s();
    }

    @Override
    public final z0.a_2 t(Drawable drawable) {
        return (CacheRequestBuilder) super.t(drawable);
    }

    @Override
    public final z0.a_2 u(com.bumptech.glide.f_2 priority) {
        return (CacheRequestBuilder) super.u(priority);
    }

    @Override
    public final z0.a_2 w(i_2 option, Object value) {
        return (CacheRequestBuilder) super.w(option, value);
    }

    @Override
    public final z0.a_2 x(g0.f_2 key) {
        return (CacheRequestBuilder) super.x(key);
    }

    @Override
    public final z0.a_2 y(float sizeMultiplier) {
        return (CacheRequestBuilder) super.y(sizeMultiplier);
    }

    @Override
    public final z0.a_2 z(boolean skipMemoryCache) {
        return (CacheRequestBuilder) super.z(skipMemoryCache);
    }

    /**
     * Calls the inherited A with true as the second argument instead of the parent's D.
     */
    @Override
    public final z0.a_2 D(q0.f_2 option) {
        return (CacheRequestBuilder) A(option, true);
    }

    /**
     * The parent's return value is dropped and this builder is returned, so the chain keeps the
     * subclass type without a cast.
     */
    @Override
    public final RequestBuilder F(z0.c_2 requestListener) {
        super.F(requestListener);
        return this;
    }

    @Override
    public final RequestBuilder M(Uri uri) {
        F = uri;
        I = true;
        return this;
    }

    @Override
    public final RequestBuilder N(File file) {
        F = file;
        I = true;
        return this;
    }

    @Override
    public final RequestBuilder O(Integer model) {
        return (CacheRequestBuilder) super.O(model);
    }

    @Override
    public final RequestBuilder P(Object model) {
        F = model;
        I = true;
        return this;
    }

    @Override
    public final RequestBuilder Q(String model) {
        F = model;
        I = true;
        return this;
    }

    /**
     * Writes the priority straight into the inherited field E and returns this.
     */
    @Override
    public final RequestBuilder W(com.bumptech.glide.a_2 priority) {
        E = priority;
        return this;
    }

    @Override
    public final RequestBuilder V() {
        super.V();
        return this;
    }

    @Override
    public final RequestBuilder L(ColorDrawable drawable) {
        return (CacheRequestBuilder) super.L(drawable);
    }
}
