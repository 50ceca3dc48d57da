package toggle;

import android.widget.CompoundButton;

import com.model.creative.launcher.setting.data.SettingData;
import com.model.creative.notificationtoolbar.NotificationToolbarMoreActivity;

/** A switch's change handler; the kind tells what the switch turns on or off. */
public final class SwitchChangeListener implements CompoundButton.OnCheckedChangeListener {
    private final Object target;
    private final int kind;

    public SwitchChangeListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (kind == 1) {
            // The notification toolbar's own switch on its "more" screen.
            SettingData.setCommonEnableNotificationToolbar(((NotificationToolbarMoreActivity) target).activity, isChecked);
        }
    }
}
