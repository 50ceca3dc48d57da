// Stand-in for the click guard of the small material widget library that no registry serves (see
// Switch): the listener a delayed click goes to, and whether a click is pending.
package com.material.widget;

import android.view.View;

public final class e {
    public View.OnClickListener a;
    public boolean b;
}
