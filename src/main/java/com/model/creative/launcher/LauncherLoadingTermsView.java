/*
 * Builds a consent panel once its child views are inflated. It finds a logo, a ripple "go" button,
 * a detail text and an exit label, then turns the words "Terms" and "Privacy" inside a string
 * resource into tappable links that each open HelpActivity. Callers pass in the activity, sliding
 * menu and a sibling view through the setters, and the static getters expose those fields. The
 * ripple-complete and exit-click handlers are separate objects built with this view inside
 * onFinishInflate.
 */
package com.model.creative.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.search.view.RippleView;
import com.model.creative.launcher.util.HelpActivity;
import com.model.creative.slidingmenu.lib.SlidingMenu;

public class LauncherLoadingTermsView extends RelativeLayout {
    public static final int ZERO = 0;
    private View brother;
    private TextView detail;
    private TextView exit;
    private RippleView go;
    private View logo;
    private Activity mLauncher;
    private SlidingMenu mSlidingMenu;

    // Accessors used by the listener classes created in onFinishInflate.
    public static View getBrother(LauncherLoadingTermsView view) {
        return view.brother;
    }

    public static Activity getLauncher(LauncherLoadingTermsView view) {
        return view.mLauncher;
    }

    public static SlidingMenu getSlidingMenu(LauncherLoadingTermsView view) {
        return view.mSlidingMenu;
    }

    public LauncherLoadingTermsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        this.logo = findViewById(2131364037);
        this.go = (RippleView) findViewById(2131364036);
        // Outside the OS14 variant, the go button is shrunk to 90% of its size on both axes.
        boolean isOs14Launcher = Utilities.IS_OS14_LAUNCHER;
        if (!isOs14Launcher) {
            this.go.setScaleX(0.9f);
            this.go.setScaleY(0.9f);
        }
        TextView textView = (TextView) findViewById(2131364038);
        this.detail = (TextView) findViewById(2131364034);
        TextView textView2 = (TextView) findViewById(2131364035);
        this.exit = textView2;
        // UNDERLINE_TEXT_FLAG underlines the whole exit label.
        textView2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        this.go.rippleCompleteListener = new FolderClosure12(this);
        String str = getContext().getResources().getString(2131952696);
        // The link color is one of two fixed ARGB values, picked by the same OS14 flag, and it is
        // applied only to the two link words.
        int linkColor = isOs14Launcher ? -16777216 : -1;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
        // The string must contain "Terms". The end is the start plus its 5 characters, so a match
        // at index 12 gives a span from 12 up to, but not including, 17.
        int indexOf = str.indexOf("Terms");
        int termsEnd = indexOf + 5;
        // Both link handlers build the same HelpActivity intent and differ only in the
        // switch_webview_select extra: 206 here and 205 for Privacy.
        spannableStringBuilder.setSpan(new ClickableSpan() {
            public final void onClick(View view) {
                Context context = LauncherLoadingTermsView.this.getContext();
                Intent intent = new Intent(context, HelpActivity.class);
                intent.putExtra("show_or_hide_title", 101);
                intent.putExtra("switch_webview_select", 206);
                LauncherLoadingTermsView.this.getContext().startActivity(intent);
            }
        }, indexOf, termsEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // EXCLUSIVE_EXCLUSIVE keeps each span from spreading to text inserted at its edges.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(linkColor), indexOf, termsEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new UnderlineSpan(), indexOf, termsEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The same rule holds for "Privacy", whose 7 characters give an end of start plus 7.
        int indexOf2 = str.indexOf("Privacy");
        int privacyEnd = indexOf2 + 7;
        spannableStringBuilder.setSpan(new ClickableSpan() {
            public final void onClick(View view) {
                Context context = LauncherLoadingTermsView.this.getContext();
                Intent intent = new Intent(context, HelpActivity.class);
                intent.putExtra("show_or_hide_title", 101);
                intent.putExtra("switch_webview_select", 205);
                LauncherLoadingTermsView.this.getContext().startActivity(intent);
            }
        }, indexOf2, privacyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(linkColor), indexOf2, privacyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new UnderlineSpan(), indexOf2, privacyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans, so
        // the links would be drawn but would do nothing.
        this.detail.setMovementMethod(LinkMovementMethod.getInstance());
        this.detail.setText(spannableStringBuilder);
        this.exit.setOnClickListener(new WorkspaceClosure8(this, 6));
    }

    public final void setLauncher(Activity launcher) {
        this.mLauncher = launcher;
    }

    public final void setSlidingMenuView(SlidingMenu slidingMenu) {
        this.mSlidingMenu = slidingMenu;
    }

    /**
     * The sibling view is hidden as soon as it is registered, and it stays reachable through
     * getBrother.
     */
    public final void setBrother(View view) {
        this.brother = view;
        view.setVisibility(View.GONE);
    }

}
