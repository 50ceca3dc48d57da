/*
 * Makes raw binder calls to the advertising id service. Each call packs the interface token into a
 * pooled Parcel, runs a synchronous transaction and reads the reply. Both parcels go back to the
 * pool in finally, even when the call throws.
 */
package app.adid;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/** Calls of the advertising id service over its binder. */
public final class AdIdInterface {
    private static final String DESCRIPTOR = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";
    private IBinder binder;

    public AdIdInterface(IBinder binder) {
        this.binder = binder;
    }

    public String getId() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            // Transaction code 1 answers with the id; flags 0 make it a blocking two-way call.
            binder.transact(1, data, reply, 0);
            // readException rethrows an error that the service reported, before the id is read.
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    public boolean isLimitAdTrackingEnabled() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            // The int 1 goes along as the call's only argument.
            data.writeInt(1);
            binder.transact(2, data, reply, 0);
            reply.readException();
            // Any nonzero reply counts as true.
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    public void release() {
        // Once the binder is null, any later call throws NullPointerException.
        binder = null;
    }
}
