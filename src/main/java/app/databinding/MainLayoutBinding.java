/*
 * Holds the weather card's views, handed in once by the constructor; every field is final, so they
 * are never reassigned. The constructor passes the binding component and root view up to
 * ViewDataBinding and then stores each view in its matching field. Callers read the fields
 * directly to fill in the current weather, the six hourly slots and the no-data state. The class
 * is abstract, so the views it holds are those given by whatever concrete binding calls this
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/** The toolbox weather card's views: the current weather, six hourly forecasts and the no-data view. */
public abstract class MainLayoutBinding extends ViewDataBinding {
    /**
     * The hourly forecast comes as six triples numbered 1 to 6, each an Iv image view, a Temp text
     * view and a Tv text view. The shared number is what ties a triple's three views to the same
     * hour.
     */
    @NonNull
    public final ImageView dailyHour1Iv;
    @NonNull
    public final TextView dailyHour1Temp;
    @NonNull
    public final TextView dailyHour1Tv;
    @NonNull
    public final ImageView dailyHour2Iv;
    @NonNull
    public final TextView dailyHour2Temp;
    @NonNull
    public final TextView dailyHour2Tv;
    @NonNull
    public final ImageView dailyHour3Iv;
    @NonNull
    public final TextView dailyHour3Temp;
    @NonNull
    public final TextView dailyHour3Tv;
    @NonNull
    public final ImageView dailyHour4Iv;
    @NonNull
    public final TextView dailyHour4Temp;
    @NonNull
    public final TextView dailyHour4Tv;
    @NonNull
    public final ImageView dailyHour5Iv;
    @NonNull
    public final TextView dailyHour5Temp;
    @NonNull
    public final TextView dailyHour5Tv;
    @NonNull
    public final ImageView dailyHour6Iv;
    @NonNull
    public final TextView dailyHour6Temp;
    @NonNull
    public final TextView dailyHour6Tv;
    /**
     * extraText is the only field marked Nullable, so the inflated layout may lack this view.
     * Check it for null before use, unlike every other field here.
     */
    @Nullable
    public final TextView extraText;
    @NonNull
    public final TextView rangeTempText;
    @NonNull
    public final ConstraintLayout weatherBackground;
    @NonNull
    public final ConstraintLayout forecastGroup;
    @NonNull
    public final ImageView weatherIcon;
    @NonNull
    public final LinearLayout weatherContent;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final TextView currentTempText;
    @NonNull
    public final ImageView noDataView;

    /**
     * Parameters come in the same order as the fields. Each hour's views alternate ImageView,
     * TextView, TextView, so swapping the two TextViews of an hour still compiles and silently
     * puts the temperature where the Tv text belongs.
     */
    public MainLayoutBinding(Object _bindingComponent, View _root, ImageView dailyHour1Iv, TextView dailyHour1Temp, TextView dailyHour1Tv, ImageView dailyHour2Iv, TextView dailyHour2Temp, TextView dailyHour2Tv, ImageView dailyHour3Iv, TextView dailyHour3Temp, TextView dailyHour3Tv, ImageView dailyHour4Iv, TextView dailyHour4Temp, TextView dailyHour4Tv, ImageView dailyHour5Iv, TextView dailyHour5Temp, TextView dailyHour5Tv, ImageView dailyHour6Iv, TextView dailyHour6Temp, TextView dailyHour6Tv, TextView extraText, TextView rangeTempText, ConstraintLayout weatherBackground, ConstraintLayout forecastGroup, ImageView weatherIcon, LinearLayout weatherContent, TextView descriptionText, TextView currentTempText, ImageView noDataView) {
        // The 0 is the count of observable local fields ViewDataBinding should track, so no change
        // listeners are set up for bound variables.
        super(_bindingComponent, _root, 0);
        this.dailyHour1Iv = dailyHour1Iv;
        this.dailyHour1Temp = dailyHour1Temp;
        this.dailyHour1Tv = dailyHour1Tv;
        this.dailyHour2Iv = dailyHour2Iv;
        this.dailyHour2Temp = dailyHour2Temp;
        this.dailyHour2Tv = dailyHour2Tv;
        this.dailyHour3Iv = dailyHour3Iv;
        this.dailyHour3Temp = dailyHour3Temp;
        this.dailyHour3Tv = dailyHour3Tv;
        this.dailyHour4Iv = dailyHour4Iv;
        this.dailyHour4Temp = dailyHour4Temp;
        this.dailyHour4Tv = dailyHour4Tv;
        this.dailyHour5Iv = dailyHour5Iv;
        this.dailyHour5Temp = dailyHour5Temp;
        this.dailyHour5Tv = dailyHour5Tv;
        this.dailyHour6Iv = dailyHour6Iv;
        this.dailyHour6Temp = dailyHour6Temp;
        this.dailyHour6Tv = dailyHour6Tv;
        // May store null, matching the Nullable mark on the field.
        this.extraText = extraText;
        this.rangeTempText = rangeTempText;
        this.weatherBackground = weatherBackground;
        this.forecastGroup = forecastGroup;
        this.weatherIcon = weatherIcon;
        this.weatherContent = weatherContent;
        this.descriptionText = descriptionText;
        this.currentTempText = currentTempText;
        this.noDataView = noDataView;
    }
}
