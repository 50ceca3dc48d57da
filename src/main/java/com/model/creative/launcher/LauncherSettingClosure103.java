/*
 * Pads the settings screen so its content stays clear of system bars and display cutouts. The
 * toolbar container gets side padding from the navigation bars and top padding from whichever of
 * the status bar or the cutout is taller. The root view gets side padding only. The list gets
 * bottom padding equal to the navigation bar height. The insets are returned unconsumed, so child
 * views still receive them.
 */
package com.model.creative.launcher;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

final class LauncherSettingClosure103 implements OnApplyWindowInsetsListener {
    final LauncherSetting owner;
    final View toolbarContainer;
    final ListView listView;

    public LauncherSettingClosure103(LauncherSetting setting, View toolbarContainer, ListView listView) {
        this.owner = setting;
        this.toolbarContainer = toolbarContainer;
        this.listView = listView;
    }

    @NonNull
    public final WindowInsetsCompat onApplyWindowInsets(
            @NonNull
            View view,
            @NonNull
            WindowInsetsCompat windowInsets2) {
        Insets statusBars = windowInsets2.getInsets(
            WindowInsetsCompat.Type.statusBars()
        );
        Insets cutout = windowInsets2.getInsets(
            WindowInsetsCompat.Type.displayCutout()
        );
        Insets navigationBars = windowInsets2.getInsets(
            WindowInsetsCompat.Type.navigationBars()
        );
        // Example: a status bar top of 24 and a cutout top of 80 give a toolbar top padding of 80.
        // The bottom padding is always set to 0.
        this.toolbarContainer.setPadding(navigationBars.left, Math.max(statusBars.top, cutout.top), navigationBars.right, 0);
        Math.max(statusBars.top, cutout.top);
        this.toolbarContainer.getPaddingBottom();
        view.setPadding(navigationBars.left, 0, navigationBars.right, 0);
        // For the launcher_model_ios model, the list's side padding comes from two dimension
        // resources instead of being 0. Its top padding is kept in both branches.
        if (!this.owner.mModel.equals("launcher_model_ios")) {
            this.listView.setPadding(0, this.listView.getPaddingTop(), 0, navigationBars.bottom);
        } else {
            ListView list = this.listView;
            int paddingLeft = (int)this.owner.getResources().getDimension(2131165304);
            int paddingTop = this.listView.getPaddingTop();
            int paddingRight = (int)this.owner.getResources().getDimension(2131165305);
            list.setPadding(paddingLeft, paddingTop, paddingRight, navigationBars.bottom);
        }

        return windowInsets2;
    }
}
