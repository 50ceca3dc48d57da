/*
 * Checks which FAQ page the feedback client loads for the default locale. Each call of pageFor
 * sets the JVM default locale, builds the activity and reads the URL its WebView last loaded.
 * setUp and tearDown point FeedbackServer.url at a local server and restore the locale.
 */
package com.example.feedback_client;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

import feedback.FeedbackServer;
import helpdesk.HelpDeskServer;

/** The feedback client's FAQ page comes from the help desk in the user's language. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackFAQActivityTest {
    private HelpDeskServer server;
    private Locale savedLocale;

    @Before
    public void setUp() throws Exception {
        server = new HelpDeskServer();
        FeedbackServer.url = server.url();
        // The default locale is global to the JVM, so it is saved here and restored in tearDown;
        // otherwise later tests would inherit the last locale set.
        savedLocale = Locale.getDefault();
    }

    @After
    public void tearDown() throws Exception {
        Locale.setDefault(savedLocale);
        server.stop();
    }

    private String pageFor(Locale locale) {
        // The locale is set before the activity is built, because the page URL is chosen during
        // setup.
        Locale.setDefault(locale);
        WebView page = Robolectric.buildActivity(FeedbackFAQActivity.class).setup().get().webView;
        return shadowOf(page).getLastLoadedUrl();
    }

    @Test
    public void chineseGetsTheChinesePageOthersTheEnglishOne() {
        assertEquals(server.url() + "faqcn.html", pageFor(Locale.SIMPLIFIED_CHINESE));
        assertEquals(server.url() + "faqen.html", pageFor(Locale.ENGLISH));
        // Germany, like English, gets faqen.html: only simplified Chinese switches to the Chinese
        // page.
        assertEquals(server.url() + "faqen.html", pageFor(Locale.GERMANY));
    }
}
