/*
 * Builds in code a white rounded card at the bottom of the view. It holds a row with this app's
 * own icon and label and, below it at the end, the "Always" text. The constructor also prepares
 * pulseAnimator, a three-step sequence: the card swells, then listeners drive the picked and
 * pressed looks. The view builds the set but never starts it itself.
 */
package com.midelor.launcherguide;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.cyvoto.ViewAnimationUpdater;
import app.pager.AnimCleanupListener;
import app.pager.AnimEndListener;

/**
 * A picture of the system's home chooser for the set-default guide: this launcher's row
 * (firstIcon) and the "Always" button (secondIcon), which the pulse marks picked, then pressed.
 */
public class GuideSetDefaultView extends FrameLayout {
    public final LinearLayout contentView;
    public final LinearLayout firstIcon;
    public final TextView secondIcon;
    /** How many more times the pulse runs. */
    public int pulseCount = 3;
    public final AnimatorSet pulseAnimator;

    public GuideSetDefaultView(Context context) {
        super(context);
        // Padding unit: 16dp in pixels, e.g. 32 px at density 2. It is reused for the card's
        // padding and corner radius, the row's half padding, the three-unit icon size and the
        // button's margin.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        contentView = new LinearLayout(context);
        contentView.setOrientation(LinearLayout.VERTICAL);
        contentView.setPadding(pad, pad, pad, pad);
        GradientDrawable card = new GradientDrawable();
        card.setColor(Color.WHITE);
        card.setCornerRadius(pad);
        contentView.setBackground(card);

        firstIcon = new LinearLayout(context);
        firstIcon.setGravity(Gravity.CENTER_VERTICAL);
        firstIcon.setPadding(pad / 2, pad / 2, pad / 2, pad / 2);
        ImageView icon = new ImageView(context);
        // Icon and label come from the running app's own ApplicationInfo, so the row always shows
        // the app that hosts the guide.
        icon.setImageDrawable(context.getApplicationInfo().loadIcon(context.getPackageManager()));
        firstIcon.addView(icon, new LinearLayout.LayoutParams(pad * 3, pad * 3));
        TextView label = new TextView(context);
        label.setText(context.getApplicationInfo().loadLabel(context.getPackageManager()));
        label.setTextColor(Color.BLACK);
        label.setPadding(pad, 0, 0, 0);
        firstIcon.addView(label);
        contentView.addView(firstIcon);

        secondIcon = new TextView(context);
        secondIcon.setText(com.model.creative.launcher.R.string.guide_set_default_always);
        secondIcon.setTextColor(Color.BLACK);
        secondIcon.setGravity(Gravity.CENTER);
        secondIcon.setPadding(pad, pad / 2, pad, pad / 2);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // END gravity puts "Always" at the trailing side under the row, and the top margin keeps
        // it apart from the row.
        lp.gravity = Gravity.END;
        lp.topMargin = pad;
        contentView.addView(secondIcon, lp);
        // The card hugs the bottom of this view, so the wrap-content height is just the card.
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        // The card swells a little, then this launcher's row shows picked, then "Always" shows pressed.
        ValueAnimator swell = ValueAnimator.ofFloat(1f, 1.05f, 1f);
        swell.setDuration(400);
        swell.addUpdateListener(new ViewAnimationUpdater(this, 1));
        ValueAnimator pick = ValueAnimator.ofFloat(0f, 1f);
        pick.setDuration(300);
        // playSequentially starts each step only after the one before ends, so the pick's end
        // listener fires after 700 ms and the press's after 1000 ms.
        pick.addListener(new AnimEndListener(this, 2));
        ValueAnimator press = ValueAnimator.ofFloat(0f, 1f);
        press.setDuration(300);
        press.addListener(new AnimCleanupListener(this, 1));
        pulseAnimator = new AnimatorSet();
        pulseAnimator.playSequentially(swell, pick, press);
    }
}
