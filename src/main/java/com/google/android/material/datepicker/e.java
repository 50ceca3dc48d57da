package com.google.android.material.datepicker;

import android.content.Intent;
import android.view.View;

import com.example.feedback_client.FeedbackFAQActivity;
import com.example.feedback_client.MainActivity;
import com.model.creative.launcher.PrimeActivityShow;
import com.welrovan.theme.ThemeHelper;
import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.welrovan.theme.store.ThemeDetailActivity;

import model.ThemeItem;

/**
 * The app's merged click listener that R8 placed in this package (the library has no class of
 * this name): the kind picks the job, target is the screen. Kind 3 is the theme detail's download
 * button, kind 5 the feedback screen's FAQ link; the other kinds (1, 4, 7) belong to their parts.
 */
public final class e implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public e(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 3: {
                // Downloads the theme, or applies it once it is downloaded; a prime theme opens
                // the purchase screen for a user who has not paid.
                ThemeDetailActivity activity = (ThemeDetailActivity) target;
                ThemeItem bean = activity.dataBean;
                if (bean.prime && !KKStoreTabHostActivity.isPrimeUser(activity)) {
                    PrimeActivityShow.start(activity);
                    return;
                }
                if (!activity.isThemeDownloaded()) {
                    activity.startDownload();
                    return;
                }
                ThemeHelper.setThemePackageName(activity, bean.packageName);
                ThemeHelper.saveThemeFileName(activity, bean.name);
                Intent intent = new Intent(activity.getPackageName() + ".ACTION_APPLY_THEME");
                intent.putExtra("EXTRA_THEME_FILE_NAME", bean.name);
                intent.putExtra("EXTRA_THEME_PKG", bean.packageName);
                intent.putExtra("EXTRA_THEME_NAME", bean.name);
                intent.setPackage(activity.getPackageName());
                activity.sendBroadcast(intent);
                activity.finish();
                return;
            }
            case 5: {
                // The feedback screen's FAQ link opens the FAQ page.
                MainActivity activity = (MainActivity) target;
                activity.startActivity(new Intent(activity, FeedbackFAQActivity.class));
                return;
            }
            default:
                throw new IllegalStateException("no job for kind " + kind);
        }
    }
}
