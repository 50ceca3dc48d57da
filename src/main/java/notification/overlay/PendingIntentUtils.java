/*
 * Static helpers: one sends a PendingIntent with result code 0 and only an options bundle, the
 * other returns the permission check result for reading external storage.
 */
package notification.overlay;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;

public abstract class PendingIntentUtils {
    public static void sendPendingIntent(PendingIntent pendingIntent, Context context, Bundle bundle) throws PendingIntent.CanceledException {
        pendingIntent.send(context, 0, null, null, null, null, bundle);
    }

    public static int getReadStoragePermission(Context context) {
        return context.checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE);
    }
}
