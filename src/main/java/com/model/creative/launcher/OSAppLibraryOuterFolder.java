/*
 * Shows one App Library folder as a tile: up to four icon slots when the folder is small, or three
 * icons plus an inner preview of the whole folder when it holds four or more apps. setData must
 * run first. It binds a FolderInfo, creates or reuses the full Folder view, fills the slots and
 * wires the click handlers. A tap on a slot launches the matching app in the Folder's reading
 * order, a tap on the tile background opens the full Folder, and a long press shows an app menu.
 * With this tile set as its listener, the Folder can pass its current item views to
 * updateAppLibraryFolder to redraw the slots.
 */
package com.model.creative.launcher;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.model.creative.launcher.blur.BlurDrawable;
import com.model.creative.launcher.data.DrawerSortByFavoriteManager;
import com.model.creative.launcher.drawable.BezierRoundCornerDrawable;
import com.model.creative.launcher.setting.data.SettingData;
import com.model.creative.launcher.widget.QuickAction;

import java.util.ArrayList;

public class OSAppLibraryOuterFolder extends ConstraintLayout implements View.OnClickListener, Folder$updateAppLibraryFolderListener, View.OnLongClickListener {
    private final ImageView appFour;
    private final ConstraintLayout appFolder;
    private final ImageView appOne;
    private final ImageView appThree;
    private final ImageView appTwo;
    /**
     * The full Folder view that opens on tap; its reading order decides which app each slot
     * launches.
     */
    Folder folder;
    /**
     * Set by setData and null until then.
     */
    private FolderInfo folderInfo;
    final View folderView;
    IconCache iconCache;
    /**
     * Holds the slots in index order, so slot i shows item i of the folder.
     */
    private final ArrayList<ImageView> imgs = new ArrayList<>();
    private final OSAppLibraryInnerFolder innerFolder;
    private final Launcher mLauncher;
    private QuickAction mQuickAction;
    /**
     * Reused on each long press to hold the pressed view's on-screen bounds, which place the menu.
     */
    private final Rect mTempRect = new Rect();
    boolean isDark = false;

    /**
     * The context must be the Launcher activity, because it is cast directly. The tile background
     * is a rounded-corner drawable whose color follows the night-mode setting, read once when the
     * view is built.
     */
    public OSAppLibraryOuterFolder(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLauncher = (Launcher) context;
        isDark = SettingData.getNightModeEnable(context);
        LayoutInflater.from(context).inflate(2131558682, this);
        appFolder = findViewById(R.id.app_folder);
        appOne = findViewById(R.id.app_one);
        appTwo = findViewById(R.id.app_two);
        appThree = findViewById(R.id.app_three);
        appFour = findViewById(R.id.app_four);
        innerFolder = findViewById(R.id.inner_folder);
        // Same view as appFolder, so the rounded background sits on the tile that also opens the
        // folder on tap.
        folderView = findViewById(R.id.app_folder);
        BezierRoundCornerDrawable bezierRoundCornerDrawable = new BezierRoundCornerDrawable();
        bezierRoundCornerDrawable.setRadius(getResources().getDimension(2131165339));
        bezierRoundCornerDrawable.setColor(isDark ? getResources().getColor(2131099690) : getResources().getColor(2131099689));
        folderView.setBackgroundDrawable(bezierRoundCornerDrawable);
        imgs.add(appOne);
        imgs.add(appTwo);
        imgs.add(appThree);
        imgs.add(appFour);
    }

    /**
     * These static accessors give outside code read access to the private folderInfo and mLauncher
     * fields.
     */
    public static FolderInfo getFolderInfo(final OSAppLibraryOuterFolder ospFolder) {
        return ospFolder.folderInfo;
    }

    public static Launcher getLauncher(final OSAppLibraryOuterFolder ospFolder) {
        return ospFolder.mLauncher;
    }

    /**
     * Each slot maps to a fixed position in the Folder's live reading order, not to the tag set in
     * setData. Slot one launches whatever item is first in the Folder at click time. A tap on the
     * tile background opens the folder and launches nothing.
     */
    @Override
    public final void onClick(final View v) {
        ArrayList<View> itemsInReadingOrder = folder.getItemsInReadingOrder();
        Launcher launcher = mLauncher;
        int id = v.getId();
        ShortcutInfo tag;
        if (id == R.id.app_one) {
            tag = (ShortcutInfo) itemsInReadingOrder.get(0).getTag();
        } else if (id == R.id.app_two) {
            tag = (ShortcutInfo) itemsInReadingOrder.get(1).getTag();
        } else if (id == R.id.app_three) {
            tag = (ShortcutInfo) itemsInReadingOrder.get(2).getTag();
        } else if (id == R.id.app_four) {
            tag = (ShortcutInfo) itemsInReadingOrder.get(3).getTag();
        } else {
            if (id == R.id.app_folder) {
                launcher.openFolder(folder);
            }
            tag = null;
        }
        // Two component class names get special handling. "launcher_setting" opens the settings: a
        // chooser with request code 616 plus a blurred workspace when Utilities.IS_IOS_LAUNCHER is
        // set, otherwise LauncherSetting. "theme" starts KKStoreTabHostActivity.
        if (tag != null) {
            Intent intent = tag.intent;
            android.content.ComponentName component = intent.getComponent();
            if (component != null && component.getClassName().equals("launcher_setting")) {
                if (Utilities.IS_IOS_LAUNCHER) {
                    final Intent intent2 = new Intent(launcher, SettingChooseActivity.class);
                    launcher.startActivityForResult(intent2, 616);
                    launcher.addBlurWorkspace(0);
                } else {
                    LauncherSetting.startLauncherSetting(launcher);
                }
            } else {
                if (component != null && component.getClassName().equals("theme")) {
                    KKStoreTabHostActivity.startTab(launcher, null, 0, false);
                } else {
                    // Every launch failure, whether the activity is missing, permission is refused
                    // or some other runtime error occurs, ends in the same toast. Only the
                    // SecurityException is also logged.
                    try {
                        launcher.startActivity(tag.intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(launcher, 2131951668, Toast.LENGTH_SHORT).show();
                    } catch (SecurityException e2) {
                        Toast.makeText(launcher, 2131951668, Toast.LENGTH_SHORT).show();
                        Log.e("Launcher.Utilities", "Launcher does not have the permission to launch " + tag.intent + ". Make sure to create a MAIN intent-filter for the corresponding activity or use the exported attribute for this activity.", e2);
                    } catch (RuntimeException e3) {
                        Toast.makeText(launcher, 2131951668, Toast.LENGTH_SHORT).show();
                    }
                    // The usage record is updated after the launch attempt even if the launch
                    // threw, as long as the intent names a component.
                    if (component != null) {
                        DrawerSortByFavoriteManager.getInstance(getContext()).insertOrUpdate(component);
                    }
                }
            }
        }
    }

    /**
     * Returns true in every case, so the long press is always consumed, even when no menu is
     * shown.
     */
    @Override
    public final boolean onLongClick(final View v) {
        ItemInfo itemInfo;
        Bitmap bitmap = null;
        if (v != null && (itemInfo = (ItemInfo) v.getTag()) != null) {
            IconCache iconCache =  LauncherAppState.getInstance(getContext()).getIconCache();
            boolean isUriShortcut = false;
            // Picks an icon to tint the menu. A folder tag uses its first app's icon and an app
            // tag uses its own. A URI shortcut gets no menu at all.
            if ((itemInfo instanceof FolderInfo)) {
                ArrayList<ShortcutInfo> arrayList = ((FolderInfo) itemInfo).contents;
                if (arrayList.size() > 0) {
                    bitmap = arrayList.get(0).getIcon(iconCache);
                }
            }
            if ((itemInfo instanceof ShortcutInfo)) {
                bitmap = ((ShortcutInfo) itemInfo).getIcon(iconCache);
                isUriShortcut = ((ShortcutInfo) itemInfo).isUriShortcut;
            }
            if (!isUriShortcut) {
                v.getGlobalVisibleRect(mTempRect);
                Launcher launcher = mLauncher;
                final ItemInfo item = itemInfo;
                // The library's app menu, as in the App Library list: desktop position, app info,
                // uninstall, hide.
                mQuickAction = new QuickAction(launcher, null, mTempRect, v, (view, actionId, tag) -> {
                    // Every action needs the app's component, so an item whose intent is null or
                    // names no component makes each menu choice do nothing.
                    android.content.ComponentName cn = item.getIntent() == null ? null : item.getIntent().getComponent();
                    if (cn == null) {
                        return;
                    }
                    switch (actionId) {
                        case 119:
                            launcher.positioningApp(true, item.toComponentKey());
                            break;
                        case 101:
                            LauncherUtils.viewAppDetail(launcher, cn.getPackageName());
                            break;
                        case 103:
                            LauncherUtils.uninstallApp(launcher, cn.getPackageName());
                            break;
                        // Hiding appends a new entry to the stored hidden list and writes the
                        // whole list back as JSON. The user handle is stored as its hash code, or
                        // as 0 when the item has no user. The list is not checked for an existing
                        // entry first.
                        case 114: {
                            ArrayList<com.model.creative.launcher.hideapps.App> hidden = SettingData.getHideApps(launcher);
                            com.model.creative.launcher.hideapps.App app = new com.model.creative.launcher.hideapps.App();
                            app.setComponentName(cn.flattenToString());
                            app.setUserHandle(item.user != null ? item.user.hashCode() : 0);
                            hidden.add(app);
                            SettingData.setHideAppsJson(launcher, new com.google.gson.Gson().toJson(hidden), true);
                            break;
                        }
                        default:
                            break;
                    }
                });
                mQuickAction.updateBackgroundColor(false);
                // Tints the menu with a color taken from the icon, or with -1 when no icon was
                // found.
                mQuickAction.setColorFilter(bitmap != null ? Launcher.getIconColor(bitmap) : -1);
                int itemType = itemInfo.itemType;
                // Entries are added only for item types 0 and 1. For any other type the menu stays
                // empty and is not shown.
                if (itemType == 0 || itemType == 1) {
                    itemInfo.getIntent();
                    int string = 2131953227;
                    mQuickAction.addItem(119, 2131232881, string, false);
                    mQuickAction.addItem(101, 2131232882, 2131953242, false);
                    mQuickAction.addItem(103, 2131232897, 2131953249, false);
                    mQuickAction.addItem(114, 2131232886, 2131953241, false);
                }
                if (!mQuickAction.isEmpty) {
                    mQuickAction.show();
                }
            }
        }
        return true;
    }

    /**
     * Binds folderInfo and returns the Folder in use: either the one passed in or one inflated
     * here, so the caller can keep it and pass it back on the next call. A newly inflated Folder
     * is marked as an App Library folder, given the launcher's drag controller and bound to
     * folderInfo. A passed-in Folder is used as it is and is not bound again.
     */
    public final Folder setData(Folder folder_, final FolderInfo folderInfo) {
        // Null input hides the tile and returns null, leaving the existing folder and folderInfo
        // fields unchanged.
        if (folderInfo == null) {
            setVisibility(View.GONE);
            return null;
        }
        setVisibility(View.VISIBLE);
        this.folderInfo = folderInfo;
        folder = folder_;
        if (folder_ == null) {
            final Launcher mLauncher = this.mLauncher;
            folder_ = Folder.fromXml(LayoutInflater.from(mLauncher));
            folder = folder_;
            folder_.isOSAppLibraryFolder = true;
            if (folderInfo.id == -111L) {
                folder_.isOnlyRead = true;
            }
            folder.mDragController = mLauncher.getDragController();
            folder.bind(this.folderInfo);
        }
        // An id of -111 marks the folder read-only. The check is repeated here for reused folders,
        // which skip the block above.
        if (folderInfo.id == -111L) {
            folder.isOnlyRead = true;
        }
        // The page indicator always draws its background, and a blurred background is made fully
        // opaque.
        final PageIndicator pageIndicator = folder.getmPageIndicator();
        if (pageIndicator != null) {
            pageIndicator.alwaysShowBg = true;
            final Drawable background = pageIndicator.getBackground();
            if (background instanceof BlurDrawable) {
                ((BlurDrawable) background).setOpacity(255);
            }
        }
        // The folder's theme setting is ignored here; the background is always white.
        // Its labels and name read on it by night as by day.
        folder.setFolderBackgroud(Color.WHITE);
        // Registers this tile so the Folder can call updateAppLibraryFolder with its item views.
        folder.updateAppLibraryFolderListener = this;
        final ArrayList<View> itemsInReadingOrder = this.folder.getItemsInReadingOrder();
        folder.mFolderName.setTextColor(getResources().getColor(R.color.drawer_txt_color));
        // Each item view is cast to BubbleTextView and given the folder name's text color.
        for (View app : itemsInReadingOrder) ((BubbleTextView) app).setTextColor(folder.mFolderName.getCurrentTextColor());
        this.iconCache =  LauncherAppState.getInstance(this.getContext()).getIconCache();
        // All four slots start GONE and are then shown according to the folder's size.
        this.appOne.setVisibility(View.GONE);
        this.appFour.setVisibility(View.GONE);
        this.appTwo.setVisibility(View.GONE);
        this.appThree.setVisibility(View.GONE);
        // Example with two apps: slots 0 and 1 get icons, handlers and tags, while slots 2 and 3
        // become INVISIBLE, so they keep their space in the layout. The inner preview is GONE.
        if (folderInfo.contents.size() < 4) {
            for (int i = 0; i < this.imgs.size(); ++i) {
                if (folderInfo.contents.size() > i) {
                    this.imgs.get(i).setVisibility(View.VISIBLE);
                    this.imgs.get(i).setBackgroundDrawable(new BitmapDrawable(folderInfo.contents.get(i).getIcon(this.iconCache)));
                    this.imgs.get(i).setOnClickListener((View.OnClickListener)this);
                    this.imgs.get(i).setOnLongClickListener((View.OnLongClickListener)this);
                    this.imgs.get(i).setTag((Object)folderInfo.contents.get(i));
                }
                else {
                    this.imgs.get(i).setVisibility(View.INVISIBLE);
                }
            }
            this.innerFolder.setVisibility(View.GONE);
        }
        else {
            this.appOne.setVisibility(View.VISIBLE);
            this.appTwo.setVisibility(View.VISIBLE);
            this.appThree.setVisibility(View.VISIBLE);
            this.appFour.setVisibility(View.GONE);
            this.innerFolder.setVisibility(View.VISIBLE);
            this.appOne.setBackgroundDrawable(new BitmapDrawable(folderInfo.contents.get(0).getIcon(this.iconCache)));
            this.appTwo.setBackgroundDrawable(new BitmapDrawable(folderInfo.contents.get(1).getIcon(this.iconCache)));
            this.appThree.setBackgroundDrawable(new BitmapDrawable(folderInfo.contents.get(2).getIcon(this.iconCache)));
            this.innerFolder.setData(itemsInReadingOrder);
            this.appOne.setVisibility(View.VISIBLE);
            this.appOne.setOnClickListener((View.OnClickListener)this);
            this.appOne.setOnLongClickListener((View.OnLongClickListener)this);
            this.appOne.setTag((Object)folderInfo.contents.get(0));
            this.appTwo.setVisibility(View.VISIBLE);
            this.appTwo.setOnClickListener((View.OnClickListener)this);
            this.appTwo.setOnLongClickListener((View.OnLongClickListener)this);
            this.appTwo.setTag((Object)folderInfo.contents.get(1));
            this.appThree.setVisibility(View.VISIBLE);
            this.appThree.setOnClickListener((View.OnClickListener)this);
            this.appThree.setOnLongClickListener((View.OnLongClickListener)this);
            this.appThree.setTag((Object)folderInfo.contents.get(2));
        }
        // The tile background opens the folder on tap in both layouts.
        this.appFolder.setOnClickListener((View.OnClickListener)this);
        return this.folder;
    }

    /**
     * Redraws the slots from the Folder's item views, whose tags must be ShortcutInfo. Unlike
     * setData, it takes icons and tags from the order of the views rather than from
     * folderInfo.contents.
     */
    public final void updateAppLibraryFolder(final ArrayList<View> list) {
        final int size = list.size();
        final int n = 0;
        // The small-folder branch makes used slots VISIBLE again and hides the inner preview.
        if (size < 4) {
            for (int i = 0; i < this.imgs.size(); ++i) {
                if (list.size() > i) {
                    this.imgs.get(i).setVisibility(View.VISIBLE);
                    this.imgs.get(i).setBackgroundDrawable(new BitmapDrawable(((ShortcutInfo) list.get(i).getTag()).getIcon(this.iconCache)));
                    this.imgs.get(i).setOnClickListener((View.OnClickListener)this);
                    this.imgs.get(i).setOnLongClickListener((View.OnLongClickListener)this);
                    this.imgs.get(i).setTag((Object)((BubbleTextView) list.get(i)).getTag());
                }
                else {
                    this.imgs.get(i).setVisibility(View.INVISIBLE);
                }
            }
            this.innerFolder.setVisibility(View.GONE);
        }
        else {
            // Three icons plus the inner preview, as in setData. The preview receives the full
            // list of views.
            this.appFour.setVisibility(View.GONE);
            this.innerFolder.setVisibility(View.VISIBLE);
            this.appOne.setBackgroundDrawable(new BitmapDrawable(((ShortcutInfo) list.get(n).getTag()).getIcon(this.iconCache)));
            this.appTwo.setBackgroundDrawable(new BitmapDrawable(((ShortcutInfo) list.get(1).getTag()).getIcon(this.iconCache)));
            this.appThree.setBackgroundDrawable(new BitmapDrawable(((ShortcutInfo) list.get(2).getTag()).getIcon(this.iconCache)));
            this.innerFolder.setData(list);
            this.appOne.setOnClickListener((View.OnClickListener)this);
            this.appOne.setOnLongClickListener((View.OnLongClickListener)this);
            this.appOne.setTag((Object)((BubbleTextView) list.get(0)).getTag());
            this.appTwo.setOnClickListener((View.OnClickListener)this);
            this.appTwo.setOnLongClickListener((View.OnLongClickListener)this);
            this.appTwo.setTag((Object)((BubbleTextView) list.get(1)).getTag());
            this.appThree.setOnClickListener((View.OnClickListener)this);
            this.appThree.setOnLongClickListener((View.OnLongClickListener)this);
            this.appThree.setTag((Object)((BubbleTextView) list.get(2)).getTag());
        }
        this.appFolder.setOnClickListener((View.OnClickListener)this);
    }
}
