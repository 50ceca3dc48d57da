/*
 * Shows the guide layout, applies the FeatureFlags window preparation and adjustment once the
 * content is set, and attaches a ClickListener with code 12 to one view.
 */
package com.midelor.wallpaperwall;

import android.os.Bundle;
import android.view.View;

import app.click.ClickListener;

import com.midelor.ToolbarActivity;

import app.core.FeatureFlags;

public class WallpaperWallGuideActivity extends ToolbarActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131559150);
        FeatureFlags.prepareWindow(getWindow());
        FeatureFlags.adjustWindow(getWindow());
        View findViewById = findViewById(2131364322);
        // The null check lets the screen load without a crash when the layout lacks that view.
        if (findViewById != null) {
            findViewById.setOnClickListener(new ClickListener(this, 12));
        }
    }
}
