/*
 * Follows one wallpaper from a category grid to the list screen and on to the preview. A bare
 * Activity hosts a CategoryRecycleView filled from a JSON list, and a click on the first category
 * yields an Intent. That Intent goes through a Parcel and then starts WallpaperListActivity. The
 * test checks the item count and lock overlays, then taps the first wallpaper and checks that the
 * preview receives it.
 */
package com.liveeffectlib.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.liveeffectlib.category.CategoryRecycleView;
import com.liveeffectlib.preview.PreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.livewallpaper.WallpaperEffects;
import app.wallpaper.WallpaperViewHolder;

@RunWith(RobolectricTestRunner.class)
public class WallpaperListActivityTest {
    /**
     * Three wallpapers: two in "Nature", one of them with prime_tag 1, and one in "Abstract";
     * thumb_url is empty so no image is needed.
     */
    private static final String LIST = "{\"wallpapers\":["
            + "{\"name\":\"aurora\",\"thumb_url\":\"\",\"category\":\"Nature\"},"
            + "{\"name\":\"rain\",\"thumb_url\":\"\",\"category\":\"Nature\",\"prime_tag\":1},"
            + "{\"name\":\"neon\",\"thumb_url\":\"\",\"category\":\"Abstract\"}]}";

    /**
     * Gives the view fixed 1080 × 1920 bounds so that RecyclerView binds holders; without a
     * layout, findViewHolderForAdapterPosition finds nothing.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** A category of the grid opens its wallpapers; the lock covers the prime one while prime is off; a tap opens the preview. */
    @Test
    public void categoryOpensItsWallpapersAndATapOpensThePreview() throws Exception {
        Activity store = Robolectric.buildActivity(Activity.class).setup().get();
        CategoryRecycleView categories = new CategoryRecycleView(store);
        categories.setWallpapers(WallpaperEffects.parseWallpapers(LIST));
        store.setContentView(categories);
        layOut(categories);
        // The test expects this first category to open two wallpapers, which only "Nature" has.
        categories.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent open = shadowOf(store).getNextStartedActivity();
        // the items cross to the list screen in a Parcel, as between processes
        Parcel parcel = Parcel.obtain();
        open.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // Reading back through Intent.CREATOR rebuilds the extras from bytes, so the
        // WallpaperItems reach the list screen through their Parcelable code rather than as the
        // same objects.
        open = Intent.CREATOR.createFromParcel(parcel);
        WallpaperListActivity list = Robolectric.buildActivity(WallpaperListActivity.class, open).setup().visible().get();
        RecyclerView grid = list.wallpaperList;
        layOut(grid);
        // Only the two "Nature" wallpapers are listed; "neon" stays out.
        assertEquals(2, grid.getAdapter().getItemCount());
        WallpaperViewHolder aurora = (WallpaperViewHolder) grid.findViewHolderForAdapterPosition(0);
        // "aurora" has no prime_tag, so its lock overlay stays hidden.
        assertEquals(View.INVISIBLE, aurora.overlay.getVisibility());
        // "rain" carries prime_tag 1, so its overlay shows.
        assertEquals(View.VISIBLE, ((WallpaperViewHolder) grid.findViewHolderForAdapterPosition(1)).overlay.getVisibility());

        aurora.itemView.performClick();
        Intent preview = shadowOf(list).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview gets the tapped item as a parcelable extra under EXTRA_WALLPAPER_ITEM.
        assertEquals("aurora", ((WallpaperItem) preview.getParcelableExtra(PreviewActivity.EXTRA_WALLPAPER_ITEM)).name);
    }
}
