package com.midelor;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.model.creative.launcher.R;
import com.model.creative.launcher.SearchStyleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The toolbar screens keep their views clear of the system bars. */
@RunWith(RobolectricTestRunner.class)
public class ToolbarActivityTest {

    /** A view kept above the navigation bar stays there, by its own margin, however often insets come. */
    @Test
    public void bottomMarginTakesTheNavigationBarOnce() {
        SearchStyleActivity screen = Robolectric.buildActivity(SearchStyleActivity.class).setup().get();
        View view = screen.findViewById(R.id.bg_group);
        ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).bottomMargin = 8;
        screen.getBottomMarginViews().add(view);
        WindowInsetsCompat insets = new WindowInsetsCompat.Builder()
                .setInsets(WindowInsetsCompat.Type.navigationBars(), Insets.of(0, 0, 0, 48)).build();
        for (int i = 0; i < 3; i++) { // e.g. after rotations
            ViewCompat.dispatchApplyWindowInsets(screen.getWindow().getDecorView(), insets);
        }
        assertEquals(56, ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).bottomMargin);
    }
}
