/*
 * Binder interface for requesting a service, with results delivered through the given callbacks.
 */
package app.playservices;

import android.os.IInterface;

import com.google.android.gms.common.internal.GetServiceRequest;

public interface GmsServiceBroker extends IInterface {

    void getService(GmsCallbacks callbacks, GetServiceRequest serviceRequest);

}
