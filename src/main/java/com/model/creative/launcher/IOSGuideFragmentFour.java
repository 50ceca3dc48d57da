/*
 * Builds the guide's last page in code, with no layout file: a FrameLayout holding one Skip
 * button.
 */
package com.model.creative.launcher;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/** The guide's last page: its Skip button leaves the guide without a result (LauncherSettingClosure107 kind 1). */
public class IOSGuideFragmentFour extends Fragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Views use the inflater's context, so they take the host's theme.
        FrameLayout page = new FrameLayout(inflater.getContext());
        Button skip = new Button(inflater.getContext());
        skip.setText(R.string.guide_skip);
        skip.setOnClickListener(new LauncherSettingClosure107(this, 1));
        // Wrap-content size with BOTTOM | CENTER_HORIZONTAL gravity keeps the button centred at
        // the foot of the page on any screen width; the page has no other children.
        page.addView(skip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        return page;
    }
}
