/*
 * Stores the form's whole text under "content_cache" after every edit; the two earlier callbacks
 * do nothing.
 */
package feedback;

import android.text.Editable;
import android.text.TextWatcher;

import com.example.feedback_client.MainActivity;

/** Keeps the form's unsent text as the draft. */
public final class ContentTextWatcher implements TextWatcher {
    public final MainActivity activity;

    public ContentTextWatcher(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // No editor means nothing is saved; apply() writes in the background, and each edit
        // replaces the previously stored text.
        if (activity.cacheEditor != null) {
            activity.cacheEditor.putString("content_cache", s.toString()).apply();
        }
    }
}
