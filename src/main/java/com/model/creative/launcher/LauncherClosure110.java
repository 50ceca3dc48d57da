package com.model.creative.launcher;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

/**
 * Kind 1: a tap on the control-center guide takes it off the settings screen (owner is the screen's
 * decor view, target the guide). Kind 2: the rate option of the feedback dialog opens this app's
 * page in the app store (owner is the settings screen, target the dialog).
 */
public final class LauncherClosure110 implements View.OnClickListener {
    private final int kind;
    private final Object owner;
    private final Object target;

    public LauncherClosure110(int kind, Object owner, Object target) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        if (kind == 1) {
            ((ViewGroup) owner).removeView((View) target);
        } else if (kind == 2) {
            Context context = (Context) owner;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                // no app store on this device
            }
            ((Dialog) target).dismiss();
        }
    }
}
