/*
 * Turns the image view's own click into opening or closing a popup list built from the set
 * adapter. Each opening makes a new popup. A picked row closes the popup, and then the listener
 * gets that row's item.
 */
package com.model.creative.launcher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListPopupWindow;

import androidx.appcompat.widget.AppCompatImageView;

/** A menu button: a click shows its drop-down list; picking a row tells the listener. */
public class SimpleSpinner extends AppCompatImageView implements View.OnClickListener {

    public interface OnDropDownListener {
        void onDropDownItemClick(SimpleDropDownAdapter.DropDownItem item);
    }

    private SimpleDropDownAdapter mAdapter;
    private OnDropDownListener mListener;
    private ListPopupWindow mPopup;

    public SimpleSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The view listens to its own clicks, so any tap on it toggles the list anchored to
        // itself.
        setOnClickListener(this);
    }

    public void setSpinnerAdapter(SimpleDropDownAdapter adapter) {
        mAdapter = adapter;
        // Drops the old popup, so the next opening builds a popup around the new adapter.
        mPopup = null;
    }

    public SimpleDropDownAdapter getSpinnerAdapter() {
        return mAdapter;
    }

    public void setOnDropDownListener(OnDropDownListener listener) {
        mListener = listener;
    }

    public boolean isShowingDropDown() {
        // False before the first opening and after `setSpinnerAdapter`, since both leave `mPopup`
        // null.
        return mPopup != null && mPopup.isShowing();
    }

    /** Shows the list under the anchor, or hides it when it shows. */
    public void toggleDropDownList(View anchor) {
        if (isShowingDropDown()) {
            mPopup.dismiss();
            return;
        }
        // Without an adapter, a click does nothing.
        if (mAdapter == null) return;
        mPopup = new ListPopupWindow(getContext());
        mPopup.setAdapter(mAdapter);
        mPopup.setAnchorView(anchor);
        // Being modal, the popup takes the touches, and a tap outside it dismisses it.
        mPopup.setModal(true);
        // 200 dp wide whatever the rows hold; at density 3.0 that is 600 px.
        mPopup.setContentWidth((int) (200 * getResources().getDisplayMetrics().density));
        mPopup.setOnItemClickListener((parent, view, position, id) -> {
            mPopup.dismiss();
            // The popup is dismissed first, then the listener gets the adapter's item at the
            // picked position. Nothing is told if no listener is set.
            if (mListener != null) mListener.onDropDownItemClick(mAdapter.getItem(position));
        });
        mPopup.show();
    }

    @Override
    public void onClick(View v) {
        toggleDropDownList(this);
    }
}
