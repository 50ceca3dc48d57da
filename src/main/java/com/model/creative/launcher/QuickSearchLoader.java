package com.model.creative.launcher;

import android.content.AsyncTaskLoader;
import android.content.Context;
import android.text.TextUtils;

import app.shortcut.PinyinProvider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Pattern;

/**
 * Ranks apps against the search query by title and by the title's phonetic conversion, returning
 * matches ordered best rank first.
 */
final class QuickSearchLoader extends AsyncTaskLoader<ArrayList<AppInfo>> {
  /**
   * Splits the lowercased query into tokens on runs of whitespace, so "ma ps" gives "ma" and "ps".
   */
  private static final Pattern SPLIT_PATTERN = Pattern.compile("[\\s|\\p{javaSpaceChar}]+");
  final ArrayList<AppInfo> allApps;
  final Context mContext;
  String mQuery;

  public QuickSearchLoader(Context context, ArrayList<AppInfo> arraylist) {
    super(context);
    mContext = context;
    allApps = arraylist;
    // Marks content as changed so the first onStartLoading triggers a load.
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
    // A null or empty query yields an empty list, not all apps.
    if (mQuery == null || "".equals(mQuery)) {
      return list;
    }
    String s = mQuery.toLowerCase();
    String[] as = SPLIT_PATTERN.split(s);
    list = new ArrayList();
    // One bucket per match rank, concatenated in rank order at the end
    ArrayList arraylist = new ArrayList();
    ArrayList arraylist1 = new ArrayList();
    ArrayList arraylist2 = new ArrayList();
    ArrayList arraylist3 = new ArrayList();
    ArrayList arraylist4 = new ArrayList();
    ArrayList arraylist5 = new ArrayList();
    ArrayList arraylist6 = new ArrayList();
    ArrayList arraylist7 = new ArrayList();
    ArrayList arraylist8 = new ArrayList();
    ArrayList arraylist9 = new ArrayList();
    ArrayList arraylist10 = new ArrayList();
    Iterator<AppInfo> appinfo = allApps.iterator();
    do {
      if (!appinfo.hasNext()) {
        break;
      }
      ItemInfo iteminfo = (ItemInfo) appinfo.next();
      int i = 0;
      if (!TextUtils.isEmpty(iteminfo.title)) {
        String s1;
        String s2;
        String s3;
        try {
          s1 = iteminfo.title.toString().toLowerCase();
          PinyinProvider provider = PinyinProvider.getInstance();
          s2 = provider.getConverter(provider.language).convert(s1).toLowerCase();
          s1.trim().replaceAll(" ", "").toString();
          // s3 is the phonetic form with spaces removed, so a token can match across word
          // boundaries.
          s3 = s2.trim().replaceAll(" ", "").toString();
          // Tokens are tried in order and the first one giving a nonzero rank decides; later
          // tokens are not checked.
          for (String s4 : as) {
            // Rank 1: the title or its phonetic form starts with the token
            if (s1.startsWith(s4) || s2.startsWith(s4) || s3.startsWith(s4)) {
              i = 1;
              break;
            }
            String[] first = s1.split(" ");
            String[] second = s2.split(" ");
            // Index l runs through title words first, then phonetic words, so title words always
            // win a tie.
            int k = first.length + second.length;
            i = 0;
            boolean found = false;
            // Ranks 1-4: one of the first title words, 5-9: a phonetic word
            int l = 0;
            do {
              if (l >= k) {
                break;
              }
              if (l < first.length) {
                if (first[l].startsWith(s4)) {
                  if (l < 4) {
                    i = l + 1;
                    found = true;
                  } else {
                    // A title word after the fourth gets rank 5, the same as the first phonetic
                    // word.
                    i = 5;
                    found = true;
                  }
                  break;
                }
              } else if (second[l - first.length].startsWith(s4)) {
                int i1;
                if (l - first.length < 4) {
                  // Example: a match on the third phonetic word gives 5 + 2 = 7; the fifth or
                  // later gives 9.
                  i1 = 5 + (l - first.length);
                } else {
                  i1 = 9;
                }
                i = i1;
                found = true;
                break;
              }
              l++;
            } while (true);
            // Rank 10: the initials of the phonetic words contain the token
            if (!found) {
              String s5 = "";
              int j = 0;
              do {
                if (j >= second.length) {
                  break;
                }
                // Takes each phonetic word's first letter, so words "wei xin" give "wx"; an empty
                // word throws, and the catch sets rank 0.
                s5 = s5 + second[j].substring(0, 1);
                j++;
              } while (true);
              if (s5.contains(s4)) {
                i = 10;
                found = true;
              }
            }
            // Rank 11: the joined phonetic text starts with the token after some leading words
            if (!found) {
              int l1 = second.length - 1;
              String s6 = s3;
              // Strips leading words' lengths off s3 one at a time; for "wei xin" and token "xin",
              // removing 3 letters leaves "xin", rank 11.
              for (int i2 = 0; i2 < l1; i2++) {
                int j2 = second[i2].length();
                if (j2 > 0) {
                  s6 = s6.substring(j2, s6.length());
                  if (s6.startsWith(s4)) {
                    i = 11;
                    break;
                  }
                }
              }
            }
            if (i != 0) {
              break;
            }
          }
        } catch (Exception e) {
          // Any failure in conversion or matching drops this app from the results.
          i = 0;
        }
      }
      if (i != 0) {
        switch (i) {
          case 1:
            arraylist.add(iteminfo);
            continue;

          case 2:
            arraylist1.add(iteminfo);
            continue;

          case 3:
            arraylist2.add(iteminfo);
            continue;

          case 4:
            arraylist3.add(iteminfo);
            continue;

          case 5:
            arraylist4.add(iteminfo);
            continue;

          case 6:
            arraylist5.add(iteminfo);
            continue;

          case 7:
            arraylist6.add(iteminfo);
            continue;

          case 8:
            arraylist7.add(iteminfo);
            continue;

          case 9:
            arraylist8.add(iteminfo);
            continue;

          case 10:
            arraylist9.add(iteminfo);
            continue;

          case 11:
            arraylist10.add(iteminfo);
            break;
        }
      }
    } while (true);
    // Concatenating the buckets in this order puts rank 1 first and rank 11 last, keeping allApps
    // order within a rank.
    list.addAll(arraylist);
    list.addAll(arraylist1);
    list.addAll(arraylist2);
    list.addAll(arraylist3);
    list.addAll(arraylist4);
    list.addAll(arraylist5);
    list.addAll(arraylist6);
    list.addAll(arraylist7);
    list.addAll(arraylist8);
    list.addAll(arraylist9);
    list.addAll(arraylist10);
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
    // Loads only when content was marked changed, so restarting with no change does not reload.
    if (takeContentChanged()) {
      forceLoad();
    }
    super.onStartLoading();
  }

  @Override
  public final void onStopLoading() {
    super.onStopLoading();
    // Stopping also cancels any load that is running.
    cancelLoad();
  }
}
