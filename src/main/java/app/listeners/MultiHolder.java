/*
 * Holds two untyped slots, state and owner, whose meaning depends on the constructor or method
 * that uses them, and implements several callback interfaces on top of them. As a reward callback,
 * it records a reward in a boolean array and, when the ad closes, posts work to the activity only
 * if a reward was earned. As a ripple listener it starts a search, and for BillingHelper it reacts
 * to a result code. Other methods cache lists under a key of three classes, or pass entries to an
 * h0_2 built from a context.
 */
package app.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.RectF;
import android.os.Build;
import android.widget.Toast;

import androidx.collection.ArrayMap;

import app.util3.CommonUtils;
import app.widget.RippleCompleteListener;
import searchwidget.SearchWidgetView;

import com.android.billingclient.api.f0_2;
import com.android.billingclient.api.h0_2;
import com.android.billingclient.api.i_2;
import com.example.search.view.RippleView;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzga;
import com.google.android.gms.internal.play_billing.zzge;
import com.google.android.gms.internal.play_billing.zzgu;
import com.google.android.gms.internal.play_billing.zzhd;
import com.google.android.gms.internal.play_billing.zzhe;

import com.bumptech.glide.util.MultiClassKey;
import app.billing.BillingHelper;
import app.jobs.JobRunnable;
import app.reward.ActionCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class MultiHolder implements ActionCallback, f0_2, RippleCompleteListener {
    public Object state;
    public Object owner;
    /**
     * Set once. toString and the one-argument constructor read it. Every other method ignores it
     * and relies on the slots already holding the right types.
     */
    public final int kind;

    /**
     * Kind 1: owner is an h0_2 built from the context, and state is the zzgu that d and e attach
     * to every entry.
     */
    public MultiHolder(Context context, zzgu zzguValue) {
        this.kind = 1;
        this.owner = new h0_2(context);
        this.state = zzguValue;
    }

    public MultiHolder(int kind) {
        this.kind = kind;
        // Kinds 5, 7 and 10 start with fresh containers. Any other kind leaves both slots null.
        switch (kind) {
            case 5:
                this.state = new ArrayList();
                this.owner = new ArrayList();
                return;
            case 7:
                this.state = new ArrayList();
                this.owner = new RectF();
                return;
            case 10:
                // Kind 10 backs putCachedList, which locks on the ArrayMap held in owner.
                this.state = new AtomicReference();
                this.owner = new ArrayMap();
                return;
            default:
                return;
        }
    }

    public MultiHolder(int kind, Object state, Object owner) {
        this.kind = kind;
        this.state = state;
        this.owner = owner;
    }

    public MultiHolder(Object owner, int kind, Object state, boolean unused) {
        this.kind = kind;
        this.state = state;
        this.owner = owner;
    }

    /**
     * For the reward path, state must be a boolean array of length at least 1. Element 0 records
     * that a reward was earned.
     */
    @Override
    public void onAdReward() {
        ((boolean[]) this.state)[0] = true;
    }

    @Override
    public void onAdClosed() {
        // Closing the ad without a reward does nothing. After a reward, the work runs on the
        // activity's UI thread.
        if (((boolean[]) this.state)[0]) {
            Activity activity = (Activity) this.owner;
            activity.runOnUiThread(new androidx.appcompat.widget.c_2(activity, 4));
        }
    }

    @Override
    public void onComplete(RippleView rippleView) {
        // owner must be the SearchWidgetView and state its Context. Haptic feedback is given
        // before the search starts.
        rippleView.performHapticFeedback(1);
        SearchWidgetView.startLauncherSearch((SearchWidgetView) this.owner, (Context) this.state);
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 4:
                // Kind 4 holds two strings. For example, state "x" and owner "y" give
                // "|sunset:x|sunrise:y".
                return "|sunset:" + ((String) this.state) + "|sunrise:" + ((String) this.owner);
            default:
                return super.toString();
        }
    }

    /**
     * state is an optional Runnable and owner is the BillingHelper. A value of 0 in a marks the
     * helper as purchased and runs the runnable if there is one.
     */
    public void handleBillingResult(i_2 billingResult) {
        int responseCode = billingResult.a;
        Runnable runnable = (Runnable) this.state;
        BillingHelper billingHelper = (BillingHelper) this.owner;
        if (responseCode == 0) {
            billingHelper.purchased = true;
            if (runnable != null) {
                runnable.run();
            }
        }
        // A JobRunnable caller gets a broadcast limited to one package, whose action is the
        // activity class name plus a fixed suffix. Other callers get at most one toast.
        if (runnable instanceof JobRunnable) {
            if (billingHelper.activity != null) {
                Intent intent = new Intent(billingHelper.activity.getClass().getName() + "com.model.creative.launcher.SEND_PURCHASE_FAIL_INTENT");
                intent.setPackage("com.model.creative.launcher");
                billingHelper.activity.sendBroadcast(intent);
            }
        } else {
            if (billingHelper.showErrorToast && billingHelper.activity != null) {
                String string = "unknown error";
                // Codes not listed here keep "unknown error". For example, 3 gives
                // BILLING_UNAVAILABLE.
                switch (responseCode) {
                    case -2:
                        string = "FEATURE_NOT_SUPPORTED";
                        break;
                    case 2:
                        string = "SERVICE_UNAVAILABLE";
                        break;
                    case 3:
                        string = "BILLING_UNAVAILABLE";
                        break;
                    case 4:
                        string = "ITEM_UNAVAILABLE";
                        break;
                    case 5:
                        string = "DEVELOPER_ERROR";
                        break;
                    case 7:
                        string = "ITEM_ALREADY_OWNED";
                        break;
                    case 8:
                        string = "ITEM_NOT_OWNED";
                        break;
                }
                Toast makeText = Toast.makeText(billingHelper.activity, billingHelper.activity.getResources().getString(2131951828) + string, 1);
                int sdkInt = Build.VERSION.SDK_INT;
                // CommonUtils.patchToastHandlerW is applied only on API levels 24 and 25.
                if (sdkInt == 24 || sdkInt == 25) {
                    CommonUtils.patchToastHandlerW(makeText);
                }
                makeText.show();
            }
            // Cleared even when no toast was shown, so later results stay silent until
            // showErrorToast is set again.
            billingHelper.showErrorToast = false;
        }
    }

    public void putCachedList(Class cls, Class cls2, Class cls3, List list) {
        // Puts are serialized on the map itself. A later put with the same three classes replaces
        // the stored list.
        synchronized (((ArrayMap) this.owner)) {
            ((ArrayMap) this.owner).put(new MultiClassKey(cls, cls2, cls3), list);
        }
    }

    public void d(zzga entry) {
        // Null entries are dropped. Anything thrown while building or handing off the entry goes
        // to zzb.zzl instead of the caller.
        if (entry == null) {
            return;
        }
        try {
            zzhd builder = zzhe.zzy();
            builder.zzn((zzgu) this.state);
            builder.zzl(entry);
            ((h0_2) this.owner).a((zzhe) builder.zzf());
        } catch (Throwable throwable) {
            zzb.zzl("BillingLogger", "Unable to log.", throwable);
        }
    }

    public void e(zzge entry) {
        // Works like d, except that the entry is added through zzm instead of zzl.
        if (entry == null) {
            return;
        }
        try {
            zzhd builder = zzhe.zzy();
            builder.zzn((zzgu) this.state);
            builder.zzm(entry);
            ((h0_2) this.owner).a((zzhe) builder.zzf());
        } catch (Throwable throwable) {
            zzb.zzl("BillingLogger", "Unable to log.", throwable);
        }
    }
}
