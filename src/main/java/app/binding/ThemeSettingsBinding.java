package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public final class ThemeSettingsBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Keys are layout view ids and values are slot indices in the mapBindings array. Each slot from
   * 1 to 19 appears once, and slot 0 is left for the root.
   */
  public static final SparseIntArray sViewsWithIds;
  
  public long mDirtyFlags = -1L;
  
  public final FrameLayout root;
  
  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    sparseIntArray.put(2131362246, 1);
    sViewsWithIds.put(2131362023, 2);
    sViewsWithIds.put(2131362000, 3);
    sViewsWithIds.put(2131362432, 4);
    sViewsWithIds.put(2131362242, 5);
    sViewsWithIds.put(2131362791, 6);
    sViewsWithIds.put(2131362825, 7);
    sViewsWithIds.put(2131363700, 8);
    sViewsWithIds.put(2131362788, 9);
    sViewsWithIds.put(2131363479, 10);
    sViewsWithIds.put(2131361912, 11);
    sViewsWithIds.put(2131362296, 12);
    sViewsWithIds.put(2131362790, 13);
    sViewsWithIds.put(2131363478, 14);
    sViewsWithIds.put(2131363165, 15);
    sViewsWithIds.put(2131364197, 16);
    sViewsWithIds.put(2131363947, 17);
    sViewsWithIds.put(2131363945, 18);
    sViewsWithIds.put(2131363946, 19);
  }
  
  public ThemeSettingsBinding(View paramView, DataBindingComponent paramDataBindingComponent) {
    // Twenty slots cover the root at 0 plus the highest mapped index, 19.
    this(paramView, paramDataBindingComponent, mapBindings(paramDataBindingComponent, paramView, 20, null, sViewsWithIds));
  }
  
  private ThemeSettingsBinding(View paramView, DataBindingComponent paramDataBindingComponent, Object[] paramArrayOfObject) {
    // Zero watched local fields are registered, which matches onFieldChange always returning
    // false.
    super(paramDataBindingComponent, paramView, 0);
    // The views the layout must hold; a view of the wrong type fails here at bind time.
    Object[] views = {(RadioButton)paramArrayOfObject[11], (ImageView)paramArrayOfObject[3], (ImageView)paramArrayOfObject[2], (ConstraintLayout)paramArrayOfObject[1], (RadioButton)paramArrayOfObject[12], (RecyclerView)paramArrayOfObject[4], (TextView)paramArrayOfObject[9], (TextView)paramArrayOfObject[13], (ViewPager2)paramArrayOfObject[6], (LinearLayout)paramArrayOfObject[7], (AppCompatRadioButton)paramArrayOfObject[15], (RadioGroup)paramArrayOfObject[14], (RadioGroup)paramArrayOfObject[10], (AppCompatSeekBar)paramArrayOfObject[8], (AppCompatRadioButton)paramArrayOfObject[18], (AppCompatRadioButton)paramArrayOfObject[19], (AppCompatRadioButton)paramArrayOfObject[17], (AppCompatRadioButton)paramArrayOfObject[16]};

    // Slot 0 is the root view itself, and it must be a FrameLayout or the cast throws.
    this.root = (FrameLayout)paramArrayOfObject[0];
    this.root.setTag(null);
    // setRootTag stores this binding on the root view so that the binding can be found again from
    // that view.
    setRootTag(paramView);
    invalidateAll();
  }
  
  @Override
  public final void executeBindings() {
    synchronized (this) {
      this.mDirtyFlags = 0L;
      return;
    } 
  }
  
  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags == 0L)
        return false; 
      return true;
    } 
  }
  
  @Override
  public final void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 1L;
    } 
    requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
    return false;
  }
  
  @Override
  public final boolean setVariable(int paramInt, Object paramObject) {
    boolean bool = true;
    return bool;
  }
}
