/*
 * Weather card that gives its header, clock and body panels rounded copies of their bitmap
 * backgrounds, resizes those panels in onMeasure(), and fills in the city and a coloured
 * temperature and description line from each WeatherInfo. A battery ring follows BatteryObserved:
 * the card registers on attach, applies the current level right away, and unregisters on detach. A
 * nonzero maxHeight caps the body height and sets the ring and shortcut button to a square of that
 * size.
 */
package com.model.creative.widget.weather;

import app.store.listener.ClickActionListener;
import app.store.listener.ShortcutClickListener;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.model.creative.launcher.R;
import com.model.creative.launcher.util.BatteryObserved;
import com.weather.widget.CartonWeather2x2;
import com.weather.widget.WeatherInfo;

public class CardWeatherClockCalendar1 extends CartonWeather2x2 implements BatteryObserved.BatteryObserver {
	public ImageView shortcutButton;
	public BatteryCircle2View batteryCircle;
	/**
	 * headerView is found in its field initializer, which Java runs right after the super
	 * constructor returns and before the body of this constructor.
	 */
	public final View bodyView, headerView = findViewById(R.id.bf4), clockView, footerView;
	public static final int DEFAULT_SIZE = 0;
	public int maxHeight;

	@SuppressWarnings("deprecation")
	public CardWeatherClockCalendar1(@NonNull Context context, @Nullable AttributeSet attr, int defStyleAttr) {
		super(context, attr, defStyleAttr);
		if (headerView != null) {
			// Each rounded panel needs a BitmapDrawable background, since the cast fails for any
			// other drawable; only the body gets a corner radius here.
			headerView.setBackgroundDrawable(RoundedBitmapDrawableFactory.create(context.getResources(), ((BitmapDrawable) headerView.getBackground()).getBitmap()));
		}
		clockView = findViewById(R.id.azt);
		if (clockView != null) {
			clockView.setBackgroundDrawable(RoundedBitmapDrawableFactory.create(context.getResources(), ((BitmapDrawable) clockView.getBackground()).getBitmap()));
			shortcutButton = clockView.findViewById(R.id.x_);
			if (shortcutButton != null) {
				shortcutButton.setOnClickListener(new ShortcutClickListener(context, 1));
			}
			// The battery ring is looked up only when the clock panel exists, so without it
			// batteryCircle stays null.
			batteryCircle = findViewById(R.id.b1p);
			if (batteryCircle != null) {
				batteryCircle.setOnClickListener(new ClickActionListener(context, 2));
			}
		}
		bodyView = findViewById(R.id.bf_);
		if (bodyView != null) {
			RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(context.getResources(), ((BitmapDrawable) bodyView.getBackground()).getBitmap());
			drawable.setCornerRadius(getResources().getDimension(R.dimen.qb));
			bodyView.setBackgroundDrawable(drawable);
		}
		footerView = findViewById(R.id.bga);
		if (footerView != null) {
			// Layout params take pixels, so the footer starts 80 pixels tall; onMeasure()
			// overrides this when maxHeight is set.
			footerView.getLayoutParams().height = 80;
		}
	}

	public CardWeatherClockCalendar1(@NonNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@Override
	public int getLayoutResourcesID() {
		return R.layout.es;
	}

	@Override
	public final void onBatteryChange(int level, int scale) {
		BatteryCircle2View batteryCircle = this.batteryCircle;
		if (batteryCircle != null) {
			// The level is read as a percentage: 50 gives a 180 degree sweep, where the ring turns
			// green.
			batteryCircle.sweepAngle = (level / (float) 100) * 360F;
			batteryCircle.invalidate();
		}
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		View bodyView = this.bodyView;
		if (bodyView != null) {
			int width = bodyView.getMeasuredWidth();
			int h = bodyView.getMeasuredHeight();
			if (maxHeight != 0) {
				h = Math.min(maxHeight, h);
				View footerView = this.footerView;
				if (footerView != null) {
					// The footer gets what remains after twice the capped body height: a 600 pixel
					// spec and h of 200 leave 200.
					footerView.getLayoutParams().height = height - h * 2;
				}
			}
			// Header, body and clock panels are all remeasured to exactly the body's width and
			// capped height.
			int wSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
			int hSpec = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
			bodyView.measure(wSpec, hSpec);
			View headerView = this.headerView;
			if (headerView != null) {
				headerView.measure(wSpec, hSpec);
			}
			View clockView = this.clockView;
			if (clockView != null) {
				clockView.measure(wSpec, hSpec);
			}
		}

		BatteryCircle2View batteryCircle = this.batteryCircle;
		if (batteryCircle != null) {
			if (maxHeight != 0) {
				ViewGroup.LayoutParams params = batteryCircle.getLayoutParams();
				batteryCircle.measure(MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY));
				params.width = params.height = maxHeight;
				View shortcutButton = this.shortcutButton;

				params = shortcutButton.getLayoutParams();
				params.width = params.height = maxHeight;
				shortcutButton.setLayoutParams(params);
				// Stroke width is 7 percent of the ring's inner width: 150 minus 10 padding on
				// each side gives 130, so 9 pixels after truncation.
				batteryCircle.strokeWidth = (int) ((params.width - (batteryCircle.getPaddingLeft() + batteryCircle.getPaddingRight())) * 0.07F);
			}
		}
	}

	@Override
	public final void startUpdating(@Nullable final WeatherInfo info) {
		super.startUpdating(info);
		// Views change only when a city is present; otherwise the text already shown stays.
		if (info != null && !TextUtils.isEmpty(info.city)) {
			TextView cityView = findViewById(R.id.ht);
			if (cityView != null) {
				cityView.setText(info.city);
			}
			TextView weatherView = findViewById(R.id.bkv);
			if (weatherView != null) {
				String description = info.description;
				String temperature = info.temperature;
				String text = temperature + " / " + description;
				SpannableString spannableString = new SpannableString(text);
				// The temperature is coloured blue and the description red; indexOf finds the
				// first match, so a description also found inside the temperature is coloured
				// there.
				spannableString.setSpan(new ForegroundColorSpan(0xFF00ABFF), 0, temperature.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				spannableString.setSpan(new ForegroundColorSpan(0xFFFF5050), text.indexOf(description), text.indexOf(description) + description.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				weatherView.setText(spannableString);
			}
		}
	}

	@Override
	public final boolean isSupportChangeTextColor() {
		return false;
	}

	@Override
	public final void onAttachedToWindow() {
		super.onAttachedToWindow();
		Context context = getContext();
		// Registering here and removing in onDetachedFromWindow() keeps the card from receiving
		// updates while detached.
		BatteryObserved.getBatteryObserved(context).addListener(this);
		BatteryCircle2View batteryCircle = this.batteryCircle;
		if (batteryCircle != null) {
			BatteryObserved batteryObserved = BatteryObserved.getBatteryObserved(context);
			int level = batteryObserved.getBatteryLevel();
			int scale = batteryObserved.getBatteryStatus();
			// Applying the current level immediately means the ring shows a value before the first
			// change arrives.
			onBatteryChange(level, scale);
			batteryCircle.invalidate();
		}
	}

	@Override
	public final void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		BatteryObserved.getBatteryObserved(getContext()).removeListener(this);
	}
}
