/*
 * Shows a raw list of ToolboxItemInfo records as two-line rows: title above, uri below, and a
 * tinted background when the record's position is 1.
 */
package feedback;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.feedback_client.MainActivity;

import java.util.List;

import app.toolbox.model.ToolboxItemInfo;

/** The message history: each row shows a message and its time; position 1 marks a reply. */
public final class FeedbackListAdapter extends BaseAdapter {
    public final MainActivity activity;
    public final List items;

    public FeedbackListAdapter(MainActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when one is given, and inflates the platform's two-line item
        // only otherwise.
        View row = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_2, parent, false);
        // Every element must be a ToolboxItemInfo, since the raw list's item is cast here.
        ToolboxItemInfo item = (ToolboxItemInfo) items.get(position);
        ((TextView) row.findViewById(android.R.id.text1)).setText(item.title);
        ((TextView) row.findViewById(android.R.id.text2)).setText(item.uri);
        // Both colors are set on every bind, so a recycled row never keeps the previous record's
        // tint.
        row.setBackgroundColor(item.position == 1 ? 0xFFE3F2FD : 0xFFFFFFFF);
        return row;
    }
}
