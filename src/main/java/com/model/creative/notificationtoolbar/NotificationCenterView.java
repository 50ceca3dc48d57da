/*
 * A full-screen overlay panel that lists notifications in a RecyclerView and slides vertically to
 * show or hide. setShown(true) animates the translation back to 0, but only when the setting
 * allows it and the screen is portrait. setShown(false), an upward drag released by lifting the
 * finger, and the Back key all slide the panel up by its own height. A worker HandlerThread is
 * started in initView and recreated on attach if missing. detachWindow, run on detach, removes the
 * view from the window manager and quits that thread. getNotificationType is a standalone
 * classifier for a posted StatusBarNotification.
 */
package com.model.creative.notificationtoolbar;

import app.firework.ClickDispatcher;
import app.firework.ControlCenterHolder;
import theme.ThemeSpec;

import blur.BlurManager;

import android.app.Notification;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.media.session.MediaSession;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomappbar.Outlines;
import com.model.creative.launcher.Utilities;
import com.model.creative.launcher.setting.data.SettingData;
import com.model.creative.launcher.util.UIUtil;

import java.util.ArrayList;

import notification.overlay.BlurPreDrawListener;
import notification.overlay.CleanupThread;
import notification.overlay.NotificationAdapter;
import notification.overlay.NotificationTouchListener;
import notification.overlay.ScrollHeightListener;
import notification.overlay.SpacingItemDecoration;
import overlay.SwipeDismissCallback;

import effects.CustomEffect;

import transition.ShowAnimatorListener;

public class NotificationCenterView extends RelativeLayout {

    public RecyclerView recyclerView;
    public View dragHandle;
    public View enableView;
    public float startY;
    /**
     * Both lists are handed by reference to the adapter in initView, so the adapter and this view
     * share them.
     */
    public final ArrayList notifications = new ArrayList();
    public final ArrayList pendingNotifications = new ArrayList();
    public WindowManager windowManager;
    public BlurManager settingsManager;

    public NotificationAdapter adapter = null;
    /**
     * Registered on the view tree in onAttachedToWindow and removed in onDetachedFromWindow, so it
     * runs only while attached.
     */
    public final BlurPreDrawListener preDrawListener = new BlurPreDrawListener(this);
    public BitmapDrawable background;
    public HandlerThread workerThread;
    public Handler workerHandler;

    public NotificationCenterView(Context context) {
        super(context);
        new ThemeSpec(3);
        initView();
    }

    public NotificationCenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new ThemeSpec(3);
        initView();
    }

    public NotificationCenterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new ThemeSpec(3);
        initView();
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Reacting only to ACTION_DOWN hides the panel once per press, not again on the key-up.
        // The event still goes to super either way.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            setShown(false);
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // Every touch that reaches this view goes to handleTouch, which consumes all actions
        // except the unhandled ones it returns false for.
        return handleTouch(motionEvent);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The constructor has already started a thread, so the first attach keeps it. After
        // detachWindow sets the field to null, the next attach starts a fresh thread and handler.
        if (workerThread == null) {
            workerThread = new HandlerThread("NotificationCenter-Thread");
            workerThread.start();
            workerHandler = new Handler(workerThread.getLooper());
        }
        getViewTreeObserver().addOnPreDrawListener(preDrawListener);
        // Forces a redraw so the pre-draw listener gets a pass right after attaching.
        postInvalidate();
    }

    @Override
    public final void onDetachedFromWindow() {
        getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        super.onDetachedFromWindow();
        // Runs after super, removing this view from the window manager and stopping the worker
        // thread.
        detachWindow();
    }

    public final boolean handleTouch(MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        // The raw codes are the MotionEvent constants: 0 is ACTION_DOWN, 2 is ACTION_MOVE, 1 is
        // ACTION_UP and 3 is ACTION_CANCEL. getAction keeps pointer-index bits, so multi-touch
        // pointer events fall through to return false.
        if (action == 0) {
            startY = motionEvent.getRawY();
        } else if (action == 2) {
            // Raw screen coordinates keep the reference fixed while the view itself moves. For
            // example, a press at 500 and a move to 420 gives -80, and the panel rises 80 px. A
            // move to 560 gives +60, which is clamped to 0.
            float rawY = motionEvent.getRawY() - startY;

            // only allow dragging upwards
            if (rawY > 0.0F) {
                rawY = 0.0F;
            }

            setTranslationY(rawY);

            return true;
        } else {
            // Lifting the finger hides the panel however far it was dragged. A cancel is consumed
            // but leaves the translation where the drag left it.
            if (action == 1) {
                setShown(false);
            } else if (action != 3) {
                return false;
            }
        }
        return true;
    }

    /**
     * OR-ed into both window flag sets below, so it adds no flags.
     */
    public final static int defaultFlag = 0;

    private void initView() {

        // The worker thread lives while the view is attached; detachWindow quits it when the view
        // is detached and onAttachedToWindow starts it again.
        workerThread = new HandlerThread("NotificationCenter-Thread");
        workerThread.start();
        workerHandler = new Handler(workerThread.getLooper());

        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);

        // The inflated panel fills this RelativeLayout. The child views found next come from it.
        View view = View.inflate(getContext(), 2131558870, null);
        addView(view, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        recyclerView = (RecyclerView) findViewById(2131364261);
        enableView = findViewById(2131364263);
        ImageView cleanUpView = findViewById(2131364264);
        dragHandle = findViewById(2131364262);

        // A shared blur manager instance, refreshed once per view creation.
        settingsManager = BlurManager.getInstance(getContext());
        settingsManager.refreshBlur();

        Context context = getContext();
        ControlCenterHolder holder = new ControlCenterHolder(this, 16);
        adapter = new NotificationAdapter(context, notifications, pendingNotifications, holder);

        Context context2 = getContext();

        LinearLayoutManager layoutManager = new LinearLayoutManager(context2);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(adapter);
        // Add, remove, move and change animations of the list all last 320 ms.
        recyclerView.getItemAnimator().setAddDuration(320L);
        recyclerView.getItemAnimator().setRemoveDuration(320L);
        recyclerView.getItemAnimator().setMoveDuration(320L);
        recyclerView.getItemAnimator().setChangeDuration(320L);

        recyclerView.addOnScrollListener(new ScrollHeightListener(this));

        NotificationAdapter notificationAdapter = this.adapter;
        // Swipe gestures on list items are reported through this callback, which holds the same
        // adapter that shows the lists.
        SwipeDismissCallback swipeCallback = new SwipeDismissCallback(notificationAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);

        Resources resources = getResources();
        // getDimensionPixelOffset truncates the converted dimension to whole pixels, and that
        // value becomes the gap between items.
        int spacing = resources.getDimensionPixelOffset(2131166728);
        SpacingItemDecoration spacerDecorator = new SpacingItemDecoration(spacing);
        recyclerView.addItemDecoration(spacerDecorator);

        dragHandle.setOnTouchListener(new NotificationTouchListener(this, 0));
        // The cleanup thread is started only on KitKat and later. Any Throwable from creating or
        // starting it is swallowed so view construction continues.
        if (Utilities.ATLEAST_KITKAT) {
            try {
                new CleanupThread(this, 1).start();
            } catch (Throwable ignored) {
            }
        }

        enableView.setOnClickListener(new ClickDispatcher(this, 25));

        WindowManager.LayoutParams layoutParams;

        // Both branches fill the screen and lay out in screen coordinates. From O onward a
        // different window type number is used and FLAG_FULLSCREEN is added, while older releases
        // use TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, 2038,
                    defaultFlag | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_FULLSCREEN, -3);
        } else {
            layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.TYPE_PHONE,
                    defaultFlag | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, -3);
        }

        if (Utilities.ATLEAST_P) {
            Outlines.useShortEdgesCutout(layoutParams);
        }

        // Lets the content lay out under the status bar and navigation bar areas.
        setSystemUiVisibility(SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);

        // The window parameters are stored as this view's own layout params.
        setLayoutParams(layoutParams);
    }

    /**
     * The checks run in order and the first match wins. If both title and text are empty the
     * result is 1. If the title contains the given resource string the result is 2. If the extras
     * carry a MediaSession token on Lollipop or later the result is 3. Otherwise the result is 0.
     * For example, a null title, a big title of "Song" and empty text give titleText "Song", which
     * skips 1 and goes on to the title test.
     */
    public static int getNotificationType(Context context, StatusBarNotification statusBarNotification) {
        Notification notification = statusBarNotification.getNotification();
        Bundle bundle = notification.extras;
        CharSequence title = bundle.getCharSequence("android.title");
        if (TextUtils.isEmpty(title)) {
            title = bundle.getCharSequence("android.title.big");
        }
        String titleText = title == null ? null : title.toString();
        CharSequence text = (CharSequence) bundle.get("android.text");
        // The big-text fallback is read only on KitKat and later. Earlier releases rely on the
        // plain text alone.
        if (TextUtils.isEmpty(text) && Utilities.ATLEAST_KITKAT) {
            text = bundle.getCharSequence("android.bigText");
        }
        if (TextUtils.isEmpty(titleText) && TextUtils.isEmpty(text)) {
            return 1;
        }
        if (!TextUtils.isEmpty(titleText) && titleText.contains(context.getResources().getString(2131951722)))
            return 2;

        if (Utilities.ATLEAST_LOLLIPOP) {
            // An exception while reading the media-session extra is swallowed, and classification
            // falls through to 0.
            try {
                if (notification.extras.get(Notification.EXTRA_MEDIA_SESSION) instanceof MediaSession.Token)
                    return 3;
            } catch (Exception ignored) {
            }
        }
        return 0;
    }

    public final void setShown(boolean show) {
        if (!show) {
            // An INVISIBLE panel is left alone. Otherwise it slides up by its full height, so a
            // height of 1920 animates translationY to -1920. The CustomEffect listener receives
            // the end of that animation.
            if (getVisibility() == View.INVISIBLE) return;
            animate().translationY(-getHeight()).setListener(new CustomEffect(2, this)).start();
        } else {
            // When notifications are disabled in settings or the screen is in landscape, a show
            // request does nothing. The panel stays at its current translation.
            if (SettingData.isEnableNotificationCenter(getContext()) && getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                // Before Lollipop the enable prompt is always hidden. On Lollipop and later it
                // appears only while the notification listener service is not enabled.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !UIUtil.isNotificationListenerServiceEnabled(getContext())) {
                    enableView.setVisibility(VISIBLE);
                } else {
                    enableView.setVisibility(View.GONE);
                }
                // setListener on the view's single ViewPropertyAnimator replaces the listener of
                // any previous show or hide call.
                animate().translationY(0.0F).setListener(new ShowAnimatorListener(this, 2)).start();
            }
        }
    }

    public final void detachWindow() {
        try {
            // The field is null after a successful earlier removal, so the manager is fetched
            // again before this removal.
            if (windowManager == null)
                windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            // If the view is not in the window, removeView throws. That exception is swallowed and
            // the field is not cleared.
            windowManager.removeView(this);
            windowManager = null;
        } catch (Exception ignored) {
        }
        if (workerThread != null) {
            try {
                // Quitting ends the looper. Nulling the field afterwards lets onAttachedToWindow
                // build a new thread on the next attach.
                workerThread.quit();
            } catch (Exception ignored) {
            }
            workerThread = null;
        }
    }
}
