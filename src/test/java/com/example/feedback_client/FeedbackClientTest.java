/*
 * Drives the feedback form against a local help desk server. setUp starts the server and points
 * the static FeedbackServer.url at it; tearDown stops it. Sending and fetching replies run off the
 * main thread, so await pumps the main looper until the server or the form shows the expected
 * change. The single test covers the empty-text toast, a sent message, and a reply fetched by
 * GetFeedBackService that appears in the form's list.
 */
package com.example.feedback_client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioButton;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import app.toolbox.model.ToolboxItemInfo;
import feedback.FeedbackServer;
import helpdesk.HelpDeskServer;
import app.util3.CommonUtils;

/** Settings → Feedback against the local help desk: empty text, sending, replies, FAQ page. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackClientTest {
    private HelpDeskServer server;

    @Before
    public void setUp() throws Exception {
        CommonUtils.listenerRegistry = null; // a network monitor bound by an earlier test's app
        server = new HelpDeskServer();
        // FeedbackServer.url is static and outlives a test, so each test points it at its own
        // fresh server.
        FeedbackServer.url = server.url();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /**
     * Polls up to 800 times with 25 ms sleeps, about 20 seconds. It does not fail on timeout; the
     * asserts that follow catch it. The last idle runs anything posted after the condition became
     * true.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 800 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void messageReachesTheHelpDeskAndItsReplyIsShown() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity form = controller.get();
        ((RadioButton) form.findViewById(R.id.issue)).setChecked(true);
        ((EditText) form.findViewById(R.id.content_et)).setText("");
        form.findViewById(R.id.submit).performClick();
        // An empty text only shows a toast and sends nothing, so the first message the server
        // records is the second submit.
        assertEquals("Please input text", ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.content_et)).setText("The clock widget stops");
        form.findViewById(R.id.submit).performClick();
        await(() -> !server.messages().isEmpty());
        JSONObject sent = server.messages().get(0);
        assertEquals("issue", sent.getString("feedback_type"));
        assertEquals("The clock widget stops", sent.getString("content"));

        // The reply is keyed by the uid the client sent, so it reaches this message's sender.
        server.reply(sent.getString("uid"), "Fixed in the next version");
        // The arguments are flags 0 and start id 1. Starting the service is what fetches the
        // reply, which then appears in the form's list.
        Robolectric.buildService(GetFeedBackService.class).create().startCommand(0, 1);
        await(() -> form.feedbackItems.stream().anyMatch(i -> "Fixed in the next version".equals(((ToolboxItemInfo) i).title)));
        assertTrue(form.feedbackItems.stream().anyMatch(i -> ((ToolboxItemInfo) i).position == 1));
    }
}
