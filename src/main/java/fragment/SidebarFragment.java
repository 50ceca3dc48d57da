package fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.model.creative.launcher.R;
import com.model.creative.slidingmenu.lib.SidebarLayoutCustom;

import app.clock.ClockWidget;

/**
 * The sidebar behind the home screen: its layout holds the search bar and the list of widgets
 * that SidebarLayoutCustom builds from the saved item list.
 */
public class SidebarFragment extends Fragment {
    /** The drag-sort list's container; the closed menu takes it out of its parent. */
    public View dslvContainer;
    public SidebarLayoutCustom sidebarLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SidebarLayoutCustom sidebar = (SidebarLayoutCustom) inflater.inflate(R.layout.sidebar_layout, container, false);
        sidebar.scrollView = sidebar.findViewById(R.id.sidebar_scroll_view);
        sidebar.container = sidebar.findViewById(R.id.sidebar_container);
        sidebar.blurContainer = sidebar.findViewById(R.id.sidebar_search_bar);
        sidebar.title = sidebar.findViewById(R.id.sidebar_search_title);
        sidebar.icon = sidebar.findViewById(R.id.sidebar_search_icon);
        sidebar.buildWidgets(requireActivity());
        sidebarLayout = sidebar;
        return sidebar;
    }

    /** Starts the clock again, which the closed menu stopped. */
    public void onSidebarOpened() {
        ClockWidget clockWidget = sidebarLayout == null ? null : sidebarLayout.clockWidget;
        if (clockWidget != null && clockWidget.secondTicker != null && !clockWidget.running) {
            clockWidget.running = true;
            clockWidget.post(clockWidget.secondTicker);
        }
    }

    /** The sidebar fades in as it slides: slideOffset is the width of it shown. */
    public void onSidebarScrolled(float slideOffset) {
        if (sidebarLayout != null && sidebarLayout.getWidth() > 0) {
            sidebarLayout.setAlpha(Math.min(1f, Math.abs(slideOffset) / sidebarLayout.getWidth()));
        }
    }
}
