package app.pager2;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.ArrayList;

public abstract class MediaPickerUtils {

    /** Calls toString on the list when it is not null; the result is not used. */
    public static void logList(ArrayList list) {
        if (list != null) {
            list.toString();
        }
    }

    /** Launches the visual media picker with the given media type. */
    public static void launchImagePicker(PickVisualMediaRequest.Builder builder,
                                         ActivityResultContracts.PickVisualMedia.ImageOnly mediaType,
                                         ActivityResultLauncher launcher) {
        // The launcher must already be registered; the request carries only the media type set
        // here.
        launcher.launch(builder.setMediaType(mediaType).build());
    }

    /** @return false for status 1 to 3, true for 4 or 5; any other status throws */
    public static boolean isTerminalState(int status) {
        switch (status) {
            case 1:
            case 2:
            case 3:
                return false;
            case 4:
            case 5:
                return true;
            default:
                throw null;
        }
    }
}
