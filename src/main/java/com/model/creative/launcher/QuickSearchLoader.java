/*
 * Searches the app list for a typed query on a loader worker thread and returns the matches
 * grouped by rank, best first. Each app is scored against the query tokens using its lowercased
 * title, a phonetic form from PinyinProvider and that form's word initials, then put into one of
 * eleven buckets joined in order. The constructor flags content as changed so the first
 * onStartLoading forces a load, and onStopLoading cancels a running one.
 */
package com.model.creative.launcher;

import android.content.AsyncTaskLoader;
import android.content.Context;
import android.text.TextUtils;

import app.shortcut.PinyinProvider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Pattern;

final class QuickSearchLoader extends AsyncTaskLoader<ArrayList<AppInfo>> {
  /**
   * Runs of whitespace, Java space characters or a literal '|' separate tokens, so "maps|mail"
   * gives two; a leading separator yields an empty first token, which every title starts with.
   */
  private static final Pattern SPLIT_PATTERN = Pattern.compile("[\\s|\\p{javaSpaceChar}]+");
  final ArrayList<AppInfo> allApps;
  final Context mContext;
  /**
   * Read on the worker thread by loadInBackground; null or empty returns an empty list without
   * scanning.
   */
  String mQuery;

  public QuickSearchLoader(Context context, ArrayList<AppInfo> arraylist) {
    super(context);
    mContext = context;
    allApps = arraylist;
    // Before the loader starts, this only sets the content-changed flag that onStartLoading
    // consumes.
    onContentChanged();
  }

  @Override
  public final void deliverResult(ArrayList<AppInfo> arraylist) {
    super.deliverResult(arraylist);
  }

  @Override
  public final ArrayList<AppInfo> loadInBackground() {
    ArrayList list = new ArrayList<AppInfo>();
    list.clear();
    if (mQuery == null || "".equals(mQuery)) {
      return list;
    }
    String s = mQuery.toLowerCase();
    String[] tokens = SPLIT_PATTERN.split(s);
    list = new ArrayList();
    // One bucket per match rank, concatenated in rank order at the end
    ArrayList rank1Apps = new ArrayList();
    ArrayList rank2Apps = new ArrayList();
    ArrayList rank3Apps = new ArrayList();
    ArrayList rank4Apps = new ArrayList();
    ArrayList rank5Apps = new ArrayList();
    ArrayList rank6Apps = new ArrayList();
    ArrayList rank7Apps = new ArrayList();
    ArrayList rank8Apps = new ArrayList();
    ArrayList rank9Apps = new ArrayList();
    ArrayList rank10Apps = new ArrayList();
    ArrayList rank11Apps = new ArrayList();
    Iterator<AppInfo> appinfo = allApps.iterator();
    do {
      if (!appinfo.hasNext()) {
        break;
      }
      ItemInfo iteminfo = (ItemInfo) appinfo.next();
      int rank = 0;
      if (!TextUtils.isEmpty(iteminfo.title)) {
        String title;
        String phonetic;
        String joinedPhonetic;
        try {
          title = iteminfo.title.toString().toLowerCase();
          PinyinProvider provider = PinyinProvider.getInstance();
          phonetic = provider.getConverter(provider.language).convert(title).toLowerCase();
          title.trim().replaceAll(" ", "").toString();
          // joinedPhonetic is the phonetic form with spaces removed, so a token can match across word
          // boundaries.
          joinedPhonetic = phonetic.trim().replaceAll(" ", "").toString();
          // Tokens are tried in order and the first one with a nonzero rank decides the app's
          // rank, even if a later token would rank better.
          for (String token : tokens) {
            // Rank 1: the title or its phonetic form starts with the token
            if (title.startsWith(token) || phonetic.startsWith(token) || joinedPhonetic.startsWith(token)) {
              rank = 1;
              break;
            }
            String[] first = title.split(" ");
            String[] second = phonetic.split(" ");
            int k = first.length + second.length;
            rank = 0;
            boolean found = false;
            // Ranks 1-4: one of the first title words, 5-9: a phonetic word
            int l = 0;
            // Title words past the fourth share rank 5 with the first phonetic word. For title
            // "google play store" and token "play", word l=1 matches, giving rank 2.
            do {
              if (l >= k) {
                break;
              }
              if (l < first.length) {
                if (first[l].startsWith(token)) {
                  if (l < 4) {
                    rank = l + 1;
                    found = true;
                  } else {
                    rank = 5;
                    found = true;
                  }
                  break;
                }
              } else if (second[l - first.length].startsWith(token)) {
                int i1;
                if (l - first.length < 4) {
                  i1 = 5 + (l - first.length);
                } else {
                  i1 = 9;
                }
                rank = i1;
                found = true;
                break;
              }
              l++;
            } while (true);
            // Rank 10: the initials of the phonetic words contain the token
            if (!found) {
              // Initials take each phonetic word's first letter, so "wei xin" gives "wx"; an empty
              // word from doubled spaces makes substring throw, which the catch turns into rank 0.
              String initials = "";
              int j = 0;
              do {
                if (j >= second.length) {
                  break;
                }
                initials = initials + second[j].substring(0, 1);
                j++;
              } while (true);
              if (initials.contains(token)) {
                rank = 10;
                found = true;
              }
            }
            // Rank 11: the joined phonetic text starts with the token after some leading words
            if (!found) {
              int l1 = second.length - 1;
              String rest = joinedPhonetic;
              // Strips leading words' lengths off joinedPhonetic one at a time; for "wei xin" and token "xin",
              // removing 3 letters leaves "xin", rank 11.
              for (int i2 = 0; i2 < l1; i2++) {
                // Zero-length words strip nothing; for "wei xin pay" and token "xinpa", stripping
                // "wei" leaves "xinpay", a prefix no single word holds.
                int j2 = second[i2].length();
                if (j2 > 0) {
                  rest = rest.substring(j2, rest.length());
                  if (rest.startsWith(token)) {
                    rank = 11;
                    break;
                  }
                }
              }
            }
            if (rank != 0) {
              break;
            }
          }
        } catch (Exception e) {
          // Any exception, whether from the phonetic conversion or substring on an empty word,
          // leaves this app out.
          rank = 0;
        }
      }
      if (rank != 0) {
        // Ranks 1 to 10 continue to the next app and rank 11 breaks out of the switch, so each app
        // joins at most one bucket; rank 0 apps are skipped.
        switch (rank) {
          case 1:
            rank1Apps.add(iteminfo);
            continue;

          case 2:
            rank2Apps.add(iteminfo);
            continue;

          case 3:
            rank3Apps.add(iteminfo);
            continue;

          case 4:
            rank4Apps.add(iteminfo);
            continue;

          case 5:
            rank5Apps.add(iteminfo);
            continue;

          case 6:
            rank6Apps.add(iteminfo);
            continue;

          case 7:
            rank7Apps.add(iteminfo);
            continue;

          case 8:
            rank8Apps.add(iteminfo);
            continue;

          case 9:
            rank9Apps.add(iteminfo);
            continue;

          case 10:
            rank10Apps.add(iteminfo);
            continue;

          case 11:
            rank11Apps.add(iteminfo);
            break;
        }
      }
    } while (true);
    // Buckets join from rank 1 to 11, and within a bucket apps keep allApps order.
    list.addAll(rank1Apps);
    list.addAll(rank2Apps);
    list.addAll(rank3Apps);
    list.addAll(rank4Apps);
    list.addAll(rank5Apps);
    list.addAll(rank6Apps);
    list.addAll(rank7Apps);
    list.addAll(rank8Apps);
    list.addAll(rank9Apps);
    list.addAll(rank10Apps);
    list.addAll(rank11Apps);
    return list;
  }

  @Override
  public final ArrayList<AppInfo> onLoadInBackground() {
    return super.onLoadInBackground();
  }

  @Override
  public final boolean onCancelLoad() {
    return super.onCancelLoad();
  }

  @Override
  public final void onReset() {
    super.onReset();
  }

  @Override
  public final void onStartLoading() {
    // A load starts only when the content-changed flag is pending; otherwise starting again begins
    // no new search.
    if (takeContentChanged()) {
      forceLoad();
    }
    super.onStartLoading();
  }

  @Override
  public final void onStopLoading() {
    super.onStopLoading();
    // Abandons a search still running when the loader stops.
    cancelLoad();
  }
}
