/*
 * Runs when a style's resource download finishes and completes the same choice that a tile click
 * completes when the file is already on disk. It reads the tapped position and the adapter from
 * the click listener it was given. It then either returns the style to the selection activity or
 * opens the settings screen.
 */
package app.freestyle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lib.request.Request;
import com.midelor.freestyle.FreeStyleSelectStyleActivity;
import com.midelor.freestyle.FreeStyleSettingActivity;
import com.midelor.freestyle.bean.FreeStyleItemBean;


public final class DownloadSuccessHandler implements Request.DownloadCallback {
    public final StyleItemClickListener listener;
    public final FreeStyleItemBean item;
    public final View view;

    public DownloadSuccessHandler(StyleItemClickListener clickListener, FreeStyleItemBean itemBean, View itemView) {
        this.listener = clickListener;
        this.item = itemBean;
        this.view = itemView;
    }

    @Override
    public void onSuc() {
        StyleItemClickListener clickListener = this.listener;
        ActivityCallback holder = clickListener.adapter.host;
        int position = clickListener.position;
        FreeStyleItemBean bean = this.item;
        // A host activity means the list was opened to pick a style, so the position and bean go
        // back as an OK result and the activity closes. Without a host, settings open with the
        // adapter's selected position and icon size.
        if (holder != null) {
            Intent intent = new Intent();
            intent.putExtra("extra_select_position", position);
            intent.putExtra("item_name", bean);
            Activity activity = (FreeStyleSelectStyleActivity) holder.activity;
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else {
            Context context = this.view.getContext();
            StyleAdapter adapter = clickListener.adapter;
            FreeStyleSettingActivity.start(context, adapter.selectedPosition, adapter.iconSizeDp, position, bean);
        }
    }
}
