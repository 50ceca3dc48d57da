/*
 * Binds a detail screen rooted in a RelativeLayout. mapBindings fills eleven slots from the id
 * table, but only the root in slot 0 and the FrameLayout in slot 8 reach RelativeFrameBaseBinding.
 * The other nine views, including a Toolbar, a SlideButton and a MyProgressBar, are held only as
 * constructor locals. The dirty-flag cycle is the same as in the other bindings: invalidateAll
 * sets it, executeBindings clears it and hasPendingBindings reports it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.welrovan.theme.store.SlideButton;
import com.welrovan.theme.store.TransformSetImageView;
import com.welrovan.theme.store.progress.MyProgressBar;

public final class StoreDetailBinding2 extends RelativeFrameBaseBinding {
    public static final SparseIntArray sViewIds;
    public long mDirtyFlags;

    public final boolean hasPendingBindings() {
        boolean z;
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                z = true;
            } else {
                z = false;
            }
        }
        return z;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewIds = sparseIntArray;
        sparseIntArray.put(2131363742, 1);
        sViewIds.put(2131362064, 2);
        sViewIds.put(2131363371, 3);
        sViewIds.put(2131364324, 4);
        sViewIds.put(2131363873, 5);
        sViewIds.put(2131362486, 6);
        sViewIds.put(2131363373, 7);
        sViewIds.put(2131364330, 8);
        sViewIds.put(2131363415, 9);
        sViewIds.put(2131364146, 10);
    }

    public StoreDetailBinding2(View view, DataBindingComponent bindingComponent) {
        // The count 11 covers the root plus the ten ids of sViewIds. Ids missing from the inflated
        // layout leave null slots, and casting a null to a local does not throw.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 11, null, sViewIds));
    }

    private StoreDetailBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (RelativeLayout) bindings[0], (FrameLayout) bindings[8]);
        // Views bound by the layout but not kept in fields
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[2];
        ImageView firstImageView = (ImageView) bindings[6];
        ImageView secondImageView = (ImageView) bindings[3];
        ImageView thirdImageView = (ImageView) bindings[7];
        MyProgressBar progressBar = (MyProgressBar) bindings[9];
        TransformSetImageView transformImageView = (TransformSetImageView) bindings[1];
        SlideButton slideButton = (SlideButton) bindings[5];
        Toolbar toolbar = (Toolbar) bindings[10];
        Button button = (Button) bindings[4];
        this.mDirtyFlags = -1;
        // Clears the layout tag through the superclass field relative; setRootTag then records
        // this binding on the root view.
        this.relative.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public final void executeBindings() {
        // Touches no views; it only marks the binding clean.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
