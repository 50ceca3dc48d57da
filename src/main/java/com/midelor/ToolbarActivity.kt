/*
 * Base activity that sets up an action-bar toolbar and spreads system bar and cutout insets over
 * views that subclasses register. onCreate turns on edge-to-edge drawing. The final onPostCreate
 * then finds the toolbar and its container, adds the container to topPaddingViews, picks toolbar
 * colours and installs an insets listener on the decor view. Each inset dispatch runs applyInsets,
 * which reads the four view lists and bottomMargins, adjusts those views and pads the root view
 * only with insets no listed view took. Subclasses must fill the lists before insets are
 * dispatched, and the toolbar setup runs only when a view with id toolbar exists.
 */
package com.midelor

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.core.FeatureFlags
import app.util5.AppUtils
import com.model.creative.launcher.R

/**
 *
 * The base Toolbar activity. It is a simple AppCompatActivity with toolbar functionality.
 * It also add the padding from the window decorations like notch, navigation bar.
 *
 */
abstract class ToolbarActivity : AppCompatActivity() {

    /**
     * Views whose top margin is raised to the status bar or cutout height; any entry stops the
     * root view taking top padding. Their layout params must be MarginLayoutParams.
     */
    val topMarginViews: ArrayList<View> = ArrayList()
    /**
     * Views whose bottom margin becomes their first-seen margin plus the navigation bar height;
     * their layout params must be MarginLayoutParams.
     */
    val bottomMarginViews: ArrayList<View> = ArrayList()
    /**
     * Views whose top padding is set to the status bar or cutout height; onPostCreate adds the
     * toolbar container here.
     */
    val topPaddingViews: ArrayList<View> = ArrayList()
    /**
     * Views whose bottom padding is replaced by the navigation bar height.
     */
    val bottomPaddingViews: ArrayList<View> = ArrayList()
    /** Each bottom margin view's own margin, to which the navigation bar height is added. */
    val bottomMargins: HashMap<View, Int> = HashMap()

    var mToolbar: Toolbar? = null
        private set
    private var toolbarContainer: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // Translucent navigation is requested only when the app setting is positive and
        // transparent bars are enabled.
        if (AppUtils.getTranslucentNavigationMode() > 0 && FeatureFlags.ENABLE_TRANSPARENT_BARS) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        }
    }

    /**
     * Final, so subclasses can't skip this setup; it runs after onCreate, so views set there can
     * be found.
     */
    final override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        mToolbar = findViewById(R.id.toolbar)
        val container = findViewById<View>(R.id.toolbar_container)
        setToolbarContainer(container)
        if (toolbarContainer != null) {
            topPaddingViews.add(toolbarContainer!!)
        }
        if (mToolbar != null) {
            setSupportActionBar(mToolbar)
            val actionBar = supportActionBar
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true)
                actionBar.setDisplayShowHomeEnabled(true)
            }
            // The navigation button finishes the activity.
            mToolbar!!.setNavigationOnClickListener { finish() }
            if (FeatureFlags.ENABLE_TRANSPARENT_BARS && mToolbar != null) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                val theme = updateThemeColor()
                val toolbarBg = getToolbarBackgroundColor()
                // The default toolbar colour is 0 (alpha 0), so the theme colour decides the icons
                // unless a subclass returns a nearly opaque colour (alpha above 250).
                val effectiveBg =
                    if (Color.alpha(toolbarBg) > 250) toolbarBg else theme
                // Picks whichever of black or white contrasts more with the opaque background: on
                // white, black scores 21 against 1 for white, so the icons turn black.
                val toolbarIconColor =
                    if (ColorUtils.calculateContrast(
                            Color.BLACK,
                            ColorUtils.setAlphaComponent(effectiveBg, 0xFF)
                        ) > ColorUtils.calculateContrast(
                            Color.WHITE,
                            ColorUtils.setAlphaComponent(effectiveBg, 0xFF)
                        )
                    ) Color.BLACK else Color.WHITE

                setTitleIconColor(toolbarIconColor)
                // The raw toolbarBg is applied, so the default 0 leaves the toolbar transparent.
                mToolbar!!.setBackgroundColor(toolbarBg)
                if (toolbarContainer != null) {
                    toolbarContainer!!.setBackgroundColor(toolbarBg)
                }
            }
        }
        val rootView = window.decorView
        // true lets the root view take the bottom navigation inset.
        setupWindowInsets(rootView, true)
    }

    /**
     * Subclasses override this to colour the toolbar; only an alpha above 250 also drives the icon
     * colour.
     */
    open fun getToolbarBackgroundColor(): Int {
        return 0
    }

    open fun updateThemeColor(): Int {
        return ResourcesCompat.getColor(resources, R.color.white, theme);
    }

    open fun setToolbarContainer(toolbarContainer: View?) {
        this.toolbarContainer = toolbarContainer
    }

    /**
     * supportDarkMode is passed to applyInsets as enableBottomInset; the insets are returned
     * unconsumed, so child views still receive them.
     */
    open fun setupWindowInsets(view: View?, supportDarkMode: Boolean) {
        if (view == null) return;
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            applyInsets(supportDarkMode, this, v, insets)
            insets
        }
    }

    open fun setTitleIconColor(iconColor: Int) {
        if (mToolbar != null) {
            mToolbar!!.setTitleTextColor(iconColor)
        }
        if (mToolbar != null && mToolbar!!.getNavigationIcon() != null) {
            mToolbar!!.getNavigationIcon()!!.setColorFilter(
                PorterDuffColorFilter(iconColor, PorterDuff.Mode.SRC_IN)
            )
        }
        // -0x1 is Color.WHITE, so the flag is true exactly when iconColor is white.
        FeatureFlags.applyStatusBarIconColor(this, iconColor == -0x1)
    }

    companion object {
        const val INITIAL_FLAG: Int = 0

        @JvmStatic
        fun applyInsets(
            enableBottomInset: Boolean,
            ctx: ToolbarActivity,
            view: View,
            insets: WindowInsetsCompat
        ) {
            val systemStatusInset = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            val cutOutInset = insets.getInsets(WindowInsetsCompat.Type.displayCutout())
            val systemNavigationInset = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            var bottomInset =
                if (enableBottomInset) systemNavigationInset.bottom else 0
            var statusInset = systemStatusInset.top
            // The top inset is the larger of the status bar and cutout heights; for example,
            // status 63 and cutout 80 give 80.
            if (statusInset < cutOutInset.top) statusInset = cutOutInset.top
            val topViews = ctx.topMarginViews
            if (topViews.isNotEmpty()) {
                for (mTopMarginView in topViews) {
                    val layoutParams =
                        mTopMarginView.layoutParams as ViewGroup.MarginLayoutParams
                    var leftInset = systemStatusInset.top
                    if (leftInset < cutOutInset.top) leftInset = cutOutInset.top
                    // An existing margin is kept when it already exceeds the inset.
                    if (leftInset < layoutParams.topMargin) leftInset = layoutParams.topMargin
                    layoutParams.topMargin = leftInset
                }
                // The listed views took the top inset, so the root view gets no top padding.
                statusInset = 0
            }
            val paddingTopViews = ctx.topPaddingViews
            if (paddingTopViews.isNotEmpty()) {
                statusInset = 0
                for (mTopPaddingView in paddingTopViews) {
                    val leftInset = mTopPaddingView.paddingLeft
                    var rightInset = systemStatusInset.top
                    if (rightInset < cutOutInset.top) rightInset = cutOutInset.top
                    mTopPaddingView.setPadding(
                        leftInset,
                        rightInset,
                        mTopPaddingView.paddingRight,
                        mTopPaddingView.paddingBottom
                    )
                }
            }
            val bottomViews = ctx.bottomMarginViews
            if (bottomViews.isNotEmpty()) {
                for (marginView in bottomViews) {
                    val layoutParams =
                        marginView.layoutParams as ViewGroup.MarginLayoutParams
                    // The navigation inset is added to the view's own margin, kept from the first
                    // dispatch, so further dispatches don't grow it.
                    layoutParams.bottomMargin = ctx.bottomMargins.getOrPut(marginView) {
                        // For example, a first-seen margin of 16 with a 48 navigation bar gives 64
                        // on every dispatch.
                        layoutParams.bottomMargin
                    } + systemNavigationInset.bottom
                }
                bottomInset = 0
            }
            val bottomPadding = ctx.bottomPaddingViews
            if (bottomPadding.isNotEmpty()) {
                for (mBottomPadding in bottomPadding) {
                    for (paddingView in bottomPadding) {
                        paddingView.setPadding(
                            paddingView.paddingLeft,
                            paddingView.paddingTop,
                            paddingView.paddingRight,
                            systemNavigationInset.bottom
                        )
                    }
                }
                // The padding views took the navigation inset, so the root view adds none at the
                // bottom.
                bottomInset = 0
            }

            // The root view always takes the navigation bar's side insets, plus any top and bottom
            // inset that no listed view claimed.
            view.setPadding(
                systemNavigationInset.left,
                statusInset,
                systemNavigationInset.right,
                bottomInset
            )
        }
    }
}
