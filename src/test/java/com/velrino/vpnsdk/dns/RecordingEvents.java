package com.velrino.vpnsdk.dns;

import com.velrino.urlrsdk.IUrlReputationSdkEvents;
import com.velrino.urlrsdk.model.DownloadInfo;
import com.velrino.urlrsdk.model.Policy;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import proxy.SaseFacade;

/** Records the SDK's events to the app (what UrlFilteringManager receives). */
public class RecordingEvents implements IUrlReputationSdkEvents {
    public final List<String> events = new CopyOnWriteArrayList<>();

    @Override public void SASEStatusChange(String id, Policy.ServerType type, SaseFacade.SaseStatus status, SaseFacade.SaseError error) { events.add("sase " + id + " " + status + " " + error); }
    @Override public void initFinished(boolean inited) { events.add("initFinished " + inited); }
    @Override public void inspectionStopped() { events.add("inspectionStopped"); }
    @Override public void otherVPNDisconnected() { events.add("otherVPNDisconnected"); }
    @Override public void onpStarted(StartResult result) { events.add("onpStarted " + result); }
    @Override public void TEDownloadStart(DownloadInfo info) { events.add("teStart " + info.url); }
    @Override public void TEDownloadStop(DownloadInfo info) { events.add("teStop " + info.url); }
    @Override public void TEDownloadFileReady(DownloadInfo info) { events.add("teReady " + info.url + " " + info.verdict); }
    @Override public void loopbackDetected() { events.add("loopback"); }
    @Override public void securityEvent(String domain, long id) { events.add("securityEvent " + domain); }
    @Override public void nativeLoadFailed() { events.add("nativeLoadFailed"); }
    @Override public void onSafeDNSStatus(boolean ongoing, boolean enabled) { events.add("safeDns " + ongoing + " " + enabled); }
    @Override public void onSafeDNSFailure(SafeDnsFailure failure) { events.add("safeDnsFailure " + failure); }
    @Override public void inspectionStoppedByOtherVPN(boolean reason) { events.add("stoppedByOtherVPN"); }
}
