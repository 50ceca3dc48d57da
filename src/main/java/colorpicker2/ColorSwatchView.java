/*
 * One tappable swatch: inflates the swatch layout into itself, shows a ColorSwatchDrawable for the
 * colour, shows the checkmark only when check is true, and on click passes its colour to the
 * listener, which may be null.
 */
package colorpicker2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.model.creative.launcher.R;

public final class ColorSwatchView extends FrameLayout implements View.OnClickListener {
    public final ColorSelectedListener listener;
    public final int color;

    public ColorSwatchView(Context context, int color2, boolean check, ColorSelectedListener listener) {
        super(context);
        color = color2;
        this.listener = listener;
        LayoutInflater.from(context).inflate(R.layout.color_picker_swatch, this);
        ImageView image = (ImageView) this.findViewById(R.id.color_picker_swatch);
        ImageView checkmarkImage = (ImageView) this.findViewById(R.id.color_picker_checkmark);
        image.setImageDrawable(new ColorSwatchDrawable(this.getResources(), color2));
        checkmarkImage.setVisibility(check ? View.VISIBLE : View.GONE);
        // The whole frame is the click target, not only the swatch image.
        this.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        if (listener != null) {
            listener.onColorSelected(color);
        }

    }
}
