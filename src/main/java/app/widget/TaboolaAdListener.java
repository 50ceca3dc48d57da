/*
 * Switches a news layout between its error and ad states when the Taboola classic widget reports
 * the result of an ad request. Both handlers mutate one shared LayoutParams object and reapply it.
 */
package app.widget;

import android.view.ViewGroup;

import com.taboola.android.listeners.TBLClassicListener;

import binding.TaboolaNewsLayoutBinding;

public final class TaboolaAdListener extends TBLClassicListener {
    public final TaboolaNewsLayoutBinding holder;
    public final ViewGroup.LayoutParams layoutParams;

    public TaboolaAdListener(TaboolaNewsLayoutBinding holder, ViewGroup.LayoutParams layoutParams) {
        this.holder = holder;
        this.layoutParams = layoutParams;
    }

    @Override // com.taboola.android.listeners.TBLClassicListener
    public final void onAdReceiveFail(String reason) {
        super.onAdReceiveFail(reason);
        ViewGroup.LayoutParams layoutParams = this.layoutParams;
        // -2 is WRAP_CONTENT, so the failed container shrinks to the error view. The change only
        // takes effect because the params are set on the view again.
        layoutParams.height = -2;
        TaboolaNewsLayoutBinding taboolaBinding = this.holder;
        taboolaBinding.newsView.setLayoutParams(layoutParams);
        taboolaBinding.loadingView.setVisibility(8);
        taboolaBinding.unitView.setVisibility(8);
        taboolaBinding.errorView.setVisibility(0);
        // INVISIBLE keeps the placeholder's space, unlike GONE (8) on the other views.
        taboolaBinding.placeholderView.setVisibility(4);
    }

    @Override // com.taboola.android.listeners.TBLClassicListener
    public final void onAdReceiveSuccess() {
        super.onAdReceiveSuccess();
        TaboolaNewsLayoutBinding taboolaBinding = this.holder;
        taboolaBinding.loadingView.setVisibility(8);
        taboolaBinding.errorView.setVisibility(8);
        taboolaBinding.unitView.setVisibility(0);
        ViewGroup.LayoutParams layoutParams = this.layoutParams;
        // -1 is MATCH_PARENT, letting the news view fill its parent.
        layoutParams.height = -1;
        taboolaBinding.newsView.setLayoutParams(layoutParams);
        taboolaBinding.placeholderView.setVisibility(0);
    }
}
