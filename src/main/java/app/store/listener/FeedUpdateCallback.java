/*
 * Completion handler that ignores the error and redraws UI chosen by kind. Kind 0 redraws a theme
 * feed's list directly, and any other kind posts a fragment task with code 3 to the shape picker's
 * activity UI thread.
 */
package app.store.listener;

import androidx.fragment.app.Fragment;

import kotlinx.coroutines.CoroutineScope;
import app.media.FragmentRunnable;
import app.pager2.ShapePickerFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.welrovan.theme.store.view.ThemeFeedView;

public final class FeedUpdateCallback implements Function1<Throwable, Unit> {
    public final int kind;
    /**
     * Typed as a coroutine scope, so both owners cast in invoke have to be scopes.
     */
    public final CoroutineScope target;

    public FeedUpdateCallback(CoroutineScope scope, int i) {
        this.kind = i;
        this.target = scope;
    }

    @Override
    public final Unit invoke(Throwable th) {
        switch (this.kind) {
            case 0:
                ((ThemeFeedView) this.target).getAdapter().notifyDataSetChanged();
                return Unit.INSTANCE;
            default:
                Fragment shapePickerFragment = (ShapePickerFragment) this.target;
                // requireActivity throws IllegalStateException if the fragment is no longer
                // attached to an activity.
                shapePickerFragment.requireActivity().runOnUiThread(new FragmentRunnable(shapePickerFragment, 3));
                return Unit.INSTANCE;
        }
    }
}
