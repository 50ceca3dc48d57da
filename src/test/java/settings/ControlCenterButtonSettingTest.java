/*
 * Opens the control center button settings screen with "isDark" set to false, moves its width,
 * length and position bars, and reads the values back from the shared preferences file. No touch
 * events are sent, so calling setProgress alone is expected to trigger each save.
 */
package settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.SeekBar;

import com.model.creative.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import services.ControlCenterService;

/** The control center button screen (opened from the settings' control center row): each bar stores its value. */
@RunWith(RobolectricTestRunner.class)
public class ControlCenterButtonSettingTest {
    @Test
    public void barsStoreWidthLengthAndPosition() {
        // The service isn't running: a bind without BIND_AUTO_CREATE gets no connection.
        shadowOf(RuntimeEnvironment.getApplication()).declareComponentUnbindable(
                new ComponentName(RuntimeEnvironment.getApplication(), ControlCenterService.class));
        // setup runs create, start and resume, with the unbindable service in place before the
        // activity tries to bind.
        ControlCenterButtonSetting activity = Robolectric.buildActivity(ControlCenterButtonSetting.class,
                new Intent().putExtra("isDark", false)).setup().get();
        ((SeekBar) activity.findViewById(R.id.cc_button_width)).setProgress(60);
        ((SeekBar) activity.findViewById(R.id.cc_button_length)).setProgress(30);
        ((SeekBar) activity.findViewById(R.id.cc_button_y)).setProgress(80);
        // The file name is spelled exactly as the screen writes it; mode 0 is MODE_PRIVATE.
        SharedPreferences prefs = activity.getSharedPreferences("pref_control_center_prefernce", 0);
        // The default of -1 lies outside the values set here, so a missing key fails the check
        // instead of passing by chance.
        assertEquals(60, prefs.getInt("pref_control_center_button_width_progress", -1));
        assertEquals(30, prefs.getInt("pref_control_center_button_length_progress", -1));
        assertEquals(80, prefs.getInt("pref_control_center_button_y_progress", -1));
    }
}
