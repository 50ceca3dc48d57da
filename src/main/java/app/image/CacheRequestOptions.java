/*
 * Glide request options subclass whose overrides call the parent and cast the result back to
 * CacheRequestOptions. z discards its argument, and m sets the inherited flag t without calling
 * the parent. CacheRequestManager.n calls applyOptions on a new instance to convert foreign
 * options into this type.
 */
package app.image;

import android.graphics.drawable.Drawable;

import g0.i_2;

import j0.t_2;

import q0.p;

/**
 * 请求选项
 */
public final class CacheRequestOptions extends z0.d {

    /**
     * Merges the given options into this instance through the parent's b. The result is cast,
     * which throws if the parent returns another type.
     */
    public final CacheRequestOptions applyOptions(z0.d options) {
        return (CacheRequestOptions) super.b(options);
    }

    /**
     * Cloning is routed to the parent's e_4 rather than super.clone.
     */
    @Override
    public final Object clone() {
        return (CacheRequestOptions) super.e_4();
    }

    @Override
    public final z0.a_2 b(z0.a_2 options) {
        return (CacheRequestOptions) super.b(options);
    }

    @Override
    public final z0.a_2 e_4() {
        return (CacheRequestOptions) super.e_4();
    }

    @Override
    public final z0.a_2 c() {
        return (CacheRequestOptions) super.c();
    }

    @Override
    public final z0.a_2 E() {
        return (CacheRequestOptions) super.E();
    }

    @Override
    public final z0.a_2 f(Class clazz) {
        return (CacheRequestOptions) super.f(clazz);
    }

    @Override
    public final z0.a_2 g(t_2 strategy) {
        return (CacheRequestOptions) super.g(strategy);
    }

    @Override
    public final z0.a_2 i() {
        return (CacheRequestOptions) super.i();
    }

    /**
     * Stores the strategy under key p.f through this class's w, so the cast in w also applies
     * here.
     */
    @Override
    public final z0.a_2 j(p strategy) {
        return (CacheRequestOptions) w(p.f, strategy);
    }

    @Override
    public final z0.a_2 k() {
        return (CacheRequestOptions) super.k();
    }

    @Override
    public final z0.a_2 n() {
        return (CacheRequestOptions) super.n();
    }

    @Override
    public final z0.a_2 o() {
        return (CacheRequestOptions) super.o();
    }

    @Override
    public final z0.a_2 p() {
        return (CacheRequestOptions) super.p();
    }

    @Override
    public final z0.a_2 r(int width, int height) {
        return (CacheRequestOptions) super.r(width, height);
    }

    @Override
    public final z0.a_2 s() {
        return (CacheRequestOptions) super.s();
    }

    @Override
    public final z0.a_2 t(Drawable drawable) {
        return (CacheRequestOptions) super.t(drawable);
    }

    @Override
    public final z0.a_2 u(com.bumptech.glide.f_2 priority) {
        return (CacheRequestOptions) super.u(priority);
    }

    @Override
    public final z0.a_2 w(i_2 option, Object value) {
        return (CacheRequestOptions) super.w(option, value);
    }

    @Override
    public final z0.a_2 x(g0.f_2 key) {
        return (CacheRequestOptions) super.x(key);
    }

    @Override
    public final z0.a_2 y(float sizeMultiplier) {
        return (CacheRequestOptions) super.y(sizeMultiplier);
    }

    /**
     * Calling z(false) gives exactly the same result as z(true), because the skipMemoryCache
     * parameter is never read.
     */
    @Override
    public final z0.a_2 z(boolean skipMemoryCache) {
        // 无论参数如何，始终传入 true
        return (CacheRequestOptions) super.z(true);
    }

    /**
     * Calls the inherited A with true as the second argument instead of the parent's D.
     */
    @Override
    public final z0.a_2 D(q0.f_2 option) {
        return (CacheRequestOptions) A(option, true);
    }

    /**
     * Only the inherited field t changes here; no parent method runs.
     */
    @Override
    public final z0.a_2 m() {
        t = true;
        return this;
    }
}
