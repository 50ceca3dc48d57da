/*
 * Holds typed references to the views of one inflated layout, so screen code reaches them as
 * fields instead of looking each one up. Every field is final and is set once in the constructor
 * from views that a concrete subclass finds in the layout, so none can change after construction.
 * The binding tracks no observable fields.
 */
package app.cyvoto.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.liveeffectlib.cyvoto.TestGLSurfaceView;
import com.liveeffectlib.cyvoto.TextureCoordinateView;
import com.liveeffectlib.views.PlayView;

public abstract class CyvoToBinding extends ViewDataBinding {

    public final ImageView backgroundImage;

    public final ImageView closeImage;

    public final TextureCoordinateView textureView;

    public final TextView titleText;

    public final LinearLayout controlsLayout;

    public final PlayView playView;

    public final LinearLayout effectsLayout;

    public final ImageView playImage;

    public final TextView durationText;

    public final ConstraintLayout rootLayout;

    public final LinearLayout bottomLayout;

    public final SeekBar seekBar;

    public final ImageView settingsImage;

    public final TestGLSurfaceView glSurfaceView;

    public final LinearLayout sliderLayout;

    public final ImageView saveImage;

    public final LinearLayout optionsLayout;

    public final ImageView shareImage;

    /**
     * Parameters do not follow the order of the field declarations. The subclass passes its mapped
     * views by position in exactly this order, so reordering these parameters without changing
     * that call assigns views to the wrong fields or fails on a cast.
     */
    public CyvoToBinding(Object _bindingComponent, View _root, ImageView backgroundImage, ImageView closeImage, TextView titleText, ConstraintLayout rootLayout, LinearLayout controlsLayout, ImageView playImage, LinearLayout effectsLayout, LinearLayout optionsLayout, PlayView playView, ImageView settingsImage, LinearLayout bottomLayout, ImageView saveImage, TextView durationText, ImageView shareImage, LinearLayout sliderLayout, SeekBar seekBar, TestGLSurfaceView glSurfaceView, TextureCoordinateView textureView) {
        // The third argument is the number of observable local fields the binding listens to; zero
        // means no field change ever marks it dirty.
        super(_bindingComponent, _root, 0);
        this.backgroundImage = backgroundImage;
        this.closeImage = closeImage;
        this.textureView = textureView;
        this.titleText = titleText;
        this.controlsLayout = controlsLayout;
        this.playView = playView;
        this.effectsLayout = effectsLayout;
        this.playImage = playImage;
        this.durationText = durationText;
        this.rootLayout = rootLayout;
        this.bottomLayout = bottomLayout;
        this.seekBar = seekBar;
        this.settingsImage = settingsImage;
        this.glSurfaceView = glSurfaceView;
        this.sliderLayout = sliderLayout;
        this.saveImage = saveImage;
        this.optionsLayout = optionsLayout;
        this.shareImage = shareImage;
    }

}
