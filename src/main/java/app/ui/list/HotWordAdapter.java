/*
 * Shows hot-word titles as rounded chips in random colors that scale in when bound. The
 * constructor fills colorPairs and cornerRadii, and HotWordViewHolder reads both when it builds
 * each chip's background. onBindViewHolder sets the title and starts the scale animation. It adds
 * an ItemClickListener only if clickListener has been set. The context passed in must be an
 * Activity, because it is cast for inflation and for reading display metrics.
 */
package app.ui.list;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.listener.ItemClickListener;
import app.store.listener.DelegateHolder;

import com.example.search.model.HotWordInfo;

import java.util.List;
import java.util.Random;

public final class HotWordAdapter extends RecyclerView.Adapter
{
	/**
	 * Ten pairs of color strings. Entry 0 of each pair is opaque and entry 1 is the same color at
	 * lower alpha. Each holder picks one pair at random.
	 */
	public final String[][] colorPairs;

	/**
	 * Eight radii, an x/y pair for each corner as RoundRectShape expects. The constructor sets all
	 * eight to the same value.
	 */
	public float[] cornerRadii;
	public DelegateHolder clickListener;
	public ObjectAnimator scaleXAnimator;
	public ObjectAnimator scaleYAnimator;

	public final Activity activity;
	public final Random random;
	public final List items;

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		HotWordViewHolder hotWordViewHolder = (HotWordViewHolder) holder;
		hotWordViewHolder.label.setText(((HotWordInfo) items.get(position)).title);
		// Both axes grow from 0 to full size and then hold. The fields keep only the animators of
		// the most recently bound row.
		scaleXAnimator = ObjectAnimator.ofFloat(hotWordViewHolder.label, "scaleX", new float[]{0.0f, 1.0f, 1.0f});
		scaleYAnimator = ObjectAnimator.ofFloat(hotWordViewHolder.label, "scaleY", new float[]{0.0f, 1.0f, 1.0f});
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.play(scaleXAnimator).with(scaleYAnimator);
		// Later rows animate for longer, so the chips appear in a cascade. For example, position 0
		// takes 350 ms and position 5 takes 350 + 5*80 = 750 ms.
		animatorSet.setDuration((long) ((position * 80) + 350));
		animatorSet.start();
		if (clickListener != null) {
			hotWordViewHolder.itemView.setOnClickListener(new ItemClickListener(this, hotWordViewHolder, 1));
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
		return new HotWordViewHolder(this, LayoutInflater.from(activity).inflate(2131558720, parent, false));
	}

	public HotWordAdapter(Context context, List list) {
		this.random = new Random();
		this.cornerRadii = null;
		int i = 0;
		String[] strArr = {"#ff9575cd", "#bb9575cd"};
		String[] strArr2 = {"#ff7986cb", "#bb7986cb"};
		String[] strArr3 = {"#ff7082de", "#bb7082de"};
		String[] strArr4 = {"#ff039be5", "#bb039be5"};
		String[] strArr5 = {"#ff64b5f6", "#bb64b5f6"};
		String[] strArr6 = {"#ff4fc3f7", "#bb4fc3f7"};
		String[] strArr7 = {"#ff1e88e5", "#bb1e88e5"};
		String[] strArr8 = {"#ff26c6da", "#bb26c6da"};
		String[] strArr9 = {"#ff64b5f6", "#bb64b5f6"};
		String[][] strArr10 = new String[10][];
		strArr10[0] = strArr;
		strArr10[1] = strArr2;
		strArr10[2] = strArr3;
		strArr10[3] = strArr4;
		strArr10[4] = strArr5;
		strArr10[5] = strArr6;
		strArr10[6] = strArr7;
		strArr10[7] = strArr8;
		strArr10[8] = strArr9;
		strArr10[9] = new String[]{"#ff4dd0e1", "#bb4dd0e1"};
		colorPairs = strArr10;
		activity = (Activity) context;
		this.items = list;
		cornerRadii = new float[8];
		Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
		DisplayMetrics displayMetrics = new DisplayMetrics();
		defaultDisplay.getMetrics(displayMetrics);
		int densityDpi = displayMetrics.densityDpi;
		int width = defaultDisplay.getWidth();
		int height = defaultDisplay.getHeight();
		// The diagonal in pixels divided by dpi gives the diagonal in inches. For example,
		// 1080x1920 at 480 dpi gives about 2203 / 480 ≈ 4.59.
		float sqrt = (float) Math.sqrt((double) ((width * width) + (height * height)));
		// Screens with a diagonal of 4.1 inches or more get 80-pixel corner radii; smaller ones
		// get 30. Both loops return from the constructor once all eight entries are set.
		if (!(sqrt / ((float) densityDpi) < 4.1f)) {
			while (true) {
				float[] fArr = cornerRadii;
				if (i >= fArr.length) {
					return;
				}
				fArr[i] = 80.0f;
				i++;
			}
		} else {
			while (true) {
				float[] fArr2 = cornerRadii;
				if (i < fArr2.length) {
					fArr2[i] = 30.0f;
					i++;
				} else {
					return;
				}
			}
		}
	}
}
