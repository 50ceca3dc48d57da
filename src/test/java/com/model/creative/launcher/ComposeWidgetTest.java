package com.model.creative.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextClock;
import android.widget.TextView;

import com.model.creative.launcher.widget.ComposeWidgetBottomDialogFragment;
import com.model.creative.launcher.widget.ComposeWidgetView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The compose widget (8032) builds its views from the JSON of its type, as the host places it. */
@RunWith(RobolectricTestRunner.class)
public class ComposeWidgetTest {

    static void collect(View view, ArrayList<TextView> out) {
        if (view instanceof TextView) out.add((TextView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    @Test
    public void theDefaultTypeShowsItsClockAndTheBatteryLevel() {
        Launcher launcher = TestHome.startHome();
        ComposeWidgetView widget = (ComposeWidgetView) WidgetJobsTest.place(launcher, 8032, 2, 2);
        ArrayList<TextView> texts = new ArrayList<>();
        collect(widget, texts);

        TextClock clock = null;
        String battery = null;
        for (TextView text : texts) {
            if (text instanceof TextClock) clock = (TextClock) text;
            else if (text.getText().toString().matches("\\d+%")) battery = text.getText().toString();
        }
        assertEquals("HH:mm", clock.getFormat24Hour().toString());
        assertTrue(battery != null); // the battery level
        assertTrue(clock.getWidth() > 0 && widget.getHeight() > 0);
    }

    /** The widget's edit sheet (as its Edit action opens it): a picked type is saved and the widget rebuilds from that type's JSON. */
    @Test
    public void aTypePickedInTheSheetRebuildsTheWidget() {
        Launcher launcher = TestHome.startHome();
        ComposeWidgetView widget = (ComposeWidgetView) WidgetJobsTest.place(launcher, 8032, 2, 2);
        ComposeWidgetBottomDialogFragment sheet = new ComposeWidgetBottomDialogFragment();
        sheet.composeWidgetView = widget;
        sheet.show(launcher.getSupportFragmentManager(), "widget_dialog");
        TestHome.idle();

        TestHome.withText(sheet.requireView(), "internal_widget_2").performClick();
        TestHome.idle();

        assertEquals("internal_widget_2", app.util.AppUtils.getWidgetType(launcher, widget.widgetId));
        ArrayList<TextView> texts = new ArrayList<>();
        collect(widget, texts);
        boolean dayShare = false;
        for (TextView text : texts) dayShare |= !(text instanceof TextClock) && text.getText().toString().matches("\\d+%");
        assertTrue(dayShare); // the share of the day gone
    }
}
