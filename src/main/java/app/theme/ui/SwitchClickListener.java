/*
 * One click listener is shared by three unrelated kinds of view, with kind choosing the branch. A
 * wallpaper card opens WallpaperSetActivity with its wallpaper; a keyword tag opens SearchActivity
 * in tab mode with the keyword; a shortcut row launches the intent of its ShortcutEntry. owner and
 * payload are cast to the types each branch expects, so wrong types throw ClassCastException.
 */
package app.theme.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.welrovan.theme.store.MobclickThemeReceiver;
import com.welrovan.theme.store.WallpaperSetActivity;
import com.liveeffectlib.search.SearchActivity;
import com.liveeffectlib.views.AutoLineBreakLayout;

import java.util.ArrayList;

import app.preview.PreviewRewardListener;
import model.WallpaperItem2;
import app.search.card.CardMarker;
import app.ui.list.ActionViewHolder;
import app.ui.list.ShortcutListAdapter;
import app.shortcut2.ShortcutEntry;

public final class SwitchClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public SwitchClickListener(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(View v) {
        Object target = owner;
        Object data = payload;
        // kind 0: wallpaper card, 1: keyword tag, otherwise: shortcut entry
        switch (kind) {
            case 0:
                ThemeGridAdapter adapter = (ThemeGridAdapter) target;
                // A click event is logged before the detail screen opens.
                MobclickThemeReceiver.sendMainProcessEvent(adapter.context, "theme_wallpaper_click_detail");
                Intent intent = new Intent(adapter.context, WallpaperSetActivity.class);
                intent.putExtra("wallpaper_data", (WallpaperItem2) data);
                // The prime flag is passed as its own extra besides the whole item.
                intent.putExtra("isPrimeWallpaper", ((WallpaperItem2) data).prime);
                adapter.context.startActivity(intent);
                break;
            case 1:
                PreviewRewardListener listener = ((AutoLineBreakLayout) target).listener;
                // If no listener is attached to the tag layout, the tap is ignored.
                if (listener == null) {
                    break;
                }

                listener.getClass();
                ArrayList<String> stringArrayList = SearchActivity.keywords;
                // The search is started from the listener's activity, not from the clicked view's
                // context.
                Context context = listener.activity;
                Intent searchIntent = new Intent(context, SearchActivity.class);
                searchIntent.putExtra("key_word",  (String) data);
                searchIntent.putExtra("is_tab", true);
                context.startActivity(searchIntent);
                break;
            default:
                // The holder's current position indexes the adapter's items; entries with a null
                // intent do nothing on click.
                int position = ((ActionViewHolder) data).getPosition();
                ShortcutListAdapter shortcutAdapter = (ShortcutListAdapter) target;
                if (((ShortcutEntry) shortcutAdapter.items.get(position)).intent != null) {
                    try {
                        if (shortcutAdapter.context.getApplicationContext() instanceof CardMarker) {
                            try {
                                ShortcutEntry entry = (ShortcutEntry) shortcutAdapter.items.get(position);
                                entry.intent.getComponent();
                                CardMarker app = (CardMarker) shortcutAdapter.context.getApplicationContext();
                                Context context2 = shortcutAdapter.context;
                                app.getClass();
                            } catch (Exception e) {
                            }
                        }
                        try {
                            // A failed launch, such as a missing app, only shows a toast, and the
                            // keyboard is still hidden afterwards.
                            shortcutAdapter.context.startActivity(((ShortcutEntry) shortcutAdapter.items.get(position)).intent);
                        } catch (Exception e2) {
                            Toast.makeText(shortcutAdapter.context, "App not found", Toast.LENGTH_LONG).show();
                        }
                        // The soft keyboard is hidden only when a view has focus. The context must
                        // be an Activity; any exception here, including a failed cast, is caught
                        // and printed below.
                        if (((Activity) shortcutAdapter.context).getCurrentFocus() != null) {
                            InputMethodManager inputMethodManager = (InputMethodManager) shortcutAdapter.context.getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputMethodManager.hideSoftInputFromWindow(((Activity) shortcutAdapter.context).getWindow().getDecorView().getWindowToken(), 0);
                        }
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                }
                break;
        }
    }
}
