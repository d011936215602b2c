/*
 * Tracks a gateway's hardware address per network. It turns integer or hex IPv4 values into dotted
 * strings, reads the kernel ARP table to find the MAC for an IP, and compares MAC vendor prefixes.
 * Records are keyed by SSID, BSSID and gateway IP and stored through ArpRecordModelDao; toDbModel
 * and fromDBModel copy the same five fields in each direction. Old records are purged by their
 * last-update time.
 */
package com.gallarix.core.common.utils;

import com.gallarix.core.model.ArpRecordModel;
import com.gallarix.core.shared.model.ArpRecord;

import app.log.Logger;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import dao.ArpRecordModelDao;

public class ArpUtils {

    private ArpRecordModelDao mArpRecordModelDao;

    public ArpUtils(final ArpRecordModelDao arpRecordModelDao) {
        mArpRecordModelDao = arpRecordModelDao;
    }

    /**
     * The lowest byte is printed first, so a little-endian value comes out in dotted order:
     * 0x0101A8C0 gives 192.168.1.1. Only the low 32 bits are read.
     */
    public String IPStrFromInt(long ipInt) {
        StringBuilder sb = new StringBuilder();
        // IP Address
        sb.append(ipInt & 0xFF).append(".");
        // >>= shifts the local copy in place so each step reads the next byte; the last step uses
        // plain >> because the value is not needed afterwards.
        sb.append((ipInt >>= 8) & 0xFF).append(".");
        sb.append((ipInt >>= 8) & 0xFF).append(".");
        sb.append((ipInt >> 8) & 0xFF);

        return sb.toString();
    }

    public String IPStrFromStr(final String hex) {
        return IPStrFromInt(Long.parseLong(hex, 16));
    }

    public void addRecord(final ArpRecord newRecord) {
        mArpRecordModelDao.insert(toDbModel(newRecord));
    }

    public ArpRecord findRecord(final String ssid, final String bssid, final String gatewayIp) {
        // Returns null when the DAO has no row for this SSID, BSSID and gateway IP.
        ArpRecordModel dbRecord = mArpRecordModelDao.find(ssid, bssid, gatewayIp);

        if (dbRecord != null) {
            return fromDBModel(dbRecord);
        }

        return null;
    }

    public String formatIP(final int ipAddress) {
        return (ipAddress & 0xFF) + "." +
                ((ipAddress >> 8) & 0xFF) + "." +
                ((ipAddress >> 16) & 0xFF) + "." +
                (ipAddress >> 24 & 0xFF);
    }

    /**
     * Converts an ArpRecordModel database entity to an ArpRecord
     */
    public ArpRecord fromDBModel(final ArpRecordModel model) {

        ArpRecord arpRecord = new ArpRecord();
        arpRecord.setSsid(model.ssid);
        arpRecord.setBssid(model.bssid);
        arpRecord.setGatewayIp(model.gwIp);
        arpRecord.setGatewayMac(model.gwMac);
        arpRecord.setLastUpdate(model.getLastUpdate());

        return arpRecord;
    }

    public String getMAC(final String ipToExtract) {
        String macAddress = null;
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new FileReader("/proc/net/arp"));
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                // Columns are split on runs of spaces; the first field is taken as the IP and the
                // fourth as the hardware address.
                String[] splitted = line.split(" +");
                if (splitted != null && splitted.length >= 4) {
                    // Basic sanity check
                    String ip = splitted[0];
                    String mac = splitted[3];

                    // Lines whose fourth field is not six colon-separated pairs, such as the
                    // header, are ignored. If several lines match, the last one wins, and no match
                    // or a read error returns null.
                    if (mac.matches("..:..:..:..:..:..") && ip.equals(ipToExtract)) {
                        macAddress = mac;
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closed in finally so the file is released on both normal and error exit.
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

    public boolean hasSameVendor(final String initialArpRecordMac, final String currentDetectedMac) {
        // Compares the first 8 characters, the three-byte vendor prefix, e.g. "aa:bb:cc" of
        // "aa:bb:cc:dd:ee:ff". A stored MAC shorter than 8 characters throws
        // StringIndexOutOfBoundsException.
        if (currentDetectedMac.startsWith(initialArpRecordMac.substring(0, 8))) {
            return true;
        }

        return false;
    }

    /**
     * Remove all recodes that were not updated after {@code minLastUpdate}
     */
    public void removeOldRecodes(final long minLastUpdate) {
        Logger.info("removeOldRecodes: about to remove all Arp recodes with last update < " + minLastUpdate);
        // The cutoff is compared against the stored lastUpdate inside the DAO.
        mArpRecordModelDao.deleteOlderThan(minLastUpdate);
    }

    public void removeRecord(final ArpRecord oldRecord) {
        // The record is converted with toDbModel before the delete, as addRecord does before the
        // insert.
        mArpRecordModelDao.delete(toDbModel(oldRecord));
    }

    /**
     * Converts an ArpRecord to an ArpRecordModel database entity
     */
    public ArpRecordModel toDbModel(final ArpRecord arpRecord) {
        // Must copy the same fields as fromDBModel; a field added to only one side is lost on a
        // round trip.
        ArpRecordModel dbRecord = new ArpRecordModel();
        dbRecord.ssid = arpRecord.getSsid();
        dbRecord.bssid = arpRecord.getBssid();
        dbRecord.gwIp = arpRecord.getGatewayIp();
        dbRecord.gwMac = arpRecord.getGatewayMac();
        dbRecord.setLastUpdate(arpRecord.getLastUpdate());

        return dbRecord;
    }
}
