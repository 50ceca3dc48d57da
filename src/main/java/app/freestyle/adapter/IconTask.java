/*
 * Runs one of two background jobs, chosen by the constructor and kept in mode. Mode 0 resolves an
 * app's launcher icon for a user profile and may restyle it with the renderer's theme pieces
 * (random or color-matched back plates, overlay, mask). It then stores the bitmap in a
 * BitmapHolder and posts it, with the ImageView, to the renderer's handler. Mode 1 posts a view
 * capture to the main looper, waits on the capture object, and writes the snapshot as a PNG to app
 * storage. It then records the file name on the LandeTiaView and posts the callback and items to
 * that view.
 */
package app.freestyle.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

import app.core.FeatureFlags;
import app.landetia.capture.CaptureTask;
import app.landetia.capture.ViewCapture;
import app.landetia.ui.LandeTiaView;
import app.launcher.apps.AppItem;
import app.launcher.apps.AppList;
import app.launcher.apps.LauncherAppsItem;
import app.launcher.apps.ProfileLauncherApps;

import com.android.billingclient.api.u_2;
import com.midelor.compat.ComponentKey;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;

public final class IconTask implements Runnable {
   /**
    * 0 selects the icon path and 1 the capture path; owner, target, holder and iconView keep the
    * constructor arguments as plain Objects, and run() casts them back by mode.
    */
   public final int mode;
   public final Object owner;
   public final Object target;
   public final Object holder;
   public final View iconView;

   /**
    * Capture mode: the view is snapshotted, and the callback and items are passed on to
    * landeTiaView once the PNG is written.
    */
   public IconTask(LandeTiaView landeTiaView, View view, androidx.profileinstaller.e callback, ArrayList items) {
      this.mode = 1;
      this.owner = landeTiaView;
      this.iconView = view;
      this.target = callback;
      this.holder = items;
   }

   /**
    * Icon mode: componentKey names the component and user to resolve, and holder receives the
    * finished bitmap.
    */
   public IconTask(IconThemeRenderer renderer, ComponentKey componentKey, BitmapHolder holder, ImageView imageView) {
      this.mode = 0;
      this.owner = renderer;
      this.target = componentKey;
      this.holder = holder;
      this.iconView = imageView;
   }

   /**
    * Each theming failure falls back to a less processed bitmap that is still stored and posted;
    * only an unresolvable component ends the task with nothing posted.
    */
   private void applyIconBack() {
      IconThemeRenderer renderer = (IconThemeRenderer)this.owner;
      ComponentKey componentKey = (ComponentKey)this.target;
      BitmapHolder holder = (BitmapHolder)this.holder;
      View view = this.iconView;
      // A MAIN intent with an explicit component is what the shared lookup resolves, together with
      // the key's user, into an app entry.
      Intent intent = new Intent("android.intent.action.MAIN");
      intent.setComponent(componentKey.componentName);
      Context context = renderer.context;
      AppItem apps;
      // The shared app lookup is created lazily under AppItem.lock, so concurrent icon tasks
      // build only one instance.
      synchronized (AppItem.lock) {
         if (AppItem.instance == null) {
            AppItem.instance = FeatureFlags.SUPPORTS_PROFILE_APPS ? new ProfileLauncherApps(context.getApplicationContext())
                    : FeatureFlags.SUPPORTS_LAUNCHER_APPS ? new LauncherAppsItem(context.getApplicationContext())
                    : new AppList(context.getApplicationContext());
         }
         apps = AppItem.instance;
      }
      AppItem appItem = apps.resolve(intent, componentKey.user);
      // A null entry leaves the holder and the view untouched and posts nothing.
      if (appItem != null) {
         Drawable icon = appItem.getIcon(renderer.context);
         Bitmap bitmap = FeatureFlags.createIconBitmap(renderer.context, icon);
         Context themeContext = renderer.context;

         themed: {
            // Theming is skipped for the theme "none" or a null icon bitmap. The themed block is
            // also left by break when copying throws, and after every exit the current bitmap is
            // still posted.
            if (!TextUtils.equals(renderer.themeName, "none") && bitmap != null) {
               ArrayList backDrawables = renderer.backDrawables;
               BitmapDrawable backDrawable;
               if (backDrawables.size() > 0) {
                  // A new Random per call picks a back independently for each icon, so icons under
                  // one theme can get different backs; an empty list yields null.
                  backDrawable = (BitmapDrawable)backDrawables.get((new Random()).nextInt(backDrawables.size()));
               } else {
                  backDrawable = null;
               }

               HashMap backTypeDrawables = renderer.backTypeDrawables;
               BitmapDrawable uponDrawable;
               if (renderer.uponDrawables.size() > 0) {
                  uponDrawable = (BitmapDrawable)renderer.uponDrawables.get((new Random()).nextInt(renderer.uponDrawables.size()));
               } else {
                  uponDrawable = null;
               }

               BitmapDrawable iconMask = renderer.iconMask;
               Bitmap maskBitmap;
               if (iconMask == null) {
                  maskBitmap = null;
               } else {
                  maskBitmap = iconMask.getBitmap();
               }

               HashMap uponTypeDrawables = renderer.uponTypeDrawables;
               // Three routes are possible here. With no plain or typed back, the mask route runs
               // if a mask exists; otherwise the icon is only re-wrapped by createIconBitmap. With
               // any back, the else branch composes back, icon, overlay and mask.
               if (backDrawable == null && (backTypeDrawables == null || backTypeDrawables.size() <= 0)) {
                  if (iconMask != null) {
                     Bitmap uponBitmap;
                     if (uponTypeDrawables != null && uponTypeDrawables.size() > 0) {
                        uponBitmap = ((BitmapDrawable)renderer.selectUponDrawable(bitmap)).getBitmap();
                     } else if (uponDrawable == null) {
                        uponBitmap = null;
                     } else {
                        uponBitmap = uponDrawable.getBitmap();
                     }

                     Bitmap.Config config;
                     Bitmap masked;
                     try {
                        config = Bitmap.Config.ARGB_8888;
                        // Drawing happens on a mutable ARGB_8888 copy rather than the original; if
                        // copying throws, the theme block is left with the plain icon.
                        masked = bitmap.copy(config, true);
                     } catch (Exception e) {
                        break themed;
                     }

                     // Without a usable mask bitmap, the unchanged copy becomes the result below.
                     if (masked != null && maskBitmap != null && !maskBitmap.isRecycled()) {
                        float[] stats = IconThemeRenderer.analyzeBitmap(masked);
                        int maskWidth = renderer.cropRect.width();
                        Context maskContext = renderer.context;
                        // A zero-width cropRect means nothing is cached yet. The mask is inverted
                        // by filling white and cutting the mask out with DST_OUT, which leaves
                        // white only where the mask is transparent, and that shape becomes the
                        // shared background.
                        if (maskWidth == 0) {
                           // build the inverted mask once and cache its content bounds
                           Bitmap inverted = Bitmap.createBitmap(maskBitmap.getWidth(), maskBitmap.getHeight(), config);
                           inverted.setDensity(maskBitmap.getDensity());
                           Canvas canvas = new Canvas(inverted);
                           canvas.setDrawFilter(new PaintFlagsDrawFilter(0, 3));
                           canvas.drawColor(-1);
                           Paint paint = new Paint();
                           paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                           canvas.drawBitmap(maskBitmap, 0.0F, 0.0F, paint);
                           renderer.background = new BitmapDrawable(maskContext.getResources(), inverted);
                           Rect bounds = IconBoundsCalculator.getInstance(maskContext).computeBounds(inverted)[0];
                           renderer.cropRect = bounds;
                           // bounds is the same object as cropRect, so growing it by one pixel per
                           // side updates the cache. Bounds (10, 10, 90, 90) become (9, 9, 91,
                           // 91), width 80 becomes 82, and later calls skip this block.
                           bounds.top--;
                           bounds.left--;
                           bounds.right++;
                           bounds.bottom++;
                        }

                        float maxScale;
                        float minScale;
                        if (renderer.cropRect.width() != 0) {
                           Rect[] iconBounds = IconBoundsCalculator.getInstance(maskContext).computeBounds(masked);
                           // Each scale is the mask's content fraction divided by the icon's. A
                           // 100 px mask with cropRect width 82 gives 0.82, and a 192 px icon with
                           // 160 px of content gives 0.833, so scaleX is about 0.984.
                           float scaleX = renderer.cropRect.width() * 1.0F / maskBitmap.getWidth()
                                   / (iconBounds[0].width() * 1.0F / masked.getWidth());
                           float scaleY = renderer.cropRect.height() * 1.0F / maskBitmap.getHeight()
                                   / (iconBounds[0].height() * 1.0F / masked.getHeight());
                           maxScale = Math.max(scaleX, scaleY);
                           minScale = Math.min(scaleX, scaleY);
                        } else {
                           maxScale = 1.0F;
                           minScale = 1.0F;
                        }

                        Canvas canvas = new Canvas();
                        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, 3));
                        Rect rect = new Rect(0, 0, masked.getWidth(), masked.getHeight());
                        Rect uponRect;
                        // Depending on the analyzeBitmap values, the icon is either enlarged by
                        // maxScale to fill the mask or, in the else branch, shrunk onto the tinted
                        // background. Both paths then cut it with the mask and lay the overlay on
                        // top.
                        if (stats[0] > 0.0F && stats[2] != 1.0F) {
                           BitmapDrawable source = new BitmapDrawable(masked);
                           source.setBounds(rect);
                           masked = Bitmap.createBitmap(rect.width(), rect.height(), config);
                           canvas.setBitmap(masked);
                           canvas.save();
                           // Scaling pivots on the integer center, (96, 96) for a 192 px square,
                           // so the icon grows evenly around its middle.
                           canvas.scale(maxScale, maxScale, rect.width() / 2, rect.height() / 2);
                           source.draw(canvas);
                           canvas.restore();
                           BitmapDrawable maskDrawable = new BitmapDrawable(maskBitmap);
                           maskDrawable.setBounds(rect);
                           // DST_OUT keeps drawn pixels only where the mask is transparent,
                           // trimming everything under its opaque area.
                           maskDrawable.getPaint().setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                           maskDrawable.draw(canvas);
                           if (uponBitmap != null) {
                              int uponWidth = uponBitmap.getWidth();
                              int uponHeight = uponBitmap.getHeight();
                              uponRect = new Rect(0, 0, uponWidth, uponHeight);
                              // The overlay is stretched from its own size to the full icon rect.
                              canvas.drawBitmap(uponBitmap, uponRect, rect, null);
                           }
                        } else {
                           BitmapDrawable source = new BitmapDrawable(masked);
                           source.setBounds(rect);
                           masked = Bitmap.createBitmap(rect.width(), rect.height(), config);
                           canvas.setBitmap(masked);
                           canvas.save();
                           Drawable maskBackground = renderer.background;
                           if (maskBackground != null) {
                              // background is one drawable shared by all tasks, so its bounds,
                              // filter and xfermode are set and drawn under its lock to keep
                              // concurrent tasks from mixing each other's settings.
                              synchronized (maskBackground) {
                              maskBackground.setBounds(rect);
                              // SRC_ATOP tints only the opaque pixels of the inverted mask with
                              // the color taken from stats[3], keeping their alpha.
                              renderer.background.setColorFilter((int)stats[3], PorterDuff.Mode.SRC_ATOP);
                              renderer.background.getPaint().setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
                              renderer.background.draw(canvas);
                              }
                           }

                           // The icon is shrunk below the tighter fit, for example minScale 0.984
                           // gives 0.787, leaving a margin of tinted background around it.
                           float scale = minScale * 0.8F;
                           canvas.scale(scale, scale, rect.width() / 2, rect.height() / 2);
                           source.draw(canvas);
                           canvas.restore();
                           BitmapDrawable maskDrawable = new BitmapDrawable(maskBitmap);
                           maskDrawable.setBounds(rect);
                           maskDrawable.getPaint().setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                           maskDrawable.draw(canvas);
                           if (uponBitmap != null) {
                              int uponWidth = uponBitmap.getWidth();
                              int uponHeight = uponBitmap.getHeight();
                              uponRect = new Rect(0, 0, uponWidth, uponHeight);
                              canvas.drawBitmap(uponBitmap, uponRect, rect, null);
                           }
                        }
                     }

                     if (masked != null) {
                        bitmap = masked;
                     }
                  } else {
                     // With neither a back nor a mask, the icon is only passed through
                     // createIconBitmap again, wrapped as a drawable.
                     bitmap = FeatureFlags.createIconBitmap(themeContext, new BitmapDrawable(themeContext.getResources(), bitmap));
                  }
               } else {
                  Bitmap backBitmap;
                  if (backTypeDrawables != null && backTypeDrawables.size() > 0) {
                     // The back plate's tint follows the icon's corner color, or its dominant
                     // color when the corner equals that one fixed value.
                     int cornerColor = FreeStyleHelper.cornerColor(bitmap);
                     // ORing in 0xff000000 forces full alpha, so the HSV conversion reads an
                     // opaque color.
                     int color = (cornerColor == -15584170 ? FreeStyleHelper.dominantColor(bitmap) : cornerColor) | 0xff000000;
                     float[] hsv = new float[3];
                     Color.colorToHSV(color, hsv);
                     double value = hsv[2];
                     Drawable typeDrawable;
                     // Dark colors (value 0.25 or less) get the black plate, near-white ones
                     // (saturation under 0.2 and value over 0.75) the white plate, and the rest a
                     // plate chosen by hue.
                     if (value <= 0.25) {
                        typeDrawable = (Drawable)renderer.backTypeDrawables.get("iconback_black_type_var_shape");
                     } else if (!(hsv[1] < 0.2) || !(value > 0.75)) {
                        int hue = (int)hsv[0];
                        SparseArray decorationCache = renderer.decorationCache;
                        ArrayList pendingList = renderer.pendingList;
                        // The anchor table and pendingList are shared by all tasks, and the list
                        // is sorted in place, so filling, sorting and reading all happen under one
                        // lock; the table is filled only while it is empty.
                        synchronized (decorationCache) {
                        if (decorationCache.size() == 0) {
                           decorationCache.put(0, (Drawable)renderer.backTypeDrawables.get("iconback_red_type_var_shape"));
                           decorationCache.put(60, (Drawable)renderer.backTypeDrawables.get("iconback_yellow_type_var_shape"));
                           decorationCache.put(120, (Drawable)renderer.backTypeDrawables.get("iconback_green_type_var_shape"));
                           decorationCache.put(180, (Drawable)renderer.backTypeDrawables.get("iconback_cyan_type_var_shape"));
                           decorationCache.put(240, (Drawable)renderer.backTypeDrawables.get("iconback_blue_type_var_shape"));
                           decorationCache.put(320, (Drawable)renderer.backTypeDrawables.get("iconback_purple_type_var_shape"));
                           pendingList.add(Integer.valueOf(0));
                           Collections.addAll(pendingList, 60, 120, 180, 240);
                           pendingList.add(Integer.valueOf(320));
                        }

                        // nearest hue first
                        Collections.sort(pendingList, new HueDistanceComparator(hue, 0));
                        typeDrawable = null;
                        // The first non-null plate in closeness order wins, so a theme missing a
                        // color falls back to the next nearest hue. For hue 200 the order is 180,
                        // 240, 120, 320, 60, 0, with gaps 20, 40, 80, 120, 140 and 160.
                        for (int i = 0; i < pendingList.size(); i++) {
                           typeDrawable = (Drawable)decorationCache.get(((Integer)pendingList.get(i)).intValue());
                           if (typeDrawable != null) {
                              break;
                           }
                        }
                        }
                     } else {
                        typeDrawable = (Drawable)renderer.backTypeDrawables.get("iconback_white_type_var_shape");
                     }

                     // When no plate was chosen, the fallback order is white, then black, then a
                     // random plain back.
                     if (typeDrawable == null) {
                        typeDrawable = (Drawable)renderer.backTypeDrawables.get("iconback_white_type_var_shape");
                     }

                     if (typeDrawable == null) {
                        typeDrawable = (Drawable)renderer.backTypeDrawables.get("iconback_black_type_var_shape");
                     }

                     backBitmap = ((BitmapDrawable)(typeDrawable == null
                             ? backDrawables.isEmpty() ? null : (Drawable)backDrawables.get((new Random()).nextInt(backDrawables.size()))
                             : typeDrawable)).getBitmap();
                  } else {
                     // Reached only when typed backs are empty, which by the outer branch means a
                     // plain back was picked, so backDrawable is non-null.
                     backBitmap = backDrawable.getBitmap();
                  }

                  Bitmap uponBitmap = uponTypeDrawables != null && uponTypeDrawables.size() > 0
                          ? ((BitmapDrawable)renderer.selectUponDrawable(bitmap)).getBitmap()
                          : uponDrawable == null ? null : uponDrawable.getBitmap();
                  Bitmap copy;
                  Bitmap composed;
                  try {
                     copy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                     composed = null;
                  } catch (Exception e) {
                     break themed;
                  }

                  // If composeIcon throws or returns null, the plain icon bitmap stays in place,
                  // not the copy.
                  try {
                     composed = renderer.composeIcon(backBitmap, copy, uponBitmap, maskBitmap);
                  } catch (Exception e) {
                  }

                  if (composed != null) {
                     bitmap = composed;
                  }
               }
            }
         }

         // The bitmap is stored before the post, so the runnable built with this holder and view
         // finds it set.
         holder.bitmap = bitmap;
         renderer.mainHandler.post(new androidx.core.content.res.a_2(6, (ImageView)view, holder));
      }
   }

   @Override
   public final void run() {
      switch (this.mode) {
         case 0:
            this.applyIconBack();
            return;
         default:
            LandeTiaView landeTiaView = (LandeTiaView)this.owner;
            View view = this.iconView;
            Runnable runnable = (Runnable)this.target;
            ArrayList frameItemSource = (ArrayList)this.holder;
            // The capture runs on the main looper while this thread waits for it below; if run()
            // were called on the main thread, that wait would keep the posted task from running.
            ViewCapture capture = new ViewCapture();
            app.landetia.capture.BitmapHolder result = new app.landetia.capture.BitmapHolder();
            (new Handler(Looper.getMainLooper())).post(new CaptureTask(view, result, capture));
            u_2 lock = capture.lock;

            // spin until the capture lock is taken
            while (true) {
               AtomicReference ref = (AtomicReference)lock.b;
               do {
                  OutputStream stream = null;
                  if (ref.compareAndSet(null, lock)) {
                     boolean released = false;
                     try {
                        // A cancelled capture skips the wait and goes on to save whatever
                        // result.bitmap holds.
                        if (!capture.cancelled) {
                           capture.waiting = true;
                           synchronized (capture) {
                              try {
                                 capture.lock.s();
                                 released = true;
                                 capture.wait();
                              } catch (Exception e) {
                                 e.printStackTrace();
                              }
                           }
                        }
                     } finally {
                        // released records that s() ran before waiting; when it did not, as when
                        // cancelled or when it threw, the finally calls it here.
                        if (!released) {
                           capture.lock.s();
                        }
                     }

                     Bitmap bitmap = result.bitmap;
                     bitmap.getWidth();
                     bitmap.getHeight();
                     Context context = landeTiaView.context;
                     // The file name is the current epoch time in milliseconds plus ".png", opened
                     // in the app's files directory.
                     String fileName = (new Date()).getTime() + ".png";
                     try {
                        stream = context.openFileOutput(fileName, 4);
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                        stream.flush();
                        stream.close();
                     } catch (Exception e) {
                        // On a write failure the recorded path becomes the empty string instead of
                        // the file name.
                        fileName = "";
                        e.printStackTrace();
                     } finally {
                        // The second flush and close are swallowed, as is the null-stream
                        // exception when opening failed.
                        try {
                           stream.flush();
                           stream.close();
                        } catch (Exception e) {
                        }
                     }

                     // The path is recorded on the view before the callback and items are posted
                     // to it.
                     landeTiaView.imagePath = fileName;
                     landeTiaView.bean.getFrame_item_source();
                     landeTiaView.post(new androidx.core.content.res.a_2(7, (androidx.profileinstaller.e)runnable, frameItemSource));
                     return;
                  }
               } while (ref.get() == null);
            }
      }
   }
}
