/*
 * Builds a widget host view that holds a centered vertical column of two self-updating TextClocks,
 * with a large white time above a smaller white date line.
 */
package app.widget2;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextClock;

import com.model.creative.launcher.LauncherKKWidgetHostView;

/** The large 4x4 clock widget (8020): the time over the date. */
public class Widget4x4View extends LauncherKKWidgetHostView {

    public Widget4x4View(Context context) {
        super(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER);
        TextClock time = new TextClock(context);
        // The time clock keeps TextClock's default formats, so it follows the device's 12/24-hour
        // setting; sizes are in sp, so they scale with the user's font size.
        time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 56);
        time.setTextColor(Color.WHITE);
        TextClock date = new TextClock(context);
        // TextClock picks one of these two patterns by the device's 24-hour setting, so 12-hour
        // users see the month before the day and 24-hour users the day before the month.
        date.setFormat12Hour("EEEE, MMMM d");
        date.setFormat24Hour("EEEE, d MMMM");
        date.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        date.setTextColor(Color.WHITE);
        column.addView(time);
        column.addView(date);
        // The column fills the whole host view, so its CENTER gravity centers the pair within the
        // widget's full area.
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
