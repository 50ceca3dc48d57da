package controlbar;

import android.content.Context;
import android.util.AttributeSet;

/** The large brightness bar of the control center's brightness page. */
public class BrightnessTotalView extends BrightnessControlView {
    public BrightnessTotalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
