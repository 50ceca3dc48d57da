/*
 * Keeps the search screen's views as final fields: the back and cancel controls, the text box, the
 * filter container with its titled flow layouts, and the result list. A subclass finds and casts
 * the views, then passes them here in parameter order. This constructor stores each one and
 * registers no observable fields with the data binding base.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.welrovan.theme.store.util.FlowLayout;

/**
 * Binding of the theme and wallpaper search screen: the search box, the label filters by group, and the results.
 */
public abstract class ThemeSearchBinding extends ViewDataBinding {
    public final ImageView backButton;
    public final EditText inputEdit;
    public final TextView cancelButton;
    public final LinearLayout filterContainer;
    public final TextView popFilterStyleTitle;
    public final FlowLayout popFilterStyleFl;
    public final TextView popFilterShapeTitle;
    public final FlowLayout popFilterShapeFl;
    /**
     * The colour group has a flow layout but no title field, unlike the style, shape, life and
     * other groups.
     */
    public final FlowLayout popFilterColorFl;
    public final TextView popFilterLifeTitle;
    public final FlowLayout popFilterLifeFl;
    public final TextView popFilterOtherTitle;
    public final FlowLayout popFilterOtherFl;
    public final RecyclerView resultRecycler;

    /**
     * Fourteen views arrive in one call and several share a type, so a swapped pair of TextViews
     * or FlowLayouts still compiles but fills the wrong fields.
     */
    public ThemeSearchBinding(Object bindingComponent, View root, ImageView backButton, EditText inputEdit, TextView cancelButton, LinearLayout filterContainer, TextView popFilterStyleTitle, FlowLayout popFilterStyleFl, TextView popFilterShapeTitle, FlowLayout popFilterShapeFl, FlowLayout popFilterColorFl, TextView popFilterLifeTitle, FlowLayout popFilterLifeFl, TextView popFilterOtherTitle, FlowLayout popFilterOtherFl, RecyclerView resultRecycler) {
        super(bindingComponent, root, 0);
        this.backButton = backButton;
        this.inputEdit = inputEdit;
        this.cancelButton = cancelButton;
        this.filterContainer = filterContainer;
        this.popFilterStyleTitle = popFilterStyleTitle;
        this.popFilterStyleFl = popFilterStyleFl;
        this.popFilterShapeTitle = popFilterShapeTitle;
        this.popFilterShapeFl = popFilterShapeFl;
        this.popFilterColorFl = popFilterColorFl;
        this.popFilterLifeTitle = popFilterLifeTitle;
        this.popFilterLifeFl = popFilterLifeFl;
        this.popFilterOtherTitle = popFilterOtherTitle;
        this.popFilterOtherFl = popFilterOtherFl;
        this.resultRecycler = resultRecycler;
    }
}
