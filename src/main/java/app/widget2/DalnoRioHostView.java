package app.widget2;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import app.landetia.ui.LandeTiaView;

import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.LauncherKKWidgetHostView;

/**
 * The photo frame widget (8030): the frame view with the photo the frame editor saved for this
 * widget ("widget_box_pref": frame_widget_&lt;id&gt;_photo_path and _frame_name).
 */
public class DalnoRioHostView extends LauncherKKWidgetHostView {

    public final int widgetId;
    public final LandeTiaView frameView;
    /** The chosen frame's name, "" when none was chosen; the editor opens with it. */
    public String frameName;

    public DalnoRioHostView(Launcher launcher, int widgetId) {
        super(launcher);
        this.widgetId = widgetId;
        frameView = new LandeTiaView(launcher);
        addView(frameView);
        loadPhoto();
    }

    /** Reads the saved frame and photo (a name in the app's files); again when the home screen shows after the editor. */
    public void loadPhoto() {
        String key = "frame_widget_" + widgetId;
        android.content.SharedPreferences sp = getContext().getSharedPreferences("widget_box_pref", Context.MODE_PRIVATE);
        frameName = sp.getString(key + "_frame_name", "");
        String path = sp.getString(key + "_photo_path", "");
        if (!TextUtils.isEmpty(path) && !path.equals(frameView.imagePath)) {
            frameView.imagePath = path;
            frameView.imageView.setImageBitmap(BitmapFactory.decodeFile(getContext().getFileStreamPath(path).getPath()));
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE) loadPhoto();
    }
}
