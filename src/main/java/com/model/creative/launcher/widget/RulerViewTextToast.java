/*
 * Shows a square bubble in the DragLayer with the current ruler character, or a white history icon
 * for "1", and fades it out. show adds the bubble on first use, places it from the given location
 * and starts mAnim1. After 200 ms that animation fades the bubble over 500 ms. When it ends or is
 * cancelled, it drops the hardware layer and removes the bubble if the remove flag is set. cancel
 * removes the bubble at once.
 */
package com.model.creative.launcher.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import com.model.creative.launcher.DragLayer;
import com.model.creative.launcher.LauncherAnimUtils;
import com.model.creative.launcher.R;
import com.model.creative.launcher.Utilities;
import com.model.creative.launcher.setting.data.SettingData;

public final class RulerViewTextToast {
    private final DragLayer mDragLayer;
    private final AnimatorSet mAnim1;
    private final TextView mText1;
    private final TextView mText2;
    private final Drawable mRecentDrawable;
    private final int mTextBgSize;
    /**
     * Read by mAnim1's end and cancel callbacks; show clears it only around its own cancel call.
     */
    private boolean remove = true;

    public RulerViewTextToast(Context context, DragLayer dragLayer) {
        mDragLayer = dragLayer;

        mText1 = new TextView(context);
        mText1.setTextSize(42);

        mTextBgSize = (int) context.getResources().getDimension(R.dimen.ruler_text_bg_width);
        mText1.setTypeface(Typeface.DEFAULT_BOLD);
        // Black text when drawer pages are shown as cards, otherwise white or a fixed color
        // depending on IS_LOVER_LAUNCHER.
        if (SettingData.getDrawerShowPagesAsCards(context)) {
            mText1.setTextColor(context.getResources().getColor(android.R.color.black));
        } else {
            if (Utilities.IS_LOVER_LAUNCHER) {
                mText1.setTextColor(Color.WHITE);
            } else {
                mText1.setTextColor(Color.parseColor("#42bd56"));
            }
        }
        mText1.setFocusable(false);
        mText1.setGravity(Gravity.CENTER);

        final Drawable drawable = context.getResources().getDrawable(R.drawable.thumb_rule_bg);
        if (!Utilities.IS_LOVER_LAUNCHER) {
            DrawableCompat.setTint(drawable, Color.parseColor("#ffffff"));
        }
        mText1.setBackgroundDrawable(drawable);

        mAnim1 = LauncherAnimUtils.createAnimatorSet();

        // The hardware layer lasts for the fade and is dropped in both end callbacks.
        mText1.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        ObjectAnimator oa1 = ObjectAnimator.ofFloat(mText1, "alpha", 1.0f, 0.0f);
        mAnim1.setStartDelay(200);
        oa1.setDuration(500);
        mAnim1.play(oa1);
        mAnim1.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationCancel(Animator animation) {
                mText1.setLayerType(View.LAYER_TYPE_NONE, null);
                if (remove) {
                    mDragLayer.removeView(mText1);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mText1.setLayerType(View.LAYER_TYPE_NONE, null);
                if (remove) {
                    mDragLayer.removeView(mText1);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationStart(Animator animation) {
            }
        });

        mText2 = new TextView(context);
        mText2.setTextSize(64);
        mText2.setTypeface(Typeface.DEFAULT_BOLD);
        mText2.setTextColor(context.getResources().getColor(android.R.color.white));
        mText2.setFocusable(false);
        mText2.setGravity(Gravity.CENTER);

        AnimatorSet anim2 = LauncherAnimUtils.createAnimatorSet();
        mText2.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        ObjectAnimator oaText2 = ObjectAnimator.ofFloat(mText2, "alpha", 1.0f, 0.0f);
        anim2.setStartDelay(1000);
        oaText2.setDuration(1000);
        anim2.play(oaText2);
        anim2.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationCancel(Animator animation) {
                mText2.setLayerType(View.LAYER_TYPE_NONE, null);
                mDragLayer.removeView(mText2);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mText2.setLayerType(View.LAYER_TYPE_NONE, null);
                mDragLayer.removeView(mText2);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationStart(Animator animation) {
            }
        });

        mRecentDrawable = context.getResources().getDrawable(R.drawable.drawer_icon_last_history);
        mRecentDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
    }

    public final void cancel() {
        remove = true;
        // The bubble is also removed directly, which covers the case where no animation was
        // running to fire the cancel callback; alpha 0 keeps it hidden.
        if (mAnim1 != null) {
            mAnim1.cancel();
        }
        mDragLayer.removeView(mText1);
        mText1.setAlpha(0.0f);
    }

    public final void show(String value, int[] location) {
        // Without clearing the flag, cancelling the previous fade would detach mText1 just before
        // it is reused; it is set back so the new fade removes it.
        remove = false;
        if (mAnim1 != null) {
            mAnim1.cancel();
        }
        mText1.setAlpha(0.0f);
        remove = true;
        // For "1", the history icon is shown instead of text. Its bounds use the bubble size
        // set in the layout params below.
        if (TextUtils.equals("1", value)) {
            mText1.setText("");
            final int height = mTextBgSize;
            // Half the bubble size, offset a quarter down: with mTextBgSize 200 the bounds are (0,
            // 50, 100, 150).
            mRecentDrawable.setBounds(0, height / 4, height / 2, height / 4 * 3);
            mText1.setCompoundDrawables(null, mRecentDrawable, null, null);
        } else {
            mText1.setText(value);
            mText1.setCompoundDrawables(null, null, null, null);
        }

        DragLayer.LayoutParams lp;
        // Added on first show or after a removal; otherwise the existing params are updated in
        // place.
        if (mText1.getParent() == null) {
            mDragLayer.addView(mText1);
            lp = new DragLayer.LayoutParams(0, 0);
        } else {
            lp = (DragLayer.LayoutParams) mText1.getLayoutParams();
        }
        lp.width = mTextBgSize;
        lp.height = mTextBgSize;
        // With location (1080, 300) and size 200, x is 1080 - 160 = 920 and y is 400; y never goes
        // below 0.
        lp.x = (int) (location[0] - lp.width * 0.8f);
        lp.y = location[1] + mTextBgSize / 2;
        lp.y = Math.max(0, lp.y);
        lp.customPosition = true;

        mText1.setLayoutParams(lp);
        mText1.setAlpha(1.0f);
        // Each show restarts the 200 ms delay, so frequent calls keep the bubble fully visible.
        mAnim1.start();
    }
}
