// Stand-in for com.material.widget.Switch, a small material switch widget library that no
// registry serves. A platform switch whose checked state is also kept in the field r that the
// launcher's code reads.
package com.material.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Switch extends android.widget.Switch {
    public boolean r;

    public Switch(Context context) {
        super(context);
    }

    public Switch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        r = checked;
    }
}
