/*
 * Collects the views of one layout into the slots the abstract binding expects and keeps a dirty
 * flag that records whether a rebind is pending. The constructor marks everything dirty, which
 * requests a rebind. executeBindings then only clears the flag and writes nothing to the views.
 */
package app.cyvoto.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.liveeffectlib.cyvoto.CyvoToActivity;
import com.liveeffectlib.cyvoto.TestGLSurfaceView;
import com.liveeffectlib.cyvoto.TextureCoordinateView;
import com.liveeffectlib.views.PlayView;

public final class CyvoToBindingImpl extends CyvoToBinding {

    /**
     * Keys are view ids and values are array slots for mapBindings. Slots run from 1 to 18 because
     * slot 0 holds the layout root.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131364068, 1);
        sViewsWithIds.put(2131364039, 2);
        sViewsWithIds.put(2131361900, 3);
        sViewsWithIds.put(2131362029, 4);
        sViewsWithIds.put(2131362468, 5);
        sViewsWithIds.put(2131362469, 6);
        sViewsWithIds.put(2131362059, 7);
        sViewsWithIds.put(2131363543, 8);
        sViewsWithIds.put(2131363519, 9);
        sViewsWithIds.put(2131363328, 10);
        sViewsWithIds.put(2131363901, 11);
        sViewsWithIds.put(2131363083, 12);
        sViewsWithIds.put(2131362601, 13);
        sViewsWithIds.put(2131363537, 14);
        sViewsWithIds.put(2131363899, 15);
        sViewsWithIds.put(2131363583, 16);
        sViewsWithIds.put(2131362023, 17);
        sViewsWithIds.put(2131363716, 18);
    }

    public long mDirtyFlags;

    public CyvoToBindingImpl(View parentView, DataBindingComponent component) {
        // Nineteen slots cover the root plus the 18 ids registered above; the null argument means
        // there is no table of included layouts.
        this(component, parentView, mapBindings(component, parentView, 19, null, sViewsWithIds));
    }

    private CyvoToBindingImpl(DataBindingComponent component, View parentView, Object[] objects) {
        // Slots are unpacked in the parent's parameter order; for example, slot 1 becomes
        // textureView and slot 2 becomes glSurfaceView. A cast fails if the layout holds a
        // different view class under that id.
        super(component, parentView, (ImageView) objects[3], (ImageView) objects[17], (TextView) objects[4], (ConstraintLayout) objects[7], (LinearLayout) objects[5], (ImageView) objects[6], (LinearLayout) objects[13], (LinearLayout) objects[12], (PlayView) objects[10], (ImageView) objects[9], (LinearLayout) objects[14], (ImageView) objects[8], (TextView) objects[16], (ImageView) objects[18], (LinearLayout) objects[15], (SeekBar) objects[11], (TestGLSurfaceView) objects[2], (TextureCoordinateView) objects[1]);
        mDirtyFlags = -1L;
        ((ConstraintLayout) objects[0]).setTag(null);
        setRootTag(parentView);
        invalidateAll();
    }

    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, so the 2 set by invalidateAll reports true
            // until executeBindings runs.
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean _variableSet = true;
        // Only variable id 3 is accepted, and a non-null value of another type throws
        // ClassCastException. Every other id returns false.
        if (3 == variableId) {
            CyvoToActivity activity = (CyvoToActivity) variable;
        } else {
            _variableSet = false;
        }
        return _variableSet;
    }

}
