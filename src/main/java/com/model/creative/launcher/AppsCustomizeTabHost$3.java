package com.model.creative.launcher;

import android.view.View;

/**
 * The drawer's sort button: picks a sort mode, which Folder$5$1 (case 2) stores and applies to
 * the drawer.
 */
public final class AppsCustomizeTabHost$3 implements View.OnClickListener {
    public final AppsCustomizeTabHost this$0;

    public AppsCustomizeTabHost$3(AppsCustomizeTabHost host) {
        this.this$0 = host;
    }

    @Override
    public void onClick(View v) {
    }
}
