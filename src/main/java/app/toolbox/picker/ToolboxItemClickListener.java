/*
 * On a tap, returns the tapped entry's uri to the caller of the activity as an OK result, then
 * finishes the activity.
 */
package app.toolbox.picker;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

public final class ToolboxItemClickListener implements View.OnClickListener {

    public final ToolboxAdapter host;
    public final int position;

    public ToolboxItemClickListener(ToolboxAdapter adapter, int position) {
        host = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent data = new Intent();
        // The position is fixed when the listener is created, so the adapter's entries must still
        // hold that index when the click arrives.
        data.putExtra("toolbox_uri", host.entries.get(position).uri);

        Activity activity = host.activity;
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
