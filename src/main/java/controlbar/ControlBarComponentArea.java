package controlbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The row holding the control center's volume and brightness bars. */
public class ControlBarComponentArea extends LinearLayout {
    public ControlBarComponentArea(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
