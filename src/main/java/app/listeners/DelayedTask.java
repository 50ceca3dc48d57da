/*
 * Wraps a deferred action as a Runnable. kind picks one of ten branches in run, and first and
 * second carry the two objects that branch casts and uses. The branches send a broadcast with a
 * file path, hand g0_2.m to a q_2 listener, pad a sidebar, request an ad, deliver an image result
 * under two locks, show downloaded media, start an activity, collect GIF images from the media
 * store, or run a task and then a callback. The last one sets up an EGL context and blocks while a
 * player view runs. The two constructors differ only in argument order.
 */
package app.listeners;

import app.core.ResultCallback;
import egl.EglCore;
import egl.EglRenderer;
import egl.FrameSize;
import engine.CallbackFailedException;
import engine.LockKey;
import engine.LockState;
import engine.LockedQueue;
import engine.SharedResource;
import gallery.FolderCallback;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.util.Executors;
import render.GlHelper;
import request.ImageRequest;
import request.ReadyCallback;
import app.task.TaskRunnable;
import app.ads.BaseAd;
import app.util.AppUtils;
import app.util2.GroupedLinkedMap;
import java.util.concurrent.Executor;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.opengl.EGL14;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.provider.MediaStore;
import android.view.Surface;
import android.view.View;

import com.android.billingclient.api.e0_2;
import com.android.billingclient.api.g0_2;
import com.android.billingclient.api.q_2;
import com.da.config.activity.AppRecommendActivity;
import com.da.config.view.MediaView;
import com.gallery.imageselector.entry.Image;
import com.google.android.gms.internal.play_billing.zzai;
import com.liveeffectlib.edit.EditActivity;
import com.model.creative.launcher.DragLayer;
import com.model.creative.launcher.Launcher;
import com.model.creative.slidingmenu.lib.SidebarLayoutCustom;
import com.spx.egl.MPlayerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Holds no state beyond its three final fields, so running the same instance again repeats the
 * same branch with the same objects.
 */
public final class DelayedTask implements Runnable {

    public final int kind;
    public final Object first;
    public final Object second;

    public DelayedTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Gives the same result as the three-argument constructor with the arguments in another order.
     * The boolean is never read.
     */
    public DelayedTask(Object second, int kind, Object first, boolean unused) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    @Override
    public final void run() {
        Object obj = this.first;
        switch (this.kind) {
            case 0:
                EditActivity editActivity = (EditActivity) obj;
                File file = (File) this.second;
                // The broadcast is limited to this app's package by setPackage. It carries the
                // file's absolute path, which is computed whether or not the file exists.
                Intent intent = new Intent("change_blooba");
                intent.setPackage(editActivity.getPackageName());
                intent.putExtra("blooba_path", file.getAbsolutePath());
                editActivity.sendBroadcast(intent);
                return;
            case 1:
                q_2 listener = (q_2) obj;
                com.android.billingclient.api.a_2 billingClient = (com.android.billingclient.api.a_2) this.second;
                // The same fixed value g0_2.m goes into the e0_2.a result passed to k and is also
                // passed to the listener, together with zzai.zzk().
                com.android.billingclient.api.i_2 result = g0_2.m;
                billingClient.k(e0_2.a(24, 9, result));
                listener.e(result, zzai.zzk());
                return;
            case 2:
                Context context = (Context) this.second;
                // Only a Launcher context has a drag layer to read. Other contexts, or missing
                // insets, leave the padding as it is.
                if (context instanceof Launcher) {
                    DragLayer dragLayer = ((Launcher) context).getDragLayer();
                    if (dragLayer == null || dragLayer.getInsets() == null) {
                        return;
                    }
                    ((SidebarLayoutCustom) obj).container.setPadding(0, 0, 0, dragLayer.getInsets().bottom);
                    return;
                }
                return;
            case 3:
                try {
                    ((BaseAd) this.second).requestAd((Context) obj);
                } catch (Exception e) {
                    // failures are ignored
                }
                return;
            case 4:
                ImageRequest imageRequest = (ImageRequest) this.second;
                imageRequest.verifier.throwIfRecycled();
                // Locks are taken in this order: the request lock, then the queue. Other code that
                // takes both locks must use the same order to avoid deadlock.
                synchronized (imageRequest.requestLock) {
                    synchronized ((LockedQueue) obj) {
                        LockState lockState = ((LockedQueue) obj).callbacks;
                        ReadyCallback callback = (ReadyCallback) this.second;
                        Executor executor = Executors.directExecutor();
                        // The callback is looked up paired with the direct executor. If it is no
                        // longer registered, acquire and onReady are skipped, but decrementPending
                        // still runs.
                        LockKey lockKey = new LockKey(callback, executor);
                        if (lockState.entries.contains(lockKey)) {
                            ((LockedQueue) obj).resource.acquire();
                            LockedQueue lockedQueue = (LockedQueue) obj;
                            ReadyCallback readyCallback = (ReadyCallback) this.second;
                            try {
                                SharedResource resource = lockedQueue.resource;
                                DataSource dataOrigin = lockedQueue.dataOrigin;
                                ((ImageRequest) readyCallback).onReady(resource, dataOrigin);
                            } catch (Throwable throwable) {
                                // Anything thrown by onReady is rethrown wrapped in
                                // CallbackFailedException. That skips both removeCallback and
                                // decrementPending.
                                throw new CallbackFailedException(throwable);
                            }
                            ((LockedQueue) obj).removeCallback((ReadyCallback) this.second);
                        }
                        ((LockedQueue) obj).decrementPending();
                    }
                }
                return;
            case 5:
                GroupedLinkedMap loader = (GroupedLinkedMap) obj;
                // Nothing is shown once the activity is finishing.
                if (((AppRecommendActivity) loader.store).isFinishing()) {
                    return;
                }
                File file2 = (File) this.second;
                if (file2 != null && file2.exists()) {
                    String name = file2.getName();
                    // The extension picks the display: .png as a still image, .gif as an
                    // animation, and any other name goes to the video view, which is shown and
                    // started.
                    if (name.endsWith(".png")) {
                        ((AppRecommendActivity) loader.store).mediaView.showImage(file2);
                    } else {
                        MediaView mediaView = ((AppRecommendActivity) loader.store).mediaView;
                        if (name.endsWith(".gif")) {
                            mediaView.showGif(file2);
                        } else if (file2.exists()) {
                            mediaView.videoView.setVideoPath(file2.getAbsolutePath());
                            mediaView.videoView.setVisibility(View.VISIBLE);
                            mediaView.videoView.start();
                        }
                    }
                }
                return;
            case 6:
                Context context2 = (Context) this.second;
                Intent intent2 = (Intent) obj;
                try {
                    // A failure to start, such as ActivityNotFoundException, is printed and
                    // swallowed.
                    context2.startActivity(intent2);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 7:
                FolderCallback folderCallback = (FolderCallback) obj;
                Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                Context context3 = (Context) this.second;
                // Queries external images with mime type image/gif, sorted by date_added in
                // ascending order.
                Cursor cursor = context3.getContentResolver().query(uri, new String[]{"_data", "_display_name", "date_added", "_id"}, "mime_type = ?", new String[]{"image/gif"}, "date_added");
                ArrayList arrayList = new ArrayList();
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        try {
                            // A row that fails to read is printed and skipped, and the remaining
                            // rows still load.
                            arrayList.add(new Image(cursor.getString(cursor.getColumnIndex("_data")), cursor.getLong(cursor.getColumnIndex("date_added")), cursor.getString(cursor.getColumnIndex("_display_name")), 1L, ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(cursor.getColumnIndex("_id")))));
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                    cursor.close();
                }
                // Reversing the ascending query puts the newest first. For example, items added at
                // 100, 200 and 300 end up as 300, 200, 100.
                Collections.reverse(arrayList);
                // The callback is always invoked, even with an empty list when the cursor is null
                // or no GIFs exist.
                folderCallback.onFoldersLoaded(AppUtils.groupImagesByFolder(context3, arrayList, false));
                return;
            case 8:
                Runnable runnable = (Runnable) this.second;
                // The task runs first, synchronously on this thread. After it returns, the
                // callback, if present, receives an empty string.
                runnable.run();
                ResultCallback resultCallback = (ResultCallback) obj;
                if (resultCallback != null) {
                    resultCallback.back("");
                    return;
                }
                return;
            default:
                MPlayerView playerView = (MPlayerView) obj;
                SurfaceTexture surfaceTexture = (SurfaceTexture) this.second;
                Surface surface = new Surface(surfaceTexture);
                // Builds the EGL context on a Surface that wraps the given SurfaceTexture and
                // makes it current on this thread. A failure throws instead of continuing without
                // a context.
                playerView.eglCore = new EglCore(surface);
                EglCore eglCore = playerView.eglCore;
                EGLDisplay eglDisplay = eglCore.display;
                EGLSurface eglSurface = eglCore.surface;
                if (!EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglCore.context)) {
                    throw new RuntimeException("eglMakeCurrent failed");
                }
                new GlHelper();
                // The renderer reads from playerSource, takes its input size from the video
                // dimensions, and uses a fixed 540x960 output size.
                playerView.renderer = new EglRenderer(playerView.playerSource);
                EglRenderer renderer = playerView.renderer;
                renderer.inputSize = new FrameSize(playerView.videoWidth, playerView.videoHeight);
                renderer.outputSize = new FrameSize(540, 960);
                renderer.setup();
                // After setup, TaskRunnable kind 17 wrapping this task is posted to the view's
                // message queue.
                playerView.post(new TaskRunnable(this, 17));
                // Keeps this thread, and with it the current EGL context, busy by checking running
                // every 20 ms. Interrupts are printed and the loop continues, so the branch
                // returns only once running is false.
                while (playerView.running) {
                    try {
                        Thread.sleep(20L);
                    } catch (InterruptedException e3) {
                        e3.printStackTrace();
                    }
                }
                return;
        }
    }
}
