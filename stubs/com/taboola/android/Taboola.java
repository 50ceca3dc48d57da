// Stand-in for the Taboola SDK (not served): a feed never receives content, so the listener hears a failure.
package com.taboola.android;

public class Taboola {
    public static TBLClassicPage getClassicPage(String pageUrl, String pageType) {
        return new TBLClassicPage();
    }
}
