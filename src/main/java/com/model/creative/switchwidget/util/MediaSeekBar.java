/*
 * Shows and adjusts the music stream volume with a seek bar inside an inflated icon-and-title
 * layout. init sizes the bar from the music stream's maximum, sets it to the current level and
 * attaches the seek bar listener, then registers a content observer on the music volume setting. A
 * flag ties that registration to the window: detaching releases the observer and reattaching
 * registers it again. The first attach after init does not register it a second time.
 */
package com.model.creative.switchwidget.util;

import android.content.Context;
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

import com.model.creative.launcher.R;
import com.model.creative.launcher.data.UserFonts;

import app.event.ContentChangeObserver;

import controls.ControlButtonView;

public class MediaSeekBar extends FrameLayout {
    public AudioManager audioManager;
    public final ControlButtonView seekBarListener = new ControlButtonView(this, 0);
    public final ContentChangeObserver volumeObserver = new ContentChangeObserver(this, new Handler());
    public SeekBar volumeSeekBar;
    /**
     * True while volumeObserver is registered with the content resolver; the attach and detach
     * callbacks read it so the observer is registered at most once and unregistered only when
     * registered.
     */
    private boolean volumeObserverRegistered;

    public MediaSeekBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public final void init() {
        audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        LayoutInflater.from(getContext()).inflate(2131559056, this, true);
        ((ImageView) findViewById(R.id.iv_icon)).setImageResource(2131233243);
        TextView tv = (TextView) findViewById(R.id.tv_title);
        tv.setText(2131953509);
        // The title keeps the layout's typeface unless the font preference yields one, in which
        // case the preferred style is applied with it.
        Typeface userTypeface = UserFonts.getTypefaceFromPref(getContext());
        if (userTypeface != null) {
            tv.setTypeface(userTypeface, UserFonts.getTypefaceStyleFromPref(getContext()));
        }
        tv.setTextColor(getContext().getResources().getColor(android.R.color.white));
        volumeSeekBar = (SeekBar) findViewById(R.id.seekbar);
        // The bar's range is 0 to the stream's maximum index, so one bar step is one volume step;
        // with a maximum of 15 and a current level of 7 the thumb sits a little under halfway.
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        volumeSeekBar.setMax(maxVolume);
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        volumeSeekBar.setProgress(currentVolume);
        volumeSeekBar.setOnSeekBarChangeListener(seekBarListener);

        // Watches the music volume setting and its descendants so outside volume changes can reach
        // the bar; it is unregistered when the view leaves its window and registered again on return.
        getContext().getContentResolver().registerContentObserver(
                Settings.System.getUriFor("volume_music"), true, volumeObserver);
        volumeObserverRegistered = true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // init has already registered the observer, so the first attach after construction skips
        // this; only a reattach after a detach registers again.
        if (!volumeObserverRegistered) {
            getContext().getContentResolver().registerContentObserver(
                    Settings.System.getUriFor("volume_music"), true, volumeObserver);
            volumeObserverRegistered = true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering only when the flag is set keeps a repeated detach from unregistering an
        // observer that is no longer registered.
        if (volumeObserverRegistered) {
            getContext().getContentResolver().unregisterContentObserver(volumeObserver);
            volumeObserverRegistered = false;
        }
        super.onDetachedFromWindow();
    }

    public MediaSeekBar(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init();
    }
}
