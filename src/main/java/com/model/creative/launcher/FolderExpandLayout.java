/*
 * Draws a folder as an enlarged in-place panel: a card holding a title and a RecyclerView grid of
 * the folder's shortcuts, optionally dressed with saved corner images or a custom color. After
 * inflation, setupLayout must run with the folder icon before use. It loads the folder's saved
 * settings, picks the grid's column count and installs the adapter. onMeasure then sizes the panel
 * and each cell from the surrounding CellLayout's cell size and stores itemWidth and itemHeight,
 * which the adapter reads back through the static accessors. The expand style set in setupLayout
 * drives both measuring and binding, and notifyDataSetChanged re-sorts and rebinds after the
 * folder's contents change.
 */
package com.model.creative.launcher;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nordelor.launcher.folder.FolderExpandBgBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lib.request.Request;
import com.model.creative.launcher.databinding.FolderExpandLayoutBinding;
import com.model.creative.launcher.setting.data.SettingData;
import app.prefs.PrefsManager;

import java.io.File;
import java.lang.reflect.Type;

/**
 * Folder expanded layout when open
 * 文件夹
 */
public class FolderExpandLayout extends ConstraintLayout {
    //样式 Styles
    public int expandStyle = 0;
    //文本颜色 Folder text color
    private int folderTextColor = Color.WHITE;
    //文件夹名称 Folder TextView
    private TextView titleTextView;
    //更多内容 Folder items content
    private RecyclerView recyclerView;
    //文件夹信息 Folder information
    private FolderInfo folderInfo;
    //文件夹图标 Folder icon
    private FolderIcon folderIcon;
    //容器项目宽高 Container item width and height
    private int itemWidth, itemHeight;
    //启动器状态 Launcher state
    private final IconCache iconCache;
    /**
     * Activity context resolved in the constructor; the adapter's click and the list's long press
     * only act on it when it is a Launcher.
     */
    private final ActivityContext launcher;
    /**
     * Captured once at construction; style 2 takes its column count from it, falling back to 4
     * when it is null.
     */
    private final DeviceProfile deviceProfile;


    public FolderExpandLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        launcher = Launcher.getLauncher(context);
        deviceProfile = launcher.getDeviceProfile();
        iconCache = LauncherAppState.getInstance(context).getIconCache();
    }

    /**
     * Set in onFinishInflate; the background, color, setup and style-2 measuring methods all
     * dereference it, so they must run after inflation finishes.
     */
    private FolderExpandLayoutBinding binding;

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        recyclerView = findViewById(R.id.folder_expand_container);
        titleTextView = findViewById(R.id.folder_expand_title);
        // Binding the already-inflated view reuses its children rather than inflating new ones.
        binding = FolderExpandLayoutBinding.bind(this);
    }

    /**
     * Applies a saved background: the card turns transparent and the bg view and the four corner
     * images show, then the card is raised above them. A null bean changes nothing.
     */
    public final void setFolderBg(FolderExpandBgBean bg) {
        if (bg != null) {
            binding.expandFolderCardView.setCardBackgroundColor(Color.TRANSPARENT);

            Drawable background = binding.expandFolderBg.getBackground();
            // The stroke is one density-independent pixel in the bean's color, converted with the
            // system display density, e.g. 3 px at density 3.0.
            if (background instanceof GradientDrawable && Utilities.ATLEAST_LOLLIPOP) {
                ((GradientDrawable) background).setStroke((int) (1 * getResources().getSystem().getDisplayMetrics().density), ColorStateList.valueOf(bg.getBg_color()));
            }
            binding.expandFolderBg.setVisibility(VISIBLE);
            // Each corner image hides itself when no local file is found for it.
            setImgTestRes(bg.getLt(), bg.getPreviewUrl(), binding.expandFolderBgLt);
            setImgTestRes(bg.getLb(), bg.getPreviewUrl(), binding.expandFolderBgLb);
            setImgTestRes(bg.getRt(), bg.getPreviewUrl(), binding.expandFolderBgRt);
            setImgTestRes(bg.getRb(), bg.getPreviewUrl(), binding.expandFolderBgRb);
            binding.expandFolderCardView.bringToFront();
        }
    }

    /**
     * Rearrange new displays
     */
    public final void notifyDataSetChanged() {
        if (recyclerView != null) {
            FolderExpandLayout$Adapter adapter = (FolderExpandLayout$Adapter) recyclerView.getAdapter();
            if (adapter != null) {
                // Rebuilds the sorted copy first, because the adapter binds from that copy and not
                // from the folder's list.
                FolderExpandLayout$Adapter.resortInfos(adapter);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Hide the background images and use a plain card color
     *
     * @param color 卡片背景颜色 card background color
     */
    public final void setCustomColor(int color) {
        binding.expandFolderBgLt.setVisibility(INVISIBLE);
        binding.expandFolderBgLb.setVisibility(INVISIBLE);
        binding.expandFolderBgRt.setVisibility(INVISIBLE);
        binding.expandFolderBgRb.setVisibility(INVISIBLE);
        binding.expandFolderBg.setVisibility(INVISIBLE);

        binding.expandFolderCardView.setCardBackgroundColor(color);

        // Raising the scroll container keeps the grid drawn above the now-hidden background views.
        binding.rvParentScroll.bringToFront();
    }

    /**
     * Requires a non-null first bitmap and at least three slots; slots 1 and 2 may be null. The
     * result has the first bitmap's size.
     */
    public static BitmapDrawable getStackDrawable(Bitmap... bitmaps) {
        Canvas c = new Canvas();
        c.setDrawFilter(new PaintFlagsDrawFilter(0,
                Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

        Bitmap stack = Bitmap.createBitmap(bitmaps[0].getWidth(),
                bitmaps[0].getHeight(), Bitmap.Config.ARGB_8888);

        c.setBitmap(stack);
        final float scale = 0.8f;
        // pivot at half the width, rounded down
        float px = bitmaps[0].getWidth() / 2;
        float py = bitmaps[0].getWidth() / 2;

        // Shrinks everything to 80% around the pivot so the diagonal offsets below stay inside the
        // bitmap; a 100 px icon is drawn at 80 px.
        c.scale(scale, scale, px, py);

        // Back layer, shifted up and left by 5% of the width; without a third icon a
        // half-transparent white silhouette of the front icon stands in.
        if (bitmaps[2] != null) {
            c.translate(-bitmaps[0].getWidth() * 0.05f,
                    -bitmaps[0].getWidth() * 0.05f);
            c.drawBitmap(bitmaps[2], 0, 0, null);
        } else {
            Paint paint = new Paint();
            // SRC_IN with white keeps only the icon's shape, filled white.
            paint.setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN));
            paint.setAlpha(0x80);
            c.translate(-bitmaps[0].getWidth() * 0.05f,
                    -bitmaps[0].getWidth() * 0.05f);
            c.drawBitmap(bitmaps[0], 0, 0, paint);
        }
        // Middle layer at the unshifted origin, the two offsets cancelling; a missing second icon
        // is replaced by the same silhouette.
        if (bitmaps[1] != null) {
            c.translate(bitmaps[0].getWidth() * 0.05f,
                    bitmaps[0].getWidth() * 0.05f);
            c.drawBitmap(bitmaps[1], 0, 0, null);
        } else {
            Paint paint = new Paint();
            paint.setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN));
            c.translate(bitmaps[0].getWidth() * 0.05f,
                    bitmaps[0].getWidth() * 0.05f);
            paint.setAlpha(0x80);
            c.drawBitmap(bitmaps[0], 0, 0, paint);

        }
        // Front layer, another 5% down and right; with a 100 px icon the three layers sit at -5, 0
        // and +5 px before scaling.
        c.translate(bitmaps[0].getWidth() * 0.05f,
                bitmaps[0].getWidth() * 0.05f);
        c.drawBitmap(bitmaps[0], 0, 0, null);

        return new BitmapDrawable(Resources.getSystem(), stack); // at the screen's density: as big as the icons it stacks
    }

    /**
     * When the folder is rendered, the corresponding data will be mounted
     *
     * @param folderIcon 文件夹图标 Folder icon
     */
    public final void setupLayout(FolderIcon folderIcon) {
        this.folderIcon = folderIcon;
        this.folderInfo = folderIcon.mInfo;
        expandStyle = folderInfo.expandStyle;

        //背景自定义颜色 Background Custom Color
        int customColor = SettingData.getFolderExpandBgColor((Context) launcher, (int) folderInfo.id);
        // TRANSPARENT is treated as no custom color for this folder id; any other value hides the
        // bg view and colors the card.
        if (customColor != Color.TRANSPARENT) {
            binding.expandFolderCardView.setCardBackgroundColor(customColor);
            binding.expandFolderBg.setVisibility(INVISIBLE);
        }
        FolderExpandBgBean fb = null;
        // Saved background JSON is keyed by folder id and an empty string skips parsing; a bean
        // applied below turns the card transparent again, so it wins over the custom color.
        String json = PrefsManager.getInstance((Context) launcher).getString("folder_expand_pref", "folder_bg_" + folderInfo.id, "");
        try {
            if (!TextUtils.isEmpty(json)) {
                Type type = new TypeToken<FolderExpandBgBean>() {
                }.getType();
                // Any parse or apply failure is swallowed, so a bad saved entry does not stop the
                // rest of setup.
                fb = new Gson().fromJson(json, type);
                setFolderBg(fb);
            }
        } catch (Exception e) {
            // 忽略无效的背景数据 Ignore invalid saved background data
        }

        switch (expandStyle) {
            case 0:
                // Style 0 shows three columns; styles 1 and 2 use four.
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3, LinearLayoutManager.VERTICAL, false));
                break;
            default:
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4, LinearLayoutManager.VERTICAL, false));
                break;
        }

        //样式2为第一行添加顶部间距 Add top spacing to the first row in style 2
        if (expandStyle == 2) {
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Only the first four children, the first row of the four-column grid, get a 3
                    // dp top offset.
                    if (parent.getChildLayoutPosition(view) < 4) {
                        outRect.top = (int) (3 * getResources().getSystem().getDisplayMetrics().density);
                    }
                }
            });
        }
        //The data needs to be passed on to the adapter
        recyclerView.setAdapter(new FolderExpandLayout$Adapter(this, folderInfo.contents));

        if (titleTextView != null) {
            //仅样式2显示标题 Only style 2 shows the title
            titleTextView.setVisibility(expandStyle == 2 ? VISIBLE : GONE);
            //与文件夹名称字号一致 Same font size as the folder name
            titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, folderIcon.mFolderName.getTextSize());
            //Set the title text consistent with the folder text
            titleTextView.setText(folderInfo.title);

            if (SettingData.getNightModeEnable(getContext())) {
                titleTextView.setTextColor(getResources().getColor(R.color.white_87));
            } else {
                int autoColor = Color.parseColor(SettingData.getFolderAutoColor(getContext()));
                titleTextView.setTextColor(autoColor);
            }

            // Cached so the adapter can give style-2 cells the same text color as the title.
            folderTextColor = titleTextView.getTextColors().getDefaultColor();
        }

        //列表长按转交给文件夹图标 Long press on the list is passed on to the folder icon
        recyclerView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (getLauncher(FolderExpandLayout.this) instanceof Launcher)
                    ((Launcher) getLauncher(FolderExpandLayout.this)).onLongClick(folderIcon);
                // Returning false leaves the event unconsumed after the launcher handles the
                // folder icon's long press.
                return false;
            }
        });
        //标题点击事件 Title click listener
        titleTextView.setOnClickListener(new FolderExpandClickListener(this, folderIcon));
    }

    /**
     * Shows the image file that Request finds locally for the resource name and preview URL,
     * hiding the view when none exists; exceptions are swallowed before visibility is touched.
     */
    private void setImgTestRes(String randomResName, String previewUrl, ImageView folder_expand_bg_lt) {
        try {
            File file = Request.Companion.findLocalFile(getContext(), randomResName, previewUrl);
            int visibility = INVISIBLE;
            if (file != null) {
                if (file.exists()) {
                    folder_expand_bg_lt.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
                    visibility = VISIBLE;
                }
            }
            folder_expand_bg_lt.setVisibility(visibility);
        } catch (Exception e) {
            // 图片加载失败时忽略 Ignore image load failures
        }
    }

    /**
     * Casts directly, so it requires the activity context to be a Launcher.
     */
    public static void onFolderIconClick(FolderExpandLayout folderExpandLayout, FolderIcon view) {
        ((Launcher) folderExpandLayout.launcher).onClick(view);
    }

    /**
     * These static accessors give the adapter and click listeners read access to private state;
     * the sizes they return are only current after onMeasure.
     */
    public static ActivityContext getLauncher(FolderExpandLayout folderExpandLayout) {
        return folderExpandLayout.launcher;
    }

    public static FolderInfo getFolderInfo(FolderExpandLayout folderExpandLayout) {
        return folderExpandLayout.folderInfo;
    }

    public static int getFolderTextColor(FolderExpandLayout folderExpandLayout) {
        return folderExpandLayout.folderTextColor;
    }

    public static IconCache getIconCache2(FolderExpandLayout folderExpandLayout) {
        return folderExpandLayout.iconCache;
    }

    public static int getItemHeight(FolderExpandLayout folderExpandLayout) {
        return folderExpandLayout.itemHeight;
    }

    public static FolderIcon getFolderIcon(FolderExpandLayout folderExpandLayout) {
        return folderExpandLayout.folderIcon;
    }

    public static int getItemWidth(FolderExpandLayout folderExpandLayout) {
        return folderExpandLayout.itemWidth;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without a folder icon, that is before setupLayout, measuring does nothing.
        if (folderIcon == null) {
            return;
        }
        if (expandStyle == 0) {
            //宽两个格子，高一个格子加图标高度 Two cells wide, one cell plus the icon height tall
            final CellLayout cellLayout = (CellLayout) folderIcon.getParent().getParent();
            final int cellWidth = cellLayout.mCellWidth;
            final int cellHeight = cellLayout.mCellHeight;
            // Example: cells of 200 by 220, icon padding 10 on each side and a 120 px icon texture
            // give 380 by 340, so each of the 3 by 3 cells is 126 by 113 after integer division.
            int width = cellWidth * 2 - folderIcon.getPaddingLeft() - folderIcon.getPaddingRight();
            int height = cellHeight + Utilities.sIconTextureHeight;
            itemWidth = width / 3;
            itemHeight = height / 3;
            final int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            final int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            super.onMeasure(widthSpec, heightSpec);
            setMeasuredDimension(width, height);
        } else if (expandStyle == 1) {
            //4模式的时候横向宽度三个格子的尺寸 In 4 mode the width spans three cells
            final CellLayout cellLayout = (CellLayout) folderIcon.getParent().getParent();
            final int cellWidth = cellLayout.mCellWidth;
            int width = cellWidth * 3 - folderIcon.getPaddingLeft() - folderIcon.getPaddingRight();
            // One row of four: the height is the icon texture size and each item a quarter of the
            // width, e.g. 600 / 4 = 150.
            int height = Utilities.sIconTextureWidth;
            itemWidth = width / 4;
            itemHeight = height;
            final int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            final int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            super.onMeasure(widthSpec, heightSpec);
            setMeasuredDimension(width, height);
        } else if (expandStyle == 2) {
            //获取列：每行的图标数 Get Columns: Number of icons per row
            int numColumns = deviceProfile != null ? (int) deviceProfile.numColumns : 4;
            //标题高度 Title height
            int titleHeight = 60;
            // The title height defaults to 60 px. When the title is shown it follows the preview
            // background's top margin times 1.25, e.g. 40 gives 50, and that value is also written
            // into the title's layout params.
            if (titleTextView != null && titleTextView.getVisibility() == VISIBLE) {
                //获取边距 Get Margins
                View previewBackground = folderIcon.mPreviewBackground;
                if (previewBackground != null) {
                    ViewGroup.LayoutParams layoutParams = previewBackground.getLayoutParams();
                    if (layoutParams instanceof MarginLayoutParams) {
                        titleHeight = titleTextView.getLayoutParams().height = (int) (((MarginLayoutParams) layoutParams).topMargin * 1.25f);
                    }
                }
            }
            final CellLayout cellLayout = (CellLayout) folderIcon.getParent().getParent();
            final int cellWidth = cellLayout.mCellWidth;
            final int cellHeight = cellLayout.mCellHeight;
            int width = cellWidth * numColumns - folderIcon.getPaddingLeft() - folderIcon.getPaddingRight();
            int height = cellHeight * 2;
            //获取列：每行的图标数 Get Columns: Number of icons per row
            itemWidth = width / numColumns;
            //两行项目高度 Item height for two rows
            itemHeight = (height - (int) (6 * Resources.getSystem().getDisplayMetrics().density)) / 2;
            final int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            final int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            super.onMeasure(widthSpec, heightSpec);

            //通过减去标题高度来获取rv的高度 Get the height of RV by subtracting the title height
            int rvWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            int rvHeightSpec = MeasureSpec.makeMeasureSpec(height - titleHeight, MeasureSpec.EXACTLY);
            // Measured after super so the scroll container gets exactly the space left by the
            // title, e.g. 440 - 50 = 390 px; the same amount is then added as its bottom padding.
            binding.rvParentScroll.measure(rvWidthSpec, rvHeightSpec);

            binding.rvParentScroll.setPadding(0, 0, 0, titleHeight);

            setMeasuredDimension(width, height);
        } else {
            // Other styles keep ConstraintLayout's own measuring and leave itemWidth and
            // itemHeight unchanged.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

}
