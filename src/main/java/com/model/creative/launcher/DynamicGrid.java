package com.model.creative.launcher;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

import java.util.ArrayList;

/** The grid of the desktop for this screen: the DeviceProfile made from the screen's size. */
public class DynamicGrid {
    private final DeviceProfile mProfile;

    public static int pxFromDp(float size, DisplayMetrics metrics) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, metrics));
    }

    public static float dpiFromPx(int size, DisplayMetrics metrics) {
        return size / (metrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
    }

    public DynamicGrid(Context context) {
        Resources res = context.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Point size = new Point(dm.widthPixels, dm.heightPixels);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getRealSize(size);
        }
        int smallSide = Math.min(size.x, size.y);
        int largeSide = Math.max(size.x, size.y);
        float minWidthDps = dpiFromPx(smallSide, dm);
        float minHeightDps = dpiFromPx(largeSide, dm);
        // The reference profiles whose icon text sizes the device profile blends:
        // minimum width and height (dp), rows, columns, icon size (dp), text size (sp), dock icons,
        // dock icon size (dp).
        ArrayList<DeviceProfile> profiles = new ArrayList<>();
        profiles.add(new DeviceProfile(255, 300, 2, 3, 48, 13, 3, 48));
        profiles.add(new DeviceProfile(296, 491.33f, 4, 4, 48, 13, 5, 48));
        profiles.add(new DeviceProfile(335, 567, 4, 4, 54, 13, 5, 56));
        profiles.add(new DeviceProfile(359, 567, 4, 4, 54, 13, 5, 56));
        profiles.add(new DeviceProfile(406, 694, 5, 5, 64, 14.4f, 5, 56));
        profiles.add(new DeviceProfile(527, 759, 5, 5, 72, 14.4f, 7, 60));
        profiles.add(new DeviceProfile(727, 1207, 5, 6, 76, 14.4f, 7, 64));
        profiles.add(new DeviceProfile(1527, 2527, 7, 7, 100, 20, 7, 72));
        mProfile = new DeviceProfile(context, profiles, minWidthDps, minHeightDps,
                smallSide, largeSide, smallSide, largeSide, res);
    }

    public DeviceProfile getDeviceProfile() {
        return mProfile;
    }
}
