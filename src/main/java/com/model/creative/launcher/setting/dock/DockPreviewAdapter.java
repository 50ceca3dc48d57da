/*
 * Supplies dock preview icons to a RecyclerView. The item count is the size of the given map, and
 * each position's icon is looked up with the position as key and set as the background of the
 * item's ImageView. Each holder inflates preference_dock_preview_item, and when mHasFolder is set
 * at creation time the content frame's top margin becomes zero. The map is stored by reference, so
 * later changes to it show once the adapter is notified.
 */
package com.model.creative.launcher.setting.dock;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.model.creative.launcher.R;
import com.model.creative.launcher.Utilities;

import java.util.Map;

public final class DockPreviewAdapter extends RecyclerView.Adapter {
	private final Context mContext;
	/**
	 * Read only when a holder is built, so setHasFolder must be called before the holders exist;
	 * holders already created keep their margin.
	 */
	private boolean mHasFolder;
	private final Map<Integer, Drawable> mIcons;

	public DockPreviewAdapter(Context context, Map<Integer, Drawable> map) {
		mContext = context;
		mIcons = map;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		DockPreviewHolder mViewHolder = (DockPreviewHolder) holder;
		// Keys should run from 0 to size-1; a missing key makes the map return null, which removes
		// the item's background.
		mViewHolder.mPreviewIcon.setBackgroundDrawable(mIcons.get(Integer.valueOf(position)));
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// attachToRoot is false because RecyclerView attaches the view itself, while the parent
		// still supplies layout params for inflation.
		return new DockPreviewHolder(LayoutInflater.from(mContext).inflate(R.layout.preference_dock_preview_item, parent, false));
	}

	@Override
	public int getItemCount() {
		return mIcons.size();
	}

	/**
	 * Affects only holders created after this call.
	 */
	public void setHasFolder(boolean hasFolder) {
		mHasFolder = hasFolder;
	}

	/**
	 * Inner class rather than static, so its constructor can read the adapter's mHasFolder and
	 * mContext.
	 */
	final class DockPreviewHolder extends RecyclerView.ViewHolder {
		private final ImageView mPreviewIcon;
		private final FrameLayout mPreviewContent;

		public DockPreviewHolder(View itemView) {
			super(itemView);
			mPreviewIcon = (ImageView) itemView.findViewById(R.id.preview_icon);
			mPreviewContent = (FrameLayout) itemView.findViewById(R.id.preview_content);
			ViewGroup.MarginLayoutParams lp;
			if (mHasFolder) {
				// The cast needs the frame's layout params to be GridLayoutManager params; 0 dp
				// converts to 0 px, so the top margin is removed.
				lp = (GridLayoutManager.LayoutParams) mPreviewContent.getLayoutParams();
				lp.topMargin = Utilities.pxFromDp(0, mContext.getResources().getDisplayMetrics());
				mPreviewContent.setLayoutParams(lp);
			}
		}
	}
}
