/*
 * Writes a WallpaperItem to a Parcel and reads it back through the constructor that takes a
 * Parcel. It then compares the name, tab array, DIY and HD flags, size, likes, type and sort value
 * one by one.
 */
package com.liveeffectlib.wallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WallpaperItemTest {

    /** The preview screen gets its item through a Parcel: every field must come back in its place. */
    @Test
    public void parcelRoundTripKeepsTheFields() {
        WallpaperItem item = new WallpaperItem("rain");
        item.tab = new String[]{"weather", "new"};
        item.isDiy = true;
        item.size = 1234567L;
        item.likes = 41;
        item.type = 7;
        item.isHdWallpaper = true;
        item.sortValue = 99L;
        Parcel parcel = Parcel.obtain();
        item.writeToParcel(parcel, 0);
        // Writing leaves the read position at the end of the data, so it must be rewound to 0
        // before the constructor reads the fields back in order.
        parcel.setDataPosition(0);
        WallpaperItem copy = new WallpaperItem(parcel);
        // The copy already holds its own values, so the parcel can be returned to the pool before
        // the assertions.
        parcel.recycle();
        assertEquals("rain", copy.name);
        assertArrayEquals(item.tab, copy.tab);
        assertTrue(copy.isDiy);
        assertEquals(1234567L, copy.size);
        assertEquals(41, copy.likes);
        assertEquals(7, copy.type);
        assertTrue(copy.isHdWallpaper);
        assertEquals(99L, copy.sortValue);
    }
}
