/*
 * Serves several click roles picked by kind, with owner and holder holding different types per
 * kind, cast inside each branch. Kind 0 moves a card key from the activity's available list to its
 * selected list and updates both adapters. Kind 1 opens switch settings for a widget id. Any kind
 * other than 0, 1 and 2 opens a search hot site and logs an analytics event. Objects that don't
 * match the kind fail the casts with ClassCastException.
 */
package app.launcher.click;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.crop.FileUtils;
import app.shortcut2.ShortcutText;
import app.ui.list.TextAdapter;
import app.ui.list.TitleIconViewHolder;
import app.widget2.WallpaperAdapter;
import app.widget2.WallpaperViewHolder;
import com.example.search.SearchActivity;
import com.liveeffectlib.wallpaper.WallpaperItem;
import com.model.creative.switchwidget.SettingSwitchActivity;
import com.parallax.compat.ParallaxWallpaperActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import switchwidget.SwitchWidget;

public final class SidebarClickListener implements View.OnClickListener {

	public final int kind;
	public final Object owner;
	public final Object holder;

	public SidebarClickListener(int kind, Object owner, Object holder) {
		this.kind = kind;
		this.owner = owner;
		this.holder = holder;
	}

	@Override
	public final void onClick(View view) {

		switch (kind) {

			// 0: move a candidate item from the available list into the selected list
			case 0: {
				SidebarCandidateHolder holderRef = (SidebarCandidateHolder) holder;
				int pos = holderRef.getAdapterPosition();
				// A negative position means the holder is no longer bound to a row, so the click
				// is dropped.
				if (pos < 0) return;

				SidebarEditAdapter adapterRef = (SidebarEditAdapter) owner;
				// Guards against a position left over from a list that has shrunk since the row
				// was bound.
				if (pos >= adapterRef.activity.availableItems.size()) return;

				String key = (String) adapterRef.activity.availableItems.get(pos);
				adapterRef.activity.selectedItems.add(key);

				ArrayList avail = adapterRef.activity.availableItems;
				// The index is taken before removal, and remove(Object) drops the first equal
				// entry, which is that same index, so notifyItemRemoved animates the right row; a
				// full refresh covers the case where the key isn't found.
				int idx = avail.indexOf(key);
				avail.remove(key);

				adapterRef.activity.selectedAdapter.notifyDataSetChanged();
				RecyclerView.Adapter candidateAdapter = adapterRef.activity.availableAdapter;
				if (idx >= 0) {
					candidateAdapter.notifyItemRemoved(idx);
				} else {
					candidateAdapter.notifyDataSetChanged();
				}
				break;
			}

			// 1: open the switch settings of a widget
			case 1: {
				// In this branch holder is the Context and owner is the switch widget.
				Context mContext = (Context) holder;
				Intent intent = new Intent(mContext, SettingSwitchActivity.class);
				// The widget id travels under the extra key "WidgetId".
				intent.putExtra("WidgetId", ((SwitchWidget) owner).widgetId);
				mContext.startActivity(intent);
				break;
			}

			// 2: wallpaper item click
			case 2: {
				((WallpaperViewHolder) holder).getAbsoluteAdapterPosition();
				((WallpaperAdapter) owner).widget.getContext();
				int launchType = ParallaxWallpaperActivity.launchType;
				break;
			}

			// open a hot site from the search home page
			default: {
				// The row position indexes the activity's hotSites list, and the site's subtitle
				// is the URL opened.
				int index = ((TitleIconViewHolder) holder).getPosition();
				SearchActivity searchActivity = ((TextAdapter) owner).clickListener.activity;
				ShortcutText hotSite = (ShortcutText) searchActivity.hotSites.get(index);
				String url = hotSite.subtitle;
				FileUtils.openUrl(searchActivity, url);
				MobclickAgent.onEvent(searchActivity.self, "search_homepage_websites");
				break;
			}
		}
	}

	public SidebarClickListener(WallpaperAdapter adapter, WallpaperViewHolder viewHolder, WallpaperItem item) {
		this.kind = 2;
		this.owner = adapter;
		this.holder = viewHolder;
	}
}
