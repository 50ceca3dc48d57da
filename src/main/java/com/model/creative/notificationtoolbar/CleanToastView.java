/*
 * A frame layout that inflates its content into itself, hides the text, container and icon
 * children, and prepares matching show and hide animations. The show set fades the container and
 * text in while growing them from half to full size, and the hide set does the reverse. Neither
 * set starts here, so a caller must make the children visible and start the right animator.
 */
package com.model.creative.notificationtoolbar;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weather.widget.WidgetTask;

public class CleanToastView extends FrameLayout {
    public final View rootView;
    public final LinearLayout container;
    public final TextView textView;
    public final ImageView iconView;
    public final AnimatorSet showAnimator;
    public final AnimatorSet hideAnimator;
    public final WindowManager windowManager;

    public final WidgetTask dismissTask = new WidgetTask(this, 4);
    public boolean shown;

    public CleanToastView(Context context, AttributeSet attrs) {
        // Passes 0 as the default style, so only the attributes and theme style the view.
        this(context, attrs, 0);
    }

    public CleanToastView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // With a non-null root, inflate attaches the layout's children to this view and returns
        // the root. rootView is therefore this FrameLayout, and the lookups below search its new
        // children.
        rootView = LayoutInflater.from(context).inflate(2131558534, this);
        textView = rootView.findViewById(2131363056);
        container = rootView.findViewById(2131363567);
        iconView = rootView.findViewById(2131364137);
        // All three children start GONE and nothing in the constructor shows them. An animator
        // started while they are still GONE runs but draws nothing.
        textView.setVisibility(View.GONE);
        container.setVisibility(View.GONE);
        iconView.setVisibility(View.GONE);

        showAnimator = new AnimatorSet();
        hideAnimator = new AnimatorSet();
        // An AnimatorSet's duration overrides the durations of its children, so every property in
        // each set animates over the same 1000 ms.
        showAnimator.setDuration(1000L);
        hideAnimator.setDuration(1000L);

        // All six animations run together. For example, at 500 ms the container and text are both
        // near half alpha and about 0.75 scale. The icon is not animated.
        showAnimator.playTogether(
                ObjectAnimator.ofFloat(container, "alpha", 0, 1),
                ObjectAnimator.ofFloat(container, "scaleX", 0.5f, 1),
                ObjectAnimator.ofFloat(container, "scaleY", 0.5f, 1),
                ObjectAnimator.ofFloat(textView, "alpha", 0, 1),
                ObjectAnimator.ofFloat(textView, "scaleX", 0.5f, 1),
                ObjectAnimator.ofFloat(textView, "scaleY", 0.5f, 1)
        );

        // Mirrors the show set, from alpha 1 and scale 1 down to alpha 0 and scale 0.5. The views
        // stay laid out with zero alpha afterwards.
        hideAnimator.playTogether(
                ObjectAnimator.ofFloat(container, "alpha", 1, 0),
                ObjectAnimator.ofFloat(container, "scaleX", 1, 0.5f),
                ObjectAnimator.ofFloat(container, "scaleY", 1, 0.5f),
                ObjectAnimator.ofFloat(textView, "alpha", 1, 0),
                ObjectAnimator.ofFloat(textView, "scaleX", 1, 0.5f),
                ObjectAnimator.ofFloat(textView, "scaleY", 1, 0.5f)
        );

        // The window manager comes from the application context rather than the view's own
        // context.
        windowManager = (WindowManager) context.getApplicationContext().getSystemService(context.WINDOW_SERVICE);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        params.format = PixelFormat.TRANSPARENT;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        params.gravity = Gravity.TOP;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
    }
}
