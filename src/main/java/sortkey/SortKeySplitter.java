package sortkey;

import java.util.ArrayList;

/**
 * Splits a name's sort key ("hello world") into the keys a search can start with: the whole key
 * and each of its words to the end ("hello world", "world").
 */
public final class SortKeySplitter {

    private SortKeySplitter() {
    }

    public static ArrayList<String> split(String sortKey) {
        ArrayList<String> keys = new ArrayList<>();
        if (sortKey == null) {
            return keys;
        }
        String key = sortKey.trim();
        while (!key.isEmpty()) {
            keys.add(key);
            int space = key.indexOf(' ');
            if (space < 0) {
                break;
            }
            key = key.substring(space + 1).trim();
        }
        return keys;
    }
}
