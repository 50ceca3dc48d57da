package app.theme.ui;

import android.widget.RadioGroup;

import com.model.creative.launcher.R;

import app.helper.IconThemeLoader;
import app.pager2.ShapePickerFragment;

/**
 * The app's radio-group listener whose kind picks the job; target is the screen it works on. Kind 1
 * is the shape picker's stroke group: auto-fit or one of the fixed stroke colours, then the preview
 * icons are redrawn.
 */
public final class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final Object target;
    public final int kind;

    public RadioCheckListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (kind) {
            case 1: {
                ShapePickerFragment fragment = (ShapePickerFragment) target;
                IconThemeLoader themeData = fragment.getThemeData();
                // The colours are the ones ShapePickerFragment maps back to these buttons.
                themeData.strokeAutoFit = checkedId == R.id.rb_stroke_auto;
                if (checkedId == R.id.rb_stroke_transparent) {
                    themeData.strokeColor = 0;
                } else if (checkedId == R.id.rb_stroke_gray) {
                    themeData.strokeColor = -1996488705;
                } else if (checkedId == R.id.rb_stroke_white) {
                    themeData.strokeColor = -1;
                } else if (checkedId == R.id.rb_stroke_black) {
                    themeData.strokeColor = 0xFF000000;
                }
                fragment.observeShapes();
                return;
            }
            default:
                throw new IllegalStateException("no job for kind " + kind);
        }
    }
}
