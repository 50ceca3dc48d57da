/*
 * Supplies app icon views to a list widget from whichever AppInfo list selectedApp points at, and
 * the show methods and setData swap that reference. getView inflates one BubbleTextView per
 * position, keeps it in viewMap inside a ViewHolder, and rebinds it on every call, so cached views
 * follow a swapped list.
 */
package com.model.creative.launcher;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.model.creative.launcher.data.DrawerSortByFavoriteManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

final class AllappsAdapter extends BaseAdapter {
  private Context mContext;
  private LayoutInflater mInflater;
  /**
   * Shown list; it is reassigned, never copied, so it can be allApps itself, adapterRecentApp or a
   * caller's list.
   */
  private ArrayList<AppInfo> selectedApp;
  private final ArrayList<AppInfo> allApps;
  final QuickAppSearch quickAppSearch;
  private final ArrayList<AppInfo> adapterRecentApp;
  /**
   * Per-position view cache: filled in getView and never cleared here, which is why convertView
   * goes unused.
   */
  private final HashMap<Integer, ViewHolder> viewMap;

  public AllappsAdapter(QuickAppSearch quickappsearch, ArrayList<AppInfo> arraylist, Context context) {
    super();
    selectedApp = new ArrayList<AppInfo>();
    adapterRecentApp = new ArrayList<AppInfo>();
    quickAppSearch = quickappsearch;
    allApps = arraylist;
    mContext = context;
    mInflater = LayoutInflater.from(context);
    viewMap = new HashMap();
  }

  public final int getCount() {
    return selectedApp.size();
  }

  public final Object getItem(int i) {
    return selectedApp.get(i);
  }

  public final long getItemId(int i) {
    return 0L;
  }

  public final View getView(int position, View convertView, ViewGroup parent) {
    View itemView;
    // A cached holder is reused instead of inflating, so each position inflates once per adapter,
    // and that view is not tied to the app it first showed.
    if (viewMap.containsKey(position) && viewMap.get(position) != null) {
      ViewHolder tempViewHolder1 = viewMap.get(position);
      itemView = tempViewHolder1.mAppIconTitleIntent;
    } else {
      itemView = mInflater.inflate(R.layout.application, null);
      ((BubbleTextView) itemView).setTextColor(-1);
      ViewHolder tempViewHolder1 = new ViewHolder();
      tempViewHolder1.mAppIconTitleIntent = (BubbleTextView) itemView;
      ((BubbleTextView) itemView).applyFromAppInfo(selectedApp.get(position));
      Intent intent = selectedApp.get(position).intent;
      viewMap.put(position, tempViewHolder1);
    }
    // Binding on every call makes a cached view show the app now at this position after a list
    // swap; a newly inflated view is bound twice.
    ViewHolder tempViewHolder = viewMap.get(position);
    (tempViewHolder.mAppIconTitleIntent).applyFromAppInfo(selectedApp.get(position));
    (tempViewHolder.mAppIconTitleIntent).setFocusable(false);
    return itemView;
  }

  /**
   * Only the reference changes; without a notifyDataSetChanged the widget keeps its old rows.
   */
  public final void setData(ArrayList<AppInfo> arraylist) {
    selectedApp = arraylist;
  }

  public final void showAllApp() {
    selectedApp = allApps;
    notifyDataSetChanged();
  }

  public final void showRecentApp() {
    // An empty full list returns early, leaving the selection and the tip as they were.
    if (allApps.size() == 0) {
      return;
    }
    ArrayList recentFavoites = DrawerSortByFavoriteManager.getInstance(mContext).getRecentsFavoriteList(8);
    adapterRecentApp.clear();
    Iterator<AppInfo> appinfo = allApps.iterator();
    do {
      if (!appinfo.hasNext()) {
        break;
      }
      // Matches are added in allApps order, not recency order; a component string that repeats in
      // the recent list adds its app again.
      ItemInfo iteminfo = (ItemInfo) appinfo.next();
      Iterator iterator1 = recentFavoites.iterator();
      do {
        if (!iterator1.hasNext()) {
          break;
        }
        String component = (String) iterator1.next();
        if (iteminfo.componentName.flattenToString().equals(component)) {
          adapterRecentApp.add((AppInfo) iteminfo);
        }
      } while (true);
    } while (true);
    // With no matches the empty tip appears; any other list stays shown, a shown recent list is now empty.
    if (adapterRecentApp.size() == 0) {
      QuickAppSearch.getEmptyTipView(quickAppSearch).setVisibility(View.VISIBLE);
      (QuickAppSearch.getEmptyTipView(quickAppSearch)).setText("No recent apps.");
      notifyDataSetChanged();
    } else {
      QuickAppSearch.getEmptyTipView(quickAppSearch).setVisibility(View.GONE);
      selectedApp = adapterRecentApp;
      notifyDataSetChanged();
    }
  }

  public final void showSpecialApps() {
    selectedApp = QuickAppSearch.getSpecialApps(quickAppSearch);
    notifyDataSetChanged();
  }
}
