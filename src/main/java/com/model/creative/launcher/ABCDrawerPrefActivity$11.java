/*
 * Seek bar listener that echoes the progress into the dialog's value text view as a percentage
 * offset by 40, the same offset onIconScaleConfirmed adds when it stores the scale.
 */
package com.model.creative.launcher;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

final class ABCDrawerPrefActivity$11 implements SeekBar.OnSeekBarChangeListener {
    final ABCDrawerPrefActivity activity;
    final View decorView;

    public ABCDrawerPrefActivity$11(ABCDrawerPrefActivity abcDrawerPrefActivity, View decorView) {
        this.activity = abcDrawerPrefActivity;
        this.decorView = decorView;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        TextView valueView = (TextView) decorView.findViewById(R.id.seekbar_value_display);
        int defaultIndex = ABCDrawerPrefActivity.DEFAULT_INDEX;

        // Progress 0 leaves the text untouched; otherwise 40 + progress is summed as integers
        // before "%" is appended, so progress 60 shows "100%".
        if (progress != 0) {
            seekBar.setProgress(progress);
            valueView.setText(40 + progress + "%");
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
