/*
 * Reads the theme config JSON and keeps each theme's first category_name entry, dropping repeats,
 * as the list of centred text cells. load runs in the constructor and again inside every
 * notifyDataSetChanged, so that call is the way to refresh the list from the config.
 */
package app.theme.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welrovan.theme.store.config.ThemeConfigService;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The theme categories tab: one cell a category of the theme config (the first category of each
 * theme, in config order, once each). A cell's tag is its category, which the tab hands to the
 * category page.
 */
public final class ThemeIconAdapter extends BaseAdapter {
    public final Context context;
    public final ArrayList<String> categories = new ArrayList<>();

    public ThemeIconAdapter(Context context) {
        this.context = context;
        load();
    }

    private void load() {
        categories.clear();
        try {
            String json = ThemeConfigService.readThemeConfig();
            // A missing config or a missing themes array leaves the list empty. A parse error
            // partway through is logged, and the categories already added are kept.
            if (json == null) return;
            JSONArray themes = new JSONObject(json).optJSONArray("themes");
            if (themes == null) return;
            for (int i = 0; i < themes.length(); i++) {
                JSONArray names = themes.getJSONObject(i).optJSONArray("category_name");
                if (names == null || names.length() == 0) continue;
                String name = names.getString(0);
                // Repeats are found by a linear scan. Themes whose first categories are A, B and A
                // give the list [A, B].
                if (!categories.contains(name)) categories.add(name);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // The list is reloaded before the base notification so that the views it triggers read the
        // new list.
        load();
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // 16dp of padding on each side, which is 32px at density 2.0.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        cell.setPadding(pad, pad, pad, pad);
        cell.setGravity(Gravity.CENTER);
        cell.setText(categories.get(position));
        cell.setTag(categories.get(position));
        return cell;
    }
}
