/*
 * Turns views that already live inside a ViewPager into its pages. The adapter hands back the
 * stored views and never removes them, while addTab appends a page and a matching tab view to the
 * strip. Tab child i stands for page i, so the strip must hold only the tabs added here. Page
 * changes and tab taps both go through selectTab, which keeps the highlight in step.
 */
package com.model.creative.launcher.gesture;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

/**
 * Tabs over a ViewPager whose pages are views already inside the pager: addTab names a page by its
 * view id and puts a tab for it in the tab strip. A tap on a tab shows its page, and the tab of
 * the page shown is the selected one.
 */
public final class SimplePagedTabsHelper {
    private final Context mContext;
    private final ViewGroup mTabs;
    private final ViewPager mPager;
    private final ArrayList<View> mPages = new ArrayList<>();

    public SimplePagedTabsHelper(Context context, ViewGroup tabs, ViewPager pager) {
        mContext = context;
        mTabs = tabs;
        mPager = pager;
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mPages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object is the view itself, so a view matches only itself.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                return mPages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
            }
        });
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
    }

    public void addTab(int titleResId, int pageViewId) {
        // The index is captured before the page is added, so the tap listener targets the new
        // page.
        final int index = mPages.size();
        mPages.add(mPager.findViewById(pageViewId));
        TextView tab = new TextView(mContext);
        tab.setText(titleResId);
        tab.setGravity(Gravity.CENTER);
        int pad = (int) (12 * mContext.getResources().getDisplayMetrics().density);
        tab.setPadding(pad, pad, pad, pad);
        tab.setOnClickListener(v -> mPager.setCurrentItem(index));
        // Zero width with weight 1 makes all tabs share the strip width equally.
        mTabs.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        // Without this, the pager would keep its old page count and not show the new page.
        mPager.getAdapter().notifyDataSetChanged();
        selectTab(mPager.getCurrentItem());
    }

    private void selectTab(int position) {
        for (int i = 0; i < mTabs.getChildCount(); i++) {
            mTabs.getChildAt(i).setSelected(i == position);
            mTabs.getChildAt(i).setAlpha(i == position ? 1f : 0.6f);
        }
    }
}
