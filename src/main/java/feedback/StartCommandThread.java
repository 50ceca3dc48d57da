package feedback;

import com.example.feedback_client.GetFeedBackService;

/** Asks the help desk for replies once, when the service is started. */
public final class StartCommandThread extends Thread {
    public final GetFeedBackService service;

    public StartCommandThread(GetFeedBackService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.postReply(2, service.requestJson.toString());
    }
}
