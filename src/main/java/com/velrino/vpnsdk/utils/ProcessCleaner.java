/*
 * Kills other processes that share this app's UID and carry the caller's process name.
 * cleanOldProcesses does this first through ActivityManager's running-process list, skipping its
 * own pid. It then scans /proc through killStaleProcesses: mode 0 matches the status Uid and the
 * cmdline name, and mode 1 matches the status Name and Uid at fixed line positions. readProcFile
 * reads a whole /proc file through a reused chunk buffer.
 */
package com.velrino.vpnsdk.utils;

import android.app.ActivityManager;
import android.content.Context;

import com.velrino.urlrsdk.UrlReputationSdk;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.List;

public class ProcessCleaner {
    public static void cleanOldProcesses(Context context) {
        ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        final int currentPid = android.os.Process.myPid();
        // If this pid is not in the list, the name is empty, and the later comparisons then match
        // only processes whose name is also empty.
        final String currentProcessName = getProcessNameByPid(context, currentPid);

        // if didn't get processes, skip this step (otherwise, we might kill someone else)
        if ((null != processes)) {
            final int uid = android.os.Process.myUid();
            int count = 0;
            // go over all running processes
            for (ActivityManager.RunningAppProcessInfo pi : processes) {
                // we are interested in old processes which run in same UID like current one
                if (pi.uid == uid) {
                    // avoid killing ourselves
                    if (pi.pid != currentPid) {
                        // check on correct process names
                        if (pi.processName.equals(currentProcessName)) {
                            // Only a same-UID, same-name process other than this one gets here,
                            // and sharing the caller's UID is what lets killProcess act on it.
                            android.os.Process.killProcess(pi.pid);
                            count++;
                        } else {
                            UrlReputationSdk.LogD("CleanupManager", "cleanOldProcessByExPid: found " + pi.processName + ", us " + currentProcessName);
                        }
                    }
                }
            }
            // The count is of processes killed, not of all same-UID processes seen.
            UrlReputationSdk.LogV("CleanupManager", "cleanOldProcessByExPid: " + String.format("found %d process with same UID", count));
        }

        // The /proc scan runs even when the ActivityManager list was null. Mode 0 keeps the
        // caller's own pid out of it.
        killStaleProcesses(0, currentProcessName);
    }

    /**
     * Linear search of the running list. Returns the empty string when the list is null or the pid
     * is absent.
     */
    public static String getProcessNameByPid(Context context, int myPid) {
        ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // loop on processes to find myself, so i can get my process name
        if (null == processes) {
            return "";
        }
        for (ActivityManager.RunningAppProcessInfo pi : processes) {
            if(pi.pid == myPid) {
                return pi.processName;
            }
        }
        return "";
    }

    private static void killSameUidProcesses(int uid, int exPid, File[] processes, String currentProcess) {
        // values are read from /proc/<PID>/status
        String name;                            // Name
        int pid;                                // Pid
        int puid;                               // Uid
        String[] parts;                         // array for splitting values
        // The buffer is only a read chunk. readProcFile loops, so longer files are read in full.
        final byte[] buffer = new byte[100];    // buffer to read data
        int killed = 0;                         // how many process we killed

        // list all /proc/
        for (File i : processes) {
            FileInputStream fs = null;
            File file = new File(i.toString() + "/status");

            try {
                // A process that exits between the /proc listing and this read throws
                // FileNotFoundException, and the catches below skip that entry.
                String status = readProcFile(file, buffer);

                if (status.length() > 0) {
                    parts = status.split("\n");
                    // get the uid, and if it is same like us, kill it
                    String uuid = null;
                    String pidValue = null;
                    for (String line : parts) {
                        if (line.startsWith("Uid:")) {
                            // The Uid line holds tab-separated real, effective, saved and
                            // filesystem UIDs, e.g. "Uid:\t10123\t10123\t10123\t10123". The part
                            // before the first tab, 10123, is the real UID.
                            uuid = line.substring(4).trim();
                        } else if (line.startsWith("Pid:")) {
                            pidValue = line.substring(4).trim();
                        }
                    }
                    if (null == uuid || null == pidValue) {
                        continue;
                    }
                    // A value with no tab gives indexOf -1 and throws IndexOutOfBoundsException,
                    // which is caught, so the entry is skipped.
                    puid = Integer.decode(uuid.substring(0, uuid.indexOf('\t')));
                    if (puid == uid) {
                        // status Name may be truncated, take the full name from cmdline
                        name = readProcFile(new File(i.toString() + "/cmdline"), buffer);
                        // cmdline holds NUL-separated arguments, and the text before the first NUL
                        // is the process name. For example, "app:svc\0" gives "app:svc".
                        int end = name.indexOf('\0');
                        if (end >= 0) {
                            name = name.substring(0, end);
                        }
                        pid = Integer.decode(pidValue);

                        // kill only if this is different than us
                        // one more time, make sure we have correct process name
                        if ((pid != exPid) && name.equals(currentProcess)) {
                            android.os.Process.killProcess(pid);
                            killed++;
                        }
                    }
                }
            } catch (FileNotFoundException e) {

            } catch (IOException e) {

            } catch (NumberFormatException e) {

            } catch (IndexOutOfBoundsException e) {

            } finally {
                if (null != fs) {
                    try {
                        fs.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
        UrlReputationSdk.LogV("CleanupManager", "killProcessesByExPid: " + String.format("found %d process with same UID", killed));
    }

    /**
     * Reads until read returns 0 or -1 and decodes with the platform default charset. The stream
     * is closed even when reading throws.
     */
    private static String readProcFile(File file, byte[] buffer) throws IOException {
        FileInputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream content = new ByteArrayOutputStream();
            int length;
            while ((length = in.read(buffer)) > 0) {
                content.write(buffer, 0, length);
            }
            return content.toString();
        } finally {
            in.close();
        }
    }

    private static void killProcessesByName(String currentProcess, int uid, File[] processes) {
        final byte[] buffer = new byte[100];    // buffer to read data
        String[] parts;                         // array for splitting values
        int killed = 0;                         // how many process we killed

        // list all /proc/
        for (File i : processes) {
            FileInputStream fs = null;
            File file = new File(i.toString() + "/status");

            try {
                fs = new FileInputStream(file);
                // Only this single read of at most 100 bytes is parsed, so lines beyond it are
                // never seen.
                int lenght = fs.read(buffer);

                if (lenght > 0) {
                    parts = new String(buffer).split("\n");

                    String name = parts[0].substring(6);

                    // make sure we have correct process name and kill it
                    if (name.equals(currentProcess)) {
                        String uuid = parts[6].substring(5);
                        if (Integer.decode(uuid.substring(0, uuid.indexOf('\t'))) == uid) {
                            int pid = Integer.decode(parts[3].substring(5));
                            android.os.Process.killProcess(pid);
                            killed++;
                        }
                    }
                }
            } catch (FileNotFoundException e) {

            } catch (IOException e) {

            } catch (NumberFormatException e) {

            } catch (IndexOutOfBoundsException e) {

            } finally {
                if (null != fs) {
                    try {
                        fs.close();
                    } catch (IOException e) {
                    }
                }
            }

        }
        UrlReputationSdk.LogV("CleanupManager", "killProcessesByName: " + String.format("found %d process with name = %s", killed, currentProcess));
    }

    static void killStaleProcesses(int mode, String currentProcess) {
        File dir = new File("/proc");
        // Keeps only /proc entries whose names decode as integers, which are the per-process
        // directories. "1234" stays, while "self" and "meminfo" are dropped.
        File[] files = dir.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                try {
                    Integer.decode(name); // check name is number or not
                } catch(NumberFormatException e) {
                    return false;
                }
                return true;
            }
        });

        final int uid = android.os.Process.myUid();

        // Mode 0 excludes the caller's pid. Any mode other than 0 or 1 kills nothing.
        switch (mode) {
            case 0: // same uid
                killSameUidProcesses(uid, android.os.Process.myPid(), files, currentProcess);
                break;
            case 1:    // same name
                killProcessesByName(currentProcess, uid, files);
                break;
        }
    }
}
