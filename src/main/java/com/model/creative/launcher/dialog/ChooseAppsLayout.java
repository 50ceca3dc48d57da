/*
 * Shows a popup for choosing among apps, laid over the launcher's drag layer. The caller fills it
 * with setAdapter, which sizes the list, and then calls setPosition with a point. That point
 * decides which half of the screen the box sits in and whether a triangle arrow points up or down
 * at it. A tap on the backdrop removes the popup from the drag layer. The switch row forwards
 * clicks to a MaterialDialog listener, and setShowDefault hides that row.
 */
package com.model.creative.launcher.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.percentlayout.widget.PercentRelativeLayout;

import com.material.widget.Switch;
import com.model.creative.launcher.DragLayer;
import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.R;
import com.model.creative.launcher.Utilities;
import com.model.creative.launcher.graphics.TriangleShape;

public class ChooseAppsLayout extends PercentRelativeLayout {

    private final DragLayer mDragLayer;

    private final Launcher mLauncher;

    private TextView mTitleView;

    private Switch mSwitch;

    private View mTopArrow;

    private View mBottomArrow;

    private RelativeLayout mPositionView;

    private ListView mListView;

    /**
     * A static accessor that returns the given instance's drag layer; the backdrop click listener
     * uses it to remove the popup.
     */
    public static DragLayer getDragLayer(ChooseAppsLayout instance) {
        return instance.mDragLayer;
    }

    /**
     * Returns the switch of the given instance.
     */
    public static Switch getSwitch(ChooseAppsLayout instance) {
        return instance.mSwitch;
    }

    private View mSwitchContainer;

    public ChooseAppsLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChooseAppsLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // The context must be a Launcher; any other context makes this cast throw a
        // ClassCastException.
        mLauncher = (Launcher) context;
        mDragLayer = mLauncher.getDragLayer();
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();

        // The views are looked up only after inflation finishes, so setAdapter and setPosition
        // must not be called before this.
        mTitleView = (TextView) findViewById(R.id.title);
        mTopArrow = findViewById(R.id.top_arrow);
        mBottomArrow = findViewById(R.id.bottom_arrow);

        mPositionView = (RelativeLayout) findViewById(R.id.position_container);
        mListView = (ListView) findViewById(R.id.list);
        mSwitchContainer = findViewById(R.id.switch_container);
        mSwitch = (Switch) findViewById(R.id.switch_view);

        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // A click on the popup's own background detaches the whole layout from the drag
                // layer, which closes it.
                getDragLayer(ChooseAppsLayout.this).removeView(ChooseAppsLayout.this);
            }
        });
        mSwitchContainer.setOnClickListener(new MaterialDialog.MyOnClickListener(this, 1));
    }

    public final boolean isSetDefault() {
        return mSwitch.r;
    }

    public final void setAdapter(ChooseAppsDialogAdapter adapter, AdapterView.OnItemClickListener onItemClickListener) {
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(onItemClickListener);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Each row is taken as 56dp, so a density of 2 gives 112px per row.
        int height = Utilities.pxFromDp(56, metrics);
        // The height is capped at five rows: 3 apps at 112px give 336px, while 8 apps give 560px.
        int h = height * Math.min(5, adapter.getCount());
        if (adapter.getCount() > 5) {
            // A fixed height is set only past five items, which makes the list scroll; shorter
            // lists keep their layout height and get only the minimum.
            mListView.getLayoutParams().height = h;
        }
        mListView.setMinimumHeight(h);
    }

    public final void setPosition(int x, int y) {
        // Measuring with unspecified specs gives the switch container a measured height, which the
        // lower-half branch reads below.
        measure(0, 0);

        PercentRelativeLayout.LayoutParams positionLayoutParams = (PercentRelativeLayout.LayoutParams) mPositionView.getLayoutParams();
        // On a drag layer 1080px wide, x=700 gives a left margin of 297px and x=300 gives 54px.
        if (x > mDragLayer.getMeasuredWidth() / 2) {
            positionLayoutParams.leftMargin = (int) (mDragLayer.getMeasuredWidth() * 0.275f);
        } else {
            positionLayoutParams.leftMargin = (int) (mDragLayer.getMeasuredWidth() * 0.05f);
        }

        if (y < mDragLayer.getMeasuredHeight() / 2) {
            // In the upper half, the box is placed one icon size below y, and the arrow on top
            // points up at the icon.
            positionLayoutParams.topMargin = (int) (y + mLauncher.getDeviceProfile().iconSizePx);

            mBottomArrow.setVisibility(View.GONE);

            final int arrowWidth = getResources().getDimensionPixelSize(R.dimen.mtrl_dialog_arrow_width);
            final int arrowHeight = getResources().getDimensionPixelSize(R.dimen.mtrl_dialog_arrow_hight);
            ShapeDrawable arrowDrawable = new ShapeDrawable(TriangleShape.create(arrowWidth, arrowWidth, false));
            arrowDrawable.getPaint().setColor(Color.WHITE);

            mTopArrow.setBackgroundDrawable(arrowDrawable);
            final RelativeLayout.LayoutParams topArrowLayoutParams = (RelativeLayout.LayoutParams) mTopArrow.getLayoutParams();
            // The arrow is offset 50px to the right of the touch x, relative to its parent.
            topArrowLayoutParams.leftMargin = 50 + x;
            topArrowLayoutParams.width = arrowWidth;
            topArrowLayoutParams.height = arrowHeight;
        } else {
            int heightPx = 0;

            mTopArrow.setVisibility(View.GONE);

            final int arrowWidth = getResources().getDimensionPixelSize(R.dimen.mtrl_dialog_arrow_width);
            final int arrowHeight = getResources().getDimensionPixelSize(R.dimen.mtrl_dialog_arrow_hight);
            ShapeDrawable arrowDrawable = new ShapeDrawable(TriangleShape.create(arrowWidth, arrowWidth, true));
            arrowDrawable.getPaint().setColor(Color.WHITE);
            mBottomArrow.setBackgroundDrawable(arrowDrawable);

            final RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mBottomArrow.getLayoutParams();
            lp.leftMargin = 50 + x;
            lp.width = arrowWidth;
            lp.height = arrowHeight;

            // On these versions the minimum heights are summed, which includes the list minimum
            // set in setAdapter; otherwise the laid-out heights are used.
            if (Utilities.ATLEAST_JB_MR2) {
                heightPx += mTitleView.getMinHeight();
                heightPx += mListView.getMinimumHeight();
            } else {
                heightPx += mTitleView.getHeight();
                heightPx += mListView.getMeasuredHeight();
            }
            heightPx += mSwitchContainer.getMeasuredHeight();
            heightPx += arrowHeight;
            // The box sits above the icon: with y=1500, a 48px title, a 336px list, a 100px
            // switch, a 30px arrow and a 120px icon, topMargin = 1500 - 514 - 120 = 866.
            positionLayoutParams.topMargin = (int) (y - heightPx - mLauncher.getDeviceProfile().iconSizePx);
        }
    }

    public final void setShowDefault() {
        // Hides the switch row, so the default choice cannot be toggled.
        mSwitchContainer.setVisibility(View.GONE);
    }

    public final void setTitle(String titleText) {
        mTitleView.setText(titleText);
    }
}
