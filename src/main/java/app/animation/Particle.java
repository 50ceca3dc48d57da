/*
 * Base class for particle kinds. It holds the configuration read by parseConfig from one entry of
 * a JSON array, the start and end values for the current cycle, and the particle's drawn state.
 * The update methods read currentProgress, which this class never sets itself, pass it through one
 * interpolator per property, and lerp between the start and end values. Subclasses override the
 * init hooks to choose those values and interpolators. parseConfig should run before init, because
 * initInterpolators and initActiveTime read the names, values and time range that parseConfig
 * fills.
 */
package app.animation;

import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;

import app.svg.LauncherUtils2;

import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class Particle {
    /**
     * One Random is shared by every particle of every kind.
     */
    public static final Random random = new Random();

    /**
     * ids, widths and heights are indexed in parallel by frameIndex.
     */
    public final int[] ids;

    /**
     * Selects the current frame. It starts at 0 unless the constructor is given frameIndexes.
     */
    public int frameIndex;
    public final int[] widths;
    public final int[] heights;
    public final boolean repeat;
    public final RectF bounds;
    public final int particleIndex;

    public boolean parsed = false;
    public long startTime;
    public long endTime;

    /**
     * Read as the input of every interpolator in the update methods.
     */
    public float currentProgress;
    /**
     * This cycle's length in ms, drawn by resetActiveTime. It stays 0 until that method runs.
     */
    public int activeTime;
    public int currentActiveTime;

    public float alpha = 1f;
    public float angle;
    public float projectionAngle;
    public float x, y, z;
    public float scale;

    public float startScale;
    public float endScale;
    public float scaleDelta;

    /**
     * The start angle used by updateAngle; endAngle is the end angle.
     */
    public float startAngleRandom;

    public float endAngle;
    public float rotationSpeed;

    public float startAngleY, startAngleZ;


    public float startX;
    public float endX;
    public float xDelta;
    public float startY;
    public float endY;
    public float yDelta;
    public float startZ;
    public float endZ;
    public float maxEndYRatio;
    /** Shift added to the position, from start to end over the particle's life, times offsetFactor. */
    public float startOffsetX;
    public float endOffsetX;
    public float startOffsetY;
    public float endOffsetY;
    public float offsetFactor;
    /** Spans of the particle's life, set by the renderer each cycle: |endX - startX|, |endY - startY|, |endAngle - startAngle|. */
    public float offsetZ;
    public float offsetY;
    public float angleRange;
    public float maxEndXRatio;
    public float maxStartYRatio;
    public float maxStartXRatio;


    public int screenWidth;
    public int screenHeight;
    public float spread;
    /**
     * widthToPixels scales by spread, and heightToPixels and computeBottom scale by size.
     */
    public float size;
    public float depthLimit;
    /**
     * With isLine, a positive fixedSize replaces the frame height and scales the width to match.
     * With isBall, a positive fixedWidth replaces the width.
     */
    public int fixedSize;
    public int fixedWidth;
    public boolean isDirty;
    public boolean isReady;

    public float pivotX;
    public float pivotY;

    /**
     * Added to x in updatePosition and written by applyGravity.
     */
    public float translateX;
    public float translateY;
    public float translateZ;
    public float rotateX;
    public float rotateY;
    public float tiltX;
    public float tiltY;
    /**
     * Tilt targets come from the clamped gravity values; tiltX and tiltY ease toward them.
     */
    public float targetTiltX;
    public float targetTiltY;

    /**
     * Rotation axis, which resetAxis sets back to the z axis.
     */
    public float axisX = 0;
    public float axisY = 0;
    public float axisZ = 1f;
    public float zoom = 1f;
    public boolean isEnabled = true;
    public boolean isHidden = false;



    /**
     * One value per config entry. These come from every entry, not only the one at particleIndex.
     */
    public float fixedWidthRatios[];
    public float fixedHeightRatios[];
    public boolean isFixedWidthFlag;
    public boolean isFixedHeight;
    public int minActiveTime;
    public int maxActiveTime;
    public float minStartXRatio;
    public float minStartYRatio;
    public float minStartZRatio;
    public float maxStartZRatio;
    public float minEndXRatio;
    public float minEndYRatio;
    public float minEndZRatio;
    public float maxEndZRatio;
    public float minStartScale;
    public float maxStartScale;
    public float minEndScale;
    public float maxEndScale;
    public float minStartAngle;
    public float maxStartAngle;
    public float minEndAngle;
    public float maxEndAngle;
    public float minStartProjectionAngle;
    public float maxStartProjectionAngle;
    public float minEndProjectionAngle;
    public float maxEndProjectionAngle;
    public float maxPitch;
    public float maxYaw;


    public float getMaxPitch() {
        return maxPitch;
    }

    public float getMaxYaw() {
        return maxYaw;
    }

    public boolean isEnableProjectionAngle;
    public boolean isFlipX;
    public boolean isFlipY;
    public boolean isSupportGravitySensor;
    public boolean equalStartEnd;
    public boolean equalStartEndX;
    public boolean equalStartEndY;
    public boolean equalStartEndZ;
    public boolean equalScale;
    public boolean equalAngle;
    public boolean equalProjectionAngle;
    /**
     * -9999.9 is the value used when a key is absent. An equal flag forces the value to 0.
     */
    public float relativeStartX;
    public float relativeStartY;
    public float relativeStartZ;
    public float relativeStartAngle;
    public float relativeStartScale;
    public float relativeProjectionAngle;
    /** Per-particle values a kind keeps between updates (bounce speed, spin direction, axis end point). */
    public float relativeEndX;
    public float relativeEndY;
    public float relativeEndZ;
    public float relativeEndAngle;
    public float relativeEndScale;
    public float relativeEndProjectionAngle;
    /** When the renderer last moved startTime on for a touch; 0 when none is pending. */
    public long lastUpdateTime;

    /**
     * Read by initInterpolators. An empty string yields a linear curve.
     */
    public String xInterpolatorName;
    public String yInterpolatorName;
    public String zInterpolatorName;
    public String angleInterpolatorName;
    public String scaleInterpolatorName;
    public String alphaInterpolatorName;
    public String axisXInterpolatorName;
    public String axisYInterpolatorName;

    public float xInterpolatorValues[];
    public float yInterpolatorValues[];
    public float zInterpolatorValues[];
    public float angleInterpolatorValues[];
    public float scaleInterpolatorValues[];
    public float alphaInterpolatorValues[];
    public float axisXInterpolatorValues[];
    public float axisYInterpolatorValues[];

    public Interpolator xInterpolator;
    public Interpolator yInterpolator;
    public Interpolator zInterpolator;
    public Interpolator scaleInterpolator;
    public Interpolator angleInterpolator;
    public Interpolator alphaInterpolator;
    public Interpolator axisXInterpolator;
    public Interpolator axisYInterpolator;



    /**
     * Delegates with particleIndex 0, no frame indexes and repeat false.
     */
    public Particle(int[] ids, int[] widths, int[] heights) {
        this(ids, widths, heights, 0, null, false);
    }

    public Particle(int[] ids, int[] widths, int[] heights, int particleIndex, int[] frameIndexes, boolean repeat) {
        this.ids = ids;
        this.heights = heights;
        this.widths = widths;
        this.particleIndex = particleIndex;
        // frameIndexes must hold at least particleIndex + 1 entries.
        if (frameIndexes != null) {
            frameIndex = frameIndexes[particleIndex];
        }
        this.repeat = repeat;
        this.bounds = new RectF();
    }


    /**
     * Neither step draws activeTime, so resetActiveTime must still be called before a cycle uses
     * it.
     */
    public void init() {
        initInterpolators();
        initActiveTime();
    }

    public abstract boolean isFinished();

    /**
     * createInterpolator never returns null, so the six main interpolators are always set here.
     * The axis interpolators are only built when named and otherwise keep their old value, which
     * starts as null.
     */
    public void initInterpolators() {
        xInterpolator = createInterpolator(xInterpolatorName, xInterpolatorValues);
        yInterpolator = createInterpolator(yInterpolatorName, yInterpolatorValues);
        zInterpolator = createInterpolator(zInterpolatorName, zInterpolatorValues);

        scaleInterpolator = createInterpolator(scaleInterpolatorName, scaleInterpolatorValues);
        angleInterpolator = createInterpolator(angleInterpolatorName, angleInterpolatorValues);
        alphaInterpolator = createInterpolator(alphaInterpolatorName, alphaInterpolatorValues);

        if (!TextUtils.isEmpty(axisXInterpolatorName)) {
            axisXInterpolator = createInterpolator(axisXInterpolatorName, axisXInterpolatorValues);
        }
        if (!TextUtils.isEmpty(axisYInterpolatorName)) {
            axisYInterpolator = createInterpolator(axisYInterpolatorName, axisYInterpolatorValues);
        }

    }

    public void initActiveTime() {
        // If either bound is 0, both fall back to a cycle of 3000 to 5000 ms.
        if (maxActiveTime == 0 || minActiveTime == 0) {
            maxActiveTime = 5000;
            minActiveTime = 3000;
        }

    }

    public void resetActiveTime() {
        // nextInt excludes its bound, so 3000 and 5000 give 3000 to 4999. When max is not above
        // min, min is used as is.
        if (maxActiveTime - minActiveTime > 0) {
            activeTime = minActiveTime + random.nextInt(maxActiveTime - minActiveTime);
        }
        else {
            activeTime = minActiveTime;
        }
    }

    /**
     * Maps a config name to an Interpolator, reading parameters where the kind takes them. Any
     * unknown or null name, or a branch that leaves the result unset, ends in a
     * LinearInterpolator.
     */
    public static Interpolator createInterpolator(String name, float[] parameters) {
        Interpolator interpolator = null;
        if (TextUtils.equals(name, "liner")) {
            interpolator = new LinearInterpolator();
        }
        else if (TextUtils.equals(name, "acc")) {
            // Only the first parameter is used, as the factor; without one the platform default
            // applies.
            if (parameters != null  && parameters.length > 0 ) {
                interpolator = new AccelerateInterpolator(parameters[0]);
            }
            else {
                interpolator = new AccelerateInterpolator();
            }
        }
        else if (TextUtils.equals(name, "dec")) {
            if (parameters != null  && parameters.length > 0 ) {
                interpolator = new DecelerateInterpolator(parameters[0]);
            }
            else {
                interpolator = new DecelerateInterpolator();
            }
        }
        else if (TextUtils.equals(name, "acc_dec")) {
            interpolator = new AccelerateDecelerateInterpolator();
        }
        else if (TextUtils.equals(name, "bezier1")) {
            // With fewer than four parameters, both control points keep the PointF default
            // coordinates.
            PointF firstPointF = new PointF();
            PointF secondPointF = new PointF();
            if (parameters != null && parameters.length >= 4) {
                firstPointF.x = parameters[0];
                firstPointF.y = parameters[1];
                secondPointF.x = parameters[2];
                secondPointF.y = parameters[3];
            }
            interpolator = new PathInterpolator(firstPointF.x, firstPointF.y, secondPointF.x, secondPointF.y);
        }
        else if (TextUtils.equals(name, "polyline")) {
            interpolator = new app.interpolator.BezierInterpolator(parameters);
        }
        else if (TextUtils.equals(name, "pulse")) {
            interpolator = new app.interpolator.PulseInterpolator(parameters);
        }
        else if (TextUtils.equals(name, "trapezoid")) {
            // A null array gives 0.5, one value is passed alone, and two or more pass the first
            // two. A zero-length array sets nothing and falls through to linear.
            if (parameters == null) {
                interpolator = new app.interpolator.PulseInterpolator(0.5f);
            }
            else if (parameters.length == 1) {
                interpolator = new app.interpolator.PulseInterpolator(parameters[0]);
            }
            else if (parameters.length > 1) {
                interpolator = new app.interpolator.PulseInterpolator(parameters[0], parameters[1]);
            }
        }
        else if (TextUtils.equals(name, "sin")) {
            // The first parameter is cast to int, so 2.7 becomes 2. Lengths other than 1 and 4,
            // and null, use PowerInterpolator(1).
            if (parameters != null) {
                if (parameters.length == 1) {
                    interpolator = new app.interpolator.PowerInterpolator((int) parameters[0]);
                }
                else if (parameters.length == 4){
                    interpolator = new app.interpolator.PowerInterpolator((int)parameters[0], parameters[1], parameters[2],parameters[3]);
                }
                else {
                    interpolator = new app.interpolator.PowerInterpolator(1);
                }
            }
            else {
                interpolator = new app.interpolator.PowerInterpolator(1);
            }
        }

        if (interpolator == null) {
            interpolator = new LinearInterpolator();
        }
        return interpolator;
    }

    public void onInit() {
    }

    public void onReset() {
    }

    public void resetAxis() {
        axisX = 0;
        axisY = 0;
        axisZ = 1f;
    }

    /**
     * Each angle is uniform in [0, 360).
     */
    public void randomizeRotation() {
        startAngleY = random.nextFloat() * 360f;
        startAngleZ = random.nextFloat() * 360f;
    }

    public void initAngles() {
        startAngleRandom = random.nextFloat() * 360f;
        endAngle = random.nextFloat() * 360f;
    }

    public void initScales() {
        // startScale lies in [1, 4) and endScale in [0.5, 1), so by default particles shrink over
        // their life.
        startScale = random.nextFloat() * 3 + 1;
        endScale = random.nextFloat() * 0.5f + 0.5f;
    }

    /**
     * The order sets x, then y, then zeroes z. Subclasses that override a step change only that
     * axis.
     */
    public void initPositions() {
        initOffsets();
        initDirections();
        resetOffsets();
    }

    public void initOffsets() {
        startX = LauncherUtils2.randomFloat(random, 2f, 1f) * spread;
        endX = LauncherUtils2.randomFloat(random, 2f, 1f) * spread;
    }

    public void initDirections() {
        // By default particles travel from +size down to -size.
        startY = size;
        endY = -size;
    }

    public void resetOffsets() {
        startZ = 0;
        endZ = 0;
    }

    /**
     * pivot must hold at least three values, because index 2 is read.
     */
    public void setPivot(float[] pivot) {
        pivotX = pivot[0];
        pivotY = pivot[1];
        float pivotZ = pivot[2];
    }

    public void resetAlpha() {
        this.alpha = 1.0f;
    }

    /**
     * Goes from startAngleRandom to endAngle along the angle curve.
     */
    public void updateAngle() {
        float t = angleInterpolator.getInterpolation(currentProgress);
        angle = lerp(startAngleRandom, endAngle, t);
    }

    public void updatePosition() {
        float tx = xInterpolator.getInterpolation(currentProgress);
        float ty = yInterpolator.getInterpolation(currentProgress);
        // For example, startX 0, endX 100, offsets 0 to 20, offsetFactor 0.5 and tx 0.5 give 50 +
        // 10 × 0.5 = 55, plus translateX. Gravity tilt shifts x only.
        x = lerp(startX, endX, tx) + lerp(startOffsetX, endOffsetX, tx) * offsetFactor + translateX;
        y = lerp(startY, endY, ty) + lerp(startOffsetY, endOffsetY, ty) * offsetFactor;
        // z changes only when a z interpolator exists; otherwise it keeps its last value.
        if (zInterpolator != null) {
            float tz = zInterpolator.getInterpolation(currentProgress);
            z = lerp(startZ, endZ, tz);
        }
    }

    public void updateAlpha() {
        alpha = alphaInterpolator.getInterpolation(currentProgress);
    }

    public void updateScale() {
        float t = scaleInterpolator.getInterpolation(currentProgress);
        scale = lerp(startScale, endScale, t);
    }

    /**
     * Picks a random frame each time, which may repeat the current one.
     */
    public void nextId() {
        if (ids == null) {
            return;
        }
        frameIndex =random.nextInt(ids.length);
    }

    public void onStep() {
    }

    /** Sets fixedSize (the drawn height of line-like particles) for the cycle; most keep theirs. */
    public void initFixedSize() {
    }

    /** Whether the particle swings about its pivot. */
    public boolean tracksPivot() {
        return false;
    }

    /**
     * These kind checks test the concrete class. getWidth and getHeight use isBall and isLine to
     * choose a size rule.
     */
    public boolean isBurst() {
        return this instanceof ScrollParticle;
    }

    public boolean isLine() {
        return this instanceof PendulumParticle;
    }

    public boolean isBall() {
        return this instanceof SweepArcIndicator;
    }

    public boolean isFixed() {
        return false;
    }

    public boolean isConfetti() {
        return this instanceof SpinnerDotIndicator;
    }

    public boolean isRandom() {
        return false;
    }

    /**
     * Sets a box of half-width widthToPixels(getWidth()) and half-height
     * heightToPixels(getHeight()) around the offset, with top above bottom in y-up terms. For
     * example, half-width 10, half-height 20 and offset (0, 5) give left -10, top 25, right 10,
     * bottom -15.
     */
    public final void fillBounds(RectF rectF, float offsetX, float offsetY) {
        float left = offsetX - widthToPixels(getWidth()) + 0f;
        float top = heightToPixels(getHeight()) + offsetY - 0f;
        float right = widthToPixels(getWidth()) + offsetX - 0f;
        float bottom = offsetY - heightToPixels(getHeight()) + 0f;
        rectF.set(left, top, right, bottom);
    }


    public void onDraw() {
    }

    public void onUpdate() {
    }

    public void onEnd() {

    }

    public void onFinish() {
    }

    /**
     * The argument is JSON array text, not a file path. Every entry adds its fixed ratios, and
     * only the entry at particleIndex fills the other settings. parsed becomes true for any
     * non-empty array, even when particleIndex is past its end. A JSONException is printed and
     * leaves fields partly set.
     */
    public final void parseConfig(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        try {
            JSONArray jsonArray = new JSONArray(path);
            int length = jsonArray.length();
            if (length > 0) {
                fixedWidthRatios = new float[length];
                fixedHeightRatios = new float[length];
                for (int i  = 0; i < length; i ++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    fixedWidthRatios[i]=(float) jsonObject.optDouble("fixedWidthRatio", 0);
                    fixedHeightRatios[i]= (float) jsonObject.optDouble("fixedHeightRatio", 0);
                    if (particleIndex == i) {
                        isFixedWidthFlag = jsonObject.optBoolean("isFixedWidth", false);
                        isFixedHeight = jsonObject.optBoolean("isFixedHeight", false);
                        minActiveTime = jsonObject.optInt("minActiveTime", 0);
                        maxActiveTime = jsonObject.optInt("maxActiveTime", 0);
                        minStartXRatio = (float) jsonObject.optDouble("minStartXRatio", 0);
                        maxStartXRatio = (float) jsonObject.optDouble("maxStartXRatio", 0);
                        minStartYRatio = (float) jsonObject.optDouble("minStartYRatio", 0);
                        maxStartYRatio = (float) jsonObject.optDouble("maxStartYRatio", 0);
                        minStartZRatio = (float) jsonObject.optDouble("minStartZRatio", 0);
                        maxStartZRatio = (float) jsonObject.optDouble("maxStartZRatio", 0);
                        minEndXRatio = (float) jsonObject.optDouble("minEndXRatio", 0);
                        maxEndXRatio = (float) jsonObject.optDouble("maxEndXRatio", 0);
                        minEndYRatio = (float) jsonObject.optDouble("minEndYRatio", 0);
                        maxEndYRatio = (float) jsonObject.optDouble("maxEndYRatio", 0);
                        minEndZRatio = (float) jsonObject.optDouble("minEndZRatio", 0);
                        maxEndZRatio = (float) jsonObject.optDouble("maxEndZRatio", 0);
                        minStartScale = (float) jsonObject.optDouble("minStartScale", 0);
                        maxStartScale = (float) jsonObject.optDouble("maxStartScale", 0);
                        minEndScale = (float) jsonObject.optDouble("minEndScale", 0);
                        maxEndScale = (float) jsonObject.optDouble("maxEndScale", 0);
                        minStartAngle = (float) jsonObject.optDouble("minStartAngle", 0);
                        maxStartAngle = (float) jsonObject.optDouble("maxStartAngle", 0);
                        minEndAngle = (float) jsonObject.optDouble("minEndAngle", 0);
                        maxEndAngle = (float) jsonObject.optDouble("maxEndAngle", 0);
                        minStartProjectionAngle = (float) jsonObject.optDouble("minStartProjectionAngle", 0);
                        maxStartProjectionAngle = (float) jsonObject.optDouble("maxStartProjectionAngle", 0);
                        minEndProjectionAngle = (float) jsonObject.optDouble("minEndProjectionAngle", 0);
                        maxEndProjectionAngle = (float) jsonObject.optDouble("maxEndProjectionAngle", 0);
                        isEnableProjectionAngle = jsonObject.optBoolean("isEnableProjectionAngle", false);
                        isFlipX = jsonObject.optBoolean("isFlipX", false);
                        isFlipY = jsonObject.optBoolean("isFlipY", false);
                        isSupportGravitySensor = jsonObject.optBoolean("isSupportGravitySensor", false);
                        maxPitch = (float) jsonObject.optDouble("maxPitch", 0);
                        maxYaw = (float) jsonObject.optDouble("maxYaw", 0);

                        // relative field
                        equalStartEnd = jsonObject.optBoolean("equalStartEnd", false);
                        equalStartEndX = jsonObject.optBoolean("equalStartEndX", false);
                        equalStartEndY = jsonObject.optBoolean("equalStartEndY", false);
                        equalStartEndZ = jsonObject.optBoolean("equalStartEndZ", false);
                        equalScale = jsonObject.optBoolean("equalScale", false);
                        equalAngle = jsonObject.optBoolean("equalAngle", false);
                        equalProjectionAngle = jsonObject.optBoolean("equalProjectionAngle", false);
                        relativeStartX = (float) jsonObject.optDouble("relativeStartX", -9999.9f);
                        relativeStartY = (float) jsonObject.optDouble("relativeStartY", -9999.9f);
                        relativeStartZ = (float) jsonObject.optDouble("relativeStartZ", -9999.9f);
                        relativeStartAngle = (float) jsonObject.optDouble("relativeStartAngle", -9999.9f);
                        relativeStartScale = (float) jsonObject.optDouble("relativeStartScale", -9999.9f);
                        relativeProjectionAngle = (float) jsonObject.optDouble("relativeProjectionAngle", -9999.9f);

                        // reset equal parameter
                        if (!equalStartEnd) {
                            if (equalStartEndX && equalStartEndY) {
                                relativeStartX = 0;
                                relativeStartY = 0;
                            }
                            else if (equalStartEndX) {
                                relativeStartX = 0;
                            }
                            else if (equalStartEndY) {
                                relativeStartY = 0;
                            }
                        }
                        else {
                            relativeStartX = 0;
                            relativeStartY = 0;
                        }

                        if (equalStartEndZ) {
                            relativeStartZ = 0;
                        }
                        if (equalAngle) {
                            relativeStartAngle = 0;
                        }
                        if (equalScale) {
                            relativeStartScale = 0;
                        }
                        if (equalProjectionAngle) {
                            relativeProjectionAngle = 0;
                        }


                        // Missing names become "", which createInterpolator turns into linear and
                        // which stops the axis interpolators from being built.
                        xInterpolatorName = jsonObject.optString("xInterpolator","");
                        yInterpolatorName = jsonObject.optString("yInterpolator","");
                        zInterpolatorName = jsonObject.optString("zInterpolator","");
                        angleInterpolatorName = jsonObject.optString("angleInterpolator","");
                        scaleInterpolatorName = jsonObject.optString("scaleInterpolator","");
                        alphaInterpolatorName = jsonObject.optString("alphaInterpolator","");

                        axisXInterpolatorName = jsonObject.optString("axisXInterpolator","");
                        axisYInterpolatorName = jsonObject.optString("axisYInterpolator","");

                        xInterpolatorValues = parseFloatArray(jsonObject.optJSONArray("xInterpolatorValue"));
                        yInterpolatorValues = parseFloatArray(jsonObject.optJSONArray("yInterpolatorValue"));
                        zInterpolatorValues = parseFloatArray(jsonObject.optJSONArray("zInterpolatorValue"));
                        angleInterpolatorValues = parseFloatArray(jsonObject.optJSONArray("angleInterpolatorValue"));
                        scaleInterpolatorValues = parseFloatArray(jsonObject.optJSONArray("scaleInterpolatorValue"));
                        alphaInterpolatorValues = parseFloatArray(jsonObject.optJSONArray("alphaInterpolatorValue"));
                        axisXInterpolatorValues = parseFloatArray(jsonObject.optJSONArray("axisXInterpolatorValue"));
                        axisYInterpolatorValues = parseFloatArray(jsonObject.optJSONArray("axisYInterpolatorValue"));
                    }
                }
                parsed = true;
            }
        }
        catch (JSONException j) {
            j.printStackTrace();
        }

    }

    /**
     * Returns null for a missing or empty array. Entries that are not numbers become 0.
     */
    public static float[] parseFloatArray(JSONArray jsonArray) {
        if (jsonArray == null || jsonArray.length() == 0) {
            return null;
        }
        float[] array = new float[jsonArray.length()];
        for (int i = 0; i < jsonArray.length(); i ++) {
            array[i] = (float) jsonArray.optDouble(i, 0);
        }
        return array;
    }

    /**
     * Returns min when the range is empty or inverted. Otherwise (2, 6) gives a value in [2, 6).
     */
    public static float randomBetween(final float min, final float max) {
        if (min >= max) {
            return min;
        }
        return min + random.nextFloat() * (max - min);
    }

    /**
     * t = 0 gives start and t = 1 gives end, and t outside that range extrapolates. lerp(10, 20,
     * 0.25) is 12.5.
     */
    public static float lerp(final float start, final float end, final float t) {
        return start * (1f - t) + end * t;
    }

    /**
     * Converts to a fraction of screen width, then scales by spread: 540 on a 1080-wide screen
     * with spread 2 gives 1. A zero screenWidth yields infinity or NaN in float division, not an
     * exception.
     */
    public final float widthToPixels(final int value) {
        return value * 1f / screenWidth * spread;
    }

    public final float heightToPixels(final int value) {
        return value * 1f / screenHeight * size;
    }

    /**
     * Depth maps linearly: z = 0 gives -size and z = depthLimit gives 0. Twice the scaled larger
     * side, as a share of screen height, is then subtracted. With size 1, depthLimit 10, z 5, side
     * 108 at scale 1 and screenHeight 1080: -0.5 - 0.2 = -0.7.
     */
    public final float computeBottom() {
        float maxSide = Math.max(getHeight(), getWidth()) * scale;
        float vertical = (depthLimit - z) * -size / depthLimit;
        vertical -= maxSide / screenHeight * size * 2;
        return vertical;
    }

    /**
     * Normalizes against a 16:9 screen. At 1080x1920 the portrait branch gives value × 1920/1080 ÷
     * 16/9, which is value, and 1920x1080 in the other branch also returns value.
     */
    public final float scaleToAspect(final float value) {
        final float ASPECT_RATIO = 16f / 9f;
        if (screenWidth < screenHeight) {
            return value * screenHeight / screenWidth / ASPECT_RATIO;
        }
        else {
            return value * screenHeight / screenWidth * ASPECT_RATIO;
        }
    }

    /**
     * A frameIndex out of range gives 0. heights must be as long as widths, because a line
     * particle reads both. For a line, width 40, height 80 and fixedSize 20 give (int)(20/80 × 40)
     * = 10.
     */
    public int getWidth() {
        if (widths == null) {
            return 0;
        }
        if (frameIndex < 0 || frameIndex >= widths.length) {
            return 0;
        }
        else {
            int converted = widths[frameIndex];
            int height = heights[frameIndex];
            if (isBall()) {
                if (fixedWidth > 0) {
                    converted = fixedWidth;
                }
            }
            else if (isLine()) {
                if (fixedSize > 0) {
                    float ratio = fixedSize * 1f / height * converted;
                    converted = (int) ratio;
                }
            }
            return converted;
        }
    }

    /**
     * For a ball, fixedWidth 30 on a 60 × 120 frame gives (int)(30/60 × 120) = 60, which keeps the
     * aspect ratio.
     */
    public int getHeight() {
        if (heights == null) {
            return 0;
        }
        if (frameIndex < 0 || frameIndex >= heights.length) {
            return 0;
        }
        else {
            int h = heights[frameIndex];
            int w = widths[frameIndex];
            if (isBall()) {
                if (fixedWidth > 0) {
                    h = (int) (fixedWidth * 1f / w * h);
                }
            }
            else if (isLine()) {
                if (fixedSize > 0) {
                    h = fixedSize;
                }
            }
            return h;
        }
    }

    /**
     * Non-repeating particles start part-way into their first cycle, so a new effect does not
     * begin with all of them at once.
     */
    public void randomizeStart() {
        // Backdates startTime by 0 to activeTime - 1 ms. activeTime must already be drawn, or
        // nothing changes.
        if (!repeat && activeTime > 0) {
            startTime = System.currentTimeMillis() - random.nextInt(activeTime);
        }
    }

    /**
     * Particles that follow the gravity sensor lean with the device: the sideways pull (m/s²,
     * already turned to the screen) eases their path by up to a tenth of the spread.
     */
    public void applyGravity(float[] gravity) {
        // Input is clamped to ±1 g, so 4.9 gives 0.5. Tilt then closes 10% of the gap per call:
        // from 0 toward 0.5 it becomes 0.05, and translateX becomes -0.05 × spread × 0.1.
        targetTiltX = Math.max(-1f, Math.min(1f, gravity[0] / 9.8f));
        targetTiltY = Math.max(-1f, Math.min(1f, gravity[1] / 9.8f));
        tiltX += (targetTiltX - tiltX) * 0.1f;
        tiltY += (targetTiltY - tiltY) * 0.1f;
        translateX = -tiltX * spread * 0.1f;
    }

    public boolean supportsGravitySensor() {
        return isSupportGravitySensor;
    }

    @Override
    public final String toString() {
        // Lists only the moving state, for logging.
        return "Particle{" +
                "x=" + x +
                ", y=" + y +
                ", alpha=" + alpha +
                ", startTime=" + startTime +
                ", currentActiveTime=" + currentActiveTime +
                ", activeTime=" + activeTime +
                ", currentProgress=" + currentProgress +
                '}';
    }

}
