package app.freestyle.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import app.click.ClickDispatcher;
import app.freestyle.FreeStyleWidget;
import app.shortcut.ShortcutInfo2;

import com.welrovan.select.activities.ChoseAppsActivity;
import com.midelor.freestyle.util.FreeStyleAppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A base class for drawing an app grid
 */
public abstract class AbstractAppGrid {

    /**
     * Selected item index, -1 for none
     */
    public int selectedIndex = -1;
    /**
     * Listener handed to the widget when the app chooser opens
     */
    public AppSelectionCallback selectionListener;
    /**
     * The context for managing the LayoutInflater
     */
    public final Context context;
    /**
     * Screen width in pixels
     */
    public final int screenWidth;
    /**
     * The list of apps that the user has selected to be displayed
     */
    public List selectedApps = new ArrayList<>();
    /**
     * Copy of the known shortcuts used to resolve the selected apps
     */
    public ArrayList defaultComponents;
    /**
     * Layout mode: 0 for the normal item layout, 1 for the edit layout
     */
    public int layoutMode = 0;
    /**
     * The touch listener that plays the press animation
     */
    public final TouchAnimationListener touchListener = new TouchAnimationListener(this);
    /**
     * The click listener for grid items
     */
    public final ClickDispatcher clickListener = new ClickDispatcher(this, 9);

    /**
     *
     * @param context the context to draw on
     */
    public AbstractAppGrid(Context context) {
        // The context is later cast to Activity, so it must be an activity and not an application
        // context.
        this.context = context;
        // The shortcut list is copied once at construction. Shortcuts added later are not seen by
        // getItem.
        defaultComponents = new ArrayList<>(ShortcutInfo2.shortcutList);
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The scale applied to item views
     */
    public float scale = 1.0f;

    public abstract int getItemCount();

    /**
     * Adds rounded corners to a bitmap
     *
     * @param inputBitmap the bitmap to add corners to
     * @return the rounded bitmap
     */
    public static Bitmap roundCorners(Bitmap inputBitmap) {

        // Create the output bitmap and the canvas and paint
        Bitmap output = Bitmap.createBitmap(inputBitmap.getWidth(), inputBitmap.getHeight(),
                Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);

        // Create the rectangles to use for the corners
        final Rect rect = new Rect(0, 0, inputBitmap.getWidth(), inputBitmap.getHeight());
        final RectF rectF = new RectF(rect);

        // Draw a transparent rectangle for the background
        canvas.drawARGB(0, 0, 0, 0);
        // A 30 px corner radius is fixed, so on small bitmaps the corners look relatively rounder.
        canvas.drawRoundRect(rectF, 30.0f, 30.0f, paint);

        // Set the bitmap to only render within the drawn rectangle
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        // Draw the output
        canvas.drawBitmap(inputBitmap, rect, rect, paint);

        return output;
    }

    /**
     * Launches a new chooser Activity
     */
    public final void startAppChooser() {

        ArrayList fullNames = new ArrayList();

        // Every element of selectedApps must be a FreeStyleAppInfo. Its componentKey is what the
        // chooser receives as the current selection.
        for (int i = 0; i < selectedApps.size(); ++i) {
            android.support.v4.media.Outlines.ignore(selectedApps.get(i));
            FreeStyleAppInfo fi = (FreeStyleAppInfo) selectedApps.get(i);
            fullNames.add(fi.componentKey);
        }

        Activity activity = (Activity) context;
        int itemCount = getItemCount();
        Intent intent = new Intent(activity, ChoseAppsActivity.class);
        intent.putParcelableArrayListExtra("extra_selected_apps", fullNames);
        intent.putExtra("extra_filter_pkgs", (String) null);
        intent.putExtra("extra_request_code", 4001);
        intent.putExtra("extra_activity_title", "Chose apps");
        // The chooser may return at most as many apps as the grid has slots, as given by
        // getItemCount().
        intent.putExtra("extra_max_select", itemCount);
        activity.startActivityForResult(intent, 4001);

        // The listener is kept in a static field so the widget can still be reached when the
        // chooser activity returns its result with request code 4001.
        if (selectionListener != null) {
            FreeStyleWidget.pending = (FreeStyleWidget) selectionListener;
        }
    }

    /**
     * Set the scale to apply to the item views
     *
     * @param scale the scale to apply
     */
    public void setScale(float scale) {
        this.scale = scale;
    }
}
