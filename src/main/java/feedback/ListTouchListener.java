/*
 * Hides the soft keyboard whenever the message history is touched, on every touch event, moves
 * included.
 */
package feedback;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.example.feedback_client.MainActivity;

/** Touching the history hides the keyboard. */
public final class ListTouchListener implements View.OnTouchListener {
    public final MainActivity activity;

    public ListTouchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Nothing is hidden when the input service is unavailable.
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        // Returning false leaves the event to the list, so scrolling and taps still work.
        return false;
    }
}
