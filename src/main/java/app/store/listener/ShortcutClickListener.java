/*
 * Click handler that opens a screen chosen by kind. Kind 0 opens the store's tab host on the THEME
 * tab, and any other kind starts the launcher's search. Only the second path needs the stored
 * context to be a Launcher.
 */
package app.store.listener;

import android.content.Context;
import android.view.View;

import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.welrovan.theme.store.view.ThemeFeedView;
import com.model.creative.launcher.Launcher;
import com.model.creative.widget.weather.CardWeatherClockCalendar1;

public final class ShortcutClickListener implements View.OnClickListener {
    public final int kind;
    public final Context context;

    public ShortcutClickListener(Context context, int i) {
        this.kind = i;
        this.context = context;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Context context = this.context;
        switch (this.kind) {
            case 0:
                int i = ThemeFeedView.initialState;
                KKStoreTabHostActivity.startTab(context, "THEME", 0, false);
                return;
            default:
                int i2 = CardWeatherClockCalendar1.DEFAULT_SIZE;
                ((Launcher) context).startSearch(null, false, null, true);
                return;
        }
    }
}
