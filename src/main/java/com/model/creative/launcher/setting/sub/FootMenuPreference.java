/*
 * A footer row for a settings screen that wires up its About and Share ripple buttons. Each bind
 * stores the row's parent in mContentView and then runs initView. On iOS-style builds, initView
 * adds bottom padding when the device has neither a hardware menu key nor a hardware back key. It
 * then sets completion callbacks on whichever buttons the layout contains. Before Lollipop, with
 * night mode on, it also swaps in a night background. The About callback builds a popup sized from
 * the screen width and shows it in a MaterialDialog; the Feedback, Rate and close controls each
 * dismiss it.
 */
package com.model.creative.launcher.setting.sub;

import android.app.Activity;
import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.AppUtils;
import app.task.CompleteCallback;

import com.model.creative.launcher.LauncherSetting;
import com.model.creative.launcher.R;
import com.model.creative.launcher.Utilities;
import com.model.creative.launcher.dialog.MaterialDialog;
import com.model.creative.launcher.setting.pref.BaseSettingActivity;
import com.model.creative.launcher.util.AppUtil;
import com.model.creative.ripple.layout.RippleView;

public class FootMenuPreference extends Preference {

    private View mContentView;

    public static final int DEFAULT_VALUE = 0;

    public FootMenuPreference(Context context) {
        super(context);
    }

    public FootMenuPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FootMenuPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    public final void onBindView(View view) {
        super.onBindView(view);
        // A NullPointerException anywhere in initView is swallowed, so the rest of the setup is
        // skipped for this bind without the bind failing.
        try {
            mContentView = (View) view.getParent();
            initView(view);
        } catch (NullPointerException e) {
        }
    }

    private void initView(View view) {

        if (Utilities.IS_IOS_LAUNCHER) {
            LinearLayout titleContainer = (LinearLayout) view.findViewById(R.id.preference_container);
            if (titleContainer != null) {
                Context context = getContext();
                boolean hasMenu;
                // Where this method is missing, the key is treated as absent, which makes the
                // extra padding more likely.
                try {
                    hasMenu = ViewConfiguration.get(context).hasPermanentMenuKey();
                } catch (NoSuchMethodError e) {
                    hasMenu = false;
                }

                boolean hasBack;
                try {
                    hasBack = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
                } catch (NoSuchMethodError e) {
                    hasBack = false;
                }

                // Without hardware menu/back keys, leave room for the navigation bar
                if (!hasMenu && !hasBack) {
                    // Only the bottom padding changes; the other sides keep their current values.
                    // 40 dp becomes 80 px at density 2.0.
                    titleContainer.setPadding(titleContainer.getPaddingLeft(),
                            titleContainer.getPaddingTop(),
                            titleContainer.getPaddingRight(),
                            Utilities.pxFromDp(40, getContext().getResources().getDisplayMetrics()));
                }
            }
        }

        RippleView viewAbout = (RippleView) view.findViewById(R.id.btAbout);

        if (viewAbout != null) {
            // The callback builds a new dialog every time it fires, so each completed tap shows a
            // fresh popup.
            viewAbout.onCompleteListener = new CompleteCallback() {
                @Override
                public void onComplete() {

                    // Popup dialog

                    final Context context = getContext();

                    WindowManager wm = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
                    // This cast requires the preference's context to be an Activity; any other
                    // context throws ClassCastException.
                    LayoutInflater inflater = ((Activity) context).getLayoutInflater();
                    View layout = inflater.inflate(R.layout.popup_about, null);
                    int width = wm.getDefaultDisplay().getWidth();

                    RelativeLayout container = (RelativeLayout) layout.findViewById(R.id.popup_about_detail);
                    LinearLayout rlTop = (LinearLayout) layout.findViewById(R.id.popup_about_image);
                    TextView tvFeedBack = (TextView) layout.findViewById(R.id.text_feedback);
                    TextView tvRate = (TextView) layout.findViewById(R.id.text_rate);
                    ImageView imgClose = (ImageView) layout.findViewById(R.id.img_close_popup);

                    ViewGroup.LayoutParams params = container.getLayoutParams();
                    // The detail area is a square at 90% of the screen width; a 1080 px wide
                    // screen gives 972 by 972.
                    params.width = (int) (width * 0.9f);
                    params.height = (int) (width * 0.9f);

                    ViewGroup.LayoutParams paramsInner = rlTop.getLayoutParams();
                    // The top image strip takes 14% of that height; 972 * 0.14 = 136.08, truncated
                    // to 136 px.
                    paramsInner.height = (int) (params.height * 0.14f);

                    final MaterialDialog transformer = new MaterialDialog(context);
                    transformer.setView(layout);

                    tvFeedBack.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            // Feedback is opened first and the dialog is then dismissed, so the
                            // popup does not stay behind the feedback screen.
                            AppUtils.openFeedback(context);
                            transformer.dismiss();
                        }
                    });

                    tvRate.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            // The rate action follows the same pattern: launch first, then
                            // dismiss.
                            LauncherSetting.rate(context);
                            transformer.dismiss();
                        }
                    });

                    imgClose.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            transformer.dismiss();
                        }
                    });

                    transformer.show();
                    transformer.removeBackground();
                }
            };
        }

        RippleView viewShare = (RippleView) view.findViewById(R.id.btShare);
        if (viewShare != null) {
            // Share has no dialog; completion passes the preference's context straight to the
            // share helper.
            viewShare.onCompleteListener = new CompleteCallback() {
                @Override
                public void onComplete() {
                    AppUtil.shareApp(getContext());
                }
            };
        }


        // This only applies before Lollipop, on iOS-style builds, inside a BaseSettingActivity
        // whose night mode is on; in every other case the background is left unchanged.
        if (!Utilities.ATLEAST_LOLLIPOP && view.getContext() instanceof BaseSettingActivity) {

            if (Utilities.IS_IOS_LAUNCHER) {
                if (((BaseSettingActivity) view.getContext()).isNightMode) {
                    view.setBackgroundDrawable(view.getContext().getResources().getDrawable(R.drawable.bg_setting_night));
                }
            }
        }
    }

}
