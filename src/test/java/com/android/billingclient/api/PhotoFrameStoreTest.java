/*
 * Saves frame records for widget ids 7 and 8, each through a new store object, reads id 7 back,
 * then removes it. A new u_2 is made for every call, so the records must persist beyond any one
 * instance.
 */
package com.android.billingclient.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The photo-frame widgets' store (u_2): one record per widget id, kept until the widget goes. */
@RunWith(RobolectricTestRunner.class)
public class PhotoFrameStoreTest {
    @Test
    public void aFrameAndItsPhotosAreKeptPerWidgetUntilForgotten() {
        Context context = RuntimeEnvironment.getApplication();
        f_2 record = new f_2(2);
        // Field a acts as the key: p(7) and n(context, 7) find this record by it.
        record.a = 7;
        record.b = "Love";
        record.c = Arrays.asList("1.png", "2.png");
        new u_2(context).save(record);
        f_2 other = new f_2(2);
        other.a = 8;
        other.b = "Frame";
        new u_2(context).save(other);

        f_2 read = new u_2(context).p(7);
        assertEquals("Love", read.b);
        assertEquals(Arrays.asList("1.png", "2.png"), read.c);

        new u_2(context).n(context, 7);
        assertNull(new u_2(context).p(7));
        // Removing id 7 leaves the record for id 8 in place, so removal works per id.
        assertEquals("Frame", new u_2(context).p(8).b);
    }
}
