/*
 * Client side of the OddService Binder call: getBundle writes the request into a Parcel, sends it
 * through the remote IBinder and unpacks the reply.
 */
package com.gallarix.common.service;

class OddServiceProxy implements OddService {
    private android.os.IBinder remote;

    OddServiceProxy(android.os.IBinder remote) {
        this.remote = remote;
    }

    public android.os.IBinder asBinder() {
        return remote;
    }

    public String getInterfaceDescriptor() {
        return DESCRIPTOR;
    }

    @Override
    public android.os.Bundle getBundle() throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        android.os.Bundle _result;
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            // A false status while a default implementation is set sends the call to that default
            // instead of reading the reply.
            boolean _status = remote.transact(OddServiceStub.TRANSACTION_getBundle, _data, _reply, 0);
            if (!_status && OddServiceStub.getDefaultImpl() != null) {
                _result = OddServiceStub.getDefaultImpl().getBundle();
            } else {
                // Rethrows any exception the remote side reported; after that, a nonzero int means
                // a Bundle follows and zero means the remote returned null.
                _reply.readException();
                if ((0 != _reply.readInt())) {
                    _result = android.os.Bundle.CREATOR.createFromParcel(_reply);
                } else {
                    _result = null;
                }
            }
        } finally {
            // Recycled in finally so both obtained parcels go back even when transact throws.
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    /**
     * Shared by every proxy and read through OddServiceStub.getDefaultImpl.
     */
    public static OddService defaultImpl;

}
