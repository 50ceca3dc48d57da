/*
 * Full-screen teaching overlay for the launcher that finds its child views lazily by id, shows one
 * step at a time and consumes touches while the launcher's isShowTeachingView flag is set.
 * showStep hides the oval, arrows and cursor, shows the description and hint, sets the title text
 * and plays the entry animations. hideTeachingView removes posted runnables, cancels the
 * animations, leaves workspace overview mode, resets the views and clears the flag, then asks the
 * launcher to remove the overlay. Both methods leave the views alone while the flag is clear. The
 * inflating context must be a Launcher, because the constructor casts it.
 */
package com.model.creative.blurfilter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.R;
import com.model.creative.launcher.Workspace;
import com.model.creative.slidingmenu.BaseActivity;

import teaching.TeachingRunnable;
import teaching.TeachingStepRunnable;

public class TeachingView extends FrameLayout {
    /**
     * Used as defStyle by the two-argument constructor; 0 means no default style attribute is
     * looked up.
     */
    public static final int DEFAULT_STYLE;
    public View hintView;
    public Animation mAnimation;
    public Animation mAnimation2;
    public ImageView mArrowDown;
    public ImageView mArrowLeft;
    public ObjectAnimator mArrowObjectAnimator;
    public ImageView mArrowRight;
    public ImageView mArrowUp;
    public ImageView mCursor;
    public TextView mDescription;
    public Animation mFadeInAnimation;
    /**
     * Set once the description's fade-in has started, so later steps animate only the title;
     * hideTeachingView clears it.
     */
    public boolean mIsAnimation = false;
    public final Launcher mLauncher;
    public View mOval;
    public ObjectAnimator mOvalObjectAnimator;
    public ImageView mPointerIv;
    public ImageView mGuideIv;
    public ImageView mTipIv;
    public TextView mTitle;
    public WindowManager mWindowManager;
    /**
     * Runnables that hideTeachingView removes from this view's message queue; of these, only
     * mhideRunnable and startHandAnimationRunnable are created in this class.
     */
    public final TeachingRunnable mhideRunnable = new TeachingRunnable(this, 1);
    public tasks.ClockTickRunnable mshowRunnable;
    public app.task.TaskRunnable startHandAnimationRunnable;
    public TeachingStepRunnable startNextStepRunnable;
    public TeachingRunnable startOpenSideBarRunnable;
    public TeachingStepRunnable toDesktopRunnable;

    public TeachingView(Context context, AttributeSet attrs) {
        this(context, attrs, DEFAULT_STYLE);
    }

    public TeachingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // A context that is not a Launcher throws ClassCastException here, during inflation.
        this.mLauncher = (Launcher)context;
    }

    /** Looks the steps' views up; the hand step is posted when the overlay shows, "Tap to close" hides it. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
        startHandAnimationRunnable = new app.task.TaskRunnable(this, 6);
        if (hintView != null) {
            hintView.setOnClickListener(new app.click.ActionClickListener(this, 5));
        }
    }

    public final void hideTeachingView() {
        boolean isSideBar = BaseActivity.isSideBar;
        Launcher launcher = this.mLauncher;
        // In side-bar mode the sliding menu's above view is re-enabled even when the overlay is
        // not shown.
        if (isSideBar) {
            launcher.getSlidingMenu().viewAbove.enabled = true;
        }

        // The reset below runs only while the overlay is shown; removeTeachingView further down
        // runs in either case.
        if (Launcher.isShowTeachingView) {
            // Pending steps are removed first so that none of them fires after the overlay is
            // gone.
            this.removeCallbacks(this.mhideRunnable);
            this.removeCallbacks(this.startHandAnimationRunnable);
            this.removeCallbacks(null);
            this.removeCallbacks(null);
            this.removeCallbacks(this.mshowRunnable);
            this.removeCallbacks(this.startNextStepRunnable);
            this.removeCallbacks(this.toDesktopRunnable);
            this.removeCallbacks(this.startOpenSideBarRunnable);
            Animation animation = this.mFadeInAnimation;
            if (animation != null) {
                animation.cancel();
            }

            animation = this.mAnimation2;
            if (animation != null) {
                animation.cancel();
            }

            animation = this.mAnimation;
            if (animation != null) {
                animation.cancel();
            }

            ObjectAnimator animator = this.mOvalObjectAnimator;
            if (animator != null) {
                animator.cancel();
            }

            animator = this.mArrowObjectAnimator;
            if (animator != null) {
                animator.cancel();
            }

            animation = this.mFadeInAnimation;
            if (animation != null) {
                animation.cancel();
            }

            // If the workspace is still in overview mode, it is left here so the launcher does not
            // stay in that mode after the overlay closes.
            Workspace workspace = launcher.mWorkspace;
            if (workspace != null && workspace.isInOverviewMode()) {
                workspace.exitOverviewMode(-1, true);
            }

            // initViews fills only fields that are still null, so calling it again is cheap and
            // lets the resets below reach views whose references were not yet found.
            this.initViews();
            View view = this.mOval;
            if (view != null) {
                view.setVisibility(View.INVISIBLE);
            }

            ImageView imageView = this.mArrowLeft;
            if (imageView != null) {
                imageView.setVisibility(View.GONE);
            }

            imageView = this.mArrowRight;
            if (imageView != null) {
                imageView.setVisibility(View.GONE);
            }

            imageView = this.mArrowUp;
            if (imageView != null) {
                imageView.setVisibility(View.GONE);
            }

            imageView = this.mArrowDown;
            if (imageView != null) {
                imageView.setVisibility(View.GONE);
            }

            imageView = this.mCursor;
            if (imageView != null) {
                imageView.setVisibility(View.GONE);
            }

            view = this.mDescription;
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }

            // The same view setup as showStep, but with a fixed title text and no animation.
            TextView title = this.mTitle;
            if (title != null) {
                title.setText(2131953649);
            }

            view = this.hintView;
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }

            view = launcher.mTeachView;
            if (view != null) {
                view.setVisibility(View.GONE);
            }

            // Clearing mIsAnimation makes the next shown overlay fade the description in again.
            // Clearing the flag turns showStep into a no-op and stops touch consumption.
            this.mIsAnimation = false;
            Launcher.isShowTeachingView = false;
        }

        if (launcher != null) {
            launcher.removeTeachingView();
        }

    }

    /**
     * Each field is looked up only while it is null, so references that were already found are
     * kept. findViewById returns null for an id that is not in the inflated layout, which is why
     * every later use checks for null.
     */
    public final void initViews() {
        if (this.hintView == null) {
            this.hintView = this.findViewById(2131364023);
        }

        if (this.mTitle == null) {
            this.mTitle = (TextView)this.findViewById(2131364025);
        }

        if (this.mOval == null) {
            this.mOval = this.findViewById(2131364013);
        }

        if (this.mArrowLeft == null) {
            this.mArrowLeft = (ImageView)this.findViewById(2131364017);
        }

        if (this.mArrowRight == null) {
            this.mArrowRight = (ImageView)this.findViewById(2131364015);
        }

        if (this.mArrowUp == null) {
            this.mArrowUp = (ImageView)this.findViewById(2131364016);
        }

        if (this.mArrowDown == null) {
            this.mArrowDown = (ImageView)this.findViewById(2131364020);
        }

        if (this.mCursor == null) {
            this.mCursor = (ImageView)this.findViewById(2131364021);
        }

        if (this.mDescription == null) {
            this.mDescription = (TextView)this.findViewById(2131364024);
        }

        if (this.mWindowManager == null) {
            this.mWindowManager = (WindowManager)this.mLauncher.getSystemService("window");
        }

    }

    /**
     * Shows a single-title step with textRes as the title. The oval becomes INVISIBLE, which keeps
     * its layout space, while the arrows and cursor become GONE.
     */
    public final void showStep(int textRes) {
        if (Launcher.isShowTeachingView) {
            View oval = this.mOval;
            if (oval != null) {
                oval.setVisibility(View.INVISIBLE);
            }

            ImageView imageView = this.mArrowLeft;
            if (imageView != null) {
                imageView.setVisibility(View.GONE);
            }

            imageView = this.mArrowRight;
            if (imageView != null) {
                imageView.setVisibility(View.GONE);
            }

            imageView = this.mArrowUp;
            if (imageView != null) {
                imageView.setVisibility(View.GONE);
            }

            imageView = this.mArrowDown;
            if (imageView != null) {
                imageView.setVisibility(View.GONE);
            }

            imageView = this.mCursor;
            if (imageView != null) {
                imageView.setVisibility(View.GONE);
            }

            View view = this.mDescription;
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }

            TextView title = this.mTitle;
            if (title != null) {
                title.setText(textRes);
            }

            view = this.hintView;
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }

            boolean isAnimation = this.mIsAnimation;
            Launcher launcher = this.mLauncher;
            // The description fades in only on the first step after a show. For example, three
            // showStep calls in a row fade it in once but replay the title animation three times.
            if (!isAnimation) {
                this.mIsAnimation = true;
                Animation fadeIn = this.mFadeInAnimation;
                // Each animation is loaded once and then reused; cancelling the cached one before
                // restarting it resets it.
                if (fadeIn == null) {
                    this.mFadeInAnimation = AnimationUtils.loadAnimation(launcher, R.anim.teach_fade_in);
                } else {
                    fadeIn.cancel();
                }

                view = this.mDescription;
                if (view != null) {
                    view.startAnimation(this.mFadeInAnimation);
                }
            }

            // The title animation replays on every step.
            Animation titleAnimation = this.mAnimation2;
            if (titleAnimation == null) {
                this.mAnimation2 = AnimationUtils.loadAnimation(launcher, R.anim.teach_title_in);
            } else {
                titleAnimation.cancel();
            }

            title = this.mTitle;
            if (title != null) {
                title.startAnimation(this.mAnimation2);
            }
        }

    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // While the overlay is shown, returning true consumes every touch that reaches this view,
        // so it does not go on to views behind it.
        return Launcher.isShowTeachingView ? true : super.onTouchEvent(motionEvent);
    }

    static {
        DEFAULT_STYLE = 0;
    }
}
