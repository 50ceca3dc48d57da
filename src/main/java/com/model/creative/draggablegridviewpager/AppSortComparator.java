/*
 * Orders launcher items by the drawer's saved sort indices, which are loaded once at construction
 * into a map keyed by flattened component name. Saved items come before unsaved ones, and two
 * saved items are ordered by index. When nothing is saved at all, or neither item of a pair is
 * saved, the launcher's app name comparator decides.
 */
package com.model.creative.draggablegridviewpager;

import android.content.Context;

import com.model.creative.launcher.ItemInfo;
import com.model.creative.launcher.LauncherModel;
import com.model.creative.launcher.data.DrawerResortManager;
import com.model.creative.launcher.data.SortApps;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;

public final class  AppSortComparator implements Comparator {
    // Without a saved order the apps are compared by name.
    public final boolean useNameOrder;
    public final HashMap<String, SortApps> sortIndexMap;

	public AppSortComparator(Context context) {
		DrawerResortManager instance = DrawerResortManager.getInstance(context);
		this.sortIndexMap = new HashMap<String, SortApps>();
		ArrayList<SortApps> apps = instance.getSortApps();
		// An empty saved list makes every comparison use name order, and the map stays empty.
		this.useNameOrder = apps.size() == 0;

		for (SortApps app : apps) {
			// When a component name appears twice, the later entry wins.
			this.sortIndexMap.put(app.sComponentName, app);
		}
	}

	@Override
	public final int compare(Object left, Object right) {
		ItemInfo l = (ItemInfo) left;
		ItemInfo r = (ItemInfo) right;

		if (this.useNameOrder) {
			return LauncherModel.getAppNameComparator().compare(l, r);
		} else if (this.sortIndexMap.get(l.componentName.flattenToString()) != null) {
			if (this.sortIndexMap.get(r.componentName.flattenToString()) != null) {
				int lSortIndex = ((SortApps) this.sortIndexMap.get(l.componentName.flattenToString())).sIndex;
				int rSortIndex = ((SortApps) this.sortIndexMap.get(r.componentName.flattenToString())).sIndex;
				// For example, indices 3 and 7 give -1, 7 and 3 give 1, and equal indices give 0.
				if (lSortIndex <= rSortIndex) {
                    if (lSortIndex >= rSortIndex) {
                        return 0;
					}
					return -1;
				}
				return 1;
			}
			// Only the left item is saved, so it comes first.
			return -1;
        } else if (this.sortIndexMap.get(r.componentName.flattenToString()) != null) {
			return 1;
		}
		// Neither item is saved, so they are compared by name.
		return LauncherModel.getAppNameComparator().compare(l, r);
	}
}
