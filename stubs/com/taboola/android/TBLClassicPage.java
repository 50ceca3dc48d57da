// Stand-in for the Taboola SDK (not served): a feed never receives content, so the listener hears a failure.
package com.taboola.android;

import com.taboola.android.listeners.TBLClassicListener;

public class TBLClassicPage {
    public void addUnitToPage(TBLClassicUnit unit, String placement, String mode, int placementType, TBLClassicListener listener) {
        unit.listener = listener;
    }
}
