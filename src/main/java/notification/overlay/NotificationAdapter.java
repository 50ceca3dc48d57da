/*
 * Builds the notification center as one flat RecyclerView sequence: a header row with the current
 * time and date, one compact row per ungrouped notification, a separator, then one row per
 * notification group. At most one group is expanded, chosen by expandedGroupIndex; its row is
 * replaced by a footer row labeled with the app's name, followed by compact rows for each of its
 * notifications. getItemCount and getItemViewType derive this layout from the list sizes,
 * onCreateViewHolder maps view types to holders, and onBindViewHolder recomputes the same indices
 * to find a row's notification, so the three must change together.
 */
package notification.overlay;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.firework.ControlCenterHolder;

import com.model.creative.launcher.R;
import com.model.creative.launcher.Utilities;
import com.model.creative.launcher.notificationbadge.ShowBadgeListenerService;
import com.model.creative.launcher.setting.data.SettingData;
import com.model.creative.notificationtoolbar.NotificationCenterView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public final class NotificationAdapter extends RecyclerView.Adapter {
    public final Handler handler = new Handler();
    /**
     * Ungrouped StatusBarNotification entries, shown at positions 1 to notifications.size().
     */
    public ArrayList notifications;
    public final Context context;
    /**
     * NotificationGroup entries; a collapsed group is shown through its first notification.
     */
    public final ArrayList groups;
    /**
     * -1 means no group is expanded; only a value from 0 to groups.size() - 1 adds that group's
     * children as rows.
     */
    public int expandedGroupIndex;
    /**
     * Set while binding the header row, so these hold the views of the most recently bound header
     * holder.
     */
    public TextView timeText;
    public TextView dateText;
    public ConstraintLayout headerLayout;
    public final ControlCenterHolder listener;
    /**
     * Read once in the constructor, so a later change of the setting does not affect this
     * adapter's colors.
     */
    public final boolean nightMode;
    public final boolean showHeader;

    public NotificationAdapter(Context context, ArrayList notificationList, ArrayList groups, ControlCenterHolder listener) {
        this.showHeader = true;
        this.notifications = new ArrayList<>();
        new ArrayList<>();
        this.expandedGroupIndex = -1;
        this.context = context;
        this.notifications = notificationList;
        this.groups = groups;
        this.listener = listener;
        this.nightMode = SettingData.getNightModeEnable(context);
    }

    /**
     * All notification text uses one of two fixed colors picked by nightMode.
     */
    public final int getTextColor() {
        return this.nightMode ? -1 : -16448251;
    }

    @Override
    public final int getItemCount() {
        int i;
        // Header plus ungrouped rows; with N = 2 notifications that is 3.
        int count = this.notifications.size() + 1;
        // The separator and group rows appear only when there is at least one group; two groups
        // add 3.
        if (this.groups.size() > 0) {
            i = this.groups.size() + 1;
        } else {
            i = 0;
        }
        count += i;
        if (this.expandedGroupIndex == -1) {
            return count;
        }
        // A negative index other than -1 leaves the count unchanged, as does an index past the
        // last group.
        if (this.groups.size() > this.expandedGroupIndex && this.expandedGroupIndex < 0) {
            return count;
        }
        if (this.groups.size() > this.expandedGroupIndex) {
            // Expanding swaps the group's row for a footer row plus one row per child, a net gain
            // of the child count: N = 2, group sizes 3 and 1, group 0 expanded gives 1 + 2 + 3 + 3
            // = 9 rows.
            count = (count - 1) + ((NotificationGroup) this.groups.get(this.expandedGroupIndex)).notifications.size() + 1;
        }
        return count;
    }

    @Override
    public final int getItemViewType(int position) {
        // Position 0 is the header, 1 to N are the ungrouped notifications and N + 1 is the
        // separator; later rows are groups.
        if (position == 0) {
            return 0;
        }
        if (position <= this.notifications.size()) {
            return 1;
        }
        if (position == this.notifications.size() + 1) {
            return 3;
        }
        int i;
        // Without a valid expansion, the group index is position - N - 2; a group with one
        // notification becomes compact type 11, any other size a card of type 2.
        if (this.expandedGroupIndex == -1 || this.groups.size() <= this.expandedGroupIndex) {
            i = 11;
            if (((NotificationGroup) this.groups.get(((position - 1) - this.notifications.size()) - 1)).notifications.size() != 1) {
                i = 2;
            }
            if (i == 2) {
                NotificationGroup group = (NotificationGroup) this.groups.get(((position - 1) - this.notifications.size()) - 1);
                int flag = NotificationCenterView.defaultFlag;
                String key = group.key;
            }
            return i;
        }
        // Position of the header row of the expanded group and of its last child row
        int footerPosition = (2 + this.notifications.size()) + this.expandedGroupIndex;
        int expandedEnd = footerPosition + ((NotificationGroup) this.groups.get(this.expandedGroupIndex)).notifications.size();
        // Groups before the expanded one keep the unshifted index and the same 11/2 split.
        if (position < footerPosition) {
            if (((NotificationGroup) this.groups.get(((position - 1) - this.notifications.size()) - 1)).notifications.size() == 1) {
                return 11;
            }
            return 2;
        } else if (position < footerPosition || position > expandedEnd) {
            if (((NotificationGroup) this.groups.get((((position - 1) - this.notifications.size()) - 1) - ((NotificationGroup) this.groups.get(this.expandedGroupIndex)).notifications.size())).notifications.size() == 1) {
                return 1111;
            }
            return 22;
        } else if (position == footerPosition) {
            return 4;
        } else {
            // Positions from footerPosition + 1 to expandedEnd are the expanded group's children.
            return 111;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 1, 11, 111 and 1111 share the compact layout; 2, 22 and any unlisted type fall
        // through to the card layout.
        if (viewType == 0) {
            return new MediaViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.media_card_item, parent, false));
        }
        if (viewType == 3) {
            return new ImageViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.separator_notification, parent, false));
        }
        if (viewType == 4) {
            return new FooterViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_group, parent, false));
        }
        if (viewType == 1 || viewType == 11 || viewType == 111 || viewType == 1111) {
            return new CompactViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_compact_card_notification, parent, false));
        }
        return new CardViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_card_notification, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer label is the upper-cased application label of the package named by the
        // expanded group's key; any failure, such as an unknown package, leaves the label as it
        // was.
        if (holder.getItemViewType() == 4) {
            try {
                PackageManager pm = this.context.getPackageManager();
                ((FooterViewHolder) holder).label.setText(pm.getApplicationLabel(pm.getApplicationInfo(((NotificationGroup) this.groups.get(this.expandedGroupIndex)).key, 128)).toString().toUpperCase());
                ((FooterViewHolder) holder).label.setTextColor(getTextColor());
            } catch (Exception e) {
            }
        } else if (holder.getItemViewType() == 0) {
            try {
                this.timeText = ((MediaViewHolder) holder).title;
                this.dateText = ((MediaViewHolder) holder).artist;
                long curTime = System.currentTimeMillis();
                Calendar cal = Calendar.getInstance(Locale.ENGLISH);
                cal.setTimeInMillis(curTime);
                // The time uses the kk:mm pattern on an English calendar; the date line joins two
                // display names and a field of a default-locale calendar.
                String time = DateFormat.format("kk:mm", cal).toString();
                cal = Calendar.getInstance();
                String weekDay = cal.getDisplayName(7, 2, Locale.getDefault());
                String month = cal.getDisplayName(2, 2, Locale.getDefault());
                String date = weekDay + ", " + month + " " + cal.get(5);
                if (this.timeText != null) {
                    this.timeText.setText(time);
                }
                if (this.dateText != null) {
                    this.dateText.setText(date);
                }
                (this.showHeader ? (MediaViewHolder) holder : (MediaViewHolder) holder).albumArt.setImageResource(R.drawable.music_app_icon);
                this.headerLayout = ((MediaViewHolder) holder).root;
                final MediaViewHolder mediaViewHolder = (MediaViewHolder) holder;
                final MediaViewHolder mediaViewHolder2 = (MediaViewHolder) holder;
                final MediaViewHolder mediaViewHolder3 = (MediaViewHolder) holder;
                final MediaViewHolder mediaViewHolder4 = (MediaViewHolder) holder;
                final MediaViewHolder mediaViewHolder5 = (MediaViewHolder) holder;
                final MediaViewHolder mediaViewHolder6 = (MediaViewHolder) holder;
                final MediaViewHolder mediaViewHolder7 = (MediaViewHolder) holder;
                final MediaViewHolder mediaViewHolder8 = (MediaViewHolder) holder;
                // The media controller is requested only on API 21 and later, and only while the
                // listener service has an instance; every exception in this branch is swallowed.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    return;
                }
                if (ShowBadgeListenerService.myService == null) {
                    return;
                }
                ShowBadgeListenerService.getMediaController();
            } catch (Exception e) {
            }
        } else if (holder.getItemViewType() == 2 || holder.getItemViewType() == 22) {
            int groupIndex;
            StatusBarNotification sbn;
            Bundle extras;
            try {
                // Type 2 uses the unshifted group index; type 22 sits after the expanded group and
                // subtracts its child count.
                if (holder.getItemViewType() == 2) {
                    groupIndex = ((position - 1) - this.notifications.size()) - 1;
                } else {
                    groupIndex = (((position - 1) - this.notifications.size()) - 1) - ((NotificationGroup) this.groups.get(this.expandedGroupIndex)).notifications.size();
                }
                sbn = (StatusBarNotification) ((NotificationGroup) this.groups.get(groupIndex)).notifications.get(0);
                // Below KitKat only the remaining-count text is set and extras are never read; any
                // failure in this block leaves the card unbound.
                if (!Utilities.ATLEAST_KITKAT) {
                    ((CardViewHolder) holder).time.setText((((NotificationGroup) this.groups.get(groupIndex)).notifications.size() - 1) + " " + this.context.getString(R.string.mcards__more));
                    ((CardViewHolder) holder).subtitle.setTextColor(getTextColor());
                    return;
                }
                extras = sbn.getNotification().extras;
            } catch (Exception e) {
                return;
            }
            ((CardViewHolder) holder).icon.setImageDrawable(null);
            ((CardViewHolder) holder).subtitle.setText("");
            // The icon and app label were cleared just above, so a failed package lookup leaves
            // them empty instead of showing a recycled card's app.
            try {
                PackageManager packageManager = this.context.getPackageManager();
                ((CardViewHolder) holder).icon.setImageDrawable(packageManager.getApplicationIcon(sbn.getPackageName()));
                ((CardViewHolder) holder).subtitle.setText(packageManager.getApplicationLabel(packageManager.getApplicationInfo(sbn.getPackageName(), 128)).toString().toUpperCase());
                ((CardViewHolder) holder).subtitle.setTextColor(getTextColor());
            } catch (Exception e) {
            }
            int flag = NotificationCenterView.defaultFlag;
            com.ironsource.adapters.ironsource.a_2.o(((CardViewHolder) holder).subtitle.getText());
            try {
                // Views are used by role, not by name: action shows the post time as hh:mm a,
                // count shows the title, title shows the body text, and time shows the number of
                // further notifications, so a group of 3 reads 2 followed by the more string.
                TextView action = ((CardViewHolder) holder).action;
                Calendar cal = Calendar.getInstance(Locale.ENGLISH);
                cal.setTimeInMillis(sbn.getPostTime());
                action.setText(DateFormat.format("hh:mm a", cal).toString());
                action.setTextColor(getTextColor());
                // Falls back to the big-content title when the standard title is empty; with
                // neither, the view is hidden.
                CharSequence title = extras.getCharSequence("android.title");
                if (TextUtils.isEmpty(title)) {
                    title = extras.getCharSequence("android.title.big");
                }
                if (TextUtils.isEmpty(title)) {
                    ((CardViewHolder) holder).count.setVisibility(View.GONE);
                } else {
                    ((CardViewHolder) holder).count.setVisibility(View.VISIBLE);
                    ((CardViewHolder) holder).count.setText(title);
                    ((CardViewHolder) holder).count.setTextColor(getTextColor());
                }
                // The body falls back to the big text only on Lollipop and later; with no body,
                // the view named title is hidden.
                CharSequence info = extras.getCharSequence("android.text");
                if (TextUtils.isEmpty(info) && Utilities.ATLEAST_LOLLIPOP) {
                    info = extras.getCharSequence("android.bigText");
                }
                if (TextUtils.isEmpty(info)) {
                    ((CardViewHolder) holder).title.setVisibility(View.GONE);
                } else {
                    ((CardViewHolder) holder).title.setVisibility(View.VISIBLE);
                    ((CardViewHolder) holder).title.setText(info);
                    ((CardViewHolder) holder).title.setTextColor(getTextColor());
                }
                ((CardViewHolder) holder).time.setText((((NotificationGroup) this.groups.get(groupIndex)).notifications.size() - 1) + " " + this.context.getString(R.string.mcards__more));
                ((CardViewHolder) holder).time.setTextColor(getTextColor());
            } catch (Exception e) {
            }
        } else if (holder.getItemViewType() == 3) {
            int tint;
            ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
            if (this.nightMode) {
                // The separator's tint depends only on nightMode.
                tint = -1862270976;
            } else {
                tint = 1358954495;
            }
            imageViewHolder.icon.setColorFilter(tint);
        } else {
            Object item;
            // Each compact type finds its notification differently: 1 at position - 1, 11 as the
            // only notification of an unshifted group, 111 as child position - N - 2 -
            // expandedGroupIndex - 1 of the expanded group, and 1111 as the only notification of a
            // group shifted by the expanded child count. With N = 2 and group 0 expanded, position
            // 5 is child 0.
            if (holder.getItemViewType() == 1) {
                item = this.notifications.get(position - 1);
            } else if (holder.getItemViewType() == 11) {
                item = ((NotificationGroup) this.groups.get(((position - 1) - this.notifications.size()) - 1)).notifications.get(0);
            } else if (holder.getItemViewType() == 111) {
                item = ((NotificationGroup) this.groups.get(this.expandedGroupIndex)).notifications.get(((((position - 1) - this.notifications.size()) - 1) - this.expandedGroupIndex) - 1);
            } else {
                item = ((NotificationGroup) this.groups.get((((position - 1) - this.notifications.size()) - 1) - ((NotificationGroup) this.groups.get(this.expandedGroupIndex)).notifications.size())).notifications.get(0);
            }
            StatusBarNotification sbn = (StatusBarNotification) item;
            // Below KitKat the row keeps whatever a recycled holder showed, since the method
            // returns before any view is set.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                return;
            }
            Bundle extras = sbn.getNotification().extras;
            ((CompactViewHolder) holder).icon.setImageDrawable(null);
            ((CompactViewHolder) holder).subtitle.setText("");
            try {
                PackageManager pm = this.context.getPackageManager();
                ((CompactViewHolder) holder).icon.setImageDrawable(pm.getApplicationIcon(sbn.getPackageName()));
                ((CompactViewHolder) holder).subtitle.setText(pm.getApplicationLabel(pm.getApplicationInfo(sbn.getPackageName(), 128)).toString().toUpperCase());
                ((CompactViewHolder) holder).subtitle.setTextColor(getTextColor());
            } catch (Exception e) {
            }
            // Same roles as on the cards: time shows the post time, count the title with its
            // big-title fallback, and title the body text.
            try {
                TextView time = ((CompactViewHolder) holder).time;
                Calendar cal = Calendar.getInstance(Locale.ENGLISH);
                cal.setTimeInMillis(sbn.getPostTime());
                time.setText(DateFormat.format("hh:mm a", cal).toString());
                time.setTextColor(getTextColor());
                CharSequence text = extras.getCharSequence("android.title");
                if (TextUtils.isEmpty(text)) {
                    text = extras.getCharSequence("android.title.big");
                }
                if (TextUtils.isEmpty(text)) {
                    ((CompactViewHolder) holder).count.setVisibility(View.GONE);
                } else {
                    ((CompactViewHolder) holder).count.setVisibility(View.VISIBLE);
                    ((CompactViewHolder) holder).count.setText(text);
                    ((CompactViewHolder) holder).count.setTextColor(getTextColor());
                }
                CharSequence info = extras.getCharSequence("android.text");
                if (TextUtils.isEmpty(info) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    info = extras.getCharSequence("android.bigText");
                }
                if (TextUtils.isEmpty(info)) {
                    ((CompactViewHolder) holder).title.setVisibility(View.GONE);
                    // Returning here only skips filling the hidden body view.
                    return;
                }
                ((CompactViewHolder) holder).title.setVisibility(View.VISIBLE);
                ((CompactViewHolder) holder).title.setText(info);
                ((CompactViewHolder) holder).title.setTextColor(getTextColor());
            } catch (Exception e) {
            }
        }
    }
}
