/*
 * Switches the panel to one of two inner layouts by kind: kind 0 shows secondaryLayout, and any
 * other kind shows tertiaryLayout. contentLayout and the other inner layout are hidden in both
 * cases.
 */
package app.controlcenter.tiles;

import android.view.View;

import com.welrovan.controlcenter.ControlCenterPanel;

public final class VisibilityToggler {
    public final int kind;
    public final ControlCenterPanel panel;

    public VisibilityToggler(ControlCenterPanel panel, int kind) {
        this.kind = kind;
        this.panel=panel;
    }
    public final void updateVisibility() {
        switch (kind) {
            case 0:
                {
                    ControlCenterPanel ccPanel = this.panel;
                    // GONE rather than INVISIBLE, so hidden layouts take no space in the parent.
                    ccPanel.contentLayout.setVisibility(View.GONE);
                    ccPanel.secondaryLayout.setVisibility(View.VISIBLE);
                    ccPanel.tertiaryLayout.setVisibility(View.GONE);
                    return;
                }
            default:
                {
                    ControlCenterPanel ccPanel = this.panel;
                    ccPanel.contentLayout.setVisibility(View.GONE);
                    ccPanel.secondaryLayout.setVisibility(View.GONE);
                    ccPanel.tertiaryLayout.setVisibility(View.VISIBLE);
                }
        }
    }
}
