/*
 * A weather widget wrapper that holds one weather card, chosen at construction from launcher
 * flags, inside its container and keeps both square. onMeasure derives the square side from the
 * cell spans, taken either from the widget's own mCellHSpan and mCellVSpan or from the nearest
 * ancestor carrying CellLayout params. It then measures the container and the card exactly to that
 * side. Cards of type CardWeatherClockCalendar1 also get the device profile's icon size before
 * they are measured.
 */
package app.weather.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.model.creative.launcher.CellLayout;
import com.model.creative.launcher.DeviceProfile;
import com.model.creative.launcher.LauncherAppState;
import com.model.creative.launcher.Utilities;
import com.model.creative.widget.OSBasicWidget;
import com.model.creative.widget.weather.CardWeatherClockCalendar1;
import com.weather.widget.CartonWeather2x2;
import com.weather.widget.CartonWeather2x2_2;

public final class WeatherCartonWidget extends OSBasicWidget {
    
    
    public final CartonWeather2x2 weatherWidget;
    
    public WeatherCartonWidget(final Context context) {
        super(context, null);
        // Both container colors are zeroed here, while WeatherInfoWidget gives its container an
        // opaque pair.
        mWidgetContainer.startColor = 0;
        mWidgetContainer.endColor = 0;
        if (Utilities.IS_OS14_LAUNCHER) {
            weatherWidget = new ThemedWeatherClockCard(context, context);
        } else if (Utilities.IS_IOS_LAUNCHER) {
            weatherWidget = new CartonWeather2x2_2(context, null);
        } else {
            weatherWidget = new CartonWeather2x2_2(context, null);
        }
        mWidgetContainer.addView(weatherWidget);
    }
    
    @Override
    public final String getTitle() {
        return "";
    }
    
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        
        
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        
        ViewGroup.LayoutParams layoutParams = mWidgetContainer.getLayoutParams();
        
        // This is the side used when neither span source is usable: the smaller of container
        // height and width.
        int size = Math.min(layoutParams.height, layoutParams.width);
        int checked = 0;
        View child = this;
        Object parentLP = child.getLayoutParams();
        // Walk up at most six parents looking for the cell layout params
        while (checked < 6 && !(parentLP instanceof CellLayout.LayoutParams)) {
            child = (ViewGroup) child.getParent();
            // The walk ends at the top of the hierarchy, and parentLP then holds the last params
            // seen, which the cell branch below rejects.
            if (child == null) {
                break;
            }
            parentLP = child.getLayoutParams();
            checked++; 
        }
        // Integer division runs before doubling. For example, height 400 over 2 rows gives 400,
        // and a 500 spec over 2 columns minus the 60 gap between spec and container width gives
        // 440, so the side is 400.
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
        
        if (weatherWidget instanceof CardWeatherClockCalendar1) {
            // The icon size is set before the measure calls below, so the card measures with the
            // current profile value.
            DeviceProfile grid = LauncherAppState.INSTANCE.getNoCreate().getDynamicGrid().getDeviceProfile();
            ((CardWeatherClockCalendar1) weatherWidget).iconSize = grid.iconSizePx;
        }
        
        mWidgetContainer.measure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY));
        weatherWidget.measure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY));
        
        
    }
    
    
}
