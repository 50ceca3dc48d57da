/*
 * Handles preference changes in two modes, chosen by caseIndex. Case 0 stores a new folder
 * background color and derives a readable label color from it. Any other index accepts only three
 * launcher-model values and switches the model.
 */
package com.model.creative.launcher;

import android.preference.Preference;
import android.text.TextUtils;

import androidx.core.graphics.ColorUtils;

import com.model.creative.launcher.setting.data.SettingData;

final class FolderClosure3x1 implements Preference.OnPreferenceChangeListener {
    public final int caseIndex;
    final Object owner;

    public FolderClosure3x1(Object owner, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = owner;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        switch (this.caseIndex) {
            case 0:
                FolderClosure3 closure = (FolderClosure3) this.owner;
                // The owner is a FolderClosure3 whose target is the Folder. Picking the current
                // color again writes nothing, but the change is still accepted.
                if (SettingData.getFolderBackgroundColor(((Folder) closure.target).getContext()) != ((Integer) newValue).intValue()) {
                    Integer num = (Integer) newValue;
                    SettingData.setFolderBackgroundColor(((Folder) closure.target).getContext(), num);
                    SettingData.setFolderPreviewBackgroundColor(((Folder) closure.target).getContext(), num);
                    // The S10 and iOS folder styles keep their label color. Only other styles get
                    // one derived from the background.
                    if (!Folder.IS_S10_FOLDER && !Folder.IS_IOS_FOLDER) {
                        // Alpha is forced to 255 so contrast is measured against the opaque color.
                        // Opaque white (-1) and opaque black (-16777216) are then compared, and
                        // the label gets whichever contrasts more. For a dark blue, white wins.
                        int opaqueColor = ColorUtils.setAlphaComponent(num.intValue(), 255);
                        float whiteContrast = (float) ColorUtils.calculateContrast(-1, opaqueColor);
                        float blackContrast = (float) ColorUtils.calculateContrast(-16777216, opaqueColor);
                        SettingData.setFolderIconLabelColor(((Folder) closure.target).getContext(), whiteContrast > blackContrast ? -1 : -16777216);
                    }
                    return true;
                }
                return true;
            default:
                CharSequence model = (CharSequence) newValue;
                // Only the normal, S10 and iOS model values pass. Returning false rejects the
                // change, so the preference keeps its old value and no restart is flagged.
                boolean validModel = TextUtils.equals(model, "launcher_model_normal");
                if (!validModel) {
                    if (!TextUtils.equals(model, "launcher_model_s10")) {
                        validModel = TextUtils.equals(model, "launcher_model_ios");
                    } else {
                        validModel = true;
                    }
                }
                if (validModel) {
                    LauncherSetting.mRestartLauncher = true;
                    SettingData.switchLauncherModel((LauncherSetting) this.owner, (String) newValue);
                }
                return validModel;
        }
    }
}
