package feedback;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/** The form's binding to GetFeedBackService: binding alone keeps the service polling. */
public final class FeedbackServiceConnection implements ServiceConnection {
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
