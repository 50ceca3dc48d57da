/*
 * Abstract typed binding for the folder_expand_layout view tree. It exposes a background image,
 * four more images with the suffixes Lb, Lt, Rb and Rt, a CardView and a NestedScrollView. Instead
 * of inflating, it offers a static bind that attaches to a view already inflated from that layout,
 * using the default binding component.
 */
package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FolderExpandLayoutBinding extends ViewDataBinding {
    @NonNull

    public final android.widget.ImageView expandFolderBg;
    @NonNull

    public final android.widget.ImageView expandFolderBgLb;
    @NonNull

    public final android.widget.ImageView expandFolderBgLt;
    @NonNull

    public final android.widget.ImageView expandFolderBgRb;
    @NonNull

    public final android.widget.ImageView expandFolderBgRt;
    @NonNull

    public final androidx.cardview.widget.CardView expandFolderCardView;
    @NonNull

    public final androidx.core.widget.NestedScrollView rvParentScroll;
    public static final int LOCAL_FIELD_COUNT = 0;

    /**
     * Parameters must arrive in this order; each one is stored in the final field of the same
     * name.
     */
    public FolderExpandLayoutBinding(Object _bindingComponent, View _root
        , android.widget.ImageView expandFolderBg
        , android.widget.ImageView expandFolderBgLb
        , android.widget.ImageView expandFolderBgLt
        , android.widget.ImageView expandFolderBgRb
        , android.widget.ImageView expandFolderBgRt
        , androidx.cardview.widget.CardView expandFolderCardView
        , androidx.core.widget.NestedScrollView rvParentScroll
    ) {
        super(_bindingComponent, _root, 0);
        this.expandFolderBg = expandFolderBg;
        this.expandFolderBgLb = expandFolderBgLb;
        this.expandFolderBgLt = expandFolderBgLt;
        this.expandFolderBgRb = expandFolderBgRb;
        this.expandFolderBgRt = expandFolderBgRt;
        this.expandFolderCardView = expandFolderCardView;
        this.rvParentScroll = rvParentScroll;
    }

    /** Binds a view inflated from folder_expand_layout. */
    @NonNull
    public static FolderExpandLayoutBinding bind(@NonNull View view) {
        // The result is cast to this type, so the layout id passed here must stay the one this
        // binding belongs to.
        return (FolderExpandLayoutBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view,
                com.model.creative.launcher.R.layout.folder_expand_layout);
    }
}
