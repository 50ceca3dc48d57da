/*
 * Runs one of three jobs on SearchActivity, picked by the action set at construction. The loading
 * job fills hot words and top sites, each from a cache file when that file can be used and
 * otherwise from the hot words server. It hands display over to UI tasks through runOnUiThread,
 * and action 0 is the task it posts to show top sites. All state is shared through the activity's
 * fields: the bindings and extras this job reads, and hotWords and hotSites, which it writes
 * before posting the UI task that uses them.
 */
package app.search.card;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;

import com.example.search.SearchActivity;

import app.crop.FileUtils;
import app.firework.MultiTaskRunnable;
import app.livewallpaper.WallpaperEffects;
import app.util.AppUtils;
import app.widget.ActivityUiTask;
import binding.HotWordBinding;

import com.weather.widget.Edge2D;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class SearchTask implements Runnable {
    public final int action;
    public final SearchActivity activity;

    public SearchTask(SearchActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    // 0 shows the loaded top sites, 1 stores the hot word count, anything else loads hot words and top sites
    @Override
    public final void run() {
        switch (action) {
            case 0:
                SearchActivity searchActivity = activity;
                // Must run on the UI thread, which is why this file only posts action 0 through
                // runOnUiThread; the adapter takes the activity's hotSites list, then redraws
                // every row.
                searchActivity.hotSiteBinding.container.setVisibility(View.VISIBLE);
                searchActivity.hotSiteAdapter.items = searchActivity.hotSites;
                searchActivity.hotSiteAdapter.notifyDataSetChanged();
                return;
            case 1:
                SearchActivity activity1 = this.activity;
                int i = activity1.hotWordOffset;
                // commit writes synchronously on the calling thread, and its boolean result is
                // ignored.
                PreferenceManager.getDefaultSharedPreferences(activity1).edit().putInt("count_hotwords", i).commit();
                return;
            default:
                SearchActivity searchActivity2 = activity;
                HotWordBinding hotWordBinding = searchActivity2.hotWordBinding;
                // Hot words load only when their binding exists and there are either no extras or
                // extras with a non-empty country; extras without a country skip this block but
                // not the top sites below.
                if (hotWordBinding != null && (searchActivity2.extras == null || !TextUtils.isEmpty(searchActivity2.extras.getString("country")))) {
                    File cacheFile = FileUtils.getCacheFile(searchActivity2, "HotWord.txt");
                    // A missing file leaves text null, which counts as empty and forces a server
                    // request.
                    String text = cacheFile != null ? FileUtils.readText(cacheFile) : null;
                    // A cache from the same day is reused while neither hours nor minutes moved on by more than two;
                    // an unreadable timestamp keeps it as well
                    boolean useCache;
                    if (TextUtils.isEmpty(text)) {
                        useCache = false;
                    } else {
                        useCache = true;
                        // Now is formatted with the same pattern as the stored time, so both
                        // strings split at the same spaces, dashes and colons.
                        String lastUpdateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
                        String timeStr = PreferenceManager.getDefaultSharedPreferences(searchActivity2).getString("hotwords_time", "2017-01-01 00:00:00");
                        try {
                            String[] nowtimes = lastUpdateTime.split(" ");
                            String[] cache = timeStr.split(" ");
                            String[] curDate = nowtimes[0].split("-");
                            String[] cacheDate = cache[0].split("-");
                            boolean isUpdately = true;
                            // Year, month and day are compared as numbers, and any mismatch means
                            // the cache is from another day and gets refreshed.
                            for (int i2 = 0; i2 < curDate.length; i2++) {
                                if (Integer.parseInt(curDate[i2]) != Integer.parseInt(cacheDate[i2])) {
                                    isUpdately = false;
                                    break;
                                }
                            }
                            if (isUpdately) {
                                String[] curTime = nowtimes[1].split(":");
                                String[] curCache = cache[1].split(":");
                                // For example, a cache stamped 10:15 is kept at 12:16 (hour step
                                // 2, minute step 1) but refreshed at 13:15 (hour step 3) or at
                                // 10:18 (minute step 3).
                                if (Integer.parseInt(curTime[0]) - Integer.parseInt(curCache[0]) > 2 || Integer.parseInt(curTime[1]) - Integer.parseInt(curCache[1]) > 2) {
                                    isUpdately = false;
                                }
                            }
                            useCache = isUpdately;
                        } catch (Exception e) {
                        }
                    }
                    if (useCache) {
                        // The cached text is parsed here, and the UI task with mode 15 is posted
                        // to use it.
                        searchActivity2.hotWords = WallpaperEffects.parseHotWords(text);
                        searchActivity2.runOnUiThread(new ActivityUiTask(searchActivity2, 15));
                    } else {
                        try {
                            // The UI task with mode 19 is posted before the request. The server
                            // base comes from the hotwords.server system property or its default,
                            // the activity extras go as request parameters, and the reply goes to
                            // the Edge2D callback; any exception here is only printed.
                            searchActivity2.runOnUiThread(new MultiTaskRunnable(searchActivity2, 19));
                            AppUtils.requestAsync(System.getProperty("hotwords.server", "https://hotwords.example/") + "hot/gethotword.php", searchActivity2.extras, new Edge2D(searchActivity2, searchActivity2, 3));
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                }
                // Top sites load apart from the hot words branch above, whenever their binding
                // exists.
                if (searchActivity2.hotSiteBinding != null) {
                    try {
                        File cacheFile2 = FileUtils.getCacheFile(searchActivity2, "TopSites.txt");
                        String sites = null;
                        if (cacheFile2 != null) {
                            sites = FileUtils.readText(cacheFile2);
                        }
                        // Unlike hot words, a non-empty top sites cache is used whatever its age;
                        // only a missing or empty file leads to a request, which sends an empty
                        // Bundle as parameters.
                        if (TextUtils.isEmpty(sites)) {
                            AppUtils.requestAsync(System.getProperty("hotwords.server", "https://hotwords.example/") + "hot/gethotsite.php", new Bundle(), result -> {
                                // The top sites reply is cached in TopSites.txt, then shown.
                                if (!TextUtils.isEmpty(result)) {
                                    AppUtils.writeTextFile(FileUtils.getCacheFile(searchActivity2, "TopSites.txt").getPath(), result);
                                    searchActivity2.hotSites = WallpaperEffects.parseSiteIcons(result);
                                    // Posted only after hotSites is assigned, since action 0
                                    // copies that field into the adapter.
                                    searchActivity2.runOnUiThread(new SearchTask(searchActivity2, 0));
                                }
                            });
                        } else {
                            // Cached sites are parsed and shown the same way as a fresh reply.
                            searchActivity2.hotSites = WallpaperEffects.parseSiteIcons(sites);
                            searchActivity2.runOnUiThread(new SearchTask(searchActivity2, 0));
                        }
                    } catch (Exception e22) {
                        e22.printStackTrace();
                    }
                }
                return;
        }
    }
}
