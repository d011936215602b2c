/*
 * Receives connection callbacks over binder and turns each transaction into a call on the
 * GmsCallbacks methods that subclasses implement. Each supported code reads its arguments in a
 * fixed order, checks that nothing remains in the parcel, invokes the callback and then writes an
 * empty success reply.
 */
package app.playservices;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import app.gms.binder.BaseStub;
import app.gms.binder.ParcelCodecs;

import com.google.android.gms.common.internal.zzj;

public abstract class GmsCallbacksStub extends BaseStub implements GmsCallbacks {

    public GmsCallbacksStub() {
        super("com.google.android.gms.common.internal.IGmsCallbacks");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel parcel, Parcel parcel2, int flags) {
        zzj data2 = null;
        // Code 1 carries a status int, a binder and an optional Bundle, read in that order to
        // match the sender's write order.
        if (code == 1) {
            int readInt = parcel.readInt();
            IBinder readStrongBinder = parcel.readStrongBinder();
            Bundle bundle1;
            bundle1 = (Bundle) ParcelCodecs.createParcelable(parcel, Bundle.CREATOR);
            // Rejects a parcel that still holds unread data after all expected arguments.
            ParcelCodecs.enforceNoDataAvail(parcel);
            onServiceConnected(readInt, readStrongBinder, bundle1);
        } else if (code == 2) {
            int readInt = parcel.readInt();
            Bundle bundle2;
            bundle2 = (Bundle) ParcelCodecs.createParcelable(parcel, Bundle.CREATOR);
            ParcelCodecs.enforceNoDataAvail(parcel);
            onPostInitComplete(readInt, bundle2);
        } else if (code != 3) {
            return false;
        } else {
            int readInt = parcel.readInt();
            IBinder readStrongBinder = parcel.readStrongBinder();
            // Code 3 carries the connection info object in place of the Bundle.
            data2 = (zzj) ParcelCodecs.createParcelable(parcel, zzj.CREATOR);
            ParcelCodecs.enforceNoDataAvail(parcel);
            onServiceConnectedWithInfo(readInt, readStrongBinder, data2);
        }
        // Written only after the callback returns, so a callback that throws produces no success
        // reply.
        parcel2.writeNoException();
        return true;
    }
}
