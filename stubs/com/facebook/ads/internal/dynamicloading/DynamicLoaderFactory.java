// Stand-in for the Facebook Audience Network SDK (its classes are not served under these names): loads never succeed.
package com.facebook.ads.internal.dynamicloading;

import android.content.Context;

/** There is no ad code to load: the media view api shows nothing. */
public class DynamicLoaderFactory {
    public static DynamicLoader makeLoader(Context context) {
        return () -> (params, mediaView) -> {
        };
    }
}
