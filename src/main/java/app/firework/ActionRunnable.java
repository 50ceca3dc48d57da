/*
 * Runs one of several unrelated UI, media and settings tasks, chosen by an integer action code, so
 * callers can post them to a thread or view as a plain Runnable. Each case casts target and extra
 * to the types that case needs, so the caller must pair the action with matching objects or run()
 * throws ClassCastException. Cases 0–8 are explicit, and any other code falls to the default
 * branch, which treats extra as a LoadRequest. Apart from the three final fields, the class keeps
 * no state.
 */
package app.firework;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.android.wallpaperpicker.WallpaperCropActivity;
import com.android.wallpaperpicker.WallpaperPickerActivity;
import com.gallery.imageselector.entry.Image;
import com.google.android.gms.internal.play_billing.zzb;
import com.lib.request.StoreServer;
import com.model.creative.notificationtoolbar.NotificationCenterView;
import com.tcg.libgdxwallpaper.MainActivity;

import app.store.listener.TaskRunnable;
import app.svg.LauncherUtils2;
import gallery.FolderCallback;
import crop.LoadRequest;
import app.util.AppUtils;
import notification.overlay.CleanupThread;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch in run(); target and extra mean different things for each value.
     */
    public final int action;
    public final Object target;
    public final Object extra;

    /**
     * Stores the three values as given; the code alone decides how target and extra are cast
     * later.
     */
    public ActionRunnable(int action, Object target, Object extra) {
        this.action = action;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public void run() {
        switch (this.action) {
            // Action 0: target is a ControlCenterHolder whose own target is the MainActivity, and
            // extra is an absolute file path to use as the firework background.
            case 0: {
                ControlCenterHolder icon = (ControlCenterHolder) this.target;
                MainActivity owner = (MainActivity) icon.target;
                FireworkScene scene = owner.wallpaperApp.scene;
                String path = (String) this.extra;
                scene.loadBackground(path, true);
                Intent scanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse("file://" + path));
                MainActivity broadcaster = (MainActivity) icon.target;
                MainActivity prefsContext = (MainActivity) icon.target;
                broadcaster.sendBroadcast(scanIntent);
                // commit() writes synchronously; the key "firework_bg_url" is the same one
                // BitmapSaveTarget writes after saving a downloaded image.
                PreferenceManager.getDefaultSharedPreferences(prefsContext).edit().putString("firework_bg_url", path).commit();
                return;
            }
            case 1: {
                // Action 1: extra is the billing client and target the result; the result goes to
                // the listener held at client.d.b, and if none is set the code only logs.
                com.android.billingclient.api.a_2 client = (com.android.billingclient.api.a_2) this.extra;
                com.android.billingclient.api.i_2 result = (com.android.billingclient.api.i_2) this.target;
                if (client.d.b != null) {
                    client.d.b.f(result, null);
                    return;
                }

                zzb.zzk("BillingClient", "No valid listener is set in BroadcastManager");
                return;
            }
            case 2: {
                // Action 2: field b is cleared before the stored listener runs, so it is reset
                // even when no listener is set; extra is the clicked View passed on to onClick.
                com.material.widget.e clickGuard = (com.material.widget.e) this.target;
                clickGuard.b = false;
                View view = (View) this.extra;
                View.OnClickListener listener = clickGuard.a;
                if (listener != null) {
                    listener.onClick(view);
                }
                return;
            }
            case 3: {
                // Action 3: target is the parameter Bundle and extra the URL string; the
                // Bundle-only constructor builds exactly this pairing. An IOException is printed
                // and not rethrown.
                Bundle params = (Bundle) this.target;
                try {
                    app.util5.AppUtils.fetchUrlContent(params, (String) this.extra);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                params.toString();
                return;
            }
            case 4:
                try {
                    // Action 4: extra is the Context and target the Intent; any exception from
                    // startActivity is printed and swallowed.
                    Context context = (Context) this.extra;
                    Intent intent = (Intent) this.target;
                    context.startActivity(intent);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 5: {
                Context context = (Context) this.extra;

                try {
                    Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    LauncherUtils2.logUri(uri);
                    // Rows come back sorted by date_added ascending; the reverse at the end makes
                    // the newest video first.
                    Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data", "title", "date_added", "_id", "duration"}, (String) null, (String[]) null, "date_added");

                    ArrayList videos = new ArrayList();
                    if (cursor != null) {
                        try {
                        while (cursor.moveToNext()) {
                            String dataPath = cursor.getString(cursor.getColumnIndex("_data"));
                            // Extension is everything after the last dot, e.g. "/x/clip.mp4" gives
                            // "mp4"; with no dot lastIndexOf is -1, so the whole path is used.
                            // Matching is case-sensitive, so "MP4" is not accepted.
                            String extension = dataPath.substring(dataPath.lastIndexOf(".") + 1, dataPath.length());
                            boolean isVideo;
                            if (!extension.equals("mp4") && !extension.equals("mkv") && !extension.equals("avi") && !extension.equals("dat") && !extension.equals("asf") && !extension.equals("mov") && !extension.equals("flv") && !extension.equals("f4v") && !extension.equals("rmvb") && !extension.equals("ts") && !extension.equals("vob") && !extension.equals("webm")) {
                                isVideo = false;
                            } else {
                                isVideo = true;
                            }

                            if (extension.equals("wmv")) {
                                isVideo = true;
                            }

                            // A row is kept when its extension is one of mp4, mkv, webm, avi, dat,
                            // asf, mov, flv, f4v, rmvb, ts, vob or wmv.
                            if (isVideo || extension.equals("mp4") || extension.equals("mkv") || extension.equals("webm") || extension.equals("avi") || extension.equals("dat") || extension.equals("asf") || extension.equals("mov") || extension.equals("flv") || extension.equals("f4v") || extension.equals("rmvb") || extension.equals("ts") || extension.equals("vob") || extension.equals("wmv")) {
                                String title = cursor.getString(cursor.getColumnIndex("title"));
                                long dateAdded = cursor.getLong(cursor.getColumnIndex("date_added"));
                                long duration = cursor.getLong(cursor.getColumnIndex("duration"));
                                long id = cursor.getLong(cursor.getColumnIndex("_id"));
                                // Each kept row becomes an Image with a content URI built by
                                // appending its _id to the external video URI.
                                videos.add(new Image(dataPath, dateAdded, title, duration, ContentUris.withAppendedId(uri, id)));
                            }
                        }

                        } finally {
                            // The cursor is closed in finally, so it is released even if reading a
                            // row throws.
                            cursor.close();
                        }
                    }

                    Collections.reverse(videos);
                    ((FolderCallback) this.target).onFoldersLoaded(AppUtils.groupImagesByFolder(context, videos, true));
                    return;
                } catch (Exception e) {
                    return;
                }
            }
            case 6:
                ((SharedPreferences.Editor) this.target).remove((String) this.extra).commit();
                return;
            case 7: {
                // Action 7: only state 2 enables the apply button; any other state shows a long
                // toast and finishes the crop activity.
                int state = ((LoadRequest) this.extra).state;
                WallpaperCropActivity cropActivity = (WallpaperCropActivity) this.target;
                if (state != 2) {
                    Toast.makeText(cropActivity, 2131953673, 1).show();
                    cropActivity.finish();
                    return;
                }

                cropActivity.applyButton.setEnabled(true);
                return;
            }
            case 8: {
                NotificationCenterView center = (NotificationCenterView) this.target;
                Object payload = this.extra;
                // Action 8: payloads that are not StatusBarNotification are ignored.
                if (!(payload instanceof StatusBarNotification)) {
                    return;
                }

                StatusBarNotification notification = (StatusBarNotification) payload;

                try {
                    // Only notifications whose type is 0 go further; every other type returns
                    // here.
                    if (NotificationCenterView.getNotificationType(center.getContext(), notification) != 0) {
                        return;
                    }

                    // When the center is visible the notification is merged into a copy of its
                    // list; when hidden, control falls through to the cleanup thread below.
                    if (center.getVisibility() == View.VISIBLE) {
                        ArrayList list = new ArrayList(center.notifications);
                        int index = 0;
                        boolean replaced = false;
                        // drop the older copy of the same notification
                        while (index < list.size()) {
                            StatusBarNotification existing = (StatusBarNotification) list.get(index);
                            if (TextUtils.equals(existing.getTag(), notification.getTag()) && existing.getId() == notification.getId() && existing.getPackageName().equals(notification.getPackageName())) {
                                list.remove(index);
                                replaced = true;
                                // index is not advanced after a removal, because the next element
                                // has shifted into the same slot.
                                continue;
                            }
                            index++;
                        }

                        // The incoming notification always goes to the front, so the list stays
                        // newest-first.
                        list.add(0, notification);
                        if (replaced) {
                            // A replacement posts the rebuilt list, while a brand-new notification
                            // posts only the single notification.
                            center.post(new DispatchRunnable(8, this, list));
                            return;
                        }
                        center.post(new TaskRunnable(this, 7, notification, false));
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }

                try {
                    // Reached only for a type-0 notification while the center is not visible; any
                    // Throwable from starting the thread is discarded.
                    new CleanupThread(center, 1).start();
                } catch (Throwable t) {
                }
                return;
            }
            default:
                // Any action code outside 0–8: extra must be a LoadRequest, and the picker's apply
                // control is enabled only for state 2; other states do nothing.
                if (((LoadRequest) this.extra).state == 2) {
                    WallpaperPickerActivity pickerActivity = (WallpaperPickerActivity) this.target;
                    pickerActivity.setApplyEnabled(true);
                }
        }
    }

    /**
     * Builds an action-3 task whose URL comes from StoreServer.url for the given address and whose
     * Bundle holds the request parameters.
     */
    public ActionRunnable(Bundle params) {
        this.action = 3;
        this.extra = StoreServer.url("https://service.example/vote.php");
        this.target = params;
    }

    /**
     * Same as the main constructor with extra first; the boolean argument is accepted but not
     * stored.
     */
    public ActionRunnable(Object extra, int action, Object target, boolean flag) {
        this.action = action;
        this.extra = extra;
        this.target = target;
    }

}
