package ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.model.creative.launcher.R;

/**
 * Offers a rewarded video before a prime wallpaper is used; its button hands the click to
 * clickListener.
 */
public final class RewardDialog extends Dialog {
    public View.OnClickListener clickListener;
    private final TextView message;

    public RewardDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        message = new TextView(context);
        layout.addView(message);
        Button button = new Button(context);
        button.setText(R.string.reward_watch_video);
        button.setOnClickListener(v -> {
            if (clickListener != null) clickListener.onClick(v);
        });
        layout.addView(button);
        setContentView(layout);
    }

    /** Shows the text that explains the video unlocks the wallpaper. */
    public void showText() {
        message.setText(R.string.reward_wallpaper_message);
    }
}
