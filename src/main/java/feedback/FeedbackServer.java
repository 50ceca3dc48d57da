package feedback;

/**
 * The help desk's address. The placeholder default can't be reached; the setting feedback.server
 * (a system property) points the feedback client at another server, such as one on this machine.
 */
public final class FeedbackServer {
    public static String url = System.getProperty("feedback.server", "https://helpdesk.example/");
}
