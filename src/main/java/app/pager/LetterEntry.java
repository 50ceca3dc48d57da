/*
 * One entry of a scrubber section index: a TextTag plus forward and reverse jump positions, which
 * start at the entry's own label position and are later reassigned by PreviewLoader.
 */
package app.pager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class LetterEntry {
    public final TextTag tag;
    public int reverseIndex;
    public int forwardIndex;

    public LetterEntry(String text, int index) {
        this.tag = new TextTag(text);
        this.reverseIndex = index;
        this.forwardIndex = index;
    }

    /**
     * Keys 0–25 index A–Z, so entries are appended alphabetically whatever order the map was
     * filled in; absent letters are skipped.
     */
    public static void addLetterGroup(IndexList indexList, HashMap letterPositions) {
        for (int i = 0; i < 26; i++) {
            boolean containsKey = letterPositions.containsKey(i);
            int position = containsKey ? ((Integer) letterPositions.get(i)).intValue() : -1;
            if (containsKey) {
                indexList.add(new LetterEntry("ABCDEFGHIJKLMNOPQRSTUVWXYZ".substring(i, i + 1), position));
            }
        }
    }

    public static ArrayList toTagList(IndexList indexList) {
        // Returns null for a null list; otherwise returns the tags in list order.
        if (indexList == null) {
            return null;
        }
        ArrayList tags = new ArrayList(indexList.size());
        Iterator it = indexList.iterator();
        while (it.hasNext()) {
            tags.add(((LetterEntry) it.next()).tag);
        }
        return tags;
    }
}
