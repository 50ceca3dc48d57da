/*
 * A 4x2 launcher widget that shows four analog clocks for fixed time zones. Attach, visibility and
 * time-change callbacks post the updater to redraw every hand. They also start the second ticker,
 * but only when the widget's centre lies on screen. Detach, GONE and removeSecondUpdate undo this.
 * onMeasure sizes the clock area from the cell span and spreads padding around the four dials.
 * Tapping the widget or any centre view opens clickIntent.
 */
package app.clock;

import app.widget.TaskRunnable;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import app.core.TimeChangeListener;
import app.core.TimeChangeReceiver;

import com.model.creative.launcher.CellLayout;
import com.model.creative.launcher.R;
import com.model.creative.launcher.Utilities;
import com.model.creative.launcher.databinding.ClockWidgetIos4x2Binding;
import com.model.creative.widget.OSBasicWidget;
import com.model.creative.widget.clock.ClockView;

/**
 * 时钟小部件，参考：IOS
 */
public final class ClockWidget extends OSBasicWidget implements TimeChangeListener, View.OnClickListener {

	/**
	 * Holds the four dial, hand and offset views; ClockTimeUpdater reads them directly.
	 */
	public final ClockWidgetIos4x2Binding binding;
	/**
	 * onClick does nothing while this is null.
	 */
	public final Intent clickIntent;

	/**
	 * Six dp in pixels; onMeasure subtracts it three times from the height when spacing the dials.
	 */
	public final int paddingPx;
	public final ClockTimeUpdater updater;
	public final Handler handler;
	/**
	 * Created on the first attach and reused after that.
	 */
	public TaskRunnable secondTicker;
	/** True while the second ticker reposts itself (TaskRunnable kind 8 stops when it turns false). */
	public boolean running;
	/**
	 * The display size is captured once at construction and serves as the bounds for the on-screen
	 * centre check.
	 */
	public final int screenWidth;
	public final int screenHeight;

	public ClockWidget(Context context) {
		// mLauncher and mWidgetContainer, used below, are inherited from OSBasicWidget.
		super(context, null);

		DisplayMetrics displayMetrics = new DisplayMetrics();
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		windowManager.getDefaultDisplay().getMetrics(displayMetrics);
		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;

		LayoutInflater inflater = LayoutInflater.from(mLauncher);
		binding = (ClockWidgetIos4x2Binding) DataBindingUtil.inflate(inflater, R.layout.clock_widget_ios_4x2, mWidgetContainer, true);
		mWidgetContainer.startColor = -14935011;
		mWidgetContainer.endColor = -14935011;
		int sixDp = Utilities.pxFromDp(6.0F, getResources().getDisplayMetrics());
		paddingPx = sixDp;
		updater = new ClockTimeUpdater(this);
		handler = new Handler();

		clickIntent = ClockView.findClockAppIntent(context);

		// The widget itself and all four centre views send taps to onClick.
		this.setOnClickListener(this);
		binding.clockSecond1.setOnClickListener(this);
		binding.clockSecond2.setOnClickListener(this);
		binding.clockSecond3.setOnClickListener(this);
		binding.clockSecond4.setOnClickListener(this);
	}

	@Override
	public String getTitle() {
		return getResources().getString(R.string.kk_world_clock_title);
	}

	@Override
	public void onAttachedToWindow() {
		if (handler != null && updater != null) {
			// Draws all hands once, right away.
			handler.post(updater);
		}
		TimeChangeReceiver.register(getContext(), this);
		if(secondTicker == null) {
			secondTicker = new TaskRunnable(this, 8);
		}
		// After 2000 ms, this drops any queued ticker so it is never posted twice, then finds the
		// widget's centre in window coordinates. The ticker starts only if that centre lies in (0,
		// size] on both axes. For example, a 600x300 widget at (100, 400) has its centre at (400,
		// 550), which is inside a 1080x2340 screen. At x = 1180 the centre would be 1480, so the
		// ticker would not start.
		postDelayed(() -> {
			if(secondTicker != null) {
				removeCallbacks(secondTicker);
				int[] loc = new int[2];
				getLocationInWindow(loc);
				loc[0] += getWidth() / 2;
				loc[1] += getHeight() / 2;
				if(loc[0] > 0 && loc[0] <= screenWidth && loc[1] > 0 && loc[1] <= screenHeight) {
					running = true;
					post(secondTicker);
				}
			}
		}, 2000L);
		super.onAttachedToWindow();
	}

	@Override
	public void onClick(View view) {
		if (clickIntent != null) {
			try {
				// Any failure to start the activity is swallowed, so a tap never throws.
				getContext().startActivity(clickIntent);
			} catch (Exception ignore) {
			}
		}
	}

	@Override
	public void onDateChange() {}

	@Override
	public void onDetachedFromWindow() {
		TimeChangeReceiver.unregister(this);
		if (handler != null && updater != null) {
			handler.removeCallbacks(updater);
		}
		if(secondTicker != null) {
			removeCallbacks(secondTicker);
		}
		super.onDetachedFromWindow();
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (binding != null) {
			ViewGroup.LayoutParams layoutParams = mWidgetContainer.getLayoutParams();
			int width = View.MeasureSpec.getSize(widthMeasureSpec);
			ViewGroup.LayoutParams parentLayoutParams = getLayoutParams();
			// The fallback height is min(container height, 2 * container width - measured width).
			// For example, a width of 1000 and a container width of 900 give 800.
			int height = Math.min(layoutParams.height, layoutParams.width - (width - layoutParams.width));
			int itemWidth = layoutParams.width;
			// 向上遍历父布局，查找 CellLayout 的布局参数
			ViewGroup parentView = this;
			int loopLimit = 0;
			// Walks up at most six ancestors until one has CellLayout.LayoutParams, and stops
			// early at a null parent.
			while (loopLimit < 6 && !(parentLayoutParams instanceof CellLayout.LayoutParams)) {
				parentView = (ViewGroup) parentView.getParent();
				if (parentView == null) {
					break;
				}
				++loopLimit;
				parentLayoutParams = parentView.getLayoutParams();
			}
			// The widget's own span fields take precedence over any CellLayout params found above.
			// For example, with container 900x400, width 1000 and span 4x2: spanHeight = 400/2*2 =
			// 400, spanWidth = 800/4*2 = 400, itemWidth = 1000/4*4 - 100 = 900 and height = 400.
			// Division runs first, so 401/2*2 gives 400.
			if(mCellHSpan > 0 && mCellVSpan > 0) {
				int spanHeight = layoutParams.height / mCellVSpan * 2;
				int spanWidth = (layoutParams.width - (width - layoutParams.width)) / mCellHSpan * 2;
				itemWidth = View.MeasureSpec.getSize(widthMeasureSpec) / mCellHSpan * 4
						- (View.MeasureSpec.getSize(widthMeasureSpec) - layoutParams.width);
				height = Math.min(spanHeight, spanWidth);
				ViewGroup.LayoutParams parentParentLayoutParams = binding.iosClockParent.getLayoutParams();
				parentParentLayoutParams.width = itemWidth;
				parentParentLayoutParams.height = height;
			} else if (parentLayoutParams instanceof CellLayout.LayoutParams) {
				CellLayout.LayoutParams params = (CellLayout.LayoutParams) parentLayoutParams;
				int spanHeight = layoutParams.height / params.cellVSpan * 2;
				int spanWidth = (layoutParams.width - (width - layoutParams.width)) / params.cellHSpan * 2;
				itemWidth = layoutParams.width / params.cellHSpan * 4;
				height = Math.min(spanHeight, spanWidth);
				ViewGroup.LayoutParams parentParentLayoutParams = binding.iosClockParent.getLayoutParams();
				parentParentLayoutParams.width = itemWidth;
				parentParentLayoutParams.height = height;
			}
			// MeasureSpec.EXACTLY forces both container and parent to the computed
			// size.
			mWidgetContainer.measure(View.MeasureSpec.makeMeasureSpec(itemWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
			binding.iosClockParent.measure(View.MeasureSpec.makeMeasureSpec(itemWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));

			// Each dial is treated as a square of side (height - 3 * paddingPx) / 2, and the width
			// left over after four dials is split into five gaps. For example, itemWidth 900,
			// height 400 and paddingPx 18 give (400 - 54) / 2 = 173, then 900 - 692 = 208, so 208
			// / 5 = 41.
			int paddingLeft = (itemWidth - (height - paddingPx * 3) / 2 * 4) / 5;
			// 15% of the height, so 400 gives 60.
			int paddingVertical = (int) (0.15f * height);
			// Neighbouring right and left paddings add up to one gap (p/4 + 3p/4, p/2 + p/2, 3p/4
			// + p/4), and each outer edge gets a full gap. With p = 41 the sums are 10 + 30, 20 +
			// 20 and 30 + 10.
			binding.iosClockContainer1.setPadding(paddingLeft, paddingVertical, paddingLeft / 4, paddingVertical);
			binding.iosClockContainer2.setPadding(paddingLeft / 4 * 3, paddingVertical, paddingLeft / 2, paddingVertical);
			binding.iosClockContainer3.setPadding(paddingLeft / 2, paddingVertical, paddingLeft / 4 * 3, paddingVertical);
			binding.iosClockContainer4.setPadding(paddingLeft / 4, paddingVertical, paddingLeft, paddingVertical);
		}
	}

	@Override
	public void onTimeChange() {
		// Removing before posting keeps at most one queued redraw.
		if (handler != null && updater != null) {
			handler.removeCallbacks(updater);
			handler.post(updater);
		}
		// Restarts the ticker only when the centre is on screen; unlike attach, it leaves running
		// unchanged.
		if(secondTicker != null) {
			removeCallbacks(secondTicker);
			int[] loc = new int[2];
			getLocationInWindow(loc);
			loc[0] += getWidth() / 2;
			loc[1] += getHeight() / 2;
			if(loc[0] > 0 && loc[0] <= screenWidth && loc[1] > 0 && loc[1] <= screenHeight) {
				post(secondTicker);
			}
		}
	}

	@Override
	public void onTimeTick() {
		// Ticks take the same redraw path as time changes.
		this.onTimeChange();
	}

	@Override
	public void onWindowVisibilityChanged(int visibility) {
		Handler handler = this.handler;
		ClockTimeUpdater updater = this.updater;
		// VISIBLE redraws, re-registers and may restart the ticker, while GONE undoes all three.
		// INVISIBLE matches neither branch, so nothing changes.
		if (VISIBLE == visibility) {
			if (updater != null && handler != null) {
				handler.post(updater);
				TimeChangeReceiver.register(getContext(), this);
				// The ticker can only be restarted once onAttachedToWindow has created it.
				if(secondTicker != null) {
					int[] loc = new int[2];
					getLocationInWindow(loc);
					loc[0] += getWidth() / 2;
					loc[1] += getHeight() / 2;
					if(loc[0] > 0 && loc[0] <= screenWidth && loc[1] > 0 && loc[1] <= screenHeight) {
						running = true;
						post(secondTicker);
					}
				}
			}
		} else if (GONE == visibility) {
			if (updater != null && handler != null) {
				TimeChangeReceiver.unregister(this);
				handler.removeCallbacks(updater);
				if(secondTicker != null) {
					running = false;
					removeCallbacks(secondTicker);
				}
			}
		}
		super.onWindowVisibilityChanged(visibility);
	}

	@Override
	public void removeSecondUpdate() {
		if(secondTicker != null) {
			// running is cleared first so a ticker that is mid-run will not repost, then any
			// queued post is removed.
			running = false;
			removeCallbacks(secondTicker);
		}
	}

	@Override
	public void updateColorMode() {
		super.updateColorMode();
		// The images are fixed whatever the superclass chose: clocks 1 and 3 get the dark set, and
		// clocks 2 and 4 get the light set.
		binding.clockDial1.setImageResource(R.drawable.kk_clock_theme_ios_sample_dial_dark);
		binding.clockDial3.setImageResource(R.drawable.kk_clock_theme_ios_sample_dial_dark);
		binding.clockHour1.setImageResource(R.drawable.kk_clock_theme_ios_sample_hour_dark);
		binding.clockHour3.setImageResource(R.drawable.kk_clock_theme_ios_sample_hour_dark);
		binding.clockMinute1.setImageResource(R.drawable.kk_clock_theme_ios_sample_minute_dark);
		binding.clockMinute3.setImageResource(R.drawable.kk_clock_theme_ios_sample_minute_dark);
		binding.clockSecond1.setImageResource(R.drawable.kk_clock_theme_ios_sample_center_dark);
		binding.clockSecond3.setImageResource(R.drawable.kk_clock_theme_ios_sample_center_dark);

		binding.clockDial2.setImageResource(R.drawable.kk_clock_theme_ios_sample_dial_light);
		binding.clockDial4.setImageResource(R.drawable.kk_clock_theme_ios_sample_dial_light);
		binding.clockHour2.setImageResource(R.drawable.kk_clock_theme_ios_sample_hour_light);
		binding.clockHour4.setImageResource(R.drawable.kk_clock_theme_ios_sample_hour_light);
		binding.clockMinute2.setImageResource(R.drawable.kk_clock_theme_ios_sample_minute_light);
		binding.clockMinute4.setImageResource(R.drawable.kk_clock_theme_ios_sample_minute_light);
		binding.clockSecond2.setImageResource(R.drawable.kk_clock_theme_ios_sample_center_light);
		binding.clockSecond4.setImageResource(R.drawable.kk_clock_theme_ios_sample_center_light);
	}
}
