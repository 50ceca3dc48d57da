package workspace;

import com.model.creative.launcher.ItemInfo;

import java.util.Comparator;

/**
 * Orders workspace items by container id, so desktop (-100) and hotseat (-101) items come before
 * the items inside folders (AppUtils.filterCurrentWorkspaceItems).
 */
public final class ItemComparator implements Comparator<ItemInfo> {
    @Override
    public int compare(ItemInfo lhs, ItemInfo rhs) {
        return Long.compare(lhs.container, rhs.container);
    }
}
