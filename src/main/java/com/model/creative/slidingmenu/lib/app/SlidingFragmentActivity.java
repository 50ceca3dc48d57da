/*
 * Puts a `SlidingMenu` between the activity and its window. `setContentView` places the given view
 * inside the menu's content holder, and `setBehindContentView` places a view as the menu.
 */
package com.model.creative.slidingmenu.lib.app;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.model.creative.slidingmenu.lib.SlidingMenu;

/**
 * An activity whose window holds a SlidingMenu: the content set by setContentView lies under the
 * menu set by setBehindContentView.
 */
public class SlidingFragmentActivity extends AppCompatActivity {
    private SlidingMenu slidingMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The menu exists only after this runs, so the `setContentView` overloads and
        // `setBehindContentView` must come after `super.onCreate`.
        slidingMenu = new SlidingMenu(this);
    }

    public SlidingMenu getSlidingMenu() {
        return slidingMenu;
    }

    public void setBehindContentView(View view) {
        slidingMenu.setMenu(view);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflated against `viewAbove` so the layout's root gets layout params, but not attached,
        // because `setContent` adds it.
        setContentView(getLayoutInflater().inflate(layoutResID, slidingMenu.viewAbove, false));
    }

    @Override
    public void setContentView(View view) {
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        view.setLayoutParams(params);
        // Replaces any earlier content view held by `viewAbove`.
        slidingMenu.setContent(view);
        // Only the first call makes the menu the window's content; later calls swap just the view
        // held under the menu.
        if (slidingMenu.getParent() == null) {
            super.setContentView(slidingMenu);
        }
    }
}
