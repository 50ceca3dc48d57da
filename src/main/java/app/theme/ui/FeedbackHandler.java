/*
 * Dispatches messages to one of three behaviors, chosen by the mode given at construction. Mode 0
 * applies a Float alpha to the window of the parent of a NewThemeTabActivity. Mode 1 forwards each
 * message to a wrapped handler and drops BadTokenException. Any other mode updates a feedback
 * screen: code 100 resets the form and prepends the sent text as a timestamped item, code 200
 * keeps the text as a cached draft, and code 300 appends parsed history messages.
 */
package app.theme.ui;

import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.util3.CommonUtils;
import app.toolbox.model.ToolboxItemInfo;
import app.util.AppUtils;

import com.example.feedback_client.MainActivity;
import com.welrovan.theme.store.NewThemeTabActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class FeedbackHandler extends Handler {
    // 0: theme tab window alpha, 1: wrapped handler, otherwise: feedback screen
    public final int mode;
    public final Object target;

    public FeedbackHandler(Handler handler) {
        super();
        mode = 1;
        target = handler;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (mode) {
            case 0:
                // Only message code 1 is handled, and its obj must be a Float.
                if (msg.what == 1) {
                    NewThemeTabActivity activity = (NewThemeTabActivity) target;
                    // The activity must have a parent activity, since the attributes of the
                    // parent's window are the ones changed.
                    WindowManager.LayoutParams params = activity.getParent().getWindow().getAttributes();
                    params.alpha = (Float) msg.obj;
                    // The alpha change is only applied by the
                    // setAttributes call after it.
                    activity.getParent().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    activity.getParent().getWindow().setAttributes(params);
                }
                break;
            case 1:
                // Exceptions other than BadTokenException still reach the caller.
                try {
                    ((Handler) target).handleMessage(msg);
                } catch (WindowManager.BadTokenException ignored) {
                }
                break;
            default:
                String time;
                MainActivity activity = (MainActivity) target;
                switch (msg.what) {
                    // On code 100, the sent contentText becomes a new item whose uri holds the
                    // current time in yyyy-MM-dd HH:mm:ss form. The input, the draft cache and the
                    // type selection are then cleared.
                    case 100:
                        activity.progressDialog.cancel();
                        activity.typeGroup.clearCheck();
                        CommonUtils.makeToast(activity, 0, activity.getResources().getString(2131952171)).show();
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        activity.reporter = new ToolboxItemInfo();
                        activity.reporter.uri = dateFormat.format(new Date());
                        activity.reporter.title = activity.contentText;
                        activity.reporter.position = 0;
                        activity.reporter.selected = true;
                        // Inserting at index 0 puts the newest item first. The
                        // notifyDataSetChanged call below then redraws the list.
                        activity.feedbackItems.add(0, activity.reporter);
                        activity.cacheEditor.putString("content_cache", "");
                        // commit writes synchronously, so the emptied draft is stored before the
                        // handler returns.
                        activity.cacheEditor.commit();
                        activity.contentInput.setText("");
                        activity.statusText.setText(activity.getResources().getString(2131952161));
                        activity.clearButton.setVisibility(View.GONE);
                        activity.statusIcon.setVisibility(View.VISIBLE);
                        activity.contentLayout.setClickable(true);
                        activity.listAdapter.notifyDataSetChanged();
                        break;
                    case 200:
                        activity.progressDialog.cancel();
                        CommonUtils.makeToast(activity, 0, activity.getResources().getString(2131952164)).show();
                        // On code 200, the input is left as it is, and the text is saved under
                        // content_cache so it can be restored later.
                        activity.cacheEditor.putString("content_cache", activity.contentText);
                        activity.cacheEditor.commit();
                        break;
                    case 300:
                        time = (String) activity.pendingText;
                        // A null or empty pendingText skips parsing, but the list is still
                        // refreshed.
                        if (time != null && !time.equals("")) {
                            activity.feedbackItems.addAll(AppUtils.parseMessages(activity.pendingText));
                        }
                        activity.listAdapter.notifyDataSetChanged();
                        break;
                }
                // Only this default branch passes the message on to Handler's own handleMessage.
                super.handleMessage(msg);
                break;
        }
    }

    public FeedbackHandler(AppCompatActivity appCompatActivity, int i) {
        super();
        mode = i;
        target = appCompatActivity;
    }
}
