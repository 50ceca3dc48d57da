/*
 * Opens a tapped hot word's titleLink in whatever app handles ACTION_VIEW, started from the
 * adapter's activity; the holder's current adapter position picks the HotWordInfo from
 * adapter.items.
 */
package app.listener;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import app.ui.list.HotWordAdapter;
import app.ui.list.HotWordViewHolder;

import com.example.search.model.HotWordInfo;

/** Kind 1: a tapped hot word opens its link in the browser. */
public final class ItemClickListener implements View.OnClickListener {
    public final HotWordAdapter adapter;
    public final HotWordViewHolder holder;
    public final int kind;

    public ItemClickListener(HotWordAdapter adapter, HotWordViewHolder holder, int kind) {
        this.adapter = adapter;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        int position = holder.getAdapterPosition();
        // getAdapterPosition returns -1 while the row is unbound or removed, and the list may have
        // shrunk since binding; both cases do nothing.
        if (position < 0 || position >= adapter.items.size()) {
            return;
        }
        String link = ((HotWordInfo) adapter.items.get(position)).titleLink;
        // Null or empty links are skipped rather than parsed.
        if (TextUtils.isEmpty(link)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // When no app handles the link, startActivity throws; the failure is only logged.
        try {
            adapter.activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
