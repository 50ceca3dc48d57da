/*
 * Runs one deferred action chosen by kind: switching Bluetooth on or off, setting the layer type
 * on both halves of a sliding menu, or setting a color panel's color, with arg carrying the state,
 * layer type or color.
 */
package app.event;

import android.bluetooth.BluetoothAdapter;
import android.util.Log;
import android.view.View;

import com.jaredrummler.android.colorpicker.ColorPanelView;
import com.model.creative.slidingmenu.lib.SlidingMenu;

public final class DeferredTask implements Runnable {
    public final Object target;
    public final int arg;
    public final int kind;

    public DeferredTask(int newState, BluetoothAdapter target) {
        kind = 0;
        this.arg = newState;
        this.target = target;

    }

    /**
     * The third argument becomes kind: 1 selects the sliding-menu branch, and any value other than
     * 0 and 1 selects the color-panel branch.
     */
    public DeferredTask(int n,  View target,int UselessParam){
        kind = UselessParam;
        this.target = target;
        this.arg = n;
    }

    @Override
    public final void run() {
        int n = arg;
        Object object = target;
        switch (kind) {
            case 0:
                BluetoothAdapter bluetoothAdapter = (BluetoothAdapter) object;
                // Only 1 enables the adapter; every other state value disables it.
                if (n == 1) {
                    bluetoothAdapter.enable();
                    break;
                }
                bluetoothAdapter.disable();
                break;
            case 1:
                // 2 is View.LAYER_TYPE_HARDWARE, hence the logged flag.
                Log.v("SlidingMenu", "changing layerType. hardware? " + (n == 2));
                SlidingMenu slidingMenu = (SlidingMenu) object;
                slidingMenu.viewAbove.contentView.setLayerType(n, null);
                slidingMenu.viewBehind.contentView.setLayerType(n, null);
                break;
            default:
                ColorPanelView colorPanelView = (ColorPanelView) object;
                colorPanelView.setColor(n);
                break;
        }
    }
}
