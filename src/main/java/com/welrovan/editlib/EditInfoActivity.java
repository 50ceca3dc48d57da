/*
 * Edits a launcher icon's title and image and reports the edit by broadcast. launchEditor packs
 * the icon's id, title, current and original bitmaps, component and flags into an intent that
 * onCreate reads back. onCreate also builds a four-column grid of preset drawables and registers a
 * photo picker. A new image comes from that picker or from onActivityResult (request 16 with a uri
 * or "data" bitmap, request 17 with "package_icon" PNG bytes), and applyImage turns it into the
 * preview using a temp file under getChangeIconDir. Save sends the title, chosen or original
 * bitmap, component and flags as a package-local "_editinfo_action" broadcast and finishes;
 * onDestroy deletes the temp file.
 */
package com.welrovan.editlib;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import customicon.CustomIconManager;

import com.midelor.ToolbarActivity;
import com.umeng.analytics.MobclickAgent;

import app.icon.IconShaper;
import app.icon.PrimeHelper;

import app.editor.CircleIconToggleListener;
import app.editor.HeaderSpanSizeLookup;
import app.editor.ImageCursor;
import app.editor.IconGridAdapter;
import app.editor.NoOpActionModeCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;

import app.prefs.PrefsManager;

import app.core.FeatureFlags;

public class EditInfoActivity extends ToolbarActivity implements View.OnClickListener, TextView.OnEditorActionListener, View.OnFocusChangeListener {

    /**
     * Application context held statically for getChangeIconDir; set through setAppContext.
     */
    public static Context appContext;
    public EditText titleEdit;
    /**
     * The bitmap shown in previewView, replaced by each image that is applied.
     */
    public Bitmap iconBitmap;
    /**
     * The unedited icon, sent back on save when a reset finds no stored custom icon.
     */
    public Bitmap originBitmap;
    public Button cancelButton, saveButton;
    public ImageView previewView;
    /**
     * -1 when the extra is missing; echoed unchanged in the save broadcast.
     */
    public long iconId;
    public ComponentName component;
    public CheckBox launcherCheck, regularCheck;
    /**
     * Together with isShortcut decides whether the apply-in-drawer checkbox is offered.
     */
    public boolean launcherState;
    public RecyclerView iconRecycler;
    public IconGridAdapter iconAdapter;
    public InputMethodManager inputManager;
    public Bitmap currentBitmap;
    public Bitmap cachedBitmap;
    /**
     * applyInDrawer mirrors launcherCheck; isReset selects the original-bitmap path when saving.
     */
    public boolean applyInDrawer = false, isShortcut = false, isReset = false;
    /**
     * iconChanged is cleared whenever a new image is applied.
     */
    public boolean iconChanged = false, isRegularColor = false;

    public final ImageCursor iconHolder = new ImageCursor(this);
    public final NoOpActionModeCallback selectionCallback = new NoOpActionModeCallback();
    public final int[] colorPalette = new int[] {-8223502, -10968978, -5719222, -25342, -2664618, -2659506, -8953887, -12954431, -10968978, -8223502, -10968978};

    /**
     * Resolves the base path once into the static cacheDirPath: the app's external files dir, else
     * the external storage root. Precondition: setAppContext has run; with no context and no
     * cached path, append(null) writes "null" and the result is the relative path
     * "null/.changeicon".
     */
    public static String getChangeIconDir() {
        StringBuilder cacheDir = new StringBuilder();
        if(TextUtils.isEmpty(cacheDirPath) && appContext != null){
            File application_dir = appContext.getExternalFilesDir(null);
            if(application_dir == null){
                application_dir = Environment.getExternalStorageDirectory();
                if(application_dir != null){
                    cacheDirPath = application_dir.getPath();
                }
            }else{
                cacheDirPath = application_dir.getPath();
            }
        }
        cacheDir.append(cacheDirPath);
        return cacheDir.append("/.changeicon").toString();
    }

    public static void setAppContext(Context context) {
        // Keeps the application context rather than the activity, so the static field does not
        // hold on to a destroyed activity.
        appContext = context.getApplicationContext();
    }

    /**
     * Each extra here is read back by onCreate under the same key; is_regular_color is always
     * false from this entry, so the longer non-regular preset set is shown.
     */
    public static void launchEditor(Context context, long iconId, String title, Bitmap iconBitmap, Bitmap originBitmap, ComponentName component, boolean launcherState, boolean isShortcut) {
        Intent editIntent = new Intent(context, EditInfoActivity.class);
        editIntent.putExtra("icon_id", iconId);
        editIntent.putExtra("icon_title", title);
        editIntent.putExtra("icon_bitmap", iconBitmap);
        editIntent.putExtra("origin_bitmap", originBitmap);
        editIntent.putExtra("icon_resource", (Parcelable) null);
        editIntent.putExtra("component_name", component);
        editIntent.putExtra("launcher_state", launcherState);
        editIntent.putExtra("is_shortcut", isShortcut);
        editIntent.putExtra("is_regular_color", false);
        // NEW_TASK lets a context that is not an activity start the editor.
        editIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(editIntent);
    }

    /**
     * Filled lazily by getChangeIconDir and reused by every instance while non-empty.
     */
    public static String cacheDirPath;
    public String tempFilePath;

    public ActivityResultLauncher pickMediaLauncher;

    public Uri pendingUri = null;

    /**
     * Three input cases: a bitmap is written to the temp file and used directly; a uri alone is
     * copied, decoded and cropped to a square; with neither, the temp file from an earlier call is
     * decoded again. A null result only shows the failure toast and leaves the preview as it was.
     */
    public final void applyImage(Uri uri, Bitmap bitmap) {

        if (bitmap != null) {
            File file = null;
            OutputStream outputStream = null;
            try {
                // tempFilePath is set in onCreate; a file that cannot be made ends in the failure toast.
                file = new File(tempFilePath);
                if (file.exists()) {
                    file.delete();
                }
                file.createNewFile();
            } catch (Exception e) {
                // Without a file the bitmap is dropped, which leads to the failure toast.
                bitmap = null;
            }
            if (bitmap != null) {
                try {
                    // A failed write is ignored here: the in-memory bitmap is still applied.
                    outputStream = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                } catch (Exception e) {

                } finally {
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (Exception e) {

                        }
                    }
                }
            }
        } else if (uri != null) {
            // Target edge in pixels for the square icon.
            int bitmapWidth = (int) this.getResources().getDimension(R.dimen.change_icon_width);
            Bitmap scaleBitmap = null;
            File file = null;
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                file = new File(tempFilePath);
                if (file.exists()) {
                    file.delete();
                }
                file.createNewFile();

                if (bitmap == null) {
                    // The content is copied byte for byte to the temp file so that BitmapFactory
                    // can decode it from a path.
                    inputStream = this.getContentResolver().openInputStream(uri);
                    outputStream = new FileOutputStream(file);
                    byte[] buffer = new byte[4096];
                    int length;
                    while ((length = inputStream.read(buffer)) > 0) {
                        outputStream.write(buffer, 0, length);
                    }
                    outputStream.flush();
                    outputStream.close();
                    bitmap = BitmapFactory.decodeFile(tempFilePath);
                    // keep the decoded image if scaling fails
                    scaleBitmap = bitmap;
                    // decodeFile returns null for data it cannot decode; getWidth then throws, the
                    // catch runs, scaleBitmap stays null and the fallback below is used.
                    int width = bitmap.getWidth();
                    int heigh = bitmap.getHeight();
                    float scaleWidth, scaleHeight;
                    scaleWidth = bitmapWidth * 1.0f / width;
                    scaleHeight = bitmapWidth * 1.0f / heigh;
                    // Taking the larger ratio makes the image cover the square, and the overflow
                    // is cropped evenly. Example: 200x100 with a 100 px target gives ratios 0.5
                    // and 1.0, so scale is 1.0, tx is 50 and ty is 0, and the middle 100x100 is
                    // kept.
                    float scale = Math.max(scaleWidth, scaleHeight);
                    // Skipped only when the image is already square at exactly the target size.
                    if (scale != 1 || width != heigh) {
                        Matrix matrix = new Matrix();
                        matrix.setScale(scale, scale);
                        float tx = (width * scale - bitmapWidth) / 2;
                        float ty = (heigh * scale - bitmapWidth) / 2;
                        matrix.postTranslate(-tx, -ty);
                        Bitmap outBitmap = Bitmap.createBitmap(bitmapWidth, bitmapWidth, Bitmap.Config.ARGB_8888);
                        // Copying the density keeps the result drawn at the same scale as the
                        // source.
                        outBitmap.setDensity(bitmap.getDensity());
                        Canvas canvas = new Canvas(outBitmap);
                        canvas.drawBitmap(bitmap, matrix, null);
                        scaleBitmap = outBitmap;
                    }
                } else {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(file));
                    scaleBitmap = bitmap;
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (outputStream != null) {
                        outputStream.close();
                    }
                } catch (Exception e) {

                }
            }
            // Fallback when the copy or decode failed: uri.getPath() is decoded directly as a file
            // path, down-sampled. Example: 1000x600 with a 100 px target gives rounded ratios 10
            // and 6, so inSampleSize is 10.
            if (scaleBitmap == null) {
                try {
                    String path = uri.getPath();
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Bounds-only pass: fills outWidth and outHeight without allocating pixels.
                    options.inJustDecodeBounds = true;
                    Bitmap tmpBitmap = BitmapFactory.decodeFile(path, options);
                    int widthRatio = (int) (options.outWidth / (double) bitmapWidth + 0.5);
                    int heightRatio = (int) (options.outHeight / (double) bitmapWidth + 0.5);
                    if (heightRatio > widthRatio) {
                        widthRatio = heightRatio;
                    }
                    // Ratios below 1 are raised to 1, so small images are decoded at full size.
                    widthRatio = widthRatio > 1 ? widthRatio : 1;
                    options.inJustDecodeBounds = false;
                    try {
                        options.inSampleSize = widthRatio;
                        tmpBitmap = BitmapFactory.decodeFile(path, options);
                    } catch (OutOfMemoryError e) {

                    } catch (Exception e) {

                    }
                    scaleBitmap = tmpBitmap;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (scaleBitmap != null) {
                Drawable changeBitmapDrawable = new BitmapDrawable(scaleBitmap);
                // Whichever bitmap was obtained is passed through FeatureFlags.createIconBitmap
                // before use.
                bitmap = FeatureFlags.createIconBitmap(this, changeBitmapDrawable);
            }
        } else {
            try {
                // With no bitmap and no uri, the image left in the temp file is reused; a missing
                // file decodes to null and gives the toast.
                bitmap = BitmapFactory.decodeFile(tempFilePath);
            } catch (OutOfMemoryError e) {

            } catch (Exception e) {

            }
        }
        if (bitmap == null) {
            Toast.makeText(this, R.string.set_change_icon_fail, Toast.LENGTH_SHORT).show();
        } else {
            iconBitmap = bitmap;
            currentBitmap = iconBitmap;
            previewView.setImageBitmap(iconBitmap);
            iconChanged = false;
            // setChecked(false) also fires the listener set on regularCheck in onCreate; the guard
            // skips it when the box is already unchecked.
            if (regularCheck.isChecked()) {
                regularCheck.setChecked(false);
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results carry an image; other results fall to the pendingUri branch.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 16) {
                if (data != null) {
                    Uri uri = data.getData();

                    try {
                        Bitmap bitmap = null;
                        // getExtras() can be null; then only the uri is used.
                        Object tmpValue = data.getExtras() != null ? data.getExtras().get("data") : null;

                        if (tmpValue instanceof Bitmap) {
                            bitmap = (Bitmap) tmpValue;
                        }
                        // Both the uri and the optional "data" bitmap are passed; applyImage uses
                        // the bitmap when one is present.
                        applyImage(uri, bitmap);
                    } catch (Exception e) {

                    }
                }
            } else if (requestCode == 17) {
                if (data != null) {
                    // Reads the same "package_icon" PNG bytes that ChangeIconSelectActivity sets.
                    // A missing extra gives null, and the exception from .length is swallowed, so
                    // the preview stays unchanged.
                    byte[] imageByte = data.getByteArrayExtra("package_icon");
                    Bitmap bmp = null;
                    try {
                        bmp = BitmapFactory.decodeByteArray(imageByte, 0, imageByte.length);
                        iconBitmap = bmp;
                        currentBitmap = iconBitmap;
                        previewView.setImageBitmap(iconBitmap);
                        iconChanged = false;
                        if (regularCheck.isChecked()) {
                            regularCheck.setChecked(false);
                        }
                    } catch (Exception e) {

                    }
                }
            }
        } else {
            if(requestCode == 16) {
                // On a request-16 result other than OK, a stored pendingUri is still applied.
                if (pendingUri != null) {
                    try {
                        applyImage(pendingUri, null);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
        // super still runs for every result, so codes other than 16 and 17 are left to the base
        // class.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.bt_cancel) {
            finish();
        } else if (id == R.id.bt_save) {
            Intent saveIntent = new Intent();
            saveIntent.putExtra("icon_id", iconId);

            saveIntent.putExtra("icon_title", titleEdit.getText().toString().trim());
            // shouldReset starts from isReset; a component with a stored custom icon turns it off,
            // so the preview bitmap is sent instead of the original.
            boolean shouldReset = isReset;
            if(isReset){
                if(component == null){
                    saveIntent.putExtra("icon_bitmap", originBitmap);
                }else{
                    CustomIconManager customIconManager = CustomIconManager.getInstance(this);
                    final String packageName = component.getPackageName();
                    final String className = component.getClassName();
                    // Looks up the "change_icon" preference under the key built from the
                    // component's package and class.
                    final String changeIcon = PrefsManager.getInstance((Context) customIconManager.context).getString("change_icon", CustomIconManager.getComponentKey(packageName, className), null);

                    if(changeIcon == null){
                        saveIntent.putExtra("icon_bitmap", originBitmap);
                    }else{
                        shouldReset = false;
                    }
                }
            }
            // Takes the bitmap from the preview, or from the current state of a StateListDrawable;
            // any other drawable type leaves it null, and a null extra is sent.
            if(shouldReset == false){
                Bitmap iconBitmap = null;
                Drawable d = previewView.getDrawable();
                if (!(d instanceof BitmapDrawable)) {
                    if (d instanceof StateListDrawable) {
                        d = d.getCurrent();
                        iconBitmap = ((BitmapDrawable) d).getBitmap();
                    }
                }else {
                    iconBitmap = ((BitmapDrawable) d).getBitmap();
                }
                // Bitmaps wider or taller than 400 px are re-rendered through createIconBitmap; a
                // 512x512 bitmap is, while a 192x192 one is sent as is.
                int realSize = 400;
                if(iconBitmap != null && (iconBitmap.getWidth() > realSize || iconBitmap.getHeight() > realSize)){
                    d = new BitmapDrawable(iconBitmap);
                    iconBitmap = FeatureFlags.createIconBitmap(this, d);
                }
                saveIntent.putExtra("icon_bitmap", iconBitmap);
            }

            saveIntent.putExtra("component_name", component);
            saveIntent.putExtra("isApplyInDrawer", applyInDrawer);
            saveIntent.putExtra("is_shortcut", isShortcut);
            saveIntent.putExtra("isReset", isReset);
            saveIntent.setAction("_editinfo_action");
            // setPackage limits delivery to receivers in this app.
            saveIntent.setPackage(getPackageName());
            saveIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            sendBroadcast(saveIntent);
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FeatureFlags.applyWindowFlags(getWindow());
        FeatureFlags.applyWindowStyle(getWindow());

        PrimeHelper.getIconShape(this);

        setContentView(R.layout.activity_edit_info);

        titleEdit = findViewById(R.id.ed_title);
        previewView = findViewById(R.id.iv_change);
        cancelButton = findViewById(R.id.bt_cancel);
        saveButton = findViewById(R.id.bt_save);
        launcherCheck = this.findViewById(R.id.check_update);
        regularCheck = this.findViewById(R.id.check_regular);
        iconRecycler = this.findViewById(R.id.icon_recycler);
        // Four columns; HeaderSpanSizeLookup supplies the span for each position.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        layoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup(this));
        iconRecycler.setLayoutManager(layoutManager);

        View bottomLayout = this.findViewById(R.id.linearBtn);
        View container = this.findViewById(R.id.actionContainer);
        // The action container is added to the base class's list of bottom-padding views.
        this.getBottomPaddingViews().add(container);
        inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // a picked image is copied here before it is decoded; onDestroy removes it
        setAppContext(this);
        // getChangeIconDir depends on the context set on the line before; mkdirs creates the
        // folder so applyImage can create its temp file there.
        new File(getChangeIconDir()).mkdirs();
        tempFilePath = getChangeIconDir() + "/temp_icon.png";

        Intent intent = this.getIntent();
        iconId = intent.getLongExtra("icon_id", -1);
        iconBitmap = intent.getParcelableExtra("icon_bitmap");
        originBitmap = intent.getParcelableExtra("origin_bitmap");
        String title = intent.getStringExtra("icon_title");
        component = intent.getParcelableExtra("component_name");
        int sizeImage = IconShaper.iconSize;

        // origin_bitmap must be present: getDensity is called on it directly, and a null extra
        // throws here.
        int originWidth = originBitmap.getDensity();
        int width = originBitmap.getDensity();

        new IconShaper(this, width);
        launcherState = intent.getBooleanExtra("launcher_state", false);
        Intent.ShortcutIconResource iconResource = intent.getParcelableExtra("icon_resource");
        isShortcut = intent.getBooleanExtra("is_shortcut", false);
        isRegularColor = intent.getBooleanExtra("is_regular_color", false);
        currentBitmap = iconBitmap;
        previewView.setImageBitmap(iconBitmap);
        titleEdit.setText(title);

        // The drawer checkbox is offered only for launcher icons that are not shortcuts; when it
        // is hidden, regularCheck gets plain wrap-content params with no right margin.
        if (!launcherState || isShortcut) {
            launcherCheck.setVisibility(View.GONE);
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            linearParams.rightMargin = 0;
            regularCheck.setLayoutParams(linearParams);
        } else {
            // In the offered case the box starts checked and applyInDrawer starts true to match;
            // the listener set below keeps them in step.
            applyInDrawer = true;
            launcherCheck.setVisibility(View.VISIBLE);
            launcherCheck.setChecked(true);
        }

        // Preset resource ids for the grid: three fixed leading entries, then one of two sets
        // chosen by isRegularColor, for 23 or 42 entries in all.
        ArrayList<Integer> drawables = new ArrayList<>();
        drawables.add(2131233279);
        drawables.add(2131232143);
        drawables.add(2131233055);

        if (isRegularColor) {
            Collections.addAll(drawables, 2131231277, 2131231255, 2131231253, 2131233288);
            Collections.addAll(drawables, 2131231252, 2131231271, 2131231256, 2131231266);
            Collections.addAll(drawables, 2131231280, 2131233282, 2131233283, 2131233284);
            Collections.addAll(drawables, 2131231275, 2131231272, 2131231273, 2131233296);
            Collections.addAll(drawables, 2131233297, 2131231274, 2131233299, 2131231281);
        } else {
            Collections.addAll(drawables, 2131231244, 2131231255, 2131231266, 2131231277);
            Collections.addAll(drawables, 2131231278, 2131231279, 2131231280, 2131231281);
            Collections.addAll(drawables, 2131231282, 2131231245, 2131231246, 2131231247);
            Collections.addAll(drawables, 2131231248, 2131231249, 2131231250, 2131231251);
            Collections.addAll(drawables, 2131231252, 2131231253, 2131231254, 2131231256);
            Collections.addAll(drawables, 2131231257, 2131231258, 2131231259, 2131231260);
            Collections.addAll(drawables, 2131231261, 2131231262, 2131231263, 2131231264);
            Collections.addAll(drawables, 2131231265, 2131231267, 2131231268, 2131231269);
            Collections.addAll(drawables, 2131231270, 2131231271, 2131231272, 2131231273);
            drawables.add(2131231274);
            drawables.add(2131231275);
            drawables.add(2131231276);

            // Only under that one application package is the order changed.
            if ("com.welrovan.android13".equals(this.getPackageName())) {
                // Integer.valueOf forces List.remove(Object), so the id is removed by value rather
                // than by index. It sits at index 19 and is reinserted at index 5, right after the
                // three leading entries and the next two.
                drawables.remove(Integer.valueOf(2131231252));
                drawables.add(5, 2131231252);
            }
        }

        // The preset ids go into iconHolder.source before the adapter is created and attached.
        ArrayList source = (ArrayList) iconHolder.source;
        source.clear();
        source.addAll(drawables);
        iconAdapter = new IconGridAdapter(this);
        iconRecycler.setAdapter(iconAdapter);

        launcherCheck.setOnCheckedChangeListener((button, checked) -> applyInDrawer = checked);
        cancelButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        regularCheck.setOnCheckedChangeListener(new CircleIconToggleListener(this));
        titleEdit.setOnFocusChangeListener(this);
        // Focusing the title selects all of it; the OR keeps the layout's input type and adds
        // no-suggestions and capitalised words.
        titleEdit.setSelectAllOnFocus(true);
        titleEdit.setOnEditorActionListener(this);
        titleEdit.setCustomSelectionActionModeCallback(selectionCallback);
        titleEdit.setInputType(titleEdit.getInputType() | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        titleEdit.setFocusableInTouchMode(true);

        // registerForActivityResult must run during onCreate, before the activity is started, or
        // it throws.
        // A cancelled pick hands back null and changes nothing.
        pickMediaLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(),
                uri -> {
                    if (uri != null) {
                        applyImage(uri, null);
                    }
                });
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Only IME_ACTION_DONE is consumed (true), after hiding the keyboard; other actions return
        // false and get the default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            inputManager.hideSoftInputFromWindow(titleEdit.getWindowToken(), 0);
            return true;
        }
        return false;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Analytics session hooks, paired with onResume.
        MobclickAgent.onPause(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        File file = null;
        // Removes the temp image written by applyImage; a failed delete is ignored.
        if (!TextUtils.isEmpty(tempFilePath)) {
            file = new File(tempFilePath);
            if (file.exists()) {
                try {
                    file.delete();
                } catch (Exception ex) {

                }
            }
        }
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            // toggleSoftInput flips the keyboard's visibility each time the title gains focus.
            inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /** The bar under the white title and back arrow: the theme's primary colour. */
    @Override
    public final int getToolbarBackgroundColor() {
        return com.model.creative.launcher.theme.ThemeUtil.getColorPrimary(this);
    }

    @Override
    public final void setTitleIconColor(int color) {
        // The requested colour is dropped in favour of white.
        super.setTitleIconColor(Color.WHITE);
    }
}
