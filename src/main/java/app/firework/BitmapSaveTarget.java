/*
 * Receives a Glide image load and, when the result is a BitmapDrawable, writes it as a JPEG to the
 * given path, records that path as the firework background preference, hides the loading view and
 * hands off to the wallpaper app. The hand-off posts MultiTaskRunnable action 0, which reads this
 * object's path and loads it into the scene. Non-bitmap drawables and the failure, start and clear
 * callbacks do nothing, so the loading view then stays as it was.
 */
package app.firework;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;

import com.tcg.libgdxwallpaper.MainActivity;

import java.io.FileOutputStream;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class BitmapSaveTarget extends CustomTarget<Drawable> {
    /**
     * The holder's target is the MainActivity; MultiTaskRunnable reads both fields again when it
     * runs action 0.
     */
    public final ControlCenterHolder activity;
    public final String path;

    public BitmapSaveTarget(ControlCenterHolder cachedIcon, String string2) {
        this.activity = cachedIcon;
        this.path = string2;
    }

    @Override
    public final void onLoadFailed(Drawable drawable) {
    }

    @Override
    public final void onLoadStarted(Drawable drawable) {
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
    }

    @Override
    public final void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
        Drawable drawable2 = drawable;
        if (drawable2 instanceof BitmapDrawable) {
            MainActivity MainActivity = (MainActivity) this.activity.target;
            Bitmap bitmap = ((BitmapDrawable) drawable2).getBitmap();
            String string = this.path;
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(string);
                // Quality 100 is the highest JPEG quality, so the saved file stays as close as
                // possible to the loaded bitmap.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                fileOutputStream.close();
                // Only a written file is stored as the background preference.
                PreferenceManager.getDefaultSharedPreferences(MainActivity).edit().putString("firework_bg_url", (String) string).commit();
            } catch (Exception exception) {
                Log.e("bgsave", "saveBitmapToSDCard: 报错 " + exception.toString());
                exception.printStackTrace();
                // On a write failure the code below runs anyway.
            }
            Log.e("bgsave", "onResourceReady: 下载成功");
            ((MainActivity) this.activity.target).loadingView.setVisibility(View.INVISIBLE);
            ((MainActivity) this.activity.target).wallpaperApp.postRunnable(new MultiTaskRunnable(this, 0));
        }
    }
}
