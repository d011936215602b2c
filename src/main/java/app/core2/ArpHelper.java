/*
 * Reads MAC addresses from the kernel ARP table, formats IPv4 addresses held in integers as dotted
 * strings, and passes ARP record saves, lookups and purges to ArpRecordDao. Rows come back as
 * ArpRecordModel and are turned into ArpRecord by toEntry.
 */
package app.core2;

import app.log.Logger;
import app.threat.ArpRecordModel;

import com.gallarix.core.shared.model.ArpRecord;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import malware.dao.ArpRecordDao;

public class ArpHelper {
    private final ArpRecordDao store;

    public ArpHelper(ArpRecordDao store) {
        this.store = store;
    }

    public String ipToString(int ip) {
        // Lowest byte first: 0x0101A8C0 gives 192.168.1.1. The mask after each shift removes sign
        // bits, so negative ints also format correctly.
        return (ip & 255) + "." + ((ip >> 8) & 255) + "." + ((ip >> 16) & 255) + "." + ((ip >> 24) & 255);
    }

    /**
     * Uses the same byte order as ipToString but on a long; only the low 32 bits reach the output.
     */
    public String longToIp(long ip) {
        StringBuilder sb = new StringBuilder();
        sb.append(ip & 255);
        for (int i = 0; i < 3; i++) {
            ip >>= 8;
            sb.append(".");
            sb.append(ip & 255);
        }
        return sb.toString();
    }

    // Scans the kernel ARP table; returns the last MAC listed for the address, or what was found before a read error.
    public String getMacAddress(String ipAddress) {
        // A reader that failed to open stays null, so finally closes only a stream that was
        // opened.
        BufferedReader bufferedReader = null;
        String macAddress = null;
        try {
            bufferedReader = new BufferedReader(new FileReader("/proc/net/arp"));
            while (true) {
                String line = bufferedReader.readLine();
                if (line == null) {
                    break;
                }
                // /proc/net/arp columns are IP, HW type, flags, HW address, mask and device.
                // Splitting on runs of spaces puts the MAC at index 3.
                String[] fields = line.split(" +");
                if (fields.length >= 4) {
                    String ip = fields[0];
                    String mac = fields[3];
                    // Each dot in the pattern matches any character, so this checks the shape
                    // xx:xx:xx:xx:xx:xx; the column header line fails it and is skipped.
                    if (mac.matches("..:..:..:..:..:..") && ip.equals(ipAddress)) {
                        macAddress = mac;
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return macAddress;
    }

    public void delete(ArpRecord entry) {
        this.store.deleteRecord(entry);
    }

    public void removeOldRecords(long purgeTime) {
        Logger.debug("removeOldRecodes: about to remove all Arp recodes with last update < " + purgeTime);
        this.store.deleteOlderThan(purgeTime);
    }

    public void insert(ArpRecord entry) {
        this.store.upsert(entry);
    }

    // Compares the first eight characters of both addresses.
    public boolean sameSubnet(String ip1, String ip2) {
        return ip2.startsWith(ip1.substring(0, 8));
    }

    public ArpRecord getEntry(String deviceId, String bssid, String macAddress) {
        // The lookup key is device id, BSSID and MAC together; with no matching row this returns
        // null.
        ArpRecordModel model = this.store.findByKey(deviceId, bssid, macAddress);
        if (model != null) {
            return toEntry(model);
        }
        return null;
    }

    public ArpRecord toEntry(ArpRecordModel model) {
        // lastUpdate is unboxed, so a model with a null lastUpdate throws NullPointerException
        // here.
        return new ArpRecord(model.ssid, model.bssid, model.gwIp, model.gwMac, model.lastUpdate.longValue());
    }
}
