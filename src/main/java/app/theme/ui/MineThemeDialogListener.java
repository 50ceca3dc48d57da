/*
 * Dialog click handler for one theme of the Mine tab, given its list position and name. Choice 0
 * selects the theme in the view. Choice 1 sends the name as plain text through a chooser titled
 * with the same name. Choice 2 opens the store page for the package name found at that position in
 * view.themes; any other choice does nothing.
 */
package app.theme.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.model.creative.launcher.util.AppUtil;
import com.welrovan.theme.store.MineThemeTabView;

import model.ThemeItem;

/** The Mine theme item dialog: 0 applies the theme, 1 shares its name, 2 opens its store page. */
public final class MineThemeDialogListener implements DialogInterface.OnClickListener {
    public final MineThemeTabView view;
    public final int position;
    public final String name;

    public MineThemeDialogListener(MineThemeTabView view, int position, String name) {
        this.view = view;
        this.position = position;
        this.name = name;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            view.selectTheme(position);
        } else if (which == 1) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, name);
            view.context.startActivity(Intent.createChooser(intent, name));
        } else if (which == 2) {
            // The position must still index view.themes when the choice is made.
            AppUtil.gotoGooglePlay(view.context, ((ThemeItem) view.themes.get(position)).packageName);
        }
    }
}
