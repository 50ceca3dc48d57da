/*
 * Runs a search screen that shows a configurable stack of cards (recent apps, hot words, hot
 * sites) followed by a news feed unit, and ranks installed apps against whatever is typed.
 * onCreate reads the stored card order and hands it to setupCards, which builds or reuses one
 * binding per card and always appends the news unit last. Typing drives the TextWatcher callbacks:
 * onTextChanged swaps the card stack for the search icons, and afterTextChanged fills the
 * suggestions grid and moves viewState to the search state. updateViewState turns the current
 * viewState into visibility changes, and performSearch opens the typed query in the engine stored
 * under "engine_style". The activity adds itself to CommonUtils.listenerRegistry in onCreate and
 * removes itself in onDestroy, so onChange can be called while it is alive.
 */
package com.example.search;

import app.store.listener.ActivityClickListener;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.click.ClickListener;
import app.core.ChangeListener;
import app.core.FeatureFlags;
import app.crop.FileUtils;
import app.event.AbstractPlayer;
import app.interpolator.BezierInterpolator;
import app.search.card.ActivityAlphaPair;
import app.search.card.ActivityHolder;
import app.search.card.AnimatedValueUpdater;
import app.search.card.CardMarker;
import app.search.card.EnterKeyListener;
import app.search.card.FadeListener;
import app.search.card.SearchScrollListener;
import app.search.card.SearchTask;
import app.search.card.SearchViewBinder;
import app.search.card.ViewAlphaPair;
import app.shortcut.PinyinProvider;
import app.shortcut2.ShortcutEntry;
import app.store.listener.DelegateHolder;
import app.theme.ui.CheckedChangeHandler;
import app.ui.list.AppListAdapter;
import app.ui.list.HotWordAdapter;
import app.ui.list.ShortcutListAdapter;
import app.ui.list.TextAdapter;
import app.util.AppUtils;
import app.util3.CommonUtils;
import app.widget.TaboolaAdListener;
import app.widget.TaskRunnable;
import com.example.search.model.HotWordInfo;
import com.example.search.utils.FullyGridLayoutManager;
import com.example.search.view.ObservableNestedScrollView;
import com.example.search.view.OverScrollRecyclerView;
import com.example.search.view.TaboolaNewsView;
import com.model.creative.launcher.LauncherApplication;
import com.taboola.android.TBLClassicUnit;
import com.taboola.android.Taboola;
import com.umeng.analytics.MobclickAgent;
import com.weather.widget.WidgetClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import binding.HotWordBinding;
import binding.TaboolaNewsLayoutBinding;
import binding.RecentAppsBinding;
import binding.TopSitesBinding;

import effect.BitmapBlur;

public class SearchActivity extends AppCompatActivity implements View.OnClickListener, TextWatcher, ChangeListener {
    /**
     * Splits the lower-cased query into keywords on runs of whitespace; inside a character class
     * the bar is a literal, so '|' also separates keywords.
     */
    public static final Pattern WHITESPACE_PATTERN = Pattern.compile("[\\s|\\p{javaSpaceChar}]+");
    public LinearLayout resultContainer;

    /**
     * Panel that holds the app suggestions grid; afterTextChanged shows it only when at least one
     * app matched, and onBackPressed treats it being visible like the engine state.
     */
    public LinearLayout suggestionsPanel;
    public ImageView engineButton;
    public EditText searchInput;
    /**
     * Points at the "card" preferences after onCreate, but performSearch and checkEngineRadio
     * reassign it to the "engine_style" file, so later readers see whichever file was assigned
     * last.
     */
    public SharedPreferences prefs;
    public boolean nightMode = false;

    /**
     * Endless linear spin used while hot words are loading; refreshHotWords cancels it and swaps
     * in the refresh icon the first time it runs with the spinner showing.
     */
    public ObjectAnimator spinAnimator;
    public ObjectAnimator refreshAnimator;

    public final SearchActivity self = this;

    /**
     * Card keys in display order; onCreate fills it from the stored semicolon list and
     * onActivityResult replaces it with the list returned by the card editor.
     */
    public ArrayList cardList = new ArrayList();

    /**
     * Full pool of hot words that refreshHotWords pages through in groups of GROUP_SIZE; it is
     * shuffled in place when a page wraps past its end.
     */
    public List hotWords = new ArrayList();
    public List hotSites = new ArrayList();

    /**
     * Starts the search screen as a new task with the two extras, then asks the caller to play the
     * scale animations; the cast to Activity happens after startActivity, so a non-Activity
     * context still opens the screen and only the transition is skipped through the caught
     * exception.
     */
    public static void startSearch(Context context, boolean toNews, boolean leftOpen) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("extra_with_news", toNews);
        intent.putExtra("extra_drawer_open", leftOpen);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.search_overview_scale_enter,
                    R.anim.search_overview_scale_exit);
        } catch (Exception ignored) {
        }
    }

    /**
     * True only when the app runs under one of two fixed package names; it hides no card but is
     * passed to every app adapter and keeps onCreate from touching the right bar.
     */
    public boolean isLauncherPackage = false;

    /**
     * One of STATE_MAIN, STATE_ENGINE or STATE_SEARCH; updateViewState reads it and ignores any
     * other value.
     */
    public int viewState = STATE_MAIN;
    public ArrayList allApps = new ArrayList();
    public RecentAppsBinding recentAppsBinding;
    public HotWordBinding hotWordBinding;
    public TopSitesBinding hotSiteBinding;
    public HotWordAdapter hotWordAdapter;
    public TextAdapter hotSiteAdapter;
    /**
     * Whether the overflow grid of recent apps is open; loaded from "recent_app_expand_enable" and
     * written back on each toggle of the expand button.
     */
    public boolean recentExpanded;
    public TaboolaNewsLayoutBinding taboolaBinding;

    /**
     * Builds the screen, wires every listener and then builds the cards; mainBinding must exist
     * before setupCards runs, because every card is added to mainBinding.container.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Edge-to-edge is enabled before super.onCreate so the window is configured before the
        // content view is set.
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        FeatureFlags.setupWindowInsets(getWindow().getDecorView());
        mainBinding = new SearchViewBinder(findViewById(R.id.main_container));
        boolean showGuide = true;
        boolean isLauncherPackageLua = "com.welrovan.os.launcher".equals(getPackageName());
        boolean isLauncherPackage14 = "com.welrovan.os14.launcher".equals(getPackageName());
        // Either of the two package names sets the flag.
        isLauncherPackage = isLauncherPackageLua || isLauncherPackage14;

        Intent intent = getIntent();
        if (intent != null) {
            intent.getBooleanExtra("extra_with_news", true);
        }

        mainBinding.voiceIcon.setOnClickListener(new WidgetClickListener(this, 3));
        mainBinding.clearIcon.setOnClickListener(new ActivityClickListener(this, 9));
        // Night mode is read from the default preferences, separate from the "card" file opened on
        // the next line.
        nightMode = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("pref_night_mode_enable", false);
        prefs = getSharedPreferences("card", Context.MODE_PRIVATE);
        // Without a stored order the screen shows the recent apps card then the hot word card; for
        // example "recent;hot_word" splits into two keys.
        String string = prefs.getString("search_card_list", "recent;hot_word");
        String[] strings = string.split(";");
        cardList.addAll(Arrays.asList(strings));
        setupCards(cardList);
        // The right bar follows night mode only outside the two launcher packages; inside them its
        // layout visibility is left as inflated.
        if (!isLauncherPackage) {
            if (nightMode) {
                mainBinding.rightBar.setVisibility(View.VISIBLE);
            } else {
                mainBinding.rightBar.setVisibility(View.GONE);
            }
        }
        mainBinding.leftBar.setOnClickListener(this);
        // Holds the device's lower-cased country code, for example "us" for a US locale.
        extras = new Bundle();
        extras.putString("country", getResources().getConfiguration().locale.getCountry().toLowerCase());
        ObservableNestedScrollView observableNestedScrollView = mainBinding.scrollView;
        float slop = observableNestedScrollView.touchSlop;
        // The scroll view reports to an ActivityHolder and a ViewAlphaPair, and the results list
        // below gets an ActivityAlphaPair, all given the same touch slop.
        observableNestedScrollView.scrollListener = new ActivityHolder(this);
        observableNestedScrollView.focusHelper = new ViewAlphaPair(this, slop);

        suggestionsPanel = (LinearLayout) findViewById(2131363677);
        resultsList = findViewById(R.id.results_list_paginated);
        resultsList.addOnScrollListener(new SearchScrollListener(this));
        resultsList.scrollListener = new ActivityAlphaPair(this, slop);
        resultContainer = findViewById(R.id.result_reveal_container);
        RelativeLayout view = (RelativeLayout) findViewById(2131363220);
        view.setVisibility(View.GONE);
        engineButton = findViewById(R.id.search_engine);
        engineButton.setOnClickListener(this);
        searchInput = findViewById(R.id.main_search_field);
        // Registering the activity as TextWatcher routes every edit through onTextChanged and
        // afterTextChanged.
        searchInput.addTextChangedListener(this);
        searchInput.setOnClickListener(this);
        searchInput.setOnKeyListener(new EnterKeyListener(this));
        findViewById(R.id.search_go_button).setOnClickListener(this);
        hintView = findViewById(2131363642);
        engineRadioGroup = hintView.findViewById(2131363480);
        notificationCheckBox = findViewById(2131362130);
        if (PreferenceManager.getDefaultSharedPreferences(self).getBoolean("pref_set_notification", false)) {
            notificationCheckBox.setChecked(true);
        } else {
            notificationCheckBox.setChecked(false);
        }
        if (PreferenceManager.getDefaultSharedPreferences(self).getBoolean("pref_enable_notification_toolbar", false)) {
            notificationCheckBox.setChecked(true);
        } else {
            notificationCheckBox.setChecked(false);
        }
        notificationCheckBox.setOnClickListener(new ClickListener(this, 15));
        engineRadioGroup.setOnCheckedChangeListener(new CheckedChangeHandler(this, 2));
        checkEngineRadio();
        // Set before the listener is registered, so onChange does not post a second refresh while
        // the delayed task below is still pending.
        this.pendingRefresh = true;
        // Adding this to the registry's list is what lets onChange fire; onDestroy undoes it
        // through CommonUtils.removeListener.
        AbstractPlayer mediaPlayer = CommonUtils.listenerRegistry;
        if (mediaPlayer != null) {
            ((ArrayList) mediaPlayer.data).add(this);
        }
        // The starting index into hotWords comes from "count_hotwords", falling back to the
        // config_hotwords integer resource.
        int id = getResources().getInteger(R.integer.config_hotwords);
        this.hotWordOffset = PreferenceManager.getDefaultSharedPreferences(this)
                .getInt("count_hotwords", id);
        // Posts SearchTask with code 2 after 100 ms; onChange posts the same task.
        new Handler().postDelayed(new SearchTask(this, 2), 100);

        searchInput.requestFocus();
        // The guide task runs 1.5 s later, and only when the launch intent carries
        // GUIDE_TO_SHOW_SEARCH set to true.
        if (getIntent() == null || !getIntent().getBooleanExtra("GUIDE_TO_SHOW_SEARCH", false)) {
            showGuide = false;
        }
        if (showGuide) {
            new Handler().postDelayed(new TaskRunnable(this, 17), 1500);
        }
    }

    /**
     * Rebuilds the card stack in the given order; each card's binding is inflated once and reused,
     * keys it does not know are ignored, and the news unit is always added after the cards. A key
     * listed twice is moved to its last position, since its root is detached and re-added.
     */
    public final void setupCards(List<String> arrayList) {
        // Clearing first leaves every reused root, including the news root, without a parent, so
        // the addView calls below cannot fail on a view that is already attached.
        mainBinding.container.removeAllViews();
        for (String s : arrayList) {
            switch (s) {
                case "recent":
                    if (recentAppsBinding == null) {
                        ArrayList recentApps = null;
                        // App lists are read only when the application is a CardMarker; otherwise
                        // recentApps stays null and is replaced below.
                        if (getApplication() instanceof CardMarker) {
                            if (!allApps.isEmpty()) {
                                allApps.clear();
                            }
                            launcherApp = (CardMarker) getApplication();
                            allApps = ((LauncherApplication) launcherApp).getAllApps();
                            recentApps = ((LauncherApplication) launcherApp).getRecentApps();
                        }
                        recentAppsBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.recent_apps, mainBinding.container, false);
                        recentAppsBinding.recentRecycler.setLayoutManager(new FullyGridLayoutManager(self, 4));
                        recentAppsBinding.expandedRecycler.setLayoutManager(new FullyGridLayoutManager(self, 4));
                        recentAppsBinding.expandButton.setOnClickListener(this);
                        if (BitmapBlur.searchPrefs == null) {
                            BitmapBlur.searchPrefs = getApplicationContext().getSharedPreferences("search_setting", Context.MODE_PRIVATE);
                        }
                        recentExpanded = BitmapBlur.searchPrefs.getBoolean("recent_app_expand_enable", false);
                        // A null or empty list gets one blank ShortcutEntry, so the main grid
                        // never starts with no items.
                        if (app.util5.AppUtils.isEmptyCollection(recentApps)) {
                            if (recentApps == null) {
                                recentApps = new ArrayList();
                            }
                            ShortcutEntry shortcutEntry = new ShortcutEntry();
                            recentApps.add(shortcutEntry);
                        }

                        // The first 8 apps stay in the main grid and the rest move to the expanded
                        // grid; with 11 recent apps, 8 stay and indices 8 to 10 move.
                        ArrayList newRecentApps = new ArrayList();
                        int limit = 8;
                        if (recentApps.size() > limit) {
                            for (int i = limit; i < recentApps.size(); i++) {
                                newRecentApps.add(recentApps.get(i));
                            }
                            recentApps.removeAll(newRecentApps);
                        }
                        // The main grid adapter receives recentApps after the overflow has been
                        // removed from it.
                        AppListAdapter appListAdapter = new AppListAdapter(this, recentApps, isLauncherPackage);
                        recentAppsBinding.recentRecycler.setAdapter(appListAdapter);
                        // The expand button shows only when there is overflow, and its rotation
                        // (90 open, 0 closed) matches the stored expand state.
                        if (newRecentApps.size() > 0) {
                            AppListAdapter appListAdapter2 = new AppListAdapter(this, newRecentApps, isLauncherPackage);
                            recentAppsBinding.expandedRecycler.setAdapter(appListAdapter2);
                            if (recentExpanded) {
                                recentAppsBinding.expandedRecycler.setVisibility(View.VISIBLE);
                                recentAppsBinding.expandButton.setRotation(90.0f);
                            } else {
                                recentAppsBinding.expandedRecycler.setVisibility(View.GONE);
                                recentAppsBinding.expandButton.setRotation(0.0f);
                            }
                        } else {
                            recentAppsBinding.expandedRecycler.setVisibility(View.GONE);
                            recentAppsBinding.expandButton.setVisibility(View.GONE);
                        }
                    }
                    // A reused root may still be attached to a parent, and a view can have only
                    // one parent, so it is removed before being added.
                    if (recentAppsBinding.getRoot().getParent() != null) {
                        ((ViewGroup) recentAppsBinding.getRoot().getParent()).removeView(recentAppsBinding.getRoot());
                    }
                    mainBinding.container.addView(recentAppsBinding.getRoot());
                    break;
                case "hot_word":
                    if (hotWordBinding == null) {
                        hotWordBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.hot_word, mainBinding.container, false);
                        hotWordBinding.refreshButton.setOnClickListener(this);
                        hotWordBinding.recycler.setNestedScrollingEnabled(false);
                        hotWordBinding.recycler.setLayoutManager(new FullyGridLayoutManager(this, 2));
                        // The adapter is bound to shownHotWords, the same list refreshHotWords
                        // clears and refills before calling notifyDataSetChanged.
                        hotWordAdapter = new HotWordAdapter(this, shownHotWords);
                        hotWordBinding.recycler.setAdapter(hotWordAdapter);
                        hotWordAdapter.clickListener = new DelegateHolder(this, 17);
                        // One full turn in 400 ms played by refreshHotWords on each manual
                        // refresh.
                        refreshAnimator = ObjectAnimator.ofFloat(hotWordBinding.refreshIcon, "rotation", 0, 360);
                        refreshAnimator.setDuration(400);
                        spinAnimator = ObjectAnimator.ofFloat(hotWordBinding.spinIcon, "rotation", 0, 360);
                        spinAnimator.setDuration(500);
                        spinAnimator.setRepeatCount(ValueAnimator.INFINITE);
                        spinAnimator.setInterpolator(new LinearInterpolator());
                    }
                    if (hotWordBinding.getRoot().getParent() != null) {
                        ((ViewGroup) hotWordBinding.getRoot().getParent()).removeView(hotWordBinding.getRoot());
                    }
                    mainBinding.container.addView(hotWordBinding.getRoot());

                    break;
                case "hot_site":
                    if (hotSiteBinding == null) {
                        hotSiteBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.top_sites, mainBinding.container, false);
                        hotSiteBinding.recycler.setLayoutManager(new FullyGridLayoutManager(this, 5));
                        hotSiteBinding.recycler.setNestedScrollingEnabled(false);
                        hotSiteAdapter = new TextAdapter(this, hotSites);
                        hotSiteBinding.recycler.setAdapter(hotSiteAdapter);
                        hotSiteAdapter.clickListener = new ActivityHolder(this);
                    }
                    if (hotSiteBinding.getRoot().getParent() != null) {
                        ((ViewGroup) hotSiteBinding.getRoot().getParent()).removeView(hotSiteBinding.getRoot());
                    }
                    mainBinding.container.addView(hotSiteBinding.getRoot());
                    break;
            }
        }
        // The news unit is created once; any failure while setting it up is swallowed, leaving an
        // inflated layout that is still added below.
        if (taboolaBinding == null) {
            LayoutInflater from4 = LayoutInflater.from(this);
            LinearLayout linearLayout4 = mainBinding.container;
            taboolaBinding = DataBindingUtil.inflate(from4, R.layout.taboola_news_layout, linearLayout4, false);
            TaboolaNewsView taboolaNewsView = taboolaBinding.newsView;
            taboolaNewsView.binding = taboolaBinding;
            try {
                taboolaNewsView.classicPage = Taboola.getClassicPage("public-web-url-which-reflects-the-current-content", "homepage");
                View root = taboolaBinding.newsView;
                TBLClassicUnit view2 = taboolaBinding.unitView;
                ViewGroup.LayoutParams layoutParams = root.getLayoutParams();
                // The news view is made to fill its parent before the unit is attached with these
                // layout params.
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                taboolaNewsView.classicPage.addUnitToPage(taboolaBinding.unitView, "Below Homepage Thumbnails App", "alternating-thumbnails-a", 2, new TaboolaAdListener(taboolaBinding, layoutParams));
                // The unit stays hidden with the loader showing until the ad listener is called,
                // and the fetch time is recorded so the check below does not refresh again on the
                // first build.
                view2.setVisibility(View.INVISIBLE);
                taboolaBinding.loadingView.setVisibility(View.VISIBLE);
                taboolaBinding.placeholderView.setVisibility(View.INVISIBLE);
                view2.fetchContent();
                view2.setHapticFeedbackEnabled(false);
                taboolaNewsView.lastRefreshTime = System.currentTimeMillis();
            } catch (Throwable ignored) {

            }
        }
        mainBinding.container.addView(taboolaBinding.getRoot());
        TaboolaNewsView taboolaNewsView2 = taboolaBinding.newsView;
        TaboolaNewsLayoutBinding taboolaBinding2 = taboolaNewsView2.binding;
        TBLClassicUnit tBLClassicUnit = taboolaBinding2.unitView;
        tBLClassicUnit.scrollTo(0, 0);
        long currentTimeMillis = System.currentTimeMillis();
        // Refreshes the feed only when more than REFRESH_INTERVAL (10 minutes) has passed; a
        // rebuild 12 minutes after the last one refreshes, a rebuild after 5 minutes does not. A
        // stored time of -1 also triggers a fresh fetch with the loader shown.
        if (currentTimeMillis - taboolaNewsView2.lastRefreshTime > REFRESH_INTERVAL) {
            taboolaBinding2.unitView.refresh();
            taboolaBinding2.errorView.setVisibility(View.VISIBLE);
            if (taboolaNewsView2.lastRefreshTime == -1) {
                tBLClassicUnit.fetchContent();
                taboolaBinding2.loadingView.setVisibility(View.VISIBLE);
            }
            taboolaBinding2.placeholderView.setVisibility(View.INVISIBLE);
        }
        // The timestamp is reset on every rebuild, so the 10 minutes count from the last rebuild,
        // not from the last actual refresh.
        taboolaNewsView2.lastRefreshTime = currentTimeMillis;
    }

    /**
     * Opens the typed query in the stored engine, defaulting to Google; an empty field or an
     * unknown engine name opens nothing, but both analytics events are sent in every case.
     */
    public final void performSearch() {
        String url;
        prefs = getSharedPreferences("engine_style", Context.MODE_PRIVATE);
        // The query is percent-encoded, so "cheap flights" is sent as "cheap%20flights".
        if (!TextUtils.isEmpty(searchInput.getText())) {
            Editable text = searchInput.getText();
            String query = text.toString();
            String engine = prefs.getString("engine_style", "google");

            if (engine != null && engine.equals("google")) {
                url = "https://www.google.com/search?q=" + Uri.encode(query);
                FileUtils.openUrl(this, url);
            } else if (engine != null && engine.equals("bing")) {
                url = "https://bing.com/search?q=" + Uri.encode(query);
                FileUtils.openUrl(this, url);
            } else if (engine != null && engine.equals("yahoo")) {
                url = "https://search.yahoo.com/search?p=" + Uri.encode(query);
                FileUtils.openUrl(this, url);
            } else if (engine != null && engine.equals("yandex")) {
                url = "https://yandex.com/search/?text=" + Uri.encode(query);
                FileUtils.openUrl(this, url);
            } else if (engine != null && engine.equals("duckduckgo")) {
                url = "https://i.duckduckgo.com/?q=" + Uri.encode(query);
                FileUtils.openUrl(this, url);
            } else if (engine != null && engine.equals("baidu")) {
                url = "https://www.baidu.com/s?wd=" + Uri.encode(query);
                FileUtils.openUrl(this, url);
            }

        }
        MobclickAgent.onEvent(self, "new_click_search_go_search");
        MobclickAgent.onEvent(self, "search_click_searchpic");
    }

    /**
     * Checks the radio button that matches the stored engine; an unknown name leaves the group's
     * selection unchanged.
     */
    public final void checkEngineRadio() {
        prefs = getSharedPreferences("engine_style", Context.MODE_PRIVATE);
        if (prefs.getString("engine_style", "google").equals("google")) {
            engineRadioGroup.check(R.id.radio_google);
        } else if (prefs.getString("engine_style", "google").equals("bing")) {
            engineRadioGroup.check(R.id.radio_bing);
        } else if (prefs.getString("engine_style", "google").equals("yahoo")) {
            engineRadioGroup.check(R.id.radio_yahoo);
        } else if (prefs.getString("engine_style", "google").equals("yandex")) {
            engineRadioGroup.check(R.id.radio_yandex);
        } else if (prefs.getString("engine_style", "google").equals("duckduckgo")) {
            engineRadioGroup.check(R.id.radio_duckduckgo);
        } else if (prefs.getString("engine_style", "google").equals("baidu")) {
            engineRadioGroup.check(R.id.radio_baidu);
        }
    }

    /**
     * Maps viewState onto visibility: the engine state hides the cards and shows the engine
     * chooser, the search state shows results and hides the chooser, and the main state fades the
     * cards back in. Any other value changes nothing.
     */
    public final void updateViewState() {
        int state = viewState;
        if (state != STATE_MAIN) {
            if (state != STATE_ENGINE) {
                // The suggestions panel is not touched here, so it keeps the visibility
                // afterTextChanged gave it.
                if (state == STATE_SEARCH) {
                    resultContainer.setVisibility(View.VISIBLE);
                    hintView.setVisibility(View.GONE);
                    return;
                }
                return;
            }
            // In the engine state the card stack is hidden and the hint view holding the engine
            // radio group is shown.
            mainBinding.container.setVisibility(View.GONE);
            resultContainer.setVisibility(View.VISIBLE);
            hintView.setVisibility(View.VISIBLE);
            suggestionsPanel.setVisibility(View.GONE);
            return;
        }
        resultContainer.setVisibility(View.VISIBLE);
        // The main state resets the scroll view to fully transparent and animates it back to
        // opaque over 300 ms.
        mainBinding.scrollView.setAlpha(0.0f);
        hintView.setVisibility(View.GONE);
        suggestionsPanel.setVisibility(View.GONE);
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(mainBinding.scrollView, View.ALPHA, mainBinding.scrollView.getAlpha(), 1.0f);
        ofFloat.setDuration(300);
        ofFloat.start();
        mainBinding.container.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onStop() {
        // SearchTask with code 1 is handed to AppUtils.runAsync before the activity stops.
        AppUtils.runAsync(new SearchTask(this, 1), null);
        super.onStop();
    }

    @Override
    public final void finish() {
        super.finish();
        // Set after super.finish so the exit scale and fade animations replace the default close
        // transition.
        overridePendingTransition(R.anim.search_overview_scale_exit, R.anim.animator_alpha_out);
    }

    /**
     * Dispatches by view id: refresh hot words, open the engine chooser, run the search, enter the
     * search state, or toggle the recent apps overflow.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.hot_words_refresh) {
            MobclickAgent.onEvent(self, "search_homepage_hwrefresh");
            refreshHotWords();
        } else if (id == R.id.search_engine) {
            viewState = STATE_ENGINE;
            updateViewState();
            checkEngineRadio();
            MobclickAgent.onEvent(self, "search_homepage_SE");
        } else if (id == R.id.search_go_button) {
            performSearch();
        } else if (id == R.id.main_search_field) {
            // Taps on the text field itself do nothing here.
            return;
        } else if (id == 2131362721) {
            // Focuses the field, toggles the soft keyboard and switches to the search state.
            searchInput.requestFocus();
            ((InputMethodManager) getSystemService("input_method")).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            viewState = STATE_SEARCH;
            updateViewState();
            MobclickAgent.onEvent(self, "search_homepage_search");
        } else if (id == R.id.recent_apps_expand_button) {
            // The new expand state is saved right away so setupCards restores it the next time the
            // recent card is built.
            recentExpanded = !recentExpanded;
            if (BitmapBlur.searchPrefs == null) {
                BitmapBlur.searchPrefs = getApplicationContext().getSharedPreferences("search_setting", Context.MODE_PRIVATE);
            }
            BitmapBlur.searchPrefs.edit().putBoolean("recent_app_expand_enable", recentExpanded).apply();
            boolean recentAppsExpand = recentExpanded;

            if (recentAppsExpand) {
                recentAppsBinding.expandButton.animate().rotation(90.0f).setDuration(268).start();
                animateViewHeight(recentAppsBinding.expandedRecycler, true);
            } else {
                recentAppsBinding.expandButton.animate().rotation(0.0f).setDuration(268).start();
                animateViewHeight(recentAppsBinding.expandedRecycler, false);
            }
        }

    }

    /**
     * Animates a view's height between 0 and its measured height, growing when animateIn is true
     * and shrinking otherwise.
     */
    public final void animateViewHeight(View view, boolean animateIn) {
        // Measures the view first so its natural height is known even when it is currently gone.
        view.measure(-1, -2);
        int endHeight = 0;
        int measuredHeight = view.getMeasuredHeight();
        int startHeight = animateIn ? 0 : measuredHeight;
        if (animateIn) {
            // An expanding view is made visible before the animation starts so it can be drawn as
            // it grows; a collapsing one keeps its visibility, and what happens at the end is left
            // to FadeListener.
            view.setVisibility(View.VISIBLE);
            endHeight = measuredHeight;
        }
        ValueAnimator ofInt = ValueAnimator.ofInt(startHeight, endHeight);
        ofInt.addUpdateListener(new AnimatedValueUpdater(measuredHeight, view, 0));
        ofInt.addListener(new FadeListener(view, animateIn));
        // The duration is 2.6 ms per dp of height: 300 px at a density of 2 is 150 dp, so the
        // animation runs 390 ms.
        ofInt.setDuration((int) (measuredHeight * 2.6f / getResources().getDisplayMetrics().density));
        // FeatureFlags.useCustomInterpolator chooses between a platform path curve and the app's
        // BezierInterpolator.
        ofInt.setInterpolator(FeatureFlags.useCustomInterpolator ? new PathInterpolator(0.25f, 0.1f, 0.25f, 1.0f) : new BezierInterpolator());
        ofInt.start();
    }

    /**
     * Called by the listener registry; acts only when the registry reports idle and no refresh is
     * already marked pending, and then posts SearchTask with code 2 after 100 ms.
     */
    @Override
    public final void onChange() {
        if (CommonUtils.isListenerRegistryIdle()) {
            if (!this.pendingRefresh) {
                new Handler().postDelayed(new SearchTask(this, 2), 100);
                this.pendingRefresh = false;
            }
        }
    }

    public boolean pendingRefresh = false;

    @Override
    public final void onDestroy() {
        // Removes the registration made in onCreate so the registry stops calling onChange on a
        // destroyed activity.
        CommonUtils.removeListener(this);
        super.onDestroy();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 1 with an OK result returns a new card order under "list", and the stack is
        // rebuilt in that order.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            cardList = (ArrayList) intent.getStringArrayListExtra("list");
            setupCards(cardList);
        }
    }

    /**
     * Back first leaves the engine chooser or the suggestion list and returns to the main state;
     * only otherwise does it close the screen.
     */
    @Override
    public final void onBackPressed() {
        // The literals 2 and 1 here are STATE_ENGINE and STATE_MAIN.
        if (this.viewState == 2 || suggestionsPanel.getVisibility() == View.VISIBLE) {
            searchInput.setText("");
            this.viewState = 1;
            updateViewState();
            mainBinding.searchIcon.setVisibility(View.VISIBLE);
            mainBinding.voiceIcon.setVisibility(View.VISIBLE);
            mainBinding.clearIcon.setVisibility(View.GONE);
        } else {
            // In the search state the text is cleared before the activity closes.
            if (this.viewState == 3) {
                TextView inputView = searchInput;
                if (inputView != null) {
                    inputView.setText("");
                }
            }
            super.onBackPressed();
        }
    }

    /**
     * Ranks every app against the typed keywords and shows the matches in rank order; empty text
     * does nothing here, because onTextChanged already restored the card stack.
     */
    @Override
    public final void afterTextChanged(Editable editable) {
        String text = editable.toString();
        if (!TextUtils.isEmpty(text)) {
            // A query that starts with whitespace yields an empty first keyword, which the loop
            // below skips.
            String[] keywords = WHITESPACE_PATTERN.split(text.toLowerCase());
            ArrayList results = new ArrayList();
            // One bucket per match rank; rank 1 is the closest match and is listed first
            ArrayList[] buckets = new ArrayList[11];
            for (int b = 0; b < buckets.length; b++) {
                buckets[b] = new ArrayList();
            }
            // Each app keeps the rank from the first keyword that gives a nonzero rank; apps with
            // rank 0 are left out.
            for (ShortcutEntry entry : (ArrayList<ShortcutEntry>) allApps) {
                int rank = 0;
                if (!TextUtils.isEmpty(entry.label)) {
                    try {
                        String name = entry.label.toLowerCase();
                        PinyinProvider provider = PinyinProvider.getInstance();
                        // Pinyin comes from the converter for the provider's current language and
                        // is lower-cased like the label.
                        String pinyin = provider.getConverter(provider.language).toPinyin(name).toLowerCase();
                        name.trim().replaceAll(" ", "");
                        String compactPinyin = pinyin.trim().replaceAll(" ", "");
                        for (String keyword : keywords) {
                            if (keyword.isEmpty()) {
                                continue;
                            }
                            // A label containing the keyword, or pinyin starting with it with or
                            // without spaces, gets the best rank.
                            if (name.contains(keyword) || pinyin.startsWith(keyword) || compactPinyin.startsWith(keyword)) {
                                rank = 1;
                            } else {
                                String[] nameWords = name.split(" ");
                                String[] pinyinWords = pinyin.split(" ");
                                int wordCount = nameWords.length + pinyinWords.length;
                                boolean matched = false;
                                rank = 0;
                                // Word-prefix matches: name words rank 1-4, pinyin words 5-9
                                for (int w = 0; w < wordCount; w++) {
                                    if (w < nameWords.length) {
                                        if (nameWords[w].startsWith(keyword)) {
                                            // A name word at index 4 or later sets rank 5 but
                                            // leaves matched false, so the initials and the
                                            // trimmed pinyin checks below can still replace it; if
                                            // neither matches, rank 5 stays.
                                            rank = 5;
                                            if (w < 4) {
                                                rank = w + 1;
                                                matched = true;
                                            }
                                            break;
                                        }
                                    } else {
                                        int pinyinIndex = w - nameWords.length;
                                        if (pinyinWords[pinyinIndex].startsWith(keyword)) {
                                            // Pinyin word 0 gives rank 5, word 3 gives rank 8, and
                                            // any later word gives 9.
                                            rank = pinyinIndex < 4 ? pinyinIndex + 5 : 9;
                                            matched = true;
                                            break;
                                        }
                                    }
                                }
                                // Match against the initials of the pinyin words
                                if (!matched) {
                                    String initials = "";
                                    for (String word : pinyinWords) {
                                        // Initials are the first letter of each pinyin word; for
                                        // pinyin "wei xin" they are "wx", so the keyword "wx" gets
                                        // rank 10 when nothing above matched.
                                        initials = initials + word.substring(0, 1);
                                    }
                                    if (initials.contains(keyword)) {
                                        rank = 10;
                                        matched = true;
                                    }
                                }
                                // Match against the pinyin with its leading words cut off
                                if (!matched) {
                                    // Cuts whole leading words off the spaceless pinyin and
                                    // retries: for "wei xin hao" the keyword "xinhao" fails every
                                    // check above, then matches "xinhao" after "wei" is cut,
                                    // giving rank 11.
                                    String rest = compactPinyin;
                                    for (int w = 0; w < pinyinWords.length - 1; w++) {
                                        int length = pinyinWords[w].length();
                                        if (length > 0) {
                                            rest = rest.substring(length);
                                            if (rest.startsWith(keyword)) {
                                                rank = 11;
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                            // Stops at the first keyword that gives a nonzero rank, so later
                            // keywords never change an app's rank.
                            if (rank != 0) {
                                break;
                            }
                        }
                    } catch (Exception e) {
                        // Any failure while ranking one app drops only that app from the results.
                        rank = 0;
                    }
                }
                // Rank 1 to 11 maps to bucket 0 to 10, so the buckets can be concatenated in
                // order.
                if (rank != 0) {
                    buckets[rank - 1].add(entry);
                }
            }
            for (ArrayList bucket : buckets) {
                results.addAll(bucket);
            }
            // The grid is rebuilt with four columns on each edit; with no matches the panel is
            // hidden but the state still moves to search.
            if (results.size() > 0) {
                resultsList.setLayoutManager(new FullyGridLayoutManager(self, 4));
                resultsList.setAdapter(new ShortcutListAdapter(self, results, isLauncherPackage));
                suggestionsPanel.setVisibility(View.VISIBLE);
            } else {
                suggestionsPanel.setVisibility(View.GONE);
            }
            viewState = STATE_SEARCH;
            updateViewState();
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    /**
     * Empty text restores the card stack and the search and voice icons; any text hides the cards
     * and the search icon and shows the clear icon.
     */
    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        if (TextUtils.isEmpty(charSequence)) {
            mainBinding.container.setVisibility(View.VISIBLE);
            suggestionsPanel.setVisibility(View.GONE);
            mainBinding.clearIcon.setVisibility(View.GONE);
            mainBinding.searchIcon.setVisibility(View.VISIBLE);
            mainBinding.voiceIcon.setVisibility(View.VISIBLE);
        } else {
            mainBinding.container.setVisibility(View.GONE);
            mainBinding.searchIcon.setVisibility(View.GONE);
            mainBinding.clearIcon.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Restores the idle icons only when the binding's input field is empty, then hides the
     * keyboard from whichever view has focus; with no focused view the keyboard is left alone.
     */
    public static void resetAndHideKeyboard(SearchActivity searchActivity) {
        if (TextUtils.isEmpty(searchActivity.mainBinding.searchInput.getText())) {
            searchActivity.mainBinding.searchIcon.setVisibility(View.VISIBLE);
            searchActivity.mainBinding.voiceIcon.setVisibility(View.VISIBLE);
            searchActivity.mainBinding.clearIcon.setVisibility(View.GONE);
        }
        View currentFocus = searchActivity.getCurrentFocus();
        InputMethodManager inputManager = (InputMethodManager) searchActivity.getSystemService("input_method");
        if (currentFocus != null) {
            inputManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
    }

    /**
     * Fills shownHotWords with the next GROUP_SIZE words from hotWords starting at hotWordOffset,
     * wrapping to the start of the pool when the end is reached. Does nothing before the hot word
     * card exists or while the pool is empty.
     */
    public final void refreshHotWords() {
        if (this.hotWordBinding == null) {
            return;
        }
        if (this.hotWords.size() == 0) {
            return;
        }
        int index = 0;
        // The first call with the loading spinner still showing stops it and swaps in the refresh
        // icon, without playing the refresh turn or clearing the shown list.
        if (this.hotWordBinding.spinIcon.getVisibility() == View.VISIBLE) {
            this.spinAnimator.cancel();
            this.hotWordBinding.spinIcon.setVisibility(View.GONE);
            this.hotWordBinding.refreshIcon.setVisibility(View.VISIBLE);
        } else {
            this.refreshAnimator.start();
            this.shownHotWords.clear();
        }
        int hotGroup = 0;
        // With 10 words and offset 8, the loop reads indices 8 and 9, then index 0; that first
        // wrap shuffles the pool, so indices 1 to 3 come from the shuffled order and hotGroup ends
        // at 3.
        for (int labelIndex = 0; labelIndex < GROUP_SIZE; labelIndex++) {
            HotWordInfo info;
            if (hotWordOffset + labelIndex < hotWords.size()) {
                info = (HotWordInfo) hotWords.get(hotWordOffset + labelIndex);
                shownHotWords.add(info);
                hotGroup = hotWordOffset + labelIndex;
            } else {
                // The index is taken modulo the pool size, so wrapping never reads past the end.
                int oldSize = hotWords.size();
                shownHotWords.add((HotWordInfo)
                        hotWords.get((hotWordOffset + labelIndex) % oldSize));
                hotGroup = (hotWordOffset + labelIndex) % hotWords.size();
                // The pool is shuffled at most once per call, on the first wrapped read.
                if (index == 0) {
                    Collections.shuffle(hotWords);
                    index = 1;
                }
            }
        }
        // The offset is left at the index of the last word shown, and the next call starts from
        // that index.
        hotWordOffset = hotGroup;
        hotWordAdapter.notifyDataSetChanged();
    }

    /**
     * Number of hot words shown per page.
     */
    private static final int GROUP_SIZE = 6;
    /**
     * Words currently on screen, shared with hotWordAdapter; refreshHotWords mutates it in place.
     */
    public final ArrayList shownHotWords = new ArrayList();
    public int hotWordOffset;
    public SearchViewBinder mainBinding;
    public RadioGroup engineRadioGroup;
    public CheckBox notificationCheckBox;
    public View hintView;
    public OverScrollRecyclerView resultsList;
    public Bundle extras;
    public CardMarker launcherApp;
    /**
     * Minimum gap in milliseconds, 10 minutes, between news refreshes in setupCards.
     */
    private static final long REFRESH_INTERVAL = 600000;
    /**
     * Values for viewState; onBackPressed compares against the same numbers written as literals.
     */
    private static final int STATE_MAIN = 1;
    private static final int STATE_ENGINE = 2;
    private static final int STATE_SEARCH = 3;
}
