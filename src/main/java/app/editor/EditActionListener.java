/*
 * Responds to a tap on one option row, using the shared ImageCursor as selection state. Its extra
 * holds the EditInfoActivity, its source the list of mask drawable resource ids, its position the
 * selected shape (-1 for none), and its limit the offset between that index and the RecyclerView
 * adapter position. Entries 0 to 2 each end by clearing any shape selection and redrawing the row
 * that was highlighted. Entries from 3 up to the list size mask the working icon with that shape
 * and show the result in the preview only.
 */
package app.editor;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.core.FeatureFlags;
import app.icon.IconShaper;
import app.pager2.MediaPickerUtils;
import app.util5.AppUtils;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.welrovan.editlib.EditInfoActivity;
import com.model.creative.draggablegridviewpager.AppGridAdapter;

import java.util.ArrayList;
import java.util.List;

// Handles clicks on the edit-info option list: reset to the original icon, pick an icon pack,
// pick an image from the gallery, or mask the current icon with one of the bundled shapes.
public final class EditActionListener implements View.OnClickListener {
    /**
     * Position of the option this listener was built for; 0 to 2 are actions, and 3 upward selects
     * the mask stored at the same index of the cursor's source list.
     */
    public final int index;
    /**
     * Selection state shared by every listener built with the same cursor, so a click here can
     * clear or move a highlight set by another option.
     */
    public final ImageCursor state;

    public EditActionListener(ImageCursor imageCursor, int index) {
        this.state = imageCursor;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        int oldPosition;
        ImageCursor imageCursor = this.state;
        EditInfoActivity editInfoActivity = (EditInfoActivity) imageCursor.extra;
        int packIndex = 0;
        // Cleared on every click before branching, so isReset stays true only while a reset was
        // the latest action.
        editInfoActivity.isReset = false;
        // Read before any branch so the old and new highlighted rows are notified with the same
        // offset; the activity constructor of ImageCursor sets it to 1.
        int offset = imageCursor.limit;
        int clicked = this.index;
        if (clicked == 0) {
            editInfoActivity.isReset = true;
            if (editInfoActivity.regularCheck.isChecked()) {
                editInfoActivity.regularCheck.setChecked(false);
            }
            try {
                // Without an origin bitmap neither the preview nor the title changes. The label is
                // loaded only when a component is known, and a NameNotFoundException is printed,
                // leaving the restored bitmap in place.
                if (editInfoActivity.originBitmap != null) {
                    editInfoActivity.previewView.setImageBitmap(editInfoActivity.originBitmap);
                    editInfoActivity.currentBitmap = editInfoActivity.originBitmap;
                    if (editInfoActivity.component != null) {
                        PackageManager packageManager = editInfoActivity.getPackageManager();
                        ActivityInfo activityInfo = packageManager.getActivityInfo(editInfoActivity.component, 0);
                        editInfoActivity.titleEdit.setText(activityInfo.loadLabel(packageManager));
                        // Puts the text cursor after the restored label; loadLabel is called a
                        // second time just to get its length.
                        editInfoActivity.titleEdit.setSelection(activityInfo.loadLabel(packageManager).length());
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // Only a real selection (0 or more) needs clearing; with none, the method returns here
            // and no row is notified.
            oldPosition = imageCursor.position;
            if (oldPosition < 0) {
                return;
            }
            imageCursor.position = -1;
        } else if (clicked == 1) {
            // count is fixed at 1, so the five intent queries below always run.
            AppListUtil listUtil = new AppListUtil();
            listUtil.count = 1;
            listUtil.context = editInfoActivity;
            listUtil.inflater = (LayoutInflater) editInfoActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            PackageManager packageManager = listUtil.context.getPackageManager();
            ArrayList arrayList = new ArrayList(5);
            listUtil.context.getResources();
            int count = listUtil.count;
            if (count != 0) {
                if (count == 1) {
                    // Packs from this first query are added with no duplicate check. Each later
                    // query adds an entry only if AppListUtil.containsPackage reports it is not
                    // yet in the list, so a pack answering several intents appears once.
                    List<ResolveInfo> goThemes = packageManager.queryIntentActivities(new Intent("com.gau.go.launcherex.theme"), 0);
                    int size = goThemes.size();
                    for (int i = 0; i < size; i++) {
                        ResolveInfo resolveInfo = goThemes.get(i);
                        arrayList.add(new AppInfo2(resolveInfo.loadLabel(packageManager).toString(), resolveInfo.activityInfo.packageName, resolveInfo.loadIcon(packageManager)));
                    }
                    List<ResolveInfo> adwThemes = packageManager.queryIntentActivities(new Intent("org.adw.launcher.THEMES"), 0);
                    for (int i = 0; i < adwThemes.size(); i++) {
                        ResolveInfo resolveInfo = adwThemes.get(i);
                        AppInfo2 appInfo = new AppInfo2(resolveInfo.loadLabel(packageManager).toString(), resolveInfo.activityInfo.packageName, resolveInfo.loadIcon(packageManager));
                        if (!AppListUtil.containsPackage(arrayList, appInfo)) {
                            arrayList.add(appInfo);
                        }
                    }
                    List<ResolveInfo> oplusThemes = packageManager.queryIntentActivities(new Intent("com.oplus.launcher.themes"), 0);
                    for (int i = 0; i < oplusThemes.size(); i++) {
                        ResolveInfo resolveInfo = oplusThemes.get(i);
                        AppInfo2 appInfo = new AppInfo2(resolveInfo.loadLabel(packageManager).toString(), resolveInfo.activityInfo.packageName, resolveInfo.loadIcon(packageManager));
                        if (!AppListUtil.containsPackage(arrayList, appInfo)) {
                            arrayList.add(appInfo);
                        }
                    }
                    Intent intent = new Intent("android.intent.action.MAIN");
                    intent.addCategory("com.fede.launcher.THEME_ICONPACK");
                    List<ResolveInfo> fedeIconPacks = packageManager.queryIntentActivities(intent, 0);
                    for (int i = 0; i < fedeIconPacks.size(); i++) {
                        ResolveInfo resolveInfo = fedeIconPacks.get(i);
                        AppInfo2 appInfo = new AppInfo2(resolveInfo.loadLabel(packageManager).toString(), resolveInfo.activityInfo.packageName, resolveInfo.loadIcon(packageManager));
                        if (!AppListUtil.containsPackage(arrayList, appInfo)) {
                            arrayList.add(appInfo);
                        }
                    }
                    Intent anddoesIntent = new Intent("android.intent.action.MAIN");
                    anddoesIntent.addCategory("com.anddoes.launcher.THEME");
                    List<ResolveInfo> anddoesThemes = packageManager.queryIntentActivities(anddoesIntent, 0);
                    while (packIndex < anddoesThemes.size()) {
                        ResolveInfo resolveInfo = anddoesThemes.get(packIndex);
                        AppInfo2 appInfo = new AppInfo2(resolveInfo.loadLabel(packageManager).toString(), resolveInfo.activityInfo.packageName, resolveInfo.loadIcon(packageManager));
                        if (!AppListUtil.containsPackage(arrayList, appInfo)) {
                            arrayList.add(appInfo);
                        }
                        packIndex++;
                    }
                }
            }
            AppGridAdapter appGridAdapter = new AppGridAdapter(listUtil, listUtil.context, arrayList);
            MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(editInfoActivity, 2132017997);
            materialAlertDialogBuilder.setTitle(2131953062);
            // The adapter is built even for an empty list but attached only when there is at least
            // one pack; otherwise the dialog shows a plain message.
            if (AppUtils.isEmptyCollection(arrayList)) {
                materialAlertDialogBuilder.setMessage("You don't have any icon pack now");
            } else {
                materialAlertDialogBuilder.setAdapter(appGridAdapter, null);
            }
            Drawable background = materialAlertDialogBuilder.getBackground();
            // The corner size is set only when the builder's background is a
            // MaterialShapeDrawable; any other background keeps its own shape.
            if (background instanceof MaterialShapeDrawable) {
                ((MaterialShapeDrawable) background).setCornerSize(listUtil.context.getResources().getDimension(2131166413));
            }
            // setAdapter was given a null listener, so item clicks are wired on the created
            // dialog's ListView, which is null-checked because a dialog built without an adapter
            // has none.
            AlertDialog dialog = materialAlertDialogBuilder.create();
            ListView listView = dialog.getListView();
            if (listView != null) {
                listView.setOnItemClickListener(new AppItemClickListener(dialog, editInfoActivity, arrayList));
            }
            dialog.show();
            oldPosition = imageCursor.position;
            if (oldPosition < 0) {
                return;
            }
            imageCursor.position = -1;
        } else if (clicked == 2) {
            // Only starts the image-only picker through the activity's launcher; the chosen image
            // is not handled in this method.
            ActivityResultLauncher launcher = editInfoActivity.pickMediaLauncher;
            MediaPickerUtils.launchImagePicker(new PickVisualMediaRequest.Builder(), ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE, launcher);
            oldPosition = imageCursor.position;
            if (oldPosition < 0) {
                return;
            }
            imageCursor.position = -1;
        } else if (clicked >= 3 && clicked < ((ArrayList) imageCursor.source).size()) {
            // Masking starts from cachedBitmap once the icon has changed and from currentBitmap
            // otherwise. iconBitmap keeps this unmasked source, so picking another shape masks the
            // same image again rather than the last result.
            editInfoActivity.iconBitmap = editInfoActivity.iconChanged ? editInfoActivity.cachedBitmap : editInfoActivity.currentBitmap;
            // Moves the highlight by redrawing the old and new rows at offset plus index, e.g.
            // previous -1, clicked 4 and offset 1 notify positions 0 and 5. Clicking the shape
            // already selected skips the notifications but still redraws the preview.
            int previous = imageCursor.position;
            imageCursor.position = clicked;
            RecyclerView.Adapter<?> adapter = editInfoActivity.iconAdapter;
            if (adapter != null && previous != clicked) {
                adapter.notifyItemChanged(previous + offset);
                editInfoActivity.iconAdapter.notifyItemChanged(offset + imageCursor.position);
            }
            // The mask resource id is read at the clicked index itself, so source must hold an
            // Integer there.
            Bitmap mask = BitmapFactory.decodeResource(editInfoActivity.getResources(), ((Integer) ((ArrayList) imageCursor.source).get(clicked)).intValue());
            // With the flag on, the shaped icon replaces the source only when shapeIconAlt returns
            // non-null.
            if (FeatureFlags.shapeIconsEnabled) {
                Bitmap shaped = IconShaper.shapeIconAlt(editInfoActivity.iconBitmap);
                if (shaped != null) {
                    editInfoActivity.iconBitmap = shaped;
                }
            }
            Bitmap bitmap = editInfoActivity.iconBitmap;
            // metrics: [0] square-like coverage flag, [1] scale factor, [2] round shape flag, [3] uniform corner color
            float[] metrics = new float[4];
            // For a null or recycled bitmap all four metrics stay 0, so metrics[0] is not positive
            // and the scale below falls to 1.2.
            if (bitmap != null && !bitmap.isRecycled()) {
                int height = bitmap.getHeight();
                int width = bitmap.getWidth();
                double topGap = 0.0;
                double diagonalGap = 0.0;
                int rowOpaque = 0;
                int columnOpaque = 0;
                boolean columnEdgeFound = false;
                boolean diagonalEdgeFound = false;
                int cornerColor = -1;
                // One pass over i from 0 to min(width, height) - 1 samples the middle row, the
                // middle column and the top-left to bottom-right diagonal at the same i.
                for (int i = 0; i < width && i < height; i++) {
                    int pixel = bitmap.getPixel(i, height / 2);
                    // A pixel counts as opaque when it is non-zero with alpha of at least 200;
                    // these counts measure how much of the middle row and column the icon covers.
                    if (pixel != 0 && Color.alpha(pixel) >= 200) {
                        rowOpaque++;
                    }
                    int center = width / 2;
                    int pixel2 = bitmap.getPixel(center, i);
                    if (pixel2 != 0 && Color.alpha(pixel2) >= 200) {
                        columnOpaque++;
                    }
                    // topGap counts fully transparent pixels down the middle column from the top
                    // edge until the first non-transparent one, looking only in the upper half.
                    if (i < center) {
                        if (!columnEdgeFound && Color.alpha(pixel2) == 0) {
                            topGap += 1.0;
                        } else {
                            columnEdgeFound = true;
                        }
                    }
                    int pixel3 = bitmap.getPixel(i, i);
                    if (pixel3 != 0) {
                        Color.alpha(pixel3);
                    }
                    // While diagonal pixels are fully transparent, diagonalGap becomes i /
                    // cos(45°), i.e. i times the square root of 2, the distance from the corner
                    // along the diagonal. It keeps the value from the last transparent pixel.
                    if (i < center) {
                        if (!diagonalEdgeFound && Color.alpha(pixel3) == 0) {
                            diagonalGap = i / Math.cos(0.7853981633974483d);
                        } else {
                            if (!diagonalEdgeFound) {
                                // Sample the four corners just inside the first opaque diagonal pixel
                                int inset = i + 4 >= width ? 0 : 4;
                                int near = i + inset;
                                // getPixel throws for a coordinate outside the bitmap, as with
                                // farX equal to width when i and inset are both 0. The catch then
                                // leaves cornerColor at -1.
                                try {
                                    int topLeft = bitmap.getPixel(near, near);
                                    int farX = width - i - inset;
                                    int topRight = bitmap.getPixel(farX, near);
                                    int farY = height - i - inset;
                                    int bottomLeft = bitmap.getPixel(near, farY);
                                    int bottomRight = bitmap.getPixel(farX, farY);
                                    int max = Math.max(Math.max(Color.red(topLeft), Color.red(bottomLeft)), Math.max(Color.red(topRight), Color.red(bottomRight)));
                                    int min = Math.min(Math.min(Color.red(topLeft), Color.red(bottomLeft)), Math.min(Color.red(topRight), Color.red(bottomRight)));
                                    int max2 = Math.max(Math.max(Color.blue(topLeft), Color.blue(bottomLeft)), Math.max(Color.blue(topRight), Color.blue(bottomRight)));
                                    int min2 = Math.min(Math.min(Color.blue(topLeft), Color.blue(bottomLeft)), Math.min(Color.blue(topRight), Color.blue(bottomRight)));
                                    int max3 = Math.max(Math.max(Color.green(topLeft), Color.green(bottomLeft)), Math.max(Color.green(topRight), Color.green(bottomRight)));
                                    int min3 = Math.min(Math.min(Color.green(topLeft), Color.green(bottomLeft)), Math.min(Color.green(topRight), Color.green(bottomRight)));
                                    // cornerColor takes the top-left sample only when red, green
                                    // and blue each vary by at most 5 across the four samples;
                                    // otherwise it stays -1.
                                    if (Math.abs(max - min) <= 5 && Math.abs(max2 - min2) <= 5 && Math.abs(max3 - min3) <= 5) {
                                        cornerColor = topLeft;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // Set at the first non-transparent diagonal pixel, so corner sampling
                            // runs at most once per bitmap.
                            diagonalEdgeFound = true;
                        }
                    }
                }
                // width/2 - topGap is the centre-to-edge distance upward and width·√2/2 -
                // diagonalGap the one along the diagonal; within 4 pixels counts as round. A
                // 100-pixel filled circle has topGap 0 and last transparent diagonal pixel 14, so
                // diagonalGap ≈ 19.8 and 50 meets (int) 50.9 = 50. A full square gives 50 against
                // 70, so -1.
                if (Math.abs((int) ((double) (width / 2) - topGap) - (int) ((double) width / Math.cos(0.7853981633974483d) / 2.0 - diagonalGap)) < 4) {
                    metrics[2] = 1.0f;
                } else {
                    metrics[2] = -1.0f;
                }
                // Square-like needs the middle row and column coverage to match within 0.01 and
                // both to exceed 0.45.
                float rowRatio = rowOpaque * 1.0f / width;
                float columnRatio = columnOpaque * 1.0f / (float) height;
                if (Math.abs(rowRatio - columnRatio) < 0.01f && Math.min(rowRatio, columnRatio) > 0.45f) {
                    metrics[0] = 1.0f;
                } else {
                    metrics[0] = -1.0f;
                }
                // The scale grows as coverage shrinks: with 80 of 100 pixels covered on the
                // shorter axis it is 1.05 / 0.8 = 1.3125, and a round icon multiplies that by 1.3
                // to about 1.71.
                metrics[1] = 1.05f / (Math.min(columnOpaque, rowOpaque) * 1.0f / (float) height);
                if (metrics[2] == 1.0f) {
                    metrics[1] = metrics[1] * 1.3f;
                }
                metrics[3] = cornerColor;
            }
            // Only a square-like icon uses the measured scale; every other case uses a fixed 1.2.
            float scale = metrics[0] > 0.0f ? metrics[1] : 1.2f;
            int width2 = editInfoActivity.iconBitmap.getWidth();
            int height2 = editInfoActivity.iconBitmap.getHeight();
            Rect rect = new Rect(0, 0, width2, height2);
            BitmapDrawable bitmapDrawable = new BitmapDrawable(editInfoActivity.iconBitmap);
            bitmapDrawable.setBounds(rect);
            // The icon is drawn scaled about its centre into a new ARGB_8888 bitmap of the same
            // size, so a scale above 1 crops its edges. save and restore keep that scale off the
            // mask drawn next.
            Bitmap createBitmap = Bitmap.createBitmap(editInfoActivity.iconBitmap.getWidth(), editInfoActivity.iconBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(createBitmap);
            canvas.save();
            canvas.scale(scale, scale, rect.width() / 2, rect.height() / 2);
            bitmapDrawable.draw(canvas);
            canvas.restore();
            BitmapDrawable maskDrawable = new BitmapDrawable(editInfoActivity.getResources(), mask);
            maskDrawable.setBounds(rect);
            // DST_IN keeps the scaled icon only where the mask is opaque, multiplying its alpha by
            // the mask's; the mask is stretched to the icon's bounds whatever its own size.
            maskDrawable.getPaint().setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            maskDrawable.draw(canvas);
            // Only the preview gets the masked result; this branch returns before the shared
            // notification below and leaves currentBitmap unchanged.
            Bitmap result = FeatureFlags.createIconBitmap(editInfoActivity, new BitmapDrawable(createBitmap));
            editInfoActivity.previewView.setImageBitmap(result);
            return;
        } else {
            return;
        }
        // Reached only from entries 0 to 2 when a shape had been selected, to redraw that row now
        // that position is -1.
        editInfoActivity.iconAdapter.notifyItemChanged(offset + oldPosition);
    }
}
