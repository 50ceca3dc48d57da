// Stand-in for the Facebook Audience Network SDK (its classes are not served under these names): loads never succeed.
package com.facebook.ads;

import android.content.Context;

import com.facebook.ads.internal.api.AdComponentFrameLayout;
import com.facebook.ads.internal.api.AdComponentViewApi;
import com.facebook.ads.internal.api.MediaViewApi;
import com.facebook.ads.internal.api.MediaViewConstructorParams;

public class MediaView extends AdComponentFrameLayout {
    public MediaViewConstructorParams mConstructorParams;
    public AdComponentViewApi mAdComponentViewApi;
    public MediaViewApi mMediaViewApi;

    public MediaView(Context context) {
        super(context);
        mConstructorParams = new MediaViewConstructorParams(context);
    }

    public void attachAdComponentViewApi(AdComponentViewApi api) {
        mAdComponentViewApi = api;
    }
}
