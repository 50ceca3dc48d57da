package com.example.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import app.shortcut2.ShortcutEntry;
import app.ui.list.ShortcutListAdapter;
import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.TestHome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
}
