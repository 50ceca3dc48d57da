package com.weather.widget;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.example.search.view.RippleView;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.core.ResultCallback;
import app.crop.FileUtils;
import app.util.AppUtils;
import app.widget.RippleCompleteListener;
import app.widget.TaskRunnable;
import searchwidget.SearchWidgetView;

/**
 * Callbacks of the search screens; kind picks the job. Kind 2: the search widget's bar (activity is
 * the widget) opens the launcher's search when its ripple ends. Kind 3: the hot-words reply of the
 * search screen (activity) is cached in HotWord.txt with its time, then shown (app.widget.TaskRunnable
 * kind 16).
 */
public final class Edge2D implements RippleCompleteListener, ResultCallback {
    public final Object activity;
    public final Object context;
    public final int kind;

    public Edge2D(Object activity, Object context, int kind) {
        this.activity = activity;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void onComplete(RippleView rippleView) {
        SearchWidgetView.startLauncherSearch((SearchWidgetView) activity, (Context) context);
    }

    @Override
    public void back(String result) {
        if (TextUtils.isEmpty(result)) {
            return;
        }
        Context ctx = (Context) context;
        AppUtils.writeTextFile(FileUtils.getCacheFile(ctx, "HotWord.txt").getPath(), result);
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString("hotwords_time", now).apply();
        ((Activity) activity).runOnUiThread(new TaskRunnable(this, 16));
    }
}
