package com.example.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.shortcut2.ShortcutEntry;
import app.ui.list.ShortcutListAdapter;
import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.TestHome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The search screen as the launcher opens it. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void typingListsTheLauncherAppsThatMatchAndGoSearchesTheWeb() {
        TestHome.installApp("com.example.zebra", "Zebra");
        TestHome.installApp("com.example.zeal", "Zeal");
        TestHome.installApp("com.example.notes", "Notes");
        Launcher launcher = TestHome.startHome();
        SearchActivity.startSearch(launcher, false, false);
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        search.searchInput.setText("ze");
        assertEquals(View.VISIBLE, search.suggestionsPanel.getVisibility());
        ShortcutListAdapter results = (ShortcutListAdapter) search.resultsList.getAdapter();
        assertEquals(2, results.getItemCount());
        for (Object entry : results.items) {
            assertTrue(((ShortcutEntry) entry).intent.getComponent().getPackageName().startsWith("com.example.ze"));
        }
        // Go searches the web with the engine kept in the settings (Google by default).
        search.findViewById(R.id.search_go_button).performClick();
        assertEquals("https://www.google.com/search?q=ze", shadowOf(search).getNextStartedActivity().getDataString());
    }

    @Test
    public void cardsStarredAndDraggedInTheCardManagerRebuildTheSearchScreenInThatOrder() {
        Launcher launcher = TestHome.startHome();
        SearchActivity.startSearch(launcher, false, false);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
        // the card manager with the shown cards, as the search screen's result for request 1 takes it back
        Intent manage = new Intent(search, CardManager.class).putStringArrayListExtra("list", search.cardList);
        CardManager cards = Robolectric.buildActivity(CardManager.class, manage).setup().get();
        RecyclerView list = cards.binding.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.card_star).performClick(); // star hot sites
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.card_star).performClick(); // unstar hot words
        cards.dragCallback.onMove(list, list.findViewHolderForAdapterPosition(2), list.findViewHolderForAdapterPosition(1));
        cards.dragCallback.onMove(list, list.findViewHolderForAdapterPosition(1), list.findViewHolderForAdapterPosition(0));
        cards.finish(); // leaving the screen (a task root only moves back on Back)

        Intent result = shadowOf(cards).getResultIntent();
        assertEquals(Arrays.asList("hot_site", "recent"), result.getStringArrayListExtra("list"));
        search.onActivityResult(1, Activity.RESULT_OK, result);
        assertEquals(search.hotSiteBinding.getRoot(), search.mainBinding.container.getChildAt(0));
        assertEquals(search.recentAppsBinding.getRoot(), search.mainBinding.container.getChildAt(1));
        assertEquals(null, search.hotWordBinding.getRoot().getParent());
        assertEquals("hot_site;recent;", search.getSharedPreferences("card", 0).getString("search_card_list", null));
    }
}
