/*
 * Client side of the CertData binder interface, used when the binder lives in another process.
 */
package app.playservices;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.gms.binder.BaseProxy;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class CertDataProxy extends BaseProxy implements CertData {
    CertDataProxy(IBinder binder) {
        // The descriptor must match the one CertDataStub registers, or the remote side will reject
        // the interface token.
        super(binder, "com.google.android.gms.common.internal.ICertData");
    }

    @Override
    public final int getVersion() throws RemoteException {
        // Transaction code 2 is the one CertDataStub answers with getVersion, and the reply is
        // recycled only after its int has been read.
        Parcel reply = transactAndReadException(2, obtainAndWriteInterfaceToken());
        int i = reply.readInt();
        reply.recycle();
        return i;
    }

    @Override
    public final IObjectWrapper getCertificate() throws RemoteException {
        // Code 1 maps to getCertificate on the stub side; the reply holds a strong binder that is
        // wrapped back into an IObjectWrapper.
        Parcel reply = transactAndReadException(1, obtainAndWriteInterfaceToken());
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return wrapper;
    }
}
