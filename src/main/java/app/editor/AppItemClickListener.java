/*
 * Handles a tap on an app in a chooser dialog. It closes the dialog, logs the chosen app, and
 * opens ChangeIconSelectActivity for that app, expecting a result under request code 17. The list
 * given to the constructor must hold AppInfo2 objects in the same order as the dialog's rows.
 */
package app.editor;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;

import app.util6.AppUtils;

import com.welrovan.editlib.ChangeIconSelectActivity;
import com.welrovan.editlib.EditInfoActivity;

import java.util.ArrayList;

public final class AppItemClickListener
        implements AdapterView.OnItemClickListener {
    public final AlertDialog dialog;
    public final EditInfoActivity activity;
    public final ArrayList appInfos;

    public AppItemClickListener(AlertDialog alertDialog, EditInfoActivity editInfoActivity, ArrayList arrayList) {
        dialog = alertDialog;
        activity = editInfoActivity;
        appInfos = arrayList;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        dialog.dismiss();

        // The tapped row index is used directly, so a list shorter than the adapter throws
        // IndexOutOfBoundsException here.
        final AppInfo2 appInfo = (AppInfo2) this.appInfos.get(position);

        final EditInfoActivity editInfoActivity = this.activity;

        final String packageName = appInfo.packageName;
        final String label = appInfo.label;

        // Logging failures are swallowed so the icon screen still opens.
        try {
            AppUtils.logEventWithType(editInfoActivity.getApplicationContext(), "Theme_EditIcon", label + " " + packageName);
        } catch (Exception localException) {
        }

        final Intent intent = new Intent(editInfoActivity.getApplicationContext(), ChangeIconSelectActivity.class);
        intent.putExtra("package_name", appInfo.packageName);
        intent.putExtra("app_name", label);
        // The component comes from the editing activity rather than from the tapped app.
        intent.putExtra("component_name", editInfoActivity.component);
        editInfoActivity.startActivityForResult(intent, 17);

    }
}
