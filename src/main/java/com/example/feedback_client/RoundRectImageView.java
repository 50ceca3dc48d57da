/*
 * Image view that, for a bitmap drawable, draws a copy of the bitmap with corners rounded at a 14
 * px radius and stretches it to fill the view. Any other drawable is drawn by the base ImageView.
 */
package com.example.feedback_client;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * 自定义ImageView
 */
public class RoundRectImageView extends androidx.appcompat.widget.AppCompatImageView
{
    /**
     * Reused on every draw; it is reset after each rounded draw so that SRC_IN does not carry over
     * into the final drawBitmap.
     */
    public final Paint paint;

    public RoundRectImageView(final android.content.Context context, final android.util.AttributeSet attrs)
    {
        // The XML inflation constructor delegates with defStyleAttr 0.
        this(context, attrs, 0);
    }

    public RoundRectImageView(final android.content.Context context, final android.util.AttributeSet attrs, final int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
    }

    @Override
    public final void onDraw(final android.graphics.Canvas canvas)
    {
        final Drawable drawable = getDrawable();
        if (drawable instanceof android.graphics.drawable.BitmapDrawable)
        {
            // Only a BitmapDrawable is rounded here; other drawable types draw as usual.
            final Bitmap bitmap = ((android.graphics.drawable.BitmapDrawable) drawable).getBitmap();
            // An offscreen ARGB_8888 bitmap the size of the source is allocated on every draw.
            final Bitmap output = android.graphics.Bitmap.createBitmap(
                    bitmap.getWidth(),
                    bitmap.getHeight(),
                    android.graphics.Bitmap.Config.ARGB_8888);

            final android.graphics.Canvas canvas3 = new android.graphics.Canvas(output);
            final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            final RectF rectF = new RectF(rect);

            final Paint paint = this.paint;

            paint.setAntiAlias(true);

            canvas3.drawARGB(0, 0, 0, 0);
            paint.setColor(0xFF424242);
            bitmap.getWidth();
            // Paints an opaque rounded mask, and SRC_IN then keeps bitmap pixels only inside it,
            // so the corners stay transparent.
            canvas3.drawRoundRect(rectF, 14, 14, paint);
            paint.setXfermode(new android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.SRC_IN));
            canvas3.drawBitmap(bitmap, rect, rect, paint);
            final Rect srcRect = new Rect(0, 0, output.getWidth(), output.getHeight());
            // The target spans the whole view, so a 100x50 bitmap in a 200x200 view is stretched
            // to 200x200 and the corner radius scales with it.
            final Rect destRect = new Rect(0, 0, getWidth(), getHeight());
            paint.reset();

            canvas.drawBitmap(output, srcRect, destRect, paint);
        }
        else
        {
            super.onDraw(canvas);
        }
    }
}
