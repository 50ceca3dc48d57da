/*
 * Hands out typed references to the views of a settings chooser layout: seven LinearLayout entries
 * and one ConstraintLayout, settingChooseTotal. It takes them all through its constructor and
 * stores each in a final field.
 */
package com.model.creative.launcher.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySettingChooseBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout appLock;

  @NonNull
  public final LinearLayout iconTheme;

  @NonNull
  public final LinearLayout launcherSettingButton;

  @NonNull
  public final LinearLayout managerDesktop;

  @NonNull
  public final LinearLayout selectBatch;

  @NonNull
  public final LinearLayout selectCreateFolder;

  @NonNull
  public final LinearLayout settingButton;

  @NonNull
  public final ConstraintLayout settingChooseTotal;

  public ActivitySettingChooseBinding(Object _bindingComponent, View _root,
      LinearLayout appLock, LinearLayout iconTheme, LinearLayout launcherSettingButton,
      LinearLayout managerDesktop, LinearLayout selectBatch, LinearLayout selectCreateFolder,
      LinearLayout settingButton, ConstraintLayout settingChooseTotal) {
    // Zero observed fields: this binding only carries view references and has no data to watch.
    super(_bindingComponent, _root, 0);
    this.appLock = appLock;
    this.iconTheme = iconTheme;
    this.launcherSettingButton = launcherSettingButton;
    this.managerDesktop = managerDesktop;
    this.selectBatch = selectBatch;
    this.selectCreateFolder = selectCreateFolder;
    this.settingButton = settingButton;
    // Every field is assigned exactly once here and never changes afterward, since all of them are
    // final.
    this.settingChooseTotal = settingChooseTotal;
  }
}
