/*
 * Collects a pattern twice from a LockPatternView built in code. The first entry is stored and the
 * second must match it; a match is saved to the default shared preferences and the activity
 * finishes with RESULT_OK. A too-short entry only shows a message and keeps any first entry, while
 * a mismatch starts over.
 */
package com.model.creative.launcher.locker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.model.creative.launcher.R;

/**
 * Sets the unlock pattern: drawn twice, at least four dots, then kept under
 * "pref_common_change_unlock_pattern", the key SettingData reads, and the result is OK.
 */
public class ChooseLockPattern extends Activity implements LockPatternView.OnPatternListener {
    private TextView mMessage;
    private String mFirstPattern;

    public static void startChooseLockActivity(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ChooseLockPattern.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        mMessage = new TextView(this);
        mMessage.setText(R.string.lock_pattern_draw);
        // This padding is in raw pixels, not dp.
        mMessage.setPadding(0, 48, 0, 48);
        LockPatternView patternView = new LockPatternView(this);
        patternView.setOnPatternListener(this);
        root.addView(mMessage);
        // Zero height with weight 1 lets the pattern view fill the space left below the message.
        root.addView(patternView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
    }

    @Override
    public void onPatternDetected(String pattern) {
        // Any pattern string shorter than four characters is rejected.
        if (pattern.length() < 4) {
            mMessage.setText(R.string.lock_pattern_too_short);
        } else if (mFirstPattern == null) {
            mFirstPattern = pattern;
            mMessage.setText(R.string.lock_pattern_confirm);
        } else if (!mFirstPattern.equals(pattern)) {
            mFirstPattern = null;
            mMessage.setText(R.string.lock_pattern_mismatch);
        } else {
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                    .putString("pref_common_change_unlock_pattern", pattern).commit();
            setResult(RESULT_OK);
            finish();
        }
    }
}
