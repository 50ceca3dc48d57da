/*
 * Dialog click handler for one icon pack of the Mine tab, holding its list position and package
 * name. Choice 0 calls applyIconPack with the position, and any other choice starts the system
 * uninstall screen for the package.
 */
package app.theme.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.welrovan.theme.store.MineIconPackView;

/**
 * The Mine tab's icon-pack menu: item 0 applies the pack, item 1 asks the system to uninstall it.
 */
public final class MineIconPackDialogListener implements DialogInterface.OnClickListener {
    public final MineIconPackView view;
    public final int position;
    public final String packageName;

    public MineIconPackDialogListener(MineIconPackView view, int position, String packageName) {
        this.view = view;
        this.position = position;
        this.packageName = packageName;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            view.applyIconPack(position);
        } else {
            Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName));
            // NEW_TASK lets startActivity run from the view's context, which need not be an
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            view.getContext().startActivity(intent);
        }
    }
}
