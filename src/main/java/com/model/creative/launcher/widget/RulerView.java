/*
 * Draws a vertical index strip of single characters, optionally led by a "1" entry drawn as a
 * history icon, and turns drags on it into the character under the finger. onSizeChanged and
 * changeValue work out the spacing. onTouchEvent scrolls the strip when it is taller than the view
 * and picks an index. onDraw paints every entry and highlights the range set by lightRuler. Each
 * down or move sends the current character to the OnRulerChangeListener, and a release or cancel
 * sends "cancel_ruler".
 */
package com.model.creative.launcher.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.R;
import com.model.creative.launcher.setting.data.SettingData;
import com.model.creative.launcher.theme.ThemeUtil;

import java.util.Locale;

public class RulerView extends View {

    /**
     * Shared by all instances; when true, a live lightRuler call narrows the highlight to its
     * first entry.
     */
    public static boolean sSingleLetter = true;
    private OnRulerChangeListener mListener;
    /**
     * Scroll offset applied in onDraw, clamped between mUsableHeight - mValuesHeight and 0, so it
     * is never positive.
     */
    private float mTranslateY = 0;
    /**
     * Last touch y in strip coordinates (touch y below the top padding minus mTranslateY), as
     * returned by getPosition.
     */
    private float mPositionY = 0;

    private float mStartY = 0;
    private float mEndY = 0;
    /**
     * Height inside the vertical padding; stays 0 until onSizeChanged or changeValue runs.
     */
    private float mUsableHeight;
    /**
     * Total strip height; raised to mUsableHeight when entries are spread with mGap, which leaves
     * no scroll range.
     */
    private float mValuesHeight;
    private float mGap = 0;
    private String mValues;
    /**
     * Inclusive highlighted index range; -1 for both lights nothing, because no index is at most
     * -1.
     */
    private int mLightStart = -1;
    private int mLightEnd = -1;

    int mDefaultColor = 0;
    int mLightColor = 0;


    private final Paint mTextPaint;
    private final float mFontSize;
    private final int mOffsetX;
    /**
     * Index from the last touch; a redraw is requested only when it changes.
     */
    private int mLastIndex = -1;

    private boolean recentEnable = true;

    final PaintFlagsDrawFilter mDrawFilter;
    private final Bitmap mSuggestHistroyBitmap;

    private final PorterDuffColorFilter mBitmapFilter;
    private final PorterDuffColorFilter mDefalutBitmapFilter;

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDrawFilter = new PaintFlagsDrawFilter(Paint.DITHER_FLAG, Paint.FILTER_BITMAP_FLAG);
        mSuggestHistroyBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.drawer_icon_last_history);

        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);

        mLightColor = ThemeUtil.getColorPrimary(context);
        mDefaultColor = SettingData.getDrawerIconLabelColor(context);
        // Dark drawer backgrounds (night mode, or any style other than "Light") highlight in
        // white. On a light background a white primary color would not show, so it is replaced by
        // the theme's colorPrimary attribute or a fallback resource color.
        if (Launcher.DRAWER_NIGHT_MODE || !TextUtils.equals("Light",
                SettingData.getDrawerBgColorStyle(getContext()))) {
            mLightColor = Color.WHITE;
        } else {
            if (mLightColor == Color.WHITE) {
                TypedArray a = context.getTheme().obtainStyledAttributes(
                        new int[] { R.attr.colorPrimary });
                mLightColor = a.getColor(0, context.getResources()
                                .getColor(R.color.light_moving_color));
                a.recycle();
            }
        }

        if (mLightColor == Color.BLACK) {
            mLightColor = mDefaultColor;
        }
        mBitmapFilter = new PorterDuffColorFilter(mLightColor, PorterDuff.Mode.SRC_IN);
        // Same RGB as the label color but alpha 100, matching the dimmed text alpha set below.
        final int target = Color.argb(100, Color.red(mDefaultColor), Color.green(mDefaultColor), Color.blue(mDefaultColor));
        mDefalutBitmapFilter = new PorterDuffColorFilter(target, PorterDuff.Mode.SRC_IN);

        mTextPaint.setColor(mDefaultColor);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // Set after setColor because setColor also overwrites alpha; unlit entries draw at 100 of
        // 255.
        mTextPaint.setAlpha(100);

        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();

        if (language.equals(Locale.KOREA.getLanguage())) {
            mValues = "@#ㄱㄲㄴㄷㄸㄹㅁㅂㅃㅅㅆㅇㅈㅉㅊㅋㅌㅍㅎ";
        } else if (language.equals("ru")) {
            mValues = "@#АБВГДЕЁЖЗИЙКЛМНОПРСТУФХЦЧШЩЪЫЬЭЮЯ";
        } else {
            mValues = "@#ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        }
        mFontSize = getContext().getResources().getDimensionPixelSize(R.dimen.ruler_font_size);
        // No gap is known before layout, so this is one font size per entry.
        mValuesHeight = mValues.length() * mFontSize;
        mTextPaint.setTextSize(mFontSize);
        mOffsetX = getPaddingLeft();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        // A disabled ruler still consumes every touch but does nothing with it.
        if (!isEnabled()) {
            return true;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStartY = ev.getY();
                mEndY = ev.getY();
                super.setPressed(true);
                if (getAlpha() == 0) {
                    setAlpha(1.0f);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                mEndY = ev.getY();
                super.setPressed(true);
                break;

            // Release and cancel return before the scroll and index lookup, telling the listener
            // to drop its state and then sending the cancel marker.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mStartY = 0;
                mEndY = 0;
                super.setPressed(false);
                if (mListener != null) {
                    mListener.removeRulerChange();
                    mListener.onRulerChange("cancel_ruler");
                }
                invalidate();
                return true;
            // Any other action, such as an extra pointer, resets the drag and sends only the
            // cancel marker, without removeRulerChange.
            default:
                mStartY = 0;
                mEndY = 0;
                super.setPressed(false);
                if (mListener != null) {
                    mListener.onRulerChange("cancel_ruler");
                }
                invalidate();
                return true;
        }
        // Each MOVE subtracts only the distance since the previous event, so mStartY follows mEndY.
        float offset = mEndY - mStartY;
        mStartY = mEndY;
        // Dragging down moves the strip up: a 30 px downward step takes mTranslateY from 0 to -30.
        // With mUsableHeight 400 and mValuesHeight 560 it is clamped to -160..0. On ACTION_DOWN
        // the step is 0.
        mTranslateY = mTranslateY - offset;
        if (mTranslateY > 0) {
            mTranslateY = 0;
        } else if (mTranslateY < mUsableHeight - mValuesHeight) {
            mTranslateY = mUsableHeight - mValuesHeight;
        }

        int index;
        // Clamped to the padded area so a finger beyond either end still selects the first or last
        // visible entry.
        float touchY = ev.getY() - getPaddingTop();
        if (touchY <= 0) {
            touchY = 0;
        } else if (touchY >= mUsableHeight) {
            touchY = mUsableHeight;
        }

        mPositionY = touchY - mTranslateY;
        // Each entry counts as mFontSize + mGap tall: with font 20, gap 5, touchY 130 and no
        // scroll, 130 / 25 gives index 5.
        index = (int) (mPositionY / (mFontSize + mGap));
        if (index < 0) {
            index = 0;
        } else if (index >= mValues.length()) {
            index = mValues.length() - 1;
        }

        if (index != mLastIndex) {
            mLastIndex = index;
            invalidate();
        }
        // prepare text
        String list = "";
        if (index >= 0 && index + 1 <= mValues.length()) {
            list = mValues.substring(index, index + 1);
        }
        // Called on every down and move, even when the index has not changed.
        if (mListener != null) {
            mListener.onRulerChange(list);
        }
        return true;
    }

    public final void setRecentEnable() {
        this.recentEnable = false;
    }

    /**
     * The history icon's default tint was built in the constructor and keeps the earlier color.
     */
    public final void setRulerTextColor() {
        mDefaultColor = Color.BLACK;
        mTextPaint.setColor(Color.BLACK);
    }

    /**
     * Prepends "1" when the recent-history setting is on and setRecentEnable has not been called.
     * Reads the current height, so before layout there is no gap until onSizeChanged runs.
     */
    public final void changeValue(String value) {
        mValues = value;
        mTextPaint.setAlpha(100);
        mLightStart = -1;
        mLightEnd = -1;
        StringBuilder sb = new StringBuilder();
        if (SettingData.getDrawerRecentHistoryEnable(getContext())
                && this.recentEnable) {
            sb.append("1");
        }
        sb.append(mValues);
        mValues = new String(sb);

        mUsableHeight = getHeight() - getPaddingTop() - getPaddingBottom();

        mValuesHeight = mValues.length() * mFontSize;
        // With mUsableHeight 600 and 20 entries of 20 px, mValuesHeight is 400, so mGap becomes 10
        // and the strip fills exactly 600 with nothing to scroll.
        if (mValuesHeight < mUsableHeight && (mValues.length() > 0)) {
            mGap = (mUsableHeight - mValuesHeight) / mValues.length();
            mValuesHeight = mUsableHeight;
        } else {
            mGap = 0;
        }

        invalidate();
    }

    public final int[] getPosition() {
        int[] pos = new int[2];
        pos[0] = getWidth();
        pos[1] = (int) mPositionY;
        return pos;
    }

    /**
     * Matches the upper-cased values by their first position in mValues, and a value that is not
     * found maps to index 0. With the default "@#A..Z" set, "b" and "d" light indices 3 to 5. A
     * start after the end becomes 0. No redraw happens when the raw indices equal the stored ones.
     */
    public final void lightRuler(String startValue, String endValue, boolean live) {
        int index;
        int startIndex = mValues.indexOf(startValue.toUpperCase());
        int endIndex = mValues.indexOf(endValue.toUpperCase());

        if ((startIndex != mLightStart) || (endIndex != mLightEnd)) {
            if (startIndex == -1) {
                startIndex = 0;
            }
            mLightStart = startIndex;

            if (endIndex == -1) {
                endIndex = 0;
            }
            mLightEnd = endIndex;

            index = 0;
            if (mLightStart > mLightEnd) {
                mLightStart = index;
            }

            if (sSingleLetter && live) {
                mLightEnd = mLightStart;
            }
            invalidate();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        final int export = getPaddingTop();
        final int right = getWidth();
        final int bottom = getHeight() - getPaddingBottom();
        // Center of the area right of the left padding, divided as an int: width 41 and padding 0
        // give 20.
        final float valuePosX = (getWidth() + mOffsetX) / 2;
        canvas.save();
        canvas.clipRect(0, export, right, bottom);
        canvas.translate(0, mTranslateY);

        float valuePosY = -mTextPaint.ascent() + export;
        int i = 0;
        String substring;
        while (i < mValues.length()) {
            substring = mValues.substring(i, i + 1);
            // Scaled to 80% about y 0, so the icon's vertical position shrinks too. The saved
            // count undoes the scale and draw filter before the next entry.
            if (TextUtils.equals("1", substring)) {
                final int restoreCount = canvas.save();
                canvas.scale(0.8f, 0.8f, right / 2, 0);
                final DrawFilter tempfilter = canvas.getDrawFilter();
                canvas.setDrawFilter(mDrawFilter);
                int cx = mSuggestHistroyBitmap.getWidth();
                if (i >= mLightStart && i <= mLightEnd) {
                    // The bitmap takes its tint from the filter and its transparency from the
                    // paint alpha, so alpha goes to 255 and is then restored to the dimmed
                    // default.
                    mTextPaint.setColorFilter(mBitmapFilter);
                    mTextPaint.setAlpha(255);
                    canvas.drawBitmap(mSuggestHistroyBitmap, (right - mSuggestHistroyBitmap.getWidth() + mOffsetX) / 2, (int) valuePosY, mTextPaint);
                    mTextPaint.setColor(mDefaultColor);
                    mTextPaint.setAlpha(100);
                } else {
                    mTextPaint.setColorFilter(mDefalutBitmapFilter);
                    canvas.drawBitmap(mSuggestHistroyBitmap, (right - mSuggestHistroyBitmap.getWidth() + mOffsetX) / 2, (int) valuePosY, mTextPaint);
                }
                mTextPaint.setColorFilter(null);
                canvas.setDrawFilter(tempfilter);
                canvas.restoreToCount(restoreCount);
                // The history entry advances by the bitmap height, not the font size.
                valuePosY += mGap + mSuggestHistroyBitmap.getHeight();
            } else {
                if (i >= mLightStart && i <= mLightEnd) {
                    mTextPaint.setColor(mLightColor);
                    mTextPaint.setAlpha(255);
                    canvas.drawText(substring, valuePosX, valuePosY, mTextPaint);
                    mTextPaint.setColor(mDefaultColor);
                    mTextPaint.setAlpha(100);
                } else {
                    canvas.drawText(substring, valuePosX, valuePosY, mTextPaint);
                }
                valuePosY += mGap + mFontSize;
            }
            i++;
        }
        try {
            canvas.restore();
        } catch (Exception e) {
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Same gap and height computation as changeValue, for the new size.
        mUsableHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        mValuesHeight = mValues.length() * mFontSize;
        if (mValuesHeight < mUsableHeight && (mValues.length() > 0)) {
            mGap = (mUsableHeight - mValuesHeight) / mValues.length();
            mValuesHeight = mUsableHeight;
        } else {
            mGap = 0;
        }
        invalidate();
    }

    public final void setOnRulerChangeListener(OnRulerChangeListener listener) {
        mListener = listener;
    }

    /**
     * removeRulerChange is called only on release or cancel, just before the "cancel_ruler"
     * marker.
     */
    public interface OnRulerChangeListener {
        void onRulerChange(String value);

        void removeRulerChange();
    }
}
