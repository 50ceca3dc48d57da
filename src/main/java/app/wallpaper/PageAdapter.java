/*
 * Feeds a ViewPager from a list of prebuilt page views, with an optional parallel list of page
 * titles.
 */
package app.wallpaper;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public final class PageAdapter extends PagerAdapter {
    public final ArrayList views;
    public final ArrayList titles;

    public PageAdapter() {
        views = new ArrayList<>();
        titles = new ArrayList<>();
    }

    public void addView(View view) {
        views.add(view);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view stays in the list after removal, so the same object is added back when this
        // page is instantiated again.
        container.removeView((View) views.get(position));
    }

    @Override
    public boolean isViewFromObject(View v, Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as the
        // page key.
        return v == object;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView((View) views.get(position));
        return views.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // There may be fewer titles than views; positions past the end of the titles list fall
        // back to PagerAdapter's default title.
        if (titles.size() > position) {
            return (CharSequence) titles.get(position);
        } else {
            return super.getPageTitle(position);
        }
    }
}
