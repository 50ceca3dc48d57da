/*
 * Preference that can blink a child view of its row and forward ripple completion to its click
 * listener. onBindView stores the row and the child view, wires the ripple callback, and plays any
 * blink that addAnimeOnDraw asked for before a view existed. The anime flag carries that pending
 * request from addAnimeOnDraw to the next bind.
 */
package com.model.creative.launcher.setting.sub;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.model.creative.launcher.R;
import com.model.creative.ripple.layout.RippleView;

public class AnimePreference extends Preference {
    /**
     * Row view from the latest bind, read by AnimePreference$1 through getRootView; null until the
     * first bind.
     */
    private View rootView;
    private View animeView;
    /**
     * Set when a blink is asked for while animeView is still null, and cleared by the bind that
     * plays it.
     */
    private boolean anime = false;

    public static View getRootView(AnimePreference preference) {
        return preference.rootView;
    }

    // Blinks the view a few times, then hides it
    private static void anime(View view) {
        // The six alpha values make five segments spread evenly over 3000 ms, so each takes 600
        // ms, and the animation ends at alpha 0.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, new float[]{0.0F, 1.0F, 1.0F, 0.0F,1.0F, 0.0F});
        animator.setDuration(3000L);
        animator.addListener(new AnimePreference$2(view));
        animator.start();
    }

    @Override
    public final void onBindView(View view) {
        super.onBindView(view);
        this.rootView = view;
        RippleView rippleView = (RippleView)view.findViewById(R.id.rippleHolder);
        if (rippleView != null) {
            rippleView.completeCallback = new AnimePreference$1(this);
        }

        this.animeView = view.findViewById(R.id.anime);
        if (this.animeView != null && this.anime) {
            // The flag is cleared before playing so a later rebind does not replay the same
            // request.
            this.anime = false;
            anime(this.animeView);
        }

    }
    public AnimePreference(@NonNull Context context) {
        super(context);
    }

    public AnimePreference(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimePreference(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AnimePreference(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    // Plays the animation now, or on the next bind if the view is not bound yet
    public final void addAnimeOnDraw() {
        // animeView is assigned only in onBindView and is replaced on each bind, so a row without
        // the anime id leaves the request pending.
        if (this.animeView != null) {
            anime(this.animeView);
        } else {
            this.anime = true;
        }

    }
}
