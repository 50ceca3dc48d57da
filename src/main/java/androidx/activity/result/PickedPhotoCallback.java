package androidx.activity.result;

import android.net.Uri;

import com.dalnorio.lib.landetia.FrameEditActivity;
import com.dalnorio.lib.landetia.NewCropPhotoActivity;

import java.util.ArrayList;

/**
 * Result callback serving several screens; kind picks the branch. Kind 8: the photo picked for
 * the crop screen; kind 9: the photo picked for a frame's slot.
 */
public final class PickedPhotoCallback implements ActivityResultCallback {
    public final Object target;
    public final int kind;

    public PickedPhotoCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Object result) {
        switch (kind) {
            case 8: {
                // Nothing picked: the photo stays.
                if (result != null) {
                    ArrayList<Uri> list = new ArrayList<>();
                    list.add((Uri) result);
                    ((NewCropPhotoActivity) target).applySelectedImage(list);
                }
                break;
            }
            case 9:
                // The photo picked for a frame's slot.
                if (result != null) {
                    ((FrameEditActivity) target).applyPhoto((Uri) result);
                }
                break;
            default:
                break;
        }
    }
}
