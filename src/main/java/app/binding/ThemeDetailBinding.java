/*
 * Keeps the theme detail screen's eleven views as final fields that a subclass fills once: the
 * toolbar, header, preview and recommendation lists, rate, tag, name, size and download button.
 * The constructor stores each view exactly as passed. It tells the data binding base there are no
 * observable fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.liveeffectlib.views.DownloadProgressButton;
import com.welrovan.theme.store.view.CustomRecyclerView;
import com.welrovan.theme.store.view.ThemeAppBarLayout;

/**
 * Views of theme_detail_layout that ThemeDetailActivity and its behaviours use; DetailPageBinding
 * looks them up.
 */
public abstract class ThemeDetailBinding extends ViewDataBinding {
    public final ThemeAppBarLayout toolbar;
    public final RecyclerView recommends;
    /**
     * dividerLine and contentLayout are plain Views, so the layout may use any view class for
     * them.
     */
    public final View dividerLine;
    public final CustomRecyclerView previewRv;
    public final ImageView themeDetailTag;
    public final TextView themeDetailRate;
    public final DownloadProgressButton downloadButton;
    public final View contentLayout;
    public final ConstraintLayout headerLayout;
    public final TextView themeDetailName;
    public final TextView themeDetailSize;

    public ThemeDetailBinding(Object bindingComponent, View root, ThemeAppBarLayout toolbar, RecyclerView recommends,
            View dividerLine, CustomRecyclerView previewRv, ImageView themeDetailTag, TextView themeDetailRate,
            DownloadProgressButton downloadButton, View contentLayout, ConstraintLayout headerLayout,
            TextView themeDetailName, TextView themeDetailSize) {
        // The argument order must match the subclass's call, because several parameters share a
        // type and a swap would still compile yet fill the wrong field.
        super(bindingComponent, root, 0);
        this.toolbar = toolbar;
        this.recommends = recommends;
        this.dividerLine = dividerLine;
        this.previewRv = previewRv;
        this.themeDetailTag = themeDetailTag;
        this.themeDetailRate = themeDetailRate;
        this.downloadButton = downloadButton;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.themeDetailName = themeDetailName;
        this.themeDetailSize = themeDetailSize;
    }
}
