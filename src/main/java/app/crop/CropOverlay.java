/*
 * Holds the state of a crop overlay: scale, rotation, a matrix, several rectangles, the image, two
 * paints, and flags for whether dragging is allowed and in progress. The constructor sets only
 * rotation, the flags, the paints and the handle bitmaps, so the matrix, rectangles and image stay
 * null and scale stays zero after construction. The two handle bitmaps are static and are decoded
 * only while null, so the first instance built loads them and every later instance reuses them.
 */
package app.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.model.creative.launcher.R;

public final class CropOverlay
{
	// Handle bitmaps shared by all instances
	public static Bitmap handleBitmap;
	public static Bitmap rotatedHandleBitmap;

	public Matrix matrix;

	public float scale;
	public float rotation;
	public RectF cropRect;
	public RectF viewRect;
	public RectF lastRect;
	public RectF frameRect;
	public RectF dragRect;
	public RectF handleRect;

	public Rect imageRect;

	public Bitmap image;

	public final Paint imagePaint;
	public final Paint borderPaint;

	public boolean enabled;
	public boolean dragging;

	public CropOverlay( final Context context )
	{
		// 当前裁剪角度
		rotation = 0f;

		// 外部是否可操作（是否允许拖动）
		enabled = true;

		// 是否正在拖拽
		dragging = false;

		new Paint();
		imagePaint = new Paint();
		borderPaint = new Paint();
		new Paint();

		// Anti-aliasing and dithering smooth the image when it is drawn scaled or rotated.
		imagePaint.setAntiAlias( true );
		imagePaint.setDither( true );

		int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		int borderColor = Color.WHITE;
		borderPaint.setColor( borderColor );
		borderPaint.setStyle( Paint.Style.STROKE );
		borderPaint.setAntiAlias( true );
		borderPaint.setStrokeWidth( 5.0f );

		Paint rectPaint = new Paint();
		rectPaint.setColor( Color.RED );
		rectPaint.setAlpha( 120 );
		Paint hdPaint = new Paint();
		hdPaint.setColor( Color.GREEN );
		hdPaint.setAlpha( 120 );

		// Load the handle images once
		if ( handleBitmap == null )
		{
			handleBitmap = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.gallery_crop_handle );
		}

		// The second handle is decoded once and turned a quarter turn (-90 degrees) before it is
		// cached.
		if ( rotatedHandleBitmap == null )
		{
			Bitmap originalBitmap = BitmapFactory.decodeResource(
					context.getResources(),
					R.drawable.gallery_crop_handle_maintained );

			android.graphics.Matrix rotateMatrix = new android.graphics.Matrix();
			rotateMatrix.postRotate( -90 );

			// Passing the full source size with the rotation matrix makes a new bitmap whose width
			// and height swap, so a 40 by 60 handle comes out 60 by 40; the true flag filters the
			// rotated pixels.
			rotatedHandleBitmap = Bitmap.createBitmap( originalBitmap, 0, 0,
					originalBitmap.getWidth(), originalBitmap.getHeight(),
					rotateMatrix, true );
		}
	}
}
