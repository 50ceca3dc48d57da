/*
 * Lists the sidebar items offered in the edit screen, using the item keys in the activity's
 * available list. Each row gets a title and preview image chosen by its key, dark colors when the
 * activity is in dark theme, and a click listener on its icon that is built with this adapter and
 * the row holder.
 */
package app.launcher.click;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.model.creative.slidingmenu.custom.SidebarEditActivity;

import java.util.ArrayList;

public final class SidebarEditAdapter extends RecyclerView.Adapter {
    public final SidebarEditActivity activity;

    public SidebarEditAdapter(SidebarEditActivity sidebarEditActivity) {
        this.activity = sidebarEditActivity;
    }

    /**
     * Reads the activity's list on each call, so changes to it show up once the adapter is
     * notified.
     */
    @Override
    public final int getItemCount() {
        return activity.availableItems.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SidebarCandidateHolder sidebarCandidateHolder = (SidebarCandidateHolder) holder;
        SidebarEditActivity sidebarEditActivity = activity;
        // Only dark theme changes colors here; otherwise the row keeps the colors the inflated
        // layout gives it.
        if (sidebarEditActivity.isDarkTheme) {
            sidebarCandidateHolder.rowLayout.setBackgroundColor(0xff171717);
            sidebarCandidateHolder.titleText.setTextColor(-1);
        }
        ArrayList arrayList = sidebarEditActivity.availableItems;
        String str = (String) arrayList.get(position);
        String str2 = str;
        // The two weather keys share one title and image; a key with no case leaves the title and
        // image as the layout provides them.
        switch (str2) {
            case "clock":
                sidebarCandidateHolder.titleText.setText(2131951687);
                sidebarCandidateHolder.actionView.setImageResource(2131232234);
                break;
            case "weather_os14":
            case "weather":
                sidebarCandidateHolder.titleText.setText(2131953712);
                sidebarCandidateHolder.actionView.setImageResource(2131233505);
                break;
            case "text_clock":
                sidebarCandidateHolder.titleText.setText(2131952007);
                sidebarCandidateHolder.actionView.setImageResource(2131233145);
                break;
            case "theme":
                sidebarCandidateHolder.titleText.setText(2131953541);
                sidebarCandidateHolder.actionView.setImageResource(2131231185);
                break;
            case "recent":
                sidebarCandidateHolder.titleText.setText(2131953266);
                sidebarCandidateHolder.actionView.setImageResource(2131233144);
                break;
            case "calendar":
                sidebarCandidateHolder.titleText.setText(2131952760);
                sidebarCandidateHolder.actionView.setImageResource(2131232233);
                break;
            case "wallpaper":
                sidebarCandidateHolder.titleText.setText(2131952003);
                sidebarCandidateHolder.actionView.setImageResource(2131231187);
                break;
            case "news":
                sidebarCandidateHolder.titleText.setText(2131952705);
                sidebarCandidateHolder.actionView.setImageResource(2131233143);
                break;
            default:
                break;
        }
        // The raw key at this position is stored as the icon view's tag, so it can be read back
        // from the view alone.
        sidebarCandidateHolder.iconView.setTag(arrayList.get(position));
        sidebarCandidateHolder.iconView.setOnClickListener(new SidebarClickListener(0, this, sidebarCandidateHolder));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, inflated without attaching so the RecyclerView can add
        // it itself.
        return new SidebarCandidateHolder(LayoutInflater.from(parent.getContext()).inflate(2131558574, parent, false));
    }
}
