/*
 * Draws a pulsing glow along the left and right screen edges and moves to the next gradient color
 * pair after each cycle. setItem loads colors, cycle length, width, brightness and length ratio
 * from the item or from saved preferences. onSurfaceChanged stores the size that buildPath reads.
 * draw derives cycle progress from wall-clock time, turns it into alpha through the pulse
 * interpolator, and fills both edge paths with horizontal gradients. After release the paint, path
 * and color pairs are null, so draw must not run again.
 */
package app.lighting;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;

import androidx.core.graphics.ColorUtils;

import app.interpolator.PulseInterpolator;

import app.livewallpaper.JalraRo;

import app.util5.AppUtils;

import com.liveeffectlib.JalraRoItem;
import com.liveeffectlib.rgbLight.BreathLightItem;

public final class BreathLightDrawer extends JalraRo {
	public Context context;
	public Paint paint;
	public Path path;
	public BreathLightItem item;
	/**
	 * Fraction of the current cycle that has elapsed. setItem keeps it so that the phase survives
	 * a change of duration.
	 */
	public float progress;
	/**
	 * Length of one pulse cycle in milliseconds. When it is 0, draw leaves progress and colorIndex
	 * unchanged.
	 */
	public int durationMs = 10000;
	public long startTime;
	public int colorIndex;
	public final PulseInterpolator interpolator;
	public int width;
	public int height;
	public int lineWidth = 32;
	public float lengthRatio = 0.8f;
	/** Peak brightness of the pulse, percent. */
	public int brightness = 100;

	/**
	 * Each entry holds a start color and an end color for the edge gradient. draw steps colorIndex
	 * through the entries, one pair per cycle.
	 */
	public int[][] colorPairs;

	public BreathLightDrawer(Context context) {
		this.context = context;
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// The blur spreads the filled shape into a soft glow instead of a hard edge.
		paint.setMaskFilter(new BlurMaskFilter(65f, BlurMaskFilter.Blur.NORMAL));
		path = new Path();
		colorPairs = new int[][]{
				{-1859932, -833961},
				{-7764505, -10133506},
				{-4726470, -6900170},
				{-4077871, -7431773}
		};
		interpolator = new PulseInterpolator(0.5f, 0.6f);
	}

	@Override
	public void draw(Canvas canvas) {
		if (durationMs != 0) {
			if (startTime == 0) {
				startTime = System.currentTimeMillis();
			}
			long time = System.currentTimeMillis() - startTime;
			// After each full cycle, restart and move on to the next color pair
			if (time > durationMs) {
				time = 0;
				startTime = 0;
				colorIndex++;
			}
			// This also catches a colorIndex left past the end when setColors supplies fewer pairs
			// than before.
			if (colorIndex >= colorPairs.length) {
				colorIndex = 0;
			}

			// With durationMs 10000 and 2500 ms elapsed, progress is 0.25.
			progress = time / (float) durationMs;
		}
		paint.setStyle(Paint.Style.FILL);
		// The interpolated pulse is scaled to 255 and then by the brightness percent. An
		// interpolated 0.5 at brightness 80 gives (int)(0.5*255*80/100) = 102.
		int alpha = (int) (interpolator.getInterpolation(progress) * 255 * brightness / 100);
		paint.setAlpha(alpha);

		int[] colors = null;
		if (colorPairs != null && colorPairs.length > 0) {
			colors = colorPairs[colorIndex];
		}
		if (colors == null || colors.length < 2) {
			return;
		}

		buildPath(true);
		// The gradient runs from the edge inward over lineWidth pixels, so colors[0] sits at the
		// edge and colors[1] at the curve's inner tip.
		paint.setShader(new LinearGradient(0, height / 2, lineWidth,
				height / 2, colors, null, Shader.TileMode.CLAMP));
		canvas.drawPath(path, paint);

		buildPath(false);
		paint.setShader(new LinearGradient(width, height / 2, width - lineWidth,
				height / 2, colors, null, Shader.TileMode.CLAMP));
		canvas.drawPath(path, paint);
	}

	@Override
	public void onSurfaceChanged(int width, int height) {
		if (this.width == width && this.height == height) {
			return;
		}
		this.width = width;
		this.height = height;
	}

	@Override
	public void onSurfaceDestroyed() {
	}

	@Override
	public void release() {
		context = null;
		item = null;
		path = null;
		paint = null;
		colorPairs = null;
	}

	public void setColors(int[] colors) {
		colorPairs = new int[colors.length][];
		for (int i = 0; i < colors.length; i++) {
			colorPairs[i] = new int[2];
			int color = colors[i];
			Color.alpha(color);
			int red = Color.red(color);
			int green = Color.green(color);
			int blue = Color.blue(color);

			// The first gradient color is a lighter variant of the given color
			float[] hsl = new float[3];
			ColorUtils.RGBToHSL(red, green, blue, hsl);
			// Lightness is raised by 0.2 and capped at 1 to give the lighter first color, so 0.5
			// becomes 0.7.
			hsl[2] = Math.min(hsl[2] + 0.2f, 1);
			colorPairs[i][0] = ColorUtils.HSLToColor(hsl);
			colorPairs[i][1] = colors[i];
		}
	}

	public void setItem(JalraRoItem item) {
		this.item = (BreathLightItem) item;
		// With usePreferences, colors, width, brightness and length come from saved preferences.
		// Otherwise they come from the item, and brightness is fixed at 100.
		setColors(this.item.usePreferences ?
				AppUtils.getBreathLightColors(context) : this.item.colors);
		durationMs = this.item.duration;
		// startTime is backdated by the current progress so the pulse keeps its phase. Progress
		// 0.3 with a new 5000 ms duration puts startTime 1500 ms in the past.
		startTime = System.currentTimeMillis() - (long) (progress * durationMs);
		lineWidth = this.item.usePreferences ? AppUtils.getPrefs(context)
				.getInt("pref_breath_light_width", 32) : this.item.width;
		brightness = this.item.usePreferences ? AppUtils.getPrefs(context)
				.getInt("pref_breath_light_brightness", 100) : 100;
		// The ratio is clamped to 0.1..1, so the glow is never taller than the surface and never
		// shrinks to nothing.
		lengthRatio = Math.max(0.1f, Math.min(1f, this.item
				.usePreferences ? AppUtils.getPrefs(context)
				.getFloat("pref_breath_light_length", 0.8f) : this
				.item.length));
	}

	// Builds a vertically centered curved glow along the left or right edge
	public void buildPath(boolean isLeft) {
		path.reset();
		// With height 1000 and lengthRatio 0.8, length is 800, ys is 100, ym is 500 and ye is 900.
		int length = (int) (height * lengthRatio);
		int x1 = isLeft ? 0 : width;
		int ys = (height - length) / 2;
		int controlX = isLeft ? lineWidth + x1 : x1 - lineWidth;
		int ym = length / 2 + ys;
		float control1 = androidx.constraintlayout.core.Outlines.mulDivAdd(ym - ys, 3f, 4f, ys);
		path.moveTo(x1, ys);
		// Two quadratic curves bulge out lineWidth pixels from the edge at ym and come back to the
		// edge at ye. close then joins ye to ys along the edge.
		path.quadTo(controlX, control1, controlX, ym);
		int ye = (height + length) / 2;
		float control2 = androidx.constraintlayout.core.Outlines.mulDivAdd(ye - ym, 1f, 4f, ym);
		path.quadTo(controlX, control2, isLeft ? 0 : width, ye);
		path.close();
	}
}
