/*
 * Serves three unrelated click actions from one View listener whose two Object fields change
 * meaning with kind. Kind 0 holds a Context and a MaterialDialog: it opens feedback and dismisses
 * the dialog. Kind 1 holds an AppsCustomizeTabHost and an ImageView: it toggles drawer search and
 * swaps the keyboard icon. Any other kind holds a MostUsedMoreListAdapter and its view holder: it
 * moves one app from the unselected list to the selected list of IOSSelectUsedAppsActivity.
 */
package com.model.creative.launcher;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.model.creative.launcher.dialog.MaterialDialog;
import com.model.creative.launcher.setting.data.SettingData;

import java.util.ArrayList;

import app.util.AppUtils;

final class LauncherSettingClosure71 implements View.OnClickListener {
    final Object dialog;
     final Object context;
    public final int kind;

    /**
     * This constructor always sets kind 0.
     */
    public LauncherSettingClosure71(Context context, MaterialDialog dialog) {
        this.kind = 0;
        this.context = context;
        this.dialog = dialog;
    }
    /**
     * The argument order here (kind, dialog, context) differs from the other constructor's.
     * Passing objects of the wrong types makes the casts in onClick throw ClassCastException.
     */
    public LauncherSettingClosure71(int kind, Object dialog, Object context) {
        this.kind = kind;
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        Object context = this.context;
        Object dialog = this.dialog;
        switch (kind) {
            case 0:
                Context context_customdialog = (Context)context;
                MaterialDialog customDialog = (MaterialDialog)dialog;
                AppUtils.openFeedback(context_customdialog);
                customDialog.dismiss();
                return;
            case 1:
                AppsCustomizeTabHost mAppsCustomizeTabHost = (AppsCustomizeTabHost) dialog;
                if (mAppsCustomizeTabHost.getSearchView(mAppsCustomizeTabHost) != null) {
                    // If the quick keyboard setting is on, the click leaves search and picks the
                    // dark icon in night mode or with the "Light" drawer style. If it is off, the
                    // click shows the closed keyboard icon and enters search with 0.
                    boolean isSearch = SettingData.getQuickKeyboard(mAppsCustomizeTabHost.getContext());
                    ImageView searchKeyboard = (ImageView)context;
                    if (isSearch) {
                        mAppsCustomizeTabHost.getSearchView(mAppsCustomizeTabHost).exitSearch();
                        if (Launcher.DRAWER_NIGHT_MODE || TextUtils.equals("Light", SettingData.getDrawerBgColorStyle(mAppsCustomizeTabHost.getHostContext(mAppsCustomizeTabHost)))) {
                            searchKeyboard.setImageResource(R.drawable.drawer_search_keyboard_dark);
                        } else {
                            searchKeyboard.setImageResource(R.drawable.drawer_search_keyboard_light);
                        }
                    } else {
                        searchKeyboard.setImageResource(R.drawable.drawer_closed_keyboard);
                        mAppsCustomizeTabHost.getSearchView(mAppsCustomizeTabHost).enterSearch(0);
                    }
                }
                return;
            default:

                MostUsedMoreListAdapter mostUsedMoreListAdapter = (MostUsedMoreListAdapter) dialog;
                MostUsedMoreListAdapter$MoreListViewHolder moreHolder = (MostUsedMoreListAdapter$MoreListViewHolder) context;
                // Stops once the selection is full; for example, with mMaxSelected at 8 and 8 apps
                // already chosen, nothing changes.
                if (MostUsedMoreListAdapter.getSelectInfos(mostUsedMoreListAdapter).size() >= IOSSelectUsedAppsActivity.mMaxSelected) {
                    return;
                }
                int position = moreHolder.getAdapterPosition();
                // A detached holder reports a negative position, so this range check guards the
                // get below.
                if (position < 0 || position >= MostUsedMoreListAdapter.getSearchInfos(mostUsedMoreListAdapter).size()) {
                    return;
                }

                ItemInfo item = (AppInfo) MostUsedMoreListAdapter.getSearchInfos(mostUsedMoreListAdapter).get(position);
                IOSSelectUsedAppsActivity mIOSSelectUsedAppsActivity = (IOSSelectUsedAppsActivity) mostUsedMoreListAdapter.mCallback;
                mIOSSelectUsedAppsActivity.select.add(item.componentName);
                // The index is read before the removal so notifyItemRemoved targets the right row.
                // If the item is not found, the index is -1 and the whole list refreshes instead.
                int index = mIOSSelectUsedAppsActivity.unselectedInfos.indexOf(item);
                mIOSSelectUsedAppsActivity.unselectedInfos.remove(item);
                ArrayList mSelectedInfos = mIOSSelectUsedAppsActivity.selectedInfos;
                mSelectedInfos.add(item);
                mIOSSelectUsedAppsActivity.selectedAdapter.notifyDataSetChanged();
                RecyclerView.Adapter unselectedAdapter = mIOSSelectUsedAppsActivity.unselectedAdapter;
                if (index >= 0) {
                    unselectedAdapter.notifyItemRemoved(index);
                } else {
                    unselectedAdapter.notifyDataSetChanged();
                }
                String sTips = mIOSSelectUsedAppsActivity.getResources().getString(R.string.ios_more_select_apps_tips);
                // Puts the new count into the tip text. The count shows red while it is below
                // mMinSelected and blue once it reaches it.
                mIOSSelectUsedAppsActivity.selectAppsNumber.setText(String.format(sTips, mSelectedInfos.size()));
                if (mSelectedInfos.size() < IOSSelectUsedAppsActivity.mMinSelected) {
                    mIOSSelectUsedAppsActivity.selectAppsNumber.setTextColor(0xFFFF0000);
                } else {
                    mIOSSelectUsedAppsActivity.selectAppsNumber.setTextColor(0xFF42A5F5);
                }
                return;
        }
    }
}
