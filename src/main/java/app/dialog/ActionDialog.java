package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.model.creative.launcher.R;

/**
 * A title, a message and two buttons. Yes closes the dialog and runs clickListener, No closes it and
 * runs dismissListener; either may be left null.
 */
public final class ActionDialog extends Dialog {
    public final TextView titleView;
    public final TextView messageView;
    public View.OnClickListener clickListener;
    public View.OnClickListener dismissListener;

    public ActionDialog(Context context) {
        super(context, R.style.Theme_Transparent);
        setContentView(R.layout.layout_action_dialog);
        titleView = findViewById(R.id.title);
        messageView = findViewById(R.id.message);
        findViewById(R.id.buttonYes).setOnClickListener(v -> {
            dismiss();
            if (clickListener != null) clickListener.onClick(v);
        });
        findViewById(R.id.buttonNo).setOnClickListener(v -> {
            dismiss();
            if (dismissListener != null) dismissListener.onClick(v);
        });
    }
}
