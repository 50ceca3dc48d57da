/*
 * When the popup it is attached to closes, starts a background thread running ThemeTabFadeTask
 * with fadeIn false, which sends alpha values rising from 0.5 toward 1 to the activity.
 */
package app.theme.ui;

import android.widget.PopupWindow;

import com.welrovan.theme.store.NewThemeTabActivity;

public final class ThemeTabDismissListener implements PopupWindow.OnDismissListener {
    public final NewThemeTabActivity activity;

    public ThemeTabDismissListener(NewThemeTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        int tab = NewThemeTabActivity.DEFAULT_TAB;
        NewThemeTabActivity act = activity;
        act.getClass();
        (new Thread(new ThemeTabFadeTask(act, false))).start();
    }
}
