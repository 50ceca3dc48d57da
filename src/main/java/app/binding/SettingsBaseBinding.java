/*
 * Binds the shape picker's seventeen id-bearing views, plus its root, to public final fields
 * through the data binding library. The static block numbers the ids in array order, and the
 * public constructor lets mapBindings collect the views into an eighteen-slot array by those
 * numbers. The private constructor casts each slot to its field before marking the binding dirty.
 * No variable or observable field is bound, so a rebind only clears the flag.
 */
package app.binding;

import com.model.creative.launcher.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/** Binding of fragment_control_design.xml (the shape picker); its layout declares no variables. */
public class SettingsBaseBinding extends ViewDataBinding {
    public static final SparseIntArray sViewIds = new SparseIntArray();
    public long mDirtyFlags;

    public final LinearLayout content;
    public final Button cancel;
    public final Button ok;
    public final RecyclerView themeList;
    public final ViewPager2 pager;
    public final LinearLayout indicators;
    public final RadioGroup shapeApplyGroup;
    public final RadioButton shapeAdaptive;
    public final RadioButton shapeAll;
    public final TextView strokeTitle;
    public final RadioGroup strokeGroup;
    public final RadioButton strokeAuto;
    public final RadioButton strokeTransparent;
    public final RadioButton strokeGray;
    public final RadioButton strokeWhite;
    public final RadioButton strokeBlack;
    public final Button strokeCustom;
    public final SeekBar scaleSeek;

    static {
        int[] ids = {R.id.shape_cancel, R.id.shape_ok, R.id.shape_theme_list, R.id.shape_pager, R.id.shape_indicators,
                R.id.shape_apply_group, R.id.rb_shape_adaptive, R.id.rb_shape_all, R.id.shape_stroke_title,
                R.id.shape_stroke_group, R.id.rb_stroke_auto, R.id.rb_stroke_transparent, R.id.rb_stroke_gray,
                R.id.rb_stroke_white, R.id.rb_stroke_black, R.id.shape_stroke_custom, R.id.shape_scale_seek};
        // Slot i + 1 goes to ids[i], which leaves slot 0 for the root: shape_cancel at i = 0 lands
        // in slot 1, shape_ok at i = 1 in slot 2, and shape_scale_seek at i = 16 in slot 17.
        for (int i = 0; i < ids.length; i++) {
            sViewIds.put(ids[i], i + 1);
        }
    }

    public SettingsBaseBinding(View view, DataBindingComponent bindingComponent) {
        // 18 is the array size, one more than the seventeen ids, and it must grow whenever the id
        // list grows.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 18, null, sViewIds));
    }

    private SettingsBaseBinding(DataBindingComponent bindingComponent, View view, Object[] b) {
        // The 0 passed up means no observable fields are watched, which matches onFieldChange
        // always returning false.
        super(bindingComponent, view, 0);
        content = (LinearLayout) b[0];
        // Each cast reads the slot the static block gave that id, so these lines must follow the
        // order of the ids array. Moving R.id.shape_ok in the array without moving this line puts
        // the wrong view in ok or throws ClassCastException.
        cancel = (Button) b[1];
        ok = (Button) b[2];
        themeList = (RecyclerView) b[3];
        pager = (ViewPager2) b[4];
        indicators = (LinearLayout) b[5];
        shapeApplyGroup = (RadioGroup) b[6];
        shapeAdaptive = (RadioButton) b[7];
        shapeAll = (RadioButton) b[8];
        strokeTitle = (TextView) b[9];
        strokeGroup = (RadioGroup) b[10];
        strokeAuto = (RadioButton) b[11];
        strokeTransparent = (RadioButton) b[12];
        strokeGray = (RadioButton) b[13];
        strokeWhite = (RadioButton) b[14];
        strokeBlack = (RadioButton) b[15];
        strokeCustom = (Button) b[16];
        scaleSeek = (SeekBar) b[17];
        content.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
