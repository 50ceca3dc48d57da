/*
 * Holds the simple store's root, its radio group and its four tab buttons as final fields, which
 * subclasses fill from the inflated layout. The constructor stores each view as given and tells
 * the data binding base that no observable fields exist.
 */
package app.binding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the simple (feed) store (simple_store_layout): a row of four tab buttons over the page
 * they select.
 */
public abstract class SimpleStoreBinding extends ViewDataBinding {
    public final AppCompatRadioButton liveButton;
    public final AppCompatRadioButton mineButton;
    public final RadioGroup radioGroup;
    public final ConstraintLayout rootLayout;
    public final AppCompatRadioButton themeButton;
    public final AppCompatRadioButton wallpaperButton;

    public SimpleStoreBinding(Object bindingComponent, View root, AppCompatRadioButton liveButton,
            AppCompatRadioButton mineButton, RadioGroup radioGroup, ConstraintLayout rootLayout,
            AppCompatRadioButton themeButton, AppCompatRadioButton wallpaperButton) {
        // The 0 is the count of observable fields, so no field change ever triggers a rebind from
        // here.
        super(bindingComponent, root, 0);
        this.liveButton = liveButton;
        this.mineButton = mineButton;
        this.radioGroup = radioGroup;
        this.rootLayout = rootLayout;
        this.themeButton = themeButton;
        this.wallpaperButton = wallpaperButton;
    }
}
