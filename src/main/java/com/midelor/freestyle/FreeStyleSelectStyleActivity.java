/*
 * Fetches the free-style layout list over the network and shows it in a two-column grid through
 * StyleAdapter. onCreate sets up the adapter and starts the request. Request then calls onResult
 * or onUpgrade, which replace the items and refresh the grid. Whether a pick goes back to a
 * calling screen or starts a new one depends on the "extra_is_drop_widget" extra.
 */
package com.midelor.freestyle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.lib.request.NodeBean;
import com.lib.request.Request;
import com.midelor.freestyle.bean.FreeStyleItemBean;
import com.model.creative.launcher.R;

import java.util.ArrayList;

import app.freestyle.ActivityCallback;
import app.freestyle.GridSpacingDecoration;
import app.freestyle.StyleAdapter;
import app.freestyle.WindowInsetsPaddingListener;

/**
 * The list of free-style layouts to pick from, two previews a row. Opened when widget 8091 is
 * dropped on the home screen (the pick then opens FreeStyleSettingActivity), or from the settings
 * screen for a result (request 4003: "extra_select_position" and the bean as "item_name").
 */
public class FreeStyleSelectStyleActivity extends Activity implements Request.Callback<FreeStyleItemBean> {
    /** Position of the last style picked. */
    public static int selectedStyle = -1;

    public int widgetId;
    /**
     * The same list object is handed to the adapter, so filling it here is what the adapter shows.
     */
    public final ArrayList items = new ArrayList();
    public StyleAdapter adapter;

    public static void start(Context context, int appWidgetId, int desktopIconSize) {
        Intent intent = new Intent(context, FreeStyleSelectStyleActivity.class);
        intent.putExtra("appWidgetId", appWidgetId);
        // Starting through this method always marks the screen as opened by a widget drop.
        intent.putExtra("extra_is_drop_widget", true);
        intent.putExtra("extra_desktop_icon_size", desktopIconSize);
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-activity context, such as a service, needs a new
            // task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.free_style_select_activity);
        widgetId = getIntent().getIntExtra("appWidgetId", 0);
        // The base spacing is 8dp, and the adapter gets three times that. For example, at density
        // 2 the spacing is 16px and the adapter gets 48.
        int spacing = (int) (8 * getResources().getDisplayMetrics().density);
        adapter = new StyleAdapter(spacing * 3, items);
        adapter.selectedPosition = widgetId;
        adapter.iconSizeDp = getIntent().getIntExtra("extra_desktop_icon_size", adapter.iconSizeDp);
        // Opened by the settings screen: the pick goes back to it.
        if (!getIntent().getBooleanExtra("extra_is_drop_widget", true)) {
            adapter.host = new ActivityCallback(this);
        }
        RecyclerView list = findViewById(R.id.free_style_list);
        list.setLayoutManager(new GridLayoutManager(this, 2));
        list.addItemDecoration(new GridSpacingDecoration(spacing));
        list.setAdapter(adapter);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.free_style_select_title),
                new WindowInsetsPaddingListener(list));
        // The reply comes back through the Request.Callback methods below, typed as
        // FreeStyleItemBean by the TypeToken.
        Request.newRetrofitReqData(this, "https://resources.example/launcher/", "free_style_cfg",
                "free_style", this, TypeToken.get(FreeStyleItemBean.class).getType());
    }

    @Override
    public void onResult(ArrayList<NodeBean<FreeStyleItemBean>> nodes) {
        // Clearing first means a later onUpgrade replaces the list rather than appending to it.
        items.clear();
        for (NodeBean<FreeStyleItemBean> node : nodes) {
            // Nodes without a resource bean are skipped, so the grid can have fewer entries than
            // the reply has nodes.
            if (node.getResources() != null) {
                items.add(node.getResources());
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onUpgrade(ArrayList<NodeBean<FreeStyleItemBean>> nodes) {
        onResult(nodes);
    }

    @Override
    public void onFail(Throwable t) {
    }
}
