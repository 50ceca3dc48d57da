/*
 * Runs a launcher dialog that lets the user rename an item and replace its icon, then writes the
 * result back. showEditIconDialog builds the dialog and fills it either from the item or from a
 * pending picked icon. Picked, cropped or downloaded images arrive through changeIconResultFirst,
 * changeIconResultSecond and changeIconResult, which all end in setItemBitmap to store tempBmp and
 * raise mIconChange. updateItemInfo then pushes the new title and icon into CustomIconManager, the
 * favorites database, the icon cache, workspace views and the all-apps list. Static accessors
 * expose the private state to the separate listener classes that the dialog installs.
 */
package com.model.creative.launcher;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.model.creative.launcher.Launcher.State;
import com.model.creative.launcher.compat.UserHandleCompat;
import com.model.creative.launcher.setting.data.SettingData;
import com.midelor.compat.ComponentKey;
import com.model.creative.launcher.util.UIUtil;
import com.model.creative.launcher.util.WordLocaleUtils;

import stream.BitmapLoader;
import customicon.CustomIconManager;
import searchindex.SearchIndexHelper;
import sortkey.SortKeySplitter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Holds one edit session's state; the dialog, temp bitmap and change flags persist between
 * showEditIconDialog calls so reShow can rebuild the dialog with the pending edit still in place.
 */
@Deprecated
public final class EditItemInfo {
    /**
     * Current dialog; reShow acts only while it is showing, and the delayed dismiss in
     * resetIconType checks it for null.
     */
    AlertDialog mAlertDialog;
    private final View mView;
    private final Launcher mLauncher;
    private final State mState;
    /**
     * Path of the PNG that changeIconResultFirst names from the current time;
     * changeIconResultSecond writes or reads the cropped image there, so the first call must
     * happen before the second.
     */
    private String tempFile;
    /**
     * Pending icon chosen by the user; shown instead of the item's icon until the dialog is
     * cancelled.
     */
    private Bitmap tempBmp;
    ImageView mIconView;

    /**
     * Change flags read by updateItemInfo; nothing is written back when both are false and
     * isApplyInDrawer is also false.
     */
    private boolean mTextChange;
    private boolean mIconChange;

    /**
     * Text of the name field right after the dialog is filled, exposed through getLastName.
     */
    private String mLastName;
    /**
     * Name shown together with tempBmp when the dialog is rebuilt; used only when mIconChange is
     * set and tempBmp is still alive.
     */
    private String tempName;
    /**
     * When set, the edit is also written to every workspace view for the same intent and to the
     * all-apps list, and the dialog's checkbox starts checked.
     */
    private boolean isApplyInDrawer;

    /**
     * Crop options set through setCropAsCircle and setNoCrop: no-crop scales the picked image
     * directly, while circle crop rounds the cropped bitmap before it is applied.
     */
    private boolean isCropAsCircle = false;
    private boolean isNoCrop = false;
    private ItemInfo mItemInfo;
    private final IconCache mIconCache;

    /**
     * mState is set to WORKSPACE here and not reassigned anywhere in this class.
     */
    public EditItemInfo(final Launcher launcher, final View view, IconCache iconCache) {
        State state = State.WORKSPACE;
        mLauncher = launcher;
        mView = view;
        mState = state;
        LayoutInflater mInflater = (LayoutInflater) launcher.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mIconCache = iconCache;
    }

    /**
     * Rebuilds the dialog only when one is currently showing; passing null lets a folder reuse
     * tempBmp, and other item types pick up tempBmp and tempName through mIconChange.
     */
    public void reShow() {
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
            showEditIconDialog(mItemInfo, null);
        }
    }

    public void showEditIconDialog(ItemInfo itemInfo, Bitmap bitmap) {
        // A folder needs an explicit bitmap; without one it falls back to a live tempBmp, and if
        // that is missing or recycled no dialog is shown and mItemInfo is left unchanged.
        if ((itemInfo instanceof FolderInfo) && bitmap == null) {
            if (tempBmp == null || tempBmp.isRecycled()) {
                return;
            }
            bitmap = tempBmp;
        }
        mItemInfo = itemInfo;

        // Picks the dark or light dialog overlay from the night-mode setting.
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(mLauncher, SettingData.getNightModeEnable(mLauncher) ? R.style.ThemeOverlay_MyTheme_MaterialAlertDialog_Dark_Background : R.style.ThemeOverlay_MyTheme_MaterialAlertDialog_Background);
        builder.setTitle(R.string.edit_item);
        builder.setView(R.layout.edit_item_layout);
        builder.setNegativeButton(R.string.cancel_action, new EditItemInfo$1(this));
        builder.setPositiveButton(R.string.ok, new EditItemInfo$2(this));

        // show() creates the dialog, so the view lookups below can only run after this line.
        mAlertDialog = builder.show();

        EditText editText = (EditText) mAlertDialog.findViewById(R.id.editText1);
        final CheckBox checkBox = mAlertDialog.findViewById(R.id.checkbox);
        // Hides the apply-in-drawer option in the all-apps state, for a folder with a custom
        // bitmap, for a shortcut whose intent has no component, and for item type 1 whose intent
        // has a component.
        if (mState == State.APPS_CUSTOMIZE || (itemInfo instanceof FolderInfo && bitmap != null) || (itemInfo instanceof ShortcutInfo && ((ShortcutInfo) itemInfo).intent.getComponent() == null) || (mItemInfo.itemType == 1 && mItemInfo.getIntent().getComponent() != null)) {
            checkBox.setVisibility(View.GONE);
        }
        // Restores the earlier choice so a rebuilt dialog keeps it.
        checkBox.setChecked(isApplyInDrawer);
        checkBox.setOnCheckedChangeListener(new EditItemInfo$3(this));

        mIconView = (ImageView) mAlertDialog.findViewById(R.id.editIcon);
        mIconView.setOnClickListener(new TipClickListener(this, editText, 2));
        if (mItemInfo instanceof ShortcutInfo) {
            ShortcutInfo info = (ShortcutInfo) mItemInfo;
            // Shows the pending edit only when an icon was already picked and both the bitmap and
            // the saved name survive; otherwise the item's stored title and icon are used.
            if (mIconChange && tempBmp != null && !tempBmp.isRecycled() && tempName != null) {
                editText.setText(tempName);
                mIconView.setImageBitmap(tempBmp);
            } else {
                editText.setText(info.title);
                mIconView.setImageBitmap(info.getIcon(mIconCache));
            }
        } else if (mItemInfo instanceof AppInfo) {
            AppInfo info = (AppInfo) mItemInfo;
            if (mIconChange && tempBmp != null && !tempBmp.isRecycled() && tempName != null) {
                editText.setText(tempName);
                mIconView.setImageBitmap(tempBmp);
            } else {
                editText.setText(info.title);
                mIconView.setImageBitmap(info.iconBitmap);
            }
        } else if (mItemInfo instanceof FolderInfo) {
            FolderInfo info = (FolderInfo) mItemInfo;
            // Folders get the bitmap passed in or taken from tempBmp above; a recycled one is
            // skipped, leaving the layout's default image.
            if (bitmap != null && !bitmap.isRecycled()) {
                mIconView.setImageBitmap(bitmap);
            }
            editText.setText(info.title);
        }
        // Set on the dialog itself: show() has already built it from the builder.
        mAlertDialog.setOnDismissListener(new EditItemInfo$5(this));
        // Captured after the field is filled, so it holds either tempName or the item's title.
        mLastName = editText.getText().toString();

        Drawable dialogBackground = builder.getBackground();

        // Rounds the dialog corners to 20 dp in pixels; at a display density of 3.0 this gives 60
        // pixels.
        if (dialogBackground instanceof MaterialShapeDrawable) {
            MaterialShapeDrawable shapeDrawable = (MaterialShapeDrawable) dialogBackground;
            shapeDrawable.setCornerSize((int) (20 * Resources.getSystem().getDisplayMetrics().density));
        }
    }

    /**
     * Offers five choices, in this order: cancel change, library, camera, crop and net search; the
     * listener receives the chosen index from 0 to 4.
     */
    public void showSelectIconDialog() {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(mLauncher, SettingData.getNightModeEnable(mLauncher) ? R.style.Theme_Dialog_MyMaterialAlertDialog_Dark : R.style.Theme_Dialog_MyMaterialAlertDialog);
        builder.setTitle(R.string.edit_item_change_icon);
        List<String> items = new ArrayList<>(3);
        items.add(mLauncher.getString(R.string.edit_item_cancel_change_icon));
        items.add(mLauncher.getString(R.string.edit_item_library));
        items.add(mLauncher.getString(R.string.edit_item_camera));
        items.add(mLauncher.getString(R.string.crop));
        items.add(mLauncher.getString(R.string.titlebar_net_search));
        String[] arr = items.toArray(new String[0]);
        builder.setItems(arr, new EditItemInfo$6(this));
        builder.show();
        Drawable dialogBackground = builder.getBackground();

        if (dialogBackground instanceof MaterialShapeDrawable) {
            MaterialShapeDrawable shapeDrawable = (MaterialShapeDrawable) dialogBackground;
            shapeDrawable.setCornerSize((int) (20 * Resources.getSystem().getDisplayMetrics().density));
        }
    }

    /**
     * Clears the custom icon for the current item: the row's iconType returns to 0 and, for
     * shortcuts, the CustomIconManager entry for its package and class is removed; app items leave
     * the database unchanged.
     */
    private void resetIconType() {

        ContentValues values = new ContentValues();
        if (mItemInfo instanceof ShortcutInfo) {
            ShortcutInfo shortcutInfo = (ShortcutInfo) mItemInfo;

            String pkgName = null;
            String clsName = null;
            ComponentName componentName = shortcutInfo.intent.getComponent();
            values.put("iconType", 0);
            LauncherModel.updateItemInDatabaseHelper(mLauncher, values, mItemInfo);
            if (componentName != null) {
                pkgName = componentName.getPackageName();
                clsName = componentName.getClassName();
            }
            // Missing component parts become empty strings, so a shortcut with no component still
            // passes non-null keys to removeCustomIcon.
            if (pkgName == null) {
                pkgName = "";
            }
            if (clsName == null) {
                clsName = "";
            }

            CustomIconManager.getInstance(mLauncher).removeCustomIcon(pkgName, clsName);
        } else if (mItemInfo instanceof FolderInfo) {
            values.put("iconType", 0);
            LauncherModel.updateItemInDatabaseHelper(mLauncher, values, mItemInfo);
        }

        // The dismissal is delayed 200 ms on a Handler tied to the calling thread's looper.
        Handler handler = new Handler();
        Runnable runnable = () -> { if (mAlertDialog != null) mAlertDialog.dismiss(); };
        handler.postDelayed(runnable, 200);
    }

    /**
     * 图片选择结果
     *
     * @param uri 图片位置
     */
    public void changeIconResultFirst(Uri uri) {
        // Builds a per-call file name from the current time, down to the second, under the hidden
        // .cropicon folder; tempFile keeps it for the crop result.
        String strDateTime = new SimpleDateFormat("yyyy-MM-ddhh-mm-ss", Locale.SIMPLIFIED_CHINESE).format(new Date());
        String pictureDir = LauncherApplication.getRootPath() + "/Launcher/.cropicon";
        tempFile = pictureDir + "/kklauncher_" + strDateTime + ".png";
        File imgCrop = new File(pictureDir);
        // mkdirs also creates any missing parent folders.
        if (!imgCrop.exists()) {
            imgCrop.mkdirs();
        }
        // No-crop path: decodes the image at the icon dimension, resamples it and writes it to
        // tempFile, then shows it right away without a crop step.
        if (isNoCrop) {
            Bitmap mBitmap = null;
            FileOutputStream fileOutputStream = null;

            try {
                int size = (int) mLauncher.getResources().getDimension(2131165297);
                mBitmap = BitmapLoader.decodeUri(mLauncher, uri, size, size);
                if (mBitmap != null) {
                    mBitmap = Utilities.resampleIconBitmap(mLauncher, mBitmap);
                }

                fileOutputStream = new FileOutputStream(tempFile);
                // A failed decode still creates an empty tempFile, and setItemBitmap then ignores
                // the null bitmap.
                if (mBitmap != null) {
                    mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                }
                fileOutputStream.flush();

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Close errors are swallowed so the decoded bitmap is still applied.
                try {
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                } catch (IOException e) {
                }
            }
            setItemBitmap(mBitmap);
        } else {
            // Crop path: asks a crop activity for a square image at the icon dimension, written to
            // tempFile and also returned as data; the result comes back under request code 15.
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            int size = (int) mLauncher.getResources().getDimension(2131165297);
            intent.putExtra("outputX", size);
            intent.putExtra("outputY", size);
            intent.putExtra("scale", true);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(tempFile)));
            intent.putExtra("return-data", true);
            // Grants the crop activity read access to the picked content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
            Utilities.startActivityForResultSafely(mLauncher, intent, 15);
        }
    }

    /**
     * 图片剪切结果
     *
     * @param uri 图片位置
     */
    public void changeIconResultSecond(Uri uri, Bitmap b) {
        // Returned bitmap data takes priority; it replaces any earlier content of tempFile before
        // it is used.
        if (b != null) {
            try {
                File file = new File(tempFile);
                if (file.exists()) {
                    file.delete();
                }
                file.createNewFile();
                // A compress failure is ignored, so the bitmap is still applied even if the file
                // is incomplete.
                try {
                    FileOutputStream fos = new FileOutputStream(file);
                    b.compress(Bitmap.CompressFormat.PNG, 100, fos);
                } catch (Exception e) {
                }
            } catch (Exception e) {
                // the temp file could not be prepared, so the bitmap is discarded
                b = null;
            }
        } else {
            // Without data, a file URI is decoded from its path at the icon dimension; with
            // neither, the file the crop activity wrote to tempFile is read.
            if (uri != null) {
                int size = (int) mLauncher.getResources().getDimension(2131165297);
                b = UIUtil.getBitmap(size, size, uri.getPath());
                if (b != null) {
                    b = Utilities.resampleIconBitmap(mLauncher, b);
                }
            } else {
                try {
                    b = BitmapFactory.decodeFile(tempFile);
                } catch (OutOfMemoryError e) {
                } catch (Exception e) {
                }
            }
        }

        if (b == null) {
            Toast.makeText(mLauncher, R.string.camera_icon_first_use,
                    Toast.LENGTH_SHORT).show();
        } else {
            // Circle crop rounds the result; if rounding returns null, nothing is applied and no
            // toast is shown.
            if (isCropAsCircle) {
                Bitmap bt = UIUtil.toRoundBitmap(b);
                if (bt != null) {
                    setItemBitmap(bt);
                }
            } else {
                setItemBitmap(b);
            }
        }
    }

    /**
     * Applies a picked bitmap to the preview and marks the icon as changed; null input and item
     * types other than shortcut, app or folder leave the state untouched.
     */
    private void setItemBitmap(Bitmap b) {
        if (b == null) {
            return;
        }
        if ((mItemInfo instanceof ShortcutInfo)
                || (mItemInfo instanceof AppInfo)) {
            mIconView.setImageBitmap(b);
            mIconChange = true;
            tempBmp = b;
        } else if ((mItemInfo instanceof FolderInfo)) {
            mIconView.setImageBitmap(b);
            mIconChange = true;
            tempBmp = b;
        }

    }

    /**
     * 网络图标结果
     *
     * @param data
     */
    public void changeIconResult(byte[] data) {
        // decodeByteArray returns null for bytes it cannot decode, which setItemBitmap ignores; a
        // null array throws on data.length.
        Bitmap b = BitmapFactory.decodeByteArray(data, 0, data.length);
        setItemBitmap(b);
    }

    /**
     * 更新图标
     *
     * @param newName
     */
    public void updateItemInfo(final String newName) {
        // Returns early only when nothing was edited; for example, a rename alone still proceeds
        // because mTextChange is true.
        if (mItemInfo == null) {
            return;
        }
        boolean flag = mTextChange || mIconChange || isApplyInDrawer;
        if (!flag) {
            return;
        }
        Bitmap b = null;
        if (mItemInfo instanceof ShortcutInfo) {
            if (mIconChange || isApplyInDrawer) {
                ShortcutInfo appInfo = (ShortcutInfo) mItemInfo;
                // The preview drawable holds the icon to save, picked or original; it is copied
                // into a new mutable ARGB_8888 bitmap so the stored icon is separate from the one
                // the view shows.
                Bitmap tmpBt = ((BitmapDrawable) mIconView.getDrawable()).getBitmap();
                if (tmpBt == null) {
                    return;
                }
                b = tmpBt.copy(Bitmap.Config.ARGB_8888, true);
                appInfo.mIcon = b;
            }
            // Title and database updates happen only for a shortcut edited from a BubbleTextView.
            if (mView != null && mView instanceof BubbleTextView) {
                mItemInfo.title = newName;
                BubbleTextView textView = (BubbleTextView) mView;
                textView.applyFromShortcutInfo((ShortcutInfo) mItemInfo, null);
                String clsName = ((ShortcutInfo) mItemInfo).getClassName();
                String pkgName = ((ShortcutInfo) mItemInfo).getPackageName();
                // flag0 records whether saving the custom title succeeded; it decides which
                // columns are written below.
                boolean flag0 = CustomIconManager.getInstance(mLauncher).saveCustomTitle(mLauncher, pkgName, clsName, newName);
                // Shortcuts without a package and class still count as saved when their intent's
                // data URI has this launcher's package as scheme or host, or uses the tel scheme.
                if (pkgName.equals("") && clsName.equals("")) {
                    Uri uri = mItemInfo.getIntent().getData();
                    if (uri != null) {
                        String schemeLabel = uri.getScheme();
                        String host = uri.getHost();
                        if (TextUtils.equals(schemeLabel, mLauncher.getPackageName())
                                || TextUtils.equals(host, mLauncher.getPackageName())
                                || TextUtils.equals(schemeLabel, "tel")) {
                            flag0 = true;
                        }
                    }
                }
                ContentValues values = new ContentValues();
                // Applying to the drawer writes the title and icon whatever flag0 says.
                if ((flag0 && mTextChange) || isApplyInDrawer) {
                    values.put("title", newName);
                }
                if ((flag0 && mIconChange) || isApplyInDrawer) {
                    BitmapDrawable drawableIcon = ((BitmapDrawable) mIconView.getDrawable());
                    if (drawableIcon != null) {
                        Bitmap copyBitmap = drawableIcon.getBitmap().copy(Bitmap.Config.ARGB_8888, true);
                        // The custom icon is stored in CustomIconManager only for drawer-wide
                        // edits or the all-apps state; other edits keep the icon only in the row.
                        if (isApplyInDrawer || mState == State.APPS_CUSTOMIZE) {
                            CustomIconManager.saveCustomIcon(copyBitmap, pkgName, clsName);
                        }
                        byte[] saveByte = ItemInfo.flattenBitmap(copyBitmap);
                        // Drawer-wide edits, or a bitmap that cannot be flattened, set iconType 0
                        // on every workspace view's row for this intent; otherwise only this row
                        // stores the flattened bytes with iconType 1.
                        if (isApplyInDrawer || saveByte == null) {
                            values.put("iconType", 0);
                            Workspace workspace = mLauncher.mWorkspace;
                            if (workspace != null) {
                                ArrayList<View> views = workspace.getViewForIntent(mItemInfo.getIntent());
                                for (int index = 0; index < views.size(); ++index) {
                                    try {
                                        // Views whose tag is not a ShortcutInfo throw on the cast
                                        // and are skipped.
                                        LauncherModel.updateItemInDatabaseHelper(mLauncher, values, (ShortcutInfo) views.get(index).getTag());
                                    } catch (Exception e) {
                                    }
                                }
                            }
                        } else {
                            values.put("iconType", 1);
                            values.put("icon", saveByte);
                        }
                    }
                }

                // Writes the collected columns to this item's row; the set may be empty when no
                // column qualified.
                LauncherModel.updateItemInDatabaseHelper(mLauncher, values, mItemInfo);

                // The all-apps shortcut mark on the view is cleared once the item has been edited.
                if (textView.isAllAppsShortcut()) {
                    textView.setAllAppsShortcut(null, false);
                }

            }
        } else if (mItemInfo instanceof AppInfo) {
            if (mIconChange || isApplyInDrawer) {
                Bitmap tmpBt = ((BitmapDrawable) mIconView.getDrawable()).getBitmap();
                if (tmpBt == null) {
                    return;
                }
                b = tmpBt.copy(Bitmap.Config.ARGB_8888, true);
            }

            // For apps the package and class come from the component name; empty values force
            // flag0 to false, so only an apply-in-drawer edit then saves the icon.
            String pkgName = ((AppInfo) mItemInfo).componentName
                    .getPackageName();
            String clsName = ((AppInfo) mItemInfo).componentName.getClassName();
            boolean flag0 = CustomIconManager.getInstance(mLauncher).saveCustomTitle(mLauncher, pkgName, clsName, newName);
            if (pkgName.equals("") && clsName.equals("")) {
                flag0 = false;
            }
            ContentValues values = new ContentValues();
            if ((flag0 && mIconChange) || isApplyInDrawer) {
                BitmapDrawable drawableIcon = (BitmapDrawable) mIconView.getDrawable();
                if (drawableIcon != null) {
                    Bitmap copyBitmap = drawableIcon.getBitmap().copy(Bitmap.Config.ARGB_8888, true);
                    // App icons are saved to CustomIconManager, and every matching workspace row
                    // gets iconType 0.
                    CustomIconManager.saveCustomIcon(copyBitmap, pkgName, clsName);
                    values.put("iconType", 0);
                    Workspace workspace = mLauncher.mWorkspace;
                    if (workspace != null) {
                        ArrayList<View> views = workspace.getViewForIntent(mItemInfo.getIntent());
                        for (int index = 0; index < views.size(); ++index) {
                            try {
                                LauncherModel.updateItemInDatabaseHelper(mLauncher, values, (ShortcutInfo) views.get(index).getTag());
                            } catch (Exception e) {
                            }
                        }
                    }
                }
            }
        }

        // cn may be null for a shortcut without a component; it is used both as the cache key and
        // for the all-apps refresh.
        ComponentName cn = mItemInfo.getIntent().getComponent();
        // Cache and view refresh covers every app edit and shortcut edits applied to the drawer; b
        // stays null when only the title changed, so views keep their icon and get only the new
        // label.
        if ((isApplyInDrawer
                && mItemInfo instanceof ShortcutInfo)
                || mItemInfo instanceof AppInfo) {
            UserHandleCompat user = UserHandleCompat.myUserHandle();

            ComponentKey cacheKey = new ComponentKey(cn, user);

            mIconCache.resetComponentNameCache(cacheKey, b, newName);

            Workspace workspace = mLauncher.mWorkspace;
            if (workspace != null) {
                ArrayList<View> views = workspace.getViewForIntent(mItemInfo.getIntent());
                for (int index = 0; index < views.size(); ++index) {
                    if (views.get(index) != null) {
                        if (views.get(index) instanceof BubbleTextView) {
                            BubbleTextView textView = ((BubbleTextView) views.get(index));
                            ShortcutInfo shortcutInfo = (ShortcutInfo) textView.getTag();
                            if (shortcutInfo != null) {
                                if (b != null) {
                                    DeviceProfile grid = LauncherAppState.getInstance(textView.getContext()).getDynamicGrid().getDeviceProfile();
                                    Drawable iconDrawable = Utilities.createIconDrawable(textView.getContext(), b, 1);
                                    // Hotseat icons use size kind 1; icons in any other container
                                    // use kind 3.
                                    textView.setIcon(iconDrawable, Utilities.getIconSize(textView.getContext(), shortcutInfo.container == LauncherSettings.Favorites.CONTAINER_HOTSEAT ? 1 : 3));
                                    textView.setDrawablePadding(grid);

                                    shortcutInfo.mIcon = b;
                                }
                                textView.setText(textView.substringForWidth(newName, 80,
                                        new Paint(), true));
                            }
                        }
                    }
                }
            }
        }
        // The all-apps entry for cn gets the new icon and name, then the all-apps view is redrawn.
        if (isApplyInDrawer || mState == State.APPS_CUSTOMIZE) {
            mLauncher.mAppsCustomizeContent.resetComponentNameAppInfo(cn, b, newName);
            mLauncher.refreshAllAppsView();
        }

    }

    /**
     * Static accessors let the listener classes, which live in separate files, read and change
     * this instance's private state.
     */
    public static boolean getApplyInDrawer(EditItemInfo instance) {
        return instance.isApplyInDrawer;
    }

    public static boolean getCropAsCircle(EditItemInfo instance) {
        return instance.isCropAsCircle;
    }

    public static boolean getIconChange(EditItemInfo instance) {
        return instance.mIconChange;
    }

    public static ItemInfo getItemInfo(EditItemInfo instance) {
        return instance.mItemInfo;
    }

    public static String getLastName(EditItemInfo instance) {
        return instance.mLastName;
    }

    public static Launcher getLauncher(EditItemInfo instance) {
        return instance.mLauncher;
    }

    public static boolean getTextChange(EditItemInfo instance) {
        return instance.mTextChange;
    }

    public static View getView(EditItemInfo instance) {
        return instance.mView;
    }

    public static Bitmap getTempBmp(EditItemInfo instance) {
        return instance.tempBmp;
    }

    public static void setApplyInDrawer(EditItemInfo instance, boolean applyInDrawer) {
        instance.isApplyInDrawer = applyInDrawer;
    }

    public static void setCropAsCircle(EditItemInfo instance, boolean cropAsCircle) {
        instance.isCropAsCircle = cropAsCircle;
    }

    public static void setNoCrop(EditItemInfo instance, boolean noCrop) {
        instance.isNoCrop = noCrop;
    }

    public static void setTextChange(EditItemInfo instance, boolean textChange) {
        instance.mTextChange = textChange;
    }

    /**
     * Drops only the reference; the bitmap is not recycled here.
     */
    public static void clearTempBmp(EditItemInfo instance) {
        instance.tempBmp = null;
    }

    public static void setTempName(EditItemInfo instance, String name) {
        instance.tempName = name;
    }

    public static void resetIconType(EditItemInfo instance) {
        instance.resetIconType();
    }

    /**
     * Replaces the search entries for the item's package: its entries are deleted, then one entry
     * is inserted per key split from the title's trimmed sort key; a title whose sort key splits
     * into three keys gives three rows sharing that full sort key, and item types other than
     * shortcut or app pass a null package name.
     */
    public static void updateSearchIndex(EditItemInfo instance, ItemInfo itemInfo, String title) {
        String packageName = null;
        if ((itemInfo instanceof ShortcutInfo)) {
            packageName = ((ShortcutInfo) itemInfo).getPackageName();
        } else if ((itemInfo instanceof AppInfo)) {
            packageName = ((AppInfo) itemInfo).componentName.getPackageName();
        }
        SearchIndexHelper.getInstance(instance.mLauncher).deletePackage(packageName);
        String sortKey = WordLocaleUtils.getIntance().getSortKey(title).trim();
        ArrayList keys = SortKeySplitter.split(sortKey);
        int index;
        for (index = 0; index < keys.size(); ++index) {
            SearchIndexHelper.getInstance(instance.mLauncher).insertEntry(title, packageName, ((String) keys.get(index)), sortKey);
        }
    }
}
