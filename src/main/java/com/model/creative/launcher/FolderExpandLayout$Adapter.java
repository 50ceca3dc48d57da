/*
 * Feeds a folder's shortcuts into the grid of an expanded folder panel. The adapter keeps a
 * reference to the folder's own list and binds from a sorted copy of it. Item size, icon cache,
 * folder icon and text color are read through FolderExpandLayout's static accessors each time a
 * cell is bound. The cell count depends only on the expand style: 9, 4, or at least the folder's
 * span area. In the first two styles the last cell shows the shortcut there stacked with up to two
 * following icons. Any cell past the end of the list is bound as an empty slot whose click goes to
 * FolderExpandClickListener with the folder icon.
 */
package com.model.creative.launcher;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;

final class FolderExpandLayout$Adapter extends RecyclerView.Adapter {
    final FolderExpandLayout layout;
    /**
     * The folder's own list, kept by reference, so resortInfos picks up items added or removed
     * since construction.
     */
    private final ArrayList<ShortcutInfo> infos;
    /**
     * Every bind and count reads this sorted copy, and it only changes when resortInfos rebuilds
     * it, so edits to infos stay invisible until then.
     */
    private ArrayList<ShortcutInfo> sortInfos;

    public FolderExpandLayout$Adapter(FolderExpandLayout layout, ArrayList infos) {
        super();
        this.layout = layout;
        this.infos = infos;
        sortInfos = new ArrayList<>(this.infos);
        // Sorting a copy leaves the folder's list order untouched; resortInfos builds the
        // comparator with the same 3, so both orders agree.
        Collections.sort(sortInfos, new Folder$GridComparator(3));
    }

    /**
     * Static so FolderExpandLayout.notifyDataSetChanged can rebuild the sorted copy before telling
     * RecyclerView the data changed; notifying alone would rebind the stale order.
     */
    public static void resortInfos(FolderExpandLayout$Adapter adapter) {
        adapter.sortInfos = new ArrayList<>(adapter.infos);
        Collections.sort(adapter.sortInfos, new Folder$GridComparator(3));
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final FolderExpandLayout$FolderExpandItemHolder vh = (FolderExpandLayout$FolderExpandItemHolder) holder;
        final BubbleTextView bubbleTextView = vh.bubbleTextView;
        final ViewGroup.LayoutParams layoutParams = bubbleTextView.getLayoutParams();
        final ViewGroup.LayoutParams params = layoutParams != null ? layoutParams : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Sizes come from the layout's last onMeasure; before any measure pass they are still 0.
        params.width = FolderExpandLayout.getItemWidth(layout);
        params.height = FolderExpandLayout.getItemHeight(layout);

        // Example: style 2 with 5 shortcuts and an 8-cell span binds positions 5 to 7 here; they
        // get a click listener but no icon drawable.
        if (position >= sortInfos.size()) {
            //空白项 Empty slot
            bubbleTextView.setOnClickListener(new FolderExpandClickListener(layout, FolderExpandLayout.getFolderIcon(layout)));
            bubbleTextView.setCompoundDrawables(null, null, null, null);
            return;
        }
        final ShortcutInfo shortcutInfo = sortInfos.get(position);
        //最后一个可见格子显示剩余图标的堆叠 The last visible slot shows a stack of the remaining icons
        if (layout.expandStyle == 0 && position == 8 ||
                layout.expandStyle == 1 && position == 3) {
            // Example: style 0 with 12 shortcuts stacks positions 8, 9 and 10; with exactly 9,
            // slots 1 and 2 stay null and getStackDrawable draws tinted copies of the front icon
            // instead.
            Bitmap[] bitmaps = new Bitmap[3];
            bitmaps[0] = shortcutInfo.getIcon(FolderExpandLayout.getIconCache2(layout));
            if (sortInfos.size() > position + 1) {
                bitmaps[1] = sortInfos.get(position + 1).getIcon(FolderExpandLayout.getIconCache2(layout));
            }
            if (sortInfos.size() > position + 2) {
                bitmaps[2] = sortInfos.get(position + 2).getIcon(FolderExpandLayout.getIconCache2(layout));
            }
            bubbleTextView.applyCompoundDrawables(FolderExpandLayout.getStackDrawable(bitmaps));
        } else {
            bubbleTextView.applyFromShortcutInfo(shortcutInfo, FolderExpandLayout.getIconCache2(layout));
        }

        // The icon's bound width is used as its height.
        int iconHeight = bubbleTextView.getIcon().getBounds().width();

        if (layout.expandStyle == 2) {
            //居中时至少按格子高度计算 Use at least the cell height when centering
            if (LauncherAppState.getInstance(layout.getContext()).getDynamicGrid() != null) {
                iconHeight = Math.max(iconHeight, LauncherAppState.getInstance(layout.getContext()).getDynamicGrid().getDeviceProfile().cellHeightPx);
            }
            bubbleTextView.setTextVisibility(false);
            // Example: item height 214 and a 120 px icon raised to a 140 px cell height give a top
            // padding of (214 - 140) / 2 = 37.
            bubbleTextView.setPadding(0, (FolderExpandLayout.getItemHeight(layout) - iconHeight) / 2, 0, 0);
            bubbleTextView.setTextColor(FolderExpandLayout.getFolderTextColor(layout));
        } else {
            //4/9模式确保图标在单元格内 Ensure icons are within cells in 4/9 mode
            bubbleTextView.setTextVisibility(false);
            bubbleTextView.updateIconScale(Utilities.IS_IOS_LAUNCHER ? 0.74f : 0.8f);
            // Re-read after rescaling so the equal padding below centres the scaled icon, e.g.
            // item height 113 and a 90 px icon give 11 px above and below.
            iconHeight = bubbleTextView.getIcon().getBounds().width();
            //其他的仅有图标 Others with only icons
            bubbleTextView.setPadding(0, (FolderExpandLayout.getItemHeight(layout) - iconHeight) / 2, 0, (FolderExpandLayout.getItemHeight(layout) - iconHeight) / 2);
            //去掉图标和文字之间的距离 Remove the spacing between icon and text
            bubbleTextView.setCompoundDrawablePadding(0);
        }
        //堆叠项点击打开文件夹，其余项正常点击 The stacked item opens the folder, others are clicked as usual
        bubbleTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FolderExpandLayout.getLauncher(layout) instanceof Launcher) {
                    // Recomputed from the captured position so the stacked cell passes the folder
                    // icon instead of the tapped view; without a Launcher the tap does nothing.
                    boolean is4Or9ModeIconNotAvailable = (layout.expandStyle == 0 && position == 8) || (layout.expandStyle == 1 && position == 3);
                    if (is4Or9ModeIconNotAvailable) {
                        ((Launcher) FolderExpandLayout.getLauncher(layout)).onClick(FolderExpandLayout.getFolderIcon(layout));
                    } else {
                        ((Launcher) FolderExpandLayout.getLauncher(layout)).onClick(v);
                    }
                }
            }
        });
        bubbleTextView.setOnLongClickListener(new QuickAppSearch$5(this, 1));
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, so RecyclerView can add it itself; the cast
        // needs the layout's root to be a BubbleTextView.
        BubbleTextView bubbleTextView = (BubbleTextView) LayoutInflater.from(layout.getContext()).inflate(R.layout.app_icon, parent, false);
        bubbleTextView.mNoSelectedState = true;
        return new FolderExpandLayout$FolderExpandItemHolder(bubbleTextView);
    }

    @Override
    public final int getItemCount() {
        switch (layout.expandStyle) {
            case 2:
                //Return whichever is larger
                return Math.max(sortInfos.size(), FolderExpandLayout.getFolderInfo(layout).spanX * FolderExpandLayout.getFolderInfo(layout).spanY);
            case 1:
                //4
                return 4;
            default:
                //9
                return 9;
        }
    }
}
