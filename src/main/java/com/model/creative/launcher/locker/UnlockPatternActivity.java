/*
 * Shows a message above a pattern grid and checks each drawn pattern against the one stored in the
 * default shared preferences. startUnlockActivity builds the launch intent, which can carry an
 * intent to start on success. The grid calls onPatternDetected, which either changes the message
 * or starts that intent, sets RESULT_OK and finishes.
 */
package com.model.creative.launcher.locker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.model.creative.launcher.R;

/**
 * Asks for the unlock pattern kept under "pref_common_change_unlock_pattern". The right pattern
 * gives the result OK and, when an intent was handed in, starts it; a wrong one asks again.
 */
public class UnlockPatternActivity extends Activity implements LockPatternView.OnPatternListener {
    public static final String EXTRA_PACKAGE = "extra_package";
    public static final String EXTRA_INTENT = "extra_intent";
    private TextView mMessage;

    public static void startUnlockActivity(Context context, String packageName, Intent intent, int requestCode) {
        Intent unlock = new Intent(context, UnlockPatternActivity.class);
        unlock.putExtra(EXTRA_PACKAGE, packageName);
        unlock.putExtra(EXTRA_INTENT, intent);
        unlock.putExtra("request_code", requestCode);
        // When launched from an activity, the result comes back to it under requestCode; any other
        // context needs a new task and gets no result.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(unlock, requestCode);
        } else {
            unlock.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(unlock);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        mMessage = new TextView(this);
        mMessage.setText(R.string.lock_pattern_unlock);
        mMessage.setPadding(0, 48, 0, 48);
        LockPatternView patternView = new LockPatternView(this);
        patternView.setOnPatternListener(this);
        root.addView(mMessage);
        // A height of 0 with a weight of 1 lets the grid take all the space under the message.
        root.addView(patternView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
    }

    @Override
    public void onPatternDetected(String pattern) {
        String saved = PreferenceManager.getDefaultSharedPreferences(this)
                .getString("pref_common_change_unlock_pattern", "");
        // The grid reports only non-empty patterns, so when nothing is stored the empty default
        // never matches. A wrong pattern leaves the activity open for another try.
        if (!saved.equals(pattern)) {
            mMessage.setText(R.string.lock_pattern_wrong);
            return;
        }
        Intent next = getIntent().getParcelableExtra(EXTRA_INTENT);
        if (next != null) {
            startActivity(next);
        }
        setResult(RESULT_OK);
        finish();
    }
}
