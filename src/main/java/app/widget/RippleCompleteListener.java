/*
 * Single-method callback that is handed a RippleView when invoked.
 */
package app.widget;

import com.example.search.view.RippleView;

public interface RippleCompleteListener {
    void onComplete(RippleView rv);
}
