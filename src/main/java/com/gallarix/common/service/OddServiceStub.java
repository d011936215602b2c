/*
 * Server side of the single-Bundle Binder interface: subclasses implement getBundle, and
 * onTransact decodes incoming calls and writes the reply that OddServiceProxy reads. asInterface
 * turns an IBinder into an OddService. A process-wide default implementation, kept in
 * OddServiceProxy.defaultImpl, can be set once for the proxy to fall back on.
 */
package com.gallarix.common.service;

public abstract class OddServiceStub extends android.os.Binder implements OddService {
    /**
     * Construct the stub at attach it to the interface.
     */
    public OddServiceStub() {
        // Registers this object under DESCRIPTOR so that queryLocalInterface in asInterface
        // returns it directly within the same process.
        this.attachInterface(this, DESCRIPTOR);
    }

    public static OddService getDefaultImpl() {
        return OddServiceProxy.defaultImpl;
    }

    /**
     * Throws once any default is set, even when impl is null. A null impl on the first call sets
     * nothing and returns false, so a later call can still succeed.
     */
    public static boolean setDefaultImpl2(OddService impl) {
        if (OddServiceProxy.defaultImpl != null) {
            throw new IllegalStateException("setDefaultImpl() called twice");
        }
        if (impl != null) {
            OddServiceProxy.defaultImpl = impl;
            return true;
        }
        return false;
    }

    /**
     * Cast an IBinder object into an OddService interface, generating a proxy if needed.
     */
    public static OddService asInterface(android.os.IBinder obj) {
        if ((obj == null)) {
            return null;
        }
        android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        // The instanceof check rejects another interface registered under the same descriptor, and
        // a binder from another process yields null here and gets a proxy.
        if (((iin != null) && (iin instanceof OddService))) {
            return ((OddService) iin);
        }
        return new OddServiceProxy(obj);
    }

    @Override
    public android.os.IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
        switch (code) {
            case INTERFACE_TRANSACTION: {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            case TRANSACTION_getBundle: {
                // Throws unless the caller first wrote the same DESCRIPTOR token, as
                // OddServiceProxy does before transact.
                data.enforceInterface(DESCRIPTOR);
                android.os.Bundle _result = this.getBundle();
                reply.writeNoException();
                if ((_result != null)) {
                    // The 1 or 0 marker tells OddServiceProxy whether a Bundle follows, so both
                    // sides must keep this order: exception header, then marker, then bundle.
                    reply.writeInt(1);
                    _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                } else {
                    reply.writeInt(0);
                }
                return true;
            }
            default: {
                return super.onTransact(code, data, reply, flags);
            }
        }
    }

    /**
     * Both ends must use this shared code for getBundle calls to match.
     */
    static final int TRANSACTION_getBundle = (android.os.IBinder.FIRST_CALL_TRANSACTION);
}
