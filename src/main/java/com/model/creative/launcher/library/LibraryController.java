/*
 * Drives a horizontal slide between the workspace and an app library panel, which init picks as
 * either the OSAppLibraryLayout or the AppsCustomizeTabHost drawer. The controller is a
 * TouchController: touches pass through onInterceptTouchEvent and onTouchEvent into a
 * HorizontalPullDetector, which has this controller as its listener, and drags are handled by
 * onDragStart, onDrag and onDragEnd. All visuals come from one float, mProgress, where 0 shows the
 * library in place and 1 moves it a full width to the right; setProgress turns it into translation
 * and alpha for the panel, blur view, workspace and hotseat. onDragEnd picks a side and animates
 * the "progress" property, and the animation's end listener calls finishPullLeft or
 * finishPullRight to settle visibility, layers and flags. init must run before any touch, because
 * mLibraryImpl and mBlurView are set only there.
 */
package com.model.creative.launcher.library;

import app.interpolator.BezierInterpolator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.model.creative.launcher.AppsCustomizeTabHost;
import com.model.creative.launcher.Hotseat;
import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.LauncherAnimUtils;
import com.model.creative.launcher.OSAppLibraryLayout;
import com.model.creative.launcher.PageIndicator;
import com.model.creative.launcher.R;
import com.model.creative.launcher.Utilities;
import com.model.creative.launcher.Workspace;
import com.model.creative.launcher.Workspace$Direction;
import com.model.creative.launcher.blur.LauncherRootBlurView;
import com.model.creative.launcher.setting.data.SettingData;
import com.model.creative.launcher.util.TouchController;
import com.model.creative.slidingmenu.BaseActivity;

public final class LibraryController implements TouchController {
    public AppsCustomizeTabHost mAppsCustomizeTabHost;
    private LauncherRootBlurView mBlurView;
    /**
     * Last velocity from onDrag, reused when an animation starts so that its starting progress
     * reflects the fling.
     */
    private float mContainerVelocity;
    private AnimatorSet mCurrentAnimation;
    /**
     * Detects horizontal drags. The detector's idle and settling states decide how interception
     * and animation start.
     */
    private final HorizontalPullDetector mDetector;
    final Launcher mLauncher;
    public FrameLayout mLibraryImpl;
    public OSAppLibraryLayout mOSLibraryLayout;
    public boolean mIsOpen;
    /**
     * Panel translationX captured when a drag or animation starts. onDrag adds the drag offset to
     * it.
     */
    private float mShiftStart;
    /**
     * Full slide distance in pixels, the device's available width. Progress 1 equals this
     * translation.
     */
    private final float mShiftRange;
    /**
     * Recomputed on every intercept call. When true, the event is not passed to the detector and
     * is not intercepted.
     */
    private boolean mNoIntercept;
    /**
     * Set by openAppLibrary and cleared by animateToWorkspace. While true, interception is allowed
     * even with the library setting off or the workspace not overscrolled.
     */
    boolean isOpenByGesture = false;
    private final BezierInterpolator mInterpolator;
    private final LibraryController$ScrollInterpolator mScrollInterpolator = new LibraryController$ScrollInterpolator();
    Workspace mWorkspace;
    private Hotseat mHotseat;
    /**
     * Starts at 1 (closed), matching the translation of mShiftRange that init gives the panel.
     */
    private float mProgress = 1.0f;

    /**
     * Static accessor used by the anonymous animation listeners to reach the detector.
     */
    public static HorizontalPullDetector getDetector(LibraryController libraryController) {
        return libraryController.mDetector;
    }

    public LibraryController(Launcher launcher) {
        this.mLauncher = launcher;
        this.mDetector = new HorizontalPullDetector(this.mLauncher);
        // Registers this controller as the detector's listener.
        this.mDetector.mListener = this;
        this.mShiftRange = (float) this.mLauncher.getDeviceProfile().availableWidthPx;
        this.mHotseat = this.mLauncher.getHotseat();
        // One easing curve, shared by both the open and close progress animations.
        this.mInterpolator = new BezierInterpolator(new PointF(0.46f, 0.21f), new PointF(0.3f, 0.87f));
    }

    private void calculateDuration(float velocity, float f) {
        Math.max(100.0f, (1200.0f / Math.max(2.0f, Math.abs(0.5f * velocity))) * Math.max(0.2f, f / this.mShiftRange));
    }

    /**
     * Hardware layers are turned on by preparePull(true) and turned off by openAppLibrary,
     * finishPullLeft and finishPullRight. The casts require the panel to implement
     * LibraryController$LibraryLayoutImpl.
     */
    private void switchHardLayerType(boolean hardware) {
        // While sliding the
        // library, hotseat and current page each draw from a cached layer.
        int i = hardware ? View.LAYER_TYPE_HARDWARE : View.LAYER_TYPE_NONE;
        ((LibraryController$LibraryLayoutImpl) this.mLibraryImpl).setLayerType(i, null);
        this.mHotseat.setLayerType(i, null);
        if (this.mWorkspace != null) {
            Workspace workspace = this.mWorkspace;
            // Only the visible workspace page gets a layer, not every page.
            View childAt = workspace.getChildAt(workspace.getCurrentPage());
            if (childAt != null) {
                childAt.setLayerType(i, null);
            }
        }
    }

    /**
     * Adds a 300 ms animation of progress up to 1 to the given set but does not start it; the
     * caller starts the set. Returns true only when the detector was idle, meaning no drag was in
     * progress.
     */
    public final boolean animateToWorkspace(AnimatorSet animatorSet, long j) {
        boolean z;
        ObjectAnimator ofFloat;
        float f;
        // From idle there was no onDragStart, so the views are prepared and the start translation
        // is captured here instead.
        if (this.mDetector.isIdleState()) {
            preparePull(true);
            this.mShiftStart = ((LibraryController$LibraryLayoutImpl) this.mLibraryImpl).getTranslationX();
            this.mScrollInterpolator.setVelocityAtZero(Math.abs(this.mContainerVelocity));
            // The Outlines.mulDivAdd result is adopted as the starting progress only if it does
            // not pass 1, so the animation never starts beyond the closed end.
            f = androidx.constraintlayout.core.Outlines.mulDivAdd(this.mContainerVelocity, 16.0f, mShiftRange, mProgress);
            if (f <= 1.0f) {
                this.mProgress = f;
            }
            z = true;
        } else {
            this.mScrollInterpolator.setVelocityAtZero(Math.abs(this.mContainerVelocity));
            f = androidx.constraintlayout.core.Outlines.mulDivAdd(this.mContainerVelocity, 16.0f, mShiftRange, mProgress);
            if (f > 1.0f) {
                z = false;
            } else {
                this.mProgress = f;
                z = false;
            }
        }
        // ObjectAnimator drives this through setProgress and getProgress by the property name
        // "progress", so those method names must stay as they are.
        ofFloat = ObjectAnimator.ofFloat(this, "progress", new float[]{this.mProgress, 1.0f});
        ofFloat.setDuration(300);
        ofFloat.setInterpolator(this.mInterpolator);
        animatorSet.play(ofFloat);
        // AnimatorSet.cancel() fires onAnimationCancel and then onAnimationEnd. The flag keeps a
        // cancelled close, such as one cancelled by onDragStart, from running the finish steps.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            boolean cancel = false;

            public final void onAnimationCancel(Animator animator) {
                super.onAnimationCancel(animator);
                this.cancel = true;
            }

            public final void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                if (!this.cancel) {
                    finishPullRight();
                    clearCurrentAnimation(LibraryController.this);
                    LibraryController.getDetector(LibraryController.this).finishedScrolling();
                    // Only a completed close detaches and hides the blur view. The next
                    // onDragStart or openAppLibrary re-adds it, because its parent is then null.
                    ViewGroup viewGroup = (ViewGroup) LibraryController.this.mBlurView.getParent();
                    if (viewGroup != null) {
                        viewGroup.removeView(LibraryController.this.mBlurView);
                    }
                    LibraryController.this.mBlurView.setVisibility(View.GONE);
                }
            }
        });
        this.mCurrentAnimation = animatorSet;
        // These run when the animation is built, not when it ends: the gesture-open flag is
        // cleared, the keyboard is hidden and the sliding menu is re-enabled straight away.
        this.isOpenByGesture = false;
        this.mOSLibraryLayout.hideSoftInput();
        this.mLauncher.getSlidingMenu().viewAbove.enabled = true;
        return z;
    }

    public final float getProgress() {
        return this.mProgress;
    }

    /**
     * Returns false when init has not yet set the panel. Otherwise it consumes the drag.
     */
    public final boolean onDrag(float f, float velocity) {
        if (mLibraryImpl == null) {
            return false;
        }
        mContainerVelocity = velocity;
        // Clamps the drag position to [0, mShiftRange], so overshooting the edges never moves the
        // panel past the open or closed position.
        f = Math.min(Math.max(0.0f, mShiftStart + f), mShiftRange);
        // The page indicator's ball is hidden for the length of the drag.
        PageIndicator pageIndicator = mLauncher.mWorkspace.getPageIndicator();
        if (pageIndicator != null) {
            pageIndicator.setballAlpha(0);
        }
        // Example: range 1080, start 1080, drag -270 gives 810 and progress 0.75. A drag to -1500
        // clamps to 0, giving progress 0.
        setProgress(Math.max(0.0f, Math.min(f / mShiftRange, 1.0f)));
        return true;
    }

    /**
     * fling is true for a fling, where the sign of the velocity picks the side: negative opens the
     * library, anything else closes it. Without a fling, the panel snaps to a side based on how
     * far it sits.
     */
    public final void onDragEnd(float velocity, boolean fling) {
        if (mLibraryImpl != null) {
            AnimatorSet createAnimatorSet = LauncherAnimUtils.createAnimatorSet();
            // A fling overrides position: the sign of the velocity alone picks the side.
            if (fling) {
                if (velocity < 0.0f) {
                    float translationX = ((LibraryController$LibraryLayoutImpl) this.mLibraryImpl).getTranslationX();
                    calculateDuration(velocity, translationX);
                    animateToLibrary(createAnimatorSet);
                } else {
                    calculateDuration(velocity, Math.abs(this.mShiftRange - ((LibraryController$LibraryLayoutImpl) this.mLibraryImpl).getTranslationX()));
                    animateToWorkspace(createAnimatorSet, 150);
                }
            } else if (this.mIsOpen) {
                // The panel needs a 20% move either way to change sides. Example, range 1000: an
                // open panel at 250 closes, but at 150 it reopens.
                if (((LibraryController$LibraryLayoutImpl) this.mLibraryImpl).getTranslationX() >= 0.2f * this.mShiftRange) {
                    calculateDuration(velocity, Math.abs(this.mShiftRange - ((LibraryController$LibraryLayoutImpl) this.mLibraryImpl).getTranslationX()));
                    animateToWorkspace(createAnimatorSet, 150);
                } else {
                    float translationX = Math.abs(((LibraryController$LibraryLayoutImpl) this.mLibraryImpl).getTranslationX());
                    calculateDuration(velocity, translationX);
                    animateToLibrary(createAnimatorSet);
                }
            } else if (((LibraryController$LibraryLayoutImpl) this.mLibraryImpl).getTranslationX() <= 0.8f * this.mShiftRange) {
                float translationX = Math.abs(((LibraryController$LibraryLayoutImpl) this.mLibraryImpl).getTranslationX());
                calculateDuration(velocity, translationX);
                animateToLibrary(createAnimatorSet);
            } else {
                calculateDuration(velocity, Math.abs(this.mShiftRange - ((LibraryController$LibraryLayoutImpl) this.mLibraryImpl).getTranslationX()));
                animateToWorkspace(createAnimatorSet, 150);
            }
            // Starts whichever animation was added above. The set was also stored in
            // mCurrentAnimation, so a new drag can cancel it.
            createAnimatorSet.start();
        }
    }

    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // Reset on every call, so a block from an earlier event never carries over.
        mNoIntercept = false;
        if (mWorkspace == null) {
            return false;
        }
        if (mLibraryImpl == null) {
            return false;
        }
        // The library swipe is active only with the setting on, or after a gesture open so that it
        // can be swiped closed.
        if (!(SettingData.getAppLibraryEnable(mLauncher) || isOpenByGesture)) {
            return false;
        }

        int i = 1;
        boolean z = false;
        if (this.mWorkspace.isLooper()) {
            this.mNoIntercept = true;
        }
        if (this.mWorkspace.isSmall()) {
            this.mNoIntercept = true;
        }
        // Outside a gesture open, the swipe is taken only when the workspace reports
        // overScrollEnd.
        if (!(this.mWorkspace.overScrollEnd() || this.isOpenByGesture)) {
            this.mNoIntercept = true;
        }
        // A horizontal drawer that is fully shown (translation 0) handles its own horizontal
        // swipes, unless it is shown as the library, which a right swipe closes.
        if ((this.mLibraryImpl instanceof AppsCustomizeTabHost) && this.mAppsCustomizeTabHost.getTranslationX() == 0.0f && !mIsOpen) {
            if (SettingData.getDrawerOrientation(this.mLauncher).equals("Horizontal")) {
                this.mNoIntercept = true;
            }
        }

        int action = motionEvent.getAction();
        HorizontalPullDetector detector = mDetector;
        // Action 0 is ACTION_DOWN. Scroll conditions are chosen at each touch start, before the
        // mNoIntercept check, so they are set even for touches that are not intercepted.
        if (action == 0) {
            // When idle, a visible panel selects mode 2 instead of 1.
            if (detector.isIdleState()) {
                if (((LibraryController$LibraryLayoutImpl) mLibraryImpl).getVisibility() == View.VISIBLE) {
                    i = 2;
                }
            } else {
                // While moving, the mode follows progress. Within 0.0875 of the closed end it is
                // mode 1, within 0.0875 of the open end mode 2, and in between mode 3 with the
                // extra flag set.
                float progress = mProgress;
                if (progress > 0.9125f) {
                    z = false;
                    i = 1;
                } else if (progress < 0.0875f) {
                    z = false;
                    i = 2;
                } else {
                    i = 3;
                    z = true;
                }
            }
            detector.setDetectableScrollConditions(i, z);
        }

        if (mNoIntercept) {
            return false;
        }

        // Only touches that pass the checks above reach the detector from this path.
        detector.onTouchEvent(motionEvent);
        // While settling close to either end, leave the gesture alone.
        if (detector.isSettlingState()) {
            float progress = mProgress;
            if (progress > 0.9125f || progress < 0.0875f) {
                return false;
            }
        }
        // The touch stream is taken over only once the detector is dragging or settling in the
        // middle band.
        return detector.isDraggingOrSettling();
    }

    /**
     * Cancels any running animation, so a drag can grab the panel mid-slide. The panel then
     * continues from its current translation, captured in mShiftStart.
     */
    public final void onDragStart(boolean afterSlop) {
        if (this.mCurrentAnimation != null) {
            this.mCurrentAnimation.cancel();
            this.mCurrentAnimation = null;
        }
        // A fresh empty set is stored, so mCurrentAnimation is non-null for the whole drag.
        this.mCurrentAnimation = LauncherAnimUtils.createAnimatorSet();
        this.mShiftStart = ((LibraryController$LibraryLayoutImpl) this.mLibraryImpl).getTranslationX();
        ((LibraryController$LibraryLayoutImpl) this.mLibraryImpl).setTranslationY(0.0f);
        ((LibraryController$LibraryLayoutImpl) this.mLibraryImpl).setScaleX(1.0f);
        ((LibraryController$LibraryLayoutImpl) this.mLibraryImpl).setScaleY(1.0f);
        // The blur view is attached only once: only if it has no parent and is not visible.
        if (this.mBlurView.getParent() == null && this.mBlurView.getVisibility() != View.VISIBLE) {
            // A blurred wallpaper bitmap is used when a blur provider exists and the wallpaper is
            // not live; otherwise a plain color is used.
            if (this.mLauncher.mBlurWallpaperProvider != null && !this.mLauncher.mBlurWallpaperProvider.isLiveWallpaper()) {
                this.mBlurView.setBackgroundDrawableNoAnimator(new BitmapDrawable(this.mLauncher.getLauncherBlur(1610612736)));
            } else {
                this.mBlurView.setBackgroundColor(-1610612736);
            }
            this.mLauncher.getDragLayer().addView(this.mBlurView);
            this.mBlurView.setVisibility(View.VISIBLE);
        }
        // With the drawer as the panel, the blur view's background color is set to 0.
        if (this.mLibraryImpl instanceof AppsCustomizeTabHost) {
            this.mBlurView.setBackgroundColor(0);
        }
        // The drawer gets its transition callbacks only when a drag starts from fully closed
        // (progress exactly 1).
        if (this.mLibraryImpl instanceof AppsCustomizeTabHost && mProgress == 1.0f) {
            this.mLauncher.dispatchOnLauncherTransitionPrepare(this.mAppsCustomizeTabHost, true, false);
            this.mLauncher.dispatchOnLauncherTransitionStart(this.mAppsCustomizeTabHost, true, false);
            this.mLauncher.dispatchOnLauncherTransitionEnd(this.mAppsCustomizeTabHost, false, false);
        }
        ((LibraryController$LibraryLayoutImpl) this.mLibraryImpl).bringToFront();
        // afterSlop is passed through, so the views and layers are prepared only when it is true.
        preparePull(afterSlop);
        // The sliding menu is disabled in sidebar mode so that it does not compete for the drag.
        if (BaseActivity.isSideBar) {
            this.mLauncher.getSlidingMenu().viewAbove.enabled = false;
        }
    }

    /**
     * Opens the library at once with no animation, using the blurred wallpaper bitmap.
     */
    public final void openAppLibrary() {
        if (mBlurView.getParent() == null && mBlurView.getVisibility() != View.VISIBLE) {
            mBlurView.setBackgroundDrawableNoAnimator(new BitmapDrawable(mLauncher.getLauncherBlur(1610612736)));
            mLauncher.getDragLayer().addView(mBlurView);
            mBlurView.setVisibility(View.VISIBLE);
        }
        mOSLibraryLayout.showSearch(false);
        ((LibraryController$LibraryLayoutImpl) mLibraryImpl).setVisibility(View.VISIBLE);
        ((LibraryController$LibraryLayoutImpl) mLibraryImpl).bringToFront();
        // Progress 0 places the panel at translation 0 and fully opaque.
        setProgress(0f);
        mIsOpen = true;
        // Marks a gesture open, which lets onInterceptTouchEvent accept the closing swipe even
        // with the library setting off.
        isOpenByGesture = true;
        switchHardLayerType(false);
        mLauncher.getSlidingMenu().viewAbove.enabled = false;
    }

    /**
     * End step of a completed open animation.
     */
    public final void finishPullLeft() {
        View findViewById;

        // The workspace, search container and hotseat are hidden behind the open library only on
        // OS14 builds with a live wallpaper and no quick action showing.
        if (Utilities.IS_OS14_LAUNCHER && mLauncher.mBlurWallpaperProvider != null && mLauncher.mBlurWallpaperProvider.isLiveWallpaper() && mWorkspace != null && mWorkspace.mQuickAction == null) {
            mWorkspace.setVisibility(View.GONE);
            findViewById = mLauncher.getDragLayer().findViewById(R.id.search_container_workspace);
            if (findViewById != null) {
                findViewById.setVisibility(View.GONE);
            }
            if (mHotseat != null) {
                mHotseat.setVisibility(View.GONE);
            }
        }
        // Forces exactly 0, because the animation's last frame may not land on it.
        setProgress(0.0f);
        switchHardLayerType(false);
        mIsOpen = true;
        if (BaseActivity.isSideBar) {
            mLauncher.getSlidingMenu().viewAbove.enabled = false;
        }
    }

    /**
     * End step of a completed close animation. It restores the views that finishPullLeft may have
     * hidden.
     */
    public final void finishPullRight() {
        if (mWorkspace != null && mWorkspace.mQuickAction == null) {
            mWorkspace.setVisibility(View.VISIBLE);
            View findViewById = mLauncher.getDragLayer().findViewById(R.id.search_container_workspace);
            if (findViewById != null) {
                findViewById.setVisibility(View.VISIBLE);
            }
            if (mHotseat != null) {
                mHotseat.setVisibility(View.VISIBLE);
            }
        }
        ((LibraryController$LibraryLayoutImpl) mLibraryImpl).setVisibility(View.INVISIBLE);
        // setProgress resets translationY to 0, so the Y offset to the layout height has to be
        // applied after it.
        setProgress(1.0f);
        ((LibraryController$LibraryLayoutImpl) this.mLibraryImpl).setTranslationY((float) mOSLibraryLayout.getHeight());
        switchHardLayerType(false);
        // Cleared only here and set by finishPullLeft and openAppLibrary. onDragEnd reads it to
        // decide which threshold applies.
        mIsOpen = false;
        if (BaseActivity.isSideBar) {
            mLauncher.getSlidingMenu().viewAbove.enabled = true;
        }
        mOSLibraryLayout.showSearch(false);
    }

    /**
     * Must run before any touch handling. The chosen view must be a FrameLayout that implements
     * LibraryController$LibraryLayoutImpl, or the casts fail.
     */
    public final void init(OSAppLibraryLayout oSLibraryLayout, AppsCustomizeTabHost appsCustomizeTabHost) {
        if (SettingData.geAppLibrayOpenWithDrawer(mLauncher)) {
            mLibraryImpl = appsCustomizeTabHost;
        } else {
            mLibraryImpl = oSLibraryLayout;
        }
        mWorkspace = mLauncher.mWorkspace;
        mOSLibraryLayout = oSLibraryLayout;
        mAppsCustomizeTabHost = appsCustomizeTabHost;

        // The OS library layout is always added to the drag layer, and is then hidden below if the
        // drawer was chosen.
        mLauncher.getDragLayer().addView(oSLibraryLayout);
        ((LibraryController$LibraryLayoutImpl) mLibraryImpl).setTranslationX(mShiftRange);
        ((LibraryController$LibraryLayoutImpl) mLibraryImpl).setVisibility(View.GONE);
        mHotseat = mLauncher.getHotseat();
        // Inflated without a parent. The view is attached on demand by onDragStart or
        // openAppLibrary.
        mBlurView = (LauncherRootBlurView) mLauncher.getLayoutInflater().inflate(R.layout.global_blur_view, null);
        mBlurView.setId(-1);
        mBlurView.setVisibility(View.GONE);
        if (mLibraryImpl instanceof AppsCustomizeTabHost) {
            mOSLibraryLayout.setVisibility(View.GONE);
        }
    }

    /**
     * With a false argument this does nothing. With true, the views on both sides are made visible
     * and hardware layers are enabled for the slide.
     */
    public final void preparePull(boolean z) {
        if (z) {
            // The panel is not forced visible while all apps are showing.
            if (!mLauncher.isAllAppsVisible() && ((LibraryController$LibraryLayoutImpl) mLibraryImpl).getVisibility() != View.VISIBLE) {
                ((LibraryController$LibraryLayoutImpl) mLibraryImpl).setVisibility(View.VISIBLE);
            }
            if (mWorkspace != null) {
                if (mWorkspace.getVisibility() != View.VISIBLE) {
                    mWorkspace.setVisibility(View.VISIBLE);
                }
                View pageIndicator = mLauncher.mWorkspace.getPageIndicator();
                if (pageIndicator != null && pageIndicator.getVisibility() != View.VISIBLE) {
                    pageIndicator.setVisibility(View.VISIBLE);
                }
            }
            if (mHotseat != null) {
                mHotseat.setVisibility(View.VISIBLE);
            }
            // Layers stay on until a finish step or openAppLibrary turns them off.
            switchHardLayerType(true);
        }
    }

    // Progress 0 shows the library in place; 1 moves it off by the full shift range and fades it out.
    public final void setProgress(float f) {
        mProgress = f;
        // The translation uses the raw value, not a clamped one. Example: progress 0.25 with range
        // 1080 gives translation 270 and alpha 0.75.
        f *= mShiftRange;
        // Alpha uses the value clamped to [0, 1], so an overshoot can never produce an alpha
        // outside that range.
        float max = Math.max(0.0f, Math.min(mProgress, 1.0f));
        float f2 = 1.0f - max;
        // Blur alpha is changed only while the blur view is attached, visible and has a
        // background.
        if (mBlurView.getParent() != null && mBlurView.getVisibility() == View.VISIBLE && mBlurView.getBackground() != null) {
            mBlurView.setAlpha(f2);
        }
        View content = ((LibraryController$LibraryLayoutImpl) mLibraryImpl).getContent();
        if (content != null) {
            content.setAlpha(f2);
        }
        ((LibraryController$LibraryLayoutImpl) mLibraryImpl).setTranslationY(0.0f);
        ((LibraryController$LibraryLayoutImpl) mLibraryImpl).setAlpha(f2);
        FrameLayout frameLayout = mLibraryImpl;
        if (frameLayout instanceof AppsCustomizeTabHost) {
            View view = (View) ((AppsCustomizeTabHost) frameLayout).mAppsCustomizeBg;
            if (view != null) {
                view.setAlpha(f2);
            }
        }
        ((LibraryController$LibraryLayoutImpl) mLibraryImpl).setTranslationX(f);
        if (mWorkspace != null) {
            // For the drawer or a live wallpaper, the workspace and hotseat fade in with the
            // clamped progress as the panel fades out. Otherwise both stay fully opaque.
            if ((mLibraryImpl instanceof AppsCustomizeTabHost) || (mLauncher.mBlurWallpaperProvider != null && mLauncher.mBlurWallpaperProvider.isLiveWallpaper())) {
                mWorkspace.setWorkspaceYTranslationAndAlpha(0.0f, max);
                int direction = Workspace$Direction.X;
                mWorkspace.setHotseatTranslationAndAlpha(0.0f, max);
                return;
            }
            mWorkspace.setAlpha(1.0f);
            mHotseat.setAlpha(1.0f);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // Without a workspace, events are not consumed. Otherwise each one goes to the detector
        // and is consumed.
        if (mWorkspace == null) {
            return false;
        }
        mDetector.onTouchEvent(motionEvent);
        return true;
    }

    /**
     * Lets the anonymous end listeners clear the stored animation once it has finished.
     */
    public static void clearCurrentAnimation(LibraryController libraryController) {
        libraryController.mCurrentAnimation = null;
    }

    public static LauncherRootBlurView getBlurView(LibraryController libraryController) {
        return libraryController.mBlurView;
    }

    /**
     * The mirror of animateToWorkspace: it animates progress down to 0 over 300 ms in the given
     * set, which the caller starts. On completion it calls finishPullLeft but leaves the blur view
     * attached.
     */
    public final void animateToLibrary(AnimatorSet animatorSet) {
        ObjectAnimator ofFloat;
        float f;
        // From idle, the views are prepared and the start translation is captured here, because no
        // drag did it.
        if (this.mDetector.isIdleState()) {
            preparePull(true);
            this.mShiftStart = ((LibraryController$LibraryLayoutImpl) this.mLibraryImpl).getTranslationX();
            this.mScrollInterpolator.setVelocityAtZero(Math.abs(this.mContainerVelocity));
            f = androidx.constraintlayout.core.Outlines.mulDivAdd(this.mContainerVelocity, 16.0f, mShiftRange, mProgress);
            // The Outlines.mulDivAdd result is adopted only if it is not below 0, so the animation
            // never starts past the open end.
            if (f >= 0.0f) {
                this.mProgress = f;
            }
        } else {
            this.mScrollInterpolator.setVelocityAtZero(Math.abs(this.mContainerVelocity));
            f = androidx.constraintlayout.core.Outlines.mulDivAdd(this.mContainerVelocity, 16.0f, mShiftRange, mProgress);
            if (f >= 0.0f) {
                this.mProgress = f;
            }
        }
        ofFloat = ObjectAnimator.ofFloat(this, "progress", new float[]{this.mProgress, 0.0f});
        ofFloat.setDuration(300);
        ofFloat.setInterpolator(this.mInterpolator);
        animatorSet.play(ofFloat);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            boolean cancel = false;

            public final void onAnimationCancel(Animator animator) {
                super.onAnimationCancel(animator);
                this.cancel = true;
            }

            public final void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                // The cancel flag stops a cancelled open from running finishPullLeft.
                if (!this.cancel) {
                    finishPullLeft();
                    clearCurrentAnimation(LibraryController.this);
                    LibraryController.getDetector(LibraryController.this).finishedScrolling();
                }
            }
        });
        // Stored so that a later onDragStart can cancel this animation.
        this.mCurrentAnimation = animatorSet;
    }

}
