package androidx.appcompat.app;

import android.content.Context;
import android.os.Bundle;

import java.nio.charset.StandardCharsets;

import ads.config.AdConfig;
import app.ads.AdManager;
import app.ads.FbInterstitialAd;

/**
 * The ad manager's background jobs. Kind 2 (AdManager.ensureInit) sets the ad SDKs up once; kind 3
 * fetches the remote ad config, applies it and stamps last_req_times (the manager asks again after
 * 12 hours).
 */
public final class a_2 implements Runnable {
    public final Context context;
    public final int kind;

    public a_2(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            FbInterstitialAd.initSdk(context);
            AdManager.configChecked = true;
            AdManager.ready = true;
            return;
        }
        try {
            Bundle query = new Bundle();
            query.putString("pkg_name", context.getPackageName());
            byte[] config = app.util6.AppUtils.fetchConfigBytes(query);
            if (config != null) {
                AdConfig.applyConfig(context, new String(config, StandardCharsets.UTF_8));
                context.getSharedPreferences("damixgg_pref", Context.MODE_PRIVATE).edit()
                        .putLong("last_req_times", System.currentTimeMillis()).apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
