/*
 * Draws a button whose background and label follow a three-state download flow. In the idle state
 * it shows a label with the size, while downloading it paints a progress bar under a fixed label,
 * and when ready it shows an apply label on its own background. Callers set downloadState,
 * progress and sizeMb, then trigger a redraw. onDraw reads those fields, swaps the background or
 * draws the progress drawable, and centres the label with textPaint. onMeasure sizes the button
 * from the apply label when the parent does not fix a dimension.
 */
package com.welrovan.theme.store;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatButton;

import app.click.TypedClickListener;

import app.theme.ui.ThemeDownloadCallback;

import com.model.creative.launcher.R;

public class DownLoadButton extends AppCompatButton {
   /**
    * Read only in onDraw. Values other than 0, 1 and 2 draw an empty label and leave the
    * background as it was.
    */
   public int downloadState = 0;
   public int textColor;
   /**
    * Percent of the width that progressDrawable fills in state 1. onDraw resets it to 0 whenever
    * state 0 is drawn.
    */
   public int progress = 0;
   public double sizeMb = 0.0D;
   public Drawable normalBackground;
   public Drawable progressDrawable;
   public Drawable applyBackground;
   /**
    * Built once in the constructor from the view's text size and textColor. onMeasure and onDraw
    * both measure with it, so later text size changes on the button do not reach it.
    */
   public final Paint textPaint;
   public ThemeDownloadCallback downloadInfo;

   public DownLoadButton(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public DownLoadButton(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      // Styled attributes are read by index: 2 replaces normalBackground, 1 replaces
      // progressDrawable and 0 replaces applyBackground. Indices that are not set keep the
      // built-in resources loaded just below.
      TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.DownLoadButton, defStyleAttr, 0);
      this.normalBackground = this.getResources().getDrawable(2131232946);
      this.progressDrawable = this.getResources().getDrawable(2131232945);
      this.applyBackground = this.getResources().getDrawable(2131232944);
      this.textColor = this.getResources().getColor(2131099783);
      int count = array.getIndexCount();

      for (int i = 0; i < count; ++i) {
         int index = array.getIndex(i);
         if (index == 2) {
            this.normalBackground = array.getDrawable(index);
         } else if (index == 1) {
            this.progressDrawable = array.getDrawable(index);
         } else if (index == 0) {
            this.applyBackground = array.getDrawable(index);
         } else if (index == 3) {
            // textColor keeps the built-in colour unless index 3 is set, and textPaint below
            // copies it.
            this.textColor = array.getColor(index, this.getResources().getColor(2131099783));
         }
      }

      this.setTextColor(this.getResources().getColor(2131099782));
      Paint paint = new Paint();
      this.textPaint = paint;
      paint.setAntiAlias(true);
      this.textPaint.setTextSize(this.getTextSize());
      this.textPaint.setColor(this.textColor);
      this.downloadState = 0;
      this.setGravity(Gravity.CENTER);
      this.setOnClickListener(new TypedClickListener(this, 9));
   }

   // State 0 = ready to download, 1 = downloading, 2 = ready to apply
   @Override
   public final void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      int state = this.downloadState;
      String text;
      Drawable drawable;
      Rect bounds;
      if (state != 0) {
         if (state != 1) {
            if (state != 2) {
               text = "";
            } else {
               text = this.getResources().getString(2131952055);
               drawable = this.applyBackground;
               this.setBackgroundDrawable(drawable);
            }
         } else {
            text = "Downloading...";
            // Example: a measured width of 200 and progress 40 give a rect 80 px wide, drawn over
            // the background before the label.
            bounds = new Rect(0, 0, (int)((double)this.getMeasuredWidth() * ((double)this.progress / 100.0D)), this.getMeasuredHeight());
            drawable = this.progressDrawable;
            drawable.setBounds(bounds);
            drawable.draw(canvas);
         }
      } else {
         try {
            StringBuilder builder = new StringBuilder();
            builder.append(this.getResources().getString(2131952054));
            builder.append(" (");
            // With sizeMb 12.5 the label reads as the resource string followed by " (12.5M)". The
            // catch falls back to the bare resource string.
            builder.append(this.sizeMb);
            builder.append("M)");
            text = builder.toString();
         } catch (Exception e) {
            text = this.getResources().getString(2131952054);
         }

         this.progress = 0;
         drawable = this.normalBackground;
         this.setBackgroundDrawable(drawable);
      }

      bounds = new Rect();
      Paint paint = this.textPaint;
      paint.getTextBounds(text, 0, text.length(), bounds);
      Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
      int height = this.getMeasuredHeight();
      int bottom = metrics.bottom;
      // The baseline is placed so the font's top-to-bottom box is centred. For example, height
      // 100, top -30 and bottom 8 give center 31 and baseline 61, so the glyph box spans 31 to 69
      // around 50. The x position centres the measured text width.
      int center = (height - bottom + metrics.top) / 2;
      int top = metrics.top;
      canvas.drawText(text, (float)((this.getMeasuredWidth() - bounds.width()) / 2), (float)(center - top), paint);
   }

   @Override
   public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      int widthMode = MeasureSpec.getMode(widthMeasureSpec);
      int width = MeasureSpec.getSize(widthMeasureSpec);
      int heightMode = MeasureSpec.getMode(heightMeasureSpec);
      int height = MeasureSpec.getSize(heightMeasureSpec);
      Rect bounds = new Rect();
      String applyText = this.getResources().getString(2131952055);
      this.textPaint.getTextBounds(applyText, 0, applyText.length(), bounds);
      // 1073741824 is MeasureSpec.EXACTLY. In any other mode the width becomes the apply label's
      // text width plus horizontal padding, ignoring the parent's size limit. The height below
      // follows the same rule with vertical padding.
      if (widthMode != 1073741824) {
         width = bounds.width() + this.getPaddingLeft() + this.getPaddingRight();
      }

      int paddingLeft = this.getPaddingLeft();
      int paddingRight = this.getPaddingRight();
      if (heightMode != 1073741824) {
         height = bounds.height() + this.getPaddingTop() + this.getPaddingBottom();
      }

      int paddingTop = this.getPaddingTop();
      int paddingBottom = this.getPaddingBottom();
      this.setMeasuredDimension(width, height);
   }
}
