package feedback;

import com.example.feedback_client.GetFeedBackService;

/** Asks the help desk for replies while a client is bound, every pollInterval. */
public final class UpdateThread extends Thread {
    public final GetFeedBackService service;

    public UpdateThread(GetFeedBackService service) {
        this.service = service;
    }

    @Override
    public void run() {
        while (service.bound && service.updateThread == this) {
            service.postReply(1, service.requestJson.toString());
            try {
                Thread.sleep(service.pollInterval);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
