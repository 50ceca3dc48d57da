/*
 * Plays a full-screen hint in which a hand slides diagonally onto a switch and the switch flips
 * on, repeated five times. The first run is posted 600 ms after setup. Each 800 ms run resets the
 * views and increments mAnimCount when it starts. When it ends, it shows the pressed hand and
 * checks the switch, then posts the next run 1000 ms later or, after the fifth run, removes the
 * guide and finishes. Any touch, pause or stop also finishes the activity. The static accessors
 * give the anonymous runnables and listener access to the private state.
 */
package com.model.creative.launcher.notificationbadge;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewAnimator;

import androidx.appcompat.app.AppCompatActivity;

import com.material.widget.Switch;
import com.model.creative.launcher.R;

public class NotificationAccessGuideAnimActivity extends AppCompatActivity {

    private final Handler mHandler = new Handler();
    private boolean isAnimRunning;
    private View mGuideViewContainer;
    private ImageView mHandView;
    private ImageView mPressHandView;
    private Switch mSwitchButton;
    private AnimatorSet mGuideAnim;
    /**
     * Removes any other queued copy of itself so only one start is pending. It then starts the set
     * and marks it running, which makes removeGuideView do its reset.
     */
    private final Runnable startGuideAnim = new Runnable() {
        public final void run() {
            getHandler(NotificationAccessGuideAnimActivity.this).removeCallbacks(
                    getStartGuideAnim(NotificationAccessGuideAnimActivity.this));
            getGuideAnim(NotificationAccessGuideAnimActivity.this).start();
            setAnimRunning(NotificationAccessGuideAnimActivity.this);
        }
    };
    /**
     * Counts started runs; it is incremented in onAnimationStart and reset to 0 in
     * removeGuideView.
     */
    private int mAnimCount = 0;

    public static AnimatorSet getGuideAnim(NotificationAccessGuideAnimActivity guide) {
        return guide.mGuideAnim;
    }

    public static Handler getHandler(NotificationAccessGuideAnimActivity guide) {
        return guide.mHandler;
    }

    public static Runnable getStartGuideAnim(NotificationAccessGuideAnimActivity guide) {
        return guide.startGuideAnim;
    }

    public static void setAnimRunning(NotificationAccessGuideAnimActivity guide) {
        guide.isAnimRunning = true;
    }

    public static View getGuideViewContainer(NotificationAccessGuideAnimActivity guide) {
        return guide.mGuideViewContainer;
    }

    public static ImageView getHandView(NotificationAccessGuideAnimActivity guide) {
        return guide.mHandView;
    }

    public static int getAnimCount(NotificationAccessGuideAnimActivity guide) {
        return guide.mAnimCount;
    }

    public static void setAnimCount(NotificationAccessGuideAnimActivity guide, int count) {
        guide.mAnimCount = count;
    }

    public static ImageView getPressHandView(NotificationAccessGuideAnimActivity guide) {
        return guide.mPressHandView;
    }

    public static Switch getSwitchButton(NotificationAccessGuideAnimActivity guide) {
        return guide.mSwitchButton;
    }

    public static Runnable getRemoveGuideViewRunnable(NotificationAccessGuideAnimActivity guide) {
        return guide.removeGuideViewRunnable;
    }

    private final Runnable removeGuideViewRunnable = new Runnable() {
        public final void run() {
            removeGuideView();
        }
    };

    public final void finish() {
        super.finish();
        // Disables the exit transition, matching the disabled enter transition in onCreate.
        overridePendingTransition(0, 0);
    }

    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(0, 0);
        setContentView(R.layout.activity_notification_access_guide);
        initGuideViews();
    }

    public final void onDestroy() {
        super.onDestroy();
        // Cancelling a running AnimatorSet also delivers onAnimationEnd, which may post
        // startGuideAnim again. Removing the callbacks after the cancel clears that post.
        mGuideAnim.cancel();
        mHandler.removeCallbacks(startGuideAnim);
        mHandler.removeCallbacks(removeGuideViewRunnable);
        removeGuideView();
    }

    public final void onPause() {
        super.onPause();
        // The guide is dismissed as soon as the activity leaves the foreground, here and again in
        // onStop.
        finish();
    }

    public final void onRestart() {
        super.onRestart();
    }

    public final void onStop() {
        super.onStop();
        finish();
    }

    private void initGuideViews() {
        mGuideViewContainer = findViewById(R.id.guide_root);
        mGuideViewContainer.setOnTouchListener(new View.OnTouchListener() {
            public final boolean onTouch(View view, MotionEvent motionEvent) {
                finish();
                // Returning true consumes the touch, so any tap anywhere on the guide just closes
                // it.
                return true;
            }
        });
        mHandView = mGuideViewContainer.findViewById(R.id.hand_view);
        mPressHandView = mGuideViewContainer.findViewById(R.id.press_hand_view);
        mSwitchButton = mGuideViewContainer.findViewById(R.id.switch_button);
        // Posting before mGuideAnim is created is fine. The runnable runs later on this thread's
        // looper, after this method has assigned mGuideAnim.
        mHandler.postDelayed(startGuideAnim, 600);
        mGuideAnim = new AnimatorSet();
        Resources resources = getResources();
        // Each single-value ObjectAnimator animates from the current offset to the target. X goes
        // to +guide_hand_view_height and Y to minus the same amount, so the hand moves up and
        // right by equal distances.
        ObjectAnimator translateAnim = ObjectAnimator.ofFloat(mHandView, ViewAnimator.TRANSLATION_X, new float[]{(float) resources.getDimensionPixelOffset(R.dimen.guide_hand_view_height)});
        ObjectAnimator translateAnim2 = ObjectAnimator.ofFloat(mHandView, ViewAnimator.TRANSLATION_Y, new float[]{(float) (-resources.getDimensionPixelOffset(R.dimen.guide_hand_view_height))});
        mGuideAnim.playTogether(translateAnim, translateAnim2);
        mGuideAnim.addListener(new AnimatorListenerAdapter() {
            public final void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // The count rises when a run starts, so the first run makes it 1.
                setAnimCount(NotificationAccessGuideAnimActivity.this, getAnimCount(NotificationAccessGuideAnimActivity.this) + 1);
                getGuideViewContainer(NotificationAccessGuideAnimActivity.this).setVisibility(View.VISIBLE);
                getSwitchButton(NotificationAccessGuideAnimActivity.this).setChecked(false);
                getPressHandView(NotificationAccessGuideAnimActivity.this).setVisibility(View.GONE);
                getHandView(NotificationAccessGuideAnimActivity.this).setVisibility(View.VISIBLE);
                // The previous run left the hand at its end offset, so both hands are moved back
                // to the origin before each new run.
                getHandView(NotificationAccessGuideAnimActivity.this).setTranslationY(0.0f);
                getHandView(NotificationAccessGuideAnimActivity.this).setTranslationX(0.0f);
                getPressHandView(NotificationAccessGuideAnimActivity.this).setTranslationX(0.0f);
                getPressHandView(NotificationAccessGuideAnimActivity.this).setTranslationY(0.0f);
            }

            public final void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                getPressHandView(NotificationAccessGuideAnimActivity.this).setVisibility(View.VISIBLE);
                // The pressed hand appears at the same upward offset where the moving hand ended.
                getPressHandView(NotificationAccessGuideAnimActivity.this).setTranslationY((float) (-resources.getDimensionPixelOffset(R.dimen.guide_hand_view_height)));
                getHandView(NotificationAccessGuideAnimActivity.this).setVisibility(View.GONE);
                getSwitchButton(NotificationAccessGuideAnimActivity.this).setChecked(true);
                // With counts 1 to 4 the next run is posted after 1000 ms. The fifth run sets the
                // count to 5, so it ends here with removal and finish, giving five runs in all.
                if (getAnimCount(NotificationAccessGuideAnimActivity.this) <= 4) {
                    getHandler(NotificationAccessGuideAnimActivity.this).postDelayed(startGuideAnim, 1000);
                } else {
                    getHandler(NotificationAccessGuideAnimActivity.this).post(getRemoveGuideViewRunnable(NotificationAccessGuideAnimActivity.this));
                    finish();
                }
            }
        });
        // Applies to both child animators, so each run lasts 800 ms.
        mGuideAnim.setDuration(800);
    }

    public final void removeGuideView() {
        // Does nothing unless a run has started, since only startGuideAnim sets isAnimRunning.
        // Otherwise it resets the count, drops any pending start and clears the running flag.
        if (isAnimRunning) {
            if (mGuideViewContainer == null) {
                initGuideViews();
            }
            mAnimCount = 0;
            mHandler.removeCallbacks(startGuideAnim);
            isAnimRunning = false;
        }
    }
}
