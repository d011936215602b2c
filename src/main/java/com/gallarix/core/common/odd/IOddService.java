/*
 * Declares a binder interface with one call, detect, that returns a Bundle or null. Stub is the
 * service side: it answers the interface query and dispatches the detect code to its own detect.
 * Proxy is the client side: it writes the interface token, sends the same code and reads the reply
 * in the order Stub writes it. asInterface picks between the two, and Default is an implementation
 * that does nothing.
 */
package com.gallarix.core.common.odd;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface IOddService extends IInterface {

    /**
     * Proxy writes this token into every detect call and Stub checks it, so both sides must hold
     * the same string.
     */
    String DESCRIPTOR = "com.gallarix.core.common.odd.IOddService";

    Bundle detect() throws RemoteException;

    abstract class Stub extends Binder implements IOddService {

        /**
         * FIRST_CALL_TRANSACTION + 0 is the first code free for user calls; Proxy and Stub must
         * use this same value.
         */
        static final int TRANSACTION_detect = (IBinder.FIRST_CALL_TRANSACTION + 0);

        public Stub() {
            // Registering the local interface lets queryLocalInterface in the same process return
            // this object, so asInterface can skip marshalling.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A same-process binder holding this descriptor gives the local
         * object itself. Any other binder gives a new Proxy.
         */
        public static IOddService asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IOddService))) {
                return ((IOddService) iin);
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = DESCRIPTOR;
            switch (code) {
                // Answers the framework's descriptor query without calling detect.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_detect: {
                    // Rejects a parcel whose leading token is not DESCRIPTOR before any work is
                    // done.
                    data.enforceInterface(descriptor);
                    Bundle _result = this.detect();
                    // The reply is the no-exception header, then a flag, 1 followed by the bundle
                    // or 0 for null; detect in Proxy reads these in the same order.
                    reply.writeNoException();
                    if ((_result != null)) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                default: {
                    // Codes other than these two go to Binder's own handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements IOddService {

            private IBinder mRemote;

            /**
             * Static, so one fallback is shared by every Proxy in the process.
             */
            public static IOddService sDefaultImpl;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public Bundle detect() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                Bundle _result;
                try {
                    // The token must come first because Stub enforces it before reading anything
                    // else.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_detect, _data, _reply, 0);
                    // A false status from transact goes to the default implementation, if one is
                    // set. Otherwise the reply is read as usual.
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().detect();
                    }

                    // Rethrows on this side any exception the remote side wrote into the reply.
                    _reply.readException();
                    if ((0 != _reply.readInt())) {
                        _result = Bundle.CREATOR.createFromParcel(_reply);
                    } else {
                        _result = null;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }

        public static IOddService getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * Can succeed once only: a second call after a value is set throws, and a null impl
         * returns false and leaves the fallback unset.
         */
        public static boolean setDefaultImpl(IOddService impl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }
    }

    /**
     * Returns null from both methods, so callers of detect must handle a null Bundle.
     */
    class Default implements IOddService {

        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public Bundle detect() {
            return null;
        }
    }
}
