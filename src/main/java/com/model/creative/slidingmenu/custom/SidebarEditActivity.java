/*
 * Screen for choosing and ordering sidebar cards. onCreate sets a light or dark theme from the
 * isDark extra and builds the list of every card key. It splits the saved configuration on ';'
 * into the selected keys and puts each remaining key into availableItems. Two RecyclerViews then
 * show these lists: the selected one supports long-press drag reordering through moveCallback, and
 * the other lists the unused cards. The Done and Cancel views get their click listeners last.
 */
package com.model.creative.slidingmenu.custom;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.click.ActionClickListener;
import app.click.ClickDispatcher;

import app.launcher.click.SidebarDividerDecoration;
import app.launcher.click.SidebarDragCallback;
import app.launcher.click.SidebarEditAdapter;
import app.launcher.click.SidebarItemAdapter;

import com.midelor.ToolbarActivity;
import com.model.creative.launcher.R;
import com.model.creative.launcher.SwipeMenuRecyclerViewMostUsed;
import com.model.creative.launcher.Utilities;

import app.prefs.PrefsManager;

import java.util.ArrayList;
import java.util.Arrays;

public class SidebarEditActivity extends ToolbarActivity {

    public static final int DEFAULT_POSITION = 0;

    /**
     * Read from the intent extra; it also chooses the divider drawable and the toolbar colour.
     */
    public boolean isDarkTheme = false;

    public final ArrayList<String> allItems = new ArrayList<>();
    public final ArrayList<String> selectedItems = new ArrayList<>();
    public final ArrayList<String> availableItems = new ArrayList<>();
    /**
     * Created together with the activity, before onCreate runs, and attached to the selected list
     * as its item-move listener.
     */
    public final SidebarDragCallback moveCallback = new SidebarDragCallback(this);

    public SwipeMenuRecyclerViewMostUsed selectedRecyclerView;
    public SidebarItemAdapter selectedAdapter;
    public RecyclerView availableRecyclerView;
    public SidebarEditAdapter availableAdapter;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isDarkTheme = getIntent().getBooleanExtra("isDark", false);
        // setTheme is called before setContentView so that the inflated layout uses the chosen
        // theme.
        setTheme(isDarkTheme ? R.style.Theme_SideBar_Despair : R.style.Theme_SideBar_Light);
        setContentView(R.layout.item_edit_sidebar);

        // The weather key is "weather_os14" unless IS_IOS_LAUNCHER is set, in which case it is
        // "weather".
        allItems.add(!Utilities.IS_IOS_LAUNCHER ? "weather_os14" : "weather");
        allItems.add("recent");
        allItems.add("calendar");
        allItems.add("clock");
        allItems.add("text_clock");
        allItems.add("news");

        String pref = PrefsManager.getInstance(this).getStringFromResource(2131953448, "sidebar_pref_name", "sidebar_list_cfg");
        String[] configArray = pref.split(";");

        // For example, a saved value of "clock;news;theme" gives selected [clock, news] after the
        // removal below. The available list is then the weather key, recent, calendar and
        // text_clock. remove drops only the first "theme", and duplicate keys stay.
        selectedItems.addAll(Arrays.asList(configArray));
        selectedItems.remove("theme");

        // Items not yet shown in the sidebar
        for(int i = 0; i < allItems.size(); ++i){
            // Saved keys that are not in allItems stay in selectedItems, but they never affect
            // this list.
            if(!selectedItems.contains(allItems.get(i))) {
                availableItems.add(allItems.get(i));
            }
        }

        allItems.toString();
        selectedItems.toString();
        availableItems.toString();

        selectedRecyclerView = findViewById(R.id.most_used);
        selectedRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        selectedRecyclerView.setHasFixedSize(true);
        selectedRecyclerView.setNestedScrollingEnabled(false);
        selectedRecyclerView.setItemAnimator(new DefaultItemAnimator());
        SidebarDividerDecoration dividerItemDecoration = new SidebarDividerDecoration(getApplicationContext());
        dividerItemDecoration.setDrawable(getResources().getDrawable(isDarkTheme ? R.drawable.f6 : R.drawable.f5));
        selectedRecyclerView.addItemDecoration(dividerItemDecoration);
        selectedRecyclerView.setLongPressDragEnabled();
        selectedRecyclerView.setOnItemMoveListener(moveCallback);

        availableRecyclerView = findViewById(R.id.recyclerView);
        availableRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        availableRecyclerView.setHasFixedSize(true);
        availableRecyclerView.setNestedScrollingEnabled(false);
        availableRecyclerView.setItemAnimator(new DefaultItemAnimator());
        SidebarDividerDecoration availableDividerDecoration = new SidebarDividerDecoration(getApplicationContext());
        availableDividerDecoration.setDrawable(getResources().getDrawable(isDarkTheme ? R.drawable.f6 : R.drawable.f5));
        availableRecyclerView.addItemDecoration(availableDividerDecoration);

        // Both adapters are created only after all three lists are filled.
        selectedAdapter = new SidebarItemAdapter(this);
        selectedRecyclerView.setAdapter(selectedAdapter);
        availableAdapter = new SidebarEditAdapter(this);
        availableRecyclerView.setAdapter(availableAdapter);

        View viewDone = findViewById(R.id.done_tv);
        View viewCancel = findViewById(R.id.cancel_tv);
        viewCancel.setOnClickListener(new ClickDispatcher(this, 4));
        viewDone.setOnClickListener(new ActionClickListener(this, 3));
    }

    @Override
    public final int getToolbarBackgroundColor(){
        // The dark theme uses an opaque dark grey; the light theme uses a fixed colour value.
        return isDarkTheme ? Color.argb(255, 34, 34, 34) : -16765017;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The home button finishes the activity, and the item is still passed to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
