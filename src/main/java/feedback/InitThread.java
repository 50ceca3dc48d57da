package feedback;

import android.content.Context;

import com.example.feedback_client.MainActivity;

/** Loads the saved message history and hands it to the form's handler (300). */
public final class InitThread extends Thread {
    public final MainActivity activity;

    public InitThread(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.pendingText = activity.getSharedPreferences("cache", Context.MODE_PRIVATE).getString("history", "");
        activity.refreshTask.sendEmptyMessage(300);
    }
}
