/*
 * A ConstraintLayout whose background is a BlurDrawable, clipped to a rounded rectangle whenever
 * it draws. The constructor reads the blur and corner radii from styled attributes. It then takes
 * the blur manager from the Launcher context, or from the shared BlurManager instance for any
 * other context, and installs the drawable as the background. Attaching and detaching start and
 * stop the drawable's listening. Horizontal translation passes the view's on-screen x to the
 * drawable so the blur stays aligned, and a scroll listener is registered on the view tree.
 */
package com.model.creative.slidingmenu.lib;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.R;
import com.model.creative.launcher.Utilities;
import com.model.creative.launcher.blur.BlurDrawable;
import com.model.creative.launcher.util.UIUtil;

import blur.BlurLayoutScrollListener;
import blur.BlurManager;

public class BlurConstraintLayout extends ConstraintLayout {

	public final BlurDrawable blurDrawable;

	public final Rect clipRect;
	public final int[] locationOnScreen;
	public int lastPositionX;
	public int lastPositionY;
	public float cornerRadius;

	public final Path clipPath;
	public final RectF boundsF;
	
	public BlurConstraintLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.BlurConstraintLayout);
		// Attribute index 1 is the blur radius, defaulting to 4; index 0 is the corner radius,
		// defaulting to a dimension resource.
		int blurRadius = attributes.getInt(1, 4);
		cornerRadius = attributes.getDimension(0,
				getResources().getDimensionPixelSize(2131165339));
		attributes.recycle();

		clipRect = new Rect();
		locationOnScreen = new int[2];
		lastPositionX = -1;
		lastPositionY = -1;
		clipPath = new Path();
		boundsF = new RectF();

		// Only a Launcher context supplies its own blur manager; otherwise the shared manager is
		// refreshed first and used with no rounding and a fixed radius of 3.
		if (context instanceof Launcher) {
			Launcher launcher = (Launcher) context;
			BlurManager launcherBlurManager = launcher.mBlurWallpaperProvider;
			blurDrawable = new BlurDrawable(launcherBlurManager, cornerRadius, blurRadius);
		} else {
			cornerRadius = 0;
			BlurManager launcherBlurManager = BlurManager.getInstance(context);
			launcherBlurManager.refreshBlur();
			blurDrawable = new BlurDrawable(launcherBlurManager, cornerRadius, 3);
			blurDrawable.setContext(context);
		}

		setBackgroundDrawable(blurDrawable);
		
		getViewTreeObserver().addOnScrollChangedListener(
				new BlurLayoutScrollListener(this, 1));
	}
	
	@Override
	public final void draw(Canvas canvas) {
		// The path is rebuilt from the current size on every draw, so the rounding follows any
		// resize.
		boundsF.set(0, 0, getWidth(), getHeight());
		UIUtil.setRoundPath(clipPath, boundsF, null, cornerRadius);

		// Clipping and edge smoothing apply only on KitKat and later; older versions draw without
		// rounding.
		if (Utilities.ATLEAST_KITKAT) {
			canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
			canvas.clipPath(clipPath);
		}

		super.draw(canvas);
	}
	
	@Override
	public final void onAttachedToWindow() {
		super.onAttachedToWindow();
		if(blurDrawable != null) {
			blurDrawable.startListening();
		}
	}

	@Override
	public final void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if(blurDrawable != null) {
			blurDrawable.stopListening();
		}
	}

	@Override
	public final void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		// Any exception while setting the clip bounds is swallowed, so layout continues without
		// them.
		try {
			if (changed && blurDrawable != null) {
				int width = getWidth();
				int height = getHeight();

				if (Utilities.ATLEAST_KITKAT) {
					clipRect.set(0, 0, width, height);
					setClipBounds(clipRect);
				}
			}
		} catch (Throwable e) {
			// Ignore layout failures
		}
	}
	
	@Override
	public final void setTranslationX(float tx) {
		super.setTranslationX(tx);
		if (blurDrawable != null) {
			getLocationOnScreen(locationOnScreen);
			// The drawable is updated only when x changes; lastPositionX starts at -1, so the
			// first call forwards unless the on-screen x is itself -1.
			if (locationOnScreen[0] != lastPositionX) {
				lastPositionX = locationOnScreen[0];
				blurDrawable.setPositionX(lastPositionX);
			}
		}
	}
	
}
