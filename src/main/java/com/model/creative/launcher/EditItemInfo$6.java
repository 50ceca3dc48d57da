package com.model.creative.launcher;

import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

/**
 * The change-icon choices, by index: 0 default icon, 1 gallery (as picked), 2 camera, 3 gallery
 * then crop, 4 search the web for an icon. The picture comes back to the Launcher's
 * onActivityResult with the request codes below (crop results with 15), which hands it to
 * EditItemInfo.changeIconResultFirst / changeIconResultSecond.
 */
final class EditItemInfo$6 implements DialogInterface.OnClickListener {
    static final int REQUEST_PICK_ICON = 13;
    static final int REQUEST_CAMERA_ICON = 14;

    final EditItemInfo editItemInfo;

    public EditItemInfo$6(EditItemInfo info) {
        editItemInfo = info;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Launcher launcher = EditItemInfo.getLauncher(editItemInfo);
        try {
            switch (which) {
                case 0:
                    EditItemInfo.resetIconType(editItemInfo);
                    break;
                case 1:
                case 3:
                    EditItemInfo.setNoCrop(editItemInfo, which == 1);
                    launcher.startActivityForResult(new Intent(Intent.ACTION_PICK)
                            .setType("image/*"), REQUEST_PICK_ICON);
                    break;
                case 2:
                    launcher.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA_ICON);
                    break;
                case 4:
                    ItemInfo item = EditItemInfo.getItemInfo(editItemInfo);
                    String query = (item == null || item.title == null ? "" : item.title + " ") + "icon";
                    launcher.startActivity(new Intent(Intent.ACTION_WEB_SEARCH).putExtra(SearchManager.QUERY, query));
                    break;
                default:
                    break;
            }
        } catch (ActivityNotFoundException e) {
            // no app for this choice on the device
        }
        dialog.dismiss();
    }
}
