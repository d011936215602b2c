/*
 * Detects a changed gateway MAC on a Wi-Fi network by comparing a fresh snapshot with a stored ARP
 * record. checkArpPoisoning stops early unless Wi-Fi is connected, location permission is
 * available and the supplicant state is completed. It then builds the snapshot through
 * collectArpData and looks up the earlier record in arpRecordStore. Depending on the record's age
 * and the MAC comparison, it inserts the snapshot, deletes the record or leaves it alone. onReset
 * prunes records older than the configured lifetime, which is the same limit isRecordFresh applies
 * to a single record.
 */
package app.mitm.detection;

import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.util.Pair;

import com.google.gson.JsonObject;

import scans.Scannable;
import com.gallarix.core.shared.model.ArpRecord;
import com.gallarix.serialization.JsonHelper;
import config.ConfigStore;
import app.core2.ArpHelper;
import app.core2.DeviceInfo;
import app.log.Logger;
import app.network.BaseNetworkChecker;
import app.typeutil.StringUtils;

public class ArpPoisonDetector implements Scannable {

    private final WifiManager wifiManager;
    private final DeviceInfo locationPermissions;
    private final ArpHelper arpRecordStore;
    private final ConfigStore config;
    private final BaseNetworkChecker wifiConnectionChecker;
    private final JsonHelper jsonSerializer;


    public ArpPoisonDetector(WifiManager wifiManager, DeviceInfo locationPermissions,
                             ArpHelper arpRecordStore, ConfigStore config, BaseNetworkChecker wifiConnectionChecker,
                             JsonHelper jsonSerializer) {
        this.wifiManager = wifiManager;
        this.locationPermissions = locationPermissions;
        this.arpRecordStore = arpRecordStore;
        this.config = config;
        this.wifiConnectionChecker = wifiConnectionChecker;
        this.jsonSerializer = jsonSerializer;
    }

    @Override
    public void onReset() {
        // The cutoff is now minus the record lifetime; e.g. with a 600000 ms lifetime at now =
        // 1000000, records last updated before 400000 are removed.
        long timestamp = System.currentTimeMillis() - config.readLong(ConfigStore.LongKey.ARP_RECORD_LIFETIME_MILLIS);
        arpRecordStore.removeOldRecords(timestamp);
    }

    /**
     * The comparison is strict, so a record exactly as old as the lifetime counts as stale. A
     * record timestamped in the future has a negative age and counts as fresh.
     */
    private boolean isRecordFresh(long recordTimestamp) {
        long age = System.currentTimeMillis() - recordTimestamp;
        return config.readLong(ConfigStore.LongKey.ARP_RECORD_LIFETIME_MILLIS) > age;
    }

    /**
     * Returns (detected, details). details holds the JSON evidence when poisoning is detected, the
     * exception message when the check threw, and null otherwise. The method is synchronized so
     * two checks cannot interleave their read-compare-write of the same stored record.
     */
    public synchronized Pair<Boolean, String> checkArpPoisoning() {
        boolean detected = false;
        String details = null;

        Logger.debug("Starting arp check....");
        try {
            if (wifiConnectionChecker.isConnectedWifi()) {
                // Below API level 27 no location permission is needed. From 27 on, the check stops
                // unless checkLocationPermission() returns true, because those releases hide Wi-Fi
                // connection details from apps without location permission.
                if (Build.VERSION.SDK_INT < 27 || locationPermissions.checkLocationPermission()) {
                    WifiInfo connectionInfo = wifiManager.getConnectionInfo();

                    SupplicantState supplicantState = connectionInfo.getSupplicantState();
                    // Only a fully associated link is compared. Any other supplicant state returns
                    // (false, null) at once and never touches the store.
                    if (!SupplicantState.COMPLETED.equals(supplicantState)) {
                        Logger.debug(String.format("SupplicantState is %s, no arp poison", supplicantState.toString()));
                        return Pair.create(false, null);
                    }

                    ArpRecord newArpData = collectArpData(connectionInfo);
                    if (newArpData != null) {
                        Logger.debug("current arp data: " + newArpData);

                        // The lookup key is SSID, BSSID and gateway IP together, so the same
                        // gateway IP behind a different access point gets its own record.
                        ArpRecord existingArpRecord = arpRecordStore.getEntry(newArpData.getSsid(),
                                newArpData.getBssid(), newArpData.getGatewayIp());
                        if (existingArpRecord != null) {
                            Logger.debug("previous arp data: " + existingArpRecord);

                            if (isRecordFresh(existingArpRecord.getLastUpdate())) {
                                String oldMac = existingArpRecord.getGatewayMac(),
                                        newMac = newArpData.getGatewayMac();

                                // An empty stored MAC leads to the record being deleted. An empty
                                // new MAC only logs and leaves the stored record as it is.
                                if (!StringUtils.isEmpty(oldMac)) {
                                    if (!StringUtils.isEmpty(newMac)) {
                                        // Equal MACs re-insert the new snapshot, which carries the
                                        // current timestamp. Different MACs go on to the checks
                                        // below.
                                        if (!oldMac.equals(newMac)) {
                                            // AP is also the GW
                                            if (!existingArpRecord.getBssid().equals(newMac)) {
                                                // With high sensitivity on, any changed gateway MAC
                                                // is flagged. Otherwise arpRecordStore.sameSubnet
                                                // decides, and a match clears the suspicion.
                                                boolean skipVendorCheck = config.readBoolean(ConfigStore.BooleanKey.IS_ARP_HIGH_SENSITIVITY);
                                                if (skipVendorCheck) {
                                                    Logger.debug("skipping vendor check");
                                                    detected = true;
                                                } else {
                                                    boolean match = arpRecordStore.sameSubnet(oldMac, newMac);
                                                    // On a match nothing is written to the store, so the
                                                    // next check compares against the old MAC again.
                                                    if (match) {
                                                        Logger.debug(String.format("same vendor old: %s new: %s , no arp poison", oldMac, newMac));
                                                    } else {
                                                        detected = true;
                                                    }
                                                }

                                                // On detection the store is also left untouched, so
                                                // later checks keep comparing against the same old
                                                // record until it goes stale.
                                                if (detected) {
                                                    // The details JSON holds WifiDetails from
                                                    // collectWifiInfo plus both records serialized as
                                                    // JSON strings, which puts the old and new gateway
                                                    // MACs side by side.
                                                    JsonObject jsonObject = new JsonObject();
                                                    jsonObject.add("WifiDetails", wifiConnectionChecker.collectWifiInfo(connectionInfo));
                                                    jsonObject.addProperty("newArpData", jsonSerializer.toJson(newArpData));
                                                    jsonObject.addProperty("oldArpData", jsonSerializer.toJson(existingArpRecord));
                                                    details = jsonObject.toString();

                                                    Logger.warn("ARP attack is detected:\n" + jsonObject);
                                                }

                                            } else {
                                                arpRecordStore.insert(newArpData);
                                                Logger.debug("ap is gw, no arp poison");
                                            }

                                        } else {
                                            arpRecordStore.insert(newArpData);
                                            Logger.debug(String.format("same mac old: %s new: %s , no arp poison", oldMac, newMac));
                                        }

                                    } else {
                                        Logger.info(String.format("Bad mac - old: %s new: %s, no arp poison", oldMac, newMac));
                                    }
                                } else {
                                    arpRecordStore.delete(existingArpRecord);
                                    Logger.warn(String.format("Bad mac - old: %s new: %s, no arp poison", oldMac, newMac));
                                }
                            } else {

                                // The stale record is dropped and the current snapshot is not
                                // stored here; only a later check can write a new baseline for
                                // this network.
                                arpRecordStore.delete(existingArpRecord);
                                Logger.debug("previous record too old, no arp poison");
                            }
                        } else {
                            arpRecordStore.insert(newArpData);
                            Logger.debug("new network, no arp poison");
                        }
                    } else {
                        Logger.debug("No connection info, no arp poison");
                    }
                } else {
                    Logger.debug("no location permissions, no arp poison");
                }
            } else {
                Logger.debug("wifi not connected, no arp poison");
            }

        } catch (Exception e) {
            Logger.info("Error while checking arp poison", e);
            // Any exception reports not detected and puts getExceptionMessage(e) into details, so
            // the flag alone does not tell a failed check from a clean one.
            detected = false;
            details = locationPermissions.getExceptionMessage(e);
        }
        return Pair.create(detected, details);
    }

    /**
     * Builds the current snapshot. It returns null when any piece is missing or any step throws,
     * and the log names the first missing piece.
     */
    private ArpRecord collectArpData(WifiInfo connectionInfo) {
        try {
            if (connectionInfo != null) {
                long timestamp = System.currentTimeMillis();
                // The BSSID and the gateway MAC are each rejected when empty or equal to the fixed
                // address 02:00:00:00:00:00.
                String bssid = connectionInfo.getBSSID();

                if (!StringUtils.isEmpty(bssid)) {
                    if (!"02:00:00:00:00:00".equals(bssid)) {
                        String ssid = wifiConnectionChecker.getCleanSsid(connectionInfo);
                        if (!StringUtils.isEmpty(ssid)) {
                            String ipAddress;
                            // DhcpInfo.gateway holds the gateway IPv4 address as an int.
                            // ipToString turns it into the text used both for the MAC lookup and
                            // in the record.
                            ipAddress = arpRecordStore.ipToString(wifiManager.getDhcpInfo().gateway);

                            // The gateway MAC is looked up for that IP, and the timestamp taken at
                            // the start becomes the record's update time.
                            String hwaddr = arpRecordStore.getMacAddress(ipAddress);
                            if (!StringUtils.isEmpty(hwaddr)) {
                                if (!"02:00:00:00:00:00".equals(hwaddr)) {
                                    ArpRecord arpRecord = new ArpRecord(ssid, bssid, ipAddress, hwaddr, timestamp);
                                    arpRecord.toString();
                                    return arpRecord;
                                }
                                Logger.warn("bad arp mac: 02:00:00:00:00:00");
                            } else {
                                Logger.warn("empty mac");
                            }
                        } else {
                            Logger.warn("empty ssid");
                        }
                    } else {
                        Logger.warn("bad arp ssid: 02:00:00:00:00:00");
                    }
                } else {
                    Logger.warn("empty bssid");
                }
            } else {
                Logger.warn("connection info is null");
            }
        } catch (Exception e) {
            Logger.info("Error collecting arp data", e);
        }
        return null;
    }

}
