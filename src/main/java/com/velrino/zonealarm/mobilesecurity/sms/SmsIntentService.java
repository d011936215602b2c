/*
 * Scans SMS messages for links and sends them to a server for phishing checks, handling one intent
 * at a time on the IntentService worker thread. onHandleIntent picks a path. A first scan stores
 * every message with links from time 0 and then re-checks stored links. Later scans prune stored
 * messages no longer in the message database, store messages newer than the saved last SMS time,
 * then check either only links new since the previous store contents or stored links gone stale.
 * Links go out in batches of five under a 20-permit semaphore, each batch with its own
 * LinkCheckCallback, and a scan counter in shared preferences marks each finished round.
 */
package com.velrino.zonealarm.mobilesecurity.sms;

import android.app.IntentService;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.velrino.zonealarm.mobilesecurity.Activities.AlertActivity;
import com.velrino.zonealarm.mobilesecurity.Logger.AppLogger;
import com.velrino.zonealarm.mobilesecurity.ZaApplication;
import com.velrino.zonealarm.mobilesecurity.classifier.LinkClassifier;
import com.velrino.zonealarm.mobilesecurity.preferences.PrefsNames;
import com.velrino.zonealarm.mobilesecurity.server.api.LinkScanClient;
import com.velrino.zonealarm.mobilesecurity.state.ConnectionState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class SmsIntentService extends IntentService {

    static final String TAG = SmsIntentService.class.getSimpleName();

    /**
     * Static, so it is shared by every instance; set true when a scan starts and false in
     * finishScan.
     */
    private static boolean scanning;

    SmsStore smsStore;
    private ScanState scanState;
    private SmsCache smsCache;
    private ContentResolver resolver;
    private SmsQuery smsQuery;
    /**
     * Set from each handled intent and read again in finishScan to decide whether to mark the
     * first scan done.
     */
    private boolean firstScan = false;

    private SharedPreferences prefs;

    public SmsIntentService() {
        super(TAG);
    }

    /**
     * Does nothing when oldSet is empty; otherwise gathers the links of both maps and raises one
     * type 2 alert for the first link of newSet that also appears in oldSet and has status 1, with
     * HashSet iteration order deciding which match comes first. checkLinks passes its newSms as
     * oldSet and its oldSms as newSet.
     */
    private void alertFirstMatch(Map<String, SmsLinks> oldSet, Map<String, SmsLinks> newSet) {

        if (!oldSet.isEmpty()) {
            final Set<LinkEntry> oldLinks = collectLinks(oldSet);
            final Set<LinkEntry> newLinks = collectLinks(newSet);

            String unsafeLink = "";
            for (final LinkEntry entry : newLinks) {
                if (oldLinks.contains(entry) && entry.getStatus() == 1) {
                    unsafeLink = entry.getLink();
                    break;
                }
            }

            if (!unsafeLink.isEmpty()) {
                showAlert(unsafeLink, 2);
            }
        }
    }

    /**
     * Reads from time 0 so every message with links is stored, then re-checks stale stored links
     * with type 3 instead of diffing against an earlier store; the counter is bumped here and
     * again in finishScan.
     */
    private void runFirstScan() {
        scanning = true;
        updateScanNumber();
        final Map<String, SmsLinks> newSms = searchNewSms(0);
        smsStore.storeSms(newSms);
        checkLinks(null, null, 3);
    }

    /**
     * Fills each dependency lazily; the fields live as long as this service instance, so later
     * intents reuse them.
     */
    private void initDependencies() {
        if (scanState == null) {
            scanState = ScanState.getInstance();
        }
        if (smsCache == null) {
            smsCache = SmsCache.getInstance();
        }
        if (resolver == null) {
            resolver = getContentResolver();
        }
        if (smsStore == null) {
            smsStore = SmsStore.getInstance();
        }
        if (smsQuery == null) {
            smsQuery = SmsQuery.getInstance();
        }
        if (prefs == null) {
            prefs = getApplicationContext().getSharedPreferences(PrefsNames.PREFS_NAME, Context.MODE_PRIVATE);
        }
    }

    /**
     * Reads the counter with default 0 and writes it back plus one, so a stored 4 becomes 5;
     * commit writes synchronously, so the read in checkLinks sees the new value.
     */
    private void updateScanNumber() {
        final long scanNumber = prefs.getLong("com.velrino.zonealarm.mobilesecurity.sms.LINK_SCAN_NUMBER", 0);
        prefs.edit().putLong("com.velrino.zonealarm.mobilesecurity.sms.LINK_SCAN_NUMBER", scanNumber + 1).commit();
    }

    @Override
    protected void onHandleIntent(final Intent intent) {
        // Intents with no action or another action are ignored.
        if (intent != null && intent.getAction() != null &&
                "com.velrino.zonealarm.mobilesecurity.lacoon.mitm.action.SmsIntentService".equals(intent.getAction())) {
            // A missing extra counts as a first scan.
            firstScan = intent.getBooleanExtra("com.velrino.zonealarm.mobilesecurity.sms.SmsManager.FIRST_SCAN", true);

            final int type = intent.getIntExtra("com.velrino.zonealarm.mobilesecurity.sms.SmsManager.SCAN_TYPE", 4);

            initDependencies();

            // Types 2 and 3 check only links new since the stored set; any other type, including
            // the default 4, re-checks stale stored links.
            if (firstScan) {
                runFirstScan();
            } else if (type == 2 ||
                    type == 3) {
                checkSms(true, type);
            } else {
                checkSms(false, type);
            }
        } else {
            return;
        }
    }

    /**
     * Order matters: deleted messages are pruned from oldSms and the store before new ones are
     * fetched, so the oldSms passed to checkLinks holds only messages still present. New messages
     * are searched from the stored last SMS time, which searchNewSms advances.
     */
    private void checkSms(final boolean replaceOldLinks, final int type) {
        scanning = true;
        AppLogger.info("Start check Sms");

        final Map<String, SmsLinks> oldSms = smsStore.getStoredSms();

        // remove deleted sms
        final Map<String, SmsLinks> deletedSms = removeDeleted(oldSms);

        // Always 0, so removeSms receives a zero base time.
        final long fromTime = getBaseTime();

        smsStore.removeSms(deletedSms, fromTime);

        AppLogger.info("Get sms from db, find not relevant or absolete");

        final Map<String, SmsLinks> newSms = searchNewSms(SmsStore.getLastSmsTime(getApplicationContext()));

        smsStore.storeSms(newSms);
        AppLogger.info("Update db accordingly");

        if (replaceOldLinks) {
            checkLinks(newSms, oldSms, type);
        } else {
            checkLinks(null, null, type);
        }
    }

    /**
     * Merges the link sets of every message into one set, so links shared by several messages
     * collapse by LinkEntry equality; a null map value would throw.
     */
    private Set<LinkEntry> collectLinks(Map<String, SmsLinks> smsWithLinks) {
        final Set<LinkEntry> links = new HashSet<LinkEntry>();
        for (final String key : smsWithLinks.keySet()) {
            final SmsLinks tmpLinks = smsWithLinks.get(key);
            final Set<LinkEntry> tmp = tmpLinks.getLinks();
            links.addAll(tmp);
        }
        return links;
    }

    /**
     * The timestamp holder goes to the query; afterwards the stored last SMS time is raised to the
     * holder's value only when that is larger, so it never moves back. The query's map is returned
     * even when empty.
     */
    private Map<String, SmsLinks> searchNewSms(long fromTime) {
        AppLogger.info("Search for new sms with links");

        final ScanTimestamp lastTimestamp = new ScanTimestamp(fromTime);
        final Map<String, SmsLinks> newSmsWithLinks = smsQuery.findSmsWithLinks(lastTimestamp);

        if (newSmsWithLinks.isEmpty()) {
            AppLogger.info("No new sms with links");
        }
        if (SmsStore.getLastSmsTime(getApplicationContext()) < lastTimestamp.getTimestamp()) {
            SmsStore.setLastSmsTime(getApplicationContext(), lastTimestamp.getTimestamp());
        }

        return newSmsWithLinks;

    }

    /**
     * Keeps a link only when its last check is at least two hours (7200000 ms) old and its scan
     * number is below currentScanNumber. Example: checked three hours ago with scan number 4 and
     * current 5 is kept; with scan number 5 it is dropped.
     */
    private Set<LinkEntry> filterStale(Set<LinkEntry> oldLinks, long currentScanNumber) {
        final Set<LinkEntry> linksToAnalyze = new HashSet<LinkEntry>();
        for (final LinkEntry link : oldLinks) {
            // only links last checked more than two hours ago
            if (link.getLastCheckTime() + 7200000L <= System.currentTimeMillis()) {
                if (link.getScanNumber() < currentScanNumber) {
                    linksToAnalyze.add(link);
                }
            }
        }
        return linksToAnalyze;
    }

    /**
     * Returns links of now that are absent from old; an empty now gives an empty set without
     * reading old.
     */
    private Set<LinkEntry> diffLinks(Map<String, SmsLinks> now, Map<String, SmsLinks> old) {
        final Set<LinkEntry> diff = new HashSet<LinkEntry>();
        if (!now.isEmpty()) {
            final Set<LinkEntry> newLinks = collectLinks(now);
            final Set<LinkEntry> oldLinks = collectLinks(old);

            for (final LinkEntry link : newLinks) {
                if (!oldLinks.contains(link)) {
                    diff.add(link);
                }
            }
        }

        return diff;
    }

    /**
     * With newSms null it re-checks stale stored links, otherwise only the diff. When nothing is
     * left to check it may alert on a status-1 link common to both maps (type 2 only), then
     * finishes with -1 so no timing is logged.
     */
    private void checkLinks(Map<String, SmsLinks> newSms, Map<String, SmsLinks> oldSms, final int type) {
        AppLogger.info("Start check links for phishing");

        // The default here is 1 while updateScanNumber defaults to 0, so before any increment
        // links with scan number 0 still count as below current.
        long scanNumberLocal = prefs.getLong("com.velrino.zonealarm.mobilesecurity.sms.LINK_SCAN_NUMBER", 1);

        Set<LinkEntry> linksToAnalyze;
        if (newSms == null) {
            final Set<LinkEntry> oldLinks = smsStore.getStoredLinks();
            linksToAnalyze = filterStale(oldLinks, scanNumberLocal);
        } else {
            linksToAnalyze = diffLinks(newSms, oldSms);
        }

        if (linksToAnalyze.isEmpty()) {
            AppLogger.info("No links to check");
            if (type == 2) {
                alertFirstMatch(newSms, oldSms);
            }
            finishScan(-1);
            return;
        }

        AppLogger.info("Check links in Server");
        long startMillis = System.currentTimeMillis();

        // limit the number of concurrent server requests
        final int maxPermits = 20;
        // Fair ordering; each batch takes a permit before its request, so once 20 permits are held
        // the loop blocks until one is released.
        final Semaphore scanSemaphore = new Semaphore(maxPermits, true);
        // Shared by every callback of this scan together with the total batch count and start
        // time.
        final AtomicInteger numOfPartitions = new AtomicInteger();

        // send up to 5 links in each request
        final int maxLinksCount = 5;
        // Example: 12 links give batches of 5, 5 and 2.
        final List<Set<LinkEntry>> partitions = partition(linksToAnalyze, maxLinksCount);

        final int partitionSize = partitions.size();

        for (final Set<LinkEntry> linkSets : partitions) {
            acquirePermit(scanSemaphore);
            final List<String> linkList = new ArrayList<String>();
            for (final LinkEntry sub : linkSets) {
                linkList.add(sub.getLink());
            }

            LinkScanClient.getInstance().checkLinks(
                    linkList,
                    new LinkCheckCallback(this, scanSemaphore, linkSets,
                            scanNumberLocal, type, numOfPartitions,
                            partitionSize, startMillis));
        }
    }

    /**
     * Shows nothing while ConnectionState is active. markAlerted runs first and records the link,
     * so a link alerts once, but type 2 alerts even when the link was already recorded.
     */
    private void showAlert(String link, final int type) {
        ZaApplication application = (ZaApplication) getApplication();
        if (!ConnectionState.isActive()) {
            Context context = getApplicationContext();
            if (markAlerted(link, context) ||
                    type == 2) {
                Intent alertIntent = new Intent(context, AlertActivity.class);
                alertIntent.putExtra("link_text", link);
                alertIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AlertActivity.setActivityType(3);
                context.startActivity(alertIntent);
            }
        }
    }

    /**
     * Uses a separate preferences file keyed by the link text; returns true and records the link
     * only the first time it is seen.
     */
    private boolean markAlerted(String link, Context context) {
        final SharedPreferences prefs = context.getSharedPreferences("com.velrino.zonealarm.mobilesecurity.lacoon.mitm.smishing_shared_preferences_name",
                Context.MODE_PRIVATE);
        if (prefs.getBoolean(link, false)) {
            return false;
        } else {
            prefs.edit().putBoolean(link, true).commit();
            return true;
        }
    }

    /**
     * JSONObject.getString throws when the link key is absent or null, and that exception reaches
     * the caller.
     */
    private int classifyLink(JSONObject jsonObject, final String link) throws Exception {
        final String unsafeUrl = jsonObject.getString(link);
        return LinkClassifier.getInstance().classify(unsafeUrl);
    }

    /**
     * A startTime of -1 marks a scan that sent no requests and skips the timing log; the counter
     * is bumped before the first-scan mark and state are cleared.
     */
    private void finishScan(long startTime) {
        if (startTime > -1) {
            AppLogger.info("Analyze links time = " + (System.currentTimeMillis() - startTime));
        }
        updateScanNumber();
        if (firstScan) {
            scanState.markFirstScanDone();
        }
        scanState.onScanFinished();
        scanning = false;
    }

    /**
     * Fills sets of up to capacity items in iteration order, starting a fresh set when counter is
     * 1 and closing it when counter reaches capacity. A trailing set smaller than capacity is
     * added after the loop, while a full last set was already added and is not repeated. With
     * capacity 5, 10 links give two sets, 12 give 5, 5 and 2, and empty input gives one empty set.
     */
    private List<Set<LinkEntry>> partition(Set<LinkEntry> links, final int capacity) {
        final List<Set<LinkEntry>> partitions = new ArrayList<Set<LinkEntry>>();
        int counter = 1;
        Set<LinkEntry> subSet = new HashSet<LinkEntry>();
        for (final LinkEntry item : links) {
            if (counter == 1) {
                subSet = new HashSet<LinkEntry>();
            }

            subSet.add(item);

            if (counter == capacity) {
                partitions.add(subSet);
                counter = 1;
            } else {
                counter++;
            }
        }

        if (subSet.size() < capacity) {
            partitions.add(subSet);
        }

        return partitions;
    }

    /**
     * On interruption it only logs, so the caller goes on and sends the batch without holding a
     * permit.
     */
    private void acquirePermit(Semaphore scanSemaphore) {
        try {
            scanSemaphore.acquire();
        } catch (InterruptedException e) {
            AppLogger.error(TAG + ", semaphore acquire", e);
        }
    }

    /**
     * The ids from smsQuery.getSmsIds are compared with the stored keys; equal counts plus full
     * containment skip the work. Otherwise missing keys are collected, then removed from oldSms in
     * a second loop so the key set is not changed during iteration; the caller's map is changed in
     * place. Example: stored {a,b,c} and ids {a,c,d} return {b} and leave oldSms {a,c}.
     */
    private Map<String, SmsLinks> removeDeleted(Map<String, SmsLinks> oldSms) {
        final Map<String, SmsLinks> removedMessages = new HashMap<String, SmsLinks>();
        final Set<String> deletedIds = smsQuery.getSmsIds();
        // Equal counts with every stored key still present mean nothing was deleted.
        long i = deletedIds.size();
        long j = oldSms.size();

        if (i == j && deletedIds.containsAll(oldSms.keySet())) {
            AppLogger.info("No sms to delete");
            return removedMessages;
        }

        // find keys that no longer exists in message db
        for (final String key : oldSms.keySet()) {
            if (!deletedIds.contains(key)) {
                removedMessages.put(key, oldSms.get(key));
            }
        }

        // remove non exists keys from db
        for (final String key : removedMessages.keySet()) {
            oldSms.remove(key);
        }

        //return for spesific update in smsStore
        return removedMessages;
    }

    private long getBaseTime() {
        return 0;
    }


    /**
     * Mutable timestamp holder handed to the SMS query; equals accepts another holder or a Long
     * with the same value, and hashCode matches Long's hash of that value.
     */
    class ScanTimestamp {

        private long timestamp;

        ScanTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public long getTimestamp() {
            return timestamp;
        }

        @Override
        public boolean equals(final Object object) {
            if (object instanceof Long) {
                return object.equals(this.timestamp);
            } else {
                if (object instanceof ScanTimestamp) {
                    return ((ScanTimestamp) object).timestamp == this.timestamp;
                } else {
                    return false;
                }
            }
        }

        @Override
        public int hashCode() {
            return Long.valueOf(timestamp).hashCode();
        }

        public void setTimestamp(final long timestamp) {
            this.timestamp = timestamp;
        }
    }

}
