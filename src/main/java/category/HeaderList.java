/*
 * Keeps name and value pairs in one flat list, with each name at an even index and its value right
 * after it. add and set check the pair with OkHttp's header rules before storing it. addLine
 * splits a raw line at a colon without checks. Lookups compare names without case and return the
 * last match. Values are trimmed when stored, but names are not.
 */
package category;

import java.util.ArrayList;

import okhttp3.Headers;

public final class HeaderList {
    // Names and values stored alternately.
    public final ArrayList namesAndValues;

    public HeaderList(int i) {
        switch (i) {
            case 1:
                // Kind 1 only presizes the list to 20 slots, and both kinds hold the same
                // contents.
                namesAndValues = new ArrayList(20);
                return;
            default:
                namesAndValues = new ArrayList();
                return;
        }
    }

    public void add(String name, String value) {
        // OkHttp's header rules: a bad name or value throws IllegalArgumentException.
        Headers.of(name, value);
        addUnchecked(name, value);
    }

    public void addLine(String line) {
        // The search starts at index 1, so a leading colon stays part of the name. For example,
        // ":path:/a" gives the name ":path" and the value "/a".
        int colonIndex = line.indexOf(":", 1);
        if (colonIndex != -1) {
            addUnchecked(line.substring(0, colonIndex), line.substring(colonIndex + 1));
        } else if (line.startsWith(":")) {
            addUnchecked("", line.substring(1));
        } else {
            // A line with no colon at all, such as "foo", is stored as a value under an empty
            // name.
            addUnchecked("", line);
        }
    }

    public void addUnchecked(String name, String value) {
        ArrayList arrayList = this.namesAndValues;
        arrayList.add(name);
        arrayList.add(value.trim());
    }

    public String get(String name) {
        ArrayList arrayList = this.namesAndValues;
        // Walks the names from the end, so if "A" is added with "1" and then "a" with "2",
        // get("A") returns "2". With no match it returns null.
        for (int size = arrayList.size() - 2; size >= 0; size -= 2) {
            if (name.equalsIgnoreCase((String) arrayList.get(size))) {
                return (String) arrayList.get(size + 1);
            }
        }
        return null;
    }

    public void removeAll(String name) {
        int i = 0;
        while (true) {
            ArrayList arrayList = this.namesAndValues;
            if (i < arrayList.size()) {
                if (name.equalsIgnoreCase((String) arrayList.get(i))) {
                    arrayList.remove(i);
                    arrayList.remove(i);
                    // Going back two cancels the step below, so the pair that has moved into slot
                    // i is checked next.
                    i -= 2;
                }
                i += 2;
            } else {
                return;
            }
        }
    }

    public void set(String name, String value) {
        // OkHttp's header rules: a bad name or value throws IllegalArgumentException.
        Headers.of(name, value);
        // Existing pairs with the name in any case are dropped, so exactly one value remains for
        // the name.
        removeAll(name);
        addUnchecked(name, value);
    }
}
