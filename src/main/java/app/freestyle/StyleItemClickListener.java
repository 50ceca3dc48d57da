/*
 * Handles a tap on a style tile at a position fixed when the tile was bound. If the style's
 * resource file exists and is not empty, the style is used at once: it is returned to the host
 * selection activity or opened in settings. Otherwise a "Loading" toast appears and the zip is
 * downloaded into that file, and DownloadSuccessHandler completes the same choice on success.
 */
package app.freestyle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.lib.request.PrefUtils;
import com.lib.request.Request;
import com.midelor.freestyle.FreeStyleSelectStyleActivity;
import com.midelor.freestyle.FreeStyleSettingActivity;
import com.midelor.freestyle.bean.FreeStyleItemBean;

import java.io.File;


public final class StyleItemClickListener implements View.OnClickListener {
    public final StyleAdapter adapter;
    public final int position;

    public StyleItemClickListener(StyleAdapter styleAdapter, int index) {
        this.adapter = styleAdapter;
        this.position = index;
    }

    @Override
    public void onClick(View view) {
        StyleAdapter adapter = this.adapter;
        // A position captured at bind time can be past the end if the list has shrunk; such taps
        // do nothing.
        if (this.position < adapter.items.size()) {
            FreeStyleItemBean bean = (FreeStyleItemBean) adapter.items.get(this.position);
            PrefUtils.Companion companion = PrefUtils.Companion;
            Context context = adapter.recyclerView.getContext();
            String name = bean.getName();
            companion.getClass();
            File file = companion.getResourceFile(context, name);
            // A zero-length file counts as missing, so an empty leftover file is downloaded again.
            if (file.exists() && file.length() != 0) {
                ActivityCallback holder = adapter.host;
                int position = this.position;
                if (holder != null) {
                    Intent intent = new Intent();
                    intent.putExtra("extra_select_position", position);
                    intent.putExtra("item_name", bean);
                    Activity activity = (FreeStyleSelectStyleActivity) holder.activity;
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                } else {
                    FreeStyleSettingActivity.start(view.getContext(), adapter.selectedPosition, adapter.iconSizeDp, position, bean);
                }
            } else {
                Toast.makeText(adapter.recyclerView.getContext(), "Loading", 0).show();
                Request.Companion requests = Request.Companion;
                Context downloadContext = adapter.recyclerView.getContext();
                String zip_url = bean.getZip_url();
                // The handler keeps this listener and the tapped view so that, after the download,
                // it can read the position, the adapter and the view's context.
                DownloadSuccessHandler handler = new DownloadSuccessHandler(this, bean, view);
                requests.getClass();
                requests.downloadResource(downloadContext, zip_url, file, handler);
            }
        }
    }
}
