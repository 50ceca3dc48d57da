package com.model.creative.switchwidget.util;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.model.creative.launcher.R;

import app.videoclip.ui.SeekBarChangeHandler;

/**
 * The alarm-volume row of the switch panel: the volume rows' layout bound to STREAM_ALARM; moving
 * the bar sets the alarm volume (SeekBarChangeHandler kind 1).
 */
public class AlarmsSeekBar extends FrameLayout {
    public AudioManager audioManager;
    public SeekBar seekBar;

    public AlarmsSeekBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        LayoutInflater.from(getContext()).inflate(R.layout.switch_volume_row, this, true);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.alarm_volume_title);
        seekBar = (SeekBar) findViewById(R.id.seekbar);
        // Max first, so the current level is not clamped to the default maximum.
        seekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM));
        seekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_ALARM));
        seekBar.setOnSeekBarChangeListener(new SeekBarChangeHandler(this, 1));
    }
}
