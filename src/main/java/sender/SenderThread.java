package sender;

import com.example.feedback_client.MainActivity;

/**
 * Sends the feedback form's queued message (kind 1) and tells the form's handler the outcome:
 * 100 sent, 200 failed.
 */
public final class SenderThread extends Thread {
    public final MainActivity activity;
    public final int kind;

    public SenderThread(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        boolean sent;
        try {
            sent = MainActivity.postFeedback(MainActivity.buildFeedbackJson(activity.feedbackQueue));
        } catch (Exception e) {
            e.printStackTrace();
            sent = false;
        }
        if (sent) {
            activity.feedbackQueue.clear();
        }
        activity.refreshTask.sendEmptyMessage(sent ? 100 : 200);
    }
}
