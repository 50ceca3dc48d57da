/*
 * Describes one launchable shortcut by title, icon, package, user, intent and component, with a
 * mutable selected flag. The static list and icon loader are shared by all instances.
 */
package app.shortcut;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.UserHandle;

import java.util.ArrayList;

import app.core.FeatureFlags;
import app.viewmodel.SearchViewModel;

public final class ShortcutInfo2
{
  public static final ArrayList shortcutList = new ArrayList();
  public static SearchViewModel iconLoader;
  public final Intent intent;
  public final String title;
  public Bitmap icon;
  public final String packageName;
  public final ComponentName componentName;

  public UserHandle userHandle;

  public boolean selected;

  public ShortcutInfo2(String pTitle, Bitmap pIcon, String pPackageName, UserHandle pUserHandle, Intent pIntent, ComponentName pComponentName)
  {
    this.title = pTitle;
    this.icon = pIcon;
    this.packageName = pPackageName;
    this.userHandle = pUserHandle;
    this.intent = pIntent;
    this.componentName = pComponentName;
    // When no user is given and FeatureFlags.supportsUserHandles is set, the shortcut is bound to
    // the user running this process; otherwise a null user stays null.
    if ((pUserHandle == null) && (FeatureFlags.supportsUserHandles)) {
      this.userHandle = android.os.Process.myUserHandle();
    }
  }

  @Override
  public final String toString()
  {
    // The source drawable, color and mono parts are fixed literals, not fields.
    return "ShortcutInfo{mIntent=" + this.intent + ", mTitle='" + this.title + '\'' + ", mIcon=" + this.icon + ", mPackageName='" + this.packageName + '\'' + ", mComponentName=" + this.componentName + ", sourceDrawable=null, sourceColor=-1, realmono=false, mUserHandle=" + this.userHandle + ", mSelected=" + this.selected + '}';
  }
}
