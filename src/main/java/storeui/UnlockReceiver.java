package storeui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welrovan.theme.store.KKStoreTabHostActivity;

/**
 * The store's receiver of the prime unlock broadcast (KKStoreTabHostActivity.sendPrimeUnlockBroadcast,
 * sent after a purchase): kind 0 records the user as prime for the store.
 */
public final class UnlockReceiver extends BroadcastReceiver {
    public final int kind;

    public UnlockReceiver(int kind) {
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        KKStoreTabHostActivity.setPrimeUser(context);
    }
}
