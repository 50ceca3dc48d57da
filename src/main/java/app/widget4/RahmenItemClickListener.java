/*
 * Handles a tap in the rahmen picker. It reads the name from the tapped row's RahmenItem tag and
 * takes the widget id and drop flag from the activity's launching intent. It hands a record
 * carrying the id and name to storage.save, broadcasts the id and flag, and then closes the
 * activity.
 */
package app.widget4;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.android.billingclient.api.f_2;
import com.android.billingclient.api.u_2;
import com.model.creative.widget.rahmen.SelectRahmenActivity;

public final class RahmenItemClickListener implements AdapterView.OnItemClickListener {
  public final SelectRahmenActivity activity;

  public RahmenItemClickListener(SelectRahmenActivity activity) {
    this.activity = activity;
  }

  public final void onItemClick(AdapterView parent, View view, int position, long id) {
    this.activity.itemSelected = true;
    // The row view must carry a RahmenItem tag; any other tag throws ClassCastException, and a
    // missing tag throws NullPointerException.
    String frameName = ((RahmenItem) view.getTag()).name;
    // If the extra is missing, the id falls back to DEFAULT_INDEX, which is 0.
    int widgetId = this.activity.getIntent().getIntExtra("widget_id", RahmenWidgetView.DEFAULT_INDEX);
    boolean isDropWidget = this.activity.getIntent().getBooleanExtra("is_drop_widget", false);
    SelectRahmenActivity selectActivity = this.activity;
    u_2 storage = new u_2(selectActivity);
    f_2 record = new f_2(2);
    record.a = widgetId;
    record.b = frameName;
    storage.save(record);
    // setPackage below limits delivery of this broadcast to receivers in that one package.
    Intent intent = new Intent("com.model.creative..rahmen.ACTION_SELECT_RAHMEN_TO_PHOTO");
    intent.putExtra("widget_id", widgetId);
    intent.putExtra("is_drop_widget", isDropWidget);
    intent.setPackage("com.model.creative.launcher");
    this.activity.sendBroadcast(intent);
    // The activity finishes without setting a result; the chosen values travel only in the
    // broadcast extras.
    this.activity.finish();
  }
}
