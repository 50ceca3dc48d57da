/*
 * Shows installed apps in a RecyclerView and lets the user choose which ones show notification
 * badges. The constructor loads the stored selection, a semicolon-joined package string, into
 * mSelectedPkgs. Each checkbox change goes through updateBadgeSelection, which edits that list,
 * switches the missed-call or unread-SMS setting for the default phone or message package, and
 * writes the list back. When isMoreApps is false, a trailing row opens
 * SetMoreAppsShowBadgeActivity with the listed package names. In that mode, app rows and the
 * trailing row first require notification listener access and otherwise offer a dialog that leads
 * to the system settings.
 */
package com.model.creative.launcher.notificationbadge;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.model.creative.launcher.AppInfo;
import com.model.creative.launcher.R;
import com.model.creative.launcher.Utilities;
import com.model.creative.launcher.setting.data.SettingData;
import com.model.creative.launcher.setting.fragment.SettingsActivity;
import com.model.creative.launcher.util.UIUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class BadgeAppListAdapter extends RecyclerView.Adapter {
    /**
     * Kept as the caller's list, not copied, and indexed directly by adapter position.
     */
    private final List<AppInfo> mApps;
    private final Context mContext;
    /**
     * True gives only app rows; false adds the trailing "more apps" row, as counted in
     * getItemCount.
     */
    private final boolean isMoreApps;
    /**
     * In-memory copy of the stored selection, in insertion order, which is also the order written
     * back.
     */
    private final ArrayList<String> mSelectedPkgs = new ArrayList();

    public BadgeAppListAdapter(Context mContext, ArrayList mApps, boolean isMoreApps) {
        this.mContext = mContext;
        this.isMoreApps = isMoreApps;
        this.mApps = mApps;
        // Example: "a;b;" splits into ["a","b"] because String.split drops trailing empty strings.
        // A null or empty setting leaves the list empty. Duplicates in the stored string are kept.
        String showBadgeApps = SettingData.getShowBadgeApps(mContext);
        if (!TextUtils.isEmpty(showBadgeApps)) {
            String[] split = showBadgeApps.split(";");
            for (String str : split) {
                this.mSelectedPkgs.add(str);
            }
        }
    }

    /**
     * Static accessors let code outside this class reach the private fields; the view holder uses
     * getContext for its night-mode colors.
     */
    public static List getApps(BadgeAppListAdapter adapter) {
        return adapter.mApps;
    }

    public static Context getContext(BadgeAppListAdapter adapter) {
        return adapter.mContext;
    }

    /**
     * Adds or removes the package for selected true or false and mirrors the change into the missed-call
     * or unread-SMS switches. An app without a componentName changes nothing.
     */
    public static void updateBadgeSelection(final BadgeAppListAdapter adapter, boolean selected, final AppInfo appInfo) {
        // Both defaults are tested with String.contains, a substring match on the stored value.
        // The phone test runs first, so a package found in both strings only changes the
        // missed-call switch.
        final String notificationDockDefaultPhoneCom = SettingData.getNotificationDockDefaultPhoneCom(adapter.mContext);
        final String notificationDockDefaultMessageCom = SettingData.getNotificationDockDefaultMessageCom(adapter.mContext);
        SettingData.getNotificationAppsPkg(adapter.mContext, "pref_more_unread_gmail_count_string");
        if (appInfo.componentName != null) {
            String packageName = appInfo.componentName.getPackageName();
            if (selected) {
                // The guard keeps each added package in the list once, so the saved string has no
                // new duplicates.
                if (!adapter.mSelectedPkgs.contains(packageName)) {
                    adapter.mSelectedPkgs.add(packageName);
                }
                if (!notificationDockDefaultPhoneCom.contains(packageName)) {
                    if (!notificationDockDefaultMessageCom.contains(packageName)) {
                    } else {
                        // Selecting the default message app also turns the unread-SMS setting on.
                        SettingData.setNotificationEnableUnreadSMS(adapter.mContext, true);
                        }
                    } else
                        {
                            // Selecting the default phone app also turns the missed-call setting
                            // on.
                            SettingData.setNotificationEnableMissedCall(adapter.mContext, true);
                        }
            }
            else
                {
                    // Removing the last package saves an empty string below, which clears the
                    // stored selection.
                    if (adapter.mSelectedPkgs.contains(packageName)) {
                        // remove(Object) drops only the first occurrence, so a duplicate loaded
                        // from storage would stay.
                        adapter.mSelectedPkgs.remove(packageName);
                    }
                    if (!notificationDockDefaultPhoneCom.contains(packageName)) {
                        if(!notificationDockDefaultMessageCom.contains(packageName)) {
                        } else {
                            // Deselecting the default message app turns the unread-SMS setting
                            // off.
                            SettingData.setNotificationEnableUnreadSMS(adapter.mContext, false);
                        }
                    } else {
                        // Deselecting the default phone app turns the missed-call setting off.
                        SettingData.setNotificationEnableMissedCall(adapter.mContext, false);
                    }
                }
                // Joins with a trailing separator. Example: ["a","b"] becomes "a;b;", which the
                // constructor's split reads back as the same two entries.
                if (!adapter.mSelectedPkgs.isEmpty()) {
                    StringBuffer stringBuffer = new StringBuffer();
                    for (String str : adapter.mSelectedPkgs) {
                        stringBuffer.append(str);
                        stringBuffer.append(";");
                    }
                    String stringBuffer2 = stringBuffer.toString();
                    try {
                        SettingData.setShowBadgeApps(adapter.mContext, stringBuffer2);
                        // Both branches return, and a failed save is only printed. The in-memory
                        // list keeps the change even when storage does not.
                        return;
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        return;
                    }
                } else {
                    try {
                        SettingData.setShowBadgeApps(adapter.mContext, "");
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
                return;
            }

}
    /**
     * Every row, the trailing one included, uses the same layout; the holder's constructor applies
     * the night-mode colors.
     */
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int i) {
        final View inflate = LayoutInflater.from(mContext).inflate(R.layout.layout_item_badge_app_item_card, viewGroup, false);
        return new BadgeAppListAdapter$BadgeAppViewHolder(this, inflate);
    }


    /**
     * Three cases: an app row in more-apps mode, the trailing row at position mApps.size() in
     * normal mode, and a normal app row. The first and last set a checkbox listener that is
     * attached at the end.
     */
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        final BadgeAppListAdapter$BadgeAppViewHolder holder = (BadgeAppListAdapter$BadgeAppViewHolder) viewHolder;
        final BadgeAppListAdapter badgeAppListAdapter = this;
        boolean moreApps = this.isMoreApps;
        final List<AppInfo> mApps2 = this.mApps;
        CheckBox checkBox;
        CompoundButton.OnCheckedChangeListener onCheckedChangeListener = null;
        if (moreApps) {
            final AppInfo appInfo = mApps2.get(position);
            // A row tap is forwarded to the checkbox. performClick toggles it and fires the
            // listener attached at the end of this method.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                public final void onClick(final View view) {
                    holder.mCheckBox.performClick();
                }
            });
            checkBox = holder.mCheckBox;
            checkBox.setVisibility(View.VISIBLE);
            holder.mToMoreIcon.setVisibility(View.GONE);
            if (appInfo.iconBitmap != null && !appInfo.iconBitmap.isRecycled()) {
                holder.mAppIcon.setImageBitmap(appInfo.iconBitmap);
            }
            holder.mAppName.setText(appInfo.title);
            // The old listener is cleared before setChecked, so restoring a recycled row's state
            // does not call updateBadgeSelection for the previous app.
            checkBox.setOnCheckedChangeListener(null);
            // With no componentName, the box keeps whatever state the recycled view had.
            if (appInfo.componentName != null) {
                checkBox.setChecked(badgeAppListAdapter.isSelected(appInfo.componentName.getPackageName()));
            }
            onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
                public final void onCheckedChanged(final CompoundButton compoundButton, boolean isChecked) {
                    BadgeAppListAdapter.updateBadgeSelection(badgeAppListAdapter, isChecked, appInfo);
                }
            };
        }

        else if (position == mApps2.size()) {
            // On versions where ATLEAST_JB_MR2 is false, the row is hidden but still counted.
            if (!Utilities.ATLEAST_JB_MR2) {
                holder.itemView.setVisibility(View.GONE);
            }
            holder.mAppIcon.setImageResource(R.drawable.left_panel_badge_app_native);
            holder.mAppName.setText(R.string.left_panel_more_apps_text);
            // The checkbox is hidden and the arrow shown. This branch returns early, so the final
            // listener assignment is skipped.
            holder.mCheckBox.setVisibility(View.GONE);
            holder.mToMoreIcon.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                public final void onClick(final View view) {
                    final Context context = badgeAppListAdapter.mContext;
                    final String string = context.getResources().getString(R.string.setting_notification_enable_information_content);
                    // With listener access granted, the more-apps screen opens at once; otherwise
                    // a dialog asks first.
                    if (UIUtil.isNotificationListenerServiceEnabled(context)) {


final Context context2 = badgeAppListAdapter.mContext;
                        final List<AppInfo> list = badgeAppListAdapter.mApps;

                        final Intent intent = new Intent(context2, SetMoreAppsShowBadgeActivity.class);
                        // Collects the package names of every app in this list and skips those
                        // without a componentName. The result is passed under "extra_app_list".
                        final ArrayList<String> list2 = new ArrayList<String>();
                        if (list != null && !list.isEmpty()) {
                            final Iterator<AppInfo> iterator = list.iterator();
                            while (iterator.hasNext()) {
                                final AppInfo appInfo = iterator.next();
                                if (appInfo.componentName != null) {
                                    list2.add(appInfo.componentName.getPackageName());
                                }
                            }
                        }
                        // Android requires NEW_TASK when startActivity is called from a context
                        // that is not an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putStringArrayListExtra("extra_app_list", list2);
                        context2.startActivity(intent);
                    }
                    else {
                        new MaterialAlertDialogBuilder(badgeAppListAdapter.mContext, R.style.DialogStyle).setMessage(string).setPositiveButton(badgeAppListAdapter.mContext.getResources().getString(R.string.dialog_yes), (DialogInterface.OnClickListener) new DialogInterface.OnClickListener() {
                            public final void onClick(final DialogInterface dialogInterface, final int n) {
                                final Context context = badgeAppListAdapter.mContext;
                                // The cast is outside the try, so this path requires the adapter's
                                // context to be an Activity.
                                final Activity activity = (Activity) context;
                                try {
                                    // Request code 1234 routes any result to that activity's
                                    // onActivityResult. A launch failure is only printed, and the
                                    // guide screen is still posted.
                                    activity.startActivityForResult(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"), 1234);
                                }
                                catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                                // A Handler built with no arguments posts to the current thread's
                                // looper, so the guide activity starts after this click handler
                                // returns.
                                new Handler().post((Runnable)new Runnable() {
                                    @Override
                                    public final void run() {
                                        final Intent intent = new Intent(context, NotificationAccessGuideAnimActivity.class);
                                        context.startActivity(intent);
                                    }
                                });
                            }
                        }).setNegativeButton(badgeAppListAdapter.mContext.getResources().getString(R.string.dialog_no), (DialogInterface.OnClickListener)null).show();

                    }
                }
            });
            return;
        }
        else {
            // A normal-mode app row. Its click handling depends on the package and on listener
            // access.
            final AppInfo appInfo2 = mApps2.get(position);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                public final void onClick(final View view) {
                    // This package opens SettingsActivity instead of toggling, and its checked
                    // state comes from its own setting in isSelected.
                    if ("com.google.android.gm".equals(appInfo2.componentName.getPackageName())) {
                        final Context context = badgeAppListAdapter.mContext;
                        final Intent intent = new Intent(context, SettingsActivity.class);
                        // Any launch failure is ignored
                        // without notice.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            context.startActivity(intent);
                        }
                        catch (Exception ex) {
                        }
                    }
                    else {
                        final Context context2 = badgeAppListAdapter.mContext;
                        final String string = context2.getResources().getString(R.string.setting_notification_enable_information_content);
                        // With access, the tap toggles the checkbox as in more-apps mode. Without
                        // it, the same offer as on the trailing row is shown, built with the
                        // platform AlertDialog.
                        if (UIUtil.isNotificationListenerServiceEnabled(context2)) {
                            holder.mCheckBox.performClick();
                        }
                        else {
                            new AlertDialog.Builder(badgeAppListAdapter.mContext).setMessage(string).setPositiveButton(badgeAppListAdapter.mContext.getResources().getString(R.string.dialog_yes), (DialogInterface.OnClickListener) new DialogInterface.OnClickListener() {
                                public final void onClick(final DialogInterface dialogInterface, final int n) {
                                    final Context context = badgeAppListAdapter.mContext;
                                    final Activity activity = (Activity) context;
                                    try {
                                        activity.startActivityForResult(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"), 1234);
                                    }
                                    catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                    new Handler().post((Runnable)new Runnable() {
                                        @Override
                                        public final void run() {
                                            final Intent intent = new Intent(context, NotificationAccessGuideAnimActivity.class);
                                            context.startActivity(intent);
                                        }
                                    });
                                }
                            }).setNegativeButton(badgeAppListAdapter.mContext.getResources().getString(R.string.dialog_no), (DialogInterface.OnClickListener)null).show();
                        }
                    }
                }
            });
            checkBox = holder.mCheckBox;
            checkBox.setVisibility(View.VISIBLE);
            holder.mToMoreIcon.setVisibility(View.GONE);
            if (appInfo2.iconBitmap != null && !appInfo2.iconBitmap.isRecycled()) {
                holder.mAppIcon.setImageBitmap(appInfo2.iconBitmap);
            }
            holder.mAppName.setText(appInfo2.title);
            checkBox.setOnCheckedChangeListener(null);
            if (appInfo2.componentName != null) {
                checkBox.setChecked(badgeAppListAdapter.isSelected(appInfo2.componentName.getPackageName()));
            }
            onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
                public final void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
                    BadgeAppListAdapter.updateBadgeSelection(badgeAppListAdapter, isChecked, appInfo2);
                }
            };
        }
        // Attached last, after setChecked, so only toggles made after binding reach
        // updateBadgeSelection.
        checkBox.setOnCheckedChangeListener(onCheckedChangeListener);
    }




    /**
     * Example: with 5 apps, more-apps mode shows 5 rows and normal mode shows 6, the sixth being
     * the trailing row.
     */
    public final int getItemCount() {
        if (this.isMoreApps) {
            return this.mApps.size();
        }
        return this.mApps.size() + 1;
    }

    /**
     * One package reads a separate enable setting; every other package is checked for membership
     * in mSelectedPkgs.
     */
    private boolean isSelected(final String s) {
        if ("com.google.android.gm".equals(s)) {
            return SettingData.getNotificationEnableUnreadGmail(this.mContext);
        }

        final ArrayList<String> mSelectedPkgs = this.mSelectedPkgs;
        return mSelectedPkgs != null && !mSelectedPkgs.isEmpty() && mSelectedPkgs.contains(s);
    }
}
