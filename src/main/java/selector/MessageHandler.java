package selector;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.example.feedback_client.GetFeedBackService;

import org.json.JSONArray;

/**
 * The feedback service's handler: a reply fetched from the help desk (what 1 from the poll, 2 from
 * a start command) that holds messages goes to the feedback form as an ACTION_UPDATE broadcast,
 * and later polls ask only for newer ones.
 */
public final class MessageHandler extends Handler {
    public final GetFeedBackService service;
    public final int kind;

    public MessageHandler(GetFeedBackService service, int kind) {
        super(Looper.getMainLooper());
        this.service = service;
        this.kind = kind;
    }

    @Override
    public void handleMessage(Message msg) {
        String reply = service.reply;
        if (TextUtils.isEmpty(reply)) {
            return;
        }
        try {
            JSONArray messages = new JSONArray(reply);
            if (messages.length() == 0) {
                return;
            }
            long latest = service.requestJson.optLong("time", 0);
            for (int i = 0; i < messages.length(); i++) {
                latest = Math.max(latest, messages.getJSONObject(i).optLong("time", 0));
            }
            service.requestJson.put("time", latest);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        Intent intent = new Intent(GetFeedBackService.ACTION_UPDATE);
        intent.setPackage(service.getPackageName());
        intent.putExtra("data", reply);
        service.sendBroadcast(intent);
    }
}
