/*
 * A weather info widget that shows the city, a condition icon, the temperature, the high and low,
 * and a description loaded from saved weather preferences. The constructor inflates the layout
 * into the container, binds the views, sends container clicks to a ClickDispatcher and fills the
 * views at once through onUpdated. onMeasure squares the container the same way the carton widget
 * does. It then shrinks each text line until it fits a fixed share of the container height, and
 * trims the content padding when the lines leave too little room.
 */
package app.weather.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.click.ClickDispatcher;

import com.model.creative.launcher.CellLayout;
import com.model.creative.launcher.Launcher;
import com.model.creative.widget.OSBasicWidget;
import com.weather.widget.ClockBindingProvider;
import com.weather.widget.WeatherInfo;
import com.weather.widget.WidgetWeatherActivity;

public final class WeatherInfoWidget extends OSBasicWidget implements ClockBindingProvider {
	
	public final TextView cityText, descriptionText, highLowText;
	public final ImageView weatherIcon, iconBackground;
	public final AppCompatTextView temperatureText;
	public final ViewGroup contentLayout;
	
	public WeatherInfoWidget(Context context) {
		super(context, null);
		LayoutInflater.from(mLauncher).inflate(2131559154, mWidgetContainer, true);
		// These are the opaque start and end colors for the container.
		mWidgetContainer.startColor = 0xFF2E88BF;
		
		mWidgetContainer.endColor = 0xFF63A8CA;
		cityText = (TextView) findViewById(2131364348);
		
		iconBackground = (ImageView) findViewById(2131364350);
		temperatureText = (AppCompatTextView) findViewById(2131364028);
		highLowText = (TextView) findViewById(2131364029);
		descriptionText = (TextView) findViewById(2131364354);
		
		weatherIcon = (ImageView) findViewById(2131364344);
		
		contentLayout = (ViewGroup) findViewById(2131364360);
		
		mWidgetContainer.setOnClickListener(new ClickDispatcher(this,20));
		
		// onUpdated ignores its argument, so null is enough to load the saved weather.
		onUpdated(null);
	}
	
	public static Launcher getLauncher(WeatherInfoWidget widget) {
		return widget.mLauncher;
	}
	
	@Override
	public final String getTitle() {
		return getResources().getString(2131953736);
	}
	
	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		
		
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		ViewGroup.LayoutParams layoutParams = mWidgetContainer.getLayoutParams();
		
		int size = Math.min(layoutParams.height, layoutParams.width);
		int n = 0;
		View child = this;
		Object parentLP = child.getLayoutParams();
		// Walk up at most six parents looking for the cell layout params
		while (n < 6 && !(parentLP instanceof CellLayout.LayoutParams)) {
			child = (ViewGroup) child.getParent();
			if (child == null) {
				break;
			}
			parentLP = child.getLayoutParams();
			n++;
		}
		// The side is computed as in the carton widget: spans divide before doubling, and found
		// cell spans must be nonzero.
		if (mCellHSpan > 0 && mCellVSpan > 0) {
			int widthSpec = layoutParams.height / mCellVSpan * 2;
			int widthSpec2 = MeasureSpec.getSize(widthMeasureSpec) / mCellHSpan * 2 - (MeasureSpec.getSize(widthMeasureSpec) - layoutParams.width);
			
			size = Math.min(widthSpec, widthSpec2);
		} else if (parentLP instanceof CellLayout.LayoutParams) {
			CellLayout.LayoutParams lp = (CellLayout.LayoutParams) parentLP;
			int widthSpec = layoutParams.height / lp.cellVSpan * 2;
			int widthSpec2 = layoutParams.width / lp.cellHSpan * 2;
			size = Math.min(widthSpec, widthSpec2);
		}
		
		mWidgetContainer.measure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY));
		
		// The size 14 is in scaled pixels, but the loop reads and lowers it in raw pixels,
		// measuring unconstrained. With a 400 px tall container the limit is 48, so a 55 px line
		// loses 2 px per round until it is at most 48 high or the size reaches 2.
		cityText.setTextSize(14);
		int cityHeight;
		// Shrink the text until it fits in its share of the height
		while (true) {
			cityText.measure(0, 0);
			cityHeight = cityText.getMeasuredHeight();
			if (!((double) layoutParams.height * 0.12 < cityHeight) || cityText.getTextSize() <= 2) {
				break;
			} else {
				cityText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (cityText.getTextSize() - 2));
			}
		}
		
		// The icon background's parent gets the city line's height, and the icon background
		// becomes a square of that side.
		View d = (View) iconBackground.getParent();
		d.measure(0, MeasureSpec.makeMeasureSpec(cityHeight, MeasureSpec.EXACTLY));
		iconBackground.measure(MeasureSpec.makeMeasureSpec(cityHeight, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(cityHeight, MeasureSpec.EXACTLY));
		// The same shrinking rule applies, starting at 43 sp with 28.8 percent of the height as
		// the limit.
		temperatureText.setTextSize(43);
		int temeratureHeight;
		while (true) {
			temperatureText.measure(0, 0);
			temeratureHeight = temperatureText.getMeasuredHeight();
			if (!((double) layoutParams.height * 0.288 < temeratureHeight) || temperatureText.getTextSize() <= 2) {
				break;
			} else {
				temperatureText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (temperatureText.getTextSize() - 2));
			}
		}
		
		// This view is not measured again here, so its height comes from the container measure
		// above, taken before this pass shrank any text.
		int weatherHeight = weatherIcon.getMeasuredHeight();
		
		// The same rule applies again, starting at 13 sp with an 11.5 percent limit.
		highLowText.setTextSize(13);
		int highLowHeight;
		while (true) {
			highLowText.measure(0, 0);
			highLowHeight = highLowText.getMeasuredHeight();
			if (!((double) layoutParams.height * 0.115 < highLowHeight) || highLowText.getTextSize() <= 2) {
				break;
			} else {
				highLowText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (highLowText.getTextSize() - 2));
			}
		}
		
		// The description is not shrunk on its own; it copies the high-low pixel size so both
		// lines match.
		descriptionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, highLowText.getTextSize());
		descriptionText.measure(0, 0);
		int descriptionHeight = descriptionText.getMeasuredHeight();
		
		int paddingTop = contentLayout.getPaddingTop();
		int paddingBottom = contentLayout.getPaddingBottom();
		// This is the room left after the five lines. With side 400 and heights 48, 115, 80, 46
		// and 46 it is 65, so padding summing to 80 becomes 32 top and 32 bottom, and it stays
		// there for later passes.
		int contentHeight = size - cityHeight - temeratureHeight - weatherHeight - highLowHeight - descriptionHeight;
		if (contentHeight < paddingTop + paddingBottom) {
			int h = contentHeight / 2;
			contentLayout.setPadding(contentLayout.getPaddingLeft(), h, contentLayout.getPaddingRight(), h);
		}
		
	}
	
	
	@Override
	public final void onUpdated(WeatherInfo info) {
		
		
		
		// The saved weather is read again on each call instead of using the argument.
		WeatherInfo localWeather = WidgetWeatherActivity.loadWeatherInfo(WidgetWeatherActivity.getWeatherPrefs(getContext()), null);
		if (localWeather != null) {
			cityText.setText(localWeather.city);
			int weatherIconRes = 0;
			// Any failure getting or setting the condition icon falls back to a fixed drawable.
			try {
				weatherIconRes = localWeather.getIconRes();
				weatherIcon.setImageResource(weatherIconRes);
			} catch (Exception e) {
				
				weatherIcon.setImageResource(2131233686);
			}
			temperatureText.setText(localWeather.temperature);
			highLowText.setText("H:" + localWeather.highTemp + " L:" + localWeather.lowTemp);
			descriptionText.setText(localWeather.description);
		} else {
			// With no saved weather, the city line shows a string resource and the other lines are
			// blanked.
			cityText.setText(getResources().getString(2131951874));
			temperatureText.setText("");
			highLowText.setText("");
			descriptionText.setText("");
		}
	}
	
	
}
