/*
 * Routes clicks from three kinds of lists to one action chosen by mode: 0 appends a shortcut's
 * component to the stored control center selection, 1 removes a picked image from the image
 * selector's lists, and any other value opens a theme's detail screen and logs two analytics
 * events. owner and payload are untyped, and each action casts them to the types it expects, so
 * the mode must match what the caller passes. position is a list index in modes 0 and 1 and is
 * only reported in an event otherwise.
 */
package app.widget.listeners;

import android.view.View;

import imageselect.ImageSelectionAdapter;
import app.selector.ImageAdapter;
import app.shortcut2.ShortcutEntry;
import model.ThemeItem;
import app.theme.ui.ThemeListAdapter;
import app.util.AppUtils;

import com.gallery.imageselector.ImageSelectorActivity;
import com.gallery.imageselector.entry.Image;
import com.welrovan.theme.store.MobclickThemeReceiver;
import com.welrovan.theme.store.ThemeDetailActivity;

import services.ControlCenterService;

import settings.ControlCenterControlsSetting;

/**
 * Click listener shared by several lists; the mode field selects the action.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * 0, 1 or any other value; read only by onClick to pick the action.
     */
    public final int mode;
    public final Object owner;
    public final Object payload;
    public final int position;

    /**
     * Argument order differs from the field order: position comes first and mode third.
     */
    public ActionClickListener(int position, Object owner, int mode, Object payload) {
        this.mode = mode;
        this.owner = owner;
        this.payload = payload;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                addShortcutToControlCenter();
                break;
            case 1:
                removeSelectedImage();
                break;
            default:
                openThemePlayStore();
                break;
        }
    }

    // payload = ShortcutItemHolder, owner = ControlItemGroup
    private void addShortcutToControlCenter() {
        // The holder is only needed for its Context, which the selection reads and writes go
        // through.
        ShortcutItemHolder h = (ShortcutItemHolder) payload;
        // The selection is one string of component names, each followed by ';'.
        String current = AppUtils.getControlCenterSelection(h.context);
        // Caps the selection at the control center's 8 slots: 7 stored "name;" pieces split into 7
        // parts, so an 8th is taken and a 9th refused.
        if (current.split(";").length < 8) {
            StringBuilder sb = new StringBuilder(current);
            ControlItemGroup group = (ControlItemGroup) owner;
            // StringBuilder.append writes the ComponentName's toString form. The remove path in
            // ItemActionClickListener and the reorder path in ControlsReorderListener build the
            // same form, so the three stay consistent.
            sb.append(((ShortcutEntry) group.items.get(position)).intent.getComponent());
            sb.append(";");
            String updated = new String(sb);
            AppUtils.saveControlCenterSelection(h.context, updated);
            // The group's listener must be the ControlCenterControlsSetting screen, or this cast
            // throws; its lists are refreshed after the save.
            ControlCenterControlsSetting setting = (ControlCenterControlsSetting) group.listener;
            setting.refreshLists();
            ControlCenterService svc = setting.service;
            // Only a running service, held in a non-null field, is flagged; nothing is rebuilt
            // here.
            if (svc != null) {
                svc.controlsChanged = Boolean.TRUE;
            }
        }
    }

    // owner = ImageAdapter, payload = Image
    private void removeSelectedImage() {
        ImageAdapter adapter = (ImageAdapter) owner;
        int size;
        // If the activity or its list is unavailable, the size lookup throws and the click does
        // nothing.
        try {
            size = adapter.activity.selectedImages.size();
        } catch (Exception e) {
            return;
        }
        // One try covers every step, so an exception at any step, such as position being out of
        // range in one list, skips the remaining steps without reporting.
        try {
            ImageSelectorActivity a = adapter.activity;
            if (size > 0) {
                // The same position is removed from selectedImages, the static sResultImages and
                // previewImages, so it must address the same image in all three.
                a.selectedImages.remove(position);
            }
            ImageSelectionAdapter selAdapter = a.selectionAdapter;
            if (selAdapter != null) {
                selAdapter.unselectImage((Image) payload);
            }
            if (ImageSelectorActivity.sResultImages.size() > 0) {
                ImageSelectorActivity.sResultImages.remove(position);
            }
            a.previewImages.remove(position);
            adapter.notifyDataSetChanged();
            // After the adapter has redrawn, message 0 is posted to the activity's handler with a
            // 100 ms delay.
            a.handler.sendEmptyMessageDelayed(0, 100L);
        } catch (Exception e) {
            // ignore
        }
    }

    // owner = ThemeListAdapter, payload = ThemeItem
    private void openThemePlayStore() {
        int i = ThemeDetailActivity.DEFAULT_FLAG;
        ThemeListAdapter adapter = (ThemeListAdapter) owner;
        // Opens the payload theme's detail screen, then sends a fixed event and one carrying the
        // position; for example, position 3 gives "onLineTab_position: 3".
        app.util6.AppUtils.startThemeDetail(adapter.context, (ThemeItem) payload);
        MobclickThemeReceiver.sendThemeEvent(adapter.context, "goToPlayStore");
        MobclickThemeReceiver.sendThemeEvent(adapter.context,
                "onLineTab_position: " + position);
    }

    /**
     * Image-selector constructor: mode is fixed to 1, so onClick always runs removeSelectedImage.
     */
    public ActionClickListener(ImageAdapter adapter, int position, Image image) {
        this.mode = 1;
        this.owner = adapter;
        this.position = position;
        this.payload = image;
    }
}
