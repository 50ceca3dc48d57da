/*
 * Tests the launcher's search screen. Each test starts the home through TestHome and calls
 * SearchActivity.startSearch. It then takes the intent the launcher's shadow recorded and builds
 * SearchActivity from it, which is what open does. The tests cover app matches while typing, web
 * search URLs for the saved engine, card order returned by the card manager and saved in the
 * "card" preferences, voice search, the clear button, search opened by a swipe-down gesture with
 * recent apps, and hot words fetched from a local server and then cached.
 */
package com.example.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.model.creative.launcher.TestHome.shown;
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
import java.util.concurrent.TimeUnit;

import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.widget.RadioGroup;

import com.model.creative.launcher.AppInfo;
import hotwords.HotWordsServer;
import org.robolectric.shadows.ShadowLooper;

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
        // startSearch only records the intent under Robolectric, so the activity is built here
        // from that recorded intent.
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        search.searchInput.setText("ze");
        assertEquals(View.VISIBLE, search.suggestionsPanel.getVisibility());
        ShortcutListAdapter results = (ShortcutListAdapter) search.resultsList.getAdapter();
        // Zebra and Zeal contain "ze"; Notes does not, so two of the three apps are listed.
        assertEquals(2, results.getItemCount());
        for (Object entry : results.items) {
            assertTrue(((ShortcutEntry) entry).intent.getComponent().getPackageName().startsWith("com.example.ze"));
        }
        // the results show under the search box
        search.getWindow().getDecorView().requestLayout();
        // Idling the looper runs the layout pass that requestLayout asked for. Without it the rows
        // would have no height or position to compare.
        ShadowLooper.idleMainLooper();
        View box = search.findViewById(R.id.search_box), first = search.resultsList.getChildAt(0);
        assertTrue(first.isShown() && first.getHeight() > 0);
        int[] boxAt = new int[2], firstAt = new int[2];
        box.getLocationInWindow(boxAt);
        first.getLocationInWindow(firstAt);
        // The first row's top must lie within two box heights of the box top. For example, a box
        // at y 100 with height 50 needs the first row above y 200.
        assertTrue(firstAt[1] < boxAt[1] + 2 * box.getHeight());
        // Go searches the web with the engine kept in the settings (Google by default).
        search.findViewById(R.id.search_go_button).performClick();
        assertEquals("https://www.google.com/search?q=ze", shadowOf(search).getNextStartedActivity().getDataString());
        search.searchInput.setText(" ze"); // a leading space adds no empty keyword that every name holds
        // Still two results, the same as for "ze".
        assertEquals(2, ((ShortcutListAdapter) search.resultsList.getAdapter()).getItemCount());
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
        // Measuring with spec 0 (unspecified) and laying out at 480 by 800 binds the first rows.
        // findViewHolderForAdapterPosition returns null for rows that are not laid out.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.card_star).performClick(); // star hot sites
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.card_star).performClick(); // unstar hot words
        // The rows start as recent, hot words, hot sites. Moving 2 to 1 and then 1 to 0 puts hot
        // sites first, recent second and hot words last. Hot words was unstarred, so it drops out
        // of the returned list.
        cards.dragCallback.onMove(list, list.findViewHolderForAdapterPosition(2), list.findViewHolderForAdapterPosition(1));
        cards.dragCallback.onMove(list, list.findViewHolderForAdapterPosition(1), list.findViewHolderForAdapterPosition(0));
        cards.finish(); // leaving the screen (a task root only moves back on Back)

        Intent result = shadowOf(cards).getResultIntent();
        assertEquals(Arrays.asList("hot_site", "recent"), result.getStringArrayListExtra("list"));
        // onActivityResult is called directly with request code 1, the code the search screen uses
        // for the card manager's result.
        search.onActivityResult(1, Activity.RESULT_OK, result);
        assertEquals(search.hotSiteBinding.getRoot(), search.mainBinding.container.getChildAt(0));
        assertEquals(search.recentAppsBinding.getRoot(), search.mainBinding.container.getChildAt(1));
        // The unstarred hot words card is removed from the container, leaving its root with no
        // parent.
        assertEquals(null, search.hotWordBinding.getRoot().getParent());
        // The saved order writes each card key followed by ';'.
        assertEquals("hot_site;recent;", search.getSharedPreferences("card", 0).getString("search_card_list", null));
    }

    /**
     * Starts search without voice and takes the recorded intent, as in the first test.
     */
    private static SearchActivity open(Launcher launcher) {
        SearchActivity.startSearch(launcher, false, false);
        return Robolectric.buildActivity(SearchActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
    }

    @Test
    public void theMicrophoneStartsVoiceSearch() {
        SearchActivity search = open(TestHome.startHome());
        shown(search.mainBinding.voiceIcon).performClick();
        assertEquals("android.speech.action.WEB_SEARCH", shadowOf(search).getNextStartedActivity().getAction());
    }

    @Test
    public void theClearButtonEmptiesTheQueryAndTheCardsShowAgain() {
        TestHome.installApp("com.example.zebra", "Zebra");
        SearchActivity search = open(TestHome.startHome());
        search.searchInput.setText("ze");
        shown(search.mainBinding.clearIcon).performClick();
        assertEquals("", search.searchInput.getText().toString());
        assertEquals(View.VISIBLE, search.mainBinding.container.getVisibility());
        assertEquals(View.GONE, search.suggestionsPanel.getVisibility());
        assertEquals(View.GONE, search.mainBinding.clearIcon.getVisibility());
    }

    @Test
    public void theSwipeDownGestureOpensSearchWithTheAppsLaunchedLastAsRecent() {
        android.content.ComponentName mail = TestHome.installApp("com.example.mail", "Mail");
        TestHome.installApp("com.example.notes", "Notes");
        Launcher launcher = TestHome.startHome();
        launcher.startActivitySafely(null, AppInfo.makeLaunchIntent(mail), null); // a tap on its icon
        // "search" (11) chosen for swipe down in the gesture settings
        PreferenceManager.getDefaultSharedPreferences(launcher).edit().putString("pref_guesture_swipe_down", "11").commit();
        // Clearing drops the Mail launch, so the next started activity is the one the gesture
        // opens.
        shadowOf(launcher).clearNextStartedActivities();
        long t = SystemClock.uptimeMillis();
        // The gesture goes down at y 200, moves to 500 and lifts at 800: 600 pixels downward in
        // 100 ms.
        launcher.getWorkspace().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 200, 0));
        launcher.getWorkspace().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 300, 500, 0));
        launcher.getWorkspace().dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 300, 800, 0));
        Intent opened = shadowOf(launcher).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), opened.getComponent().getClassName());
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, opened).setup().get();
        java.util.List recent = ((app.ui.list.AppListAdapter) search.recentAppsBinding.recentRecycler.getAdapter()).items;
        // Only Mail was launched, so the recent list holds exactly one entry and Notes is absent.
        assertEquals(1, recent.size());
        assertEquals(mail, ((ShortcutEntry) recent.get(0)).intent.getComponent());
    }

    @Test
    public void hotWordsAndSitesComeFromTheHotWordsServer() throws Exception {
        HotWordsServer server = new HotWordsServer();
        for (int i = 0; i < 7; i++) {
            server.addWord("word " + i, "https://news.example/" + i, "2026-01-01");
        }
        server.addSite("facebook", "https://icons.example/f.png", "https://facebook.com");
        // The server URL goes through a system property; the finally block clears it so later
        // tests do not reach a stopped server.
        System.setProperty("hotwords.server", server.url());
        try {
            Launcher launcher = TestHome.startHome();
            // The card list is set to hot words and hot sites, so both cards are built when search
            // opens.
            launcher.getSharedPreferences("card", 0).edit().putString("search_card_list", "hot_word;hot_site").commit();
            SearchActivity search = open(launcher);
            // Polls up to 400 times, sleeping 50 ms and then idling 200 ms of looper time, until
            // both the words and the sites have arrived.
            for (int i = 0; i < 400 && (search.shownHotWords.isEmpty() || search.hotSiteAdapter.items.isEmpty()); i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            }
            assertEquals(6, search.shownHotWords.size()); // one group of six
            assertEquals("word 0", ((com.example.search.model.HotWordInfo) search.shownHotWords.get(0)).title);
            assertEquals(1, search.hotSiteAdapter.items.size());
            assertEquals(View.VISIBLE, search.hotSiteBinding.container.getVisibility());

            // a second opening shows the words that the first one cached, with the server gone
            server.stop();
            SearchActivity again = open(launcher);
            // The server is stopped, so these words can only come from what the first opening
            // cached.
            for (int i = 0; i < 400 && again.shownHotWords.isEmpty(); i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            }
            assertEquals(6, again.shownHotWords.size());
            assertEquals(View.VISIBLE, again.hotWordBinding.getRoot().getVisibility());
        } finally {
            System.clearProperty("hotwords.server");
            server.stop();
        }
    }

    @Test
    public void theEngineChosenIsKeptAndGoWithAnEmptyQueryOpensNothing() {
        Launcher launcher = TestHome.startHome();
        SearchActivity search = open(launcher);
        // Tapping the engine button shows the hint view that holds the engine radio buttons.
        search.findViewById(R.id.search_engine).performClick();
        assertEquals(View.VISIBLE, search.hintView.getVisibility());
        ((RadioGroup) search.findViewById(R.id.radio_bing).getParent()).check(R.id.radio_bing);
        search.findViewById(R.id.search_go_button).performClick(); // the field is empty
        // With an empty field, Go starts nothing, so no activity was recorded.
        assertEquals(null, shadowOf(search).getNextStartedActivity());

        SearchActivity again = open(launcher);
        // The second opening shows Bing checked, so the choice was saved rather than kept only in
        // the first activity.
        assertEquals(R.id.radio_bing, again.engineRadioGroup.getCheckedRadioButtonId());
        again.searchInput.setText("ze");
        again.findViewById(R.id.search_go_button).performClick();
        assertEquals("https://bing.com/search?q=ze", shadowOf(again).getNextStartedActivity().getDataString());
        again.searchInput.setText("r&b");
        again.findViewById(R.id.search_go_button).performClick();
        // '&' is escaped as %26, so "r&b" stays one query value instead of starting a second URL
        // parameter.
        assertEquals("https://bing.com/search?q=r%26b", shadowOf(again).getNextStartedActivity().getDataString());
        again.searchInput.setText(""); // clearing the field shows the cards again
        assertEquals(View.VISIBLE, again.mainBinding.container.getVisibility());
        assertEquals(View.GONE, again.suggestionsPanel.getVisibility());
    }
}
