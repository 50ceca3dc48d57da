/*
 * Combines two callback roles and a grouped store in one class, with the constructor and kind
 * deciding what data and store hold. Through the int constructor with any kind but 4, data is the
 * sentinel head of a circular doubly linked list and store is a HashMap from each key to its
 * entry. put, poll, evictOldest and the kind 2 toString work on that structure. The two-argument
 * constructor sets kind 1, with an activity and a Context, for back. The reward callbacks read
 * data as a boolean[] flag and store as an Activity, a pair that only the three-argument
 * constructor can supply.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.reward.ActionCallback;

import com.da.config.activity.AppRecommendActivity;
import com.liveeffectlib.video.CustomVideoSelectorActivity;

import ads.config.ConfigStore;

import app.core.ResultCallback;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import pool.LinkedEntry;
import app.queue.QueuedItem;

import app.listeners.DelayedTask;

public final class GroupedLinkedMap implements ResultCallback, ActionCallback {

    public final int kind;
    /**
     * Holds the list head, a Context or the reward flag array, depending on the constructor, or
     * null for kind 4.
     */
    public Object data;
    /**
     * Holds the key-to-entry HashMap, an activity, or the object given to the three-argument
     * constructor.
     */
    public Object store;

    public GroupedLinkedMap(final int kind) {
        this.kind = kind;
        switch (kind) {
            case 4:
                return;
            default:
                data = new LinkedEntry(null);
                store = new HashMap<QueuedItem, LinkedEntry>();
                return;
        }
    }

    /** Once the rewarded ad is closed, opens the video selector if the reward was earned. */
    @Override
    public void onAdClosed() {
        // data[0] stays false until onAdReward sets it, so closing the ad without a reward opens
        // nothing; the selector is given a max_select_count of 1.
        if (((boolean[]) data)[0]) {
            final Activity context = (Activity) store;
            final Intent intent = new Intent(context, CustomVideoSelectorActivity.class);
            intent.putExtra("max_select_count", 1);
            context.startActivity(intent);
        }
    }

    public boolean hasTarget() {
        return (Boolean) store != null;
    }

    @Override
    public void back(String str) {
        final ResultCallback self = this;
        final AppRecommendActivity context = (AppRecommendActivity) store;
        // The string argument is ignored, and data serves as the Context for resolving the
        // activity's recommended image file.
        final File imageFile = ConfigStore.getFile((Context) data, context.recommendInfo.imageUrl);
        context.runOnUiThread(new DelayedTask(5, self, imageFile));
    }

    /**
     * Looks up or creates the key's entry, moves it just behind the head and pops the last value
     * of its list, returning null when that list is empty or missing.
     */
    public Object poll(QueuedItem key) {
        HashMap<QueuedItem, LinkedEntry> cache = (HashMap<QueuedItem, LinkedEntry>) store;
        LinkedEntry entry = cache.get(key);
        if (entry == null) {
            entry = new LinkedEntry(key);
            cache.put(key, entry);
        } else {
            // The existing entry keeps its stored key, and offer is called on the key that was
            // passed in.
            key.offer();
        }
        entry.prev.next = entry.next;
        entry.next.prev = entry.prev;

        LinkedEntry head = (LinkedEntry) data;

        // move the entry right behind the head
        entry.prev = head;
        entry.next = head.next;
        entry.next.prev = entry;
        entry.prev.next = entry;

        Object result = null;
        final int listSize = entry.values != null ? entry.values.size() : 0;
        if (listSize > 0) {
            result = entry.values.remove(listSize - 1); // remove the last entry in the list
        }
        return result;
    }

    /**
     * Appends the value to the key's list, first creating and linking an entry when the key is
     * new.
     */
    public void put(QueuedItem key, Object value) {
        HashMap<QueuedItem, LinkedEntry> cache = (HashMap<QueuedItem, LinkedEntry>) store;
        LinkedEntry entry = cache.get(key);
        if (entry == null) {
            entry = new LinkedEntry(key);
            entry.prev = entry.next = entry;
            LinkedEntry head = (LinkedEntry) data;
            // link the new entry in front of the head, at the tail end
            entry.prev = head.prev;
            entry.next = head;
            head.prev = entry;
            entry.prev.next = entry;
            cache.put(key, entry);
        } else {
            key.offer();
        }
        if (entry.values == null) {
            entry.values = new ArrayList<>();
        }
        entry.values.add(value); // add an entry in the list
    }

    /**
     * Walks from the entry just before the head back toward the head and returns the last value of
     * the first entry that still has one. Any empty entry on the way is unlinked, dropped from the
     * map and has offer called on its key. Null means every entry was empty.
     */
    public Object evictOldest() {
        LinkedEntry last = (LinkedEntry) data;
        LinkedEntry eldest = last.prev;
        while (!eldest.equals(last)) {
            Object value = null;
            final int listSize = eldest.values != null ? eldest.values.size() : 0;
            if (listSize > 0) {
                value = eldest.values.remove(listSize - 1); // remove the last entry in the list
            }
            if (value != null) {
                return value;
            }
            // only remove the entry from the cache if there are no values left
            eldest.next.prev = eldest.prev;
            eldest.prev.next = eldest.next;
            HashMap<QueuedItem, LinkedEntry> cache = (HashMap<QueuedItem, LinkedEntry>) store;
            cache.remove(eldest.key);
            ((QueuedItem) eldest.key).offer();
            // Example: if the last entry is empty and the one before it holds two values, the
            // first is dropped and the second gives up its last value.
            eldest = eldest.prev;
        }
        return null;
    }

    @Override
    public void onAdReward() {
        ((boolean[]) data)[0] = true;
    }

    public GroupedLinkedMap(final AppRecommendActivity view, final Context context) {
        kind = 1;
        store = view;
        data = context;
    }

    public GroupedLinkedMap(final Serializable map, final Object multiAdapter, final int kind) {
        this.kind = kind;
        data = map;
        store = multiAdapter;
    }

    @Override
    public String toString() {
        switch (kind) {
            case 2:
                // Lists entries from head.next onward as key:count, e.g. "GroupedLinkedMap( {A:2},
                // {B:0} )"; an empty map gives "GroupedLinkedMap(  )" once the trailing ", " logic
                // is skipped.
                StringBuilder sb = new StringBuilder("GroupedLinkedMap( ");
                LinkedEntry last = (LinkedEntry) data;
                LinkedEntry cur = last.next;
                boolean first = true;
                while (!cur.equals(last)) {
                    first = false;
                    sb.append('{');
                    sb.append(cur.key)
                            .append(':')
                            .append(cur.values != null ?
                                    cur.values.size() : 0);
                    sb.append("}, ");
                    cur = cur.next;
                }
                if (!first) {
                    sb.delete(sb.length() - 2, sb.length());
                }
                return sb.append(" )").toString();
            default:
                return super.toString();
        }
    }
}
