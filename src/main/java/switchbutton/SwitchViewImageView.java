package switchbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.event.AbstractPlayer;

/**
 * A control-center tile's switch icon. A tap runs the tile's start2() (toggle), a long press its
 * pause() (open the system settings screen); release() lets the tile drop its receivers.
 */
public class SwitchViewImageView extends ImageView {
    public AbstractPlayer controller;

    public SwitchViewImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (controller != null) controller.start2();
        });
        setOnLongClickListener(v -> {
            if (controller == null) return false;
            controller.pause();
            return true;
        });
    }

    public void release() {
        if (controller != null) controller.release();
    }
}
