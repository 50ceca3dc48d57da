/*
 * Static one-line wrappers over platform calls: a Bundle-argument content query, focus-highlight
 * toggling, special method handles, pin-request acceptance and BitmapFactory.Options color fields.
 * None of them hold state.
 */
package com.model.creative.launcher;

import android.content.ContentResolver;
import android.content.pm.LauncherApps;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.net.Uri;
import android.os.Bundle;

import com.lib.request.services.NodeService;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.Method;

/**
 * Static wrappers around newer platform APIs.
 */
public abstract class LauncherCompat {

    public static Cursor queryResolver(ContentResolver contentResolver, Uri uri, String[] projection,
                                       Bundle queryArgs) {
        // The null CancellationSignal means the query cannot be cancelled once started; the
        // returned Cursor may be null.
        return contentResolver.query(uri, projection, queryArgs, null);
    }

    public static void disableFocusHighlight(com.welrovan.select.view.PagedView phv) {
        phv.setDefaultFocusHighlightEnabled(false);
    }

    public static MethodHandle unreflectSpecialMethod(
            MethodHandles.Lookup lookup, Method method) throws IllegalAccessException {
        // Calls through the handle skip overriding, as a super call does. The lookup needs private
        // access to NodeService, or IllegalAccessException is thrown.
        return lookup.unreflectSpecial(method, NodeService.class);
    }

    public static void acceptPinItem(LauncherApps.PinItemRequest request) {
        request.accept();
    }

    /**
     * Resets a field the decoder writes as output; it stays null until a later decode sets it.
     */
    public static void clearOutColorSpace(BitmapFactory.Options options) {
        options.outColorSpace = null;
    }

    public static void clearOutConfig(BitmapFactory.Options options) {
        options.outConfig = null;
    }

    public static void clearPreferredColorSpace(BitmapFactory.Options options) {
        options.inPreferredColorSpace = null;
    }

    public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }

}
