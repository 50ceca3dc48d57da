/*
 * Declares the views that a binding for the toolbox layout exposes: the root LinearLayout
 * container, an icon, a label and a ToolboxWrapView. The concrete subclass passes them in from its
 * slot array, and the base constructor is told there are no observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.welrovan.toolboxlib.views.ToolboxWrapView;

public abstract class ToolboxBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView label;
    @NonNull
    public final ToolboxWrapView toolbox;

    public ToolboxBinding(Object _bindingComponent, View _root, LinearLayout container, ImageView icon, TextView label, ToolboxWrapView toolbox) {
        super(_bindingComponent, _root, 0);
        this.container = container;
        this.icon = icon;
        this.label = label;
        this.toolbox = toolbox;
    }
}
