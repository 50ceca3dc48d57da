/*
 * Runs one of several unrelated jobs, chosen by the integer type given at construction. The
 * untyped target and arg are cast by each branch to the classes it expects, so a pair that doesn't
 * match the type fails with ClassCastException when run. Type 0 launches a firework rocket on a
 * FireworkScene toward a tapped point and queues a matching particle burst. Type 1 notifies a
 * SkuDetailsResponseListener, and 2 delivers a stored load failure to an image request under two
 * locks. Types 3 and 4 open a link or start an intent, and any other value scans device images
 * into folders for a callback.
 */
package app.firework;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.android.billingclient.api.SkuDetailsResponseListener;
import com.android.billingclient.api.e0_2;
import com.android.billingclient.api.g0_2;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.da.config.activity.AppRecommendActivity;

import gallery.FolderCallback;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.util.Executors;
import engine.CallbackFailedException;
import engine.LockKey;
import engine.LockState;
import engine.LockedQueue;
import request.ImageRequest;
import request.ReadyCallback;
import ads.config.ConfigStore;
import ads.config.RecommendConfig;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;

public final class ActionTask implements Runnable {
    /**
     * Selects the branch in run; every value outside 0 to 4 takes the media-scan default branch.
     */
    public final int type;
    /**
     * Receiver of the branch's work, such as the scene, listener, queue or activity. arg carries
     * the data, e.g. the int[] tap point for type 0 or the Context for types 3, 4 and the default.
     */
    public final Object target;
    public final Object arg;

    public ActionTask(int type, Object target, Object arg) {
        this.type = type;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                FireworkScene scene = (FireworkScene) (this.target);
                String path;
                // Nothing is launched while the scene is paused, before its explosion texture
                // exists, or while no bundle textures are loaded.
                if (!scene.paused && scene.kaboomTexture != null) {

                    if (!scene.bundleTextures.isEmpty()) {
                        // Picks the rocket texture at index min(size - 1, random 1 to 5). With
                        // three textures a roll of 4 gives index 2, so index 0 is reached only
                        // when the list has a single texture.
                        Texture images = (Texture) scene.bundleTextures.get(Math.min(scene.bundleTextures.size() - 1, (int) (Math.random() * 5.0 + 1.0)));
                        Image image = new Image(images);
                        // Both images start off-screen so they don't show at the origin before
                        // their action sequences move them; the explosion is also hidden until the
                        // rocket arrives.
                        image.setPosition(Gdx.graphics.getWidth(), -1000.0F);
                        Image image2 = new Image(scene.kaboomTexture);
                        image2.setPosition(-1000.0F, -1000.0F);
                        image2.addAction(Actions.visible(false));
                        scene.stage.addActor(image);
                        scene.stage.addActor(image2);

                        image.setSize(17.0F, 90.0F);
                        image.toFront();
                        image2.setSize(800.0F, 800.0F);
                        image2.toFront();

                        // point is {x, y}; the rocket starts at the bottom centre, so dx is the
                        // horizontal distance from the centre and dy is the height.
                        int[] point = (int[]) arg;
                        double dx, dy;
                        if (point[0] >= Gdx.graphics.getWidth() / 2) {
                            dx = point[0] - Gdx.graphics.getWidth() / 2;
                        } else {
                            dx = Gdx.graphics.getWidth() / 2 - point[0];
                        }
                        dy = point[1];
                        // Flight time in seconds is the straight-line distance from bottom centre
                        // divided by scene.duration, which acts as a speed. E.g. width 1080 and
                        // tap (740, 600) give dx 200 and a distance of about 632, so a duration of
                        // 1000 gives about 0.63 s.
                        float t = (float) ((float) Math.sqrt(dx * dx + dy * dy) / (double) scene.duration);

                        // Rotation in degrees tilts the rocket toward the tap: a tap right of
                        // centre gives 360 minus the lean, a tap left of centre gives the lean
                        // itself, and exactly at the centre it stays 0. For (740, 600) on width
                        // 1080 the lean is atan2(200, 600) ≈ 18.4°, so the angle is about 341.6.
                        double angle = 0;
                        if (point[0] > scene.stage.getWidth() / 2.0) {
                            angle = 360 - Math.atan2(point[0] - scene.stage.getWidth() / 2.0, point[1]) * 180 / Math.PI;
                        } else if (point[0] < scene.stage.getWidth() / 2.0) {
                            angle = Math.atan2(scene.stage.getWidth() / 2.0 - point[0], point[1]) * 180 / Math.PI;
                        }
                        boolean counterClockwise = angle <= 90;
                        image.setRotation((float) angle);

                        // size of the rocket image
                        double taiX = 17, taiY = 90;
                        double rad;
                        // rad is the rocket's elevation from the horizontal on either side: 341.6°
                        // gives 341.6 - 270 ≈ 71.6°, and a left tap at 18.4° gives 90 - 18.4 =
                        // 71.6° too.
                        if (angle > 90) {
                            rad = (angle - 270) * Math.PI / 180;
                        } else {
                            rad = (90 - angle) * Math.PI / 180;
                        }

                        // Shifts the destination away from the tapped point by the projection of
                        // the rotated 17 by 90 body, using separate formulas for right and left
                        // leans, because the image is placed by its corner, not its tip.
                        double x, y;
                        if (!counterClockwise) {
                            x = point[0] - (Math.cos(rad) * Math.cos(rad) * taiX / 2 / Math.sin(rad) + taiY * Math.cos(rad) + taiX / 2 / Math.sin(rad));
                            y = point[1] - (taiY * Math.sin(rad) - taiX / 2 * Math.cos(rad));
                        } else {
                            x = point[0] + (taiY * Math.cos(rad) - taiX / 2 * Math.sin(rad));
                            y = point[1] - (taiX / 2 * Math.cos(rad) + taiY * Math.sin(rad));
                        }

                        // Caps the stage's actor count: past 100, actors at the front of the list
                        // (the earliest added) are dropped, including any rocket or explosion
                        // among them that is still running.
                        if (scene.stage.getActors().size > 100) {
                            scene.stage.getActors().removeRange(0, 50);
                        }
                        // The rocket is hidden while it jumps to bottom centre, then shown, moved
                        // to (x, y) over t seconds and removed. The explosion is centred on the
                        // tap (its 800 size minus 400), appears only after the same delay t, fades
                        // in 0.01 s and is removed.
                        image.addAction(Actions.sequence(Actions.fadeOut(0), Actions.moveTo(scene.stage.getWidth() / 2, 0), Actions.fadeIn(0), Actions.moveTo((float) x, (float) y, t), Actions.fadeOut(0), Actions.removeActor(image)));
                        image2.addAction(Actions.sequence(Actions.moveTo(point[0] - 400.0F, point[1] - 400.0F), Actions.delay(t, Actions.sequence(Actions.visible(true), Actions.fadeOut(0.01F), Actions.removeActor(image2)))));
                        // The particle image uses its own random variant 1 to 5, unrelated to the
                        // texture picked above. It is read from mContentDir when that is set,
                        // instead of the bundled particle folder.
                        String variant = String.valueOf((int) (Math.random() * 5.0 + 1.0));
                        path = "particle/b" + variant + ".png";
                        String dataDir = scene.mContentDir;
                        if (!TextUtils.isEmpty(dataDir)) {
                            path = dataDir + "/b" + variant + ".png";
                        }
                        Gdx.graphics.getHeight();
                        if (path != null && !path.equals("")) {
                            scene.randomLayout = false;
                            // The burst is only queued here, in mPendingAddList, with a fixed 2000
                            // duration, a scale equal to the flight time and the tap point as
                            // position; randomLayout is switched off first.
                            ParticleParams params = new ParticleParams();
                            params.path = path;
                            params.duration = 2000;
                            params.scale = t;
                            params.position = point;
                            scene.mPendingAddList.add(params);
                        }
                    }
                }
                break;
            }
            case 1: {
                com.android.billingclient.api.a_2 receiver = (com.android.billingclient.api.a_2) (this.arg);
                // Calls k on the receiver with e0_2.a(24, 8, g0_2.m) before telling the listener,
                // which gets g0_2.m and a null details list.
                receiver.k(e0_2.a(24, 8, g0_2.m));
                
                ((SkuDetailsResponseListener) (this.target)).onSkuDetailsResponse(g0_2.m, null);
                break;
            }
            case 2: {
                ImageRequest subscriber = (ImageRequest) (this.arg);
                // Fails fast if the request was already recycled, before any lock is taken.
                subscriber.verifier.throwIfRecycled();
                // Lock order: the subscriber first, then the queue.
                synchronized (subscriber.requestLock) {
                    synchronized (((LockedQueue) (this.target))) {
                        // The failure is delivered only if this request is still registered with
                        // the queue under the direct executor. A callback that was removed is
                        // skipped, but the pending count still drops.
                        LockState state = ((LockedQueue) (this.target)).callbacks;
                        if (state.entries.contains(
                            new LockKey((ReadyCallback) (this.arg), Executors.directExecutor())
                        )) {
                            LockedQueue queue = (LockedQueue) (this.target);
                            try {
                                GlideException session = queue.exception;
                                ((ImageRequest) (this.arg)).onLoadFailed(session);
                            } catch (Throwable e) {
                                // Any throwable from the callback is rethrown wrapped in
                                // CallbackFailedException; the exception then leaves both locks
                                // and the decrement below does not run.
                                throw new CallbackFailedException(e);
                            }
                        }
                        ((LockedQueue) (this.target)).decrementPending();
                    }
                }
                break;
            }
            case 3: {
                // Opens the config's big-resource link with the config title, tagged with the
                // source label big_resource.
                RecommendConfig config = ((AppRecommendActivity) (this.target)).recommendConfig;
                String title = config.title;
                Uri uri = Uri.parse(config.bigResource);
                ConfigStore.openLink((Context) (this.arg), uri, title, "big_resource");
                break;
            }
            case 4: {
                // Starting the intent can fail, for example when no activity handles it; the error
                // is only printed, so the task ends quietly.
                try {
                    ((Context) (this.arg)).startActivity((Intent) (this.target));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            default: {
                Context context = (Context) (this.arg);               
                // Queries all external images with their path, name, date added and id, ordered by
                // date_added ascending.
                String[] projection = { "_data", "_display_name", "date_added", "_id" };
                Uri collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;                
                Cursor cursor = context.getContentResolver().query(collection, projection, null, null, "date_added");               
                ArrayList images = new ArrayList();                
                // A null cursor skips the scan; grouping and the callback still run on the empty
                // list.
                if (cursor != null) {
                    for (; cursor.moveToNext();) {
                        // A row that fails to read is printed and skipped, so one bad row doesn't
                        // stop the scan. Each image gets a content URI built from its id.
                        try {
                            String str = cursor.getString(cursor.getColumnIndex("_data"));
                            String name = cursor.getString(cursor.getColumnIndex("_display_name"));
                            long date = cursor.getLong(cursor.getColumnIndex("date_added"));
                            long id = cursor.getLong(cursor.getColumnIndex("_id"));
                            Uri contentUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                            images.add(new com.gallery.imageselector.entry.Image(str, date, name, 1L, contentUri));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    cursor.close();
                }
                
                // Reversing the ascending query puts the newest images first before they are
                // grouped into folders and handed to the callback.
                Collections.reverse(images);               
                ArrayList result = AppUtils.groupImagesByFolder(context, images, false);
                
                ((FolderCallback) (this.target)).onFoldersLoaded(result);
                break;
            }
        }
    }

    // Overload taking the argument first; the flag only distinguishes the signature.
    public ActionTask(Object arg, int type, Object target, boolean argFirst) {
        this.type = type;
        this.arg = arg;
        this.target = target;
    }
}
