/*
 * Three unrelated roles share one class; the constructor chooses the role and records it in type,
 * and data and source are reinterpreted to match. Type 2 tracks Glide requests in a weakly keyed
 * set plus a list of those held back while paused, handled through resumePending and
 * cancelRequest. Type 1 listens to a wallpaper download for a PreviewActivity, saving results to
 * preferences and switching the preview. Type 0 turns scrubber labels into an IndexList whose jump
 * indexes mapIndex uses.
 */
package app.pager;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.Toast;
import android.view.View;

import com.liveeffectlib.preview.PreviewActivity;
import com.liveeffectlib.wallpaper.WallpaperItem;

import download.DownloadListener;
import app.firework.FireworkFragment;
import app.livewallpaper.WallpaperEffects;
import app.preview.PreviewRunnable;
import app.task.TaskRunnable;
import app.util5.AppUtils;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.util.Util;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Set;
import java.util.WeakHashMap;

public final class PreviewLoader implements DownloadListener {
    /**
     * 0, 1 or 2 depending on the constructor used; toString is the only reader, and only type 2
     * changes its output.
     */
    public final int type;
    /**
     * Type 2 holds a weak set of every tracked request; type 1 holds the wallpaper name used in
     * preference keys; type 0 holds the IndexList, or null when the labels fail validation.
     */
    public final Object data;
    /**
     * Type 2 holds a list of paused requests, held strongly; type 1 holds the PreviewActivity;
     * type 0 holds the labels array, reversed in place when paused.
     */
    public final Object source;
    /**
     * Type 2 queues requests instead of starting them; type 1 applies the wallpaper after the
     * download; type 0 runs the index and labels back-to-front.
     */
    public boolean paused;

    public PreviewLoader() {
        this.type = 2;
        this.data = Collections.newSetFromMap(new WeakHashMap());
        this.source = new ArrayList();
    }

    /**
     * The set removal runs before the condition, so the short-circuit never skips it and both
     * collections are purged. The request is cleared only if either collection held it. A false
     * result means the request was unknown and left untouched; null counts as success.
     */
    public boolean cancelRequest(Request request) {
        boolean removed = true;
        if (request == null) {
            return true;
        }
        boolean remove = ((Set) this.data).remove(request);
        if (!((ArrayList) this.source).remove(request) && !remove) {
            removed = false;
        }
        if (removed) {
            request.clear();
        }
        return removed;
    }

    /**
     * When the entry at the new position is not selected, the direction of the move picks the jump
     * target. Unpaused, a forward move uses reverseIndex (the nearest selected entry at or after),
     * and a backward move uses forwardIndex (the nearest at or before). Example with five entries,
     * 1 and 3 selected: moving from 1 to 2 gives 3, and from 4 to 2 gives 1. Paused swaps the two.
     */
    public int mapIndex(int previous, int current) {
        if (((IndexList) this.data) != null && getCount() != 0 && !((LetterEntry) ((IndexList) this.data).getOrdered(current, this.paused)).tag.selected) {
            if (previous < current) {
                LetterEntry entry = (LetterEntry) ((IndexList) this.data).get(current);
                return this.paused ? entry.forwardIndex : entry.reverseIndex;
            }
            LetterEntry entry = (LetterEntry) ((IndexList) this.data).get(current);
            return this.paused ? entry.reverseIndex : entry.forwardIndex;
        }
        return current;
    }

    public String getLabel(int index) {
        if (getCount() == 0) {
            return null;
        }
        ArrayList indexList = (IndexList) this.data;
        // Uses the index entry's text when an index exists; otherwise uses the raw label at that
        // position.
        return indexList != null ? ((LetterEntry) indexList.get(index)).tag.text : ((String[]) this.source)[index];
    }

    /**
     * Each snapshot request that is neither complete nor cleared is cleared, then begun again at
     * once when not paused, or parked in the list when paused.
     */
    public void resumePending() {
        for (Request request : (java.util.List<Request>) Util.getSnapshot((Set) this.data)) {
            if (!request.isComplete() && !request.isCleared()) {
                request.clear();
                if (!this.paused) {
                    request.begin();
                    continue;
                }
                ((ArrayList) this.source).add(request);
            }
        }
    }

    public int getCount() {
        AbstractCollection indexList = (IndexList) this.data;
        return indexList != null ? indexList.size() : ((String[]) this.source).length;
    }

    @Override
    public void onProgress(int progress) {
        ((PreviewActivity) this.source).downloadButton.setProgress("Loading Preview ", progress);
    }

    @Override
    public void onFailed() {
        PreviewActivity previewActivity = (PreviewActivity) this.source;
        // On failure the button becomes clickable in state 0 and the downloading flag is cleared
        // before the error toast.
        previewActivity.downloadButton.setClickable(true);
        previewActivity.downloadButton.setState(0);
        previewActivity.isDownloading = false;
        Toast.makeText(previewActivity, "error", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onComplete(ArrayList files) {
        PreviewActivity previewActivity = (PreviewActivity) this.source;
        previewActivity.isDownloading = false;
        previewActivity.downloadButton.setClickable(true);
        previewActivity.downloadButton.setState(3);
        previewActivity.loadingView.setVisibility(View.GONE);
        // Each file name is followed by a semicolon, trailing one included: [a, b] becomes "a;b;".
        StringBuilder builder = new StringBuilder();
        for (String file : (ArrayList<String>) files) {
            builder.append(file);
            builder.append(";");
        }
        String fileList = builder.toString();
        SharedPreferences preferences = AppUtils.getPrefs(previewActivity);
        String name = (String) this.data;
        AppUtils.saveString(preferences, "pref_wallpaper_file_list_" + name, fileList);
        int version = previewActivity.wallpaperItem.version;
        AppUtils.saveInt(AppUtils.getPrefs(previewActivity), "pref_wallpaper_version_" + name, version);
        WallpaperItem item = previewActivity.wallpaperItem;
        // The files from getWallpaperFiles go to exactly one preview: image lists to the image
        // preview, anything else to the effect preview; the other preview receives null.
        ArrayList wallpaperFiles = WallpaperEffects.getWallpaperFiles(previewActivity, item.type, item.name);
        boolean isImages = WallpaperEffects.isImageList(wallpaperFiles);
        previewActivity.imagePreview.setImageFiles(isImages ? wallpaperFiles : null);
        previewActivity.effectPreview.setEffectFiles(isImages ? null : wallpaperFiles);
        if (previewActivity.isEffectMode) {
            previewActivity.effectPreview.setVisibility(View.GONE);
            previewActivity.effectPreview.setVisibility(View.VISIBLE);
            previewActivity.fragmentContainer.setVisibility(View.GONE);
        } else if (previewActivity.isFragmentMode) {
            previewActivity.effectPreview.setVisibility(View.GONE);
            previewActivity.effectPreview.setVisibility(View.GONE);
            previewActivity.fragmentContainer.setVisibility(View.VISIBLE);
            previewActivity.previewFragment = new FireworkFragment();
            previewActivity.getSupportFragmentManager().beginTransaction().add(2131362590, previewActivity.previewFragment).commit();
        }
        String path = WallpaperEffects.getWallpaperPath(previewActivity, name);
        WallpaperItem currentItem = previewActivity.wallpaperItem;
        currentItem.path = path;
        WallpaperEffects.saveMineWallpaper(previewActivity, currentItem);
        previewActivity.updateApplyButton();
        // Here paused means apply after loading. Fragment mode posts a TaskRunnable after 500 ms.
        // Otherwise the wallpaper's type and name are stored as the live wallpaper, then a
        // PreviewRunnable carrying the image flag is posted after the same delay.
        if (this.paused) {
            if (previewActivity.isFragmentMode) {
                previewActivity.previewRoot.postDelayed(new TaskRunnable(this, 8), 500L);
                return;
            }
            int wallpaperType = previewActivity.wallpaperItem.type;
            AppUtils.saveInt(AppUtils.getPrefs(previewActivity), "pref_live_wallpaper_type", wallpaperType);
            AppUtils.saveString(AppUtils.getPrefs(previewActivity), "pref_live_wallpaper_name", name);
            previewActivity.previewRoot.postDelayed(new PreviewRunnable(this, isImages), 500L);
        }
    }

    @Override
    public String toString() {
        // Only the request-tracking form reports its request count and paused flag.
        switch (this.type) {
            case 2:
                return super.toString() + "{numRequests=" + ((Set) this.data).size() + ", isPaused=" + this.paused + "}";
            default:
                return super.toString();
        }
    }

    public PreviewLoader(PreviewActivity previewActivity, String name, boolean applyAfterLoad) {
        this.type = 1;
        this.source = previewActivity;
        this.data = name;
        this.paused = applyAfterLoad;
    }

    public PreviewLoader(boolean paused, String[] labels) {
        this.type = 0;
        this.paused = paused;
        boolean hasLetters = false;
        boolean valid = true;
        int lastLetter = -1;
        int otherCount = 0;
        // Give up on labels longer than one character or on letters out of order
        for (String label : labels) {
            // Empty labels count as others without breaking a letter run; a non-empty non-letter
            // such as "#" also counts as an other and resets lastLetter.
            if (TextUtils.isEmpty(label)) {
                otherCount++;
            } else if (label.length() > 1) {
                valid = false;
                break;
            } else {
                int letter = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(label);
                if (letter < 0) {
                    otherCount++;
                    lastLetter = -1;
                } else if ((lastLetter == -1 || lastLetter < letter) && (!hasLetters || lastLetter != -1)) {
                    lastLetter = letter;
                    hasLetters = true;
                } else {
                    valid = false;
                    break;
                }
            }
        }
        IndexList indexList = null;
        // With letters present, others + 26 must not exceed 34, which means at most 8 others; with
        // no letters, up to 34 others are allowed. Nine symbols beside letters give 35, and no
        // index is built.
        if (valid && (otherCount <= 8 || (hasLetters ? otherCount + 26 : otherCount) <= 34)) {
            HashMap letterPositions = new HashMap();
            indexList = new IndexList(labels.length);
            boolean pendingLetters = false;
            for (int i = 0; i < labels.length; i++) {
                int letter;
                if (TextUtils.isEmpty(labels[i])) {
                    letter = -1;
                } else {
                    letter = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(labels[i]);
                }
                // A letter only records its latest position. Letters are emitted as an A–Z group
                // when the next non-letter arrives, empty labels included, or when the labels end;
                // each non-letter gets its own entry at its position.
                if (letter >= 0) {
                    letterPositions.put(letter, i);
                    pendingLetters = true;
                } else {
                    if (pendingLetters) {
                        LetterEntry.addLetterGroup(indexList, letterPositions);
                        pendingLetters = false;
                    }
                    indexList.add(new LetterEntry(labels[i], i));
                }
            }
            if (pendingLetters) {
                LetterEntry.addLetterGroup(indexList, letterPositions);
            }
            if (indexList.size() != 0) {
                // i becomes the first selected position in paused order, or size when none is
                // selected, so entries before the first selected one take it as their forward
                // index.
                int i = 0;
                while (i < indexList.size() && !((LetterEntry) indexList.getOrdered(i, paused)).tag.selected) {
                    i++;
                }
                // Forward and reverse indexes are set to the position of the nearest selected
                // entry in each direction, in the paused order; with none selected, to its own.
                for (int j = 0; j < indexList.size(); j++) {
                    LetterEntry entry = (LetterEntry) indexList.getOrdered(j, paused);
                    if (entry.tag.selected) {
                        i = j;
                    }
                    entry.forwardIndex = i < indexList.size() ? i : j;
                }
                for (int j = indexList.size() - 1; j >= 0; j--) {
                    LetterEntry entry = (LetterEntry) indexList.getOrdered(j, paused);
                    if (entry.tag.selected) {
                        i = j;
                    }
                    entry.reverseIndex = i < indexList.size() ? i : j;
                }
            }
        }
        this.data = indexList;
        this.source = labels;
        if (!paused || this.data == null) {
            return;
        }
        // Reverses the caller's array in place together with the index list, so both read
        // back-to-front: {"#","A","B"} becomes {"B","A","#"}.
        int length = labels.length;
        for (int i = 0; i < length / 2; i++) {
            String label = labels[i];
            labels[i] = labels[(length - i) - 1];
            labels[(length - i) - 1] = label;
        }
        Collections.reverse((ArrayList) this.data);
    }
}
