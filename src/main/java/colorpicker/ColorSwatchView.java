/*
 * Shows one color as a ColorCircleDrawable in a clickable frame, with an optional checkmark, and
 * reports that color to a listener when tapped. Each of the two constructors inflates its own
 * layout, fixes the type with the matching drawable type, and stores a listener of its own
 * interface. onClick casts the listener back according to type.
 */
package colorpicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import colorpicker2.ColorSelectedListener;

public final class ColorSwatchView extends FrameLayout implements View.OnClickListener {
   /**
    * 0 for an OnColorSelectedListener and 1 for a ColorSelectedListener; onClick uses it to decide
    * how to cast listener.
    */
   public final int type;
   public final int color;
   public final Object listener;

   public ColorSwatchView(Context context, int color, boolean checked, OnColorSelectedListener listener) {
      super(context);
      this.type = 0;
      this.color = color;
      this.listener = listener;
      LayoutInflater.from(context).inflate(2131558567, this);
      ImageView swatch = (ImageView)this.findViewById(2131362227);
      ImageView checkmark = (ImageView)this.findViewById(2131362223);
      swatch.setImageDrawable(new ColorCircleDrawable(this.getResources(), color, 0));
      byte visibility;
      // 0 and 8 are View.VISIBLE and View.GONE, so the checkmark shows only on a checked swatch.
      if (checked) {
         visibility = 0;
      } else {
         visibility = 8;
      }

      checkmark.setVisibility(visibility);
      this.setOnClickListener(this);
   }

   @Override
   public final void onClick(View view) {
      switch (this.type) {
         case 0:
            OnColorSelectedListener colorListener = (OnColorSelectedListener)this.listener;
            // With a null listener the click does nothing.
            if (colorListener != null) {
               colorListener.onColorSelected(this.color);
               break;
            }
            break;
         default:
            ColorSelectedListener selectionListener = (ColorSelectedListener)this.listener;
            if (selectionListener != null) {
               selectionListener.onColorSelected(this.color);
            }
      }

   }

   public ColorSwatchView(Context context, int color, boolean checked, ColorSelectedListener listener) {
      super(context);
      this.type = 1;
      this.color = color;
      this.listener = listener;
      // Same steps as the first constructor, but with another layout and drawable type 1, whose
      // border is always drawn.
      LayoutInflater.from(context).inflate(2131558657, this);
      ImageView swatch = (ImageView)this.findViewById(2131362227);
      ImageView checkmark = (ImageView)this.findViewById(2131362223);
      swatch.setImageDrawable(new ColorCircleDrawable(this.getResources(), color, 1));
      byte visibility;
      if (checked) {
         visibility = 0;
      } else {
         visibility = 8;
      }

      checkmark.setVisibility(visibility);
      this.setOnClickListener(this);
   }
}
