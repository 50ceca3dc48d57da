/*
 * Base data binding for a layout with a plain ImageView and a ShapeableImageView. It stores the
 * two views that its subclass finds and passes the root to ViewDataBinding with no observable
 * local fields.
 */
package binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class ImageBindingBase extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT = 0;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ShapeableImageView shapeImage;

    public ImageBindingBase(Object _bindingComponent, View _root,  ImageView imageView, 
                              ShapeableImageView shapeImage) {
        super(_bindingComponent, _root, 0);
        this.imageView = imageView;
        this.shapeImage = shapeImage;
    }
}
