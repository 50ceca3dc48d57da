/*
 * Activity that copies the launcher model's all-apps list, applies the launcher's hide and folder
 * filters, and then loads the saved drawer order. With no saved order, it sorts by name and queues
 * every app in pendingInserts with its position as index. Otherwise it sorts by saved index
 * through AppOrderComparator, which queues apps that have no entry, and saveSortedApps stores
 * those through the resort manager. The adapter reads appInfos directly. onRearrange keeps that
 * list and the indices in appSortMap in step with drags and collects changed entries in
 * pendingUpdates.
 */
package com.model.creative.draggablegridviewpager;

import app.firework.ClickDispatcher;
import app.firework.ControlCenterHolder;
import monitor.Monitor;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View.OnClickListener;
import android.widget.Adapter;
import android.widget.TextView;

import com.model.creative.launcher.AppInfo;
import com.midelor.ToolbarActivity;
import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.LauncherAppState;
import com.model.creative.launcher.LauncherModel;
import com.model.creative.launcher.R;
import com.model.creative.launcher.data.DrawerResortManager;
import com.model.creative.launcher.data.SortApps;
import com.model.creative.launcher.setting.data.SettingData;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * Shows the drawer apps in a {@link DraggableGridViewPager}, in the order saved by
 * {@link DrawerResortManager}.
 */
public class DraggableGridViewPagerTestActivity extends ToolbarActivity implements DraggableGridViewPager.OnRearrangeListener {
	
    public Drawable defaultIcon;
    /**
     * Saved entries keyed by flattened component name; AppOrderComparator reads it and onRearrange
     * changes the indices in it.
     */
    public HashMap<String, SortApps> appSortMap;
	public boolean sortByName = false;
	/**
	 * maxSortId and maxSortIndex hold the highest id and index among saved entries, found in
	 * loadSortOrder; new entries take numbers above them.
	 */
	public int maxSortId = 0;
	public int maxSortIndex = 0;
	public DrawerResortManager resortManager;
	public AppGridAdapter adapter;
	public ArrayList<AppInfo> appInfos;
	/**
	 * Entries not yet stored; in the saved-order path saveSortedApps stores them and then clears
	 * the list.
	 */
	public ArrayList<SortApps> pendingInserts;
	/**
	 * Saved entries whose index changed through rearranging, each queued at most once.
	 */
	public ArrayList<SortApps> pendingUpdates;
	public ArrayList<AppInfo> pendingApps;
	public DraggableGridViewPager pager;
	public boolean nightMode = false;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dragablepager);
		LauncherAppState app = LauncherAppState.getInstance(this);
		nightMode = SettingData.getNightModeEnable(getApplicationContext());
		
	    // ArrayList.clone is shallow, so sorting and rearranging this copy leave the model's list
	    // order alone while the AppInfo objects stay shared.
	    this.appInfos = ((ArrayList<AppInfo>) app.getModel().mBgAllAppsList.data.clone());
        
		// The filters run before the order is loaded, so indices are positions in the filtered
		// list.
		Launcher.hideAndPfolderAppIfNeeds(DraggableGridViewPagerTestActivity.this, appInfos);
		Launcher.folderAppIfNeeds(appInfos);
		
		pendingInserts = new ArrayList<SortApps>();
		pendingUpdates = new ArrayList<SortApps>();
		pendingApps = new ArrayList<AppInfo>();
		appSortMap = new HashMap<String, SortApps>();
		defaultIcon = app.getIconCache().getFullResDefaultActivityIcon();
		resortManager = DrawerResortManager.getInstance(this);
		
		// A failure while loading the order is ignored and the screen still opens.
		try {
			loadSortOrder();
		} catch (Exception e) {
		}

		pager = (DraggableGridViewPager) findViewById(R.id.dragablepagerview);

		adapter = new AppGridAdapter(this, this);

		// Attach the adapter: drop the pages of a previous one, then add a view per item.
		Adapter oldAdapter = pager.mAdapter;
		ContentChangeObserver observer = pager.mDataSetObserver;
		if (oldAdapter != null) {
			oldAdapter.unregisterDataSetObserver(observer);
			pager.removeAllViews();
			// A previous adapter's pages are dropped and the pager goes back to the first page.
			pager.mCurItem = 0;
			pager.scrollTo(0, 0);
		}
		pager.mAdapter = adapter;
		adapter.registerDataSetObserver(observer);
		// Each item view is created once here, with no convertView to reuse.
		for (int i = 0; i < pager.mAdapter.getCount(); i++) {
			pager.addView(pager.mAdapter.getView(i, null, pager));
		}

		new Monitor();
		pager.mOnItemClickListener = new NoOpItemClickListener();
		pager.mOnItemLongClickListener = new ConsumeLongClickListener();
		pager.mOnRearrangeListener = new ControlCenterHolder(this, 5);

		TextView textSettings = (TextView) findViewById(R.id.edit);
		TextView textOrder = (TextView) findViewById(R.id.apporder);

		OnClickListener clickListener = new ClickDispatcher(this, 4);
		textSettings.setOnClickListener(clickListener);
		textOrder.setOnClickListener(new app.click.TypedClickListener(this, 1));
	}
    
	public final void loadSortOrder() {
		ArrayList<SortApps> sortApps = resortManager.getSortApps();
		if (sortApps.size() == 0) {
			sortByName = true;
			Collections.sort(appInfos, LauncherModel.getAppNameComparator());
			saveSortedApps(sortApps);
		} else {
			sortByName = false;
			appSortMap.clear();
			for (SortApps s : sortApps) {
				appSortMap.put(s.sComponentName, s);
				// A running maximum over all saved entries.
				maxSortIndex = s.sIndex > maxSortIndex ? s.sIndex : maxSortIndex;
				maxSortId = s.sId > maxSortId ? s.sId : maxSortId;
			}
			// While sorting, the comparator may add entries to pendingInserts, which
			// saveSortedApps then stores.
			Collections.sort(appInfos, new AppOrderComparator(this, 0));
			saveSortedApps(sortApps);
		}
	}

	/**
	 * In the name path each app gets its position as index (the third app gets 2) and goes into
	 * appSortMap and pendingInserts, then the method returns without storing. In the saved path,
	 * queued entries get ids maxSortId + i + 1: with maxSortId 40 they get 41, 42 and so on.
	 */
	public final void saveSortedApps(ArrayList<SortApps> sortApps) {
		int size = appInfos.size();
		if (sortByName) {
			for (int i = 0; i < size; i++) {
				AppInfo appInfo = appInfos.get(i);
				SortApps s = new SortApps();
				s.sAppName = appInfo.title.toString();
				s.sComponentName = appInfo.componentName.flattenToString();
				s.sIndex = i;
				appSortMap.put(s.sComponentName, s);
				pendingInserts.add(s);
			}
			return;
		}
		size = sortApps.size();
		if (!pendingInserts.isEmpty()) {
			if (null == resortManager) {
				resortManager = DrawerResortManager.getInstance(this);
			}
			if (pendingInserts.size() > 0) {
				for (int i = 0; i < pendingInserts.size(); i++) {
					SortApps s = pendingInserts.get(i);
					long id = resortManager.insert(s, maxSortId + i + 1);
					// A return of -1 counts as not stored; that entry is not added to appSortMap
					// and is dropped when the queue is cleared.
					if (id != -1) {
						s.sId = (int) id;
						appSortMap.put(s.sComponentName, s);
					}
				}
				pendingInserts.clear();
			}
		}
	}

	/**
	 * An app dropped at another place of the grid: the list follows, every app whose place
	 * changed gets its new index, and the saved ones are queued as updates for "app order".
	 */
	public final void onRearrange(int oldIndex, int newIndex) {
		// Moving index 1 to 4 in [A,B,C,D,E] gives [A,C,D,E,B], so C, D, E and B all get new
		// indices.
		appInfos.add(newIndex, appInfos.remove(oldIndex));
		for (int i = 0; i < appInfos.size(); i++) {
			SortApps s = appSortMap.get(appInfos.get(i).componentName.flattenToString());
			// Apps without a saved entry are skipped.
			if (s != null && s.sIndex != i) {
				s.sIndex = i;
				// The same object is changed in place, so an entry already in either queue carries
				// the new index and is not added again.
				if (!pendingInserts.contains(s) && !pendingUpdates.contains(s)) {
					pendingUpdates.add(s);
				}
			}
		}
	}

	@Override
	public final int getToolbarBackgroundColor() {
		return 0xff6a63ff;
	}
	
	@Override
	public final void setTitleIconColor(int color) {
		// Always passes black, whatever color is given.
		super.setTitleIconColor(0xff000000);
	}
	
	@Override
	public final void onDestroy() {
		appSortMap.clear();
		pendingInserts.clear();
		pendingApps.clear();
		pendingUpdates.clear();
		super.onDestroy();
	}
	
	@Override
	public final void onPause() {
		super.onPause();
		// Pairs with onResume to mark the analytics library's session.
		MobclickAgent.onPause(this);
	}

	@Override
	public final void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
