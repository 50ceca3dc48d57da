package com.model.creative.draggablegridviewpager;

import android.text.TextUtils;

import com.model.creative.launcher.AppInfo;
import com.model.creative.launcher.data.DrawerResortManager;
import com.model.creative.launcher.data.SortApps;

import app.ads.AdManager;
import app.ads.BaseAd;

import java.util.Comparator;
import java.util.Iterator;

/**
 * Kind 0 orders apps by their saved index and queues apps without one; any other kind
 * puts ads of the manager's priority source first.
 */
public final class AppOrderComparator implements Comparator {
	public final int kind;
    public final Object owner;

	public AppOrderComparator(Object owner, int kind) {
		this.kind = kind;
		this.owner = owner;
	}

	@Override
	public final int compare(Object o1, Object o2) {
		switch (this.kind) {
			case 0: {
				AppInfo appInfo1 = (AppInfo) o1;
				AppInfo appInfo2 = (AppInfo) o2;
				int ret = 0;
				DraggableGridViewPagerTestActivity activity = (DraggableGridViewPagerTestActivity) this.owner;
				try {
					SortApps s1 = (SortApps) activity.appSortMap.get(appInfo1.componentName.flattenToString());
					SortApps s2 = (SortApps) activity.appSortMap.get(appInfo2.componentName.flattenToString());
					// An app without a saved entry is queued once in pendingInserts, with an index after
					// all saved and already queued ones. For example, with maxSortIndex 20 and two
					// queued apps, it gets 23. Apps are then compared by these indices.
					if (s1 == null) {
						SortApps s = new SortApps();
						s.sAppName = appInfo1.title.toString();
						s.sComponentName = appInfo1.componentName.flattenToString();
						s.sIndex = activity.maxSortIndex + activity.pendingInserts.size() + 1;
						Iterator iterator = activity.pendingInserts.iterator();
						while (iterator.hasNext()) {
							SortApps ns = (SortApps) iterator.next();
							if (ns.sComponentName.equals(s.sComponentName)) {
								// Already queued: nothing is added again, which keeps pendingInserts free
								// of duplicates.
								s1 = ns;
								break;
							}
						}
						if (s1 == null) {
							activity.pendingInserts.add(s);
							s1 = s;
						}
					}
					if (s2 == null) {
						SortApps s = new SortApps();
						s.sAppName = appInfo2.title.toString();
						s.sComponentName = appInfo2.componentName.flattenToString();
						s.sIndex = activity.maxSortIndex + activity.pendingInserts.size() + 1;
						Iterator iterator = activity.pendingInserts.iterator();
						while (iterator.hasNext()) {
							SortApps ns = (SortApps) iterator.next();
							if (ns.sComponentName.equals(s.sComponentName)) {
								s2 = ns;
								break;
							}
						}
						if (s2 == null) {
							activity.pendingInserts.add(s);
							s2 = s;
						}
					}
					// Never returns 0, even for equal indices.
					return s1.sIndex > s2.sIndex ? 1 : -1;
				} catch (Exception e) {
				}
				return ret;
			}
            default:
                BaseAd b1 = (BaseAd)o1;
                BaseAd b2 = (BaseAd)o2;
                if (TextUtils.equals(b1.source, b2.source)) {
                    return 0;
                }
                // Ads from different sources: the one from the manager's priority source sorts
                // first.
                if (TextUtils.equals(b1.source, ((AdManager)this.owner).prioritySource)){
                     return -1;
                }else if (TextUtils.equals(b2.source, ((AdManager)this.owner).prioritySource)){
                    return 1;
                }else{
                    return 0;
                }

		}
	}

}
