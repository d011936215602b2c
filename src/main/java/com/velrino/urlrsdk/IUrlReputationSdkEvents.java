package com.velrino.urlrsdk;

import com.velrino.urlrsdk.model.DownloadInfo;
import com.velrino.urlrsdk.model.Policy;
import proxy.SaseFacade;

public interface IUrlReputationSdkEvents {
    void SASEStatusChange(String userId, Policy.ServerType event, SaseFacade.SaseStatus status, SaseFacade.SaseError error);

    // Init finished with status
    void initFinished(boolean inited);

    void inspectionStopped();

    //some other VPN became disconnected
    void otherVPNDisconnected();

    enum StartResult {
        Failed_NonFatal,
        Failed_Fatal,
        Started;

        /**
         * Maps an ordinal back to its constant. Any int with no match, negatives included, becomes
         * Started. Ordinals follow declaration order (0 Failed_NonFatal, 1 Failed_Fatal, 2
         * Started), so reordering the constants changes the meaning of ints already sent by the
         * service.
         */
        static public StartResult fromInt(int i) {
            for (StartResult value : values())
                if (value.ordinal() == i)
                    return value;
            return Started;
        }
    }

    // see StartResult enum
    void onpStarted(StartResult succeeded);

    //a download started
    void TEDownloadStart(DownloadInfo downloadInfo);

    //a download stopped
    void TEDownloadStop(DownloadInfo downloadInfo);

    //downloaded file is ready
    void TEDownloadFileReady(DownloadInfo downloadInfo);

    //loopback detected
    void loopbackDetected();

    void securityEvent(String eventInfo, long count);

    //native library cannot be loaded
    void nativeLoadFailed();

    //dns state change: ongoing, enabled
    void onSafeDNSStatus(boolean ongoing, boolean enabled);

    //safe DNS failure
    void onSafeDNSFailure(SafeDnsFailure event);

    void inspectionStoppedByOtherVPN(boolean reason);

    /**
     * Reported through onSafeDNSFailure. Senders pass the constant name as a string, so renaming a
     * constant breaks that lookup.
     */
    enum SafeDnsFailure {
        SERVER_FAIL,
        HAS_PRIVATE_DNS
    }

}
