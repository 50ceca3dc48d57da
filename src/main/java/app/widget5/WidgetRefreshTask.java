/*
 * Runnable whose four Object fields are cast to different types depending on kind, so the
 * constructor arguments must match the branch or run throws ClassCastException. For a non-zero
 * kind, target is the bean ArrayList, source the bottom dialog fragment, holder the RecyclerView
 * and info a View to hide. For kind 0 they are the native ad, its data, the view binder and the
 * AdInfo, which are passed together to LevelPlayNativeAd.b.
 */
package app.widget5;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.model.creative.launcher.Utilities;
import com.model.creative.launcher.widget.ComposeWidgetBottomDialogFragment;
import com.model.creative.launcher.widget.ComposeWidgetReqUtil;
import com.model.creative.launcher.widget.ComposeWidgetView;

import java.util.ArrayList;

// kind 为 0 时绑定原生广告，其余情况重新加载 Compose 组件列表
public final class WidgetRefreshTask implements Runnable {
    public final int kind;

    public final Object target;
    public final Object source;
    public final Object holder;
    public final Object info;

    public WidgetRefreshTask(Object target, Object source, Object holder, Object info, int kind) {
        this.kind = kind;
        this.target = target;
        this.source = source;
        this.holder = holder;
        this.info = info;
    }

    @Override
    public final void run() {
        if (kind != 0) {
            ArrayList list = (ArrayList) target;
            // The list is cleared and refilled in place, not replaced, so anything holding this
            // same list object sees the new beans.
            list.clear();
            ComposeWidgetBottomDialogFragment bf = (ComposeWidgetBottomDialogFragment) source;
            // Choosing the bean set: on the XDROID launcher, a widget type in the 2x2 list gets
            // 2x2 beans and any other type gets 4x2 beans; on any other launcher the general beans
            // are used.
            list.addAll(Utilities.IS_XDROID_LAUNCHER
                    ? (ComposeWidgetView.XDROID_WIDGET_2x2_LIST.contains(bf.getComposeWidgetView().widgetType)
                    ? ComposeWidgetReqUtil.getXDroidMDInternal2x2Beans()
                    : ComposeWidgetReqUtil.getXDroidMDInternal4x2Beans())
                    : ComposeWidgetReqUtil.getComposeInternalBeans());
            RecyclerView rv = (RecyclerView) holder;
            // The list is refilled either way, but the view is hidden and the adapter refreshed
            // only while the RecyclerView is attached.
            if (rv.isAttachedToWindow()) {
                ((View) info).setVisibility(View.GONE);
                RecyclerView.Adapter adapter = rv.getAdapter();
                // The RecyclerView may have no adapter yet, and then there is nothing to notify.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
            return;
        }
        AdapterNativeAdViewBinder viewBinder = (AdapterNativeAdViewBinder) holder;
        AdInfo adInfo = (AdInfo) info;
        LevelPlayNativeAd.b((LevelPlayNativeAd) target, (AdapterNativeAdData) source, viewBinder, adInfo);
    }
}
