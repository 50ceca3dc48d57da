/*
 * Pads the activity's root layout at the bottom by the navigation bar inset whenever window insets
 * are applied, so content stays above that bar.
 */
package app.cyvoto;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.liveeffectlib.cyvoto.CyvoToActivity;

public final class InsetsPaddingListener implements OnApplyWindowInsetsListener {
    
    public final CyvoToActivity activity;
    
    public InsetsPaddingListener(CyvoToActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
        activity.binding.rootLayout.setPadding(0, 0, 0, systemBars.bottom);
        // The insets are returned unconsumed, so later listeners and child views still receive
        // them.
        return insets;
    }
}
