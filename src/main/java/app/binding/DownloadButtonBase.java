/*
 * Abstract binding that holds a LinearLayout root and its DownloadProgressButton. The final 0
 * passed to ViewDataBinding means no observable fields are tracked, which is why the subclass's
 * onFieldChange has nothing to handle.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.liveeffectlib.views.DownloadProgressButton;

public abstract class DownloadButtonBase extends ViewDataBinding {
    public final LinearLayout layoutRoot;
    public final DownloadProgressButton downloadButton;

    public DownloadButtonBase(Object _bindingComponent, View _root, LinearLayout layoutRoot, DownloadProgressButton downloadButton) {
        super(_bindingComponent, _root, 0);
        this.layoutRoot = layoutRoot;
        this.downloadButton = downloadButton;
    }
}
