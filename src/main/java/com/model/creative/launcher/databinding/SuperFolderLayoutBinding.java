/*
 * Declares the views of a folder layout as final public fields: a background image, four GifViews,
 * a card, the FolderSuperLayout content and a RecyclerView. A subclass supplies them through the
 * constructor. The static bind method builds an instance from an inflated view using the default
 * component and this layout's id.
 */
package com.model.creative.launcher.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.model.creative.launcher.folder.FolderSuperLayout;
import com.model.creative.launcher.folder.GifView;

public abstract class SuperFolderLayoutBinding extends ViewDataBinding {
  public static final int DEFAULT_FLAGS = 0;

  @NonNull
  public final ImageView superFolderBg;

  @NonNull
  public final GifView superFolderBgLb;

  @NonNull
  public final GifView superFolderBgLt;

  @NonNull
  public final GifView superFolderBgRb;

  @NonNull
  public final GifView superFolderBgRt;

  @NonNull
  public final CardView superFolderCardView;

  @NonNull
  public final FolderSuperLayout superFolderContent;

  @NonNull
  public final RecyclerView superFolderRv;

  public SuperFolderLayoutBinding(Object _bindingComponent, View _root,
      ImageView superFolderBg, GifView superFolderBgLb, GifView superFolderBgLt,
      GifView superFolderBgRb, GifView superFolderBgRt, CardView superFolderCardView,
      FolderSuperLayout superFolderContent, RecyclerView superFolderRv) {
    // The 0 means the binding observes no local fields.
    super(_bindingComponent, _root, 0);
    this.superFolderBg = superFolderBg;
    this.superFolderBgLb = superFolderBgLb;
    this.superFolderBgLt = superFolderBgLt;
    this.superFolderBgRb = superFolderBgRb;
    this.superFolderBgRt = superFolderBgRt;
    this.superFolderCardView = superFolderCardView;
    this.superFolderContent = superFolderContent;
    this.superFolderRv = superFolderRv;
  }

  /** Binds a view inflated from super_folder_layout. */
  @NonNull
  public static SuperFolderLayoutBinding bind(@NonNull View view) {
    // Casts to this abstract type, so a view inflated from another layout fails here rather than
    // later.
    return (SuperFolderLayoutBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view,
        com.model.creative.launcher.R.layout.super_folder_layout);
  }
}
