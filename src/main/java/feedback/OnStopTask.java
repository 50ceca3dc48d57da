/*
 * Writes the form's history, as savedFeedback's toString, under "history" when the activity has
 * any.
 */
package feedback;

import com.example.feedback_client.MainActivity;

/** Saves the form's message history, read back by InitThread. */
public final class OnStopTask implements Runnable {
    public final MainActivity activity;

    public OnStopTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.savedFeedback != null) {
            // commit() finishes the write before returning, unlike apply().
            activity.cacheEditor.putString("history", activity.savedFeedback.toString()).commit();
        }
    }
}
