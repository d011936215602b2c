/*
 * Server side of the CertData binder interface: subclasses implement getVersion and
 * getCertificate, and incoming transactions are routed to them by code.
 */
package app.playservices;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.gms.binder.BaseStub;
import app.gms.binder.ParcelCodecs;

import com.google.android.gms.dynamic.IObjectWrapper;

public abstract class CertDataStub extends BaseStub implements CertData {

    public CertDataStub() {
        super("com.google.android.gms.common.internal.ICertData");
    }

    /**
     * If the binder belongs to this process, the local object is returned and no marshalling
     * happens; otherwise calls go through a CertDataProxy.
     */
    public static CertData asInterface(IBinder binder) {
        IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.ICertData");
        if (queryLocalInterface instanceof CertData) {
            return (CertData) queryLocalInterface;
        }
        return new CertDataProxy(binder);
    }

    /**
     * Code 1 returns the certificate and code 2 the version; any other code returns false and
     * writes no reply. The no-exception header is written before the payload because the caller
     * reads that header first.
     */
    @Override
    protected final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        if (i == 1) {
            IObjectWrapper certificate = getCertificate();
            parcel2.writeNoException();
            ParcelCodecs.writeStrongInterface(parcel2, certificate);
            return true;
        } else if (i != 2) {
            return false;
        } else {
            int version = getVersion();
            parcel2.writeNoException();
            parcel2.writeInt(version);
            return true;
        }
    }
}
