/*
 * Binds the main screen layout: a root ConstraintLayout with a header, several text and image
 * views, and six rows of three views each, with no data variables. The public constructor gathers
 * 35 views into slots. The private one casts them in the order MainLayoutBinding's constructor
 * takes them, clears the root tag and marks the binding dirty. executeBindings has nothing to bind
 * and only clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class MainLayoutBindingImpl extends MainLayoutBinding {

    public static final SparseIntArray viewIdMap;

    static {
        // Maps each view id in the layout to its slot in the bindings array. The slots run from 1
        // to 34 without gaps, and slot 0 is left for the root.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131364349, 1);
        viewIdMap.put(2131364348, 2);
        viewIdMap.put(2131364350, 3);
        viewIdMap.put(2131364028, 4);
        viewIdMap.put(2131364345, 5);
        viewIdMap.put(2131364344, 6);
        viewIdMap.put(2131364354, 7);
        viewIdMap.put(2131364029, 8);
        viewIdMap.put(2131364343, 9);
        viewIdMap.put(2131362331, 10);
        viewIdMap.put(2131362334, 11);
        viewIdMap.put(2131362332, 12);
        viewIdMap.put(2131362333, 13);
        viewIdMap.put(2131362335, 14);
        viewIdMap.put(2131362338, 15);
        viewIdMap.put(2131362336, 16);
        viewIdMap.put(2131362337, 17);
        viewIdMap.put(2131362339, 18);
        viewIdMap.put(2131362342, 19);
        viewIdMap.put(2131362340, 20);
        viewIdMap.put(2131362341, 21);
        viewIdMap.put(2131362343, 22);
        viewIdMap.put(2131362346, 23);
        viewIdMap.put(2131362344, 24);
        viewIdMap.put(2131362345, 25);
        viewIdMap.put(2131362347, 26);
        viewIdMap.put(2131362350, 27);
        viewIdMap.put(2131362348, 28);
        viewIdMap.put(2131362349, 29);
        viewIdMap.put(2131362351, 30);
        viewIdMap.put(2131362354, 31);
        viewIdMap.put(2131362352, 32);
        viewIdMap.put(2131362353, 33);
        viewIdMap.put(2131364356, 34);
    }

    public long dirtyFlags = -1L;

    public MainLayoutBindingImpl(View root, DataBindingComponent bindingComponent) {
        // There are 35 slots: the root plus the 34 ids in viewIdMap. A slot whose id is not found
        // in the tree stays null, and its cast below passes that null on.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 35, null, viewIdMap));
    }

    private MainLayoutBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // The arguments follow the base constructor's parameter order, not slot order. First come
        // six groups of image, text and text, taken from slots 12/13/11, then 16/17/15, and so on
        // up to 32/33/31. The remaining single views follow, with root slot 0 in the middle of the
        // list.
        super(bindingComponent, root, (ImageView) bindings[12], (TextView) bindings[13], (TextView) bindings[11], (ImageView) bindings[16], (TextView) bindings[17], (TextView) bindings[15], (ImageView) bindings[20], (TextView) bindings[21], (TextView) bindings[19], (ImageView) bindings[24], (TextView) bindings[25], (TextView) bindings[23], (ImageView) bindings[28], (TextView) bindings[29], (TextView) bindings[27], (ImageView) bindings[32], (TextView) bindings[33], (TextView) bindings[31], (TextView) bindings[4], (TextView) bindings[8], (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[9], (ImageView) bindings[6], (LinearLayout) bindings[5], (TextView) bindings[2], (TextView) bindings[7], (ImageView) bindings[34]);
        // type-checked, but not kept by the binding
        LinearLayout row1 = (LinearLayout) bindings[10];
        LinearLayout row2 = (LinearLayout) bindings[14];
        LinearLayout row3 = (LinearLayout) bindings[18];
        LinearLayout row4 = (LinearLayout) bindings[22];
        LinearLayout row5 = (LinearLayout) bindings[26];
        LinearLayout row6 = (LinearLayout) bindings[30];
        LinearLayout header = (LinearLayout) bindings[1];
        ImageView headerIcon = (ImageView) bindings[3];
        // weatherBackground is slot zero, so clearing its tag here is the same as clearing the root's tag
        // before setRootTag runs.
        this.weatherBackground.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    /**
     * Returns true while dirtyFlags is non-zero: it is 1 right after construction or
     * invalidateAll, and 0 once executeBindings has run.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    /**
     * Accepts any variable id and value without storing them, so setting a variable never
     * schedules a rebind.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
