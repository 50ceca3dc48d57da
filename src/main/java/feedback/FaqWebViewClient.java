/*
 * Loads each link the FAQ page follows in the same web view instead of handing it to another app.
 */
package feedback;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.feedback_client.FeedbackFAQActivity;

/** Keeps the FAQ's links inside its web view. */
public final class FaqWebViewClient extends WebViewClient {
    public final FeedbackFAQActivity activity;

    public FaqWebViewClient(FeedbackFAQActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true tells the web view that this call has handled the URL.
        view.loadUrl(url);
        return true;
    }
}
