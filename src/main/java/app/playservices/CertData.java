/*
 * Binder interface for reading a certificate's version number and its wrapped certificate object.
 */
package app.playservices;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface CertData extends IInterface {

    int getVersion() throws RemoteException;

    IObjectWrapper getCertificate() throws RemoteException;

}
