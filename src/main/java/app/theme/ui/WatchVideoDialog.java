/*
 * Builds a transparent dialog from layout_dialog_watch_video, rounds the top corners of its image,
 * wires its two buttons and fades in a hint. showText replaces the title and message texts, and
 * setClickListener only stores a listener in clickListener.
 */
package app.theme.ui;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import app.firework.Animator8;
import app.click.BubbleClickListener;
import com.model.creative.launcher.R;
import com.welrovan.theme.store.util.RoundRectImageView;
import m1.TextFileWriter;
import app.selector.Animator6;

public final class WatchVideoDialog extends Dialog {
	
	public final TextView titleView;
	public final TextView messageView;
	public final TextView hintView;

	public final View buttonNo;

	public View.OnClickListener clickListener;

	public int count = 4;
	
    public WatchVideoDialog(Context context) {
		super(context, R.style.Theme_Transparent);
		setContentView(R.layout.layout_dialog_watch_video);
		RoundRectImageView imageView = findViewById(R.id.image);
		Resources resources = context.getResources();
		android.util.DisplayMetrics metrics = resources.getDisplayMetrics();
		float fff = 12.0f;
		// This is 12dp in pixels, for example 36px at density 3.0.
		int radius = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, fff, metrics));
		boolean linear = TextFileWriter.enabled;
		// Only the top corners get the radius, so the image's bottom edge stays square. pathDirty
		// is set after the radii change so the view rebuilds its path with the new values.
		imageView.topLeftRadius = imageView.topRightRadius = radius;
		imageView.bottomRightRadius = imageView.bottomLeftRadius = 0;
		imageView.pathDirty = true;
		titleView = findViewById(R.id.title);
		messageView = findViewById(R.id.message);
		TextView buttonYes = findViewById(R.id.buttonYes);
		View buttonNo = findViewById(R.id.buttonNo);
		this.buttonNo = buttonNo;
		buttonYes.setOnClickListener(new Animator8(this, 18));
		buttonNo.setOnClickListener(new BubbleClickListener(this, 12));
		hintView = findViewById(R.id.hint);
		
		int pulse = 1;
		// The hint fades from transparent to opaque over one second after a one-second delay. With
		// a repeat count of 3 the fade runs four times in all, and Animator6 receives the
		// animation's listener callbacks.
		ObjectAnimator mAnim = ObjectAnimator.ofFloat(hintView, View.ALPHA, 0.0f, 1.0f);
        mAnim.setDuration(1000L).addListener(new Animator6(this, pulse));
        mAnim.setRepeatCount(3);
        mAnim.setStartDelay(1000L);
        mAnim.setInterpolator(new AccelerateInterpolator());
        mAnim.start();
	}
    
	public final void showText(){
		titleView.setText("Get this wallpaper!");
		messageView.setText("Watch this video, you get the wallpaper.");
	}
    
    public final void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
