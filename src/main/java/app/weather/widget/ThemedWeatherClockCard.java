/*
 * A weather clock-and-calendar card that picks its layout resource from the current theme's
 * package name. It reads that name through themeContext once the field is set, and through the
 * view's own context before then. Names that match no case get the same layout as the third case.
 */
package app.weather.widget;

import android.content.Context;

import com.model.creative.launcher.setting.data.SettingData;
import com.model.creative.widget.weather.CardWeatherClockCalendar1;

public final class ThemedWeatherClockCard extends CardWeatherClockCalendar1 {
    /**
     * This second context is used only for the theme package name lookup, and it is still null
     * while the super constructor runs.
     */
    public final Context themeContext;
    public ThemedWeatherClockCard(Context base ,Context themeContext) {
        super(base, null);
        this.themeContext = themeContext;
    }
    
    @Override
    public final int getLayoutResourcesID() {
        // The super constructor may ask for the layout before themeContext is set
        String packageName = SettingData.getThemePackageName(themeContext != null ? themeContext : getContext());
        int layoutResourceId = 0;
        switch (packageName) {
            case "com.welrovan.theme.Black & white":
                layoutResourceId = 2131558520;
                break;
            case "com.welrovan.theme.Black & purple gradient":
                layoutResourceId = 2131558521;
                break;
            case "com.model.creative.launcher.ios":
                layoutResourceId = 2131558522;
                break;
            case "com.welrovan.theme.Black & color":
                layoutResourceId = 2131558523;
                break;
            default:
                layoutResourceId = 2131558522;
                break;
            
            
        }
        return layoutResourceId;
    }
    
}
