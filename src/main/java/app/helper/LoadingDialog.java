package app.helper;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

/**
 * The store's busy dialog: a spinner with a message, shown in the given layout when one is given.
 */
public class LoadingDialog extends ProgressDialog {
    private final int layoutId;

    public LoadingDialog(Context context) {
        this(context, 0);
    }

    public LoadingDialog(Context context, int layoutId) {
        super(context);
        this.layoutId = layoutId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (layoutId != 0) {
            setContentView(layoutId);
        }
    }
}
