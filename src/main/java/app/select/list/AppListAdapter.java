/*
 * Adapts ChoseAppsActivity.allApps to a RecyclerView of app rows showing title, icon and a
 * checkbox. Each row is checked when its ComponentKey, built from component name and user, is in
 * activity.selectedApps. Each row's click listener is an ActionClickListener with action 0, which
 * edits selectedApps and calls notifyItemChanged, so checkbox state always comes from selectedApps
 * through a rebind.
 */
package app.select.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.select.activities.ChoseAppsActivity;
import com.midelor.compat.ComponentKey;

import java.util.ArrayList;

import app.launcher.apps.UserInfo;
import databinding.AppItemBinding;
import app.shortcut.ShortcutInfo2;

public final class AppListAdapter extends RecyclerView.Adapter {
    public final ChoseAppsActivity activity;

    public AppListAdapter(ChoseAppsActivity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        AppItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this.activity), 2131558754, parent, false);
        return new AppViewHolder(binding);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AppViewHolder viewHolder = (AppViewHolder) holder;
        ShortcutInfo2 shortcutInfo = (ShortcutInfo2) this.activity.allApps.get(position);
        AppItemBinding binding = viewHolder.binding;
        binding.title.setText(shortcutInfo.title);
        binding.icon.setImageBitmap(shortcutInfo.icon);
        // A fresh key is built on each bind, so membership relies on ComponentKey equality; the
        // same key goes to the listener so its add or remove matches this lookup.
        ComponentKey componentKey = new ComponentKey(shortcutInfo.componentName,
                UserInfo.of(shortcutInfo.userHandle));
        boolean isSelected = this.activity.selectedApps.contains(componentKey);
        binding.checkBox.setChecked(isSelected);
        // A new listener per bind captures the holder and key for the position currently shown.
        viewHolder.itemView.setOnClickListener(new ActionClickListener(this, 0, viewHolder, componentKey));
    }

    @Override
    public final int getItemCount() {
        ArrayList<ShortcutInfo2> apps = this.activity.allApps;
        // A null list is shown as empty instead of throwing.
        return apps != null ? apps.size() : 0;
    }

    @Override
    public final long getItemId(int position) {
        // Ids simply echo positions, so they follow the row's place in the list, not the app.
        return position;
    }
}
