/*
 * Host view for one rahmen widget. It inflates its layout into itself, wires the settings button,
 * and registers a receiver for an update action. On creation it takes the result of storage.p(id)
 * and, when that is not null, bindRahmen shows either a decoded image from an app-private file or
 * a built-in drawable from CropPhotoActivity.getRahmenResIds. The receiver registered in the
 * constructor is unregistered in onDetachedFromWindow.
 */
package app.widget4;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import app.click.TypedClickListener;
import app.listeners.ActionReceiver;
import com.android.billingclient.api.f_2;
import com.android.billingclient.api.u_2;
import com.model.creative.launcher.LauncherKKWidgetHostView;
import com.model.creative.launcher.R;
import com.model.creative.widget.rahmen.CropPhotoActivity;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

public final class RahmenWidgetView extends LauncherKKWidgetHostView {
  /**
   * Used both as the fallback widget_id in RahmenItemClickListener and as the index into the array
   * returned by getRahmenResIds.
   */
  public final static int DEFAULT_INDEX = 0;
  public final View contentView;
  public final u_2 storage;
  public final ActionReceiver updateReceiver = new ActionReceiver(this, 9);
  /**
   * Holds -1 only until the constructor assigns it.
   */
  public int widgetId = -1;

  public RahmenWidgetView(Context context, int id) {
    super(context, null);
    this.widgetId = id;
    // Inflating with this view as the root attaches the layout and returns the root, so
    // contentView is this view itself.
    this.contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.rahmen_widget_layout, this);
    this.contentView.findViewById(R.id.settings).setOnClickListener(new TypedClickListener(this, 13));
    this.storage = new u_2(context);
    // Registered in the constructor, so the view can receive the update action before it is
    // attached to a window.
    ContextCompat.registerReceiver(context, this.updateReceiver, new IntentFilter("com.model.creative..rahmen.ACTION_SHOW_RAHMEN_UPDATE_EVENT"), 4);
    f_2 record = this.storage.p(id);
    if (record != null)
      bindRahmen(record);
  }

  public final void bindRahmen(f_2 record) {
    // An empty path sends control to the built-in drawable branch.
    String framePath = "";
    try {
      // record.c must be a List; an empty list is caught and leaves the path empty, while a null
      // or non-List value throws.
      List list = (List) record.c;
      framePath = (String) list.get(0);
    } catch (IndexOutOfBoundsException ignored) {
    }
    ImageView imageView = (ImageView) this.contentView.findViewById(R.id.rahmen_image);
    // A null first entry also takes the drawable branch.
    if ((framePath != null) && (!framePath.equals(""))) {
      Bitmap bitmap = null;
      Context context = getContext();
      // openFileInput resolves the name inside the app's private files directory. A missing file
      // or undecodable data leaves bitmap null, and setImageBitmap(null) clears the image.
      try (FileInputStream in = context.openFileInput(framePath)) {
        bitmap = BitmapFactory.decodeStream(in);
      } catch (FileNotFoundException e) {
        e.printStackTrace();
      } catch (IOException e) {
        e.printStackTrace();
      }
      imageView.setImageBitmap(bitmap);
    } else
      imageView.setImageResource(CropPhotoActivity.getRahmenResIds((String) record.b)[DEFAULT_INDEX]);
  }

  public final void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    try {
      // getContext returns the same context the constructor registered with. If the receiver is
      // already unregistered, for example on a second detach, unregisterReceiver throws
      // IllegalArgumentException, which is caught and ignored.
      getContext().unregisterReceiver(this.updateReceiver);
      return;
    } catch (Exception ignored) {
    }
  }
}
