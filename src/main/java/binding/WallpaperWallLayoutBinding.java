/*
 * Base binding for a wallpaper screen with a title, a mode RadioGroup holding four RadioButtons, a
 * loading panel, a RecyclerView list, summary and status texts and a WallGLSurfaceView. The
 * subclass locates these views and passes them in. The constructor only stores them and registers
 * no observable local fields with ViewDataBinding.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.midelor.wallpaperwall.views.WallGLSurfaceView;

public abstract class WallpaperWallLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleView;
    @NonNull
    public final RadioGroup modeGroup;
    @NonNull
    public final LinearLayout loadingView;
    @NonNull
    public final RadioButton radioButton1;
    @NonNull
    public final RadioButton radioButton2;
    @NonNull
    public final RadioButton radioButton3;
    @NonNull
    public final RadioButton radioButton4;
    @NonNull
    public final RecyclerView wallpaperList;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView summaryText;
    @NonNull
    public final WallGLSurfaceView wallpaperView;
 
    /**
     * summaryText comes before statusText in the parameters but after it among the fields, so
     * callers must match by position, not by field order.
     */
    public WallpaperWallLayoutBinding(Object _bindingComponent, View _root, TextView titleView,
                                        RadioGroup modeGroup,
                                        LinearLayout loadingView,
                                        RadioButton radioButton1, RadioButton radioButton2, RadioButton radioButton3, RadioButton radioButton4,
                                        RecyclerView wallpaperList, TextView summaryText, TextView statusText,
                                        WallGLSurfaceView wallpaperView) {
        super(_bindingComponent, _root, 0);
        this.titleView = titleView;
        this.modeGroup = modeGroup;
        this.loadingView = loadingView;
        this.radioButton1 = radioButton1;
        this.radioButton2 = radioButton2;
        this.radioButton3 = radioButton3;
        this.radioButton4 = radioButton4;
        this.wallpaperList = wallpaperList;
        this.summaryText = summaryText;
        this.statusText = statusText;
        this.wallpaperView = wallpaperView;
    }


}
