/*
 * Abstract typed binding for the flip widget configuration screen. It exposes a widgets container,
 * a main content frame, a reveal view, a progress bar, an edit panel frame and a swipe menu
 * recycler view. Each field is final and assigned once in the constructor, and the inflate helper
 * uses DataBindingUtil with the default component.
 */
package com.model.creative.launcher.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FlipWidgetConfigLayoutBinding extends ViewDataBinding {
    @NonNull

    public final com.model.creative.launcher.widget.WidgetsContainerView flipWidgetContainer;
    @NonNull

    public final android.widget.FrameLayout mainContent;
    /**
     * Typed as plain View, so callers get no subclass methods through this field.
     */
    @NonNull

    public final View revealView;
    @NonNull

    public final ProgressBar widgetCfgProgress;
    @NonNull

    public final android.widget.FrameLayout widgetEditPanelContainer;
    @NonNull

    public final com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView widgetRv;
    public static final int LOCAL_FIELD_COUNT = 0;

    public FlipWidgetConfigLayoutBinding(Object _bindingComponent, View _root
        , com.model.creative.launcher.widget.WidgetsContainerView flipWidgetContainer
        , android.widget.FrameLayout mainContent
        , View revealView
        , ProgressBar widgetCfgProgress
        , android.widget.FrameLayout widgetEditPanelContainer
        , com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView widgetRv
    ) {
        // The third argument 0 tells the base class that no observable local fields are tracked.
        super(_bindingComponent, _root, 0);
        this.flipWidgetContainer = flipWidgetContainer;
        this.mainContent = mainContent;
        this.revealView = revealView;
        this.widgetCfgProgress = widgetCfgProgress;
        this.widgetEditPanelContainer = widgetEditPanelContainer;
        // All six fields are set before the constructor returns; the subclass casts each one from
        // its mapped slot.
        this.widgetRv = widgetRv;
    }

    public static FlipWidgetConfigLayoutBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
        @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.model.creative.launcher.R.layout.flip_widget_config_layout, root,
            attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
