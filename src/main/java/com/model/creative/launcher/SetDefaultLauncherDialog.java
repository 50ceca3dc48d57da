/*
 * A full-screen dialog with a go button over a ripple animation. The animation starts in show and
 * is destroyed in dismiss, so its lifetime follows the dialog's visibility. The listener passed to
 * setGoButtonOnclickListener is only stored, and other code reads it through the static getter.
 */
package com.model.creative.launcher;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import java.util.Objects;

public final class SetDefaultLauncherDialog extends Dialog{
    private TextView goButton;
    private RippleAnimView rippleAnimView;
    private OnGoButtonOnclickListener onGoButtonOnclickListener;

    /**
     * Declares no methods, so it only serves as a type for the stored listener.
     */
    public interface OnGoButtonOnclickListener{
    }

    public SetDefaultLauncherDialog(Context context) {
        super(context, R.style.FullScreenDialog);
    }

    public static OnGoButtonOnclickListener getOnGoButtonOnclickListener(SetDefaultLauncherDialog dialog) {
        return dialog.onGoButtonOnclickListener;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_default_launcher);

        goButton = findViewById(R.id.go_button);
        rippleAnimView = findViewById(R.id.ripple_anim_view);

        Window dialogWindow = getWindow();
        // Fails at once with a NullPointerException if the dialog has no window, before the
        // background is set.
        Objects.requireNonNull(dialogWindow);
        // A fully transparent window background, so only the layout's own drawing is visible.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));

        goButton.setOnClickListener(new LauncherSettingClosure107(this, 3));
    }

    @Override
    public final void show() {
        super.show();
        // The animation starts only after super.show() has attached the dialog.
        rippleAnimView.startAnim();
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        // The animation is torn down after the dialog is dismissed, so a later show() restarts it
        // through startAnim.
        rippleAnimView.destroy();
    }

    public final void setGoButtonOnclickListener(OnGoButtonOnclickListener onGoButtonOnclickListener) {
        this.onGoButtonOnclickListener = onGoButtonOnclickListener;
    }
}
