// Stand-in for the Umeng common SDK's UMConfigure (not served under these names): initialises nothing.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static void init(Context context, int deviceType, String pushSecret) {
    }
}
