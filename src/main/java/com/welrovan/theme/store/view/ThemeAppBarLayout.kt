/*
 * Vertical LinearLayout used as an app bar; each child carries scroll flags and an optional scroll
 * interpolator in its own LayoutParams. The constructor reads a background from the
 * ThemeAppBarLayout style and hands window insets to DelegatingCallback. Each layout pass checks
 * whether any child is scroll-enabled and refreshes the drawable state when that answer changes.
 * The layout-params overrides ensure every child holds the nested LayoutParams type, which
 * onLayout casts to.
 */
package com.welrovan.theme.store.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.model.creative.launcher.R
import app.store.listener.DelegatingCallback

class ThemeAppBarLayout : LinearLayout {
    var hasScrollingChildren = false
    var lastInsets: WindowInsetsCompat? = null
    var stateBuffer: IntArray? = null

    /**
     * defStyleAttr is 0, so values the XML leaves unset come from the given style resource.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        ArrayList<Any>()
        stateBuffer = IntArray(2)
        ArrayList<Any>()
        orientation = VERTICAL
        // From API 21 on, the shadow outline follows the view bounds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            outlineProvider = ViewOutlineProvider.BOUNDS
        }
        val a = context.obtainStyledAttributes(attrs, R.styleable.ThemeAppBarLayout, 0, 2132017469)

        // If the background value is not a resource reference or fails to load, the background is
        // set to null, which clears any previous one.
        if (a.hasValue(0)) {
            var drawable: Drawable? = null
            try {
                val resourceId = a.getResourceId(0, -1)
                if (resourceId != -1) {
                    drawable = AppCompatResources.getDrawable(context, resourceId)
                }
            } catch (e: Exception) {
                // keep no background if the drawable cannot be loaded
            }
            ViewCompat.setBackground(this, drawable)
        }
        if (a.hasValue(2)) {
            a.getBoolean(2, false)
            requestLayout()
        }
        a.recycle()
        ViewCompat.setOnApplyWindowInsetsListener(this, DelegatingCallback(this, 0))
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        var hasScrollingChild = false
        // The casts in both loops rely on every child holding this class's LayoutParams; the
        // generate and check overrides below guarantee that.
        val count = childCount
        for (i in 0 until count) {
            if ((getChildAt(i).layoutParams as LayoutParams)
                    .scrollInterpolator != null) {
                break
            }
        }
        // A child counts as scrolling when bit 1 of its flags is set together with bit 2 or bit 8.
        // For example, flags 3 qualify, while 1 or 8 alone do not. The scan stops at the first
        // match.
        val count2 = childCount
        var j = 0
        while (true) {
            if (j < count2) {
                val flags = (getChildAt(j).layoutParams as LayoutParams).scrollFlags
                if ((flags and 1) == 1 && (flags and 0xa) != 0) {
                    hasScrollingChild = true
                    break
                }
                j++
            } else {
                break
            }
        }
        // The drawable state is refreshed only when the answer changes, not on every layout pass.
        if (hasScrollingChildren != hasScrollingChild) {
            hasScrollingChildren = hasScrollingChild
            refreshDrawableState()
        }
    }

    /**
     * Default params are match-parent width and wrap-content height.
     */
    protected override fun generateDefaultLayoutParams(): LinearLayout.LayoutParams {
        return LayoutParams()
    }

    override fun generateLayoutParams(attrs: AttributeSet?): LinearLayout.LayoutParams {
        return LayoutParams(context, attrs)
    }

    override fun generateLayoutParams(p: ViewGroup.LayoutParams?): LinearLayout.LayoutParams {
        return convertLayoutParams(p)
    }

    /**
     * Returning false for other params makes ViewGroup convert them through generateLayoutParams
     * when a child is added.
     */
    override fun checkLayoutParams(p: ViewGroup.LayoutParams?): Boolean {
        return p is LayoutParams
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray? {
        if (stateBuffer == null) {
            stateBuffer = IntArray(2)
        }
        return null
    }

    /**
     * Layout params carrying a child's scroll flags and scroll interpolator.
     */
    class LayoutParams : LinearLayout.LayoutParams {
        /**
         * Bit flags tested in onLayout; 0 when the attribute is absent.
         */
        var scrollFlags = 0
        var scrollInterpolator: Interpolator? = null

        constructor() : super(-1, -2)

        constructor(p: ViewGroup.LayoutParams?) : super(p)

        constructor(source: ViewGroup.MarginLayoutParams?) : super(source)

        constructor(source: LinearLayout.LayoutParams?) : super(source)

        /**
         * Reads the flags and, if one is given, an interpolator resource from the child's XML
         * attributes.
         */
        constructor(c: Context, attrs: AttributeSet?) : super(c, attrs) {
            val a = c.obtainStyledAttributes(attrs, R.styleable.ThemeAppBarLayout_Layout)
            scrollFlags = a.getInt(1, 0)
            if (a.hasValue(0)) {
                scrollInterpolator = AnimationUtils.loadInterpolator(
                    c, a.getResourceId(
                        0, 0
                    )
                )
            }
            a.recycle()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val newHeight = height
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

    protected override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    companion object {
        /**
         * From API 19 on, the LinearLayout copy constructor is used, which keeps weight and
         * gravity. Otherwise margins are kept when present, and failing that only width and height
         * are.
         */
        fun convertLayoutParams(p: ViewGroup.LayoutParams?): LayoutParams {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && p is LinearLayout.LayoutParams) {
                LayoutParams(p)
            } else if (p is ViewGroup.MarginLayoutParams) {
                LayoutParams(p as ViewGroup.MarginLayoutParams?)
            } else {
                LayoutParams(p)
            }
        }
    }

}
