/*
 * Shows and adjusts the ring stream volume with a seek bar inside an inflated icon-and-title
 * layout. init sizes the bar from the ring stream's maximum and current level, attaches the seek
 * bar listener and calls registerListeners. registerListeners registers a broadcast receiver for
 * ringer mode changes and a content observer on the ring volume setting. A single flag covers both
 * registrations, so they are always added and removed together as the view attaches to and
 * detaches from its window.
 */
package com.model.creative.switchwidget.util;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.model.creative.launcher.R;
import com.model.creative.launcher.data.UserFonts;
import com.weather.widget.ItemChangeReceiver;

import app.widget.listeners.SeekBarDispatcher;

import particle.DandelionParticle;

public class RingtoneSeekBar extends FrameLayout {
    public AudioManager audioManager;
    public final SeekBarDispatcher seekBarListener = new SeekBarDispatcher(this, 1);
    public final ItemChangeReceiver ringerReceiver = new ItemChangeReceiver(this, 3);
    public final DandelionParticle ringObserver = new DandelionParticle(this, new Handler(), 2);
    public SeekBar volumeSeekBar;
    public static Toast toast;
    /**
     * True while both the receiver and the observer are registered; set only by registerListeners
     * and cleared only by the detach callback.
     */
    private boolean listenersRegistered;

    public RingtoneSeekBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public final void init() {
        audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        LayoutInflater.from(getContext()).inflate(2131559056, this, true);
        ((ImageView) findViewById(R.id.iv_icon)).setImageResource(2131233244);
        TextView tv = (TextView) findViewById(R.id.tv_title);
        tv.setText(2131953510);
        Typeface userTypeface = UserFonts.getTypefaceFromPref(getContext());
        if (userTypeface != null) {
            tv.setTypeface(userTypeface, UserFonts.getTypefaceStyleFromPref(getContext()));
        }
        tv.setTextColor(getContext().getResources().getColor(android.R.color.white));
        volumeSeekBar = (SeekBar) findViewById(R.id.seekbar);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_RING);
        volumeSeekBar.setMax(maxVolume);
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_RING);
        volumeSeekBar.setProgress(currentVolume);
        volumeSeekBar.setOnSeekBarChangeListener(seekBarListener);
        // Registering here means the first attach finds the flag already set and does not register
        // a second time.
        registerListeners();
    }

    /**
     * Registers the ringer-mode receiver and the ring-volume observer. Both are released when the
     * view is detached from its window and registered again when it is attached.
     */
    private void registerListeners() {
        // The filter holds a single action, so ringerReceiver receives only ringer mode change
        // broadcasts through this registration.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.media.RINGER_MODE_CHANGED");
        ContextCompat.registerReceiver(getContext(), ringerReceiver, intentFilter, 2);
        getContext().getContentResolver().registerContentObserver(
                Settings.System.getUriFor("volume_ring"), true, ringObserver);
        listenersRegistered = true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!listenersRegistered) {
            registerListeners();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The guard matters because unregisterReceiver throws IllegalArgumentException for a
        // receiver that is not registered, which a repeated detach would otherwise cause.
        if (listenersRegistered) {
            getContext().unregisterReceiver(ringerReceiver);
            getContext().getContentResolver().unregisterContentObserver(ringObserver);
            listenersRegistered = false;
        }
    }

    public RingtoneSeekBar(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init();
    }
}
