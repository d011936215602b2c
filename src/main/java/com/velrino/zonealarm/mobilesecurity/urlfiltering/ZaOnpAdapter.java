package com.velrino.zonealarm.mobilesecurity.urlfiltering;

import android.content.Context;

import com.velrino.urlrsdk.IUrlReputationSdkEvents;
import com.velrino.urlrsdk.UrlReputationSdk;
import com.velrino.urlrsdk.model.ServiceStatus;
import com.velrino.vpnsdk.interfaces.LogListener;
import com.velrino.zonealarm.mobilesecurity.R;

/**
 * The app's hold on the URL reputation SDK in the app process: starts it with the app's customer
 * id, product key and certificate name, and answers UrlFilteringManager's state questions from the
 * SDK status.
 */
public class ZaOnpAdapter {

    /** Identify this app to the reputation service; the device configuration may replace the key. */
    static final String CUSTOMER_ID = "zonealarm-mobile";
    static final String PRODUCT_KEY = "zonealarm-onp";
    /** Minutes in which repeated blocks of one site are reported once. */
    static final long BLOCK_QUIET_MINUTES = 5;

    private final Context context;

    public ZaOnpAdapter(Context context) {
        this.context = context;
    }

    /** Initialises the SDK in this process and binds to its VPN service. */
    public void start(IUrlReputationSdkEvents events, LogListener logListener) {
        UrlReputationSdk.init(context, CUSTOMER_ID, PRODUCT_KEY, events, logListener,
                context.getString(R.string.long_app_name), BLOCK_QUIET_MINUTES);
    }

    public ServiceStatus.ServiceState getStatus() {
        return UrlReputationSdk.getStatus().getState();
    }

    public boolean isInitialized() {
        return getStatus() != ServiceStatus.ServiceState.Not_Initialized;
    }

    /** Filtering: the VPN service is up and inspecting traffic. */
    public boolean isWorking() {
        return getStatus() == ServiceStatus.ServiceState.Filtering;
    }

    public void clearCache() {
        UrlReputationSdk.clearReputationCache();
    }

    public void getReputationInfo(String url, UrlReputationSdk.ReputationInfoListener listener) {
        UrlReputationSdk.getReputationInfo(url, listener);
    }
}
